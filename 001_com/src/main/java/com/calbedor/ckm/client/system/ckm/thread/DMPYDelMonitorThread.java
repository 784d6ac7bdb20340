/*
 * Deletes a pinyin dictionary by watching a DMPYDelThread that shares a ConnectionStatus with this
 * monitor. When the inherited monitor() returns, the shared status picks the outcome. Cancel (-2)
 * only closes the progress dialog. Timeout (-1) and failure (-3) close it and show a message. Any
 * other value counts as success. On success the user is told, the dictionary is removed from the
 * selected server's CPyModelListManager and from the displayed pinyin list, and only then is the
 * progress dialog closed.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.data.ckm.mg.CPyModelListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监视删除拼音词库的线程
 * <p>
 * Class implementation: 监视DMPYDelThread创建的线程，如果超时了，提示，正确的删除了，不影响接着下一个。
 * 
 */
public class DMPYDelMonitorThread extends MonitorTimeOutThread {
	/**
	 * 显示等待信息的对话框
	 */
	private JDialog progBarDialog;

	/**
	 * 删除拼音词库的线程
	 */
	private DMPYDelThread dmPYDownThread;

	/**
	 * DMPYDelMonitorThread constructor
	 * <p>
	 * 创建constructor实现
	 * </p>
	 * 
	 * @param timeOut
	 *            timeout
	 * @param _dmPYDownThread
	 *            _dmPYDownThread
	 * @param progBarDialog
	 *            progBarDialog
	 */
	public DMPYDelMonitorThread(ConnectionStatus timeOut,
			DMPYDelThread _dmPYDownThread, JDialog progBarDialog) {
		super(timeOut);
		this.dmPYDownThread = _dmPYDownThread;
		this.progBarDialog = progBarDialog;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	@Override
	protected void monitor() {
		// monitorOver runs only after the inherited monitor() returns, so its branch reflects the
		// status value at that moment, whether the worker or the timeout logic set it.
		super.monitor();
		monitorOver();
	}

	private void monitorOver() {
		// Status codes as used here: -2 cancelled, -1 timed out, -3 worker failed; anything else,
		// such as the worker's 1, is treated as success.
		int _iState = conStatus.getStatus();
		if (_iState == -2) { // 取消
			hideProgBarDialog();

		} else if (_iState == -1) { // 超时
			// The owner is read before hideProgBarDialog, because the posted task later sets
			// progBarDialog to null on the Swing thread.
			Window _owner = this.progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane
					.showMessageDialog(
							_owner,
							"删除拼音词库超时，超时时间："
									+ this.conStatus.getMaxTime(), "删除拼音词库",
							JOptionPane.INFORMATION_MESSAGE);

		} else if (_iState == -3) { // 发生故障
			Window _owner = this.progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,
					"删除拼音词库失败：" + this.dmPYDownThread.getErrorMsg(),
					"删除拼音词库失败", JOptionPane.INFORMATION_MESSAGE);

		} else { // 正常
			// The success message is modal and blocks this monitor thread, so the progress dialog
			// stays until the user dismisses it and the list has been updated.
			delSuccess();
			hideProgBarDialog();
		}
	}

	private void delSuccess() {
		Window _owner = this.progBarDialog.getOwner();
		String _sDictName = this.dmPYDownThread.getDictName();
		int _iRetValue = this.dmPYDownThread.getRetValue();
		JOptionPane.showMessageDialog(_owner, "删除拼音词库 " + _sDictName
				+ " 成功。返回值：" + _iRetValue, "删除成功",
				JOptionPane.INFORMATION_MESSAGE);

		// 删除列表中的此拼音词库
		DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel = SystemUtils
				.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel();
		// The cast requires the panel's model to be a DictMaintPYInfoShowingPanelModel; any other
		// model type raises ClassCastException here.
		DictMaintPYInfoShowingPanelModel _dmPYInfoShowingPanelModel = (DictMaintPYInfoShowingPanelModel) _dmPYInfoShowingPanel
				.getModel();

		// 获取当前选择的CKM服务器，从拼音词库列表管理中删除拼音词库
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		CPyModelListManager _cdyModelListManager = null;
		// 1、获取当前选择CKM服务器名称。
		_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		if (_sSelectedCKMServerName == null) {
			LoggerSLF4j.LoggerSLF4j.error("拼音词库列表删除的拼音词库失败，获取当前的CKM服务器名称为空。");
			return;
		}
		// 2、获取CKM服务器列表管理对象
		_cslManager = SystemUtils.getCslManager();
		if (_cslManager == null) {
			LoggerSLF4j.LoggerSLF4j.error("拼音词库列表删除的拼音词库失败，获取CKM服务器列表管理对象为空。");
			return;
		}
		// 3、获取CKM服务器信息对象
		try {
			_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("拼音词库列表删除的拼音词库失败，获取CKM服务器信息失败。错误号："
					+ e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
		// 4、获取拼音词库列表管理对象
		_cdyModelListManager = _ckmServerInfo.getCPyModelListManager();
		if (_cdyModelListManager == null) {
			LoggerSLF4j.LoggerSLF4j.error("拼音词库列表删除的拼音词库失败，获取拼音词典列表管理对象。");
			return;
		}
		// 5、删除拼音词库。
		try {
			_cdyModelListManager.delCPyModelInfo(_sDictName);
		} catch (CKMClientException e) {
		}

		// 6、移除被删除的拼音词库显示
		try {
			// Removes the row keyed by the same dictionary name that was deleted remotely.
			_dmPYInfoShowingPanelModel.removeServerDictInfo(_sDictName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("移除被删除的拼音词库显示失败。错误号：" + e.getCode() + "，错误信息："
					+ e.getErrorMessage());
		}
	}

	private void hideProgBarDialog() {
		// The dialog work is posted to the Swing event thread because this method runs on the
		// monitor thread; each branch of monitorOver calls it exactly once, since the task nulls
		// progBarDialog.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				Window _owner = DMPYDelMonitorThread.this.progBarDialog
						.getOwner();
				if (_owner != null) {
					_owner.setEnabled(true);
				}

				DMPYDelMonitorThread.this.progBarDialog.setVisible(false);
				DMPYDelMonitorThread.this.progBarDialog.dispose();
				DMPYDelMonitorThread.this.progBarDialog = null;
			}

		});
	}

}
