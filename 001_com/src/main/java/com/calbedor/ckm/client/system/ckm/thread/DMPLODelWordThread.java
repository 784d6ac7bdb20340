/*
 * Deletes a word on the CKM server over SOAP in a background thread. run() validates the input,
 * then calls queryWord and delWord in order, with a progress message before each step. Any failure
 * is raised as a CKMClientException and recorded in errorMsg. The result code goes into a
 * ConnectionStatus shared with a monitor thread, which then reads getWord, getRetValue and
 * getErrorMsg.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 删除词条线程。
 */
public class DMPLODelWordThread extends Thread implements ProgBarDialogPanelMsgLabel {
	
	/**
	 * 服务器连接信息。
	 */
	private ServerConInfo conInfo;
	
	/**
	 * 要删除的词条。
	 */
	private String word;
	
	/**
	 * 线程状态。
	 */
	private ConnectionStatus status;
	
	/**
	 * 返回值。
	 */
	private int retValue;
	
	/**
	 * 错误信息，null表示成功，非null表示发生异常时的错误信息。
	 */
	private String errorMsg;
	
	/**
	 * Creates a new DMPLODelWordThread object.
	 */
	public DMPLODelWordThread() {
		super();
	}
	
	public DMPLODelWordThread(ServerConInfo _conInfo,String _sWord,ConnectionStatus _status) {
		super();
		this.conInfo = _conInfo;
		this.word = _sWord;
		this.status = _status;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Status 1 means success and -3 means a caught CKMClientException. It is stored only if
		// the status is still 0, so an earlier timeout (-1) or cancel (-2) wins.
		int _iStatus = 1; // 成功
		try {
			queryAndDelWord();
		} catch (CKMClientException e) {
			errorMsg = e.getErrorMessage();
			_iStatus = -3; // 发生异常
		}
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			// 只有状态尚未被超时或取消改变时才设置结果状态
			if(_iTmpStatus == 0){
				status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * 删除词条
	 */
	private void queryAndDelWord() throws CKMClientException {
		// This validation fails before any server call and reaches the monitor as status -3.
		if (conInfo == null) {
			throw new CKMClientException(-9999, "删除词条失败，CKM服务器连接信息为空。");
		}
		if ((word == null) || (word.equals(""))) {
			throw new CKMClientException(-9999, "删除词条失败，删除的词条不能为空。");
		}
		// The word is queried first, so a word that is already gone is reported with the query's
		// return code and no delete call is made.
		setMsgLabelValue("正在查询词条是否存在...");
		queryWord();
		setMsgLabelValue("正在删除词条...");
		delWord();
	}
	
	/**
	 * 查询要删除的词条是否存在
	 * @throws CKMClientException
	 */
	private void queryWord()throws CKMClientException{
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		int _iRetValue = -1;
		try {
			_iRetValue = _client.PLOQueryWord(word,0);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PLOQueryWord()查询要删除的词条是否已存在失败，错误信息：" + e.toString());
		}
		// Any negative query result is treated as the word being absent, and that value goes into
		// the error text.
		if (_iRetValue < 0) {
			throw new CKMClientException(-9999,
					"要删除的词条已不存在，查询要删除的词条是否已存在返回值：" + _iRetValue);
		}
	}
	
	/**
	 * 删除索引词条。
	 */
	private void delWord() throws CKMClientException {
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		// retValue stays -1 if the SOAP call throws. A negative return is kept and raised as an
		// error.
		retValue = -1;
		try {
			retValue = _client.PLODelWord(word,0);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PLODelWord()删除词条失败，错误信息：" + e.toString());
		}
		if (retValue < 0) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PLODelWord()删除词条失败，返回值：" + retValue + "。");
		}
	}
	
	/**
	 * 获得CKM SOAP客户端实例。
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	/* (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel#setMsgLabelValue(java.lang.String)
	 */
	public void setMsgLabelValue(String value) {
		// Messages are dropped once the status is -1 or -2. The label text is set outside the
		// lock.
		synchronized (status){
			int _iStatus = status.getStatus();
			// 已超时或已取消时不再更新提示信息
			if((_iStatus==-1) || (_iStatus==-2))
				return;
		}
		msgLabel.setText(value);
	}

	/**
	 * @return the conInfo
	 */
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	/**
	 * @param value the conInfo to set
	 */
	public void setConInfo(ServerConInfo value) {
		this.conInfo=value;
	}

	/**
	 * @return the word
	 */
	public String getWord() {
		return word;
	}

	/**
	 * @param value the word to set
	 */
	public void setWord(String value) {
		this.word=value;
	}

	/**
	 * @return the retValue
	 */
	public int getRetValue() {
		// The monitor reads this on success and passes it to delWordResult.
		return retValue;
	}

	/**
	 * @param value the retValue to set
	 */
	public void setRetValue(int value) {
		this.retValue=value;
	}
	
	/**
	 * @return the errorMsg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * @param value the errorMsg to set
	 */
	public void setErrorMsg(String value) {
		this.errorMsg=value;
	}
	
}
