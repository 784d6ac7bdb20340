/*
 * Downloads one category template from a CKM server over SOAP on its own thread and reports the
 * outcome through a ConnectionStatus that it also uses as a lock. run() calls downLoad(), which
 * validates the connection info, the names, the type code and the target directory, then
 * dispatches on the type code to the rule or automatic download. Each download updates the
 * progress message, builds a fresh SOAP client and turns a SOAP exception or a nonzero return into
 * a CKMClientException. run() then records 1 or -3, but only if the status was still 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 模板维护页面下载分类模板线程。
 */
public class MMCATDownLoadThread extends Thread implements
        ProgBarDialogPanelMsgLabel
{

    /**
     * 连接CKM服务器的连接信息
     */
    private ServerConInfo conInfo;

    /**
     * 服务器上分类模板的名称
     */
    private String serverModName;

    /**
     * 分类模板的类型： 自动分类模板 规则分类模板
     */
    private int modType;

    /**
     * 欲保存到本地的路径
     */
    private String dirPath;

    /**
     * 下载到本地时分类模板的名称
     */
    private String savedModName;

    /**
     * 下载分类模板线程状态信息，一般用于跟线程状态监视线程传递状态信息和操作信息。
     */
    private ConnectionStatus status;

    /**
     * 调用CKM服务器分类模板下载接口的返回值，0表示成功。
     */
    private int retValue;

    /**
     * 退出异常信息
     */
    private String errorMsg;

    /**
     * 模板维护页面下载分类模板线程默认构造函数。
     */
    public MMCATDownLoadThread()
    {
    }

    /**
     * 模板维护页面下载分类模板线程构造函数 。
     * 
     * @param _conInfo
     *            连接CKM服务器的连接信息。
     * @param _sServerModName
     *            服务器上分类模板的名称。
     * @param _iModType
     *            分类模板的类型： 自动分类模板、规则分类模板。
     * @param _sDirPath
     *            欲保存到本地的路径。
     * @param _sSavedModName
     *            下载到本地时分类模板的名称。
     * @param _status
     *            下载分类模板线程状态对象，一般用于跟线程状态监视线程传递状态信息和操作信息。
     */
    public MMCATDownLoadThread(ServerConInfo _conInfo,
            String _sServerModName,
            int _iModType,
            String _sDirPath,
            String _sSavedModName,
            ConnectionStatus _status)
    {
        // The constructor does not check its arguments. downLoad() validates all of them except
        // status when the thread runs, and status serves as the lock in run() and
        // setMsgLabelValue().
        conInfo = _conInfo;
        serverModName = _sServerModName;
        modType = _iModType;
        dirPath = _sDirPath;
        savedModName = _sSavedModName;
        status = _status;
    }

    /**
     * 首先调用downLoad()下载分类模版，若失败则记录错误信息，并将结果状态置为失败(-3)，否则为成功(1)。
     * 
     * 然后从状态对象中获取线程状态信息，仅当其仍为初始状态(0)时才写入结果状态，下载分类模板线程执行结束。
     * 
     * @see java.lang.Thread#run()
     */
    @Override
    public void run()
    {
        // The result starts as success, and only a caught exception lowers it to -3. The text kept
        // in errorMsg is what the monitor shows for that code.
        int _iStatus = 1;

        try
        {
            downLoad();
        } catch (CKMClientException e)
        {
            errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }

        // Reading and conditionally writing inside one synchronized block stops this thread from
        // overwriting a cancel (-2) or timeout (-1) that was recorded first. For example, if the
        // status became -2 during the SOAP call, the result 1 is discarded.
        synchronized (status)
        {
            int _iTmpStatus = status.getStatus();
            if (_iTmpStatus == 0)
                status.setStatus(_iStatus);
        }
    }

    /**
     * 首先判断分类模板名称、类型和路径信息不能为空，然后调用相应的下载分类模板方法，如果失败则生成异常对象，
     * 方法run()据此记录错误信息并设置线程状态，监视线程再根据该状态判断分类模板是否下载成功。具体请参考
     * MMCATDownLoadMonitorThread类。
     * 
     * @throws CKMClientException
     *             在分类模板下载失败时产生该异常对象。
     */
    private void downLoad() throws CKMClientException
    {
        // The checks run in a fixed order and the first failure throws with code -9999. For
        // example, an empty server name together with a type of 8 reports the name, not the type.
        if (conInfo == null)
            throw new CKMClientException(
                -9999,
                "下载分类模板失败，CKM服务器连接信息为空。");

        if (serverModName == null
            || serverModName.equals(""))
            throw new CKMClientException(
                -9999,
                "下载分类模板失败，分类模板名称为空。");

        // 256为自动分类模板，16为规则分类模板
        if (modType != 256
            && modType != 16)
            throw new CKMClientException(
                -9999,
                "下载分类模板失败，分类模板类型不合法："
                    + modType + "。");

        if (dirPath == null || dirPath.equals(""))
            throw new CKMClientException(
                -9999,
                "下载分类模板失败，分类模板路径为空。");

        if (savedModName == null
            || savedModName.equals(""))
            throw new CKMClientException(
                -9999,
                "下载分类模板失败，分类模板下载到本地的名称为空。");

        // Validation above has already limited the type to 16 or 256, so exactly one branch runs.
        if (modType == 16)
            downLoadRuleCAT();
        else if (modType == 256)
            downLoadAutoCATMod();
    }

    /**
     * 下载规则分类模板。
     * 
     * 首先调用private TrsCkmSoapClient getCkmSoapClient(String _sHost, String
     * _sPort, String _sUser, String
     * _sPassword)来获取后台SOAP客户端对象，然后根据待下载的分类模板名称serverModName、分类模板类型modType、
     * 分类模板下载到本地的路径dirPath来下载规则分类模板。返回的retValue的值参见retValue注释。
     * 
     * @throws CKMClientException
     *             下载规则分布模板失败异常。
     */
    private void downLoadRuleCAT() throws CKMClientException
    {
        // The message is set before connecting, so the dialog names the download during the SOAP
        // call. After a cancel or timeout this call writes nothing.
        setMsgLabelValue("正在下载规则分类模板...");
        TrsCkmSoapClient _client = getCkmSoapClient(
            conInfo.getHost(),
            conInfo.getPort(),
            conInfo.getUser(),
            conInfo.getPassword());

        try
        {
            // The return code is stored in retValue before it is checked, so getRetValue() still
            // reports a nonzero code after the exception below.
            retValue = _client.RuleCATDownloadModel(
                serverModName,
                modType, dirPath);
        } catch (CkmSoapException e)
        {
            // The SOAP exception is wrapped with code -9999 and its toString() text, which run()
            // stores as the error message.
            throw new CKMClientException(
                -9999,
                "调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATDownloadModel()下载规则分类模板失败，错误信息："
                    + e.toString());
        }

        // A call that returns normally with a nonzero code is also a failure. For example, a
        // return of 3 becomes an exception whose message ends with 3.
        if (retValue != 0)
            throw new CKMClientException(
                -9999,
                "调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATDownloadModel()下载规则分类模板失败，返回值："
                    + retValue);
    }

    /**
     * 下载自动分类模板。
     * 
     * 首先调用private TrsCkmSoapClient getCkmSoapClient(String _sHost, String
     * _sPort, String _sUser, String
     * _sPassword)来获取后台SOAP客户端对象，然后根据待下载的分类模板名称serverModName、分类模板类型modType、
     * 分类模板下载到本地的路径dirPath来下载自动分类模板。返回的retValue的值参见retValue注释。
     * 
     * @throws CKMClientException
     *             下载自动分布模板失败异常。
     */
    private void downLoadAutoCATMod() throws CKMClientException
    {
        setMsgLabelValue("正在下载自动分类模板...");
        TrsCkmSoapClient _client = getCkmSoapClient(
            conInfo.getHost(),
            conInfo.getPort(),
            conInfo.getUser(),
            conInfo.getPassword());

        try
        {
            // This follows the same sequence as the rule download but goes through the
            // automatic-classification call, passing modType and dirPath unchanged.
            retValue = _client.CATDownloadModel(
                serverModName,
                modType, dirPath);
        } catch (CkmSoapException e)
        {
            throw new CKMClientException(
                -9999,
                "调用com.trs.ckm.soap.TrsCkmSoapClient.CATDownloadModel()下载自动分类模板失败，错误信息："
                    + e.toString());
        }

        if (retValue != 0)
            throw new CKMClientException(
                -9999,
                "调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATDownloadModel()下载自动分类模板失败，返回值："
                    + retValue);
    }

    /**
     * 获取便于调用后台API的SOAP客户端对象。
     * 
     * @param _sHost
     *            CKM服务器域名。
     * @param _sPort
     *            CKM服务器端口号。
     * @param _sUser
     *            登陆CKM服务器的用户名。
     * @param _sPassword
     *            登陆CKM服务器的密码。
     * @return 便于调用后台API的SOAP客户端对象。
     */
    private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
            String _sUser, String _sPassword)
    {
        // A new client is built on every call. The endpoint is the host and port joined by a colon
        // after an HTTP scheme prefix, and the credentials are passed separately from the address.
        TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost
            + ":"
            + _sPort, _sUser, _sPassword);

        return _client;
    }

    /*
     * 覆写接口方法，在线程未被取消(-2)或超时(-1)时更新状态标签的文本。
     * 
     * @see
     * ProgBarDialogPanelMsgLabel#setMsgLabelValue
     * (java.lang.String)
     */
    @Override
    public void setMsgLabelValue(String value)
    {
        // Once the status records a timeout or cancel, progress text is no longer written to the
        // label.
        synchronized (status)
        {
            int _iStatus = status.getStatus();
            if (_iStatus == -1
                || _iStatus == -2)
                return;
        }
        msgLabel.setText(value);
    }

    /**
     * 获取连接CKM服务器的连接信息。
     * 
     * @return 连接CKM服务器的连接信息。
     */
    public ServerConInfo getConInfo()
    {
        return conInfo;
    }

    /**
     * 设置连接CKM服务器的连接信息。
     * 
     * @param value
     *            待设置的连接CKM服务器的连接信息。
     */
    public void setConInfo(ServerConInfo value)
    {
        conInfo = value;
    }

    /**
     * 获取服务器上分类模板的名称。
     * 
     * @return 服务器上分类模板的名称。
     */
    public String getServerModName()
    {
        return serverModName;
    }

    /**
     * 设置服务器上分类模板的名称。
     * 
     * @param value
     *            待设置的服务器上分类模板的名称。
     */
    public void setServerModName(String value)
    {
        serverModName = value;
    }

    /**
     * 获取分类模板的类型： 自动分类模板、规则分类模板。
     * 
     * @return 分类模板的类型。
     */
    public int getModType()
    {
        // The monitor maps 256 to the automatic type label and every other value to the rule
        // label.
        return modType;
    }

    /**
     * 设置分类模板的类型： 自动分类模板、规则分类模板。
     * 
     * @param value
     *            待设置的分类模板的类型。
     */
    public void setModType(int value)
    {
        modType = value;
    }

    /**
     * 获取欲保存到本地的路径。
     * 
     * @return 欲保存到本地的路径。
     */
    public String getDirPath()
    {
        // The monitor also uses this path as the key when it replaces an existing local entry.
        return dirPath;
    }

    /**
     * 设置欲保存到本地的路径。
     * 
     * @param value
     *            待设置的欲保存到本地的路径。
     */
    public void setDirPath(String value)
    {
        dirPath = value;
    }

    /**
     * 获取下载到本地时分类模板的名称。
     * 
     * @return 下载到本地时分类模板的名称。
     */
    public String getSavedModName()
    {
        return savedModName;
    }

    /**
     * 设置下载到本地时分类模板的名称。
     * 
     * @param value
     *            待设置的下载到本地时分类模板的名称。
     */
    public void setSavedModName(String value)
    {
        savedModName = value;
    }

    /**
     * 获取调用CKM服务器分类模板下载接口的返回值。
     * 
     * @return 调用CKM服务器分类模板下载接口的返回值。
     */
    public int getRetValue()
    {
        // This is 0 unless a download call or setRetValue() changed it, as happens when validation
        // fails before any call.
        return retValue;
    }

    /**
     * 设置调用CKM服务器分类模板下载接口的返回值。
     * 
     * @param value
     *            待设置的调用CKM服务器分类模板下载接口的返回值。
     */
    public void setRetValue(int value)
    {
        retValue = value;
    }

    /**
     * 获取分类模板下载失败时的错误信息。
     * 
     * @return 分类模板下载失败时的错误信息。
     */
    public String getErrorMsg()
    {
        // This is null unless run() caught a failure or setErrorMsg() was called; the monitor
        // reads it for its failure message.
        return errorMsg;
    }

    /**
     * 设置分类模板下载失败时的错误信息。
     * 
     * @param value
     *            待设置的分类模板下载失败时的错误信息。
     */
    public void setErrorMsg(String value)
    {
        errorMsg = value;
    }
}
