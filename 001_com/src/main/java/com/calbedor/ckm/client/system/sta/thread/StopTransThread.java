/*
 * A worker thread that asks the transfer server over SOAP to stop one task, then reports the
 * outcome through a ConnectionStatus object that it shares with other code. It writes 1 on success
 * or -3 on failure, but only if the shared status still holds 0. On failure the reason is kept for
 * getErrorMsg.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAServerErrorParser;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * 停止指定任务的线程类
 * 
 */
public class StopTransThread extends Thread {

    private ServerConInfo conInfo = null;
    private TransShortInfo transShortInfo = null;
    private ConnectionStatus status = null;
    /**
     * Stays null unless stopTrans throws; it then holds that exception's message.
     */
    private String errorMsg = null;

    public StopTransThread(ServerConInfo _conInfo, TransShortInfo _transShortInfo, ConnectionStatus _status) {
        conInfo = _conInfo;
        transShortInfo = _transShortInfo;
        status = _status;
    }

    @Override
    public void run() {
        // Stays 1 unless stopTrans throws, which makes it -3.
        int _iStatus = 1; //status设置用

        try {
            stopTrans();
        } catch (CKMClientException ex) {
            errorMsg = ex.getErrorMessage();
            _iStatus = -3;
        }

        //改变状态
        synchronized (status) {
            // Locking on the shared object makes the check and the set one step. Only a status
            // still at 0 is changed, so a value already set elsewhere is never overwritten.
            int _iTmpStatus = status.getStatus();
            if (_iTmpStatus == 0) {
                status.setStatus(_iStatus);
            }
        }
    }

    /**
     * 调用Soap停止任务
     */
    private void stopTrans() throws CKMClientException {
        TrsSoapTransClient _client = getSoapTransClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());

        //停止任务，返回值0或1视为成功，-310表示任务在服务器上已不存在
        int _iRetValue = -1;
        try {
            _iRetValue = _client.StopTrans(transShortInfo.getID(),
                    transShortInfo.getCheckCode());
        } catch (CkmSoapException ex) {
            LoggerSLF4j.LoggerSLF4j.error("\n调用StopTrans()接口停止任务失败！" + ex.toString());
            // Every SOAP failure becomes code -9999, with the server text passed through
            // STAServerErrorParser.
            throw new CKMClientException(-9999,
                    "调用StopTrans()接口停止任务失败！"
                            + STAServerErrorParser.getErrorMessage(ex.getMessage()));
        }

        // -310 is checked before the general test so it gets its own message, but run still
        // records -3 for it.
        if (_iRetValue == -310) {
            LoggerSLF4j.LoggerSLF4j.error("\n要停止的任务在服务器上已经不存在！返回值"
                    + _iRetValue);

            throw new CKMClientException(-9999,
                    "要停止的任务在服务器上已经不存在！返回值" + _iRetValue);

        }

        // Only 0 and 1 pass. A return of, say, 2 throws here.
        if (_iRetValue != 0
                && _iRetValue != 1) {
            LoggerSLF4j.LoggerSLF4j.error("\n调用StopTrans()接口停止任务失败！返回值" + _iRetValue);

            throw new CKMClientException(-9999,
                    "调用StopTrans()接口停止任务失败！返回值" + _iRetValue);

        }

    }

    /**
     * 获得Soap客户端事务操作对象
     * 
     * @param _sHost
     *            传送服务器地址
     * @param _sPort
     *            传送服务器端口
     * @param _sUser
     *            服务器用户
     * @param _sPassword
     *            服务器用户密码
     * @return Soap客户端事务操作对象
     */
    private TrsSoapTransClient getSoapTransClient(String _sHost,
            String _sPort, String _sUser, String _sPassword) {
        TrsSoapTransClient _client = new TrsSoapTransClient("http://"
                + _sHost + ":" + _sPort, _sUser, _sPassword);

        return _client;
    }

    //---------------------------------------------------------------------------
    public ServerConInfo getConInfo() {
        return conInfo;
    }

    public TransShortInfo getTransShortInfo() {
        return transShortInfo;
    }

    /**
     * This is set on the worker thread, so it is only meaningful once run has finished.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

}
