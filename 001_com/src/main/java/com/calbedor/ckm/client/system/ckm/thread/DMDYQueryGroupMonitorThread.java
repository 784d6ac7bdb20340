/*
 * Waits out one DMDYQueryGroupThread through the inherited monitor(), then acts once on the shared
 * status. Status -2 only closes the progress dialog. Status -1 closes it and reports a timeout
 * with the maximum time, and -3 closes it and shows the worker's error text. Any other value hands
 * the worker's word and group list to whichever dialog model was supplied, then closes the dialog.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.AMGDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.DictMaintSDYMGDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DMDYQueryGroupMonitorThread extends MonitorTimeOutThread {
	private JDialog progBarDialog;
	private DMDYQueryGroupThread dmDYQueryGroupThread;
	private DictMaintSDYMGDialogPanelModel dmSDYMGDialogPanelModel;
	private AMGDialogPanelModel amgDialogPanelModel;
	/**
	 * Either model may be null; querySuccess prefers the first and uses the second only when the
	 * first is null, dropping the result if both are null.
	 */
	public DMDYQueryGroupMonitorThread(ConnectionStatus timeOut, DMDYQueryGroupThread _dmDYQueryGroupThread, JDialog progBarDialog, 
			DictMaintSDYMGDialogPanelModel _dmSDYMGDialogPanelModel, AMGDialogPanelModel _amgDialogPanelModel){
		super(timeOut);
		this.dmDYQueryGroupThread = _dmDYQueryGroupThread;
		this.progBarDialog = progBarDialog;
		this.dmSDYMGDialogPanelModel = _dmSDYMGDialogPanelModel;
		this.amgDialogPanelModel = _amgDialogPanelModel;
	}
	protected void monitor(){
		// The result handling runs only after the inherited wait returns, so the status is read
		// once the wait is over.
		super.monitor();
		monitorOver();
	}
	private void monitorOver(){
		int _iState = this.conStatus.getStatus();
		if (_iState == -2){
			hideProgBarDialog();
		}else if (_iState == -1){
			// The owner is read before hideProgBarDialog() queues the close, because the queued
			// task later sets progBarDialog to null.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,
					"查询相关短语组超时，超时时间："+this.conStatus.getMaxTime(),
					"查询相关短语组", JOptionPane.INFORMATION_MESSAGE);	
		}else if (_iState == -3){
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,
					"查询相关短语组失败："+this.dmDYQueryGroupThread.getErrorMsg(),
					"查询相关短语组失败", JOptionPane.INFORMATION_MESSAGE);
		}else{
			// Results reach the model before the dialog close is queued.
			querySuccess();
			hideProgBarDialog();
		}			
	}
	
	private void querySuccess(){
		String _sWord = this.dmDYQueryGroupThread.getWord();
		String[] _groupWordList = this.dmDYQueryGroupThread.getGroupWordList();
		if (dmSDYMGDialogPanelModel != null){
			dmSDYMGDialogPanelModel.queryGroupResult(_sWord, _groupWordList);
		}else if (amgDialogPanelModel != null){
			amgDialogPanelModel.queryGroupResult(_sWord, _groupWordList);
		}
	}
	private void hideProgBarDialog(){
		// Runs on the Swing event thread: re-enables the owner when there is one, then hides and
		// disposes the dialog and drops the reference.
		SwingUtilities.invokeLater(new Runnable(){
            public void run() {
            	Window _owner = progBarDialog.getOwner();
            	if (_owner != null){
            		_owner.setEnabled(true);
            	}            	
				progBarDialog.setVisible(false);		
				progBarDialog.dispose();
				progBarDialog = null;		
            }
        });	
	}
}
