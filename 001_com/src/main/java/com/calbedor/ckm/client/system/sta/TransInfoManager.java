package com.calbedor.ckm.client.system.sta;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STAServerListManager;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.system.sta.thread.DelTransMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.DelTransThread;
import com.calbedor.ckm.client.system.sta.thread.StartTransMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.StartTransThread;
import com.calbedor.ckm.client.system.sta.thread.StopTransMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.StopTransThread;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.ui.dialog.sta.msspt.ModifySSPTDialogPanel;
import com.calbedor.ckm.client.ui.dialog.sta.msspt.ModifySSPTDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.sta.ssdtb.BatchWorkDelTransDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.sta.ssdtb.BatchWorkStartTransDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.sta.ssdtb.BatchWorkStopTransDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.sta.udt.BatchWorkDownLoadTransDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.sta.udt.BatchWorkUpLoadTransDialogPanelModel;
import com.calbedor.ckm.client.ui.sta.ct.ChooseCTWDialogPanel;
import com.calbedor.ckm.client.ui.sta.ct.ew.CreateTransEWDialogPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.CreateTransGWDialogPanel;
import com.calbedor.ckm.client.ui.sta.ct.gwsequ.CreateTransGWSequDialogPanel;
import com.calbedor.ckm.client.ui.sta.ct.om.base.CreateTransOMBaseDialogPanel;
import com.calbedor.ckm.client.ui.sta.is.TransInfoShowingPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SortResource;
import com.calbedor.ckm.client.utils.SortStaAppInfo;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.StaAppInfo;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * 任务信息，管理器。负责任务的增、修改、启动、停止和删除任务；以及多任务的批量修改、批量启动、批量停止和批量删除任务。
 */
public class TransInfoManager extends STADefaultManager {

    /**
     * 构造方法
     */
    public TransInfoManager() {
    }

