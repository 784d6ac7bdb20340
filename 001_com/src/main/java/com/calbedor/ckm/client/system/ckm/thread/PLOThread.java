/*
 * Runs one entity-recognition request on its own thread. run() calls doPLO(), which checks the
 * connection info and text, builds a SOAP client from host, port, user and password, and stores
 * the PLOText() results. The outcome goes into a ConnectionStatus shared with other code: 1 on
 * success, or -3 with errorMsg set when a CKMClientException is thrown. It is written only while
 * that status is still 0. Callers read results through the getters, and setMsgLabelValue() stops
 * updating the label once the status is -1 or -2.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.PLOResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 实体识别线程
 */
public class PLOThread extends Thread implements ProgBarDialogPanelMsgLabel
{
    private ServerConInfo conInfo = null;

    private String text; //实体识别文本

    private PLOResult[] ploResultList; //实体识别结果

    //状态
    private ConnectionStatus status; //状态

    private String errorMsg; //错误信息

    public PLOThread(ServerConInfo _conInfo, String _sText,
            ConnectionStatus _status)
    {
        conInfo = _conInfo;
        text = _sText;
        status = _status;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        // Assumes success; this becomes -3 only when doPLO() throws a CKMClientException.
        int _iStatus = 1;
        try
        {
            doPLO();
        }
        catch (CKMClientException e)
        {
            this.errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }

        // Locking on the shared status keeps the read and the set together against other code
        // locking the same object. A status already moved off 0, such as -1 for timeout or -2 for
        // cancel, is kept.
        synchronized (status)
        {
            int _iTmpStatus = status.getStatus();
            if(_iTmpStatus == 0)
            {
                status.setStatus(_iStatus);
            }
        }
    }

    private void doPLO() throws CKMClientException
    {
        if(conInfo == null)
        {
            throw new CKMClientException(-9999,
                    "实体识别失败，CKM服务器连接信息为空。");
        }

        if(text == null)
        {
            throw new CKMClientException(-9999,
                    "实体识别失败，实体识别文本为空。");
        }

        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
        try
        {
            // ploResultList is replaced only when the call returns. On a CkmSoapException it keeps
            // its earlier value (null for a new thread), and the error is rethrown with code
            // -9999.
            ploResultList = _client.PLOText(text, 15);
        }
        catch (CkmSoapException e)
        {
            throw new CKMClientException(-9999,
                    "调用com.trs.ckm.soap.TrsCkmSoapClient.PLOText()实体识别失败，错误信息：" +
                            e.toString());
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
     * @return text
     */
    public String getText()
    {
        return text;
    }

    /**
     * @return ploResultList
     */
    public PLOResult[] getPloResultList()
    {
        return ploResultList;
    }

    /**
     * @return errorMsg
     */
    public String getErrorMsg()
    {
        return errorMsg;
    }

}
