/*
 * Runs one pinyin or phrase search on its own thread and records the outcome in a shared
 * ConnectionStatus for PYDYMonitorThread to read. doPYDY() validates every input, builds a SOAP
 * client and calls PySearch() for type 0, or DySearch() with dyType for type 1, timing only that
 * call. run() writes 1 on success, or -3 with errorMsg on a CKMClientException, but only while the
 * status is still 0. The monitor then reads the results and parameters through the getters.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 拼音短语检索线程类
 */
public class PYDYThread extends Thread implements ProgBarDialogPanelMsgLabel
{
    private ServerConInfo conInfo = null;

    private String word; //拼音短语检索词

    private int type; //拼音短语检索类型：0：拼音检索；1：短语检索

    private int dyType; //短语检索类型：0、1、2

    private String modName; //拼音短语模板

    private String[] resultList; //拼音短语返回结果

    /**
     * Milliseconds spent in the search call alone; stays 0 if the call throws.
     */
    private long costTime; //拼音短语检索耗时

    //状态
    private ConnectionStatus status; //状态

    private String errorMsg; //错误信息

    /**
     * @param _conInfo 服务器连接信息
     * @param _sWord 拼音短语检索词
     * @param _iType 拼音短语检索类型：0：拼音检索；1：短语检索
     * @param _iDyType 短语检索类型：0、1、2
     * @param _sModName 拼音短语模板
     * @param _status 状态
     */
    public PYDYThread(ServerConInfo _conInfo, String _sWord, int _iType,
	    int _iDyType, String _sModName, ConnectionStatus _status)
    {
	this.conInfo = _conInfo;
	this.word = _sWord;
	this.modName = _sModName;
	this.type = _iType;
	this.dyType = _iDyType;
	this.status = _status;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
	int _iStatus = 1;
	try
	{
	    doPYDY();
	}
	catch (CKMClientException e)
	{
	    this.errorMsg = e.getErrorMessage();
	    _iStatus = -3;
	}

	// Only a status still at 0 is overwritten. A timeout (-1) or cancel (-2) recorded first
	// therefore wins, and the monitor reports that instead of this result.
	synchronized (status)
	{
	    int _iTmpStatus = status.getStatus();
	    if(_iTmpStatus == 0)
	    {
		status.setStatus(_iStatus);
	    }
	}
    }

    /**
     * 执行拼音短语检索
     * 
     * @throws CKMClientException
     */
    private void doPYDY() throws CKMClientException
    {
	if(conInfo == null)
	{
	    throw new CKMClientException(-9999,
		    "拼音短语检索失败，CKM服务器连接信息为空。");
	}

	if(word == null)
	{
	    throw new CKMClientException(-9999,
		    "拼音短语检索失败，拼音短语检索词为空。");
	}
	if(!(type == 0 || type == 1))
	{
	    throw new CKMClientException(-9999,
		    "拼音短语检索失败，拼音短语检索类型不合法。");
	}
	// dyType is checked even for pinyin searches, where it is not passed on; for example, type 0
	// with dyType 3 is rejected.
	if(!(dyType == 0 || dyType == 1 || dyType == 2))
	{
	    throw new CKMClientException(-9999,
		    "拼音短语检索失败，短语检索类型不合法。");
	}
	if(modName == null)
	{
	    throw new CKMClientException(-9999,
		    "拼音短语检索失败，拼音短语检索模板为空。");
	}

	TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
		conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
	try
	{
	    // Timing starts after the client is built, so costTime covers only the remote call; for
	    // example, start 1000 and end 1350 give 350.
	    long _lStartTime = System.currentTimeMillis();

	    if(type == 0)
	    {
		resultList = _client.PySearch(word, modName);
	    }
	    else if(type == 1)
	    {
		resultList = _client.DySearch(word, modName, dyType);
	    }

	    long _lEndTime = System.currentTimeMillis();

	    costTime = _lEndTime - _lStartTime;
	}
	catch (CkmSoapException e)
	{
	    // A SOAP failure from either search becomes code -9999 and leaves resultList and costTime
	    // unchanged, so run() records -3.
	    throw new CKMClientException(-9999,
		    "调用com.trs.ckm.soap.TrsCkmSoapClient.PySearch()或com.trs.ckm.soap.TrsCkmSoapClient.DySearch()拼音短语检索失败，错误信息："
			    + e.toString());
	}
    }

    private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
	    String _sUser, String _sPassword)
    {
	TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost +
		":" + _sPort, _sUser, _sPassword);
	return _client;
    }

    /* (non-Javadoc)
     * @see com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel#setMsgLabelValue(java.lang.String)
     */
    @Override
    public void setMsgLabelValue(String value)
    {
	//已超时或已取消时不再更新提示信息
	synchronized (status)
	{
	    int _iStatus = status.getStatus();
	    if(_iStatus == -1 ||
		    _iStatus == -2)
		return;
	}

	// Label updates stop once the status shows timeout or cancel; the lock covers only that check,
	// not the update.
	msgLabel.setText(value);
    }

    /**
     * @return conInfo
     */
    public ServerConInfo getConInfo()
    {
	return conInfo;
    }

    /**
     * @return word
     */
    public String getWord()
    {
	return word;
    }

    /**
     * @return modName
     */
    public String getModName()
    {
	return modName;
    }

    /**
     * @return type
     */
    public int getType()
    {
	return type;
    }

    /**
     * @return dyType
     */
    public int getDyType()
    {
	return dyType;
    }

    /**
     * @return resultList
     */
    public String[] getResultList()
    {
	return resultList;
    }

    /**
     * @return costTime
     */
    public long getCostTime()
    {
	return costTime;
    }

    /**
     * @return errorMsg
     */
    public String getErrorMsg()
    {
	return errorMsg;
    }

}
