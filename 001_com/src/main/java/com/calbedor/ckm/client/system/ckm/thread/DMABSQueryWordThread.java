/*
 * Runs one dictionary-keyword lookup against the CKM server on a worker thread and leaves the
 * outcome in fields exposed by getters. run calls queryWord, which checks conInfo and word,
 * updates the progress label, builds a SOAP client from conInfo and stores the ABSQueryWord result
 * in retValue and wordExist. The result, 1 on success or -3 with errorMsg set, is written into the
 * shared ConnectionStatus only while that status is still 0, so a state already set by another
 * thread is kept.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 判断摘要词库关键词词条是否存在的线程。
 * 
 */
public class DMABSQueryWordThread extends Thread implements
		ProgBarDialogPanelMsgLabel {
	/**
	 * CKM服务器连接信息对象。
	 */
	private ServerConInfo conInfo;
	/**
	 * 要查询的摘要词库关键词词条。
	 */
	private String word;
	/**
	 * 查询的状态。
	 */
	private ConnectionStatus status;
	/**
	 * 查询的返回值，com.calbedor.ckm.soap.TrsCkmSoapClient.ABSQueryWord()的返回值。
	 */
	private int retValue;
	/**
	 * 最后要查询的是否存在。
	 */
	private boolean wordExist;
	/**
	 * 查询失败时的错误描述信息。
	 */
	private String errorMsg;

	/**
	 * 默认的构造函数。
	 */
	public DMABSQueryWordThread() {
	}

	/**
	 * 有参构造函数。
	 * 
	 * @param _conInfo
	 *            要连接的CKM服务器信息。
	 * @param _sWord
	 *            要查询的摘要词库关键词词条。
	 * @param _status
	 *            查询的状态。
	 */
	public DMABSQueryWordThread(ServerConInfo _conInfo, String _sWord,
			ConnectionStatus _status) {
		// status must be non-null because run and setMsgLabelValue lock on it before every read or
		// write of its state.
		conInfo = _conInfo;
		word = _sWord;
		status = _status;
	}

	/**
	 * 在CKM服务器上查询摘要词库关键词词条的线程启动函数。
	 */
	@Override
	public void run() {
		// 1：没有错误，-3查询失败。
		int _iStatus = 1;
		// Every CKMClientException from validation or the SOAP call becomes status -3. Its message
		// is kept in errorMsg, which getErrorMsg returns.
		try {
			queryWord();
		} catch (CKMClientException _e) {
			_iStatus = -3;
			errorMsg = _e.getErrorMessage();
		}
		// Only a status still at 0 is overwritten. If another thread has already set a nonzero
		// state, this thread's result is dropped. Doing the check and the set under one lock stops
		// another writer from slipping in between them.
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0) {
				status.setStatus(_iStatus);
			}
		}
	}

	/**
	 * 在CKM服务器上查询摘要词库关键词词条。
	 * 
	 * @throws CKMClientException
	 */
	private void queryWord() throws CKMClientException {
		// Validation failures use the same code -9999 as a failed SOAP call, so only the message
		// text tells them apart.
		if (conInfo == null) {
			throw new CKMClientException(-9999,
					"\u67e5\u8be2\u6458\u8981\u8bcd\u5e93\u5173\u952e\u8bcd\u8bcd\u6761\u5931\u8d25\uff0cCKM\u670d\u52a1\u5668\u8fde\u63a5\u4fe1\u606f\u4e3a\u7a7a\u3002");
		}
		// Both null and "" are rejected; a word made only of spaces passes this check and is sent
		// to the server.
		if (word == null || word.equals("")) {
			throw new CKMClientException(-9999,
					"\u67e5\u8be2\u6458\u8981\u8bcd\u5e93\u5173\u952e\u8bcd\u8bcd\u6761\u5931\u8d25\uff0c\u67e5\u8be2\u7684\u8bcd\u6761\u4e3a\u7a7a\u3002");
		}
		setMsgLabelValue("\u6b63\u5728\u67e5\u8be2\u6458\u8981\u8bcd\u5e93\u5173\u952e\u8bcd\u8bcd\u6761...");
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo
				.getPort(), conInfo.getUser(), conInfo.getPassword());
		// retValue is reset before the call, so if ABSQueryWord throws, the field holds -1 rather
		// than a value from an earlier run.
		retValue = -1;
		try {
			retValue = _client.ABSQueryWord(word, 0);
		} catch (CkmSoapException _e) {
			throw new CKMClientException(-9999,
					"\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.ABSQueryWord()\u67e5\u8be2\u6458\u8981\u8bcd\u5e93\u5173\u952e\u8bcd\u8bcd\u6761\u5931\u8d25\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"
							+ _e.toString());
		}
		// Any nonnegative result counts as present: 0 or 5 sets wordExist true, and -1 sets it
		// false. If the call threw, this step is skipped and wordExist keeps its previous value.
		if (retValue >= 0) {
			wordExist = true;
		} else {
			wordExist = false;
		}
	}

	/**
	 * 获取TrsCkmSoapClient的实例。
	 * 
	 * @param _sHost
	 *            要连接的CKM服务器的IP地址或者域名。
	 * @param _sPort
	 *            要连接的CKM服务器的端口号。
	 * @param _sUser
	 *            要连接的CKM服务器的用户名。
	 * @param _sPassword
	 *            要连接的CKM服务器的密码。
	 * @return com.calbedor.ckm.soap.TrsCkmSoapClient的实例。
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
			String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost
				+ ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	/**
	 * 设置进度对话框的消息标签值。
	 * 
	 * @param value
	 *            消息标签值。
	 */
	@Override
	public void setMsgLabelValue(String value) {
		// Once the status is -1 or -2, the label is left unchanged so no further progress text is
		// written.
		synchronized (status) {
			int _iStatus = status.getStatus();
			if (_iStatus == -1 || _iStatus == -2) {
				return;
			}
		}
		msgLabel.setText(value);
	}

	/**
	 * 获取CKM服务器连接信息对象。
	 * 
	 * @return CKM服务器连接信息对象。
	 */
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	/**
	 * 设置CKM服务器连接信息对象。
	 * 
	 * @param value
	 *            CKM服务器连接信息对象。
	 */
	public void setConInfo(ServerConInfo value) {
		conInfo = value;
	}

	/**
	 * 获取要查询的摘要词库关键词词条。
	 * 
	 * @return 要查询的摘要词库关键词词条。
	 */
	public String getWord() {
		return word;
	}

	/**
	 * 设置要查询的摘要词库关键词词条。
	 * 
	 * @param value
	 *            要查询的摘要词库关键词词条。
	 */
	public void setWord(String value) {
		word = value;
	}

	/**
	 * 获取 com.calbedor.ckm.soap.TrsCkmSoapClient.ABSQueryWord()的返回值。
	 * 
	 * @return com.calbedor.ckm.soap.TrsCkmSoapClient.ABSQueryWord()的返回值。
	 */
	public int getRetValue() {
		// Returns 0, the field default, before queryWord reaches the call, and -1 if the call
		// threw.
		return retValue;
	}

	/**
	 * 设置查询的返回值。
	 * 
	 * @param value
	 *            com.calbedor.ckm.soap.TrsCkmSoapClient.ABSQueryWord()的返回值。
	 */
	public void setRetValue(int value) {
		retValue = value;
	}

	/**
	 * CKM服务器上要查询的摘要词库关键词词条是否存在。
	 * 
	 * @return 如果要查询的摘要词库关键词词条存在，则返回true；否则返回false。
	 */
	public boolean isWordExist() {
		return wordExist;
	}

	/**
	 * 设置CKM服务器上要查询的摘要词库关键词词条是否存在。
	 * 
	 * @param value
	 *            要查询的摘要词库关键词词条是否存在。
	 */
	public void setWordExist(boolean value) {
		wordExist = value;
	}

	/**
	 * 查询失败时的错误信息。
	 * 
	 * @return 查询失败时的错误信息。
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * 设置查询失败时的错误信息。
	 * 
	 * @param value
	 *            查询失败时的错误信息。
	 */
	public void setErrorMsg(String value) {
		errorMsg = value;
	}
}
