/*
 * Runs the create-or-modify request for a task on a background thread and reports the outcome
 * through a shared ConnectionStatus. run() calls smTrans(), which picks modifyTrans() or
 * subTrans() from the modifyTrans flag. Either path builds a SOAP client from conInfo and sends
 * data taken from ctransInfo. subTrans() then writes the server-assigned id, check code and stored
 * task details back into ctransInfo, so callers read the result from getCtransInfo() once the
 * thread ends. A caught failure leaves its text in errorMsg and a status of -3, and the status is
 * written only while it is still 0.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.service.sta.GetSTAServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAServerErrorParser;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soaptrans.Trans;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * <p>Description: 创建(修改)任务后台线程</p>
 *
 */

public class SMTransThread extends Thread implements
        ProgBarDialogPanelMsgLabel {
    private ServerConInfo conInfo = null;
    /**
     * Holds the task to send; on the create path its id, check code, execute time, server info,
     * define and expire flag are overwritten with what the server returned.
     */
    private CTransInfo ctransInfo = null;
    /**
     * True selects modifyTrans(), false creates a new task through subTrans().
     */
    private boolean modifyTrans = false;
    /**
     * Shared with other threads and used as the lock for every status read and write in this
     * class; 0 means no outcome has been recorded yet.
     */
    private ConnectionStatus conStatus = null;
    /**
     * Set only when run() catches a failure and stays null after a success.
     */
    private String errorMsg = null;

    public SMTransThread(ServerConInfo _conInfo, CTransInfo _ctransInfo,
            boolean _bModifyTrans, ConnectionStatus _conStatus) {
        conInfo = _conInfo;
        ctransInfo = _ctransInfo;
        modifyTrans = _bModifyTrans;
        conStatus = _conStatus;
    }

    public void run() {
        // Starts as success (1); each caught exception replaces it with -3, the failure code the
        // progress handling checks.
        int _iStatus = 1;
        try {
            // 创建/修改任务
            smTrans();
        } catch (CkmSoapException e) {
            // 解析错误，并且提示
            errorMsg = STAServerErrorParser.getErrorMessage(e.getMessage());
            _iStatus = -3;
        } catch (TransInfoException e) {
            // 获取错误描述信息
            errorMsg = e.getErrorMessage();
            _iStatus = -3;
        } catch (CKMClientException e) {
            // 获取错误描述信息
            errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }

        // 设置状态
        synchronized (conStatus) {
            // Only the first outcome counts: if the status is no longer 0, for example -1 after a
            // timeout or -2 after a cancel, this thread's result is dropped and no success message
            // is shown.
            int _iTmpStatus = conStatus.getStatus();
            if (_iTmpStatus == 0) {
                conStatus.setStatus(_iStatus);

                // 如果是正确提交，则显示信息
                if (_iStatus == 1)
                    setMsgLabelValue("正在布置界面信息显示...");
            }
        }
    }

    /** 提交(修改)任务 */
    private void smTrans() throws CkmSoapException, TransInfoException,
            CKMClientException {
        // 修改任务
        if (modifyTrans) {
            // The label is set before the blocking network call, so the dialog shows which step is
            // running while the call waits.
            setMsgLabelValue("正在修改任务信息...");
            modifyTrans();
        }
        // 提交任务
        else {
            setMsgLabelValue("正在提交任务信息...");
            subTrans();
        }
    }

    /** 提交任务 */
    private void subTrans() throws CkmSoapException, TransInfoException {
        // 构造Client对象
        TrsSoapTransClient _client = GetSTAServerInfo.getSoapTransClient(
                conInfo.getHost(), conInfo.getPort(), conInfo.getUser(),
                conInfo.getPassword());

        // 提交任务
        String _sDefine = null;
        String _sName = null;
        Trans _trans = null;
        try {
            // getDescValue(false) gives the definition text sent for parsing; it is also the
            // define kept if the lookup below yields nothing.
            _sDefine = ctransInfo.getDescValue(false);
            _sName = ctransInfo.getName();
            // 格式化字符串
            _trans = _client.ParseTransTimeMsg(_sDefine, _sName);
        } catch (CkmSoapException e) {
            // 输出错误信息                
            LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
            // Rethrown so that run() turns it into status -3 with a parsed message, while the log
            // keeps the raw exception text.
            throw e;
        } catch (TransInfoException e) {
            // 输出错误信息                
            LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + " 错误信息：" + e.getErrorMessage());
            throw e;
        }

        // 获取执行时间和第三方信息
        String _sExecuteTime = null;
        // These defaults are kept when the lookup fails or does not return exactly one record: no
        // execute time, a local third-server entry on port 8000 with empty remaining fields, and
        // expire flag 0.
        ThirdServerInfo _thirdServerInfo = new ThirdServerInfo("127.0.0.1",
                "8000", "", "");
        int _iIsExpireDate = 0;
        try {
            // The task already exists on the server at this point, so a SOAP failure here is only
            // logged and the creation still counts as a success.
            TransInfo[] _transInfos = _client.GetTransInfo(_trans.getId());
            // 如果返回信息只有一条，则读取其中的任务信息
            if (_transInfos != null && _transInfos.length == 1) {
                _sDefine = _transInfos[0].getDefine();
                _sExecuteTime = _transInfos[0].getExcutetime();
                _thirdServerInfo = _transInfos[0].getServerInfo();
                _iIsExpireDate = _transInfos[0].getIsExpireDate();
            }
        } catch (CkmSoapException e) {
            // 输出错误信息                
            LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
        }

        // 设置ctransinfo
        ctransInfo.setId(_trans.getId());
        // The id and check code always come from the parse result; the other four values are
        // either the server's stored record or the defaults above.
        ctransInfo.setCheckCode(_trans.getCheckCode());
        ctransInfo.setExcutetime(_sExecuteTime);
        ctransInfo.setServerInfo(_thirdServerInfo);
        ctransInfo.setDefine(_sDefine);
        ctransInfo.setIsExpireDate(_iIsExpireDate);
    }

    /**
     * 修改任务
     * 
     * @throws CKMClientException 如果服务器上任务不存在、任务名称已存在或者修改失败
     */
    private void modifyTrans() throws CkmSoapException, TransInfoException,
            CKMClientException {
        // 构造Client对象
        TrsSoapTransClient _client = GetSTAServerInfo.getSoapTransClient(
                conInfo.getHost(), conInfo.getPort(), conInfo.getUser(),
                conInfo.getPassword());

        // 修改任务
        int _iID = -1;
        String _sCheckCode = null;
        String _sDefine = null;
        String _sName = null;
        int _iRetValue = -1;
        try {
            // The id and check code must be the ones saved by an earlier create, because together
            // they identify the task on the server.
            _iID = ctransInfo.getId();
            _sCheckCode = ctransInfo.getCheckCode();
            _sDefine = ctransInfo.getDescValue(false);
            _sName = ctransInfo.getName();
            // The return code is checked after the try block; the two codes handled below get
            // their own message, and any other negative code is a failure too.
            _iRetValue = _client.ModifyTrans(_iID, _sName, _sCheckCode,
                    _sDefine);
        } catch (CkmSoapException e) {
            // 输出错误信息                
            LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
            throw e;
        } catch (TransInfoException e) {
            // 输出错误信息                
            LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + " 错误信息：" + e.getErrorMessage());
            throw e;
        }

        // 如果服务器上任务不存在
        if (_iRetValue == STAServerErrorParser.Error_TransUnExist)
            throw new CKMClientException(-9999,
                    "对不起，任务已不存在于服务器。");
        // 如果服务器上存在同名任务
        else if (_iRetValue == STAServerErrorParser.Error_TransNameExist)
            throw new CKMClientException(-9999,
                    "对不起，任务名称已存在，请更换任务名称。");
        // 其他负的返回值：修改失败
        else if (_iRetValue < 0)
            throw new CKMClientException(-9999,
                    "调用ModifyTrans()接口修改任务失败！返回值" + _iRetValue);
    }

    /** 实现接口<code>ProgBarDialogPanelMsgLabel</code>的<code>setMsgLabelValue</code>方法 */
    public void setMsgLabelValue(String value) {
        // 如果已超时或已取消，则不设置
        synchronized (conStatus) {
            // The lock covers only this check: with status -1 (timed out) or -2 (cancelled) the
            // label is left untouched; otherwise it is updated after the lock is released.
            int _iStatus = conStatus.getStatus();
            if (_iStatus == -1
                    || _iStatus == -2)
                return;
        }
        // Called from this worker thread by smTrans() and run(), not from the Swing event thread.
        msgLabel.setText(value);
    }

    //  以下为get方法

    public ServerConInfo getConInfo() {
        return conInfo;
    }

    public CTransInfo getCtransInfo() {
        return ctransInfo;
    }

    public boolean isModifyTrans() {
        return modifyTrans;
    }

    /**
     * Meaningful only after run() has set status -3; it is null otherwise.
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}
