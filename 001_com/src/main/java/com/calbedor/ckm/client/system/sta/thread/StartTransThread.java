/*
 * Sends a start request for one task on a background thread and records the outcome in a shared
 * ConnectionStatus for StartTransMonitorThread to act on. run() calls startTrans(), which builds a
 * SOAP client from conInfo and calls StartTrans with the task's id and check code. A SOAP error or
 * any reply other than 1 becomes a CKMClientException, whose text is kept in errorMsg for the
 * monitor to show.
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
 * <p>Description: 启动任务线程</p>
 *
 */

public class StartTransThread extends Thread {
    private ServerConInfo conInfo;
    private TransShortInfo transShortInfo;
    private ConnectionStatus status;
    private String errorMsg;

    public StartTransThread(ServerConInfo _conInfo,
            TransShortInfo _transShortInfo, ConnectionStatus _status) {
        conInfo = _conInfo;
        transShortInfo = _transShortInfo;
        status = _status;
    }

    public void run() {
        // 默认为连接正确
        int _iStatus = 1;

        // A caught CKMClientException switches the result to -3, the code the monitor treats as
        // failure, and keeps its text for getErrorMsg().
        try {
            // 执行连接工作
            startTrans();
        } catch (CKMClientException e) {
            // 如果错误，则保存错误信息
            errorMsg = e.getErrorMessage();
            _iStatus = -3;
        }

        // 在保存状态前判断连接状态状态是否已经出现错误或者超时
        synchronized (status) {
            // Written only while the status is still 0, so a timeout (-1) or cancel (-2) recorded
            // first is kept.
            int _iTmpStatus = status.getStatus();
            if (_iTmpStatus == 0) {
                status.setStatus(_iStatus);
            }
        }
    }

    /** 启动任务 */
    private void startTrans() throws CKMClientException {
        // 取得Soap客户端
        TrsSoapTransClient _client = getSoapTransClient(conInfo.getHost(),
                conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());

        // 启动任务
        int _iRetValue = -1;
        try {
            _iRetValue = _client.StartTrans(transShortInfo.getID(),
                    transShortInfo.getCheckCode());
        } catch (CkmSoapException e) {
            // 输出错误信息
            LoggerSLF4j.LoggerSLF4j.error("\n调用StartTrans()接口启动任务失败！" + e.toString());
            // The SOAP error text is passed through STAServerErrorParser for the user-facing
            // message, while the raw exception text goes only to the log.
            throw new CKMClientException(-9999,
                    "调用StartTrans()接口启动任务失败！"
                            + STAServerErrorParser.getErrorMessage(e.getMessage()));
        }

        // 如果任务在服务器上已不存在
        if (_iRetValue == -310) {
            // 输出错误信息
            LoggerSLF4j.LoggerSLF4j.error("\n要启动的任务在服务器上已经不存在！返回值" + _iRetValue);
            // -310 gets its own message; every other reply except 1 reaches the generic failure
            // below, so a reply of 0 produces a message ending in 返回值0.
            throw new CKMClientException(-9999,
                    "要启动的任务在服务器上已经不存在！返回值" + _iRetValue);
        }

        // 如果任务启动失败
        if (_iRetValue != 1) {
            // 输出错误信息
            LoggerSLF4j.LoggerSLF4j.error("\n调用StartTrans()接口启动任务失败！返回值" + _iRetValue);
            throw new CKMClientException(-9999,
                    "调用StartTrans()接口启动任务失败！返回值" + _iRetValue);
        }
    }

    /** 得到Soap客户端 */
    private TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort,
            String _sUser, String _sPassword) {
        TrsSoapTransClient _client = new TrsSoapTransClient("http://" + _sHost
                + ":" + _sPort, _sUser, _sPassword);
        return _client;
    }

    //  以下为get方法

    public ServerConInfo getConInfo() {
        return conInfo;
    }

    public TransShortInfo getTransShortInfo() {
        return transShortInfo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
