/*
 * Runs a user-modification call against a CKM SOAP server on a background thread and reports the
 * result through a shared ConnectionStatus. run calls modifyUser, which checks its inputs, updates
 * the progress label, builds a SOAP client from the connection info and calls UserModify. Any
 * failure becomes a CKMClientException, whose message is kept in errorMsg. Both run and
 * setMsgLabelValue lock on status, so it must be non-null before the thread starts.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soap.UserInfo;

/**
 * 修改 CKM 用户线程类
 */
public class UMModifyUserThread extends Thread implements ProgBarDialogPanelMsgLabel
{
	private ServerConInfo conInfo;
	private UserInfo userInfo;
	private int retValue;
	private String errorMsg;
	private ConnectionStatus status;
	
	public UMModifyUserThread()
	{
		
	}

	public UMModifyUserThread(ServerConInfo _conInfo, UserInfo _userInfo, ConnectionStatus _status)
	{
		this.conInfo = _conInfo;
		this.userInfo = _userInfo;
		this.status = _status;
	}
	
	public void run()
	{
		// Stays 1 on success and becomes -3 on a CKMClientException; other exceptions are not
		// caught here and end the thread without updating status.
		int _iStatus = 1;
		try
		{
			this.modifyUser();
		}
		catch (CKMClientException e)
		{
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}

		// Writes the outcome only while status still reads 0, so an earlier value wins; if status
		// is already -1, neither 1 nor -3 replaces it.
		synchronized (this.status)
		{
			int _iTmpStatus = this.status.getStatus();
			if (_iTmpStatus == 0)
			{
				this.status.setStatus(_iStatus);
			}
		}
	}
	
	private void modifyUser() throws CKMClientException
	{
		if (this.conInfo == null)
			throw new CKMClientException(-9999,
					"修改用户失败，CKM服务器连接信息为空。");

		if (this.userInfo == null || this.userInfo.equals(""))
			throw new CKMClientException(-9999, "修改用户失败，修改的用户信息为空。");

		this.setMsgLabelValue("正在修改用户信息...");
		TrsCkmSoapClient _client = this.getCkmSoapClient(this.conInfo.getHost(), 
        		this.conInfo.getPort(), this.conInfo.getUser(), this.conInfo.getPassword());

		try
		{
			// Kept in a field so callers can read the raw code through getRetValue after the
			// thread ends.
			this.retValue = _client.UserModify(this.userInfo);
		}
		catch (CkmSoapException e)
		{
            throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.UserModify()修改用户失败，错误信息：" + e.toString());
		}

        // Any nonzero return counts as failure, and the code is added to the error message.
        if (this.retValue != 0)
        	throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.UserModify()修改用户失败，返回值：" + this.retValue);
	}

	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser,
			String _sPassword)
	{
		String _wsdlUrl = "http://" + _sHost + ":" + _sPort;
		TrsCkmSoapClient _client = new TrsCkmSoapClient(_wsdlUrl, _sUser, _sPassword);
		return _client;
	}

	public void setMsgLabelValue(String value)
	{
		synchronized (this.status)
		{
			int _iStatus = this.status.getStatus();
			// At status -1 or -2 the label is left unchanged; otherwise the text is set after the
			// lock is released.
			if (_iStatus == -1 || _iStatus == -2)
			{
				return;
			}
		}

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

	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	public void setUserInfo(UserInfo value)
	{
		this.userInfo = value;
	}

	public int getRetValue()
	{
		return retValue;
	}

	public void setRetValue(int value)
	{
		this.retValue = value;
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
