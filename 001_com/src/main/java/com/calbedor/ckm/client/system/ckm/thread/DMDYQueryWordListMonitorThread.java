/*
 * Waits out one DMDYQueryWordListThread through the inherited monitor() and then reacts once to
 * the shared status. Status -2 only closes the progress dialog. Status -1 closes it and reports a
 * timeout with the maximum time, and -3 closes it and shows the worker's error. Any other value
 * refreshes the dialog model's table with the fetched list before closing.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.DictMaintSDYMWDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.soap.DyListWordResult;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DMDYQueryWordListMonitorThread extends MonitorTimeOutThread {
	private JDialog progBarDialog;
	private DMDYQueryWordListThread dmDYQueryWordListThread;
	private DictMaintSDYMWDialogPanelModel dmSDYMWDialogPanelModel;
	/**
	 * The model must be non-null whenever the query can succeed, because querySuccess calls it
	 * without a check.
	 */
	public DMDYQueryWordListMonitorThread(ConnectionStatus timeOut, DMDYQueryWordListThread _dmDYQueryWordListThread,
			JDialog progBarDialog, DictMaintSDYMWDialogPanelModel _dmSDYMWDialogPanelModel){
		super(timeOut);
		this.dmDYQueryWordListThread = _dmDYQueryWordListThread;
		this.progBarDialog = progBarDialog;
		this.dmSDYMWDialogPanelModel = _dmSDYMWDialogPanelModel;
	}
	protected void monitor(){
		super.monitor();
		upLoadOver();
	}
	private void upLoadOver(){
		int _iState = this.conStatus.getStatus();
		if (_iState == -2){
			hideProgBarDialog();
		}else if (_iState == -1){
			// Captured before the close is queued, since the queued task sets progBarDialog to
			// null.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,
					"获取词条列表超时，超时时间："+this.conStatus.getMaxTime(),
					"获取词条列表", JOptionPane.INFORMATION_MESSAGE);	
		}else if (_iState == -3){
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,
					"获取词条列表失败："+this.dmDYQueryWordListThread.getErrorMsg(),
					"获取词条列表失败", JOptionPane.INFORMATION_MESSAGE);
		}else{
			// The table is filled before the dialog close is queued.
			querySuccess();
			hideProgBarDialog();
		}			
	}
	
	private void querySuccess(){
		DyListWordResult _dyListWordResult = this.dmDYQueryWordListThread.getDyListWordResult();
		// Clearing first makes the table show only this result.
		dmSDYMWDialogPanelModel.clearTable();
		dmSDYMWDialogPanelModel.listWord(_dyListWordResult);
	}
	private void hideProgBarDialog(){
		// Swing work goes to the event thread: re-enable the owner if present, then hide, dispose
		// and drop the dialog.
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
