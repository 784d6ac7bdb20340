/*
 * Watches a StopTransThread through their shared ConnectionStatus and turns the final status into
 * UI work once the parent monitor() returns. A cancel (-2) only closes the progress dialog. A
 * timeout (-1) or error (-3) closes it and shows a message box parented to the dialog's owner. Any
 * other status counts as a successful stop, and the task's state is set to 0 in the selected
 * server's TransListManager and in the task table model before the dialog is closed.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * <p>Description: 停止任务线程监控线程</p>
 *
 */

public class StopTransMonitorThread extends MonitorTimeOutThread {
    /**
     * Cleared to null inside the queued close, so only code that runs before that runnable may use
     * it.
     */
    private JDialog progBarDialog;
    private StopTransThread stopTransThread;

    public StopTransMonitorThread(ConnectionStatus status,
            StopTransThread _stopTransThread, JDialog _progBarDialog) {
        super(status);

        // 初始化
        stopTransThread = _stopTransThread;
        progBarDialog = _progBarDialog;
    }

    /** 重载父类的方法 */
    protected void monitor() {
        // The status is examined only after the parent's monitor() has returned.
        super.monitor();
        stopTransOver();
    }

    /** 处理停止任务完成后的后续操作 */
    private void stopTransOver() {
        int _iState = conStatus.getStatus();
        // 如果已经用户控制对话框消失，则结束线程
        if (_iState == -2) {
            hideProgBarDialog();
        }
        // 如果连接出现超时
        else if (_iState == -1) {
            // 关闭进度对话框
            Window _owner = progBarDialog.getOwner();
            // The owner was captured just above because this queued close will set progBarDialog
            // to null, and the timeout message still needs a parent window.
            hideProgBarDialog();

            // 提示错误信息
            JOptionPane.showMessageDialog(_owner, "停止任务连接超时，超时时间："
                    + conStatus.getMaxTime(), "停止任务连接超时",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        // 如果连接出现错误
        else if (_iState == -3) {
            // 关闭进度对话框
            Window _owner = progBarDialog.getOwner();
            // The shown text is StopTransThread.getErrorMsg(), so it reflects whatever message
            // that thread saved on failure.
            hideProgBarDialog();

            // 提示错误信息
            JOptionPane.showMessageDialog(_owner, "停止任务失败："
                    + stopTransThread.getErrorMsg(), "停止任务失败",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        // 如果连接成功
        else {
            // 布置显示信息
            stopTransSuccess();

            // 关闭进度对话框
            hideProgBarDialog();
        }
    }

    /** 停止任务成功后的善后处理 */
    private void stopTransSuccess() {
        // 获取停止的任务信息
        TransShortInfo _transShortInfo = stopTransThread.getTransShortInfo();

        // 修改系统中该任务的状态信息
        String _sStaServerName = SystemUtils.getSelectedSTAServerName();

        // A lookup failure leaves this null; the method then returns with both lists unchanged,
        // although stopTransOver() still hides the dialog.
        STAServerInfo _staServerInfo = null;
        try {
            _staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(
                    _sStaServerName);
        } catch (CKMClientException e) {
            // 输出错误信息
            LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + " 错误信息:"
                    + e.getErrorMessage());
        }

        // 如果_staServerInfo==null直接退出，按正常逻辑_staServerInfo不会为null
        if (_staServerInfo == null)
            return;

        // 修改TransListManager中的状态
        TransListManager _tlManager = _staServerInfo.getTlManager();
        try {
            // 0 is the state written for a stopped task; a failure here is logged and the table
            // model below is still updated.
            _tlManager.modifyTransState(_transShortInfo.getID(),
                    _transShortInfo.getCheckCode(), 0);
        } catch (CKMClientException e) {
            // 输出错误信息
            LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + " 错误信息:"
                    + e.getErrorMessage());
        }

        // 修改TransListPanel中的状态
        try {
            SystemUtils.getClient().getInfoShowingPanel()
                    .getTransInfoShowingPanel().getTransListTablePanel()
                    .getModel()
                    .modifyTransState(_transShortInfo,
                            0);
        } catch (CKMClientException e) {
            // 输出错误信息
            LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + " 错误信息:"
                    + e.getErrorMessage());
        }

    }

    /** 隐藏正在显示的进度对话框 */
    private void hideProgBarDialog() {
        // Runs later on the Swing event thread: it re-enables the owner if there is one, then
        // hides and disposes the dialog before dropping the reference.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Window _owner = progBarDialog.getOwner();
                if (_owner != null)
                    _owner.setEnabled(true);

                // 关闭窗口
                progBarDialog.setVisible(false);
                progBarDialog.dispose();

                progBarDialog = null;

            }
        });
    }
}
