package com.calbedor.ckm.client.ui.dialog;

/**
 * 添加服务器对话框模型的公共父类
 */
public abstract class AddServerDialogPanelModel {

	/**
	 * Null until setAddServerDialogPanel is called. Subclasses read it directly when addServer
	 * runs.
	 */
	protected AddServerDialogPanel addServerDialogPanel = null;

	public AddServerDialogPanel getAddServerDialogPanel() {
		return addServerDialogPanel;
	}

	public void setAddServerDialogPanel(AddServerDialogPanel _addServerDialogPanel) {
		this.addServerDialogPanel = _addServerDialogPanel;
	}

	/**
	 * 保存新的服务器（名称、地址、端口），并添加导航树节点
	 * 
	 * @param _sName 服务器名称
	 * @param _sHost 地址
	 * @param _sPort 端口，没有输入时为null
	 * @return 成功时返回true；失败时已提示用户，返回false
	 */
	public abstract boolean addServer(String _sName, String _sHost, String _sPort);
}
