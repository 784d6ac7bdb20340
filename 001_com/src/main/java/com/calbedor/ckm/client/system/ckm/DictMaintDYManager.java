/*
 * Handles the user actions for phrase (DY) dictionaries in the dictionary maintenance view,
 * covering both local dictionary directories and dictionaries on the selected CKM server. Each
 * public action fetches the phrase info panel and its model from the client. It then runs the
 * selection and server lookups inherited from CKMDefaultManager and stops at the first one that
 * yields null. Local open and delete keep three places in step, in a fixed order: the
 * LocalDictListManager, the saved config list and the panel model. Upload, download and server
 * delete disable the client window, show a progress dialog, and start a worker thread plus a
 * monitor thread that share one ConnectionStatus. The private helpers settle name clashes through
 * dialogs and return null when the user gives up.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CDyModelInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.CDyModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.ckm.thread.DMDYDelMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYDelThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYDownLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYDownLoadThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYUpLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYUpLoadThread;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy.DictMaintDYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy.DictMaintDYInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.DictMaintSDYMGDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.DictMaintSDYMWDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.DictMaintSDYTypeChooseDialogPanel;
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
 * Holds no fields; every action fetches its panel and model afresh from SystemUtils.getClient(),
 * so each call acts on whatever is selected in the panel at that moment.
 */
public class DictMaintDYManager extends CKMDefaultManager
{
	// 打开本地词库
	public void lOpen()
	{
		// The panel is cast to DictMaintDYInfoShowingPanel and its model to
		// DictMaintDYInfoShowingPanelModel; every public action here starts with the same two
		// lookups.
		DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel = (DictMaintDYInfoShowingPanel)(SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel());
		DictMaintDYInfoShowingPanelModel _dmDYInfoShowingPanelModel = (DictMaintDYInfoShowingPanelModel)_dmDYInfoShowingPanel.getModel();
		String[] _filePathList = null;
		
		// The chooser allows directories only, with multi-selection off, so only the first
		// returned path is used; a null or empty result means nothing was chosen and the method
		// ends with no change.
		_filePathList = FileChooserUtils.openFileChooser(_dmDYInfoShowingPanel,"选择文件夹","*.txt",null,null,JFileChooser.DIRECTORIES_ONLY,false);
		if(_filePathList == null || _filePathList.length == 0)
		{
			return;
		}
		
		// The dictionary name is the last element of the chosen path, and the full path is stored
		// alongside it with the type tag DY. For example, a chosen directory C:\dicts\phrases
		// gives the name phrases.
		String _sName = (new File(_filePathList[0])).getName();
		LocalDictInfo _localDictInfo = new LocalDictInfo("DY",_sName,_filePathList[0]);

		LocalDictListManager _ldlManager = SystemUtils.getLocalDictListManager();
		try
		{
			// The list manager is updated first. If it rejects the entry, the method returns
			// before the config or the panel is touched, so neither of them gets an entry the list
			// does not hold.
			_ldlManager.addLocalDictInfo(_localDictInfo);
		}
		catch(CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加打开的短语词库到本地词库列表失败，添加本地词库信息失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
			return;
		}
		
		LocalDictInfoListConfigManager _ldiConfigManager = LocalDictInfoListConfigManager.getDefaultInstance();
		if(_ldiConfigManager == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		}
		else
		{
			try
			{
				// The whole current list is passed for saving, not just the new entry. A failure
				// here is only logged, and the panel is still updated afterwards.
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
			}
			catch(CKMClientException e)
			{
				LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
			}
		}
		
		try
		{
			// Display is updated last; a failure here is only logged and leaves the entry in the
			// list manager and the saved config.
			_dmDYInfoShowingPanelModel.addLocalDictInfo(_localDictInfo);
		}
		catch(CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加打开的短语词库显示到本地失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
		}
		
		return;
	}
	
