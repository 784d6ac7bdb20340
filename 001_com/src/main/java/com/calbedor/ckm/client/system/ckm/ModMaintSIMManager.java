/*
 * Runs three actions on the similarity template panel: creating a template, maintaining one by
 * adding or removing records, and deleting one. Each action first walks the same chain of
 * inherited lookups: selected server name, server list manager, server info and login connection
 * parameters. It returns at the first null, and each helper is given the message text for that
 * failure. Create and delete then show a progress dialog, disable the main client window, and
 * start a worker thread plus a monitor thread that share one ConnectionStatus. Maintenance only
 * opens a dialog picked by a type code and starts no threads itself.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CSimModelInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CSimModelListManager;
import com.calbedor.ckm.client.system.ckm.thread.MMSIMDelMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.MMSIMDelThread;
import com.calbedor.ckm.client.system.ckm.thread.MMSIMNewMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.MMSIMNewThread;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim.ModMaintSIMInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim.ModMaintSIMInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.mm.sim.ModMaintSSIMARFromTEXTDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.mm.sim.ModMaintSSIMARFromTRSDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.mm.sim.ModMaintSSIMDRDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.mm.sim.ModMaintSSIMTypeChooseDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.mm.sim.SSIMModCreateGetNameDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Keeps no fields of its own; every server-side value comes from the CKMDefaultManager helpers, so
 * each call re-reads the current panel selection and login state.
 */
public class ModMaintSIMManager extends CKMDefaultManager {
    
    public ModMaintSIMManager() {
        super();
    }
    
