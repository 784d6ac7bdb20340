/*
 * Uploads a segmentation dictionary file to a CKM server on a background thread, then reads back
 * the server's dictionary info for the monitor to apply. run() calls upLoad(), which rejects
 * missing connection info or a null or empty path, updates the progress label, builds a SOAP
 * client and calls SegUpLoadDict. It then fetches the dictionary info through GetCKMServerInfo
 * with the same host, port, user and password. Any CKMClientException is kept in errorMsg and
 * gives status -3, otherwise 1. Either value is written only while the shared ConnectionStatus
 * still reads 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CSegDictInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 
 * 上传分词词库后台线程
 *
 */
public class DMSEGUpLoadThread extends Thread implements
		ProgBarDialogPanelMsgLabel {

	//CKM服务器连接信息
	private ServerConInfo conInfo = null;
	//上传的分词词库路径
	private String dictPath = null;
	//系统连接状态
	private ConnectionStatus status = null;
	//上传结果
	private int retValue;
	//上传的分词词库信息对象
	private CSegDictInfo cSegDictInfo = null;
	//错误信息
	private String errorMsg = null;
	
	public DMSEGUpLoadThread() {
		super();
	}

	public DMSEGUpLoadThread(ServerConInfo _conInfo, 
			String _sDictPath, ConnectionStatus _status) {
		super();
		
		conInfo = _conInfo;
		dictPath = _sDictPath;
		status = _status;
	}
	
	public void run() {
		int _iStatus = 1;
		try {
			upLoad();
		}
		catch(CKMClientException e) {
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		//仅在仍处于连接中状态时写入结果状态
		synchronized (status) {
			// Checking and setting under the status lock keeps this write from replacing any
			// non-zero value already present, such as -1 or -2.
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0) {
				status.setStatus(_iStatus);
			}
		}
	}
	
	private void upLoad() throws CKMClientException {
		if (conInfo == null) {
			throw new CKMClientException(-9999, 
					"上传分词词库失败，CKM服务器连接信息为空。");
		}
		if ((dictPath == null) || (dictPath.equals(""))) {
			throw new CKMClientException(-9999, 
					"上传分词词库失败，上传的分词词库路径为空。");
		}
		
		//显示对话框中的文字信息
		setMsgLabelValue("正在上传分词词库...");
		
		//创建TrsCkmSoapClient服务对象
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		//上传分词词库
		try {
			// The server's integer reply is kept in retValue; only a CkmSoapException ends the
			// upload here, giving status -3.
			retValue = _client.SegUpLoadDict(dictPath, 0);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.SegUpLoadDict()" + 
					"上传分词词库失败，错误信息：" + e.toString());
		}
		
		//显示对话框中的文字信息
		setMsgLabelValue("正在获取上传的分词词库信息...");
		
		//获取上传的分词词库信息对象
		cSegDictInfo = GetCKMServerInfo.getSegDictInfo(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
	}
	
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, 
			String _sUser, String _sPassword) {
		
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + 
				_sHost + ":" +_sPort, _sUser, _sPassword);
		return _client;		
	}
	
	/*
	 * 设置显示信息对话框中的信息的JLabel 
	 */
	public void setMsgLabelValue(String value) {
		// Label updates stop once the status reads -1 or -2; msgLabel comes from the
		// ProgBarDialogPanelMsgLabel interface.
		synchronized (status) {
			int _iStatus = status.getStatus();
			if((_iStatus == -1) || 
					(_iStatus == -2))
				return;
		}
		
		msgLabel.setText(value);
	}
	
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}

	public String getDictPath() {
		return dictPath;
	}

	public void setDictPath(String value) {
		this.dictPath = value;
	}

	public int getRetValue() {
		return retValue;
	}

	public void setRetValue(int value) {
		this.retValue = value;
	}

	public CSegDictInfo getCSegDictInfo() {
		return cSegDictInfo;
	}

	public void setCSegDictInfo(CSegDictInfo value) {
		this.cSegDictInfo = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
}
