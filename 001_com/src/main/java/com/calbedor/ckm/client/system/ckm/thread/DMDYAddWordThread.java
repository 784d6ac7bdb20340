/*
 * Runs on its own thread to add one entry to a phrase dictionary on a CKM server through SOAP.
 * run() calls queryAndAddWord, which checks the inputs and then calls queryWord, addWord and, if
 * the insert returned 0, queryAddedWord. Unlike the group thread, an entry that is already present
 * is an error rather than a quiet stop, and a search after the insert that does not return the
 * exact word is also an error. Results stay in wordAdded, retValue and errorMsg for the monitor
 * thread. That thread learns of completion from the shared ConnectionStatus: 1 on a normal return
 * and -3 on any CKMClientException, written only while the status is still 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 短语词库动义添加词条线程。
 */
public class DMDYAddWordThread extends Thread implements ProgBarDialogPanelMsgLabel {
    /**
     * CKM服务器连接信息。
     */
    private ServerConInfo conInfo;
    /**
     * 词库名称。
     */
    private String dictName;
    /**
     * 词语内容。
     */
    private String word;
    /**
     * 状态对象，用于在动义添加词条超时后，返回超时信息
	 * 和/或同步动义添加词条操作和超时线程监控操作。
     */
    private ConnectionStatus status;
    
    /**
     * 添加词条返回值。
     */
    private int retValue;
    /**
     * 词条是否添加成功。
     */
    private boolean wordAdded;
    /**
     * 错误信息。
     */
    private String errorMsg;
    
    
    /**
     * Leaves all fields unset; conInfo, dictName and word can be given through setters before
     * start(), but status cannot, and run() synchronizes on it.
     */
    public DMDYAddWordThread() {
    }
    
    /**
     * 
     * @param _conInfo CKM服务器连接信息。
     * @param _sDictName 词库名称。
     * @param _sWord 词语内容。
     * @param _status 状态对象。
     */
    public DMDYAddWordThread(final ServerConInfo _conInfo, 
    		final String _sDictName, final String _sWord,
            final ConnectionStatus _status) {
        conInfo = _conInfo;
        dictName = _sDictName;
        word = _sWord;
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
        // A failure at any stage, including a word that already exists, ends here as status -3
        // with its text kept in errorMsg.
        try {
            queryAndAddWord();
        } catch (CKMClientException e) {
            errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }
        // The status changes only from 0, so a -1 or -2 stored earlier is kept; a success that
        // finishes after a timeout still leaves -1.
        synchronized (status) {
            int _iTmpStatus = status.getStatus();
            if (_iTmpStatus == 0) {
                status.setStatus(_iStatus);
            }
        }
    }
    
    /**
     * 查询并添加短语词库词条。
     * @throws CKMClientException
     */
    private void queryAndAddWord() throws CKMClientException {
        if (conInfo == null) {
            throw new CKMClientException(-9999, 
                    	"添加短语词库词条失败，CKM服务器连接信息为空。");
        }
        if (dictName == null || dictName.equals("")) {
            throw new CKMClientException(-9999, 
                	"添加短语词库词条失败，词库名称为空。");
        }
        // An empty string is rejected just like null, but a word made only of spaces passes this
        // check.
        if (word == null || word.equals("")) {
            throw new CKMClientException(-9999, 
                	"添加短语词库词条失败，添加的词条为空。");
        }
        setMsgLabelValue("正在查询要添加词条是否已存在...");
        // 查询词条是否已存在
        queryWord();
        // Reached only if queryWord did not throw, that is, no returned entry equals the word
        // exactly.
        setMsgLabelValue("正在添加短语词库词条...");
        // 添加词条
        addWord();
        // When the insert returns non-zero, no check follows and run() still records 1; the
        // outcome is carried by wordAdded false and by retValue.
        if (wordAdded) {
            setMsgLabelValue("正在查询已添加词条是否已存在...");
            // 查询已添加词条是否已存在
            queryAddedWord();
        }
    }
    
    /**
     * 查询词条是否已存在。
     * @throws CKMClientException
     */
    private void queryWord() throws CKMClientException {
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
        
        String[] _retValue = null;
        try {
            // Matching uses equals on each returned string, so near matches do not block the add:
            // for the word "apple", the results ["apple pie"] pass while ["apple"] throws. A null
            // result counts as no match.
            _retValue = _client.DySearch(word, dictName, 2);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999, 
            		"调用com.trs.ckm.soap.TrsCkmSoapClient.ABSQueryWord()"
            		+ "查询要添加词条是否已存在失败，错误信息："
            		+ e.toString());
        }
        if (_retValue != null) {
            for (int i = 0; i < _retValue.length; i++) {
                if (word.equals(_retValue[i])) {
                    throw new CKMClientException(-9999, 
                            	"要添加的词条 " + word + " 已存在。");
                }
            }
        }
    }
    
    /**
     * 添加短语词库词条。
     * @throws CKMClientException
     */
    private void addWord() throws CKMClientException {
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
        
        // Reset to -1 before the call, so a thrown SOAP exception leaves -1 rather than an older
        // result.
        retValue = -1;
        try {
            retValue = _client.DyInsertWord(dictName, word, 0);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999, 
            		"调用com.trs.ckm.soap.TrsCkmSoapClient.ABSAddWord()"
            		+ "添加短语词库词条失败，错误信息："
            		+ e.toString());
        }
        if (retValue == 0) {
            wordAdded = true;
        } else {
            wordAdded = false;
        }
    }
    
    /**
     * 查询已添加词条是否已存在。
     * @throws CKMClientException
     */
    private void queryAddedWord() throws CKMClientException {
        TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
        
        String[] _retValue = null;
        try {
            _retValue = _client.DySearch(word, dictName, 2);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999, 
            		"调用com.trs.ckm.soap.TrsCkmSoapClient.ABSQueryWord()"
            		+ "查询已添加词条是否已存在失败，错误信息："
            		+ e.toString());
        }
        // Returns on the first exact match; a null result or one with no match falls through to
        // the exception, so run() records -3 even though the insert returned 0.
        if (_retValue != null) {
            for (int i = 0; i < _retValue.length; i++) {
                if (word.equals(_retValue[i])) {
                    return;
                }
            }
        }
        throw new CKMClientException(-9999, "已添加词条 " 
        		+ word + " 不存在，没有查询到已添加的词条。");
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
        // Only the status read is locked, and the label is set after the lock is released; every
        // status other than -1 and -2 allows the update.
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
    public String getWord() {
        return word;
    }
    public void setWord(final String value) {
        this.word = value;
    }
    public int getRetValue() {
        return retValue;
    }
    public void setRetValue(final int value) {
        this.retValue = value;
    }
    public boolean isWordAdded() {
        return wordAdded;
    }
    public void setWordAdded(final boolean value) {
        this.wordAdded = value;
    }
    public String getErrorMsg() {
        return errorMsg;
    }
    public void setErrorMsg(final String value) {
        this.errorMsg = value;
    }

}
