/*
 * Keeps the list of shown users, keyed by user name, and mirrors it into the panel's table. Each
 * mutator checks its input, changes userInfoList under this object's lock, then calls refreshTable
 * outside the lock. refreshTable copies the list under the lock and rebuilds every row on the
 * event thread, restoring the previous selection by name. When called from another thread the
 * rebuild is queued, so the table can briefly lag the list.
 */
package com.calbedor.ckm.client.ui.ckm.is;

import com.calbedor.ckm.client.data.ckm.CUserInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * CKM服务器用户管理信息显示面板模型。用户列表以用户名为键，表格按列表重建显示。
 */
public class UserManageInfoShowingPanelModel {

	private UserManageInfoShowingPanel userManageInfoShowingPanel;

	// 显示的用户列表
	private ArrayList<CUserInfo> userInfoList = new ArrayList<CUserInfo>();

	public UserManageInfoShowingPanelModel(UserManageInfoShowingPanel _panel) {
		this.userManageInfoShowingPanel = _panel;
	}

	/**
	 * 加载用户列表（替换当前显示）；null表示没有用户
	 * @param _cUserInfoList 用户列表
	 * @throws CKMClientException 列表中有用户名为空或重复时
	 */
	public void loadUserInfo(CUserInfo[] _cUserInfoList) throws CKMClientException {
		// A bad entry does not stop the load: it is skipped, the rest are still added, and only
		// the last error message is kept.
		String _sErrorMsg = null;
		synchronized (this) {
			// The old list is cleared first, so a load replaces rather than merges.
			userInfoList.clear();
			if (_cUserInfoList != null) {
				for (int i = 0; i < _cUserInfoList.length; i++) {
					CUserInfo _cUserInfo = _cUserInfoList[i];
					if (_cUserInfo == null || _cUserInfo.getUserName() == null || _cUserInfo.getUserName().equals("")) {
						_sErrorMsg = "加载用户信息失败：第" + (i + 1) + "个用户信息为空。";
						continue;
					}
					// Duplicates are checked against entries already added in this load; [a, b, a]
					// keeps the first a and b and reports a.
					if (getUserInfoIndex(_cUserInfo.getUserName()) != -1) {
						_sErrorMsg = "加载用户信息失败：用户已存在：" + _cUserInfo.getUserName() + "。";
						continue;
					}
					userInfoList.add(_cUserInfo);
				}
			}
		}
		// The table is refreshed before the exception is thrown, so the valid users are shown even
		// when the call fails.
		refreshTable();
		if (_sErrorMsg != null) {
			throw new CKMClientException(-9999, _sErrorMsg);
		}
	}

	/**
	 * 添加用户显示
	 * @param _cUserInfo 用户信息
	 * @throws CKMClientException 用户为空或已存在
	 */
	public void addUserInfo(CUserInfo _cUserInfo) throws CKMClientException {
		// The argument checks run outside the lock because they touch only the argument.
		if (_cUserInfo == null || _cUserInfo.getUserName() == null || _cUserInfo.getUserName().equals("")) {
			throw new CKMClientException(-9999, "添加用户信息显示失败：用户信息为空。");
		}
		synchronized (this) {
			// Lookup and add share one lock, so two concurrent adds of the same name cannot both
			// succeed.
			if (getUserInfoIndex(_cUserInfo.getUserName()) != -1) {
				throw new CKMClientException(-9999, "添加用户信息显示失败：用户已存在：" + _cUserInfo.getUserName() + "。");
			}
			userInfoList.add(_cUserInfo);
		}
		refreshTable();
	}

	/**
	 * 修改用户显示（按用户名）
	 * @param _cUserInfo 用户信息
	 * @throws CKMClientException 用户为空或不存在
	 */
	public void modifyUserInfo(CUserInfo _cUserInfo) throws CKMClientException {
		if (_cUserInfo == null || _cUserInfo.getUserName() == null || _cUserInfo.getUserName().equals("")) {
			throw new CKMClientException(-9999, "修改用户信息显示失败：用户信息为空。");
		}
		synchronized (this) {
			int _iIndex = getUserInfoIndex(_cUserInfo.getUserName());
			if (_iIndex == -1) {
				throw new CKMClientException(-9999, "修改用户信息显示失败：用户不存在：" + _cUserInfo.getUserName() + "。");
			}
			// Replaces in place, so the user keeps its row position.
			userInfoList.set(_iIndex, _cUserInfo);
		}
		refreshTable();
	}

