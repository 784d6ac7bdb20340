/*
 * Waits out the log fetch run by GetSTAServerLogThread, then closes the progress dialog and
 * reports the result held in their shared ConnectionStatus. A timeout (-1) or a failure (-3) shows
 * a message, a user cancel (-2) only closes the dialog, and any other value counts as success. In
 * every case, the fetched log array and the date factor are then handed to the dialog model.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.ui.dialog.sta.log.STALogDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 获取STA服务器日志连接超时检测线程
 * 
 */
public class GetSTAServerLogMonitorThread extends MonitorTimeOutThread {

	/** 提示对话框 */
	private JDialog progBarDialog;

	/** 获取STA服务器日志线程 */
	private GetSTAServerLogThread getSTAServerLogThread;
	
	/** 查询STA服务器日志对话框 */
	private STALogDialogPanelModel staLogDialogPanelModel;

	/**
	 * 
	 * 构造函数
	 * 
	 * @param _conStatus
	 *            连接状态
	 * @param _getSTAServerLogThread
	 *            获取STA服务器日志线程
	 * @param _progBarDialog
	 *            提示对话框
	 * @param _staLogDialogPanelModel
	 *            查询STA服务器日志对话框
	 */
	public GetSTAServerLogMonitorThread(ConnectionStatus _conStatus,
			GetSTAServerLogThread _getSTAServerLogThread,
			JDialog _progBarDialog, STALogDialogPanelModel _staLogDialogPanelModel) {
		// conStatus comes from the base class and has to be the same object the worker thread
		// updates.
		super(_conStatus);
		this.getSTAServerLogThread = _getSTAServerLogThread;
		this.progBarDialog = _progBarDialog;
		this.staLogDialogPanelModel = _staLogDialogPanelModel;
	}

	/*
	 * （非Javadoc）
	 * 
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	@Override
	protected void monitor() {
		super.monitor();
		getSTAServerLogOver();
	}

	/**
	 * 获取STA服务器日志结果
	 */
	private void getSTAServerLogOver() {
		int _iState = this.conStatus.getStatus();
		if (_iState == -2) {
			hideProgBarDialog(); // 用户取消操作
		} else if (_iState == -1) {
			// 连接超时
			Window _owner = this.progBarDialog.getOwner();
			// The owner is captured before hiding because the deferred hide sets progBarDialog to
			// null.
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "获取STA服务器日志连接"
					+ "超时，" + "超时时间：" + this.conStatus.getMaxTime(),
					"获取STA服务器日志连接超时", JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {
			// 获取STA服务器日志失败
			Window _owner = this.progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "获取STA服务器日志失败："
					+ this.getSTAServerLogThread.getErrorMsg(),
					"获取STA服务器日志失败", JOptionPane.INFORMATION_MESSAGE);
		} else {
			// 获取STA服务器日志信息成功
			hideProgBarDialog();
		}
		
		// This runs for every status, not only success; the array is only assigned when
		// GetSTAServerLog.getSTAServerLog returns, so after a failure the list passed here is
		// null.
		staLogDialogPanelModel.queryLogResult(this.getSTAServerLogThread.getSTAServerLogList(), this.getSTAServerLogThread.getDateInstance());
	}

	/**
	 * 隐藏提示对话框
	 */
	private void hideProgBarDialog() {
		// invokeLater moves the close onto the Swing event thread; the owner window is re-enabled
		// before the dialog is disposed and the field is cleared.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Window _owner = GetSTAServerLogMonitorThread.this.progBarDialog
						.getOwner();
				if (_owner != null) {
					_owner.setEnabled(true);
				}
				GetSTAServerLogMonitorThread.this.progBarDialog.setVisible(false);
				GetSTAServerLogMonitorThread.this.progBarDialog.dispose();
				GetSTAServerLogMonitorThread.this.progBarDialog = null;
			}
		});
	}
}
