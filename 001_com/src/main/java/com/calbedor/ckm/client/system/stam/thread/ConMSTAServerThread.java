/*
 * Connection test for an STA server: it asks the server for its third-server list with the stored
 * credentials and discards the answer, so only whether the call throws matters. The outcome goes
 * into the shared ConnectionStatus as 1 or -3, written only while the status is still 0, and the
 * error text is kept for ConMSTAServerMonitorThread.
 */
package com.calbedor.ckm.client.system.stam.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.sta.GetSTAServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;

/**
 * Description: 测试连接STA服务器
 *
 */
public class ConMSTAServerThread extends Thread implements ProgBarDialogPanelMsgLabel{
	private ServerConInfo conInfo = null;
	private ConnectionStatus conStatus = null;
	private String errorMsg = null;
	
	public ConMSTAServerThread(ServerConInfo _conInfo, ConnectionStatus _conStatus) {
		this.conInfo = _conInfo;
		this.conStatus = _conStatus;
	}
	
	public void run() {
		int _iStatus = 1;
		try {
			this.connect();
		}
		catch(CKMClientException _ex) {
			this.errorMsg = _ex.getErrorMessage();
			_iStatus = -3;
		} 
		
		// The lock on conStatus keeps the check for 0 and the write together, so an earlier
		// timeout or cancel is not overwritten.
		synchronized (this.conStatus) {
			int _iTmpStatus = this.conStatus.getStatus();
			if(_iTmpStatus == 0) { //未超时
				this.conStatus.setStatus(_iStatus);
				if(_iStatus == 1) {
					
					this.setMsgLabelValue("正在布置界面信息显示...");
				}
			}
		}
	}

	/**
	 * @throws CKMClientException
	 */
	private void connect() throws CKMClientException {
		String _sHost = this.conInfo.getHost();
		String _sPort = this.conInfo.getPort();
		String _sUser = this.conInfo.getUser();
		String _sPassword = this.conInfo.getPassword();
		
		this.setMsgLabelValue("正在连接STA服务器...");
		// The returned list is not kept; a CKMClientException here is what marks the test as
		// failed.
		GetSTAServerInfo.getCThirdServerInfoList(_sHost, _sPort, _sUser, _sPassword);
	}
	
	public void setMsgLabelValue(String value) {
		// Progress text is dropped once the status is -1 or -2, so a timed-out or cancelled test
		// stops updating the label.
		synchronized (this.conStatus) {
			int _iStatus = this.conStatus.getStatus();
			if(_iStatus == -1 || 
					_iStatus == -2) //超时或被取消
				return;
		}
		
		this.msgLabel.setText(value);
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

}
