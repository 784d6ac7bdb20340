/*
 * Waits on a ConnectionStatus shared with a DMSEGQueryWordThread and, once the base class's
 * monitor() returns, turns the final status into UI effects. Status -2 only closes the progress
 * dialog. Status -1 closes it and shows a timeout message with the configured maximum time. Status
 * -3 shows the worker's error message. Any other value counts as success, and the queried word and
 * its result code go to the dictionary panel model.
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
 * 
 * 查询词条监控线程
 *
 */
public class DMSEGQueryWordMonitorThread extends MonitorTimeOutThread {
	
	//进度条对话框
	private JDialog progBarDialog = null;
	//查询词条线程
	private DMSEGQueryWordThread dmSEGQueryWordThread = null;
	//分词词库管理面板数据模型
	private DictMaintSSEGWordDialogPanelModel dmSSEGWordDialogPanelModel = null;

	public DMSEGQueryWordMonitorThread(ConnectionStatus _conStatus, 
			DMSEGQueryWordThread _dmSEGQueryWordThread, JDialog _progBarDialog,
			DictMaintSSEGWordDialogPanelModel _dmSSEGWordDialogPanelModel) {
		super(_conStatus);
		dmSEGQueryWordThread = _dmSEGQueryWordThread;
		progBarDialog = _progBarDialog;
		dmSSEGWordDialogPanelModel = _dmSSEGWordDialogPanelModel;
	}

	protected void monitor() {
		super.monitor();
		monitorOver();
	}
	
	private void monitorOver() {
		int _iState = conStatus.getStatus();
		if (_iState == -2) {
			hideProgBarDialog();
		}
		else if (_iState == -1) {
			// The owner is read before hideProgBarDialog is queued, because that queued task sets
			// progBarDialog to null.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner, "查询词条超时，超时时间：" +
					conStatus.getMaxTime(), "查询词条", JOptionPane.INFORMATION_MESSAGE);
		}
		else if (_iState == -3) {
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner, "查询词条失败：" +
					dmSEGQueryWordThread.getErrorMsg(), "查询词条失败", 
					JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			// The result reaches the panel model before the dialog close is queued.
			querySuccess();
			hideProgBarDialog();
		}
	}
	
	private void querySuccess() {
		String _sWord = dmSEGQueryWordThread.getWord();
		int _iRetValue = dmSEGQueryWordThread.getRetValue();
		dmSSEGWordDialogPanelModel.queryWordResult(_sWord, _iRetValue);
	}
	
	//隐藏进度条对话框
	private void hideProgBarDialog() {
		// Runs on the Swing event thread, re-enabling the owner window before the dialog is
		// hidden, disposed and dropped.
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
