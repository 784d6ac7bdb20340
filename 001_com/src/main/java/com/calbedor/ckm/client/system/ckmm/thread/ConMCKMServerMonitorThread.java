/*
 * Reacts to the outcome of a connection attempt by ConMCKMServerThread, using the status code in
 * the shared ConnectionStatus. Every branch closes the progress dialog through hideProgBarDialog,
 * which runs later on the Swing event thread. Status -1 also shows a timeout message with the
 * maximum time. Status -2 only closes the dialog. Status -3 shows the connect thread's error and
 * lets the user keep the server entry anyway. Any other value saves the entry. Saving goes to the
 * dialog model, as a modify or an add depending on isModify.
 */
package com.calbedor.ckm.client.system.ckmm.thread;

import com.calbedor.ckm.client.ui.dialog.ckmm.AMMCKMServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ConMCKMServerMonitorThread extends MonitorTimeOutThread {
	/**
	 * When true, hideProgBarDialog also hides the dialog's owner window unless it is the main
	 * client window; each branch of conCKMServerOver sets it to false before hiding.
	 */
	private boolean hideProgBarDialogOwner = true;
	private JDialog progBarDialog;
	private ConMCKMServerThread conMCKMServerThread;
	private AMMCKMServerDialogPanelModel amMCKMServerDialogPanelModel;
	
	public ConMCKMServerMonitorThread(
			ConnectionStatus timeOut,
			ConMCKMServerThread conMCKMServerThread,
			JDialog progBarDialog,
			AMMCKMServerDialogPanelModel _amMCKMServerDialogPanelModel) {
		super(timeOut);
		this.conMCKMServerThread = conMCKMServerThread;
		this.progBarDialog = progBarDialog;
		this.amMCKMServerDialogPanelModel = _amMCKMServerDialogPanelModel;
	}
	
	@Override
	protected void monitor() {
		super.monitor();
		conCKMServerOver();
	}
	
	private void conCKMServerOver() {
		int _iState = conStatus.getStatus();
		if(_iState == -2) {
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
		}
		else if(_iState == -1) {
			// The owner is read now because the queued hide task sets progBarDialog to null, after
			// which the owner could no longer be reached for the message dialog.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
			JOptionPane.showMessageDialog(
					_owner, 
					"连接CKM服务器超时，超时时间：" + conStatus.getMaxTime(), 
					"连接CKM服务器超时",
					JOptionPane.INFORMATION_MESSAGE);
		}
		else if(_iState == -3) {
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
			int _iRetValue = JOptionPane.showConfirmDialog(
					_owner,
					"连接CKM服务器失败：\n" + conMCKMServerThread.getErrorMsg() + "\n是否继续添加或修改服务器？",
					"连接CKM服务器失败",
					JOptionPane.YES_NO_OPTION);
			if(_iRetValue == JOptionPane.YES_OPTION) {
				if(amMCKMServerDialogPanelModel.isModify()) {
					amMCKMServerDialogPanelModel.modifyServerInfo(conMCKMServerThread.getConInfo());
				}
				else {
					amMCKMServerDialogPanelModel.addServerInfo(conMCKMServerThread.getConInfo());
				}
			}
		}
		else {
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
			// 正常连接结束，操作对话框界面中的数据
			if(amMCKMServerDialogPanelModel.isModify()) {
				amMCKMServerDialogPanelModel.modifyServerInfo(conMCKMServerThread.getConInfo());
			}
			else {
				amMCKMServerDialogPanelModel.addServerInfo(conMCKMServerThread.getConInfo());
			}
		}
	}

	private void hideProgBarDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				Window _owner = progBarDialog.getOwner();
				if(_owner != null) {
					_owner.setEnabled(true);
					if(hideProgBarDialogOwner) {
						if(_owner != SystemUtils.getClient()) {
							_owner.setVisible(false);
						}
					}
				}
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});
	}
}
