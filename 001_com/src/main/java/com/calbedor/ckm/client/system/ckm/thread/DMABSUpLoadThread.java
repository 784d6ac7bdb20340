/*
 * Uploads the dictionary at dictPath to the CKM server on a worker thread, then fetches the
 * server's dictionary info into cAbsDictInfo. run calls upLoad, which checks its inputs, updates
 * the progress label, calls ABSUpLoadDict through a SOAP client built from conInfo, and then calls
 * GetCKMServerInfo.getAbsDictInfo with the same host, port and credentials. The result, 1 or -3
 * with errorMsg set, is written into the shared ConnectionStatus only while that status is still
 * 0. DMABSUpLoadMonitorThread then reads getErrorMsg or getCAbsDictInfo according to the state.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CAbsDictInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 上传摘要词库词条的线程。
 * 
 */
public class DMABSUpLoadThread extends Thread implements
		ProgBarDialogPanelMsgLabel {
	/**
	 * CKM服务器连接信息对象。
	 */
	private ServerConInfo conInfo;
	/**
	 * 摘要词库在CKM服务器上的路径。
	 */
	private String dictPath;
	/**
	 * 上传词库的状态。
	 */
	private ConnectionStatus status;
	/**
	 * 新上传的摘要词库。
	 */
	private CAbsDictInfo cAbsDictInfo;
	/**
	 * 上传失败时的错误描述信息。
	 */
	private String errorMsg;

	/**
	 * 默认的构造函数。
	 */
	public DMABSUpLoadThread() {
	}

	/**
	 * 有参构造函数。
	 * 
	 * @param _conInfo
	 *            要连接的CKM服务器信息。
	 * @param _sDictPath
	 *            摘要词库在CKM服务器上的路径。
	 * @param _status
	 *            上传词库的状态。
	 */
	public DMABSUpLoadThread(ServerConInfo _conInfo, String _sDictPath,
			ConnectionStatus _status) {
		// status must be non-null because run and setMsgLabelValue synchronize on it. conInfo and
		// dictPath are checked later, in upLoad.
		conInfo = _conInfo;
		dictPath = _sDictPath;
		status = _status;
	}

	/**
	 * 上传摘要词库词条的线程启动函数。
	 */
	@Override
	public void run() {
		// 1：没有错误，-3上传失败。
		int _iStatus = 1;
		// A CKMClientException from validation, the upload call or the info fetch becomes -3, with
		// its message kept for getErrorMsg.
		try {
			upLoad();
		} catch (CKMClientException _e) {
			_iStatus = -3;
			errorMsg = _e.getErrorMessage();
		}
		// Only a 0 status is replaced, so a state another thread set first stands and this result
		// is dropped. The check and the set share one lock.
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0) {
				status.setStatus(_iStatus);
			}
		}
	}

	/**
	 * 上传摘要词库词条。
	 * 
	 * @throws CKMClientException
	 */
	private void upLoad() throws CKMClientException {
		// dictPath is checked only for null, so an empty path is still sent to the server.
		if (conInfo == null) {
			throw new CKMClientException(-9999,
					"\u4e0a\u4f20\u6458\u8981\u8bcd\u5e93\u5931\u8d25\uff0cCKM\u670d\u52a1\u5668\u8fde\u63a5\u4fe1\u606f\u4e3a\u7a7a\u3002");
		}
		if (dictPath == null) {
			throw new CKMClientException(-9999,
					"\u4e0a\u4f20\u6458\u8981\u8bcd\u5e93\u5931\u8d25\uff0c\u4e0a\u4f20\u7684\u6458\u8981\u8bcd\u5e93\u8def\u5f84\u4e3a\u7a7a\u3002");
		}
		// setMsgLabelValue skips the label update once the status is -1 or -2.
		setMsgLabelValue("\u6b63\u5728\u4e0a\u4f20\u6458\u8981\u8bcd\u5e93...");
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo
				.getPort(), conInfo.getUser(), conInfo.getPassword());
		try {
			// A CkmSoapException is rewrapped with code -9999 and its toString() appended, so both
			// the exception type and its text reach errorMsg.
			_client.ABSUpLoadDict(dictPath, 0);
		} catch (CkmSoapException _e) {
			throw new CKMClientException(-9999,
					"\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.ABSUpLoadDict()\u4e0a\u4f20\u6458\u8981\u8bcd\u5e93\u5931\u8d25\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"
							+ _e.toString());
		}
		setMsgLabelValue("\u6b63\u5728\u83b7\u53d6\u4e0a\u4f20\u7684\u6458\u8981\u8bcd\u5e93\u4fe1\u606f...");
		// This runs only after the upload call returned without an exception, so cAbsDictInfo
		// stays null when the upload fails. It is built from what the server returns, not from
		// dictPath.
		cAbsDictInfo = GetCKMServerInfo.getAbsDictInfo(conInfo.getHost(),
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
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
		// While the status is -1 or -2, progress text is not written to the label.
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
	 * 获取要上传的摘要词库词条在CKM服务器上的路径。
	 * 
	 * @return 要上传的摘要词库词条在CKM服务器上的路径。
	 */
	public String getDictPath() {
		return dictPath;
	}

	/**
	 * 设置要上传的摘要词库词条在CKM服务器上的路径。
	 * 
	 * @param value
	 *            要上传的摘要词库词条在CKM服务器上的路径。
	 */
	public void setDictPath(String value) {
		dictPath = value;
	}

	/**
	 * 获取上传的摘要词库对象。
	 * 
	 * @return 上传的摘要词库对象。
	 */
	public CAbsDictInfo getCAbsDictInfo() {
		// Returns null until upLoad has completed its final fetch.
		return cAbsDictInfo;
	}

	/**
	 * 获取上传失败时的错误信息。
	 * 
	 * @return 上传失败时的错误信息。
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * 设置上传失败时的错误描述信息
	 * 
	 * @param value
	 *            上传失败时的错误描述信息
	 */
	public void setErrorMsg(String value) {
		errorMsg = value;
	}
}
