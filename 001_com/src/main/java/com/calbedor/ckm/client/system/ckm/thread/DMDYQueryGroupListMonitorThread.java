/*
 * Watches a DMDYQueryGroupListThread and, once the inherited monitor step returns, acts on the
 * shared status. A status of -2 only closes the progress dialog, -1 reports a timeout, -3 shows
 * the worker's error message, and any other value loads the worker's DyGroup array into the
 * dialog's table model. Each branch hides the dialog through the Swing event queue.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.DictMaintSDYMGDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.soap.DyGroup;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * <p>Title: 短语词库获取相关组列表的监视线程</p>
 */
public class DMDYQueryGroupListMonitorThread
        extends MonitorTimeOutThread {

    /**获取短语词库相关组列表进度对话框*/
    private JDialog progBarDialog;
    /**获取短语词库获取相关组列表的线程对象*/
    private DMDYQueryGroupListThread dmDYQueryGroupListThread;
    /**显示短语词库相关组的列表模型*/
    private DictMaintSDYMGDialogPanelModel dmSDYMGDialogPanelModel;

    /**
     * 构造函数
     * 构造一个获取短语词库相关组列表的监视线程
     * @param timeOut
     * @param _dmDYQueryGroupListThread
     * @param progBarDialog
     * @param _dmSDYMGDialogPanelModel
     */
    public DMDYQueryGroupListMonitorThread(ConnectionStatus timeOut,
                                   DMDYQueryGroupListThread _dmDYQueryGroupListThread,
                                   JDialog progBarDialog,
                                   DictMaintSDYMGDialogPanelModel _dmSDYMGDialogPanelModel) {
        // The status passed on is the one inspected below, so it needs to be the same object the
        // query thread updates.
        super(timeOut);
        this.dmDYQueryGroupListThread = _dmDYQueryGroupListThread;
        this.progBarDialog = progBarDialog;
        this.dmSDYMGDialogPanelModel = _dmSDYMGDialogPanelModel;
    }

    /**
     * <p>方法说明:
     * 监视获取相关组列表的模块是否正常
     */
    protected void monitor() {
        super.monitor();

        this.upLoadOver();
    }

    /**
     * 查询获取相关组列表是否完成
     */
    private void upLoadOver() {
        // The status is read once. For -1 and -3 the owner is captured before the hide is queued,
        // because the queued task sets progBarDialog to null, and the message box uses that owner
        // as its parent.
        int _iState = this.conStatus.getStatus();
        if (_iState == -2) {
            this.hideProgBarDialog();
        } else if (_iState == -1) {
            Window _owner = this.progBarDialog.getOwner();
            this.hideProgBarDialog();
            JOptionPane.
                    showMessageDialog(_owner,
                                      "获取相关短语组列表超时，超时时间：" +
                                      this.conStatus.getMaxTime(),
                                      "获取相关短语组列表",
                                      JOptionPane.INFORMATION_MESSAGE);
        } else if (_iState == -3) {
            Window _owner = this.progBarDialog.getOwner();
            this.hideProgBarDialog();
            JOptionPane.
                    showMessageDialog(_owner,
                                      "获取相关短语组列表失败：" +
                                      this.dmDYQueryGroupListThread.
                                      getErrorMsg(),
                                      "获取相关短语组列表失败",
                                      JOptionPane.INFORMATION_MESSAGE);
        } else {
            // The table is cleared before the list is added, so rows from an earlier query are
            // replaced rather than appended. This runs before the hide is queued.
            this.querySuccess();
            this.hideProgBarDialog();
        }
    }
    
    /**
     * 将获取到的相关组列表显示到列表模型中
     */
    private void querySuccess(){
        DyGroup [] _dyGroupList = this.dmDYQueryGroupListThread.getDyGroupList();
        this.dmSDYMGDialogPanelModel.clearTable();
        this.dmSDYMGDialogPanelModel.listGroup(_dyGroupList);
    }

    /**
     * 隐藏进度对话框
     */
    private void hideProgBarDialog() {
        // Runs on the event thread. It enables the owner window if there is one, hides and
        // disposes the dialog, and clears the field.
        SwingUtilities.invokeLater(new Runnable() {
            /**
             * <p>方法说明:
             * 实现Runnable接口的方法，设置进度条的各种状态
             */
            public void run() {
                Window _owner = DMDYQueryGroupListMonitorThread.this.progBarDialog.
                                getOwner();
                if (_owner != null) {
                    _owner.setEnabled(true);
                }
                DMDYQueryGroupListMonitorThread.this.progBarDialog.setVisible(false);
                DMDYQueryGroupListMonitorThread.this.progBarDialog.dispose();
                DMDYQueryGroupListMonitorThread.this.progBarDialog = null;
            }
        });
    }

}
