/*
 * Waits through MonitorTimeOutThread.monitor for a DMSEGDelWordThread to finish, then acts on the
 * ConnectionStatus that both threads share. Status -2 only closes the progress dialog. Statuses -1
 * and -3 close it and show a message, -1 quoting getMaxTime and -3 quoting the worker's error
 * text. Any other status passes the worker's word and return value to delWordResult on the panel
 * model, then closes the dialog on the Swing event thread.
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
 * 监视删除词条操作完成的线程。
 */
public class DMSEGDelWordMonitorThread extends MonitorTimeOutThread {

	private JDialog progBarDialog;
	
	private DMSEGDelWordThread dmSEGDelWordThread;

	private DictMaintSSEGWordDialogPanelModel dmSSEGWordDialogPanelModel;

	/** 
 	* 启动待操作完成监视线程
 	* @param _conStatus 操作状态信息
 	* @param _dmSEGDelWordThread 删除词条操作线程
 	* @param _progBarDialog 进度条
 	* @param _dmSSEGWordDialogPanelModel 词条对话框面板模型
 	*/ 
	public DMSEGDelWordMonitorThread(ConnectionStatus _conStatus, DMSEGDelWordThread _dmSEGDelWordThread
			,JDialog _progBarDialog, DictMaintSSEGWordDialogPanelModel _dmSSEGWordDialogPanelModel){
		
		// conStatus is kept by the base class and read in monitorOver. It should be the object the
		// delete worker writes its status into.
		super(_conStatus);
		this.dmSEGDelWordThread = _dmSEGDelWordThread;
		this.progBarDialog = _progBarDialog;
		this.dmSSEGWordDialogPanelModel = _dmSSEGWordDialogPanelModel;
	}	
	
	/** 
	 * 监视方法 {@inheritDoc}
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	@Override
	protected void monitor() {
		// The result is handled only after the base monitor loop returns.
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
			// The owner is taken before the close is queued, because the queued task clears
			// progBarDialog.
			Window _owner = progBarDialog.getOwner();
			this.hideProgBarDialog();
			
			JOptionPane.showMessageDialog(
					_owner,  "\u5220\u9664\u8bcd\u6761\u8d85\u65f6\uff0c\u8d85\u65f6\u65f6\u95f4\uff1a" + conStatus.getMaxTime() , "\u5220\u9664\u8bcd\u6761" ,JOptionPane.INFORMATION_MESSAGE);
		}else if( _iState == -3  ){
			Window _owner = progBarDialog.getOwner();
			
			this.hideProgBarDialog();		
			
			JOptionPane.showMessageDialog(
					_owner,  "\u5220\u9664\u8bcd\u6761\u5931\u8d25\uff1a" + dmSEGDelWordThread.getErrorMsg() , "\u5220\u9664\u8bcd\u6761\u5931\u8d25" ,JOptionPane.INFORMATION_MESSAGE);
		}else{
			// Despite its name, addSuccess here reports a delete through delWordResult. Any status
			// other than -1, -2 and -3 comes here.
			addSuccess();

			this.hideProgBarDialog();
		}	
	}
	
	/**
	 * 执行删除成功
	 */
	private void addSuccess(){
		// Reads the worker's word and return value once the worker is done.
		String _sWord = this.dmSEGDelWordThread.getWord();		
		int _iRetValue = this.dmSEGDelWordThread.getRetValue();
		
		this.dmSSEGWordDialogPanelModel.delWordResult(_sWord, _iRetValue);
	}
	
	/**
	 * 关闭进度条窗口
	 */
	private void hideProgBarDialog(){
		// Runs later on the event thread: it re-enables the owner window if there is one, hides
		// and disposes the dialog, then sets the field to null.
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
