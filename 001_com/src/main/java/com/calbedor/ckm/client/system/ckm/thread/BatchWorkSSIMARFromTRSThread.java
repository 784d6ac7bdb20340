/*
 * Loads records from a list of TRS files into a named similarity template on a CKM server. It runs
 * as a batch work thread that drives a progress dialog. batchWork sizes the progress bar from the
 * file list, walks the files in order, then stops the animation thread and hides the dialog's root
 * window. For each file, the list row is validated, the file's record count is read, and the file
 * is read record by record, with each ID/content pair sent through a SOAP client. Per-file results
 * go to the inherited success/failed counters and error list, and per-record results go to this
 * class's two record totals; both loops stop once the inherited thread state becomes 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.TRSFileUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelTipLabel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soap.TrsFile;

public class BatchWorkSSIMARFromTRSThread extends BatchWorkThread implements BatchWorkDialogPanelTipLabel
{
    //记录装入总数成功总数
    private long    totalRecordSuccessNum = 0;
    //记录装入总数失败总数
    private long    totalRecordFailedNum = 0;
    /**
     * Supplies the endpoint and credentials used for every record; when null, each file is counted
     * as failed before it is opened.
     */
    private ServerConInfo   serverConInfo;
    //模板名称
    private String  modName;
    //记录TRS文件相关信息
    private String[][]  trsFileInfoList;
    //是否跳过模板中已存在相同ID的记录
    private boolean ignoreSIM;
    
    /**
     * Leaves the connection info, template name and file list null, so batchWork sees zero files
     * unless the setters are called first.
     */
    public BatchWorkSSIMARFromTRSThread() {
        
    }
    
    /**
     * 构造函数。
     * @param _dialogPanel
     * @param _animateThread
     */
    public BatchWorkSSIMARFromTRSThread(BatchWorkDialogPanel _dialogPanel, BatchWorkAnimateThread _animateThread) {
        super(_dialogPanel, _animateThread);
    }
    
    /**
     * 构造函数。
     * @param _dialogPanel
     * @param _animateThread
     * @param _serverConInfo
     * @param _sModName 模板名称
     * @param _trsFileInfoList
     * @param _bIgnoreSIM 是否跳过模板中已存在相同ID的记录
     */
    public BatchWorkSSIMARFromTRSThread(BatchWorkDialogPanel _dialogPanel, BatchWorkAnimateThread _animateThread, ServerConInfo _serverConInfo,
            String _sModName, String[][] _trsFileInfoList, boolean _bIgnoreSIM) {
        // Each row of _trsFileInfoList must hold exactly four strings: file name, ID field name,
        // content field name and file path. The array is stored as given.
        super(_dialogPanel, _animateThread);
        this.serverConInfo = _serverConInfo;
        this.modName = _sModName;
        this.trsFileInfoList = _trsFileInfoList;
        this.ignoreSIM = _bIgnoreSIM;
    }
    
    @Override
    public void batchWork() {
        // A null list counts as zero files, so no file is processed and the dialog is hidden
        // straight away.
        this.allNum = (this.trsFileInfoList == null)?0:this.trsFileInfoList.length;
        this.dialogPanel.getJProgressBar().setMaximum(this.allNum);
        
        //执行装入TRS文件
        this.doAddRecordFromTRS();
        
        //设置动画线程不运行
        this.animateThread.setThreadState(0);
        
        // Hides the top-level window holding the dialog panel once every file is done or the run
        // was stopped.
        GetRootWindow.getRootWindow(this.dialogPanel).setVisible(false);
    }

    /**
     * 执行装入TRS文件
     */
    private void doAddRecordFromTRS() {
        StringBuilder _sb = null;
        //循环
        for(int _iIndex=0; (_iIndex<this.allNum) && (this.threadState != 0); _iIndex++) {
            //设置提示标签内容，记录装入总数成功总数、失败总数
            _sb = new StringBuilder("正在从第：");
            // Example: at the third of five files, with one file loaded and one failed so far, the
            // label starts "正在从第：3/5(1/1)" and then shows the record totals.
            _sb.append(_iIndex+1).append("/").append(this.allNum).append("(").append(this.successNum).append("/").append(this.failedNum)
            .append(")个TRS文件装入记录；总装入记录成功：").append(this.totalRecordSuccessNum).append("，失败：").append(this.totalRecordFailedNum);
            this.setTipLabelText(_sb.toString());
            
            //执行装入TRS文件记录的内容
            this.doAddRecordFromTRS(_iIndex);
            
            //设置进度条进度
            this.dialogPanel.getJProgressBar().setValue(_iIndex+1);
        }
    }

    /**
     * 执行装入TRS文件记录的内容
     * @param _iIndex 记录在list中的序号
     */
    @SuppressWarnings("resource")
    private void doAddRecordFromTRS(int _iIndex) {
        // The checks run in order. The first one that fails counts the whole file as failed, adds
        // a message with its 1-based position and returns without opening anything; element 0, the
        // file name, is never checked.
        if(this.serverConInfo == null) {
            this.failedNum++;
            this.errorMsgArrayList.add("从第" + (_iIndex + 1) + "个TRS文件装入记录失败，服务器连接信息为空。");
            return;
        }
        if(this.trsFileInfoList[_iIndex] == null) {
            this.failedNum++;
            this.errorMsgArrayList.add("从第" + (_iIndex + 1) + "个TRS文件装入记录失败，第" + (_iIndex + 1) + "个TRS文件信息为空。");
            return;
        }
        // A row with other than four entries is rejected before indexes 1 to 3 are read, which
        // keeps those reads in bounds.
        if(this.trsFileInfoList[_iIndex].length != 4) {
            this.failedNum++;
            this.errorMsgArrayList.add("从第" + (_iIndex + 1) + "个TRS文件装入记录失败，第" + (_iIndex + 1) + 
                    "个TRS文件信息不合法：文件名称，ID字段名，内容字段名，文件路径。");
            return;
        }
        if((this.trsFileInfoList[_iIndex][1] == null) || this.trsFileInfoList[_iIndex][1].equals("")) {
            this.failedNum++;
            this.errorMsgArrayList.add("从第" + (_iIndex + 1) + "个TRS文件装入记录失败，ID字段名为空。");
            return;
        }
        if((this.trsFileInfoList[_iIndex][2] == null) || this.trsFileInfoList[_iIndex][2].equals("")) {
            this.failedNum++;
            this.errorMsgArrayList.add("从第" + (_iIndex + 1) + "个TRS文件装入记录失败，内容字段名为空。");
            return;
        }
        if((this.trsFileInfoList[_iIndex][3] == null) || this.trsFileInfoList[_iIndex][3].equals("")) {
            this.failedNum++;
            this.errorMsgArrayList.add("从第" + (_iIndex + 1) + "个TRS文件装入记录失败，文件路径为空。");
            return;
        }
        
        //设置提示标签内容，从第：_iIndex记录开始插入；记录装入记录成功总数、失败总数
        StringBuilder _sb = new StringBuilder("正在从第：");
        _sb.append(_iIndex+1).append("/").append(this.allNum).append("(").append(this.successNum).append("/").append(this.failedNum)
                .append(")个TRS文件装入记录(正在查询文件记录总数...)；总装入记录成功：").append(this.totalRecordSuccessNum).append("，失败：")
                .append(this.totalRecordFailedNum);
        this.setTipLabelText(_sb.toString());
        
        //从_iIndex个文件开始插入记录
        long _lTrsFileRecordCount = 0;
        try {
            // The count is read before the file is opened, because it bounds the read loop and
            // gives the "n/total" progress text; a CKMClientException here fails the file.
            _lTrsFileRecordCount = TRSFileUtils.getFieldRecordCount(this.trsFileInfoList[_iIndex][3], null);
        } catch (CKMClientException e) {
            this.failedNum++;
            this.errorMsgArrayList.add("从第" + (_iIndex + 1) + "个TRS文件装入记录失败，查询文件记录总数失败，" + e.getErrorMessage());
            return;
        }
        TrsFile _trsFile = null;
        try {
            _trsFile = new TrsFile();
            // Names the fields that supply the ID and the content that GetNextRecord returns in
            // slots 0 and 1.
            _trsFile.OpenTRSFile(this.trsFileInfoList[_iIndex][3]);
            _trsFile.SetID(this.trsFileInfoList[_iIndex][1], this.trsFileInfoList[_iIndex][2]);
            
            // One two-slot array is reused for every record: slot 0 gets the ID, slot 1 the
            // content.
            String[] _idAndContent = new String[2];
            for(int _iRecordIndex=0; (_iRecordIndex < _lTrsFileRecordCount) && (this.threadState != 0); _iRecordIndex++) {
                //设置提示标签内容，从第：_iIndex记录开始插入；记录装入记录成功总数、失败总数
                _sb = new StringBuilder("正在从第：");
                _sb.append(_iIndex+1).append("/").append(this.allNum).append("(").append(this.successNum).append("/").append(this.failedNum)
                        .append(")个TRS文件装入记录(").append(_iRecordIndex+1).append("/").append(_lTrsFileRecordCount).append(")；总装入记录成功：")
                        .append(this.totalRecordSuccessNum).append("，失败：")
                        .append(this.totalRecordFailedNum);
                this.setTipLabelText(_sb.toString());
                
                _trsFile.GetNextRecord(_idAndContent);
                // An empty ID ends reading of this file early, even if fewer records than the
                // counted total were read.
                if(_idAndContent[0].equals(""))
                    break;
                
                int _iRetValue = -1;
                try {
                    // A CKMClientException covers both SOAP errors and non-zero returns; it counts
                    // one failed record and moves on, without failing the file.
                    _iRetValue = this.doAddRecordFromTRS(_idAndContent[0], _idAndContent[1]);
                } catch (CKMClientException e) {
                    this.totalRecordFailedNum++;
                    this.errorMsgArrayList.add("从第" + (_iIndex + 1) + "个TRS文件装入第" + (_iRecordIndex + 1) + "条记录失败。" + e.getErrorMessage());
                    continue;
                }
                
                // A result of -1 means the ID already exists and the record was skipped, so it
                // counts as neither success nor failure.
                if(_iRetValue == 0)
                    this.totalRecordSuccessNum++;
            }
        } catch(Exception e) {
            // Errors from opening or reading the file are logged, count the file as failed and
            // add a message to the error list.
            LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
            // Any other exception, such as one from opening or reading the file, fails the whole
            // file; records already loaded stay counted.
            this.failedNum++;
            this.errorMsgArrayList.add("从第" + (_iIndex + 1) + "个TRS文件装入记录失败，" + e.toString());
        } finally {
            // Once the file has been created, it is closed on every path. A close error is only
            // logged, so it cannot change the file's counted result.
            if(_trsFile != null) {
                try {
                    _trsFile.CloseTRSFile();
                    _trsFile = null;
                } catch (Exception e) {
                    LoggerSLF4j.LoggerSLF4j.error("\n关闭TRS文件失败。错误信息：" + e.toString());
                    _trsFile = null;
                }
            }
        }
    }
    
    /**
     * 执行装入一条记录
     * @param _sID
     * @param _sContent
     * @return
     * @throws CKMClientException
     */
    private int doAddRecordFromTRS(String _sID, String _sContent) throws CKMClientException {
        // A new SOAP client is built for every record from the current connection info.
        TrsCkmSoapClient _client = this.getCkmSoapClient(this.serverConInfo.getHost(), this.serverConInfo.getPort(),
                this.serverConInfo.getUser(), this.serverConInfo.getPassword());
        int _iRetValue = -1;
        try {
            // When ignoreSIM is set, an ID whose count in the template is above 0 is skipped and
            // -1 is returned without calling SimUpdateIndex.
            if(this.ignoreSIM) {
                int _iCountByID = _client.SimGetCountByID(this.modName, _sID);
                if(_iCountByID > 0)
                    return _iRetValue;
            }
            _iRetValue = _client.SimUpdateIndex(this.modName, _sID, _sContent);
        } catch (CkmSoapException e) {
            throw new CKMClientException(-9999, "相似性模板装入记录失败，错误信息：" + e.toString());
        }
        // Any non-zero update result becomes an exception, so this method returns only 0 or the -1
        // skip value.
        if(_iRetValue != 0)
            throw new CKMClientException(-9999, "相似性模板装入记录失败，返回值：" + _iRetValue);
        return _iRetValue;
    }
    
    private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
        StringBuilder _sb = new StringBuilder("http://");
        _sb.append(_sHost).append(":").append(_sPort);
        TrsCkmSoapClient _client = new TrsCkmSoapClient(_sb.toString(), _sUser, _sPassword);
        return _client;
    }

    public long getTotalRecordSuccessNum() {
        return totalRecordSuccessNum;
    }

    public void setTotalRecordSuccessNum(long totalRecordSuccessNum) {
        this.totalRecordSuccessNum = totalRecordSuccessNum;
    }

    public long getTotalRecordFailedNum() {
        return totalRecordFailedNum;
    }

    public void setTotalRecordFailedNum(long totalRecordFailedNum) {
        this.totalRecordFailedNum = totalRecordFailedNum;
    }

    public ServerConInfo getServerConInfo() {
        return serverConInfo;
    }

    public void setServerConInfo(ServerConInfo serverConInfo) {
        this.serverConInfo = serverConInfo;
    }

    public String getModName() {
        return modName;
    }

    public void setModName(String modName) {
        this.modName = modName;
    }

    public String[][] getTrsFileInfoList() {
        return trsFileInfoList;
    }

    public void setTrsFileInfoList(String[][] trsFileInfoList) {
        this.trsFileInfoList = trsFileInfoList;
    }
    
}
