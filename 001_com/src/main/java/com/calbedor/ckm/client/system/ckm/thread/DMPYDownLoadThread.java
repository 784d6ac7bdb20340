/*
 * Worker thread that downloads one pinyin dictionary from a CKM server through a SOAP client and
 * saves it to a local path. run() validates the inputs, builds the client from ServerConInfo and
 * calls PyDownLoadDict. It then publishes its outcome to the shared ConnectionStatus only if that
 * status is still 0, so a timeout or cancel recorded by another thread is not overwritten. Once
 * the status settles, the monitor thread reads errorMsg, the save path and the client-side name
 * through the getters.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 下载拼音词库的线程类
 */
public class DMPYDownLoadThread extends Thread implements ProgBarDialogPanelMsgLabel {

	/** 服务器连接信息对象 */
	private ServerConInfo conInfo;
	/** 要下载拼音词库的词库名称 */
	private String dictName;
	/** 下载的拼音词库保存的路径 */
	private String savePath;
	/** 下载的拼音词库在客户端的存储名称 */
	private String lDictName;
	/** 线程状态 */
	private ConnectionStatus status;
	/** 返回值 */
	private int retValue;
	/** 错误信息 */
	private String errorMsg;

	public DMPYDownLoadThread() {
		super();
	}
	
	/**
	 * This is the constructor used for a real download; with the no-argument one every field
	 * starts null or 0, so setters must fill them before start(), and status must not be null
	 * because run() locks on it.
	 */
	public DMPYDownLoadThread(ServerConInfo _conInfo, 
			String _sDictName, String _sSavePath,  
			String _sLDictName, ConnectionStatus _status) {
		super();
		
		conInfo = _conInfo;
		dictName = _sDictName;
		savePath = _sSavePath;
		lDictName = _sLDictName;
		status = _status;
	}

	@Override
	public void run() {
		// Defaults to 1 (success); only a CKMClientException turns it into -3, with errorMsg set.
		int _iStatus = 1;
		try {
			downLoad();
		} catch (CKMClientException e) {
			errorMsg = e.getErrorMessage();
			
			_iStatus = -3;
		}
		// The check and the write happen under the status lock, so this thread cannot overwrite a
		// -1 or -2 set by another thread between the read and the write.
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus==0) {
				status.setStatus(_iStatus);
			}
		}
	}

	/**
	 * 获取指定拼音词库到本地进行保存
	 * 
	 * @throws CKMClientException 获取指定拼音词库到本地失败
	 */
	private void downLoad() throws CKMClientException {
		// Each missing input throws code -9999, which run() turns into status -3. savePath is only
		// checked for null, so an empty path passes.
		if (conInfo==null) {
			throw new CKMClientException(-9999, "下载拼音词库失败，CKM服务器连接信息为空。");
		}
		if (dictName==null || dictName.equals("")) {
			throw new CKMClientException(-9999, "下载拼音词库词条失败，词库名称为空。");
		}
		if (savePath==null) {
			throw new CKMClientException(-9999, "下载拼音词库失败，下载的拼音词库保存路径为空。");
		}
		
		//调用Webservice接口获取指定拼音词库到本地并进行保存。
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), 
				conInfo.getUser(), conInfo.getPassword());
		// Stays -1 if the SOAP call throws; otherwise it holds the value PyDownLoadDict returned.
		// run() does not look at it, and getRetValue exposes it.
		retValue = -1;
		try {
			retValue = _client.PyDownLoadDict(dictName, savePath, 0);
		} catch (CkmSoapException e) {
			// The SOAP exception is wrapped with its toString() text, so that text reaches
			// errorMsg and the monitor's failure message.
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PyDownLoadDict()下载拼音词库失败，错误信息：" + e.toString());
		}
	}
	
	/**
	 * 根据指定的服务器连接信息返回CKM WebService客户端
	 * 
	 * @param _sHost 主机名
	 * @param _sPort 端口号
	 * @param _sUser 用户名
	 * @param _sPassword 密码
	 * @return CKM客户端
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		StringBuilder _addBuilder = new StringBuilder();
		_addBuilder.append("http://");
		_addBuilder.append(_sHost);
		_addBuilder.append(":");
		_addBuilder.append(_sPort);
		TrsCkmSoapClient _client = new TrsCkmSoapClient(_addBuilder.toString(), _sUser, _sPassword);
		return _client;
	}

	@Override
	public void setMsgLabelValue(String value) {
		// Label updates are dropped once the status is -1 or -2; only the check is under the lock,
		// and the setText call is not.
		synchronized (status) {
			int _iStatus = status.getStatus();
			if (_iStatus==-1
					|| _iStatus==-2) {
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

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String value) {
		dictName = value;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String value) {
		savePath = value;
	}

	public String getLDictName() {
		return lDictName;
	}

	public void setLDictName(String value) {
		lDictName = value;
	}

	public int getRetValue() {
		return retValue;
	}

	public void setRetValue(int value) {
		retValue = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		errorMsg = value;
	}

}
