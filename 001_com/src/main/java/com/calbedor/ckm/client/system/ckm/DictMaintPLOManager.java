/*
 * Handles the user actions on the PLO dictionary maintenance page: opening, removing and uploading
 * a local dictionary directory, downloading a server dictionary, and starting word maintenance on
 * the server. Each action reads the page panel and its model through SystemUtils, checks the
 * selection, then calls the CKMDefaultManager helpers in a fixed order (server name, server list
 * manager, server info, and for server work the connection info), stopping at the first null.
 * Changes to the local list go to LocalDictListManager first, are then saved through
 * LocalDictInfoListConfigManager, and only then reach the page model. Uploads and downloads run on
 * a worker thread paired with a monitor thread; the two share one ConnectionStatus and a progress
 * dialog while the main window is disabled.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CPloDictInfo;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.ckm.thread.DMPLODownLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLODownLoadThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOUpLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOUpLoadThread;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.plo.DictMaintPLOInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.plo.DictMaintPLOInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.plo.DictMaintSPLOWordDialogPanel;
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
 * Every public action here builds its state from the current page on each call, so the class keeps
 * no fields of its own between actions.
 */
public class DictMaintPLOManager extends CKMDefaultManager {
	
	/**
	 * Registers one chosen directory as a local dictionary of type "PLO", named after the last
	 * element of its path, saves the list held by the manager, and shows the entry on the page;
	 * for example, choosing /data/dicts/med gives the name "med" and the path /data/dicts/med.
	 */
	public void lOpen(){
		//得到选择本地词库的页面
		DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getDmPLOInfoShowingPanel();
		
		//得到页面显示Model
		DictMaintPLOInfoShowingPanelModel _dmPLOInfoShowingPanelModel= (DictMaintPLOInfoShowingPanelModel)_dmPLOInfoShowingPanel.getModel();

		//声明接收选择本地词库文件路径对象
		String[] _filePathList = null;
		
		//弹出选择本地词库目录选择框，只能选择目录
		_filePathList = FileChooserUtils.openFileChooser(_dmPLOInfoShowingPanel, "选择文件夹", 
				"*.txt", null, null, JFileChooser.DIRECTORIES_ONLY, false);

		//如果未选择文件夹返回的是null或者空数组
		if(_filePathList == null || _filePathList.length == 0){
			// Cancelling the chooser ends the action here, so nothing is added, saved or shown.
			return;
		}
		
		//取得本地PLO词库名称
		String _sName = new File(_filePathList[0]).getName();
		
		//实例化LocalDictInfo类对象
		LocalDictInfo _localDictInfo = new LocalDictInfo("PLO",_sName, _filePathList[0]);
		
		//向本地词库管理列表管理对象中添加本地词库信息
		LocalDictListManager _ldlManager = SystemUtils.getLocalDictListManager();
		// Adding to the manager comes before saving and display, so the saved list can include the
		// new entry.
		try {
			_ldlManager.addLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n添加打开的PLO词库到本地词库列表失败，添加本地PLO词库信息失败。错误号："+e.getCode()
					+"，错误信息："+e.getErrorMessage());
			// On a failed add the method stops, so the config file and the page are not touched.
			return;
		}
		
		//取得本地词库信息文件配置文件管理对象
		LocalDictInfoListConfigManager _ldiConfigManager = LocalDictInfoListConfigManager.getDefaultInstance();
		// A missing config manager is only logged; the dictionary still stays in the in-memory
		// list and is still shown, but it is not written to the file.
		if(_ldiConfigManager == null){
			LoggerSLF4j.LoggerSLF4j.error("\n保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		}else{
			//保存词库信息配置文件
			try {
				// A save failure is also only logged, so the page can show a dictionary that the
				// config file does not yet hold.
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n保存本地词库信息到配置文件失败。错误号："+e.getCode()
						+"，错误信息："+e.getErrorMessage());
			}
		}
		
