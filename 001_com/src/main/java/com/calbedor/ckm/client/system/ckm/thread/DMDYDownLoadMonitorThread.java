/*
 * Watches a phrase dictionary download running in a DMDYDownLoadThread and, once the inherited
 * monitor step returns, reacts to the shared status. It closes the progress dialog, reports a
 * timeout (-1) or a failure (-3) in a message box, and on any other state registers the downloaded
 * file as a local dictionary. Registration adds a LocalDictInfo to the shared
 * LocalDictListManager, writes the whole list to the configuration file and adds the entry to the
 * model of the phrase dictionary panel. The worker thread is held only to read its error message,
 * local name and save path. The dialog is hidden through the Swing event queue.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy.DictMaintDYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy.DictMaintDYInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * <p>Title: 下载短语词库的监视线程</p>
 * <p>Description: 监视下载短语词库的模块是否正常</p>
 */
public class DMDYDownLoadMonitorThread
        extends MonitorTimeOutThread {

    /**下载短语词库进度对话框*/
    private JDialog progBarDialog;
    /**执行下载短语词库的线程*/
    private DMDYDownLoadThread dmDYDownThread;

    /**
     * 构造函数
     * 构造一个下载短语词库的监视线程
     * @param timeOut
     * @param _dmDYDownThread
     * @param progBarDialog
     */
    public DMDYDownLoadMonitorThread(ConnectionStatus timeOut,
                                   DMDYDownLoadThread _dmDYDownThread,
                                   JDialog progBarDialog) {
        // The states checked below only reflect the download when this is the same
        // ConnectionStatus object the download thread was given.
        super(timeOut);
        this.dmDYDownThread = _dmDYDownThread;
        this.progBarDialog = progBarDialog;
    }

    /**
     * <p>方法说明:
     * 监视下载短语词库的模块是否正常
     */
    protected void monitor() {
        // downLoadOver runs after the inherited monitor step returns and reads the status once.
        super.monitor();

        this.downLoadOver();
    }

    /**
     * 查询短语词库是否下载完成
     */
    private void downLoadOver() {
        // State -2 only closes the dialog with no message, while -1 and -3 also show a message.
        // Every other value, including the 1 a finished worker writes, is treated as success.
        int _iState = this.conStatus.getStatus();
        if (_iState == -2) {
            this.hideProgBarDialog();
        } else if (_iState == -1) {
            // The owner is fetched before the hide is queued because the queued task sets
            // progBarDialog to null. The message box then uses that owner as its parent.
            Window _owner = this.progBarDialog.getOwner();
            this.hideProgBarDialog();
            JOptionPane.
                    showMessageDialog(_owner,
                                      "下载短语词库超时，超时时间：" +
                                      this.conStatus.getMaxTime(),
                                      "下载短语词库",
                                      JOptionPane.INFORMATION_MESSAGE);
        } else if (_iState == -3) {
            Window _owner = this.progBarDialog.getOwner();
            this.hideProgBarDialog();
            JOptionPane.
                    showMessageDialog(_owner,
                                      "下载短语词库失败：" +
                                      this.dmDYDownThread.getErrorMsg(),
                                      "下载短语词库失败",
                                      JOptionPane.INFORMATION_MESSAGE);
        } else {
           
            // Registration runs before the hide is queued, so the local list and the panel are
            // updated while the dialog is still showing.
            this.downLoadSuccess();
            this.hideProgBarDialog();

        }
    }

    /**
     * 下载成功后对本地词库信息和本地词库列表界面的更新
     */
    private void downLoadSuccess() {
        // The entry is typed "DY" and named by the local name given to the download thread, not by
        // the server dictionary name. Its path is the save path that was passed to DyDownLoadDict.
        String _sType = "DY";
        String _sName = this.dmDYDownThread.getLDictName();
        String _sPath = this.dmDYDownThread.getSavePath();
        LocalDictInfo _localDictInfo = new LocalDictInfo(_sType, _sName,
                _sPath);


        DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel =
                SystemUtils.getClient().
                getInfoShowingPanel().getDmDYInfoShowingPanel();
        DictMaintDYInfoShowingPanelModel _dmDYInfoShowingPanelModel =
                (DictMaintDYInfoShowingPanelModel)_dmDYInfoShowingPanel.getModel();
        //添加下载的本地词库到本地词库列表管理对象
        LocalDictListManager _ldlManager = SystemUtils.
                                           getLocalDictListManager();
        // If adding to the manager fails, the method returns after logging, so neither the
        // configuration file nor the panel receives the entry. The two later steps only log their
        // failures and carry on.
        try {
            _ldlManager.addLocalDictInfo(_localDictInfo);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("添加下载的短语词库到本地词库列表失败，" +
                        "添加本地词库信息失败。错误号：" +
                        e.getCode() + "，错误信息：" +
                        e.getErrorMessage());
            return;
        }
       
        //保存下载的本地词库到本地词库列表配置文件
        LocalDictInfoListConfigManager _ldiConfigManager =
                LocalDictInfoListConfigManager.getDefaultInstance();
        if (_ldiConfigManager == null) {
            LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败，" +
                        "本地词库信息配置文件管理对象为空。");
        } else {
            //获取本地词库列表并保存
            try {
                // Saves the manager's full list rather than just the new entry, so the file
                // matches the in-memory list after the add.
                _ldiConfigManager.saveLocalDictInfoList(_ldlManager.
                        getLocalDictInfoList(null));
            } catch (CKMClientException e) {
                LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败。错误号：" +
                            e.getCode() + "，错误信息：" +
                            e.getErrorMessage());
            }
        }

        //添加下载的本地词库到本地词库列表
        try {
            _dmDYInfoShowingPanelModel.addLocalDictInfo(_localDictInfo);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("添加下载的短语词库显示到本地失败。" +
                        "错误号：" +
                        e.getCode() + "，错误信息：" +
                        e.getErrorMessage());
        }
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
                Window _owner = DMDYDownLoadMonitorThread.this.progBarDialog.
                                getOwner();
                if (_owner != null) {
                    _owner.setEnabled(true);
                }
                DMDYDownLoadMonitorThread.this.progBarDialog.setVisible(false);
                DMDYDownLoadMonitorThread.this.progBarDialog.dispose();
                DMDYDownLoadMonitorThread.this.progBarDialog = null;
            }
        });
    }

}
