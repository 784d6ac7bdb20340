/*
 * Watches a DMPYDelWordThread through their shared ConnectionStatus and handles the result once
 * the inherited monitor() returns. Cancel only closes the progress dialog. Timeout and failure
 * close it and show a message, with the failure message taken from the worker. On success the
 * deleted word and return value are passed to whichever dialog model was supplied, then the
 * progress dialog closes.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.py.DictMaintSPYWordDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.py.SPYWordInfoDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监视删除拼音词库词条的线程
 * <p>
 * Class implementation: 监视删除拼音词库的词条的线程，如果超时了，提示，正确的删除了，不影响接着下一个。
 * 
 */
public class DMPYDelWordMonitorThread extends MonitorTimeOutThread {

	/**
	 * 显示等待信息的对话框
	 */
	private JDialog progBarDialog;

	/**
	 * 删除词库词条的线程
	 */
	private DMPYDelWordThread dmPYDelWordThread;

	/**
	 * 词库维护拼音词库词条对话框模型对象
	 */
	private DictMaintSPYWordDialogPanelModel dmSPYWordDialogPanelModel;

	/**
	 * 显示删除拼音词库的词条信息的对话框面板对象
	 */
	private SPYWordInfoDialogPanelModel sPYWordInfoDialogPanelModel;

	/**
	 * DMPYDelWordMonitorThread constructor
	 * <p>
	 * 构造方法，用来调用词库维护的显示接口
	 * </p>
	 * 
	 * @param _timeOut
	 *            _timeOut
	 * @param _dmPYDelWordThread
	 *            _dmPYDelWordThread
	 * @param _progBarDialog
	 *            _progBarDialog
	 * @param _sPYWordDialogPanelModel
	 *            _sPYWordDialogPanelModel
	 * @param _sPYWordInfoDialogPanelModel
	 *            _sPYWordInfoDialogPanelModel
	 */
	public DMPYDelWordMonitorThread(ConnectionStatus _timeOut,
			DMPYDelWordThread _dmPYDelWordThread, JDialog _progBarDialog,
			DictMaintSPYWordDialogPanelModel _sPYWordDialogPanelModel,
			SPYWordInfoDialogPanelModel _sPYWordInfoDialogPanelModel) {
		super(_timeOut);

		this.dmPYDelWordThread = _dmPYDelWordThread;
		this.progBarDialog = _progBarDialog;
		this.dmSPYWordDialogPanelModel = _sPYWordDialogPanelModel;
		this.sPYWordInfoDialogPanelModel = _sPYWordInfoDialogPanelModel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	@Override
	protected void monitor() {
		super.monitor();
		monitorOver();
	}

	private void monitorOver() {
		// Same codes as the worker uses: -2 cancelled, -1 timed out, -3 failed; any other value,
		// normally 1, is success.
		int _iState = conStatus.getStatus();
		if (_iState == -2) { // 取消
			hideProgBarDialog();

		} else if (_iState == -1) { // 超时
			// Captured before hiding because the posted Swing task nulls progBarDialog afterwards.
			Window _owner = this.progBarDialog.getOwner();
			hideProgBarDialog();

			JOptionPane
					.showMessageDialog(
							_owner,
							"删除词条超时，超时时间："
									+ this.conStatus.getMaxTime(), "删除词条",
							JOptionPane.INFORMATION_MESSAGE);

		} else if (_iState == -3) { // 发生故障
			Window _owner = this.progBarDialog.getOwner();
			hideProgBarDialog();

			JOptionPane.showMessageDialog(_owner, "删除词条失败："
					+ this.dmPYDelWordThread.getErrorMsg(), "删除词条失败",
					JOptionPane.INFORMATION_MESSAGE);

		} else { // 正常
			// addSuccess reports a deletion result here despite its name; it runs before
			// hideProgBarDialog, so the progress dialog stays up until the model has been
			// notified.
			addSuccess();
			hideProgBarDialog();
		}
	}

	private void addSuccess() {
		String _sWord = this.dmPYDelWordThread.getWord();
		int _iRetValue = this.dmPYDelWordThread.getRetValue();
		// Only one model is told, with dmSPYWordDialogPanelModel preferred; if both are null the
		// result is silently dropped.
		if (this.dmSPYWordDialogPanelModel != null) {
			this.dmSPYWordDialogPanelModel.delWordResult(_sWord, _iRetValue);

		} else if (sPYWordInfoDialogPanelModel != null) {
			this.sPYWordInfoDialogPanelModel.delWordResult(_sWord, _iRetValue);
		}
	}

	private void hideProgBarDialog() {
		// Runs on the Swing event thread, re-enables the owner window, then disposes the dialog
		// and clears the field, so this may run only once per monitor.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Window _owner = DMPYDelWordMonitorThread.this.progBarDialog
						.getOwner();
				if (_owner != null) {
					_owner.setEnabled(true);
				}

				DMPYDelWordMonitorThread.this.progBarDialog.setVisible(false);
				DMPYDelWordMonitorThread.this.progBarDialog.dispose();
				DMPYDelWordMonitorThread.this.progBarDialog = null;
			}
		});
	}

}
