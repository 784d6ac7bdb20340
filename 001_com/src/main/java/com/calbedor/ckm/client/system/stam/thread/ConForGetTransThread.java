/*
 * Background worker that logs in to an STA server with the host, port, user and password from
 * ServerConInfo, fetches its task list and records the outcome in the shared ConnectionStatus for
 * the monitor thread. It writes 1 on success or -3 on a CKMClientException, but only while the
 * status is still 0, so a -1 or -2 written first is never overwritten. The list and error text
 * stay in fields for the monitor to read after the status changes.
 */
package com.calbedor.ckm.client.system.stam.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.sta.GetSTAServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;

public class ConForGetTransThread extends Thread implements ProgBarDialogPanelMsgLabel{
	private ServerConInfo conInfo = null;
	private ConnectionStatus conStatus = null;
	private CTransInfo[] cTransInfoList;
	private String errorMsg = null;
	
	public ConForGetTransThread(ServerConInfo _conInfo, ConnectionStatus _conStatus) {
		this.conInfo = _conInfo;
		this.conStatus = _conStatus;
	}
	
	public void run() {
		int _iStatus = 1;
		try {
			//连接STA服务器，获取任务列表
			this.connect();
		}
		catch(CKMClientException _ex) {
			this.errorMsg = _ex.getErrorMessage();
			_iStatus = -3;
		} 
		
		// Locking on conStatus makes the check-then-set atomic against other writers of the
		// status; the nested setMsgLabelValue call takes the same lock again, which Java's
		// reentrant monitors allow.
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
		
		this.setMsgLabelValue("正在连接STA服务器，获取任务列表...");
		this.cTransInfoList = GetSTAServerInfo.getCTransInfoList(_sHost, _sPort, _sUser, _sPassword, null);
	}
	
	public void setMsgLabelValue(String value) {
		synchronized (this.conStatus) {
			int _iStatus = this.conStatus.getStatus();
			// Progress text is dropped once the status is -1 or -2, so a timed-out or cancelled
			// fetch stops changing the label.
			if(_iStatus == -1 || 
					_iStatus == -2) //超时或被取消
				return;
		}
		
		this.msgLabel.setText(value);
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}
	
	public CTransInfo[] getCTransInfoList() {
		return this.cTransInfoList;
	}

	public void setCTransInfoList(CTransInfo[] value) {
		this.cTransInfoList = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}

}