	// 删除本地词库
	public void lDel()
	{
		DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel = (DictMaintDYInfoShowingPanel)(SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel());
		DictMaintDYInfoShowingPanelModel _dmDYInfoShowingPanelModel = (DictMaintDYInfoShowingPanelModel)_dmDYInfoShowingPanel.getModel();
		LocalDictInfo _localDictInfo = null;
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		
		// 获取选中的本地词库信息
		_localDictInfo = _dmDYInfoShowingPanelModel.getSelectedLocalDictInfo();
		// With no local dictionary selected, an information message is shown on the client window
		// and the action ends.
		if(_localDictInfo == null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要删除的本地短语词库。","请选择要删除的本地短语词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
				
		// 获取当前选中的CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_dmDYInfoShowingPanel,"当前没有选中CKM服务器",true);
		// The server name, the server list manager and the server info are each looked up through
		// the base class helpers, and the method stops at the first null. Deleting a local
		// dictionary therefore also requires a selected, known server.
		if(_sSelectedCKMServerName == null)
		{
			return;
		}
			
		// 获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmDYInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null)
		{
			return;
		}
		
		// 获取CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmDYInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null)
		{
			return;
		}
		
		// 确认是否删除短语词库在磁盘上的文件
		int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmDYInfoShowingPanel),"是否删除本地短语词库的显示以及词库在磁盘上的文件？\n"
								+"选择“是”将删除本地短语词库的显示以及词库在磁盘上的文件。\n"
								+"选择“否”仅会删除删除本地短语词库的显示，不会删除词库在磁盘上的文件。\n"
								+"选择“取消”什么也不做。","是否删除",JOptionPane.YES_NO_CANCEL_OPTION);
		// Cancel and closing the dialog both abort. YES deletes the directory from disk and then
		// falls through to the list removal below. NO skips the disk step and only removes the
		// entry from the list, the config and the display.
		if((_iRetValue == JOptionPane.CANCEL_OPTION) || (_iRetValue == JOptionPane.CLOSED_OPTION))
		{
			return;
		}
		else if(_iRetValue == JOptionPane.YES_OPTION)
		{
			try
			{
				// A false result (incomplete delete) and an IOException are both only reported. In
				// either case the method goes on to remove the entry, so the list can drop a
				// dictionary whose files are partly left on disk.
				boolean _bRetValue = FileManager.delDirectory(_localDictInfo.getPath());
				if(_bRetValue == false)
				{
					JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_dmDYInfoShowingPanel),"删除词库在磁盘上的文件不完全。","删除词库在磁盘上的文件不完全",JOptionPane.INFORMATION_MESSAGE);
				}
			}
			catch(IOException e)
			{
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_dmDYInfoShowingPanel),"删除词库在磁盘上的文件出错，错误信息："+e.getMessage(),"删除词库在磁盘上的文件出错",JOptionPane.INFORMATION_MESSAGE);
			}
		}

		// 从本地词库列表移除删除的本地短语词库
		LocalDictListManager _ldlManager = SystemUtils.getLocalDictListManager();
		try
		{
			// Entries are removed by path, the same value lOpen stored. If removal fails, the
			// method returns and the config and the panel are left as they were.
			_ldlManager.delLocalDictInfo(_localDictInfo.getPath());
		}
		catch(CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("从本地词库列表移除删除的本地短语词库失败，移除本地词库信息失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
			return;
		}
		
		LocalDictInfoListConfigManager _ldiConfigManager = LocalDictInfoListConfigManager.getDefaultInstance();
		if(_ldiConfigManager == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		}
		else
		{
			try
			{
				// The config is rewritten from the list after the removal, the same way lOpen
				// saves it after an add.
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
			}
			catch(CKMClientException e)
			{
				LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
			}
		}
		
		try
		{
			// The panel entry is removed last; a failure here is only logged.
			_dmDYInfoShowingPanelModel.removeLocalDictInfo(_localDictInfo);
		}
		catch(CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加打开的短语词库显示到本地失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
		}
		
		return;		
	}
	
	// 本地上传
	public void lUpLoad()
	{
		DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel = (DictMaintDYInfoShowingPanel)(SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel());
		DictMaintDYInfoShowingPanelModel _dmDYInfoShowingPanelModel = (DictMaintDYInfoShowingPanelModel)_dmDYInfoShowingPanel.getModel();
		LocalDictInfo _localDictInfo = null;
		String _sDictName = null;
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		CDyModelListManager _cdyModelListManager = null;
		
		// 获取选中的本地词库信息
		_localDictInfo = _dmDYInfoShowingPanelModel.getSelectedLocalDictInfo();
		if(_localDictInfo == null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要上传的本地短语词库。","请选择要上传的本地短语词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// 获取本地该选中词库的词库名称(词库目录名称)
		_sDictName = (new File(_localDictInfo.getPath())).getName();
				
		// 获取当前选中的CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_dmDYInfoShowingPanel,"当前没有选中CKM服务器",true);
		if(_sSelectedCKMServerName == null)
		{
			return;
		}
			
		// 获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmDYInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null)
		{
			return;
		}
		
		// 获取CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmDYInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null)
		{
			return;
		}
		
		// 获取CKM服务器连接信息
		_serverConInfo = super.getServerConInfo(_dmDYInfoShowingPanel,"您尚未登入CKM服务器，请先登入",true,true,_ckmServerInfo);
		// A null connection info ends the upload; the message passed in tells the user to log in
		// to the server first.
		if(_serverConInfo == null)
		{
			return;
		}
	
		// 获取可编辑词库模型列表管理对象
		_cdyModelListManager = _ckmServerInfo.getCDyModelListManager();
		// Without the server's model list there is nothing to check the upload name against, so
		// the upload ends here. Unlike the checks above, this step passes no message.
		if(_cdyModelListManager == null)
		{
			return;
		}
				
		// 判断词库名称是否可用，必要时自定义词库名称。
		_sDictName = this.getLUpLoadDictName(_dmDYInfoShowingPanel,_cdyModelListManager,_sDictName);
		// The starting name is the local directory's last path element, so D:\dicts\phrases starts
		// as phrases. getLUpLoadDictName returns that name, a user-chosen replacement, or null
		// when the user cancels, and null ends the upload.
		if(_sDictName == null)
		{
			return;
		}
		
		// 创建连接状态对象
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		// 创建进度条对话框
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(),"正在上传短语词库",false,"正在上传短语词库...",true,_conStatus);
		// The client window is disabled right after the progress dialog is created, and this
		// method never re-enables it. The method returns as soon as the threads are started, so
		// the upload runs off the calling thread.
		SystemUtils.getClient().setEnabled(false);
		// 创建上传线程
		DMDYUpLoadThread _thread = new DMDYUpLoadThread(_serverConInfo,_sDictName,_localDictInfo.getPath(),_conStatus);
		// 创建监视线程
		DMDYUpLoadMonitorThread _monitorThread = new DMDYUpLoadMonitorThread(_conStatus,_thread,_progBarDialog);
		
		// 启动线程
		_thread.start();
		// The worker uploads the local directory under the resolved name using the shared
		// ConnectionStatus, whose timeout comes from the system parameter. The monitor gets the
		// same status object, the worker and the dialog. The worker is started before the monitor.
		_monitorThread.start();

		return;
	}

	// 本地维护
	public void lMaint()
	{
		DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel = (DictMaintDYInfoShowingPanel)(SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel());
		DictMaintDYInfoShowingPanelModel _dmDYInfoShowingPanelModel = (DictMaintDYInfoShowingPanelModel)_dmDYInfoShowingPanel.getModel();
		LocalDictInfo _localDictInfo = null;
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;

		// 获取选中的本地词库信息
		_localDictInfo = _dmDYInfoShowingPanelModel.getSelectedLocalDictInfo();
		// Runs the same selection and server checks as the other local actions and returns at the
		// first null.
		if(_localDictInfo == null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要维护的本地短语词库。","请选择要维护的本地短语词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}				
		// 获取当前选中的CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_dmDYInfoShowingPanel,"当前没有选中CKM服务器",true);
		if(_sSelectedCKMServerName == null)
		{
			return;
		}	
		// 获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmDYInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null)
		{
			return;
		}
		// 获取CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmDYInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null)
		{
			return;
		}
		
		return;		
	}

	// 服务器下载
	public void sDownLoad()
	{
		DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel = (DictMaintDYInfoShowingPanel)(SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel());
		DictMaintDYInfoShowingPanelModel _dmDYInfoShowingPanelModel = (DictMaintDYInfoShowingPanelModel)_dmDYInfoShowingPanel.getModel();
		CDyModelInfo _cdyModelInfo = null;
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		String _sSaveDir = null;
		String _sLDictName = null;
		String _sSavePath = null;
		
		// 获取选中的词库
		_cdyModelInfo = _dmDYInfoShowingPanelModel.getSelectedServerDictInfo();
		// Server-side actions read the selected server dictionary, a CDyModelInfo, instead of a
		// local entry.
		if(_cdyModelInfo == null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要下载的服务器短语词库。","请选择要下载的服务器短语词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 获取当前选中的CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_dmDYInfoShowingPanel,"当前没有选中CKM服务器",true);
		if(_sSelectedCKMServerName == null)
		{
			return;
		}
			
		// 获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmDYInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null)
		{
			return;
		}
		
		// 获取CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmDYInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null)
		{
			return;
		}
		
		// 获取CKM服务器连接信息
		_serverConInfo = super.getServerConInfo(_dmDYInfoShowingPanel,"您尚未登入CKM服务器，请先登入",true,true,_ckmServerInfo);
		if(_serverConInfo == null)
		{
			return;
		}
		
		// 获取词库保存路径
		String[] _filePathList = null;
		// The chooser picks only the parent directory; the dictionary is saved into a subdirectory
		// of it, named by getSDownLoadDictName.
		_filePathList = FileChooserUtils.openFileChooser(_dmDYInfoShowingPanel,"选择文件夹","*.txt",null,null,JFileChooser.DIRECTORIES_ONLY,false);
		if(_filePathList == null || _filePathList.length == 0)
		{
			return;
		}
		_sSaveDir = _filePathList[0];
		
		// 获取词库显示在本地上的名称(词库目录文件夹名称)
		_sLDictName = this.getSDownLoadDictName(_dmDYInfoShowingPanel,_sSaveDir,_cdyModelInfo.getName());
		// The local name starts as the server dictionary's name and changes only if that directory
		// already exists and the user picks another name; null ends the download. For example,
		// server dictionary phrases saved under /data gives the path /data/phrases.
		if(_sLDictName == null)
		{
			return;
		}
		
		// 下载的词库保存的完整路径(词库目录的完整路径)
		_sSavePath = _sSaveDir + "/" + _sLDictName;

		// 创建连接状态对象
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		// 创建进度条对话框
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(),"正在下载短语词库",false,"正在下载短语词库...",true,_conStatus);
		// As in lUpLoad, the client window is disabled here and stays disabled after this method
		// returns.
		SystemUtils.getClient().setEnabled(false);
		// 创建下载线程
		DMDYDownLoadThread _thread = new DMDYDownLoadThread(_serverConInfo,_cdyModelInfo.getName(),_sSavePath,_sLDictName,_conStatus);
		// 创建监视线程
		DMDYDownLoadMonitorThread _monitorThread = new DMDYDownLoadMonitorThread(_conStatus,_thread,_progBarDialog);

		// 启动线程
		_thread.start();
		// The worker gets three separate values: the server name to fetch, the full save path and
		// the local name, because after a clash the local name can differ from the server name.
		// The monitor shares the same ConnectionStatus and receives the worker and the progress
		// dialog.
		_monitorThread.start();
		
		return;
	}
	
	// 服务器维护
	public void sMaint()
	{
		DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel = (DictMaintDYInfoShowingPanel)(SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel());
		DictMaintDYInfoShowingPanelModel _dmDYInfoShowingPanelModel = (DictMaintDYInfoShowingPanelModel)_dmDYInfoShowingPanel.getModel();
		CDyModelInfo _cdyModelInfo = null;
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		
		// 获取选中的词库
		_cdyModelInfo = _dmDYInfoShowingPanelModel.getSelectedServerDictInfo();
		if(_cdyModelInfo == null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要维护的服务器短语词库。","请选择要维护的服务器短语词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// 获取当前选中的CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_dmDYInfoShowingPanel,"当前没有选中CKM服务器",true);
		if(_sSelectedCKMServerName == null)
		{
			return;
		}		
		// 获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmDYInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null)
		{
			return;
		}		
		// 获取CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmDYInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null)
		{
			return;
		}	
		// 获取CKM服务器连接信息
		_serverConInfo = super.getServerConInfo(_dmDYInfoShowingPanel,"您尚未登入CKM服务器，请先登入",true,true,_ckmServerInfo);
		if(_serverConInfo == null)
		{
			return;
		}
		// 选择维护类型（1：相似短语维护，2：相关短语组维护）
		int _iType = DictMaintSDYTypeChooseDialogPanel.showDialog(SystemUtils.getClient(),"短语词库维护类型选择",true);
		// 1 opens similar-phrase maintenance and 2 opens related-phrase-group maintenance, each
		// given the connection info and the server dictionary name. Any other returned value does
		// nothing.
		if(_iType == 1)
		{
			DictMaintSDYMWDialogPanel.showDialog(SystemUtils.getClient(),"短语词库维护--相似短语维护",true,_serverConInfo,_cdyModelInfo.getName());
		}
		else if(_iType == 2)
		{
			DictMaintSDYMGDialogPanel.showDialog(SystemUtils.getClient(),"短语词库维护--相关短语组维护",true,_serverConInfo,_cdyModelInfo.getName());
		}
		
		return;
	}
	
	// 服务器删除
	public void sDel()
	{
		DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel = (DictMaintDYInfoShowingPanel)(SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel());
		DictMaintDYInfoShowingPanelModel _dmDYInfoShowingPanelModel = (DictMaintDYInfoShowingPanelModel)_dmDYInfoShowingPanel.getModel();
		CDyModelInfo _cdyModelInfo = null;
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _serverConInfo = null;
		
		// 获取选中的词库
		_cdyModelInfo = _dmDYInfoShowingPanelModel.getSelectedServerDictInfo();
		if(_cdyModelInfo == null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要删除的服务器短语词库。","请选择要删除的服务器短语词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 获取当前选中的CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_dmDYInfoShowingPanel,"当前没有选中CKM服务器",true);
		if(_sSelectedCKMServerName == null)
		{
			return;
		}
			
		// 获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_dmDYInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null)
		{
			return;
		}
		
		// 获取CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_dmDYInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null)
		{
			return;
		}
		
		// 获取CKM服务器连接信息
		_serverConInfo = super.getServerConInfo(_dmDYInfoShowingPanel,"您尚未登入CKM服务器，请先登入",true,true,_ckmServerInfo);
		if(_serverConInfo == null)
		{
			return;
		}

		// 询问是否确定要删除
		int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmDYInfoShowingPanel),"是否确定删除服务器上短语词库："+_cdyModelInfo.getName(),"是否确定删除词库",JOptionPane.YES_NO_OPTION);
		// Only an explicit Yes continues; No and closing the dialog both return, because any value
		// other than YES_OPTION aborts.
		if(_iRetValue != JOptionPane.YES_OPTION)
		{
			return;
		}
		
		// 创建连接状态对象
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		// 创建进度条对话框
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(),"正在删除短语词库",false,"正在删除短语词库...",true,_conStatus);
		SystemUtils.getClient().setEnabled(false);
		// 创建删除线程
		DMDYDelThread _thread = new DMDYDelThread(_serverConInfo,_cdyModelInfo.getName(),_conStatus);
		// 创建监视线程
		DMDYDelMonitorThread _monitorThread = new DMDYDelMonitorThread(_conStatus,_thread,_progBarDialog);
		// 启动线程
		_thread.start();
		// The delete thread needs only the connection info, the server dictionary name and the
		// status. The monitor shares that ConnectionStatus and is handed the thread and the
		// progress dialog.
		_monitorThread.start();

		return;
	}
	
	// 获取词库名称字符串，用以进行本地上传操作。如果词库名称已存在，通过一系列操作，让用户决定是否覆盖已存在的，或自定义一个新的词库名称。
	// 如果最终获取到可以上传的词库名称，则返回该名称，如果中间过程有出错发生或用户选择终止上传，则返回null。
	private String getLUpLoadDictName(DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel,CDyModelListManager _cdyModelListManager,String _sDictName)
	{
		// The flag starts true and is cleared only when getCDyModelInfo throws CKMClientException;
		// any lookup that returns normally leaves the name counted as taken.
		boolean _bDictNameExist = true;
		
		try
		{
			_cdyModelListManager.getCDyModelInfo(_sDictName);
		}
		catch(CKMClientException e)
		{
			_bDictNameExist = false;
		}
		
		if(_bDictNameExist == true)
		{
			int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmDYInfoShowingPanel),"上传的短语词库名称 "+_sDictName+" ，在服务器上已存在，是否继续上传？"
									+"\n选择“是”将覆盖服务器上的同名词库。"
									+"\n选择“否”自定义上传词库名称。"
									+"\n选择“取消”取消上传。","是否继续上传",JOptionPane.YES_NO_CANCEL_OPTION);
			// Cancel or closing the dialog returns null. Yes keeps the clashing name so the upload
			// overwrites the server dictionary. No asks for a new name and then recurses, so this
			// only finishes with a free name, an accepted overwrite or a cancel. Example: phrases
			// exists, the user picks No and types phrases2; if phrases2 is free, it is returned.
			if((_iRetValue == JOptionPane.CANCEL_OPTION) || (_iRetValue == JOptionPane.CLOSED_OPTION))
			{
				return null;
			}
			else if(_iRetValue == JOptionPane.YES_OPTION)
			{
				return _sDictName;
			}
			else if(_iRetValue == JOptionPane.NO_OPTION)
			{
				_sDictName = this.getLUpLoadCustomDictName(_dmDYInfoShowingPanel,_sDictName);
				if(_sDictName == null)
				{
					return null;
				}
				// 重新检测是否是服务器中不存在的词库名称
				return this.getLUpLoadDictName(_dmDYInfoShowingPanel,_cdyModelListManager,_sDictName);
			}
			
			// Reached only for a dialog result that none of the branches above handles.
			return null;
		}
		else
		{
			return _sDictName;
		}				
	}
	
	// 获取自定义上传词库名称字符串，用以进行本地上传操作。如果用户取消输入则返回null。
	private String getLUpLoadCustomDictName(DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel,String _sDictName)
	{
		String _sReDictName = "";
		String _sPromptInfo = null;
		boolean _bReInput = false;
		
		_sReDictName = _sDictName;
		
		// The loop always runs at least once, because _bReInput starts false, and the prompt is
		// pre-filled with the current name. After that it repeats only while the trimmed input is
		// empty, switching to the not-empty prompt. Entering only spaces trims to empty and asks
		// again. Cancel makes showInputDialog return null, which breaks out of the loop and is
		// returned. The argument must be non-null, because equals is called on it before any
		// input.
		while((_sReDictName.equals("")) || (!_bReInput))
		{
			_sPromptInfo = "请输入任务名称";
			if(_bReInput)
			{
				_sPromptInfo = "词库名称不能为空，请重新输入任务名称";
			}
			
			_sReDictName = JOptionPane.showInputDialog(GetRootWindow.getRootWindow(_dmDYInfoShowingPanel),_sPromptInfo,_sReDictName);
			if(_sReDictName == null)
			{
				break;
			}
			
			// Trimming keeps surrounding spaces out of the name and makes whitespace-only input
			// count as empty.
			_sReDictName = _sReDictName.trim();
			if(!_bReInput)
			{
				_bReInput = true;
			}
		}
		
		return _sReDictName;
	}

	
	// 获取词库名称字符串，用以进行服务器下载操作。如果词库名称已存在，通过一系列操作，让用户决定是否覆盖已存在的，或自定义一个新的词库名称。
	// 如果最终获取到可以下载的词库名称，则返回该名称，如果中间过程有出错发生或用户选择终止下载，则返回null。
	private String getSDownLoadDictName(DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel,String _sSaveDir,String _sDictName)
	{
		boolean _bDictNameExist = false;
		// The path is joined with "/". sDownLoad builds the save path the same way, so the
		// path checked here is the one the download thread receives.
		String _sSavePath = _sSaveDir + "/" + _sDictName;
		File _saveDirObj = new File(_sSavePath);	
		// Only an existing directory counts as a clash; if nothing exists at that path, or only a
		// regular file does, the name passes through unchanged.
		if(_saveDirObj.isDirectory())
		{
			_bDictNameExist = true;
		}
		
		if(_bDictNameExist == true)
		{
			int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmDYInfoShowingPanel),"目录"+_sSavePath+"已存在，是否继续下载？"
							+"\n选择“是”将覆盖该目录下的文件。"
							+"\n选择“否”自定义下载词库名称。"
							+"\n选择“取消”取消下载。","是否继续下载",JOptionPane.YES_NO_CANCEL_OPTION);
			// Same three-way choice as for upload. Yes keeps the name and downloads into the
			// existing directory. No recurses with a new name, checked against the same parent
			// directory. Cancel or closing the dialog returns null.
			if((_iRetValue == JOptionPane.CANCEL_OPTION) || (_iRetValue == JOptionPane.CLOSED_OPTION))
			{
				return null;
			}
			else if(_iRetValue == JOptionPane.YES_OPTION)
			{
				return _sDictName;
			}
			else if(_iRetValue == JOptionPane.NO_OPTION)
			{
				_sDictName = this.getSDownLoadCustomDictName(_dmDYInfoShowingPanel,_sDictName);
				if(_sDictName == null)
				{
					return null;
				}
				return this.getSDownLoadDictName(_dmDYInfoShowingPanel,_sSaveDir,_sDictName);
			}
			
			return null;
		}
		else
		{
			return _sDictName;
		}							
	}
	
	// 获取自定义下载词库名称字符串，用以进行服务器下载操作。如果用户取消输入则返回null。
	private String getSDownLoadCustomDictName(DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel,String _sDictName)
	{
		String _sReDictName = "";
		String _sPromptInfo = null;
		boolean _bReInput = false;
		
		_sReDictName = _sDictName;
		
		// Same input loop as getLUpLoadCustomDictName: one forced prompt pre-filled with the
		// current name, then repeats while the trimmed input is empty; Cancel returns null.
		while((_sReDictName.equals("")) || (!_bReInput))
		{
			_sPromptInfo = "请输入任务名称";
			if(_bReInput)
			{
				_sPromptInfo = "词库名称不能为空，请重新输入任务名称";
			}
			
			_sReDictName = JOptionPane.showInputDialog(GetRootWindow.getRootWindow(_dmDYInfoShowingPanel),_sPromptInfo,_sReDictName);
			if(_sReDictName == null)
			{
				break;
			}
			
			_sReDictName = _sReDictName.trim();
			if(!_bReInput)
			{
				_bReInput = true;
			}
		}
		
		return _sReDictName;
	}
}
