/*
 * Handles the user actions of the pinyin dictionary maintenance view: opening, deleting, uploading
 * and maintaining local dictionary folders, and downloading, maintaining and deleting dictionaries
 * held on the selected CKM server. Each action except opening starts from the item selected in the
 * shared info-showing panel model. It then runs the inherited checks for a selected server name,
 * the server list manager and the server info, adding a login check wherever the server is
 * contacted, and returns at the first null. Local open and delete keep three stores in a fixed
 * order: the in-memory local dictionary list, the config file written from that list, then the
 * panel model. Uploads, downloads and server deletes hand the work to a worker thread and a
 * monitor thread that share one ConnectionStatus and a progress dialog, while name clashes are
 * settled by recursive confirm-and-rename helpers that return null when the user backs out.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CPyModelInfo;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CPyModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.ckm.thread.DMPYDelMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYDelThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYDownLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYDownLoadThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYUpLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYUpLoadThread;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.py.DictMaintSPYTypeChooseDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.py.DictMaintSPYWordDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.py.DictMaintSPYZhuyinDialogPanel;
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

// 词库维护--拼音词库管理
public class DictMaintPYManager extends CKMDefaultManager {
	// *************************************************************************************/
	// 所选本地词库OPEN
	public void lOpen() {
		// 打开词库
		DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel();
		// Opens a chosen folder as a local pinyin dictionary. The chooser is set to directories
		// only with multi-select off, so only the first returned path is used. The folder's last
		// path segment becomes the name, e.g. choosing /data/dict/py01 yields name py01 and keeps
		// the full path as the dictionary's path.
		DictMaintPYInfoShowingPanelModel _dmPYInfoShowingPanelModel = (DictMaintPYInfoShowingPanelModel) _dmPYInfoShowingPanel
				.getModel();
		String[] _filePathList = null;
		// 启动file chooser
		_filePathList = FileChooserUtils.openFileChooser(_dmPYInfoShowingPanel,
				"选择文件夹", "*.txt", null, null, JFileChooser.DIRECTORIES_ONLY,
				false);
		// 若文件路径列表为空，直接返回
		if (_filePathList == null || _filePathList.length == 0) {
			// A cancelled or empty choice leaves the list, the config and the view unchanged.
			return;
		}
		// 获取文件名
		String _sName = new File(_filePathList[0]).getName();

		// 创建对应词库
		LocalDictInfo _localDictInfo = new LocalDictInfo(
				"PY", _sName, _filePathList[0]);

		// The list manager is updated first because the config file is written from its contents
		// right after.
		LocalDictListManager _ldlManager = SystemUtils
				.getLocalDictListManager();
		// 添加拼音词库到本地词库列表中
		try {
			_ldlManager.addLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j
					.error("添加打开的本地拼音词库到本地词库列表失败。错误号："
							+ e.getCode() + "，错误信息：" + e.getErrorMessage());
			// If the in-memory add fails, nothing is saved or shown, so the config and the view
			// never gain a dictionary the list manager rejected.
			return;
		}

		// 保存本地词库信息到配置文件
		LocalDictInfoListConfigManager _ldiConfigManager = LocalDictInfoListConfigManager
				.getDefaultInstance();
		// A missing config manager is only logged; the dictionary still appears in the view but is
		// not saved to the config file.
		if (_ldiConfigManager == null) {
			LoggerSLF4j.LoggerSLF4j
					.error("保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		}
		// What gets saved is the list as returned for a null argument, read after the add above,
		// so the new dictionary is part of it.
		try {
			// 保存词库
			if (_ldiConfigManager != null) {
				_ldiConfigManager
						.saveLocalDictInfoList(_ldlManager
								.getLocalDictInfoList(null));
			}
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j
					.error("保存本地词库信息到配置文件失败。错误号：" + e.getCode()
							+ "，错误信息：" + e.getErrorMessage());
		}

		// A config save failure is logged but does not stop this last step, so the view can show a
		// dictionary that the config file lacks.
		try {
			_dmPYInfoShowingPanelModel.addLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j
					.error("添加打开的本地拼音词库显示失败。错误号：" + e.getCode()
							+ "，错误信息：" + e.getErrorMessage());
		}
	}

	/**
	 * 所选本地词库DEL
	 */
	public void lDel() {
		// Removes the selected local pinyin dictionary from the view, the list and the config, and
		// on request deletes its folder on disk. Each server check below returns early, so this
		// action also requires a selected CKM server that can be resolved.
		DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel();
		DictMaintPYInfoShowingPanelModel _dmPYInfoShowingPanelModel = (DictMaintPYInfoShowingPanelModel) _dmPYInfoShowingPanel
				.getModel();

		// 获得选定的本地词库
		LocalDictInfo _localDictInfo = _dmPYInfoShowingPanelModel
				.getSelectedLocalDictInfo();

		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;

		CKMServerInfo _ckmServerInfo = null;

		// 若没有选择本地拼音词库
		if (_localDictInfo == null) {
			// Without a selection, nothing else runs, not even the server checks.
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要删除的本地拼音词库。", "请选择要删除的本地拼音词库",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 获取选中CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(
				_dmPYInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}

		// 获取服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmPYInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}

		// 获取选中CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmPYInfoShowingPanel,
				"未获取到CKM服务器信息", true, _cslManager,
				_sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}

		// 询问是否删除选中的本地拼音词库以及词库在磁盘上的文件
		int _iRetValue = JOptionPane
				.showConfirmDialog(
						GetRootWindow.getRootWindow(_dmPYInfoShowingPanel),
						"是否删除本地拼音词库的显示以及词库在磁盘上的文件？\n"
								+ "选择“是”将删除本地拼音词库的显示以及词库在磁盘上的文件。"
								+ "\n选择“否”仅会删除删除本地拼音词库的显示，不会删除词库在磁盘上的文件。"
								+ "\n选择“取消”什么也不做。", "是否删除",
						JOptionPane.YES_NO_CANCEL_OPTION);

		// 若选择CANCEL，则返回
		if (_iRetValue == JOptionPane.CLOSED_OPTION
				|| _iRetValue == JOptionPane.CANCEL_OPTION) {
			// Closing the dialog counts as cancel. YES deletes the folder and then falls through
			// to the list removal; NO skips the disk step and goes straight to it.
			return;
		} else if (_iRetValue == JOptionPane.YES_OPTION) {
			try {
				// 删除选择的拼音词库以及词库在磁盘上的文件
				boolean _bRetValue = FileManager.delDirectory(_localDictInfo
						.getPath());
				// A false result means the folder was only partly removed; the user is told, but
				// the dictionary is still dropped from the list, the config and the view.
				if (!_bRetValue) {
					JOptionPane.showMessageDialog(GetRootWindow
							.getRootWindow(_dmPYInfoShowingPanel),
							"删除词库在磁盘上的文件不完全。", "删除词库在磁盘上的文件不完全",
							JOptionPane.INFORMATION_MESSAGE);
				}
			} catch (IOException e) {
				// The IOException is shown and not rethrown, so unlisting continues after a failed
				// disk delete.
				JOptionPane.showMessageDialog(GetRootWindow
						.getRootWindow(_dmPYInfoShowingPanel),
						"删除词库在磁盘上的文件出错，错误信息：" + e.getMessage(),
						"删除词库在磁盘上的文件出错", JOptionPane.INFORMATION_MESSAGE);
			}
		}

		// 从本地词库列表删除
		LocalDictListManager _ldlManager = SystemUtils
				.getLocalDictListManager();
		// 删除拼音词库
		try {
			// Entries are removed by path, the same value the open action stored from the chosen
			// folder.
			_ldlManager.delLocalDictInfo(_localDictInfo.getPath());
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("从本地词库列表移除被删除的本地拼音词库失败。错误号："
					+ e.getCode() + "，错误信息：" + e.getErrorMessage());
			// If unlisting fails, the config and the view keep the dictionary, which matches what
			// the list manager still holds.
			return;
		}

		// 保存本地词库信息到配置文件
		LocalDictInfoListConfigManager _ldiConfigManager = LocalDictInfoListConfigManager
				.getDefaultInstance();
		// As when opening, a null config manager is logged and the save is skipped, while the view
		// is still updated below.
		if (_ldiConfigManager == null) {
			LoggerSLF4j.LoggerSLF4j
					.error("保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		}
		try {
			// 保存
			if (_ldiConfigManager != null) {
				_ldiConfigManager
						.saveLocalDictInfoList(_ldlManager
								.getLocalDictInfoList(null));
			}
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j
					.error("保存本地词库信息到配置文件失败。错误号：" + e.getCode()
							+ "，错误信息：" + e.getErrorMessage());
		}

		// This runs even when the save failed, so the view and the config can disagree until a
		// later successful save.
		try {
			// 界面显示
			_dmPYInfoShowingPanelModel.removeLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j
					.error("移除被删除的拼音词库显示失败。错误号：" + e.getCode()
							+ "，错误信息：" + e.getErrorMessage());
		}
	}

	// *************************************************************************************/
	// 所选本地词库UPLOAD
	public void lUpLoad() {
		// Uploads the selected local dictionary folder to the selected server as a pinyin
		// dictionary, after the login checks and a name clash check against the server's pinyin
		// dictionary list.
		DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel();
		DictMaintPYInfoShowingPanelModel _dmPYInfoShowingPanelModel = (DictMaintPYInfoShowingPanelModel) _dmPYInfoShowingPanel
				.getModel();

		// 获得选定的本地词库
		LocalDictInfo _localDictInfo = _dmPYInfoShowingPanelModel
				.getSelectedLocalDictInfo();

		String _sDictName = null;

		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;

		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;

		CPyModelListManager _cPyModelListManager = null;
		// 若没有选择本地拼音词库
		if (_localDictInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要上传的本地拼音词库。", "请选择要上传的本地拼音词库",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// The proposed server name defaults to the folder's last path segment, e.g. path
		// /data/dict/py01 gives py01; the clash helper below may replace it.
		_sDictName = new File(_localDictInfo.getPath()).getName();

		// 获取选中CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(
				_dmPYInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}

		// 获取服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmPYInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}

		// 获取选中CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmPYInfoShowingPanel,
				"未获取到CKM服务器信息", true, _cslManager,
				_sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}

		// 获得服务器连接信息
		_serverConInfo = super.getServerConInfo(_dmPYInfoShowingPanel,
				"您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		// Only logged-in servers pass this point, since the upload thread is built from this
		// connection info.
		if (_serverConInfo == null) {
			return;
		}

		// 获得服务器拼音词库列表管理对象
		_cPyModelListManager = _ckmServerInfo.getCPyModelListManager();
		// Without the server's pinyin dictionary list there is nothing to check clashes against,
		// so the upload stops here, with no message.
		if (_cPyModelListManager == null) {
			return;
		}

		// 获得上传的拼音词库名称
		_sDictName = getLUpLoadDictName(_dmPYInfoShowingPanel,
				_cPyModelListManager, _sDictName);
		// Null means the user cancelled in the clash dialog or the rename dialog.
		if (_sDictName == null) {
			return;
		}

		// 连接状态
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils
				.getSystemParam().getConServerOutTime());

		// 显示正在上传拼音词库进度对话框
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils
				.getClient(), "正在上传拼音词库", false, "正在上传拼音词库...", true,
				_conStatus);
		// The main frame is disabled before the threads start so that no other action can be
		// triggered while the transfer runs; this method does not re-enable it.
		SystemUtils.getClient().setEnabled(false);

		// 创建、启动上传线程及监控线程
		DMPYUpLoadThread _thread = new DMPYUpLoadThread(_serverConInfo,
				_sDictName, _localDictInfo.getPath(), _conStatus);
		// The monitor receives the same ConnectionStatus as the worker, plus the worker and the
		// progress dialog. Both threads therefore observe one status object, whose timeout comes
		// from the system's server timeout parameter.
		DMPYUpLoadMonitorThread _monitorThread = new DMPYUpLoadMonitorThread(
				_conStatus, _thread, _progBarDialog);
		// Both threads start and the method returns at once, leaving the Swing event thread free
		// while the upload proceeds.
		_thread.start();
		_monitorThread.start();
		return;
	}

	// *************************************************************************************/
	// 所选本地词库MAINT
	public void lMaint() {
		// Runs only the selection and server checks; once they pass, no further step runs in this
		// method.
		DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel();
		DictMaintPYInfoShowingPanelModel _dmPYInfoShowingPanelModel = (DictMaintPYInfoShowingPanelModel) _dmPYInfoShowingPanel
				.getModel();

		// 获得选定的本地词库
		LocalDictInfo _localDictInfo = _dmPYInfoShowingPanelModel
				.getSelectedLocalDictInfo();

		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;

		CKMServerInfo _ckmServerInfo = null;

		// 若没有选择本地拼音词库
		if (_localDictInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要维护的本地拼音词库。", "请选择要维护的本地拼音词库",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 获取选中CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(
				_dmPYInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}

		// 获取服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmPYInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}

		// 获取选中CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmPYInfoShowingPanel,
				"未获取到CKM服务器信息", true, _cslManager,
				_sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}
	}

	// *************************************************************************************/
	// 所选服务器词库DOWNLOAD
	public void sDownLoad() {
		// Downloads the selected server pinyin dictionary into a chosen local folder, as a
		// subfolder named after the dictionary unless the user renames it on a clash.
		DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel();
		DictMaintPYInfoShowingPanelModel _dmPYInfoShowingPanelModel = (DictMaintPYInfoShowingPanelModel) _dmPYInfoShowingPanel
				.getModel();

		// 获得选定的服务器拼音词库
		CPyModelInfo _cPyModelInfo = _dmPYInfoShowingPanelModel
				.getSelectedServerDictInfo();

		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;

		// 保存路径
		String _sSaveDir = null;
		String _sLDictName = null;
		String _sSavePath = null;

		// 若没有选择服务器拼音词库
		if (_cPyModelInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要下载的服务器拼音词库。", "请选择要下载的服务器拼音词库",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 获取选中CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(
				_dmPYInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}

		// 获取服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmPYInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}

		// 获取选中CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmPYInfoShowingPanel,
				"未获取到CKM服务器信息", true, _cslManager,
				_sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}

		// 获得服务器连接信息
		_serverConInfo = super.getServerConInfo(_dmPYInfoShowingPanel,
				"您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		// The folder chooser opens only after login is confirmed, so a user who is not logged in
		// is never asked for a target folder.
		if (_serverConInfo == null) {
			return;
		}

		// 保存词库的路径
		String[] _filePathList = null;
		// 启动file chooser
		_filePathList = FileChooserUtils.openFileChooser(_dmPYInfoShowingPanel,
				"选择文件夹", "*.txt", null, null, JFileChooser.DIRECTORIES_ONLY,
				false);
		// 若文件路径列表为空，直接返回
		if (_filePathList == null || _filePathList.length == 0) {
			return;
		}

		// The chosen folder is the parent; the dictionary goes into a subfolder beneath it.
		_sSaveDir = _filePathList[0];

		// Starts from the server dictionary's name, e.g. saving dictionary py01 into /home/u/dicts
		// checks /home/u/dicts/py01 and asks the user only if that directory already exists.
		_sLDictName = getSDownLoadDictName(_dmPYInfoShowingPanel, _sSaveDir,
				_cPyModelInfo.getName());
		if (_sLDictName == null) {
			return;
		}
		// The separator is "/", matching getSDownLoadDictName, so the checked path and the
		// written path are identical.
		_sSavePath = _sSaveDir + "/" + _sLDictName;

		// 连接状态
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils
				.getSystemParam().getConServerOutTime());

		// 显示正在下载拼音词库进度对话框
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils
				.getClient(), "正在下载拼音词库", false, "正在下载拼音词库...", true,
				_conStatus);
		// The frame is disabled for the transfer, as in upload.
		SystemUtils.getClient().setEnabled(false);

		// 创建、启动下载线程及监控线程
		DMPYDownLoadThread _thread = new DMPYDownLoadThread(_serverConInfo,
				_cPyModelInfo.getName(), _sSavePath, _sLDictName, _conStatus);
		// The worker gets both the server-side name and the local name, since the user may have
		// picked a local name different from the server one.
		DMPYDownLoadMonitorThread _monitorThread = new DMPYDownLoadMonitorThread(
				_conStatus, _thread, _progBarDialog);
		// The worker and the monitor start in that order, and the method returns without waiting
		// for either.
		_thread.start();
		_monitorThread.start();
		return;
	}

	// *************************************************************************************/
	// 所选服务器词库MAINT
	public void sMaint() {
		// Opens one of two maintenance dialogs for the selected server dictionary, passing it the
		// login connection info and the dictionary name.
		DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel();
		DictMaintPYInfoShowingPanelModel _dmPYInfoShowingPanelModel = (DictMaintPYInfoShowingPanelModel) _dmPYInfoShowingPanel
				.getModel();

		// 获得选定的服务器拼音词库
		CPyModelInfo _cPyModelInfo = _dmPYInfoShowingPanelModel
				.getSelectedServerDictInfo();

		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;

		// 若没有选择服务器拼音词库
		if (_cPyModelInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要维护的服务器拼音词库。", "请选择要维护的服务器拼音词库",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 获取选中CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(
				_dmPYInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}

		// 获取服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmPYInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}

		// 获取选中CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmPYInfoShowingPanel,
				"未获取到CKM服务器信息", true, _cslManager,
				_sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}

		// 获得服务器连接信息
		_serverConInfo = super.getServerConInfo(_dmPYInfoShowingPanel,
				"您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		// The maintenance dialogs need this connection info, so login is required before the type
		// is asked.
		if (_serverConInfo == null) {
			return;
		}

		// 选择词库维护类型
		int _iType = DictMaintSPYTypeChooseDialogPanel.showDialog(SystemUtils
				.getClient(), "拼音词库维护类型选择", true);

		// 1：词条维护，2：注音维护
		if (_iType == 1) {
			// Type 1 is entry maintenance and type 2 below is zhuyin maintenance; any other value
			// returned by the type dialog opens nothing.
			DictMaintSPYWordDialogPanel.showDialog(SystemUtils.getClient(),
					"拼音词库维护--词条维护", true, _serverConInfo, _cPyModelInfo
							.getName());
		} else if (_iType == 2) {
			DictMaintSPYZhuyinDialogPanel.showDialog(SystemUtils.getClient(),
					"拼音词库维护--注音维护", true, _serverConInfo, _cPyModelInfo
							.getName());
		}
	}

	// *************************************************************************************/
	// 所选服务器词库DEL
	public void sDel() {
		// Deletes the selected dictionary on the server, after the login checks and a yes/no
		// confirmation that names it.
		DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel();
		DictMaintPYInfoShowingPanelModel _dmPYInfoShowingPanelModel = (DictMaintPYInfoShowingPanelModel) _dmPYInfoShowingPanel
				.getModel();

		// 获得选定的服务器拼音词库
		CPyModelInfo _cPyModelInfo = _dmPYInfoShowingPanelModel
				.getSelectedServerDictInfo();

		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;

		// 若没有选择服务器拼音词库
		if (_cPyModelInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要删除的服务器拼音词库。", "请选择要删除的服务器拼音词库",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 获取选中CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(
				_dmPYInfoShowingPanel, "当前没有选中CKM服务器", true);
		if (_sSelectedCKMServerName == null) {
			return;
		}

		// 获取服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmPYInfoShowingPanel,
				"未获取到CKM服务器列表管理对象", true);
		if (_cslManager == null) {
			return;
		}

		// 获取选中CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmPYInfoShowingPanel,
				"未获取到CKM服务器信息", true, _cslManager,
				_sSelectedCKMServerName);
		if (_ckmServerInfo == null) {
			return;
		}

		// 获得服务器连接信息
		_serverConInfo = super.getServerConInfo(_dmPYInfoShowingPanel,
				"您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		if (_serverConInfo == null) {
			return;
		}

		// 确认是否删除词库
		int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow
				.getRootWindow(_dmPYInfoShowingPanel), "是否确定删除服务器上拼音词库："
				+ _cPyModelInfo.getName(), "是否确定删除词库",
				JOptionPane.YES_NO_OPTION);

		// 若未确认删除拼音词库，则返回
		if (_iRetValue != JOptionPane.YES_OPTION) {
			// Only an explicit YES continues; NO and closing the dialog both abort before any
			// thread is created.
			return;
		}

		// 连接状态
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils
				.getSystemParam().getConServerOutTime());

		// 显示正在删除拼音词库进度对话框
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils
				.getClient(), "正在删除拼音词库", false, "正在删除拼音词库...", true,
				_conStatus);
		// The frame is disabled before the delete threads start, as in upload and download.
		SystemUtils.getClient().setEnabled(false);

		// 创建、启动删除线程及监控线程
		DMPYDelThread _thread = new DMPYDelThread(_serverConInfo, _cPyModelInfo
				.getName(), _conStatus);
		// Same pattern as upload and download: one worker and one monitor sharing the
		// ConnectionStatus, with the monitor also holding the progress dialog.
		DMPYDelMonitorThread _monitorThread = new DMPYDelMonitorThread(
				_conStatus, _thread, _progBarDialog);
		_thread.start();
		_monitorThread.start();
		return;
	}

	// ****************************************************************/
	// 获得上传的拼音词库名称
	private String getLUpLoadDictName(
			DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel,
			CPyModelListManager _cPyModelListManager, String _sDictName) {
		// Returns the name to upload under, asking the user when it clashes with a server
		// dictionary, or null if the user backs out. The existence flag starts true and is cleared
		// only by the exception below.
		boolean _bDictNameExist = true;

		/** 检查词库名是否重名 */
		try {
			// Existence is judged by whether this lookup throws: a normal return means the name is
			// taken, and any CKMClientException is read as the name being free.
			_cPyModelListManager.getCPyModelInfo(_sDictName);
		} catch (CKMClientException e) {
			_bDictNameExist = false;
		}
		// 若名称有重复
		if (_bDictNameExist) {
			// 若上传的词库名称在服务器上已存在，提示选择下一步动作
			int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow
					.getRootWindow(_dmPYInfoShowingPanel), "上传的拼音词库名称 "
					+ _sDictName
					+ " ，在服务器上已存在，是否继续上传？" + "\n选择“是”将覆盖服务器上的同名词库。"
					+ "\n选择“否”自定义上传词库名称。" + "\n选择“取消”取消上传。", "是否继续上传",
					JOptionPane.YES_NO_CANCEL_OPTION);

			// 若选择CANCEL，则返回
			if (_iRetValue == JOptionPane.CLOSED_OPTION
					|| _iRetValue == JOptionPane.CANCEL_OPTION) {
				return null;
			} else if (_iRetValue == JOptionPane.YES_OPTION) {
				// YES keeps the clashing name, so the server's dictionary of that name is to be
				// overwritten.
				return _sDictName;
			} else if (_iRetValue == JOptionPane.NO_OPTION) {
				// 若选择NO，则需要自定义任务名称
				_sDictName = getLUpLoadCustomDictName(_dmPYInfoShowingPanel,
						_sDictName);
				// 若用户取消自定义任务名称，则返回
				if (_sDictName == null) {
					return null;
				}
				// The custom name is checked again by recursion, so each new name must also clear
				// the server list. For example, if py01 is taken and the user types py02, the
				// recursive call looks up py02 and returns it when it is not found.
				return getLUpLoadDictName(_dmPYInfoShowingPanel,
						_cPyModelListManager, _sDictName);
			}
			// Any other dialog result yields null, which ends the upload.
			return null;
		}
		// Reached only when the lookup threw, i.e. the name is free on the server.
		return _sDictName;
	}

	// ****************************************************************
	// 获得自定义上传的拼音词库名称
	private String getLUpLoadCustomDictName(
			DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel, String _sDictName) {
		// Prompts for a replacement name until a non-empty trimmed one is given, and returns null
		// on cancel.
		boolean _bReInput = false;

		/** 循环自定义词库名称 */
		while (_sDictName.equals("") || !_bReInput) {
			// The flag forces at least one prompt even when the incoming name is non-empty; after
			// that, the loop repeats only while the trimmed input is empty, showing the empty-name
			// message.
			String message = "请输入任务名称";
			if (_bReInput) {
				message = "词库名称不能为空，请重新输入任务名称";
			}
			// The current name pre-fills the input, so the first prompt shows the clashing name
			// for editing.
			_sDictName = JOptionPane.showInputDialog(GetRootWindow
					.getRootWindow(_dmPYInfoShowingPanel), message, _sDictName);
			// 若用户取消自定义任务名称，则返回
			if (_sDictName == null) {
				return null;
			}
			// Trimming turns input made only of spaces into an empty string, e.g. "  " becomes "",
			// which triggers the re-prompt.
			_sDictName = _sDictName.trim();
			// 若是首次输入，则将标识变成true
			if (!_bReInput) {
				_bReInput = true;
			}
		}
		return _sDictName;
	}

	// ****************************************************************
	// 获得下载的拼音词库名称
	private String getSDownLoadDictName(
			DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel, String _sSaveDir,
			String _sDictName) {
		// Returns the local folder name to download into, asking when a directory of that name
		// already exists under the save folder, or null on cancel.
		boolean _bDictNameExist = false;

		// Built in the same way as the final save path in the download action.
		String _sSavePath = _sSaveDir + "/" + _sDictName;
		/** 检查词库名是否重名 */
		if (new File(_sSavePath).isDirectory()) {
			// Only an existing directory counts as a clash; a plain file with the same name does
			// not trigger the dialog.
			_bDictNameExist = true;
		}
		// 若名称有重复
		if (_bDictNameExist) {
			// 若下载的词库名称在本地已存在，提示选择下一步动作
			int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow
					.getRootWindow(_dmPYInfoShowingPanel), "目录" + _sSavePath
					+ "已存在，是否继续下载？" + "\n选择“是”将覆盖该目录下的文件。" + "\n选择“否”自定义下载词库名称。"
					+ "\n选择“取消”取消下载。", "是否继续下载", JOptionPane.YES_NO_CANCEL_OPTION);

			// 若选择CANCEL，则返回
			if (_iRetValue == JOptionPane.CLOSED_OPTION
					|| _iRetValue == JOptionPane.CANCEL_OPTION) {
				return null;
			} else if (_iRetValue == JOptionPane.YES_OPTION) {
				// YES keeps the name, meaning files under the existing directory are to be
				// overwritten.
				return _sDictName;
			} else if (_iRetValue == JOptionPane.NO_OPTION) {
				// 若选择NO，则需要自定义任务名称
				_sDictName = getSDownLoadCustomDictName(_dmPYInfoShowingPanel,
						_sDictName);
				// 若用户取消自定义任务名称，则返回
				if (_sDictName == null) {
					return null;
				}
				// The recursion re-checks the new name under the same save folder until it is
				// free, accepted with YES, or cancelled.
				return getSDownLoadDictName(_dmPYInfoShowingPanel, _sSaveDir,
						_sDictName);
			}
			return null;
		}
		return _sDictName;
	}

	// ****************************************************************
	// 获得自定义下载的拼音词库名称
	private String getSDownLoadCustomDictName(
			DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel, String _sDictName) {
		// Same prompt loop as the upload rename helper: at least one prompt, repeated while the
		// trimmed input is empty, with null returned on cancel.
		boolean _bReInput = false;

		/** 循环自定义词库名称 */
		while (_sDictName.equals("") || !_bReInput) {
			String message = "请输入任务名称";
			if (_bReInput) {
				message = "词库名称不能为空，请重新输入任务名称";
			}
			// The input is pre-filled with the clashing local name.
			_sDictName = JOptionPane.showInputDialog(GetRootWindow
					.getRootWindow(_dmPYInfoShowingPanel), message, _sDictName);
			// 若用户取消自定义任务名称，则返回
			if (_sDictName == null) {
				return null;
			}
			_sDictName = _sDictName.trim();
			// 若是首次输入，则将标识变成true
			if (!_bReInput) {
				_bReInput = true;
			}
		}
		return _sDictName;
	}
}
