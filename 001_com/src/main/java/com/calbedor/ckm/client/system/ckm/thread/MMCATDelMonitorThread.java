/*
 * Waits on the shared ConnectionStatus of a template-deletion thread, then closes the progress
 * dialog and reacts to the outcome. monitor() lets the superclass do its monitoring first and then
 * reads the final status once. For -2 it just hides the dialog. For -1 and -3 it hides the dialog
 * and shows a message with the time limit or the worker's error text, and any other value counts
 * as success. On success the deleted template is removed from the selected server's in-memory
 * template list and from the template panel's model, using the name and type read back from the
 * deletion thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CCATModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监控分类模板删除的监控线程
 * */
public class MMCATDelMonitorThread extends MonitorTimeOutThread {

	/**
	 * 进度条对话框
	 * */
	private JDialog progBarDialog;
	
	/**
	 * 删除分类模板线程
	 * */
	private MMCATDelThread mmCATDelThread;
	
	/**
	 * 构造方法，提供初始化需要的参数值
	 * @param _conStatus 监控到的连接状态值
	 * @param _mmCATDelThread 执行删除分类模板任务的线程
	 * @param _progBarDialog 进度条对话框
	 * */
	public MMCATDelMonitorThread(ConnectionStatus _conStatus, MMCATDelThread _mmCATDelThread, JDialog _progBarDialog) {
		// The status must be the same instance given to the deletion thread, since that thread
		// writes its result into it and this monitor reads it.
		super(_conStatus);
		
		this.mmCATDelThread = _mmCATDelThread;
		
		this.progBarDialog = _progBarDialog;
	}
	
	/**
	 * 监控删除分类模板的结果
	 * */
	protected void monitor() {
		//先调用超类的监控方法
		super.monitor();
		
		//判断监控结果
		this.monitorOver();
	}
	
