/*
 * Watches an ABSThread's keyword-summary request through a shared ConnectionStatus and acts once
 * the base class's monitor() returns, using the progress dialog's owner window as the parent for
 * any message. A cancelled state just closes the progress dialog. A timeout or failure closes it
 * and shows a message; for a failure, the text comes from the worker's getErrorMsg(). Any other
 * state copies the worker's text, hold parameters and result into the selected CKM server's
 * FunDisplayABSInfo and the summary panel model, stopping with a message at the first lookup that
 * yields null or throws. Each branch calls hideProgBarDialog(), which queues the dialog's closing
 * on the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayABSInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.fun.abs.FunDisplayAbsInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.ABSHold;
import com.calbedor.ckm.soap.ABSResult;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ABSMonitorThread extends MonitorTimeOutThread
{
    /**
     * The worker supplies the text, parameters, result and error message read later; the dialog is
     * the progress window this monitor closes, and its owner is the parent for every message
     * shown.
     */
    public ABSMonitorThread(ConnectionStatus _status, ABSThread _thread, JDialog _progBarDialog)
    {
        super(_status);
        
        this.thread = _thread;
        this.progBarDialog = _progBarDialog;
    }
    
    protected void monitor()
    {
        // absOver() runs only after the base class's monitor() returns, and it reads whatever
        // status was left then.
        super.monitor();
        
        absOver();
    }

    private void absOver()
    {
        // ABSThread writes 1 on success or -3 on failure, and only while the status is still 0; it
        // never writes -1 or -2.
        int _iState = conStatus.getStatus();
        
        // -2: cancelled, -1: timed out, -3: failed
        if (_iState == -2)
        {
            hideProgBarDialog();
        }
        else if (_iState == -1)
        {
            // The owner is taken before hideProgBarDialog(), whose queued task disposes the dialog
            // and clears the field, so the message still gets a parent window.
            Window _owner = progBarDialog.getOwner();
            
            hideProgBarDialog();
            
            JOptionPane.showMessageDialog(_owner, "取关键词摘要超时，超时时间：" + conStatus.getMaxTime(), "取关键词摘要超时", JOptionPane.INFORMATION_MESSAGE);
        }
        else if (_iState == -3)
        {
            Window _owner = progBarDialog.getOwner();
            
            hideProgBarDialog();
            
            JOptionPane.showMessageDialog(_owner, "取关键词摘要失败：" + thread.getErrorMsg(), "取关键词摘要失败", JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            // Any other value, such as 1 written by ABSThread on success, is treated as a finished
            // summary.
            showABSResult();
        }
    }
    
    private void showABSResult()
    {
        String                          _sSelectedCKMServerName = null;
        CKMServerListManager            _cslManager = null;
        CKMServerInfo                   _ckmServerInfo = null;
        FunDisplayABSInfo               _funDisplayABSInfo = null;
        
        String                          _sText = thread.getText();
        ABSHold                         _absHold = thread.getABSHold();
        ABSResult                       _absResult = thread.getABSResult();
        
        Window _owner = progBarDialog.getOwner();
        
        // Each lookup below that yields null or throws closes the progress dialog, tells the user
        // the summary succeeded but cannot be displayed, and returns before anything is written to
        // the display info or panel.
        _sSelectedCKMServerName = getSelectedCKMServerName();
        if (_sSelectedCKMServerName == null)
        {
            hideProgBarDialog();
            
            JOptionPane.showMessageDialog(_owner, "摘要成功，获取当前选择的CKM服务器名称失败，添加摘要结果显示失败。",
                                          "摘要成功，但显示摘要结果失败",
                                          JOptionPane.INFORMATION_MESSAGE);
            
            return;
        }
        
        _cslManager = getCKMServerListManager();
        if (_cslManager == null)
        {
            hideProgBarDialog();
            
            JOptionPane.showMessageDialog(_owner, "摘要成功，获取CKM服务器列表管理对象失败，添加摘要结果显示失败。",
                                          "摘要成功，但显示摘要结果失败",
                                          JOptionPane.INFORMATION_MESSAGE);
            
            return;
        }
        
        try
        {
            _ckmServerInfo = getCKMServerInfo(_cslManager, _sSelectedCKMServerName);
        }
        catch (CKMClientException _exp)
        {
            hideProgBarDialog();
            
            MessageDialogPanel.showDialog(_owner, "摘要成功，但显示摘要结果失败", 
                                          true, "摘要成功，但显示摘要结果失败：",
                                              "获取CKM服务器信息出错，错误号：" + _exp.getCode() + 
                                              "，错误信息：" + _exp.getErrorMessage());
            
            return;
        }
        
        if (_ckmServerInfo == null)
        {
            hideProgBarDialog();
            
            JOptionPane.showMessageDialog(_owner, "摘要成功，获取CKM服务器信息失败，添加摘要结果显示失败。",
                                          "摘要成功，但显示摘要结果失败",
                                          JOptionPane.INFORMATION_MESSAGE);
            
            return;
        }
        
        _funDisplayABSInfo = _ckmServerInfo.getFunDisplayABSInfo();
        if (_funDisplayABSInfo == null)
        {
            hideProgBarDialog();
            
            JOptionPane.showMessageDialog(_owner, "摘要成功，获取功能展示--文本摘要界面信息对象失败，添加摘要结果显示失败。",
                                          "摘要成功，但显示摘要结果失败",
                                          JOptionPane.INFORMATION_MESSAGE);
            
            return;
        }
        
        // Copies the request parameters (keyword count, summary length, percent) and the source
        // text into the server's display info next to the result they produced.
        _funDisplayABSInfo.setKeyWordNum(_absHold.getnumOfSub());
        _funDisplayABSInfo.setAbsLen(_absHold.getnumOfAbs());
        _funDisplayABSInfo.setAbsPercent(_absHold.getpercent());
        
        _funDisplayABSInfo.setText(_sText);
        
        // The word list arrives as one semicolon-separated string and is split into an array; a
        // null or blank list stores null.
        _funDisplayABSInfo.setKeyWordList(parseKeyWordList(_absResult.getwordlist()));
        _funDisplayABSInfo.setAbs(_absResult.getabs());
        
        // The panel model gets the same keyword array and summary just stored in the display info,
        // so both hold the same result.
        FunDisplayAbsInfoShowingPanelModel _panelModel = SystemUtils.getClient().getInfoShowingPanel().getFdAbsInfoShowingPanel().getModel();
        _panelModel.setKeyWordList(_funDisplayABSInfo.getKeyWordList());
        _panelModel.setABS(_funDisplayABSInfo.getAbs());
        
        // On success the dialog is closed only after the model is updated, so it stays up while
        // the results are filled in.
        hideProgBarDialog();
    }
    
    /**
     * Returns null for null, empty or whitespace-only input; otherwise it splits the trimmed value
     * on ";" without trimming the pieces. Example: " a;b ;c; " trims to "a;b ;c;" and yields ["a",
     * "b ", "c"], because split drops trailing empty strings, while ";a" yields ["", "a"].
     */
    private String[] parseKeyWordList(String value)
    {
        String[] _keyWordList = null;
        
        if (value == null   ||
            value.equals(""))
        {
            return _keyWordList;
        }
        
        value = value.trim();
        if (value.equals(""))
        {
            return _keyWordList;
        }
        
        _keyWordList = value.split(";");
        
        return _keyWordList;
    }
    
    private String getSelectedCKMServerName()
    {
        String _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
        
        return _sSelectedCKMServerName;
    }

    private CKMServerListManager getCKMServerListManager()
    {
        CKMServerListManager _cslManager = SystemUtils.getCslManager();
        
        return _cslManager;
    }
    
    /**
     * Any CKMClientException from the manager passes straight up; showABSResult turns it into a
     * dialog showing its code and message.
     */
    private CKMServerInfo getCKMServerInfo(CKMServerListManager _cslManager, String _sSelectedCKMServerName) throws CKMClientException
    {
        CKMServerInfo _ckmServerInfo = null;
        
        _ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
        
        return _ckmServerInfo;
    }
    
    /**
     * Queues the closing on the Swing event thread: re-enables the owner window if there is one,
     * hides and disposes the dialog, then clears the field, so progBarDialog must not be read
     * after this task has run.
     */
    private void hideProgBarDialog()
    {
        SwingUtilities.invokeLater(new Runnable(){
            
            /*
             * @see java.lang.Runnable#run()
             */
            public void run()
            {
                Window _owner = progBarDialog.getOwner();
                if (_owner != null)
                {
                    _owner.setEnabled(true);
                }
                progBarDialog.setVisible(false);
                progBarDialog.dispose();
                progBarDialog = null;
            }
            
        });
    }
    
    private ABSThread       thread;
    /**
     * Read for its owner before each hideProgBarDialog() call, since the queued task in that
     * method sets it to null.
     */
    private JDialog         progBarDialog;
}
