/*
 * Adds one word to a named PY dictionary on a CKM server from a background thread, reporting
 * through a ConnectionStatus shared with DMPYAddWordMonitorThread. run() calls
 * queryAndGetWordInfo, which validates the inputs and checks with PySearch whether the word
 * exists. Only after that check does it insert the word with PyInsertWord. Each step builds its
 * own SOAP client from conInfo. A duplicate, a SOAP failure or a non-zero insert result raises
 * CKMClientException, which run turns into errorMsg and status -3. Otherwise status 1 is written,
 * but only while the status is still 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

//往拼音词库中添加词条的后台线程
public class DMPYAddWordThread extends Thread implements ProgBarDialogPanelMsgLabel {
	//CKM服务器连接信息类对象
	private ServerConInfo conInfo;
	//要添加的词库名称
	private String dictName;
	//要添加的词条
	private String word;
	//连接状态对象
	private ConnectionStatus status;
	//添加词条的返回值
	private int retValue;
	//错误信息
	private String errorMsg;
	
	public DMPYAddWordThread(){}
	public DMPYAddWordThread(ServerConInfo _conInfo, String _sDictName, String _sWord,
			ConnectionStatus _status){
		conInfo = _conInfo;
		dictName = _sDictName;
		word = _sWord;
		status = _status;
	}
	
	public void run(){
		// Starts as 1 and becomes -3 only if queryAndGetWordInfo throws.
		int _iStatus = 1;
		try {
			queryAndGetWordInfo();
		} catch (CKMClientException e) {
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		// The check and the set happen under one lock, so a timeout (-1) or close (-2) recorded
		// elsewhere is never replaced by this result.
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0) {
				status.setStatus(_iStatus);
			}
		}
	}

	private void queryAndGetWordInfo() throws CKMClientException {
		if (conInfo == null) {
			throw new CKMClientException(-9999, "添加词条失败，CKM服务器连接信息为空。");
		}
		// Empty strings are rejected as well as null, unlike the PLO upload thread, which checks
		// only for null.
		if (dictName == null || dictName.equals("")) {
			throw new CKMClientException(-9999, "添加词条失败，词库名称为空。");
		}
		if (word == null || word.equals("")) {
			throw new CKMClientException(-9999, "添加词条失败，添加的词条为空。");
		}
		setMsgLabelValue("正在查询词条是否已存在...");
		// The search runs first so that a word already found by PySearch stops the add before
		// PyInsertWord is ever called.
		queryWord();
		setMsgLabelValue("正在添加词条信息...");
		addWord();
	}
	
	
	//查询词条是否已存在
	private void queryWord() throws CKMClientException {
		//构造CKM接口Soap客户端
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
				conInfo.getPort(), 
				conInfo.getUser(),
				conInfo.getPassword());
		String[] _retValue = null;
		try {
			_retValue = _client.PySearch(word, dictName, 0);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PySearch()查询要添加的词条是否已存在失败，错误信息：" + e.toString());
		}
		// A null or empty result means the word is new. Only an exact String.equals match counts,
		// so it is case-sensitive; for example, a search for "ab" returning ["abc","ab"] throws on
		// the second entry.
		if (_retValue != null && _retValue.length > 0) {
			for (int i = 0; i < _retValue.length; i++ ) {
				if (_retValue[i].equals(word)) {
					throw new CKMClientException(-9999, "要添加词条已存在。");
				}
			}
		}
	}
	
	//添加词条
	private void addWord() throws CKMClientException {
		//构造CKM接口Soap客户端
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
				conInfo.getPort(), 
				conInfo.getUser(),
				conInfo.getPassword());
		// If PyInsertWord throws, retValue stays -1 instead of keeping its default 0.
		retValue = -1;
		try {
			retValue = _client.PyInsertWord(dictName, word, 0);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PyInsertWord()添加的词条失败，错误信息：" + e.toString());
		}
		// Any non-zero return counts as failure. The value goes into the message and also stays in
		// retValue for getRetValue.
		if (retValue != 0) {
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PyInsertWord()添加的词条失败，返回值：" + retValue);
		}
	}

	//构造CKM接口Soap客户端
	private TrsCkmSoapClient getCkmSoapClient(String _sHost,
			String _sPort, String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":"
				+ _sPort, _sUser, _sPassword);
		return _client;
	}
	public void setMsgLabelValue(String value) {
		// A late progress message is dropped once the status is -1 or -2; the lock is released
		// before the label is set.
		synchronized (status) {
			int _iStatus = status.getStatus();
			//如果已经是超时或者已经关闭状态
			if (_iStatus == -1
				|| _iStatus == -2) {
				return;
			}
		}
		msgLabel.setText(value);
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}
	public void setConInfo(ServerConInfo value) {
		conInfo = value;
	}
	public String getWord() {
		return word;
	}
	public void setWord(String value) {
		word = value;
	}
	public int getRetValue() {
		return retValue;
	}
	public void setRetValue(int value) {
		retValue = value;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String value) {
		errorMsg = value;
	}
}
