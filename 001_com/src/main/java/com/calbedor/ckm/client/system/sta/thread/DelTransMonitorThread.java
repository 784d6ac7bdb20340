/*
 * Reports the outcome of a background task deletion to the user once the timeout monitor stops
 * waiting. It shares a ConnectionStatus with DelTransThread. The worker writes its result there,
 * and after super.monitor() returns, this thread reads it and closes the progress dialog. It then
 * either shows a timeout or failure message, or removes the deleted task from the cached task list
 * and the table model.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 与STA服务器、服务器中间层删除任务连接超时检测线程
 * 
 */
public class DelTransMonitorThread extends MonitorTimeOutThread {

	/** 正在删除任务提示对话框 */
	private JDialog progBarDialog;

	/** 删除任务线程 */
	private DelTransThread delTransThread;

	/**
	 * 构造函数
	 * 
	 * @param _conStatus
	 *            连接状态
	 * @param _delTransThread
	 *            删除任务线程
	 * @param _progBarDialog
	 *            正在删除任务提示对话框
	 */
	public DelTransMonitorThread(ConnectionStatus _conStatus,
			DelTransThread _delTransThread, JDialog _progBarDialog) {
		// The status goes to the base class, which exposes it as conStatus; it has to be the same
		// instance given to the DelTransThread so both threads see one result.
		super(_conStatus);
		this.delTransThread = _delTransThread;
		this.progBarDialog = _progBarDialog;
	}

	/*
	 * （非Javadoc）
	 * 
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	@Override
	protected void monitor() {
		super.monitor();
		delTransOver();
	}

	/**
	 * 处理删除任务结果
	 */
	private void delTransOver() {
		// The codes are -2 for a user cancel, -1 for a timeout and -3 for a worker failure; any
		// other value, such as the worker's 1, is treated as success.
		int _iState = this.conStatus.getStatus();
		if (_iState == -2) {
			hideProgBarDialog(); // 用户取消操作
		} else if (_iState == -1) {
			// 连接超时
			Window _owner = this.progBarDialog.getOwner();
			// The owner is read first because hideProgBarDialog later sets progBarDialog to null
			// on the event thread.
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "删除任务连接超时，" + "超时时间："
					+ this.conStatus.getMaxTime(), "删除任务连接超时",
					JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {
			// 删除任务失败
			Window _owner = this.progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "删除任务失败："
					+ this.delTransThread.getErrorMsg(), "删除任务失败",
					JOptionPane.INFORMATION_MESSAGE);
		} else {
			// 删除任务成功
			delTransSuccess();
			// The list is updated before the dialog closes; if delTransSuccess returns early, the
			// dialog is still hidden.
			hideProgBarDialog();
		}
	}

	/**
	 * 删除任务成功处理
	 */
	private void delTransSuccess() {
		// 修改界面任务列表
		TransShortInfo _transShortInfo = this.delTransThread
				.getTransShortInfo();
		// 根据STA服务器名称取得相应的STAServerInfo
		String _sStaServerName = SystemUtils.getSelectedSTAServerName();
		STAServerInfo _staServerInfo = null;
		try {
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(
					_sStaServerName);
		} catch (CKMClientException e1) {
			LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e1.getCode() + " 错误信息:"
					+ e1.getErrorMessage());
		}
		// Without server info, the cached list and the table are left unchanged, and the error is
		// only logged.
		if (_staServerInfo == null) {
			return;
		}

		TransListManager _tlManager = _staServerInfo.getTlManager();
		try {
			_tlManager.delTransInfo(_transShortInfo.getID(),
					_transShortInfo.getCheckCode());
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n错误号:"
					+ e.getCode() + " 错误信息:"
					+ e.getErrorMessage());
		}

		try {
			SystemUtils.getClient().getInfoShowingPanel()
					.getTransInfoShowingPanel().getTransListTablePanel()
					.getModel().removeTransInfo(_transShortInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n错误号:"
					+ e.getCode() + " 错误信息:" + e.getErrorMessage());
		}
	}

	/**
	 * 隐藏正在删除任务提示对话框
	 */
	private void hideProgBarDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Window _owner = DelTransMonitorThread.this.progBarDialog
						.getOwner();
				if (_owner != null) {
					_owner.setEnabled(true);
				}
				DelTransMonitorThread.this.progBarDialog.setVisible(false);
				DelTransMonitorThread.this.progBarDialog.dispose();
				DelTransMonitorThread.this.progBarDialog = null;
			}
		});
	}
}
