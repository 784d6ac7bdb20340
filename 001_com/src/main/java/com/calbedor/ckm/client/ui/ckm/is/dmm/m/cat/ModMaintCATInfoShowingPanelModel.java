/*
 * Keeps two in-memory lists of classification templates, local entries and server entries, and
 * mirrors each into its own table on the panel. Every method that changes a list does so while
 * holding this object's monitor, then calls the matching refresh method. That method copies the
 * list under the same monitor and rebuilds the table on the Swing event thread. The getSelected
 * methods work the other way: they read the selected table row and look the entry up in the list
 * by its key.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat;

import com.calbedor.ckm.client.data.ckm.CCATModelInfo;
import com.calbedor.ckm.client.data.ckm.LocalModInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * 模板维护-分类模板信息显示面板模型。
 * 本地模板以路径为键，服务器模板以名称加类型为键。SystemManager先后加载规则分类与自动分类两组模板，
 * 所以加载是按键合并；面板隐藏时清空（见ModMaintCATInfoShowingPanel.setVisible）。
 */
public class ModMaintCATInfoShowingPanelModel {

	private ModMaintCATInfoShowingPanel modMaintCATInfoShowingPanel;

	// 本地分类模板列表
	private ArrayList<LocalModInfo> localModInfoList = new ArrayList<LocalModInfo>();
	// 服务器分类模板列表
	private ArrayList<CCATModelInfo> serverModInfoList = new ArrayList<CCATModelInfo>();

	public ModMaintCATInfoShowingPanelModel(ModMaintCATInfoShowingPanel _panel) {
		this.modMaintCATInfoShowingPanel = _panel;
	}

	/**
	 * 设置默认值：清空两个列表
	 */
	public void setDefault() {
		// Both lists are cleared inside one block, so no reader sees one list emptied and the
		// other not. The two refreshes run after the block, and each takes its own snapshot under
		// the monitor.
		synchronized (this) {
			localModInfoList.clear();
			serverModInfoList.clear();
		}
		refreshLocalTable();
		refreshServerTable();
	}

	/**
	 * 加载本地分类模板（与已显示的按路径合并）
	 * @param _localModInfoList 本地模板列表，可为null
	 * @throws CKMClientException 有空的模板信息时
	 */
	public void loadLocalModInfo(LocalModInfo[] _localModInfoList) throws CKMClientException {
		String _sErrorMsg = null;
		if (_localModInfoList != null) {
			synchronized (this) {
				for (int i = 0; i < _localModInfoList.length; i++) {
					// A null entry or a null path is skipped rather than aborting the loop, so the
					// valid entries are still merged. Only the message for the last bad entry is
					// kept, with its 1-based position: a null third element gives position 3.
					if (_localModInfoList[i] == null || _localModInfoList[i].getPath() == null) {
						_sErrorMsg = "加载本地分类模板显示失败：第" + (i + 1) + "个模板信息为空。";
						continue;
					}
					// Entries merge by path. An entry with the same path is replaced in place and
					// keeps its row position; otherwise the entry is appended. If one array holds
					// two entries with the same path, only the later one remains.
					int _iIndex = getLocalModInfoIndex(_localModInfoList[i].getPath());
					if (_iIndex == -1) {
						localModInfoList.add(_localModInfoList[i]);
					} else {
						localModInfoList.set(_iIndex, _localModInfoList[i]);
					}
				}
			}
		}
		refreshLocalTable();
		// The exception is thrown only after the refresh, so a partly bad load still shows its
		// good entries, and the caller gets the error after the list has already changed.
		if (_sErrorMsg != null) {
			throw new CKMClientException(-9999, _sErrorMsg);
		}
	}

