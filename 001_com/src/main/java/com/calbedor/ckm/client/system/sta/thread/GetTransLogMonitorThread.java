/*
 * Closes the progress dialog and reports the result once the timeout monitor for a
 * GetTransLogThread task log query returns, reading the outcome from the ConnectionStatus both
 * threads share. A user cancel (-2) only closes the dialog, a timeout (-1) or a failure (-3) also
 * shows a message, and any other value is success. Whatever the outcome, the worker's log list and
 * date factor are then passed to TransLogDialogPanelModel.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.ui.dialog.sta.log.TransLogDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 获取任务日志连接超时检测线程
 * 
 */
public class GetTransLogMonitorThread extends MonitorTimeOutThread {

	/** 提示对话框 */
	private JDialog progBarDialog;

	/** 获取任务日志线程 */
	private GetTransLogThread getTransLogThread;
	
	/** 查询任务日志对话框 */
	private TransLogDialogPanelModel transLogDialogPanelModel;

	/**
	 * 
	 * 构造函数
	 * 
	 * @param _conStatus
	 *            连接状态
	 * @param _getTransLogThread
	 *            获取任务日志线程
	 * @param _progBarDialog
	 *            提示对话框
	 * @param _transLogDialogPanelModel
	 *            查询任务日志对话框
	 */
	public GetTransLogMonitorThread(ConnectionStatus _conStatus,
			GetTransLogThread _getTransLogThread,
			JDialog _progBarDialog, TransLogDialogPanelModel _transLogDialogPanelModel) {
		// conStatus comes from the base class and has to be the same object the GetTransLogThread
		// updates.
		super(_conStatus);
		this.getTransLogThread = _getTransLogThread;
		this.progBarDialog = _progBarDialog;
		this.transLogDialogPanelModel = _transLogDialogPanelModel;
	}

	/*
	 * （非Javadoc）
	 * 
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	@Override
	protected void monitor() {
		super.monitor();
		getTransLogOver();
	}

	/**
	 * 获取任务日志结果
	 */
	private void getTransLogOver() {
		int _iState = this.conStatus.getStatus();
		if (_iState == -2) {
			hideProgBarDialog(); // 用户取消操作
		} else if (_iState == -1) {
			// 连接超时
			Window _owner = this.progBarDialog.getOwner();
			// The owner is captured before hiding because the deferred hide sets progBarDialog to
			// null.
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "获取任务日志连接"
					+ "超时，" + "超时时间：" + this.conStatus.getMaxTime(),
					"获取任务日志连接超时", JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {
			// 获取任务日志失败
			Window _owner = this.progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "获取任务日志失败："
					+ this.getTransLogThread.getErrorMsg(),
					"获取任务日志失败", JOptionPane.INFORMATION_MESSAGE);
		} else {
			// 获取任务日志信息成功
			hideProgBarDialog();
		}
		
		// This is called after every branch, so the model also receives the list after a timeout,
		// a cancel or a failure; what the list holds then depends on GetTransLogThread.
		this.transLogDialogPanelModel.queryLogResult(this.getTransLogThread.getTransLogList(), this.getTransLogThread.getDateInstance());
	}

	/**
	 * 隐藏提示对话框
	 */
	private void hideProgBarDialog() {
		// The close runs later on the Swing event thread: it re-enables the owner, then hides and
		// disposes the dialog and clears the field.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Window _owner = GetTransLogMonitorThread.this.progBarDialog
						.getOwner();
				if (_owner != null) {
					_owner.setEnabled(true);
				}
				GetTransLogMonitorThread.this.progBarDialog.setVisible(false);
				GetTransLogMonitorThread.this.progBarDialog.dispose();
				GetTransLogMonitorThread.this.progBarDialog = null;
			}
		});
	}
}
