/*
 * Drives the text-summary demo screen: it loads a .txt file, sends the loaded text with keyword
 * and summary settings to background threads, and copies stored summary state back into the panel.
 * Two copies of the state are kept: the panel model and the FunDisplayABSInfo held by the selected
 * server's CKMServerInfo. loadText writes both copies together. setFunDisplayABSInfoShow copies
 * the stored object into the model. loadText and doABS walk the same lookup chain (selected server
 * name, list manager, server info, its FunDisplayABSInfo) and return at the first null. doABS also
 * requires a login connection and valid parameters.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayABSInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.system.ckm.thread.ABSMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.ABSThread;
import com.calbedor.ckm.client.ui.ckm.is.fun.abs.FunDisplayAbsInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.abs.FunDisplayAbsInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.ABSHold;

import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * 文本摘要--功能演示界面处理相关类
 * 
 */
public class FunDisplayABSInfoManager extends CKMDefaultManager
{
	/**
	 * 装入文件，并获取对应的文件内容
	 */
	public void loadText()
	{
		FunDisplayAbsInfoShowingPanel _fdAbsInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdAbsInfoShowingPanel();
		FunDisplayAbsInfoShowingPanelModel _fdAbsInfoShowingPanelModel = _fdAbsInfoShowingPanel.getModel();
		String _sSelectedCKMServerName = null;//选中的服务器名
		CKMServerListManager _cslManager = null;//服务器列表管理
		CKMServerInfo _ckmServerInfo = null;//CKM服务器信息
		FunDisplayABSInfo _funDisplayABSInfo = null;//功能演示--文本摘要界面信息
//获取选中的CKM服务器
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdAbsInfoShowingPanel, "当前没有选中CKM服务器",true);
		// A null from any base-class lookup ends the load. The order matters because the name and
		// list manager found first are both needed by getCKMServerInfo.
		if(_sSelectedCKMServerName == null)
		{
			return;
		}
//获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_fdAbsInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null)
		{
			return;
		}
//获取CKM服务器信息对象
		_ckmServerInfo = super.getCKMServerInfo(_fdAbsInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null)
		{
			return;
		}
//获取功能演示--文档摘要界面信息对象
		_funDisplayABSInfo = _ckmServerInfo.getFunDisplayABSInfo();
		if(_funDisplayABSInfo == null)
		{
			// Unlike the earlier lookups, which pass their message text to the base class, this
			// case shows its own dialog before returning.
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdAbsInfoShowingPanel),"获取功能展示--文本摘要界面信息对象为空。","获取功能展示--文本摘要界面信息对象为空",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		String[] _filterExtensions = new String[]{"txt"};
		// The chooser is filtered to the txt extension. A null or empty result means nothing was
		// chosen, and only element 0 is used afterwards.
		String[] _filePathList = FileChooserUtils.openFileChooser(_fdAbsInfoShowingPanel, "选择文本文件", "*.txt", _filterExtensions, null, JFileChooser.FILES_ONLY, true);
		if(_filePathList == null || _filePathList.length == 0)
		{
			return;
		}
		String _sText = "";
		try
		{
			_sText = FileManager.readFile(_filePathList[0]);
		}
		catch(IOException e)
		{
			// A failed read returns here, so neither the model nor the stored info is touched and
			// both keep their previous path and text.
			MessageDialogPanel.showDialog(_fdAbsInfoShowingPanel, "读取文件，获取摘要文本失败", true, "读取文件，获取摘要文本失败:", "错误信息：\n"+e.toString());
			return;
		}
		// New text makes earlier keywords and summary stale, so both copies are cleared. The
		// model's summary becomes an empty string while the stored summary becomes null.
		_fdAbsInfoShowingPanelModel.setPath(_filePathList[0]);
		_fdAbsInfoShowingPanelModel.setContent(_sText);
		_fdAbsInfoShowingPanelModel.clearKeyWordList();
		_fdAbsInfoShowingPanelModel.setABS("");
		// Mirrors the load into the server's FunDisplayABSInfo so a later setFunDisplayABSInfoShow
		// call restores this path and text.
		_funDisplayABSInfo.setPath(_filePathList[0]);
		_funDisplayABSInfo.setText(_sText);
		_funDisplayABSInfo.setKeyWordList(null);
		_funDisplayABSInfo.setAbs(null);
	}
	
	/**
	 * 处理摘要操作
	 */
	public void doABS()
	{
		// Follows the same lookup chain as loadText, then adds a connection check and parameter
		// validation before any request starts.
		FunDisplayAbsInfoShowingPanel _fdAbsInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdAbsInfoShowingPanel();
		FunDisplayAbsInfoShowingPanelModel _fdAbsInfoShowingPanelModel = _fdAbsInfoShowingPanel.getModel();
		String _sSelectedCKMServerName = null;//选中的服务器名
		CKMServerListManager _cslManager = null;//服务器列表管理
		CKMServerInfo _ckmServerInfo = null;//CKM服务器信息
		FunDisplayABSInfo _funDisplayABSInfo = null;//功能演示--文本摘要界面信息
		ServerConInfo _conInfo = null;//服务器连接信息
//获取选中的CKM服务器
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdAbsInfoShowingPanel, "当前没有选中CKM服务器",true);
		if(_sSelectedCKMServerName == null)
		{
			return;
		}
//获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_fdAbsInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null)
		{
			return;
		}
//获取CKM服务器信息对象
		_ckmServerInfo = super.getCKMServerInfo(_fdAbsInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null)
		{
			return;
		}
