/*
 * Watches a quick-add-word job through a shared ConnectionStatus and shows its outcome in the
 * Swing client. After the inherited monitor() returns, monitorOver() reads the status once. On
 * success it passes the word and the server return value to the SPLO property dialog model. On
 * cancel, timeout or error it keeps the progress dialog's owner visible and shows a message box
 * for timeout or error. Every path ends by closing the progress dialog on the event dispatch
 * thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.plo.SPLOWordModifyPropDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监视快速添加词条，并将结果显示到客户端的线程。
 */
public class DMPLOAddWordMonitorThread extends MonitorTimeOutThread {
	
	/**
	 * 标识进度显示对话框的所有者在监视结束后是不是要隐藏，默认为true。
	 */
	private boolean hideProgBarDialogOwner = true;
	
	/**
	 * 进度显示对话框。
	 */
	private JDialog progBarDialog;
	
	/**
	 * 快速添加词条线程。
	 */
	private DMPLOAddWordThread dmPLOAddWordThread;
	
	/**
	 * 快速扩展面板SPLO索引词条属性编辑对话框面板的数据模型。
	 */
	private SPLOWordModifyPropDialogPanelModel sPLOWordModifyPropDialogPanelModel;
	
	/**
	 * _timeOut is the same ConnectionStatus the add-word thread synchronizes on and writes its
	 * result into, so both threads see one status.
	 */
	public DMPLOAddWordMonitorThread(ConnectionStatus _timeOut, DMPLOAddWordThread _dmPLOAddWordThread, JDialog _progBarDialog, SPLOWordModifyPropDialogPanelModel _sPLOWordModifyPropDialogPanelModel) {
		super(_timeOut);
		dmPLOAddWordThread = _dmPLOAddWordThread;
		progBarDialog = _progBarDialog;
		sPLOWordModifyPropDialogPanelModel = _sPLOWordModifyPropDialogPanelModel;
	}

	/* (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	protected void monitor() {
		super.monitor();
		monitorOver();
	}
	
	/**
	 * 监视结束，在对话框显示查询结果或错误信息。
	 */
	private void monitorOver() {
		// -2 is cancel, -1 is timeout and -3 is error. Any other value, including the 1 the worker
		// writes on success, takes the completion branch.
		int _iState = conStatus.getStatus();
		if (_iState == -2) {
			// 取消
			// 对话框的所有者不隐藏
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
		} else if (_iState == -1) {
			// 超时
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialogOwner = false;
			hideProgBarDialog(); // 先隐藏进度显示对话框，再显示提示信息
			JOptionPane.showMessageDialog(_owner, "添加词条超时，超时时间：" + conStatus.getMaxTime(), "添加词条", JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {
			// 发生异常
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialogOwner = false;
			hideProgBarDialog(); // 先隐藏进度显示对话框，再显示错误信息
			JOptionPane.showMessageDialog(_owner, "添加词条失败：" + dmPLOAddWordThread.getErrorMsg(), "添加词条失败", JOptionPane.INFORMATION_MESSAGE);
		} else {
			// 添加完成
			addSuccess();
			hideProgBarDialog();
		}
	}
	
	/**
	 * 添加完成，设置添加完成后的状态。
	 */
	private void addSuccess() {
		String _sWord = dmPLOAddWordThread.getWord();
		int _iRetValue = dmPLOAddWordThread.getRetValue();
		sPLOWordModifyPropDialogPanelModel.addPLODictWordResult(_sWord,_iRetValue);
	}
	
	/**
	 * 隐藏进度显示对话框，并设置所有者可用。
	 */
	private void hideProgBarDialog() {
		// 在事件分发线程中隐藏并释放进度显示对话框
		SwingUtilities.invokeLater(new Runnable(){
			// hideProgBarDialogOwner is read when this task runs, not when it is queued. Each
			// failure branch sets it to false first, so only the success path can hide the owner,
			// and never when the owner is the client main window.
			public void run() {
				Window _owner = progBarDialog.getOwner();
				if (_owner != null) {
					_owner.setEnabled(true);
					if (hideProgBarDialogOwner) {
						if (_owner != SystemUtils.getClient()) {
							_owner.setVisible(false); // CKM客户端主窗口不隐藏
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
