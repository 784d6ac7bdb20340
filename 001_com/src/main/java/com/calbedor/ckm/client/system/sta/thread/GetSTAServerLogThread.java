package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.log.STAServerLog;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.sta.GetSTAServerLog;
import com.calbedor.ckm.client.utils.ConnectionStatus;

/**
 * 获取STA服务器日志线程
 * 
 */
public class GetSTAServerLogThread extends Thread {

	/** 服务器连接信息 */
	private ServerConInfo conInfo;
	
	/** 时间因子 */
	private int dateInstance;

	/** 连接状态 */
	private ConnectionStatus status;
	
	/** STA服务器日志列表 */
	private STAServerLog[] staServerLogList;
	
	/** 错误信息 */
	private String errorMsg;
	
	/**
	 * 构造函数
	 * 
	 * @param _conInfo
	 *            服务器连接信息
	 * @param _iDateInstance
	 *            时间因子
	 * @param _status
	 *            连接状态
	 */
	public GetSTAServerLogThread(ServerConInfo _conInfo, int _iDateInstance, ConnectionStatus _status) {
		// dateInstance is passed unchanged to the service and returned to the dialog model
		// alongside the result.
		this.conInfo = _conInfo;
		this.dateInstance = _iDateInstance;
		this.status = _status;
	}
	
	/*
	 * （非Javadoc）
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// 1 marks success and -3 marks failure, matching the codes the monitor checks.
		int _iStatus = 1; // 成功
		try {
			getSTAServerLog();
		} catch (CKMClientException e) {
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3; // 失败
		}
		// The status is only set while it is still 0, so a timeout or cancel recorded first by the
		// monitor wins and this result is discarded.
		synchronized (this.status) {
			int _iTmpStatus = this.status.getStatus();
			if (_iTmpStatus == 0) { // 设置连接状态
				this.status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * 获取STA服务器日志
	 *
	 * @throws CKMClientException
	 *             获取STA服务器日志失败，抛出异常
	 */
	public void getSTAServerLog() throws CKMClientException {
		// The list is assigned only if the call returns normally; on an exception it keeps its
		// previous value, null for a new thread.
		staServerLogList = GetSTAServerLog.getSTAServerLog(this.conInfo, this.dateInstance);
	}

	/**
	 * @return the conInfo
	 */
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	/**
	 * @return the dateInstance
	 */
	public int getDateInstance() {
		return dateInstance;
	}

	/**
	 * @return the status
	 */
	public ConnectionStatus getStatus() {
		return status;
	}

	/**
	 * @return the staServerLogList
	 */
	public STAServerLog[] getSTAServerLogList() {
		return staServerLogList;
	}
	
	/**
	 * @return the errorMsg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}
	
}
