/*
 * Runs one paged request for a phrase dictionary's related phrase groups on its own thread, and
 * leaves the outcome in fields for another thread to read. run() checks the connection info and
 * dictionary name, updates the progress label, builds a SOAP client and calls DyListGroup. The
 * returned array goes into dyGroupList; a failure text goes into errorMsg instead. The outcome is
 * reported through the shared ConnectionStatus: this thread moves it from 0 to 1 or -3 and leaves
 * any other value alone, and the same object gates label updates.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.DyGroup;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class DMDYQueryGroupListThread extends Thread implements ProgBarDialogPanelMsgLabel{

	private ServerConInfo conInfo;
	private String dictName;
	private int pageNo;
	private int pageSize;
	/**
	 * Shared with other threads; every read and write here locks on this object, so it must be
	 * non-null, since synchronizing on null throws NullPointerException.
	 */
	private ConnectionStatus status;
	// Result.
	private DyGroup[] dyGroupList;
	/**
	 * Set only when run() catches a CKMClientException; stays null on success.
	 */
	private String errorMsg;
	public DMDYQueryGroupListThread(){
		super();
	}
	public DMDYQueryGroupListThread(ServerConInfo _conInfo, String _sDictName, 
			int _iPageNo, int _iPageSize, ConnectionStatus _status){
		super();
		conInfo = _conInfo;
		dictName = _sDictName;
		pageNo = _iPageNo;
		pageSize = _iPageSize;
		status = _status;
	}

	
	public void run(){
		// Starts as success (1) and drops to -3 only if the query throws; only CKMClientException
		// is caught, so any other exception ends the thread without writing status.
		int _iStatus = 1;		
		try{
			queryGroupList();
		}catch(CKMClientException e){
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		// Writes the outcome only while the status is still 0, so a value another thread stored
		// first, such as -1 or -2, is kept rather than overwritten.
		synchronized(status){
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0){
				status.setStatus(_iStatus);
			}
		}		
	}
	
	/**
	 * Fails with code -9999 on a null connection or a null or empty dictionary name before any
	 * network work, so a bad request never shows the progress text.
	 */
	private void queryGroupList() throws CKMClientException{
		// Check Connection Info.
		if (this.conInfo == null){
			throw new CKMClientException(-9999, "获取短语词库相关短语组列表失败，CKM服务器连接信息为空。");
		}
		// Check dictionary name.
		if (this.dictName == null || this.dictName.equals("")){
			throw new CKMClientException(-9999, "获取短语词库相关短语组列表失败，词库名称为空。");
		}		
		this.setMsgLabelValue("正在获取短语词库相关短语组列表...");		
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		try{
			// Page size comes before page number here, the reverse of the constructor's order; the
			// second argument is always "%" and the last always 0.
			this.dyGroupList = _client.DyListGroup(dictName, "%", this.pageSize, this.pageNo, 0);
		}catch(CkmSoapException e){
			// Wraps the SOAP failure so run() sees one exception type and turns it into status -3
			// with this text.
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
			// Only the status read is locked; a caller arriving after the status became -1 or -2
			// returns here and leaves the label untouched.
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
	 * Null until a query succeeds, so callers should read it only after the status has moved off
	 * 0.
	 */
	public DyGroup[] getDyGroupList() {
		return dyGroupList;
	}

	public void setDyGroupList(DyGroup[] dyGroupList) {
		this.dyGroupList = dyGroupList;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
