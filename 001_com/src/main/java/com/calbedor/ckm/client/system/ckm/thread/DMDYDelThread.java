/*
 * Deletes a whole phrase dictionary from a CKM server on a background thread with one DyDeleteDict
 * call. run calls upLoad, which checks conInfo and dictName, posts a progress message, builds a
 * SOAP client and stores the return value; dictDeled is true only for 0. Errors become status -3
 * with errorMsg set, and DMDYDelMonitorThread reads the getters to report the result.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 数字辞典-删除短语词库线程
 *
 */
public class DMDYDelThread extends Thread implements
		ProgBarDialogPanelMsgLabel {
	//CKM服务器连接信息
	private ServerConInfo conInfo;
	//词库名称
	private String dictName;
	//连接状态
	private ConnectionStatus status;
	//返回值
	private int retValue;
	//词库是否删除
	private boolean dictDeled;
	//错误信息
	private String errorMsg;
	
	public DMDYDelThread() {
		
	}
	
	public DMDYDelThread(ServerConInfo _conInfo, String _sDictName, 
			ConnectionStatus _status) {
		conInfo = _conInfo;
		dictName = _sDictName;
		status = _status;
	}
	
	@Override
	public void run() {
		//删除是否成功
		int _iStatus = 1;
		
		try {
			//删除短语词库
			upLoad();
		}catch (CKMClientException e) {
			//删除失败时，异常的错误信息
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		// Writes only over 0, under the same lock that setMsgLabelValue uses, so a -1 or -2 set
		// first is kept.
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0) {
				status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * 数字辞典-删除短语词库
	 * @throws CKMClientException 
	 */
	private void upLoad() throws CKMClientException {
		if (conInfo == null) {
			throw new CKMClientException(-9999, 
					"删除短语词库失败，CKM服务器连接信息为空。");
		}
		
		// An empty name fails the same way as null, with code -9999, before any server contact.
		if(dictName == null || dictName.equals("")) {
			throw new CKMClientException(-9999, 
					"删除短语词库失败，词库名称为空。");
		}
		
		setMsgLabelValue("正在删除短语词库...");
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		// Stays -1 if DyDeleteDict throws. That path ends in status -3, where the monitor shows
		// errorMsg instead of this value.
		retValue = -1;
		try {
			retValue = _client.DyDeleteDict(dictName);
		}catch (CkmSoapException e) {
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.DyDeleteDict()删除短语词库失败，错误信息：" + e.toString());
		}
		
		if(retValue == 0) {
			dictDeled = true;
		}else {
			dictDeled = false;
		}
	}
	
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, 
			String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient(
				"http://" + _sHost + ":" + _sPort, 
				_sUser, 
				_sPassword);
		
		return _client;
	}

	@Override
	public void setMsgLabelValue(String value) {
		synchronized (status) {
			int _iStatus = status.getStatus();
			// Statuses -1 and -2 suppress the label update, and only the status read is inside the
			// lock.
			if(_iStatus == -1 || 
					_iStatus == -2) {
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

	public int getRetValue() {
		return retValue;
	}

	public void setRetValue(int value) {
		retValue = value;
	}

	public boolean isDictDeled() {
		return dictDeled;
	}

	public void setDictDeled(boolean value) {
		dictDeled = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		errorMsg = value;
	}
}
