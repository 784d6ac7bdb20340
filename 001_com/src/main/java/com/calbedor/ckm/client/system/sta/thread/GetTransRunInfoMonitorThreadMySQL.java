/*
 * Once the inherited monitor step ends, closes the progress dialog and hands the worker's results
 * to the log dialog model. The final status decides the message: -1 shows a timeout notice with
 * the status's maximum time, and -3 shows the worker's error text. Any other value only hides the
 * dialog. The results then go to queryRunInfoResult when the worker recounted pages, or to
 * pagingRunInfoResult when it only fetched another page.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.ui.dialog.sta.log.mysql.TransLogDialogPanelModelMySQL;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监视获取任务系统信息线程
 *
 */
public class GetTransRunInfoMonitorThreadMySQL extends MonitorTimeOutThread {
    //进度条面板，用于关闭操作提示信息
    private JDialog progBarDialog;
    //操作信息
    private GetTransRunInfoThreadMySQL getTransRunInfoThreadMySQL;
    //任务日志面板界面模型
    private TransLogDialogPanelModelMySQL transLogDialogPanelModelMySQL;

    /**
     * 构造方法
     * @param status
     * @param _getTransRunInfoThreadMySQL
     * @param _progBarDialog
     * @param _transLogDialogPanelModelMySQL
     */
    public GetTransRunInfoMonitorThreadMySQL(ConnectionStatus status,GetTransRunInfoThreadMySQL _getTransRunInfoThreadMySQL,
            JDialog _progBarDialog,TransLogDialogPanelModelMySQL _transLogDialogPanelModelMySQL){
        // The status object should be the one the worker updates, since getTransRunInfoOver reads
        // the outcome from it.
        super(status);

        this.getTransRunInfoThreadMySQL = _getTransRunInfoThreadMySQL;
        this.progBarDialog = _progBarDialog;
        this.transLogDialogPanelModelMySQL = _transLogDialogPanelModelMySQL;
    }

    /**
     * 监控方法
     */
    protected void monitor(){
        // The inherited step runs first; only after it returns is the status read as the outcome.
        super.monitor();

        //获取任务系统信息结束
        this.getTransRunInfoOver();
    }

    /**
     * 获取任务系统信息结束
     */
    private void getTransRunInfoOver(){
        int _iState = conStatus.getStatus();

        //状态为-2，关闭进度条dialog，无需提示
        if(_iState == -2){
            this.hideProgBarDialog();
        }
        //获取任务系统信息超时，关闭进度条dialog并提示超时
        else if(_iState == -1){
            // The owner is read before hideProgBarDialog, whose queued task later sets
            // progBarDialog to null, so the message box still gets its parent window.
            Window _owner = progBarDialog.getOwner();

            this.hideProgBarDialog();

            JOptionPane.showMessageDialog(_owner, "获取任务运行情况连接超时，超时时间："+conStatus.getMaxTime(), "获取任务运行情况连接超时", JOptionPane.INFORMATION_MESSAGE);
        }
        //获取任务系统信息失败，关闭进度条dialog并提示失败
        else if(_iState == -3){
            Window _owner = progBarDialog.getOwner();

            this.hideProgBarDialog();

            JOptionPane.showMessageDialog(_owner, "获取任务运行情况失败："+getTransRunInfoThreadMySQL.getErrorMsg(),
                    "获取任务运行情况失败", JOptionPane.INFORMATION_MESSAGE);
        }
        //其他状态，关闭进度条dialog，无需提示
        else{
            this.hideProgBarDialog();
        }

        //重新查询信息
        if(getTransRunInfoThreadMySQL.isCalculatePageCount()){
            //查询结果显示在日志列表
            transLogDialogPanelModelMySQL.queryRunInfoResult(getTransRunInfoThreadMySQL.getTransExecDIList(),
                    getTransRunInfoThreadMySQL.getPageCount(),getTransRunInfoThreadMySQL.getQueryTransExecDIListTime(),
                    getTransRunInfoThreadMySQL.getDbConInfo(),getTransRunInfoThreadMySQL.getDbName());
        }
        else{
            // Either handoff to the model happens for every status above, including timeout and
            // failure, with whatever the worker holds at that moment.
            transLogDialogPanelModelMySQL.pagingRunInfoResult(getTransRunInfoThreadMySQL.getTransExecDIList());
        }
    }

    /**
     * 隐藏进度条Dialog
     */
    private void hideProgBarDialog(){
        //隐藏进度条Dialog
        SwingUtilities.invokeLater(new Runnable(){
            // invokeLater queues this on the Swing event thread.
            public void run(){
                Window _owner = progBarDialog.getOwner();
                // A dialog without an owner has no window to enable again.
                if(_owner != null){
                    //恢复dialog主窗口可用
                    _owner.setEnabled(true);
                }

                progBarDialog.setVisible(false);
                progBarDialog.dispose();
                // Clearing the field drops the dialog reference after dispose; any code that reads
                // progBarDialog after this task has run sees null.
                progBarDialog = null;
            }
        });
    }
}
