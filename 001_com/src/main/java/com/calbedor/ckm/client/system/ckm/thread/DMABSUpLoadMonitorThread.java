/*
 * Waits through MonitorTimeOutThread for a DMABSUpLoadThread, then acts on the final value of the
 * inherited conStatus. State -2 only closes the progress dialog. States -1 and -3 close it and
 * show a message box parented to the dialog's owner; the -3 message includes the upload thread's
 * error text. Any other state is treated as success: the dictionary info fetched by the upload
 * thread is set on the selected server's record and refreshed in the info panel's model, and then
 * the dialog is closed. Dialog teardown is queued on the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CAbsDictInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs.DictMaintABSInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs.DictMaintABSInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 上传摘要词库线程的监视线程。
 * 
 */
public class DMABSUpLoadMonitorThread extends MonitorTimeOutThread {
	/**
	 * 进度对话窗口。
	 */
	private JDialog progBarDialog;
	/**
	 * 上传摘要词库线程。
	 */
	private DMABSUpLoadThread dmABSDownThread;

	/**
	 * 有参构造函数。
	 * 
	 * @param timeOut
	 *            关联的超时对象。
	 * @param _dmABSDownThread
	 *            上传摘要词库线程。
	 * @param progBarDialog
	 *            关联的进度条对话窗口。
	 */
	public DMABSUpLoadMonitorThread(ConnectionStatus timeOut,
			DMABSUpLoadThread _dmABSDownThread, JDialog progBarDialog) {
		// The status object goes to MonitorTimeOutThread; upLoadOver reads it back through the
		// inherited conStatus field.
		super(timeOut);
		dmABSDownThread = _dmABSDownThread;
		this.progBarDialog = progBarDialog;
	}

	/**
	 * 监视方法。
	 */
	@Override
	protected void monitor() {
		// upLoadOver runs only after super.monitor() returns, so it acts on whatever state was set
		// by then.
		super.monitor();
		upLoadOver();
	}

