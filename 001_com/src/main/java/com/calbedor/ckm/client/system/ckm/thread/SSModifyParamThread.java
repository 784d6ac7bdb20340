/*
 * Sends edited CKM system parameters to the server on a worker thread and reports the outcome
 * through a shared ConnectionStatus. run calls modifyParam, which checks its inputs, builds a SOAP
 * client from the connection info and calls SetSystemParameters. A SOAP exception or a nonzero
 * return value becomes a CKMClientException, and its message is kept in errorMsg. The status is
 * written only while it is still 0, as 1 for success or -3 for failure, and a monitor thread then
 * reads retValue, errorMsg and both SysParas through the getters.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.SysParas;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * CKM服务器的修改参数线程类。
 * 
 */
public class SSModifyParamThread extends Thread implements ProgBarDialogPanelMsgLabel
{
	
	/** CKM服务器的连接信息 */
	private ServerConInfo conInfo;
	
	//修改参数线程的参数
	/** 修改后的CKM系统参数信息对象 */
	private SysParas modifiedSysParas;
	/** 修改前的CKM系统参数信息对象 */
	private SysParas oldSysParas;
	
	//返回值
	/** 连接状态对象 */
	private ConnectionStatus status;
	/** 修改参数方法的返回值，（0-成功，非0-失败）。 */
	private int retValue;
	/** 错误信息 */
	private String errorMsg;

	/** 构造函数 */
	public SSModifyParamThread()
	{

	}
	
	/**
	 * 构造函数。
	 * @param _conInfo           CKM服务器的连接信息
	 * @param _modifiedSysParas  修改后的参数
	 * @param _oldSysParas       修改前的参数
	 * @param _status            状态
	 */
	public SSModifyParamThread(ServerConInfo _conInfo, SysParas _modifiedSysParas, SysParas _oldSysParas, ConnectionStatus _status)
	{
		this.conInfo = _conInfo;
		this.modifiedSysParas = _modifiedSysParas;
		this.oldSysParas = _oldSysParas;
		this.status = _status;
	}
	
	public void run()
	{
		// Starts as success; only the catch below changes it to -3.
		int _iStatus = 1;
		
		try
		{
			modifyParam();
		}
		catch(CKMClientException e)
		{
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		//关闭进度条窗口
		synchronized(status)
		{
			// Testing for 0 while holding the status lock keeps a value another thread has already
			// set, such as -1 or -2, from being overwritten by this result.
			if(status.getStatus() == 0)
			{
				status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * CKM服务器的修改参数。
	 * @throws CKMClientException  此类可处理的异常
	 */
	private void modifyParam() throws CKMClientException
	{
		// The checks run in this order and stop at the first null, so only the first missing input
		// is reported.
		if(conInfo == null)
		{
			throw new CKMClientException(-9999, "修改参数失败，CKM服务器连接信息为空。");
		}
		if(modifiedSysParas == null)
		{
			throw new CKMClientException(-9999, "修改参数失败，修改后的参数信息对象为空。");
		}
		if(oldSysParas == null)
		{
			throw new CKMClientException(-9999, "修改参数失败，修改前的参数信息对象为空。");
		}
		// The label text is skipped if the status is already -1 or -2.
		setMsgLabelValue("正在修改参数...");
		
		

		//获取 com.calbedor.ckm.soap.TrsCkmSoapClient 对象
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		//调用服务端接口修改参数功能
		try
		{
			//调用修改参数
			retValue = _client.SetSystemParameters(0,this.modifiedSysParas);
			
			System.out.println(this.modifiedSysParas.getServicePort());
			System.out.println(this.modifiedSysParas.getMaxConnection());
			System.out.println(this.modifiedSysParas.getLogKeepDays());
			System.out.println(this.modifiedSysParas.getSimMaxCount());
			System.out.println(this.modifiedSysParas.getSimKeepDays());
			System.out.println(this.modifiedSysParas.getSimInter());
		}
		catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.SetSystemParameters()修改参数失败，错误信息：" + e.toString());
		}
		//检查返回值
		if(retValue != 0)
		{
			// A call that returns normally with a nonzero value is also treated as failure;
			// retValue keeps that value and the message includes it.
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.SetSystemParameters()修改参数失败，返回值：" + retValue);
		}
		
	}
	
	/**
	 * 获取Soap通讯对象。
	 * @param _sHost      主机名
	 * @param _sPort      端口
	 * @param _sUser      用户名
	 * @param _sPassword  密码
	 * @return            Soap通讯对象
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword)
	{
		//设置连接
		String _sServiceUrl = "http://" + _sHost + ":" + _sPort;	
		// The URL joins scheme, host, a colon and port exactly as given, with no check of either
		// part.
		TrsCkmSoapClient _client = new TrsCkmSoapClient(_sServiceUrl, _sUser,_sPassword);

		return _client;
	}

	public void setMsgLabelValue(String value)
	{		
		// Only the status test is locked; setText runs after the lock is released.
		synchronized(status)
		{
			int _iStatus = status.getStatus();
			if(_iStatus == -1 || _iStatus == -2)
			{
				return;
			}
		}
		
		// msgLabel is inherited from ProgBarDialogPanelMsgLabel.
		msgLabel.setText(value);
	}



	/**
	 * @return 返回 conInfo。
	 */
	public ServerConInfo getConInfo() {
		return conInfo;
	}
	/**
	 * @param _serverInfo 要设置的 conInfo。
	 */
	public void setConInfo(ServerConInfo _serverInfo) {
		this.conInfo = _serverInfo;
	}
	
	/**
	 * @return 返回修改后的参数信息。
	 */
	public SysParas getModifiedSysParas() {
		return modifiedSysParas;
	}
	/**
	 * @param _modifiedSysParas 要设置的 modifiedSysParas。
	 */
	public void setModifiedSysParas(SysParas _modifiedSysParas) {
		this.modifiedSysParas = _modifiedSysParas;
	}
	
	/**
	 * @return 返回修改前的参数信息。
	 */
	public SysParas getOldSysParas() {
		return oldSysParas;
	}
	/**
	 * @param _oldSysParas 要设置的 oldSysParas。
	 */
	public void setOldSysParas(SysParas _oldSysParas) {
		this.oldSysParas = _oldSysParas;
	}

	/**
	 * @return 返回 retValue。
	 */
	public int getRetValue() {
		// 0 means success; any other value has already made modifyParam throw, so run records -3.
		return retValue;
	}
	/**
	 * @param _retValue 要设置的 retValue。
	 */
	public void setRetValue(int _retValue) {
		this.retValue = _retValue;
	}
	
	/**
	 * @return 返回 errorMsg。
	 */
	public String getErrorMsg() {
		return errorMsg;
	}
	/**
	 * @param _errorMsg 要设置的 errorMsg。
	 */
	public void setErrorMsg(String _errorMsg) {
		this.errorMsg = _errorMsg;
	}
}
