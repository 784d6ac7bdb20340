/*
 * Waits out a record-deletion operation, then closes its progress dialog and reports the result.
 * It shares a ConnectionStatus with the MMSIMDRThread that does the deletion. After
 * super.monitor() returns, it shows a timeout message, the worker's error, or how many records the
 * worker deleted (getRetValue). The dialog is then hidden on the Swing event thread, and its owner
 * window is re-enabled.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 此类是删除资源记录的监视线程
 *
 */
public class MMSIMDRMonitorThread extends MonitorTimeOutThread {

	//显示进度条对话框
	private JDialog progBarDialog;
	//删除资源记录线程对象
	private MMSIMDRThread mmSIMDRThread;

	/**
	 * 此类是删除资源记录的监视线程，主要作用是判断删除资源记录是不是已经超时了
	 * 
	 * @param _conStatus 连接状态对象
	 * @param _mmSIMDRThread 执行删除资源记录操作的线程对象
	 * @param _progBarDialog 显示进度条对话框
	 */
	public MMSIMDRMonitorThread(
			ConnectionStatus _conStatus,
			MMSIMDRThread _mmSIMDRThread,
			JDialog _progBarDialog
	) {
		super(_conStatus);
		this.mmSIMDRThread = _mmSIMDRThread;
		this.progBarDialog = _progBarDialog;
	}

	@Override
	protected void monitor() {
		// monitorOver runs only after super.monitor() returns and reads conStatus at that point.
		super.monitor();
		monitorOver();
	}

	/**
	 * 监控结束
	 */
	private void monitorOver() {
		int _iState = conStatus.getStatus();
		// -2 only hides the dialog, -1 reports a timeout, and -3 shows the worker's errorMsg. Any
		// other value is treated as success. The owner window is read before the hide is scheduled
		// because that task nulls progBarDialog.
		if (_iState == -2) {
			//隐藏进度条对话框
			hideProgBarDialog();
		} else if (_iState == -1) {
			//获取显示进度条的父窗体
			Window _owner = progBarDialog.getOwner();
			//隐藏进度条对话框
			hideProgBarDialog();
			//显示超时消息对话框
			JOptionPane.showMessageDialog(
					_owner,
					"删除记录超时，超时时间：" + conStatus.getMaxTime(),
					"删除记录",
					JOptionPane.INFORMATION_MESSAGE
			);
		} else if (_iState == -3) {
			//获取显示进度条的父窗体
			Window _owner = progBarDialog.getOwner();
			//隐藏进度条对话框
			hideProgBarDialog();
			//显示出错消息对话框
			JOptionPane.showMessageDialog(
					_owner,
					"删除记录失败：" + mmSIMDRThread.getErrorMsg(),
					"删除记录失败",
					JOptionPane.INFORMATION_MESSAGE
			);
		} else {
			//删除成功处理
			addSuccess();
			//隐藏进度条对话框
			hideProgBarDialog();
		}
	}
	
	/**
	 * 删除成功处理，显示删除的记录数
	 */
	private void addSuccess() {
		//获取显示进度条的父窗体
		Window _owner = progBarDialog.getOwner();
		//获取删除了多少条记录
		int _iRetValue = mmSIMDRThread.getRetValue();
		//显示成功消息对话框
		JOptionPane.showMessageDialog(
				_owner,
				"删除记录成功，" + "删除" + _iRetValue + "条记录。",
				"删除记录成功",
				JOptionPane.INFORMATION_MESSAGE
		);
	}

	/**
	 * 隐藏进度条对话框
	 */
	private void hideProgBarDialog() {
		SwingUtilities.invokeLater(
				new Runnable() {
					@Override
					public void run() {
						//获取显示进度条的父窗体
						Window _owner = progBarDialog.getOwner();
						if (_owner != null) {
							_owner.setEnabled(true);
						}
						//隐藏进度条对话框
						progBarDialog.setVisible(false);
						//完成销毁进度条对话框
						progBarDialog.dispose();
						// After this task runs, progBarDialog is null, so nothing may use the
						// field later.
						progBarDialog = null;
					}
				}
		);
	}
	
}
