/*
 * Fills and reads the table of a MonitorListPanel with one row per server, for subclasses that say
 * how to get the name, connection info, host info and state from their server type T. Rows are
 * built on the caller's thread by createRowData and written to the table on the Swing event
 * thread. The name column is the key that modifyServerInfo and the selection readers use. The
 * paging helpers only read the page field and write the page label; page arithmetic is left to
 * subclasses.
 */
package com.calbedor.ckm.client.ui;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableHeaderInfo;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * 服务器监控面板的服务器列表模型基类（CKM服务器、STA服务器监控面板共用）。表格以服务器名称（地址:端口）标识一行。
 * @param <T> 服务器信息类型
 */
public abstract class MonitorServerListPanelModel<T> {

	/** 列：勾选、服务器、地址、端口、状态 */
	private static final int COL_CHECK = 0;
	/**
	 * These indexes must match the order in which createRowData adds its values.
	 */
	private static final int COL_NAME = 1;
	private static final int COL_HOST = 2;
	private static final int COL_PORT = 3;
	private static final int COL_STATE = 4;

	/** 服务器类型名称，用于提示信息（如“CKM”、“STA”） */
	protected abstract String getServerTypeName();

	// 服务器列表面板
	private MonitorListPanel monitorListPanel;

	/**
	 * Holds the panel for its whole life; every widget getter below reaches the widgets through
	 * it.
	 */
	protected MonitorServerListPanelModel(MonitorListPanel _panel) {
		this.monitorListPanel = _panel;
	}

	protected DefaultTableModel getTableModel() {
		return monitorListPanel.getTableModel();
	}

	protected JTable getJTable_ServerList() {
		return monitorListPanel.getJTable_List();
	}

	protected CheckBoxTableHeaderInfo getCheckBoxTableHeaderInfo() {
		return monitorListPanel.getCheckBoxTableHeaderInfo();
	}

	protected JTextField getJTF_Page() {
		return monitorListPanel.getJTF_Page();
	}

	protected JLabel getJLabel_PageInfo() {
		return monitorListPanel.getJLabel_PageInfo();
	}

	/** 服务器信息的名称 */
	protected abstract String getServerInfoName(T _serverInfo);

	/** 服务器信息的连接信息 */
	protected abstract ServerConInfo getServerInfoConInfo(T _serverInfo);

	/** 服务器信息的主机连接信息 */
	protected abstract ServerHConInfo getServerInfoHConInfo(T _serverInfo);

	/** 服务器信息的状态：1为运行 */
	protected abstract int getServerInfoState(T _serverInfo);

	/**
	 * 设置默认值：清空列表和表头勾选
	 */
	public void setDefault() {
		runInEDT(new Runnable() {
			public void run() {
				// Stops any open cell edit first, so a pending edit is committed before the rows
				// are removed.
				stopEditing();
				getTableModel().setRowCount(0);
				getCheckBoxTableHeaderInfo().setIsSelect(false);
				getJTable_ServerList().getTableHeader().repaint();
			}
		});
	}

	/**
	 * 加载服务器列表（替换当前显示）
	 * @throws CKMClientException 列表中有空的服务器信息时
	 */
	public void loadServerInfoList(T[] _serverInfoList) throws CKMClientException {
		final ArrayList<Vector<Object>> _rowDataList = new ArrayList<Vector<Object>>();
		String _sErrorMsg = null;
		if (_serverInfoList != null) {
			for (int i = 0; i < _serverInfoList.length; i++) {
				// A null entry or one without a name is skipped rather than aborting the load, and
				// only the last such position is kept in the message. For example, if entries 2
				// and 4 of 5 are empty, three rows are shown and the message names the 4th.
				if (_serverInfoList[i] == null || getServerInfoName(_serverInfoList[i]) == null) {
					_sErrorMsg = "加载监听的" + getServerTypeName() + "服务器列表显示失败：第" + (i + 1) + "个服务器信息为空。";
					continue;
				}
				_rowDataList.add(createRowData(_serverInfoList[i]));
			}
		}
		// The valid rows are shown before the exception below is thrown, and the header check box
		// is cleared because all new rows start unchecked.
		runInEDT(new Runnable() {
			public void run() {
				stopEditing();
				DefaultTableModel _tableModel = getTableModel();
				_tableModel.setRowCount(0);
				for (int i = 0; i < _rowDataList.size(); i++) {
					_tableModel.addRow(_rowDataList.get(i));
				}
				getCheckBoxTableHeaderInfo().setIsSelect(false);
				getJTable_ServerList().getTableHeader().repaint();
			}
		});
		if (_sErrorMsg != null) {
			throw new CKMClientException(-9999, _sErrorMsg);
		}
	}

