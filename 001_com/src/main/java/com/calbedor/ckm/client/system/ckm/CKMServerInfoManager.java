/*
 * Drives the server actions of the client tree: adding, deleting, logging in to, disconnecting
 * from and refreshing the selected CKM server. Every action except adding resolves the same chain
 * through the inherited lookups (selected name, then server list manager, then server info) and
 * stops at the first null, because each lookup has already shown its own message when it fails.
 * Refresh calls disConServer without confirmation, then starts a connection thread and a monitor
 * thread that share one ConnectionStatus, built from the configured connect timeout, and the
 * progress dialog.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.config.ckm.CKMServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.ckm.thread.ConCKMServerMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.ConCKMServerThread;
import com.calbedor.ckm.client.ui.dialog.AddServerDialogPanel;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.AddCKMServerDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.LoginCKMServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * CKM服务器信息管理类。<br>
 */
public class CKMServerInfoManager extends CKMDefaultManager{
	/**
	 * 添加服务器。<br>
	 */
	public void addServer(){
		// A new model is created on each call and handed to the add dialog, which opens over the
		// client window.
		AddCKMServerDialogPanelModel _model = new AddCKMServerDialogPanelModel();
		AddServerDialogPanel.showDialog(SystemUtils.getClient(),
			"添加CKM服务器",
			true,
			_model
		);
	}
	
	/**
	 * 删除服务器。<br>
	 */
	public void delServer(){
		//1、获取选择的CKM服务器信息
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		//1.1、获取选择的CKM服务器名
		_sSelectedCKMServerName = super.getSelectedCKMServerName(SystemUtils.getClient(),"请选择要删除的CKM服务器",true);
		// The lookup was called with its dialog flag set to true, so the "please select a server"
		// prompt has already been shown and a silent return is enough.
		if(_sSelectedCKMServerName == null){
			return;
		}
		//1.2、获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(SystemUtils.getClient(),"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null){
			return;
		}
		//1.3、获取CKM服务器信息对象
		_ckmServerInfo = super.getCKMServerInfo(SystemUtils.getClient(),"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
		//2、确认是否真的要删除
		int _iRetValue = JOptionPane.showConfirmDialog(SystemUtils.getClient(),
			"是否确定删除CKM服务器。\n名称："+(_ckmServerInfo.getName())+
			"\n地址："+(_ckmServerInfo.getHConInfo().getHost()),
			"是否确定删除CKM服务器",
			JOptionPane.YES_NO_OPTION
		);
		// Any answer other than Yes, including closing the confirmation window, leaves the server
		// list and the tree untouched.
		if(_iRetValue != JOptionPane.YES_OPTION){
			return;
		}
		//3、删除服务器信息
		try {
			// On failure the error code and message are both logged and shown, and the method
			// returns before saving or touching the tree.
			SystemUtils.getCslManager().delCKMServerInfo(_sSelectedCKMServerName);
		} catch (CKMClientException e1) {
			LoggerSLF4j.LoggerSLF4j.error("\n错误号："+(e1.getCode())+"，错误信息："+(e1.getErrorMessage()));
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"删除的CKM服务器失败。"+("错误号："+(e1.getCode())+
							"，错误信息："+(e1.getErrorMessage())),
					"删除的CKM服务器失败",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		//4、保存CKM服务器信息
		CKMServerInfo[] _ckmServerInfoList = SystemUtils.getCslManager().getAllCKMServerInfo();
		CKMServerInfoListConfigManager _ckmSIConfigManager = SystemUtils.getCkmSIConfigManager();
		// If there is no configuration manager, or if saving throws, the deletion still holds in
		// memory and the tree is still updated; a save failure is only logged.
		if(_ckmSIConfigManager != null){
			try {
				_ckmSIConfigManager.saveCKMServerInfoList(_ckmServerInfoList);
			} catch (CKMClientException e1) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号："+(e1.getCode())+"，错误信息："+(e1.getErrorMessage()));
			}
		}
		//5、删除树显示
		SystemUtils.getClient().getTreePanel().getModel().delSelectedServerNode();
		SystemUtils.getClient().getTreePanel().getModel().selectCKMServerListNode();
	}
	
