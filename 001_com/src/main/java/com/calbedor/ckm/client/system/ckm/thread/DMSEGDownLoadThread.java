package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 下载分词词库线程
 */
public class DMSEGDownLoadThread extends Thread 
	implements ProgBarDialogPanelMsgLabel 
{

	/**
	 * 构造函数
	 */
	public DMSEGDownLoadThread()
	{
		
	}
	
	/**
	 * 构造函数
	 * 
	 * @param _conInfo 参数：CKM服务器连接信息
	 * @param _sSavePath 参数：下载的分词词库保存位置的绝对路径
	 * @param _sLDictName 参数：保存在本地的分词词库名称
	 * @param _status 参数：连接状态组件
	 */
	public DMSEGDownLoadThread(ServerConInfo _conInfo,
			String _sSavePath, String _sLDictName, ConnectionStatus _status)
	{
		conInfo = _conInfo;
		savePath = _sSavePath;
		lDictName = _sLDictName;
		status = _status;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() 
	{
		// Starts as success (1). A CKMClientException during download sets -3 and keeps the
		// message for the monitor's failure dialog.
		int _iStatus = 1;
		
		try
		{
			downLoad();
		}
		catch (CKMClientException e)
		{
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		// The final status is set only if still 0. A timeout (-1) or other end (-2) already
		// recorded by someone else wins over this late result.
		synchronized (status)
		{
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0)
			{
				status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * 下载分词词库
	 * 
	 * @throws CKMClientException
	 */
	private void downLoad() 
		throws CKMClientException
	{
		if (conInfo == null)
			throw new CKMClientException(-9999,
					"下载分词词库失败，CKM服务器连接信息为空。");
		
		// Only null is rejected. An empty path goes through to the server call unchecked.
		if (savePath == null)
			throw new CKMClientException(-9999,
					"下载分词词库失败，下载的分词词库保存路径为空。");
		
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		try
		{
			// The server's return value is stored in retValue but never tested here. The only
			// failure path is a CkmSoapException, so any returned value ends as status 1 and the
			// monitor treats the download as a success.
			retValue = _client.SegDownLoadDict(savePath, 0);
		}
		catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.SegDownLoadDict()" +
					"下载分词词库失败，错误信息：" + e.toString());
		}
	}
	
	/**
	 * 获取调用CKM Soap API的客户端
	 * 
	 * @param _sHost 参数：CKM服务器主机名或IP
	 * @param _sPort 参数：CKM服务器soap端口号
	 * @param _sUser 参数：登录CKM服务器用户名
	 * @param _sPassword 参数：登录CKM服务器密码
	 * @return 返回：调用CKM Soap API的客户端
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, 
			String _sUser, String _sPassword)
	{
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" 
				+ _sHost + ":" + _sPort,_sUser, _sPassword);
		
		return _client;
	}
	
	/* (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel#setMsgLabelValue(java.lang.String)
	 */
	public void setMsgLabelValue(String value) 
	{
		synchronized (status) 
		{
        	int _iStatus = status.getStatus();
        	
			// Progress text is suppressed once the status is -1 or -2. The label write itself
			// happens outside the lock.
			if (_iStatus == -1 || _iStatus == -2)
			{
				return;
			}
		}
		
		msgLabel.setText(value);
	}

	/**
	 * 获取CKM服务器连接信息，并向外提供调整方法
	 * 
	 * @return 返回：CKM服务器连接信息
	 */
	public ServerConInfo getConInfo()
	{
		return conInfo;
	}
	
	/**
	 * 调整CKM服务器连接信息，并向外提供获取方法
	 * 
	 * @param value 参数：CKM服务器连接信息
	 */
	public void setConInfo(ServerConInfo value)
	{
		conInfo = value;
	}
	
	/**
	 * 获取下载的分词词库保存位置的绝对路径，并向外提供调整方法
	 * 
	 * @return 返回：下载的分词词库保存位置的绝对路径
	 */
	public String getSavePath()
	{
		return savePath;
	}
	
	/**
	 * 调整下载的分词词库保存位置的绝对路径，并向外提供获取方法
	 * 
	 * @param value 参数：下载的分词词库保存位置的绝对路径
	 */
	public void setSavePath(String value)
	{
		savePath = value;
	}
	
	/**
	 * 获取保存在本地的分词词库名称，并向外提供调整方法
	 * 
	 * @return 返回：保存在本地的分词词库名称
	 */
	public String getLDictName()
	{
		return lDictName;
	}
	
	/**
	 * 调整保存在本地的分词词库名称，并向外提供获取方法
	 * 
	 * @param value 参数：保存在本地的分词词库名称
	 */
	public void setLDictName(String value)
	{
		lDictName = value;
	}
	
	/**
	 * 获取返回值，并向外提供调整方法
	 * 
	 * @return 返回：返回值
	 */
	public int getRetValue()
	{
		return retValue;
	}

	/**
	 * 调整返回值，并向外提供获取方法
	 * 
	 * @param value 参数：返回值
	 */
	public void setRetValue(int value)
	{
		retValue = value;
	}
	
	/**
	 * 获取错误消息，并向外提供调整方法
	 * 
	 * @return 返回：错误消息
	 */
	public String getErrorMsg()
	{
		return errorMsg;
	}

	/**
	 * 调整错误消息，并向外提供获取方法
	 * 
	 * @param value 参数：错误消息
	 */
	public void setErrorMsg(String value)
	{
		errorMsg = value;
	}
	
	/** CKM服务器连接信息 */
	private ServerConInfo conInfo;
	/** 下载的分词词库保存位置的绝对路径 */
	private String savePath;
	/** 保存在本地的分词词库名称 */
	private String lDictName;
	/** 连接状态组件 */
	private ConnectionStatus status;
	/** 返回值 */
	private int retValue;
	/** 错误消息 */
	private String errorMsg;
}
