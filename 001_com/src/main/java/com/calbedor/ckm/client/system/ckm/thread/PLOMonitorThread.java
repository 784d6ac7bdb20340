/*
 * Watches an entity-recognition (PLO) worker through a shared ConnectionStatus and finishes
 * according to the state it finds after the base monitoring returns. A status of -2 closes the
 * progress dialog silently, and -1 or -3 close it and show a timeout or failure message. Any other
 * value is success. The worker's result array is then sorted and stored with the source text in
 * the selected server's FunDisplayPLOInfo. It is converted for the tab selected there and set on
 * the display panel's model. Each lookup that finds nothing closes the dialog and tells the user
 * recognition succeeded but display failed.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayPLOInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.fun.plo.FunDisplayPLOInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SortPLOResult;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.PLOResult;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Title: 监视PLO线程
 * </p>
 * <p>
 * Description: 监视执行PLO线程
 * </p>
 */
public class PLOMonitorThread extends MonitorTimeOutThread {

    /** 实体识别的进程条 */
    private JDialog progBarDialog = null;

    /** 执行实体识别的线程 */
    private PLOThread thread = null;

    /**
     * The status passed here should be the one the PLOThread writes to, because segOver() chooses
     * its branch from it alone.
     */
    public PLOMonitorThread(ConnectionStatus _status, PLOThread _thread, JDialog _progBarDialog) {
        super(_status);
        thread = _thread;
        progBarDialog = _progBarDialog;
    }

    /**
     * 监视方法。<br/>
     * 这个方法，定时判断监听的状态。<br/>
     * 如果是执行成功或者失败后，就做处理。如果是执行中，判断是否超时。<br/>
     * 
     * @return 无
     */
    @Override
    protected void monitor() {
        super.monitor();
        segOver();
    }

    /**
     * 根据执行状态做结束处理。
     * 
     * @return 无
     */
    private void segOver() {
        // The status is read once. The -2, -1 and -3 branches each close the dialog themselves,
        // while the success branch leaves that to showPLOResult().
        int _iState = conStatus.getStatus();
        if (_iState == -2) {
            this.hideProgBarDialog();
        } else if (_iState == -1) {
            // The owner is captured before hiding because the queued hide task sets progBarDialog
            // to null.
            Window _owner = progBarDialog.getOwner();

            this.hideProgBarDialog();

            JOptionPane.showMessageDialog(_owner, "实体识别超时，超时时间：" + conStatus.getMaxTime(),
                                          "实体识别超时", JOptionPane.INFORMATION_MESSAGE);
        } else if (_iState == -3) {
            Window _owner = progBarDialog.getOwner();

            this.hideProgBarDialog();

            JOptionPane.showMessageDialog(_owner, "实体识别失败：" + thread.getErrorMsg(), "实体识别失败",
                                          JOptionPane.INFORMATION_MESSAGE);
        } else {
            // The dialog stays open here until showPLOResult() hides it on whichever exit it
            // takes.
            showPLOResult();
        }
    }