    /**
     * Runs the lookup chain before asking for a name, so the user is only prompted once a server
     * is selected and logged in. The template list manager comes last because it is looked up from
     * the server info.
     */
    public void sNew() {
        ModMaintSIMInfoShowingPanel _mmSIMInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmSIMInfoShowingPanel();
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        ServerConInfo _serverConInfo = null;
        CSimModelListManager _cSimModelListManager = null;
        // 取得当前选中的CKM服务器名称
        _sSelectedCKMServerName = super.getSelectedCKMServerName(_mmSIMInfoShowingPanel, "当前没有选中CKM服务器", true);
        if (_sSelectedCKMServerName == null) {
            return;
        }
        // 取得CKM服务器列表管理对象
        _cslManager = super.getCKMServerListManager(_mmSIMInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
        if (_cslManager == null) {
            return;
        }
        // 取得CKM服务器信息
        _ckmServerInfo = super.getCKMServerInfo(_mmSIMInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if (_ckmServerInfo == null) {
            return;
        }
        // 取得当前连接参数
        _serverConInfo = super.getServerConInfo(_mmSIMInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
        if (_serverConInfo == null) {
            return;
        }
        // 取得相似性检索模板信息管理对象
        _cSimModelListManager = super.getCSIMModelInfoManager(_mmSIMInfoShowingPanel, "未获取到相似性检索模板信息管理对象。", true, _ckmServerInfo);
        if (_cSimModelListManager == null) {
            return;
        }
        // The existing names go to the name dialog, which returns null on cancel or close;
        // otherwise it returns the entered name, and the creation request is sent with that name.
        String[] _existNameList = _cSimModelListManager.getCSimModelNameList();
        String _sModName = SSIMModCreateGetNameDialogPanel.showDialog(_mmSIMInfoShowingPanel, "新建相似性模板--设置模板名称", true, _existNameList);
        // 如果_sModName不为空，表明新建相似性模板新建操作选择了【确定】按钮，否则，是选择了【取消】按钮，或者是关闭按钮。
        // 如果是选择了【确定】按钮，_sModName是用户输入的相似性模板名称
        if(_sModName == null) return;
        // 控制进度条
        ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
        JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在新建相似性模板", false, "正在新建相似性模板...", true, _conStatus);
        // Disabling the whole client window blocks other actions while the request runs; nothing
        // in this method turns it back on.
        SystemUtils.getClient().setEnabled(false);
        MMSIMNewThread _thread = new MMSIMNewThread(_serverConInfo, _sModName, _conStatus);
        MMSIMNewMonitorThread _monitorThread = new MMSIMNewMonitorThread(_conStatus, _thread, _progBarDialog);
        // The worker starts before the monitor, which is given the worker thread and the progress
        // dialog; the method returns at once without waiting for either.
        _thread.start();
        _monitorThread.start();
    }
    
    /**
     * Unlike sNew and sDel, this checks the selected template before the server lookup chain and
     * starts no background threads; the chosen dialog receives the connection parameters and
     * template name.
     */
    public void sMaint() {
        ModMaintSIMInfoShowingPanel _dmSIMInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmSIMInfoShowingPanel();
        ModMaintSIMInfoShowingPanelModel _dmSIMInfoShowingPanelModel = (ModMaintSIMInfoShowingPanelModel)_dmSIMInfoShowingPanel.getModel();
        // The target template comes from the panel model's current selection, and a null selection
        // means no template is selected.
        CSimModelInfo _cSimModelInfo = _dmSIMInfoShowingPanelModel.getSelectedServerModInfo();
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        ServerConInfo _serverConInfo = null;
        // 检测是否选中要维护的相似性模板信息对象
        if (_cSimModelInfo == null) {
            JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要维护的服务器相似性模板。", "请选择要维护的服务器相似性模板", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // 取得当前选中的CKM服务器名称
        _sSelectedCKMServerName = super.getSelectedCKMServerName(_dmSIMInfoShowingPanel, "当前没有选中CKM服务器", true);
        if (_sSelectedCKMServerName == null) {
            return;
        }
        // 取得CKM服务器列表管理对象
        _cslManager = super.getCKMServerListManager(_dmSIMInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
        if (_cslManager == null) {
            return;
        }
        // 取得CKM服务器信息
        _ckmServerInfo = super.getCKMServerInfo(_dmSIMInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if (_ckmServerInfo == null) {
            return;
        }
        // 取得当前连接参数
        _serverConInfo = super.getServerConInfo(_dmSIMInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
        if (_serverConInfo == null) {
            return;
        }
        // 弹出对话框，让用户选择要相似性模板维护的类型(从哪个文件里增加记录，或者删除记录)
        int _iType = ModMaintSSIMTypeChooseDialogPanel.showDialog(SystemUtils.getClient(), "相似性模板维护类型选择", true);
        // 如果_iType等于2，则表示维护类型是从TRS文件里增加记录
        if (_iType == 2) {
            ModMaintSSIMARFromTRSDialogPanel.showDialog(SystemUtils.getClient(), "相似性模板维护--从TRS文件装入记录", true, _serverConInfo, _cSimModelInfo.getName());
        } else if (_iType == 3) { // 如果_iType等于3，则表示维护类型是从文本文件里增加记录
            ModMaintSSIMARFromTEXTDialogPanel.showDialog(SystemUtils.getClient(), "相似性模板维护--从文本文件装入记录", true, _serverConInfo, _cSimModelInfo.getName());
        } else if (_iType == 4) { // 如果_iType等于4，则表示维护类型是删除记录
            ModMaintSSIMDRDialogPanel.showDialog(SystemUtils.getClient(), "相似性模板维护--删除记录", true, _serverConInfo, _cSimModelInfo.getName());
        }
    }
    
    /**
     * Follows the same path as sNew, but the target is the template selected in the panel, and no
     * confirmation is asked in this method before the delete request starts.
     */
    public void sDel() {
        ModMaintSIMInfoShowingPanel _dmSIMInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmSIMInfoShowingPanel();
        ModMaintSIMInfoShowingPanelModel _dmSIMInfoShowingPanelModel = (ModMaintSIMInfoShowingPanelModel)_dmSIMInfoShowingPanel.getModel();
        CSimModelInfo _cSimModelInfo = _dmSIMInfoShowingPanelModel.getSelectedServerModInfo();
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        ServerConInfo _serverConInfo = null;
        // 检测是否选中要删除的相似性模板信息对象
        if (_cSimModelInfo == null) {
            JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要删除的服务器相似性模板。", "请选择要删除的服务器相似性模板", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // 取得当前选中的CKM服务器名称
        _sSelectedCKMServerName = super.getSelectedCKMServerName(_dmSIMInfoShowingPanel, "当前没有选中CKM服务器", true);
        if (_sSelectedCKMServerName == null) {
            return;
        }
        // 取得CKM服务器列表管理对象
        _cslManager = super.getCKMServerListManager(_dmSIMInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
        if (_cslManager == null) {
            return;
        }
        // 取得CKM服务器信息
        _ckmServerInfo = super.getCKMServerInfo(_dmSIMInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if (_ckmServerInfo == null) {
            return;
        }
        // 取得当前连接参数
        _serverConInfo = super.getServerConInfo(_dmSIMInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
        if (_serverConInfo == null) {
            return;
        }
        // 控制进度条
        ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
        JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在删除相似性模板", false, "正在删除相似性模板...", true, _conStatus);
        SystemUtils.getClient().setEnabled(false);
        // Only the template's name is passed to the worker, not the CKMServerInfo object.
        MMSIMDelThread _thread = new MMSIMDelThread(_serverConInfo, _cSimModelInfo.getName(), _conStatus);
        MMSIMDelMonitorThread _monitorThread = new MMSIMDelMonitorThread(_conStatus, _thread, _progBarDialog);
        _thread.start();
        _monitorThread.start();
    }

}
