/*
 * Waits through MonitorTimeOutThread.monitor for a DMSEGAddWordThread to finish, then acts on the
 * ConnectionStatus that both threads share. Status -2 only closes the progress dialog. Statuses -1
 * and -3 close it and show a message, -1 quoting getMaxTime and -3 quoting the worker's error
 * text. Any other status passes the worker's word and return value to the dialog panel model, then
 * closes the dialog on the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.seg.DictMaintSSEGWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监视添加词条操作完成的线程。
 */
public class DMSEGAddWordMonitorThread extends MonitorTimeOutThread {

	private JDialog progBarDialog;
	
	private DMSEGAddWordThread dmSEGAddWordThread;

	private DictMaintSSEGWordDialogPanelModel dmSSEGWordDialogPanelModel;

	/** 
 	* 启动待操作完成监视线程
 	* @param _conStatus 操作状态信息
 	* @param _dmSEGAddWordThread 添加词条操作线程
 	* @param _progBarDialog 进度条
 	* @param _dmSSEGWordDialogPanelModel 词条对话框面板模型
 	*/ 
	public DMSEGAddWordMonitorThread(ConnectionStatus _conStatus, DMSEGAddWordThread _dmSEGAddWordThread
			,JDialog _progBarDialog, DictMaintSSEGWordDialogPanelModel _dmSSEGWordDialogPanelModel){
		
		// The base class keeps _conStatus as conStatus, which monitorOver reads. It should be the
		// same object the worker writes its result into.
		super(_conStatus);
		this.dmSEGAddWordThread = _dmSEGAddWordThread;
		this.progBarDialog = _progBarDialog;
		this.dmSSEGWordDialogPanelModel = _dmSSEGWordDialogPanelModel;
	}	
	
	/** 
	 * 监视方法 {@inheritDoc}
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	@Override
	protected void monitor() {
		// monitorOver runs only after super.monitor() returns, so it reads whatever status the
		// base loop ended on.
		super.monitor();
		monitorOver();
	}	
	
	/**
	 * 处理监视的结果
	 */
	private void monitorOver(){
		int _iState = conStatus.getStatus();
			
		if( _iState == -2){

			/** 操作已取消，隐藏进度条 */
			this.hideProgBarDialog();
		}else if( _iState == -1  ){
			// The owner is read before hideProgBarDialog, because the task that method queues
			// later sets progBarDialog to null.
			Window _owner = progBarDialog.getOwner();
			this.hideProgBarDialog();
			
			// The message box is opened from this monitor thread, and it can appear before the
			// queued dialog close has run.
			JOptionPane.showMessageDialog(
					_owner,  "\u6dfb\u52a0\u8bcd\u6761\u8d85\u65f6\uff0c\u8d85\u65f6\u65f6\u95f4\uff1a" + conStatus.getMaxTime() , "\u6dfb\u52a0\u8bcd\u6761" ,JOptionPane.INFORMATION_MESSAGE);
		}else if( _iState == -3  ){
			Window _owner = progBarDialog.getOwner();
			
			this.hideProgBarDialog();		
			
			JOptionPane.showMessageDialog(
					_owner,  "\u6dfb\u52a0\u8bcd\u6761\u5931\u8d25\uff1a" + dmSEGAddWordThread.getErrorMsg() , "\u6dfb\u52a0\u8bcd\u6761\u5931\u8d25" ,JOptionPane.INFORMATION_MESSAGE);
		}else{
			// Reached for status 1 and also for any status other than -1, -2 and -3. The model is
			// updated before the close is queued.
			addSuccess();

			this.hideProgBarDialog();
		}	
	}
	
	/**
	 * 执行添加成功
	 */
	private void addSuccess(){
		// Reads the worker's word and return value; the return value is 0 after a successful
		// SegAddDictWord.
		String _sWord = this.dmSEGAddWordThread.getWord();		
		int _iRetValue = this.dmSEGAddWordThread.getRetValue();
		
		this.dmSSEGWordDialogPanelModel.addWordResult(_sWord, _iRetValue);
	}
	
	/**
	 * 关闭进度条窗口
	 */
	private void hideProgBarDialog(){
		// The task runs later on the event thread. It re-enables the owner window if there is one,
		// hides and disposes the dialog, then clears the field.
		SwingUtilities.invokeLater(
			new Runnable(){
				
				public void run(){	
					Window _owner = progBarDialog.getOwner();
					
					if(_owner != null){
						//设置父窗口可用	
						_owner.setEnabled(true);						
					}		
					
					progBarDialog.setVisible(false);
					progBarDialog.dispose();
					progBarDialog = null;			
				}
			}
		);
	}	
	
}
