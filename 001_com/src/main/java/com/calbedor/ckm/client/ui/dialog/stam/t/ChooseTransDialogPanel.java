/*
 * Shows a table of tasks with a checkbox per row and returns the checked tasks. One shared panel
 * instance is reused across calls. Each showDialog resets its result, its checkbox state and its
 * rows, places it in a newly created dialog and waits while that dialog is shown. The Sure and
 * Cancel buttons hide the dialog after setting value to the checked tasks or null. The Select All
 * box sets every row's checkbox to its own state.
 */
package com.calbedor.ckm.client.ui.dialog.stam.t;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableColumn;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * 选择任务对话框：勾选要监听的任务，确定返回勾选的任务，取消或关闭返回 null。
 */
public class ChooseTransDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 共用的对话框面板实例 */
	private static ChooseTransDialogPanel instance = null;

	/**
	 * Row i of this model is filled from cTransInfoList[i], and sure relies on that matching
	 * order.
	 */
	private DefaultTableModel tableModel;
	private CustomTable jTable_TransList;
	private JCheckBox jChB_SelectAll;

	/** 可选的任务列表 */
	private CTransInfo[] cTransInfoList;

	/** 勾选的任务列表 */
	private CTransInfo[] value;

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		// Column 0 holds the Boolean checkbox, column 1 the task ID and column 2 the task name.
		tableModel = TableUtils.createTableModel(new String[] {"选择", "ID", "任务名称"});
		jTable_TransList = TableUtils.createCustomTable(tableModel, JTable.AUTO_RESIZE_LAST_COLUMN,
				ListSelectionModel.SINGLE_SELECTION, 22, new int[] {0});
		TableUtils.setTableColumnLength(jTable_TransList, new int[][] {{50, 50, 50}, {80, 40, 150}, {300, 60, -1}});
		// Turns column 0 into a checkbox column.
		new CheckBoxTableColumn(jTable_TransList, 0);
		jChB_SelectAll = new JCheckBox("全选");
		jChB_SelectAll.addActionListener(this);
		// The Sure and Cancel buttons are inherited from DialogPanel, and this panel handles their
		// clicks in actionPerformed.
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
	}

	/**
	 * 布局
	 */
	protected void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JScrollPane _jScrollPane = new JScrollPane(jTable_TransList);
		_jScrollPane.setPreferredSize(new Dimension(460, 300));
		add(_jScrollPane, BorderLayout.CENTER);
		JPanel _southPanel = new JPanel(new BorderLayout());
		JPanel _selectAllPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		_selectAllPanel.add(jChB_SelectAll);
		_southPanel.add(_selectAllPanel, BorderLayout.WEST);
		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(2, 5, 5);
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		_southPanel.add(_butPanel, BorderLayout.EAST);
		add(_southPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jChB_SelectAll) {
			// A checkbox cell still being edited is committed first, so that a later commit cannot
			// overwrite the value set below.
			stopEditing();
			for (int i = 0; i < tableModel.getRowCount(); i++) {
				// Every row follows the Select All box. For example, ticking it with 3 rows sets
				// rows 0 to 2 to TRUE.
				tableModel.setValueAt(Boolean.valueOf(jChB_SelectAll.isSelected()), i, 0);
			}
		} else if (_obj == jBut_Sure) {
			sure();
		} else if (_obj == jBut_Cancel) {
			// Cancel clears the result. Closing the window directly also yields null, because
			// showDialog reset value to null beforehand.
			value = null;
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	/**
	 * 确定：取勾选的任务
	 */
	private void sure() {
		// The open edit is committed first, so a box the user just clicked is counted.
		stopEditing();
		ArrayList<CTransInfo> _arrayList = new ArrayList<CTransInfo>();
		// The loop is bounded by both the row count and the array length, pairing row i with
		// cTransInfoList[i].
		for (int i = 0; i < tableModel.getRowCount() && i < cTransInfoList.length; i++) {
			// Boolean.TRUE.equals also treats a null cell as unchecked.
			if (Boolean.TRUE.equals(tableModel.getValueAt(i, 0))) {
				_arrayList.add(cTransInfoList[i]);
			}
		}
		// With nothing checked, a message is shown and the dialog stays open with value unchanged.
		if (_arrayList.size() == 0) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "请勾选要监听的任务。", "请勾选要监听的任务", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		value = _arrayList.toArray(new CTransInfo[_arrayList.size()]);
		// Hiding the window lets the setVisible(true) call in showDialog return.
		GetRootWindow.getRootWindow(this).setVisible(false);
	}

	private void stopEditing() {
		if (jTable_TransList.isEditing()) {
			jTable_TransList.getCellEditor().stopCellEditing();
		}
	}

	public CTransInfo[] getValue() {
		return value;
	}

	/**
	 * 显示对话框
	 * @param _cTransInfoList 可选的任务列表
	 * @return 勾选的任务列表；取消返回 null
	 */
	public static CTransInfo[] showDialog(Component component, String title, boolean modal, CTransInfo[] _cTransInfoList) {
		// A new JDialog is created on every call, while the panel inside it is shared.
		JDialog _dialog = createDialog(component, title, modal);
		// The panel is created lazily on first use and kept in a static field for all later calls.
		if (instance == null) {
			instance = new ChooseTransDialogPanel();
		}
		// The result and the selection state are reset, so nothing from an earlier call carries
		// over.
		instance.value = null;
		// A null list is replaced by an empty array, giving an empty table.
		instance.cTransInfoList = (_cTransInfoList == null) ? new CTransInfo[0] : _cTransInfoList;
		instance.jChB_SelectAll.setSelected(false);
		instance.stopEditing();
		// All old rows are cleared before the table is refilled in list order.
		instance.tableModel.setRowCount(0);
		for (int i = 0; i < instance.cTransInfoList.length; i++) {
			Vector<Object> _rowData = new Vector<Object>();
			_rowData.add(Boolean.FALSE);
			_rowData.add(Integer.valueOf(instance.cTransInfoList[i].getId()));
			_rowData.add(instance.cTransInfoList[i].getName());
			instance.tableModel.addRow(_rowData);
		}
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the dialog on screen. For example, on a 1920x1080 screen a 480x360 dialog is
		// placed at (720, 360).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// Only a modal dialog makes this call wait for the user. A non-modal one is disposed at
		// once, and the result returned is the null set above.
		_dialog.setVisible(true);
		_dialog.dispose();
		_dialog = null;
		return instance.getValue();
	}
}
