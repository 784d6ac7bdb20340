/*
 * Lets the user build an ordered list of sort conditions, each a sign followed by a field name,
 * and returns them joined with ";". Two lists are kept in step at the same indices: conditionList
 * with the raw strings such as "+状态" and conditionListModel with their display text such as
 * "状态（升序）"; adding, moving and deleting always change both. showDialog seeds the field choices and
 * current conditions through setValue, waits on the dialog and returns the value field, which only
 * OK sets to a non-null string.
 */
package com.calbedor.ckm.client.ui.dialog;

import com.calbedor.ckm.client.utils.ui.AddItemsForElement;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * 高级排序对话框：按顺序设置排序字段及升序（+）/降序（-），
 * 结果为以“;”连接的排序条件，如“+服务器;-状态;”
 */
public class SortConditionDialogPanel extends DialogPanel {

	private static final long serialVersionUID = 1L;

	private static final String[] SORT_TYPE_NAMES = { "升序", "降序" };

	// 父类构造时即创建控件，故以下字段不设初始值
	private JComboBox jCB_Field;
	private JComboBox jCB_SortType;
	private JButton jBut_Add;
	private JButton jBut_Up;
	private JButton jBut_Down;
	private JButton jBut_Del;
	private JList jList_Condition;
	private DefaultListModel conditionListModel;
	// 排序条件列表，与列表框中的显示一一对应
	private ArrayList<String> conditionList;
	// 对话框的返回值，取消时为null
	private String value;

	protected void init() {
		super.init();
		layoutPanel();
		addListener();
	}

	protected void initElement() {
		super.initElement();
		jCB_Field = CreateElement.createJComboBox(false, true, 120, 22);
		jCB_SortType = CreateElement.createJComboBox(false, true, 70, 22);
		AddItemsForElement.addItemsForJComboBox(jCB_SortType, SORT_TYPE_NAMES);
		jBut_Add = CreateElement.createJButton("添加", 70, 22, false);
		jBut_Up = CreateElement.createJButton("上移", 70, 22, false);
		jBut_Down = CreateElement.createJButton("下移", 70, 22, false);
		jBut_Del = CreateElement.createJButton("删除", 70, 22, false);
		conditionListModel = new DefaultListModel();
		jList_Condition = new JList(conditionListModel);
		jList_Condition.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		conditionList = new ArrayList<String>();
	}

