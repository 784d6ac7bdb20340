/*
 * Watches a DMDYAddWordThread through a shared ConnectionStatus and, once the inherited monitor()
 * returns, acts on the final status. Status -2 only closes the progress dialog, -1 reports a
 * timeout with the status's max time, and -3 shows the worker's errorMsg. Any other value passes
 * the word, its added flag and the return value to the dialog panel model before the dialog
 * closes. Closing the dialog is queued onto the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.DictMaintSDYMWDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 动义添加词条监控线程。
 * 监控动义添加词条线程是否超时。
 */
public class DMDYAddWordMonitorThread extends MonitorTimeOutThread {
    /**
     * 进度条对话框。
     */
    private JDialog progBarDialog;
    /**
     * 动义添加词条线程。
     */
    private DMDYAddWordThread dmDYAddWordThread;
    /**
     * 动义添加词条对话框面板模型对象。
     */
    private DictMaintSDYMWDialogPanelModel dmSDYMWDialogPanelModel;
    
    /**
     * @param timeOut 状态对象，用于同步动义添加词条操作和
     * 超时线程监控操作。
     * @param _dmDYAddWordThread 动义添加词条线程。
     * @param progBarDialog 进度条对话框。
     * @param _dmSDYMWDialogPanelModel 动义添加词条对话框面板模型对象。
     */
    public DMDYAddWordMonitorThread(final ConnectionStatus timeOut, 
            final DMDYAddWordThread _dmDYAddWordThread, 
            final JDialog progBarDialog, 
            final DictMaintSDYMWDialogPanelModel _dmSDYMWDialogPanelModel) {
        super(timeOut);
        dmDYAddWordThread = _dmDYAddWordThread;
        this.progBarDialog = progBarDialog;
        dmSDYMWDialogPanelModel = _dmSDYMWDialogPanelModel;
    }
    
    /**
     * 监控。
     */
    @Override
    protected void monitor() {
        // monitorOver reads the status only after the inherited monitor() has returned, so it acts
        // on whatever value was last stored.
        super.monitor();
        monitorOver();
    }
    
    /**
     * 动义添加词条状态监控。
     */
    private void monitorOver() {
        int _iState = conStatus.getStatus();
        if (_iState == -2) {
            hideProgBarDialog(); 
        } else if (_iState == -1) {
            // 超时
            Window _owner = progBarDialog.getOwner();
            hideProgBarDialog();
            JOptionPane.showMessageDialog(_owner, 
                    "添加词条超时，超时时间：" + conStatus.getMaxTime(), 
                    "添加词条", JOptionPane.INFORMATION_MESSAGE);
        } else if (_iState == -3) {
            Window _owner = progBarDialog.getOwner();
            hideProgBarDialog();
            JOptionPane.showMessageDialog(_owner, 
                    "添加词条失败："
                    + dmDYAddWordThread.getErrorMsg(), 
                    "添加词条失败", JOptionPane.INFORMATION_MESSAGE);
        } else {
            // Any status other than -1, -2 and -3, including 1 and 0, is treated as completion.
            // When the insert returned non-zero, the model receives wordAdded false together with
            // that value.
            addSuccess();
            hideProgBarDialog();
        }
    }
    
    /**
     * 动义添加词条成功，返回动义添加词条结果。
     */
    private void addSuccess() {
        String _sWord = dmDYAddWordThread.getWord();
        boolean _bWordAdded = dmDYAddWordThread.isWordAdded();
        int _iRetValue = dmDYAddWordThread.getRetValue();
        dmSDYMWDialogPanelModel.addWordResult(_sWord, _bWordAdded, _iRetValue);
    }
    
    /**
     * 隐藏进度对话框。
     */
    private void hideProgBarDialog() {
        // The queued task re-enables the owner window if there is one, then hides and disposes the
        // dialog and clears the field, so this monitor cannot reuse the dialog afterwards.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Window _owner = progBarDialog.getOwner();
                if (_owner != null) {
                    _owner.setEnabled(true);
                }
                progBarDialog.setVisible(false);
                progBarDialog.dispose();
                progBarDialog = null;
            }
    	});
    }

}
