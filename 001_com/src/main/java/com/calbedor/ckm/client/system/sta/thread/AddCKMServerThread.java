/*
 * Background worker that adds a third-party CKM server entry to an STA server. It first probes the
 * CKM server with a version call and records the outcome as the entry's state. It then sends the
 * entry to the STA server through AddServerInfo. The outcome goes into the shared
 * ConnectionStatus: 1 on success, or -3 with errorMsg set. It is written only if the status is
 * still 0, so a timeout or cancel already stored by the monitor wins. Progress text is pushed to
 * the dialog label unless the status shows timeout or cancellation.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAServerErrorParser;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * 添加CKM服务器信息线程类
 */
public class AddCKMServerThread extends Thread implements ProgBarDialogPanelMsgLabel {
	/**
	 * Connection details of the STA server that receives the new entry.
	 */
	private ServerConInfo conInfo;
	/**
	 * Entry being added; the reachability probe sets its state field before it is sent.
	 */
	private CThirdServerInfo cthirdServerInfo;
	/**
	 * Status shared with the monitor thread; every read and write of it here is done under its own
	 * lock.
	 */
	private ConnectionStatus status;
	/**
	 * Set only when adding fails; it stays null on success.
	 */
	private String errorMsg;

	public AddCKMServerThread(ServerConInfo _conInfo, CThirdServerInfo _cthirdServerInfo, ConnectionStatus _status) {
		this.conInfo = _conInfo;
		this.cthirdServerInfo = _cthirdServerInfo;
		this.status = _status;
	}

	@Override
	public void run() {
		// Starts as success; only a CKMClientException changes it, and only addCKMServer throws
		// one, because the probe catches its own errors.
		int _iStatus = 1;
		try {
			this.setMsgLabelValue("验证CKM服务器是否可连接...");
			this.testCKMServerLink();
			this.setMsgLabelValue("添加CKM服务器信息...");
			this.addCKMServer();
		} catch (CKMClientException e) {
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		// 仅在监控线程尚未判定结果时写入状态
		synchronized (this.status) {
			int _iTmpStatus = this.status.getStatus();
			// 0 means no result yet; if -1 or -2 is already stored, this late result is dropped.
			if (_iTmpStatus == 0) {
				this.status.setStatus(_iStatus);
			}
		}
	}

	/**
	 * 验证CKM服务器是否可连接
	 */
	private void testCKMServerLink() {
		TrsCkmSoapClient _ckmSoapClient = getCkmSoapClient(this.cthirdServerInfo.getRelHost(), this.cthirdServerInfo.getPort(), this.cthirdServerInfo.getUser(), this.cthirdServerInfo.getPasswd());
		String _sErrorMsg = null;
		try {
			// An unreachable server is not an error here: the state becomes 0 and the entry is
			// still added.
			_ckmSoapClient.GetServerVersion(0);
			this.cthirdServerInfo.setState(1);
		} catch (CkmSoapException e) {
			_sErrorMsg = e.toString();
			LoggerSLF4j.LoggerSLF4j.error("\n添加CKM服务器信息，验证CKM服务器是否可连接，连接CKM服务器失败。" + _sErrorMsg);
			this.cthirdServerInfo.setState(0);
		}
	}

	/**
	 * 添加CKM服务器
	 * @throws CKMClientException
	 */
	private void addCKMServer() throws CKMClientException {
		// 获取调用客户端
		TrsSoapTransClient _client = getSoapTransClient(this.conInfo.getHost(), this.conInfo.getPort(), this.conInfo.getUser(), this.conInfo.getPassword());
		// 调用接口添加CKM服务器信息
		int _iRetValue = -1;
		try {
			_iRetValue = _client.AddServerInfo(this.cthirdServerInfo);
		} catch (CkmSoapException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n调用AddServerInfo()接口添加CKM服务器信息失败！" + e.toString());
			throw new CKMClientException(-9999, "调用AddServerInfo()接口添加CKM服务器信息失败！" + STAServerErrorParser.getErrorMessage(e.getMessage()));
		}
		// Any non-zero return, positive or negative, counts as failure and is reported with code
		// -9999.
		if (_iRetValue != 0) {
			LoggerSLF4j.LoggerSLF4j.error("\n调用AddServerInfo()接口添加CKM服务器信息失败，返回值：" + _iRetValue);
			throw new CKMClientException(-9999, "调用AddServerInfo()接口添加CKM服务器信息失败，返回值：" + _iRetValue);
		}
	}

	/**
	 * 获取TrsSoapTransCLient对象
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 */
	private TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		// 创建TrsSoapTransClient对象
		TrsSoapTransClient _client = new TrsSoapTransClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	/**
	 * 获取TRSCKMSoapClient对象
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		// 创建TrsCkmSoapCLient对象
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	/**
	 * 修改信息提示标签的文本内容
	 */
	@Override
	public void setMsgLabelValue(String value) {
		synchronized (status) {
			int _iStatus = status.getStatus();
			// After a timeout or cancel the dialog may already be closing, so the text is left
			// alone; otherwise the label is set after the lock is released.
			if (_iStatus == -1 || _iStatus == -2) {
				return;
			}
		}
		msgLabel.setText(value);
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public CThirdServerInfo getCThirdServerInfo() {
		return cthirdServerInfo;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
