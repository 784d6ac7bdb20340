/*
 * Runs a paged MySQL log query for one task on a worker thread and reports the outcome through a
 * shared ConnectionStatus. run calls getTransRunInfo, which may load the list of host names and
 * may recount the matching rows. It then derives the page count from the row count and page size,
 * and loads one page of entries. Before each step it writes a progress message, unless the status
 * is already -1 or -2. The final 1 or -3 is written only while the status is still 0.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.sta.log.TransLog;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.sta.GetTransLogMySQL;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;

/**
 * MySQL查询任务日志线程
 *
 */
public class GetTransLogThreadMySQL extends Thread implements ProgBarDialogPanelMsgLabel{
    //任务ID
    private int id;
    //密文
    private String checkCode;
    //MySQL数据库连接信息
    private DBConInfo dbConInfo;
    //日志记录表名
    private String dbName;
    //开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //查询CKM服务器所在机器列表
    private boolean queryHostNameList;
    //CKM服务器所在机器
    private String hostName;
    //查询共有多少页
    private boolean calculatePageCount;
    //页码
    private int pageNo;
    //页大小
    private int pageSize;

    //连接状态信息
    private ConnectionStatus status;
    //CKM服务器所在机器列表
    private String[] hostNameList;
    //返回任务日志
    private TransLog[] transLogList;
    //页数
    private int pageCount;
    //行数
    private int recordCount;
    //失败错误信息
    private String errorMsg;

    /**
     * 构造函数
     * @param _iID 任务ID
     * @param _sCheckCode 密文
     * @param _dbConInfo MySQL数据库连接信息
     * @param _sDBName 日志记录表名
     * @param _sStartTime 开始时间
     * @param _sEndTime 结束时间
     * @param _bQueryHostNameList 查询CKM服务器所在机器列表
     * @param _sHostName CKM服务器所在机器
     * @param _bCalculatePageCount 查询共有多少页
     * @param _iPageNo 页码
     * @param _iPageSize 页大小
     * @param _status 连接状态信息
     */
    public GetTransLogThreadMySQL(int _iID,String _sCheckCode,DBConInfo _dbConInfo,
            String _sDBName,String _sStartTime,String _sEndTime,
            boolean _bQueryHostNameList,String _sHostName,boolean _bCalculatePageCount,
            int _iPageNo,int _iPageSize,ConnectionStatus _status){
        // Only stores arguments; hostName, pageNo and pageSize go to the count and page queries,
        // while the two flags decide which optional queries run.
        this.id = _iID;
        this.checkCode = _sCheckCode;
        this.dbConInfo = _dbConInfo;
        this.dbName = _sDBName;
        this.startTime = _sStartTime;
        this.endTime= _sEndTime;
        this.queryHostNameList = _bQueryHostNameList;
        this.hostName = _sHostName;
        this.calculatePageCount = _bCalculatePageCount;
        this.pageNo = _iPageNo;
        this.pageSize = _iPageSize;
        this.status = _status;
    }

    /**
     * 启动线程
     */
    public void run(){
        //1：成功
        int _iStatus = 1;
        // Only CKMClientException turns into status -3 with errorMsg set; other exceptions leave
        // run before the status is touched.
        try{
            this.getTransRunInfo();
        }
        catch(CKMClientException e){
            this.errorMsg = e.getErrorMessage();
            //-3：失败
            _iStatus = -3;
        }

        //通知子线程结束
        synchronized(status){
            // A status another thread has already moved off 0 keeps its value, and this result is
            // dropped.
            int _iTmpStatus = status.getStatus();
            //如果status状态为初始化，表示等待通知
            if(_iTmpStatus == 0){
                status.setStatus(_iStatus);
            }
        }
    }

    /**
     * 获取任务运行情况
     * @throws CKMClientException
     */
    private void getTransRunInfo() throws CKMClientException{
        //查询执行任务的CKM服务器所在机器列表
        if(queryHostNameList){
            //状态显示
            this.setMsgLabelValue("正在查询执行任务的CKM服务器所在机器列表...");

            //获取机器列表
            hostNameList = GetTransLogMySQL.getTransHadoopHostNameList(dbConInfo,dbName,id,
                    checkCode, startTime, endTime);
        }

        //计算记录总行数
        if(calculatePageCount){
            //状态显示
            this.setMsgLabelValue("正在查询任务日志行数...");

            //获取日志行数
            recordCount = GetTransLogMySQL.getTransLogListCount(dbConInfo, dbName, id,checkCode,
                    startTime, endTime, hostName);
        }

        //计算总页数
        pageCount = recordCount/pageSize;
        //如果有余数，总页数+1
        if((recordCount%pageSize) > 0){
            // pageCount is a ceiling division: 95 rows with pageSize 20 give 95/20 = 4, plus 1 for
            // the remainder 15, so 5 pages, while 100 rows give exactly 5. pageSize must be above
            // zero, or the division throws. When calculatePageCount is false, recordCount keeps
            // its earlier value, 0 on a fresh object, which gives 0 pages.
            ++pageCount;
        }

        //计算总页数
        pageCount = recordCount/pageSize;
        //如果有余数，总页数+1
        if((recordCount%pageSize) > 0){
            ++pageCount;
        }

        //状态显示
        this.setMsgLabelValue("正在查询任务日志...");

        //获取日志列表
        transLogList = GetTransLogMySQL.getTransLogList(dbConInfo, dbName, id,checkCode,
                startTime, endTime, hostName, pageNo, pageSize);
    }

    /**
     * 设置显示标签的值
     * @param value
     */
    public void setMsgLabelValue(String value){
        // The status is only read under the lock; the label itself is set after the lock is
        // released.
        synchronized(status){
            int _iStatus = status.getStatus();
            //状态为-1或-2时不再更新标签，直接返回
            if(_iStatus == -1 ||
                    _iStatus == -2){
                return;
            }
        }

        // msgLabel is not declared in this class and comes from the ProgBarDialogPanelMsgLabel
        // interface; setText is called here from the worker thread, not from the Swing event
        // thread.
        msgLabel.setText(value);
    }

    /**
     * @return queryHostNameList
     */
    public boolean isQueryHostNameList() {
        return queryHostNameList;
    }

    /**
     * @return calculatePageCount
     */
    public boolean isCalculatePageCount() {
        return calculatePageCount;
    }

    /**
     * @return pageNo
     */
    public int getPageNo() {
        return pageNo;
    }

    /**
     * @return hostNameList
     */
    public String[] getHostNameList() {
        // Null unless queryHostNameList was set and that query returned.
        return hostNameList;
    }

    /**
     * @return transLogList
     */
    public TransLog[] getTransLogList() {
        // Null until the page query returns.
        return transLogList;
    }

    /**
     * @return pageCount
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * @return recordCount
     */
    public int getRecordCount() {
        // Holds a counted value only when calculatePageCount was set; otherwise 0.
        return recordCount;
    }

    /**
     * @return errorMsg
     */
    public String getErrorMsg() {
        return errorMsg;
    }
}
