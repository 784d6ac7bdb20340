/*
 * Runs one keyword-summary request on its own thread: doABS() checks its inputs, builds a SOAP
 * client from the server connection info and stores the ABSext() result. run() then records 1 for
 * success, or -3 with the error text for failure, in the shared ConnectionStatus, but only if the
 * status is still 0, so a timeout or cancel set first is never overwritten. ABSMonitorThread reads
 * the text, hold, result and error message through the getters. setMsgLabelValue() updates the
 * progress label unless the status already shows a timeout or cancel.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.ABSHold;
import com.calbedor.ckm.soap.ABSResult;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class ABSThread extends Thread implements ProgBarDialogPanelMsgLabel
{
    public ABSThread(ServerConInfo _conInfo, String _sText, ABSHold _absHold, ConnectionStatus _status)
    {
        this.conInfo = _conInfo;
        this.text = _sText;
        this.absHold = _absHold;
        this.status = _status;
    }
    
    public void run()
    {
        // 1: completed, -3: failed
        int     _iStatus = 1;
        
        try
        {
            doABS();
        }
        catch (CKMClientException _exp)
        {
            // doABS() wraps the SOAP exception in a CKMClientException, so both the input checks
            // and service errors end up here.
            errorMsg = _exp.getErrorMessage();
            _iStatus = -3;
        }
        
        // Locking the shared status makes the check and the write one step against other code that
        // locks the same object, so a -1 or -2 set in between cannot be replaced.
        synchronized (status)
        {
            // only report the result while still running
            int _iTmpStatus = status.getStatus();
            if (_iTmpStatus == 0)
            {
                status.setStatus(_iStatus);
            }
        }
    }
    
    private void doABS() throws CKMClientException
    {
        // Null inputs fail with code -9999 before any client is built; an empty text string is not
        // rejected here.
        if (conInfo == null)
        {
            throw new CKMClientException(-9999, "关键词摘要失败，CKM服务器连接信息为空。");
        }
        
        if (text == null)
        {
            throw new CKMClientException(-9999, "关键词摘要失败，摘要文本为空。");
        }
        
        if (absHold == null)
        {
            throw new CKMClientException(-9999, "关键词摘要失败，摘要参数为空。");
        }
        
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                                                    conInfo.getPort(),
                                                    conInfo.getUser(),
                                                    conInfo.getPassword());
        
        try
        {
            // The result is kept in a field for getABSResult(); on an exception it keeps its
            // earlier value, which is null for a new thread.
            absResult = _client.ABSext(text, absHold);
        }
        catch (CkmSoapException _exp)
        {
            throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.ABSext()取关键词摘要失败，错误信息：" + _exp.toString());
        }
    }
    
    private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword)
    {
        TrsCkmSoapClient    _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
        
        return _client;
    }
    
    /*
     * @see com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel#setMsgLabelValue(java.lang.String)
     */
    public void setMsgLabelValue(String _sValue)
    {
        // Only the status read is locked; the label is set after the lock is released.
        synchronized (status)
        {
            // -1: timed out, -2: cancelled
            int _iStatus = status.getStatus();
            if (_iStatus == -1    ||
                _iStatus == -2)
            {
                return;
            }
        }
        
        msgLabel.setText(_sValue);
    }
    
    public ServerConInfo getConInfo()
    {
        return conInfo;
    }

    public String getText()
    {
        return text;
    }

    public ABSHold getABSHold()
    {
        return absHold;
    }

    public ABSResult getABSResult()
    {
        return absResult;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    private ServerConInfo           conInfo;
    
    private String                  text;
    private ABSHold                 absHold;
    private ABSResult               absResult;
    
    private ConnectionStatus        status;
    private String                  errorMsg;
}
