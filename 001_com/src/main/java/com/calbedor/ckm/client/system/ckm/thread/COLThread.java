/*
 * Runs one collation request against a CKM server on a background thread and reports the outcome
 * through a shared ConnectionStatus. run calls doCOL, which checks the connection info and text,
 * builds a TrsCkmSoapClient and stores the CollationText result. Any failure is kept as errorMsg
 * and maps to status -3. The ConnectionStatus also serves as the lock: the result status is
 * written only while it is still 0, and label updates stop once it is -1 or -2.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.CollErrorInfoDetail;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 
 * This class represents the ControlCKMServer Collation Thread Class object.
 * 
 */
public class COLThread extends Thread implements ProgBarDialogPanelMsgLabel
{
    private ServerConInfo conInfo;// ///连接服务器信息
    private String text;// //常识校对文本

    private CollErrorInfoDetail[] colResultList;// //常识校对结果
    private ConnectionStatus status;// //常识校对时的连接状态，同时也是同步对象
    private String errorMsg;// //自定义的错误信息

    public COLThread(ServerConInfo _conInfo, String _sText,
            ConnectionStatus _status)
    {
        this.conInfo = _conInfo;
        this.text = _sText;
        this.status = _status;
    }

    public void run()
    {
        // Starts as 1 for success and becomes -3 only when doCOL throws.
        int _iStatus = 1;
        try
        {
            doCOL();
        }
        catch (CKMClientException e)
        {
            this.errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }
        // The check and the set happen under the shared status lock, so a status already changed
        // by another holder is never overwritten; if it is already -1, a late success leaves it at
        // -1.
        synchronized (this.status)
        {
            int _iTmpStatus = this.status.getStatus();
            if (_iTmpStatus == 0)
            {
                // 仅当状态仍未被改变（未超时、未被用户停止）时才写入结果状态
                this.status.setStatus(_iStatus);
            }
        }
    }

    private void doCOL() throws CKMClientException
    {
        // A null connection info or null text fails early with code -9999, which run turns into
        // status -3 before any client is built.
        if (this.conInfo == null)
        {
            throw new CKMClientException(-9999,
                    "常识校对失败，CKM服务器连接信息为空。");
        }
        if (this.text == null)
        {
            throw new CKMClientException(-9999,
                    "常识校对失败，常识校对文本为空。");
        }
        TrsCkmSoapClient _client = this.getCkmSoapClient(this.conInfo.getHost(),
                this.conInfo.getPort(),this.conInfo.getUser(),this.conInfo.getPassword());
        try
        {
            this.colResultList = _client.CollationText(this.text);
        }
        catch (CkmSoapException e)
        {
            // The SOAP exception's toString is folded into the message, so getErrorMsg carries the
            // underlying cause.
            throw new CKMClientException(-9999,
                    "调用com.trs.ckm.soap.TrsCkmSoapClient.CollationText()常识校对失败，"
                            + "错误信息：" + e.toString());
        }
    }

    private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
            String _sUser, String _sPassword)
    {
        TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":"
                + _sPort, _sUser, _sPassword);
        return _client;
    }

    /**
     * 本函数实现如果线程超时或被用户停止，则不再修改标签中的信息情况。
     */
    public void setMsgLabelValue(String value)
    {
        // The status is read under the same lock that run uses to write it, so a label update is
        // skipped once the status is -1 or -2.
        synchronized(this.status)
        {
            int _iStatus = this.status.getStatus();
            if ((_iStatus == -1)
                    || (_iStatus == -2))
                return;
        }
        msgLabel.setText(value);
    }

    public ServerConInfo getConInfo()
    {
        return conInfo;
    }

    public String getText()
    {
        return text;
    }

    public CollErrorInfoDetail[] getColResultList()
    {
        return colResultList;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

}
