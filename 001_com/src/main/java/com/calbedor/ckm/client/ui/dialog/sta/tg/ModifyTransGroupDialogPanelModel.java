/*
 * Renames a task group on the selected STA server. The group being renamed comes from
 * oldGroupName, which must be set before doSure is called. The method validates the new name,
 * renames the config file, renames the list entry, rewrites the group name on every task in the
 * group, and then selects the renamed group.
 */
package com.calbedor.ckm.client.ui.dialog.sta.tg;

import com.calbedor.ckm.client.config.sta.TransGroupInfoConfigManager;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.TransGroupListManager;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

/**
 * 修改任务组（重命名）对话框模型
 */
public class ModifyTransGroupDialogPanelModel extends AMTransGroupDialogPanelModel {

	/** 修改前的任务组名称 */
	private String oldGroupName = null;

	public ModifyTransGroupDialogPanelModel() {
	}

	/**
	 * 重命名任务组：改名配置文件与任务组列表中的任务组，更新组内任务的组名，然后选中改名后的任务组
	 */
	@Override
	public void doSure(String _sGroupName) throws CKMClientException {
		// setOldGroupName must have been called first, otherwise there is nothing to rename.
		if (oldGroupName == null) {
			throw new CKMClientException(-9999, "未选择要修改的任务组。");
		}
		checkGroupName(_sGroupName);
		// An unchanged name returns before any server lookup, so the view is not refreshed.
		if (_sGroupName.equals(oldGroupName)) {
			// 名称未改变
			return;
		}
		STAServerInfo _staServerInfo = getSelectedSTAServerInfo();
		TransGroupListManager _tglManager = getTransGroupListManager(_staServerInfo);

		// The new name differs from the old one here, so any match means another group already
		// holds it.
		TransGroupInfo[] _transGroupInfoList = _tglManager.getAllTransGroupInfo();
		if (_transGroupInfoList != null) {
			for (int i = 0; i < _transGroupInfoList.length; i++) {
				if (_sGroupName.equals(_transGroupInfoList[i].getGroupName())) {
					throw new CKMClientException(-9999, "任务组已存在。名称：" + _sGroupName);
				}
			}
		}
		// 旧任务组必须存在，不存在时抛出异常
		_tglManager.getTransGroupInfo(oldGroupName);

		// 修改任务组信息配置文件
		TransGroupInfoConfigManager _tgiConfigManager = new TransGroupInfoConfigManager(_staServerInfo.getName());
		// The steps run as file, then list, then tasks. If a later step throws, the earlier steps
		// have already been applied.
		_tgiConfigManager.modifyTransGroupFile(oldGroupName, _sGroupName);

		// 修改任务组列表中的名称
		_tglManager.modifyTransGroupInfo(oldGroupName, _sGroupName);

		// 修改组内任务的所属组名
		TransListManager _tlManager = _staServerInfo.getTlManager();
		// Without a task list manager, only the file and the list are renamed.
		if (_tlManager != null) {
			CTransInfo[] _ctransInfos = _tlManager.getCTransInfo(oldGroupName);
			if (_ctransInfos != null) {
				for (int i = 0; i < _ctransInfos.length; i++) {
					_ctransInfos[i].setGroupName(_sGroupName);
				}
			}
		}

		// Keeps the model in step with the renamed group, so a second doSure renames from the
		// current name.
		oldGroupName = _sGroupName;
		refTransInfoShowing(_staServerInfo, _sGroupName);
	}

	public String getOldGroupName() {
		return oldGroupName;
	}

	public void setOldGroupName(String value) {
		this.oldGroupName = value;
	}
}
