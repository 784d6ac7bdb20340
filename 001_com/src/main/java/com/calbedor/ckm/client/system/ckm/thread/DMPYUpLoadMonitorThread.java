/*
 * Waits through the inherited monitor() on the ConnectionStatus it shares with a DMPYUpLoadThread,
 * then acts on the final state. -2 only hides the progress dialog; -1 hides it and reports a
 * timeout with getMaxTime(); -3 hides it and shows the upload thread's getErrorMsg(); any other
 * value is treated as success. On success, upLoadSuccess() first replaces the uploaded model in
 * the selected server's CPyModelListManager and in the pinyin info panel model, and only then is
 * the dialog hidden. Hiding is queued onto the Swing event thread with invokeLater: the queued
 * task re-enables the owner window, disposes the dialog and sets the field to null. For that
 * reason the timeout and error branches read the owner window before they queue the hide.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CPyModelInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CPyModelListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 上传拼音词库监控线程类，继承自MonitorTimeOutThread。
 *
 */

public class DMPYUpLoadMonitorThread extends MonitorTimeOutThread {
    /** 进度条对话框对象 */
    private JDialog progBarDialog;
    /** 上传拼音词库线程对象 */
    private DMPYUpLoadThread dmPYDownThread;

    /**
     * 初始化一个新创建的DMPYUpLoadMonitorThread对象。
     * @param timeOut 线程执行的连接状态
     * @param _dmPYDownThread 上传拼音词库线程对象
     * @param progBarDialog 进度条对话框对象
     */
    public DMPYUpLoadMonitorThread(ConnectionStatus timeOut,
        DMPYUpLoadThread _dmPYDownThread, JDialog progBarDialog) {
        // 调用父类的构造方法
        super(timeOut);

        // 设置上传拼音词库线程对象
        dmPYDownThread = _dmPYDownThread;
        // 设置进度条对话框
        this.progBarDialog = progBarDialog;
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
                "上传拼音词库超时，超时时间：" + conStatus.getMaxTime(),
                "上传拼音词库", JOptionPane.INFORMATION_MESSAGE);
        }
        // 如果为错误状态
        else if (_iState == -3) {
            // 获取进度条对话框对象的父窗口
            Window _owner = progBarDialog.getOwner();

            // 隐藏进度条对话框
            hideProgBarDialog();

            // 弹出错误提示
            JOptionPane.showMessageDialog(_owner,
                "上传拼音词库失败：" + dmPYDownThread.getErrorMsg(),
                "上传拼音词库失败", JOptionPane.INFORMATION_MESSAGE);
        } else {
            // 上传拼音词库成功，进行界面处理
            upLoadSuccess();

            // 隐藏进度条对话框
            hideProgBarDialog();
        }
    }

    /**
     * 上传拼音词库成功，进行界面处理。
     */
    private void upLoadSuccess() {
        // 获取上传的拼音词库信息
        CPyModelInfo _cdyModelInfo = dmPYDownThread.getCPyModelInfo();

        // 获取拼音词库信息显示面板
        DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel = SystemUtils.getClient()
                                                                       .getInfoShowingPanel()
                                                                       .getDmPYInfoShowingPanel();

        // 获取拼音词库信息显示面板模型对象
        DictMaintPYInfoShowingPanelModel _dmPYInfoShowingPanelModel = (DictMaintPYInfoShowingPanelModel) _dmPYInfoShowingPanel.getModel();

        // 定义当前的CKM服务器名称
        String _sSelectedCKMServerName = null;
        // 定义CKM服务器列表管理器对象
        CKMServerListManager _cslManager = null;
        // 定义CKM服务器信息
        CKMServerInfo _ckmServerInfo = null;

        // 定义拼音词库列表管理器对象
        CPyModelListManager _cPyModelListManager = null;

        // 获取当前选择的CKM服务器名称
        _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();

        // Each lookup in this chain logs an error and ends the update if it yields nothing. When
        // the selected server cannot be resolved, neither the server's model list nor the panel is
        // changed.
        if (_sSelectedCKMServerName == null) {
            LoggerSLF4j.LoggerSLF4j.error(
                "添加新上传的拼音词库失败，获取当前的CKM服务器名称为空。");

            return;
        }

        // 获取CKM服务器列表管理器对象
        _cslManager = SystemUtils.getCslManager();

        // The same guard applies to the server list manager: a null value ends the update after
        // logging.
        if (_cslManager == null) {
            LoggerSLF4j.LoggerSLF4j.error(
                "添加新上传的拼音词库失败，获取CKM服务器列表管理对象为空。");

            return;
        }

        // If getCKMServerInfo throws a CKMClientException, its code and message are logged and the
        // panel keeps its old content.
        try {
            // 获取CKM服务器信息
            _ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error(
                "添加新上传的拼音词库失败，获取CKM服务器信息失败。错误号：" +
                e.getCode() + "，错误信息：" + e.getErrorMessage());

            return;
        }

        // 获取拼音词库列表管理器对象
        _cPyModelListManager = _ckmServerInfo.getCPyModelListManager();

        // The pinyin model list is taken from the server info fetched above; a null list stops the
        // update before any change is made.
        if (_cPyModelListManager == null) {
            LoggerSLF4j.LoggerSLF4j.error(
                "添加新上传的拼音词库失败，获取拼音词典列表管理对象。");

            return;
        }

        // Deleting and then adding replaces any entry that has the same name. The delete's
        // exception is swallowed, so a failed delete still lets the add below run.
        try {
            // 删除上传拼音词库在CPyModelListManager中存在的对象
            _cPyModelListManager.delCPyModelInfo(_cdyModelInfo.getName());
        } catch (CKMClientException e) {
        }

        // A failed add is swallowed as well, without logging, and the panel updates below run
        // either way.
        try {
            // 将新上传的拼音词库添加到CPyModelListManager中
            _cPyModelListManager.addCPyModelInfo(_cdyModelInfo);
        } catch (CKMClientException e) {
        }

        // The panel model is updated in the same remove-then-add order, keyed by the model name,
        // but failures here are logged. A failed remove does not stop the add.
        try {
            // 移除被新上传的拼音词库覆盖的拼音词库显示
            _dmPYInfoShowingPanelModel.removeServerDictInfo(_cdyModelInfo.getName());
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("移除被上传的拼音词库覆盖的拼音词库显示失败。错误号：" +
                e.getCode() + "，错误信息：" + e.getErrorMessage());
        }

        // Displays the CPyModelInfo that the upload thread fetched after its upload call.
        try {
            // 将新上传的拼音词库显示
            _dmPYInfoShowingPanelModel.addServerDictInfo(_cdyModelInfo);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("添加上传的拼音词库显示失败。错误号：" +
                e.getCode() + "，错误信息：" + e.getErrorMessage());
        }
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
