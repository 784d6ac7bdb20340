/*
 * Keeps a Swing table of monitored STA tasks in step with a parallel list of task objects, so that
 * row i of the panel's table model describes list entry i; both are cleared and filled together.
 * Loading, clearing and per-task updates build their data on the calling thread and then pass the
 * table changes to the event dispatch thread through runInEDT, while the getters read the table
 * directly. Rows are matched across updates by a key made from the task ID, check code and server
 * host:port. Selected or checked rows are turned into TransShortInfo objects for callers.
 */
package com.calbedor.ckm.client.ui.stam.t;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * STA任务监控面板的任务列表模型。一行对应一个监听的任务，以ID、CheckCode和所在STA服务器（地址:端口）标识。
 */
public class STATransMonitorTransListPanelModel {

	/** 列：勾选、ID、任务名称、STA服务器、状态、执行时间 */
	private static final int COL_CHECK = 0;
	/**
	 * Only the name, state and execution-time columns are rewritten by modifyTransInfo; these
	 * indices must equal the positions at which createRowData appends those values.
	 */
	private static final int COL_NAME = 2;
	private static final int COL_STATE = 4;
	private static final int COL_EXECUTE_TIME = 5;

	/**
	 * Owning panel that supplies the table, its model, the header check box info and the paging
	 * widgets that the methods here read or write.
	 */
	private STATransMonitorTransListPanel staTransMonitorTransListPanel;

	/** 与表格各行对应的任务（只在事件调度线程中修改） */
	private ArrayList<CTransInfo> rowCTransInfoList = new ArrayList<CTransInfo>();

	public STATransMonitorTransListPanelModel(STATransMonitorTransListPanel _panel) {
		this.staTransMonitorTransListPanel = _panel;
	}

	/**
	 * 设置默认值：清空列表和表头勾选
	 */
	public void setDefault() {
		// Goes through runInEDT, so when called off the event thread the clearing happens later
		// and a getter called right after may still see the old rows.
		runInEDT(new Runnable() {
			public void run() {
				// Ends any open cell edit first, so a pending check-box edit is not committed into
				// a row index that no longer exists once the rows are removed.
				stopEditing();
				rowCTransInfoList.clear();
				staTransMonitorTransListPanel.getTableModel().setRowCount(0);
				// The header box is unticked because no rows remain to be checked; the repaint
				// redraws the header so the change shows.
				staTransMonitorTransListPanel.getCheckBoxTableHeaderInfo().setIsSelect(false);
				staTransMonitorTransListPanel.getJTable_TransList().getTableHeader().repaint();
			}
		});
	}

	/**
	 * 加载任务列表（替换当前显示）
	 * @throws CKMClientException 列表中有空的任务信息时
	 */
	public void loadTransInfoList(CTransInfo[] _cTransInfoList) throws CKMClientException {
		// Null entries are filtered out on the calling thread before the event-thread task runs;
		// for example, input [a, null, b] shows rows a and b.
		final ArrayList<CTransInfo> _list = new ArrayList<CTransInfo>();
		String _sErrorMsg = null;
		if (_cTransInfoList != null) {
			for (int i = 0; i < _cTransInfoList.length; i++) {
				if (_cTransInfoList[i] == null) {
					// Each null overwrites the message, so only the last null position is
					// reported; with [null, a, null] the message names the 3rd entry.
					_sErrorMsg = "加载监听的STA任务列表显示失败：第" + (i + 1) + "个任务信息为空。";
					continue;
				}
				_list.add(_cTransInfoList[i]);
			}
		}
		// The valid rows are still displayed even when a null was found.
		runInEDT(new Runnable() {
			public void run() {
				stopEditing();
				DefaultTableModel _tableModel = staTransMonitorTransListPanel.getTableModel();
				rowCTransInfoList.clear();
				_tableModel.setRowCount(0);
				for (int i = 0; i < _list.size(); i++) {
					// List and table are filled in the same step so their indices stay aligned for
					// the getters.
					rowCTransInfoList.add(_list.get(i));
					_tableModel.addRow(createRowData(_list.get(i)));
				}
				staTransMonitorTransListPanel.getCheckBoxTableHeaderInfo().setIsSelect(false);
				staTransMonitorTransListPanel.getJTable_TransList().getTableHeader().repaint();
			}
		});
		// Thrown after the load has been scheduled, so the caller sees the error while the table
		// update may still be pending on the event thread.
		if (_sErrorMsg != null) {
			throw new CKMClientException(-9999, _sErrorMsg);
		}
	}

