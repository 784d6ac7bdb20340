/*
 * Drives the common-sense proofreading demo screen: it loads a .txt file, sends the text to
 * background threads for checking, and redraws the result table from stored state. The panel model
 * and the FunDisplayCOLInfo from the selected server's CKMServerInfo hold the path, text and
 * results. loadText updates both copies. setFunDisplayCOLInfoShow rebuilds the model from the
 * stored object, turning each CollErrorInfoDetail into a table row through getColResult. loadText
 * and doCOL share the lookup chain of server name, list manager, server info and
 * FunDisplayCOLInfo, and stop at the first null.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayCOLInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.system.ckm.thread.COLMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.COLThread;
import com.calbedor.ckm.client.ui.ckm.is.fun.col.FunDisplayCOLInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.col.FunDisplayCOLInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.CollErrorInfoDetail;

import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * 功能演示--文本常识校对界面处理相关类
 * 
 */
public class FunDisplayCOLInfoManager extends CKMDefaultManager
{
	
	/**
	 * 装入文本
	 */
	public void loadText()
	{
		FunDisplayCOLInfoShowingPanel _fdCOLInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCOLInfoShowingPanel();
		FunDisplayCOLInfoShowingPanelModel _fdCOLInfoShowingPanelModel = _fdCOLInfoShowingPanel.getModel();
		String _sSelectedCKMServerName = null;//选中的服务器名
		CKMServerListManager _cslManager = null;//服务器列表管理
		CKMServerInfo _ckmServerInfo = null;//CKM服务器信息
		FunDisplayCOLInfo _funDisplayCOLInfo = null;//功能演示--文本常识校对界面信息
//获取选中的CKM服务器
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdCOLInfoShowingPanel, "当前没有选中CKM服务器",true);
		if(_sSelectedCKMServerName == null)
		{
			return;
		}
//获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_fdCOLInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null)
		{
			return;
		}
//获取CKM服务器信息对象
		_ckmServerInfo = super.getCKMServerInfo(_fdCOLInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null)
		{
			return;
		}
//获取功能演示--文本常识校对界面信息对象
		_funDisplayCOLInfo = _ckmServerInfo.getFunDisplayCOLInfo();
		if(_funDisplayCOLInfo == null)
		{
			// This missing-info case shows its own dialog, while the earlier lookups hand their
			// message text to the base class.
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCOLInfoShowingPanel),"获取功能展示--文本常识校对界面信息对象为空。","获取功能展示--文本常识校对界面信息对象为空",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		String[] _filterExtensions = new String[]{"txt"};
		// Only .txt files are offered. A null or empty result ends the load, and only the first
		// returned path is read.
		String[] _filePathList = FileChooserUtils.openFileChooser(_fdCOLInfoShowingPanel, "选择文本文件", "*.txt", _filterExtensions, null, JFileChooser.FILES_ONLY, true);
		if(_filePathList == null || _filePathList.length == 0)
		{
			return;
		}
		String _sText = "";
		try
		{
			_sText = FileManager.readFile(_filePathList[0]);
		}
		catch (IOException e)
		{
			// On a read failure the model and stored info keep their previous path, text and
			// results.
			MessageDialogPanel.showDialog(_fdCOLInfoShowingPanel, "读取文件，获取常识校对文本失败", true, "读取文件，获取常识校对文本失败:", "错误信息：\n"+e.toString());
			return;
		}
		// New text makes old results stale, so the table and the stored result list are both
		// cleared.
		_fdCOLInfoShowingPanelModel.setPath(_filePathList[0]);
		_fdCOLInfoShowingPanelModel.setText(_sText);
		_fdCOLInfoShowingPanelModel.clearTable();
		_funDisplayCOLInfo.setPath(_filePathList[0]);
		_funDisplayCOLInfo.setText(_sText);
		_funDisplayCOLInfo.setColResultList(null);
	}
	
	/**
	 * 处理常识校对操作
	 */
	public void doCOL()
	{
		FunDisplayCOLInfoShowingPanel _fdCOLInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCOLInfoShowingPanel();
		FunDisplayCOLInfoShowingPanelModel _fdCOLInfoShowingPanelModel = _fdCOLInfoShowingPanel.getModel();
		String _sSelectedCKMServerName = null;//选中的服务器名
		CKMServerListManager _cslManager = null;//服务器列表管理
		CKMServerInfo _ckmServerInfo = null;//CKM服务器信息
		FunDisplayCOLInfo _funDisplayCOLInfo = null;//功能演示--文本常识校对界面信息
		ServerConInfo _conInfo = null;//服务器连接信息
//获取选中的CKM服务器
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdCOLInfoShowingPanel, "当前没有选中CKM服务器",true);
		if(_sSelectedCKMServerName == null)
		{
			return;
		}
