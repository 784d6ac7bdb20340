/*
 * Fetches the log entries of one task on a worker thread and reports the outcome through a shared
 * ConnectionStatus. run calls getTransLog, which first queries with the server info given at
 * construction. If that fails, it asks the default server over SOAP which server runs the task,
 * and retries once when the answer differs. Success leaves the array in transLogList, and a
 * failure leaves its message in errorMsg. run then writes 1 or -3 into the status, but only while
 * it is still 0, so a value another thread set first is kept.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.log.TransLog;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.service.sta.GetTransLog;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * 获取任务日志线程
 *
 */
public class GetTransLogThread extends Thread {
    //连接信息
    private ServerConInfo conInfo;
    //CKM服务器连接信息
    private ThirdServerInfo thirdServerInfo;
    //任务编号
    private int id;
    //密文
    private String checkCode;
    //数据平台实例ID
    private int dateInstance;

    //连接状态信息
    private ConnectionStatus status;
    //返回任务日志
    private TransLog[] transLogList;
    //失败错误信息
    private String errorMsg;

    /**
     * 构造方法
     * @param _conInfo 连接信息
     * @param _thirdServerInfo CKM服务器连接信息
     * @param _iID 任务编号
     * @param _sCheckCode 密文
     * @param _iDateInstance 数据平台实例ID
     * @param _status 连接状态信息
     */
    public GetTransLogThread(ServerConInfo _conInfo,ThirdServerInfo _thirdServerInfo,
            int _iID,String _sCheckCode,int _iDateInstance,ConnectionStatus _status){
        // The constructor only stores its arguments; no query happens until the thread is started.
        this.conInfo = _conInfo;
        this.thirdServerInfo = _thirdServerInfo;
        this.id = _iID;
        this.checkCode = _sCheckCode;
        this.dateInstance = _iDateInstance;
        this.status = _status;
    }

    /**
     * 启动线程
     */
    public void run(){
        //1：成功
        int _iStatus = 1;
        // Only CKMClientException from either attempt is caught here; any other exception leaves
        // run before the synchronized block, so the status stays as it was.
        try{
            this.getTransLog();
        }
        catch(CKMClientException e){
            this.errorMsg = e.getErrorMessage();
            //-3：失败
            _iStatus = -3;
        }

        //通知子线程结束
        synchronized(status){
            // Locking on the shared status object makes this read-then-write atomic against other
            // threads that update it; if the status is already non-zero, this result is dropped,
            // while errorMsg and transLogList keep whatever was stored.
            int _iTmpStatus = status.getStatus();
            //如果status状态为初始化，表示等待通知
            if(_iTmpStatus == 0){
                status.setStatus(_iStatus);
            }
        }
    }

