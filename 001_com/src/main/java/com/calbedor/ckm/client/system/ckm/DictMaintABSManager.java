/*
 * Runs the summary (ABS) dictionary maintenance actions of the client, for local dictionary
 * folders and for dictionaries on a CKM server. Each public action reads the current selection
 * from the panel model, then calls the inherited helpers in a fixed order: server name, server
 * list manager, server info and, for server-bound actions, connection info. It returns as soon as
 * any of these yields null. Opening and deleting a local dictionary update three stores in order:
 * the LocalDictListManager, the config file through LocalDictInfoListConfigManager, and the panel
 * model. Upload and download disable the main window, then start a worker thread and a monitor
 * thread that share one ConnectionStatus and one progress dialog.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CAbsDictInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.ckm.thread.DMABSDownLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMABSDownLoadThread;
import com.calbedor.ckm.client.system.ckm.thread.DMABSUpLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMABSUpLoadThread;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs.DictMaintABSInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs.DictMaintABSInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.abs.DictMaintSABSCDDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.abs.DictMaintSABSMDDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.abs.DictMaintSABSMPDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.abs.DictMaintSABSTypeChooseDialogPanel;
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
 * 摘要词库维护管理器。
 * @see DMABSDownLoadThread
 * @see DMABSUpLoadThread
 *
 */
