/*
 * Keeps the task table and a parallel list of TransShortInfo in step, so that row i of the table
 * model describes the task at index i of transShortInfoList. Add, modify, state change, remove and
 * clear validate their input and build row values on the caller's thread. They then apply the
 * change through runInEDT, where getTransIndex finds the row by ID plus check code. Reads of the
 * selected or checked tasks map table rows back to list entries through that shared index.
 */
package com.calbedor.ckm.client.ui.sta.is.tis;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.soap.ThirdServerInfo;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * 任务列表表格面板的Model；任务以任务ID和校验码区分（与TransListManager一致）。
 * 刷新线程、监视线程、批量操作线程在非事件分派线程中调用增删改方法，界面修改排入事件队列执行。
 */
public class TransListTablePanelModel {

	// 表格列
	private static final int COL_CB = 0;
	/**
	 * Column indices in the order of the panel's columnTitles; they must match the element order
	 * that createRowData builds.
	 */
	private static final int COL_ID = 1;
	private static final int COL_NAME = 2;
	private static final int COL_STATE = 3;
	private static final int COL_EXECUTETIME = 4;
	private static final int COL_SERVER = 5;

	/**
	 * Panel used on every call to reach the table model, the table and the header check-box info.
	 */
	protected TransListTablePanel transListTablePanel;

	// 与表格行一一对应的任务简要信息（只在事件分派线程中修改）
	private ArrayList<TransShortInfo> transShortInfoList = new ArrayList<TransShortInfo>();

	public TransListTablePanelModel(TransListTablePanel _panel) {
		transListTablePanel = _panel;
	}

	/**
	 * 添加任务显示；相同任务已在列表中时更新该行
	 * @param _ctransInfo	任务信息
	 * @throws CKMClientException 任务信息或校验码为空时
	 */
	public void addTransInfo(CTransInfo _ctransInfo) throws CKMClientException {
		// Validation throws on the caller's thread before anything is queued, so an invalid task
		// never reaches the table.
		checkCTransInfo(_ctransInfo, "添加");
		final TransShortInfo _transShortInfo = new TransShortInfo(_ctransInfo.getId(),
				_ctransInfo.getCheckCode(), _ctransInfo.getName());
		// Row values are read from _ctransInfo now, on the calling thread, so the queued task uses
		// the values as they were at call time.
		final Vector<Object> _rowData = createRowData(_ctransInfo);
		runInEDT(new Runnable() {
			public void run() {
				// The lookup runs inside the queued task, after earlier queued adds and removes.
				// Adding the same ID and check code twice updates the existing row instead of
				// adding a duplicate.
				int _iIndex = getTransIndex(_transShortInfo.getID(), _transShortInfo.getCheckCode());
				if (_iIndex == -1) {
					transShortInfoList.add(_transShortInfo);
					// The list entry and the table row are appended together so their indices stay
					// aligned.
					transListTablePanel.getTableModel().addRow(_rowData);
				} else {
					// For an existing row, the name in the list entry and columns 1 to 5 are
					// replaced, and the row's check box keeps its current state.
					setRowData(_iIndex, _transShortInfo.getName(), _rowData);
				}
			}
		});
	}

	/**
	 * 修改任务显示（名称、状态、执行时间、CKM服务器）；任务不在列表中时不处理
	 * @param _ctransInfo	修改后的任务信息
	 * @throws CKMClientException 任务信息或校验码为空时
	 */
	public void modifyTransInfo(CTransInfo _ctransInfo) throws CKMClientException {
		checkCTransInfo(_ctransInfo, "修改");
		final int _iID = _ctransInfo.getId();
		final String _sCheckCode = _ctransInfo.getCheckCode();
		final String _sName = _ctransInfo.getName();
		final Vector<Object> _rowData = createRowData(_ctransInfo);
		runInEDT(new Runnable() {
			public void run() {
				int _iIndex = getTransIndex(_iID, _sCheckCode);
				// A task that is not shown, for example one already removed, is skipped without
				// error.
				if (_iIndex != -1)
					setRowData(_iIndex, _sName, _rowData);
			}
		});
	}

