/*
 * Runs the classification-template actions of template maintenance for the CAT info panel:
 * opening, deleting and uploading local templates, and downloading, deleting and viewing server
 * templates. Each action reads the selection from the panel's model, then resolves the selected
 * CKM server name, the server list manager, that server's info and, for network actions, its
 * connection info through methods inherited from CKMDefaultManager, and stops at the first lookup
 * that yields null. Local open and delete update three stores in a fixed order: the local template
 * list manager, then the config file, then the panel model. Upload, download and server delete
 * share one ConnectionStatus between a progress dialog, a worker thread and a monitor thread, and
 * disable the client window before the threads start. Name conflicts are settled by helpers that
 * keep prompting until the user overwrites, cancels or gives a free name.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.config.ckm.LocalModInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CCATModelInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.LocalModInfo;
import com.calbedor.ckm.client.data.ckm.mg.CCATModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalModListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.ckm.thread.MMCATDelMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.MMCATDelThread;
import com.calbedor.ckm.client.system.ckm.thread.MMCATDownLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.MMCATDownLoadThread;
import com.calbedor.ckm.client.system.ckm.thread.MMCATUpLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.MMCATUpLoadThread;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.mm.cat.CATTypeChooseDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * 模板维护-分类模板管理器
 */
public class ModMaintCATManager extends CKMDefaultManager {
	
