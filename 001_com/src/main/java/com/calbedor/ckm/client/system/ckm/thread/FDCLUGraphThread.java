/*
 * Runs one remote clustering-graph request on its own thread and leaves the result or error for a
 * monitor to read. run() calls doCLU(), which checks the connection info, document list and
 * parameters. It then builds a SOAP client from host, port, user and password and stores the
 * returned graph in cluClsGraph. A CKMClientException gives status -3 with errorMsg set, otherwise
 * the status is 1. Either code is written into the shared ConnectionStatus only while it still
 * reads 0. setMsgLabelValue uses the same lock to suppress progress text after a timeout or
 * cancel.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.CluClsGraph;
import com.calbedor.ckm.soap.CluDocInfo;
import com.calbedor.ckm.soap.CluParam;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 文本聚类图 进行聚类图处理的线程。
 * 
 *
 */
public class FDCLUGraphThread extends Thread implements
		ProgBarDialogPanelMsgLabel {
	/**
	 * CKM服务器连接信息。
	 */
	private ServerConInfo conInfo = null;

	/**
	 * 文本聚类聚的文本列表。
	 */
	private CluDocInfo[] cluDocInfoList = null;

	/**
	 * 文本聚类参数。
	 */
	private CluParam cluParam = null;

	/**
	 * 连接CKM的状态。
	 */
	private ConnectionStatus status = null;

	/**
	 * 文本聚类图结果。
	 */
	private CluClsGraph cluClsGraph = null;

	/**
	 * 错误信息。
	 */
	private String errorMsg = null;

	/**
	 * 构造函数。
	 * @param _conInfo CKM服务器连接信息。
	 * @param _cluDocInfoList	文本聚类文本列表。
	 * @param _cluParam	文本聚类参数
	 * @param _status	连接CKM的状态。
	 */
	public FDCLUGraphThread(ServerConInfo _conInfo, 
			CluDocInfo[] _cluDocInfoList,
			CluParam _cluParam, 
			ConnectionStatus _status) {
		this.conInfo = _conInfo;
		this.cluDocInfoList = _cluDocInfoList;
		this.cluParam = _cluParam;
		// status is shared with the monitor and is also the lock for both read-then-act checks in
		// this class.
		this.status = _status;
	}

	public void run() {
		//成功状态。
		int _iStatus = 1;

		try {
			//进行文本聚类图处理。
			this.doCLU();
		} catch (CKMClientException e) {
			//错误信息。
			this.errorMsg = e.getErrorMessage();
			
			//返回失败状态结果。
			_iStatus = -3;
		}

		// Checking and setting under one lock keeps a timeout (-1) or cancel (-2) set elsewhere
		// from being overwritten. If the status already reads -1 when the request returns 1, it
		// stays -1 and the monitor reports a timeout.
		synchronized (this.status) {
			int _iTmpStatus = this.status.getStatus();
			//仅在仍处于处理中状态时写入结果。
			if (_iTmpStatus == 0) {
				this.status.setStatus(_iStatus);
			}
		}
	}

	/**
	 * 文本聚类图处理。
	 * @throws CKMClientException 
	 */
	private void doCLU() throws CKMClientException {
		// Missing inputs fail before any connection is made, each with code -9999 and a message
		// that run() copies into errorMsg. An empty document array counts as missing.
		if ( conInfo == null ) {
			//抛出异常。
			throw new CKMClientException(-9999,"文本聚类图失败，CKM服务器连接信息为空。");
		}
		
		if ( cluDocInfoList == null || cluDocInfoList.length ==0 ) {
			//抛出异常。
			throw new CKMClientException(-9999,"文本聚类图失败，聚类文本为空。");
		}
		
		if ( cluParam == null  ) {
			//抛出异常。
			throw new CKMClientException(-9999,"文本聚类图失败，聚类参数为空。");
		}
		
		TrsCkmSoapClient _client = this.getCkmSoapClient(this.conInfo.getHost(), 
															this.conInfo.getPort(), 
															this.conInfo.getUser(), 
															this.conInfo.getPassword());
		
		try {
			// cluClsGraph is replaced only on a normal return. A CkmSoapException is rewrapped
			// with code -9999 and its toString text, so run() handles a single exception type.
			this.cluClsGraph = _client.ClusterDocGraph(this.cluDocInfoList, this.cluParam, 500, 500,0);
		} catch (CkmSoapException e) {
			//抛出异常。
			throw new CKMClientException(-9999,
					new StringBuilder()
						.append("调用com.trs.ckm.soap.TrsCkmSoapClient.ClusterDocGraph()文本聚类图失败，")
						.append("错误信息：").append(e.toString())
						.toString());
		}
	}
	
	/**
	 * 获取TrsCkmSoapClient对象。
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost,String _sPort,String _sUser,String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient(
										new StringBuilder()
											.append("http://")
											.append(_sHost)
											.append(":")
											.append(_sPort)
											.toString(),
											_sUser,
											_sPassword);
		return _client;
	}

	public void setMsgLabelValue(String value) {
		// Only the status check holds the lock; the label text is set after the lock is released.
		synchronized (this.status) {
			int _iStatus = this.status.getStatus();
			//超时或已取消时不再更新提示。
			if (_iStatus == -1
					|| _iStatus == -2) { 
				return;
			}
		}

		// msgLabel is not declared in this class and reaches it through
		// ProgBarDialogPanelMsgLabel.
		msgLabel.setText(value);
	}

	/**
	 * 取得CKM服务器连接信息。
	 * @return CKM服务器连接信息。
	 */
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	/**
	 * 设置CKM服务器连接信息。
	 * @param value CKM服务器连接信息。
	 */
	public void setConInfo(ServerConInfo value) {
		conInfo = value;
	}

	/**
	 * 取得文本聚类聚的文本列表。
	 * @return 文本聚类聚的文本列表。
	 */
	public CluDocInfo[] getCluDocInfoList() {
		return cluDocInfoList;
	}

	/**
	 * 设置文本聚类聚的文本列表。
	 * @param value 文本聚类聚的文本列表。
	 */
	public void setCluDocInfoList(CluDocInfo[] value) {
		cluDocInfoList = value;
	}

	/**
	 * 取得文本聚类参数。
	 * @return 文本聚类参数。
	 */
	public CluParam getCluParam() {
		return cluParam;
	}

	/**
	 * 设置文本聚类参数。
	 * @param value 文本聚类参数。
	 */
	public void setCluParam(CluParam value) {
		cluParam = value;
	}

	/**
	 * 取得文本聚类图结果。
	 * @return 文本聚类图结果。
	 */
	public CluClsGraph getCluClsGraph() {
		// Stays null until doCLU returns normally.
		return cluClsGraph;
	}

	/**
	 * 设置文本聚类图结果。
	 * @param value 文本聚类图结果。
	 */
	public void setCluClsGraph(CluClsGraph value) {
		cluClsGraph = value;
	}

	/**
	 * 获取错误信息。
	 * @return 错误信息。
	 */
	public String getErrorMsg() {
		// Null unless run() caught a CKMClientException.
		return this.errorMsg;
	}
}