//获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_fdCOLInfoShowingPanel,"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null)
		{
			return;
		}
//获取CKM服务器信息对象
		_ckmServerInfo = super.getCKMServerInfo(_fdCOLInfoShowingPanel,"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null)
		{
			return;
		}
//获取功能演示--文本常识校对界面信息对象
		_funDisplayCOLInfo = _ckmServerInfo.getFunDisplayCOLInfo();
		if(_funDisplayCOLInfo == null)
		{
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCOLInfoShowingPanel),"获取功能展示--文本常识校对界面信息对象为空。","获取功能展示--文本常识校对界面信息对象为空",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
//获取服务器连接信息
		_conInfo = super.getServerConInfo(_fdCOLInfoShowingPanel, "您尚未登入CKM服务器，请先登入",true,true,_ckmServerInfo);
		if(_conInfo == null)
		{
			return;
		}
		// The text checked comes from the panel model, not the stored info, and null or empty text
		// is refused.
		String _sText = _fdCOLInfoShowingPanelModel.getText();
		if(_sText == null || _sText.equals(""))
		{
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCOLInfoShowingPanel),"常识校对文本不能为空。","常识校对文本不能为空",JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Previous results are dropped from both copies before the request starts.
		_funDisplayCOLInfo.setColResultList(null);
		_fdCOLInfoShowingPanelModel.clearTable();
		// The timeout-based status object is shared by the progress dialog, worker and monitor so
		// all three see one connection state.
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(),"正在常识校对",false,"正在常识校对...",true,_conStatus);
		// The client window stays disabled after this method returns. Nothing shown here enables
		// it again.
		SystemUtils.getClient().setEnabled(false);
		// Unlike the summary flow, the worker takes no parameter object, only the connection, the
		// text and the status.
		COLThread _thread = new COLThread(_conInfo,_sText,_conStatus);
		COLMonitorThread _monitorThread = new COLMonitorThread(_conStatus,_thread,_progBarDialog);
		_thread.start();
		_monitorThread.start();
	}
	/**
	 * 设置功能展示--文本常识校对界面信息显示
	 * @param _funDisplayCOLInfo 功能演示--文本常识校对界面信息对象
	 */
	public void setFunDisplayCOLInfoShow(FunDisplayCOLInfo _funDisplayCOLInfo)
	{
		FunDisplayCOLInfoShowingPanel _fdCOLInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCOLInfoShowingPanel();
		FunDisplayCOLInfoShowingPanelModel _fdCOLInfoShowingPanelModel = _fdCOLInfoShowingPanel.getModel();
		// The argument is used without a null check. Its result list may be null.
		String _sPath = _funDisplayCOLInfo.getPath();
		String _sText = _funDisplayCOLInfo.getText();
		CollErrorInfoDetail[] _colResultList = _funDisplayCOLInfo.getColResultList();
		
		_fdCOLInfoShowingPanelModel.setPath(_sPath);
		_fdCOLInfoShowingPanelModel.setText(_sText);
		// The table is cleared first so that repeated calls replace the rows instead of adding to
		// them.
		_fdCOLInfoShowingPanelModel.clearTable();
		// A null result list shows only path and text.
		if(_colResultList != null)
		{
			// Each result's position i becomes its row number in getColResult.
			for(int i=0;i<_colResultList.length;i++)
			{
				_fdCOLInfoShowingPanelModel.addTableValue(this.getColResult(i, _colResultList[i]));
			}
		}
	}
	
	/**
	 * 将CollErrorInfoDetail转变为表格需要的数据
	 * @param _iIndex int 索引
	 * @param _colResult CollErrorInfoDetail 常识校对单个结果
	 * @return Object[] 表格数据
	 */
	public Object[] getColResult(int _iIndex,CollErrorInfoDetail _colResult)
	{
		// Builds a five-column row: number, word, error info, error type name and word count. For
		// example, index 0 gives row number 1. Column 1 reads only the first entry of the word
		// list, so the list must have at least one element.
		Object[] _obj = new Object[5];
		_obj[0] = _iIndex + 1;
		_obj[1] = _colResult.getwordlist()[0].getword();
		_obj[2] = _colResult.geterrinfo();
		// The raw error type code is turned into a display name by STAUtils before it reaches the
		// table.
		_obj[3] = STAUtils.getCOLResultErrorTypeName(_colResult.geterrtype());
		_obj[4] = _colResult.getwordcount();
		return _obj;
	}
}
