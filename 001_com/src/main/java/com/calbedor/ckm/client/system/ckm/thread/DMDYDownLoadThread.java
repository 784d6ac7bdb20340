/*
 * Downloads a named phrase dictionary from the CKM server to a local save path in a background
 * thread through DyDownLoadDict. run validates the fields, builds a SOAP client and makes the
 * call. It turns any CKMClientException into an error message and status -3, and reports status 1
 * otherwise. The ConnectionStatus is shared with the starting thread and is the lock for all
 * status access here. The monitoring thread later reads the error message, save path and local
 * name through the getters.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * <p>Title: 下载短语词库的线程</p>
 */
public class DMDYDownLoadThread
        extends Thread
        implements ProgBarDialogPanelMsgLabel {

    /** CKM服务器连接信息 */
    private ServerConInfo conInfo;
    /** 短语词库名称 */
    private String dictName;
    /** 下载短语词库的保存路径 */
    private String savePath;
    /** 要下载的短语词库的名称 */
    private String lDictName;
    /** 状态对象,主线程与子线程共享此对象 */
    private ConnectionStatus status;
    /** DyDownLoadDict()接口调用的返回值 */
    private int retValue;
    /** 错误信息 */
    private String errorMsg;

    /**
     * 构造函数
     *
     */
    public DMDYDownLoadThread() {
        super();
    }

    /**
     * 构造函数
     * @param _conInfo CKM服务器连接信息
     * @param _sDictName 词库名称
     * @param _sSavePath 下载的短语词库的保存路径
     * @param _status 状态对象,主线程与子线程共享此对象
     */
    public DMDYDownLoadThread(ServerConInfo _conInfo, String _sDictName,
                              String _sSavePath, String _sLDictName,
                              ConnectionStatus _status) {
        // The local name plays no part in the download itself; the monitoring thread reads it to
        // name the local dictionary entry.
        super();
        this.conInfo = _conInfo;
        this.dictName = _sDictName;
        this.savePath = _sSavePath;
        this.lDictName = _sLDictName;
        this.status = _status;
    }

    /**
     * <p>方法说明:
     * 执行线程的方法
     */
    public void run() {
        // Assumes success; only a CKMClientException lowers it to -3, so the DyDownLoadDict return
        // value does not affect the status.
        int _iStatus = 1;

        try {
            this.downLoad();
        } catch (CKMClientException e) {
            this.errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }

        // Writes the outcome only while the shared status is still 0. For example, if a timeout
        // has already set -1, a late 1 or -3 is dropped and the earlier state stands.
        synchronized (this.status) {
            int _iTmpStatus = this.status.getStatus();
            if (_iTmpStatus == 0) {
                this.status.setStatus(_iStatus);
            }
        }
    }

    /**
     * 下载短语词库
     * @throws CKMClientException
     */
    private void downLoad() throws CKMClientException {
        // Validation comes before any server call. The save path is only checked for null, so an
        // empty path goes on to the server call, and the local name is not checked here at all.
        if (this.conInfo == null) {
            throw new CKMClientException(-9999,
                                         "下载短语词库失败，" +
                                         "CKM服务器连接信息为空。");
        }
        if ( (this.dictName == null) || (this.dictName.equals(""))) {
            throw new CKMClientException(-9999,
                                         "下载短语词库词条失败，" +
                                         "词库名称为空。");
        }
        if ( (this.savePath == null)) {
            throw new CKMClientException(-9999,
                                         "下载短语词库失败，" +
                                         "下载的短语词库保存路径为空。");
        }
        
        TrsCkmSoapClient _client = this.getCkmSoapClient(this.conInfo.getHost(),
                this.conInfo.getPort(), this.conInfo.getUser(),
                this.conInfo.getPassword());
        // Preset to -1 so that a thrown CkmSoapException leaves -1 in retValue instead of an
        // earlier value.
        this.retValue = -1;
        
        try {
            // Any return value is stored without inspection, and the third argument is passed as
            // given.
            this.retValue = _client.DyDownLoadDict(this.dictName, this.savePath,0 );
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999,
                                         "调用" +
                                         "com.calbedor.ckm.soap.TrsCkmSoapClient.DyDownLoadDict()" +
                                         "下载短语词库失败，" +
                                         "错误信息：" + e.toString());
        }
    }

    /**
     * 获取操作CKM服务器的接口对象
     * @param _sHost CKM服务器地址
     * @param _sPort CKM服务器端口号
     * @param _sUser 用户名
     * @param _sPassword 密码
     * @return com.calbedor.ckm.soap.TrsCkmSoapClient 完成对CKM服务器操作的接口对象
     */
    private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
                                              String _sUser, String _sPassword) {
        TrsCkmSoapClient _client =
                new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser,
                                     _sPassword);
        return _client;
    }

    /**
     * 实现接口方法，设置进度对话框上面的信息
     * @param value
     */
    public void setMsgLabelValue(String value) {
        // Status -1 or -2 suppresses the update. The lock covers only the check, and the label is
        // set after it is released.
        synchronized (this.status) {
            int _iStatus = this.status.getStatus();
            if ( (_iStatus == -1) ||
                (_iStatus == -2)) {
                return;
            }
        }
        this.msgLabel.setText(value);
    }

    /**
     * 获取CKM服务器连接信息
     * @return CKM服务器连接信息
     */
    public ServerConInfo getConInfo() {
        return conInfo;
    }

    /**
     * 设置CKM服务器连接信息
     * @param value CKM服务器连接信息
     */
    public void setConInfo(ServerConInfo value) {
        conInfo = value;
    }

    /**
     * 获取词库名称
     * @return 词库名称
     */
    public String getDictName() {
        return dictName;
    }

    /**
     * 设置词库名称
     * @param value 词库名称
     */
    public void setDictName(String value) {
        dictName = value;
    }

    /**
     * 获取下载短语词库的保存路径
     * @return 下载短语词库的保存路径
     */
    public String getSavePath() {
        return savePath;
    }

    /**
     * 设置下载短语词库的保存路径
     * @param value 下载短语词库的保存路径
     */
    public void setSavePath(String value) {
        savePath = value;
    }

    /**
     * 获取要下载的短语词库的名称
     * @return 要下载的短语词库的名称
     */
    public String getLDictName() {
        return lDictName;
    }

    /**
     * 设置要下载的短语词库的名称
     * @param value 要下载的短语词库的名称
     */
    public void setLDictName(String value) {
        lDictName = value;
    }

    /**
     * 获取DyDownLoadDict()接口调用的返回值
     * @return DyDownLoadDict()接口调用的返回值
     */
    public int getRetValue() {
        // Holds -1 if the call threw and the server's return value if it returned. If validation
        // failed first, it holds the default 0.
        return retValue;
    }

    /**
     * 设置DyDownLoadDict()接口调用的返回值
     * @param value DyDownLoadDict()接口调用的返回值
     */
    public void setRetValue(int value) {
        retValue = value;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String value) {
        errorMsg = value;
    }

}
