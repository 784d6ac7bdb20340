/*
 * Login-dialog model that connects to an STA server to fetch its task list. doLogin opens a
 * progress dialog, disables the login window and starts a connect thread together with a monitor
 * thread that shares the same ConnectionStatus. The monitor thread is given this model, and its
 * setters are where the fetched task list and the connection info are stored for the caller to
 * read afterwards.
 */
package com.calbedor.ckm.client.ui.dialog.stam.t;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.system.stam.thread.ConForGetTransMonitorThread;
import com.calbedor.ckm.client.system.stam.thread.ConForGetTransThread;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import javax.swing.JDialog;

/**
 * 连接STA服务器，获取任务列表对话框模型。连接成功且有任务时，监视线程设置任务列表和连接信息，并关闭登入对话框。
 */
public class ConForGetTransDialogPanelModel extends LoginServerDialogPanelModel {

	/** 获取到的任务列表 */
	private CTransInfo[] cTransInfoList = null;

	/** 获取任务列表所用的连接信息 */
	private ServerConInfo conInfo = null;

	public ConForGetTransDialogPanelModel() {
	}

	/**
	 * 连接STA服务器，获取任务列表
	 */
	@Override
	public void doLogin(ServerConInfo _serverConInfo) {
		// The connection timeout comes from the system parameters and is held in the
		// ConnectionStatus that both threads share.
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		// The progress dialog is non-modal so this method can go on to start the threads. It
		// receives the same status object.
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(getLoginServerDialogPanel(), "正在获取任务列表", false,
				"正在连接STA服务器，获取任务列表...", true, _conStatus);
		// The whole window containing the login panel is disabled, so no second request can be
		// started while this one runs.
		GetRootWindow.getRootWindow(getLoginServerDialogPanel()).setEnabled(false);
		ConForGetTransThread _thread = new ConForGetTransThread(_serverConInfo, _conStatus);
		// The monitor gets the worker thread, the progress dialog and this model, so it can follow
		// the work and store its results here.
		ConForGetTransMonitorThread _monitorThread = new ConForGetTransMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * Stays null until the monitor thread stores the fetched list.
	 */
	public CTransInfo[] getCTransInfoList() {
		return cTransInfoList;
	}

	public void setCTransInfoList(CTransInfo[] value) {
		this.cTransInfoList = value;
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}
}
