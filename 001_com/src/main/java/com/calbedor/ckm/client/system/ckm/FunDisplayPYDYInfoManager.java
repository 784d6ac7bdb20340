/*
 * Drives the pinyin and phrase lookup panel through three steps. typeChanged refills the
 * dictionary choices from the selected server's pinyin or phrase model list, depending on the
 * panel's type. doSearch checks the server, its stored lookup state, the login and the inputs,
 * then clears old results, disables the client window and starts a worker thread and a monitor
 * thread. The two threads share one ConnectionStatus with a progress dialog.
 * setFunDisplayPYDYInfoShow writes a stored FunDisplayPYDYInfo back into the panel model and fills
 * the result table. Each method reaches the same panel and model through SystemUtils.getClient().
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CDyModelInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CPyModelInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayPYDYInfo;
import com.calbedor.ckm.client.data.ckm.mg.CDyModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CPyModelListManager;
import com.calbedor.ckm.client.system.ckm.thread.PYDYMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.PYDYThread;
import com.calbedor.ckm.client.ui.ckm.is.fun.pydy.FunDisplayPYDYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.pydy.FunDisplayPYDYInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * 管理"拼音短语检索"管理对象
 */
public class FunDisplayPYDYInfoManager extends CKMDefaultManager {
	/**
	 * 构造函数
	 */
	public FunDisplayPYDYInfoManager() {
	}

	/**
	 * 单选项[根据CPY或CDY查询]改变
	 */
	public void typeChanged() {
		FunDisplayPYDYInfoShowingPanel _fdPYDYInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdPYDYInfoShowingPanel();
		FunDisplayPYDYInfoShowingPanelModel _fdPYDYInfoShowingPanelModel = _fdPYDYInfoShowingPanel.getModel();
		int _iType = _fdPYDYInfoShowingPanelModel.getType();

		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		CPyModelListManager _cPyModelInfoManager = null;
		CDyModelListManager _cDyModelListManager = null;
		CPyModelInfo[] _cPyModelInfoList = null;
		CDyModelInfo[] _cDyModelInfoList = null;
		
		// The choices are emptied before any check, so a type of -1 or a failed server lookup
		// leaves the list empty rather than stale.
		_fdPYDYInfoShowingPanelModel.removeModAll();

		if(_iType == -1){
			return;
		}
		
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdPYDYInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null){
			return;
		}
		
		_cslManager = super.getCKMServerListManager(_fdPYDYInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null){
			return;
		}
		
		_ckmServerInfo = super.getCKMServerInfo(_fdPYDYInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
		
		// These two lookups do not abort the method; a null manager just leaves its model array
		// null, so that type adds no choices.
		_cPyModelInfoManager = super.getCPyModelInfoManager(_fdPYDYInfoShowingPanel, "获取到的拼音词库信息管理对象为空", false, _ckmServerInfo);
		_cDyModelListManager = super.getCDyModelListManager(_fdPYDYInfoShowingPanel, "获取到的短语词库信息管理对象为空", false, _ckmServerInfo);
		if(_cPyModelInfoManager != null){
			_cPyModelInfoList = _cPyModelInfoManager.getCPyModelInfoList();
		}
		if(_cDyModelListManager != null){
			_cDyModelInfoList = _cDyModelListManager.getCDyModelInfoList();
		}
		

		// Type 0 lists pinyin models and fixes the phrase subtype at 0 with its selector disabled.
		// Type 1 lists phrase models and enables the selector. Any other type adds nothing.
		if(_iType == 0){
			_fdPYDYInfoShowingPanelModel.setDyType(0);
			_fdPYDYInfoShowingPanelModel.setJCB_DyTypeEnabled(false);
			if(_cPyModelInfoList != null){
				for(int i=0; i<_cPyModelInfoList.length; i++){
					_fdPYDYInfoShowingPanelModel.addMod(_cPyModelInfoList[i].getName());
				}
				return;
			}
		}
		else if(_iType == 1){
			_fdPYDYInfoShowingPanelModel.setDyType(0);
			_fdPYDYInfoShowingPanelModel.setJCB_DyTypeEnabled(true);
			if(_cDyModelInfoList != null){
				for(int i=0; i<_cDyModelInfoList.length; i++){
					_fdPYDYInfoShowingPanelModel.addMod(_cDyModelInfoList[i].getName());
				}
				return;
			}
		}
	}
	