	protected void layoutPanel() {
		JPanel _addPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_addPanel.add(new JLabel("排序字段："));
		_addPanel.add(jCB_Field);
		_addPanel.add(jCB_SortType);
		_addPanel.add(jBut_Add);

		JScrollPane _jScrollPane = new JScrollPane(jList_Condition);
		_jScrollPane.setPreferredSize(new Dimension(220, 150));
		JPanel _opPanel = new JPanel(new GridLayout(3, 1, 0, 5));
		_opPanel.add(jBut_Up);
		_opPanel.add(jBut_Down);
		_opPanel.add(jBut_Del);
		JPanel _opPanelWrap = new JPanel(new BorderLayout());
		_opPanelWrap.add(_opPanel, BorderLayout.NORTH);
		JPanel _listPanel = new JPanel(new BorderLayout(5, 0));
		_listPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		_listPanel.add(new JLabel("排序条件（按先后顺序）："), BorderLayout.NORTH);
		_listPanel.add(_jScrollPane, BorderLayout.CENTER);
		_listPanel.add(_opPanelWrap, BorderLayout.EAST);

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);

		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		this.add(_addPanel, BorderLayout.NORTH);
		this.add(_listPanel, BorderLayout.CENTER);
		this.add(_butPanel, BorderLayout.SOUTH);
	}

	protected void addListener() {
		jBut_Add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object _field = jCB_Field.getSelectedItem();
				if (_field == null) {
					return;
				}
				// Index 1 of the sort type box means descending and gives "-"; any other index
				// gives "+".
				String _sSortType = (jCB_SortType.getSelectedIndex() == 1) ? "-" : "+";
				addCondition(_sSortType + _field.toString());
			}
		});
		jBut_Up.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveCondition(-1);
			}
		});
		jBut_Down.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveCondition(1);
			}
		});
		jBut_Del.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// No selection means index -1 and no change; otherwise the same index is removed
				// from both lists.
				int _iIndex = jList_Condition.getSelectedIndex();
				if (_iIndex < 0) {
					return;
				}
				conditionList.remove(_iIndex);
				conditionListModel.remove(_iIndex);
			}
		});
		jBut_Sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// An empty list is refused with a message and the dialog stays open.
				if (conditionList.size() == 0) {
					JOptionPane.showMessageDialog(SortConditionDialogPanel.this, "请至少添加一个排序条件。", "没有排序条件",
							JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				StringBuilder _sb = new StringBuilder();
				for (int i = 0; i < conditionList.size(); i++) {
					// Every condition, the last one included, is followed by ";"; e.g. ["+服务器",
					// "-状态"] gives "+服务器;-状态;".
					_sb.append(conditionList.get(i)).append(";");
				}
				value = _sb.toString();
				GetRootWindow.getRootWindow(SortConditionDialogPanel.this).setVisible(false);
			}
		});
		jBut_Cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel leaves null; closing the window any other way also returns null, because
				// setValue cleared value.
				value = null;
				GetRootWindow.getRootWindow(SortConditionDialogPanel.this).setVisible(false);
			}
		});
	}

	/**
	 * 添加排序条件，同一字段只保留一个条件（新条件替换原条件的排序方式，位置不变）
	 */
	private void addCondition(String _sCondition) {
		// A condition needs a sign plus at least one field character, so null or a lone "+" is
		// ignored. The first character is taken as the sign without being checked.
		if (_sCondition == null || _sCondition.length() < 2) {
			return;
		}
		String _sField = _sCondition.substring(1);
		// Fields are compared without their sign, so each field occurs at most once. Example: with
		// ["+服务器"], adding "-服务器" replaces index 0 and shows "服务器（降序）".
		for (int i = 0; i < conditionList.size(); i++) {
			if (conditionList.get(i).substring(1).equals(_sField)) {
				conditionList.set(i, _sCondition);
				conditionListModel.set(i, getConditionDesc(_sCondition));
				jList_Condition.setSelectedIndex(i);
				return;
			}
		}
		conditionList.add(_sCondition);
		conditionListModel.addElement(getConditionDesc(_sCondition));
		jList_Condition.setSelectedIndex(conditionList.size() - 1);
	}

	/**
	 * 上移（-1）或下移（1）选中的排序条件
	 */
	private void moveCondition(int _iStep) {
		int _iIndex = jList_Condition.getSelectedIndex();
		int _iNewIndex = _iIndex + _iStep;
		// Example: moving index 0 up gives -1, so nothing happens; likewise the last item cannot
		// move down.
		if (_iIndex < 0 || _iNewIndex < 0 || _iNewIndex >= conditionList.size()) {
			return;
		}
		// Removing and then inserting at the new index in both lists swaps the two neighbours and
		// keeps the lists aligned; the moved item stays selected.
		String _sCondition = conditionList.remove(_iIndex);
		conditionList.add(_iNewIndex, _sCondition);
		Object _desc = conditionListModel.remove(_iIndex);
		conditionListModel.add(_iNewIndex, _desc);
		jList_Condition.setSelectedIndex(_iNewIndex);
	}

	private String getConditionDesc(String _sCondition) {
		// Only a leading "-" means descending; any other first character is shown as ascending.
		String _sSortType = _sCondition.startsWith("-") ? SORT_TYPE_NAMES[1] : SORT_TYPE_NAMES[0];
		return _sCondition.substring(1) + "（" + _sSortType + "）";
	}

	private void setValue(String[] _sortFieldList, String[] _sortConditionList) {
		AddItemsForElement.addItemsForJComboBox(jCB_Field, _sortFieldList);
		if (_sortConditionList != null) {
			for (int i = 0; i < _sortConditionList.length; i++) {
				// Seeding goes through addCondition, so duplicate fields and too-short entries in
				// the caller's list are merged or skipped.
				addCondition(_sortConditionList[i]);
			}
		}
		// Reset after seeding so the dialog returns null unless OK is pressed.
		value = null;
	}

	/**
	 * 显示高级排序对话框
	 * 
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _sortFieldList 可排序的字段名列表
	 * @param _sortConditionList 当前的排序条件列表，如“+服务器”
	 * @return 以“;”连接的排序条件，取消时返回null
	 */
	public static String showDialog(Component component, String title, boolean modal, String[] _sortFieldList,
			String[] _sortConditionList) {
		JDialog _dialog = createDialog(component, title, modal);
		SortConditionDialogPanel _instance = new SortConditionDialogPanel();
		_instance.setValue(_sortFieldList, _sortConditionList);
		_dialog.setLayout(new BorderLayout());
		_dialog.add(_instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		_dialog.setVisible(true);
		_dialog.dispose();
		// The result is read from the panel after dispose; for a modal dialog it holds what OK or
		// Cancel set.
		return _instance.value;
	}
}
