/*
 * Opens log dialogs for the STA server selected in the main client window, either for the server
 * itself or for a task chosen in its task table. Both public methods first walk the same chain of
 * lookups inherited from STADefaultManager, stopping at the first null: selected server name,
 * server list manager, server info, and the login connection info. The task path then resolves the
 * selected table row to full task details. It then picks between a plain task log dialog and a
 * MySQL-backed one, depending on what the task's Hadoop configuration provides.
 */
package com.calbedor.ckm.client.system.sta;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STAServerListManager;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.HadoopConfigInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.dialog.sta.log.LogDialogPanel;
import com.calbedor.ckm.client.ui.dialog.sta.log.STALogDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.sta.log.TransLogDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.sta.log.mysql.TransLogDialogPanelModelMySQL;
import com.calbedor.ckm.client.ui.dialog.sta.log.mysql.TransLogDialogPanelMySQL;
import com.calbedor.ckm.client.utils.SystemUtils;

import javax.swing.JOptionPane;

/**
 * 显示日志对话框管理类
 */
public class LogDialogShowManager extends STADefaultManager{

	/**
	 * 显示STA服务器的日志对话框
	 */
	public void showSTAServerLogDialog() {
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo= null;
		ServerConInfo _serverConInfo = null;
		
		// Each lookup passes the client window as owner plus the message to show if it fails, so
		// the caller only has to stop on null.
		_sSelectedSTAServerName = super.getSelectedSTAServerName(
				SystemUtils.getClient(), 
				"当前没有选择的STA服务器", 
				true);
		if(_sSelectedSTAServerName == null) {
			// 已做了弹出错误消息对话框的工作
			return;
		}
		
		_sslManager = super.getSTAServerListManager(
				SystemUtils.getClient(), 
				"未获取到STA服务器列表管理对象", 
				true);
		if(_sslManager == null) {
			// 已做了弹出错误消息对话框的工作
			return;
		}
		
		_staServerInfo = super.getSelectedSTAServerInfo(
				SystemUtils.getClient(), 
				"未获取到STA服务器信息", 
				true, 
				_sslManager, 
				_sSelectedSTAServerName);
		if(_staServerInfo == null) {
			// 已做了弹出错误消息对话框的工作
			return;
		}
		
		_serverConInfo = super.getServerConInfo(
				SystemUtils.getClient(),
				"您尚未登入STA服务器，请先登入", 
				true, 
				true, 
				_staServerInfo);
		if(_serverConInfo == null) {
			// 已做了弹出错误消息对话框的工作
			return;
		}
		
		// The server log model needs only the login connection of the selected STA server.
		STALogDialogPanelModel _staLogDialogPanelModel = new STALogDialogPanelModel();
		_staLogDialogPanelModel.setSTAServerConInfo(_serverConInfo);
		LogDialogPanel.showDialog(
				SystemUtils.getClient(), 
				"STA服务器日志", 
				true, 
				_staLogDialogPanelModel);
	}

