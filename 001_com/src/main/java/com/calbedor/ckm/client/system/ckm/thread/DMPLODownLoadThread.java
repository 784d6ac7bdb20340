/*
 * Background worker that downloads the PLO dictionary from the CKM server into a local save path
 * through the TrsCkmSoapClient SOAP client. run reports the outcome by writing 1 or -3 into a
 * ConnectionStatus it shares with a monitor thread. It writes only while that status is still 0,
 * so a timeout or shutdown code set first is kept. On failure the message is kept in errorMsg,
 * which the monitor reads along with the name and path getters.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/*****************************************************************
 * 描述：定义[从服务器下载PLO词库的线程]。
 *****************************************************************
 */
public class DMPLODownLoadThread extends Thread implements 
	ProgBarDialogPanelMsgLabel
{
	/**
	 * 描述：定义[服务器连接信息]对象。
	 */
	private ServerConInfo conInfo;

	/**
	 * 描述：定义[词库保存路径]属性。
	 */
	private String savePath;
	
	/**
	 * 描述：定义[PLO词库名]属性。
	 */
	private String lDictName;
	
	/**
	 * 描述：定义[超时信息]对象。
	 */
	private ConnectionStatus status;
	
	/**
	 * 描述：定义[出错信息]对象。
	 */
	private String errorMsg;

    /**
     * 构造函数。 
     */
    public DMPLODownLoadThread()
    {
    	super();
    }

    /**
     * 构造函数。 
     * @param _conInfo ServerConInfo 信息对象。
     * @param _savePath String 词库保存路径。
     * @param _lDictName String PLO词库名。
     * @param _status ConnectionStatus 超时信息对象。
     */
	public DMPLODownLoadThread(
			ServerConInfo _conInfo,
			String _savePath,
			String _lDictName,
			ConnectionStatus _status)
	{
    	super();
    	this.conInfo = _conInfo;
    	this.savePath = _savePath;
    	this.lDictName = _lDictName;
    	this.status = _status;
	}
	
	/**
	 * 设置当前线程所需要执行的处理。 
     */
	public void run()
	{
		// Defaults to success (1); only a CKMClientException from downLoad changes it to -3.
		int _iStatus = 1;
		
		try
		{
			//下载PLO词库。
			this.downLoad();
		}
		catch (CKMClientException e)
		{
			// Stored before the status is written, so a monitor that sees -3 finds the message
			// ready.
			this.errorMsg = e.getErrorMessage();
			//表示下载PLO词库失败。
			_iStatus = -3;
		}
		
		//保存状态信息。
		synchronized (this.status)
		{
			//获得原来的超时信息。
			int _iTmpStatus = this.status.getStatus();
			//如果没有超时的话，则将超时信息状态信息设置成当前的状态。
			if (_iTmpStatus == 0)
			{
				// Only a status still at 0 is replaced. For example, if the monitor already set -1
				// for a timeout, a late 1 or -3 from here is dropped and the user sees the timeout
				// message instead.
				this.status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * Checks that connection info and save path are present, then asks the server to write the
	 * dictionary to savePath; the dictionary name is neither checked nor used here. Any
	 * CkmSoapException is rewrapped as a CKMClientException with code -9999, so run has only one
	 * exception type to handle.
	 */
	private void downLoad() throws CKMClientException
	{
		//如果服务器连接信息为空，则发生异常。
		if (this.conInfo == null)
		{
			throw new CKMClientException(
					-9999, "下载PLO词库失败，CKM服务器连接信息为空。");
		}
		//如果选择的词库保存路径为空，则发生异常。
		if (this.savePath == null)
		{
			throw new CKMClientException(
					-9999, "下载PLO词库失败，下载的PLO词库保存路径为空。");
		}
		
		//获得CKM Soap客户端。
		TrsCkmSoapClient _client = this.getCkmSoapClient(
				this.conInfo.getHost(),
				this.conInfo.getPort(),
				this.conInfo.getUser(),
				this.conInfo.getPassword());
		
		try
		{
			//调用com.trs.ckm.soap.TrsCkmSoapClient的PLODownLoadDict方法下载PLO词库。
			_client.PLODownLoadDict(this.savePath, 0);
		}
		catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient." +
					"PLODownLoadDict()下载PLO词库失败，错误信息：" + e.toString());
		}
	}
	
	/**
	 * 获得CKM Soap客户端。
	 * @param _sHost String 服务器IP地址（主机名）。
	 * @param _sPort String 服务器端口号。
	 * @param _sUser String 用户名。
	 * @param _sPassword String 密码。
	 */
	private TrsCkmSoapClient getCkmSoapClient(
			String _sHost, String _sPort, String _sUser, String _sPassword)
	{
		//创建CKM Soap客户端。
		TrsCkmSoapClient _client = new TrsCkmSoapClient(
				"http://" + _sHost + ":" + _sPort,
				_sUser,
				_sPassword);
		
		return _client;
	}
	
    /**
     * 设置消息标签；实现ProgBarDialogPanelMsgLabel中的方法。
     * @param value String 字符串。
     */
	public void setMsgLabelValue(String value)
	{
		// The status is checked under the same lock run uses. Once it reads -1 (timeout) or -2
		// (shutdown), the label is left untouched. The text itself is set after the lock is
		// released.
		synchronized (this.status)
		{
			//获得进度条对话框的状态信息。
			int _iStatus = status.getStatus();
			//如果进度条对话框的状态信息为超时或者为卸载组件。
			if ((_iStatus == -1) || 
					(_iStatus == -2))
			{
				//直接退出方法。
				return;
			}
		}
	
		// msgLabel comes from ProgBarDialogPanelMsgLabel, not from this class.
		this.msgLabel.setText(value);
	}
	
	public ServerConInfo getConInfo()
	{
		return conInfo;
	}

	public void setConInfo(ServerConInfo value)
	{
		this.conInfo = value;
	}

	public String getSavePath()
	{
		return savePath;
	}
	
	public void setSavePath(String value)
	{
		this.savePath = value;
	}
	
	public String getLDictName()
	{
		return lDictName;
	}

	public void setLDictName(String value)
	{
		this.lDictName = value;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	public void setErrorMsg(String value)
	{
		this.errorMsg = value;
	}

}