    /**
     * 增加任务；
     */
    public void addTrans() {

        // Creating a task needs a logged-in server but no selected task. After the four lookups,
        // the method sorts the app and resource lists, asks for a mode and opens one creation
        // dialog. It passes false and a null task where modifyTrans passes true and the fetched
        // CTransInfo. Nothing is returned to the caller, and everything after the mode choice
        // happens inside the dialog that is opened.
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // STA应用列表；
        StaAppInfo[] _staAppInfoList = null;
        // 资源列表；
        Resource[] _resList = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        // The lookups run in a fixed order because each uses the result of the one before it. The
        // name selects an entry through the list manager, the list manager and name give the
        // server info, and getServerConInfo checks that server info for a login. A null at any
        // step ends the action before anything else in this method runs.
        if (_sSelectedSTAServerName == null) {
            return;
        }
        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }

        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }

        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        // The app and resource lists are read from the server info's PlManager and RlManager only
        // after a connection is confirmed, so an action on a server that is not logged in never
        // reads them.
        if (_serverConInfo == null) {
            return;
        }

        // 获取STA应用列表，并进行排序；
        _staAppInfoList = _staServerInfo.getPlManager().getAllStaAppInfo();
        // The sorted array replaces the unsorted one, and only sorted lists reach the dialogs. The
        // arguments 2, true, true are passed to SortStaAppInfo as they stand, and resources are
        // sorted with the single flag true.
        _staAppInfoList = SortStaAppInfo.sortStaAppInfoList(_staAppInfoList,
                2, true, true);
        // 获取资源列表
        _resList = _staServerInfo.getRlManager().getAllResource();
        _resList = SortResource.sortResourceList(_resList, true);

        // 弹出CTW选择对话框，选择创建模式；
        int _iRetValue = this.getCMTransModel(true, true, true);
        // All three optional modes are enabled for creation. The values 2, 0, 1 and 3 each open
        // exactly one dialog. Any other value, such as the -1 that modifyTrans treats as a cancel,
        // matches no branch, and the method ends with nothing opened. The mode-3 dialog receives
        // only the resource list, not the app list.
        if (_iRetValue == 2) {
            // 弹出编辑模式创建任务；
            CreateTransEWDialogPanel.showDialog(SystemUtils.getClient(),
                    "编辑模式创建任务", true, false, null, _staAppInfoList, _resList,
                    2);
        } else if (_iRetValue == 0) {
            // 弹出向导模式创建单个任务；
            CreateTransGWDialogPanel.showDialog(SystemUtils.getClient(),
                    "向导模式创建任务", true, false, null, _staAppInfoList, _resList,
                    2);
        } else if (_iRetValue == 1) {
            // 弹出向导模式创建顺序执行任务；
            CreateTransGWSequDialogPanel.showDialog(SystemUtils.getClient(),
                    "向导模式创建顺序执行任务", true, false, null, _staAppInfoList, _resList,
                    2);
        } else if (_iRetValue == 3) {
            // 弹出向导模式创建舆情数据中心任务；
            CreateTransOMBaseDialogPanel.showDialog(SystemUtils.getClient(),
                    "向导模式创建舆情数据中心任务", true, false, null, _resList,
                    2);
        }
    }

    /**
     * 获取用户选择的任务信息后，根据用户的选择，以相应的模式修改任务。此函数不判断当前任务属于哪一种模式，直接以用户选择的模式打开并修改。
     * 
     * @param _iModel 修改模式；-2 表示弹出对话框由用户选择；0：向导模式；2：编辑模式；3：舆情数据中心任务模式；
     */
    public void modifyTrans(int _iModel) {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // STA应用列表；
        StaAppInfo[] _staAppInfoList = null;// 排序过的STA应用列表；
        Resource[] _resList = null;// 排序过的资源列表；
        // 任务信息；
        TransShortInfo _transShortInfo = null;
        // The table row gives only a short entry. The full CTransInfo is fetched below because the
        // mode choice reads its isOMBaseTrans flag, mode 0 reads its child list, and every editor
        // receives the full object.
        CTransInfo _ctransInfo = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        // This runs the same lookup chain as addTrans. Here the task selection is read only after
        // the lists are loaded, so a missing selection is reported after the server lookups have
        // succeeded.
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }

        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }

        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 获取STA应用列表，并进行排序；
        _staAppInfoList = _staServerInfo.getPlManager().getAllStaAppInfo();
        _staAppInfoList = SortStaAppInfo.sortStaAppInfoList(_staAppInfoList,
                2, true, true);
        // 获取资源列表
        _resList = _staServerInfo.getRlManager().getAllResource();
        _resList = SortResource.sortResourceList(_resList, true);

        // 获取用户选择的任务信息；
        _transShortInfo = this.getSelectedTransShortInfo();
        // getSelectedTransShortInfo has already shown "请选择任务。" when this is null, so the method
        // simply returns.
        if (_transShortInfo == null) {
            return;
        }

        // 获取选中的任务的详细任务信息；
        _ctransInfo = this.getSelectedCTransInfo(_staServerInfo,
                _transShortInfo);
        // A null here comes from a missing task list manager, a CKMClientException during the
        // fetch (each reported by getSelectedCTransInfo), or a null returned by the manager
        // itself.
        if (_ctransInfo == null) {
            return;
        }

        // The flag is true only when isOMBaseTrans() returns 0; any other value passes false for
        // the mode-3 option of the chooser. For example, a return of 1 gives false.
        boolean _bIsOMBaseTrans = (_ctransInfo.isOMBaseTrans() == 0);

        // 根据任务信息获取相应的修改模式：
        if (_iModel == -2) {
            // 弹出CTW选择对话框，由用户选择修改模式；
            _iModel = this.getCMTransModel(false, false, _bIsOMBaseTrans);
            // When the caller passes -2, the chooser decides. Both wizard options are passed as
            // disabled, and the mode-3 option follows the flag above. A returned -1 ends the
            // method with no editor opened, and any other returned value falls through to the
            // checks below.
            if (_iModel == -1) {
                return;
            }
        }
        // Modes are matched after the optional prompt, so a caller that passes 0, 2 or 3 skips the
        // chooser and opens that editor directly. Any other value, including 1, opens nothing.
        // Mode 0 picks its wizard from the task's children: a null or empty child array opens the
        // single-task wizard, and one or more children open the sequential wizard.
        if (_iModel == 2) {
            // 以编辑模式修改选中的任务；
            CreateTransEWDialogPanel.showDialog(SystemUtils.getClient(),
                    "编辑模式修改任务", true, true, _ctransInfo, _staAppInfoList,
                    _resList, 2);
        } else if (_iModel == 0) {
            // 以向导模式修改选中的任务；
            if (_ctransInfo.getChildCTransInfos() == null
                    || _ctransInfo.getChildCTransInfos().length == 0) {
                // 以向导模式修改单个任务；
                CreateTransGWDialogPanel.showDialog(SystemUtils.getClient(),
                        "向导模式修改任务", true, true, _ctransInfo,
                        _staAppInfoList, _resList,
                        2);
            } else {
                // 以向导模式修改顺序执行任务；
                CreateTransGWSequDialogPanel.showDialog(SystemUtils.getClient(),
                        "向导模式修改任务", true, true, _ctransInfo,
                        _staAppInfoList, _resList,
                        2);
            }

        } else if (_iModel == 3) {
            // 以舆情数据中心类型模式修改选中的任务；
            CreateTransOMBaseDialogPanel.showDialog(SystemUtils.getClient(),
                    "舆情数据中心任务模式修改任务", true, true, _ctransInfo, _resList,
                    2);
        }
    }

    /**
     * 启动任务；此任务是异步进行的。
     */
    public void startTrans() {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // 任务信息；
        TransShortInfo _transShortInfo = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        // Starting a task runs the same four lookups, then needs one selected task. No details are
        // fetched: the short entry, with its ID and check code, is all the start thread receives,
        // together with the connection info.
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }
        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }
        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 获取用户选择的任务信息；
        _transShortInfo = this.getSelectedTransShortInfo();
        // getSelectedTransShortInfo has shown its prompt on null. Returning here keeps the main
        // window enabled and creates no dialog or thread.
        if (_transShortInfo == null) {
            return;
        }

        // 显示进度条面板
        ConnectionStatus _conStatus =
                new ConnectionStatus(SystemUtils.getSystemParam()
                        .getConServerOutTime());
        // The ConnectionStatus is built from the configured server timeout and shared by the
        // progress dialog, the start thread and the monitor thread. The dialog is created before
        // the threads because the monitor thread takes it as a constructor argument.
        JDialog _progBarDialog =
                ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在启动任务",
                        false, "正在启动任务...", true, _conStatus);
        // The main window is disabled before the threads start, so no other menu action can run
        // while the start is in progress. This method never re-enables it, because it returns as
        // soon as both threads have been started.
        SystemUtils.getClient().setEnabled(false);

        // 启动任务并异步监控线程执行情况；
        // 创建启动任务线程；
        StartTransThread _startTransThread =
                new StartTransThread(_serverConInfo, _transShortInfo, _conStatus);
        // 创建监控线程；
        StartTransMonitorThread _monitorThread =
                new StartTransMonitorThread(_conStatus, _startTransThread,
                        _progBarDialog);
        // 启动两个线程；
        _startTransThread.start();
        // The worker is started first and its monitor second. Both hold the same _conStatus, and
        // the monitor also holds the worker and the dialog. The method does not wait, so no code
        // after this line sees the outcome of the start.
        _monitorThread.start();
    }

    /**
     * 停止任务；此任务是异步进行的。
     */
    public void stopTrans() {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // 任务信息；
        TransShortInfo _transShortInfo = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        // Stopping mirrors startTrans step for step, with StopTransThread and
        // StopTransMonitorThread in place of the start pair. The guard order, the shared
        // ConnectionStatus and the disabled main window follow the same rules.
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }
        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }
        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 获取用户选择的任务信息；
        _transShortInfo = this.getSelectedTransShortInfo();
        if (_transShortInfo == null) {
            return;
        }

        // 显示进度条面板
        ConnectionStatus _conStatus =
                new ConnectionStatus(SystemUtils.getSystemParam()
                        .getConServerOutTime());
        // The progress dialog must exist before StopTransMonitorThread is built, since the monitor
        // receives it. Only the title and text differ from the start flow.
        JDialog _progBarDialog =
                ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在停止任务",
                        false, "正在停止任务...", true, _conStatus);
        // The main window is disabled here, and this method returns without enabling it again.
        SystemUtils.getClient().setEnabled(false);

        // 停止任务并异步监控线程执行情况；
        StopTransThread _stopTransThread =
                new StopTransThread(_serverConInfo, _transShortInfo, _conStatus);
        // The monitor gets the same _conStatus instance as the stop thread, which is the only
        // state the two threads share through this method.
        StopTransMonitorThread _monitorThread =
                new StopTransMonitorThread(_conStatus, _stopTransThread,
                        _progBarDialog);
        _stopTransThread.start();
        // The worker starts before its monitor, as in startTrans, and the method returns
        // immediately.
        _monitorThread.start();
    }

    /**
     * 删除任务。此任务是异步进行的。
     */
    public void delTrans() {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // 任务信息；
        TransShortInfo _transShortInfo = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        // Deleting runs the same lookups and single-task check as start and stop. It then adds a
        // YES/NO confirmation that shows the task's name, ID and check code before any thread or
        // progress dialog is created.
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }
        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }
        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 获取用户选择的任务信息；
        _transShortInfo = this.getSelectedTransShortInfo();
        if (_transShortInfo == null) {
            return;
        }

        // 弹出是否删除的提示；
        int _iRetValue =
                JOptionPane.showConfirmDialog(SystemUtils.getClient(),
                        "是否确定删除任务：\n名称=" + _transShortInfo.getName() + "\nID="
                                + _transShortInfo.getID() + "\nCheckCode="
                                + _transShortInfo.getCheckCode(), "删除任务",
                        JOptionPane.YES_NO_OPTION);
        // Only YES continues. NO, and closing the dialog (JOptionPane.CLOSED_OPTION), both return,
        // so nothing is deleted and the main window stays enabled.
        if (_iRetValue != JOptionPane.YES_OPTION) {
            return;
        }

        // 显示进度条面板
        ConnectionStatus _conStatus =
                new ConnectionStatus(SystemUtils.getSystemParam()
                        .getConServerOutTime());
        // The dialog is created after the confirmation, so a declined delete never shows a
        // progress bar.
        JDialog _progBarDialog =
                ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在删除任务",
                        false, "正在删除任务...", true, _conStatus);
        // The main window is disabled from here on, and this method does not enable it again.
        SystemUtils.getClient().setEnabled(false);

        // 删除任务并异步监控线程执行情况；
        // 删除任务；
        DelTransThread _delTransThread =
                new DelTransThread(_serverConInfo, _transShortInfo, _conStatus);
        // 创建监控线程；
        DelTransMonitorThread _monitorThread =
                new DelTransMonitorThread(_conStatus, _delTransThread,
                        _progBarDialog);
        // 启动线程；
        _delTransThread.start();
        // The delete thread starts before its monitor, both sharing _conStatus, and the method
        // returns without waiting for either.
        _monitorThread.start();
    }

    /**
     * 上传任务。弹出一个文件选择对话框，供用户选择所有需要上传的任务文件，选定后批量上传。
     */
    public void upLoadTrans() {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        // Uploading needs a logged-in server but no task selection. The task files come from a
        // file chooser, and the work runs through the batch dialog.
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }
        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }
        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 当前目录，暂未记录用户上次选择的目录；
        String _sCurrentDir = null;
        // 弹出一个进行批量上传的文件选择对话框；
        String[] _filterExtensions = { "txt" };
        // The extension filter holds only txt, the mode is FILES_ONLY and the starting directory
        // is null. The returned array is used as the full list of upload paths.
        String[] _filePathList =
                FileChooserUtils.openFileChooser(SystemUtils.getClient(),
                        "选择上传的任务文件", "*.txt", _filterExtensions, _sCurrentDir,
                        JFileChooser.FILES_ONLY, true);
        // A null or empty result ends the action before any model or dialog is created.
        if (_filePathList == null || _filePathList.length == 0) {
            return;
        }

        // 设置任务面板模型数据；
        BatchWorkUpLoadTransDialogPanelModel _batchWorkUpLoadTransDialogPanelModel =
                new BatchWorkUpLoadTransDialogPanelModel();
        // The model receives the chosen paths unchanged, with one entry per chosen file.
        _batchWorkUpLoadTransDialogPanelModel.setFilePathList(_filePathList);
        _batchWorkUpLoadTransDialogPanelModel.setAutoParsePassword(true);

        // 弹出批量工作对话框，执行批量处理；
        BatchWorkDialogPanel _batchWorkDialogPanel =
                BatchWorkDialogPanel.showDialog(SystemUtils.getClient(),
                        "上传任务", true, _batchWorkUpLoadTransDialogPanelModel);

        // 合计用于操作的总任务数；
        int _iAllNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getAllNum();
        // 合计成功的任务数；
        int _iSuccessNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getSuccessNum();
        // 合计失败的任务数；
        int _iFailedNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getFailedNum();
        // 错误信息列表；
        ArrayList<String> _errorMsgArrayList =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getErrorMsgArrayList();
        // The counters and the error list are read from the model's batch work thread after
        // showDialog returns. With allNum 5, successNum 3 and failedNum 2, the result line reads
        // "共5个任务需上传，上传成功3个，上传失败2个。". size() is called with no null check, so a null error list
        // would throw a NullPointerException here.
        int _iErrorMsgArrayListSize = _errorMsgArrayList.size();
        String _sResultMsg =
                "共" + _iAllNum + "个任务需上传，上传成功" + _iSuccessNum + "个，上传失败"
                        + _iFailedNum + "个。";
        String _sErrorMsg = "错误信息：";
        // Each error message is preceded by two CRLF pairs, so messages "a" and "b" give
        // "错误信息：\r\n\r\na\r\n\r\nb". An empty list gives "错误信息：无。".
        if (_iErrorMsgArrayListSize > 0) {
            for (int i = 0; i < _iErrorMsgArrayListSize; i++) {
                _sErrorMsg += "\r\n\r\n";
                _sErrorMsg += _errorMsgArrayList.get(i);
            }
        } else {
            _sErrorMsg += "无。";
        }
        // The summary dialog shows the count line and the error text as two separate arguments.
        MessageDialogPanel.showDialog(SystemUtils.getClient(), "上传任务结果", true,
                _sResultMsg, _sErrorMsg);
        return;
    }

    /**
     * 下载任务。
     */
    public void downLoadTrans() {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // 任务信息；
        TransShortInfo _transShortInfo = null;
        // Downloading one task needs the full CTransInfo, because the download model takes
        // CTransInfo objects rather than short table entries.
        CTransInfo _ctransInfo = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }
        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }
        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 获取用户选择的任务信息；
        _transShortInfo = this.getSelectedTransShortInfo();
        if (_transShortInfo == null) {
            return;
        }
        // 获取选中的任务的详细任务信息；
        _ctransInfo = this.getSelectedCTransInfo(_staServerInfo,
                _transShortInfo);
        // A null means the details could not be fetched, and getSelectedCTransInfo has shown any
        // message. The folder chooser is opened only after a successful fetch.
        if (_ctransInfo == null) {
            return;
        }

        // 当前目录，暂未记录用户上次选择的目录；
        String _sCurrentDir = null;
        // 选择下载任务到哪个目录；
        String[] _pathList =
                FileChooserUtils.openFileChooser(SystemUtils.getClient(),
                        "选择上传的任务文件", null, null, _sCurrentDir,
                        JFileChooser.DIRECTORIES_ONLY, false);
        // This chooser is set to DIRECTORIES_ONLY with no filter. A null or empty result ends the
        // action; otherwise only the first returned path is used as the destination.
        if (_pathList == null || _pathList.length == 0) {
            return;
        }

        // 获取下载任务的相关信息；
        CTransInfo[] _ctransInfoList = new CTransInfo[1];
        // The single task is wrapped in a one-element array, so the batch download model and
        // dialog also used by downLoadTransBatch handle it.
        _ctransInfoList[0] = _ctransInfo;
        String _sDesFolderDir = _pathList[0];

        // 设置任务面板模型数据；
        BatchWorkDownLoadTransDialogPanelModel _batchWorkDownLoadTransDialogPanelModel =
                new BatchWorkDownLoadTransDialogPanelModel();
        _batchWorkDownLoadTransDialogPanelModel
                .setCtransInfoList(_ctransInfoList);
        _batchWorkDownLoadTransDialogPanelModel.setDesDir(_sDesFolderDir);

        // 弹出批量工作对话框，执行批量处理；
        BatchWorkDialogPanel _batchWorkDialogPanel =
                BatchWorkDialogPanel.showDialog(SystemUtils.getClient(),
                        "下载任务", true, _batchWorkDownLoadTransDialogPanelModel);

        // 合计用于操作的总任务数；
        int _iAllNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getAllNum();
        // 合计成功的任务数；
        int _iSuccessNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getSuccessNum();
        // 合计失败的任务数；
        int _iFailedNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getFailedNum();
        // 错误信息列表；
        ArrayList<String> _errorMsgArrayList =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getErrorMsgArrayList();
        // The summary uses the download wording. For example, totals of 1, 1 and 0 give
        // "共1个任务需下载，下载成功1个，下载失败0个。", and an empty error list adds "错误信息：无。".
        int _iErrorMsgArrayListSize = _errorMsgArrayList.size();
        String _sResultMsg =
                "共" + _iAllNum + "个任务需下载，下载成功" + _iSuccessNum + "个，下载失败"
                        + _iFailedNum + "个。";
        String _sErrorMsg = "错误信息：";
        // Error lines are joined with blank lines, exactly as in the upload summary.
        if (_iErrorMsgArrayListSize > 0) {
            for (int i = 0; i < _iErrorMsgArrayListSize; i++) {
                _sErrorMsg += "\r\n\r\n";
                _sErrorMsg += _errorMsgArrayList.get(i);
            }
        } else {
            _sErrorMsg += "无。";
        }
        MessageDialogPanel.showDialog(SystemUtils.getClient(), "下载任务结果", true,
                _sResultMsg, _sErrorMsg);
        return;
    }

    /**
     * 多任务批量启动任务。可同时启动多个任务。
     */
    public void startTransBatch() {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // 任务信息；
        TransShortInfo[] _transShortInfos = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        // Batch start works on the ticked checkbox rows rather than the highlighted row. It runs
        // through BatchWorkDialogPanel instead of a start/monitor thread pair, and this method
        // does not disable the main window.
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }
        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }
        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 获取用户选择的任务信息；
        _transShortInfos = this.getCBSelectedTransShortInfo();
        // Only null stops here, after getCBSelectedTransShortInfo has shown "请勾选任务。". An empty
        // array, if the table model returns one, is passed to the model unchanged.
        if (_transShortInfos == null) {
            return;
        }

        // 创建设置任务面板模型数据；
        BatchWorkStartTransDialogPanelModel _batchWorkStartTransDialogPanelModel =
                new BatchWorkStartTransDialogPanelModel();
        // The model receives only the short entries. No details are fetched, unlike the batch
        // download and batch modify flows.
        _batchWorkStartTransDialogPanelModel
                .setTransShortInfoList(_transShortInfos);

        // 弹出批量工作对话框，执行批量处理；
        BatchWorkDialogPanel _batchWorkDialogPanel =
                BatchWorkDialogPanel.showDialog(SystemUtils.getClient(),
                        "启动多个任务任务", true,
                        _batchWorkStartTransDialogPanelModel);

        // 合计用于操作的总任务数；
        int _iAllNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getAllNum();
        // 合计成功的任务数；
        int _iSuccessNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getSuccessNum();
        // 合计失败的任务数；
        int _iFailedNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getFailedNum();
        // 错误信息列表；
        ArrayList<String> _errorMsgArrayList =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getErrorMsgArrayList();
        // The summary follows the same pattern. For example, totals of 4, 4 and 0 give
        // "共4个任务需启动，启动成功4个，启动失败0个。".
        int _iErrorMsgArrayListSize = _errorMsgArrayList.size();
        String _sResultMsg =
                "共" + _iAllNum + "个任务需启动，启动成功" + _iSuccessNum + "个，启动失败"
                        + _iFailedNum + "个。";
        String _sErrorMsg = "错误信息：";
        // A non-empty error list adds each message after a blank line, and an empty one adds "无。".
        if (_iErrorMsgArrayListSize > 0) {
            for (int i = 0; i < _iErrorMsgArrayListSize; i++) {
                _sErrorMsg += "\r\n\r\n";
                _sErrorMsg += _errorMsgArrayList.get(i);
            }
        } else {
            _sErrorMsg += "无。";
        }
        MessageDialogPanel.showDialog(SystemUtils.getClient(), "启动多个任务结果",
                true, _sResultMsg, _sErrorMsg);
        return;
    }

    /**
     * 多任务批量停止任务。可同时停止多个任务。
     */
    public void stopTransBatch() {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // 任务信息；
        TransShortInfo[] _transShortInfos = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        // Batch stop has the same shape as startTransBatch, with
        // BatchWorkStopTransDialogPanelModel. Only the model class and the message texts differ.
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }
        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }
        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 获取用户选择的任务信息；
        _transShortInfos = this.getCBSelectedTransShortInfo();
        // A null from the checkbox selection ends the action after its prompt, and the batch model
        // is never created.
        if (_transShortInfos == null) {
            return;
        }

        // 创建设置任务面板模型数据；
        BatchWorkStopTransDialogPanelModel _batchWorkStopTransDialogPanelModel =
                new BatchWorkStopTransDialogPanelModel();
        _batchWorkStopTransDialogPanelModel
                .setTransShortInfoList(_transShortInfos);

        // 弹出批量工作对话框，执行批量处理；
        BatchWorkDialogPanel _batchWorkDialogPanel =
                BatchWorkDialogPanel.showDialog(SystemUtils.getClient(),
                        "停止多个任务任务", true,
                        _batchWorkStopTransDialogPanelModel);

        // 合计用于操作的总任务数；
        int _iAllNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getAllNum();
        // 合计成功的任务数；
        int _iSuccessNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getSuccessNum();
        // 合计失败的任务数；
        int _iFailedNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getFailedNum();
        // 错误信息列表；
        ArrayList<String> _errorMsgArrayList =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getErrorMsgArrayList();
        // The counts come from the stop model's batch thread after the dialog returns. For
        // example, totals of 3, 2 and 1 give "共3个任务需停止，停止成功2个，停止失败1个。".
        int _iErrorMsgArrayListSize = _errorMsgArrayList.size();
        String _sResultMsg =
                "共" + _iAllNum + "个任务需停止，停止成功" + _iSuccessNum + "个，停止失败"
                        + _iFailedNum + "个。";
        String _sErrorMsg = "错误信息：";
        if (_iErrorMsgArrayListSize > 0) {
            for (int i = 0; i < _iErrorMsgArrayListSize; i++) {
                _sErrorMsg += "\r\n\r\n";
                _sErrorMsg += _errorMsgArrayList.get(i);
            }
        } else {
            _sErrorMsg += "无。";
        }
        MessageDialogPanel.showDialog(SystemUtils.getClient(), "停止多个任务结果",
                true, _sResultMsg, _sErrorMsg);
        return;
    }

    /**
     * 多任务批量删除任务。可同时删除多个任务。
     */
    public void delTransBatch() {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // 任务信息；
        TransShortInfo[] _transShortInfos = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        // Batch delete has the same shape as batch start and stop. Unlike delTrans, this method
        // shows no YES/NO confirmation before the batch dialog opens.
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }
        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }
        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 获取用户选择的任务信息；
        _transShortInfos = this.getCBSelectedTransShortInfo();
        if (_transShortInfos == null) {
            return;
        }

        // 创建设置任务面板模型数据；
        BatchWorkDelTransDialogPanelModel _batchWorkDelTransDialogPanelModel =
                new BatchWorkDelTransDialogPanelModel();
        // The ticked short entries go to the delete model as they stand, with no detail fetch.
        _batchWorkDelTransDialogPanelModel
                .setTransShortInfoList(_transShortInfos);

        // 弹出批量工作对话框，执行批量处理；
        BatchWorkDialogPanel _batchWorkDialogPanel =
                BatchWorkDialogPanel.showDialog(SystemUtils.getClient(),
                        "删除多个任务任务", true,
                        _batchWorkDelTransDialogPanelModel);

        // 合计用于操作的总任务数；
        int _iAllNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getAllNum();
        // 合计成功的任务数；
        int _iSuccessNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getSuccessNum();
        // 合计失败的任务数；
        int _iFailedNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getFailedNum();
        // 错误信息列表；
        ArrayList<String> _errorMsgArrayList =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getErrorMsgArrayList();
        // The summary uses the delete wording. For example, totals of 2, 0 and 2 give
        // "共2个任务需删除，删除成功0个，删除失败2个。", followed by both error messages.
        int _iErrorMsgArrayListSize = _errorMsgArrayList.size();
        String _sResultMsg =
                "共" + _iAllNum + "个任务需删除，删除成功" + _iSuccessNum + "个，删除失败"
                        + _iFailedNum + "个。";
        String _sErrorMsg = "错误信息：";
        if (_iErrorMsgArrayListSize > 0) {
            for (int i = 0; i < _iErrorMsgArrayListSize; i++) {
                _sErrorMsg += "\r\n\r\n";
                _sErrorMsg += _errorMsgArrayList.get(i);
            }
        } else {
            _sErrorMsg += "无。";
        }
        MessageDialogPanel.showDialog(SystemUtils.getClient(), "删除多个任务结果",
                true, _sResultMsg, _sErrorMsg);
        return;
    }

    /**
     * 多任务批量下载任务。将多个任务批量下载到相应的目录。
     */
    public void downLoadTransBatch() {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // 任务信息；
        TransShortInfo[] _transShortInfos = null;
        // Unlike the other batch actions, batch download fetches details for every ticked task
        // before the folder chooser opens. Fetch failures are therefore reported first, and only
        // the tasks that were fetched reach the model.
        CTransInfo[] _ctransInfoList = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }
        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }
        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 获取用户选择的任务信息；
        _transShortInfos = this.getCBSelectedTransShortInfo();
        if (_transShortInfos == null) {
            return;
        }

        // 获取选中的任务的详细任务信息；
        _ctransInfoList =
                this.getCBSelectedCTransInfo(_staServerInfo, _transShortInfos);
        // getCBSelectedCTransInfo returns null when the task list manager is missing or no task
        // could be fetched. The extra length check also stops on an empty array.
        if (_ctransInfoList == null || _ctransInfoList.length == 0) {
            return;
        }

        // 当前目录，暂未记录用户上次选择的目录；
        String _sCurrentDir = null;
        // 选择下载任务到哪个目录；
        String[] _pathList =
                FileChooserUtils.openFileChooser(SystemUtils.getClient(),
                        "选择上传的任务文件", null, null, _sCurrentDir,
                        JFileChooser.DIRECTORIES_ONLY, false);
        // As in downLoadTrans, only the first returned directory is used, and a null or empty
        // result ends the action.
        if (_pathList == null || _pathList.length == 0) {
            return;
        }

        // 获取下载任务的相关信息；
        String _sDesFolderDir = _pathList[0];

        // 设置任务面板模型数据；
        BatchWorkDownLoadTransDialogPanelModel _batchWorkDownLoadTransDialogPanelModel =
                new BatchWorkDownLoadTransDialogPanelModel();
        _batchWorkDownLoadTransDialogPanelModel
                .setCtransInfoList(_ctransInfoList);
        // The model gets only the fetched tasks. For example, if 3 tasks are ticked and 1 fetch
        // fails, 2 CTransInfo objects go to the model, after the fetch dialog has reported
        // "共3个任务，获取任务信息失败1个。".
        _batchWorkDownLoadTransDialogPanelModel.setDesDir(_sDesFolderDir);

        // 弹出批量工作对话框，执行批量处理；
        BatchWorkDialogPanel _batchWorkDialogPanel =
                BatchWorkDialogPanel.showDialog(SystemUtils.getClient(),
                        "下载任务", true, _batchWorkDownLoadTransDialogPanelModel);

        // 合计用于操作的总任务数；
        int _iAllNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getAllNum();
        // 合计成功的任务数；
        int _iSuccessNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getSuccessNum();
        // 合计失败的任务数；
        int _iFailedNum =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getFailedNum();
        // 错误信息列表；
        ArrayList<String> _errorMsgArrayList =
                _batchWorkDialogPanel.getModel().getBatchWorkThread()
                        .getErrorMsgArrayList();
        // The totals are read from the batch thread, so they are based on the array handed to the
        // model, not on the number of ticked rows.
        int _iErrorMsgArrayListSize = _errorMsgArrayList.size();
        String _sResultMsg =
                "共" + _iAllNum + "个任务需下载，下载成功" + _iSuccessNum + "个，下载失败"
                        + _iFailedNum + "个。";
        String _sErrorMsg = "错误信息：";
        if (_iErrorMsgArrayListSize > 0) {
            for (int i = 0; i < _iErrorMsgArrayListSize; i++) {
                _sErrorMsg += "\r\n\r\n";
                _sErrorMsg += _errorMsgArrayList.get(i);
            }
        } else {
            _sErrorMsg += "无。";
        }
        MessageDialogPanel.showDialog(SystemUtils.getClient(), "下载任务结果", true,
                _sResultMsg, _sErrorMsg);
        return;
    }

    /**
     * 多任务批量修改
     */
    public void modifySSBatch() {

        // 任务信息显示界面对象；
        TransInfoShowingPanel _transInfoShowingPanel =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel();
        // 用户选择的STA服务器的名称；
        String _sSelectedSTAServerName = null;
        // STA服务器列表管理对象；
        STAServerListManager _sslManager = null;
        // 服务器信息；
        STAServerInfo _staServerInfo = null;
        // 服务器连接信息
        ServerConInfo _serverConInfo = null;
        // 任务信息；
        TransShortInfo[] _transShortInfos = null;
        // This holds the fetched task details. It stays separate from the clones below, which are
        // the only objects the dialog sees.
        CTransInfo[] _ctransInfoList = null;
        CTransInfo[] _ctransInfoListClone = null;

        // 验证当前是否选中了一个STA服务器实例；
        _sSelectedSTAServerName = this.getSelectedSTAServerName(
                _transInfoShowingPanel, "当前没有选择的STA服务器", true);
        if (_sSelectedSTAServerName == null) {
            return;
        }

        // 获取STA服务器列表信息管理对象；
        _sslManager = this
                .getSTAServerListManager(_transInfoShowingPanel,
                        "未获取到STA服务器列表管理对象", true);
        if (_sslManager == null) {
            return;
        }
        // 获取用户选择的STA服务器信息；
        _staServerInfo = this.getSelectedSTAServerInfo(_transInfoShowingPanel,
                "未获取到STA服务器信息", true, _sslManager,
                _sSelectedSTAServerName);
        if (_staServerInfo == null) {
            return;
        }
        // 验证当前是否已经进入了选择的STA服务器；
        _serverConInfo = this.getServerConInfo(_transInfoShowingPanel,
                "您尚未登入STA服务器，请先登入", true, true, _staServerInfo);
        if (_serverConInfo == null) {
            return;
        }

        // 获取用户选择的任务信息；
        _transShortInfos = this.getCBSelectedTransShortInfo();
        if (_transShortInfos == null) {
            return;
        }

        // 获取选中的任务的详细任务信息；
        _ctransInfoList =
                this.getCBSelectedCTransInfo(_staServerInfo, _transShortInfos);
        // Nothing is shown here beyond what getCBSelectedCTransInfo already reported, and the
        // method just returns.
        if (_ctransInfoList == null || _ctransInfoList.length == 0) {
            return;
        }

        // 获取数据源、存储、定时、优先级的克隆任务列表，用来专供弹出对话框修改；
        _ctransInfoListClone = this.getCTransInfoListClone(_ctransInfoList);

        // 弹出批量修改多个任务的数据源、存储信息、定时信息、优先级的框；
        ModifySSPTDialogPanelModel _modifySSPTDialogPanelModel =
                new ModifySSPTDialogPanelModel();
        // The dialog model receives the clones, so edits in the dialog act on copies rather than
        // on the objects in _ctransInfoList. How deep each copy goes depends on
        // CTransInfo.clone().
        _modifySSPTDialogPanelModel.setCtransInfoList(_ctransInfoListClone);
        ModifySSPTDialogPanel.showDialog(SystemUtils.getClient(),
                "统一修改选定任务的数据源、存储、定时、优先级信息", true,
                _modifySSPTDialogPanelModel);
        // This method reads nothing back from _modifySSPTDialogPanelModel after showDialog
        // returns.
        return;
    }

    /**
     * 获取选中的任务简要信息；未选中时弹出提示并返回null；
     * 
     * @return
     */
    private TransShortInfo getSelectedTransShortInfo() {

        // 任务信息；
        TransShortInfo _transShortInfo =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel().getTransListTablePanel()
                        .getModel().getSelectedTransShortInfo();
        // The single selected row is read from the task table's model. On null, an information
        // message is shown and null is still returned, so each caller only has to return.
        if (_transShortInfo == null) {
            JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择任务。",
                    "请选择任务", JOptionPane.INFORMATION_MESSAGE);
        }
        return _transShortInfo;
    }

    /**
     * 获取详细任务信息；若失败，弹出提示并返回null；
     * 
     * @param _staServerInfo
     * @param _transShortInfo
     * @return
     */
    private CTransInfo getSelectedCTransInfo(STAServerInfo _staServerInfo,
            TransShortInfo _transShortInfo) {

        // This stays null on both failure paths below, each of which shows a message first. A null
        // returned by getCTransInfo itself passes through without a message.
        CTransInfo _ctransInfo = null;
        // 取得当前任务信息管理对象；
        TransListManager _tlManager = _staServerInfo.getTlManager();
        // The message title reads "修改任务失败" even when the caller is the download flow, because this
        // helper serves both.
        if (_tlManager == null) {
            JOptionPane.showMessageDialog(SystemUtils.getClient(),
                    "获取STA服务器的任务信息列表管理对象失败。", "修改任务失败",
                    JOptionPane.INFORMATION_MESSAGE);
            return _ctransInfo;
        }
        // 获取选中的任务的详细任务信息；
        try {
            // The ID and check code from the short entry are passed together to identify the task
            // to the manager.
            _ctransInfo =
                    _tlManager.getCTransInfo(_transShortInfo.getID(),
                            _transShortInfo.getCheckCode());
        } catch (CKMClientException e) {
            // The exception's error message is appended to the text shown. The exception is not
            // rethrown, so the caller sees only the null return.
            JOptionPane.showMessageDialog(SystemUtils.getClient(),
                    "获取选中的任务信息失败。" + e.getErrorMessage(), "获取选中的任务信息失败",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        return _ctransInfo;
    }

    /**
     * 获取多个勾选任务的简要信息任务对象
     * 
     * @return
     */
    private TransShortInfo[] getCBSelectedTransShortInfo() {

        // The ticked rows are read from the table model as an array. A message is shown only for
        // null; an empty array is returned without a prompt.
        TransShortInfo[] _transShortInfos =
                SystemUtils.getClient().getInfoShowingPanel()
                        .getTransInfoShowingPanel().getTransListTablePanel()
                        .getModel().getCBSelectedTransShortInfo();
        if (_transShortInfos == null) {
            JOptionPane.showMessageDialog(SystemUtils.getClient(), "请勾选任务。",
                    "请勾选任务", JOptionPane.INFORMATION_MESSAGE);
        }
        return _transShortInfos;
    }

    /**
     * 获取多个勾选任务的详细信息；获取失败的任务被跳过；
     * 
     * @param _staServerInfo
     * @param _transShortInfos
     * @return
     */
    private CTransInfo[] getCBSelectedCTransInfo(STAServerInfo _staServerInfo,
            TransShortInfo[] _transShortInfos) {

        // This stays null when the manager is missing or nothing could be fetched. Callers
        // therefore check for null and, for safety, for an empty array.
        CTransInfo[] _ctransInfos = null;
        // 取得当前任务信息管理对象；
        TransListManager _tlManager = _staServerInfo.getTlManager();
        if (_tlManager == null) {
            JOptionPane.showMessageDialog(SystemUtils.getClient(),
                    "获取STA服务器的任务信息列表管理对象失败。", "修改任务失败",
                    JOptionPane.INFORMATION_MESSAGE);
            return _ctransInfos;
        }
        // 获取勾选的任务的详细任务信息；
        ArrayList<CTransInfo> _arrayList = new ArrayList<CTransInfo>();
        // The error count and the accumulated text drive the one summary dialog shown after the
        // loop.
        int _iErrorNum = 0;
        String _sErrorMsg = "";
        // A task whose details cannot be fetched is skipped, so the result can be shorter than the
        // input. Its id, check code and error are recorded in _iErrorNum and _sErrorMsg and shown.
        for (int i = 0; i < _transShortInfos.length; i++) {
            try {
                CTransInfo _ctransInfo =
                        _tlManager.getCTransInfo(_transShortInfos[i].getID(),
                                _transShortInfos[i].getCheckCode());
                _arrayList.add(_ctransInfo);
            } catch (CKMClientException e) {
                _iErrorNum++;
                _sErrorMsg +=
                        "\r\n\r\n获取任务信息失败：id=" + _transShortInfos[i].getID()
                                + "，checkCode="
                                + _transShortInfos[i].getCheckCode() + "，错误号="
                                + e.getCode() + "，错误信息=" + e.getErrorMessage();
            }
        }
        // The summary dialog appears only when at least one fetch failed. For example, 3 tasks
        // with 1 failure show "共3个任务，获取任务信息失败1个。" and that task's id, check code, error code and
        // message.
        if (_iErrorNum > 0) {
            MessageDialogPanel.showDialog(SystemUtils.getClient(), "获取任务信息结果", true,
                    "共" + _transShortInfos.length + "个任务，获取任务信息失败" + _iErrorNum + "个。",
                    "错误信息：" + _sErrorMsg);
        }
        int _iSize = _arrayList.size();
        // Fetched tasks keep their input order. A size of 0 leaves the result null rather than an
        // empty array.
        if (_iSize > 0) {
            _ctransInfos = new CTransInfo[_iSize];
            // Because the array passed to toArray already has exactly _iSize slots, the list is
            // copied into it and that same array is returned.
            _ctransInfos = _arrayList.toArray(_ctransInfos);
        }
        return _ctransInfos;
    }

    /**
     * 弹出模式选择对话框，获取任务的创建/修改模式：向导模式、编辑模式、向导顺序模式或舆情数据中心任务模式；
     * 
     * @param _bGWSingleRBEnabled
     *        向导模式（单个任务）选项是否可用；
     * @param _bGWSequRBEnabled
     *        向导顺序模式选项是否可用；
     * @param _bOMRBEnabled
     *        舆情数据中心任务模式选项是否可用；
     * @return 0：向导模式（单个任务）、1：顺序模式； 2：编辑模式；3：舆情数据中心任务模式；
     */
    private int getCMTransModel(boolean _bGWSingleRBEnabled,
            boolean _bGWSequRBEnabled, boolean _bOMRBEnabled) {

        // The three booleans are passed to ChooseCTWDialogPanel in order, and its int result is
        // returned unchanged. addTrans ignores values outside 0 to 3, and modifyTrans treats -1 as
        // a cancel.
        return ChooseCTWDialogPanel.showDialog(SystemUtils.getClient(),
                "向导模式 / 编辑模式选择", true, _bGWSingleRBEnabled,
                _bGWSequRBEnabled, _bOMRBEnabled);
    }

    /**
     * 将CTransInfo[]进行克隆。
     * 
     * @param values
     * @return
     */
    private CTransInfo[] getCTransInfoListClone(CTransInfo[] values) {

        CTransInfo[] _ctransInfoList = null;
        // Null or empty input returns null, not an empty array.
        if (values == null || values.length <= 0) {
            return _ctransInfoList;
        }
        _ctransInfoList = new CTransInfo[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each element is copied with CTransInfo.clone() into the same index, so a null
            // element throws a NullPointerException here.
            _ctransInfoList[i] = values[i].clone();
        }
        return _ctransInfoList;
    }

}
