/*
 * Fetches one page of a CKM server's word list on a background thread and keeps the result for a
 * caller to read after the thread ends. run() calls queryWordList(), which checks the connection
 * info, updates the progress dialog label, builds a SOAP client from host, port, user and
 * password, and requests the page. A CKMClientException from any of these steps is caught and its
 * message kept in errorMsg. The shared ConnectionStatus is both lock and signal: the outcome (1 on
 * success, -3 on failure) is written only while the status still reads 0, so any value already set
 * is left alone.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.SegListDictWordResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 
 * 查询词条列表后台线程
 *
 */
public class DMSEGQueryWordListThread extends Thread implements
		ProgBarDialogPanelMsgLabel {

	//CKM服务器连接信息
	private ServerConInfo conInfo = null;
	//页号
	private int pageNo = 0;
	//页大小
	private int pageSize = 0;
	//系统连接状态
	private ConnectionStatus status = null;
	//词条列表查询结果
	private SegListDictWordResult segListDictWordResult = null;
	//错误信息
	private String errorMsg = null;
	
	public DMSEGQueryWordListThread() {
		super();
	}

	public DMSEGQueryWordListThread(ServerConInfo _conInfo, 
			int _iPageNo, int _iPageSize, ConnectionStatus _status) {
		super();
		
		conInfo = _conInfo;
		pageNo = _iPageNo;
		pageSize = _iPageSize;
		status = _status;
	}
	
	public void run() {
		int _iStatus = 1;
		try {
			queryWordList();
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
	
	private void queryWordList() throws CKMClientException {
		if (conInfo == null) {
			throw new CKMClientException(-9999, 
					"获取词条列表失败，CKM服务器连接信息为空。");
		}
		
		//显示对话框中的文字信息
		setMsgLabelValue("正在获取词条列表...");
		
		//创建TrsCkmSoapClient服务对象
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		//获取词条列表
		try {
			// The literal "%" is passed as the first argument, and the page size comes before the
			// page number here, the reverse of the constructor's order.
			segListDictWordResult = _client.SegListDictWord("%", pageSize, pageNo);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.SegListDictWord()" + 
					"获取词条列表失败，错误信息：" + e.toString());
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
		// The label is left unchanged once the status reads -1 or -2; msgLabel comes from the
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

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int value) {
		this.pageNo = value;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int value) {
		this.pageSize = value;
	}

	public SegListDictWordResult getSegListDictWordResult() {
		return segListDictWordResult;
	}

	public void setSegListDictWordResult(SegListDictWordResult value) {
		this.segListDictWordResult = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
}