    /**
     * 获取任务日志
     * @throws CKMClientException
     */
    public void getTransLog() throws CKMClientException{
        // The flag and saved message carry the first failure into the fallback below, so the final
        // error can still say why the first query failed.
        boolean _bGetTransLogCatchExcpt = false;
        String _sFirstQueryErrorMsg = null;
        try{
            // First attempt uses the constructor's server info, with a host that
            // STAUtils.getRelHost derives from it and from the default connection host.
            transLogList = GetTransLog.getTransLogs(thirdServerInfo,
                    STAUtils.getRelHost(thirdServerInfo,conInfo.getHost()),id,checkCode,dateInstance);
        }
        catch(CKMClientException e){
            LoggerSLF4j.LoggerSLF4j.error("\n查询任务日志线程，使用默认CKM服务器连接信息查询日志失败，错误号："+e.getCode()+
                    "，错误信息："+e.getErrorMessage());

            _bGetTransLogCatchExcpt = true;
            _sFirstQueryErrorMsg = "错误号："+e.getCode()+"，错误信息："+e.getErrorMessage();
        }

        //默认CKM服务器连接信息查询日志失败,重新获取CKM服务器连接信息
        if(_bGetTransLogCatchExcpt){
            //重新获取CKM服务器连接信息
            ThirdServerInfo _newThirdServerInfo = this.getThirdServerInfo(conInfo, id, checkCode);

            //如果新的CKM服务器连接信息与原CKM服务器连接信息不同
            //使用新的CKM服务器连接信息解析
            if(!(_newThirdServerInfo == null ||
                    this.isThirdServerInfoEqual(thirdServerInfo, _newThirdServerInfo))){
                //保存新的CKM服务器连接信息
                thirdServerInfo = _newThirdServerInfo;

                // Reached only when the lookup returned server info that differs from the current
                // one; the field is already replaced, so getThirdServerInfo() reports the new
                // server even if this retry fails.
                try{
                    //使用新的CKM服务器连接信息解析任务日志
                    transLogList = GetTransLog.getTransLogs(_newThirdServerInfo,
                            STAUtils.getRelHost(_newThirdServerInfo,conInfo.getHost()),id,checkCode,dateInstance);
                }
                catch(CKMClientException e){
                    // A second failure is rewrapped with code -9999; the first error was only
                    // logged and is not part of this message.
                    throw new CKMClientException(-9999,"查询任务日志失败，错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
                }
            }
            //否则输出原异常信息
            else if(_newThirdServerInfo == null){
                // The lookup gave null, because the SOAP call failed, no task info came back, or
                // the check code did not match; the message keeps the first failure's code and
                // text.
                throw new CKMClientException(-9999,
                        "使用默认CKM服务器连接信息查询日志失败，"+_sFirstQueryErrorMsg+"\n并且重新获取执行任务的CKM服务器信息失败。");
            }
            else{
                // The lookup found the same server info, so a retry would repeat the failed query;
                // the first failure is reported instead.
                throw new CKMClientException(-9999,"查询任务日志失败，"+_sFirstQueryErrorMsg);
            }
        }
    }

    /**
     * 重新获取获取CKM服务器
     */
    private ThirdServerInfo getThirdServerInfo(ServerConInfo _conInfo,int _iID,String _sCheckCode){
        ThirdServerInfo _thirdServerInfo = null;

        // The client is built from the default connection info, not from the task's server info,
        // so the lookup goes to the default server rather than to the one that just failed.
        TrsSoapTransClient _client = this.getSoapTransClient(_conInfo.getHost(),_conInfo.getPort(),
                _conInfo.getUser(),_conInfo.getPassword());

        TransInfo[] _transInfos = null;
        try{
            //通过任务ID获取任务信息
            _transInfos = _client.GetTransInfo(_iID);
        }
        catch(CkmSoapException e){
            // A SOAP failure is only logged; _transInfos stays null and the method returns null.
            LoggerSLF4j.LoggerSLF4j.error("\n"+e.toString());
        }

        // Only the first returned entry is used, and its check code must equal the one this thread
        // was built with, otherwise null is returned.
        if(_transInfos != null && _transInfos.length > 0){
            //比较密文的正确性
            if(_transInfos[0].getCheckCode().equals(_sCheckCode)){
                //返回服务器连接信息
                _thirdServerInfo = _transInfos[0].getServerInfo();
            }
        }

        return _thirdServerInfo;
    }

    /**
     * 客户端SOAP
     * @param _sHost 默认CKM服务器主机名
     * @param _sPort 默认CKM服务器端口
     * @param _sUser 默认CKM服务器用户名
     * @param _sPassword 默认CKM服务器密码
     */
    private TrsSoapTransClient getSoapTransClient(String _sHost,String _sPort,
            String _sUser,String _sPassword){
        TrsSoapTransClient _client = new TrsSoapTransClient("http://"+
                _sHost+":"+_sPort,
                _sUser,
                _sPassword);

        return _client;
    }

    /**
     * 判断CKM服务器连接信息是否相同
     */
    private boolean isThirdServerInfoEqual(ThirdServerInfo _thirdServerInfo1,
            ThirdServerInfo _thirdServerInfo2){
        //对象都为空，相同
        if(_thirdServerInfo1 == null && _thirdServerInfo2 == null){
            return true;
        }

        //一个对象为空，另一个不为空，不同
        if(_thirdServerInfo1 == null || _thirdServerInfo2 == null){
            return false;
        }

        //主机名
        if(!_thirdServerInfo1.getHost().equals(_thirdServerInfo2.getHost())){
            return false;
        }

        //端口
        if(!_thirdServerInfo1.getPort().equals(_thirdServerInfo2.getPort())){
            return false;
        }

        //用户名
        if(!_thirdServerInfo1.getUser().equals(_thirdServerInfo2.getUser())){
            return false;
        }

        //用户密码
        if(!_thirdServerInfo1.getPasswd().equals(_thirdServerInfo2.getPasswd())){
            return false;
        }

        // All four fields matched, so getTransLog treats the looked-up server as the same one and
        // does not retry.
        return true;
    }

    /**
     * @return conInfo
     */
    public ServerConInfo getConInfo() {
        return conInfo;
    }

    /**
     * @return thirdServerInfo
     */
    public ThirdServerInfo getThirdServerInfo() {
        // Once getTransLog has switched servers, this returns the looked-up server info instead of
        // the constructor value.
        return thirdServerInfo;
    }

    /**
     * @return id
     */
    public int getID() {
        return id;
    }

    /**
     * @return checkCode
     */
    public String getCheckCode() {
        return checkCode;
    }

    /**
     * @return dateInstance
     */
    public int getDateInstance() {
        return dateInstance;
    }

    /**
     * @return status
     */
    public ConnectionStatus getStatus() {
        return status;
    }

    /**
     * @return transLogList
     */
    public TransLog[] getTransLogList() {
        // Stays null if no query succeeded.
        return transLogList;
    }

    /**
     * @return errorMsg
     */
    public String getErrorMsg() {
        // Null unless run caught a CKMClientException.
        return errorMsg;
    }
}