    /**
     * 显示实体识别结果。
     * 
     * @return 无
     */
    private void showPLOResult() {
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        FunDisplayPLOInfo _funDisplayPLOInfo = null;

        int _iTabSelectedIndex = 0;

        // The text and result array are read from the worker after it has finished, as the success
        // status implies.
        String _sText = thread.getText();
        PLOResult[] _ploResultList = thread.getPloResultList();
        // The owner is read first so the error dialogs below can still be parented after
        // hideProgBarDialog() has queued clearing the field.
        Window _owner = progBarDialog.getOwner();

        // Sorting happens once, before storing, so the info object and the panel receive the same
        // ordering.
        _ploResultList = SortPLOResult.sortPLOResult(_ploResultList);

        _sSelectedCKMServerName = this.getSelectedCKMServerName();

        // Every failure exit hides the dialog, shows a message and returns before anything is
        // stored, so the panel keeps its previous results.
        if (_sSelectedCKMServerName == null) {
            this.hideProgBarDialog();

            JOptionPane.showMessageDialog(_owner,
                                          "实体识别成功，获取当前选择的CKM服务器名称失败，" + 
                                          "添加实体识别结果显示失败。",
                                          "实体识别成功，但显示实体识别结果失败",
                                          JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        _cslManager = this.getCKMServerListManager();
        if (_cslManager == null) {
            this.hideProgBarDialog();

            JOptionPane.showMessageDialog(_owner,
                                          "实体识别成功，获取CKM服务器列表管理对象失败，" + 
                                          "添加实体识别结果显示失败。",
                                          "实体识别成功，但显示实体识别结果失败",
                                          JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        try {
            _ckmServerInfo = this.getCKMServerInfo(_cslManager, _sSelectedCKMServerName);
        } catch (CKMClientException e) {
            this.hideProgBarDialog();
            
            // An exception gets MessageDialogPanel with its error code and message, while a null
            // result gets a plain JOptionPane.
            MessageDialogPanel.showDialog(_owner, "实体识别成功，但显示实体识别结果失败", true, 
                    "实体识别成功，但显示实体识别结果失败：", 
                    "获取CKM服务器信息出错，" + 
                    "错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
            
            return;
        }
        
        if (_ckmServerInfo == null) {
            this.hideProgBarDialog();

            JOptionPane.showMessageDialog(_owner,
                                          "实体识别成功，获取CKM服务器信息失败，" + 
                                          "添加实体识别结果显示失败。",
                                          "实体识别成功，但显示实体识别结果失败",
                                          JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        _funDisplayPLOInfo = _ckmServerInfo.getFunDisplayPLOInfo();
        if (_funDisplayPLOInfo == null) {
            this.hideProgBarDialog();

            JOptionPane.showMessageDialog(_owner,
                                          "实体识别成功，获取功能展示--文本实体识别界面信息对象失败，" + 
                                          "添加实体识别结果显示失败。",
                                          "实体识别成功，但显示实体识别结果失败",
                                          JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // The tab index is read from the stored info object, so the conversion below follows the
        // tab recorded there.
        _iTabSelectedIndex = _funDisplayPLOInfo.getTabSelectedIndex();

        _funDisplayPLOInfo.setText(_sText);
        _funDisplayPLOInfo.setPLOResult(_ploResultList);

        FunDisplayPLOInfoShowingPanelModel _panelModel = SystemUtils.getClient()
                .getInfoShowingPanel().getFdPLOInfoShowingPanel().getModel();
        // For example, with tab index 1 the sorted array and 1 go to getPLOResultList, and
        // whatever list it returns replaces the panel model's list.
        _panelModel.setPLOResultList(SystemUtils.getFdPLOInfoManager().getPLOResultList(
                                                                                        _ploResultList,
                                                                                        _iTabSelectedIndex));

        // Hiding comes last, so the dialog stays up until the panel model has been updated.
        this.hideProgBarDialog();
    }

    /**
     * 获取当前选择的CKM服务器名称。
     * 
     * @return String 当前选择的CKM服务器名称
     */
    private String getSelectedCKMServerName() {
        String _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
        return _sSelectedCKMServerName;
    }

    /**
     * 获取CKM服务器列表管理对象。
     * 
     * @return CKMServerListManager CKM服务器列表管理对象
     */
    private CKMServerListManager getCKMServerListManager() {
        CKMServerListManager _cslManager = SystemUtils.getCslManager();
        return _cslManager;
    }

    /**
     * 获取CKM服务器信息对象。
     * 
     * @param _cslManager
     *            CKMServerListManager CKM服务器列表管理对象
     * @param _sSelectedCKMServerName
     *            String CKM服务器名称
     * @return CKMServerInfo CKM服务器信息对象
     */
    private CKMServerInfo getCKMServerInfo(CKMServerListManager _cslManager,
                                           String _sSelectedCKMServerName) throws CKMClientException {
        CKMServerInfo _ckmServerInfo = null;
        // A CKMClientException from the manager is not caught here. showPLOResult() handles it.
        _ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
        return _ckmServerInfo;
    }

    /**
     * 隐藏进程条。
     * 
     * @return 无
     */
    private void hideProgBarDialog() {
        // The dialog work runs on the Swing event thread: the owner is re-enabled, then the dialog
        // is hidden, disposed and its field cleared. Every exit of segOver() and showPLOResult()
        // queues this once.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Window _owner = PLOMonitorThread.this.progBarDialog.getOwner();
                if (_owner != null) {
                    _owner.setEnabled(true);
                }
                PLOMonitorThread.this.progBarDialog.setVisible(false);
                PLOMonitorThread.this.progBarDialog.dispose();
                PLOMonitorThread.this.progBarDialog = null;
            }
        });
    }

}
