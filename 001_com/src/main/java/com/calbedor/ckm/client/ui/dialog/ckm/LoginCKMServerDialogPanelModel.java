/*
 * Keeps the saved connection info of the server chosen in the login dialog and starts an
 * asynchronous login. A worker thread connects while a monitor thread, sharing the same
 * ConnectionStatus timeout, watches it and the progress dialog. getServerHConInfo returns null
 * until setCkmServerHConInfo has been called.
 */
package com.calbedor.ckm.client.ui.dialog.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.system.ckm.thread.ConCKMServerMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.ConCKMServerThread;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import javax.swing.JDialog;

/**
 * 登入CKM服务器对话框模型
 */
public class LoginCKMServerDialogPanelModel extends LoginServerDialogPanelModel {

	// 选中的CKM服务器的历史连接信息
	private ServerHConInfo ckmServerHConInfo = null;

	public void setCkmServerHConInfo(ServerHConInfo _ckmServerHConInfo) {
		this.ckmServerHConInfo = _ckmServerHConInfo;
	}

	@Override
	public ServerHConInfo getServerHConInfo() {
		return ckmServerHConInfo;
	}

	/**
	 * 连接选中的CKM服务器，成功后由监视线程显示CKM服务器信息并关闭登入对话框
	 */
	@Override
	public void doLogin(ServerConInfo _serverConInfo) {
		ConnectionStatus _timeOut = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(getLoginServerDialogPanel(), "登入CKM服务器", false,
				"正在登入CKM服务器...", true, _timeOut);
		// 锁定登入对话框，由监视线程恢复
		GetRootWindow.getRootWindow(getLoginServerDialogPanel()).setEnabled(false);
		ConCKMServerThread _thread = new ConCKMServerThread(_serverConInfo, _timeOut);
		ConCKMServerMonitorThread _monitorThread = new ConCKMServerMonitorThread(_timeOut, _thread, _progBarDialog);
		// The worker starts before its monitor, and both share _timeOut, which is also passed to
		// the progress dialog. doLogin returns at once without waiting for the connection.
		_thread.start();
		_monitorThread.start();
	}
}
