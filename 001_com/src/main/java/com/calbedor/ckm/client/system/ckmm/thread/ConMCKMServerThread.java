/*
 * Runs one connection test to a CKM server on its own thread by asking for the server version, and
 * reports the result through a ConnectionStatus shared with the monitor thread. Success becomes
 * status 1, and a CKMClientException becomes -3 with its message kept for getErrorMsg.
 */
package com.calbedor.ckm.client.system.ckmm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;

public class ConMCKMServerThread extends Thread implements ProgBarDialogPanelMsgLabel{
	private ServerConInfo conInfo = null;
	private ConnectionStatus conStatus = null;
	private String errorMsg = null;
	
	public ConMCKMServerThread(ServerConInfo _conInfo, ConnectionStatus _conStatus) {
		conInfo = _conInfo;
		conStatus = _conStatus;
	}
	
	@Override
	public void run() {
		int _iStatus = 1;
		try {
			connect();
		}
		catch (CKMClientException e) {
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		// The result is written only if the status is still 0, so a status set first by someone
		// else, such as a timeout, is kept and this late result is dropped.
		synchronized(conStatus) {
			int _iTmpStatus = conStatus.getStatus();
			if(_iTmpStatus == 0) {
				conStatus.setStatus(_iStatus);
				if(_iStatus == 1) {
					setMsgLabelValue("正在布置界面信息显示...");
				}
			}
		}
	}
	
	private void connect() throws CKMClientException {
		String _sHost = conInfo.getHost();
		String _sPort = conInfo.getPort();
		String _sUser = conInfo.getUser();
		String _sPassword = conInfo.getPassword();
		setMsgLabelValue("正在连接CKM服务器...");
		GetCKMServerInfo.getServerVersion(_sHost, _sPort, _sUser, _sPassword);
	}

	@Override
	public void setMsgLabelValue(String value) {
		synchronized(conStatus) {
			int _iStatus = conStatus.getStatus();
			if(_iStatus == -1
					|| _iStatus == -2) {
				return;
			}
		}
		msgLabel.setText(value);
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
