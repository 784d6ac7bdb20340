/*
 * Backs the text-similarity-search page: it loads a text file into the panel, checks the inputs
 * and starts a search on a background thread, and it refills the panel from saved per-server
 * state. Each public entry point looks up the selected CKM server again through the inherited
 * helpers and stops at the first null result. State lives in two places that are kept in step: the
 * panel model shown on screen and the FunDisplaySIMInfo held by the server info. doSIM returns as
 * soon as its two threads are started, and no code here reads the search results.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CSimModelInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplaySIMInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CSimModelListManager;
import com.calbedor.ckm.client.system.ckm.thread.SIMMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.SIMThread;
import com.calbedor.ckm.client.ui.ckm.is.fun.sim.FunDisplaySIMInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.sim.FunDisplaySIMInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.RevDetail;
import com.calbedor.ckm.soap.RevHold;

import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * 功能展示--文本相似性检索系统处理类
 */
public class FunDisplaySIMInfoManager extends CKMDefaultManager {

	public FunDisplaySIMInfoManager() {
		super();
	}
	
	/**
	 * 导入文本
	 */
	public void loadText() {
		// The panel and its model are fetched from the global client on every call, not cached, so
		// each call works on the panel that is current at that moment.
		FunDisplaySIMInfoShowingPanel _fdSIMInfoShowingPanel = 
			SystemUtils.getClient().getInfoShowingPanel().getFdSIMInfoShowingPanel();
        FunDisplaySIMInfoShowingPanelModel _fdSIMInfoShowingPanelModel = _fdSIMInfoShowingPanel.getModel();
        
        String _sSelectedCKMServerName = null;
        
        CKMServerListManager _cslManager = null;
        
        CKMServerInfo _ckmServerInfo = null;
        
        FunDisplaySIMInfo _funDisplaySIMInfo = null;
        
        String[] _filePathList = null;
        String _sText = "";
        
        //获取选中的CKM服务器名称
        _sSelectedCKMServerName = super.getSelectedCKMServerName(_fdSIMInfoShowingPanel, 
        		"当前没有选中CKM服务器", true);
        // Every lookup below returns null on failure, and the method returns at once without
        // touching the panel model or the saved info.
        if(_sSelectedCKMServerName == null) {
        	return;
        }
        
        //获取到CKM服务器列表管理对象
        _cslManager = super.getCKMServerListManager(_fdSIMInfoShowingPanel, 
        		"未获取到CKM服务器列表管理对象", true);
        if(_cslManager == null) {
        	return;
        }
        
        //获取到CKM服务器信息
        _ckmServerInfo = super.getCKMServerInfo(_fdSIMInfoShowingPanel, 
        		"未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) {
        	return;
        }
        
        //获取功能展示--文本相似性检索界面信息对象
        _funDisplaySIMInfo= _ckmServerInfo.getFunDisplaySIMInfo();
        // Unlike the inherited lookups, a missing saved-info object is reported here with a direct
        // dialog before returning.
        if(_funDisplaySIMInfo == null) {
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdSIMInfoShowingPanel), 
					"获取功能展示--文本相似性检索界面信息对象为空。",
					"获取功能展示--文本相似性检索界面信息对象为空", JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        
        //载入文本
        String[] _filterExtensions= {"txt"};//文件格式
		// A null or empty array means nothing was chosen. Only the first returned path is used
		// after this.
		_filePathList = FileChooserUtils.openFileChooser(_fdSIMInfoShowingPanel, 
				"选择文本文件", "*.txt", _filterExtensions, null, JFileChooser.FILES_ONLY, true);
		if(_filePathList == null || _filePathList.length == 0) {
			return;//未选择文件或者没有选择文件路径
		}
		
		//文本
		try {
			// If the read fails, the method returns after the dialog, so the panel and the saved
			// info keep their earlier path, text and results.
			_sText = FileManager.readFile(_filePathList[0]);
		} catch (IOException e) {
			MessageDialogPanel.showDialog(_fdSIMInfoShowingPanel, 
					"读取文件，获取相似性检索文本失败", true, "读取文件，获取相似性检索文本失败:", 
					new StringBuilder("错误信息：\n").append(e.toString()).toString());
			return;
		}
		//设置界面信息
		_fdSIMInfoShowingPanelModel.setPath(_filePathList[0]);
		// Panel and saved info get the same path and text. The old results are dropped from both,
		// the table by clearing and the list by nulling, so results never sit beside text they
		// were not computed from.
		_fdSIMInfoShowingPanelModel.setText(_sText);
		//清空检索结果表格
		_fdSIMInfoShowingPanelModel.clearTable();
		
		//设置保存数据对象信息
		_funDisplaySIMInfo.setPath(_filePathList[0]);
		_funDisplaySIMInfo.setText(_sText);
		// A null list is what setFunDisplaySIMInfoShow treats as no results, so switching back to
		// this page later shows an empty table.
		_funDisplaySIMInfo.setSimResultList(null);
	}
	
