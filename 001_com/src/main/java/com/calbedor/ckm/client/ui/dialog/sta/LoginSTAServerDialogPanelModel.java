/*
 * Logs into the STA server selected in the client. doLogin shows a progress dialog and disables
 * the dialog's root window. It then starts a connecting thread and a monitor thread that share one
 * ConnectionStatus. The history connection info set by the caller is returned by
 * getServerHConInfo.
 */
package com.calbedor.ckm.client.ui.dialog.sta;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.system.sta.thread.ConSTAServerMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.ConSTAServerThread;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import javax.swing.JDialog;

/**
 * 登入STA服务器对话框模型
 */
public class LoginSTAServerDialogPanelModel extends LoginServerDialogPanelModel {

	// 选中的STA服务器的历史连接信息
	private ServerHConInfo staServerHConInfo = null;

	public void setStaServerHConInfo(ServerHConInfo _staServerHConInfo) {
		this.staServerHConInfo = _staServerHConInfo;
	}

	@Override
	public ServerHConInfo getServerHConInfo() {
		// Null until setStaServerHConInfo is called.
		return staServerHConInfo;
	}

	/**
	 * 连接选中的STA服务器，成功后由监视线程显示STA服务器信息并关闭登入对话框
	 */
	@Override
	public void doLogin(ServerConInfo _serverConInfo) {
		// Uses the system connection timeout; the same object drives the progress dialog, the
		// worker and the monitor.
		ConnectionStatus _timeOut = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(getLoginServerDialogPanel(), "登入STA服务器", false,
				"正在登入STA服务器...", true, _timeOut);
		// 锁定登入对话框，由监视线程恢复
		GetRootWindow.getRootWindow(getLoginServerDialogPanel()).setEnabled(false);
		// The worker gets the entered connection info plus the name of the currently selected STA
		// server.
		ConSTAServerThread _conSTAServerThread = new ConSTAServerThread(_serverConInfo,
				SystemUtils.getSelectedSTAServerName(), _timeOut);
		ConSTAServerMonitorThread _monitorThread = new ConSTAServerMonitorThread(_timeOut, _conSTAServerThread,
				_progBarDialog);
		_conSTAServerThread.start();
		_monitorThread.start();
	}
}
