/*
 * Creates a task group on the selected STA server. After the shared name checks it rejects a name
 * already present in the server's group list, creates the group's config file, registers a
 * TransGroupInfo with an empty mapping, and finally selects the new group in the task view.
 */
package com.calbedor.ckm.client.ui.dialog.sta.tg;

import com.calbedor.ckm.client.config.sta.TransGroupInfoConfigManager;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.TransGroupListManager;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

import java.util.HashMap;

/**
 * 添加任务组对话框模型
 */
public class AddTransGroupDialogPanelModel extends AMTransGroupDialogPanelModel {

	public AddTransGroupDialogPanelModel() {
	}

	/**
	 * 新建任务组：创建任务组配置文件，加入任务组列表，然后选中新任务组
	 */
	@Override
	public void doSure(String _sGroupName) throws CKMClientException {
		checkGroupName(_sGroupName);
		STAServerInfo _staServerInfo = getSelectedSTAServerInfo();
		TransGroupListManager _tglManager = getTransGroupListManager(_staServerInfo);

		// 判断任务组是否已存在
		TransGroupInfo[] _transGroupInfoList = _tglManager.getAllTransGroupInfo();
		// A null list is treated as having no groups. Names are compared exactly, so "Ab" and "ab"
		// count as different groups.
		if (_transGroupInfoList != null) {
			for (int i = 0; i < _transGroupInfoList.length; i++) {
				if (_sGroupName.equals(_transGroupInfoList[i].getGroupName())) {
					throw new CKMClientException(-9999, "任务组已存在。名称：" + _sGroupName);
				}
			}
		}

		// 创建任务组信息配置文件
		TransGroupInfoConfigManager _tgiConfigManager = new TransGroupInfoConfigManager(_staServerInfo.getName());
		// The file is created before the list entry. If createTransGroupFile throws, the in-memory
		// list is left unchanged.
		_tgiConfigManager.createTransGroupFile(_sGroupName);

		// 添加到任务组列表
		TransGroupInfo _transGroupInfo = new TransGroupInfo();
		_transGroupInfo.setGroupName(_sGroupName);
		_transGroupInfo.setStaServerName(_staServerInfo.getName());
		_transGroupInfo.setCnMapping(new HashMap<String, String>());
		_tglManager.addTransGroupInfo(_transGroupInfo);

		// Runs only after both the file and the list entry exist, so the refreshed view can show
		// the new group.
		refTransInfoShowing(_staServerInfo, _sGroupName);
	}
}
