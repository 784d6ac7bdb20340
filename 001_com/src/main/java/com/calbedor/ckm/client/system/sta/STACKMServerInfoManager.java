/*
 * Runs the add, delete and modify actions for CKM server entries under the STA server currently
 * selected in the client. Each action first runs the same checks from the base class in order: the
 * selected STA name, the list manager, that server's info, then its connection info. The first
 * null ends the action, usually after a message. Delete and modify then take the CKM entry
 * selected in the info panel and look it up again, by host and port, on the STA server. Add and
 * modify end by opening the login dialog, while delete asks for confirmation and hands the work to
 * two threads.
 */
package com.calbedor.ckm.client.system.sta;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STAServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.system.sta.thread.DelCKMServerMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.DelCKMServerThread;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanel;
import com.calbedor.ckm.client.ui.dialog.sta.LoginSTACKMServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class STACKMServerInfoManager extends STADefaultManager
{

	public STACKMServerInfoManager()
	{
	}

	public void addCKMServerInfo()
	{
		// Locals start as null because each later step runs only when the lookup before it
		// returned non-null.
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		// 获取选择的服务器实例
		_sSelectedSTAServerName = super.getSelectedSTAServerName(SystemUtils
				.getClient(), "当前没有选择的STA服务器", true);
		// Passing true makes the base class show the message before null comes back, so this
		// return needs no message of its own.
		if (_sSelectedSTAServerName == null)
		{
			return;
		}
		// 获取服务器列表管理对象
		_sslManager = super.getSTAServerListManager(SystemUtils.getClient(),
				"未获取到STA服务器列表管理对象", true);
		if (_sslManager == null)
		{
			return;
		}
		// 获取选择的STA服务器信息，需要先登入才能进行下一步操作
		_staServerInfo = super.getSelectedSTAServerInfo(
				SystemUtils.getClient(), "未获取到STA服务器信息", true, _sslManager,
				_sSelectedSTAServerName);
		if (_staServerInfo == null)
		{
			return;
		}
		// 获取连接信息
		_serverConInfo = super.getServerConInfo(SystemUtils.getClient(),
				"您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
		// With both flags true, a missing connection shows the not-logged-in message and opens the
		// STA login dialog, but still yields null, so the user must start the add again after
		// logging in.
		if (_serverConInfo == null)
		{
			return;
		}
		// 弹出登入对话框，进行登入
		LoginSTACKMServerDialogPanelModel _loginCKMServerDialogPanelModel = 
			new LoginSTACKMServerDialogPanelModel();
		// The model is new and has no preset entry. The fifth argument is true here and false in
		// modifyCKMServerInfo, and that is the only difference between the two calls.
		LoginServerDialogPanel.showDialog(SystemUtils.getClient(), "添加CKM服务器",
				true, _loginCKMServerDialogPanelModel, true, false, true, false);
	}

	public void delCKMServerInfo()
	{
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		CThirdServerInfo _selectedCThirdServerInfo = null;
		// 获取选择的服务器实例
		_sSelectedSTAServerName = super.getSelectedSTAServerName(SystemUtils
				.getClient(), "当前没有选择的STA服务器", true);
		if (_sSelectedSTAServerName == null)
		{
			return;
		}
		// 获取服务器列表管理对象
		_sslManager = super.getSTAServerListManager(SystemUtils.getClient(),
				"未获取到STA服务器列表管理对象", true);
		if (_sslManager == null)
		{
			return;
		}
		// 获取选择的STA服务器信息，需要先登入才能进行下一步操作
		_staServerInfo = super.getSelectedSTAServerInfo(
				SystemUtils.getClient(), "未获取到STA服务器信息", true, _sslManager,
				_sSelectedSTAServerName);
		if (_staServerInfo == null)
		{
			return;
		}
		// 获取连接信息
		_serverConInfo = super.getServerConInfo(SystemUtils.getClient(),
				"您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
		if (_serverConInfo == null)
		{
			return;
		}
		// 获取CKM服务器信息
		_selectedCThirdServerInfo = this.getSelectedCThirdServerInfo();
		// Null means no CKM row is selected in the panel, and the helper has already told the
		// user.
		if (_selectedCThirdServerInfo == null)
		{
			return;
		}
		// Replaces the panel's row with the entry held by the STA server's CKM list, matched by
		// host and port. A failed lookup or a missing match ends the action.
		_selectedCThirdServerInfo = this.getCThirdServerInfo(_staServerInfo, 
				_selectedCThirdServerInfo);
		if (_selectedCThirdServerInfo == null)
		{
			return;
		}
		// 弹出确认对话框
		int _iRetValue = JOptionPane.showConfirmDialog(
				SystemUtils.getClient(), "是否确定删除CKM服务器信息：\n地址="
						+ _selectedCThirdServerInfo.getHost() + "\n端口="
						+ _selectedCThirdServerInfo.getPort(),
				"删除CKM服务器信息", JOptionPane.YES_NO_OPTION);
		// Any answer other than yes, including closing the dialog, cancels the delete.
		if (_iRetValue != JOptionPane.YES_OPTION)
		{
			return;
		}
		// 执行删除操作
		// 创建连接状态对象
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils
				.getSystemParam().getConServerOutTime());
		// 创建进度条对话框对象
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils
				.getClient(), "正在删除CKM服务器信息", false, "正在删除CKM服务器信息...",
				true, _conStatus);
		// 禁止客户端执行其他操作
		SystemUtils.getClient().setEnabled(false);
		// 创建删除CKM服务器信息线程
		DelCKMServerThread _delCKMServerThread = 
			new DelCKMServerThread(_serverConInfo,
				_selectedCThirdServerInfo, _conStatus);
		// 创建监控删除CKM服务器信息执行线程
		DelCKMServerMonitorThread _monitorThread = 
			new DelCKMServerMonitorThread(_conStatus,
				_delCKMServerThread, _progBarDialog);
		// 启动两个线程
		_delCKMServerThread.start();
		// The delete thread, the monitor thread and the progress dialog all share one
		// ConnectionStatus, built from the configured server timeout. The client window was
		// disabled before either thread started, and nothing in this method enables it again.
		_monitorThread.start();
	}

	public void modifyCKMServerInfo()
	{
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		// 获取选择的服务器实例
		_sSelectedSTAServerName = super.getSelectedSTAServerName(SystemUtils
				.getClient(), "当前没有选择的STA服务器", true);
		if (_sSelectedSTAServerName == null)
		{
			return;
		}
		// 获取服务器列表管理对象
		_sslManager = super.getSTAServerListManager(SystemUtils.getClient(),
				"未获取到STA服务器列表管理对象", true);
		if (_sslManager == null)
		{
			return;
		}
		// 获取选择的STA服务器信息，需要先登入才能进行下一步操作
		_staServerInfo = super.getSelectedSTAServerInfo(
				SystemUtils.getClient(), "未获取到STA服务器信息", true, _sslManager,
				_sSelectedSTAServerName);
		if (_staServerInfo == null)
		{
			return;
		}
		// 获取连接信息
		_serverConInfo = super.getServerConInfo(SystemUtils.getClient(),
				"您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
		if (_serverConInfo == null)
		{
			return;
		}
		// 获取CKM服务器信息
		CThirdServerInfo _selectedCThirdServerInfo = 
			this.getSelectedCThirdServerInfo();
		if (_selectedCThirdServerInfo == null)
		{
			return;
		}
		_selectedCThirdServerInfo = this.getCThirdServerInfo(_staServerInfo, 
				_selectedCThirdServerInfo);
		if (_selectedCThirdServerInfo == null)
		{
			return;
		}
		// 弹出更改对话框，进行更改
		LoginSTACKMServerDialogPanelModel _loginCKMServerDialogPanelModel = 
			new LoginSTACKMServerDialogPanelModel();
		// Unlike the add action, the model gets the looked-up entry before the dialog opens.
		_loginCKMServerDialogPanelModel.setCThirdServerInfo(
				_selectedCThirdServerInfo);
		LoginServerDialogPanel.showDialog(SystemUtils.getClient(), "修改CKM服务器",
				true, _loginCKMServerDialogPanelModel, false, false, true, false);
	}

	private CThirdServerInfo getSelectedCThirdServerInfo()
	{
		CThirdServerInfo _selectedCThirdServerInfo = 
			SystemUtils.getClient().getInfoShowingPanel()
			.getSTACKMServerInfoShowingPanel().getModel()
			.getSelectedCKMServerInfo();
		// Shows a prompt when nothing is selected but still returns null, which each caller treats
		// as the signal to stop.
		if (_selectedCThirdServerInfo == null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择CKM服务器。",
					"请选择CKM服务器", JOptionPane.INFORMATION_MESSAGE);
		}
		return _selectedCThirdServerInfo;
	}

	private CThirdServerInfo getCThirdServerInfo(STAServerInfo _staServerInfo, 
			CThirdServerInfo _cthirdServerInfo)
	{
		CThirdServerInfo _retValue = null;
		// Null inputs return null without any message.
		if (_staServerInfo == null || _cthirdServerInfo == null)
		{
			return _retValue;
		}
		try
		{
			// A null result from the lookup is also returned with no message, so callers stop
			// silently in that case.
			_retValue = _staServerInfo.getStaCKMSLManager().getCKMServerInfo(
					_cthirdServerInfo.getHost(), _cthirdServerInfo.getPort());
		}
		catch (CKMClientException e)
		{
			// The error dialog shows the exception's code and message, and the method then returns
			// null like the other failure paths.
			JOptionPane.showMessageDialog(SystemUtils.getClient(), 
					"获取CKM服务器信息失败，错误号：" + e.getCode()
							+ "，错误信息：" + e.getErrorMessage(),
					"获取CKM服务器信息失败", JOptionPane.INFORMATION_MESSAGE);
			return _retValue;
		}
		return _retValue;
	}
}
