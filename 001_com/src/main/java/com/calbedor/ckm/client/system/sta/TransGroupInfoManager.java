/*
 * Handles the add, delete and modify commands for task groups on the STA server selected in the
 * task-information panel. Every handler first runs the same chain of inherited lookups (selected
 * server name, server list manager, server info, login info) and returns as soon as any of them
 * yields null. Add and modify then open the shared task-group dialog with the matching model.
 * Delete refuses built-in groups and asks for confirmation. It then removes the group's
 * configuration file, then its list entry, and finally resets the selection and refreshes the
 * panel.
 */
package com.calbedor.ckm.client.system.sta;

import com.calbedor.ckm.client.config.sta.TransGroupInfoConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STAServerListManager;
import com.calbedor.ckm.client.data.sta.mg.TransGroupListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.dialog.sta.tg.AMTransGroupDialogPanel;
import com.calbedor.ckm.client.ui.dialog.sta.tg.AddTransGroupDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.sta.tg.ModifyTransGroupDialogPanelModel;
import com.calbedor.ckm.client.ui.sta.is.TransInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import javax.swing.JOptionPane;

/**
 * 完成对任务组相关信息的管理，比如新建任务组，删除任务组等。
 */
public class TransGroupInfoManager extends STADefaultManager {

	/**
	 * 实现添加任务组的功能。
	 * 
	 */
	@Override
	public void addTransGroup() {
		
		// The panel is fetched once because every lookup below receives it, together with the text
		// to use when that lookup fails.
		TransInfoShowingPanel transInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel();
		
		String selectedSTAServerName = null;/** 当前内容应用集成服务器节点的名称。 */
		STAServerListManager sslManager = null;/** 服务器列表管理对象。 */
		STAServerInfo staServerInfo = null;/** 当前选中的内容应用集成服务器节点对应的内容应用集成服务器对象。 */
		ServerConInfo serverConInfo = null;/** 服务器登入信息对象。 */
		
		//获取当前选中的内容应用集成服务器节点
		selectedSTAServerName = getSelectedSTAServerName(transInfoShowingPanel, "当前没有选择的STA服务器", true);
		// A null here ends the method without a message of its own; the failure text was already
		// handed to the lookup.
		if( selectedSTAServerName == null ){
			return;
		}
		
		//获取服务器列表管理对象
		sslManager = getSTAServerListManager(transInfoShowingPanel, "未获取到STA服务器列表管理对象", true);
		if( sslManager == null ){
			return;
		}
		
		//获取当前选中STA服务器信息
		staServerInfo = getSelectedSTAServerInfo(transInfoShowingPanel, "未获取到STA服务器信息", true, sslManager, selectedSTAServerName);
		if( staServerInfo == null ){
			return;
		}
		
		//获取服务器登入信息
		serverConInfo = getServerConInfo(transInfoShowingPanel, "您尚未登入STA服务器，请先登入", true, true, staServerInfo);
		if(serverConInfo == null){
			return;
		}
		
		//显示添加任务组窗口
		AddTransGroupDialogPanelModel addTransGroupDialogPanelModel = new AddTransGroupDialogPanelModel();
		// The last argument is null, whereas the modify path passes the old group name; a new
		// group has no earlier name to pre-fill.
		AMTransGroupDialogPanel.showDialog(SystemUtils.getClient(),"添加任务组",true, addTransGroupDialogPanelModel, null);
	}

