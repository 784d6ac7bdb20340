/*
 * Waits on a shared ConnectionStatus through the inherited monitor loop, then acts on the final
 * status of a category-template download thread. A cancel only closes the progress dialog. A
 * timeout or failure closes it and shows a message with the time limit or the download thread's
 * error text. Any other status counts as success: the template is added to the local template
 * list, saved to the configuration file and shown in the maintenance panel. The dialog is then
 * closed on the Swing event thread, which also re-enables its owner window.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.config.ckm.LocalModInfoListConfigManager;
import com.calbedor.ckm.client.data.ckm.LocalModInfo;
import com.calbedor.ckm.client.data.ckm.mg.LocalModListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 下载分类模板线程状态监视线程。
 */
public class MMCATDownLoadMonitorThread extends MonitorTimeOutThread
{

    /**
     * 待监控的下载分类模板线程。
     */
    private MMCATDownLoadThread mmCATDownLoadThread;

    /**
     * 进度条对话框。
     */
    private JDialog progBarDialog;

    /**
     * 下载分类模板线程状态监视线程构造函数。
     * 
     * @param _conStatus
     *            连接状态对象。
     * @param _mmCATDownLoadThread
     *            下载分类模板线程。
     * @param _progBarDialog
     *            进度条对话框。
     */
    public MMCATDownLoadMonitorThread(ConnectionStatus _conStatus,
            MMCATDownLoadThread _mmCATDownLoadThread, JDialog _progBarDialog)
    {
        // The superclass keeps the status object as conStatus, which monitorOver() reads
        // afterwards for the result code.
        super(_conStatus);
        mmCATDownLoadThread = _mmCATDownLoadThread;
        progBarDialog = _progBarDialog;
    }

    /*
     * 覆盖超类方法，添加结束后处理。
     * 
     * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
     */
    @Override
    protected void monitor()
    {
        // monitorOver() runs only after the inherited monitoring returns, so it reads the status
        // that was left when waiting ended.
        super.monitor();
        monitorOver();
    }

    /**
     * 下载分类模板结束后处理：
     * 
     * 1. 状态为-2（取消）时只关闭进度条；状态为-1（超时）或-3（失败）时关闭进度条并提示；其余状态视为下载成功，
     * 将下载的分类模板添加到本地模板列表、配置文件和模板维护页面中，具体参见方法downLoadSuccess()。
     * 
     * 2. 无论下载分类模板成功与否， 都关闭进度条，恢复客户端主界面状态，具体参见方法hideProgBarDialog()。
     */
    private void monitorOver()
    {
        int _iState = conStatus.getStatus();

        // -3 is the code the download thread's run() writes when downLoad() throws, and
        // getErrorMsg() then holds that exception's message.
        if (_iState == -2)
            hideProgBarDialog();
        else if (_iState == -1)
        {
            // The owner is read before hideProgBarDialog() queues the task that disposes the
            // dialog and clears the field, so the message box still gets a parent window.
            Window _owner = progBarDialog.getOwner();
            hideProgBarDialog();
            JOptionPane.showMessageDialog(
                _owner,
                "下载分类模板超时，超时时间："
                    + conStatus.getMaxTime(),
                "下载分类模板",
                JOptionPane.INFORMATION_MESSAGE);
        } else if (_iState == -3)
        {
            Window _owner = progBarDialog.getOwner();
            hideProgBarDialog();
            JOptionPane.showMessageDialog(
                _owner,
                "下载分类模板失败："
                    + mmCATDownLoadThread.getErrorMsg(),
                "下载分类模板失败",
                JOptionPane.INFORMATION_MESSAGE);
        } else
        {
            // Success handling runs before the close is queued, and it catches and logs its
            // checked exceptions, so the close is still reached.
            downLoadSuccess();
            hideProgBarDialog();
        }
    }

