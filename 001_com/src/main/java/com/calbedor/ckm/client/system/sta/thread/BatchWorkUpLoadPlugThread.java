/*
 * Uploads a batch of .dll plugin files to the selected STA server as a background batch job that
 * drives a progress dialog, then refreshes the plugin list for each uploaded plugin. batchWork
 * sizes the progress bar and walks the paths in order. Each path is checked, sent through a SOAP
 * transfer client, then looked up on the enabled CKM servers so the plugin data manager and the
 * display model can be updated. Per-item results go into the inherited success and failure
 * counters and the error message list, and the dialog is hidden at the end.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.mg.PlugListManager;
import com.calbedor.ckm.client.data.sta.mg.STACKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.sta.is.PlugInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelTipLabel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.StaAppInfo;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

import java.io.File;

/**
 * 
 * <p>ClassName BatchWorkUpLoadPlugThread</p>
 * <p>Description: 上传插件线程</p>
 */
public class BatchWorkUpLoadPlugThread extends BatchWorkThread implements BatchWorkDialogPanelTipLabel {

    /**
     * Paths supplied by the caller, one per plugin; may be null, which makes the batch size zero.
     */
    private String[] plugFilePathList = null;

    /**
     * initial
     * @param dialogPanel
     */
    public BatchWorkUpLoadPlugThread(BatchWorkDialogPanel dialogPanel, BatchWorkAnimateThread animateThread,
            String[] filePathList) {
        super(dialogPanel, animateThread);
        plugFilePathList = filePathList;
    }

    /**
     * 批量作业
     * @see com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread#batchWork()
     */
    @Override
    protected void batchWork() {
        // 需要处理的总数量
        allNum = plugFilePathList == null ? 0 : plugFilePathList.length;
        // The progress bar runs from 0 to allNum, and upLoadPlug sets it to i + 1 after each item,
        // so it ends at allNum when every item is processed.
        dialogPanel.getJProgressBar().setMaximum(allNum);

        // 上传插件文件
        upLoadPlug();

        // 关闭动画
        animateThread.setThreadState(0);

        // 关闭窗口
        GetRootWindow.getRootWindow(dialogPanel).setVisible(false);
    }

    /**
     * 依次上传所有插件文件
     */
    private void upLoadPlug() {
        // Also checks threadState before each item, so setting it to 0 elsewhere stops the batch
        // between uploads, never in the middle of one.
        for (int i = 0; i < allNum && threadState != 0; i++) {
            // 设置跳动的文本信息
            setTipLabelText("正在上传插件：" + i + "/" + allNum + "；成功：" + successNum + "，失败：" + failedNum);

            // 上传插件
            upLoadPlug(plugFilePathList[i], i + 1);

            // set value
            dialogPanel.getJProgressBar().setValue(i + 1);

        }
    }

    /**
     * 上传插件
     * @param plugFilePath
     */
    private void upLoadPlug(String plugFilePath, int index) {
        // 合法性校验，获取文件名
        if (plugFilePath == null) {
            // Each failure path adds exactly one to failedNum and one message, and successNum
            // grows only when the whole upload path returns true, so every item is counted once.
            failedNum++;
            errorMsgArrayList.add("上传第" + index + "个插件失败，插件文件路径为空。");
            return;
        }
        File file = new File(plugFilePath);
        if (!file.isFile()) {
            failedNum++;
            errorMsgArrayList.add("上传第" + index + "个插件失败，插件文件路径不合法或插件文件不存在。");
            return;
        }
        String plugFileName = file.getName();
        // The parent directory and the bare name go to the transfer call as separate values.
        String plugFileDirPath = file.getParent();
        // The check is case sensitive, so "Plug.DLL" is rejected.
        if (!plugFileName.endsWith(".dll")) {
            failedNum++;
            errorMsgArrayList.add("上传第" + index + "个插件失败，插件文件类型不合法，必须为.dll文件。");
            return;
        }
        // Removes the four characters of ".dll", e.g. "filter.dll" becomes "filter", which is the
        // plugin name sent to the server.
        plugFileName = plugFileName.substring(0, plugFileName.length() - 4);
        boolean retValue = upLoadPlug(plugFileName, plugFileDirPath, index);
        // When the call returns false, the failure has already been counted inside it, so this
        // only skips the success count.
        if (!retValue) {
            return;
        }

        // 成功数+1
        successNum++;
    }

    /**
     * 上传插件
     * @param plugName
     */
    private boolean upLoadPlug(String plugName, String plugFileDirPath, int index) {
        // 获取STA服务器信息
        String selectedServerName = SystemUtils.getSelectedSTAServerName();
        STAServerInfo staServerInfo = null;
        try {
            // The server is looked up again for every file, using the name selected at that
            // moment.
            staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(selectedServerName);
        } catch (CKMClientException e) {
            failedNum++;
            errorMsgArrayList.add("上传第" + index + "个插件失败，" + "获取STA服务器信息失败，错误号：" + e.getCode() + "，错误信息："
                    + e.getErrorMessage());
            return false;
        }
        ServerConInfo conInfo = staServerInfo.getConInfo();
        if (conInfo == null) {
            failedNum++;
            errorMsgArrayList.add("上传第" + index + "个插件失败，STA服务器连接信息为空。");
            return false;
        }

        // SOAP Action
        TrsSoapTransClient client = getSoapTransClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(),
                conInfo.getPassword());
        try {
            // The plugin is sent by name plus directory, with 0 as the third argument.
            client.UpLoadPlugin(plugName, plugFileDirPath, 0);
        } catch (CkmSoapException e) {
            failedNum++;
            errorMsgArrayList.add("上传第" + index + "个插件失败，调用UpLoadPlugin()接口上传插件失败：" + e.toString());
            return false;
        }

