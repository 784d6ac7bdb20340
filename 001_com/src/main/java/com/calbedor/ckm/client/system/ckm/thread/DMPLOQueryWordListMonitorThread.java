/*
 * Once the inherited monitor() returns, this reads the shared ConnectionStatus that a word-list
 * query thread writes, and acts on the result. A cancel only closes the progress dialog. A timeout
 * or an error closes the dialog and shows a message. Any other status refills the word table from
 * the worker's PLOListDictWordResult. The worker's fields are read only after monitor() has
 * returned.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.PLO.PLOListDictWordResult;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.plo.DictMaintSPLOWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DMPLOQueryWordListMonitorThread extends MonitorTimeOutThread {
	private JDialog progBarDialog;
	private DMPLOQueryWordListThread dmPLOQueryWordListThread;
	private DictMaintSPLOWordDialogPanelModel dmSPLOWordDialogPanelModel;

	public DMPLOQueryWordListMonitorThread(ConnectionStatus _timeOut, DMPLOQueryWordListThread _dmPLOQueryWordListThread, JDialog _progBarDialog, DictMaintSPLOWordDialogPanelModel _dmSPLOWordDialogPanelModel) {
		super(_timeOut);
		this.dmPLOQueryWordListThread = _dmPLOQueryWordListThread;
		this.progBarDialog = _progBarDialog;
		this.dmSPLOWordDialogPanelModel = _dmSPLOWordDialogPanelModel;
	}
	
	@Override
	protected void monitor() {
		super.monitor();
		monitorOver();
	}
	
	//监视结束
	private void monitorOver() {
		int _iState = this.conStatus.getStatus();

		if (_iState == -2) {//用户取消
			this.hideProgBarDialog();
		} else if (_iState == -1) {//超时
			// The owner is read before hiding because the queued task sets progBarDialog to null,
			// and that task may run before the next line.
			Window _owner = this.progBarDialog.getOwner();
			this.hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner, "查询词条列表超时，超时时间：" + this.conStatus.getMaxTime(), "查询词条列表", JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {//错误
			Window _owner = this.progBarDialog.getOwner();
			this.hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner, "查询词条列表失败：" + this.dmPLOQueryWordListThread.getErrorMsg(), "查询词条列表失败", JOptionPane.INFORMATION_MESSAGE);
		} else {
			// Any status other than -1, -2 and -3 lands here, including the worker's 1. The table
			// is filled before the dialog is closed.
			this.querySuccess();
			this.hideProgBarDialog();
		}
	}
	
	//成功
	private void querySuccess() {
		PLOListDictWordResult _ploListDictWordResult = this.dmPLOQueryWordListThread.getPloListDictWordResult();
		
		// Clearing first leaves the table holding only what listWord adds for this result.
		this.dmSPLOWordDialogPanelModel.clearTable();
		this.dmSPLOWordDialogPanelModel.listWord(_ploListDictWordResult);
	}
	
	//隐藏进度条对话框
    private void hideProgBarDialog() {
        // The task is queued on the Swing event thread. It re-enables the owner window so it takes
        // input again, then disposes the dialog and drops the reference, so progBarDialog must not
        // be used after this call.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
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
