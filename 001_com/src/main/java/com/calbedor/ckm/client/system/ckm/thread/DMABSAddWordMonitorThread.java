/*
 * Waits on an abstract-word add thread through the MonitorTimeOutThread base, then acts on the
 * final ConnectionStatus value. Once super.monitor() returns, monitorOver reads the status: -2
 * only closes the progress dialog, while -1 and -3 close it and show a timeout or error message.
 * Any other value passes the added word's result to the panel model before the dialog is closed.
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
 *<p>Title: 摘要词添加词条监控线程</p> 
 *<p>Description: CKM Client</P>
 */

public class DMABSAddWordMonitorThread extends MonitorTimeOutThread{
	
	/**
	 * 模式无关对话框
	 */
	private JDialog progBarDialog;
	
	/**
	 * 摘要词添加词条线程
	 */
	private DMABSAddWordThread dmABSAddWordThread;
	
	/**
	 * 辅助词典维护添加摘要词词条结果显示模式
	 */
	private DictMaintSABSMDDialogPanelModel dmSABSMDDialogPanelModel;
	/**
	 * <p>构造函数</p>
	 *
	 */
	public DMABSAddWordMonitorThread(ConnectionStatus timeOut,DMABSAddWordThread _dmABSAddWordThread,JDialog progBarDialog,DictMaintSABSMDDialogPanelModel _dmSABSMDDialogPanelModel) {
		super(timeOut);
		this.dmABSAddWordThread = _dmABSAddWordThread;
		this.progBarDialog = progBarDialog;
		this.dmSABSMDDialogPanelModel = _dmSABSMDDialogPanelModel;
	}
	
	/* (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	protected void monitor() {
		// The result is handled only after the base monitor() has returned.
		super.monitor();
		
		//处理监控线程执行结果
		this.monitorOver();
	}
	
	/**
	 * <p>处理监控线程执行结果</p>
	 * <p>参数:无</p>
	 * <p>返回: 无</p>
	 */
	private void monitorOver(){
		int _iState = conStatus.getStatus();
		if(_iState == -2){ //操作取消
			this.hideProgBarDialog();
		}else if(_iState == -1){ //操作超时
			// The owner is read before hideProgBarDialog, whose queued task nulls progBarDialog,
			// and it becomes the parent of the message box.
			Window _owner = this.progBarDialog.getOwner();
			this.hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,"添加词条超时，超时时间：" + conStatus.getMaxTime(),"添加词条",JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3){ //异常中断
			Window _owner = this.progBarDialog.getOwner();
			this.hideProgBarDialog();			
			JOptionPane.showMessageDialog(_owner,"添加词条失败：" + dmABSAddWordThread.getErrorMsg(),"添加词条失败",JOptionPane.INFORMATION_MESSAGE);
		}else{ //正常结束
			// The word, its added flag and the return value go to the panel model before the
			// dialog is queued for closing.
			this.addSuccess();
			this.hideProgBarDialog();			
		}
	}
	
	/**
	 * <p>添加词条成功后操作</p>
	 * <p>参数:无</p>
	 * <p>返回:无</p>
	 */
	private void addSuccess(){
		//获取添加词条结果
		String _sWord = dmABSAddWordThread.getWord();
		boolean _bWordAdded = dmABSAddWordThread.isWordAdded();
		int _iRetValue = dmABSAddWordThread.getRetValue();
		
		//显示词条添加结果
		dmSABSMDDialogPanelModel.addWordResult(_sWord,_bWordAdded,_iRetValue);
	}
	
	/**
	 * <p>隐藏进度对话框，并释放资源</p>
	 * <p>参数:无</p>
	 * <p>返回:无</p>
	 */
	private void hideProgBarDialog(){
		// Runs on the Swing event thread. It re-enables the owner window, then hides and disposes
		// the dialog and drops the reference.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Window _owner = progBarDialog.getOwner();  //父窗口
				if(_owner != null){
					_owner.setEnabled(true);
				}
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});	
	}
}
