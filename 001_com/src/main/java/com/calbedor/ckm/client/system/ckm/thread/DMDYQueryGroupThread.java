/*
 * Queries, on its own thread, the related phrase groups for a single word in a named phrase
 * dictionary. It leaves the answer in groupWordList for DMDYQueryGroupMonitorThread to read. run()
 * checks the connection info, dictionary name and word, updates the progress label, and calls
 * DySearch over a new SOAP client. It then records either the result or an error text. The shared
 * ConnectionStatus carries the outcome: this thread changes it from 0 to 1 on success or to -3 on
 * failure, and leaves any other value alone.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class DMDYQueryGroupThread extends Thread implements ProgBarDialogPanelMsgLabel {
	private ServerConInfo conInfo;
	private String dictName;
	private String word;
	/**
	 * Locked around every read and write in this class, so it must be non-null; synchronizing on
	 * null throws NullPointerException.
	 */
	private ConnectionStatus status;
	// Result.
	private String[] groupWordList;
	/**
	 * Holds the wrapped error text only after a failed run; null otherwise.
	 */
	private String errorMsg;

	public DMDYQueryGroupThread(){
		super();
	}
	public DMDYQueryGroupThread(ServerConInfo _conInfo, String _sDictName, 
			String _sWord, ConnectionStatus _status){
		super();
		this.conInfo = _conInfo;
		this.dictName = _sDictName;
		this.word = _sWord;
		this.status = _status;
	}

	
	public void run(){
		// Assumes success and switches to -3 only when queryWord throws a CKMClientException;
		// other exceptions escape and leave the status unchanged.
		int _iStatus = 1;		
		try{
			queryWord();
		}catch(CKMClientException e){
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		// First writer wins: the outcome is stored only if the status is still 0, so an earlier -1
		// or -2 survives.
		synchronized(status){
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0){
				status.setStatus(_iStatus);
			}
		}		
	}
	
	/**
	 * Rejects a null connection, or a null or empty dictionary name or word, with code -9999
	 * before contacting the server.
	 */
	private void queryWord() throws CKMClientException{
		// Check Connection Info.
		if (this.conInfo == null){
			throw new CKMClientException(-9999, "查询短语词库相关短语组失败，CKM服务器连接信息为空。");
		}
		// Check dictionary name.
		if (this.dictName == null || this.dictName.equals("")){
			throw new CKMClientException(-9999, "查询短语词库相关短语组失败，词库名称为空。");
		}
		// Check the word to query.
		if (this.word == null || this.word.equals("")){
			throw new CKMClientException(-9999, "查询短语词库相关短语组失败，查询的核心词条为空。");
		}		
		this.setMsgLabelValue("正在查询短语词库相关短语组...");		
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		try{
			// Unlike the list calls, the word comes first and the dictionary name second; the last
			// argument is always 1.
			this.groupWordList = _client.DySearch(word, this.dictName, 1);
		}catch(CkmSoapException e){
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.DySearch()查询要短语相关短语组是否已存在失败，错误信息："+e.toString());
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
			// A status of -1 or -2 means the request is already over, so the label keeps whatever
			// it shows; the lock covers only this read.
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

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
	/**
	 * Null until DySearch returns; the monitor reads it together with getWord() on its success
	 * path.
	 */
	public String[] getGroupWordList() {
		return groupWordList;
	}
	public void setGroupWordList(String[] groupWordList) {
		this.groupWordList = groupWordList;
	}
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