	/**
	 * 添加本地分类模板显示
	 * @throws CKMClientException 模板为空或路径已存在
	 */
	public void addLocalModInfo(LocalModInfo _localModInfo) throws CKMClientException {
		// Unlike loadLocalModInfo, this method rejects an empty path as well as a null one.
		if (_localModInfo == null || _localModInfo.getPath() == null || _localModInfo.getPath().equals("")) {
			throw new CKMClientException(-9999, "添加本地分类模板显示失败：模板信息为空。");
		}
		synchronized (this) {
			// The duplicate check and the append share one lock, so two concurrent adds of the
			// same path cannot both pass the check.
			if (getLocalModInfoIndex(_localModInfo.getPath()) != -1) {
				throw new CKMClientException(-9999, "添加本地分类模板显示失败：模板已存在：" + _localModInfo.getPath() + "。");
			}
			localModInfoList.add(_localModInfo);
		}
		refreshLocalTable();
	}

	/**
	 * 移除本地分类模板显示；不在列表中时不做处理
	 * @throws CKMClientException 模板为空
	 */
	public void removeLocalModInfo(LocalModInfo _localModInfo) throws CKMClientException {
		if (_localModInfo == null) {
			throw new CKMClientException(-9999, "移除本地分类模板显示失败：模板信息为空。");
		}
		// A null path falls through to the String overload, which rejects it with its own message.
		removeLocalModInfo(_localModInfo.getPath());
	}

	/**
	 * 按路径移除本地分类模板显示；不在列表中时不做处理
	 * @throws CKMClientException 路径为空
	 */
	public void removeLocalModInfo(String _sPath) throws CKMClientException {
		if (_sPath == null || _sPath.equals("")) {
			throw new CKMClientException(-9999, "移除本地分类模板显示失败：模板路径为空。");
		}
		synchronized (this) {
			int _iIndex = getLocalModInfoIndex(_sPath);
			if (_iIndex == -1) {
				return;
			}
			localModInfoList.remove(_iIndex);
		}
		refreshLocalTable();
	}

	/**
	 * 获取选中的本地分类模板
	 * @return 未选中时返回null
	 */
	public synchronized LocalModInfo getSelectedLocalModInfo() {
		// Reads the path from the selected row's third column and looks it up in the local list,
		// so the stored object is returned. A path that is no longer in the list yields null.
		JTable _jTable = modMaintCATInfoShowingPanel.getJTable_LocalModList();
		int _iRow = _jTable.getSelectedRow();
		if (_iRow < 0 || _iRow >= _jTable.getRowCount()) {
			return null;
		}
		Object _path = _jTable.getModel().getValueAt(_iRow, 2);
		int _iIndex = (_path == null) ? -1 : getLocalModInfoIndex(_path.toString());
		return (_iIndex == -1) ? null : localModInfoList.get(_iIndex);
	}

	/**
	 * 加载服务器分类模板（与已显示的按名称和类型合并）
	 * @param _cCATModelInfoList 服务器模板列表，可为null
	 * @throws CKMClientException 有空的模板信息时
	 */
	public void loadServerModInfo(CCATModelInfo[] _cCATModelInfoList) throws CKMClientException {
		String _sErrorMsg = null;
		if (_cCATModelInfoList != null) {
			synchronized (this) {
				for (int i = 0; i < _cCATModelInfoList.length; i++) {
					if (_cCATModelInfoList[i] == null || _cCATModelInfoList[i].getName() == null) {
						_sErrorMsg = "加载服务器分类模板显示失败：第" + (i + 1) + "个模板信息为空。";
						continue;
					}
					// Server entries are keyed by name and numeric type together, so the same name
					// may appear once for each type.
					int _iIndex = getServerModInfoIndex(_cCATModelInfoList[i].getName(), _cCATModelInfoList[i].gettype());
					if (_iIndex == -1) {
						serverModInfoList.add(_cCATModelInfoList[i]);
					} else {
						serverModInfoList.set(_iIndex, _cCATModelInfoList[i]);
					}
				}
			}
		}
		refreshServerTable();
		if (_sErrorMsg != null) {
			throw new CKMClientException(-9999, _sErrorMsg);
		}
	}

