/*
 * Runs on its own thread to confirm that a word exists in a named pinyin dictionary on a CKM
 * server, and then fetches its pinyin and zhuyin readings through the SOAP client. run() calls
 * queryAndGetWordInfo(), which checks the connection info, dictionary name and word, and then
 * calls queryWord() and getWordInfo() in that order; each of those builds a fresh TrsCkmSoapClient
 * from conInfo. Any CKMClientException ends the chain: its message goes to errorMsg and the result
 * code becomes -3, otherwise the code is 1. The shared ConnectionStatus is the hand-off point with
 * whoever watches the thread: the result is written under its lock only while it is still 0, and
 * progress text is skipped once it is -1 or -2. After a success the readings are read back through
 * getPyZhuyinList().
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 查询拼音词库中的词条信息线程对象。
 */

public class DMPYQueryWordThread extends Thread
    implements ProgBarDialogPanelMsgLabel {
    /** CKM服务器连接信息 */
    private ServerConInfo conInfo;
    /** 拼音词库名称 */
    private String dictName;
    /** 查询的词条 */
    private String word;
    /** 线程段执行的连接状态 */
    private ConnectionStatus status;
    /** 词条中的汉字的拼音和注音 */
    private String[] pyZhuyinList;
    /** 查询词条错误信息 */
    private String errorMsg;

    /**
     * 初始化一个新创建的<code>DMPYQueryWordThread</code>对象，表示新创建的线程不属于某个线程组，
     * 其名称为默认名称。
     * 新创建的线程对象具有和创建它的线程一样的优先级，如果创建它的线程是Daemon线程。
     */
    public DMPYQueryWordThread() {

    }

    /**
     * 初始化一个新创建的<code>DMPYQueryWordThread</code>对象。
     * @param _conInfo 服务器连接信息
     * @param _sDictName 拼音词库名称
     * @param _sWord 查询的词条
     * @param _status 线程执行的连接状态
     */
    public DMPYQueryWordThread(ServerConInfo _conInfo, String _sDictName,
        String _sWord, ConnectionStatus _status) {
        // No checks are made here; conInfo, dictName and word are only validated when run()
        // reaches queryAndGetWordInfo(). status is synchronized on in run() and
        // setMsgLabelValue(), so it must be non-null before start().
        conInfo = _conInfo;
        dictName = _sDictName;
        word = _sWord;
        status = _status;
    }

    /**
     * 执行查询词条的逻辑，并在线程状态仍为初始值时设置结果状态。
     *
     * @see  java.lang.Thread#run()
     */
    public void run() {
        // Starts as the success code 1 and changes to -3 only when a CKMClientException escapes
        // the query; it is written to status below only if status is still 0.
        int _iStatus = 1;

        // The helper methods wrap each CkmSoapException in a CKMClientException, so SOAP failures
        // are caught here along with the argument checks.
        try {
            // 加入查询词条的逻辑
            queryAndGetWordInfo();
        } catch (CKMClientException e) {
            // 设置返回错误信息
            errorMsg = e.getErrorMessage();

            // In the monitor threads shown, -3 is the error state that makes them display
            // getErrorMsg().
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
     * 加入查询拼音词库中中的词条信息的逻辑。
     * @throws CKMClientException 查询词条信息失败异常
     */
    private void queryAndGetWordInfo()
        throws CKMClientException {
        // 判断CKM服务器连接参数信息是否为空
        if (conInfo == null) {
            // All three checks run before the first progress message and before any network call,
            // so a missing argument fails at once with code -9999 and its text becomes errorMsg.
            throw new CKMClientException(-9999,
                "查询词条失败，CKM服务器连接信息为空。");
        }

        // 判断拼音词库名称是否为空
        if ((dictName == null) || dictName.equals("")) {
            // Only null and the exact empty string count as missing; a name made only of spaces
            // passes this check.
            throw new CKMClientException(-9999,
                "查询词条失败，词库名称为空。");
        }

        // 判断查询的词条是否为空
        if ((word == null) || word.equals("")) {
            throw new CKMClientException(-9999,
                "查询词条失败，查询的词条为空。");
        }

        // 设置提示标签的信息
        setMsgLabelValue("正在查询词条是否已存在...");

        // 查询词条是否存在
        queryWord();

        // 设置提示标签的信息
        setMsgLabelValue("正在查询词条信息...");

        // 获取词条信息
        getWordInfo();
    }

    /**
     * 查询词条是否存在。
     * @throws CKMClientException 查询词条是否存在失败异常
     */
    private void queryWord()
        throws CKMClientException {
        // 获取获取TRS词库管理客户端SOAP方式对象
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());

        // 定义返回值对象，初始值为空
        String[] _retValue = null;

        // The search is given the word, the dictionary name and a literal 0; the string array it
        // returns is scanned below for an exact match.
        try {
            // 查询词条是否存在
            _retValue = _client.PySearch(word, dictName, 0);
        } catch (CkmSoapException e) {
            // 抛出异常
            throw new CKMClientException(-9999,
                "调用com.trs.ckm.soap.TrsCkmSoapClient.PySearch()查询词条是否已存在失败，错误信息："
                + e.toString());
        }

        // 判断返回值是否为空
        if ((_retValue != null) && (_retValue.length > 0)) {
            // 循环查找查询的词条
            for (int i = 0; i < _retValue.length; i++) {
                // Only an exact, case-sensitive match counts. For a result of ["ab", "abc"] and
                // the word "abc", the loop returns at i = 1; for the word "abd" it runs out and
                // the exception below is thrown. A null or empty result goes straight to that
                // exception.
                if (_retValue[i].equals(word)) {
                    // 返回
                    return;
                }
            }
        }

        // 抛出异常
        throw new CKMClientException(-9999,
            "调用com.trs.ckm.soap.TrsCkmSoapClient.PySearch()查询词条是否已存在失败，查询结果中没有该词条。");
    }

    /**
     * 获取词条信息。
     * @throws CKMClientException 获取词条注音失败异常
     */
    private void getWordInfo()
        throws CKMClientException {
        // 获取获取TRS词库管理客户端SOAP方式对象
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());

        // This runs only after queryWord() has found the word. The result is assigned straight to
        // pyZhuyinList, so a null or empty array stays in the field even though the check below
        // then throws.
        try {
            // 查询词条注音
            pyZhuyinList = _client.PyZhuyin(word, dictName, 0);
        } catch (CkmSoapException e) {
            // 抛出异常
            throw new CKMClientException(-9999,
                "词条存在，调用com.trs.ckm.soap.TrsCkmSoapClient.PyZhuyin()查询词条注音失败，错误信息："
                + e.toString());
        }

        // 判断查询词条注音返回结果是否为空
        if ((pyZhuyinList == null) || (pyZhuyinList.length == 0)) {
            // 抛出异常
            throw new CKMClientException(-9999,
                "词条存在，获取词条注音失败，查询词条注音返回结果为空。");
        }
    }

    /**
     * 根据服务器连接参数信息返回相应的CKM客户端SOAP方式对象。
     * @param _sHost 服务器机器名称或IP地址
     * @param _sPort CKM服务SOAP方式端口号
     * @param _sUser 登录用户名
     * @param _sPassword 登录密码
     * @return TRS词库管理CKM客户端SOAP方式对象
     */
    private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
        String _sUser, String _sPassword) {
        // 生成SOAP连接地址
        String _sUrl = "http://" + _sHost + ":" + _sPort;

        // 初始化TRS词库管理CKM客户端SOAP方式对象
        TrsCkmSoapClient _client = new TrsCkmSoapClient(_sUrl, _sUser,
                _sPassword);

        return _client;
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
                // Progress text is dropped once the status is -1 (timed out) or -2 (no longer
                // monitored); 0, 1 and -3 still update the label. The lock covers only the status
                // read, not the setText call below.
                return;
            }
        }

        // 设置提示标签的信息
        msgLabel.setText(value);
    }

    /**
     * 获取CKM服务器连接参数信息。
     * @return CKM服务器连接信息
     */
    public ServerConInfo getConInfo() {
        // queryWord() and getWordInfo() read conInfo afresh on each call, so a value set here
        // takes effect only if it is set before start().
        return conInfo;
    }

    /**
     * 设置CKM服务器连接参数信息。
     * @param value CKM服务器连接信息
     */
    public void setConInfo(ServerConInfo value) {
        this.conInfo = value;
    }

    /**
     * 获取查询的词条。
     * @return 查询的词条
     */
    public String getWord() {
        return word;
    }

    /**
     * 设置查询的词条。
     * @param value 查询的词条
     */
    public void setWord(String value) {
        // The word must be set before start(); it is used both as the search key and as the value
        // to match in the search result.
        this.word = value;
    }

    /**
     * 获取词条中的汉字的拼音和注音。
     * @return 词条中的汉字的拼音和注音
     */
    public String[] getPyZhuyinList() {
        // Set only by getWordInfo(); it stays null if the thread fails before that call.
        return pyZhuyinList;
    }

    /**
     * 设置词条中的汉字的拼音和注音。
     * @param value 词条中的汉字的拼音和注音
     */
    public void setPyZhuyinList(String[] value) {
        this.pyZhuyinList = value;
    }

    /**
     * 获取查询词条错误信息。
     * @return 查询词条错误信息
     */
    public String getErrorMsg() {
        // Holds the message of the CKMClientException caught in run(); it stays null after a
        // success unless it is set through setErrorMsg().
        return errorMsg;
    }

    /**
     * 设置查询词条错误信息。
     * @param value 查询词条错误信息
     */
    public void setErrorMsg(String value) {
        this.errorMsg = value;
    }
}
