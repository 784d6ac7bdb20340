/*
 * Transfers plugins between this client and the currently selected STA server. It can upload local
 * dll files, download the single selected plugin, or download every checked plugin. Each public
 * method first runs the same chain of inherited lookups: selected server name, server list
 * manager, server info, then login connection info. It returns silently as soon as any of them
 * yields null. It then asks the user for files or a destination folder, fills a batch-work dialog
 * model, and shows the modal dialog. Finally it reads the batch thread's counters and error list
 * to build a summary dialog.
 */
package com.calbedor.ckm.client.system.sta;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STAServerListManager;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.ui.dialog.sta.udp.BatchWorkDownLoadPlugDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.sta.udp.BatchWorkUpLoadPlugDialogPanelModel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.soap.StaAppInfo;

import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Holds no fields; all state is reached through SystemUtils.getClient() and the inherited
 * STADefaultManager helpers, so instances carry nothing between calls.
 */
public class PlugInfoManager extends STADefaultManager {
	public PlugInfoManager() {
		
	}
	
	public void upLoadPlug() {
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		
		// The order of these lookups matters: server info needs both the name and the list manager
		// fetched before it, and connection info needs the server info.
		_sSelectedSTAServerName = super.getSelectedSTAServerName(
				SystemUtils.getClient(),
				"当前没有选择的STA服务器",
				true);
		if (_sSelectedSTAServerName == null) {
			return;
		}
		_sslManager = super.getSTAServerListManager(
				SystemUtils.getClient(),
				"未获取到STA服务器列表管理对象",
				true);
		if (_sslManager == null) {
			return;
		}
		_staServerInfo = super.getSelectedSTAServerInfo(
				SystemUtils.getClient(),
				"未获取到STA服务器信息",
				true,
				_sslManager,
				_sSelectedSTAServerName);
		if (_staServerInfo == null) {
			return;
		}
		// The upload can go on only if a non-null connection info exists for the selected server;
		// the message text passed here asks the user to log in first.
		_serverConInfo = super.getServerConInfo(
				SystemUtils.getClient(),
				"您尚未登入STA服务器，请先登入",
				true,
				true,
				_staServerInfo);
		if (_serverConInfo == null) {
			return;
		}
		
		String _sCurrentDir = null;
		String[] _filterExtensions = {"dll"};
		// Offers only dll files; the null starting directory, the 0 and the true are passed
		// straight through to FileChooserUtils.
		String[] _filePathList = FileChooserUtils.openFileChooser(
				SystemUtils.getClient(),
				"选择上传的插件文件",
				"*.dll",
				_filterExtensions,				
				_sCurrentDir,
				0,
				true);
		// A null or empty selection means nothing was chosen, so the method ends before any dialog
		// model is built.
		if ((_filePathList == null) || (_filePathList.length == 0)) {
			return;
		}
		
		BatchWorkUpLoadPlugDialogPanelModel _batchWorkUpLoadPlugDialogPanelModel =
			new BatchWorkUpLoadPlugDialogPanelModel();
		_batchWorkUpLoadPlugDialogPanelModel.
			setPlugFilePathList(_filePathList);
		// The model carries only the file paths; the upload work itself runs in the batch thread
		// that the model exposes, and its counters are read once showDialog returns.
		BatchWorkDialogPanel _batchWorkDialogPanel = 
			BatchWorkDialogPanel.showDialog(
				SystemUtils.getClient(),
				"上传插件",
				true,
				_batchWorkUpLoadPlugDialogPanelModel);
		
		//获取上传插件数量信息
		int _iAllNum = _batchWorkDialogPanel.getModel().getBatchWorkThread().getAllNum();
		int _iSuccessNum = _batchWorkDialogPanel.getModel().getBatchWorkThread().getSuccessNum();
		int _iFailedNum = _batchWorkDialogPanel.getModel().getBatchWorkThread().getFailedNum();
		ArrayList<String> _errorMsgArrayList = _batchWorkDialogPanel.getModel().getBatchWorkThread().getErrorMsgArrayList();
		int _iErrorMsgArrayListSize = _errorMsgArrayList.size();
		// For example, 3 files with 2 successes and 1 failure give "共3个插件需上传，上传成功2个，上传失败1个。".
		String _sResultMsg =
			"共" + _iAllNum + "个插件需上传，上传成功" + _iSuccessNum + "个，上传失败" + _iFailedNum + "个。";
		String _sErrorMsg = "错误信息：";
		// Each error is preceded by two CRLF pairs so entries are separated by a blank line. With
		// no errors, "无。" is appended instead.
		if (_iErrorMsgArrayListSize > 0) {
			for (int i = 0; i < _iErrorMsgArrayListSize; i++) {
				_sErrorMsg += "\r\n\r\n";
				_sErrorMsg += _errorMsgArrayList.get(i);
			}
		} else {
			_sErrorMsg += "无。";
		}
		MessageDialogPanel.showDialog(
				SystemUtils.getClient(),
				"上传插件结果",
				true,
				_sResultMsg,
				_sErrorMsg);
	}
	
