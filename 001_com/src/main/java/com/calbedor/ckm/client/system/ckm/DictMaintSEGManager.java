/*
 * Handles the segmentation-dictionary actions of the dictionary maintenance panel: opening,
 * deleting and uploading local dictionaries, and downloading and maintaining server dictionaries.
 * Each public action reads the current selection from the panel model, then calls a chain of
 * lookups inherited from CKMDefaultManager and returns as soon as any of them yields null. Changes
 * to the local list always go in the same order: the list manager first, then the config file,
 * then the panel model. Uploads and downloads run on a worker thread paired with a monitor thread,
 * which share one ConnectionStatus and the progress dialog.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CSegDictInfo;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGDownLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGDownLoadThread;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGUpLoadMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGUpLoadThread;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.seg.DictMaintSEGInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.seg.DictMaintSEGInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.seg.DictMaintSSEGWordDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Holds no state of its own; every action looks up the panel, its model and the managers through
 * SystemUtils each time it is called.
 */
public class DictMaintSEGManager extends CKMDefaultManager
{
	public DictMaintSEGManager()
	{
	}
	
	public void lOpen()
	{
		DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel=SystemUtils.getClient().getInfoShowingPanel().getDmSEGInfoShowingPanel();
		DictMaintSEGInfoShowingPanelModel _dmSEGInfoShowingPanelModel=(DictMaintSEGInfoShowingPanelModel)_dmSEGInfoShowingPanel.getModel();
		String[] _filePathList=null;
		// Only the first returned path is used; a null or empty result means the chooser gave
		// nothing back and the action ends.
		_filePathList=FileChooserUtils.openFileChooser(_dmSEGInfoShowingPanel,"选择文件夹","*.txt",null,null,1,false);
		if((_filePathList==null) || (_filePathList.length==0))
			return;
		String _sName=new File(_filePathList[0]).getName();
		// The display name is the last path component, and the full path is kept as the entry's
		// path, which lDel later uses as the key for removal.
		LocalDictInfo _localDictInfo=new LocalDictInfo("SEG",_sName,_filePathList[0]);
		//添加到本地词库列表
		LocalDictListManager _ldlManager=SystemUtils.getLocalDictListManager();
		try
		{
			// If adding to the list manager fails, the method returns, so neither the config file
			// nor the display is touched and the three stay consistent.
			_ldlManager.addLocalDictInfo(_localDictInfo);
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加打开的本地分词词库信息到本地词库列表失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
			return;
		}
		//保存到配置文件
		LocalDictInfoListConfigManager _ldiConfigManager=LocalDictInfoListConfigManager.getDefaultInstance();
		// A missing config manager is only logged, so the dictionary is still shown even though it
		// will not be saved to the config file.
		if (_ldiConfigManager==null)
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		try
		{
			if (_ldiConfigManager!=null)
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
		}
		//添加显示
		try
		{
			// A failure here is only logged; by this point the entry is already in the list
			// manager and possibly saved to the config file.
			_dmSEGInfoShowingPanelModel.addLocalDictInfo(_localDictInfo);
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加打开的本地分词词库显示失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
		}
	}
	
