/*
 * Uploads a local phrase dictionary file to a CKM server on its own thread, then fetches the
 * server's info for that dictionary. run() maps the outcome to 1, or to -3 with errorMsg set on a
 * CKMClientException. It stores that status in the shared ConnectionStatus only if the status is
 * still 0, leaving a status set by others untouched. The monitor thread reads getCDyModelInfo()
 * and getErrorMsg() afterwards.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CDyModelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class DMDYUpLoadThread extends Thread implements ProgBarDialogPanelMsgLabel
{
	private ServerConInfo conInfo = null;
	private String dictName = null;
	private String dictPath = null;
	private ConnectionStatus status = null;
	/**
	 * Set only after a successful upload and info fetch, and stays null otherwise.
	 */
	private CDyModelInfo cdyModelInfo = null;
	private String errorMsg = null;

	public DMDYUpLoadThread()
	{

	}

	public DMDYUpLoadThread(ServerConInfo _conInfo, String _sDictName, String _sDictPath, ConnectionStatus _status)
	{
		this.conInfo = _conInfo;
		this.dictName = _sDictName;
		this.dictPath = _sDictPath;
		this.status = _status;
	}

	public void run()
	{
		int _iStatus = 1;
		try
		{
			upLoad();
		}
		catch (CKMClientException e)
		{
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}

		// 连接未被中断或未超时的情况下，设置连接状态
		synchronized (status)
		{
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0)
			{
				status.setStatus(_iStatus);
			}
		}
	}

	private void upLoad() throws CKMClientException
	{
		// A null or empty connection info, name or path throws code -9999 before the server is
		// contacted.
		if (conInfo == null)
		{
			throw new CKMClientException(-9999, "上传短语词库失败，CKM服务器连接信息为空。");
		}
		if (dictName == null || dictName.equals(""))
		{
			throw new CKMClientException(-9999, "上传短语词库失败，词库名称为空。");
		}
		if (dictPath == null || dictPath.equals(""))
		{
			throw new CKMClientException(-9999, "上传短语词库失败，上传的短语词库路径为空。");
		}

		setMsgLabelValue("正在上传短语词库...");
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(),
				conInfo.getPassword());
		try
		{
			// A SOAP failure is rewrapped as a CKMClientException, so run() reports it as status
			// -3.
			_client.DyUpLoadDict(dictName, dictPath, 0);
		}
		catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.DyUpLoadDict()上传短语词库失败，错误信息：" + e.toString());
		}

		setMsgLabelValue("正在获取上传的短语词库信息...");
		// Any CKMClientException from this fetch also propagates, so a dictionary that was already
		// uploaded can still end with status -3.
		cdyModelInfo = GetCKMServerInfo.getDyModelInfo(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(),
				conInfo.getPassword(), dictName);
	}

	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword)
	{
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	/**
	 * Progress text is dropped once the status is -1 or -2, and the label is set outside the lock.
	 */
	public void setMsgLabelValue(String value)
	{
		synchronized (status)
		{
			int _iStatus = status.getStatus();
			if (_iStatus == -1 || _iStatus == -2)
			{
				return;
			}
		}
		msgLabel.setText(value);
	}

	public ServerConInfo getConInfo()
	{
		return conInfo;
	}

	public void setConInfo(ServerConInfo value)
	{
		this.conInfo = value;
	}

	public String getDictName()
	{
		return dictName;
	}

	public void setDictName(String value)
	{
		this.dictName = value;
	}

	public String getDictPath()
	{
		return dictPath;
	}

	public void setDictPath(String value)
	{
		this.dictPath = value;
	}

	public CDyModelInfo getCDyModelInfo()
	{
		return cdyModelInfo;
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