	/**
	 * 修改任务的状态显示
	 * @param _transShortInfo	任务简要信息
	 * @param _iState	状态：1 运行，0 停止
	 * @throws CKMClientException 任务简要信息或校验码为空时
	 */
	public void modifyTransState(final TransShortInfo _transShortInfo, final int _iState) throws CKMClientException {
		checkTransShortInfo(_transShortInfo, "修改状态");
		runInEDT(new Runnable() {
			public void run() {
				int _iIndex = getTransIndex(_transShortInfo.getID(), _transShortInfo.getCheckCode());
				// Only the state cell changes; the value is boxed as an Integer, like the state
				// that createRowData stores.
				if (_iIndex != -1)
					transListTablePanel.getTableModel().setValueAt(Integer.valueOf(_iState), _iIndex, COL_STATE);
			}
		});
	}

	/**
	 * 删除任务显示
	 * @param _transShortInfo	任务简要信息
	 * @throws CKMClientException 任务简要信息或校验码为空时
	 */
	public void removeTransInfo(final TransShortInfo _transShortInfo) throws CKMClientException {
		checkTransShortInfo(_transShortInfo, "删除");
		runInEDT(new Runnable() {
			public void run() {
				int _iIndex = getTransIndex(_transShortInfo.getID(), _transShortInfo.getCheckCode());
				if (_iIndex == -1)
					return;
				// Any active cell edit is committed first, while its row still exists at this
				// index.
				stopEditing();
				// The list entry and the table row go at the same index, so later rows shift
				// together and stay aligned.
				transShortInfoList.remove(_iIndex);
				transListTablePanel.getTableModel().removeRow(_iIndex);
			}
		});
	}

	/**
	 * 获取选中行的任务简要信息
	 * @return 未选中时返回null
	 */
	public TransShortInfo getSelectedTransShortInfo() {
		// The selection index is used as a list index, which relies on rows and list entries
		// sharing indices.
		int _iRow = transListTablePanel.getJTable_Trans().getSelectedRow();
		// The range check also covers the -1 returned when nothing is selected.
		if (_iRow < 0 || _iRow >= transShortInfoList.size())
			return null;
		return transShortInfoList.get(_iRow);
	}

	/**
	 * 获取勾选的任务简要信息
	 * @return 没有勾选时返回null
	 */
	public TransShortInfo[] getCBSelectedTransShortInfo() {
		// Committing an in-progress edit first makes a check box the user just clicked count with
		// its new value.
		stopEditing();
		DefaultTableModel _tableModel = transListTablePanel.getTableModel();
		ArrayList<TransShortInfo> _list = new ArrayList<TransShortInfo>();
		// Bounded by both sizes so the list lookup stays in range; only cells holding Boolean.TRUE
		// count, so a null cell reads as unchecked.
		for (int i = 0; i < _tableModel.getRowCount() && i < transShortInfoList.size(); i++) {
			if (Boolean.TRUE.equals(_tableModel.getValueAt(i, COL_CB)))
				_list.add(transShortInfoList.get(i));
		}
		if (_list.size() == 0)
			return null;
		return _list.toArray(new TransShortInfo[_list.size()]);
	}

	/**
	 * 全选或全不选
	 * @param _bSelected
	 */
	public void setAllCBSelected(boolean _bSelected) {
		// A pending edit is committed before the loop so that it cannot later overwrite the value
		// written here.
		stopEditing();
		DefaultTableModel _tableModel = transListTablePanel.getTableModel();
		for (int i = 0; i < _tableModel.getRowCount(); i++) {
			// Example: with three rows and _bSelected true, rows 0 to 2 all get Boolean.TRUE in
			// column 0; with no rows, only the header changes.
			_tableModel.setValueAt(Boolean.valueOf(_bSelected), i, COL_CB);
		}
		// The header state is stored and repainted so that the next header click in
		// TransListTablePanel toggles from this value.
		transListTablePanel.getCbHeaderInfo().setIsSelect(_bSelected);
		transListTablePanel.getJTable_Trans().getTableHeader().repaint();
	}

	/**
	 * 清空任务列表
	 */
	public void setDefault() {
		runInEDT(new Runnable() {
			public void run() {
				// Does for every row what removeTransInfo does for one: commit the edit, empty the
				// list and the table together, then reset the header check box.
				stopEditing();
				transShortInfoList.clear();
				transListTablePanel.getTableModel().setRowCount(0);
				transListTablePanel.getCbHeaderInfo().setIsSelect(false);
				transListTablePanel.getJTable_Trans().getTableHeader().repaint();
			}
		});
	}

