/*
 * Applies edits from the system settings panel to the selected server's parameters. Each of the
 * two public methods reads three integers from the panel model and runs the inherited lookup chain
 * down to the login connection parameters. It then compares those integers with the SysParas held
 * by the server info and returns silently when all three match. Otherwise it copies the current
 * SysParas, overwrites three fields on the copy, and hands both copy and original to a worker
 * thread. A monitor thread watches that worker while a progress dialog shows and the main client
 * window is disabled.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.system.ckm.thread.SSModifyParamMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.SSModifyParamThread;
import com.calbedor.ckm.client.ui.ckm.is.SystemSetInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.SystemSetInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.SysParas;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * 该类是系统设置信息属性显示面板管理类，负责处理系统设置信息属性显示面板发生的操作。<br>
 * <br> <strong>可调用</strong>
 * <ul>
 *   <li>调用了“com.calbedor.ckm.client.utils.ui.GetRootWindow”静态类</li>
 * </ul>
 */
public class SystemSetInfoManager extends CKMDefaultManager {
    
    /**
     * 创建一个新的 SystemSetInfoManager 对象。
     */
    public SystemSetInfoManager() {
        super();
    }
    
    /**
     * Indexes 0, 1 and 2 of the panel's array map to service port, max connection and log keep
     * days. The array needs at least three entries, or the comparison throws
     * ArrayIndexOutOfBoundsException.
     */
    public void modifySystemParam() {
        SystemSetInfoShowingPanel _systemSetInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getSystemSetInfoShowingPanel();
        SystemSetInfoShowingPanelModel _systemSetInfoShowingPanelModel = _systemSetInfoShowingPanel.getModel();
        int[] _systemParamList = _systemSetInfoShowingPanelModel.getSystemParamList();
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        ServerConInfo _serverConInfo = null;
        SysParas _modifiedSysParas = null;
        SysParas _oldSysParas = null;
        // 检测_systemParamList是否合法
        if(_systemParamList == null) return ;
        // 取得当前选中的CKM服务器名称
        _sSelectedCKMServerName = super.getSelectedCKMServerName(_systemSetInfoShowingPanel, "当前没有选中CKM服务器", true);
        if (_sSelectedCKMServerName == null) {
            return;
        }
        // 取得CKM服务器列表管理对象
        _cslManager = super.getCKMServerListManager(_systemSetInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
        if (_cslManager == null) {
            return;
        }
        // 取得CKM服务器信息
        _ckmServerInfo = super.getCKMServerInfo(_systemSetInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if (_ckmServerInfo == null) {
            return;
        }
        // 取得当前连接参数
        _serverConInfo = super.getServerConInfo(_systemSetInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
        if (_serverConInfo == null) {
            return;
        }
        // The baseline is the SysParas already held by the server info object, not a value fetched
        // here, so the change check is only against what the client last stored.
        _oldSysParas = _ckmServerInfo.getSystemSetInfo();
        if (_oldSysParas == null) {
            JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_systemSetInfoShowingPanel), "修改系统参数失败，系统参数信息对象为空。"
                , "修改系统参数失败", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // 检测参数是否修改过
        if (_oldSysParas.getServicePort() == _systemParamList[0]
            && _oldSysParas.getMaxConnection() == _systemParamList[1]
            && _oldSysParas.getLogKeepDays() == _systemParamList[2]) {
                return;
        }
        // Working on a copy leaves the original untouched, so the worker can receive both old and
        // new values; every field outside the three set below keeps its current value.
        _modifiedSysParas = cloneSysParas(_oldSysParas);
        _modifiedSysParas.setServicePort(_systemParamList[0]);
        _modifiedSysParas.setMaxConnection(_systemParamList[1]);
        _modifiedSysParas.setLogKeepDays(_systemParamList[2]);
        // 控制进度条
        ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
        JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在修改系统参数", false, "正在修改系统参数...", true, _conStatus);
        SystemUtils.getClient().setEnabled(false);
        // Both modifyIndexParam and this method reuse the same worker and monitor classes; only
        // the three overwritten fields differ between the two requests.
        SSModifyParamThread _thread = new SSModifyParamThread(_serverConInfo, _modifiedSysParas, _oldSysParas, _conStatus);
        SSModifyParamMonitorThread _monitorThread = new SSModifyParamMonitorThread(_conStatus, _thread, _progBarDialog);
        _thread.start();
        _monitorThread.start();
    }
    
    /**
     * Mirrors modifySystemParam. Here indexes 0, 1 and 2 of the panel's array map to sim max
     * count, sim keep days and sim inter, and the array likewise needs at least three entries.
     */
    public void modifyIndexParam() {
        SystemSetInfoShowingPanel _systemSetInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getSystemSetInfoShowingPanel();
        SystemSetInfoShowingPanelModel _systemSetInfoShowingPanelModel = _systemSetInfoShowingPanel.getModel();
        int[] _indexParamList = _systemSetInfoShowingPanelModel.getIndexParamList();
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        ServerConInfo _serverConInfo = null;
        SysParas _modifiedSysParas = null;
        SysParas _oldSysParas = null;
        // 检测_indexParamList是否合法
        if(_indexParamList == null) return ;
        // 取得当前选中的CKM服务器名称
        _sSelectedCKMServerName = super.getSelectedCKMServerName(_systemSetInfoShowingPanel, "当前没有选中CKM服务器", true);
        if (_sSelectedCKMServerName == null) {
            return;
        }
        // 取得CKM服务器列表管理对象
        _cslManager = super.getCKMServerListManager(_systemSetInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
        if (_cslManager == null) {
            return;
        }
        // 取得CKM服务器信息
        _ckmServerInfo = super.getCKMServerInfo(_systemSetInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if (_ckmServerInfo == null) {
            return;
        }
        // 取得当前连接参数
        _serverConInfo = super.getServerConInfo(_systemSetInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
        if (_serverConInfo == null) {
            return;
        }
        _oldSysParas = _ckmServerInfo.getSystemSetInfo();
        if (_oldSysParas == null) {
            JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_systemSetInfoShowingPanel), "修改索引参数失败，系统参数信息对象为空。"
                , "修改索引参数失败", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // 检测参数是否修改过
        if (_oldSysParas.getSimMaxCount() == _indexParamList[0]
            && _oldSysParas.getSimKeepDays() == _indexParamList[1]
            && _oldSysParas.getSimInter() == _indexParamList[2]) {
                return;
        }
        _modifiedSysParas = cloneSysParas(_oldSysParas);
        _modifiedSysParas.setSimMaxCount(_indexParamList[0]);
        _modifiedSysParas.setSimKeepDays(_indexParamList[1]);
        _modifiedSysParas.setSimInter(_indexParamList[2]);
        // 控制进度条
        ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
        JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在修改索引参数", false, "正在修改索引参数...", true, _conStatus);
        SystemUtils.getClient().setEnabled(false);
        SSModifyParamThread _thread = new SSModifyParamThread(_serverConInfo, _modifiedSysParas, _oldSysParas, _conStatus);
        SSModifyParamMonitorThread _monitorThread = new SSModifyParamMonitorThread(_conStatus, _thread, _progBarDialog);
        _thread.start();
        _monitorThread.start();
    }
    
    /**
     * Builds a new SysParas by copying twelve fields one by one: three system fields, three sim
     * fields, five MySQL connection fields and the abstract length. Only these fields reach the
     * modified object, so a field added to SysParas must also be copied here to keep its value.
     */
    private SysParas cloneSysParas(SysParas value) {
        SysParas _clone = null;
        // A null argument gives null back. Both callers reject a null baseline before calling, so
        // the modified object is always non-null when they use it.
        if(value == null) return _clone;
        _clone = new SysParas();
        _clone.setServicePort(value.getServicePort());
        _clone.setMaxConnection(value.getMaxConnection());
        _clone.setLogKeepDays(value.getLogKeepDays());
        _clone.setSimMaxCount(value.getSimMaxCount());
        _clone.setSimKeepDays(value.getSimKeepDays());
        _clone.setSimInter(value.getSimInter());
        _clone.setMysqlHost(value.getMysqlHost());
        _clone.setMysqlPort(value.getMysqlPort());
        _clone.setMysqlService(value.getMysqlService());
        _clone.setMysqlUser(value.getMysqlUser());
        _clone.setMysqlPasswd(value.getMysqlPasswd());
        _clone.setAbsMaxWordsLen(value.getAbsMaxWordsLen());
        return _clone;
    }

}