	/**
	 * 修改服务器的显示（不在当前页的服务器不做处理）
	 * @throws CKMClientException 服务器信息为空
	 */
	public void modifyServerInfo(T _serverInfo) throws CKMClientException {
		if (_serverInfo == null || getServerInfoName(_serverInfo) == null) {
			throw new CKMClientException(-9999, "修改监听的" + getServerTypeName() + "服务器显示失败：服务器信息为空。");
		}
		final Vector<Object> _rowData = createRowData(_serverInfo);
		runInEDT(new Runnable() {
			public void run() {
				DefaultTableModel _tableModel = getTableModel();
				for (int i = 0; i < _tableModel.getRowCount(); i++) {
					// Matches on the name column and updates only host, port and state of the
					// first matching row, so the check mark stays as it was; a name not on the
					// current page is ignored.
					if (_rowData.get(COL_NAME).equals(_tableModel.getValueAt(i, COL_NAME))) {
						_tableModel.setValueAt(_rowData.get(COL_HOST), i, COL_HOST);
						_tableModel.setValueAt(_rowData.get(COL_PORT), i, COL_PORT);
						_tableModel.setValueAt(_rowData.get(COL_STATE), i, COL_STATE);
						return;
					}
				}
			}
		});
	}

	/**
	 * 获取选中的服务器名称
	 * @return 未选中时返回null
	 */
	protected String getSelectedServerName() {
		JTable _jTable = getJTable_ServerList();
		int _iRow = _jTable.getSelectedRow();
		if (_iRow < 0 || _iRow >= _jTable.getRowCount()) {
			return null;
		}
		Object _value = getTableModel().getValueAt(_iRow, COL_NAME);
		return (_value == null) ? null : _value.toString();
	}

	/**
	 * 获取勾选的服务器名称列表
	 * @return 没有勾选时返回null
	 */
	protected String[] getChBSelectedServerNameList() {
		// Commits a check box that is still being edited, so its value is counted.
		stopEditing();
		DefaultTableModel _tableModel = getTableModel();
		ArrayList<String> _arrayList = new ArrayList<String>();
		for (int i = 0; i < _tableModel.getRowCount(); i++) {
			// A cell that is not exactly Boolean.TRUE counts as unchecked.
			if (Boolean.TRUE.equals(_tableModel.getValueAt(i, COL_CHECK))) {
				_arrayList.add(String.valueOf(_tableModel.getValueAt(i, COL_NAME)));
			}
		}
		if (_arrayList.size() == 0) {
			return null;
		}
		return _arrayList.toArray(new String[_arrayList.size()]);
	}

	/**
	 * 获取页号输入框的值
	 * @return 页号；不是数字时返回0
	 */
	protected int getPageValue() {
		try {
			// Surrounding spaces are ignored, so " 3 " gives 3, while "" or "abc" gives 0; a value
			// beyond the int range also gives 0.
			return Integer.parseInt(getJTF_Page().getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 设置页号输入框的值
	 */
	protected void setPageValue(final int _iPageNo) {
		runInEDT(new Runnable() {
			public void run() {
				getJTF_Page().setText(String.valueOf(_iPageNo));
			}
		});
	}

	/**
	 * 设置分页信息
	 */
	protected void setPageInfoText(final int _iPageNo, final int _iPageCount, final int _iRecordCount) {
		runInEDT(new Runnable() {
			public void run() {
				// For example, page 2 of 5 with 47 servers shows 第2/5页，共47个服务器.
				getJLabel_PageInfo().setText(
						"第" + _iPageNo + "/" + _iPageCount + "页，共" + _iRecordCount + "个服务器");
			}
		});
	}

	/**
	 * 勾选或取消勾选所有服务器（表头勾选框）
	 */
	protected void checkAll(boolean _bChecked) {
		// Unlike most methods here, this updates the table directly on the calling thread; it
		// repaints the header so the header box shows the new state.
		stopEditing();
		DefaultTableModel _tableModel = getTableModel();
		for (int i = 0; i < _tableModel.getRowCount(); i++) {
			_tableModel.setValueAt(Boolean.valueOf(_bChecked), i, COL_CHECK);
		}
		getCheckBoxTableHeaderInfo().setIsSelect(_bChecked);
		getJTable_ServerList().getTableHeader().repaint();
	}

	private Vector<Object> createRowData(T _serverInfo) {
		ServerConInfo _conInfo = getServerInfoConInfo(_serverInfo);
		ServerHConInfo _hConInfo = getServerInfoHConInfo(_serverInfo);
		// The host from the host connection info wins, and the one from the connection info is
		// used only when it is missing; a missing host or port shows as an empty string.
		String _sHost = (_hConInfo == null) ? null : _hConInfo.getHost();
		if (_sHost == null && _conInfo != null) {
			_sHost = _conInfo.getHost();
		}
		Vector<Object> _rowData = new Vector<Object>();
		_rowData.add(Boolean.FALSE);
		_rowData.add(getServerInfoName(_serverInfo));
		_rowData.add(_sHost == null ? "" : _sHost);
		_rowData.add((_conInfo == null || _conInfo.getPort() == null) ? "" : _conInfo.getPort());
		// State 1 shows as 运行 and any other value as 停止.
		_rowData.add(getServerInfoState(_serverInfo) == 1 ? "运行" : "停止");
		return _rowData;
	}

	private void stopEditing() {
		JTable _jTable = getJTable_ServerList();
		if (_jTable.isEditing()) {
			_jTable.getCellEditor().stopCellEditing();
		}
	}

	/**
	 * 在事件调度线程中执行界面操作
	 */
	private static void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			// On the event thread the work runs at once; otherwise it is queued and runs after
			// this method returns.
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