	/**
	 * Error code -9999 is used, and the message begins with the operation name passed by the
	 * caller.
	 */
	private void checkCTransInfo(CTransInfo _ctransInfo, String _sOperation) throws CKMClientException {
		if (_ctransInfo == null)
			throw new CKMClientException(-9999, _sOperation + "显示的任务信息不能为空。");
		if (_ctransInfo.getCheckCode() == null || _ctransInfo.getCheckCode().equals(""))
			throw new CKMClientException(-9999, _sOperation + "显示的任务校验码不能为空。");
	}

	private void checkTransShortInfo(TransShortInfo _transShortInfo, String _sOperation) throws CKMClientException {
		if (_transShortInfo == null)
			throw new CKMClientException(-9999, _sOperation + "显示的任务信息不能为空。");
		if (_transShortInfo.getCheckCode() == null || _transShortInfo.getCheckCode().equals(""))
			throw new CKMClientException(-9999, _sOperation + "显示的任务校验码不能为空。");
	}

	private int getTransIndex(int _iID, String _sCheckCode) {
		for (int i = 0; i < transShortInfoList.size(); i++) {
			TransShortInfo _tmp = transShortInfoList.get(i);
			// A match needs both the ID and the check code, so the same ID with another check code
			// is a separate row. _sCheckCode is non-empty here because every caller validated it
			// first.
			if (_tmp.getID() == _iID && _sCheckCode.equals(_tmp.getCheckCode()))
				return i;
		}
		// -1 means the task is not shown; addTransInfo then appends it, while the other callers
		// skip it.
		return -1;
	}

	/**
	 * 更新一行（勾选列保持不变）
	 */
	private void setRowData(int _iIndex, String _sName, Vector<Object> _rowData) {
		transShortInfoList.get(_iIndex).setName(_sName);
		DefaultTableModel _tableModel = transListTablePanel.getTableModel();
		// Starting at COL_ID leaves column 0, the check box, as the user set it; with the six
		// values from createRowData, indices 1 to 5 are written.
		for (int i = COL_ID; i < _rowData.size(); i++) {
			_tableModel.setValueAt(_rowData.get(i), _iIndex, i);
		}
	}

	private Vector<Object> createRowData(CTransInfo _ctransInfo) {
		Vector<Object> _rowData = new Vector<Object>();
		// A new row starts unchecked.
		_rowData.add(Boolean.FALSE);
		_rowData.add(Integer.valueOf(_ctransInfo.getId()));
		// A null name or execution time becomes an empty string, so these cells do not hold null.
		_rowData.add(nvl(_ctransInfo.getName()));
		_rowData.add(Integer.valueOf(_ctransInfo.getState()));
		_rowData.add(nvl(_ctransInfo.getExcutetime()));
		_rowData.add(getServerShowValue(_ctransInfo.getServerInfo()));
		return _rowData;
	}

	private String getServerShowValue(ThirdServerInfo _serverInfo) {
		// Examples: no server info or no host gives an empty string; host hostA with port null or
		// empty gives hostA; host hostA with port 9000 gives hostA:9000.
		if (_serverInfo == null || _serverInfo.getHost() == null)
			return "";
		if (_serverInfo.getPort() == null || _serverInfo.getPort().equals(""))
			return _serverInfo.getHost();
		return _serverInfo.getHost() + ":" + _serverInfo.getPort();
	}

	private void stopEditing() {
		// Does nothing unless a cell is being edited.
		if (transListTablePanel.getJTable_Trans().isEditing())
			transListTablePanel.getJTable_Trans().getCellEditor().stopCellEditing();
	}

	private static String nvl(String _sValue) {
		// Maps null to an empty string and returns any other string unchanged.
		return _sValue == null ? "" : _sValue;
	}

	private void runInEDT(Runnable _runnable) {
		// Same routing as in TransDescShowPanelModel: immediate on the event thread, queued
		// otherwise, so calls from worker threads return before the table changes.
		if (SwingUtilities.isEventDispatchThread())
			_runnable.run();
		else
			SwingUtilities.invokeLater(_runnable);
	}
}
