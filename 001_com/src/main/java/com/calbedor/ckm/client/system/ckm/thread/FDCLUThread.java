/*
 * Runs one text clustering request on its own thread. The constructor captures the server
 * connection, the documents and the clustering parameters; run() validates them, sends them to the
 * CKM server through a SOAP client and keeps the returned clusters for getCluClsInfoList(). The
 * outcome goes into a ConnectionStatus object that other threads share, and every read and write
 * of it here is made under its lock. run() writes 1 on success or -3 on failure, and only while
 * the status is still 0, so a timeout or interruption already recorded is not overwritten by this
 * thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.CluClsInfo;
import com.calbedor.ckm.soap.CluDocInfo;
import com.calbedor.ckm.soap.CluParam;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 文本聚类线程，与进度条结合使用
 * 
 * */
public class FDCLUThread extends Thread implements ProgBarDialogPanelMsgLabel {

	/**
	 * CKM服务器连接信息
	 * */
	private ServerConInfo conInfo;
	
	/**
	 * 待聚类文本列表 
	 * */
	private CluDocInfo[] cluDocInfoList;
	
	/**
	 * 文本聚类参数
	 * */
	private CluParam cluParam;
	
	/**
	 * 表示状态，该对象的状态值会被多个线程访问或修改，所以会存在竞争情况
	 * */
	private ConnectionStatus status;
	
	/**
	 * 聚类结果
	 * */
	private CluClsInfo[] cluClsInfoList;
	
	/**
	 * 错误信息
	 * */
	private String errorMsg;
	
	/**
	 * Only stores references; the arguments are checked later in doCLU(), so bad input shows up as
	 * status -3 with an error message rather than as a failure here.
	 */
	public FDCLUThread(ServerConInfo _conInfo, CluDocInfo[] _cluDocInfoList, CluParam _cluParam, ConnectionStatus _status) {		
		this.conInfo = _conInfo;
		this.cluDocInfoList = _cluDocInfoList;
		this.cluParam = _cluParam;
		this.status = _status;
	}
	
	public void run() {
		int _iStatus = 1; // 完成

		// Any CKMClientException from the checks or the SOAP call becomes status -3, with its text
		// kept in errorMsg; on success cluClsInfoList holds the clusters.
		try {
			this.doCLU();
		} catch (CKMClientException _e) {
			this.errorMsg = _e.getErrorMessage();
			_iStatus = -3; // 出错
		}

		// Locking the shared status makes the read-check-write below atomic against any other code
		// that locks the same object.
		synchronized (this.status) {
			int _iTmpStatus = status.getStatus();

			// 若线程执行没有出错及没有超时，则将使用其返回状态值
			if (_iTmpStatus == 0) {
				status.setStatus(_iStatus);
			}
		}
	}
	/**
	 * 根据线程给定的文本列表进行聚类 
	 * */
	private void doCLU() throws CKMClientException {
		//判断连接信息是否为空
		if (this.conInfo == null) {
			throw new CKMClientException(-9999, "文本聚类失败，CKM服务器连接信息为空。");
		}
		//判断聚类文本列表是否有值
		if (this.cluDocInfoList == null || this.cluDocInfoList.length == 0) {
			throw new CKMClientException(-9999, "文本聚类失败，聚类文本为空。");			
		}
		//判断聚类参数是否为空
		if (this.cluParam == null) {
			throw new CKMClientException(-9999, "文本聚类失败，聚类参数为空。");
		}
		// A fresh SOAP client is built for this request from the connection fields checked above.
		TrsCkmSoapClient _client = getCkmSoapClient(
				this.conInfo.getHost(), this.conInfo.getPort(), this.conInfo.getUser(), this.conInfo.getPassword());
		try {
			//Client调用soap返回CluClsInfo[],即簇信息列表
			cluClsInfoList=_client.ClusterDocList(cluDocInfoList, cluParam, 0);
		} catch (CkmSoapException _e) {
			// The SOAP failure is wrapped with code -9999, the same code every check above uses,
			// so callers can tell these cases apart only by the message.
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.ClusterDocList()文本聚类失败，错误信息：" + _e.toString());
		}
	}
	
	/**
	 * 根据提供的方法参数，创建并返回TrsCkmSoapClient 
	 * @param _sHost CKM服务器IP地址
	 * @param _sPort 连接的端口
	 * @param _sUser 用户名
	 * @param _sPassword 密码
	 * @return 实例化好的TrsCkmSoapClient
	 * */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		// The URL is joined from host and port by plain concatenation with no escaping or checks,
		// and the user name and password go straight to the client.
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}
	
	/**
	 * 设置对话框消息Label的值，不论调用线程，该方法都会进行同步调用
	 * */
	public void setMsgLabelValue(String value) {
		// 在设置对话框消息Label的值之前，判断线程执行是否已经超时或被中断，只有两者都不是的情况才会将该线程对应的消息显示在消息Label中
		synchronized (this.status) {
			// The lock covers only this status read; the label is updated after it has been
			// released.
			int _iStatus = this.status.getStatus();

			if (_iStatus == -1 || _iStatus == -2) {
				return;
			}
		}
		msgLabel.setText(value);
	}
	
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}

	public CluDocInfo[] getCluDocInfoList() {
		return cluDocInfoList;
	}

	public void setCluDocInfoList(CluDocInfo[] value) {
		this.cluDocInfoList = value;
	}

	public CluParam getCluParam() {
		return cluParam;
	}

	public void setCluParam(CluParam value) {
		this.cluParam = value;
	}

	/**
	 * Stays null until a run succeeds, so it is meaningful only once the status has become 1.
	 */
	public CluClsInfo[] getCluClsInfoList() {
		return cluClsInfoList;
	}

	public void setCluClsInfoList(CluClsInfo[] value) {
		cluClsInfoList = value;
	}

	/**
	 * Set only when run() caught a CKMClientException, and kept even if the status had already
	 * left 0 and so was not changed to -3.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}
	
}