	/**
	 * 修改任务的显示（不在当前页的任务不做处理）
	 * @throws CKMClientException 任务信息为空
	 */
	public void modifyTransInfo(final CTransInfo _cTransInfo) throws CKMClientException {
		if (_cTransInfo == null) {
			throw new CKMClientException(-9999, "修改监听的STA任务显示失败：任务信息为空。");
		}
		// Row values and key are built on the calling thread; only the name, state and
		// execution-time values are copied into the table, so the check box and ID cells keep
		// their values.
		final Vector<Object> _rowData = createRowData(_cTransInfo);
		final String _sKey = getKey(_cTransInfo);
		runInEDT(new Runnable() {
			public void run() {
				DefaultTableModel _tableModel = staTransMonitorTransListPanel.getTableModel();
				// Finds the first row whose ID/check code/server key matches; a task not on the
				// current page finds no row and is ignored. The loop is bounded by both sizes so
				// neither the list nor the table is indexed past its end.
				for (int i = 0; i < rowCTransInfoList.size() && i < _tableModel.getRowCount(); i++) {
					if (_sKey.equals(getKey(rowCTransInfoList.get(i)))) {
						// The stored task is replaced so later selections build TransShortInfo
						// from the new data.
						rowCTransInfoList.set(i, _cTransInfo);
						_tableModel.setValueAt(_rowData.get(COL_NAME), i, COL_NAME);
						_tableModel.setValueAt(_rowData.get(COL_STATE), i, COL_STATE);
						_tableModel.setValueAt(_rowData.get(COL_EXECUTE_TIME), i, COL_EXECUTE_TIME);
						return;
					}
				}
			}
		});
	}

	/**
	 * 获取选中任务的简要信息
	 * @return 未选中时返回null
	 */
	public TransShortInfo getSelectedTransShortInfo() {
		// The selected row index is used directly as the list index; checking it against the list
		// size makes an out-of-range selection return null rather than throw.
		JTable _jTable = staTransMonitorTransListPanel.getJTable_TransList();
		int _iRow = _jTable.getSelectedRow();
		if (_iRow < 0 || _iRow >= rowCTransInfoList.size()) {
			return null;
		}
		return createTransShortInfo(rowCTransInfoList.get(_iRow));
	}

	/**
	 * 获取勾选任务的简要信息列表
	 * @return 没有勾选时返回null
	 */
	public TransShortInfo[] getChBSelectedTransShortInfoList() {
		// Ends an active edit so a check box the user has just clicked counts as checked.
		stopEditing();
		DefaultTableModel _tableModel = staTransMonitorTransListPanel.getTableModel();
		ArrayList<TransShortInfo> _arrayList = new ArrayList<TransShortInfo>();
		for (int i = 0; i < _tableModel.getRowCount() && i < rowCTransInfoList.size(); i++) {
			// Only a cell holding Boolean.TRUE counts; any other value is treated as unchecked.
			if (Boolean.TRUE.equals(_tableModel.getValueAt(i, COL_CHECK))) {
				_arrayList.add(createTransShortInfo(rowCTransInfoList.get(i)));
			}
		}
		// Returns null rather than an empty array, so callers must check for null.
		if (_arrayList.size() == 0) {
			return null;
		}
		return _arrayList.toArray(new TransShortInfo[_arrayList.size()]);
	}

