/*
 * Uploads a local pinyin dictionary file to a CKM server under a given name on its own thread,
 * then reads the stored model's info back for display. run() calls upLoad(), which checks conInfo,
 * dictName and dictPath, calls PyUpLoadDict through a TrsCkmSoapClient built from conInfo, and
 * then fetches the new model with GetCKMServerInfo.getPyModelInfo. A CKMClientException at any
 * step sets errorMsg and the result code -3; otherwise the code is 1. The result is written to the
 * shared ConnectionStatus under its lock only while it is still 0. DMPYUpLoadMonitorThread reads
 * that status, getCPyModelInfo() and getErrorMsg() once its wait ends.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CPyModelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 首字母拼音词库上传线程类。
 *
 */

public class DMPYUpLoadThread extends Thread
    implements ProgBarDialogPanelMsgLabel {
    /** CKM服务器连接信息 */
    private ServerConInfo conInfo;
    /** 上传到CKM服务器中的首字母拼音词库名称 */
    private String dictName;
    /** 上传的首字母拼音词库路径 */
    private String dictPath;
    /** 线程段执行的连接状态 */
    private ConnectionStatus status;
    /** 上传的首字母拼音词库信息 */
    private CPyModelInfo cPyModelInfo;
    /** 错误信息 */
    private String errorMsg;

    /**
     * 初始化一个新创建的<code>DMPYUpLoadThread</code>对象，表示新创建的线程不属于某个线程组，
     * 其名称为默认名称。
     * 新创建的线程对象具有和创建它的线程一样的优先级，如果创建它的线程是Daemon线程。
     */
    public DMPYUpLoadThread() {
    }

    /**
     * 初始化一个新创建的<code>DMPYUpLoadThread</code>对象，表示新创建的线程属于创建它的线程所在的线程组，
     * 其名称为默认名称。
     * 新创建的线程具有和创建它的线程一样的优先级和Daemon状态。
     * @param _conInfo CKM服务器连接信息
     * @param _sDictName 上传到CKM服务器中的首字母拼音词库名称
     * @param _sDictPath 上传的首字母拼音词库路径
     * @param _status 线程执行的连接状态
     */
    public DMPYUpLoadThread(ServerConInfo _conInfo, String _sDictName,
        String _sDictPath, ConnectionStatus _status) {
        // No checks are made here; upLoad() rejects a null conInfo and a null or empty name or
        // path. status is synchronized on in run() and setMsgLabelValue(), so it must be non-null.
        conInfo = _conInfo;
        dictName = _sDictName;
        dictPath = _sDictPath;
        status = _status;
    }

    /**
     * 执行上传拼音词库的逻辑，并在线程状态仍为初始值时设置结果状态。
     *
     * @see  java.lang.Thread#run()
     */
    public void run() {
        // Defaults to 1; the monitor's final else branch treats any code other than -1, -2 or -3
        // as success.
        int _iStatus = 1;

        // upLoad() turns SOAP failures into CKMClientException, so they are caught here together
        // with the argument checks.
        try {
            // 加入上传的首字母拼音词库逻辑
            upLoad();
        } catch (CKMClientException e) {
            // 设置返回错误信息
            errorMsg = e.getErrorMessage();

            // If the upload succeeded but reading the model info failed, cPyModelInfo is still
            // null here. If the monitor has already set -1 or -2, the check below keeps that state
            // and this code is discarded.
            _iStatus = -3;
        }

        // 加锁
        synchronized (status) {
            // 用于判断线程状态是否是初始值还是超时
            int _iTmpStatus = status.getStatus();

            // 如果目前线程状态为初始值
            if (_iTmpStatus == 0) {
                // 设置线程状态为中间变量中存储的状态，SUCCESS或ERROR
                status.setStatus(_iStatus);
            }
        }
    }

    /**
     * 加入上传的首字母拼音词库逻辑。
     * @throws CKMClientException 上传拼音词库失败异常
     */
    private void upLoad() throws CKMClientException {
        // 判断CKM服务器连接参数信息是否为空
        if (conInfo == null) {
            // The argument checks run before the first progress message and before any network
            // call.
            throw new CKMClientException(-9999,
                "上传拼音词库失败，CKM服务器连接信息为空。");
        }

        // 判断拼音词库名称是否为空
        if ((dictName == null) || dictName.equals("")) {
            throw new CKMClientException(-9999,
                "上传拼音词库失败，词库名称为空。");
        }

        // 判断上传的拼音词库路径是否为空
        if ((dictPath == null) || dictPath.equals("")) {
            // The path is passed to PyUpLoadDict unchanged; nothing here checks whether the file
            // exists.
            throw new CKMClientException(-9999,
                "上传拼音词库失败，上传的拼音词库路径为空。");
        }

        // 设置提示标签的信息
        setMsgLabelValue("正在上传拼音词库...");

        // 获取获取TRS词库管理客户端SOAP方式对象
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());

        // The upload must succeed before the model info is read. A CkmSoapException is rethrown as
        // a CKMClientException with code -9999 and its text appended, and getPyModelInfo is then
        // never called.
        try {
            // 上传拼音词库
            _client.PyUpLoadDict(dictName, dictPath, 0);
        } catch (CkmSoapException e) {
            // 抛出异常
            throw new CKMClientException(-9999,
                "调用com.trs.ckm.soap.TrsCkmSoapClient.PyUpLoadDict()上传拼音词库失败，错误信息：" +
                e.toString());
        }

        // 设置提示标签的信息
        setMsgLabelValue("正在获取上传的拼音词库信息...");

        // 通过CKM服务器拼音词库信息获取上传的拼音词库信息
        cPyModelInfo = GetCKMServerInfo.getPyModelInfo(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword(),
                dictName);
    }

    /**
     * 获取TRS词库管理客户端SOAP方式对象。
     * @param _sHost CKM服务器名称或IP地址
     * @param _sPort CKM服务SOAP方式端口号
     * @param _sUser 登录用户名
     * @param _sPassword 登录密码
     * @return TRS词库管理客户端SOAP方式对象
     */
    private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
        String _sUser, String _sPassword) {
        // 生成SOAP连接地址
        String _sUrl = "http://" + _sHost + ":" + _sPort;

        // 初始化CKM服务SOAP方式客户端对象
        TrsCkmSoapClient _cssClient = new TrsCkmSoapClient(_sUrl, _sUser,
                _sPassword);

        return _cssClient;
    }

    /**
     * 设置提示标签的信息。
     * @param value 提示标签的信息
     */
    public void setMsgLabelValue(String value) {
        // 给当前线程加锁
        synchronized (status) {
            // 获取连接状态
            int _iStatus = status.getStatus();

            // 如果线程已经超时或不再监控，则不更新提示信息
            if ((_iStatus == -1) ||
                    (_iStatus == -2)) {
                // The label is skipped once the status is -1 or -2, the states in which the
                // monitor hides the progress dialog.
                return;
            }
        }

        // 设置提示标签的信息
        msgLabel.setText(value);
    }

    /**
     * 获取CKM服务器连接信息。
     * @return CKM服务器连接信息
     */
    public ServerConInfo getConInfo() {
        return conInfo;
    }

    /**
     * 设置CKM服务器连接信息。
     * @param value CKM服务器连接信息
     */
    public void setConInfo(ServerConInfo value) {
        this.conInfo = value;
    }

    /**
     * 获取上传到CKM服务器中的首字母拼音词库名称。
     * @return 上传到CKM服务器中的首字母拼音词库名称
     */
    public String getDictName() {
        return dictName;
    }

    /**
     * 设置上传到CKM服务器中的首字母拼音词库名称。
     * @param value 上传到CKM服务器中的首字母拼音词库名称
     */
    public void setDictName(String value) {
        // upLoad() reads dictName when the thread runs, both for the upload and for fetching the
        // model info, so the same name links the two calls.
        this.dictName = value;
    }

    /**
     * 获取上传的首字母拼音词库路径。
     * @return 上传的首字母拼音词库路径
     */
    public String getDictPath() {
        return dictPath;
    }

    /**
     * 设置上传的首字母拼音词库路径。
     * @param value 上传的首字母拼音词库路径
     */
    public void setDictPath(String value) {
        this.dictPath = value;
    }

    /**
     * 获取上传的首字母拼音词库信息。
     * @return 上传的首字母拼音词库信息
     */
    public CPyModelInfo getCPyModelInfo() {
        // Set only at the end of upLoad(); it is null if run() failed before that point or has not
        // yet finished.
        return cPyModelInfo;
    }

    /**
     * 设置上传的首字母拼音词库信息。
     * @param value 上传的首字母拼音词库信息
     */
    public void setCPyModelInfo(CPyModelInfo value) {
        this.cPyModelInfo = value;
    }

    /**
     * 获取错误信息。
     * @return 错误信息
     */
    public String getErrorMsg() {
        // Filled from the CKMClientException caught in run(); the monitor shows it in its -3
        // branch.
        return errorMsg;
    }

    /**
     * 设置错误信息。
     * @param value 错误信息
     */
    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }
}
