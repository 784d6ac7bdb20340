/*
 * Runs the inherited monitor() for a delete-user operation, then acts on the final
 * ConnectionStatus value. -2 only closes the progress dialog. -1 closes it and shows a timeout
 * message with the status's max time. -3 closes it and shows the worker thread's error message.
 * Any other value counts as success. On success, the deleted user is removed both from the user
 * list manager of the currently selected CKM server and from the user management panel model,
 * before the dialog is closed. The dialog is hidden on the Swing event thread, which re-enables
 * its owner window and then disposes it.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CUserListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.UserManageInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.UserManageInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.UserInfo;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 删除用户监视线程
 *
 */
public class UMDelUserMonitorThread extends MonitorTimeOutThread {

	/**
	 * 进度框
	 */
	private JDialog progBarDialog;
	
	/**
	 * 执行用户管理操作（删除用户）线程
	 */
	private UMDelUserThread umDelUserThread;

	/**
	 * 构造函数
	 * @param _conStatus
	 */
	public UMDelUserMonitorThread(ConnectionStatus _conStatus,UMDelUserThread _umDelUserThread,JDialog _progBarDialog) {
		super(_conStatus);
		this.umDelUserThread = _umDelUserThread;
		this.progBarDialog = _progBarDialog;
	}
	
	/* (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	protected void monitor() {
		// monitorOver runs only after the inherited monitor() has returned, so it sees the status
		// as it stands at that point.
		super.monitor();
		
		this.monitorOver();
	}
	/**
	 * 监视完成
	 */
	private void monitorOver() {
		// Values other than -1, -2 and -3 all fall to the success branch; for example, the
		// worker's 1 ends there.
		int _iState = this.conStatus.getStatus();
		if(_iState == -2) {
			//取消
			this.hideProgBarDialog();
		}else if(_iState == -1){
			//超时
			Window _owner = this.progBarDialog.getOwner();
			this.hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,
					"删除用户超时，超时时间："+this.conStatus.getMaxTime(),"删除用户",JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3) {
			//失败
			Window _owner = this.progBarDialog.getOwner();
			this.hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,
					"删除用户失败："+this.umDelUserThread.getErrorMsg(),"删除用户失败",JOptionPane.INFORMATION_MESSAGE);	
		}else{
			//成功
			this.delSuccess();
			this.hideProgBarDialog();
		}
	}
	/**
	 * 删除成功
	 */
	private void delSuccess() {
		// The user name from this object is the key for both removals below.
		UserInfo _userInfo = this.umDelUserThread.getUserInfo();
		
		//显示信息面板
		UserManageInfoShowingPanel _userManageInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getUserManageInfoShowingPanel();
		UserManageInfoShowingPanelModel _userManageInfoShowingPanelModel = _userManageInfoShowingPanel.getModel();
		
		String _sSelectedCKMServerName = null;
		
		CKMServerListManager _cslManager = null;//CKM服务器列表管理对象
		CKMServerInfo _ckmServerInfo = null;
		
		CUserListManager _cUserListManager = null;
		
		/**
		 * 获取当前的CKM服务器名称
		 */
		_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		// Each lookup that yields null logs and returns, which leaves both the list and the panel
		// unchanged.
		if(_sSelectedCKMServerName == null) {
			LoggerSLF4j.LoggerSLF4j.error("用户列表中删除被删除的用户信息失败，获取当前的CKM服务器名称为空。");
			return;
		}
		
		/**
		 * 获取CKM服务列表和管理对象
		 */
		_cslManager = SystemUtils.getCslManager();
		if(_cslManager == null) {
			LoggerSLF4j.LoggerSLF4j.error("用户列表中删除被删除的用户信息失败，获取CKM服务器列表管理对象为空。");	
			return;
		}
		
		/**
		 * 获取CKM服务器信息
		 */
		try {
			_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
		}catch(CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(
					"用户列表中删除被删除的用户信息失败，获取CKM服务器信息失败。"+
					"错误号："+e.getCode()+
					"，错误信息："+e.getErrorMessage());	
			return;
		}
		
		// A null server info leaves the manager null, which is then caught by the next check.
		if(_ckmServerInfo != null) {
			_cUserListManager = _ckmServerInfo.getCUserListManager();
		}
		
		if(_cUserListManager == null) {
			LoggerSLF4j.LoggerSLF4j.error("用户列表中删除被删除的用户信息失败，获取用户列表管理对象为空。");	
			return;
		}
		
		try {
			// The list removal and the panel removal are independent: if this one fails, it is
			// logged and the panel removal is still attempted.
			_cUserListManager.delCUserInfo(_userInfo.getUserName());
		}catch(CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(
					"用户列表中删除被删除的用户信息失败。"+
					"错误号："+e.getCode()+
					"，错误信息："+e.getErrorMessage());
		}
		
		try{
			_userManageInfoShowingPanelModel.removeUserInfo(_userInfo.getUserName());
		}catch(CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(
					"删除被删除的用户信息显示失败。"+
					"错误号："+e.getCode()+
					"，错误信息："+e.getErrorMessage());
		}
	}
	
	/**
	 * 隐藏进度框
	 */
	private void hideProgBarDialog() {
		// The work is posted to the event dispatch thread, so the Swing components are changed
		// there and not on this monitor thread.
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run() {
				Window _owner = UMDelUserMonitorThread.this.progBarDialog.getOwner();
				if(_owner != null) {
					// The owner is re-enabled so it accepts input again once the dialog is gone.
					_owner.setEnabled(true);
				}
				
				UMDelUserMonitorThread.this.progBarDialog.setVisible(false);
				UMDelUserMonitorThread.this.progBarDialog.dispose();
				// The field is cleared after disposal, so this object no longer refers to the
				// closed dialog.
				UMDelUserMonitorThread.this.progBarDialog = null;
			}});
	}
}
