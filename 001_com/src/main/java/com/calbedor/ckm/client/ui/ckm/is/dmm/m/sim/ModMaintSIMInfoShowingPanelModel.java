/*
 * Holds the list of server similarity templates behind the table of ModMaintSIMInfoShowingPanel
 * and keeps the two in step. Changes to the list happen under this object's monitor and are
 * followed by refreshServerTable, which snapshots the list and rebuilds the table on the Swing
 * event thread while keeping the selected name. Unlike the classification model, loading replaces
 * the whole list instead of merging into it, and duplicate names inside one load are reported.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim;

import com.calbedor.ckm.client.data.ckm.CSimModelInfo;
import com.calbedor.ckm.client.data.ckm.LocalModInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * 模板维护-相似性模板信息显示面板模型。服务器模板以名称为键。
 */
public class ModMaintSIMInfoShowingPanelModel {

	private ModMaintSIMInfoShowingPanel modMaintSIMInfoShowingPanel;

	// 本地相似性模板列表（相似性模板只在服务器上维护，本地列表不显示）
	private LocalModInfo[] localModInfoList = null;
	// 服务器相似性模板列表
	private ArrayList<CSimModelInfo> serverModInfoList = new ArrayList<CSimModelInfo>();

	public ModMaintSIMInfoShowingPanelModel(ModMaintSIMInfoShowingPanel _panel) {
		this.modMaintSIMInfoShowingPanel = _panel;
	}

	/**
	 * 加载本地相似性模板列表
	 * @param _localModInfoList 本地模板列表，可为null
	 * @throws CKMClientException 有空的模板信息时
	 */
	public synchronized void loadLocalModInfo(LocalModInfo[] _localModInfoList) throws CKMClientException {
		// The array is stored before its elements are checked, so it stays assigned even when the
		// method throws. The first null element stops the check, and its 1-based position is
		// reported.
		localModInfoList = _localModInfoList;
		if (_localModInfoList != null) {
			for (int i = 0; i < _localModInfoList.length; i++) {
				if (_localModInfoList[i] == null) {
					throw new CKMClientException(-9999, "加载本地相似性模板失败：第" + (i + 1) + "个模板信息为空。");
				}
			}
		}
	}

	/**
	 * 加载服务器相似性模板列表（替换当前显示）
	 * @param _cSimModelInfoList 模板列表，可为null
	 * @throws CKMClientException 有空的或重复的模板信息时
	 */
	public void loadServerModInfo(CSimModelInfo[] _cSimModelInfoList) throws CKMClientException {
		String _sErrorMsg = null;
		synchronized (this) {
			// Clearing first means each load replaces the list. A null array leaves the table
			// empty.
			serverModInfoList.clear();
			if (_cSimModelInfoList != null) {
				for (int i = 0; i < _cSimModelInfoList.length; i++) {
					if (_cSimModelInfoList[i] == null || _cSimModelInfoList[i].getName() == null) {
						_sErrorMsg = "加载服务器相似性模板显示失败：第" + (i + 1) + "个模板信息为空。";
						continue;
					}
					// Because the list was just cleared, a hit here means a name repeated within
					// this array. The first occurrence is kept and later ones are skipped: names
					// a, b, a leave a and b and report a.
					if (getServerModInfoIndex(_cSimModelInfoList[i].getName()) != -1) {
						_sErrorMsg = "加载服务器相似性模板显示失败：模板已存在：" + _cSimModelInfoList[i].getName() + "。";
						continue;
					}
					serverModInfoList.add(_cSimModelInfoList[i]);
				}
			}
		}
		refreshServerTable();
		// The refresh happens before the throw, so the table shows the entries that were accepted.
		if (_sErrorMsg != null) {
			throw new CKMClientException(-9999, _sErrorMsg);
		}
	}