	/**
	 * 上传完毕后要做的操作（正常完成、失败或超时等）。
	 */
	private void upLoadOver() {
		int _iState = conStatus.getStatus();
		// Any value other than -1, -2 or -3 reaches the success branch, which means 1 from a
		// finished upload and also 0 if the status was never changed. In the -1 and -3 branches
		// the owner is read before hideProgBarDialog queues the task that sets progBarDialog to
		// null.
		if (_iState == -2) {
			// 其他相关线程已超时退出。
			hideProgBarDialog();
		} else if (_iState == -1) {
			// 超时
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			// The message box is shown from this monitor thread, not through invokeLater. Its text
			// ends with conStatus.getMaxTime().
			JOptionPane
					.showMessageDialog(
							_owner,
							"\u4e0a\u4f20\u6458\u8981\u8bcd\u5e93\u8d85\u65f6\uff0c\u8d85\u65f6\u65f6\u95f4\uff1a"
									+ conStatus.getMaxTime(),
							"\u4e0a\u4f20\u6458\u8981\u8bcd\u5e93",
							JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {
			// 上传失败
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			// getErrorMsg returns the message the upload thread saved when it caught a
			// CKMClientException.
			JOptionPane
					.showMessageDialog(
							_owner,
							"\u4e0a\u4f20\u6458\u8981\u8bcd\u5e93\u5931\u8d25\uff1a"
									+ dmABSDownThread.getErrorMsg(),
							"\u4e0a\u4f20\u6458\u8981\u8bcd\u5e93\u5931\u8d25",
							JOptionPane.INFORMATION_MESSAGE);
		} else {
			// 完毕成功。
			upLoadSuccess();
			// The dialog is closed only after upLoadSuccess returns, and that includes its early
			// returns after logging.
			hideProgBarDialog();
		}
	}

	/**
	 * 上传成功后要做的操作。
	 */
	private void upLoadSuccess() {
		// This is the info the upload thread fetched after a successful upload call; it stays null
		// if upLoad stopped before that step.
		CAbsDictInfo _cAbsDictInfo = dmABSDownThread.getCAbsDictInfo();
		DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel().getDmABSInfoShowingPanel();
		DictMaintABSInfoShowingPanelModel _dmABSInfoShowingPanelModel = (DictMaintABSInfoShowingPanelModel) _dmABSInfoShowingPanel
				.getModel();
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		// 设置上传的摘要词库为CKM服务器中的摘要词库。
		_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		// Each missing prerequisite is logged and ends the method before the server record or the
		// panel model is touched.
		if (_sSelectedCKMServerName == null) {
			LoggerSLF4j.LoggerSLF4j
					.error("\u8bbe\u7f6eCKM\u670d\u52a1\u5668\u7684\u6458\u8981\u8bcd\u5e93\u4e3a\u65b0\u4e0a\u4f20\u7684\u6458\u8981\u8bcd\u5e93\u5931\u8d25\uff0c\u83b7\u53d6\u5f53\u524d\u7684CKM\u670d\u52a1\u5668\u540d\u79f0\u4e3a\u7a7a\u3002");
			return;
		}
		_cslManager = SystemUtils.getCslManager();
		if (_cslManager == null) {
			LoggerSLF4j.LoggerSLF4j
					.error("\u8bbe\u7f6eCKM\u670d\u52a1\u5668\u7684\u6458\u8981\u8bcd\u5e93\u4e3a\u65b0\u4e0a\u4f20\u7684\u6458\u8981\u8bcd\u5e93\u5931\u8d25\uff0c\u83b7\u53d6CKM\u670d\u52a1\u5668\u5217\u8868\u7ba1\u7406\u5bf9\u8c61\u4e3a\u7a7a\u3002");
			return;
		}
		// A failed server lookup is logged with its code and message, and the method returns
		// without any update.
		try {
			_ckmServerInfo = _cslManager
					.getCKMServerInfo(_sSelectedCKMServerName);
		} catch (CKMClientException _e) {
			LoggerSLF4j.LoggerSLF4j
					.error("\u8bbe\u7f6eCKM\u670d\u52a1\u5668\u7684\u6458\u8981\u8bcd\u5e93\u4e3a\u65b0\u4e0a\u4f20\u7684\u6458\u8981\u8bcd\u5e93\u5931\u8d25\uff0c\u83b7\u53d6CKM\u670d\u52a1\u5668\u4fe1\u606f\u5931\u8d25\u3002\u9519\u8bef\u53f7\uff1a"
							+ _e.getCode()
							+ "\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"
							+ _e.getErrorMessage());
			return;
		}
		// The server record is updated first, so a failure in either model call below still leaves
		// it holding the new dictionary info.
		_ckmServerInfo.setCAbsDictInfo(_cAbsDictInfo);
		// The model entry with this dictionary's name is removed before the new info is added. A
		// failure here is only logged, and the add below still runs.
		try {
			_dmABSInfoShowingPanelModel.removeServerDictInfo(_cAbsDictInfo
					.getName());
		} catch (CKMClientException _e) {
			LoggerSLF4j.LoggerSLF4j
					.error("\u79fb\u9664\u88ab\u4e0a\u4f20\u7684\u6458\u8981\u8bcd\u5e93\u8986\u76d6\u7684\u8bcd\u5e93\u663e\u793a\u4fe1\u606f\u5931\u8d25\u3002\u9519\u8bef\u53f7\uff1a"
							+ _e.getCode()
							+ "\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"
							+ _e.getErrorMessage());
		}
		try {
			_dmABSInfoShowingPanelModel.addServerDictInfo(_cAbsDictInfo);
		} catch (CKMClientException _e) {
			LoggerSLF4j.LoggerSLF4j
					.error("\u6dfb\u52a0\u4e0a\u4f20\u7684\u6458\u8981\u8bcd\u5e93\u663e\u793a\u5931\u8d25\u3002\u9519\u8bef\u53f7\uff1a"
							+ _e.getCode()
							+ "\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"
							+ _e.getErrorMessage());
		}
	}

	/**
	 * 隐藏进度对话框。
	 */
	private void hideProgBarDialog() {
		// The teardown runs later on the Swing event thread. It re-enables the owner if there is
		// one, then hides and disposes the dialog and sets the field to null, so any later read of
		// progBarDialog on this object sees null.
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