	/**
	 * 本地-打开
	 */
	public void lOpen() {
		
		// The panel is reached through the client each time rather than kept in a field, so every
		// action works on whatever panel the client holds when it is called.
		ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmCATInfoShowingPanel();
		ModMaintCATInfoShowingPanelModel _mmCATInfoShowingPanelModel = (ModMaintCATInfoShowingPanelModel) _mmCATInfoShowingPanel.getModel();
		LocalModListManager _lmlManager = SystemUtils.getLocalModListManager();
		LocalModInfoListConfigManager _lmiConfigManager = LocalModInfoListConfigManager.getDefaultInstance();
		
		// -1 marks "no choice". _sCATModType starts as RULECAT, so every dialog result other than
		// -1 and 1 opens the template as RULECAT.
		int _iCATModType = -1;
		String _sCATModType = "RULECAT";
		String[] _filePathList = null;
		String _sModName = null;
		LocalModInfo _localModInfo = null;
		
		// A result of -1 ends the method before the file chooser opens.
		_iCATModType = CATTypeChooseDialogPanel.showDialog(_mmCATInfoShowingPanel, "请选择打开的分类模板类型", true);
		if (_iCATModType == -1) {
			return;
		}
		
		// Only 1 maps to AUTOCAT. For example, a result of 0 keeps RULECAT.
		if (_iCATModType == 1) {
			_sCATModType = "AUTOCAT";
		}
		
		// Only a directory can be chosen, because a template is a folder. Only the first returned
		// path is used.
		_filePathList = FileChooserUtils.openFileChooser(_mmCATInfoShowingPanel, "选择文件夹", "*.txt", null, null, JFileChooser.DIRECTORIES_ONLY, false);
		if (_filePathList == null || _filePathList.length == 0) {
			return;
		}
		
		// The template name is the last path element. For example, "/data/mods/news" gives the
		// name "news".
		_sModName = new File(_filePathList[0]).getName();
		_localModInfo = new LocalModInfo(_sCATModType, _sModName, _filePathList[0]);
		// Adding to the list manager comes first. If it throws, the method returns before the
		// config file or the panel is touched, so nothing is half-added.
		try {
			_lmlManager.addLocalModInfo(_localModInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("添加打开的分类模板到本地模板列表失败，添加本地模板信息失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_mmCATInfoShowingPanel), "打开本地分类模板失败。" + e.getErrorMessage(), "打开本地分类模板失败", JOptionPane.INFORMATION_MESSAGE);
			
			return;
		}
		
		//保存本地模板列表信息到配置文件
		if (_lmiConfigManager == null) {
			// A missing config manager is only logged. The template stays in the in-memory list
			// and is still shown, but it is not persisted.
			LoggerSLF4j.LoggerSLF4j.error("保存本地模板信息到配置文件失败，本地模板信息配置文件管理对象为空。");
		}
		try {
			if (_lmiConfigManager != null) {
				// Saves the whole list as returned for a null argument, not just the new entry, so
				// the file mirrors the manager's current state.
				_lmiConfigManager.saveLocalModInfoList(_lmlManager.getLocalModInfoList(null));
			}
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("保存本地模板信息到配置文件失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		
		//显示本地分类模板
		try {
			// The panel is updated last, so a display failure is only logged and leaves the list
			// and the config file already updated.
			_mmCATInfoShowingPanelModel.addLocalModInfo(_localModInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("添加打开的分类模板显示到本地失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
	}

	/**
	 * 本地-删除
	 */
	public void lDel() {
		ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmCATInfoShowingPanel();
		ModMaintCATInfoShowingPanelModel _mmCATInfoShowingPanelModel = (ModMaintCATInfoShowingPanelModel) _mmCATInfoShowingPanel.getModel();
		LocalModListManager _lmlManager = SystemUtils.getLocalModListManager();
		LocalModInfoListConfigManager _lmiConfigManager = LocalModInfoListConfigManager.getDefaultInstance();
		// The selection is read before any dialog is shown. Later steps act on this object even if
		// the user changes the selection meanwhile.
		LocalModInfo _localModInfo = _mmCATInfoShowingPanelModel.getSelectedLocalModInfo();
		
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		
		if (_localModInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要删除的本地分类模板。", "请选择要删除的本地分类模板", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// Deleting a local template requires a selected server whose info resolves. A null from
		// any of these three lookups ends the method before the confirm dialog appears.
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_mmCATInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}
		_cslManager = super.getCKMServerListManager(_mmCATInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}
		_ckmServerInfo = super.getCKMServerInfo(_mmCATInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}
		
		// The three answers mean: YES removes the display and the files on disk, NO removes only
		// the display, CANCEL does nothing.
		int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_mmCATInfoShowingPanel), 
		                                               "是否删除本地分类模板的显示以及模板在磁盘上的文件？\n选择“是”将删除本地分类模板的显示以及模板在磁盘上的文件。\n选择“否”仅会删除删除本地分类模板的显示，不会删除模板在磁盘上的文件。\n选择“取消”什么也不做。",
		                                               "是否删除", JOptionPane.YES_NO_CANCEL_OPTION);
		
		// Closing the dialog counts as cancel, so only YES and NO go on.
		if (_iRetValue == JOptionPane.CLOSED_OPTION || _iRetValue == JOptionPane.CANCEL_OPTION) {
			return;
		}
		
		// Only YES deletes the folder at the template's path. NO skips straight to the list
		// removal below.
		if (_iRetValue == JOptionPane.YES_OPTION) {
			//删除模板在磁盘上的文件
			boolean _bRetValue = false;
			try {
				// A false result means the folder was only partly deleted. Both that case and an
				// IOException are reported to the user, but the entry is still removed from the
				// list, the config and the panel.
				_bRetValue = FileManager.delDirectory(_localModInfo.getPath());
				if (!_bRetValue) {
					JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_mmCATInfoShowingPanel), "删除模板在磁盘上的文件不完全。", "删除模板在磁盘上的文件不完全", JOptionPane.INFORMATION_MESSAGE);
				}
			} catch (IOException e) {
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_mmCATInfoShowingPanel), "删除模板在磁盘上的文件出错，错误信息：" + e.getMessage(), "删除模板在磁盘上的文件出错", JOptionPane.INFORMATION_MESSAGE);
			}
		}
		
		//从本地模板列表移除被删除的本地分类模板
		try {
			// Entries are removed by path, so the path must be the same value that lOpen stored
			// when it added the template.
			_lmlManager.delLocalModInfo(_localModInfo.getPath());
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("从本地模板列表移除被删除的本地分类模板失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}

		//保存本地模板列表信息到配置文件
		if (_lmiConfigManager == null) {
			// As in lOpen, a missing config manager only logs. The list change then lives only in
			// memory.
			LoggerSLF4j.LoggerSLF4j.error("保存本地模板列表信息到配置文件失败，本地模板列表信息配置文件管理对象为空。");
		}
		try {
			if (_lmiConfigManager != null) {
				_lmiConfigManager.saveLocalModInfoList(_lmlManager.getLocalModInfoList(null));
			}
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("保存本地模板列表信息到配置文件失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		
		//移除被删除的本地分类模板显示信息
		try {
			// The panel is updated last. A failure here is only logged, after the list and the
			// config file have already been changed.
			_mmCATInfoShowingPanelModel.removeLocalModInfo(_localModInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("移除被删除的本地分类模板显示信息失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
	}

	/**
	 * 本地-上传
	 */
	public void lUpLoad() {
		ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmCATInfoShowingPanel();
		ModMaintCATInfoShowingPanelModel _mmCATInfoShowingPanelModel = (ModMaintCATInfoShowingPanelModel) _mmCATInfoShowingPanel.getModel();
		LocalModInfo _localModInfo = _mmCATInfoShowingPanelModel.getSelectedLocalModInfo();
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		CCATModelListManager _cCATModelListManager = null;
		String _sModName = null;
		String _sModType = null;
		// The initial 16 is always replaced or the method returns, because the type check below
		// covers every case.
		int _iModType = 16;
		
		if (_localModInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要上传的本地分类模板。", "请选择要上传的本地分类模板", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_mmCATInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}
		_cslManager = super.getCKMServerListManager(_mmCATInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}
		_ckmServerInfo = super.getCKMServerInfo(_mmCATInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}
		// The two true flags come before the server info. A null result, for example when the user
		// is not logged in, ends the upload before any name check or thread starts.
		_serverConInfo = super.getServerConInfo(_mmCATInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		if (_serverConInfo == null) {
			return;
		}
		
		_cCATModelListManager = _ckmServerInfo.getCCATModelListManager();
		// With no model list manager, the upload stops here with no message, because
		// getLUpLoadModName needs this manager to check names.
		if (_cCATModelListManager == null) {
			return;
		}
		
		_sModName = _localModInfo.getName();
		_sModType = _localModInfo.getType();
		// The stored type string becomes the server's numeric type code: RULECAT gives 16 and
		// AUTOCAT gives 256. Any other string shows an error and aborts, so no thread is ever
		// started with an unknown type.
		if ("RULECAT".equals(_sModType)) {
			_iModType = 16;
		} else if ("AUTOCAT".equals(_sModType)) {
			_iModType = 256;
		} else {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_mmCATInfoShowingPanel), "上传的分类模板类型不合法：" + _sModType + "。", "上传的分类模板类型不合法", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//获得上传时分类模板的名称
		_sModName = this.getLUpLoadModName(_mmCATInfoShowingPanel, _cCATModelListManager, _sModName, _iModType);
		if (_sModName == null) {
			return;
		}
		
		//显示进度条对话框
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在上传分类模板", false, "正在上传分类模板...", true, _conStatus);
		// The client window is disabled before the threads start. Nothing in this class enables it
		// again.
		SystemUtils.getClient().setEnabled(false);
		
		//启动上传分类模板线程
		MMCATUpLoadThread _thread = new MMCATUpLoadThread(_serverConInfo, _sModName, _iModType, _localModInfo.getPath(), _conStatus);
		MMCATUpLoadMonitorThread _monitorThread = new MMCATUpLoadMonitorThread(_conStatus, _thread, _progBarDialog);
		// The worker is started before its monitor, and both are created only after the dialog
		// exists, because the monitor is given the dialog.
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 本地-维护
	 */
	public void lMaint() {
	}

	/**
	 * 服务器-下载
	 */
	public void sDownLoad() {
		ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmCATInfoShowingPanel();
		ModMaintCATInfoShowingPanelModel _mmCATInfoShowingPanelModel = (ModMaintCATInfoShowingPanelModel) _mmCATInfoShowingPanel.getModel();
		// The server-side selection is used here, not the local one.
		CCATModelInfo _cCATModInfo = _mmCATInfoShowingPanelModel.getSelectedServerModInfo();
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		String _sSaveDir = null;
		String _sModName = null;
		String _sSavePath = null;
		
		if (_cCATModInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要下载的服务器分类模板。", "请选择要下载的服务器分类模板", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_mmCATInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}
		_cslManager = super.getCKMServerListManager(_mmCATInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}
		_ckmServerInfo = super.getCKMServerInfo(_mmCATInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}
		_serverConInfo = super.getServerConInfo(_mmCATInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		if (_serverConInfo == null) {
			return;
		}
		
		String[] _filePathList = null;
		// Here the chooser picks the parent directory to save into. The template's own folder is
		// created under it, named as decided below.
		_filePathList = FileChooserUtils.openFileChooser(_mmCATInfoShowingPanel, "选择文件夹", "*.txt", null, null, JFileChooser.DIRECTORIES_ONLY, false);
		if (_filePathList == null || _filePathList.length == 0) {
			return;
		}
		_sSaveDir = _filePathList[0];
		
		//获得下载的服务器分类模板的保存名称
		_sModName = this.getSDownLoadModName(_mmCATInfoShowingPanel, _sSaveDir, _cCATModInfo.getName());
		if (_sModName == null) {
			return;
		}
		
		_sSavePath = _sSaveDir + "/" + _sModName;
		
		//显示进度条对话框
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在下载分类模板", false, "正在下载分类模板...", true, _conStatus);
		SystemUtils.getClient().setEnabled(false);
		
		//启动下载分类模板线程
		MMCATDownLoadThread _thread = new MMCATDownLoadThread(_serverConInfo, _cCATModInfo.getName(), _cCATModInfo.gettype(), _sSavePath, _sModName, _conStatus);
		MMCATDownLoadMonitorThread _monitorThread = new MMCATDownLoadMonitorThread(_conStatus, _thread, _progBarDialog);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 服务器-删除
	 */
	public void sDel() {
		ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmCATInfoShowingPanel();
		ModMaintCATInfoShowingPanelModel _mmCATInfoShowingPanelModel = (ModMaintCATInfoShowingPanelModel) _mmCATInfoShowingPanel.getModel();
		CCATModelInfo _cCATModInfo = _mmCATInfoShowingPanelModel.getSelectedServerModInfo();
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		
		if (_cCATModInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要删除的服务器分类模板。", "请选择要删除的服务器分类模板", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Same checks as the other server actions: selection, server name, list manager, server
		// info and login. Each one returns early on null.
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_mmCATInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}
		_cslManager = super.getCKMServerListManager(_mmCATInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}
		_ckmServerInfo = super.getCKMServerInfo(_mmCATInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}
		_serverConInfo = super.getServerConInfo(_mmCATInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		if (_serverConInfo == null) {
			return;
		}
		
		//显示进度条对话框
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在删除分类模板", false, "正在删除分类模板...", true, _conStatus);
		// Unlike local delete, there is no confirm dialog before the server delete starts.
		SystemUtils.getClient().setEnabled(false);
		
		//启动删除分类模板线程
		MMCATDelThread _thread = new MMCATDelThread(_serverConInfo, _cCATModInfo.getName(), _cCATModInfo.gettype(), _conStatus);
		MMCATDelMonitorThread _monitorThread = new MMCATDelMonitorThread(_conStatus, _thread, _progBarDialog);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 服务器-查看
	 */
	public void view() {
		ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmCATInfoShowingPanel();
		ModMaintCATInfoShowingPanelModel _mmCATInfoShowingPanelModel = (ModMaintCATInfoShowingPanelModel) _mmCATInfoShowingPanel.getModel();
		CCATModelInfo _cCATModInfo = _mmCATInfoShowingPanelModel.getSelectedServerModInfo();
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		
		if (_cCATModInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要查看的服务器分类模板。", "请选择要查看的服务器分类模板", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_mmCATInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}
		_cslManager = super.getCKMServerListManager(_mmCATInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}
		_ckmServerInfo = super.getCKMServerInfo(_mmCATInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}
		// The selection, server and login are checked, and the method then returns with no further
		// step.
		_serverConInfo = super.getServerConInfo(_mmCATInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		if (_serverConInfo == null) {
			return;
		}
	}
	
	/**
	 * 获得上传时分类模板的名称
	 * 
	 * @param _mmCATInfoShowingPanel
	 * @param _cCATModelListManager
	 * @param _sModName
	 * @param _iModType
	 * @return 成功返回上传时分类模板的名称，失败或取消返回 null
	 */
	private String getLUpLoadModName(ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel, CCATModelListManager _cCATModelListManager, String _sModName, int _iModType) {
		// Existence is judged only by whether the lookup throws CKMClientException. A normal
		// return counts as "exists" and the returned value is ignored.
		boolean _bModNameExist = true;
		
		try {
			_cCATModelListManager.getCCATModelInfo(_sModName, _iModType);
		} catch (CKMClientException e) {
			_bModNameExist = false;
		}
		
		if (_bModNameExist) {
			int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_mmCATInfoShowingPanel), 
					"上传的分类模板名称 " + _sModName + " ，在服务器上已存在，是否继续上传？" +
					"\n选择“是”将覆盖服务器上的同名模板。" +
					"\n选择“否”自定义上传模板名称。" +
					"\n选择“取消”取消上传。",
					"是否继续上传", 
					JOptionPane.YES_NO_CANCEL_OPTION);
			
			// Closing the dialog is treated like cancel, so the upload is abandoned.
			if (_iRetValue == JOptionPane.CLOSED_OPTION || _iRetValue == JOptionPane.CANCEL_OPTION) {
				return null;
			} else if (_iRetValue == JOptionPane.YES_OPTION) {
				// YES keeps the clashing name, so the server copy with that name and type will be
				// overwritten.
				return _sModName;
			} else if (_iRetValue == JOptionPane.NO_OPTION) {
				// NO asks for a new name, starting from the clashing one.
				_sModName = this.getLUpLoadCustomModName(_mmCATInfoShowingPanel, _sModName);
				if (_sModName == null) {
					return null;
				}
				
				// The new name is checked again by recursion. For example, if "news" exists and
				// the user types "news2", which also exists, the same three-way dialog appears for
				// "news2". This repeats until the name is free, YES is chosen, or the user
				// cancels.
				return this.getLUpLoadModName(_mmCATInfoShowingPanel, _cCATModelListManager, _sModName, _iModType);
			}
			// Reached only for an answer that is not CLOSED, CANCEL, YES or NO, and treated as a
			// cancel.
			return null;
		}
		
		return _sModName;
	}
	
	/**
	 * 获得上传时自定义的分类模板名称
	 * 
	 * @param _mmCATInfoShowingPanel
	 * @param _sModName
	 * @return 成功返回自定义的分类模板名称，取消返回 null
	 */
	private String getLUpLoadCustomModName(ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel, String _sModName) {
		// _bReInput is false only on the first pass, so the dialog always appears at least once,
		// even when _sModName is not empty. _sModName must be non-null on entry, because the loop
		// condition calls equals on it.
		boolean _bReInput = false;
		
		// After the first input, the loop goes on only while the trimmed name is empty. For
		// example, entering "   " trims to "" and brings up the "cannot be empty" prompt, while
		// "abc" ends the loop.
		while (_sModName.equals("") || !_bReInput) {
			String message = "请输入模板名称";
			if (_bReInput) {
				message = "模板名称不能为空，请重新输入模板名称";
			}

			// The current name pre-fills the input. A cancelled input dialog returns null, which
			// ends the loop and is handed back as "cancelled".
			_sModName = JOptionPane.showInputDialog(GetRootWindow.getRootWindow(_mmCATInfoShowingPanel), message, _sModName);
			if (_sModName == null) {
				break;
			}
			// Trimming comes before the empty check, so a name made only of spaces counts as empty
			// and is never returned.
			_sModName = _sModName.trim();
			
			if (!_bReInput) {
				_bReInput = true;
			}
		}
		
		return _sModName;
	}
	
	/**
	 * 获得下载的服务器分类模板的保存名称
	 * 
	 * @param _mmCATInfoShowingPanel
	 * @param _sSaveDir
	 * @param _sModName
	 * @return 成功返回下载的服务器分类模板的保存名称，失败或取消返回 null
	 */
	private String getSDownLoadModName(ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel, String _sSaveDir, String _sModName) {
		// A clash is tested on the local file system, not on the server.
		boolean _bModNameExist = false;
		// The path is joined with "/". It has to match the path built in sDownLoad.
		String _sSavePath = _sSaveDir + "/" + _sModName;
		
		// Only an existing directory counts as a clash. A plain file with the same name does not
		// trigger the dialog.
		if (new File(_sSavePath).isDirectory()) {
			_bModNameExist = true;
		}
		
		if (_bModNameExist) {
			int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_mmCATInfoShowingPanel), 
					"目录" + _sSavePath + "已存在，是否继续下载？" +
					"\n选择“是”将覆盖该目录下的文件。" +
					"\n选择“否”自定义下载模板名称。" +
					"\n选择“取消”取消下载。",
					"是否继续下载", 
					JOptionPane.YES_NO_CANCEL_OPTION);
			
			// Closing the dialog or choosing cancel abandons the download.
			if (_iRetValue == JOptionPane.CLOSED_OPTION || _iRetValue == JOptionPane.CANCEL_OPTION) {
				return null;
			} else if (_iRetValue == JOptionPane.YES_OPTION) {
				// YES keeps the name, so the download writes into the existing directory.
				return _sModName;
			} else if (_iRetValue == JOptionPane.NO_OPTION) {
				// NO asks for a new folder name, starting from the clashing one.
				_sModName = this.getSDownLoadCustomModName(_mmCATInfoShowingPanel, _sModName);
				if (_sModName == null) {
					return null;
				}
				
				// The new name is checked again against the same save directory. For example, if
				// both "news" and "news2" exist under it, entering "news2" brings the dialog back
				// for that path.
				return this.getSDownLoadModName(_mmCATInfoShowingPanel, _sSaveDir , _sModName);
			}
			// Any other dialog result falls through here and is treated as a cancel.
			return null;
		}
		
		return _sModName;
	}
	
	/**
	 * 获得下载时自定义的分类模板名称
	 * 
	 * @param _mmCATInfoShowingPanel
	 * @param _sModName
	 * @return 成功返回自定义的分类模板名称，取消返回 null
	 */
	private String getSDownLoadCustomModName(ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel, String _sModName) {
		// This works like getLUpLoadCustomModName: it always prompts once, then re-prompts while
		// the trimmed input is empty. A null name on entry would fail at the equals call.
		boolean _bReInput = false;
		
		while (_sModName.equals("") || !_bReInput) {
			String message = "请输入模板名称";
			if (_bReInput) {
				message = "模板名称不能为空，请重新输入模板名称";
			}
			
			// Cancelling returns null, which the caller takes as "abandon the download".
			_sModName = JOptionPane.showInputDialog(GetRootWindow.getRootWindow(_mmCATInfoShowingPanel), message, _sModName);
			if (_sModName == null) {
				break;
			}
			// Input is trimmed before the loop re-checks it. For example, " news " becomes "news",
			// and that is the name getSDownLoadModName then tests as a directory.
			_sModName = _sModName.trim();
			
			if (!_bReInput) {
				_bReInput = true;
			}
		}
		
		return _sModName;
	}
}
