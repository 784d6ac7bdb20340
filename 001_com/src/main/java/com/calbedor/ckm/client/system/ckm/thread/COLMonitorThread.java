/*
 * Handles the end of a common-sense proofreading run. After the inherited timeout monitoring
 * returns, it reads the shared connection status and either reports a timeout or failure, or
 * copies the worker thread's text and results into the selected CKM server's display info and
 * result table. Every path closes the progress dialog exactly once on the Swing event thread and
 * re-enables its owner window.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayCOLInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.fun.col.FunDisplayCOLInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.CollErrorInfoDetail;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class COLMonitorThread extends MonitorTimeOutThread {
    //进度条dialog
    private JDialog progBarDialog;
    /**
     * (线程)发送数据处理对象。
     */
    private COLThread thread;
    
    /**
     * The worker thread supplies the text, the results and the error message read after
     * monitoring; the dialog is closed when handling ends.
     */
    public COLMonitorThread(ConnectionStatus _status, COLThread _thread, JDialog _progBarDialog) {
        super(_status);
        this.thread = _thread;
        this.progBarDialog = _progBarDialog;
    }

    /* (非 Javadoc)
     * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
     */
    @Override
    protected void monitor() {
        // The base monitoring runs first, so the status is read only after it returns.
        super.monitor();
        this.colOver();
    }
    
    private void colOver() {
        //取得连接状态
        int _iState = this.conStatus.getStatus();
        // Status -2 closes the dialog with no message, -1 and -3 show a timeout or failure
        // message, and any other value is treated as success.
        if(_iState == -2) {
            //隐藏进度条dialog
            hideProgBarDialog();
        } else if(_iState == -1) {//常识校对超时
            // The owner is read before hiding because the queued hide task sets the dialog field
            // to null and may run before a later read.
            final Window _owner = this.progBarDialog.getOwner();
            //隐藏进度条dialog
            hideProgBarDialog();
            
            JOptionPane.showMessageDialog(_owner, "常识校对超时，超时时间：" + this.conStatus.getMaxTime(), "常识校对超时", JOptionPane.INFORMATION_MESSAGE);
        } else if(_iState == -3) {//常识校对失败
            final Window _owner = this.progBarDialog.getOwner();
            //隐藏进度条dialog
            hideProgBarDialog();
            
            JOptionPane.showMessageDialog(_owner, "常识校对失败：" + this.thread.getErrorMsg(), "常识校对失败", JOptionPane.INFORMATION_MESSAGE);
        } else {//校对成功
            this.showCOLResult();
        }
    }

    /**
     * 显示文本常识校对结果，并隐藏进度条dialog。
     */
    private void showCOLResult() {
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        FunDisplayCOLInfo _funDisplayCOLInfo = null;
        
        //校对文本
        final String _sText = this.thread.getText();
        //系统校对的结果
        final CollErrorInfoDetail[] _colResultList = this.thread.getColResultList();
        // Captured up front for the same reason: every error path below hides the dialog before
        // showing its message.
        final Window _owner = this.progBarDialog.getOwner();
        
        //取得当前选择的CKM服务器名称。
        _sSelectedCKMServerName = this.getSelectedCKMServerName();
        // Each lookup below stops at its first failure, closes the dialog and tells the user that
        // proofreading succeeded but its results could not be shown.
        if(_sSelectedCKMServerName == null) {//取得当前选择的CKM服务器名称失败
            //隐藏进度条dialog
            hideProgBarDialog();
            JOptionPane.showMessageDialog(_owner, "常识校对成功，获取当前选择的CKM服务器名称失败，添加常识校对结果显示失败。", "常识校对成功，但显示常识校对结果失败", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        //取得CKM服务器列表管理对象
        _cslManager = this.getCKMServerListManager();
        if(_cslManager == null) {//取得CKM服务器列表管理对象失败
            //隐藏进度条dialog
            hideProgBarDialog();
            JOptionPane.showMessageDialog(_owner, "常识校对成功，获取CKM服务器列表管理对象失败，添加常识校对结果显示失败。", "常识校对成功，但显示常识校对结果失败", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        //取得CKM服务器信息
        try {
            // A thrown error is shown with its code and message; a null result is handled
            // separately below.
            _ckmServerInfo = this.getCKMServerInfo(_cslManager, _sSelectedCKMServerName);
        } catch(CKMClientException e) {
            //隐藏进度条dialog
            hideProgBarDialog();
            MessageDialogPanel.showDialog(_owner, "常识校对成功，但显示常识校对结果失败", true, "常识校对成功，但显示常识校对结果失败：",
                    "获取CKM服务器信息出错，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
            return;
        }
        if(_ckmServerInfo == null) {//取得CKM服务器信息失败
            //隐藏进度条dialog
            hideProgBarDialog();
            JOptionPane.showMessageDialog(_owner, "常识校对成功，获取CKM服务器信息失败，添加常识校对结果显示失败。", "常识校对成功，但显示常识校对结果失败", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        //取得文本常识校对界面信息对象
        _funDisplayCOLInfo = _ckmServerInfo.getFunDisplayCOLInfo();
        if(_funDisplayCOLInfo == null) {//取得文本常识校对界面信息对象失败
            //隐藏进度条dialog
            hideProgBarDialog();
            JOptionPane.showMessageDialog(_owner, "常识校对成功，获取功能展示--文本常识校对界面信息对象失败，添加常识校对结果显示失败。", "常识校对成功，但显示常识校对结果失败", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        //保存校对文本和校对结果
        _funDisplayCOLInfo.setText(_sText);
        _funDisplayCOLInfo.setColResultList(_colResultList);
        //操作文本常识校对界面信息对象，这里添加结果表格中的值。
        FunDisplayCOLInfoShowingPanelModel _panelModel = SystemUtils.getClient().getInfoShowingPanel().getFdCOLInfoShowingPanel().getModel();
        // A null result list adds no rows; otherwise each result is converted along with its array
        // index and appended in order.
        if(_colResultList != null) {
            for(int _i=0; _i<_colResultList.length; _i++) {
                _panelModel.addTableValue(SystemUtils.getFdCOLInfoManager().getColResult(_i, _colResultList[_i]));
            }
        }
        
        //隐藏进度条dialog
        hideProgBarDialog();
    }
    
    /**
     * 取得当前选择的CKM服务器名称字符串。
     * @return 返回当前选择的CKM服务器名称字符串，发生错误时返回null。
     */
    private String getSelectedCKMServerName() {
        //取得当前服务器名称
        String _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
        return _sSelectedCKMServerName;
    }
    
    /**
     * 取得CKM服务器列表管理对象。
     * @return 返回CKM服务器列表管理对象，发生错误时返回null。
     */
    private CKMServerListManager getCKMServerListManager() {
        //取得服务器列表管理对象
        CKMServerListManager _cslManager = SystemUtils.getCslManager();
        return _cslManager;
    }
    
    /**
     * 取得CKM服务器信息。
     * @param _cslManager
     * @param _sSelectedCKMServerName
     * @return 返回CKM服务器信息，发生错误时返回null。
     * @throws CKMClientException
     */
    private CKMServerInfo getCKMServerInfo(CKMServerListManager _cslManager, String _sSelectedCKMServerName) throws CKMClientException {
        //取得CKM服务器信息
        CKMServerInfo _ckmServerInfo = null;
        _ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
        return _ckmServerInfo;
    }
    
    /**
     * 隐藏进度条dialog。
     */
    private void hideProgBarDialog() {
        // The Swing changes are posted with invokeLater so they run on the event dispatch thread,
        // not on this monitor thread.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                Window _owner = progBarDialog.getOwner();
                if(_owner != null)
                    _owner.setEnabled(true);
                progBarDialog.setVisible(false);
                progBarDialog.dispose();
                // After this runs, the field is null and this object can no longer reach the
                // dialog.
                progBarDialog = null;
            }
            
        });
    }
}