//获取功能演示--文档摘要界面信息对象
		_funDisplayABSInfo = _ckmServerInfo.getFunDisplayABSInfo();	
		if(_funDisplayABSInfo == null)
		{
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdAbsInfoShowingPanel),"获取功能展示--文本摘要界面信息对象为空。","获取功能展示--文本摘要界面信息对象为空",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
//获取服务器连接信息
		_conInfo = super.getServerConInfo(_fdAbsInfoShowingPanel, "您尚未登入CKM服务器，请先登入",true,true,_ckmServerInfo);
		// A null connection info ends the request before the panel or stored results are cleared.
		if(_conInfo == null)
		{
			return;
		}
//获取摘要参数
		ABSHold _absHold = getABSHold();
		// getABSHold has already shown the reason when it returns null.
		if(_absHold == null)
		{
			return;
		}
		// The text sent comes from the panel model's content, not from the FunDisplayABSInfo text,
		// and null or empty text is rejected.
		String _sText = _fdAbsInfoShowingPanelModel.getContent();
		if(_sText == null || _sText.equals(""))
		{
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdAbsInfoShowingPanel),"摘要文本不能为空。","摘要文本不能为空",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
//清空关键词、摘要
		_funDisplayABSInfo.setKeyWordList(null);
		// Old keywords and summary are cleared in both copies before the request, so a failed
		// request does not leave earlier results on screen.
		_funDisplayABSInfo.setAbs(null);
		_fdAbsInfoShowingPanelModel.setABS(null);
		_fdAbsInfoShowingPanelModel.clearKeyWordList();
		// One ConnectionStatus, built with the configured server timeout, is shared by the
		// progress dialog, the worker thread and the monitor thread.
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(),"正在取关键词摘要",false,"正在取关键词摘要...",true,_conStatus);
		// The client window is disabled and this method returns right after starting the threads.
		// Nothing here re-enables the window.
		SystemUtils.getClient().setEnabled(false);
		ABSThread _thread = new ABSThread(_conInfo,_sText,_absHold,_conStatus);
		ABSMonitorThread _monitorThread = new ABSMonitorThread(_conStatus,_thread,_progBarDialog);
		// The worker starts before the monitor, and both are given the same status object.
		_thread.start();
		_monitorThread.start();
	}
	
	/**
	 * 设置功能展示--文档摘要界面信息显示
	 * @param _funDisplayABSInfo 功能演示--文档摘要界面信息对象
	 */
	public void setFunDisplayABSInfoShow(FunDisplayABSInfo _funDisplayABSInfo)
	{
		FunDisplayAbsInfoShowingPanel _fdABSInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdAbsInfoShowingPanel();
		FunDisplayAbsInfoShowingPanelModel _fdABSInfoShowingPanelModel = _fdABSInfoShowingPanel.getModel();
		// All seven values are copied, including null keyword lists or summaries. The argument is
		// dereferenced without a check, so it must be non-null.
		int _iKeyWordNum = _funDisplayABSInfo.getKeyWordNum();
		int _iABSLen = _funDisplayABSInfo.getAbsLen();
		int _iABSPercent = _funDisplayABSInfo.getAbsPercent();
		String _sPath = _funDisplayABSInfo.getPath();
		String _sText = _funDisplayABSInfo.getText();
		String[] _keyWordList = _funDisplayABSInfo.getKeyWordList();
		String _sABS = _funDisplayABSInfo.getAbs();
		
		_fdABSInfoShowingPanelModel.setKeyWordNum(_iKeyWordNum);
		_fdABSInfoShowingPanelModel.setAbsLen(_iABSLen);
		_fdABSInfoShowingPanelModel.setAbsPercent(_iABSPercent);
		_fdABSInfoShowingPanelModel.setPath(_sPath);
		_fdABSInfoShowingPanelModel.setContent(_sText);
		_fdABSInfoShowingPanelModel.setKeyWordList(_keyWordList);
		_fdABSInfoShowingPanelModel.setABS(_sABS);
	}
	
	/**
	 * 获取摘要参数
	 * @return ABSHold 摘要参数，null为不合格
	 */
	private ABSHold getABSHold()
	{
		FunDisplayAbsInfoShowingPanel _fdAbsInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdAbsInfoShowingPanel();
		FunDisplayAbsInfoShowingPanelModel _fdAbsInfoShowingPanelModel = _fdAbsInfoShowingPanel.getModel();
		// The keyword count, percent and length are checked in that order, and each must be zero
		// or more. The first failure shows its message and returns null. For example, keyword 5,
		// percent -1 and length 200 stop at the percent check.
		int _iKeyWordNum = _fdAbsInfoShowingPanelModel.getKeyWordNum();
		if(_iKeyWordNum < 0 )
		{
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdAbsInfoShowingPanel),"关键词个数必须为大于等于0的整数，默认值5。","关键词个数必须为大于等于0的整数",JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		int _iAbsPercent = _fdAbsInfoShowingPanelModel.getAbsPercent();
		if(_iAbsPercent < 0 )
		{
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdAbsInfoShowingPanel),"摘要百分比必须为大于等于0的整数，默认值10。","摘要百分比必须为大于等于0的整数",JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		
		int _iAbsLen = _fdAbsInfoShowingPanelModel.getAbsLen();
		if(_iAbsLen < 0 )
		{
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdAbsInfoShowingPanel),"摘要长度必须为大于等于0的整数，默认值200。","摘要长度必须为大于等于0的整数",JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		return new ABSHold(_iKeyWordNum,_iAbsPercent,_iAbsLen);
	}
}