	/**
	 * The else branch takes every value other than -1, -2 and -3, so 1 and a status still at 0
	 * both follow the success path; there the memory update runs before the dialog is hidden.
	 */
	private void monitorOver() {
		int _iState = this.conStatus.getStatus();
		
		// In the -1 and -3 branches the owner is read before hideProgBarDialog(), because the
		// posted task later sets progBarDialog to null and a read after that could fail.
		if ( _iState == -2 ) { // 删除线程被中断
			// 隐藏进度条对话框
			this.hideProgBarDialog();
		} else if ( _iState == -1 ) { // 线程执行任务超时
			//获取进度条对话框的拥有Frame
			Window _owner = this.progBarDialog.getOwner();
			//隐藏进度条对话框
			this.hideProgBarDialog();
			
			//弹出提示对话框
			JOptionPane.showMessageDialog(_owner, "删除分类模板超时，超时时间：" + this.conStatus.getMaxTime(),
					"删除分类模板",
					JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) { //删除线程执行过程中出错
			//获取进度条对话框的拥有Frame
			Window _owner = this.progBarDialog.getOwner();
			//隐藏进度条对话框
			this.hideProgBarDialog();
			
			//弹出提示对话框
			JOptionPane.showMessageDialog(_owner, 
					"删除分类模板失败：" + this.mmCATDelThread.getErrorMsg(), 
					"删除分类模板失败",
					JOptionPane.INFORMATION_MESSAGE);
		} else { // 删除任务完全成功
			//删除内存记录
			this.delSuccess();
			//隐藏进度条对话框
			this.hideProgBarDialog();
		}
	}
	
	/**
	 * Removes the deleted template from the client-side state with the name and type the deletion
	 * thread still holds. If the selected server name, the server list manager or the template
	 * list manager cannot be had, the failure is logged and the method ends, leaving both the list
	 * and the panel untouched.
	 */
	private void delSuccess() {
		//获取删除分类模板的名称
		String _sModName = this.mmCATDelThread.getModName();
		//获取删除分类模板的类型
		int _iModType = this.mmCATDelThread.getModType();
		//获取分类模板信息显示面板对象
		ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmCATInfoShowingPanel();
		//获取分类模板列表项的数据模型对象
		ModMaintCATInfoShowingPanelModel _mmCATInfoShowingPanelModel = (ModMaintCATInfoShowingPanelModel) _mmCATInfoShowingPanel.getModel();
		
		//声明当前选择的CKM服务器名称
		String _sSelectedCKMServerName = null;
		//声明CKM服务器列表管理对象
		CKMServerListManager _cslManager = null;
		//声明CKM服务器信息对象
		CKMServerInfo _ckmServerInfo = null;
		//声明分类模板信息列表管理对象
		CCATModelListManager _cCATModelListManager = null;
		
		//获取当前选择的CKM服务器名称
		_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		if ( _sSelectedCKMServerName == null ) {
			LoggerSLF4j.LoggerSLF4j.error("分类模板列表中移除被删除的分类模板信息失败，获取当前的CKM服务器名称为空。");
			return;
		}
		
		//获取CKM服务器列表管理对象
		_cslManager = SystemUtils.getCslManager();
		if ( _cslManager == null ) {
			LoggerSLF4j.LoggerSLF4j.error("分类模板列表中移除被删除的分类模板信息失败，获取CKM服务器列表管理对象为空。");
			return;
		}
		
		//获取CKM服务器信息对象
		try {
			// This may throw; a null result is not logged here but leads to the null-manager
			// message below.
			_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
		} catch (CKMClientException _e) {
			LoggerSLF4j.LoggerSLF4j.error("分类模板列表中移除被删除的分类模板信息失败，获取CKM服务器信息失败，错误号："
					+ (_e.getCode() + "，错误信息：" + _e.getErrorMessage()));
			return;
		}
		
		if (_ckmServerInfo != null ) {
			//获取分类模板列表管理对象
			_cCATModelListManager = _ckmServerInfo.getCCATModelListManager();
		}
		
		if ( _cCATModelListManager == null ) {
			LoggerSLF4j.LoggerSLF4j.error("分类模板列表中移除被删除的分类模板信息失败，获取分类模板列表管理对象为空。");
			return;
		}
		
		//删除分类模板列表信息
		try {
			// A failure here is only logged and does not stop the display update below, so the
			// list and the panel can disagree afterwards.
			_cCATModelListManager.delCCATModelInfo(_sModName, _iModType);
		} catch (CKMClientException _e) {
			LoggerSLF4j.LoggerSLF4j.error("分类模板列表中移除被删除的分类模板信息失败，"
					+ "错误号："
					+ (_e.getCode() + "，错误信息：" + _e.getErrorMessage()));
		}
		
		//移除模板列表显示信息
		try {
			_mmCATInfoShowingPanelModel.removeServerModInfo(_sModName, _iModType);
		} catch (CKMClientException _e) {
			LoggerSLF4j.LoggerSLF4j.error("移除被删除的分类模板显示信息失败，"
					+ "错误号："
					+ (_e.getCode() + "，错误信息：" + _e.getErrorMessage()));
		}
	}
	
	/**
	 * 隐藏进度条对话框
	 * */
	private void hideProgBarDialog() {
		// The body runs later on the event dispatch thread, not on the monitor thread that calls
		// this, so code after the call cannot assume the dialog is hidden yet, and progBarDialog
		// becomes null only once the task has run.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				//获取进度条对话框的拥有Frame
				Window _owner = MMCATDelMonitorThread.this.progBarDialog.getOwner();

				// An ownerless dialog has a null owner, and then the enable step is skipped.
				if (_owner != null) {
					//使进度条对话框的Owner可用
					_owner.setEnabled(true);
				}

				//隐藏进度条对话框
				MMCATDelMonitorThread.this.progBarDialog.setVisible(false);
				//释放进度条对话框的资源
				MMCATDelMonitorThread.this.progBarDialog.dispose();
				//去除进度条对话框的引用
				MMCATDelMonitorThread.this.progBarDialog = null;
			}
		});
	}
	
}
