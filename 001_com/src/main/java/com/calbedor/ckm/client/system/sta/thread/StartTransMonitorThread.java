/*
 * Watches a StartTransThread through their shared ConnectionStatus and turns the final status into
 * UI work once the parent monitor() returns. Status -2 only closes the progress dialog. Status -1
 * closes it and reports a timeout with the configured maximum time, and -3 closes it and shows the
 * worker's error text. Any other value is handled as a successful start: the task is marked with
 * state 1 in the selected server's TransListManager and in the task table model, and then the
 * dialog is closed.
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
 * <p>Description: 启动任务线程监控线程</p>
 *
 */

public class StartTransMonitorThread extends MonitorTimeOutThread {
    /**
     * Set to null by the queued close in hideProgBarDialog(), so it must not be read after that
     * runnable has run.
     */
    private JDialog progBarDialog;
    private StartTransThread startTransThread;

    public StartTransMonitorThread(ConnectionStatus status,
            StartTransThread _startTransThread, JDialog _progBarDialog) {
        super(status);

        // 初始化
        startTransThread = _startTransThread;
        progBarDialog = _progBarDialog;
    }

    /** 重载父类的方法 */
    protected void monitor() {
        // startTransOver() reads conStatus only after the parent's monitor() has returned.
        super.monitor();
        startTransOver();
    }

    /** 处理启动任务完成后的后续操作 */
    private void startTransOver() {
        // Read once; every branch below tests this snapshot rather than the live status.
        int _iState = conStatus.getStatus();
        // 如果已经用户控制对话框消失，则结束线程
        if (_iState == -2) {
            hideProgBarDialog();
        }
        // 如果连接出现超时
        else if (_iState == -1) {
            // 关闭进度对话框
            Window _owner = progBarDialog.getOwner();
            hideProgBarDialog();

            // 提示错误信息
            JOptionPane.showMessageDialog(_owner, "启动任务连接超时，超时时间："
                    + conStatus.getMaxTime(), "启动任务连接超时",
                    JOptionPane.INFORMATION_MESSAGE);

        }
        // 如果连接出现错误
        else if (_iState == -3) {
            // 关闭进度对话框
            Window _owner = progBarDialog.getOwner();
            // The error text comes from StartTransThread.getErrorMsg(), which is filled only on
            // its -3 path.
            hideProgBarDialog();

            // 提示错误信息
            JOptionPane.showMessageDialog(_owner, "启动任务失败："
                    + startTransThread.getErrorMsg(), "启动任务失败",
                    JOptionPane.INFORMATION_MESSAGE);

        }
        // 如果连接成功
        else {
            // 布置显示信息
            startTransSuccess();

            // 关闭进度对话框
            hideProgBarDialog();
        }
    }

    /** 启动任务成功后的善后处理 */
    private void startTransSuccess() {
        // 获取启动的任务信息
        TransShortInfo _transShortInfo = startTransThread.getTransShortInfo();

        // 修改系统中该任务的状态信息
        String _sStaServerName = SystemUtils.getSelectedSTAServerName();

        // Stays null if the lookup throws; the error is logged and the method returns without
        // updating either list, but the caller still closes the dialog afterwards.
        STAServerInfo _staServerInfo = null;
        try {
            _staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(
                    _sStaServerName);
        } catch (CKMClientException e) {
            // 输出错误信息
            LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + " 错误信息:"
                    + e.getErrorMessage());
        }

        // 如果_staServerInfo==null直接返回，按正常逻辑_staServerInfo不会等于null
        if (_staServerInfo == null)
            return;

        // 修改TransListManager中的状态
        TransListManager _tlManager = _staServerInfo.getTlManager();
        try {
            // Each update has its own try block, so a failed manager update is logged and the
            // table model is still updated, and the reverse; 1 is the state written for a started
            // task.
            _tlManager.modifyTransState(_transShortInfo.getID(),
                    _transShortInfo.getCheckCode(), 1);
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
                            1);
        } catch (CKMClientException e) {
            // 输出错误信息
            LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + " 错误信息:"
                    + e.getErrorMessage());
        }
    }

    /** 隐藏正在显示的进度对话框 */
    private void hideProgBarDialog() {
        // Swing components are changed on the event thread; the owner is re-enabled so the main
        // window accepts input again once the dialog is gone.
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