	/**
	 * 执行相似性检索
	 */
	public void doSIM() {
		FunDisplaySIMInfoShowingPanel _fdSIMInfoShowingPanel = 
			SystemUtils.getClient().getInfoShowingPanel().getFdSIMInfoShowingPanel();
        FunDisplaySIMInfoShowingPanelModel _fdSIMInfoShowingPanelModel = _fdSIMInfoShowingPanel.getModel();
        
        String _sSelectedCKMServerName = null;
        
        CKMServerListManager _cslManager = null;
        
        CKMServerInfo _ckmServerInfo = null;
        
        FunDisplaySIMInfo _funDisplaySIMInfo = null;
        
        ServerConInfo _conInfo = null;//公用的服务器连接信息
        
        RevHold _revHold = null;//相似性检索参数对象
        
        // The template name is read before any other check, but a null name is only rejected after
        // the login and text checks have passed.
        String _sSIMMod = _fdSIMInfoShowingPanelModel.getSIMMod();//相似性检索模板名称
        
        //获取选中的CKM服务器名称
        _sSelectedCKMServerName = super.getSelectedCKMServerName(_fdSIMInfoShowingPanel, 
        		"当前没有选中CKM服务器", true);
        if(_sSelectedCKMServerName == null) {
        	return;
        }
        
        //获取到CKM服务器列表管理对象
        _cslManager = super.getCKMServerListManager(_fdSIMInfoShowingPanel, 
        		"未获取到CKM服务器列表管理对象", true);
        if(_cslManager == null) {
        	return;
        }
        
        //获取到CKM服务器信息
        _ckmServerInfo = super.getCKMServerInfo(_fdSIMInfoShowingPanel, 
        		"未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) {
        	return;
        }
        
        //获取功能展示--文本相似性检索界面信息对象
        _funDisplaySIMInfo= _ckmServerInfo.getFunDisplaySIMInfo();
        if(_funDisplaySIMInfo == null) {
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdSIMInfoShowingPanel), 
					"获取功能展示--文本相似性检索界面信息对象为空。",
					"获取功能展示--文本相似性检索界面信息对象为空", JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        
        //获取到连接服务器信息
        _conInfo = super.getServerConInfo(_fdSIMInfoShowingPanel, 
        		"您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
        // The login check runs after the saved-info check, so a user who is not logged in sees
        // this message only when the server and its saved info were both found.
        if(_conInfo == null) {
        	return;
        }
        
        //获取检索文本
        String _sText = _fdSIMInfoShowingPanelModel.getText();
        // The text comes from the panel model, not the saved info, so text edited in the panel
        // after loading is what gets searched. Null and the empty string are both rejected.
        if(_sText == null || _sText.equals("")) {
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdSIMInfoShowingPanel), 
					"相似性检索文本不能为空。",
					"相似性检索文本不能为空", JOptionPane.INFORMATION_MESSAGE);
			return;
        }
        