	/**
	 * 添加服务器分类模板显示
	 * @throws CKMClientException 模板为空或已存在
	 */
	public void addServerModInfo(CCATModelInfo _cCATModelInfo) throws CKMClientException {
		// An empty name is rejected here, while loadServerModInfo only rejects a null one.
		if (_cCATModelInfo == null || _cCATModelInfo.getName() == null || _cCATModelInfo.getName().equals("")) {
			throw new CKMClientException(-9999, "添加服务器分类模板显示失败：模板信息为空。");
		}
		synchronized (this) {
			if (getServerModInfoIndex(_cCATModelInfo.getName(), _cCATModelInfo.gettype()) != -1) {
				throw new CKMClientException(-9999, "添加服务器分类模板显示失败：模板已存在：" + _cCATModelInfo.getName() + "。");
			}
			serverModInfoList.add(_cCATModelInfo);
		}
		refreshServerTable();
	}

	/**
	 * 移除服务器分类模板显示；不在列表中时不做处理
	 * @param _sName 模板名称
	 * @param _iType 模板类型（16 规则分类，256 自动分类）
	 * @throws CKMClientException 名称为空
	 */
	public void removeServerModInfo(String _sName, int _iType) throws CKMClientException {
		if (_sName == null || _sName.equals("")) {
			throw new CKMClientException(-9999, "移除服务器分类模板显示失败：模板名称为空。");
		}
		synchronized (this) {
			int _iIndex = getServerModInfoIndex(_sName, _iType);
			if (_iIndex == -1) {
				return;
			}
			serverModInfoList.remove(_iIndex);
		}
		refreshServerTable();
	}

	/**
	 * 获取选中的服务器分类模板
	 * @return 未选中时返回null
	 */
	public synchronized CCATModelInfo getSelectedServerModInfo() {
		JTable _jTable = modMaintCATInfoShowingPanel.getJTable_ServerModList();
		int _iRow = _jTable.getSelectedRow();
		if (_iRow < 0 || _iRow >= _jTable.getRowCount()) {
			return null;
		}
		// The row holds only the type description and the name. The match therefore compares each
		// entry's rendered type text with column 0 and its name with column 1, and the first
		// matching entry in list order wins.
		Object _typeDesc = _jTable.getModel().getValueAt(_iRow, 0);
		Object _name = _jTable.getModel().getValueAt(_iRow, 1);
		for (int i = 0; i < serverModInfoList.size(); i++) {
			CCATModelInfo _tmp = serverModInfoList.get(i);
			if (getServerTypeDesc(_tmp.gettype()).equals(_typeDesc) && _tmp.getName().equals(_name)) {
				return _tmp;
			}
		}
		return null;
	}

	public ModMaintCATInfoShowingPanel getModMaintCATInfoShowingPanel() {
		return modMaintCATInfoShowingPanel;
	}

