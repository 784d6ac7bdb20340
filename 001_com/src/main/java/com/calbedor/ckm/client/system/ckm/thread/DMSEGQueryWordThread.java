/*
 * Queries one word in a CKM server dictionary on a background thread and keeps the server's
 * integer answer in retValue for the monitor to read. run() calls queryWord(), which rejects
 * missing connection info or a null or empty word, updates the progress label, builds a SOAP
 * client and calls SegQueryDictWord. Any CKMClientException becomes errorMsg and a status of -3.
 * Otherwise the status becomes 1, but only if the shared ConnectionStatus, which also serves as
 * the lock, still reads 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 
 * 查询词条后台线程
 *
 */
public class DMSEGQueryWordThread extends Thread implements
		ProgBarDialogPanelMsgLabel {

	//CKM服务器连接信息
	private ServerConInfo conInfo = null;
	//要查询的词条
	private String word = null;
	//系统连接状态
	private ConnectionStatus status = null;
	//查询结果
	private int retValue;
	//错误信息
	private String errorMsg = null;
	
	public DMSEGQueryWordThread() {
		super();
	}

	public DMSEGQueryWordThread(ServerConInfo _conInfo, 
			String _sWord, ConnectionStatus _status) {
		super();
		
		conInfo = _conInfo;
		word = _sWord;
		status = _status;
	}
	
	public void run() {
		int _iStatus = 1;
		try {
			queryWord();
		}
		catch(CKMClientException e) {
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		//仅在仍处于连接中状态时写入结果状态
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0) {
				status.setStatus(_iStatus);
			}
		}
	}
	
	private void queryWord() throws CKMClientException {
		if (conInfo == null)
			throw new CKMClientException(-9999, 
					"查询词条失败，CKM服务器连接信息为空。");
		// An empty word fails here, before any label update or network call, and ends as status
		// -3.
		if ((word == null) || (word.equals(""))) {
			throw new CKMClientException(-9999, 
					"查询词条失败，查询的词条为空。");
		}
		
		//显示对话框中的文字信息
		setMsgLabelValue("正在查询词条...");
		
		//创建TrsCkmSoapClient服务对象
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		//查询词条
		retValue = -1;
		// retValue was set to -1 just above, so if SegQueryDictWord throws, getRetValue returns -1
		// rather than an earlier answer.
		try {
			retValue = _client.SegQueryDictWord(word);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.SegQueryDictWord()" + 
					"查询词条失败，错误信息：" + e.toString());
		}
	}
	
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, 
			String _sUser, String _sPassword) {
		
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" +_sPort, _sUser, _sPassword);
		return _client;		
	}
	
	/*
	 * 设置显示信息对话框中的信息的JLabel 
	 */
	public void setMsgLabelValue(String value) {
		// Label updates are dropped once the status reads -1 or -2; msgLabel comes from the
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

	public String getWord() {
		return word;
	}

	public void setWord(String value) {
		this.word = value;
	}

	public int getRetValue() {
		return retValue;
	}

	public void setRetValue(int value) {
		this.retValue = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
}
