/*
 * Fetches one page of entries from a named phrase dictionary on its own thread, for
 * DMDYQueryWordListMonitorThread to show. run() checks the connection info and dictionary name and
 * updates the progress label. It then calls DyListWord through a freshly built SOAP client and
 * stores the DyListWordResult, or stores an error text when the query fails. Completion goes
 * through the shared ConnectionStatus, moved from 0 to 1 or -3 under its lock. The same object
 * stops label updates once it reads -1 or -2.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.DyListWordResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class DMDYQueryWordListThread extends Thread implements ProgBarDialogPanelMsgLabel{

	private ServerConInfo conInfo;
	private String dictName;
	private int pageNo;
	private int pageSize;
	/**
	 * Shared with the monitor; every access here synchronizes on it, so it must not be null.
	 */
	private ConnectionStatus status;
	// Result.
	private DyListWordResult dyListWordResult;
	/**
	 * Filled only by a failed run() and shown by the monitor when the status is -3.
	 */
	private String errorMsg;
	public DMDYQueryWordListThread(){
		super();
	}
	public DMDYQueryWordListThread(ServerConInfo _conInfo, String _sDictName, 
			int _iPageNo, int _iPageSize, ConnectionStatus _status){
		super();
		conInfo = _conInfo;
		dictName = _sDictName;
		pageNo = _iPageNo;
		pageSize = _iPageSize;
		status = _status;
	}

	
	public void run(){
		// Defaults to 1 and becomes -3 only on a caught CKMClientException; other exceptions end
		// the thread without a status write.
		int _iStatus = 1;		
		try{
			queryWordList();
		}catch(CKMClientException e){
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		// Changes the status only from 0, so whichever thread sets it first decides the outcome.
		synchronized(status){
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0){
				status.setStatus(_iStatus);
			}
		}		
	}
	
	/**
	 * Missing connection info or a null or empty dictionary name ends the request with code -9999
	 * before the label is touched or the server is called.
	 */
	private void queryWordList() throws CKMClientException{
		// Check Connection Info.
		if (this.conInfo == null){
			throw new CKMClientException(-9999, "获取短语词库词条列表失败，CKM服务器连接信息为空。");
		}
		// Check dictionary name.
		if (this.dictName == null || this.dictName.equals("")){
			throw new CKMClientException(-9999, "获取短语词库词条列表失败，词库名称为空。");
		}		
		this.setMsgLabelValue("正在获取短语词库词条列表...");		
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		try{
			// Page size is passed before page number, unlike the constructor; the pattern is
			// always "%" and the last argument always 0, so only the dictionary and paging vary.
			this.dyListWordResult = _client.DyListWord(dictName, "%", this.pageSize, this.pageNo, 0);
		}catch(CkmSoapException e){
			// Converts the SOAP exception into the client exception that run() maps to status -3.
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.ABSUpLoadDict()查询短语词库相似短语列表失败，错误信息："+e.toString());
		}
	}
	private TrsCkmSoapClient getCkmSoapClient(String _sHost,String _sPort, String _sUser, String _sPassword){
		String _sURL = "http://" + _sHost + ":" + _sPort;
		TrsCkmSoapClient _client = new TrsCkmSoapClient(_sURL, _sUser, _sPassword);
		return _client;
	}
	/**
	 * 通过读取ProgBarDialogPanelMsgLabel类型的消息提示标签，监视程序是否超时。
	 * 如果标签状态是-1，则程序已超时，后续的处理任务应中止。
	 * @see com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel#setMsgLabelValue(java.lang.String)
	 */
	public void setMsgLabelValue(String value) {		
		// 如果请求处理已经超时，则不允许此方法被调用。
		synchronized(this.status){
			// Once the status reads -1 or -2 the method returns before changing the label; the
			// lock is released before setText runs.
			int _iStatus = status.getStatus();
			if (_iStatus == -1 || _iStatus == -2){
				return;
			}
		}		
		this.msgLabel.setText(value);
	}
		
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public void setConInfo(ServerConInfo conInfo) {
		this.conInfo = conInfo;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}
	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * Null until DyListWord succeeds; the monitor clears its table and lists this value on the
	 * success path.
	 */
	public DyListWordResult getDyListWordResult() {
		return dyListWordResult;
	}
	public void setDyListWordResult(DyListWordResult dyListWordResult) {
		this.dyListWordResult = dyListWordResult;
	}
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