	/**
	 * 添加服务器相似性模板显示
	 * @throws CKMClientException 模板为空或已存在
	 */
	public void addServerModInfo(CSimModelInfo _cSimModelInfo) throws CKMClientException {
		if (_cSimModelInfo == null || _cSimModelInfo.getName() == null || _cSimModelInfo.getName().equals("")) {
			throw new CKMClientException(-9999, "添加服务器相似性模板显示失败：模板信息为空。");
		}
		synchronized (this) {
			if (getServerModInfoIndex(_cSimModelInfo.getName()) != -1) {
				throw new CKMClientException(-9999, "添加服务器相似性模板显示失败：模板已存在：" + _cSimModelInfo.getName() + "。");
			}
			serverModInfoList.add(_cSimModelInfo);
		}
		refreshServerTable();
	}

	/**
	 * 移除服务器相似性模板显示；不在列表中时不做处理
	 * @throws CKMClientException 名称为空
	 */
	public void removeServerModInfo(String _sName) throws CKMClientException {
		if (_sName == null || _sName.equals("")) {
			throw new CKMClientException(-9999, "移除服务器相似性模板显示失败：模板名称为空。");
		}
		synchronized (this) {
			int _iIndex = getServerModInfoIndex(_sName);
			if (_iIndex == -1) {
				return;
			}
			serverModInfoList.remove(_iIndex);
		}
		refreshServerTable();
	}

	/**
	 * 获取选中的服务器相似性模板
	 * @return 未选中时返回null
	 */
	public synchronized CSimModelInfo getSelectedServerModInfo() {
		JTable _jTable = modMaintSIMInfoShowingPanel.getJTable_ServerModList();
		int _iRow = _jTable.getSelectedRow();
		if (_iRow < 0 || _iRow >= _jTable.getRowCount()) {
			return null;
		}
		// Column 0 holds the name, which is the whole key here. The name is looked up in the list
		// so that the stored object is returned.
		Object _name = _jTable.getModel().getValueAt(_iRow, 0);
		int _iIndex = (_name == null) ? -1 : getServerModInfoIndex(_name.toString());
		return (_iIndex == -1) ? null : serverModInfoList.get(_iIndex);
	}

	public ModMaintSIMInfoShowingPanel getModMaintSIMInfoShowingPanel() {
		return modMaintSIMInfoShowingPanel;
	}

	/**
	 * Linear search by name. Every caller holds the monitor and passes a non-null name.
	 */
	private int getServerModInfoIndex(String _sName) {
		for (int i = 0; i < serverModInfoList.size(); i++) {
			if (_sName.equals(serverModInfoList.get(i).getName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 按服务器模板列表重建表格，保留选中的模板
	 */
	private void refreshServerTable() {
		final CSimModelInfo[] _list;
		synchronized (this) {
			// The event-thread code reads only the copy taken under the monitor, so later list
			// changes cannot affect a queued rebuild.
			_list = serverModInfoList.toArray(new CSimModelInfo[serverModInfoList.size()]);
		}
		Runnable _runnable = new Runnable() {
			public void run() {
				JTable _jTable = modMaintSIMInfoShowingPanel.getJTable_ServerModList();
				DefaultTableModel _tableModel = modMaintSIMInfoShowingPanel.getServerTableModel();
				int _iRow = _jTable.getSelectedRow();
				// The selected name is read before setRowCount(0) clears both the rows and the
				// selection.
				Object _selectedName = (_iRow >= 0 && _iRow < _tableModel.getRowCount()) ? _tableModel.getValueAt(_iRow, 0) : null;
				_tableModel.setRowCount(0);
				int _iSelectedRow = -1;
				for (int i = 0; i < _list.length; i++) {
					Vector<Object> _rowData = new Vector<Object>();
					_rowData.add(_list[i].getName());
					// The record count goes in as an Integer object because each row is a Vector
					// of objects.
					_rowData.add(Integer.valueOf(_list[i].getRecordCount()));
					_rowData.add(_list[i].getCreatedate() == null ? "" : _list[i].getCreatedate());
					_tableModel.addRow(_rowData);
					if (_list[i].getName().equals(_selectedName)) {
						_iSelectedRow = i;
					}
				}
				if (_iSelectedRow != -1) {
					_jTable.setRowSelectionInterval(_iSelectedRow, _iSelectedRow);
				}
			}
		};
		// Runs at once on the event thread and is queued otherwise, so callers on other threads
		// return before the table is rebuilt.
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