public class DictMaintABSManager extends CKMDefaultManager{
	/**
	 * 打开--摘要词库维护。<br>
	 * 选择要打开的本地词库文件，并显示到本地词库列表中。
	 */
	public void lOpen() {
		//词库维护源面板
		DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel = SystemUtils.getClient()
			.getInfoShowingPanel().getDmABSInfoShowingPanel();
		//词库维护源面板model
		DictMaintABSInfoShowingPanelModel _dmABSInfoShowingPanelModel = 
			(DictMaintABSInfoShowingPanelModel)_dmABSInfoShowingPanel.getModel();
		
		//词库文件路径列表
		String[] _filePathList = null;
		
		// Only a directory can be picked, so a local dictionary is the folder itself; its folder
		// name becomes the dictionary name, and only the first returned path is used.
		_filePathList = FileChooserUtils.openFileChooser(_dmABSInfoShowingPanel, 
				"选择文件夹", "*.txt", null, null, JFileChooser.DIRECTORIES_ONLY, false);
		// A null or empty result means nothing was chosen, so no list, config or panel state is
		// touched.
		if(_filePathList == null || _filePathList.length == 0){
			return;
		}
		
		//打开的词库名称
		String _sName = new File(_filePathList[0]).getName();
		//打开的词库本地信息
		LocalDictInfo _localDictInfo = 
			new LocalDictInfo("ABS", _sName, _filePathList[0]);

		//本地词库列表管理器
		LocalDictListManager _ldlManager = SystemUtils.getLocalDictListManager();
		// The in-memory list is updated first; if it throws, the method returns before the config
		// file or the panel is changed, so all three stay consistent.
		try {
			_ldlManager.addLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("添加打开的摘要词库到本地词库列表失败，添加本地词库信息失败。错误号：" 
			 + e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
		//本地词库信息配置文件管理器
		LocalDictInfoListConfigManager _ldiConfigManager = LocalDictInfoListConfigManager.getDefaultInstance();
		// A missing config manager is only logged and the flow continues, so the dictionary is
		// still listed and shown but is not persisted to the config file.
		if(_ldiConfigManager == null){
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置" 
					+ "文件失败，本地词库信息配置文件管理对象为空。");
		}
		try {
			//保存本地词库信息列表
			if(_ldiConfigManager != null){
				// The whole current list is written, not just the new entry, so the saved config
				// mirrors the list manager after the add.
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
			}
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置"
					+ "文件失败。错误号：" + e.getCode() 
					+ "，错误信息：" + e.getErrorMessage());
		}
		
		// The panel model is updated last; if this fails, the list and config already contain an
		// entry that the panel does not display.
		try {
			_dmABSInfoShowingPanelModel.addLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("添加打开的摘要词库显示到本地失败。错误号：" 
			 + e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
	}
	
	/**
	 * 删除--摘要词库维护。<br>
	 * 删除选中的本地摘要词库。
	 */
	public void lDel(){
		//词库维护源面板
		DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel = SystemUtils.getClient()
			.getInfoShowingPanel().getDmABSInfoShowingPanel();
		//词库维护源面板model
		DictMaintABSInfoShowingPanelModel _dmABSInfoShowingPanelModel = 
			(DictMaintABSInfoShowingPanelModel)_dmABSInfoShowingPanel.getModel();
		
		//本地摘要词库
		LocalDictInfo _localDictInfo = 
			_dmABSInfoShowingPanelModel.getSelectedLocalDictInfo();
		//判断选择是否为空
		if(_localDictInfo == null){
			// Without a local selection the action ends here, before any server lookup.
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要删除的本地摘要词库。",
					"请选择要删除的本地摘要词库", 
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//CKM服务器名称
		String _sSelectedCKMServerName = null;
		//CKM服务器列表管理器
		CKMServerListManager _cslManager = null;
		//CKM服务器信息
		CKMServerInfo _ckmServerInfo = null;
		//获取选定的CKM服务器名称
		_sSelectedCKMServerName = getSelectedCKMServerName(_dmABSInfoShowingPanel,
				"当前没有选中CKM服务器", true);
		// Even though deletion is local, a selected server with retrievable info is required; any
		// failed lookup aborts before the user is asked anything.
		if(_sSelectedCKMServerName == null){  //获取CKM服务器名称错误
			return;
		}
		//获取CKM服务器列表管理器
		_cslManager = getCKMServerListManager(_dmABSInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", 
				true);
		if(_cslManager == null){  //未获取到CKM服务器列表管理对象
			return;
		}
		//获取CKM服务器信息
		_ckmServerInfo = getCKMServerInfo(_dmABSInfoShowingPanel,
				"未获取到CKM服务器信息", 
				true, _cslManager, 
				_sSelectedCKMServerName);
		if(_ckmServerInfo == null){  //未获取到CKM服务器信息
			return;
		}
		
		//选择动作返回值
		int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmABSInfoShowingPanel),
				"是否删除本地摘要词库的显示以及词库在磁盘上的文件？\n选择“是”将删除本地摘要词库的显示以及词库在磁盘上的文件。" + 
				"\n选择“否”仅会删除删除本地摘要词库的显示，不会删除词库在磁盘上的文件。\n选择“取消”什么也不做。", 
				"是否删除", 
				JOptionPane.YES_NO_CANCEL_OPTION);
		// Cancel or closing the dialog aborts everything; "No" falls through and removes the entry
		// from the list, config and panel while keeping the folder on disk.
		if(_iRetValue == JOptionPane.CANCEL_OPTION 
				|| _iRetValue == JOptionPane.CLOSED_OPTION){
			return;
		}
		
		//选择“是”
		if(_iRetValue == JOptionPane.YES_OPTION){
			try {
				//删除词库在磁盘上的文件
				boolean _bRetValue = FileManager.delDirectory(_localDictInfo.getPath());
				if(_bRetValue == false){  //删除不完全
					JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_dmABSInfoShowingPanel),
							"删除词库在磁盘上的文件不完全。", 
							"删除词库在磁盘上的文件不完全", 
							JOptionPane.INFORMATION_MESSAGE);
				}
			} catch (IOException e) {
				// A disk error is reported but not fatal: the entry is still removed from the
				// list, config and panel below.
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_dmABSInfoShowingPanel),
						"删除词库在磁盘上的文件出错，错误信息：" 
						+ e.getMessage(), 
						"删除词库在磁盘上的文件出错", 
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		
		//本地词库列表管理器
		LocalDictListManager _ldlManager = SystemUtils.getLocalDictListManager();
		try {
			// Entries are removed by path, the same value used as the folder location when the
			// dictionary was opened.
			_ldlManager.delLocalDictInfo(_localDictInfo.getPath());
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("从本地词库列表移除删除的本地摘要词库失败，移除本地词库信息失败。错误号：" 
			 + e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
		//本地词库信息配置文件管理器
		LocalDictInfoListConfigManager _ldiConfigManager = LocalDictInfoListConfigManager.getDefaultInstance();
		if(_ldiConfigManager == null){
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置" 
					+ "文件失败，本地词库信息配置文件管理对象为空。");
		}
		try {
			//保存本地词库信息列表
			if(_ldiConfigManager != null){
				// Saved after removal so the config file no longer lists the deleted dictionary.
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
			}
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置"
					+ "文件失败。错误号：" + e.getCode() 
					+ "，错误信息：" + e.getErrorMessage());
		}
		
		try {
			// Removed from the panel last, after the list and config, matching the order used when
			// opening.
			_dmABSInfoShowingPanelModel.removeLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("添加打开的摘要词库显示到本地失败。错误号：" 
			 + e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
	}
	
	/**
	 * 上传--摘要词库维护。<br>
	 * 将选中的本地摘要词库上传到CKM服务器(完全替换模式)。
	 */
	public void lUpLoad(){
		//词库维护源面板
		DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel = SystemUtils.getClient()
			.getInfoShowingPanel().getDmABSInfoShowingPanel();
		//词库维护源面板model
		DictMaintABSInfoShowingPanelModel _dmABSInfoShowingPanelModel = 
			(DictMaintABSInfoShowingPanelModel)_dmABSInfoShowingPanel.getModel();
		
		//本地摘要词库
		LocalDictInfo _localDictInfo = 
			_dmABSInfoShowingPanelModel.getSelectedLocalDictInfo();
		//判断选择是否为空
		if(_localDictInfo == null){
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要上传的本地摘要词库。",
					"请选择要上传的本地摘要词库", 
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//CKM服务器名称
		String _sSelectedCKMServerName = null;
		//CKM服务器列表管理器
		CKMServerListManager _cslManager = null;
		//CKM服务器信息
		CKMServerInfo _ckmServerInfo = null;
		//服务器连接信息
		ServerConInfo _serverConInfo = null;
		//获取选定的CKM服务器名称
		_sSelectedCKMServerName = getSelectedCKMServerName(_dmABSInfoShowingPanel,
				"当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null){  //获取CKM服务器名称错误
			return;
		}
		//获取CKM服务器列表管理器
		_cslManager = getCKMServerListManager(_dmABSInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", 
				true);
		if(_cslManager == null){  //未获取到CKM服务器列表管理对象
			return;
		}
		//获取CKM服务器信息
		_ckmServerInfo = getCKMServerInfo(_dmABSInfoShowingPanel,
				"未获取到CKM服务器信息", 
				true, _cslManager, 
				_sSelectedCKMServerName);
		if(_ckmServerInfo == null){  //未获取到CKM服务器信息
			return;
		}
		//获取服务器连接信息
		_serverConInfo = getServerConInfo(_dmABSInfoShowingPanel, 
				"您尚未登入CKM服务器，请先登入", 
				true, true, _ckmServerInfo);
		// Upload needs a live connection, not just server info; a null here ends the action before
		// any confirmation.
		if(_serverConInfo == null){  //未建立连接
			return;
		}
		
		//询问是否继续
		int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmABSInfoShowingPanel),
				"上传摘要词库，将替换服务器上的摘要词库，是否继续上传？", 
				"是否继续", 
				JOptionPane.YES_NO_OPTION);
		// Only an explicit "Yes" proceeds; "No" and closing the dialog both return, because the
		// upload replaces the server's dictionary.
		if(_iRetValue != JOptionPane.YES_OPTION){
			return;
		}
		
		// One ConnectionStatus, built with the configured server timeout, is shared by the
		// progress dialog, the worker and the monitor.
		ConnectionStatus _conStatus 
			= new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), 
				"正在上传摘要词库", 
				false, "正在上传摘要词库...", 
				true, _conStatus);
		// The main window is disabled before the threads start, so no other action can be launched
		// while the transfer runs; it is not re-enabled in this method.
		SystemUtils.getClient().setEnabled(false);
		//实例化并启动DMABSUpLoadThread线程
		DMABSUpLoadThread _thread = 
			new DMABSUpLoadThread(_serverConInfo, _localDictInfo.getPath(), _conStatus);
		//实例化并启动DMABSUpLoadMonitorThread线程
		DMABSUpLoadMonitorThread _monitorThread = 
			new DMABSUpLoadMonitorThread(_conStatus, _thread, _progBarDialog);
		// The worker is started before the monitor; the monitor holds references to the worker and
		// the progress dialog.
		_thread.start();
		_monitorThread.start();
	}
	
	/**
	 * 维护--摘要词库维护。<br>
	 * 对选中的本地摘要词库进行维护。
	 */
	public void lMaint(){
		//词库维护源面板
		DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel = SystemUtils.getClient()
			.getInfoShowingPanel().getDmABSInfoShowingPanel();
		//词库维护源面板model
		DictMaintABSInfoShowingPanelModel _dmABSInfoShowingPanelModel = 
			(DictMaintABSInfoShowingPanelModel)_dmABSInfoShowingPanel.getModel();
		
		//本地摘要词库
		LocalDictInfo _localDictInfo = 
			_dmABSInfoShowingPanelModel.getSelectedLocalDictInfo();
		//判断选择是否为空
		if(_localDictInfo == null){
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要维护的本地摘要词库。",
					"请选择要维护的本地摘要词库", 
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//CKM服务器名称
		String _sSelectedCKMServerName = null;
		//CKM服务器列表管理器
		CKMServerListManager _cslManager = null;
		//CKM服务器信息
		CKMServerInfo _ckmServerInfo = null;
		//获取选定的CKM服务器名称
		_sSelectedCKMServerName = getSelectedCKMServerName(_dmABSInfoShowingPanel,
				"当前没有选中CKM服务器", true);
		// Maintaining a local dictionary goes through the same three server checks as the other
		// actions.
		if(_sSelectedCKMServerName == null){  //获取CKM服务器名称错误
			return;
		}
		//获取CKM服务器列表管理器
		_cslManager = getCKMServerListManager(_dmABSInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", 
				true);
		if(_cslManager == null){  //未获取到CKM服务器列表管理对象
			return;
		}
		//获取CKM服务器信息
		_ckmServerInfo = getCKMServerInfo(_dmABSInfoShowingPanel,
				"未获取到CKM服务器信息", 
				true, _cslManager, 
				_sSelectedCKMServerName);
		if(_ckmServerInfo == null){  //未获取到CKM服务器信息
			return;
		}
		
		
	}
	
	/**
	 * 下载--摘要词库维护。<br>
	 * 从CKM服务器下载选中的词库。
	 */
	public void sDownLoad(){
		//词库维护源面板
		DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel = SystemUtils.getClient()
			.getInfoShowingPanel().getDmABSInfoShowingPanel();
		//词库维护源面板model
		DictMaintABSInfoShowingPanelModel _dmABSInfoShowingPanelModel = 
			(DictMaintABSInfoShowingPanelModel)_dmABSInfoShowingPanel.getModel();
		
		//服务器摘要词库
		CAbsDictInfo _cAbsDictInfo = 
			_dmABSInfoShowingPanelModel.getSelectedServerDictInfo();
		//判断选择是否为空
		if(_cAbsDictInfo == null){
			// Download works from the server-side selection, not the local one.
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要下载的服务器摘要词库。",
					"请选择要下载的服务器摘要词库", 
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//CKM服务器名称
		String _sSelectedCKMServerName = null;
		//CKM服务器列表管理器
		CKMServerListManager _cslManager = null;
		//CKM服务器信息
		CKMServerInfo _ckmServerInfo = null;
		//服务器连接信息
		ServerConInfo _serverConInfo = null;
		//获取选定的CKM服务器名称
		_sSelectedCKMServerName = getSelectedCKMServerName(_dmABSInfoShowingPanel,
				"当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null){  //获取CKM服务器名称错误
			return;
		}
		//获取CKM服务器列表管理器
		_cslManager = getCKMServerListManager(_dmABSInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", 
				true);
		if(_cslManager == null){  //未获取到CKM服务器列表管理对象
			return;
		}
		//获取CKM服务器信息
		_ckmServerInfo = getCKMServerInfo(_dmABSInfoShowingPanel,
				"未获取到CKM服务器信息", 
				true, _cslManager, 
				_sSelectedCKMServerName);
		if(_ckmServerInfo == null){  //未获取到CKM服务器信息
			return;
		}
		//获取服务器连接信息
		_serverConInfo = getServerConInfo(_dmABSInfoShowingPanel, 
				"您尚未登入CKM服务器，请先登入", 
				true, true, _ckmServerInfo);
		// As with upload, a null connection means the user is not logged in, and nothing is
		// downloaded.
		if(_serverConInfo == null){  //未建立连接
			return;
		}
		
		//要保存的文件路径列表
		String[] _filePathList = null;
		//保存路径
		String _sSaveDir = null;
		//下载词库名称
		String _sLDictName = null;
		//保存文件路径
		String _sSavePath = null;
		
		// The chosen directory is only the parent; the dictionary is saved into a subfolder named
		// by getSDownLoadDictName.
		_filePathList = FileChooserUtils.openFileChooser(_dmABSInfoShowingPanel, 
				"选择文件夹", "*.txt", null, null, JFileChooser.DIRECTORIES_ONLY, false);
		if(_filePathList == null || _filePathList.length == 0){
			return;
		}
		
		//保存目录
		_sSaveDir = _filePathList[0];
		
		//下载词库名称
		_sLDictName = getSDownLoadDictName(_dmABSInfoShowingPanel, 
				_sSaveDir, _cAbsDictInfo.getName());
		// Null means the user cancelled the name or overwrite prompt, so no dialog or thread is
		// started.
		if(_sLDictName == null){
			return;
		}
		
		//保存文件路径
		_sSavePath = _sSaveDir + "/" + _sLDictName;
		// The worker gets both the full save path and the bare name so it can write into the
		// target folder.
		ConnectionStatus _conStatus 
			= new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), 
				"正在下载摘要词库", 
				false, "正在下载摘要词库...", 
				true, _conStatus);
		// Disabled before the threads start, as in upload, so the transfer cannot be started
		// twice.
		SystemUtils.getClient().setEnabled(false);
		//实例化并启动DMABSDownLoadThread线程
		DMABSDownLoadThread _thread = 
			new DMABSDownLoadThread(_serverConInfo, _sSavePath, _sLDictName, _conStatus);
		//实例化并启动DMABSDownLoadMonitorThread线程
		DMABSDownLoadMonitorThread _monitorThread = 
			new DMABSDownLoadMonitorThread(_conStatus, _thread, _progBarDialog);
		// Worker first, then monitor, both sharing the status object and progress dialog built
		// above.
		_thread.start();
		_monitorThread.start();
	}
	
	/**
	 * 维护--摘要词库维护。<br>
	 * 对服务器摘要词库进行维护。
	 */
	public void sMaint(){
		//词库维护源面板
		DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel = SystemUtils.getClient()
			.getInfoShowingPanel().getDmABSInfoShowingPanel();
		//词库维护源面板model
		DictMaintABSInfoShowingPanelModel _dmABSInfoShowingPanelModel = 
			(DictMaintABSInfoShowingPanelModel)_dmABSInfoShowingPanel.getModel();
		
		//服务器摘要词库
		CAbsDictInfo _cAbsDictInfo = 
			_dmABSInfoShowingPanelModel.getSelectedServerDictInfo();
		//判断选择是否为空
		if(_cAbsDictInfo == null){
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要维护的服务器摘要词库。",
					"请选择要维护的服务器摘要词库", 
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//CKM服务器名称
		String _sSelectedCKMServerName = null;
		//CKM服务器列表管理器
		CKMServerListManager _cslManager = null;
		//CKM服务器信息
		CKMServerInfo _ckmServerInfo = null;
		//服务器连接信息
		ServerConInfo _serverConInfo = null;
		//获取选定的CKM服务器名称
		_sSelectedCKMServerName = getSelectedCKMServerName(_dmABSInfoShowingPanel,
				"当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null){  //获取CKM服务器名称错误
			return;
		}
		//获取CKM服务器列表管理器
		_cslManager = getCKMServerListManager(_dmABSInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", 
				true);
		if(_cslManager == null){  //未获取到CKM服务器列表管理对象
			return;
		}
		//获取CKM服务器信息
		_ckmServerInfo = getCKMServerInfo(_dmABSInfoShowingPanel,
				"未获取到CKM服务器信息", 
				true, _cslManager, 
				_sSelectedCKMServerName);
		if(_ckmServerInfo == null){  //未获取到CKM服务器信息
			return;
		}
		//获取服务器连接信息
		_serverConInfo = getServerConInfo(_dmABSInfoShowingPanel, 
				"您尚未登入CKM服务器，请先登入", 
				true, true, _ckmServerInfo);
		if(_serverConInfo == null){  //未建立连接
			return;
		}
		// The chosen type selects which dialog opens: 1 changes the keyword dictionary, 2
		// maintains it, 3 maintains extraction parameters; any other value opens nothing.
		int _iType = 
			DictMaintSABSTypeChooseDialogPanel.showDialog(SystemUtils.getClient(), 
					"摘要关键词词典维护类型选择", true);
		//判断是否显示摘要词库维护--更换关键词词典对话框
		if(_iType == 1){
			// This dialog and the type 3 dialog receive no connection info; only the type 2 dialog
			// gets the ServerConInfo.
			DictMaintSABSCDDialogPanel.showDialog(SystemUtils.getClient(), 
					"摘要词库维护--更换关键词词典", true, null, null);
		}else if(_iType == 3){  //是否显示摘要词库维护--维护摘要关键词抽取参数对话框
			DictMaintSABSMPDialogPanel.showDialog(SystemUtils.getClient(), 
					"摘要词库维护--维护摘要关键词抽取参数", true, null);
		}else if(_iType == 2){  //是否显示摘要词库维护--维护关键词词典对话框
			DictMaintSABSMDDialogPanel.showDialog(SystemUtils.getClient(), 
					"摘要词库维护--维护关键词词典", 
					true, _serverConInfo);
		}
	}
	
	/**
	 * 获取下载词库名称。 <br>
	 * 判断是否下载的文件在保存路径中存在，如果存在提示，选择是否覆盖。
	 * @param _dmABSInfoShowingPanel DictMaintABSInfoShowingPanel：词库管理源面板。
	 * @param _sSaveDir String：保存目录。
	 * @param _sDictName String：下载的词库名称。
	 * @return String：下载词库名称，取消则返回null。
	 */
	private String getSDownLoadDictName(DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel, 
			String _sSaveDir, String _sDictName){
		//词库名称是否存在
		boolean _bDictNameExist = false;
		//保存文件路径
		String _sSavePath = _sSaveDir + "/" + _sDictName;
		// Only an existing directory counts as a clash; a plain file with the same name does not
		// trigger the prompt.
		if(new File(_sSavePath).isDirectory()){  //判断是否存在相同的路径
			_bDictNameExist = true;
		}
		if(_bDictNameExist == true){  //词库名称存在
			//选择动作返回值
			int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmABSInfoShowingPanel),
					"目录" + _sSavePath + "已存在，是否继续下载？" + 
					"\n选择“是”将覆盖该目录下的文件。" + 
					"\n选择“否”自定义下载词库名称。" +
					"\n选择“取消”取消下载。", 
					"是否继续下载", 
					JOptionPane.YES_NO_CANCEL_OPTION);
			// Cancel or close returns null, which the caller treats as abandoning the whole
			// download.
			if(_iRetValue == JOptionPane.CANCEL_OPTION 
					|| _iRetValue == JOptionPane.CLOSED_OPTION){
				return null;
			}else if(_iRetValue == JOptionPane.YES_OPTION){  //选择是
				// "Yes" keeps the clashing name, so the download writes into the existing folder.
				return _sDictName;
			}else if(_iRetValue == JOptionPane.NO_OPTION){  //选择否
				// "No" asks for another name; for example, if "abs" exists and the user types
				// "abs2", the recursive call checks saveDir/abs2 and returns "abs2" if it is free.
				_sDictName = getSDownLoadCustomDictName(_dmABSInfoShowingPanel, 
						_sDictName);
				if(_sDictName == null){  //未指定词库名称
					return null;
				}
				//递归调用本函数，获取下载词库名称
				return getSDownLoadDictName(_dmABSInfoShowingPanel, 
						_sSaveDir, _sDictName);
			}
			// Reached only for a dialog result outside yes, no, cancel and closed, and treated
			// like a cancel.
			return null;
		}
		// No folder clash, so the name is used unchanged without asking.
		return _sDictName;
	}
	
	/**
	 * 获取下载自定义词库名称。<br>
	 * 获取下载自定义词库名称，并在下载词库名称为空时，进行提示。
	 * @param _dmABSInfoShowingPanel DictMaintABSInfoShowingPanel：词库维护源面板。
	 * @param _sDictName String：下载词库名称。
	 * @return String：下载自定义词库名称，取消则返回null。
	 */
	private String getSDownLoadCustomDictName(DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel, 
			String _sDictName){
		//是否重新输入
		boolean _bReInput = false;
		// Because _bReInput starts false, the prompt always appears once; after that it repeats
		// only while the trimmed input is empty. For example, "abs" → user enters "  " → "" →
		// asked again with the empty-name message → user enters "x" → returns "x".
		while(_sDictName.equals("") || _bReInput == false){  //判断是否为空或者重新输入
			//信息提示框消息
			String message = "请输入任务名称";
			// From the second prompt onward the message says the name cannot be empty.
			if(_bReInput){ //信息提示框消息
				message = "词库名称不能为空，请重新输入任务名称";
			}
			_sDictName = JOptionPane.showInputDialog(GetRootWindow.getRootWindow(_dmABSInfoShowingPanel),
					message, _sDictName);
			// Cancelling the input dialog gives null, which leaves the loop and is returned so the
			// caller aborts.
			if(_sDictName == null){ //取消重新输入
				break;
			}else{
				// Trimming makes whitespace-only input count as empty and strips spaces around the
				// name before it is used as a folder name.
				_sDictName = _sDictName.trim();
				if(_bReInput == false){ //重新输入
					_bReInput = true;
				}
			}
		}
		// Returns either a non-empty trimmed name or null; the caller re-checks it for a folder
		// clash.
		return _sDictName;
	}
}
