/*
 * Runs on its own thread to add a group of related phrases to a phrase dictionary on a CKM server
 * through SOAP. Before adding, it checks whether a group for the first phrase already exists, and
 * after adding it checks that the group can now be found. run() calls queryAndAddGroup, which
 * checks the inputs and then calls queryGroup, addGroup and queryAddedWord in that order; it stops
 * early when the group already exists or the insert does not return 0. The outcome stays in
 * groupExist, groupAdded, retValue and errorMsg for a reader on another thread. Completion is
 * signalled by writing 1 or -3 into the shared ConnectionStatus, but only while it still holds 0,
 * and progress text goes to the interface's msgLabel unless the status is already -1 or -2.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 短语词库动义添加相关短语组线程。
 */
public class DMDYAddGroupThread extends Thread implements ProgBarDialogPanelMsgLabel {
    /**
     * CKM服务器连接信息。
     */
    private ServerConInfo conInfo;
    /**
     * 词库名称。
     */
    private String dictName;
    /**
     * 相关短语词列表。
     */
    private String[] wordList;
    /**
     * 状态对象，用于在动义添加相关短语组超时后，返回超时信息
	 * 和/或同步动义添加相关短语组操作和超时线程监控操作。
     */
    private ConnectionStatus status;
    
    /**
     * 添加相关短语组返回值。
     */
    private int retValue;
    /**
     * 相关短语组是否已经存在。
     */
    private boolean groupExist;
    /**
     * 相关短语组是否添加成功。
     */
    private boolean groupAdded;
    /**
     * 错误信息。
     */
    private String errorMsg;
    
    
    /**
     * Leaves every field at its default, so conInfo, dictName and wordList must be set through
     * setters before start(). status has no setter, so only the four-argument constructor supplies
     * it, and run() synchronizes on it, which throws NullPointerException when it is null.
     */
    public DMDYAddGroupThread() {
    }
    
    /**
     * 
     * @param _conInfo CKM服务器连接信息。
     * @param _sDictName 词库名称。
     * @param _wordList 相关短语词列表。
     * @param _status 状态对象。
     */
    public DMDYAddGroupThread(final ServerConInfo _conInfo, 
    		final String _sDictName, final String[] _wordList,
            final ConnectionStatus _status) {
        conInfo = _conInfo;
        dictName = _sDictName;
        wordList = _wordList;
        status = _status;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // 线程执行状态，1表示线程执行成功，-3表示线程执行异常，
        // 默认初值为1。
        int _iStatus = 1;
        // Any CKMClientException from the input checks or a SOAP call becomes status -3, with its
        // message kept in errorMsg; other runtime exceptions are not caught here and leave the
        // status untouched.
        try {
            queryAndAddGroup();
        } catch (CKMClientException e) {
            errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }
        // The status is written only while it is 0, so a value stored first wins: if -1 is already
        // there, a late success leaves -1 and the timeout is what gets reported.
        synchronized (status) {
            int _iTmpStatus = status.getStatus();
            if (_iTmpStatus == 0) {
                status.setStatus(_iStatus);
            }
        }
    }
    
    /**
     * 查询并添加短语词库相关短语组。
     * @throws CKMClientException
     */
    private void queryAndAddGroup() throws CKMClientException {
        if (conInfo == null) {
            throw new CKMClientException(-9999, 
                    	"添加短语词库相关短语组失败，CKM服务器连接信息为空。");
        }
        if (dictName == null || dictName.equals("")) {
            throw new CKMClientException(-9999, 
                	"添加短语词库相关短语组失败，词库名称为空。");
        }
        // A group needs at least two phrases: a list of length 1 is rejected and a list of length
        // 2 is accepted.
        if (wordList == null || wordList.length <= 1) {
            throw new CKMClientException(-9999, 
            		"添加短语词库相关短语组失败，添加的相关短语组的短语数必须大于1。");
        }
        setMsgLabelValue("正在查询要添加相关短语组是否已存在...");
        // 查询相关短语组是否已存在
        queryGroup();
        // An existing group ends the work with no insert, yet run() still records status 1, so a
        // caller must read groupExist to tell this apart from a fresh add.
        if (groupExist) {
            return;
        }
        setMsgLabelValue("正在添加短语词库相关短语组...");
        // 添加相关短语组
        addGroup();
        // A non-zero insert result is not an error here: the method returns normally and run()
        // records 1, so the failure shows only as groupAdded false and in retValue.
        if (groupAdded) {
            setMsgLabelValue("正在查询已添加相关短语组是否已存在...");
            // 查询已添加相关短语组是否已存在
            queryAddedWord();
        }
    }
    