	/**
	 * 处理"检索"处理
	 */
	public void doSearch(){
		FunDisplayPYDYInfoShowingPanel _fdPYDYInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdPYDYInfoShowingPanel();
		FunDisplayPYDYInfoShowingPanelModel _fdPYDYInfoShowingPanelModel = _fdPYDYInfoShowingPanel.getModel();

		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		FunDisplayPYDYInfo _funDisplayPYDYInfo = null;
		ServerConInfo _conInfo = null;
		
		int _iType = _fdPYDYInfoShowingPanelModel.getType();
		int _iDyType = _fdPYDYInfoShowingPanelModel.getDyType();
		String _sMod = _fdPYDYInfoShowingPanelModel.getMod();
		String _sWord = _fdPYDYInfoShowingPanelModel.getWord();
		
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdPYDYInfoShowingPanel, "当前没有选中CKM服务器", false);
		if(_sSelectedCKMServerName == null){
			return;
		}
		
		_cslManager = super.getCKMServerListManager(_fdPYDYInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null){
			return;
		}
		
		_ckmServerInfo = super.getCKMServerInfo(_fdPYDYInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
		
		// The lookup state is kept per server on its CKMServerInfo, not on the panel, so each
		// server keeps its own results.
		_funDisplayPYDYInfo = _ckmServerInfo.getFunDisplayPYDYInfo();
		if(_funDisplayPYDYInfo == null){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdPYDYInfoShowingPanel), "获取功能展示--拼音短语检索界面信息对象为空。", "获取功能展示--拼音短语检索界面信息对象为空", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// The login check runs before the input checks, so a user who is not logged in sees the
		// login message even when the word is missing.
		_conInfo = super.getServerConInfo(_fdPYDYInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
		if(_conInfo == null){
			return;
		}
		
		//词库判断
		if(_iType == -1){
			return;
		}
		
		// Only null is rejected here; the value is passed to the worker as returned by the model.
		if(_sMod == null){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdPYDYInfoShowingPanel), "词库不能为空。", "词库不能为空", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//检索词判断
		if(_sWord == null){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdPYDYInfoShowingPanel), "检索词不能为空。", "检索词不能为空", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//实现检索
		_funDisplayPYDYInfo.setResultList(null);
		_fdPYDYInfoShowingPanelModel.clearTable();		//更新显示表格数据
		// The timeout comes from the system parameters; the dialog, the worker and the monitor all
		// watch this one status object.
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(
			SystemUtils.getClient(),
			"正在拼音短语检索",
			false,
			"正在拼音短语检索...",
			true,
			_conStatus
		);
		// The main window stays disabled while the lookup runs, which blocks a second search from
		// starting.
		SystemUtils.getClient().setEnabled(false);

		PYDYThread _thread = new PYDYThread(_conInfo, _sWord, _iType, _iDyType, _sMod, _conStatus);
		PYDYMonitorThread _monitorThread = new PYDYMonitorThread(_conStatus, _thread, _progBarDialog);
		// The worker starts before the monitor, so the monitor watches a thread that is already
		// running.
		_thread.start();
		_monitorThread.start();
	}
	
	/**
	 * 将拼音短语检索信息显示到界面
	 * @param _funDisplayPYDYInfo 拼音短语检索界面信息对象
	 */
	public void setFunDisplayPYDYInfoShow(FunDisplayPYDYInfo _funDisplayPYDYInfo){
		FunDisplayPYDYInfoShowingPanel _fdPYDYInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdPYDYInfoShowingPanel();
		FunDisplayPYDYInfoShowingPanelModel _fdPYDYInfoShowingPanelModel = _fdPYDYInfoShowingPanel.getModel();

		// The stored type is read first, but typeChanged rebuilds the choices from the panel's
		// current type, before setType below changes it.
		int _iType = _funDisplayPYDYInfo.getType();
		typeChanged();
		String _sModName = _funDisplayPYDYInfo.getModName();
		int _iDyType = _funDisplayPYDYInfo.getDyType();
		String _sWord = _funDisplayPYDYInfo.getWord();
		String[] _resultList = _funDisplayPYDYInfo.getResultList();
		
		_fdPYDYInfoShowingPanelModel.setType(_iType);
		_fdPYDYInfoShowingPanelModel.setMod(_sModName);
		// The stored phrase subtype is applied only for phrase lookups; for pinyin, typeChanged
		// has already set it to 0.
		if(_iType == 1){
			_fdPYDYInfoShowingPanelModel.setDyType(_iDyType);
		}
		_fdPYDYInfoShowingPanelModel.setWord(_sWord);
		
		_fdPYDYInfoShowingPanelModel.clearTable();
		if(_resultList != null){
			for(int i=0; i<_resultList.length; i++){
				// Rows are numbered from 1; for example, results {"a","b"} become rows {1,"a"} and
				// {2,"b"}.
				Object[] _obj = {i+1, _resultList[i]};
				_fdPYDYInfoShowingPanelModel.addTableValue(_obj);
			}
		}
		
		return;
	}
}
