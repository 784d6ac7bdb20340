/*
 * Uploads a PLO dictionary file to a CKM server on its own thread and reports the result through a
 * ConnectionStatus shared with DMPLOUpLoadMonitorThread. run() calls upLoad, which checks its
 * inputs, sends dictPath with PLOUpLoadDict and then reads the server's PLO dictionary info into
 * cPloDictInfo. Any CKMClientException becomes errorMsg and status -3; otherwise the status
 * becomes 1. The status is written only while it is still 0, so a timeout or close already
 * recorded is not overwritten.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CPloDictInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

//上传PLO词库的线程类
public class DMPLOUpLoadThread extends Thread implements ProgBarDialogPanelMsgLabel {
	//CKM服务器连接信息类对象
	private ServerConInfo conInfo;
	//上传PLO词库路径
	private String dictPath;
	//连接状态对象
	private ConnectionStatus status;
	//上传PLO词库成功后返回的PLO词库信息类对象
	private CPloDictInfo cPloDictInfo;
	//错误信息
	private String errorMsg;
	
	public DMPLOUpLoadThread(){
		
	}
	public DMPLOUpLoadThread(ServerConInfo _conInfo, String _sDictPath, 
			ConnectionStatus _status){
		conInfo = _conInfo;
		dictPath = _sDictPath;
		status = _status;
	}
	
	public void run(){
		// Starts as 1 and becomes -3 only when upLoad throws.
		int _iStatus = 1;
		try {
			upLoad();
		} catch (CKMClientException e) {
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		// The lock makes the check and the set one step, so that a -1 or -2 written elsewhere
		// cannot be overwritten. For example, if a timeout already set -1, this upload's result is
		// dropped.
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0) {
				status.setStatus(_iStatus);
			}
		}
	}

	private void upLoad() throws CKMClientException {
		if (conInfo == null) {
			throw new CKMClientException(-9999, "上传PLO词库失败，CKM服务器连接信息为空。");
		}
		if (dictPath == null) {
			throw new CKMClientException(-9999, "上传PLO词库失败，上传的PLO词库路径为空。");
		}
		setMsgLabelValue("正在上传PLO词库...");
		//构造CKM接口Soap客户端
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
				conInfo.getPort(), 
				conInfo.getUser(),
				conInfo.getPassword());
		try {
			_client.PLOUpLoadDict(dictPath, 0);
		} catch (CkmSoapException e) {
			// SOAP failures are wrapped with code -9999, so run() handles every failure through
			// the same catch.
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.PLOUpLoadDict()上传PLO词库失败，错误信息：" + e.toString());
		}
		setMsgLabelValue("正在获取上传的PLO词库信息...");
		// This is reached only after the upload call returned; if it throws, cPloDictInfo stays
		// unset and run reports -3.
		cPloDictInfo = GetCKMServerInfo.getPloDictInfo(conInfo.getHost(),
				conInfo.getPort(), 
				conInfo.getUser(),
				conInfo.getPassword());
	}

	//构造CKM接口Soap客户端
	private TrsCkmSoapClient getCkmSoapClient(String _sHost,
			String _sPort, String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":"
				+ _sPort, _sUser, _sPassword);
		return _client;
	}
	
	//设置当前的状态
	public void setMsgLabelValue(String value) {
		// Once the status is -1 or -2, a late progress message no longer touches the label. The
		// lock is released before setText runs.
		synchronized (status) {
			int _iStatus = status.getStatus();
			//如果已经是超时或者已经关闭状态
			if (_iStatus == -1
				|| _iStatus == -2) {
				return;
			}
		}
		msgLabel.setText(value);
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}
	public void setConInfo(ServerConInfo value) {
		conInfo = value;
	}
	public String getDictPath() {
		return dictPath;
	}
	public void setDictPath(String value) {
		dictPath = value;
	}
	public CPloDictInfo getCPloDictInfo() {
		return cPloDictInfo;
	}
	public void setCPloDictInfo(CPloDictInfo value) {
		cPloDictInfo = value;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String value) {
		errorMsg = value;
	}
}
