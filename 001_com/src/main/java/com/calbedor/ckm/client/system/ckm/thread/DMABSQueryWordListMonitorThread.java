/*
 * Watches a word-list query run by DMABSQueryWordListThread and, once the shared status has a
 * result, closes the progress dialog and acts on the outcome. After the inherited monitor() step,
 * upLoadOver treats -2 as an outside stop, -1 as a timeout and -3 as a failure, and shows a
 * message for the last two. Any other value counts as success. In that case the dialog model's
 * table is cleared and refilled from the worker's ABSListDictWordResult before the dialog is
 * closed on the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.ABS.ABSListDictWordResult;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.abs.DictMaintSABSMDDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监控获取摘要词库词条列表的线程
 */
public class DMABSQueryWordListMonitorThread extends MonitorTimeOutThread{

	private JDialog progBarDialog = null;
	
	private DMABSQueryWordListThread dmABSQueryWordListThread = null;
	
	/**
	 * Model of the dialog whose table receives the returned words.
	 */
	private DictMaintSABSMDDialogPanelModel dmSABSMDDialogPanelModel = null;

	public DMABSQueryWordListMonitorThread(ConnectionStatus timeOut,DMABSQueryWordListThread _dmABSQueryWordListThread
			,JDialog progBarDialog,DictMaintSABSMDDialogPanelModel _dmSABSMDDialogPanelModel) {
		super(timeOut);
		this.dmABSQueryWordListThread = _dmABSQueryWordListThread;
		this.progBarDialog = progBarDialog;
		this.dmSABSMDDialogPanelModel = _dmSABSMDDialogPanelModel;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	protected void monitor(){
		super.monitor();
		upLoadOver();
	}

	private void upLoadOver(){
		int _iState = conStatus.getStatus();
		// Codes -1 and -3 show a message after the close is queued; any other value besides -2
		// counts as success.
		if(_iState == -2){
			//外部结束监控
			this.hideProgBarDialog();
		}else if(_iState == -1){
			//超时
			Window _owner = progBarDialog.getOwner();
			this.hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,"获取词条列表超时，超时时间："+conStatus.getMaxTime(),"获取词条列表",JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3){
			//获取失败结束
			Window _owner = progBarDialog.getOwner();
			this.hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,"获取词条列表失败："+dmABSQueryWordListThread.getErrorMsg(),"获取词条列表失败",JOptionPane.INFORMATION_MESSAGE);
		}else{
			//成功结束，刷新词条列表
			this.querySuccess();
			this.hideProgBarDialog();
		}
	}
	
	private void querySuccess(){
		// The worker stores this result before it writes status 1, so it is read only on the
		// success path.
		ABSListDictWordResult _absListDictWordResult = dmABSQueryWordListThread.getAbsListDictWordResult();
		dmSABSMDDialogPanelModel.clearTable();
		dmSABSMDDialogPanelModel.listWord(_absListDictWordResult);
	}
	
	private void hideProgBarDialog(){
		// Queued to the event dispatch thread. It re-enables the owner window, then hides and
		// disposes the dialog and clears the field.
		SwingUtilities.invokeLater(new Runnable(){
			   public void run(){
				    Window _owner = progBarDialog.getOwner();
				    if (_owner != null) {
					    _owner.setEnabled(true);
				    }
				    
					progBarDialog.setVisible(false);
					progBarDialog.dispose();
					progBarDialog = null;
			   }
			});
	}
}