	/**
	 * 获取页号输入框的值
	 * @return 页号；不是数字时返回0
	 */
	public int getPageNo() {
		// Surrounding spaces are trimmed; empty or non-numeric text such as "2a" gives 0, while a
		// negative number such as "-3" is returned as it is.
		try {
			return Integer.parseInt(staTransMonitorTransListPanel.getJTF_Page().getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 设置页号输入框的值
	 */
	public void setPageNo(final int _iPageNo) {
		// Queued when called off the event thread, so getPageNo called right after may still read
		// the old value.
		runInEDT(new Runnable() {
			public void run() {
				staTransMonitorTransListPanel.getJTF_Page().setText(String.valueOf(_iPageNo));
			}
		});
	}

	/**
	 * 设置分页信息
	 */
	public void setPagingDesc(final int _iPageNo, final int _iPageCount, final int _iRecordCount) {
		runInEDT(new Runnable() {
			public void run() {
				// Values are not checked; for example, (2, 5, 87) produces 第2/5页，共87个任务.
				staTransMonitorTransListPanel.getJLabel_PageInfo().setText(
						"第" + _iPageNo + "/" + _iPageCount + "页，共" + _iRecordCount + "个任务");
			}
		});
	}

	/**
	 * 勾选或取消勾选所有任务（表头勾选框）
	 */
	void setAllChecked(boolean _bChecked) {
		// Runs directly rather than through runInEDT, so callers must already be on the event
		// thread.
		stopEditing();
		DefaultTableModel _tableModel = staTransMonitorTransListPanel.getTableModel();
		for (int i = 0; i < _tableModel.getRowCount(); i++) {
			_tableModel.setValueAt(Boolean.valueOf(_bChecked), i, COL_CHECK);
		}
		// Keeps the header box state equal to the rows' state after the bulk change.
		staTransMonitorTransListPanel.getCheckBoxTableHeaderInfo().setIsSelect(_bChecked);
		staTransMonitorTransListPanel.getJTable_TransList().getTableHeader().repaint();
	}

	public STATransMonitorTransListPanel getSTATransMonitorTransListPanel() {
		return staTransMonitorTransListPanel;
	}

	/**
	 * 任务所在STA服务器的名称：地址:端口
	 */
	private static String getSTAServerName(CTransInfo _cTransInfo) {
		// A task without connection info gets an empty server name, which also becomes the last
		// part of its key.
		ServerConInfo _conInfo = _cTransInfo.getConInfo();
		if (_conInfo == null) {
			return "";
		}
		return _conInfo.getHost() + ":" + _conInfo.getPort();
	}

	private static String getKey(CTransInfo _cTransInfo) {
		// For example, ID 12, check code C and server h:9000 give 12/C/h:9000; the same ID on
		// another server gives a different key.
		return _cTransInfo.getId() + "/" + _cTransInfo.getCheckCode() + "/" + getSTAServerName(_cTransInfo);
	}

	private static TransShortInfo createTransShortInfo(CTransInfo _cTransInfo) {
		return new TransShortInfo(_cTransInfo.getId(), _cTransInfo.getCheckCode(), _cTransInfo.getName(),
				getSTAServerName(_cTransInfo));
	}

	private static Vector<Object> createRowData(CTransInfo _cTransInfo) {
		Vector<Object> _rowData = new Vector<Object>();
		// Elements must be appended in column order; each new row starts with its check box
		// unticked.
		_rowData.add(Boolean.FALSE);
		_rowData.add(Integer.valueOf(_cTransInfo.getId()));
		_rowData.add(_cTransInfo.getName() == null ? "" : _cTransInfo.getName());
		_rowData.add(getSTAServerName(_cTransInfo));
		// State 1 shows as running; every other state value shows as stopped.
		_rowData.add(_cTransInfo.getState() == 1 ? "运行" : "停止");
		_rowData.add(_cTransInfo.getExcutetime() == null ? "" : _cTransInfo.getExcutetime());
		return _rowData;
	}

	private void stopEditing() {
		JTable _jTable = staTransMonitorTransListPanel.getJTable_TransList();
		// getCellEditor is called only while editing, when the table has an active editor.
		if (_jTable.isEditing()) {
			_jTable.getCellEditor().stopCellEditing();
		}
	}

	/**
	 * 在事件调度线程中执行界面操作
	 */
	private static void runInEDT(Runnable _runnable) {
		// Runs at once on the event thread and is queued otherwise, so off-thread callers cannot
		// assume the change is visible when this returns.
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