        //验证模板名称
        if(_sSIMMod == null) {
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdSIMInfoShowingPanel), 
					"相似性检索模板不能为空。",
					"相似性检索模板不能为空", JOptionPane.INFORMATION_MESSAGE);
        	return;
        }
        
        //获取相似性检索参数对象
        _revHold = this.getRevHold();
        // getRevHold has already shown its own dialog, so a null result needs no further message
        // here.
        if(_revHold == null) {
        	return;//提示对话框已经弹出
        }
        
        //清空检索结果表格
        _funDisplaySIMInfo.setSimResultList(null);
        // Old results are cleared in both the saved info and the table before the new search
        // starts.
        _fdSIMInfoShowingPanelModel.clearTable();
        //创建连接状态监视对象conStatus，以便于监视和快速返回
		ConnectionStatus _conStatus = new ConnectionStatus(
        		SystemUtils.getSystemParam().getConServerOutTime());
		//下面序列不能随意调动
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(
				SystemUtils.getClient(), "正在相似性检索", false, "正在相似性检索...", 
				true, _conStatus);
		// The progress dialog is created before the main window is disabled. One ConnectionStatus,
		// built with the configured server timeout, is shared by the dialog, the worker and the
		// monitor. Nothing in this method enables the window again.
		SystemUtils.getClient().setEnabled(false);
        
        //执行相似性检索
        SIMThread _thread = new SIMThread(
        		_conInfo, _sText, _sSIMMod, _revHold, _conStatus);
        //启动线程以便监视线程
        SIMMonitorThread _monitorThread = new SIMMonitorThread(
        		_conStatus, _thread, _progBarDialog);
        // The worker is started before the monitor. The monitor holds the worker, the shared
        // status and the progress dialog.
        _thread.start();
        _monitorThread.start();
	}
	
	/**
	 * 设置功能展示模式:相似性检索
	 */
	public void setFunDisplaySIMInfoShow(FunDisplaySIMInfo _funDisplaySIMInfo) {
		// The argument must not be null, because its getters are called without a check.
		FunDisplaySIMInfoShowingPanel _fdSIMInfoShowingPanel = 
			SystemUtils.getClient().getInfoShowingPanel().getFdSIMInfoShowingPanel();
        FunDisplaySIMInfoShowingPanelModel _fdSIMInfoShowingPanelModel = _fdSIMInfoShowingPanel.getModel();
        
        // The template list is rebuilt first so that the saved template name set below can be
        // matched against the current server's templates.
        addSIMMod();//添加相似性检索模板名称
        
        //获取功能展示相似性检索界面数据
        String _sPath = _funDisplaySIMInfo.getPath();
        int _iResultNum = _funDisplaySIMInfo.getResultNum();
        float _fLimit = _funDisplaySIMInfo.getLimit();
        String _sMod = _funDisplaySIMInfo.getSimMod();
        String _sText = _funDisplaySIMInfo.getText();
        //获取结果集
        RevDetail[] _simResultList = _funDisplaySIMInfo.getSimResultList();
        
        //设置主界面数据
        _fdSIMInfoShowingPanelModel.setPath(_sPath);
        _fdSIMInfoShowingPanelModel.setResultNum(_iResultNum);
        _fdSIMInfoShowingPanelModel.setLimit(_fLimit);
        _fdSIMInfoShowingPanelModel.setSelectedSIMMod(_sMod);
        _fdSIMInfoShowingPanelModel.setText(_sText);
        
        //设置表格结果
        _fdSIMInfoShowingPanelModel.clearTable();
        // With a null result list the table stays empty. Otherwise row i is built by getSimResult
        // from element i, in array order.
        if(_simResultList != null) {
        	for(int i=0;i<_simResultList.length;i++) {
        		_fdSIMInfoShowingPanelModel.addTableValue(this.getSimResult(i, _simResultList[i]));
        	}
        }
	}
	
	/**
	 * 获取相似性检索结果
	 * @param _iIndex 结果在结果集中的下标（从0开始）
	 * @param _simResult 相似性检索结果
	 * @return 表格行数据
	 */
	public Object[] getSimResult(int _iIndex, RevDetail _simResult) {
		// A row has three columns: a 1-based serial number, the record id and the similarity
		// value. For example, index 0 gives serial 1 and index 4 gives serial 5.
		Object[] _obj = {
				_iIndex + 1, //序号 
				_simResult.getid(), //记录标识
				_simResult.getsimv(), //相近值
		};
		
		return _obj;
	}
	
	/**
	 * 获取相似性检索参数对象
	 * @return 相似性检索参数对象
	 */
	private RevHold getRevHold() {
		FunDisplaySIMInfoShowingPanel _fdSIMInfoShowingPanel = 
			SystemUtils.getClient().getInfoShowingPanel().getFdSIMInfoShowingPanel();
        FunDisplaySIMInfoShowingPanelModel _fdSIMInfoShowingPanelModel = _fdSIMInfoShowingPanel.getModel();
        
        // Both values are read from the panel model, not from the saved info, so they reflect what
        // is on screen now.
        int _iResultNum = _fdSIMInfoShowingPanelModel.getResultNum();
        float _fLimit = _fdSIMInfoShowingPanelModel.getLimit();
        
        //验证结果个数
        if(_iResultNum < 0) {
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdSIMInfoShowingPanel), 
					"结果个数必须为大于等于0的整数。",
					"结果个数必须为大于等于0的整数", JOptionPane.INFORMATION_MESSAGE);
        	return null;
        }
        //验证阈值范围为0-1
        if(_fLimit < 0 || _fLimit > 1) {
        	JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdSIMInfoShowingPanel), 
					"阙值必须为0-1的浮点型数！",
					"阙值必须为0-1的浮点型数", JOptionPane.WARNING_MESSAGE);
			return null;
        } 
        
        // Only values that pass both checks reach this line: a result count of 0 or more, and a
        // limit between 0 and 1 inclusive. For example, 1.0 is accepted and 1.01 shows the
        // warning.
        return new RevHold(_iResultNum, _fLimit);
	}
	
	/**
	 * 添加相似性检索模板名称
	 */
	private void addSIMMod() {
		FunDisplaySIMInfoShowingPanel _fdSIMInfoShowingPanel = 
			SystemUtils.getClient().getInfoShowingPanel().getFdSIMInfoShowingPanel();
        FunDisplaySIMInfoShowingPanelModel _fdSIMInfoShowingPanelModel = _fdSIMInfoShowingPanel.getModel();
        
        String _sSelectedCKMServerName = null;
        
        CKMServerListManager _cslManager = null;
        
        CKMServerInfo _ckmServerInfo = null;
        
        CSimModelListManager _cSIMModelInfoManager = null;
        
        //清除相似性检索模板名称
        _fdSIMInfoShowingPanelModel.removeSIMModAll();
        
        //获取选中的CKM服务器名称
        _sSelectedCKMServerName = super.getSelectedCKMServerName(_fdSIMInfoShowingPanel, 
        		"当前没有选中CKM服务器", true);
        // The template list was already cleared above, so any early return leaves it empty rather
        // than showing the templates of the previous server.
        if(_sSelectedCKMServerName == null) {
        	return;
        }
        
        //获取到CKM服务器列表管理对象
        _cslManager = super.getCKMServerListManager(_fdSIMInfoShowingPanel, 
        		"未获取到CKM服务器列表管理对象", true);
        if(_cslManager == null) {
        	return;
        }
        
        //获取到CKM服务器信息
        _ckmServerInfo = super.getCKMServerInfo(_fdSIMInfoShowingPanel, 
        		"未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) {
        	return;
        }
        
        //获取到相似性检索模板信息管理对象
        _cSIMModelInfoManager = super.getCSIMModelInfoManager(_fdSIMInfoShowingPanel, 
        		"获取到的相似性检索模板信息管理对象为空", false, _ckmServerInfo);
		//不弹出提示对话框
        if(_cSIMModelInfoManager == null) {
        	// The lookup was called with false, and a null manager just leaves the list empty.
        	return;
        }
        
        //设置相似性检索模板名称
        CSimModelInfo[] _cSIMModelInfoList = _cSIMModelInfoManager.getCSimModelInfoList();
        // A null array also leaves the template list empty. There is no message for this case.
        if(_cSIMModelInfoList == null) {
        	return;
        }
        for(int i=0;i<_cSIMModelInfoList.length;i++) {
        	// Names are added in array order.
        	_fdSIMInfoShowingPanelModel.addSIMMod(_cSIMModelInfoList[i].getName());
        }
	}
}
