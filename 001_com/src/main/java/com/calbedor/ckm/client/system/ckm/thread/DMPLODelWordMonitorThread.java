/*
 * Watches a delete-word job through a shared ConnectionStatus and reports its outcome in the Swing
 * client. After the inherited monitor() returns, monitorOver() reads the status once. On success
 * it hands the word and the server return value to the dictionary-maintenance dialog model. On
 * timeout or error it shows a message box. Each path closes the progress dialog on the event
 * dispatch thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.plo.DictMaintSPLOWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监视删除词条，并将结果显示到客户端的线程。
 */
public class DMPLODelWordMonitorThread extends MonitorTimeOutThread {

	/**
	 * 进度显示对话框。
	 */
	private JDialog progBarDialog;

	/**
	 * 删除词条线程。
	 */
	private DMPLODelWordThread dmPLODelWordThread;

	/**
	 * 人工索引扩展面板SPLO索引词条属性编辑对话框面板的数据模型。
	 */
	private DictMaintSPLOWordDialogPanelModel dmSPLOWordDialogPanelModel;

	public DMPLODelWordMonitorThread(ConnectionStatus _timeOut,
			DMPLODelWordThread _dmPLODelWordThread, JDialog _progBarDialog,
			DictMaintSPLOWordDialogPanelModel _dmSPLOWordDialogPanelModel) {
		super(_timeOut);
		dmPLODelWordThread = _dmPLODelWordThread;
		progBarDialog = _progBarDialog;
		dmSPLOWordDialogPanelModel = _dmSPLOWordDialogPanelModel;
	}

	/*
	 * (non-Javadoc)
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
		// -2 is cancel, -1 is timeout and -3 is error. Any other value, such as the worker's 1, is
		// handled as a completed delete.
		int _iState = conStatus.getStatus();
		if (_iState == -2) {
			// 取消
			hideProgBarDialog();
		} else if (_iState == -1) {
			// 超时
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog(); // 先隐藏进度显示对话框，再显示提示信息
			JOptionPane.showMessageDialog(_owner, "删除词条超时，超时时间："
					+ conStatus.getMaxTime(), "删除词条",
					JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {
			// 发生异常
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog(); // 先隐藏进度显示对话框，再显示错误信息
			JOptionPane.showMessageDialog(_owner, "删除词条失败："
					+ dmPLODelWordThread.getErrorMsg(), "删除词条失败",
					JOptionPane.INFORMATION_MESSAGE);
		} else {
			// 删除完成
			delSuccess();
			hideProgBarDialog();
		}
	}

	/**
	 * 删除完成，设置删除完成后的状态。
	 */
	private void delSuccess() {
		String _sWord = dmPLODelWordThread.getWord();
		int _iRetValue = dmPLODelWordThread.getRetValue();
		dmSPLOWordDialogPanelModel.delWordResult(_sWord, _iRetValue);
	}

	/**
	 * 隐藏进度显示对话框，并设置所有者可用。
	 */
	private void hideProgBarDialog() {
		// 在事件分发线程中隐藏并释放进度显示对话框
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The owner is only re-enabled, never hidden. The add-word monitor differs here
				// because it can hide its owner on success.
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
