package com.calbedor.ckm.client.ui.dialog.stam.s;

import com.calbedor.ckm.client.config.stam.MSTAServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.stam.mg.MSTAServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.stam.STAServerMonitorPanelInfoManager;
import com.calbedor.ckm.client.system.stam.thread.ConMSTAServerMonitorThread;
import com.calbedor.ckm.client.system.stam.thread.ConMSTAServerThread;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 添加/修改监控的STA服务器对话框模型。先连接服务器（ConMSTAServerThread），连接结束后由监视线程回调
 * addServerInfo/modifyServerInfo：保存到监控的STA服务器列表及其配置文件，刷新监控面板并关闭登入对话框。
 * 监控的服务器以“地址:端口”为名称。
 */
public class AMMSTAServerDialogPanelModel extends LoginServerDialogPanelModel {

	/** 修改前的连接信息 */
	private ServerConInfo oldConInfo = null;

	/** 是否为修改 */
	private boolean modify = false;

	/** 本次连接的状态，用于判断服务器是否运行 */
	private ConnectionStatus conStatus = null;

	public AMMSTAServerDialogPanelModel() {
	}

	@Override
	public ServerConInfo getOldConInfo() {
		return oldConInfo;
	}

	public void setOldConInfo(ServerConInfo value) {
		this.oldConInfo = value;
	}

	public boolean isModify() {
		return modify;
	}

	public void setModify(boolean value) {
		this.modify = value;
	}

	/**
	 * 连接服务器
	 */
	@Override
	public void doLogin(ServerConInfo _serverConInfo) {
		String _sName = getServerName(_serverConInfo);
		// 添加或改名时，新名称不能已在监控列表中
		if (!modify || !_sName.equals(getServerName(oldConInfo))) {
			try {
				SystemUtils.getMSTAServerListManager().getSTAServerInfo(_sName);
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(getLoginServerDialogPanel()),
						"服务器已在监控列表中：" + _sName + "。", "服务器已存在", JOptionPane.INFORMATION_MESSAGE);
				return;
			} catch (CKMClientException e) {
				// 不存在，可以添加
			}
		}
		conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(getLoginServerDialogPanel(), "正在连接STA服务器", false,
				"正在连接STA服务器...", true, conStatus);
		GetRootWindow.getRootWindow(getLoginServerDialogPanel()).setEnabled(false);
		ConMSTAServerThread _thread = new ConMSTAServerThread(_serverConInfo, conStatus);
		ConMSTAServerMonitorThread _monitorThread = new ConMSTAServerMonitorThread(conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 添加服务器到监控列表（监视线程调用）
	 */
	public void addServerInfo(final ServerConInfo _serverConInfo) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MSTAServerListManager _manager = SystemUtils.getMSTAServerListManager();
				try {
					_manager.addSTAServerInfo(createSTAServerInfo(_serverConInfo));
				} catch (CKMClientException e) {
					showMessage("添加服务器失败，" + e.getErrorMessage(), "添加服务器失败");
					return;
				}
				saveAndShow(_manager);
			}
		});
	}

	/**
	 * 修改监控列表中的服务器（监视线程调用）
	 */
	public void modifyServerInfo(final ServerConInfo _serverConInfo) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				MSTAServerListManager _manager = SystemUtils.getMSTAServerListManager();
				STAServerInfo _staServerInfo = createSTAServerInfo(_serverConInfo);
				String _sOldName = getServerName(oldConInfo);
				try {
					if (_staServerInfo.getName().equals(_sOldName)) {
						_manager.modifySTAServerInfo(_staServerInfo);
					} else {
						// 地址或端口改变时名称随之改变：先添加新的，再删除原来的
						_manager.addSTAServerInfo(_staServerInfo);
						try {
							_manager.delSTAServerInfo(_sOldName);
						} catch (CKMClientException e) {
							LoggerSLF4j.LoggerSLF4j.error("\n修改服务器，删除原服务器失败，" + e.getErrorMessage());
						}
					}
				} catch (CKMClientException e) {
					showMessage("修改服务器失败，" + e.getErrorMessage(), "修改服务器失败");
					return;
				}
				_manager.refSTAServerInfoListSort();
				saveAndShow(_manager);
			}
		});
	}

	/**
	 * 按连接信息生成监控的STA服务器信息
	 */
	private STAServerInfo createSTAServerInfo(ServerConInfo _serverConInfo) {
		STAServerInfo _staServerInfo = new STAServerInfo();
		_staServerInfo.setName(getServerName(_serverConInfo));
		_staServerInfo.setState((conStatus != null && conStatus.getStatus() == ConnectionStatus.Success) ? 1 : 0);
		_staServerInfo.setConInfo(_serverConInfo);
		ServerHConInfo _hConInfo = new ServerHConInfo();
		_hConInfo.setHost(_serverConInfo.getHost());
		_hConInfo.addPort(_serverConInfo.getPort());
		_hConInfo.addUP(_serverConInfo.getUser(), _serverConInfo.getPassword(), _serverConInfo.isSavePassword());
		_staServerInfo.setHConInfo(_hConInfo);
		return _staServerInfo;
	}

	/**
	 * 保存监控列表到配置文件，刷新监控面板，关闭登入对话框
	 */
	private void saveAndShow(MSTAServerListManager _manager) {
		MSTAServerInfoListConfigManager _configManager = MSTAServerInfoListConfigManager.getDefaultInstance_2();
		if (_configManager != null) {
			try {
				_configManager.saveSTAServerInfoList(_manager.getSTAServerInfoList());
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n保存监听的STA服务器列表失败，" + e.getErrorMessage());
			}
		}
		STAServerMonitorPanelInfoManager _panelInfoManager = SystemUtils.getStaServerMonitorPanelInfoManager();
		_panelInfoManager.refHostList();
		_panelInfoManager.refPage();
		Window _window = GetRootWindow.getRootWindow(getLoginServerDialogPanel());
		if (_window != null && _window != SystemUtils.getClient()) {
			_window.setVisible(false);
		}
	}

	private void showMessage(String _sMsg, String _sTitle) {
		JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(getLoginServerDialogPanel()), _sMsg, _sTitle,
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * 监控的服务器名称：地址:端口
	 */
	private static String getServerName(ServerConInfo _serverConInfo) {
		if (_serverConInfo == null) {
			return "";
		}
		return _serverConInfo.getHost() + ":" + _serverConInfo.getPort();
	}
}
