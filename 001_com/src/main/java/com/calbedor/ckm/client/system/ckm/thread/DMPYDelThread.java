/*
 * Runs on its own thread and deletes one pinyin dictionary on the CKM server through a SOAP call.
 * It checks the connection info and dictionary name, then calls PyDeleteDict. Any failure becomes
 * a CKMClientException whose message is kept for the monitor. The outcome is written to the shared
 * ConnectionStatus only if that status is still 0. Return value and error text are read back
 * through getters after the status changes.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 调用远程接口，删除拼音词库的线程
 * <p>
 * Class implementation: 调用远程接口，删除拼音词库的线程
 * 
 */
public class DMPYDelThread extends Thread implements ProgBarDialogPanelMsgLabel {
	/**
	 * CKM服务器连接信息
	 */
	private ServerConInfo conInfo;

	/**
	 * 准备删除的词库名称
	 */
	private String dictName;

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
	 * DMPYDelThread constructor
	 * <p>
	 * 创建constructor实现
	 * </p>
	 */
	public DMPYDelThread() {

	}

	/**
	 * DMPYDelThread constructor
	 * <p>
	 * 创建constructor实现
	 * </p>
	 * 
	 * @param _conInfo
	 *            _conInfo
	 * @param _sDictName
	 *            _sDictName
	 * @param _status
	 *            _status
	 */
	public DMPYDelThread(ServerConInfo _conInfo, String _sDictName,
			ConnectionStatus _status) {
		this.conInfo = _conInfo;
		this.dictName = _sDictName;
		this.status = _status;
	}

	public void run() {
		// 1 marks success and -3 a failure; these are the only values this thread ever writes to
		// the shared status.
		int _iStatus = 1; // 成功
		try {
			del();
		} catch (CKMClientException e) {
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3; // 发生故障
		}

		// The write happens only while the status is still 0. For example, if the monitor has
		// already set -1 for a timeout, a late success leaves it at -1 and the user sees the
		// timeout.
		synchronized (this.status) {
			int _iTmpStatus = this.status.getStatus();
			if (_iTmpStatus == 0) { // 只有正常的时候，才更新状态
				this.status.setStatus(_iStatus);
			}
		}
	}

	private void del() throws CKMClientException {
		// Validation runs before any network call; a null name or "" both fail with code -9999 and
		// no request is sent.
		if (this.conInfo == null) {
			throw new CKMClientException(-9999,
					"删除拼音词库失败，CKM服务器连接信息为空。");
		}
		if (this.dictName == null || this.dictName.equals("")) {
			throw new CKMClientException(-9999,
					"删除拼音词库失败，词库名称为空。");
		}

		setMsgLabelValue("正在删除拼音词库...");
		// 1 调用远程接口删除拼音词库。
		TrsCkmSoapClient _client = getCkmSoapClient(this.conInfo.getHost(),
				this.conInfo.getPort(), this.conInfo.getUser(), this.conInfo
						.getPassword());
		// Preset to -1 so that if the SOAP call throws, retValue still holds a non-success value.
		this.retValue = -1;
		try {
			this.retValue = _client.PyDeleteDict(this.dictName);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PyDeleteDict()"
							+ "删除拼音词库失败，错误信息：" + e.toString());
		}
		// Only 0 means success; a return of 2, for example, becomes an exception, and run then
		// sets status -3 with this text.
		if (this.retValue != 0) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PyDeleteDict()"
							+ "删除拼音词库失败，返回值：" + this.retValue);
		}
	}

	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
			String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost
				+ ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	public void setMsgLabelValue(String value) {
		// Locks the same status object as run; after a timeout or cancel, progress text is
		// dropped, while the label itself is updated outside the lock.
		synchronized (this.status) {
			int _iStatus = this.status.getStatus();
			if (_iStatus == -1
					|| _iStatus == -2) { // 超时或已取消时不再更新提示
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

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String value) {
		this.dictName = value;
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
