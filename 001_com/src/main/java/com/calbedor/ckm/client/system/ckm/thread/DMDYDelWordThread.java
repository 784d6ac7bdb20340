/*
 * Deletes one entry from a named phrase dictionary on the CKM server in a background thread, first
 * checking with DySearch that the exact entry exists and only then calling DyDeleteWord. run
 * drives the validation, the existence check and the delete. It turns any CKMClientException into
 * an error message and status -3, and reports status 1 otherwise. The ConnectionStatus object is
 * shared with the thread that started this one and is the lock for every status read and write
 * here. Progress text reaches the dialog label only while the status is neither -1 nor -2.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * <p>Title: 删除短语词库词条的线程</p>
 */
public class DMDYDelWordThread
        extends Thread
        implements ProgBarDialogPanelMsgLabel {

    /** CKM服务器连接信息 */
    private ServerConInfo conInfo;
    /** 短语词库名称 */
    private String dictName;
    /** 要删除的词条 */
    private String word;
    /** 状态对象,主线程与子线程共享此对象 */
    private ConnectionStatus status;
    /** DyDeleteWord()接口调用的返回值 */
    private int retValue;
    /** 要删除的词条是否被删除 */
    private boolean wordDeled;
    /** 错误信息 */
    private String errorMsg;

    /**
     * 构造函数
     *
     */
    public DMDYDelWordThread() {
        super();
    }

    /**
     * 构造函数
     * @param _conInfo CKM服务器连接信息
     * @param _sDictName 词库名称
     * @param _sWord 要删除的词条
     * @param _status 状态对象,主线程与子线程共享此对象
     */
    public DMDYDelWordThread(ServerConInfo _conInfo, String _sDictName,
                               String _sWord, ConnectionStatus _status) {
        // Fields are only read when run executes, so the values passed here, or changed later
        // through the setters, must be in place before start.
        super();
        this.conInfo = _conInfo;
        this.dictName = _sDictName;
        this.word = _sWord;
        this.status = _status;
    }

    /**
     * <p>方法说明:
     * 执行线程的方法
     */
    public void run() {
        // Assumes success; the catch below lowers it to -3, so a finished run reports only 1 or
        // -3.
        int _iStatus = 1;

        try {
            this.queryAndDelWord();
        } catch (CKMClientException e) {
            this.errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }

        // The result is written only if the shared status is still 0. If it has already moved on,
        // for example to -1 after a timeout, the late result is dropped and the earlier state
        // stands. Locking on the status object keeps the check and the write together against
        // other holders of the same lock.
        synchronized (this.status) {
            int _iTmpStatus = this.status.getStatus();
            if (_iTmpStatus == 0) {
                this.status.setStatus(_iStatus);
            }
        }
    }

    /**
     * 删除短语词库词条
     * @throws CKMClientException
     */
    private void queryAndDelWord() throws CKMClientException {
        // The three checks run before any server call, so a null connection, a null or empty
        // dictionary name, or a null or empty word fails with code -9999 and sends nothing to the
        // server.
        if (this.conInfo == null) {
            throw new CKMClientException(-9999,
                                         "删除短语词库词条失败，" +
                                         "CKM服务器连接信息为空。");
        }
        if ( (this.dictName == null) || (this.dictName.equals(""))) {
            throw new CKMClientException(-9999,
                                         "删除短语词库词条失败，" +
                                         "词库名称为空。");
        }
        if ( (this.word == null) || (this.word.equals(""))) {
            throw new CKMClientException(-9999,
                                         "删除短语词库词条失败，" +
                                         "删除的词条为空。");
        }
        // queryWord throws when the entry is missing, which ends the sequence before delWord, so
        // the delete is only sent for an entry the search returned.
        this.setMsgLabelValue("正在查询要删除词条是否已存在...");
        this.queryWord();
        this.setMsgLabelValue("正在删除短语词库词条...");
        this.delWord();
    }

    /**
     * 查询词库中是否存在要删除的词条
     * @throws CKMClientException
     */
    private void queryWord() throws CKMClientException {
        // A new SOAP client is built for each call; queryWord and delWord do not share one.
        TrsCkmSoapClient _client = this.getCkmSoapClient(this.conInfo.getHost(),
                this.conInfo.getPort(), this.conInfo.getUser(),
                this.conInfo.getPassword());
        String [] _retValue = (String [])null;
        
        try {
            // The third argument is passed as given. A CkmSoapException from the call is rethrown
            // as a CKMClientException with -9999 that carries the SOAP error text.
            _retValue = _client.DySearch(this.word, this.dictName,2);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999,
                                         "调用" +
                                         "com.calbedor.ckm.soap.TrsCkmSoapClient.ABSQueryWord()" +
                                         "查询要删除词条是否已存在失败，" +
                                         "错误信息：" + e.toString());
        }
        
        // The match is exact and case-sensitive through String.equals. Searching for "ab" with
        // results {"abc", "ab"} returns at the second element, while a null array or results
        // {"abc"} fall through to the not-found exception.
        if (_retValue != null) {
            for (int i = 0; i < _retValue.length; i++) {
                if (this.word.equals(_retValue[i])) {
                    return;
                }
            }
        }
        
        throw new CKMClientException(-9999,
                                     "要删除的词条 " + this.word + " 不存在。");
    }

    /**
     * 删除词库中的词条
     * @throws CKMClientException
     */
    private void delWord() throws CKMClientException {
        TrsCkmSoapClient _client = this.getCkmSoapClient(this.conInfo.getHost(),
                this.conInfo.getPort(), this.conInfo.getUser(),
                this.conInfo.getPassword());
        // Preset to -1 so that, if DyDeleteWord throws, getRetValue reports -1 rather than a value
        // left from an earlier call.
        this.retValue = -1;
        try {
            this.retValue = _client.DyDeleteWord(this.dictName, this.word, 0);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999,
                                         "调用" +
                                         "com.calbedor.ckm.soap.TrsCkmSoapClient.ABSDelWord()" +
                                         "删除短语词库词条失败，" +
                                         "错误信息：" + e.toString());
        }
        // Only a return value of 0 counts as deleted. Any other number, such as 5, leaves
        // wordDeled false without raising an error, so run still reports status 1 in that case.
        if (this.retValue == 0) {
            this.wordDeled = true;
        } else {
            this.wordDeled = false;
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
        // The lock is held only for the status check, and the label is updated after it is
        // released. When the status is -1 or -2 the text is dropped, so a dialog that has already
        // finished is not changed.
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
     * 获取要删除的词条
     * @return 要删除的词条
     */
    public String getWord() {
        return word;
    }

    /**
     * 设置要删除的词条
     * @param value 要删除的词条
     */
    public void setWord(String value) {
        word = value;
    }

    /**
     * 获取DyDeleteWord()接口调用的返回值
     * @return DyDeleteWord()接口调用的返回值
     */
    public int getRetValue() {
        // Holds -1 if DyDeleteWord threw and its result if it returned. If the run stopped at
        // validation or in the existence check, it still holds the field default 0 unless
        // setRetValue changed it.
        return retValue;
    }

    /**
     * 设置DyDeleteWord()接口调用的返回值
     * @param value DyDeleteWord()接口调用的返回值
     */
    public void setRetValue(int value) {
        retValue = value;
    }

    public boolean isWordDeled() {
        return wordDeled;
    }

    public void setWordDeled(boolean value) {
        wordDeled = value;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String value) {
        errorMsg = value;
    }

}
