/*
 * Watches a similarity-model creation worker through a shared ConnectionStatus and acts on the
 * state it finds once monitor() runs. A status of -2 only closes the progress dialog. A status of
 * -1 or -3 closes the dialog and shows a timeout or failure message. Any other value counts as
 * success: the worker's new model info is added to the selected server's model list and to the
 * info panel, and then the dialog is closed. The owner window is always read before hiding,
 * because the queued hide task sets the dialog field to null.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CSimModelInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CSimModelListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim.ModMaintSIMInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim.ModMaintSIMInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Title: 监视新建相似性模板线程
 * </p>
 * <p>
 * Description: 监视新建相似性模板线程
 * </p>
 */
public class MMSIMNewMonitorThread extends MonitorTimeOutThread {

    /** 新建相似性模板的进程条 */
    private JDialog progBarDialog = null;

    /** 新建相似性模板的线程 */
    private MMSIMNewThread mmSIMNewThread = null;

    /**
     * The status passed here should be the same object the worker writes its result to, since
     * monitorOver() picks its branch from it alone.
     */
    public MMSIMNewMonitorThread(ConnectionStatus _conStatus, MMSIMNewThread _mmSIMNewThread,
                                 JDialog _progBarDialog) {
        super(_conStatus);

        mmSIMNewThread = _mmSIMNewThread;
        progBarDialog = _progBarDialog;
    }

    /**
     * 监视方法。<br/>
     * 这个方法，定时判断监听的状态。<br/>
     * 如果是执行成功或者失败后，就做处理。如果是执行中，判断是否超时。<br/>
     * 
     * @return 无
     */
    @Override
    protected void monitor() {
        // The base monitoring call returns before monitorOver() reads the status. monitorOver()
        // itself does no waiting and acts once on whatever value it finds.
        super.monitor();
        monitorOver();
    }

    /**
     * 根据执行状态做结束处理。
     * 
     * @return 无
     */
    private void monitorOver() {
        // 获取执行状态
        int _iState = conStatus.getStatus();
        // -2 ends silently. The -1 and -3 branches below also show a message box, parented to the
        // dialog's owner.
        if (_iState == -2) {
            //隐藏进程条
            this.hideProgBarDialog();
            //-1 超时
        } else if (_iState == -1) {
            // The owner is captured before hideProgBarDialog() because the queued task later sets
            // progBarDialog to null.
            Window _owner = progBarDialog.getOwner();

            this.hideProgBarDialog();

            //弹出超时对话框
            JOptionPane.showMessageDialog(_owner, "新建相似性模板超时，超时时间：" + conStatus.getMaxTime(),
                                          "新建相似性模板", JOptionPane.INFORMATION_MESSAGE);
            //-3 执行失败
        } else if (_iState == -3) {
            //获取模态窗体
            Window _owner = progBarDialog.getOwner();

            //隐藏进程条
            this.hideProgBarDialog();

            //弹出执行失败的对话框
            JOptionPane.showMessageDialog(_owner, "新建相似性模板失败：" + mmSIMNewThread.getErrorMsg(),
                                          "新建相似性模板失败", JOptionPane.INFORMATION_MESSAGE);
            //其他
        } else {
            //存储新建的信息
            this.createSuccess();

            //隐藏进程条
            this.hideProgBarDialog();
        }
    }

    /**
     * 存储新建的信息。
     * 
     * @return 无
     */
    private void createSuccess() {
        // This reads the model info that the worker's getInfo() step stored. It is reached only
        // when the status is not -2, -1 or -3.
        CSimModelInfo _cSimModelInfo = mmSIMNewThread.getCSimModelInfo();
        ModMaintSIMInfoShowingPanel _mmSIMInfoShowingPanel = SystemUtils.getClient()
                .getInfoShowingPanel().getMmSIMInfoShowingPanel();
        ModMaintSIMInfoShowingPanelModel _mmSIMInfoShowingPanelModel = (ModMaintSIMInfoShowingPanelModel) _mmSIMInfoShowingPanel.getModel();
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        CSimModelListManager _cSimModelListManager = null;

        //获取选择的CKM服务器名称
        _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
        //判断是否存在
        if (_sSelectedCKMServerName == null) {
            // Each missing lookup logs and returns early, so neither the model list nor the panel
            // receives the new model.
            LoggerSLF4j.LoggerSLF4j.error("相似性模板列表中添加新建的模板信息失败，获取当前的CKM服务器名称为空。");
            return;
        }
        //获取CKM服务器列表管理对象
        _cslManager = SystemUtils.getCslManager();
        if (_cslManager == null) {
            LoggerSLF4j.LoggerSLF4j.error("相似性模板列表中添加新建的模板信息失败，获取CKM服务器列表管理对象为空。");
            return;
        }
        try {
            _ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("相似性模板列表中添加新建的模板信息失败，获取CKM服务器信息失败。" + 
                    "错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
            return;
        }
        
        // A null server info is not logged here. It leaves the list manager null and falls into
        // the check below.
        if (_ckmServerInfo != null) {
            _cSimModelListManager = _ckmServerInfo.getCSimModelListManager();
        }
        if (_cSimModelListManager == null) {
            LoggerSLF4j.LoggerSLF4j.error("相似性模板列表中添加新建的模板信息失败，获取相似性模板列表管理对象为空。");
            return;
        }
        //添加新建的相似性信息
        try {
            // A failure to add to the list is only logged. The panel update below is still
            // attempted.
            _cSimModelListManager.addCSimModelInfo(_cSimModelInfo);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("相似性模板列表中添加新建的模板信息失败。" + 
                    "错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
        }
        
        //显示信息
        try {
            _mmSIMInfoShowingPanelModel.addServerModInfo(_cSimModelInfo);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("添加新建的相似性模板信息显示失败。" + 
                    "错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
        }
    }

    /**
     * 隐藏进程条。
     * 
     * @return 无
     */
    private void hideProgBarDialog() {
        // The dialog work is queued on the Swing event thread. The owner is re-enabled so it
        // accepts input again, then the dialog is hidden, disposed and the field cleared. Each
        // branch of monitorOver() queues this exactly once.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Window _owner = MMSIMNewMonitorThread.this.progBarDialog.getOwner();
                if (_owner != null) {
                    _owner.setEnabled(true);
                }
                MMSIMNewMonitorThread.this.progBarDialog.setVisible(false);
                MMSIMNewMonitorThread.this.progBarDialog.dispose();
                MMSIMNewMonitorThread.this.progBarDialog = null;
            }
        });
    }

}
