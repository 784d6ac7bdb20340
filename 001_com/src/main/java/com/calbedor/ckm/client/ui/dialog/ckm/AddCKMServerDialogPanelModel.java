/*
 * Adds a CKM server entered in the add-server dialog in four steps. It checks the port, registers
 * a new CKMServerInfo with the shared server list manager, saves the whole list through the config
 * manager, and then adds a node to the navigation tree. A port or registration failure shows a
 * message and returns false, and the tree is left unchanged. A save failure is only logged, and
 * the method still adds the tree node and returns true.
 */
package com.calbedor.ckm.client.ui.dialog.ckm;

import com.calbedor.ckm.client.config.ckm.CKMServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.dialog.AddServerDialogPanelModel;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.client.utils.SystemUtils;

import javax.swing.JOptionPane;

/**
 * 添加CKM服务器对话框模型
 */
public class AddCKMServerDialogPanelModel extends AddServerDialogPanelModel {

	@Override
	public boolean addServer(String _sName, String _sHost, String _sPort) {
		// A null port skips the check; checkPort is applied only to a supplied value.
		if (_sPort != null && !STAUtils.checkPort(_sPort)) {
			showMsg("端口不合法。" + _sPort);
			return false;
		}
		//1、创建CKM服务器信息
		CKMServerInfo _ckmServerInfo = new CKMServerInfo();
		_ckmServerInfo.setName(_sName);
		// A null port is stored as a null port array rather than as a one-element array.
		_ckmServerInfo.setHConInfo(new ServerHConInfo(_sHost, _sPort == null ? null : new String[] { _sPort }, null));

		//2、添加到CKM服务器列表（校验名称、地址及名称是否已存在）
		try {
			SystemUtils.getCslManager().addCKMServerInfo(_ckmServerInfo);
		} catch (CKMClientException e) {
			showMsg(e.getErrorMessage());
			return false;
		}

		//3、保存CKM服务器列表
		CKMServerInfoListConfigManager _ckmSIConfigManager = SystemUtils.getCkmSIConfigManager();
		if (_ckmSIConfigManager != null) {
			try {
				_ckmSIConfigManager.saveCKMServerInfoList(SystemUtils.getCslManager().getAllCKMServerInfo());
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
		}

		//4、添加导航树节点
		SystemUtils.getClient().getTreePanel().getModel().addCKMServerNode(_sName);
		return true;
	}

	private void showMsg(String _sMsg) {
		JOptionPane.showMessageDialog(addServerDialogPanel, _sMsg, "添加CKM服务器失败",
				JOptionPane.INFORMATION_MESSAGE);
	}
}
