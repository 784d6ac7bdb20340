/*
 * Worker thread that creates a similarity model on a CKM server over SOAP and then fetches the new
 * model's info. It reports the outcome through a ConnectionStatus it shares with a monitor thread.
 * run() calls createAndGetInfo(), which checks the connection info and name, calls SimCreateModel,
 * requires a return of 0, and then loads the model info. Any CKMClientException stores its message
 * in errorMsg and yields status -3; otherwise the status is 1. The result is written under the
 * status object's lock and only while the status is still 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CSimModelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * <p>
 * Title: 新建相似性模板线程
 * </p>
 * <p>
 * Description: 新建相似性模板线程
 * </p>
 */
public class MMSIMNewThread extends Thread implements ProgBarDialogPanelMsgLabel {

    /** CKM服务器连接信息 */
    private ServerConInfo conInfo = null;

    /** 相似性模板名称 */
    private String modName = null;

    /** 方法执行状态 */
    private ConnectionStatus status = null;

    /** 方法返回值 */
    private int retValue = 0;

    /** 相似性模板信息 */
    private CSimModelInfo cSimModelInfo = null;

    /** 执行失败后的错误信息 */
    private String errorMsg = null;

    /**
     * Leaves every field null. createAndGetInfo() rejects a null conInfo or modName with code
     * -9999.
     */
    public MMSIMNewThread() {

    }

    /**
     * The status object is shared with the monitor thread, and both sides lock on it.
     */
    public MMSIMNewThread(ServerConInfo _conInfo, String _sModName, ConnectionStatus _status) {
        conInfo = _conInfo;
        modName = _sModName;
        status = _status;
    }

    /**
     * 重写run方法
     * 
     * @return 无
     */
    @Override
    public void run() {
        //1 执行成功
        int _iStatus = 1;

        // Every failure inside createAndGetInfo() surfaces as a CKMClientException, so this single
        // catch decides between 1 and -3.
        try {
            this.createAndGetInfo();
        } catch (CKMClientException e) {
            errorMsg = e.getErrorMessage();
            //-3 执行失败
            _iStatus = -3;
        }

        //只在状态仍为0时写入结果
        synchronized (status) {
            // The check and the write happen as one step under the lock. For example, if the
            // status is already -1 when the worker finishes, it stays -1 and the computed 1 or -3
            // is dropped.
            int _iTmpStatus = status.getStatus();
            if (_iTmpStatus == 0) {
                status.setStatus(_iStatus);
            }
        }
    }

    /**
     * 新建相似性模板后并获取相似性模板信息。
     * 
     * @return 无
     */
    private void createAndGetInfo() throws CKMClientException {
        // Both checks throw before any progress text is set or any server call is made.
        if (conInfo == null) {
            throw new CKMClientException(-9999,
                    "新建相似性模板失败，CKM服务器连接信息为空。");
        }
        // An empty name is rejected the same way as a null one.
        if (modName == null || modName.equals("")) {
            throw new CKMClientException(-9999,
                    "新建相似性模板失败，相似性模板名称为空。");
        }
        // The label is updated before each remote step, so the text names the step currently
        // running.
        this.setMsgLabelValue("正在新建相似性模板...");

        //新建相似性模板
        this.create();

        this.setMsgLabelValue("正在获取新建的相似性模板信息...");

        //获取相似性模板信息
        this.getInfo();
    }

    /**
     * 新建相似性模板。
     * 
     * @return 无
     */
    private void create() throws CKMClientException {
        // A new SOAP client is built from conInfo on every create() call.
        TrsCkmSoapClient _client = this.getCkmSoapClient(conInfo.getHost(), conInfo.getPort(),
                                                         conInfo.getUser(),
                                                         conInfo.getPassword());

        try {
            // retValue keeps the server's code even when it is nonzero, so getRetValue() can still
            // report it after a failure.
            retValue = _client.SimCreateModel(modName);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999,
                    "调用com.trs.ckm.soap.TrsCkmSoapClient.SimCreateModel()新建相似性模板失败，错误信息："
                            + e.toString());
        }

        //为0，成功
        if (retValue != 0) {
            // For example, a return of 5 becomes a CKMClientException whose message ends with 5,
            // and run() then sets status -3.
            throw new CKMClientException(-9999,
                    "调用com.trs.ckm.soap.TrsCkmSoapClient.SimCreateModel()新建相似性模板失败，返回值："
                            + retValue);
        }
    }

    /**
     * 获取新建的相似性模板信息。
     * 
     * @return 无
     */
    private void getInfo() throws CKMClientException {
        // This runs only after creation returned 0. If it throws, run() still records -3, even
        // though the model now exists on the server.
        cSimModelInfo = GetCKMServerInfo.getSimModelInfo(conInfo.getHost(), conInfo.getPort(),
                                                         conInfo.getUser(), conInfo.getPassword(),
                                                         modName);
    }

    /**
     * 获取CKM客户端对象。
     * 
     * @return TrsCkmSoapClient CKM客户端对象
     */
    private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser,
                                              String _sPassword) {
        // The endpoint is the plain http scheme with host and port joined by a colon. User and
        // password are passed as separate arguments.
        TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser,
                                                        _sPassword);
        return _client;
    }

    /**
     * 设置进程条小面板中状态信息的值。
     * 
     * @param value
     *            String 进程条小面板中状态信息的值
     */
    @Override
    public void setMsgLabelValue(String value) {
        // Only the status check holds the lock. setText runs outside it, so the status can change
        // between the check and the label update.
        synchronized (status) {
            int _iStatus = status.getStatus();
            if (_iStatus == -1
                    || _iStatus == -2) {
                return;
            }
        }
        msgLabel.setText(value);
    }

    /**
     * 取得CKM服务器属性。
     * 
     * @return ServerConInfo CKM服务器连接信息
     */
    public ServerConInfo getConInfo() {
        return conInfo;
    }

    /**
     * 设置CKM服务器属性。
     * 
     * @param value
     *            ServerConInfo CKM服务器连接信息
     */
    public void setConInfo(ServerConInfo value) {
        conInfo = value;
    }

    /**
     * 取得相似性模板名称。
     * 
     * @return String 相似性模板名称
     */
    public String getModName() {
        return modName;
    }

    /**
     * 设置相似性模板名称。
     * 
     * @param value
     *            String 相似性模板名称
     */
    public void setModName(String value) {
        modName = value;
    }

    /**
     * 取得执行相似性模板的返回值。
     * 
     * @return int 执行相似性模板的返回值
     */
    public int getRetValue() {
        return retValue;
    }

    /**
     * 设置执行相似性模板的返回值。
     * 
     * @param value
     *            int 执行相似性模板的返回值
     */
    public void setRetValue(int value) {
        retValue = value;
    }

    /**
     * 取得相似性模板信息。
     * 
     * @return CSimModelInfo 相似性模板信息
     */
    public CSimModelInfo getCSimModelInfo() {
        return cSimModelInfo;
    }

    /**
     * 设置相似性模板信息。
     * 
     * @param value
     *            CSimModelInfo 相似性模板信息
     */
    public void setCSimModelInfo(CSimModelInfo value) {
        cSimModelInfo = value;
    }

    /**
     * 取得执行失败后的错误信息。
     * 
     * @return String 执行失败后的错误信息
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 设置执行失败后的错误信息。
     * 
     * @param value
     *            String 执行失败后的错误信息
     */
    public void setErrorMsg(String value) {
        errorMsg = value;
    }

}
