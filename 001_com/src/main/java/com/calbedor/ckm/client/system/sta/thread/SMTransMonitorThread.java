/*
 * Finishes a submit-or-modify task operation run by SMTransThread. The parent class's monitor
 * waits first, and then the ConnectionStatus code decides the outcome. Code -2 closes the progress
 * dialog silently, -1 and -3 close it and show a timeout or failure message, and any other code
 * counts as success. On a modify, success updates the cached task list, the table row and possibly
 * the description pane. On a submit, success records the task in the chosen group and in "我提交的任务",
 * saves the group config files, marks it as submitted by the user and adds it to the cache and the
 * table. Closing the dialog is queued on the Swing event thread.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.config.sta.TransGroupInfoConfigManager;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.TransGroupListManager;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class SMTransMonitorThread extends MonitorTimeOutThread {
	/** 修改或者提交任务的进度条对话框，创建时要传过来 **/
	private JDialog progBarDialog;
	/** 是否隐藏progBarDialog的owner(属主) **/
	private boolean hideProgBarDialogOwner = true;
	/** 提交或者修改任务线程对象 **/
	private SMTransThread smTransThread;
	
	/**
	 * The progress dialog must not be null; monitorOver and the queued hide both use it, and the
	 * hide nulls the field, so one hide per instance is expected.
	 */
	public SMTransMonitorThread(ConnectionStatus _conStatus, 
			SMTransThread _smTransThread, JDialog _progBarDialog) {
		super(_conStatus);
		this.progBarDialog = _progBarDialog;
		this.smTransThread = _smTransThread;
	}
	/**
	 * 监控提交或者修改任务进程，结束后处理结果
	 */
	protected void monitor(){
		//监控父类
		super.monitor();
		//显示结果，收尾处理
		monitorOver();
	}
	/**
	 * 修改或者提交任务结束要显示的结果，处理的工作
	 */
	private void monitorOver(){
		int _iState = conStatus.getStatus();
		String _sMsg = "提交任务";
		// The same result handling serves both operations; only the message prefix and the success
		// path differ.
		if(smTransThread.isModifyTrans()){
			_sMsg = "修改任务";
		}
		
		if(_iState == -2){
			//1.只关闭进度框，不提示
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
		}else if(_iState == -1){
			//2.超时
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					_sMsg+"超时，超时时间："+conStatus.getMaxTime(), 
					_sMsg+"超时", 
					JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3){
			//3.失败，显示错误信息
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					_sMsg+"失败："+smTransThread.getErrorMsg(), 
					_sMsg+"失败", 
					JOptionPane.INFORMATION_MESSAGE);
		}else{
			//4.修改或者提交任务成功
			if(smTransThread.isModifyTrans()){
				this.modifyTransSuccess();
			}else{
				this.addTransSuccess();
			}
			// True also hides the owner window, unless it is the main client window.
			hideProgBarDialogOwner = true;
			hideProgBarDialog();
		}
	}
	/**
	 * 修改任务成功后，要做的处理工作
	 */
	private void modifyTransSuccess(){
		// If the server lookup fails, the method returns before touching the cache or the table.
		CTransInfo _ctransInfo = smTransThread.getCtransInfo();
		
		//更新STAServerInfo中缓存中的CTransInfo
		String _sStaServerName = SystemUtils.getSelectedSTAServerName();
		STAServerInfo _staServerInfo = null;
		try {
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sStaServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n错误号:").append(e.getCode()).append(" 错误信息:").append(e.getErrorMessage()).toString());
		}
		if(_staServerInfo == null){
			return;
		}
		TransListManager _tlManager = _staServerInfo.getTlManager();
		try {
			_tlManager.modifyTransInfo(_ctransInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n错误号:").append(e.getCode()).append(" 错误信息:").append(e.getErrorMessage()).toString());
		}
		//更新界面中当前的表格值
		try {
			SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel().getTransListTablePanel().getModel().modifyTransInfo(_ctransInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n错误号:").append(e.getCode()).append(" 错误信息:").append(e.getErrorMessage()).toString());
		}
		int _iSelectedTabIndex = SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel().getModel().getTabbedPaneSelectedTabIndex();
		// The description text is rebuilt only when the selected tab index is 2; a description
		// error is shown in its place.
		if(2 == _iSelectedTabIndex){
			String _sTransDesc = "";
			try {
				_sTransDesc = _ctransInfo.getDescValue(true);
			} catch (TransInfoException e) {
				_sTransDesc = new StringBuilder("获取任务信息出错，错误号：").append(e.getCode()).append("，错误信息：").append(e.getErrorMessage()).toString();
			}
			SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel().getTransDescShowPanel().getModel().setJTA_TransDescValue(_sTransDesc);
		}
	}
	/**
	 * 提交任务成功后，要做的处理工作
	 */
	private void addTransSuccess(){
		CTransInfo _ctransInfo = smTransThread.getCtransInfo();
		
		//把任务保存到STAServerInfo中任务列表缓存中
		String _sStaServerName = SystemUtils.getSelectedSTAServerName();
		STAServerInfo _staServerInfo = null;
		try {
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sStaServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n错误号:").append(e.getCode()).append(" 错误信息:").append(e.getErrorMessage()).toString());
		}
		if(_staServerInfo == null){
			return;
		}
		TransGroupListManager _tglManager = _staServerInfo.getTglManager();
		
		
		//保存提交的任务到用户选择的任务组
		TransGroupInfoConfigManager _transGroupInfoConfigManager = null;
		String _sSelectedTransGroupName = SystemUtils.getSelectedTransGroupName();
		try {
			_transGroupInfoConfigManager = new TransGroupInfoConfigManager(_sStaServerName);
		} catch (Exception e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n提交任务成功，获取任务组配置文件管理类对象失败，错误信息：").append(e.toString()).toString());
		}
		// A null name or any of the four built-in group names skips adding the task to a named
		// group and leaves its group name unchanged.
		if(_sSelectedTransGroupName == null || _sSelectedTransGroupName.equals("所有任务") || _sSelectedTransGroupName.equals("未分组的任务") || _sSelectedTransGroupName.equals("HADOOP任务") || _sSelectedTransGroupName.equals("我提交的任务")){
			//在“所有任务”，或者“未分组的任务”，或者“HADOOP任务”，或者“我提交的任务”中添加，则不加入具体任务组
		}else{
			//在其他任务组中添加，则把其保存在被选的任务组中
			TransGroupInfo _transGroupInfo = null;
			try {
				_transGroupInfo = _tglManager.getTransGroupInfo(_sSelectedTransGroupName);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n将提交的任务保存到任务组失败，获取任务组列表管理类对象失败，错误号：")
						.append(e.getCode()).append("，错误信息：").append(e.getErrorMessage()).toString());
			}
			if(_transGroupInfo != null){
				_transGroupInfo.addCheckCodeNameMap(_ctransInfo.getCheckCode(), _ctransInfo.getName());
			}
			// The group file is saved only when both the config manager and the group exist;
			// failures are logged and processing continues.
			if(_transGroupInfoConfigManager != null && _transGroupInfo != null){
				try {
					_transGroupInfoConfigManager.saveTransGroupInfo(_transGroupInfo);
				} catch (CKMClientException e) {
					LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n将提交的任务保存到任务组配置文件失败，错误号：")
							.append(e.getCode()).append("，错误信息：").append(e.getErrorMessage()).toString());
				}
			}
			_ctransInfo.setGroupName(_sSelectedTransGroupName);
		}
		// Every submitted task is added to "我提交的任务"; when that group was the one selected, the
		// branch above skipped it, so it is added only once.
		TransGroupInfo _transGroupInfo = null;
		//将其保存在“我提交的任务”，再查找，再填加到任务组列表管理器中，再保存到任务组文件
		try {
			_transGroupInfo = _tglManager.getTransGroupInfo("我提交的任务");
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n将提交的任务保存为我提交的任务失败，获取任务组列表管理类对象失败，错误号：")
					.append(e.getCode()).append("，错误信息：").append(e.getErrorMessage()).toString());
		}
		if(_transGroupInfo != null){
			_transGroupInfo.addCheckCodeNameMap(_ctransInfo.getCheckCode(), _ctransInfo.getName());
		}
		if(_transGroupInfoConfigManager != null && _transGroupInfo != null){
			try {
				_transGroupInfoConfigManager.saveTransGroupInfo(_transGroupInfo);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n将提交的任务保存到任务组配置文件失败，错误号：")
						.append(e.getCode()).append("，错误信息：").append(e.getErrorMessage()).toString());
			}
		}
		
		
		// The flag is set before the task goes into the list manager and the table row.
		_ctransInfo.setSubByMe(true);
		
		TransListManager _tlManager = _staServerInfo.getTlManager();
		try {
			_tlManager.addTransInfo(_ctransInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n错误号:").append(e.getCode()).append(" 错误信息:").append(e.getErrorMessage()).toString());
		}
		
		// When the HADOOP group is selected but the task has no Hadoop config, the view switches
		// to "所有任务" before the row is added.
		if("HADOOP任务".equals(_sSelectedTransGroupName) && _ctransInfo.getHadoopConfigInfo() == null){
			//HADOOP任务组，非HADOOP任务没必要显示
			SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel().getModel().setSelectedTransGroup("所有任务");
			SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel().getModel().transGroupSelectionChanged();
		}
		
		//更新界面中当前的表格值
		try {
			SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel().getTransListTablePanel().getModel().addTransInfo(_ctransInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n错误号:").append(e.getCode()).append(" 错误信息:").append(e.getErrorMessage()).toString());
		}
	}
	
	/** 隐藏进度框 */
	private void hideProgBarDialog(){
		// The owner is re-enabled on the event thread, and hideProgBarDialogOwner is read when the
		// task runs rather than when it is queued.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				Window _owner = progBarDialog.getOwner();
				if(_owner != null){
					_owner.setEnabled(true);
					// The main client window is never hidden, even when the flag is true.
					if(hideProgBarDialogOwner && _owner != SystemUtils.getClient()){
						_owner.setVisible(false);
					}
				}
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				// Nulling after dispose means a second call would fail on
				// progBarDialog.getOwner().
				progBarDialog = null;
			}
		});
	}
}
