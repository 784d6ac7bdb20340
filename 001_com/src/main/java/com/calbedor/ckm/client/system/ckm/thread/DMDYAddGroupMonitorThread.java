/*
 * Waits through MonitorTimeOutThread for a DMDYAddGroupThread, then reports its outcome from the
 * inherited conStatus. State -2 only closes the progress dialog. States -1 and -3 close it and
 * show a message, and -3 adds the group thread's error text. Any other value passes the group
 * thread's word list, return value and two flags to AMGDialogPanelModel.addGroupResult before
 * closing the dialog. The teardown is queued on the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.AMGDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 词库管理词库树中添加相关短语组线程的监视线程。
 * 
 */
public class DMDYAddGroupMonitorThread extends MonitorTimeOutThread {
	/**
	 * 进度对话窗口。
	 */
	private JDialog progBarDialog;
	/**
	 * 词库管理词库树中添加相关短语组的线程。
	 */
	private DMDYAddGroupThread dmDYAddGroupThread;
	/**
	 * 相关短语添加对话窗口的数据模型对象。
	 */
	private AMGDialogPanelModel amgDialogPanelModel;

	/**
	 * 构造函数。
	 * 
	 * @param timeOut
	 *            关联的超时对象。
	 * @param _dmDYAddGroupThread
	 *            词库管理词库树中添加相关短语组的线程对象。
	 * @param progBarDialog
	 *            关联的进度条对话窗口。
	 * @param _amgDialogPanelModel
	 *            相关短语添加对话窗口的数据模型对象。
	 */
	public DMDYAddGroupMonitorThread(ConnectionStatus timeOut,
			DMDYAddGroupThread _dmDYAddGroupThread, JDialog progBarDialog,
			AMGDialogPanelModel _amgDialogPanelModel) {
		// The model is used only on the success path, where addSuccess pushes the group thread's
		// results into it.
		super(timeOut);
		dmDYAddGroupThread = _dmDYAddGroupThread;
		this.progBarDialog = progBarDialog;
		amgDialogPanelModel = _amgDialogPanelModel;
	}

	/**
	 * 监视方法。
	 */
	@Override
	protected void monitor() {
		super.monitor();
		monitorOver();
	}

	/**
	 * 添加相关短语组完毕后要做的操作（正常完成、失败或超时等）。
	 */
	private void monitorOver() {
		// Any state other than -1, -2 or -3, including 0, is handled as success. The owner is read
		// before hideProgBarDialog queues the task that sets progBarDialog to null.
		int _iState = conStatus.getStatus();
		if (_iState == -2) {
			// 其他相关线程已超时退出。
			hideProgBarDialog();
		} else if (_iState == -1) {
			// 超时
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane
					.showMessageDialog(
							_owner,
							"\u6dfb\u52a0\u76f8\u5173\u77ed\u8bed\u7ec4\u8d85\u65f6\uff0c\u8d85\u65f6\u65f6\u95f4\uff1a"
									+ conStatus.getMaxTime(),
							"\u6dfb\u52a0\u76f8\u5173\u77ed\u8bed\u7ec4",
							JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {
			// 添加失败。
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			// The message box is shown from this monitor thread, with the group thread's
			// getErrorMsg text appended.
			JOptionPane
					.showMessageDialog(
							_owner,
							"\u6dfb\u52a0\u76f8\u5173\u77ed\u8bed\u7ec4\u5931\u8d25\uff1a"
									+ dmDYAddGroupThread.getErrorMsg(),
							"\u6dfb\u52a0\u76f8\u5173\u77ed\u8bed\u7ec4\u5931\u8d25",
							JOptionPane.INFORMATION_MESSAGE);
		} else {
			// 完毕成功。
			addSuccess();
			// The dialog is closed only after addSuccess has passed the results to the model.
			hideProgBarDialog();
		}
	}

	/**
	 * 添加相关短语组成功后要做的操作。
	 */
	private void addSuccess() {
		// The four values are read from the group thread's getters and passed on unchanged.
		// addGroupResult takes the added flag before the exist flag, which is the reverse of the
		// order they are read in.
		String[] _wordList = dmDYAddGroupThread.getWordList();
		int _iRetValue = dmDYAddGroupThread.getRetValue();
		boolean _bGroupExist = dmDYAddGroupThread.isGroupExist();
		boolean _bGroupAdded = dmDYAddGroupThread.isGroupAdded();
		amgDialogPanelModel.addGroupResult(_wordList, _bGroupAdded,
				_bGroupExist, _iRetValue);
	}

	/**
	 * 隐藏进度对话框。
	 */
	private void hideProgBarDialog() {
		// On the event thread, the owner is re-enabled if there is one, and the dialog is hidden,
		// disposed and set to null, so a second call on this object would find no dialog.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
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