	public void downLoadPlug() {
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		
		_sSelectedSTAServerName = super.getSelectedSTAServerName(
				SystemUtils.getClient(),
				"当前没有选择的STA服务器",
				true);
		if (_sSelectedSTAServerName == null) {
			return;
		}
		_sslManager = super.getSTAServerListManager(
				SystemUtils.getClient(),
				"未获取到STA服务器列表管理对象",
				true);
		if (_sslManager == null) {
			return;
		}
		_staServerInfo = super.getSelectedSTAServerInfo(
				SystemUtils.getClient(),
				"未获取到STA服务器信息",
				true,
				_sslManager,
				_sSelectedSTAServerName);
		if (_staServerInfo == null) {
			return;
		}
		_serverConInfo = super.getServerConInfo(
				SystemUtils.getClient(),
				"您尚未登入STA服务器，请先登入",
				true,
				true,
				_staServerInfo);
		if (_serverConInfo == null) {
			return;
		}
		
		// When nothing is selected, getSelectedPlugInfo has already shown its own notice and
		// returns null, so this method only needs to stop.
		StaAppInfo _staAppInfo = getSelectedPlugInfo();
		if (_staAppInfo == null) {
			return;
		}

		String _sCurrentDir = null;
		// Unlike the upload chooser, this call passes no filter, mode 1 and false. Only the first
		// returned path is used, as the destination folder.
		String[] _pathList = FileChooserUtils.openFileChooser(
				SystemUtils.getClient(),
				"选择上传的任务文件",				
				null,
				null,
				_sCurrentDir,
				1,
				false);
		if ((_pathList == null) || (_pathList.length == 0)) {
			return;
		}
		
		// Wrapping the single selection in a one-element array lets it share getPlugNameList and
		// the batch download model with downLoadPlugBatch.
		StaAppInfo[] _staAppInfoList = new StaAppInfo[1];
		_staAppInfoList[0] = _staAppInfo;
		String[] _plugNameList = getPlugNameList(_staAppInfoList);
		String _sDesFolderDir = _pathList[0];
		
		// 下载插件
		BatchWorkDownLoadPlugDialogPanelModel _batchWorkDownLoadPlugDialogPanelModel =
			new BatchWorkDownLoadPlugDialogPanelModel();
		// The download model works from plugin names and a folder, not from StaAppInfo objects.
		_batchWorkDownLoadPlugDialogPanelModel.
			setPlugNameList(_plugNameList);
		_batchWorkDownLoadPlugDialogPanelModel.
			setDesFolderDir(_sDesFolderDir);
		BatchWorkDialogPanel _batchWorkDialogPanel = 
			BatchWorkDialogPanel.showDialog(
				SystemUtils.getClient(),
				"下载插件",
				true,
				_batchWorkDownLoadPlugDialogPanelModel);
		
		//获取下载插件数量信息
		int _iAllNum = _batchWorkDialogPanel.getModel().getBatchWorkThread().getAllNum();
		int _iSuccessNum = _batchWorkDialogPanel.getModel().getBatchWorkThread().getSuccessNum();
		int _iFailedNum = _batchWorkDialogPanel.getModel().getBatchWorkThread().getFailedNum();
		ArrayList<String> _errorMsgArrayList = _batchWorkDialogPanel.getModel().getBatchWorkThread().getErrorMsgArrayList();
		int _iErrorMsgArrayListSize = _errorMsgArrayList.size();
		String _sResultMsg =
			"共" + _iAllNum + "个插件需下载，下载成功" + _iSuccessNum + "个，下载失败" + _iFailedNum + "个。";
		String _sErrorMsg = "错误信息：";
		if (_iErrorMsgArrayListSize > 0) {
			for (int i = 0; i < _iErrorMsgArrayListSize; i++) {
				_sErrorMsg += "\r\n\r\n";
				_sErrorMsg += _errorMsgArrayList.get(i);
			}
		} else {
			_sErrorMsg += "无。";
		}
		MessageDialogPanel.showDialog(
				SystemUtils.getClient(),
				"下载插件结果",
				true,
				_sResultMsg,
				_sErrorMsg);
	}

