/*
 * Holds the panel plus the animation and worker threads for one batch run. doBatchWork creates
 * both threads and starts them, handing the animation thread to the worker so the worker can stop
 * it. setDefault clears the panel's labels and progress bar. The panel must be set, through the
 * constructor or setDialogPanel, before either method is called.
 */
package com.calbedor.ckm.client.utils.ui.dialog.bwd;

import javax.swing.JLabel;

/**
 * <p>
 * <b>标题: </b>批量处理对话框模型
 * </p>
 * 
 * <p>
 * <b>描述: </b>批量处理对话框模型
 * </p>
 * 
 */
public class BatchWorkDialogPanelModel {

    /**
     * 对话框面板
     */
    protected BatchWorkDialogPanel dialogPanel;

    /**
     * 动画线程
     */
    protected BatchWorkAnimateThread animateThread = null;

    /**
     * 批量处理线程
     */
    protected BatchWorkThread batchWorkThread = null;

    public BatchWorkDialogPanelModel() {

    }

    public BatchWorkDialogPanelModel(BatchWorkDialogPanel _panel) {
        this.dialogPanel = _panel;
    }

    /**
     * 批量处理
     * 
     * @param 无
     * @return 无
     */
    public void doBatchWork() {

        // 新建动画线程
        animateThread = new BatchWorkAnimateThread();

        // 新建批量处理线程
        batchWorkThread = new BatchWorkThread(dialogPanel, animateThread);
        // 启动：动画线程
        animateThread.start();
        // 启动：批量处理线程
        batchWorkThread.start();

    }

    // Getter and Setter Method

    public BatchWorkDialogPanel getDialogPanel() {
        return dialogPanel;
    }

    public void setDialogPanel(BatchWorkDialogPanel dialogPanel) {
        this.dialogPanel = dialogPanel;
    }

    public BatchWorkAnimateThread getAnimateThread() {
        return animateThread;
    }

    public void setAnimateThread(BatchWorkAnimateThread animateThread) {
        this.animateThread = animateThread;
    }

    public BatchWorkThread getBatchWorkThread() {
        return batchWorkThread;
    }

    public void setBatchWorkThread(BatchWorkThread batchWorkThread) {
        this.batchWorkThread = batchWorkThread;
    }

    /**
     * 设置默认值
     * 
     * @param 无
     * @return 无
     */
    public void setDefault() {
        // Throws NullPointerException if no panel has been set. The labels get a space, matching
        // initElement.
        JLabel _tipLabel = dialogPanel.getTipLabel();
        JLabel _animateLabel = dialogPanel.getAnimateLabel();
        _tipLabel.setText(" ");
        _animateLabel.setText(" ");
        dialogPanel.getJProgressBar().setValue(0);
    }

}