	/**
	 * 移除用户显示
	 * @param _sUserName 用户名
	 * @throws CKMClientException 用户名为空或用户不存在
	 */
	public void removeUserInfo(String _sUserName) throws CKMClientException {
		if (_sUserName == null || _sUserName.equals("")) {
			throw new CKMClientException(-9999, "移除用户信息显示失败：用户名为空。");
		}
		synchronized (this) {
			int _iIndex = getUserInfoIndex(_sUserName);
			if (_iIndex == -1) {
				throw new CKMClientException(-9999, "移除用户信息显示失败：用户不存在：" + _sUserName + "。");
			}
			userInfoList.remove(_iIndex);
		}
		refreshTable();
	}

	/**
	 * 获取选中的用户名
	 * @return 用户名；未选中时返回null
	 */
	public String getSelectedUserName() {
		JTable _jTable = userManageInfoShowingPanel.getJTable_UserList();
		// The view's row index is used directly on the table model, so view and model row order
		// must agree.
		int _iRow = _jTable.getSelectedRow();
		// The upper check covers a selection index left over from a larger row count.
		if (_iRow < 0 || _iRow >= _jTable.getRowCount()) {
			return null;
		}
		// Column 1 holds the user name, matching the row order built in refreshTable.
		Object _value = _jTable.getModel().getValueAt(_iRow, 1);
		return (_value == null) ? null : _value.toString();
	}

	public UserManageInfoShowingPanel getUserManageInfoShowingPanel() {
		return userManageInfoShowingPanel;
	}

	private int getUserInfoIndex(String _sUserName) {
		for (int i = 0; i < userInfoList.size(); i++) {
			// _sUserName must not be null; every caller checks it first. The match is exact and
			// case-sensitive.
			if (_sUserName.equals(userInfoList.get(i).getUserName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 按用户列表重建表格，保留原来选中的用户
	 */
	private void refreshTable() {
		final CUserInfo[] _cUserInfoList;
		synchronized (this) {
			// Snapshot under the lock, so the possibly queued rebuild works on a fixed copy that
			// later list changes cannot alter.
			_cUserInfoList = userInfoList.toArray(new CUserInfo[userInfoList.size()]);
		}
		Runnable _runnable = new Runnable() {
			public void run() {
				// Read before the rows are cleared, because setRowCount(0) drops the selection.
				String _sSelectedUserName = getSelectedUserName();
				JTable _jTable = userManageInfoShowingPanel.getJTable_UserList();
				// A running edit is cancelled so its editor does not write into a row that is
				// about to be removed.
				if (_jTable.isEditing()) {
					_jTable.getCellEditor().cancelCellEditing();
				}
				DefaultTableModel _tableModel = userManageInfoShowingPanel.getTableModel();
				_tableModel.setRowCount(0);
				int _iSelectedRow = -1;
				for (int i = 0; i < _cUserInfoList.length; i++) {
					CUserInfo _cUserInfo = _cUserInfoList[i];
					Vector<Object> _rowData = new Vector<Object>();
					// Column 0 gets Integer 1 for the current user and 0 otherwise.
					_rowData.add(Integer.valueOf(_cUserInfo.isCurrentUser() ? 1 : 0));
					_rowData.add(_cUserInfo.getUserName());
					_rowData.add(nullToEmpty(_cUserInfo.getUserRightDesc()));
					_rowData.add(nullToEmpty(_cUserInfo.getAllowedIp()));
					_rowData.add(nullToEmpty(_cUserInfo.getComment()));
					_tableModel.addRow(_rowData);
					// The selection returns only if the same name is still listed; removing the
					// selected user leaves nothing selected.
					if (_cUserInfo.getUserName().equals(_sSelectedUserName)) {
						_iSelectedRow = i;
					}
				}
				if (_iSelectedRow != -1) {
					_jTable.setRowSelectionInterval(_iSelectedRow, _iSelectedRow);
				}
			}
		};
		// Run at once on the event thread, otherwise queue with invokeLater.
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}

	private static String nullToEmpty(String _sValue) {
		return _sValue == null ? "" : _sValue;
	}
}
