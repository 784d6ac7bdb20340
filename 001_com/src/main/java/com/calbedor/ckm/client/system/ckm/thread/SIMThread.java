package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.RevDetail;
import com.calbedor.ckm.soap.RevHold;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * CKM服务器的相似性检索线程类
 */
public class SIMThread extends Thread implements ProgBarDialogPanelMsgLabel
{
	/** CKM服务器的连接信息 */
	private ServerConInfo conInfo;

	//相似性检索的相关参数
	/** 检索文本 */
	private String text;
	/** 模板名 */
	private String modName;
	/** 检索控制条件的数据对象RevHold对象。*/
	private RevHold revHold;	
	
	//返回结果
	/** 相似性检索的结果集，RevDetail对象的数组。*/
	private RevDetail[] simResultList;
	
	/** 连接状态对象 */
	private ConnectionStatus status;
	/** 错误信息 */
	private String errorMsg;

	/**
	 * 构造函数
	 * @param _conInfo			CKM服务器的连接信息
	 * @param _sText	        检索文本
	 * @param _sModName         模板名
	 * @param _revHold	        检索参数
	 * @param _status			连接状态对象
	 */
	public SIMThread(ServerConInfo _conInfo, String _sText, String _sModName, RevHold _revHold, ConnectionStatus _status)
	{
		this.conInfo = _conInfo;
		this.text   = _sText ;
		this.modName = _sModName;
		this.revHold = _revHold;
		this.status  = _status;
	}
	
	public void run() 
	{
		// Defaults to 1 (success); only a CKMClientException turns it into -3, so any other
		// exception ends the thread without touching the status.
		int _iStatus = 1;
		
		try
		{
			doSIM();
		}
		catch(CKMClientException e)
		{
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		//关闭进度条窗口
		synchronized(status)
		{
			if(status.getStatus() == 0)
			{
				status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * 执行相似性检索
	 * @throws CKMClientException	此类可处理的异常
	 */
	private void doSIM() throws CKMClientException
	{
		//CKM服务器的连接信息
		if(conInfo == null)
		{
			// All four checks run before any connection is made, and each one ends the search with
			// the same -9999 code.
			throw new CKMClientException(-9999, "相似性检索失败，CKM服务器连接信息为空。");
		}
		//检索文本
		if(text == null)
		{
			throw new CKMClientException(-9999, "相似性检索失败，相似性检索文本为空。");
		}
		//模板名
		if(modName == null)
		{
			throw new CKMClientException(-9999, "相似性检索失败，相似性检索模板为空。");
		}
		//相似性检索参数
		if(revHold == null)
		{
			throw new CKMClientException(-9999, "相似性检索失败，相似性检索参数为空。");
		}
		
		
		//获取 com.calbedor.ckm.soap.TrsCkmSoapClient 对象
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		//调用服务端接口相似性检索功能
		try
		{
			//调用相似性检索
			simResultList = _client.SimRetrieveByText(this.modName, this.revHold, this.text);
		}
		catch (CkmSoapException e)
		{
			// The SOAP error is wrapped so that run() records it as status -3 and keeps its text
			// in errorMsg.
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.SimRetrieveByText()相似性检索失败，错误信息：" + e.toString());
		}
		
	
		
	}
	
	/**
	 * 获取Soap通讯对象。
	 * 
	 * @param _sHost 		主机名
	 * @param _sPort 		端口
	 * @param _sUser 		用户名
	 * @param _sPassword 	密码
	 * @return Soap通讯对象
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword)
	{
		//设置连接
		String _sServiceUrl = "http://" + _sHost + ":" + _sPort;	
		TrsCkmSoapClient _client = new TrsCkmSoapClient(_sServiceUrl, _sUser,_sPassword);

		
		return _client;
	}
	
	public void setMsgLabelValue(String value)
	{
		// Returns without touching the label once the status is -1 or -2; the label update itself
		// runs outside the lock.
		synchronized(status)
		{
			int _iStatus = status.getStatus();
			if(_iStatus == -1 || _iStatus == -2)
			{
				return;
			}
		}
		
		msgLabel.setText(value);
	}

	/**
	 * @return 返回 conInfo。
	 */
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	/**
	 * @return 返回 text。
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return 返回 modName。
	 */
	public String getModName() {
		return modName;
	}
	/**
	 * @return 返回 revHold。
	 */
	public RevHold getRevHold() {
		return revHold;
	}

	/**
	 * @return 返回 simResultList。
	 */
	public RevDetail[] getSimResultList() {
		// Stays null unless the search succeeded.
		return simResultList;
	}

	/**
	 * @return 返回 errorMsg。
	 */
	public String getErrorMsg() {
		return errorMsg;
	}
}
