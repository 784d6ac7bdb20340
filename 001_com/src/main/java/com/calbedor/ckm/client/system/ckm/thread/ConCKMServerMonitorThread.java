/*
 * Waits for a connection thread's shared status to settle, then closes the progress dialog
 * according to the result. After super.monitor() returns, conCKMServerOver branches on the status.
 * For -2 it only hides the dialog; for -1 and -3 it also shows a timeout or failure message. Any
 * other value copies the connection thread's versions, dictionaries, model and user lists and
 * system parameters into the selected server's CKMServerInfo, then refreshes the display. A
 * changed port or user/password entry triggers a save of the whole server list. The dialog is torn
 * down on the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.config.ckm.CKMServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CAbsDictInfo;
import com.calbedor.ckm.client.data.ckm.CCATModelInfo;
import com.calbedor.ckm.client.data.ckm.CDyModelInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CPloDictInfo;
import com.calbedor.ckm.client.data.ckm.CPyModelInfo;
import com.calbedor.ckm.client.data.ckm.CSegDictInfo;
import com.calbedor.ckm.client.data.ckm.CSimModelInfo;
import com.calbedor.ckm.client.data.ckm.CUserInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.SysParas;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 
 * This class represents the ConCKMServerMonitor Thread Class object.<p>
 * 
 */
public class ConCKMServerMonitorThread extends MonitorTimeOutThread
{
    /**
     * The event-thread runnable reads this flag, so each branch sets it before calling
     * hideProgBarDialog; only the success branch leaves it true, letting the owner window be
     * hidden too.
     */
    private boolean hideProgBarDialogOwner = true;//是否隐藏进度对话框的父窗口

    private JDialog progBarDialog;
    private ConCKMServerThread conCKMServerThread;

    /**
     * Creates a new instance of ConCKMServerMonitorThread.
     * @param timeOut the connection status object
     * @param conCKMServerThread the ConCKMServer thread object
     * @param progBarDialog the progress bar dialog object
     */
    public ConCKMServerMonitorThread(ConnectionStatus timeOut, ConCKMServerThread conCKMServerThread
        ,JDialog progBarDialog)
    {
        super(timeOut);
        
        this.conCKMServerThread = conCKMServerThread;
        this.progBarDialog = progBarDialog;
    }

    /**
     * Result handling runs only after the inherited monitoring has returned, so the status it
     * reads is final for this run.
     */
    protected void monitor()
    {
        super.monitor();
        // 监视结束后，根据连接状态进行处理
        this.conCKMServerOver();
    }
    
