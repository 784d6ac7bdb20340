/*
 * Waits on a shared ConnectionStatus for a thread that fetches one page of a pinyin dictionary's
 * word list, then updates the UI from the final status. On success it replaces the rows in the
 * word dialog model with the fetched PyListWordResult. On timeout or failure it shows a message
 * built from the status's maximum time or the worker's error text. In every branch the progress
 * dialog is torn down on the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.py.DictMaintSPYWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.soap.PyListWordResult;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监控查询词库词条列表情况，根据查询词条列表线程的运行结果进行相应的界面更新。
 */
public class DMPYQueryWordListMonitorThread extends MonitorTimeOutThread {
	
	/** 查询词条的进度条对话框*/
	private JDialog progBarDialog;
	/** 查询词库词条列表的线程 */
	private DMPYQueryWordListThread dmPYQueryWordListThread;
	/** 字典管理拼音词库词条主界面面板的数据模型对象 */
	private DictMaintSPYWordDialogPanelModel dmSPYWordDialogPanelModel;

	/**
	 * _timeOut goes to the superclass and is read back through conStatus, so the query thread must
	 * share this same object.
	 */
	public DMPYQueryWordListMonitorThread(ConnectionStatus _timeOut, DMPYQueryWordListThread _dmPYQueryWordListThread, 
			JDialog _progBarDialog, DictMaintSPYWordDialogPanelModel _dmSPYWordDialogPanelModel) {
		super(_timeOut);
		
		dmPYQueryWordListThread = _dmPYQueryWordListThread;
		progBarDialog = _progBarDialog;
		dmSPYWordDialogPanelModel = _dmSPYWordDialogPanelModel;
	}

	@Override
	protected void monitor() {
		super.monitor();
		
		monitorOver();
	}

	/**
	 * 根据查询拼音词库词条列表线程的运行结果进行相应的界面更新。
	 */
	private void monitorOver() {
		// These are the codes the worker and others set: -2 cancel, -1 timeout, -3 failure; any
		// other value is treated as success.
		int _iState = conStatus.getStatus();
		if (_iState==-2) { //用户取消操作
			hideProgBarDialog();
		} else if (_iState==-1) { //操作超时
			// The owner is captured before the queued teardown clears progBarDialog, so the
			// message box still has a parent.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					"获取词条列表超时，超时时间：" + conStatus.getMaxTime(), 
					"获取词条列表", 
					JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState==-3) { //操作失败
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					"获取词条列表失败：" + dmPYQueryWordListThread.getErrorMsg(), 
					"获取词条列表失败", 
					JOptionPane.INFORMATION_MESSAGE);
		} else { //操作成功
			querySuccess();
			
			hideProgBarDialog();
		}
	}

	/**
	 * 查询指定词库词条列表成功时更新界面，将查询到的词条列表显示在界面的词条列表面板上
	 */
	private void querySuccess() {
		PyListWordResult _pyListWordResult = dmPYQueryWordListThread.getPyListWordResult();
		// Clearing first means the table shows only the newly fetched page instead of adding it to
		// earlier rows.
		dmSPYWordDialogPanelModel.clearTable();
		dmSPYWordDialogPanelModel.listWord(_pyListWordResult);
	}

	/**
	 * 将查询拼音词库词条列表的进度条对话框设为不运行，并清空其占用的资源
	 */
	private void hideProgBarDialog() {
		// Re-enables the owner window, then hides and disposes the dialog on the event thread; the
		// field is nulled there, after monitorOver has already read the owner.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				Window _owner = progBarDialog.getOwner();
				if (_owner!=null) {
					_owner.setEnabled(true);
				}
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});

	}

}