    /**
     * 查询相关短语组是否已存在。
     * @throws CKMClientException
     */
    private void queryGroup() throws CKMClientException {
        // A new SOAP client is built on each call from the current conInfo values; none is kept
        // between the three server calls.
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
        
        String[] _retValue = null;
        try {
            // Only wordList[0] is searched for, and any non-empty result for it counts as the
            // group already existing, whatever the other phrases are.
            _retValue = _client.DySearch(wordList[0], dictName, 1);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999, 
            		"调用com.trs.ckm.soap.TrsCkmSoapClient.DySearch()"
            		+ "查询要添加的相关短语组是否已存在失败，错误信息："
            		+ e.toString());
        }
        // A null or empty result leaves both flags unchanged, which on a fresh thread means both
        // are false.
        if (_retValue != null && _retValue.length > 0) {
            groupExist = true;
            groupAdded = false;
        }
    }
    
    /**
     * 添加短语词库相关短语组。
     * @throws CKMClientException
     */
    private void addGroup() throws CKMClientException {
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
        
        // Preset to -1 so that if DyInsertGroup throws, retValue does not keep a result from an
        // earlier call.
        retValue = -1;
        try {
            retValue = _client.DyInsertGroup(dictName, wordList, 0);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999, 
            		"调用com.trs.ckm.soap.TrsCkmSoapClient.DyInsertGroup()"
            		+ "添加短语词库相关短语组失败，错误信息："
            		+ e.toString());
        }
        if (retValue == 0) {
            groupAdded = true;
        } else {
            groupAdded = false;
        }
    }
    
    /**
     * 查询已添加相关短语组是否已存在。
     * @throws CKMClientException
     */
    private void queryAddedWord() throws CKMClientException {
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
        
        String[] _retValue = null;
        try {
            // Repeats the search from queryGroup after a 0 insert; a null or empty result becomes
            // an exception, so run() records -3 even though the insert reported success, and the
            // message quotes retValue.
            _retValue = _client.DySearch(wordList[0], dictName, 1);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999, 
            		"调用com.trs.ckm.soap.TrsCkmSoapClient.ABSQueryWord()"
            		+ "查询已添加相关短语组是否已存在失败，错误信息："
            		+ e.toString());
        }
        if (_retValue == null || _retValue.length <= 0) {
            throw new CKMClientException(-9999, "添加短语 " 
            		+ wordList[0] + " 的相关短语组成功后（添加短语组返回值："
            		+ retValue + "），没有查询到已添加的相关短语组。");
        }
    }
    
    /**
     * 创建CTRS CKM SOAP客户端。
     * @param _sHost ckm服务器IP地址或主机名。
     * @param _sPort ckm服务器端口号。
     * @param _sUser ckm用户名称。
     * @param _sPassword ckm用户密码。
     * @return CTRS CKM SOAP客户端。
     */
    private TrsCkmSoapClient getCkmSoapClient(final String _sHost, 
    		final String _sPort, final String _sUser, final String _sPassword) {
        TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost 
                + ":" + _sPort, _sUser, _sPassword);
        return _client;
    }
    
    @Override
    public void setMsgLabelValue(final String value) {
        // The lock covers only the status read, and the label is set after it is released;
        // statuses 0, 1 and -3 let the text through.
        synchronized(status) {
            int _iStatus = status.getStatus();
            // 状态为-1（超时）或-2时不再更新提示信息
            if (_iStatus == -1
                    || _iStatus == -2) {
                return;
            }
        }
        msgLabel.setText(value);
    }
    
    public ServerConInfo getConInfo() {
        return conInfo;
    }
    public void setConInfo(final ServerConInfo value) {
        this.conInfo = value;
    }
    public String getDictName() {
        return dictName;
    }
    public void setDictName(final String value) {
        this.dictName = value;
    }
    public String[] getWordList() {
        return wordList;
    }
    public void setWordList(final String[] value) {
        this.wordList = value;
    }
    public int getRetValue() {
        return retValue;
    }
    public void setRetValue(final int value) {
        this.retValue = value;
    }
    public boolean isGroupExist() {
        return groupExist;
    }
    public void setGroupExist(final boolean value) {
        this.groupExist = value;
    }
    public boolean isGroupAdded() {
        return groupAdded;
    }
    public void setGroupAdded(final boolean value) {
        this.groupAdded = value;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public void setErrorMsg(final String value) {
        this.errorMsg = value;
    }

}
