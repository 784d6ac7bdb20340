/*
 * Adds or edits a CKM server entry held by the STA server currently selected in the client.
 * doLogin reads the selected STA server and requires it to be logged in. It then builds and
 * verifies a CThirdServerInfo from the dialog input and starts either an add or a modify worker
 * with its monitor thread. Whether cthirdServerInfo was set picks the branch, and it also picks
 * the progress and error titles.
 */
package com.calbedor.ckm.client.ui.dialog.sta;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.system.sta.thread.AddCKMServerMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.AddCKMServerThread;
import com.calbedor.ckm.client.system.sta.thread.ModifyCKMServerMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.ModifyCKMServerThread;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * 添加/修改STA服务器中配置的CKM服务器信息的对话框模型。
 * 设置了要修改的CKM服务器信息时为修改，否则为添加。
 */
public class LoginSTACKMServerDialogPanelModel extends LoginServerDialogPanelModel {

	// 要修改的CKM服务器信息，添加时为null
	private CThirdServerInfo cthirdServerInfo = null;

	/**
	 * Must be set before doLogin to switch to modify mode; leaving or setting it null means add.
	 */
	public void setCThirdServerInfo(CThirdServerInfo _cthirdServerInfo) {
		this.cthirdServerInfo = _cthirdServerInfo;
	}

	@Override
	public ServerConInfo getOldConInfo() {
		if (cthirdServerInfo == null) {
			return null;
		}
		// Builds a new ServerConInfo from the stored host, port, user and password; null in add
		// mode.
		return new ServerConInfo(cthirdServerInfo.getHost(), cthirdServerInfo.getPort(), cthirdServerInfo.getUser(),
				cthirdServerInfo.getPasswd());
	}

	/**
	 * 将输入的CKM服务器信息添加到（或修改到）选中的STA服务器
	 */
	@Override
	public void doLogin(ServerConInfo _serverConInfo) {
		//1、获取选中的STA服务器的连接信息
		STAServerInfo _staServerInfo = null;
		try {
			// A lookup failure is reported and ends the attempt before any thread starts.
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(SystemUtils.getSelectedSTAServerName());
		} catch (CKMClientException e) {
			showMsg("获取STA服务器信息失败，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
		ServerConInfo _staConInfo = _staServerInfo.getConInfo();
		// A state of 0 or missing connection info counts as not logged in, so no request is sent.
		if (_staServerInfo.getState() == 0 || _staConInfo == null) {
			showMsg("您尚未登入STA服务器，请先登入");
			return;
		}

		//2、创建CKM服务器信息并校验
		CThirdServerInfo _newCThirdServerInfo = new CThirdServerInfo(_serverConInfo.getHost(),
				_serverConInfo.getPort(), _serverConInfo.getUser(), _serverConInfo.getPassword());
		try {
			// verify checks the entered values first. Only when adding, the host and port must not
			// already be in the STA server's CKM list; modify mode skips that check.
			_newCThirdServerInfo.verify();
			// 添加时，该CKM服务器不能已存在于列表
			if (cthirdServerInfo == null && _staServerInfo.getStaCKMSLManager().containCKMServerInfo(
					_newCThirdServerInfo.getHost(), _newCThirdServerInfo.getPort())) {
				showMsg("要添加的CKM服务器信息已存在于列表。" + _newCThirdServerInfo.getHost() + ":"
						+ _newCThirdServerInfo.getPort());
				return;
			}
		} catch (CKMClientException e) {
			showMsg(e.getErrorMessage());
			return;
		}
		// Computed by STAUtils from the new entry and the STA server's host, only after
		// verification has passed.
		_newCThirdServerInfo.setRelHost(STAUtils.getRelHost(_newCThirdServerInfo, _staConInfo.getHost()));

		//3、启动添加/修改线程及监视线程
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		// The timeout object above uses the system connection timeout and is shared by the
		// progress dialog, the worker and the monitor.
		String _sTitle = (cthirdServerInfo == null) ? "正在添加CKM服务器信息" : "正在修改CKM服务器信息";
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(getLoginServerDialogPanel(), _sTitle, false,
				_sTitle + "...", true, _conStatus);
		// 锁定对话框，由监视线程恢复
		GetRootWindow.getRootWindow(getLoginServerDialogPanel()).setEnabled(false);
		// Each branch starts the worker before its monitor. Both get the STA connection info, the
		// new entry and the shared status.
		if (cthirdServerInfo == null) {
			AddCKMServerThread _thread = new AddCKMServerThread(_staConInfo, _newCThirdServerInfo, _conStatus);
			AddCKMServerMonitorThread _monitorThread = new AddCKMServerMonitorThread(_conStatus, _thread,
					_progBarDialog);
			_thread.start();
			_monitorThread.start();
		} else {
			ModifyCKMServerThread _thread = new ModifyCKMServerThread(_staConInfo, _newCThirdServerInfo, _conStatus);
			ModifyCKMServerMonitorThread _monitorThread = new ModifyCKMServerMonitorThread(_conStatus, _thread,
					_progBarDialog);
			_thread.start();
			_monitorThread.start();
		}
	}

	private void showMsg(String _sMsg) {
		String _sTitle = (cthirdServerInfo == null) ? "添加CKM服务器信息失败" : "修改CKM服务器信息失败";
		JOptionPane.showMessageDialog(getLoginServerDialogPanel(), _sMsg, _sTitle, JOptionPane.INFORMATION_MESSAGE);
	}
}