	/**
	 * Linear search by path. Every caller holds this object's monitor and passes a non-null path.
	 */
	private int getLocalModInfoIndex(String _sPath) {
		for (int i = 0; i < localModInfoList.size(); i++) {
			if (_sPath.equals(localModInfoList.get(i).getPath())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Linear search on name and type together. Every caller holds the monitor and passes a
	 * non-null name.
	 */
	private int getServerModInfoIndex(String _sName, int _iType) {
		for (int i = 0; i < serverModInfoList.size(); i++) {
			CCATModelInfo _tmp = serverModInfoList.get(i);
			if (_sName.equals(_tmp.getName()) && _iType == _tmp.gettype()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 本地模板类型的显示名
	 */
	private static String getLocalTypeDesc(String _sType) {
		if ("RULECAT".equals(_sType)) {
			return "规则分类模板";
		} else if ("AUTOCAT".equals(_sType)) {
			return "自动分类模板";
		}
		return _sType == null ? "" : _sType;
	}

	/**
	 * 服务器模板类型的显示名
	 */
	private static String getServerTypeDesc(int _iType) {
		if (_iType == 16) {
			return "规则分类模板";
		} else if (_iType == 256) {
			return "自动分类模板";
		}
		// Any other code is shown as its decimal text, so 32 becomes "32". Row matching in
		// getSelectedServerModInfo and refreshServerTable compares this text, so changing it
		// changes which rows match.
		return String.valueOf(_iType);
	}

	/**
	 * 按本地模板列表重建表格，保留选中的模板
	 */
	private void refreshLocalTable() {
		final LocalModInfo[] _list;
		// The list is copied under the monitor, and the event-thread code reads only the copy, so
		// later changes to the list cannot alter a rebuild that is already queued.
		synchronized (this) {
			_list = localModInfoList.toArray(new LocalModInfo[localModInfoList.size()]);
		}
		runInEDT(new Runnable() {
			public void run() {
				JTable _jTable = modMaintCATInfoShowingPanel.getJTable_LocalModList();
				DefaultTableModel _tableModel = modMaintCATInfoShowingPanel.getLocalTableModel();
				int _iRow = _jTable.getSelectedRow();
				// The selected path is captured before the rows are cleared, because
				// setRowCount(0) drops the selection. Column 2 holds the path.
				Object _selectedPath = (_iRow >= 0 && _iRow < _tableModel.getRowCount()) ? _tableModel.getValueAt(_iRow, 2) : null;
				_tableModel.setRowCount(0);
				int _iSelectedRow = -1;
				for (int i = 0; i < _list.length; i++) {
					Vector<Object> _rowData = new Vector<Object>();
					_rowData.add(getLocalTypeDesc(_list[i].getType()));
					_rowData.add(_list[i].getName());
					_rowData.add(_list[i].getPath());
					_tableModel.addRow(_rowData);
					// Reselects the row whose path matches the old selection. If that entry was
					// removed, no row is selected after the rebuild.
					if (_list[i].getPath().equals(_selectedPath)) {
						_iSelectedRow = i;
					}
				}
				if (_iSelectedRow != -1) {
					_jTable.setRowSelectionInterval(_iSelectedRow, _iSelectedRow);
				}
			}
		});
	}

	/**
	 * 按服务器模板列表重建表格，保留选中的模板
	 */
	private void refreshServerTable() {
		final CCATModelInfo[] _list;
		synchronized (this) {
			_list = serverModInfoList.toArray(new CCATModelInfo[serverModInfoList.size()]);
		}
		runInEDT(new Runnable() {
			public void run() {
				JTable _jTable = modMaintCATInfoShowingPanel.getJTable_ServerModList();
				DefaultTableModel _tableModel = modMaintCATInfoShowingPanel.getServerTableModel();
				int _iRow = _jTable.getSelectedRow();
				String _sSelectedKey = null;
				if (_iRow >= 0 && _iRow < _tableModel.getRowCount()) {
					// Server rows are identified by type description and name joined with a slash:
					// type 32 and name news give "32/news".
					_sSelectedKey = _tableModel.getValueAt(_iRow, 0) + "/" + _tableModel.getValueAt(_iRow, 1);
				}
				_tableModel.setRowCount(0);
				int _iSelectedRow = -1;
				for (int i = 0; i < _list.length; i++) {
					Vector<Object> _rowData = new Vector<Object>();
					String _sTypeDesc = getServerTypeDesc(_list[i].gettype());
					_rowData.add(_sTypeDesc);
					_rowData.add(_list[i].getName());
					_rowData.add(_list[i].getcreatedate() == null ? "" : _list[i].getcreatedate());
					_tableModel.addRow(_rowData);
					if ((_sTypeDesc + "/" + _list[i].getName()).equals(_sSelectedKey)) {
						_iSelectedRow = i;
					}
				}
				if (_iSelectedRow != -1) {
					_jTable.setRowSelectionInterval(_iSelectedRow, _iSelectedRow);
				}
			}
		});
	}

	/**
	 * 在事件调度线程中执行界面操作
	 */
	private static void runInEDT(Runnable _runnable) {
		// On the event thread the rebuild runs at once. From any other thread it is queued with
		// invokeLater, so the caller returns before the table changes.
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
