/*
 * Runs one paged word-list query against the CKM SOAP service on its own thread and keeps the
 * outcome for a monitor to read. run() calls queryWordList() and turns any CKMClientException into
 * errorMsg and status -3. It writes 1 or -3 into the shared ConnectionStatus only while that
 * status is still 0, so a timeout (-1) or cancel (-2) set elsewhere is kept. Progress text goes to
 * msgLabel, which this class does not declare and gets from ProgBarDialogPanelMsgLabel; the text
 * is skipped once a timeout or cancel has been recorded.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.PLO.PLOListDictWordResult;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class DMPLOQueryWordListThread extends Thread implements ProgBarDialogPanelMsgLabel {
	private ServerConInfo conInfo;
	private int pageNo, pageSize;
	private ConnectionStatus status;
	
	/**
	 * This stays null until a query succeeds. It also stays null when the run failed or was never
	 * started.
	 */
	private PLOListDictWordResult ploListDictWordResult;
	private String errorMsg;//错误信息
	
	public DMPLOQueryWordListThread() {
		
	}
	
	//构造方法
	public DMPLOQueryWordListThread(ServerConInfo _conInfo, int _iPageNo, int _iPageSize, ConnectionStatus _status) {
		this.conInfo = _conInfo;
		this.pageNo = _iPageNo;
		this.pageSize = _iPageSize;
		
		this.status = _status;
	}
	
	//执行线程
	public void run() {
		int _iStatus = 1;//1：查询词条列表成功；-3：查询词条列表失败
		
		try {
			this.queryWordList();
		} catch (CKMClientException _ex) {
			this.errorMsg = _ex.getErrorMessage();
			_iStatus = -3;
		}
		
		//设置执行结果，若结果为-1（超时）或者-2（用户取消），则不修改，否则将状态修改为_iStatus所保存的值
		synchronized (this.status) {
			int _iTmpStatus = this.status.getStatus();
			
			if (_iTmpStatus == 0) {
				this.status.setStatus(_iStatus);
			}
		}
	}
	
	//查询词条列表，获取词条列表
	private void queryWordList() throws CKMClientException {
		//服务器连接信息为空，则抛出异常
		if (this.conInfo == null) {
			throw new CKMClientException(-9999, "查询词条列表失败，CKM服务器连接信息为空。");
		}
		
		this.setMsgLabelValue("正在查询词条列表...");
		TrsCkmSoapClient _client = this.getCkmSoapClient(this.conInfo.getHost(), this.conInfo.getPort(), this.conInfo.getUser(), this.conInfo.getPassword());
		try {
			// The service takes the page size before the page number, which is the reverse of the
			// constructor's order.
			this.ploListDictWordResult = _client.PLOListDictWord("%", this.pageSize, this.pageNo);
		} catch (CkmSoapException _ex) {
			// Wrapping the error in CKMClientException with code -9999 lets run() handle every
			// query failure through one catch.
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.PLOListDictWord()查询词条列表失败，\n错误信息：" + _ex.toString());
		}
	}
	
	//构造通信类
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		// The URL has only the scheme, host and port, and a new client is built on each call.
		String _sSoapUrl = "http://" + _sHost + ":" + _sPort; 
		
		TrsCkmSoapClient _client = new TrsCkmSoapClient(_sSoapUrl, _sUser, _sPassword);
		return _client;
	}
	
	//设置进度条面板的标签内容
	public void setMsgLabelValue(String value) {
		//若状态为超时或用户取消，则不再设置标签内容
		synchronized (this.status) {
			int _iStatus = this.status.getStatus();
			
			if (_iStatus == -1 || _iStatus == -2) {
				return;
			}
		}
		
		this.msgLabel.setText(value);
	}
	
	/***************
	 * get和set
	 ***************/
	
	public ServerConInfo getConInfo() {
		return this.conInfo;
	}
	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}
	
	public int getPageNo() {
		return this.pageNo;
	}
	public void setPageNo(int value) {
		this.pageNo = value;
	}
	
	public int getPageSize() {
		return this.pageSize;
	}
	public void setPageSize(int value) {
		this.pageSize = value;
	}
	
	public PLOListDictWordResult getPloListDictWordResult() {
		return this.ploListDictWordResult;
	}
	public void setPloListDictWordResult(PLOListDictWordResult value) {
		this.ploListDictWordResult = value;
	}
	
	/**
	 * This is null after a successful run and is set only when run() caught a CKMClientException.
	 */
	public String getErrorMsg() {
		return this.errorMsg;
	}
	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
}