    /**
     * 下载分类模板成功后的处理。
     * 
     * 1.将下载成功的分类模板信息添加到客户端的分类模板列表中。
     * 
     * 2.将下载成功的分类模板信息写回到客户端的配置文件中。
     * 
     * 3.从分类模板显示面板中删除被该分类模板覆盖的分类模板信息。
     * 
     * 4.将新下载的分类模板信息显示在分类模板显示面板中。
     */
    private void downLoadSuccess()
    {
        // The rule label is the default. Because the download thread accepts only 16 or 256, a
        // type of 256 switches to the automatic label and 16 keeps the default.
        String _sType = "RULECAT";
        String _sName = mmCATDownLoadThread.getSavedModName();

        // 256为自动分类模板类型
        if (mmCATDownLoadThread.getModType() == 256)
            _sType = "AUTOCAT";

        String _sPath = mmCATDownLoadThread.getDirPath();

        // The directory path in this entry is the key used below to remove the entry that the
        // download replaces.
        LocalModInfo _localModInfo = new LocalModInfo(
            _sType,
            _sName, _sPath);

        ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel = SystemUtils.getClient()
            .getInfoShowingPanel()
            .getMmCATInfoShowingPanel();
        ModMaintCATInfoShowingPanelModel _mmCATInfoShowingPanelModel = (ModMaintCATInfoShowingPanelModel) _mmCATInfoShowingPanel
            .getModel();

        LocalModListManager _lmlManager = SystemUtils.getLocalModListManager();

        try
        {
            // The entry overwritten by the download (same path) is removed first. A failure here
            // is only logged, but a failure on the add below aborts all later steps.
            _lmlManager.delLocalModInfo(_localModInfo.getPath());
        } catch (CKMClientException e)
        {
            LoggerSLF4j.LoggerSLF4j.error("添加下载的分类模板到本地模板列表，移除被下载的分类模板覆盖的本地分类模板失败，错误号："
                + e.getCode() + "，错误信息："
                + e.getErrorMessage());
        }

        try
        {
            // If adding fails the method returns, leaving the configuration file and the panel
            // unchanged.
            _lmlManager.addLocalModInfo(_localModInfo);
        } catch (CKMClientException e)
        {
            LoggerSLF4j.LoggerSLF4j.error("添加下载的分类模板到本地模板列表，错误号：" + e.getCode() + "，错误信息："
                + e.getErrorMessage());
            return;
        }

        LocalModInfoListConfigManager _lmiConfigManager = LocalModInfoListConfigManager
            .getDefaultInstance();

        // A missing config manager is only logged, and the panel is still updated below.
        if (_lmiConfigManager == null)
        {
            LoggerSLF4j.LoggerSLF4j.error("保存本地模板信息到配置文件失败，本地模板信息配置文件管理对象为空。");
        } else
        {
            try
            {
                // The whole current list, now holding the new entry, is written back, so the file
                // mirrors the in-memory list rather than receiving one record.
                _lmiConfigManager.saveLocalModInfoList(_lmlManager
                    .getLocalModInfoList(null));
            } catch (CKMClientException e)
            {
                LoggerSLF4j.LoggerSLF4j.error("保存本地模板信息到配置文件失败。错误号："
                    + e.getCode() + "，错误信息："
                    + e.getErrorMessage());
            }
        }

        try
        {
            // Removing by path before adding keeps the panel to one row for a re-downloaded
            // directory, in the same way as the list update above.
            _mmCATInfoShowingPanelModel.removeLocalModInfo(_localModInfo.getPath());
        } catch (CKMClientException e)
        {
            LoggerSLF4j.LoggerSLF4j.error("移除被下载的分类模板覆盖的分类模板显示信息失败。错误号："
                + e.getCode() + "，错误信息："
                + e.getErrorMessage());
        }

        try
        {
            _mmCATInfoShowingPanelModel.addLocalModInfo(_localModInfo);
        } catch (CKMClientException e)
        {
            LoggerSLF4j.LoggerSLF4j.error("添加下载的分类模板信息显示失败。错误号："
                + e.getCode() + "，错误信息："
                + e.getErrorMessage());
        }
    }

    /**
     * 关闭进度条对话框。
     */
    private void hideProgBarDialog()
    {
        // invokeLater moves the dialog close from this monitor thread onto the Swing event thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                Window _owner = progBarDialog.getOwner();
                // Re-enabling the owner restores the main window; a dialog with no owner skips
                // this step.
                if (_owner != null)
                    _owner.setEnabled(true);
                progBarDialog.setVisible(false);
                progBarDialog.dispose();
                // After this runs, later reads of progBarDialog in this object see null.
                progBarDialog = null;
            }
        });
    }
}
