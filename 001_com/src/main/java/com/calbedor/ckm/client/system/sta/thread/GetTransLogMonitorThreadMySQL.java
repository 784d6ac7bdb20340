/*
 * Closes the progress dialog and reports the outcome of a GetTransLogThreadMySQL query once the
 * base timeout monitor returns, then hands the results to TransLogDialogPanelModelMySQL. The
 * shared ConnectionStatus decides the message: a user cancel (-2) only closes the dialog, a
 * timeout (-1) or a failure (-3) also shows one, and anything else is success. The worker's flags
 * then pick one of three result callbacks, so the query mode set on the worker decides which model
 * method receives the data.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.ui.dialog.sta.log.mysql.TransLogDialogPanelModelMySQL;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 获取任务日志（MySQL）连接超时检测线程
 * 
 */
public class GetTransLogMonitorThreadMySQL extends MonitorTimeOutThread {

	/** 提示对话框 */
	private JDialog progBarDialog;

	/** 获取任务日志（MySQL）线程 */
	private GetTransLogThreadMySQL getTransLogThreadMySQL;
	
	/** 查询任务日志（MySQL）对话框 */
	private TransLogDialogPanelModelMySQL transLogDialogPanelModelMySQL;

	/**
	 * 
	 * 构造函数
	 * 
	 * @param _conStatus
	 *            连接状态
	 * @param _getTransLogThreadMySQL
	 *            获取任务日志（MySQL）线程
	 * @param _progBarDialog
	 *            提示对话框
	 * @param _transLogDialogPanelModelMySQL
	 *            查询任务日志（MySQL）对话框
	 */
	public GetTransLogMonitorThreadMySQL(ConnectionStatus _conStatus,
			GetTransLogThreadMySQL _getTransLogThreadMySQL,
			JDialog _progBarDialog, TransLogDialogPanelModelMySQL _transLogDialogPanelModelMySQL) {
		// conStatus comes from the base class and has to be the same object the
		// GetTransLogThreadMySQL updates.
		super(_conStatus);
		this.getTransLogThreadMySQL = _getTransLogThreadMySQL;
		this.progBarDialog = _progBarDialog;
		this.transLogDialogPanelModelMySQL = _transLogDialogPanelModelMySQL;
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
					+ this.getTransLogThreadMySQL.getErrorMsg(),
					"获取任务日志失败", JOptionPane.INFORMATION_MESSAGE);
		} else {
			// 获取任务日志信息成功
			hideProgBarDialog();
		}
		
		// The flags are checked in this order. A query that also loaded host names gets the host
		// list, logs, page number and page count. Otherwise, a query that computed the page count
		// gets logs, page number and count. Otherwise, it is plain paging with logs and page
		// number only. If both flags are set, only the first branch runs, and this happens for
		// every status.
		if (this.getTransLogThreadMySQL.isQueryHostNameList()) {
			this.transLogDialogPanelModelMySQL.queryTransLogResult(this.getTransLogThreadMySQL.getHostNameList(), this.getTransLogThreadMySQL.getTransLogList(), this.getTransLogThreadMySQL.getPageNo(), this.getTransLogThreadMySQL.getPageCount());
		} else if (this.getTransLogThreadMySQL.isCalculatePageCount()) {
			this.transLogDialogPanelModelMySQL.queryTransLogByHostNameResult(this.getTransLogThreadMySQL.getTransLogList(), this.getTransLogThreadMySQL.getPageNo(), this.getTransLogThreadMySQL.getPageCount());
		} else {
			this.transLogDialogPanelModelMySQL.pagingTransLogResult(this.getTransLogThreadMySQL.getTransLogList(), this.getTransLogThreadMySQL.getPageNo());
		}
	}

	/**
	 * 隐藏提示对话框
	 */
	private void hideProgBarDialog() {
		// The close runs later on the Swing event thread: it re-enables the owner, then hides and
		// disposes the dialog and clears the field.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Window _owner = GetTransLogMonitorThreadMySQL.this.progBarDialog
						.getOwner();
				if (_owner != null) {
					_owner.setEnabled(true);
				}
				GetTransLogMonitorThreadMySQL.this.progBarDialog.setVisible(false);
				GetTransLogMonitorThreadMySQL.this.progBarDialog.dispose();
				GetTransLogMonitorThreadMySQL.this.progBarDialog = null;
			}
		});
	}
}