	public void lDel()
	{
		DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel=SystemUtils.getClient().getInfoShowingPanel().getDmSEGInfoShowingPanel();
		DictMaintSEGInfoShowingPanelModel _dmSEGInfoShowingPanelModel=(DictMaintSEGInfoShowingPanelModel)_dmSEGInfoShowingPanel.getModel();
		LocalDictInfo _localDictInfo=_dmSEGInfoShowingPanelModel.getSelectedLocalDictInfo();
		String _sSelectedCKMServerName=null;
		CKMServerListManager _cslManager=null;
		CKMServerInfo _ckmServerInfo=null;
		if (_localDictInfo==null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要删除的本地分词词库。","请选择要删除的本地分词词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// A server must be selected and resolvable before a local dictionary can be deleted; each
		// lookup that yields null ends the action.
		_sSelectedCKMServerName=getSelectedCKMServerName(_dmSEGInfoShowingPanel,"当前没有选中CKM服务器",true);
		if (_sSelectedCKMServerName==null)
			return;
		_cslManager=getCKMServerListManager(_dmSEGInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if (_cslManager==null)
			return;
		_ckmServerInfo=getCKMServerInfo(_dmSEGInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if (_ckmServerInfo==null)
			return;
		int _iRetValue=JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmSEGInfoShowingPanel),"是否删除本地分词词库的显示以及词库在磁盘上的文件？\n选择“是”将删除本地分词词库的显示以及词库在磁盘上的文件。\n选择“否”仅会删除删除本地分词词库的显示，不会删除词库在磁盘上的文件。\n选择“取消”什么也不做。","是否删除",JOptionPane.YES_NO_CANCEL_OPTION);
		// Closing the dialog is treated the same as Cancel, so nothing is deleted or removed.
		if ((_iRetValue==JOptionPane.CANCEL_OPTION) || (_iRetValue==JOptionPane.CLOSED_OPTION))
			return;
		// Only Yes touches the disk; No skips straight to removing the entry from the list and the
		// display.
		if (_iRetValue==JOptionPane.YES_OPTION)
		{
			//删除词库在磁盘上的文件
			try
			{
				// A false result means the directory was only partly deleted; the user is told,
				// and removal from the list still goes ahead.
				boolean _bRetValue=FileManager.delDirectory(_localDictInfo.getPath());
				if (_bRetValue==false)
					JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_dmSEGInfoShowingPanel),"删除词库在磁盘上的文件不完全。","删除词库在磁盘上的文件不完全",JOptionPane.INFORMATION_MESSAGE);
			}
			catch (IOException e)
			{
				// A disk error is reported but does not stop the removal below, so the entry can
				// disappear from the list while files remain.
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_dmSEGInfoShowingPanel),"删除词库在磁盘上的文件出错，错误信息："+e.getMessage(),"删除词库在磁盘上的文件出错",JOptionPane.INFORMATION_MESSAGE);
			}
		}
		//从本地词库列表移除
		LocalDictListManager _ldlManager=SystemUtils.getLocalDictListManager();
		try
		{
			// Entries are removed by path. On failure the method returns before the config file
			// and the display are changed.
			_ldlManager.delLocalDictInfo(_localDictInfo.getPath());
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("从本地词库列表移除被删除的本地分词词库失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
			return;
		}
		//保存到配置文件
		LocalDictInfoListConfigManager _ldiConfigManager=LocalDictInfoListConfigManager.getDefaultInstance();
		if (_ldiConfigManager==null)
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		try
		{
			if (_ldiConfigManager!=null)
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
		}
		//删除显示的本地词库
		try
		{
			// Removes the same object that the model returned as selected.
			_dmSEGInfoShowingPanelModel.removeLocalDictInfo(_localDictInfo);
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("删除被移除的本地分词词库显示失败。错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
		}
	}
	
	public void lUpLoad()
	{
		DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel=SystemUtils.getClient().getInfoShowingPanel().getDmSEGInfoShowingPanel();
		DictMaintSEGInfoShowingPanelModel _dmSEGInfoShowingPanelModel=(DictMaintSEGInfoShowingPanelModel)_dmSEGInfoShowingPanel.getModel();
		LocalDictInfo _localDictInfo=_dmSEGInfoShowingPanelModel.getSelectedLocalDictInfo();
		String _sSelectedCKMServerName=null;
		CKMServerListManager _cslManager=null;
		CKMServerInfo _ckmServerInfo=null;
		ServerConInfo _serverConInfo=null;
		if (_localDictInfo==null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要上传的本地分词词库。","请选择要上传的本地分词词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		_sSelectedCKMServerName=getSelectedCKMServerName(_dmSEGInfoShowingPanel,"当前没有选中CKM服务器",true);
		if (_sSelectedCKMServerName==null)
			return;
		_cslManager=getCKMServerListManager(_dmSEGInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if (_cslManager==null)
			return;
		_ckmServerInfo=getCKMServerInfo(_dmSEGInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if (_ckmServerInfo==null)
			return;
		// Unlike lDel, uploading also needs the connection info for the selected server; the
		// message passed here asks the user to log in first.
		_serverConInfo=getServerConInfo(_dmSEGInfoShowingPanel,"您尚未登入CKM服务器，请先登入",true,true,_ckmServerInfo);
		if (_serverConInfo==null)
			return;
		int _iRetValue=JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmSEGInfoShowingPanel),"上传分词词库，将替换服务器上的分词词库，是否继续上传？","是否继续",JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes, including closing the dialog, cancels the upload.
		if (_iRetValue!=JOptionPane.YES_OPTION)
			return;
		//显示进度条界面
		ConnectionStatus _conStatus=new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog=ProgBarDialogPanel.showDialog(SystemUtils.getClient(),"正在上传分词词库",false,"正在上传分词词库...",true,_conStatus);
		// The main client window is disabled while the transfer runs; this method does not
		// re-enable it.
		SystemUtils.getClient().setEnabled(false);
		//创建线程
		DMSEGUpLoadThread _thread=new DMSEGUpLoadThread(_serverConInfo,_localDictInfo.getPath(),_conStatus);
		DMSEGUpLoadMonitorThread _monitorThread=new DMSEGUpLoadMonitorThread(_conStatus,_thread,_progBarDialog);
		//启动线程
		_thread.start();
		_monitorThread.start();
	}
	
	/**
	 * Runs the same checks as lDel, in the same order, for a selected local dictionary.
	 */
	@SuppressWarnings("unused")
	public void lMaint()
	{
		DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel=SystemUtils.getClient().getInfoShowingPanel().getDmSEGInfoShowingPanel();
		DictMaintSEGInfoShowingPanelModel _dmSEGInfoShowingPanelModel=(DictMaintSEGInfoShowingPanelModel)_dmSEGInfoShowingPanel.getModel();
		LocalDictInfo _localDictInfo=_dmSEGInfoShowingPanelModel.getSelectedLocalDictInfo();
		String _sSelectedCKMServerName=null;
		CKMServerListManager _cslManager=null;
		CKMServerInfo _ckmServerInfo=null;
		if (_localDictInfo==null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要维护的本地分词词库。","请选择要维护的本地分词词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		_sSelectedCKMServerName=getSelectedCKMServerName(_dmSEGInfoShowingPanel,"当前没有选中CKM服务器",true);
		if (_sSelectedCKMServerName==null)
			return;
		_cslManager=getCKMServerListManager(_dmSEGInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if (_cslManager==null)
			return;
		_ckmServerInfo=getCKMServerInfo(_dmSEGInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if (_ckmServerInfo==null)
			return;
	}
	
	@SuppressWarnings("unused")
	public void sDownLoad()
	{
		DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel=SystemUtils.getClient().getInfoShowingPanel().getDmSEGInfoShowingPanel();
		DictMaintSEGInfoShowingPanelModel _dmSEGInfoShowingPanelModel=(DictMaintSEGInfoShowingPanelModel)_dmSEGInfoShowingPanel.getModel();
		// Works on the server dictionary selected in the model rather than on a local one.
		CSegDictInfo _cSegDictInfo=_dmSEGInfoShowingPanelModel.getSelectedServerDictInfo();
		String _sSelectedCKMServerName=null;
		CKMServerListManager _cslManager=null;
		CKMServerInfo _ckmServerInfo=null;
		ServerConInfo _serverConInfo=null;
		String _sSaveDir=null;
		String _sLDictName=null;
		String _sSavePath=null;
		if (_cSegDictInfo==null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要下载的服务器分词词库。","请选择要下载的服务器分词词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		_sSelectedCKMServerName=getSelectedCKMServerName(_dmSEGInfoShowingPanel,"当前没有选中CKM服务器",true);
		if (_sSelectedCKMServerName==null)
			return;
		_cslManager=getCKMServerListManager(_dmSEGInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if (_cslManager==null)
			return;
		_ckmServerInfo=getCKMServerInfo(_dmSEGInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if (_ckmServerInfo==null)
			return;
		_serverConInfo=getServerConInfo(_dmSEGInfoShowingPanel,"您尚未登入CKM服务器，请先登入",true,true,_ckmServerInfo);
		if (_serverConInfo==null)
			return;
		//保存分词词库的路径
		String[] _filePathList=null;
		// The first chosen path is used as the directory that the dictionary folder is created in.
		_filePathList=FileChooserUtils.openFileChooser(_dmSEGInfoShowingPanel,"选择文件夹","*.txt",null,null,1,false);
		if((_filePathList==null) || (_filePathList.length==0))
			return;
		_sSaveDir=_filePathList[0];
		// Returns either the server dictionary's own name or one the user typed in; null means the
		// user cancelled at some prompt.
		_sLDictName=getSDownLoadDictName(_dmSEGInfoShowingPanel,_sSaveDir,_cSegDictInfo.getName());
		if (_sLDictName==null)
			return;
		// The path is joined with a "/" separator. For example, "/out" and "seg" give
		// "/out/seg".
		_sSavePath=_sSaveDir+"/"+_sLDictName;
		//显示进度条界面
		ConnectionStatus _conStatus=new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog=ProgBarDialogPanel.showDialog(SystemUtils.getClient(),"正在下载分词词库",false,"正在下载分词词库...",true,_conStatus);
		SystemUtils.getClient().setEnabled(false);
		//创建线程
		DMSEGDownLoadThread _thread=new DMSEGDownLoadThread(_serverConInfo,_sSavePath,_sLDictName,_conStatus);
		DMSEGDownLoadMonitorThread _monitorThread=new DMSEGDownLoadMonitorThread(_conStatus,_thread,_progBarDialog);
		//启动线程
		_thread.start();
		_monitorThread.start();
	}
	
	public void sMaint()
	{
		DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel=SystemUtils.getClient().getInfoShowingPanel().getDmSEGInfoShowingPanel();
		DictMaintSEGInfoShowingPanelModel _dmSEGInfoShowingPanelModel=(DictMaintSEGInfoShowingPanelModel)_dmSEGInfoShowingPanel.getModel();
		CSegDictInfo _cSegDictInfo=_dmSEGInfoShowingPanelModel.getSelectedServerDictInfo();
		String _sSelectedCKMServerName=null;
		CKMServerListManager _cslManager=null;
		CKMServerInfo _ckmServerInfo=null;
		ServerConInfo _serverConInfo=null;
		if (_cSegDictInfo==null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(),"请选择要维护的服务器分词词库。","请选择要维护的服务器分词词库",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		_sSelectedCKMServerName=getSelectedCKMServerName(_dmSEGInfoShowingPanel,"当前没有选中CKM服务器",true);
		if (_sSelectedCKMServerName==null)
			return;
		_cslManager=getCKMServerListManager(_dmSEGInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if (_cslManager==null)
			return;
		_ckmServerInfo=getCKMServerInfo(_dmSEGInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if (_ckmServerInfo==null)
			return;
		_serverConInfo=getServerConInfo(_dmSEGInfoShowingPanel,"您尚未登入CKM服务器，请先登入",true,true,_ckmServerInfo);
		if (_serverConInfo==null)
			return;
		// Opens the word maintenance dialog for the logged-in server. The dialog title includes
		// the selected dictionary's name, and the same flag value true is passed as in the other
		// showDialog calls.
		DictMaintSSEGWordDialogPanel.showDialog(GetRootWindow.getRootWindow(_dmSEGInfoShowingPanel),"词库维护--分词词库维护("+_cSegDictInfo.getName()+")",true,_serverConInfo);
	}
	
	/**
	 * Resolves a folder name for a download that does not collide with an existing directory,
	 * unless the user agrees to overwrite.
	 */
	private String getSDownLoadDictName(DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel,String _sSaveDir,String _sDictName)
	{
		boolean _bDictNameExist=false;
		String _sSavePath=_sSaveDir+"/"+_sDictName;
		File _file=new File(_sSavePath);
		// Only an existing directory counts as a clash; a plain file with the same name is not
		// detected here.
		if(_file.isDirectory())
			_bDictNameExist=true;
		if(_bDictNameExist==false)
			return _sDictName;
		int _iRetValue=JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(_dmSEGInfoShowingPanel),"目录"+_sSavePath+"已存在，是否继续下载？"+"\n选择“是”将覆盖该目录下的文件。"+"\n选择“否”自定义下载词库名称。"+"\n选择“取消”取消下载。","是否继续下载",JOptionPane.YES_NO_CANCEL_OPTION);
		if ((_iRetValue==JOptionPane.CANCEL_OPTION) || (_iRetValue==JOptionPane.CLOSED_OPTION))
			return null;
		if (_iRetValue==JOptionPane.YES_OPTION)
			return _sDictName;
		if (_iRetValue==JOptionPane.NO_OPTION)
		{
			_sDictName=getSDownLoadCustomDictName(_dmSEGInfoShowingPanel,_sDictName);
			if (_sDictName==null)
				return null;
			else
				return getSDownLoadDictName(_dmSEGInfoShowingPanel,_sSaveDir,_sDictName);
		}
		// Reached only for a dialog result other than Yes, No, Cancel or Closed, which the caller
		// treats as a cancel.
		return null;
	}
	
	/**
	 * Asks for a new name, pre-filled with the previous one, and loops until a non-blank value is
	 * entered or the dialog is cancelled.
	 */
	private String getSDownLoadCustomDictName(DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel,String _sDictName)
	{
		boolean _bReInput=false;
		while (true)
		{
			String message="请输入任务名称";
			if (_bReInput)
				message="词库名称不能为空，请重新输入任务名称";
			// Feeding the last input back as the initial value means that after a blank entry the
			// field is pre-filled with the empty string.
			_sDictName=JOptionPane.showInputDialog(GetRootWindow.getRootWindow(_dmSEGInfoShowingPanel),message,_sDictName);
			if (_sDictName==null)
				return null;
			// Leading and trailing spaces are dropped before the check and in the result, so "
			// seg2 " becomes "seg2".
			_sDictName=_sDictName.trim();
			if (_sDictName.equals(""))
			{
				// After the first blank entry, the prompt switches to the message saying the name
				// cannot be empty.
				if (_bReInput==false)
					_bReInput=true;
				continue;
			}
			break;
		}
		return _sDictName;
	}
}