	public void downLoadPlugBatch() {
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		
		_sSelectedSTAServerName = super.getSelectedSTAServerName(
				SystemUtils.getClient(),
				"当前没有选择的STA服务器",
				true);
		if (_sSelectedSTAServerName == null) {
			return;
		}
		_sslManager = super.getSTAServerListManager(
				SystemUtils.getClient(),
				"未获取到STA服务器列表管理对象",
				true);
		if (_sslManager == null) {
			return;
		}
		_staServerInfo = super.getSelectedSTAServerInfo(
				SystemUtils.getClient(),
				"未获取到STA服务器信息",
				true,
				_sslManager,
				_sSelectedSTAServerName);
		if (_staServerInfo == null) {
			return;
		}
		_serverConInfo = super.getServerConInfo(
				SystemUtils.getClient(),
				"您尚未登入STA服务器，请先登入",
				true,
				true,
				_staServerInfo);
		if (_serverConInfo == null) {
			return;
		}
		
		// Uses the checked rows rather than the single highlighted row. A null or empty result has
		// already been reported by getCBSelectedPlugInfo.
		StaAppInfo[] _staAppInfoList = getCBSelectedPlugInfo();
		if ((_staAppInfoList == null) || (_staAppInfoList.length == 0)) {
			return;
		}

		String _sCurrentDir = null;
		String[] _pathList = FileChooserUtils.openFileChooser(
				SystemUtils.getClient(),
				"选择上传的任务文件",				
				null,
				null,
				_sCurrentDir,
				1,
				false);
		if ((_pathList == null) || (_pathList.length == 0)) {
			return;
		}

		String[] _plugNameList = getPlugNameList(_staAppInfoList);
		// All checked plugins are downloaded into the same chosen folder.
		String _sDesFolderDir = _pathList[0];
		
		// 下载插件
		BatchWorkDownLoadPlugDialogPanelModel _batchWorkDownLoadPlugDialogPanelModel =
			new BatchWorkDownLoadPlugDialogPanelModel();
		_batchWorkDownLoadPlugDialogPanelModel.
			setPlugNameList(_plugNameList);
		_batchWorkDownLoadPlugDialogPanelModel.
			setDesFolderDir(_sDesFolderDir);
		BatchWorkDialogPanel _batchWorkDialogPanel = 
			BatchWorkDialogPanel.showDialog(
				SystemUtils.getClient(),
				"下载插件",
				true,
				_batchWorkDownLoadPlugDialogPanelModel);
		
		//获取下载插件数量信息
		int _iAllNum = _batchWorkDialogPanel.getModel().getBatchWorkThread().getAllNum();
		int _iSuccessNum = _batchWorkDialogPanel.getModel().getBatchWorkThread().getSuccessNum();
		int _iFailedNum = _batchWorkDialogPanel.getModel().getBatchWorkThread().getFailedNum();
		ArrayList<String> _errorMsgArrayList = _batchWorkDialogPanel.getModel().getBatchWorkThread().getErrorMsgArrayList();
		int _iErrorMsgArrayListSize = _errorMsgArrayList.size();
		String _sResultMsg =
			"共" + _iAllNum + "个插件需下载，下载成功" + _iSuccessNum + "个，下载失败" + _iFailedNum + "个。";
		String _sErrorMsg = "错误信息：";
		// Builds the same summary layout as the upload and single-download paths.
		if (_iErrorMsgArrayListSize > 0) {
			for (int i = 0; i < _iErrorMsgArrayListSize; i++) {
				_sErrorMsg += "\r\n\r\n";
				_sErrorMsg += _errorMsgArrayList.get(i);
			}
		} else {
			_sErrorMsg += "无。";
		}
		MessageDialogPanel.showDialog(
				SystemUtils.getClient(),
				"下载插件结果",
				true,
				_sResultMsg,
				_sErrorMsg);
	}

	/**
	 * Reads the highlighted row from the plugin panel's model. When it is null, an information
	 * dialog asks the user to select a plugin, and null is still returned so the caller aborts.
	 */
	private StaAppInfo getSelectedPlugInfo() {
		StaAppInfo _staAppInfo = null;
		
		_staAppInfo = SystemUtils.getClient().getInfoShowingPanel().
			getPlugInfoShowingPanel().getModel().getSelectedStaAppInfo();
		if (_staAppInfo == null) {
			JOptionPane.showMessageDialog(
					SystemUtils.getClient(),
					"请选择插件。",
					"请选择插件",
					JOptionPane.INFORMATION_MESSAGE);
		}
		
		return _staAppInfo;
	}
	
	/**
	 * Same pattern as getSelectedPlugInfo, but for checkbox-selected rows. Both null and a
	 * zero-length array trigger the prompt, and the value is returned unchanged.
	 */
	private StaAppInfo[] getCBSelectedPlugInfo() {
		StaAppInfo[] _staAppInfoList = null;
		
		_staAppInfoList = SystemUtils.getClient().getInfoShowingPanel().
			getPlugInfoShowingPanel().getModel().
			getCBSelectedStaAppInfos();
		if ((_staAppInfoList == null) || (_staAppInfoList.length == 0)) {
			JOptionPane.showMessageDialog(
					SystemUtils.getClient(),
					"请勾选插件。",
					"请勾选插件",
					JOptionPane.INFORMATION_MESSAGE);
		}
		
		return _staAppInfoList;
	}
	
	/**
	 * Maps each StaAppInfo to its getCusname() value at the same index; for example, two entries
	 * give a two-element name array. Null or empty input returns null, since the array is only
	 * created in the first branch.
	 */
	private String[] getPlugNameList(StaAppInfo[] _staAppInfoList) {
		String[] _plugNameList = null;
		
		if ((_staAppInfoList != null) && (_staAppInfoList.length != 0)) {
			_plugNameList = new String[_staAppInfoList.length];
			for (int i = 0; i < _staAppInfoList.length; i++) {
				_plugNameList[i] = _staAppInfoList[i].getCusname();
			}
			
			return _plugNameList;
		} else {
			return _plugNameList;
		}
	}
	
}
