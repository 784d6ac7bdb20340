/*
 * Watches a single-word lookup run by DMABSQueryWordThread and closes the progress dialog once the
 * shared status has a result. After the inherited monitor() step, monitorOver treats -2 as an
 * outside stop, -1 as a timeout and -3 as a failure, and shows a message for the last two. Any
 * other value counts as success. In that case the word, whether it exists and the return value are
 * read from the worker and passed to the dialog model's queryWordResult before the dialog is
 * closed on the Swing event thread.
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
 * 监控查询摘要词条的线程
 */
public class DMABSQueryWordMonitorThread extends MonitorTimeOutThread{

	private JDialog progBarDialog = null;
	
	private DMABSQueryWordThread dmABSQueryWordThread = null;
	
	/**
	 * Model of the dialog that receives the lookup result.
	 */
	private DictMaintSABSMDDialogPanelModel dmSABSMDDialogPanelModel = null;

	public DMABSQueryWordMonitorThread(ConnectionStatus timeOut,DMABSQueryWordThread _dmABSQueryWordThread
			,JDialog progBarDialog,DictMaintSABSMDDialogPanelModel _dmSABSMDDialogPanelModel) {
		super(timeOut);
		this.dmABSQueryWordThread = _dmABSQueryWordThread;
		this.progBarDialog = progBarDialog;
		this.dmSABSMDDialogPanelModel = _dmSABSMDDialogPanelModel;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	protected void monitor(){
		super.monitor();
		monitorOver();
	}

	private void monitorOver(){
		int _iState = conStatus.getStatus();
		if(_iState == -2){
			//外部结束监控，结束
			this.hideProgBarDialog();
		}else if(_iState == -1){
			//超时
			Window _owner = progBarDialog.getOwner();
			this.hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,"查询词条超时，超时时间："+conStatus.getMaxTime(),"查询词条",JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3){
			//查询失败结束
			Window _owner = progBarDialog.getOwner();
			this.hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,"查询词条失败："+dmABSQueryWordThread.getErrorMsg(),"查询词条失败",JOptionPane.INFORMATION_MESSAGE);
		}else{
			//成功结束，显示查询结果
			this.querySuccess();
			this.hideProgBarDialog();
		}
	}
	
	private void querySuccess(){
		// These three values are read only on the success path, after the worker's status is
		// known.
		String _sWord = dmABSQueryWordThread.getWord();
		boolean _bWordExist = dmABSQueryWordThread.isWordExist();
		int _iRetValue = dmABSQueryWordThread.getRetValue();
		dmSABSMDDialogPanelModel.queryWordResult(_sWord, _bWordExist,_iRetValue);
	}
	
	private void hideProgBarDialog(){
		SwingUtilities.invokeLater(new Runnable(){
			   // Queued to the event dispatch thread. It re-enables the owner window, then hides
			   // and disposes the dialog and clears the field.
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