    /**
     * Conection CKM Server Over. 
     */
    private void conCKMServerOver()
    {
        // Here -2 hides the dialog silently, -1 reports the timeout with getMaxTime, and -3
        // reports the connection thread's error message; every other value is handled as a
        // success.
        int _iState = this.conStatus.getStatus();
        if(_iState == -2)
        {
            this.hideProgBarDialogOwner = false;
            this.hideProgBarDialog();//隐藏进度对话框
        }
        else if(_iState == -1)
        {
            // The owner is captured before hiding, because the queued runnable later sets
            // progBarDialog to null.
            Window _owner= this.progBarDialog.getOwner();
            this.hideProgBarDialogOwner = false;
            this.hideProgBarDialog();//隐藏进度对话框
            JOptionPane.showMessageDialog(_owner, "连接CKM服务器超时，超时时间："
                + this.conStatus.getMaxTime(), "连接CKM服务器超时", JOptionPane.INFORMATION_MESSAGE);
        }
        else if(_iState == -3)
        {
            Window _owner= this.progBarDialog.getOwner();
            this.hideProgBarDialogOwner = false;
            this.hideProgBarDialog();//隐藏进度对话框
            JOptionPane.showMessageDialog(_owner, "连接CKM服务器失败："
                + this.conCKMServerThread.getErrorMsg(), "连接CKM服务器失败",
                JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            // 处理服务器信息
            CKMServerInfo _ckmServerInfo = null;
            // Errors from loading or displaying are only logged; even with a null result the
            // dialog is hidden and its owner may be hidden too.
            try
            {
                _ckmServerInfo = this.loadInfo();
            }
            catch (CKMClientException e)
            {
                LoggerSLF4j.LoggerSLF4j.error("\n" + e.getErrorMessage());
            }
            if (_ckmServerInfo != null) {
                try
                {
                    this.setInfoShow(_ckmServerInfo);
                }
                catch (CKMClientException e1)
                {
                    LoggerSLF4j.LoggerSLF4j.error("\n" + e1.getErrorMessage());
                }
            }
            this.hideProgBarDialogOwner = true;
            this.hideProgBarDialog();
        }
    }

    private CKMServerInfo loadInfo() throws CKMClientException
    {
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        // A failed lookup of the selected server is logged and treated like an unknown server, so
        // loadInfo returns null.
        _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
        _cslManager = SystemUtils.getCslManager();
        try
        {
            _ckmServerInfo = _cslManager
                    .getCKMServerInfo(_sSelectedCKMServerName);
        }
        catch (CKMClientException e)
        {
            LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
        }
        if (_ckmServerInfo == null)
            return null;
        // This runs before the list managers below are fetched and loaded.
        _ckmServerInfo.initManager();

        ServerConInfo _conInfo = this.conCKMServerThread.getConInfo();//连接信息
        String _sAPIVeresion = this.conCKMServerThread.getApiVersion();//API版本
        String _sServerVersion = this.conCKMServerThread.getServerVersion();//SERVER版本

        CSegDictInfo _csegDictInfo = this.conCKMServerThread.getCsegDictInfo();
        CPloDictInfo _cploDictInfo = this.conCKMServerThread.getCploDictInfo();
        CAbsDictInfo _cabsDictInfo = this.conCKMServerThread.getCabsDictInfo();

        CPyModelInfo[] _cpyModelInfoList = this.conCKMServerThread.getCpyModelInfoList();
        CDyModelInfo[] _cdyModelInfoList = this.conCKMServerThread.getCdyModelInfoList();
        CSimModelInfo[] _csimModelInfoList = this.conCKMServerThread.getCsimModelInfoList();
        CCATModelInfo[] _ccatModelInfoList = this.conCKMServerThread.getCcatModelInfoList();//分类模型
        CUserInfo[] _cUserInfoList = this.conCKMServerThread.getCuserInfoList();
        

        SysParas _systemSetInfo = this.conCKMServerThread.getSystemSetInfo();
        
        // State 1 marks the server as connected, and the fields copied below come from the
        // finished connection thread.
        _ckmServerInfo.setState(1);//设置连接状态为已连接
        _ckmServerInfo.setConInfo(_conInfo);
        _ckmServerInfo.setAPIVersion(_sAPIVeresion);
        _ckmServerInfo.setServerVersion(_sServerVersion);
        _ckmServerInfo.setCSegDictInfo(_csegDictInfo);
        _ckmServerInfo.setCPloDictInfo(_cploDictInfo);
        _ckmServerInfo.setCAbsDictInfo(_cabsDictInfo);
        _ckmServerInfo.getCPyModelListManager().loadCPyModelInfo(
                _cpyModelInfoList);
        _ckmServerInfo.getCDyModelListManager().loadCDyModelInfo(
                _cdyModelInfoList);
        _ckmServerInfo.getCSimModelListManager().loadCSimModelInfo(
                _csimModelInfoList);
        _ckmServerInfo.getCCATModelListManager().loadCCATModelInfo(
                _ccatModelInfoList);
        _ckmServerInfo.getCUserListManager().loadCUserInfo(_cUserInfoList);
        
        _ckmServerInfo.setSystemSetInfo(_systemSetInfo);
        //存储连接信息到主机连接基本信息模型“HConInfo”中，有变化时保存服务器列表配置
        
        int _iAddPortRetValue = _ckmServerInfo.getHConInfo().addPort(
                _conInfo.getPort());
        int _iAddUPRetValue = _ckmServerInfo.getHConInfo().addUP(
                _conInfo.getUser(), _conInfo.getPassword(),
                _conInfo.isSavePassword());

        // Per the note above, a non-zero return from addPort or addUP means the stored host data
        // changed; only then is the full server list saved, and if both return 0 nothing is
        // written.
        if (_iAddPortRetValue != 0 || _iAddUPRetValue != 0)
        {
            CKMServerInfo[] _ckmServerInfoList = _cslManager
                    .getAllCKMServerInfo();
            CKMServerInfoListConfigManager _ckmSIConfigManager = SystemUtils
                    .getCkmSIConfigManager();
            // Without a config manager the changes stay in memory only.
            if (_ckmSIConfigManager != null)
                _ckmSIConfigManager.saveCKMServerInfoList(_ckmServerInfoList);
        }
        return _ckmServerInfo;
    }

    private void setInfoShow(CKMServerInfo _ckmServerInfo) throws CKMClientException
    {
        // Display is delegated to the system manager; its exception is caught and logged by the
        // caller.
        SystemUtils.getSystemManager().setCKMServerInfoShow(_ckmServerInfo);
    }
    
    /**
     * Hide progress bar dialog object. 
     */
    private void hideProgBarDialog()
    {
        //界面操作放到事件调度线程中执行
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // When an owner exists it is always re-enabled. It is hidden only on success and
                // only if it is not the main client window, so a secondary window closes while the
                // main client stays visible.
                Window _owner = progBarDialog.getOwner();//父窗口
                if (_owner != null)
                {
                    _owner.setEnabled(true);//恢复父窗口为可用
                    if (hideProgBarDialogOwner
                            && (_owner != SystemUtils.getClient()))
                    {
                        _owner.setVisible(false);
                    }
                }
                progBarDialog.setVisible(false);//隐藏进度条
                progBarDialog.dispose();
                // The reference is dropped after dispose so that this monitor no longer holds the
                // dialog.
                progBarDialog = null;
            }
        });
    }
}
