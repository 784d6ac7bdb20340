/*
 * Builds the pinyin and phrase search screen: radio buttons choose the search kind, a combo box
 * gives the phrase search type, and a word library combo and search word field sit beside a search
 * button. A results table fills the rest. The search button and radio selection changes are handed
 * to the search manager from SystemUtils, which reads and fills the widgets through the paired
 * model.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.pydy;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * 功能展示--拼音短语检索界面
 */
public class FunDisplayPYDYInfoShowingPanel extends JPanel implements ActionListener, ItemListener {

	private static final long serialVersionUID = 1L;

	/**
	 * 检索结果表格列名
	 */
	private static final String[] TableColumnNameList = {"序号", "检索结果"};

	/**
	 * 短语检索类型（对应检索参数0、1、2）
	 */
	private static final String[] DyTypeList = {"0", "1", "2"};

	private JRadioButton jRB_PY;//拼音检索
	private JRadioButton jRB_DY;//短语检索
	/**
	 * The group keeps at most one of the two radio buttons selected.
	 */
	private ButtonGroup buttonGroup_Type;
	private JComboBox jCB_DyType;//短语检索类型
	private JComboBox jCB_Mod;//词库
	private JTextField jTF_Word;//检索词
	private JButton jBut_Search;//检索
	private DefaultTableModel tableModel;//检索结果表格模型

	private FunDisplayPYDYInfoShowingPanelModel model;

	public FunDisplayPYDYInfoShowingPanel() {
		initElement();
		layoutPanel();
		model = new FunDisplayPYDYInfoShowingPanelModel(this);
	}

	/**
	 * 初始化内部元素
	 */
	private void initElement() {
		jRB_PY = new JRadioButton("拼音检索", true);
		jRB_DY = new JRadioButton("短语检索", false);
		buttonGroup_Type = new ButtonGroup();
		buttonGroup_Type.add(jRB_PY);
		buttonGroup_Type.add(jRB_DY);
		// 选中状态改变（用户点击或程序设置）时，重新加载词库列表
		jRB_PY.addItemListener(this);
		jRB_DY.addItemListener(this);
		jCB_DyType = CreateElement.createJComboBox(false, false, 60, 22);
		for (int i = 0; i < DyTypeList.length; i++) {
			jCB_DyType.addItem(DyTypeList[i]);
		}
		jCB_Mod = CreateElement.createJComboBox(false, true, 150, 22);
		jTF_Word = CreateElement.createJTextField("", -1, 150, 22, true);
		jBut_Search = CreateElement.createJButton("检索", 70, 22, false);
		jBut_Search.addActionListener(this);
		tableModel = new DefaultTableModel(TableColumnNameList, 0);
	}

	/**
	 * 布置主面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		int[] _gaps = {5, 5};
		JComponent[] _typeComps = {jRB_PY, jRB_DY,
				CreateElement.createJLabel("短语检索类型：", 90, 22), jCB_DyType};
		JComponent[] _searchComps = {
				CreateElement.createJLabel("词库：", 40, 22), jCB_Mod,
				CreateElement.createJLabel("检索词：", 55, 22), jTF_Word, jBut_Search};
		JPanel _northPanel = new JPanel(new BorderLayout());
		_northPanel.add(CreatePanel.createFlowLayoutPanel(_typeComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);
		_northPanel.add(CreatePanel.createFlowLayoutPanel(_searchComps, FlowLayout.LEFT, _gaps, null), BorderLayout.CENTER);
		add(_northPanel, BorderLayout.NORTH);

		// The table is local; other code reaches its data only through getTableModel.
		CustomTable _jTable = new CustomTable(tableModel);
		// Caps the number column at 60 pixels so the result column gets the width.
		_jTable.getColumnModel().getColumn(0).setMaxWidth(60);
		JScrollPane _resultPane = new JScrollPane(_jTable);
		_resultPane.setBorder(BorderFactory.createTitledBorder("检索结果"));
		add(_resultPane, BorderLayout.CENTER);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		// Only the search button is registered with this listener.
		if (_obj == jBut_Search) {
			SystemUtils.getFdPYDYInfoManager().doSearch();
		}
	}

	/* 检索类型单选项改变 */
	public void itemStateChanged(ItemEvent e) {
		// A switch fires DESELECTED on the old button and SELECTED on the new one. Filtering keeps
		// typeChanged to one call per switch.
		if (e.getStateChange() != ItemEvent.SELECTED) {
			return;
		}
		SystemUtils.getFdPYDYInfoManager().typeChanged();
	}

	/*----------Getter & Setter Section-----------*/
	public FunDisplayPYDYInfoShowingPanelModel getModel() {
		return model;
	}

	public JRadioButton getJRB_PY() {
		return jRB_PY;
	}

	public JRadioButton getJRB_DY() {
		return jRB_DY;
	}

	public JComboBox getJCB_DyType() {
		return jCB_DyType;
	}

	public JComboBox getJCB_Mod() {
		return jCB_Mod;
	}

	public JTextField getJTF_Word() {
		return jTF_Word;
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}
}
