/*
 * Handles the add-STA-server dialog. The port is checked, then an STAServerInfo holding only a
 * name and host/port history is registered with the SSL manager. The whole STA list is written out
 * and a navigation tree node is added. Check and registration failures are shown in a message box
 * and return false; a save failure is only logged.
 */
package com.calbedor.ckm.client.ui.dialog.sta;

import com.calbedor.ckm.client.config.sta.STAServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.dialog.AddServerDialogPanelModel;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.client.utils.SystemUtils;

import javax.swing.JOptionPane;

/**
 * 添加STA服务器对话框模型
 */
public class AddSTAServerDialogPanelModel extends AddServerDialogPanelModel {

	@Override
	public boolean addServer(String _sName, String _sHost, String _sPort) {
		// A null port skips the check and is allowed. A non-null port that STAUtils.checkPort
		// rejects stops the add before anything is created.
		if (_sPort != null && !STAUtils.checkPort(_sPort)) {
			showMsg("端口不合法。" + _sPort);
			return false;
		}
		//1、创建STA服务器信息
		STAServerInfo _staServerInfo = new STAServerInfo();
		_staServerInfo.setName(_sName);
		// The single port is wrapped in a one-element array, or passed as null when absent.
		_staServerInfo.setHConInfo(new ServerHConInfo(_sHost, _sPort == null ? null : new String[] { _sPort }, null));

		//2、添加到STA服务器列表（校验名称、地址及名称是否已存在）
		try {
			SystemUtils.getSslManager().addSTAServerInfo(_staServerInfo);
		} catch (CKMClientException e) {
			// A registration failure returns false, so nothing is saved and no tree node is added.
			showMsg(e.getErrorMessage());
			return false;
		}

		//3、保存STA服务器列表
		STAServerInfoListConfigManager _staSIConfigManager = SystemUtils.getStaSIConfigManager();
		// Without a config manager the new server exists only in memory. A save error is logged
		// but does not undo the add, and the method still adds the node and returns true.
		if (_staSIConfigManager != null) {
			try {
				_staSIConfigManager.saveSTAServerInfoList(SystemUtils.getSslManager().getAllSTAServerInfo());
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
		}

		//4、添加导航树节点
		SystemUtils.getClient().getTreePanel().getModel().addSTAServerNode(_sName);
		// True once the server is registered and the tree node added, whatever the save outcome.
		return true;
	}

	private void showMsg(String _sMsg) {
		JOptionPane.showMessageDialog(addServerDialogPanel, _sMsg, "添加STA服务器失败",
				JOptionPane.INFORMATION_MESSAGE);
	}
}
