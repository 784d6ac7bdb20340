/*
 * Runs on its own thread and deletes one word from a pinyin dictionary on the CKM server. It first
 * checks its inputs. PySearch then has to return the exact word, and only after that is
 * PyDeleteWord called. A failed check, call or lookup becomes a CKMClientException whose message
 * is stored for the monitor. The result goes to the shared ConnectionStatus only while it is still
 * 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 调用远程接口，查询拼音词库，是否包含这条词，如果包含，就删除
 * <p>
 * Class implementation: 调用远程接口，查询拼音词库，是否包含这条词，如果包含，就删除
 * 
 */
public class DMPYDelWordThread extends Thread implements ProgBarDialogPanelMsgLabel {
	/**
	 * CKM服务器连接信息
	 */
	private ServerConInfo conInfo;

	/**
	 * 准备删除的词库名称
	 */
	private String dictName;

	/**
	 * 要删除的词条
	 */
	private String word;

	/**
	 * 连接响应状态
	 */
	private ConnectionStatus status;

	/**
	 * 返回值
	 */
	private int retValue;

	/**
	 * 错误信息
	 */
	private String errorMsg;

	/**
	 * DMPYDelWordThread constructor
	 * <p>
	 * 创建constructor实现
	 * </p>
	 */
	public DMPYDelWordThread() {

	}

	/**
	 * DMPYDelWordThread constructor
	 * <p>
	 * 创建constructor实现
	 * </p>
	 * 
	 * @param _conInfo
	 *            _conInfo
	 * @param _sDictName
	 *            _sDictName
	 * @param _sWord
	 *            _sWord
	 * @param _status
	 *            _status
	 */
	public DMPYDelWordThread(ServerConInfo _conInfo, String _sDictName,
			String _sWord, ConnectionStatus _status) {
		this.conInfo = _conInfo;
		this.dictName = _sDictName;
		this.word = _sWord;
		this.status = _status;
	}

	public void run() {
		// 1 is success and -3 failure; no other values are written by this thread.
		int _iStatus = 1; // 成功
		try {
			queryAndDelWord();
		} catch (CKMClientException e) {
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3; // 发生故障
		}

		// Guarded so a status already set to timeout (-1) or cancel (-2) is never overwritten by
		// the late worker result.
		synchronized (this.status) {
			int _iTmpStatus = this.status.getStatus();
			if (_iTmpStatus == 0) { // 只有正常的时候，才处理，否则什么都不干
				this.status.setStatus(_iStatus);
			}
		}
	}

	private void queryAndDelWord() throws CKMClientException {
		// All three inputs are checked before any SOAP client is created; each failure uses code
		// -9999.
		if (this.conInfo == null) {
			throw new CKMClientException(-9999, "删除词条失败，CKM服务器连接信息为空。");
		}
		if (this.dictName == null || this.dictName.equals("")) { // 词库名称为空，抛出异常
			throw new CKMClientException(-9999, "删除词条失败，词库名称为空。");
		}
		if (this.word == null || this.word.equals("")) { // 词条为空，抛出异常
			throw new CKMClientException(-9999, "删除词条失败，删除的词条为空。");
		}

		// The lookup must succeed before deletion, so a missing word stops here and PyDeleteWord
		// is never called.
		setMsgLabelValue("正在查询词条是否已存在...");
		queryWord();

		setMsgLabelValue("正在删除词条信息...");
		delWord();
	}

	private void queryWord() throws CKMClientException {
		TrsCkmSoapClient _client = getCkmSoapClient(this.conInfo.getHost(), this.conInfo.getPort(), this.conInfo
				.getUser(), this.conInfo.getPassword());
		String[] _retValue = null;
		try {
			// Searches the named dictionary for the word, passing 0 as the third argument; the
			// result is an array of matching entries.
			_retValue = _client.PySearch(this.word, this.dictName, 0);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PySearch()" + "查询要删除的词条是否已存在失败，错误信息：" + e.toString());
		}
		// An entry counts only if it equals the word exactly; searching "abc" that returns only
		// "abcd" is treated as not found.
		if (_retValue != null && _retValue.length > 0) {
			for (int i = 0; i < _retValue.length; i++) {
				if (_retValue[i].equals(this.word)) {
					return;
				}
			}
		}

		// Reached when the result is null or empty or has no exact match; run then reports status
		// -3.
		throw new CKMClientException(-9999, "要删除词条已不存在。");
	}

	private void delWord() throws CKMClientException {
		TrsCkmSoapClient _client = getCkmSoapClient(this.conInfo.getHost(), this.conInfo.getPort(), this.conInfo
				.getUser(), this.conInfo.getPassword());
		// Preset to -1 so a thrown SOAP error leaves a non-success value in retValue.
		this.retValue = -1;
		try {
			this.retValue = _client.PyDeleteWord(this.dictName, this.word, 0);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PyDeleteWord()" + "删除的词条失败，错误信息：" + e.toString());
		}
		// Any non-zero return, for example 3, is turned into a failure that carries the returned
		// number.
		if (this.retValue != 0) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PyDeleteWord()" + "删除的词条失败，返回值：" + this.retValue);
		}
	}

	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	public void setMsgLabelValue(String value) {
		// Shares the lock with run; text is suppressed only for -1 and -2, so it still updates for
		// 0, 1 or -3.
		synchronized (this.status) {
			int _iStatus = this.status.getStatus();
			if (_iStatus == -1 || _iStatus == -2) { // 超时或已取消时不再更新提示
				return;
			}
		}
		this.msgLabel.setText(value);
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String value) {
		this.word = value;
	}

	public int getRetValue() {
		return retValue;
	}

	public void setRetValue(int value) {
		this.retValue = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}

}
