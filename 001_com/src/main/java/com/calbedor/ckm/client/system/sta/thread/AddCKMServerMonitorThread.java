/*
 * Watches an add-CKM-server request after the inherited timeout monitoring returns, and turns the
 * shared ConnectionStatus into a result for the user. The status is read once. -2 (cancelled) only
 * closes the progress dialog. -1 (timeout) and -3 (failure) close it and show a message. Any other
 * value counts as success: the new server is recorded in the selected STA server's list and in the
 * table model, and then the dialog is closed. The worker thread supplies the server info and the
 * error text, and all dialog closing is queued onto the Swing event thread.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STACKMServerListManager;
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
 * 添加CKM服务器信息超时监控线程类
 */
public class AddCKMServerMonitorThread extends MonitorTimeOutThread {
	/**
	 * Progress dialog shown while the worker runs; it is set to null once the queued hide task
	 * disposes it, so it must not be used after that task has run.
	 */
	private JDialog progBarDialog;
	/**
	 * Worker whose server info and error message are read here after the status has been settled.
	 */
	private AddCKMServerThread addCKMServerThread;

	public AddCKMServerMonitorThread(ConnectionStatus status, AddCKMServerThread _addCKMServerThread, JDialog _progBarDialog) {
		super(status);
		this.addCKMServerThread = _addCKMServerThread;
		this.progBarDialog = _progBarDialog;
	}

	@Override
	protected void monitor() {
		super.monitor();
		addCKMServerOver();
	}

	/**
	 * 添加CKM服务器信息完成后处理
	 */
	private void addCKMServerOver() {
		// Read once into a local so the branch chosen cannot shift if another thread writes the
		// status meanwhile.
		final int _iState = this.conStatus.getStatus();
		String _sMsg = null;
		Window _owner = null;
		if (_iState == -2) {// 用户主动取消操作
			hideProgBarDialog();
		} else if (_iState == -1) {// 添加CKM服务器信息超时
			// The owner is taken before hiding, because the queued hide task nulls the dialog
			// field and the message box still needs a parent window.
			_owner = progBarDialog.getOwner();
			hideProgBarDialog();
			_sMsg = "添加CKM服务器信息连接超时，超时时间：" + this.conStatus.getMaxTime();
			JOptionPane.showMessageDialog(_owner, _sMsg, "添加CKM服务器信息连接超时", JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {// 添加CKM服务器信息失败
			_owner = progBarDialog.getOwner();
			hideProgBarDialog();
			_sMsg = "添加CKM服务器信息失败：" + this.addCKMServerThread.getErrorMsg();
			JOptionPane.showMessageDialog(_owner, _sMsg, "添加CKM服务器信息失败", JOptionPane.INFORMATION_MESSAGE);
		} else {// 成功
			// Local data and the table are updated in the calling thread before the dialog is
			// queued for closing.
			addCKMServerSuccess();
			hideProgBarDialog();
		}
	}

	/**
	 * 添加CKM服务器成功后，更新本地客户端数据对象、界面相关信息
	 */
	private void addCKMServerSuccess() {
		final CThirdServerInfo _cthirdServerInfo = this.addCKMServerThread.getCThirdServerInfo();
		final String _sStaServerName = SystemUtils.getSelectedSTAServerName();
		// 获取STA服务器信息
		STAServerInfo _staServerInfo = null;
		try {
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sStaServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + "，错误信息:" + e.getErrorMessage());
		}
		// Without the STA server entry, neither the local list nor the table is updated; any
		// lookup error has already been logged.
		if (_staServerInfo == null) {
			return;
		}
		STACKMServerListManager _staCKMSLManager = _staServerInfo.getStaCKMSLManager();
		// 更新本地客户端数据对象中相关信息
		try {
			// Each update is tried separately, so a failure to add the server locally is logged
			// and the table is still updated.
			_staCKMSLManager.addCKMServerInfo(_cthirdServerInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + " 错误信息:" + e.getErrorMessage());
		}
		// 更新界面
		try {
			SystemUtils.getClient().getInfoShowingPanel().getSTACKMServerInfoShowingPanel().getModel().addCKMServerInfo(_cthirdServerInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + " 错误信息:" + e.getErrorMessage());
		}
	}

	/**
	 * 隐藏进度条Dialog
	 */
	private void hideProgBarDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Re-enables and then hides the owner window before the dialog itself is hidden
				// and disposed; a dialog without an owner skips that step.
				Window _owner = progBarDialog.getOwner();
				if (_owner != null) {
					_owner.setEnabled(true);
					_owner.setVisible(false);
				}
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});
	}
}
