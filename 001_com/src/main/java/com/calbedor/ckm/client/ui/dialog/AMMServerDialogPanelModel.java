/*
 * Drives adding or editing a monitored server in two stages. doLogin checks the host:port name
 * against the monitor list, then shows a progress dialog, disables the root window and starts the
 * subclass's connection thread with a shared ConnectionStatus. Later, from the watching thread,
 * addServerInfo or modifyServerInfo queues the list update on the event thread. Each success path
 * saves the list, refreshes the monitor panel and hides the login window. When editing, modify and
 * oldConInfo must be set before doLogin.
 */
package com.calbedor.ckm.client.ui.dialog;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 添加/修改监控的服务器对话框模型基类（CKM服务器、STA服务器共用）。先连接服务器，连接结束后由监视线程回调
 * addServerInfo/modifyServerInfo：保存到监控的服务器列表及其配置文件，刷新监控面板并关闭登入对话框。
 * 监控的服务器以“地址:端口”为名称。
 */
public abstract class AMMServerDialogPanelModel extends LoginServerDialogPanelModel {

	/** 修改前的连接信息 */
	private ServerConInfo oldConInfo = null;

	/** 是否为修改 */
	private boolean modify = false;

	/** 本次连接的状态，用于判断服务器是否运行 */
	private ConnectionStatus conStatus = null;

	/** 服务器类型名称，用于提示信息（如“CKM”、“STA”） */
	protected abstract String getServerTypeName();

	/** 在监控列表中查找服务器，不存在时抛出异常 */
	protected abstract void findServerInfo(String _sName) throws CKMClientException;

	/** 启动连接线程及其监视线程 */
	protected abstract void startConThread(ServerConInfo _serverConInfo, ConnectionStatus _conStatus,
			JDialog _progBarDialog);

	/** 按连接信息添加服务器到监控列表 */
	protected abstract void addServer(ServerConInfo _serverConInfo) throws CKMClientException;

	/** 按连接信息修改监控列表中的服务器 */
	protected abstract void modifyServer(ServerConInfo _serverConInfo) throws CKMClientException;

	/** 从监控列表删除服务器 */
	protected abstract void delServer(String _sName) throws CKMClientException;

	/** 刷新监控列表的排序 */
	protected abstract void refServerListSort();

	/** 保存监控列表到配置文件（无配置文件时不做处理） */
	protected abstract void saveServerList() throws CKMClientException;

	/** 刷新监控面板的分组与当前页 */
	protected abstract void refMonitorPanel();

	/**
	 * Null unless setOldConInfo was called; the edit paths compare against its host:port name.
	 */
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
				// Here, finding the name is the failure case: a normal return means a duplicate,
				// and only the exception lets the connection go ahead.
				findServerInfo(_sName);
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(getLoginServerDialogPanel()),
						"服务器已在监控列表中：" + _sName + "。", "服务器已存在", JOptionPane.INFORMATION_MESSAGE);
				return;
			} catch (CKMClientException e) {
				// 不存在，可以添加
			}
		}
		// A fresh status is made for each attempt, using the configured timeout. The same object
		// goes to the progress dialog and the connection thread, and getConState reads it
		// afterwards.
		conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(getLoginServerDialogPanel(),
				"正在连接" + getServerTypeName() + "服务器", false, "正在连接" + getServerTypeName() + "服务器...", true,
				conStatus);
		// Disabling the root window keeps the user from submitting again while the connection
		// runs.
		GetRootWindow.getRootWindow(getLoginServerDialogPanel()).setEnabled(false);
		startConThread(_serverConInfo, conStatus, _progBarDialog);
	}

	/**
	 * 添加服务器到监控列表（监视线程调用）
	 */
	public void addServerInfo(final ServerConInfo _serverConInfo) {
		// Called from the watching thread, so the list change and any message dialog always run
		// later on the event thread. On failure the message is shown and nothing is saved, leaving
		// the login window open.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					addServer(_serverConInfo);
				} catch (CKMClientException e) {
					showMessage("添加服务器失败，" + e.getErrorMessage(), "添加服务器失败");
					return;
				}
				saveAndShow();
			}
		});
	}

	/**
	 * 修改监控列表中的服务器（监视线程调用）
	 */
	public void modifyServerInfo(final ServerConInfo _serverConInfo) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				String _sOldName = getServerName(oldConInfo);
				try {
					if (getServerName(_serverConInfo).equals(_sOldName)) {
						modifyServer(_serverConInfo);
					} else {
						// 地址或端口改变时名称随之改变：先添加新的，再删除原来的
						addServer(_serverConInfo);
						// Because the add runs first, a failed add leaves the original entry
						// untouched. A failed delete is only logged, so both entries may then
						// remain.
						try {
							delServer(_sOldName);
						} catch (CKMClientException e) {
							LoggerSLF4j.LoggerSLF4j.error("\n修改服务器，删除原服务器失败，" + e.getErrorMessage());
						}
					}
				} catch (CKMClientException e) {
					showMessage("修改服务器失败，" + e.getErrorMessage(), "修改服务器失败");
					return;
				}
				refServerListSort();
				saveAndShow();
			}
		});
	}

	/**
	 * 本次连接的服务器状态：连接成功为1，否则为0
	 */
	protected int getConState() {
		// Before any doLogin call conStatus is null, so the state is 0; any status other than
		// Success also gives 0.
		return (conStatus != null && conStatus.getStatus() == ConnectionStatus.Success) ? 1 : 0;
	}

	/**
	 * 按连接信息生成主机连接信息
	 */
	protected static ServerHConInfo createHConInfo(ServerConInfo _serverConInfo) {
		// The host entry gets just this connection's one port and one user/password pair, keeping
		// its save-password flag.
		ServerHConInfo _hConInfo = new ServerHConInfo();
		_hConInfo.setHost(_serverConInfo.getHost());
		_hConInfo.addPort(_serverConInfo.getPort());
		_hConInfo.addUP(_serverConInfo.getUser(), _serverConInfo.getPassword(), _serverConInfo.isSavePassword());
		return _hConInfo;
	}

	/**
	 * 保存监控列表到配置文件，刷新监控面板，关闭登入对话框
	 */
	private void saveAndShow() {
		try {
			saveServerList();
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n保存监听的" + getServerTypeName() + "服务器列表失败，" + e.getErrorMessage());
		}
		refMonitorPanel();
		Window _window = GetRootWindow.getRootWindow(getLoginServerDialogPanel());
		// Save errors are logged but do not stop the refresh or the closing. The window is hidden
		// only when the login panel sits in its own window, never when its root is the main client
		// window.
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
	protected static String getServerName(ServerConInfo _serverConInfo) {
		// Null gives "", which can never equal a real name because every real name contains a
		// colon.
		if (_serverConInfo == null) {
			return "";
		}
		return _serverConInfo.getHost() + ":" + _serverConInfo.getPort();
	}
}