        // 在UI界面为上传的插件显示查找各个CKM服务器并显示出来
        boolean retValue = addUpLoadPlugShow(staServerInfo, plugName, index);
        if (!retValue) {
            return false;
        }

        return true;
    }

    /**
     * 在UI界面为上传的插件显示查找各个CKM服务器并显示出来
     */
    private boolean addUpLoadPlugShow(STAServerInfo staServerInfo, String plugName, int index) {
        // 获取CKM服务器列表
        STACKMServerListManager staCkmSlManager = staServerInfo.getStaCKMSLManager();
        if (staCkmSlManager == null) {
            failedNum++;
            errorMsgArrayList.add("上传第" + index + "个插件可能失败，添加上传的插件显示时，未获取到CKM服务器列表管理信息。");
            return false;
        }
        CThirdServerInfo[] cthirdServerInfoList = staCkmSlManager.getAllCKMSereverInfo();
        if (cthirdServerInfoList == null || cthirdServerInfoList.length == 0) {
            failedNum++;
            errorMsgArrayList.add("上传第" + index + "个插件可能失败，添加上传的插件显示时，未获取到CKM服务器列表。");
            return false;
        }

        // 查找各个启用的CKM服务器的插件info，保留最后一次查询的结果
        String plugDescribed = ":定制插件:名称=\"" + plugName + "\";";
        StaAppInfo[] staAppInfoList = null;
        // Each enabled server overwrites staAppInfoList, so only the last enabled server's answer
        // is used. If no server has state 1, the list stays null and the check below fails the
        // item.
        for (int i = 0; i < cthirdServerInfoList.length; i++) {
            // 如果CKM服务器不启用，则不查询
            if (cthirdServerInfoList[i].getState() != 1) {
                continue;
            }

            TrsCkmSoapClient ckmSoapClient = getCkmSoapClient(cthirdServerInfoList[i].getRelHost(),
                    cthirdServerInfoList[i].getPort(), cthirdServerInfoList[i].getUser(),
                    cthirdServerInfoList[i].getPasswd());
            try {
                staAppInfoList = ckmSoapClient.GetAppInfo(plugDescribed);
            } catch (CkmSoapException e) {
                failedNum++;
                errorMsgArrayList.add("上传第" + index + "个插件可能失败，"
                        + "添加上传的插件显示时，查询插件信息失败：" + e.toString());
                // A query error on any one server ends the lookup for this plugin, even if other
                // servers were already queried.
                return false;
            }
        }

        // 防御性处理
        if (staAppInfoList == null || staAppInfoList.length == 0) {
            failedNum++;
            errorMsgArrayList.add("上传第" + index + "个插件可能失败，"
                    + "添加上传的插件显示时，查询插件信息为空。");
            return false;
        }

        // 在数据层添加数据，在UI层添加显示
        PlugListManager plManager = staServerInfo.getPlManager();
        PlugInfoShowingPanelModel plugInfoShowingPanelModel = SystemUtils.getClient().getInfoShowingPanel()
                .getPlugInfoShowingPanel().getModel();
        // Only the first returned entry is used, matched by its cusname.
        boolean containPlug = plManager.containStaAppInfo(staAppInfoList[0].getCusname());
        if (containPlug) {
            // 数据存在，先删除
            try {
                plManager.delStaAppInfo(staAppInfoList[0]);
            } catch (CKMClientException e) {
                LoggerSLF4j.LoggerSLF4j
                        .error("\n添加上传的插件显示，移除旧的同名插件信息出错，错误号:" + e.getCode() + " " + "错误信息:" + e.getErrorMessage());
            }
            try {
                plugInfoShowingPanelModel.removePlugInfo(staAppInfoList[0]);
            } catch (CKMClientException e) {
                LoggerSLF4j.LoggerSLF4j
                        .error("\n添加上传的插件显示，移除旧的同名插件信息显示出错，错误号:" + e.getCode() + " " + "错误信息:" + e.getErrorMessage());
            }
        }
        // 数据不存在，或者删除之前的
        try {
            // Adds to the data manager first and then to the display model, so the list and the
            // panel get the same entry.
            plManager.addStaAppInfo(staAppInfoList[0]);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("\n添加上传的插件显示，添加新的插件信息出错，错误号:" + e.getCode() + " " + "错误信息:" + e.getErrorMessage());
        }
        try {
            plugInfoShowingPanelModel.addPlugInfo(staAppInfoList[0]);
        } catch (CKMClientException e) {
            LoggerSLF4j.LoggerSLF4j.error("\n添加上传的插件显示，添加新的插件信息显示出错，错误号:" + e.getCode() + " " + "错误信息:"
                    + e.getErrorMessage());
        }
        return true;
    }

    /**
     * @param host
     * @param port
     * @param user
     * @param password
     */
    private TrsSoapTransClient getSoapTransClient(String host, String port, String user, String password) {
        TrsSoapTransClient client = new TrsSoapTransClient("http://" + host + ":" + port, user, password);
        return client;
    }

    /**
     * @param host
     * @param port
     * @param user
     * @param password
     */
    private TrsCkmSoapClient getCkmSoapClient(String host, String port, String user, String password) {
        // Uses the CKM server's relHost, not a display host, so each enabled server is queried at
        // its own address.
        TrsCkmSoapClient client = new TrsCkmSoapClient("http://" + host + ":" + port, user, password);
        return client;
    }
}
