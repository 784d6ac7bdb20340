/*
 * Handles the user's actions on STA servers in the client UI: adding one, and deleting, logging
 * into, disconnecting from and refreshing the server selected in the tree. Every action except
 * adding first resolves three things in order through the inherited helpers: the selected name,
 * the list manager, and the server info looked up by that name. It stops quietly at the first
 * null. Deleting changes the shared list held by SystemUtils, saves the remaining list and then
 * updates the tree. Refreshing disconnects without asking, then connects again on a worker thread
 * that a second thread watches, with a progress dialog shown meanwhile.
 */
package com.calbedor.ckm.client.system.sta;

import com.calbedor.ckm.client.config.sta.STAServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STAServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.sta.thread.ConSTAServerMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.ConSTAServerThread;
import com.calbedor.ckm.client.ui.dialog.AddServerDialogPanel;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanel;
import com.calbedor.ckm.client.ui.dialog.sta.AddSTAServerDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.sta.LoginSTAServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Holds no fields of its own, so all shared state is reached through SystemUtils and the inherited
 * helpers.
 */
public class STAServerInfoManager extends STADefaultManager{
	
	public void addSTAServer() {
		
		// Gets a fresh model on each call, so nothing from an earlier dialog carries over.
		AddSTAServerDialogPanelModel _model = new AddSTAServerDialogPanelModel();
		
		AddServerDialogPanel.showDialog(SystemUtils.getClient(),"添加STA服务器",true,_model);
		
	}
	
	public void delSTAServer() {
		
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		
		
		//1、得到所选STA服务器的名称
		_sSelectedSTAServerName = 
			super.getSelectedSTAServerName(SystemUtils.getClient(),"当前没有选择的STA服务器",true);
		
		// A null here ends the action. The helper was given the message text and the true flag for
		// this case, so this method shows nothing more.
		if(_sSelectedSTAServerName == null) {
			return;
		}
		
		//2、STA服务器列表管理对象和STA服务器信息
		//	 STA服务器信息
		_sslManager = 
			super.getSTAServerListManager(SystemUtils.getClient(),"未获取到STA服务器列表管理对象",
		        	                             true);
		
		if(_sslManager == null) {
			return;
		}
		
		// The lookup uses the manager fetched just above and the name chosen in step 1, so it
		// depends on both checks having passed.
		_staServerInfo = 
			super.getSelectedSTAServerInfo(SystemUtils.getClient(),
					                       "未获取到STA服务器信息",
					                       true,
					                       _sslManager,
					                       _sSelectedSTAServerName);
		
		if(_staServerInfo == null) {
			return;
		}
		
		//3、在删除前进行确认
		int _iRetValue = 
			JOptionPane.showConfirmDialog(
				SystemUtils.getClient(),
				new StringBuilder("是否确定删除STA服务器。\n")
				    .append("名称：").append(_staServerInfo.getName())
				    .append("\n地址：").append(_staServerInfo.getHConInfo().getHost())
				    .toString(),
				"是否确定删除STA服务器",
				JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes ends the action before anything is changed, including closing
		// the dialog, which returns CLOSED_OPTION.
		if(_iRetValue != JOptionPane.YES_OPTION) {
			return;
		}
		
		//4、删除STA服务器
		try{
			// The removal goes through the shared manager from SystemUtils, not the local manager
			// used for the lookup. If it fails, the error is logged and shown, and the method
			// returns, so the config file and tree are left untouched.
			SystemUtils.getSslManager().delSTAServerInfo(_sSelectedSTAServerName);
		}catch(CKMClientException e) {
			
			//写日志
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n错误号：").append(e.getCode())
			.append("，错误信息：").append(e.getErrorMessage())
			.toString());
			
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					                      new StringBuilder("删除的STA服务器失败。错误号：")
					                              .append(e.getCode()).append("，错误信息：")
					                              .append(e.getErrorMessage())
					                              .toString(),
					                      "删除的STA服务器失败",
					                      JOptionPane.INFORMATION_MESSAGE);			
			return;
		}
		
