package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 更新拼音词条注音监控线程类，继承自MonitorTimeOutThread。
 *
 */

public class DMPYUpdateZhuyinMonitorThread extends MonitorTimeOutThread {
    /** 进度条对话框对象 */
    private JDialog progBarDialog;
    /** 更新拼音词条注音线程对象 */
    private DMPYUpdateZhuyinThread dmPYUpdateZhuyinThread;

    /**
     * 初始化一个新创建的DMPYUpdateZhuyinMonitorThread对象。
     * @param _timeOut 线程执行的连接状态
     * @param _dmPYUpdateZhuyinThread 更新拼音词条注音线程对象
     * @param _progBarDialog 进度条对话框对象
     */
    public DMPYUpdateZhuyinMonitorThread(ConnectionStatus _timeOut,
        DMPYUpdateZhuyinThread _dmPYUpdateZhuyinThread, JDialog _progBarDialog) {
        // 调用父类的构造方法
        super(_timeOut);

        // 设置更新拼音词条注音线程对象
        dmPYUpdateZhuyinThread = _dmPYUpdateZhuyinThread;
        // 设置进度条对话框
        progBarDialog = _progBarDialog;
    }

    /**
     * 监控的方法。
     */
    protected void monitor() {
        // 等待指定时间
        super.monitor();

        // 操作监控结束
        monitorOver();
    }

    /**
     * 监控结束。
     */
    private void monitorOver() {
        // 获取连接的当前状态
        int _iState = conStatus.getStatus();

        // 如果为不监控状态
        if (_iState == -2) {
            // 隐藏进度条对话框
            hideProgBarDialog();
        }
        // 如果为超时状态
        else if (_iState == -1) {
            // 获取进度条对话框对象的父窗口
            Window _owner = progBarDialog.getOwner();

            // 隐藏进度条对话框
            hideProgBarDialog();

            // 弹出错误提示
            JOptionPane.showMessageDialog(_owner,
                "添加或删除注音超时，超时时间：" + conStatus.getMaxTime(),
                "添加或删除注音", JOptionPane.INFORMATION_MESSAGE);
        }
        // 如果为错误状态
        else if (_iState == -3) {
            // 获取进度条对话框对象的父窗口
            Window _owner = progBarDialog.getOwner();

            // 隐藏进度条对话框
            hideProgBarDialog();

            // 弹出错误提示
            JOptionPane.showMessageDialog(_owner,
                "添加或删除注音失败：" + dmPYUpdateZhuyinThread.getErrorMsg(),
                "添加或删除注音失败", JOptionPane.INFORMATION_MESSAGE);
        } else {
            // 添加或删除注音成功，进行界面处理
            updateSuccess();

            // 隐藏进度条对话框
            hideProgBarDialog();
        }
    }

    /**
     * 添加或删除注音成功，进行界面处理。
     */
    private void updateSuccess() {
        // 定义进度条对话框对象的父窗口组件对象
        Window _owner = progBarDialog.getOwner();

        // 获取添加或删除注音返回值
        int _iRetValue = dmPYUpdateZhuyinThread.getRetValue();

        // 弹出提示信息
        JOptionPane.showMessageDialog(_owner,
            "添加或删除注音成功，返回值：" + _iRetValue + "。", "添加或删除注音成功",
            JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * 隐藏进度条对话框。
     */
    private void hideProgBarDialog() {
        // 在AWT事件调度线程上处理要显示的进度条对话框
        SwingUtilities.invokeLater(new Runnable() {
                /**
                 * 在事件调度线程上隐藏并释放进度条对话框。
                 * @see java.lang.Runnable#run()
                 */
                public void run() {
                    // 获取进度条对话框对象的父窗口组件对象
                    Window _owner = progBarDialog.getOwner();

                    // 如果父窗口组件不为空
                    if (_owner != null) {
                        // 设置父窗口为可用操作
                        _owner.setEnabled(true);
                    }

                    // 隐藏进度条对话框
                    progBarDialog.setVisible(false);

                    // 释放进度条对话框等资源
                    progBarDialog.dispose();

                    // 将进度条对话框置空
                    progBarDialog = null;
                }
            });
    }
}
