/*
 * Runs the add, modify and delete actions for users on the CKM server that is selected in the
 * user-management panel. Each action first resolves, in order, the selected server name, the
 * server list manager, that server's info, a live connection and the server's user list manager.
 * Any missing link ends the action early. Adding and modifying then open the user dialog. Deleting
 * asks for confirmation and then hands a copy of the user record to a worker thread, watched by a
 * monitor thread and shown with a progress dialog.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CUserInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CUserListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.system.ckm.thread.UMDelUserMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.UMDelUserThread;
import com.calbedor.ckm.client.ui.ckm.is.UserManageInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.UserManageInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.user.CKMUserInfoDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.UserInfo;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Each action is started with no arguments and reads its context from the client's info-showing
 * panel. The shared lookups come from CKMDefaultManager.
 */
public class UserInfoManager extends CKMDefaultManager {
	public void addUser(){
		UserManageInfoShowingPanel _userManageInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel()
				.getUserManageInfoShowingPanel();
		
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		CUserListManager _cUserListManager = null;
		String[] _existUserNameList = null;
		
		// Each inherited lookup is given the panel and a message for the case where it fails. A
		// null result means that step failed, so the action stops without going further.
		_sSelectedCKMServerName = super.getSelectedCKMServerName(
				_userManageInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}
		
		_cslManager = super.getCKMServerListManager(
				_userManageInfoShowingPanel, "未获取到CKM服务器列表管理对象",
				true);
		if (_cslManager == null) {
			return;
		}
		
		_ckmServerInfo = super.getCKMServerInfo(
				_userManageInfoShowingPanel, "未获取到CKM服务器信息", true,
				_cslManager, _sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}
		
		// The two true flags and the server info decide whether a connection counts as usable. A
		// null result means the user is not logged in to this server, and the action must not open
		// a dialog without a connection.
		_serverConInfo = super
				.getServerConInfo(_userManageInfoShowingPanel,
						"您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		if (_serverConInfo == null) {
			return;
		}
		
		// A server can be connected and still have no user list manager. That case gets its own
		// information dialog instead of a silent return.
		_cUserListManager = _ckmServerInfo.getCUserListManager();
		if (_cUserListManager == null) {
			JOptionPane.showMessageDialog(GetRootWindow
					.getRootWindow(_userManageInfoShowingPanel),
					"获取CKM服务器用户列表管理对象为空。", "获取CKM服务器用户列表管理对象为空",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// The names of existing users go to the dialog along with a null user record and a false
		// final flag. Together these open it as an empty "add" form that can check a new name
		// against the names already taken.
		_existUserNameList = _cUserListManager.getAllCUserNameList();
		
		CKMUserInfoDialogPanel.showDialog(_userManageInfoShowingPanel,
				"添加用户", true, _serverConInfo, null, _existUserNameList,
				false);
	}
	
	
	public void modifyUser(){
		UserManageInfoShowingPanel _userManageInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel()
				.getUserManageInfoShowingPanel();
		UserManageInfoShowingPanelModel _userManageInfoShowingPanelModel = _userManageInfoShowingPanel
				.getModel();
		String _sSelectedUserName = _userManageInfoShowingPanelModel
				.getSelectedUserName();
		
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		CUserListManager _cUserListManager = null;
		CUserInfo _cUserInfo = null;

		// A user must be selected first. Both null and the empty string count as no selection and
		// are rejected before any server lookup is done.
		if (_sSelectedUserName == null || _sSelectedUserName.equals("")) {
			JOptionPane.showMessageDialog(GetRootWindow
					.getRootWindow(_userManageInfoShowingPanel),
					"请选择要修改的用户。", "请选择要修改的用户",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		_sSelectedCKMServerName = super.getSelectedCKMServerName(
				_userManageInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}
		
		_cslManager = super.getCKMServerListManager(
				_userManageInfoShowingPanel, "未获取到CKM服务器列表管理对象",
				true);
		if (_cslManager == null) {
			return;
		}
		
		_ckmServerInfo = super.getCKMServerInfo(
				_userManageInfoShowingPanel, "未获取到CKM服务器信息", true,
				_cslManager, _sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}
		
		_serverConInfo = super
				.getServerConInfo(_userManageInfoShowingPanel,
						"您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		if (_serverConInfo == null) {
			return;
		}
		
		_cUserListManager = _ckmServerInfo.getCUserListManager();
		if (_cUserListManager == null) {
			JOptionPane.showMessageDialog(GetRootWindow
					.getRootWindow(_userManageInfoShowingPanel),
					"获取CKM服务器用户列表管理对象为空。", "获取CKM服务器用户列表管理对象为空",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// The record is fetched from the cached user list manager by name. A CKMClientException is
		// reported with its error message, and the dialog is not opened.
		try {
			_cUserInfo = _cUserListManager.getCUserInfo(_sSelectedUserName);
		} catch (CKMClientException e) {
			JOptionPane.showMessageDialog(GetRootWindow
							.getRootWindow(_userManageInfoShowingPanel),
					"获取用户信息失败，错误信息："
							+ e.getErrorMessage(), "修改用户失败",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// This call is the mirror of addUser. It passes the fetched record, a null name list and
		// true as the final flag, which opens the dialog filled in for editing.
		CKMUserInfoDialogPanel.showDialog(_userManageInfoShowingPanel,
				"修改用户", true, _serverConInfo, _cUserInfo, null, true);
	}
	
	public void delUser(){
		UserManageInfoShowingPanel _userManageInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel()
				.getUserManageInfoShowingPanel();
		UserManageInfoShowingPanelModel _userManageInfoShowingPanelModel = _userManageInfoShowingPanel
				.getModel();
		String _sSelectedUserName = _userManageInfoShowingPanelModel
				.getSelectedUserName();
		
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		CUserListManager _cUserListManager = null;
		CUserInfo _cUserInfo = null;
		UserInfo _userInfo = null;
		
		// The checks match modifyUser's, but their messages speak of deleting.
		if (_sSelectedUserName == null || _sSelectedUserName.equals("")) {
			JOptionPane.showMessageDialog(GetRootWindow
					.getRootWindow(_userManageInfoShowingPanel),
					"请选择要删除的用户。", "请选择要删除的用户",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		_sSelectedCKMServerName = super.getSelectedCKMServerName(
				_userManageInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}
		
		_cslManager = super.getCKMServerListManager(
				_userManageInfoShowingPanel, "未获取到CKM服务器列表管理对象",
				true);
		if (_cslManager == null) {
			return;
		}
		
		_ckmServerInfo = super.getCKMServerInfo(
				_userManageInfoShowingPanel, "未获取到CKM服务器信息", true,
				_cslManager, _sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}
		
		_serverConInfo = super
				.getServerConInfo(_userManageInfoShowingPanel,
						"您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		if (_serverConInfo == null) {
			return;
		}
		
		_cUserListManager = _ckmServerInfo.getCUserListManager();
		if (_cUserListManager == null) {
			JOptionPane.showMessageDialog(GetRootWindow
					.getRootWindow(_userManageInfoShowingPanel),
					"获取CKM服务器用户列表管理对象为空。", "获取CKM服务器用户列表管理对象为空",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		try {
			_cUserInfo = _cUserListManager.getCUserInfo(_sSelectedUserName);
		} catch (CKMClientException e) {
			JOptionPane.showMessageDialog(GetRootWindow
							.getRootWindow(_userManageInfoShowingPanel),
					"获取用户信息失败，错误信息："
							+ e.getErrorMessage(), "删除用户失败",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// Only an explicit YES goes on. Choosing NO or closing the dialog, which returns
		// CLOSED_OPTION, cancels the delete with nothing sent.
		int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow
				.getRootWindow(_userManageInfoShowingPanel),
				"是否确定删除用户：" + _cUserInfo.getUserName() + "？",
				"是否确定删除用户", JOptionPane.YES_NO_OPTION);
		if (_iRetValue != JOptionPane.YES_OPTION) {
			return;
		} 
		
		// Every field of the client-side CUserInfo is copied into the SOAP UserInfo type that the
		// worker sends. This includes password, allowed IP, rights and public key.
		_userInfo = new UserInfo();
		_userInfo.setUserName(_cUserInfo.getUserName());
		_userInfo.setPassword(_cUserInfo.getPassword());
		_userInfo.setAllowedIp(_cUserInfo.getAllowedIp());
		_userInfo.setComment(_cUserInfo.getComment());
		_userInfo.setUserRight(_cUserInfo.getUserRight());
		_userInfo.setUserRightDesc(_cUserInfo
				.getUserRightDesc());
		_userInfo.setPublicKey(_cUserInfo.getPublicKey());
		// One ConnectionStatus, built with the configured server timeout, is shared by the
		// progress dialog, the worker and the monitor. This gives all three the same view of how
		// the request is going.
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils
				.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel
				.showDialog(GetRootWindow
						.getRootWindow(_userManageInfoShowingPanel),
						"正在删除用户信息", false, "正在删除用户信息...", true,
						_conStatus);
		// The root window is disabled so that the user cannot start other actions while the delete
		// is in progress. The method itself does not enable it again.
		GetRootWindow.getRootWindow(_userManageInfoShowingPanel)
				.setEnabled(false);
		UMDelUserThread _thread = new UMDelUserThread(_serverConInfo,
				_userInfo, _conStatus);
		UMDelUserMonitorThread _monitorThread = new UMDelUserMonitorThread(
				_conStatus, _thread, _progBarDialog);
		// The worker is started before its monitor, and both are started after the dialog and
		// status exist. The method then returns at once, so the delete finishes on these threads
		// and not inside delUser.
		_thread.start();
		_monitorThread.start();
	}

}