		//5、保存STA服务器列表
		STAServerInfo[] _staServerInfos = SystemUtils.getSslManager().getAllSTAServerInfo();
		
		STAServerInfoListConfigManager _staSIConfigManager = 
			SystemUtils.getStaSIConfigManager();
			
		// With no config manager, the deletion stays in memory only. A save error is just logged,
		// and the tree below is still updated.
		if(_staSIConfigManager != null) {
			try{
				_staSIConfigManager.saveSTAServerInfoList(_staServerInfos);
			}catch(CKMClientException e) {
				//写日志
				LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n错误号：").append(e.getCode())
					.append("，错误信息：").append(e.getErrorMessage())
					.toString());
			}				
		}
			
		//6、从STA面板中删除
		SystemUtils.getClient().getTreePanel().getModel().delSelectedServerNode();
		// The node is removed while it is still the selected one, and only then does the selection
		// move to the list node. Swapping these two calls would change which node gets removed.
		SystemUtils.getClient().getTreePanel().getModel().selectSTAServerListNode();

		
	}

	public void conSTAServer() {
		
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		
		//1、得到所选STA服务器的名称
		_sSelectedSTAServerName = 
			super.getSelectedSTAServerName(SystemUtils.getClient(),"当前没有选择的STA服务器",true);
		
		if(_sSelectedSTAServerName == null) {
			return;
		}
		
		//2、STA服务器列表管理对象和STA服务器信息
		//	 STA服务器信息
		_sslManager = 
			super.getSTAServerListManager(SystemUtils.getClient(),"未获取到STA服务器列表管理对象",
		        	                             true);
		
		if(_sslManager == null) {
			return;
		}
		
		_staServerInfo = 
			super.getSelectedSTAServerInfo(SystemUtils.getClient(),
					                       "未获取到STA服务器信息",
					                       true,
					                       _sslManager,
					                       _sSelectedSTAServerName);
		
		if(_staServerInfo == null) {
			return;
		}
		
		//3、登录该STA服务器
		LoginSTAServerDialogPanelModel _loginSTAServerDialogPanelModel = 
			new LoginSTAServerDialogPanelModel();
		
		// The login dialog gets only the server's connection info taken from the lookup. The rest
		// of the login is left to the dialog and its model.
		_loginSTAServerDialogPanelModel.setStaServerHConInfo(_staServerInfo.getHConInfo());
		
		LoginServerDialogPanel.showDialog(SystemUtils.getClient(), "登入STA服务器", true,
				                          _loginSTAServerDialogPanelModel,
				                          false,true,true,false);
		
	}
	
	/**
	 * Passing false skips the confirmation and keeps the current task-group selection.
	 * refSTAServer calls it this way.
	 */
	public void disConSTAServer(boolean _bShowConfirmDialog) {
		
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		
		//1、得到所选STA服务器的名称
		_sSelectedSTAServerName = 
			super.getSelectedSTAServerName(SystemUtils.getClient(),"当前没有选择的STA服务器",true);
		
		if(_sSelectedSTAServerName == null) {
			return;
		}
		
		//2、STA服务器列表管理对象和STA服务器信息
		//	 STA服务器信息
		_sslManager = 
			super.getSTAServerListManager(SystemUtils.getClient(),"未获取到STA服务器列表管理对象",
		        	                             true);
		
		if(_sslManager == null) {
			return;
		}
		
		_staServerInfo = 
			super.getSelectedSTAServerInfo(SystemUtils.getClient(),
					                       "未获取到STA服务器信息",
					                       true,
					                       _sslManager,
					                       _sSelectedSTAServerName);
		
		if(_staServerInfo == null) {
			return;
		}
		
		//3、确认用户是否真实确定断开连接
		if(_staServerInfo.getState() == 0) {
			return;
		}
		
		if(_bShowConfirmDialog) {
			int _iRetValue = 
				JOptionPane.showConfirmDialog(SystemUtils.getClient(),
						                      new StringBuilder("是否确定断开与STA服务器的连接。\n")
						                          .append("名称：").append(_staServerInfo.getName())
						                          .append("\n地址：").append(_staServerInfo.getHConInfo().getHost())
						                          .toString(),
						           "是否确定断开与STA服务器的连接",
					               JOptionPane.YES_NO_OPTION);
			
			// Once past this point, the teardown always runs in this order: pause the refresh
			// thread, destroy the server's manager, reset the server info to defaults, then reset
			// the display card.
			if(_iRetValue != JOptionPane.YES_OPTION) {
				return;
			}			
		}

		//4、断开与该STA服务器的连接
		SystemUtils.getRefThreadManager().pauseThread();
		//4.1、销毁STA服务器信息管理
		_staServerInfo.destroyManager();
		//4.2、将STA服务器数据恢复默认
		_staServerInfo.setDefault();
		
		//5、释放对显示面板的控制操作
		SystemUtils.getClient().getInfoShowingPanel().getModel().setSelectedCardDefault();
		
		// Only an interactive disconnect moves the task tree back to the group named "所有任务".
		if(_bShowConfirmDialog) {
			//6、选中任务树所有任务
			SystemUtils.setSelectedTransGroupName("所有任务");
		}
		
	}
	
	/**
	 * Re-runs the login with the stored connection info: it disconnects first, then connects again
	 * in the background.
	 */
	public void refSTAServer() {
		
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		
		//1、得到所选STA服务器的名称
		_sSelectedSTAServerName = 
			super.getSelectedSTAServerName(SystemUtils.getClient(),"当前没有选择的STA服务器",true);
		
		if(_sSelectedSTAServerName == null) {
			return;
		}
		
		//2、STA服务器列表管理对象和STA服务器信息
		//	 STA服务器信息
		_sslManager = 
			super.getSTAServerListManager(SystemUtils.getClient(),"未获取到STA服务器列表管理对象",
		        	                             true);
		
		if(_sslManager == null) {
			return;
		}
		
		_staServerInfo = 
			super.getSelectedSTAServerInfo(SystemUtils.getClient(),
					                       "未获取到STA服务器信息",
					                       true,
					                       _sslManager,
					                       _sSelectedSTAServerName);
		
		if(_staServerInfo == null) {
			return;
		}
		
		//3、刷新该STA服务器
		_serverConInfo = 
			super.getServerConInfo(SystemUtils.getClient(),
					               "您尚未登入STA服务器，请先登入", 
					               true,
					               true,
					               _staServerInfo);
		
		// A null means no usable connection info was found. The helper was passed a message asking
		// the user to log in first.
		if(_serverConInfo == null) {
			return;
		}
	
		// The connection info and the server name are read before this call resets the server info
		// to defaults, so the new connection uses the values captured beforehand. This call looks
		// up the selection again by itself.
		disConSTAServer(false);
		
		//显示进度对话框
		ConnectionStatus _timeOut = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		// A single ConnectionStatus, built with the configured connect timeout, is shared by the
		// progress dialog, the connect thread and the monitor thread.
		JDialog _progBarDialog = 
			ProgBarDialogPanel.showDialog(SystemUtils.getClient(),
	                                      "刷新STA服务器信息",
	                                      false,
	                                      "正在刷新STA服务器信息...",
	                                      true,
	                                      _timeOut);


		//锁定主窗口
		SystemUtils.getClient().setEnabled(false);
	
		//连接STA服务器
		ConSTAServerThread _conSTAServerThread = 
			new ConSTAServerThread(_serverConInfo,_staServerInfo.getName(),_timeOut);
		
		//监控连接线程
		ConSTAServerMonitorThread _monitorThread = 
			new ConSTAServerMonitorThread(_timeOut,_conSTAServerThread,_progBarDialog);

		// The connect thread starts before the thread that monitors it. Nothing in this method
		// turns the main window back on after it was disabled above.
		_conSTAServerThread.start();
		_monitorThread.start();
		
	}
	

}
