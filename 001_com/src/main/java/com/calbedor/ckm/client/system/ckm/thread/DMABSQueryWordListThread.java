/*
 * Fetches one page of the summary dictionary's keyword list from the CKM server over SOAP on its
 * own thread. run calls queryWordList, which checks the connection info, updates the progress
 * label, builds a TrsCkmSoapClient and stores the ABSListWord result in absListDictWordResult for
 * the monitor to read. A failure becomes status -3 with errorMsg set, and success becomes 1.
 * Either result is written to the shared ConnectionStatus only while it still holds 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.ABS.ABSListDictWordResult;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 查询摘要词库关键词词条列表的线程
 */
public class DMABSQueryWordListThread extends Thread implements
		ProgBarDialogPanelMsgLabel {
	
	private ServerConInfo conInfo = null;
	
	/**
	 * Page number passed to ABSListWord.
	 */
	private int pageNo;
	
	/**
	 * Page size passed to ABSListWord.
	 */
	private int pageSize;
	
	/**
	 * Shared with the monitor, and used as the lock for the status checks in run and
	 * setMsgLabelValue.
	 */
	private ConnectionStatus status = null;
	
	/**
	 * Stays null until ABSListWord returns; the monitor reads it only after a successful run.
	 */
	private ABSListDictWordResult absListDictWordResult = null;
	
	private String errorMsg = null;

	public DMABSQueryWordListThread(ServerConInfo _conInfo, int _iPageNo,int _iPageSize,
			ConnectionStatus _status) {
		super();
		this.conInfo = _conInfo;
		this.pageNo = _iPageNo;
		this.pageSize = _iPageSize;
		this.status = _status;
	}
	
	/**
	 * Leaves every field at its default value; conInfo, pageNo and pageSize can be filled through
	 * the setters.
	 */
	public DMABSQueryWordListThread(){
		super();
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		int _iStatus = 1;
		try{
			this.queryWordList();
		}catch(CKMClientException _eCkmCe){
			errorMsg = _eCkmCe.getErrorMessage();
			_iStatus = -3;
		}
		
		// The check and the write happen under one lock, so a -1 or -2 already written by another
		// thread is kept instead of being overwritten with 1 or -3.
		synchronized(status){
			int _iTmpStatus = status.getStatus();
			if(_iTmpStatus == 0){
				status.setStatus(_iStatus);
			}
		}
	}
	
	private void queryWordList()throws CKMClientException{
		if(conInfo == null){
			throw new CKMClientException(-9999,"获取摘要词库关键词词条列表失败，CKM服务器连接信息为空。");
		}
		
		// Goes through setMsgLabelValue, so the label is left unchanged once the status is -1 or
		// -2.
		this.setMsgLabelValue("正在获取摘要词库关键词词条列表...");
		
		//Create SOAP Communication Object
		TrsCkmSoapClient _client = this.getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		//Call the method of CKM Service
		try{
			// pageSize is passed before pageNo, following the argument order of this call.
			absListDictWordResult = _client.ABSListWord("%", pageSize, pageNo, 0);
		}catch(CkmSoapException _eCkmSe){
			// SOAP errors are rewrapped with code -9999 so run maps them to status -3.
			throw new CKMClientException(-9999,"调用com.trs.ckm.soap.TrsCkmSoapClient.ABSListWord()获取摘要词库关键词词典词条列表失败，\n错误信息："+_eCkmSe.toString());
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

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int value) {
		this.pageNo = value;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int value) {
		this.pageSize = value;
	}

	public ABSListDictWordResult getAbsListDictWordResult() {
		return absListDictWordResult;
	}

	public void setAbsListDictWordResult(ABSListDictWordResult value) {
		this.absListDictWordResult = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
}
