/*
 * Watches a DMABSDelWordThread through the shared ConnectionStatus and acts on the status once the
 * base class's monitoring returns. A timeout (-1) or a worker failure (-3) closes the progress
 * dialog and shows a message. Termination (-2) only closes it. Any other status first hands the
 * word, the deleted flag and the return value to the abstract-dictionary panel model. Closing is
 * queued on the Swing event thread in every branch.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.abs.DictMaintSABSMDDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 词库维护模块，摘要词库，删除关键词词库词条监控线程
 *
 */
public class DMABSDelWordMonitorThread extends MonitorTimeOutThread {
	/**
     * 进度条对话框
     */
	private JDialog progBarDialog;
	/**
     * 删除关键词词库词条工作线程
     */
	private DMABSDelWordThread dmABSDelWordThread;
	/**
     * 摘要词库维护面板模型
     */
	private DictMaintSABSMDDialogPanelModel dmSABSMDDialogPanelModel;
	/**
     * 初始化类的新实例。
     * @param timeOut	连接CKM服务器状态
     * @param _dmABSDelWordThread	删除关键词词条工作线程
     * @param progBarDialog 进度条对话框
     * @param _dmSABSMDDialogPanelModel 摘要词库维护面板模型
     */
	public DMABSDelWordMonitorThread(
			ConnectionStatus timeOut,
			DMABSDelWordThread _dmABSDelWordThread,
			JDialog progBarDialog,
			DictMaintSABSMDDialogPanelModel _dmSABSMDDialogPanelModel
	){		
		super(timeOut);
		dmABSDelWordThread=_dmABSDelWordThread;
		this.progBarDialog=progBarDialog;
		dmSABSMDDialogPanelModel=_dmSABSMDDialogPanelModel;
	}
	/**
     * 方法重写。
     *
     */
	protected void monitor() {
		// The base class's monitoring runs first, so monitorOver reads the status it leaves
		// behind.
		super.monitor();
		monitorOver();
	}
	/**
     * 监控结束后根据连接状态处理删除结果。
     *
     */
	private void monitorOver(){
		int _iState=conStatus.getStatus();
		if(_iState==-2){
			//连接已终止
			hideProgBarDialog();
		}else if(_iState==-1){
			//删除词条超时
			Window _owner=progBarDialog.getOwner();
			// The owner is read before the close is queued, because the queued close sets
			// progBarDialog to null.
			hideProgBarDialog();
			String _sCause="删除词条超时，超时时间："+conStatus.getMaxTime();
			JOptionPane.showMessageDialog(_owner,_sCause,"删除词条",JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState==-3){
			//工作线程执行失败
			Window _owner=progBarDialog.getOwner();
			hideProgBarDialog();
			// The worker stores the exception message in errorMsg before it sets -3, so the
			// message is available here.
			String _sCause="删除词条失败："+dmABSDelWordThread.getErrorMsg();
			JOptionPane.showMessageDialog(_owner,_sCause,"删除词条失败",JOptionPane.INFORMATION_MESSAGE);
		}else{
			//工作线程执行完成
			delSuccess();
			hideProgBarDialog();
		}
	}
	/**
     * 删除词条完成，将结果通知面板模型。
     *
     */
	private void delSuccess(){
		String _sWord=dmABSDelWordThread.getWord();
		boolean _bWordDeled=dmABSDelWordThread.isWordDeled();
		int _iRetValue=dmABSDelWordThread.getRetValue();
		// Called before the close is queued, so the model receives the result even when the delete
		// returned something other than 1.
		dmSABSMDDialogPanelModel.delWordResult(_sWord,_bWordDeled,_iRetValue);
	}
	/**
     * 关闭进度条或者窗体。
     *
     */
	private void hideProgBarDialog(){
		final Runnable closeDialogRun=new Runnable(){
			public void run(){
				// Runs on the event thread and re-enables the owner window so it accepts input
				// again.
				Window _owner=progBarDialog.getOwner();
				//重置owner窗口设置可用
				if(_owner!=null){
					_owner.setEnabled(true);
				}				
				//隐藏progBarDialog
				progBarDialog.setVisible(false);
				//销毁progBarDialog
				progBarDialog.dispose();
				// Dropped so the disposed dialog is no longer held by this monitor.
				progBarDialog=null;
			}
		};
		SwingUtilities.invokeLater(closeDialogRun);
	}
}