		//向页面模型添加显示的本地PLO词库
		try {
			// The page model is updated last, after the list and the file, so a display failure
			// leaves the list and the file already changed.
			_dmPLOInfoShowingPanelModel.addLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n添加打开的本地PLO词库显示失败。错误号："+e.getCode()
					+"，错误信息："+e.getErrorMessage());
		}
	}
	
	/**
	 * Removes the selected local PLO dictionary from the manager, the config file and the page,
	 * and, if the user answers Yes, also deletes its directory from disk. It works only on local
	 * data, yet it still needs a selected CKM server whose info can be found, and it returns at
	 * the first helper that yields null.
	 */
	public void lDel(){
		//取得页面对象
		DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getDmPLOInfoShowingPanel();
		
		//取得页面显示Model
		DictMaintPLOInfoShowingPanelModel _dmPLOInfoShowingPanelModel = (DictMaintPLOInfoShowingPanelModel)_dmPLOInfoShowingPanel.getModel();
		
		//声明保存页面中选中的本地PLO词库对象的变量
		LocalDictInfo _localDictInfo = null;
		
		//取得选中的本地词库对象
		_localDictInfo = _dmPLOInfoShowingPanelModel.getSelectedLocalDictInfo();
		
		//声明保存选中的CKM服务器名称的变量
		String _sSelectedCKMServerName = null;
		
		//声明保存CKM服务器管理对象的变量
		CKMServerListManager _cslManager = null;
		
		//声明保存CKM服务器信息对象的变量
		CKMServerInfo _ckmServerInfo = null;
		
		//先判断本地PLO词库是否选中
		if(_localDictInfo == null){
			// With no selection, only a message is shown and nothing is removed.
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要删除的本地PLO词库。", "请选择要删除的本地PLO词库", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//判断当前CKM服务器名称是否存在
		_sSelectedCKMServerName = getSelectedCKMServerName(_dmPLOInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null){
			return;
		}
		
		//取得CKM服务器列表管理对象
		_cslManager = getCKMServerListManager(_dmPLOInfoShowingPanel,"未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null){
			return;
		}

		//取得CKM服务器信息对象
		_ckmServerInfo = getCKMServerInfo(_dmPLOInfoShowingPanel,"未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
		
		//删除本地PLO词库，弹出确认框
		int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmPLOInfoShowingPanel),
			"是否删除本地PLO词库的显示以及词库在磁盘上的文件？" +
			"\n选择“是”将删除本地PLO词库的显示以及词库在磁盘上的文件。" +
			"\n选择“否”仅会删除删除本地PLO词库的显示，不会删除词库在磁盘上的文件。" +
			"\n选择“取消”什么也不做。","是否删除",JOptionPane.YES_NO_CANCEL_OPTION);
		//如果选择“×”或者“取消”直接返回
		if(_iRetValue == JOptionPane.CLOSED_OPTION || _iRetValue == JOptionPane.CANCEL_OPTION){
			// Closing the dialog or choosing Cancel leaves everything unchanged; No skips the disk
			// deletion below but still removes the entry.
			return;
		}

		//如果选择“是”
		if(_iRetValue == JOptionPane.YES_OPTION){
			// A false result (partial deletion) or an IOException only shows a message; the entry
			// is still removed from the list, the file and the page afterwards.
			try {
				//删除本地词库在磁盘上的所有文件及目录
				boolean _bRetValue = FileManager.delDirectory(_localDictInfo.getPath());
				//如果删除失败
				if(!_bRetValue){
					JOptionPane.showMessageDialog(
							GetRootWindow.getRootWindow(_dmPLOInfoShowingPanel),
							"删除本地PLO词库在磁盘上的文件不完全。",
							"删除本地PLO词库在磁盘上的文件不完全",
							JOptionPane.INFORMATION_MESSAGE);
				}
			} catch (IOException e) {
				JOptionPane.showMessageDialog(
						GetRootWindow.getRootWindow(_dmPLOInfoShowingPanel),
						"删除本地PLO词库在磁盘上的文件出错，错误信息："+e.getMessage(),
						"删除本地PLO词库在磁盘上的文件出错",
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
		
		//向本地词库列表信息管理对象中移除删除的本地词库
		LocalDictListManager _ldlManager = SystemUtils.getLocalDictListManager();
		try {
			// Entries are removed by path, the same value that was given to LocalDictInfo when the
			// dictionary was opened.
			_ldlManager.delLocalDictInfo(_localDictInfo.getPath());
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n从本地词库列表移除删除的本地PLO词库失败。错误号："+e.getCode()
					+"，错误信息："+e.getErrorMessage());
			// Returning here leaves the entry on the page and in the config file, even if its
			// files were already deleted above.
			return;
		}

		//取得本地词库信息文件配置文件管理对象
		LocalDictInfoListConfigManager _ldiConfigManager = LocalDictInfoListConfigManager.getDefaultInstance();
		if(_ldiConfigManager == null){
			LoggerSLF4j.LoggerSLF4j.error("\n保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		}else{
			//保存词库信息配置文件
			try {
				// The list is saved after the removal, so the removed dictionary no longer appears
				// in the list that is written.
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n保存本地词库信息到配置文件失败。错误号："+e.getCode()
						+"，错误信息："+e.getErrorMessage());
			}
		}
		
		//向页面模型移除删除的本地PLO词库
		try {
			// A failure here is only logged, so the page may still list a dictionary that the
			// manager and the file no longer hold.
			_dmPLOInfoShowingPanelModel.removeLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("移除删除的PLO词库显示失败。错误号："+e.getCode()
					+"，错误信息："+e.getErrorMessage());
		}
	}
	
	/**
	 * Uploads the selected local dictionary directory to the logged-in server, where, as the
	 * confirmation text says, it replaces the server's PLO dictionary. The checks run in this
	 * order: selection, server name, server list manager, server info, connection info, then the
	 * user's confirmation.
	 */
	public void lUpLoad(){
		//取得页面对象
		DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel = 
			SystemUtils.getClient().getInfoShowingPanel().getDmPLOInfoShowingPanel();
		
		//取得页面显示Model
		DictMaintPLOInfoShowingPanelModel _dmPLOInfoShowingPanelModel = 
			(DictMaintPLOInfoShowingPanelModel)_dmPLOInfoShowingPanel.getModel();
		
		//声明保存页面中选中的本地PLO词库对象的变量
		LocalDictInfo _localDictInfo = null;
		
		//取得选中的本地PLO词库对象
		_localDictInfo = _dmPLOInfoShowingPanelModel.getSelectedLocalDictInfo();
		
		//声明保存选中的CKM服务器名称的变量
		String _sSelectedCKMServerName = null;
		
		//声明保存CKM服务器管理对象的变量
		CKMServerListManager _cslManager = null;
		
		//声明保存CKM服务器信息对象的变量
		CKMServerInfo _ckmServerInfo = null;
		
		//声明保存CKM服务器连接信息的对象 
		ServerConInfo _serverConInfo = null;
		
		//先判断本地PLO词库是否选中
		if(_localDictInfo == null){
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要上传的本地PLO词库。", "请选择要上传的本地PLO词库", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//判断当前CKM服务器名称是否存在
		_sSelectedCKMServerName = getSelectedCKMServerName(_dmPLOInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null){
			return;
		}
		
		//取得CKM服务器列表管理对象
		_cslManager = getCKMServerListManager(_dmPLOInfoShowingPanel,"未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null){
			return;
		}

		//取得CKM服务器信息对象
		_ckmServerInfo = getCKMServerInfo(_dmPLOInfoShowingPanel,"未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
		
		//判断是否登入CKM服务器，弹出登入框
		_serverConInfo = getServerConInfo(_dmPLOInfoShowingPanel,"您尚未登入CKM服务器，请先登入", true,true, _ckmServerInfo);
		// A null connection info means no usable login was obtained, so nothing is uploaded.
		if(_serverConInfo == null){
			return;
		}

		//弹出是否继续上传框
		int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmPLOInfoShowingPanel),
				"上传PLO词库，将替换服务器上的PLO词库，是否继续上传？","是否继续",JOptionPane.YES_NO_OPTION);
		//如果不是选择“是”，直接返回
		if(_iRetValue != JOptionPane.YES_OPTION){
			// Any answer other than Yes, including closing the dialog, cancels the upload.
			return;
		}
		
		//创建ProgBarDialog对话框类的对象()
		ConnectionStatus _conStatus = 
			new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		// The ConnectionStatus, built with the configured server timeout, is the single object
		// shared by the progress dialog, the upload thread and the monitor thread. The main window
		// is disabled right after the dialog opens, and nothing in this method enables it again,
		// so that is left to the threads or the dialog. The worker thread is started before its
		// monitor.
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在上传PLO词库", false,"正在上传PLO词库...", true,_conStatus);
		//设置客户端主界面为不可用
		SystemUtils.getClient().setEnabled(false);
	
		//创建上传词库线程
		DMPLOUpLoadThread _thread = new DMPLOUpLoadThread(_serverConInfo,_localDictInfo.getPath(),_conStatus);
		//创建上传词库监视线程
		DMPLOUpLoadMonitorThread _monitorThread = new DMPLOUpLoadMonitorThread(_conStatus,_thread,_progBarDialog);
		//开始上传词库数据
		_thread.start();
		//开始上传词库监视线程
		_monitorThread.start();
	}
	
	/**
	 * Runs the same selection and server checks as the other local actions, returning at the first
	 * one that fails; when all of them pass it returns without doing anything more.
	 */
	public void lMaint(){
		//取得页面对象
		DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getDmPLOInfoShowingPanel();
		
		//取得页面显示Model
		DictMaintPLOInfoShowingPanelModel _dmPLOInfoShowingPanelModel = (DictMaintPLOInfoShowingPanelModel)_dmPLOInfoShowingPanel.getModel();
		
		//声明保存页面中选中的本地PLO词库对象的变量
		LocalDictInfo _localDictInfo = null;
		
		//取得页面中选中的本地PLO词库对象
		_localDictInfo = _dmPLOInfoShowingPanelModel.getSelectedLocalDictInfo();
		
		//声明保存选中的CKM服务器名称的变量
		String _sSelectedCKMServerName = null;
		
		//声明保存CKM服务器管理对象的变量
		CKMServerListManager _cslManager = null;
		
		//声明保存CKM服务器信息对象的变量
		CKMServerInfo _ckmServerInfo = null;
		
		//先判断本地PLO词库是否选中
		if(_localDictInfo == null){
			// With no local dictionary selected, only a message is shown.
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要维护的本地PLO词库。", "请选择要维护的本地PLO词库", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//判断当前CKM服务器名称是否存在
		_sSelectedCKMServerName = getSelectedCKMServerName(_dmPLOInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null){
			return;
		}
		
		//取得CKM服务器列表管理对象
		_cslManager = getCKMServerListManager(_dmPLOInfoShowingPanel,"未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null){
			return;
		}

		//取得CKM服务器信息对象
		_ckmServerInfo = getCKMServerInfo(_dmPLOInfoShowingPanel,"未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
	}

	/**
	 * Downloads the selected server dictionary into a directory the user picks, under a name that
	 * has been checked against existing directories there. For example, choosing /home/u/dl for a
	 * server dictionary named "plo1" gives the save path /home/u/dl/plo1, provided no directory of
	 * that name exists yet or the user agrees to overwrite it.
	 */
	public void sDownLoad(){
		//取得页面对象
		DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel = 
			SystemUtils.getClient().getInfoShowingPanel().getDmPLOInfoShowingPanel();
		
		//取得页面显示Model
		DictMaintPLOInfoShowingPanelModel _dmPLOInfoShowingPanelModel = 
			(DictMaintPLOInfoShowingPanelModel)_dmPLOInfoShowingPanel.getModel();
		
		//声明保存页面中选中的服务器PLO词库对象的变量
		CPloDictInfo _cPloDictInfo = null;
		
		//取得选中的服务器PLO词库对象
		_cPloDictInfo = _dmPLOInfoShowingPanelModel.getSelectedServerDictInfo();
		
		//声明保存选中的CKM服务器名称的变量
		String _sSelectedCKMServerName = null;
		
		//声明保存CKM服务器管理对象的变量
		CKMServerListManager _cslManager = null;
		
		//声明保存CKM服务器信息对象的变量
		CKMServerInfo _ckmServerInfo = null;
		
		//声明保存CKM服务器连接信息的对象 
		ServerConInfo _serverConInfo = null;
		
		//声明保存页面中选中的要保存到本地服务器词库到目录的路径
		String _sSaveDir = null;
		
		//声明服务器词库下载到本地词库名称的变量
		String _sLocalDictName = null;
		
		//声明服务器词库信息保存到本地的路径
		String _sSavePath = null;
		
		//先判断要下载的服务器词库对象是否存在
		if(_cPloDictInfo == null){
			JOptionPane.showMessageDialog(SystemUtils.getClient(), 
					"请选择要下载的服务器PLO词库。", 
					"请选择要下载的服务器PLO词库", JOptionPane.INFORMATION_MESSAGE);
			// A server dictionary must be selected; the local selection is not used by this
			// action.
			return;
		}
		
		//判断当前CKM服务器名称是否存在
		_sSelectedCKMServerName = getSelectedCKMServerName(_dmPLOInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null){
			return;
		}
		
		//取得CKM服务器列表管理对象
		_cslManager = getCKMServerListManager(_dmPLOInfoShowingPanel,"未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null){
			return;
		}

		//取得CKM服务器信息对象
		_ckmServerInfo = getCKMServerInfo(_dmPLOInfoShowingPanel,"未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
		
		//判断是否登入CKM服务器，弹出登入框
		_serverConInfo = getServerConInfo(_dmPLOInfoShowingPanel,"您尚未登入CKM服务器，请先登入", true,true, _ckmServerInfo);
		if(_serverConInfo == null){
			// The login check comes before the directory chooser, so the user is not asked for a
			// folder when no connection is available.
			return;
		}

		//声明页面中选择文件夹的选择返回值
		String[] _filePathList = null;
		
		//弹出选择本地词库目录选择框，只能选择目录
		_filePathList = FileChooserUtils.openFileChooser(_dmPLOInfoShowingPanel, "选择文件夹", 
				"*.txt", null, null, JFileChooser.DIRECTORIES_ONLY, false);

		//如果未选择文件夹返回的是null或者空数组
		if(_filePathList == null || _filePathList.length == 0){
			// As in lOpen, cancelling the chooser returns null or an empty array, and the download
			// does not start.
			return;
		}
		
		//取得页面中选中的要保存到本地服务器词库到目录的路径
		_sSaveDir = _filePathList[0];
		
		//判断下载词库名称是否存在
		_sLocalDictName = getServerDownLoadDictName(_dmPLOInfoShowingPanel,_sSaveDir,_cPloDictInfo.getName());
		if(_sLocalDictName == null){
			// A null name means the user cancelled in one of the naming dialogs.
			return;
		}

		//声明服务器词库信息保存到本地的绝对路径
		_sSavePath = _sSaveDir + "/" + _sLocalDictName;
		
		//创建ProgBarDialog对话框类的对象()
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		// The thread setup matches lUpLoad, except that the download thread gets both the full
		// save path and the local name, which may differ from the server dictionary's name.
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(), "正在下载PLO词库", false,"正在下载PLO词库...", true,_conStatus);
		//设置客户端主界面为不可用
		SystemUtils.getClient().setEnabled(false);
	
		//创建下载词库线程
		DMPLODownLoadThread _thread = new DMPLODownLoadThread(_serverConInfo,_sSavePath,
				_sLocalDictName,_conStatus);
		//创建下载词库监视线程
		DMPLODownLoadMonitorThread _monitorThread = new DMPLODownLoadMonitorThread(_conStatus,_thread,_progBarDialog);
		//开始下载词库数据
		_thread.start();
		//开始下载词库监视线程
		_monitorThread.start();
	}
	
	/**
	 * Checks the server selection and the login, then hands the connection info to the word
	 * maintenance dialog, whose title marks it as PLO word maintenance.
	 */
	public void sMaint(){
		//取得页面对象
		DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel = 
			SystemUtils.getClient().getInfoShowingPanel().getDmPLOInfoShowingPanel();
		
		//取得页面显示Model
		DictMaintPLOInfoShowingPanelModel _dmPLOInfoShowingPanelModel = 
			(DictMaintPLOInfoShowingPanelModel)_dmPLOInfoShowingPanel.getModel();
		
		//声明保存页面中选中的服务器PLO词库对象的变量
		CPloDictInfo _cPloDictInfo = null;
		
		//取得页面中选中的服务器PLO词库对象
		_cPloDictInfo = _dmPLOInfoShowingPanelModel.getSelectedServerDictInfo();
		
		//声明保存选中的CKM服务器名称的变量
		String _sSelectedCKMServerName = null;
		
		//声明保存CKM服务器管理对象的变量
		CKMServerListManager _cslManager = null;
		
		//声明保存CKM服务器信息对象的变量
		CKMServerInfo _ckmServerInfo = null;
		
		//声明保存CKM服务器连接信息的对象 
		ServerConInfo _serverConInfo = null;

		//先判断要维护的服务器词库对象是否存在
		if(_cPloDictInfo == null){
			JOptionPane.showMessageDialog(SystemUtils.getClient(), 
					"请选择要维护的服务器PLO词库。", 
					"请选择要维护的服务器PLO词库", JOptionPane.INFORMATION_MESSAGE);
			// Only the server dictionary selection is checked; the selected object itself is not
			// passed to the dialog.
			return;
		}
		
		//判断当前CKM服务器名称是否存在
		_sSelectedCKMServerName = getSelectedCKMServerName(_dmPLOInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null){
			return;
		}
		
		//取得CKM服务器列表管理对象
		_cslManager = getCKMServerListManager(_dmPLOInfoShowingPanel,"未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null){
			return;
		}

		//取得CKM服务器信息对象
		_ckmServerInfo = getCKMServerInfo(_dmPLOInfoShowingPanel,"未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
		
		//判断是否登入CKM服务器，弹出登入框
		_serverConInfo = getServerConInfo(_dmPLOInfoShowingPanel,"您尚未登入CKM服务器，请先登入", true,true, _ckmServerInfo);
		if(_serverConInfo == null){
			// Without a connection, the maintenance dialog is never opened.
			return;
		}

		//弹出维护输入词条框
		DictMaintSPLOWordDialogPanel.showDialog(_dmPLOInfoShowingPanel, "PLO词库维护--维护词条", true, _serverConInfo);
	}
	
	/**
	 * 得到服务器词库下载到本地服务器词库目录中的名称
	 * 
	 * @param _dmPLOInfoShowingPanel
	 * @param _sSaveDir
	 * @param _sDictName
	 * @return 服务器词库下载到本地服务器词库目录中的名称
	 */
	private String getServerDownLoadDictName(
			DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel,
			String _sSaveDir, String _sDictName) {
		//声明接收是否存在有同名称的目录变量，默认不存在
		boolean _bDictNameExist = false;
		//声明服务器词库信息保存到本地的绝对路径
		String _sSavePath = _sSaveDir + "/" + _sDictName;

		//如果目录存在，将_bDictNameExist变量改为true
		if(new File(_sSavePath).isDirectory()){
			// Only an existing directory counts as a clash; a plain file with the same name does
			// not trigger the prompt.
			_bDictNameExist = true;
		}
		
		//判断下载词库名称是否已经存在，如果存在是否替换
		if(_bDictNameExist){
			// Yes keeps the name and writes into the existing directory, No asks for a new name
			// and checks it again, and Cancel or closing the dialog stops the download.
			int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmPLOInfoShowingPanel),
					"目录"+_sSavePath+"已存在，是否继续下载？"+
					"\n选择“是”将覆盖该目录下的文件。"+"\n选择“否”自定义下载词库名称。"+
					"\n选择“取消”取消下载。",
					"是否继续下载",JOptionPane.YES_NO_CANCEL_OPTION);
			if(_iRetValue == JOptionPane.CLOSED_OPTION ||
					_iRetValue == JOptionPane.CANCEL_OPTION){
				return null;
			} else if(_iRetValue == JOptionPane.YES_OPTION){
				// Overwrite was accepted, so the name is returned even though its directory
				// already exists.
				return _sDictName;
			} else if(_iRetValue == JOptionPane.NO_OPTION){
				//获得自定义下载词库名称
				_sDictName = getServerDownLoadCustomDictName(_dmPLOInfoShowingPanel,_sDictName);
				//如果自定义取消，取消下载
				if(_sDictName == null){
					// A null from the input dialog means the user cancelled, so the whole download
					// is cancelled as well.
					return null;
				}
				//判断自定义下载词库名称是否可用，是否已经存在
				return getServerDownLoadDictName(_dmPLOInfoShowingPanel,_sSaveDir,_sDictName);
			}
			// Any other dialog result is treated as a cancel.
			return null;
		}
		
		// No clash exists, so the server's name is used as it is.
		return _sDictName;
	}

	/**
	 * 获得服务器词库自定义下载词库目录中的名称
	 * 
	 * @param _dmPLOInfoShowingPanel
	 * @param _sDictName
	 * @return 服务器词库自定义下载词库目录中的名称
	 */
	private String getServerDownLoadCustomDictName(
			DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel,
			String _sDictName) {
		//声明对象接收接收是否重新输入默认任务名称
		boolean _bReInput = false;
		
		//循环输入新的任务名称
		while (_sDictName.equals("") || !_bReInput) {
			//声明接收提示语的变量
			String message = "请输入任务名称";
			//如果是重新输入
			if (_bReInput) {
				// On a repeat, the prompt says the name may not be empty, and the field starts
				// with the empty name from the last attempt.
				message = "词库名称不能为空，请重新输入任务名称";
			}
			//弹出输入框，接收词库名称
			_sDictName = JOptionPane.showInputDialog(GetRootWindow.getRootWindow(_dmPLOInfoShowingPanel),
					message, _sDictName);

			//如果点击×或者取消，结束下载
			if(_sDictName == null){
				// Closing the input dialog or choosing Cancel returns null, which the caller
				// treats as cancelling the download.
				return null;
			}
			
			//去除字符串前后多余空格
			_sDictName = _sDictName.trim();

			//设置重新输入状态
			if (!_bReInput) {
				_bReInput = true;
			}
		}
		
		// The name returned is trimmed and not empty, but it is not checked for clashes here; the
		// caller does that.
		return _sDictName;
	}
}
