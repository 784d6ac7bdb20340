/*
 * Watches a DMDYDelWordThread that deletes an entry, then hands the outcome to the dialog model
 * that started it. After the base monitor returns, monitorOver chooses by the final status. A
 * status of -2 closes the progress dialog, -1 reports a timeout with the maximum time, and -3
 * shows the worker's errorMsg. Any other status calls delSuccess, which passes the word, its
 * deleted flag and the return value to delWordResult, leaving the reporting to the model.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.DictMaintSDYMWDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 数字辞典-删除词条超时监控线程
 *
 */
public class DMDYDelWordMonitorThread extends MonitorTimeOutThread {
	//进度对话框
	private JDialog progBarDialog;
	//数字辞典-删除词条线程
	private DMDYDelWordThread dmDYDelWordThread;
	//短语词库管理器-短语词库组件模型
	private DictMaintSDYMWDialogPanelModel dmSDYMWDialogPanelModel;
	
	public DMDYDelWordMonitorThread(ConnectionStatus timeOut, 
			DMDYDelWordThread _dmDYDelWordThread, 
			JDialog progBarDialog, 
			DictMaintSDYMWDialogPanelModel _dmSDYMWDialogPanelModel) {
		super(timeOut);
		dmDYDelWordThread = _dmDYDelWordThread;
		this.progBarDialog = progBarDialog;
		dmSDYMWDialogPanelModel = _dmSDYMWDialogPanelModel;
	}
	
	@Override
	protected void monitor() {
		super.monitor();
		
		monitorOver();
	}

	/**
	 * 监控结束
	 */
	private void monitorOver() {
		int _iState = conStatus.getStatus();
		if (_iState == -2) {
			//隐藏进度对话框
			hideProgBarDialog();
		}else if(_iState == -1) {
			//获取进度对话框的父窗体对象
			Window _owner = progBarDialog.getOwner();
			//隐藏进度对话框
			hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner, 
					"删除词条超时，超时时间：" + conStatus.getMaxTime(), 
					"删除词条", 
					JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3) {
			//获取进度对话框的父窗体对象
			Window _owner = progBarDialog.getOwner();
			//隐藏进度对话框
			hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner, 
					"删除词条失败：" + dmDYDelWordThread.getErrorMsg(), 
					"删除词条失败", 
					JOptionPane.INFORMATION_MESSAGE);
		}else {
			// delSuccess runs before the hide is queued, so the model receives the result while
			// the progress dialog is still open.
			delSuccess();
			//隐藏进度对话框
			hideProgBarDialog();
		}
	}
	
	/**
	 * 删除词条成功
	 */
	private void delSuccess() {
		String _sWord = dmDYDelWordThread.getWord();
		boolean _bWordDeled = dmDYDelWordThread.isWordDeled();
		int _iRetValue = dmDYDelWordThread.getRetValue();
		
		dmSDYMWDialogPanelModel.delWordResult(_sWord, _bWordDeled, _iRetValue);
	}
	
	/**
	 * 隐藏进度对话框
	 */
	private void hideProgBarDialog() {
		//修改UI在UI线程中完成
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// The owner is re-enabled before the dialog is disposed. The field is cleared
				// afterwards, which is why the branches above read the owner before queuing this
				// task.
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
