/*
 * Waits for the add-user worker to finish, then acts on the final value in the shared
 * ConnectionStatus. A value of -1 reports a timeout, -3 shows the worker's error, and -2 just
 * closes the progress dialog. Any other value records the new user locally before closing the
 * dialog. On success, the worker's UserInfo becomes a CUserInfo that is added to the selected
 * server's user list manager and to the user-management panel's model. The dialog is closed on the
 * Swing event thread, which re-enables the owner window and, only after success, hides it unless
 * it is the main client window.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CUserInfo;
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
 * 连接监视线程类。
 */
public class UMAddUserMonitorThread extends MonitorTimeOutThread
{
	/** 当为true时，在进度条窗口隐藏时也隐藏其owner（主窗口除外）。*/
	private boolean hideProgBarDialogOwner = true;
	
	/** 进度条窗口 */
	private JDialog progBarDialog;

	/** 连接线程对象 */
	private UMAddUserThread umAddUserThread;
	
	/**
	 * 构造函数。
	 * @param _conStatus       状态对象
	 * @param _umAddUserThread 添加用户线程
	 * @param _progBarDialog   进度条窗口
	 */
	public UMAddUserMonitorThread(ConnectionStatus _conStatus, UMAddUserThread _umAddUserThread, JDialog _progBarDialog)
	{
		super(_conStatus);
		this.umAddUserThread = _umAddUserThread;
		this.progBarDialog   = _progBarDialog;
	}

	protected void monitor()
	{
		super.monitor();
		// Runs after the inherited monitor returns, so the status read in monitorOver is the final
		// one.
		monitorOver();
	}
	
	/**
	 * 连接线程检测方法。
	 */
	private void monitorOver()
	{
		int _iState = conStatus.getStatus();
		if(_iState == -2)
		{
			// Clearing the flag keeps the owner window visible whenever the add did not succeed.
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
		}
		else if(_iState == -1)
		{
			// The owner is read before the queued task sets progBarDialog to null.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
			JOptionPane.showMessageDialog(
				_owner,
				"添加用户超时，超时时间：" + conStatus.getMaxTime(),
				"添加用户",
				JOptionPane.INFORMATION_MESSAGE);
		}
		else if(_iState == -3)
		{
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
			JOptionPane.showMessageDialog(
				_owner,
				"添加用户失败：" + umAddUserThread.getErrorMsg(),
				"添加用户失败",
				JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			// addSuccess runs before the dialog is hidden; the flag stays true, so the owner is
			// hidden afterwards.
			addSuccess();
			hideProgBarDialog();
		}
	}

	/**
	 * 连接成功。
	 */
	private void addSuccess()
	{
		//将添加的用户加入到用户列表中
		
		//字段说明：
		//UserName        用户名
		//Password        密码
		//UserRight       用户权限
		//UserRightDesc   用户权限描述
		//AllowedIp       允许访问的IP地址
		//Comment         备注
		//PublicKey       用户公钥

		//UserInfo，设置属性：UserName，Password，UserRight，UserRightDesc，AllowedIp，Comment，PublicKey
		UserInfo _userInfo = umAddUserThread.getUserInfo();
		// Copies seven fields from the UserInfo held by the worker into the local user object.
		CUserInfo _cUserInfo = new CUserInfo(
				_userInfo.getUserName(),
				_userInfo.getPassword(),
				_userInfo.getUserRight(),
				_userInfo.getUserRightDesc(),
				_userInfo.getAllowedIp(),
				_userInfo.getComment(),
				_userInfo.getPublicKey());
		//获取用户列表面板的模型，用于显示添加的用户信息
		UserManageInfoShowingPanel _userManageInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getUserManageInfoShowingPanel();
		UserManageInfoShowingPanelModel _userManageInfoShowingPanelModel = _userManageInfoShowingPanel.getModel();
		
		//将用户信息添加到用户列表管理对象中
		String _sSelectedCKMServerName = null;
		//CKM服务器列表对象管理对象
		CKMServerListManager _cslManager = null;
		//CKM服务器信息
		CKMServerInfo _ckmServerInfo = null;
		//用户列表管理对象
		CUserListManager _cUserListManager = null;
		//获取当前的CKM服务器名称
		_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		
		// Each failed lookup logs an error and returns before either list is changed, so in these
		// cases the manager and the panel both stay as they were.
		if(_sSelectedCKMServerName == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("用户列表中添加添加的用户信息失败，获取当前的CKM服务器名称为空。");
			return;
		}	
		
		//获取CKM服务器列表管理对象
		_cslManager = SystemUtils.getCslManager();
		if(_cslManager == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("用户列表中添加添加的用户信息失败，获取CKM服务器列表管理对象为空。");
			return;
		}	
		
		try
		{
			//获取CKM服务器信息
			_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
		}
		catch(CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("用户列表中添加添加的用户信息失败，获取CKM服务器信息失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
		
		// A null server info leaves the manager null, and the check below then logs and returns.
		if(_ckmServerInfo != null)
		{
			//获取用户列表管理对象
			_cUserListManager = _ckmServerInfo.getCUserListManager();
		}
		
		//检查用户列表对象对象
		if(_cUserListManager == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("用户列表中添加添加的用户信息失败，获取用户列表管理对象为空。");
			return;
		}
		
		//向用户列表对象管理对象中添加用户信息
		try
		{
			// A failure here is only logged; the user is still added to the panel model below, so
			// the panel can show a user that the manager lacks.
			_cUserListManager.addCUserInfo(_cUserInfo);
		}
		catch(CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("用户列表中添加添加的用户信息失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		
		//将用户信息对象添加到显示面板中
		try
		{
			// Also only logged on failure, since the add on the server side has already succeeded
			// by this point.
			_userManageInfoShowingPanelModel.addUserInfo(_cUserInfo);
		}
		catch(CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加添加的用户信息显示失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
	}

	/**
	 * 隐藏进度条窗口
	 */
	private void hideProgBarDialog()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				Window _owner = progBarDialog.getOwner();
				if(_owner != null)
				{
					_owner.setEnabled(true);
					// The flag is true only after a successful add, because every failure branch
					// clears it before queuing this task.
					if(hideProgBarDialogOwner)
					{
						//父窗口不是主窗口时，隐藏父窗口。
						if(_owner != SystemUtils.getClient())
						{
							_owner.setVisible(false);
						}
					}
				}
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				// Dropping the reference after dispose leaves no part of the dialog held by this
				// monitor.
				progBarDialog = null;
			}
		});
	}
}