	/**
	 * 实现删除任务组的功能。
	 * 
	 */
	@Override
	public void delTransGroup() {
		
		TransInfoShowingPanel transInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel();
		
		// The group name is read up front but tested only after the server and login checks, so a
		// missing server or login is reported before a missing group.
		String selectedTransGroupName = SystemUtils.getSelectedTransGroupName();/** 被选中的任务组的名称。 */
		String selectedSTAServerName = null;/** 当前内容应用集成服务器节点的名称。 */
		STAServerListManager sslManager = null;/** 服务器列表管理对象。 */
		STAServerInfo staServerInfo = null;/** 当前选中的内容应用集成服务器节点对应的内容应用集成服务器对象。 */
		ServerConInfo serverConInfo = null;/** 服务器登入信息对象。 */
		TransGroupListManager tglManager = null;/** 任务组信息管理对象。 */
		TransGroupInfoConfigManager tgiConfigManager = null;/** 任务组信息配置文件管理对象 */
		
		//获取当前选中的内容应用集成服务器节点
		selectedSTAServerName = getSelectedSTAServerName(transInfoShowingPanel, "当前没有选择的STA服务器", true);
		if( selectedSTAServerName == null ){
			return;
		}
		
		//获取服务器列表管理对象
		sslManager = getSTAServerListManager(transInfoShowingPanel, "未获取到STA服务器列表管理对象", true);
		if( sslManager == null ){
			return;
		}
		
		//获取当前选中STA服务器信息
		staServerInfo = getSelectedSTAServerInfo(transInfoShowingPanel, "未获取到STA服务器信息", true, sslManager, selectedSTAServerName);
		if( staServerInfo == null ){
			return;
		}
		
		//获取服务器登入信息
		serverConInfo = getServerConInfo(transInfoShowingPanel, "您尚未登入STA服务器，请先登入", true, true, staServerInfo);
		if(serverConInfo == null){
			return;
		}
		
		//获取当前选中的任务组的名称，并判断当前是否没有选择的任务组
		if( selectedTransGroupName == null ){
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "删除任务组失败，未选择任务组。", "删除任务组失败", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//判断当前要删除的任务组是否为“所有任务”、“未分组的任务”、“HADOOP任务”、“我提交的任务”
		if( selectedTransGroupName.equals("所有任务") || 
			selectedTransGroupName.equals("未分组的任务") || 
			selectedTransGroupName.equals("HADOOP任务") || 
			selectedTransGroupName.equals("我提交的任务")){
			
			//不能删除
			JOptionPane.showMessageDialog(SystemUtils.getClient(), 
				"删除任务组失败，不能删除任务组：\"" + selectedTransGroupName + "\"。", 
				"删除任务组失败", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//获取任务组列表信息对象
		tglManager = staServerInfo.getTglManager();
		//判断是否成功获取到任务组列表信息对象
		if( tglManager == null ){
			
			// Unlike the earlier messages, which are parented to the client, this one and the
			// config failure below are parented to the panel's root window.
			JOptionPane.showMessageDialog(
				GetRootWindow.getRootWindow(transInfoShowingPanel), 
				"获取任务组列表信息管理对象失败。", 
				"删除任务组失败",
				JOptionPane.INFORMATION_MESSAGE);
			
			return;
		}
		    	
    	//获取任务组信息配置文件管理对象
    	try {
    		// The config manager is built per deletion and keyed by the server's name. Any
    		// exception while building it aborts before the confirmation dialog, so the user is
    		// never asked to confirm when the config cannot be opened.
    		tgiConfigManager = new TransGroupInfoConfigManager(staServerInfo.getName());
		} catch (Exception e) {
    		
			JOptionPane.showMessageDialog(
				GetRootWindow.getRootWindow(transInfoShowingPanel), 
				"获取任务组信息配置文件管理对象失败。", 
				"删除任务组失败",
				JOptionPane.INFORMATION_MESSAGE);
    		
			return;
		}
    	
    	//弹出确定删除窗口
    	int retValue = JOptionPane.showConfirmDialog(SystemUtils.getClient(), "是否确定删除任务组。\n名称：" + selectedTransGroupName, "是否确定删除任务组", JOptionPane.YES_NO_OPTION);
    	//判断是否确定删除
    	if( retValue != JOptionPane.YES_OPTION ){
    		return;
    	}
		
		//删除任务组信息配置文件
    	try {
			// The file is removed first, and the list entry is removed only if this succeeds. If
			// the list removal below fails, the file stays deleted; the error code and message
			// from the exception are logged and shown.
			tgiConfigManager.delTransGroupFile(selectedTransGroupName);
		} catch (CKMClientException e) {
			//记录异常日志
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.getErrorMessage());
			//提示用户
			JOptionPane.showMessageDialog(SystemUtils.getClient(), 
					"删除任务组信息配置文件失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage(), 
					"删除任务组失败", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
    	
    	//删除任务组
    	try {
			tglManager.delTransGroupInfo(selectedTransGroupName);
		} catch (CKMClientException e) {
			//记录异常日志
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.getErrorMessage());
			//提示用户
			JOptionPane.showMessageDialog(SystemUtils.getClient(), 
					"删除任务组列表中的任务组失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage(), 
					"删除任务组失败", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
    	
    	//设置当前默认选中的任务组属性
		SystemUtils.setSelectedTransGroupName("所有任务");
		
    	// The model is cleared before the refresh so that the panel is rebuilt from the server
    	// info alone, with no rows left over from the removed group.
    	transInfoShowingPanel.getModel().setDefault();/** 重置任务信息模型中的所有信息 */
		//刷新任务信息显示面板
		SystemUtils.getSystemManager().setTransInfoShowing(transInfoShowingPanel, staServerInfo);
	}

	/**
	 * 实现修改任务组的功能。
	 * 
	 */
	@Override
	public void modifyTransGroup() {
		
		// This uses the same lookup chain and built-in group check as delete, but without the list
		// and config managers, because the dialog performs the change.
		TransInfoShowingPanel transInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel();
		
		String selectedTransGroupName = SystemUtils.getSelectedTransGroupName();/** 被选中的任务组的名称。 */
		String selectedSTAServerName = null;/** 当前内容应用集成服务器节点的名称。 */
		STAServerListManager sslManager = null;/** 服务器列表管理对象。 */
		STAServerInfo staServerInfo = null;//当前选中的内容应用集成服务器节点对应的内容应用集成服务器对象。
		ServerConInfo serverConInfo = null;//服务器登入信息对象。

		//获取当前选中的内容应用集成服务器节点
		selectedSTAServerName = getSelectedSTAServerName(transInfoShowingPanel, "当前没有选择的STA服务器", true);
		if( selectedSTAServerName == null ){
			return;
		}
		
		//获取服务器列表管理对象
		sslManager = getSTAServerListManager(transInfoShowingPanel, "未获取到STA服务器列表管理对象", true);
		if( sslManager == null ){
			return;
		}
		
		//获取当前选中STA服务器信息
		staServerInfo = getSelectedSTAServerInfo(transInfoShowingPanel, "未获取到STA服务器信息", true, sslManager, selectedSTAServerName);
		if( staServerInfo == null ){
			return;
		}
		
		//获取服务器登入信息
		serverConInfo = getServerConInfo(transInfoShowingPanel, "您尚未登入STA服务器，请先登入", true, true, staServerInfo);
		if(serverConInfo == null){
			return;
		}
		
		//获取当前选中的任务组的名称，并判断当前是否没有选择的任务组
		if( selectedTransGroupName == null ){
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "修改任务组失败，未选择任务组。", "修改任务组失败", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
    	
		//判断当前要修改的任务组是否为“所有任务”、“未分组的任务”、“HADOOP任务”、“我提交的任务”
		if( selectedTransGroupName.equals("所有任务") || 
			selectedTransGroupName.equals("未分组的任务") || 
			selectedTransGroupName.equals("HADOOP任务") || 
			selectedTransGroupName.equals("我提交的任务")){
			
			//不能修改
			JOptionPane.showMessageDialog(SystemUtils.getClient(), 
				"修改任务组失败，不能修改任务组：\"" + selectedTransGroupName + "\"。", 
				"修改任务组失败", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		//显示修改任务组窗口
		ModifyTransGroupDialogPanelModel modifyTransGroupDialogPanelModel = new ModifyTransGroupDialogPanelModel();
		// The old name is stored on the model and also passed to the dialog, so the dialog can
		// both show it and identify which group to rename.
		modifyTransGroupDialogPanelModel.setOldGroupName(selectedTransGroupName);
		AMTransGroupDialogPanel.showDialog(SystemUtils.getClient(),"修改任务组",true, modifyTransGroupDialogPanelModel, selectedTransGroupName);
	}

}
