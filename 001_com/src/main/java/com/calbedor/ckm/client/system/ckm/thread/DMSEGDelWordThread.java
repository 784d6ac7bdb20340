/*
 * Deletes one word from the segmentation dictionary on a CKM server in its own thread. run checks
 * the inputs, asks the server whether the word exists, and only then asks it to delete the word,
 * updating the progress label before each server call. The outcome goes into the shared
 * ConnectionStatus for a monitor thread to read: 1 for success, or -3 for any CKMClientException,
 * whose message is kept in errorMsg. Each server call builds a fresh SOAP client from conInfo, so
 * a connection changed through setConInfo is used by later calls.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 删除分词词典中的词条线程
 */
public class DMSEGDelWordThread extends Thread implements ProgBarDialogPanelMsgLabel
{
	/**
	 * 构造函数
	 */
	public DMSEGDelWordThread()
	{
		
	}
	
	/**
	 * 构造函数
	 * 
	 * @param _conInfo 参数：CKM服务器连接信息
	 * @param _sWord 参数：要删除的单词
	 * @param _status 参数：连接状态组件
	 */
	public DMSEGDelWordThread(ServerConInfo _conInfo, String _sWord,
			ConnectionStatus _status)
	{
		conInfo = _conInfo;
		word = _sWord;
		status = _status;
	}

	@Override
	public void run()
	{
		// Starts as success (1); a thrown CKMClientException switches it to -3 after its message
		// is stored for the monitor.
		int _iStatus = 1;
		
		try
		{
			queryAndDelWord();
		}
		catch (CKMClientException e)
		{
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		// Status is written only while it is still 0, so a value already set elsewhere, such as -1
		// or -2, is not overwritten by this late result; locking on the status object keeps the
		// read and the write together.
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
	 * 查询及删除词条
	 * 
	 * @throws CKMClientException
	 */
	private void queryAndDelWord() 
		throws CKMClientException
	{
		if (conInfo == null)
			throw new CKMClientException(-9999,
					"删除词条失败，CKM服务器连接信息为空。");
		
		// A null or empty word is rejected before any server call is made.
		if (word == null || word.equals(""))
			throw new CKMClientException(-9999,
					"删除词条失败，删除的词条为空。");
		
		setMsgLabelValue("正在查询待删除词条是否存在...");
		// queryWord throws unless the word exists, so delWord is reached only for a word the
		// server reports as present.
		queryWord();
		
		setMsgLabelValue("正在删除词条...");
		delWord();
	}
	
	/**
	 * 查询词条是否存在
	 * 
	 * @throws CKMClientException
	 */
	private void queryWord()
		throws CKMClientException
	{
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		int _iRetValue = -1;
		try
		{
			// Judging by the messages below, the server answers 1 when the word exists and 0 when
			// it does not; any other value is treated as a failed query.
			_iRetValue = _client.SegQueryDictWord(word);
		}
		catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.SegQueryDictWord()" +
					"查询待删除词条是否存在失败，错误信息：" + e.toString());
		}
		
		if (_iRetValue == 0)
			throw new CKMClientException(-9999,
					"待删除词条不存在，查询待删除的词条是否存在返回值：" + _iRetValue + "。");
		else if (_iRetValue != 1)
			throw new CKMClientException(-9999,
					"待删除词条是否存在查询失败，查询待删除的词条是否存在返回值：" 
						+ _iRetValue + "。");		
	}
	
	/**
	 * 删除分词词典词条
	 * 
	 * @throws CKMClientException
	 */
	private void delWord()
		throws CKMClientException
	{
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());

		// Reset before the call so that, if the SOAP call throws, getRetValue reports -1 rather
		// than a value left from an earlier call.
		retValue = -1;
		try
		{
			retValue = _client.SegDelDictWord(word);
		}
		catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.SegDelDictWord()删除词条失败，" +
					"错误信息：" + e.toString());
		}
		
		// Only 0 counts as a successful delete; a non-zero value stays in retValue and is put into
		// the exception message.
		if (retValue != 0)
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.SegDelDictWord()" +
					"删除词条失败，返回值：" + retValue + "。");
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
        	
			// While status is -1 or -2 the label is left as it is; the lock covers only this
			// check, and setText runs after the lock is released.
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
	 * 获取要删除的单词，并向外提供调整方法
	 * 
	 * @return 返回：要删除的单词
	 */
	public String getWord()
	{
		return word;
	}
	
	/**
	 * 调整要删除的单词，并向外提供获取方法
	 * 
	 * @param value 参数：要删除的单词
	 */
	public void setWord(String value)
	{
		word = value;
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
	/** 要删除的单词 */
	private String word;
	/** 连接状态组件 */
	private ConnectionStatus status;
	/** 返回值 */
	private int retValue;
	/** 错误消息 */
	private String errorMsg;
}
