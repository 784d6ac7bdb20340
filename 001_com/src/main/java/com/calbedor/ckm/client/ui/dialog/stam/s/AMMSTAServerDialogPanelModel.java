/*
 * Supplies the STA-specific hooks for the shared add/modify monitored-server dialog model. The
 * hooks look up, add, modify and delete entries in the monitored STA server list held by
 * SystemUtils, re-sort that list, save it through MSTAServerInfoListConfigManager, and refresh the
 * monitor panel. The connection hook starts a connect thread and a monitor thread, and the monitor
 * thread is given this model so it can call back when the connection ends.
 */
package com.calbedor.ckm.client.ui.dialog.stam.s;

import com.calbedor.ckm.client.config.stam.MSTAServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.system.stam.STAServerMonitorPanelInfoManager;
import com.calbedor.ckm.client.system.stam.thread.ConMSTAServerMonitorThread;
import com.calbedor.ckm.client.system.stam.thread.ConMSTAServerThread;
import com.calbedor.ckm.client.ui.dialog.AMMServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;

import javax.swing.JDialog;

/**
 * 添加/修改监控的STA服务器对话框模型。先连接服务器（ConMSTAServerThread），连接结束后由监视线程回调
 * addServerInfo/modifyServerInfo：保存到监控的STA服务器列表及其配置文件，刷新监控面板并关闭登入对话框。
 * 监控的服务器以“地址:端口”为名称。
 */
public class AMMSTAServerDialogPanelModel extends AMMServerDialogPanelModel {

	public AMMSTAServerDialogPanelModel() {
	}

	protected String getServerTypeName() {
		// The type name identifies this model as the STA variant to the shared base logic.
		return "STA";
	}

	protected void findServerInfo(String _sName) throws CKMClientException {
		// The lookup result is discarded, so only the call's side effects or any exception it
		// throws matter to the caller.
		SystemUtils.getMSTAServerListManager().getSTAServerInfo(_sName);
	}

	protected void startConThread(ServerConInfo _serverConInfo, ConnectionStatus _conStatus, JDialog _progBarDialog) {
		// The connect thread and the monitor thread share one ConnectionStatus, which is how the
		// monitor follows the connection.
		ConMSTAServerThread _thread = new ConMSTAServerThread(_serverConInfo, _conStatus);
		// The monitor also receives the progress dialog and this model, which lets it close the
		// dialog and call back into the hooks.
		ConMSTAServerMonitorThread _monitorThread = new ConMSTAServerMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	protected void addServer(ServerConInfo _serverConInfo) throws CKMClientException {
		// A fresh STAServerInfo is built from the connection info each time rather than editing an
		// existing entry.
		SystemUtils.getMSTAServerListManager().addSTAServerInfo(createSTAServerInfo(_serverConInfo));
	}

	protected void modifyServer(ServerConInfo _serverConInfo) throws CKMClientException {
		SystemUtils.getMSTAServerListManager().modifySTAServerInfo(createSTAServerInfo(_serverConInfo));
	}

	protected void delServer(String _sName) throws CKMClientException {
		SystemUtils.getMSTAServerListManager().delSTAServerInfo(_sName);
	}

	protected void refServerListSort() {
		SystemUtils.getMSTAServerListManager().refSTAServerInfoListSort();
	}

	protected void saveServerList() throws CKMClientException {
		// When no config manager instance is returned, saving is skipped without an error.
		MSTAServerInfoListConfigManager _configManager = MSTAServerInfoListConfigManager.getDefaultInstance_2();
		if (_configManager != null) {
			_configManager.saveSTAServerInfoList(SystemUtils.getMSTAServerListManager().getSTAServerInfoList());
		}
	}

	protected void refMonitorPanel() {
		STAServerMonitorPanelInfoManager _panelInfoManager = SystemUtils.getStaServerMonitorPanelInfoManager();
		// The host list is refreshed before the page, so the page is redrawn from the updated
		// list.
		_panelInfoManager.refHostList();
		_panelInfoManager.refPage();
	}

	/**
	 * 按连接信息生成监控的STA服务器信息
	 */
	private STAServerInfo createSTAServerInfo(ServerConInfo _serverConInfo) {
		STAServerInfo _staServerInfo = new STAServerInfo();
		// The name comes from the inherited getServerName, which the list manager uses to find and
		// replace entries.
		_staServerInfo.setName(getServerName(_serverConInfo));
		// The state is the connection result held by the base model, taken when this object is
		// built.
		_staServerInfo.setState(getConState());
		_staServerInfo.setConInfo(_serverConInfo);
		// Besides the plain connection info, a second connection object from the inherited
		// createHConInfo is stored.
		_staServerInfo.setHConInfo(createHConInfo(_serverConInfo));
		return _staServerInfo;
	}
}
