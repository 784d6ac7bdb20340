/*
 * Checks on its own thread whether a word is an exact entry in a named phrase dictionary on a CKM
 * server, using a SOAP DySearch call. run() turns the outcome into a status: 1 for success, or -3
 * with errorMsg set. It writes that status into the shared ConnectionStatus only while the status
 * is still 0, so a status already set elsewhere is left alone. The monitor thread then reads
 * getWord(), isWordExist() and getErrorMsg().
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class DMDYQueryWordThread extends Thread implements ProgBarDialogPanelMsgLabel
{
	private ServerConInfo conInfo = null;
	private String dictName = null;
	private String word = null;
	private ConnectionStatus status = null;
	/**
	 * Set by queryWord(), and stays false when validation or the search fails.
	 */
	private boolean wordExist = false;
	private String errorMsg = null;

	public DMDYQueryWordThread()
	{

	}

	public DMDYQueryWordThread(ServerConInfo _conInfo, String _sDictName, String _sWord, ConnectionStatus _status)
	{
		this.conInfo = _conInfo;
		this.dictName = _sDictName;
		this.word = _sWord;
		this.status = _status;
	}

	public void run()
	{
		int _iStatus = 1;
		try
		{
			queryWord();
		}
		catch (CKMClientException e)
		{
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}

		// 连接未被中断或未超时的情况下，设置连接状态
		synchronized (status)
		{
			// The status is read and set while holding the status lock, the same lock that
			// setMsgLabelValue() takes.
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0)
			{
				status.setStatus(_iStatus);
			}
		}
	}

	/**
	 * A null or empty connection info, dictionary name or word throws code -9999 before any server
	 * call, and run() reports that as status -3.
	 */
	private void queryWord() throws CKMClientException
	{
		if (conInfo == null)
		{
			throw new CKMClientException(-9999, "查询短语词库词条失败，CKM服务器连接信息为空。");
		}
		if (dictName == null || dictName.equals(""))
		{
			throw new CKMClientException(-9999, "查询短语词库词条失败，词库名称为空。");
		}
		if (word == null || word.equals(""))
		{
			throw new CKMClientException(-9999, "查询短语词库词条失败，查询的词条为空。");
		}

		setMsgLabelValue("正在查询短语词库词条...");
		TrsCkmSoapClient _client = getCkmSoapClient(this.conInfo.getHost(), this.conInfo.getPort(),
				this.conInfo.getUser(), this.conInfo.getPassword());
		String[] _retValue = null;
		try
		{
			_retValue = _client.DySearch(word, dictName, 2);
		}
		catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.DySearch()查询要短语词条是否已存在失败，错误信息：" + e.toString());
		}

		// Only an exact, case-sensitive match counts. Searching "abc" with results {"abcd", "abc"}
		// sets wordExist to true at the second entry, while null results or {"abcd"} leave it
		// false.
		if (_retValue != null)
		{
			for (int i = 0; i < _retValue.length; i++)
			{
				if (word.equals(_retValue[i]))
				{
					wordExist = true;
					return;
				}
			}
		}
		wordExist = false;
	}

	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword)
	{
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	/**
	 * Skips the label update once the status is -1 or -2, so no progress text is written after
	 * those outcomes. The label itself is set outside the lock.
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

	public String getWord()
	{
		return word;
	}

	public void setWord(String value)
	{
		this.word = value;
	}

	public boolean isWordExist()
	{
		return wordExist;
	}

	public void setWordExist(boolean value)
	{
		this.wordExist = value;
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
