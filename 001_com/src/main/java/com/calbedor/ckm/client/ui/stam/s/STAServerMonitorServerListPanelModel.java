package com.calbedor.ckm.client.ui.stam.s;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * STA服务器监控面板的服务器列表模型。表格以服务器名称（地址:端口）标识一行。
 */
public class STAServerMonitorServerListPanelModel {

	/** 列：勾选、服务器、地址、端口、状态 */
	private static final int COL_CHECK = 0;
	private static final int COL_NAME = 1;
	private static final int COL_HOST = 2;
	private static final int COL_PORT = 3;
	private static final int COL_STATE = 4;

	private STAServerMonitorServerListPanel staServerMonitorServerListPanel;

	public STAServerMonitorServerListPanelModel(STAServerMonitorServerListPanel _panel) {
		this.staServerMonitorServerListPanel = _panel;
	}

	/**
	 * 设置默认值：清空列表和表头勾选
	 */
	public void setDefault() {
		runInEDT(new Runnable() {
			public void run() {
				stopEditing();
				staServerMonitorServerListPanel.getTableModel().setRowCount(0);
				staServerMonitorServerListPanel.getCheckBoxTableHeaderInfo().setIsSelect(false);
				staServerMonitorServerListPanel.getJTable_ServerList().getTableHeader().repaint();
			}
		});
	}

	/**
	 * 加载服务器列表（替换当前显示）
	 * @throws CKMClientException 列表中有空的服务器信息时
	 */
	public void loadServerInfoList(STAServerInfo[] _staServerInfoList) throws CKMClientException {
		final ArrayList<Vector<Object>> _rowDataList = new ArrayList<Vector<Object>>();
		String _sErrorMsg = null;
		if (_staServerInfoList != null) {
			for (int i = 0; i < _staServerInfoList.length; i++) {
				if (_staServerInfoList[i] == null || _staServerInfoList[i].getName() == null) {
					_sErrorMsg = "加载监听的STA服务器列表显示失败：第" + (i + 1) + "个服务器信息为空。";
					continue;
				}
				_rowDataList.add(createRowData(_staServerInfoList[i]));
			}
		}
		runInEDT(new Runnable() {
			public void run() {
				stopEditing();
				DefaultTableModel _tableModel = staServerMonitorServerListPanel.getTableModel();
				_tableModel.setRowCount(0);
				for (int i = 0; i < _rowDataList.size(); i++) {
					_tableModel.addRow(_rowDataList.get(i));
				}
				staServerMonitorServerListPanel.getCheckBoxTableHeaderInfo().setIsSelect(false);
				staServerMonitorServerListPanel.getJTable_ServerList().getTableHeader().repaint();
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
	public void modifyServerInfo(STAServerInfo _staServerInfo) throws CKMClientException {
		if (_staServerInfo == null || _staServerInfo.getName() == null) {
			throw new CKMClientException(-9999, "修改监听的STA服务器显示失败：服务器信息为空。");
		}
		final Vector<Object> _rowData = createRowData(_staServerInfo);
		runInEDT(new Runnable() {
			public void run() {
				DefaultTableModel _tableModel = staServerMonitorServerListPanel.getTableModel();
				for (int i = 0; i < _tableModel.getRowCount(); i++) {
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
	public String getSelectedSTAServerName() {
		JTable _jTable = staServerMonitorServerListPanel.getJTable_ServerList();
		int _iRow = _jTable.getSelectedRow();
		if (_iRow < 0 || _iRow >= _jTable.getRowCount()) {
			return null;
		}
		Object _value = staServerMonitorServerListPanel.getTableModel().getValueAt(_iRow, COL_NAME);
		return (_value == null) ? null : _value.toString();
	}

	/**
	 * 获取勾选的服务器名称列表
	 * @return 没有勾选时返回null
	 */
	public String[] getChBSelectedSTAServerNameList() {
		stopEditing();
		DefaultTableModel _tableModel = staServerMonitorServerListPanel.getTableModel();
		ArrayList<String> _arrayList = new ArrayList<String>();
		for (int i = 0; i < _tableModel.getRowCount(); i++) {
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
	public int getPageNo() {
		try {
			return Integer.parseInt(staServerMonitorServerListPanel.getJTF_Page().getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 设置页号输入框的值
	 */
	public void setPageNo(final int _iPageNo) {
		runInEDT(new Runnable() {
			public void run() {
				staServerMonitorServerListPanel.getJTF_Page().setText(String.valueOf(_iPageNo));
			}
		});
	}

	/**
	 * 设置分页信息
	 */
	public void setPagingDesc(final int _iPageNo, final int _iPageCount, final int _iRecordCount) {
		runInEDT(new Runnable() {
			public void run() {
				staServerMonitorServerListPanel.getJLabel_PageInfo().setText(
						"第" + _iPageNo + "/" + _iPageCount + "页，共" + _iRecordCount + "个服务器");
			}
		});
	}

	/**
	 * 勾选或取消勾选所有服务器（表头勾选框）
	 */
	void setAllChecked(boolean _bChecked) {
		stopEditing();
		DefaultTableModel _tableModel = staServerMonitorServerListPanel.getTableModel();
		for (int i = 0; i < _tableModel.getRowCount(); i++) {
			_tableModel.setValueAt(Boolean.valueOf(_bChecked), i, COL_CHECK);
		}
		staServerMonitorServerListPanel.getCheckBoxTableHeaderInfo().setIsSelect(_bChecked);
		staServerMonitorServerListPanel.getJTable_ServerList().getTableHeader().repaint();
	}

	public STAServerMonitorServerListPanel getSTAServerMonitorServerListPanel() {
		return staServerMonitorServerListPanel;
	}

	private Vector<Object> createRowData(STAServerInfo _staServerInfo) {
		ServerConInfo _conInfo = _staServerInfo.getConInfo();
		String _sHost = (_staServerInfo.getHConInfo() == null) ? null : _staServerInfo.getHConInfo().getHost();
		if (_sHost == null && _conInfo != null) {
			_sHost = _conInfo.getHost();
		}
		Vector<Object> _rowData = new Vector<Object>();
		_rowData.add(Boolean.FALSE);
		_rowData.add(_staServerInfo.getName());
		_rowData.add(_sHost == null ? "" : _sHost);
		_rowData.add((_conInfo == null || _conInfo.getPort() == null) ? "" : _conInfo.getPort());
		_rowData.add(_staServerInfo.getState() == 1 ? "运行" : "停止");
		return _rowData;
	}

	private void stopEditing() {
		JTable _jTable = staServerMonitorServerListPanel.getJTable_ServerList();
		if (_jTable.isEditing()) {
			_jTable.getCellEditor().stopCellEditing();
		}
	}

	/**
	 * 在事件调度线程中执行界面操作
	 */
	private static void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
