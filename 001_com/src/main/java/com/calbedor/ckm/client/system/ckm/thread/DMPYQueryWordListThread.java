/*
 * Worker thread that asks a CKM server, through a SOAP client, for one page of the word list of a
 * named pinyin dictionary, and keeps the PyListWordResult for the monitor. run() validates the
 * connection info and the name, sets the progress label and calls PyListWord with the page
 * settings. It then writes 1 or -3 into the shared ConnectionStatus, but only while that status is
 * still 0. The monitor reads the result or errorMsg through the getters once the status settles.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.PyListWordResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 查询拼音词库词条列表进行的线程类
 */
public class DMPYQueryWordListThread extends Thread implements ProgBarDialogPanelMsgLabel {
	/** 服务器连接信息对象 */
	private ServerConInfo conInfo;
	/** 要查询的拼音词库 */
	private String dictName;
	/** 查询词条列表分页时指定的页号 */
	private int pageNo;
	/** 查询词条列表分页时指定的分页大小 */
	private int pageSize;
	/** 线程状态 */
	private ConnectionStatus status;
	
	/** 词库词条列表查询结果数据 */
	private PyListWordResult pyListWordResult;
	/** 错误信息 */
	private String errorMsg;
	
	public DMPYQueryWordListThread() {
		super();
	}
	
	/**
	 * pageNo and pageSize are passed to the server exactly as given; no range check is made here.
	 */
	public DMPYQueryWordListThread(ServerConInfo _conInfo, String _sDictName, 
			int _iPageNo, int _iPageSize, ConnectionStatus _status) {
		super();
		
		conInfo = _conInfo;
		dictName = _sDictName;
		pageNo = _iPageNo;
		pageSize = _iPageSize;
		status = _status;
	}

	@Override
	public void run() {
		// 1 on success; -3, with errorMsg set, when queryWordList throws CKMClientException.
		int _iStatus = 1;
		try {
			queryWordList();
		} catch (CKMClientException e) {
			errorMsg = e.getErrorMessage();
			
			_iStatus = -3;
		}
		// The check and the set happen under the status lock, so a timeout (-1) or cancel (-2)
		// recorded by another thread stays in place.
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus==0) {
				status.setStatus(_iStatus);
			}
		}
	}

	/**
	 * 查询拼音词库词条列表所需数据的操作，其中包括从CKM服务器上查询指定拼音词库的词条列表等
	 * 
	 * @throws CKMClientException 查询指定拼音词库词条列表失败
	 */
	private void queryWordList() throws CKMClientException {
		// Both checks run before any label update or network call and throw code -9999; an empty
		// name is rejected the same way as null.
		if (conInfo==null) {
			throw new CKMClientException(-9999, "获取词条列表失败，CKM服务器连接信息为空。");
		}
		if (dictName==null || dictName.equals("")) {
			throw new CKMClientException(-9999, "获取词条列表失败，词库名称为空。");
		}
		// This goes through setMsgLabelValue, so the text is skipped if the operation has already
		// timed out or been cancelled.
		setMsgLabelValue("正在获取词条列表...");
		
		//调用Webservice接口查询指定拼音词库的词条列表信息
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), 
				conInfo.getUser(), conInfo.getPassword());
		try {
			// pageSize comes before pageNo here, the reverse of the constructor's order. If the
			// call throws, pyListWordResult keeps its earlier value.
			pyListWordResult = _client.PyListWord(dictName, "%", pageSize, pageNo, 0);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PyListWord()查询词条列表失败，错误信息：" + e.toString());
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
		// Once the status is -1 or -2 the label is left untouched; the lock covers only the status
		// read.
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

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int value) {
		pageNo = value;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int value) {
		pageSize = value;
	}

	public PyListWordResult getPyListWordResult() {
		return pyListWordResult;
	}

	public void setPyListWordResult(PyListWordResult value) {
		pyListWordResult = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		errorMsg = value;
	}

}
