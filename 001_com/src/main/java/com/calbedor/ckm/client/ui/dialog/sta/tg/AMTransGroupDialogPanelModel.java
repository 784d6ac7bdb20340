/*
 * Base model for the dialogs that add or rename a task group. A subclass implements doSure and
 * builds it from the protected helpers in a fixed order: checkGroupName, then
 * getSelectedSTAServerInfo, then getTransGroupListManager on that server, and refTransInfoShowing
 * once the change is made. Every helper reports failure as a CKMClientException with code -9999,
 * which carries the message for the dialog to show. The panel field is only stored and returned
 * through its getter and setter.
 */
package com.calbedor.ckm.client.ui.dialog.sta.tg;

import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.TransGroupListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.sta.is.TransInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * 添加/修改任务组对话框模型的公共父类
 */
public abstract class AMTransGroupDialogPanelModel {

	/** 对话框面板 */
	protected AMTransGroupDialogPanel amTransGroupDialogPanel = null;

	public AMTransGroupDialogPanel getAMTransGroupDialogPanel() {
		return amTransGroupDialogPanel;
	}

	public void setAMTransGroupDialogPanel(AMTransGroupDialogPanel value) {
		this.amTransGroupDialogPanel = value;
	}

	/**
	 * 用户按“确定”后调用，完成添加或修改任务组
	 * @param _sGroupName 输入的任务组名称（已去掉首尾空格）
	 * @throws CKMClientException 失败时抛出，错误信息由对话框显示
	 */
	public abstract void doSure(String _sGroupName) throws CKMClientException;

	/**
	 * 检查任务组名称是否合法：不为空、不是固定的任务组、不含文件名中不能用的字符
	 */
	protected void checkGroupName(String _sGroupName) throws CKMClientException {
		// Only null and "" are caught here, so a name made only of spaces passes unless the caller
		// trimmed it first.
		if (_sGroupName == null || _sGroupName.equals("")) {
			throw new CKMClientException(-9999, "任务组名称不能为空。");
		}
		// The four reserved names are matched exactly and case-sensitively, so "hadoop任务" is
		// accepted.
		if (_sGroupName.equals("所有任务") || _sGroupName.equals("未分组的任务")
				|| _sGroupName.equals("HADOOP任务") || _sGroupName.equals("我提交的任务")) {
			throw new CKMClientException(-9999, "不能使用任务组名称：\"" + _sGroupName + "\"。");
		}
		// 任务组名称用作配置文件名
		if (_sGroupName.matches(".*[\\\\/:*?\"<>|].*") || _sGroupName.startsWith(".")) {
			// Reached when the name contains any of \ / : * ? " < > | anywhere, or starts with a
			// dot. The pattern is wrapped in .* because String.matches must match the whole
			// string. For example, "a/b" and ".cfg" are both rejected.
			throw new CKMClientException(-9999, "任务组名称不能以\".\"开头，也不能含有字符：\\ / : * ? \" < > |");
		}
	}

	/**
	 * 获取当前选择的STA服务器信息
	 */
	protected STAServerInfo getSelectedSTAServerInfo() throws CKMClientException {
		// A null name means no server is selected, which is checked before any lookup.
		String _sSelectedSTAServerName = SystemUtils.getSelectedSTAServerName();
		if (_sSelectedSTAServerName == null) {
			throw new CKMClientException(-9999, "当前没有选择的STA服务器。");
		}
		// The server is looked up by name through the SSL manager, and a null result is treated as
		// a failure.
		STAServerInfo _staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sSelectedSTAServerName);
		if (_staServerInfo == null) {
			throw new CKMClientException(-9999, "未获取到STA服务器信息。");
		}
		return _staServerInfo;
	}

	/**
	 * 获取任务组列表管理对象
	 */
	protected TransGroupListManager getTransGroupListManager(STAServerInfo _staServerInfo) throws CKMClientException {
		// The group list manager belongs to the STA server object, so every group operation is
		// scoped to the selected server.
		TransGroupListManager _tglManager = _staServerInfo.getTglManager();
		if (_tglManager == null) {
			throw new CKMClientException(-9999, "获取任务组列表信息管理对象失败。");
		}
		return _tglManager;
	}

	/**
	 * 选中指定的任务组，并刷新任务信息显示面板（任务组下拉框与任务列表）
	 */
	protected void refTransInfoShowing(STAServerInfo _staServerInfo, String _sGroupName) {
		TransInfoShowingPanel _transInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel();
		// The selected group name is stored first, so the model reset and the refill below run
		// with the new group already selected.
		SystemUtils.setSelectedTransGroupName(_sGroupName);
		_transInfoShowingPanel.getModel().setDefault();
		SystemUtils.getSystemManager().setTransInfoShowing(_transInfoShowingPanel, _staServerInfo);
	}
}
