/*
 * Base for the models behind LoginServerDialogPanel: showDialog stores the panel here, the two
 * fill-in hooks return null by default so setValue leaves the fields empty, and each subclass
 * decides what doLogin does with the confirmed connection info.
 */
package com.calbedor.ckm.client.ui.dialog;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;

/**
 * 登入/添加/修改服务器对话框模型的公共父类
 */
public abstract class LoginServerDialogPanelModel {

	protected LoginServerDialogPanel loginServerDialogPanel = null;

	public LoginServerDialogPanel getLoginServerDialogPanel() {
		return loginServerDialogPanel;
	}

	public void setLoginServerDialogPanel(LoginServerDialogPanel _loginServerDialogPanel) {
		this.loginServerDialogPanel = _loginServerDialogPanel;
	}

	/** 历史连接信息，用于主机/端口/用户下拉框；没有时返回 null */
	public ServerHConInfo getServerHConInfo() {
		return null;
	}

	/** 打开对话框时显示的连接信息（修改时）；没有时返回 null */
	public ServerConInfo getOldConInfo() {
		return null;
	}

	/**
	 * 用户按“确定”后调用：用输入的连接信息开始工作（ConnectionStatus + ProgBarDialogPanel.showDialog(
	 * getLoginServerDialogPanel(), ...) + 处理线程 + 监视线程）。登入对话框由监视线程隐藏（进度条对话框的 owner）。
	 */
	public abstract void doLogin(ServerConInfo _serverConInfo);
}
