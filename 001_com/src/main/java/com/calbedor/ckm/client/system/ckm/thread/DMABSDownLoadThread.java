/*
 * Downloads the summary dictionary from the CKM server over SOAP on its own thread and reports the
 * outcome through a ConnectionStatus shared with a monitor. run calls downLoad, which checks the
 * connection info and save path, builds a TrsCkmSoapClient and calls ABSDownLoadDict. Any
 * CKMClientException makes the result -3 with errorMsg set; otherwise the result is 1. The result
 * is written only while the status still holds 0, and setMsgLabelValue stops updating the progress
 * label once the status is -1 or -2.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 从CKM服务器下载摘要词库的线程
 */
public class DMABSDownLoadThread extends Thread implements
		ProgBarDialogPanelMsgLabel {

	private ServerConInfo conInfo = null;
	
	private String savePath = null;
	
	private String lDictName = null;
	
	/**
	 * Shared with the monitor, and used as the lock around every status check and write in this
	 * class.
	 */
	private ConnectionStatus status = null;
	
	/**
	 * Set only when run catches a failure; the monitor reads it to build its failure message.
	 */
	private String errorMsg = null;

	public DMABSDownLoadThread(ServerConInfo _conInfo, String _sSavePath,
			String _sLDictName, ConnectionStatus _status) {
		super();
		this.conInfo = _conInfo;
		this.savePath = _sSavePath;
		this.lDictName = _sLDictName;
		this.status = _status;
	}
	
	/**
	 * Leaves every field null; conInfo, savePath and lDictName can be filled through the setters.
	 */
	public DMABSDownLoadThread(){
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		int _iStatus = 1;
		try{
			this.downLoad();
		}catch(CKMClientException _eCkmCe){
			errorMsg = _eCkmCe.getErrorMessage();
			_iStatus = -3;
		}
		
		// The check and the write happen under one lock, so a -1 or -2 already written by another
		// thread is not replaced by this thread's result.
		synchronized(status){
			int _iTmpStatus = status.getStatus();
			if(_iTmpStatus == 0){
				status.setStatus(_iStatus);
			}
		}
	}

	private void downLoad() throws CKMClientException {
		if(conInfo == null){
			throw new CKMClientException(-9999,"下载摘要词库失败，CKM服务器连接信息为空。");
		}
		
		if(savePath == null){
			throw new CKMClientException(-9999,"下载摘要词库失败，下载的摘要词库保存路径为空。");
		}
		
		//Create SOAP Communication Object
		TrsCkmSoapClient _client = this.getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		//Call the method of CKM Service
		try{
			// SOAP errors are rewrapped as CKMClientException with code -9999, so the single catch
			// in run maps them to status -3.
			_client.ABSDownLoadDict(savePath, 0);
		}catch(CkmSoapException _eCkmSe){
			throw new CKMClientException(-9999,"调用com.trs.ckm.soap.TrsCkmSoapClient.ABSDownLoadDict()下载摘要词库失败，错误信息："+_eCkmSe.toString());
		}
	}
	
	private TrsCkmSoapClient getCkmSoapClient(String _sHost,String _sPort,String _sUser,String _sPassword){
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" +_sPort, _sUser,  _sPassword);
		
		return _client;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel#setMsgLabelValue(java.lang.String)
	 */
	public void setMsgLabelValue(String value) {
		// Only the status check is locked; the label text is set outside the lock.
		synchronized(status){
			int _iStatus = status.getStatus();
			if(_iStatus == -1 || _iStatus == -2){
				return;
			}
		}
			
		msgLabel.setText(value);	
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String value) {
		this.savePath = value;
	}

	public String getLDictName() {
		return lDictName;
	}

	public void setLDictName(String value) {
		this.lDictName = value;
	}
	

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
}