	/**
	 * 登入服务器。<br>
	 */
	public void conServer(){
		//1、获取选择的CKM服务器信息
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		//1.1、获取选择的CKM服务器名
		_sSelectedCKMServerName = super.getSelectedCKMServerName(SystemUtils.getClient(),"请选择要登入的CKM服务器",true);
		if(_sSelectedCKMServerName == null){
			return;
		}
		//1.2、获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(SystemUtils.getClient(),"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null){
			return;
		}
		//1.3、获取CKM服务器信息对象
		_ckmServerInfo = super.getCKMServerInfo(SystemUtils.getClient(),"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
		//2、登陆服务器
		LoginCKMServerDialogPanelModel _loginSTAServerDialogPanelModel = new LoginCKMServerDialogPanelModel();
		// The login model is seeded with the same host connection object whose host is shown in
		// the delete and disconnect confirmations.
		_loginSTAServerDialogPanelModel.setCkmServerHConInfo(_ckmServerInfo.getHConInfo());
		LoginServerDialogPanel.showDialog(SystemUtils.getClient(),
			"登入CKM服务器",
			true,
			_loginSTAServerDialogPanelModel,
			false,
			true,
			true,
			false
		);
	}
	
	/**
	 * 断开服务器。<br>
	 * @param _bShowConfirmDialog 是否显示确认对话框
	 */
	public void disConServer(boolean _bShowConfirmDialog){
		//1、获取选择的CKM服务器信息
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		//1.1、获取选择的CKM服务器名
		_sSelectedCKMServerName = super.getSelectedCKMServerName(SystemUtils.getClient(),"请选择要断开的CKM服务器",false);
		// Here the name lookup passes false, so having no selected server ends the call with no
		// message at all.
		if(_sSelectedCKMServerName == null){
			return;
		}
		//1.2、获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(SystemUtils.getClient(),"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null){
			return;
		}
		//1.3、获取CKM服务器信息对象
		_ckmServerInfo = super.getCKMServerInfo(SystemUtils.getClient(),"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
		//1.4、状态为0（未连接）时无需断开
		if(_ckmServerInfo.getState()==0){
			// The return comes before the confirmation step, so the user is never asked about a
			// server that is not connected.
			return;
		}
		//2、确认断开服务器
		if(_bShowConfirmDialog){
			// When refServer calls with false, this dialog is skipped and the disconnect runs
			// straight away.
			int _iRetValue = JOptionPane.showConfirmDialog(SystemUtils.getClient(),
				"是否确定断开与CKM服务器的连接。\n名称："+(_ckmServerInfo.getName())+
				"\n地址："+(_ckmServerInfo.getHConInfo().getHost()),
				"是否确定断开与CKM服务器的连接",
				JOptionPane.YES_NO_OPTION
			);
			if(_iRetValue != JOptionPane.YES_OPTION){
				return;
			}
		}
		//3、断开服务器
		_ckmServerInfo.destroyManager();
		_ckmServerInfo.setDefault();
		SystemUtils.getClient().getInfoShowingPanel().getModel().setSelectedCardDefault();
	}
	
	
	/**
	 * 刷新服务器。<br>
	 */
	public void refServer(){
		//1、获取选择的CKM服务器信息
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		// The connection info is read and kept before the disconnect step, and this same object is
		// later passed to the connection thread.
		ServerConInfo _conInfo = null;
		//1.1、获取选择的CKM服务器名
		_sSelectedCKMServerName = super.getSelectedCKMServerName(SystemUtils.getClient(),"请选择要刷新的CKM服务器",false);
		if(_sSelectedCKMServerName == null){
			return;
		}
		//1.2、获取CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(SystemUtils.getClient(),"未获取到CKM服务器列表管理对象",true);
		if(_cslManager == null){
			return;
		}
		//1.3、获取CKM服务器信息对象
		_ckmServerInfo = super.getCKMServerInfo(SystemUtils.getClient(),"未获取到CKM服务器信息",true,_cslManager,_sSelectedCKMServerName);
		if(_ckmServerInfo == null){
			return;
		}
		//1.4、获取连接信息
		_conInfo = super.getServerConInfo(SystemUtils.getClient(),"您尚未登入CKM服务器，请先登入",true,true,_ckmServerInfo);
		// With no connection info, getServerConInfo has already shown the "not logged in" message
		// and, because its login flag is true, started conServer, so the refresh stops here.
		if(_conInfo == null){
			return;
		}
		//2、刷新信息
		//2.1、断开服务器连接
		this.disConServer(false);
		//2.2、创建连接状态对象
		ConnectionStatus _timeOut = new ConnectionStatus(
				SystemUtils.getSystemParam().getConServerOutTime());
		//2.3、创建进度对话框
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils.getClient(),
				"刷新CKM服务器信息",false,"正在刷新CKM服务器信息...",true,_timeOut);
		//2.4、禁用客户端
		SystemUtils.getClient().setEnabled(false);
		//2.5、新建连接服务器线程
		ConCKMServerThread _thread = new ConCKMServerThread(_conInfo,_timeOut);
		//2.6、新建监视线程
		ConCKMServerMonitorThread _monitorThread = new ConCKMServerMonitorThread(_timeOut,_thread,_progBarDialog);
		//2.7、启动连接线程
		_thread.start();
		//2.8、启动监视线程
		_monitorThread.start();
	}
	
}