	/**
	 * 显示第三方服务器的任务日志对话框
	 */
	public void showTransLogDialog() {
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		TransShortInfo _transShortInfo  = null;
		CTransInfo _ctransInfo = null;
		
		// 检查数据
		_sSelectedSTAServerName = super.getSelectedSTAServerName(
				SystemUtils.getClient(), 
				"当前没有选择的STA服务器", 
				true);
		if(_sSelectedSTAServerName == null) {
			// 已做了弹出错误消息对话框的工作
			return;
		}
		
		_sslManager = super.getSTAServerListManager(
				SystemUtils.getClient(), 
				"未获取到STA服务器列表管理对象", 
				true);
		if(_sslManager == null) {
			// 已做了弹出错误消息对话框的工作
			return;
		}
		
		_staServerInfo = super.getSelectedSTAServerInfo(
				SystemUtils.getClient(), 
				"未获取到STA服务器信息", 
				true, 
				_sslManager, 
				_sSelectedSTAServerName);
		if(_staServerInfo == null) {
			// 已做了弹出错误消息对话框的工作
			return;
		}
		
		_serverConInfo = super.getServerConInfo(
				SystemUtils.getClient(),
				"您尚未登入STA服务器，请先登入", 
				true, 
				true, 
				_staServerInfo);
		if(_serverConInfo == null) {
			// 已做了弹出错误消息对话框的工作
			return;
		}
		
		// Unlike the server lookups, the task selection comes straight from the task list table's
		// model in the client UI.
		_transShortInfo = getSelectedTransShortInfo();
		if(_transShortInfo == null) {
			// 已做了弹出错误消息对话框的工作
			return;
		}
		
		// 获取选择任务的详细CTransInfo信息
		_ctransInfo = getSelectedCtransInfo(_staServerInfo, _transShortInfo);
		// When no task list manager exists or getCTransInfo throws, the user has already been
		// told, so this just stops.
		if(_ctransInfo == null) {
			return;
		}
		
		// 获取MySQL日志数据库的相关信息
		HadoopConfigInfo _hadoopConfigInfo = null;
		DBConInfo _mysqlConInfo = null;
		String _mysqlLogDBName = null;
		_hadoopConfigInfo = _ctransInfo.getHadoopConfigInfo();
		if(_hadoopConfigInfo != null) {
			_mysqlConInfo = _hadoopConfigInfo.getMySQLConInfo();
			if(_mysqlConInfo != null) {
				// The lsnSid field of the MySQL connection info serves as the log database name
				// passed to the MySQL dialog model.
				_mysqlLogDBName = _mysqlConInfo.getLsnSid();
			}
		}
		
		// 显示任务日志对话框
		if(_hadoopConfigInfo == null || _mysqlConInfo == null || _mysqlLogDBName == null) {
			// Falls back to the default task log dialog when any of the three is missing; for
			// example a task with Hadoop config but no MySQL connection info lands here, with the
			// log database name still null.
			TransLogDialogPanelModel _transLogDialogPanelModel = new TransLogDialogPanelModel();
			_transLogDialogPanelModel.setSTAServerConInfo(_serverConInfo);
			_transLogDialogPanelModel.setThirdServerInfo(_ctransInfo.getServerInfo());
			// The task is identified by its id together with its check code, both of which also
			// appear in the dialog title with the task name.
			_transLogDialogPanelModel.setID(_ctransInfo.getId());
			_transLogDialogPanelModel.setCheckCode(_ctransInfo.getCheckCode());
			LogDialogPanel.showDialog(
					SystemUtils.getClient(), 
					"任务日志：id=" + _ctransInfo.getId() + "，checkCode=" + _ctransInfo.getCheckCode() + "，" + "name=" + _ctransInfo.getName(), 
					true, 
					_transLogDialogPanelModel);
		}
		else {
			// All three values are present here, so besides the same task identity fields the
			// MySQL model also receives the connection info and database name.
			TransLogDialogPanelModelMySQL _transLogDialogPanelModelMySQL = new TransLogDialogPanelModelMySQL();
			_transLogDialogPanelModelMySQL.setSTAServerConInfo(_serverConInfo);
			_transLogDialogPanelModelMySQL.setThirdServerInfo(_ctransInfo.getServerInfo());
			_transLogDialogPanelModelMySQL.setID(_ctransInfo.getId());
			_transLogDialogPanelModelMySQL.setCheckCode(_ctransInfo.getCheckCode());
			_transLogDialogPanelModelMySQL.setTransMysqlConInfo(_mysqlConInfo);
			_transLogDialogPanelModelMySQL.setTransMysqlDBName(_mysqlLogDBName);
			TransLogDialogPanelMySQL.showDialog(
					SystemUtils.getClient(), 
					"任务日志：id=" + _ctransInfo.getId() + "，checkCode=" + _ctransInfo.getCheckCode() + "，" + "name=" + _ctransInfo.getName(), 
					true, 
					_transLogDialogPanelModelMySQL);
		}
	}
	
	/**
	 * 从界面中获取已选择的TransShortInfo信息
	 * @return 已选择的TransShortInfo信息
	 */
	private TransShortInfo getSelectedTransShortInfo() {
		TransShortInfo _transShortInfo = SystemUtils
				.getClient()
				.getInfoShowingPanel()
				.getTransInfoShowingPanel()
				.getTransListTablePanel()
				.getModel()
				.getSelectedTransShortInfo();
		// A missing selection is reported to the user here, so callers just return on null.
		if(_transShortInfo == null) {
			JOptionPane.showMessageDialog(
					SystemUtils.getClient(), 
					"请选择任务。", 
					"请选择任务", 
					JOptionPane.INFORMATION_MESSAGE);
		}
		return _transShortInfo;
	}
	
	/**
	 * 获取选择任务的详细CTransInfo信息
	 * @param _staServerInfo STA服务器信息
	 * @param _transShortInfo 选择的任务
	 * @return 选择任务的详细CTransInfo信息
	 */
	private CTransInfo getSelectedCtransInfo(STAServerInfo _staServerInfo, TransShortInfo _transShortInfo) {
		CTransInfo _ctransInfo = null;
		TransListManager _tlManager = _staServerInfo.getTlManager();
		// Without a task list manager the lookup cannot proceed, so the user is informed and null
		// is returned.
		if(_tlManager == null) {
			JOptionPane.showMessageDialog(
					SystemUtils.getClient(), 
					"获取STA服务器的任务信息列表管理对象失败。", 
					"修改任务失败", 
					JOptionPane.INFORMATION_MESSAGE);
			return _ctransInfo;
		}
		
		try {
			// Full task details are fetched by id plus check code from the short info; a
			// CKMClientException is shown with its error message and null is returned.
			_ctransInfo = _tlManager.getCTransInfo(_transShortInfo.getID(), _transShortInfo.getCheckCode());
		}
		catch (CKMClientException e) {
			JOptionPane.showMessageDialog(
					SystemUtils.getClient(), 
					"获取选中的任务信息失败。" + e.getErrorMessage(), 
					"获取选中的任务信息失败", 
					JOptionPane.INFORMATION_MESSAGE);
		}
		return _ctransInfo;
	}
}
