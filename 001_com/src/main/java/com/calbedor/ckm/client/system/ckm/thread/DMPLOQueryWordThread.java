/*
 * Checks on its own thread whether one word exists in the CKM dictionary and, if it does, fetches
 * that word's entry, keeping the results for a monitor. run() writes 1 or -3 into the shared
 * ConnectionStatus only while it is still 0, which keeps a timeout or cancel set elsewhere. A word
 * that does not exist still ends with status 1, wordExist false and a null ploDictWord. A failed
 * SOAP call, an empty answer or a fetched entry that does not match gives -3 and an errorMsg.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.PLO.PLODictWord;
import com.calbedor.ckm.PLO.PLOListDictWordResult;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class DMPLOQueryWordThread extends Thread implements ProgBarDialogPanelMsgLabel {
	private ServerConInfo conInfo;
	private String word;
	private ConnectionStatus status;
	
	/**
	 * This holds the value returned by PLOQueryWord. A negative value means the word is absent,
	 * while zero or more means it is present. getWordInfo reuses it as the page number.
	 */
	private int retValue;
	private boolean wordExist;
	private PLODictWord ploDictWord;
	private String errorMsg;//错误信息
	
	public DMPLOQueryWordThread() {
		
	}
	
	//构造方法
	public DMPLOQueryWordThread(ServerConInfo _conInfo, String _sWord, ConnectionStatus _status) {
		this.conInfo = _conInfo;
		this.word = _sWord;
		this.status = _status;
	}
	
	//执行线程
	public void run() {
		int _iStatus = 1;//1：查询词条成功；-3：查询词条失败
		
		try {
			this.queryAndGetWordInfo();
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
	
	//执行查询并获取词条信息
	private void queryAndGetWordInfo() throws CKMClientException {
		//服务器连接信息为空，则抛出异常
		if (this.conInfo == null) {
			throw new CKMClientException(-9999, "查询词条失败，CKM服务器连接信息为空。");
		}
		//词条为空，则抛出异常
		if (this.word == null || this.word.equals("")) {
			throw new CKMClientException(-9999, "查询词条失败，查询的词条为空。");
		}
		
		//1.查询词条是否已存在
		this.setMsgLabelValue("正在查询词条是否已存在...");
		// This sets retValue and wordExist, and wordExist decides whether the second SOAP call is
		// made at all.
		this.queryWord();
		
		//2.若词条存在，则获取词条信息
		if (this.wordExist == true) {//词条存在，获取词条信息
			this.setMsgLabelValue("正在查询词条信息...");
			this.getWordInfo();
		}
	}
	
	//查询词条是否已存在，并保存返回值
	private void queryWord() throws CKMClientException {
		TrsCkmSoapClient _client = this.getCkmSoapClient(this.conInfo.getHost(), this.conInfo.getPort(), this.conInfo.getUser(), this.conInfo.getPassword());
		try {
			this.retValue = _client.PLOQueryWord(this.word, 0);
		} catch (CkmSoapException _ex) {
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.PLOQueryWord()查询词条是否已存在失败，错误信息：" + _ex.toString());
		}
		if (this.retValue < 0) {//词条不存在
			this.wordExist = false;
		} else {//词条存在
			this.wordExist = true;
		} 
	}
	
	//获取词条信息
	private void getWordInfo() throws CKMClientException {
		TrsCkmSoapClient _client = this.getCkmSoapClient(this.conInfo.getHost(), this.conInfo.getPort(), this.conInfo.getUser(), this.conInfo.getPassword());
		PLOListDictWordResult _ploListDictWordResult = null;
		
		//调用SOAP方法获取词条信息
		try {
			// With a page size of 1, the page number retValue selects a single entry. For example,
			// retValue 7 asks for page 7, which holds one word.
			_ploListDictWordResult = _client.PLOListDictWord(this.word, 1, this.retValue);
		} catch (CkmSoapException _ex) {
			throw new CKMClientException(-9999, "查询词条已存在（返回值：" + this.retValue + "），调用com.trs.ckm.soap.TrsCkmSoapClient.PLOListDictWord()查询词条信息失败，错误信息：" + _ex.toString());
		}
		// A null result, an empty list, or a first entry whose word differs from the query all
		// throw. So ploDictWord is set only for an exact match.
		if (_ploListDictWordResult == null) {
			throw new CKMClientException(-9999, "查询词条已存在（返回值：" + this.retValue + "），获取词条信息失败，查询词条信息返回结果为空（词条可能被删除）。");
		}
		if (_ploListDictWordResult.getWordlist() == null || _ploListDictWordResult.getWordlist().length == 0) {
			throw new CKMClientException(-9999, "查询词条已存在（返回值：" + this.retValue + "），获取词条信息失败，查询词条信息返回结果为空（词条可能被删除）。");
		}
		if (_ploListDictWordResult.getWordlist()[0].getword().equals(this.word) == false) {
			throw new CKMClientException(-9999, "查询词条已存在（返回值：" + this.retValue + "），获取词条信息失败，查询到的词条信息与待查询的词条不一致（词条可能被删除或索引发生改变）。");
		}
		
		//保存词条信息
		this.ploDictWord = _ploListDictWordResult.getWordlist()[0];
	}
	
	//构造通信类
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		// Each SOAP step builds its own client, so queryWord and getWordInfo use separate
		// instances.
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
	
	public String getWord() {
		return this.word;
	}
	public void setWord(String value) {
		this.word = value;
	}
	
	public int getRetValue() {
		return this.retValue;
	}
	public void setRetValue(int value) {
		this.retValue = value;
	}
	
	public boolean isWordExist() {
		return this.wordExist;
	}
	public void setWordExist(boolean value) {
		this.wordExist = value;
	}
	
	/**
	 * This is null unless the word exists and its fetched entry matched the query.
	 */
	public PLODictWord getPLODictWord() {
		return this.ploDictWord;
	}
	public void setPLODictWord(PLODictWord value) {
		this.ploDictWord = value;
	}

	public String getErrorMsg() {
		return this.errorMsg;
	}
	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
	
}
