/*
 * Supplies the CKM-specific hooks of the shared dialog model for adding and modifying monitored
 * servers. Every list operation goes to the monitored CKM server list manager obtained from
 * SystemUtils. startConThread pairs a connecting thread with a monitor thread that is handed this
 * model, so results come back through the parent's callbacks. createCKMServerInfo builds each
 * entry, and saveServerList writes the whole list out.
 */
package com.calbedor.ckm.client.ui.dialog.ckmm;

import com.calbedor.ckm.client.config.ckmm.MCKMServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.system.ckmm.CKMMonitorPanelInfoManager;
import com.calbedor.ckm.client.system.ckmm.thread.ConMCKMServerMonitorThread;
import com.calbedor.ckm.client.system.ckmm.thread.ConMCKMServerThread;
import com.calbedor.ckm.client.ui.dialog.AMMServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;

import javax.swing.JDialog;

/**
 * 添加/修改监控的CKM服务器对话框模型。先连接服务器（ConMCKMServerThread），连接结束后由监视线程回调
 * addServerInfo/modifyServerInfo：保存到监控的CKM服务器列表及其配置文件，刷新监控面板并关闭登入对话框。
 * 监控的服务器以“地址:端口”为名称。
 */
public class AMMCKMServerDialogPanelModel extends AMMServerDialogPanelModel {

	public AMMCKMServerDialogPanelModel() {
	}

	/**
	 * Fixed type label for this kind of server.
	 */
	protected String getServerTypeName() {
		return "CKM";
	}

	/**
	 * The looked-up info is discarded; the call matters only for any CKMClientException the list
	 * manager throws, which propagates to the caller.
	 */
	protected void findServerInfo(String _sName) throws CKMClientException {
		SystemUtils.getMCKMServerListManager().getCKMServerInfo(_sName);
	}

	/**
	 * Both threads share _conStatus, which carries the timeout. The worker starts before the
	 * monitor that watches it, and the monitor gets this model so it can call back when the
	 * connection attempt ends.
	 */
	protected void startConThread(ServerConInfo _serverConInfo, ConnectionStatus _conStatus, JDialog _progBarDialog) {
		ConMCKMServerThread _thread = new ConMCKMServerThread(_serverConInfo, _conStatus);
		ConMCKMServerMonitorThread _monitorThread = new ConMCKMServerMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	protected void addServer(ServerConInfo _serverConInfo) throws CKMClientException {
		SystemUtils.getMCKMServerListManager().addCKMServerInfo(createCKMServerInfo(_serverConInfo));
	}

	protected void modifyServer(ServerConInfo _serverConInfo) throws CKMClientException {
		SystemUtils.getMCKMServerListManager().modifyCKMServerInfo(createCKMServerInfo(_serverConInfo));
	}

	protected void delServer(String _sName) throws CKMClientException {
		SystemUtils.getMCKMServerListManager().delCKMServerInfo(_sName);
	}

	protected void refServerListSort() {
		SystemUtils.getMCKMServerListManager().refCKMServerInfoListSort();
	}

	protected void saveServerList() throws CKMClientException {
		// With no default config manager the change stays in memory only. Otherwise the full
		// current list is written, not just the changed entry.
		MCKMServerInfoListConfigManager _configManager = MCKMServerInfoListConfigManager.getDefaultInstance_2();
		if (_configManager != null) {
			_configManager.saveCKMServerInfoList(SystemUtils.getMCKMServerListManager().getCKMServerInfoList());
		}
	}

	protected void refMonitorPanel() {
		CKMMonitorPanelInfoManager _panelInfoManager = SystemUtils.getCkmMonitorPanelInfoManager();
		_panelInfoManager.refHostList();
		_panelInfoManager.refPage();
	}

	/**
	 * 按连接信息生成监控的CKM服务器信息
	 */
	private CKMServerInfo createCKMServerInfo(ServerConInfo _serverConInfo) {
		// Name, state and history info come from parent-class helpers, so add and modify store
		// entries built the same way. The connection info is stored as given.
		CKMServerInfo _ckmServerInfo = new CKMServerInfo();
		_ckmServerInfo.setName(getServerName(_serverConInfo));
		_ckmServerInfo.setState(getConState());
		_ckmServerInfo.setConInfo(_serverConInfo);
		_ckmServerInfo.setHConInfo(createHConInfo(_serverConInfo));
		return _ckmServerInfo;
	}
}
