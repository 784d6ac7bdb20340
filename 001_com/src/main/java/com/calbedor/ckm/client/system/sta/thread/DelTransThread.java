/*
 * Deletes one task on the server through a SOAP client on its own thread and records the outcome
 * in a ConnectionStatus shared with DelTransMonitorThread. run() calls delTrans(), which turns
 * SOAP errors and negative return codes into CKMClientException. The message is kept in errorMsg
 * for the monitor to show, and the monitor reads back the task info to update the local list on
 * success.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAServerErrorParser;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * 删除任务线程
 * 
 */
public class DelTransThread extends Thread {

	/** 服务器连接信息 */
	private ServerConInfo conInfo;

	/** 任务列表元素信息 */
	private TransShortInfo transShortInfo;

	/** 连接状态 */
	private ConnectionStatus status;

	/** 错误信息 */
	private String errorMsg;

	/**
	 * 构造函数
	 * 
	 * @param _conInfo
	 *            服务器连接信息
	 * @param _transShortInfo
	 *            任务列表元素信息
	 * @param _status
	 *            连接状态
	 */
	public DelTransThread(ServerConInfo _conInfo,
			TransShortInfo _transShortInfo, ConnectionStatus _status) {
		this.conInfo = _conInfo;
		this.transShortInfo = _transShortInfo;
		this.status = _status;
	}

	/*
	 * （非Javadoc）
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// The status stays 1 unless delTrans throws; in that case it becomes -3 and errorMsg holds
		// the message.
		int _iStatus = 1; // 成功
		try {
			delTrans();
		} catch (CKMClientException e) {
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3; // 失败
		}
		// Locking the shared status and writing only while it is still 0 keeps any value that was
		// set first, such as a timeout or a cancel, so a late result is dropped.
		synchronized (this.status) {
			int _iTmpStatus = this.status.getStatus();
			if (_iTmpStatus == 0) { // 设置连接状态
				this.status.setStatus(_iStatus);
			}
		}
	}

	/**
	 * 删除任务
	 * 
	 * @throws CKMClientException
	 *             删除任务失败，抛出异常
	 */
	private void delTrans() throws CKMClientException {
		TrsSoapTransClient _client = getSoapTransClient(this.conInfo.getHost(),
				this.conInfo.getPort(), this.conInfo.getUser(),
				this.conInfo.getPassword());
		int _iRetValue = -1; // 删除任务返回值

		try {
			_iRetValue = _client.DelTTrans(this.transShortInfo.getID(),
					this.transShortInfo.getCheckCode());
		} catch (CkmSoapException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n调用DelTTrans()接口删除任务失败！" + e.toString());
			// The SOAP fault message is passed through STAServerErrorParser to build the text the
			// user sees.
			throw new CKMClientException(-9999, 
					"调用DelTTrans()接口删除任务失败！"
					+ STAServerErrorParser.getErrorMessage(e.getMessage()));
		}

		// 判断删除任务是否成功
		if (_iRetValue == -310) {
			// -310 gets its own message saying the task no longer exists on the server; other
			// negative values get a generic one, and zero or above counts as success.
			LoggerSLF4j.LoggerSLF4j.error("\n要删除的任务在服务器上已经不存在！返回值" + _iRetValue);
			throw new CKMClientException(-9999, 
					"要删除的任务在服务器上已经不存在！返回值" + _iRetValue);
		} else if (_iRetValue < 0) {
			LoggerSLF4j.LoggerSLF4j.error("\n调用DelTTrans()接口删除任务失败！返回值" + _iRetValue);
			throw new CKMClientException(-9999, 
					"调用DelTTrans()接口删除任务失败！返回值" + _iRetValue);
		}
	}
	
	/**
	 * 获取TrsSoapTransClient对象
	 * 
	 * @param _sHost
	 *            服务器主机ip
	 * @param _sPort
	 *            服务器端口
	 * @param _sUser
	 *            用户名
	 * @param _sPassword
	 *            密码
	 * @return TrsSoapTransClient对象
	 */
	private TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort,
			String _sUser, String _sPassword) {
		TrsSoapTransClient _client = new TrsSoapTransClient("http://" + _sHost
				+ ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	/**
	 * @return the conInfo
	 */
	public ServerConInfo getConInfo() {
		return conInfo;
	}
	
	/**
	 * @return the transShortInfo
	 */
	public TransShortInfo getTransShortInfo() {
		return transShortInfo;
	}
	
	/**
	 * @return the errorMsg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

}
