/*
 * Worker thread that runs a simulated ten-step batch, each step sleeping 2 seconds, while writing
 * progress text to the shared tip label and advancing the panel's progress bar. When the loop
 * ends, it tells the animation thread to stop and hides the panel's root window, which is what
 * lets a modal showDialog call return. Counters and an error-message list are kept with getters
 * and setters for callers.
 */
package com.calbedor.ckm.client.utils.ui.dialog.bwd;

import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.util.ArrayList;

/**
 * <p>
 * <b>标题: </b>批量处理线程
 * </p>
 * 
 * <p>
 * <b>描述: </b>线程
 * </p>
 * 
 */
public class BatchWorkThread extends Thread implements BatchWorkDialogPanelTipLabel {

    // 相关面板
    protected BatchWorkDialogPanel dialogPanel = null;

    protected BatchWorkAnimateThread animateThread = null;

    // 批量处理数据

    protected int allNum = 0;

    protected int successNum = 0;

    protected int failedNum = 0;

    protected ArrayList<String> errorMsgArrayList = new ArrayList<String>();

    // 线程状态
    protected int threadState = 2;

    public BatchWorkThread() {
    }

    public BatchWorkThread(BatchWorkDialogPanel _dialogPanel,
            BatchWorkAnimateThread _animateThread) {
        this.dialogPanel = _dialogPanel;
        this.animateThread = _animateThread;
    }

    public void run() {
        batchWork();
    }

    /**
     * 批量执行
     */
    protected void batchWork() {
        int _iTransCount = 10;
        dialogPanel.getJProgressBar().setMaximum(10);
        for (int i = 0; i < _iTransCount;) {
            if (threadState == 0) {
                break;
            }
            // The label shows the count before the step and the bar the count after it. At i=3 the
            // label reads 3/10, and the bar moves to 4 once the step finishes, reaching 10 of 10
            // at the end.
            setTipLabelText("正在批量处理：" + i + "/" + _iTransCount);
            doBatchWorkDebug();
            i++;
            dialogPanel.getJProgressBar().setValue(i);
        }
        // 停止目前的动画线程
        animateThread.setThreadState(0);
        GetRootWindow.getRootWindow(dialogPanel).setVisible(false);
    }

    // 模拟一项处理耗时
    private void doBatchWorkDebug() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setTipLabelText(String tip) {
        tipLabel.setText(tip);
    }

    // Setter and Getter Method

    public BatchWorkAnimateThread getAnimateThread() {
        return animateThread;
    }

    public void setAnimateThread(BatchWorkAnimateThread animateThread) {
        this.animateThread = animateThread;
    }

    public int getAllNum() {
        return allNum;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public int getFailedNum() {
        return failedNum;
    }

    public void setFailedNum(int failedNum) {
        this.failedNum = failedNum;
    }

    public ArrayList<String> getErrorMsgArrayList() {
        return errorMsgArrayList;
    }

    public void setErrorMsgArrayList(ArrayList<String> errorMsgArrayList) {
        this.errorMsgArrayList = errorMsgArrayList;
    }

}
