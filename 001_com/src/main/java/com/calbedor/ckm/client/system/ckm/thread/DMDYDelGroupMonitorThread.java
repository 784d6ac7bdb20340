/*
 * Waits on a DMDYDelGroupThread through a shared ConnectionStatus and, after the inherited
 * monitor() returns, turns the final status into feedback in the UI. Status -2 only closes the
 * progress dialog, -1 shows a timeout message with the status's max time, and -3 shows the
 * worker's error message. Every other value hands the worker's word, deleted flag and return value
 * to the dialog panel model. Closing the dialog is queued onto the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.DictMaintSDYMGDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 动义删除相关短语组监控线程。
 * 监控动义删除相关短语组线程是否超时。
 */
public class DMDYDelGroupMonitorThread extends MonitorTimeOutThread {
    /**
     * 进度条对话框。
     */
    private JDialog progBarDialog;
    /**
     * 动义删除相关短语组线程。
     */
    private DMDYDelGroupThread dmDYDelGroupThread;
    /**
     * 动义删除相关短语组对话框面板模型对象。
     */
    private DictMaintSDYMGDialogPanelModel dmSDYMGDialogPanelModel;
    
    /**
     * @param timeOut 状态对象，用于同步动义删除相关短语组操作和
     * 超时线程监控操作。
     * @param _dmDYDelGroupThread 动义删除相关短语组线程。
     * @param progBarDialog 进度条对话框。
     * @param _dmSDYMGDialogPanelModel 动义删除相关短语组对话框面板模型对象。
     */
    public DMDYDelGroupMonitorThread(final ConnectionStatus timeOut, 
            final DMDYDelGroupThread _dmDYDelGroupThread, 
            final JDialog progBarDialog, 
            final DictMaintSDYMGDialogPanelModel _dmSDYMGDialogPanelModel) {
        super(timeOut);
        dmDYDelGroupThread = _dmDYDelGroupThread;
        this.progBarDialog = progBarDialog;
        dmSDYMGDialogPanelModel = _dmSDYMGDialogPanelModel;
    }
    
    /**
     * 监控。
     */
    @Override
    protected void monitor() {
        super.monitor();
        monitorOver();
    }
    
    /**
     * 动义删除相关短语组状态监控。
     */
    private void monitorOver() {
        // The status is read once, without taking the lock, and each branch below acts on that
        // single value.
        int _iState = conStatus.getStatus();
        if (_iState == -2) {
            hideProgBarDialog(); 
        } else if (_iState == -1) {
            // 超时
            Window _owner = progBarDialog.getOwner();
            hideProgBarDialog();
            JOptionPane.showMessageDialog(_owner, 
                    "删除相关短语组超时，超时时间：" + conStatus.getMaxTime(), 
                    "删除相关短语组", JOptionPane.INFORMATION_MESSAGE);
        } else if (_iState == -3) {
            // The owner is read before hideProgBarDialog runs, because the queued task sets
            // progBarDialog to null; it then serves as the parent of the error box.
            Window _owner = progBarDialog.getOwner();
            hideProgBarDialog();
            JOptionPane.showMessageDialog(_owner, 
                    "删除相关短语组失败："
                    + dmDYDelGroupThread.getErrorMsg(), 
                    "删除相关短语组失败", JOptionPane.INFORMATION_MESSAGE);
        } else {
            // Status 1 or any value not handled above counts as done; the model receives the
            // result first and the dialog closes afterwards.
            delSuccess();
            hideProgBarDialog();
        }
    }
    
    /**
     * 动义删除相关短语组成功，返回动义删除相关短语组结果。
     */
    private void delSuccess() {
        String _sWord = dmDYDelGroupThread.getWord();
        boolean _bGroupDeled = dmDYDelGroupThread.isGroupDeled();
        int _iRetValue = dmDYDelGroupThread.getRetValue();
        dmSDYMGDialogPanelModel.delGroupResult(_sWord, _bGroupDeled, _iRetValue);
    }
    
    /**
     * 隐藏进度对话框。
     */
    private void hideProgBarDialog() {
        // The queued task re-enables the owner window if there is one, then hides and disposes the
        // dialog and drops the reference to it.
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
