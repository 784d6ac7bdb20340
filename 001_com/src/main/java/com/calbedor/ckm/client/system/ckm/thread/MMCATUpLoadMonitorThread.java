/*
 * Waits out a category-template upload, then closes its progress dialog and reports the result.
 * The thread shares a ConnectionStatus with the MMCATUpLoadThread that does the upload. When
 * super.monitor() returns, monitorOver reads that status. It shows a timeout or error message, or
 * adds the uploaded template to the selected server's template list and to the info panel. In
 * every branch the dialog is hidden on the Swing event thread, and its owner window is re-enabled.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CCATModelInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CCATModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 此类是上传分类模板的监视线程
 *
 */
public class MMCATUpLoadMonitorThread extends MonitorTimeOutThread {

	//显示进度条对话框
	private JDialog progBarDialog;
	//上传分类模板线程对象
	private MMCATUpLoadThread mmCATUpLoadThread;

	/**
	 * 此类是上传分类模板的监视线程，主要作用是判断上传分类模板是不是已经超时了
	 *
	 * @param _conStatus 连接状态对象
	 * @param _mmCATUpLoadThread 执行上传分类模板操作的线程对象
	 * @param _progBarDialog 显示进度条对话框
	 */
	public MMCATUpLoadMonitorThread(
			ConnectionStatus _conStatus,
			MMCATUpLoadThread _mmCATUpLoadThread,
			JDialog _progBarDialog
	) {
		super(_conStatus);
		this.mmCATUpLoadThread = _mmCATUpLoadThread;
		this.progBarDialog = _progBarDialog;
	}

	@Override
	protected void monitor() {
		// monitorOver runs only after super.monitor() returns, so the outcome is whatever
		// conStatus holds at that point.
		super.monitor();
		monitorOver();
	}

	/**
	 * 监控结束
	 */
	private void monitorOver() {
		//判断是否上传成功，如果成功就添加上传的分类模板到分类模板列表。
		int _iState = conStatus.getStatus();
		// -2 only hides the dialog. -1 reports a timeout using conStatus.getMaxTime(). -3 shows
		// the upload thread's errorMsg. Any other value, including the 1 a successful upload sets,
		// is treated as success. The owner window is read before the hide is scheduled because the
		// scheduled task sets progBarDialog to null.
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
					"上传分类模板超时，超时时间：" + conStatus.getMaxTime(),
					"上传分类模板",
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
					"上传分类模板失败：" + mmCATUpLoadThread.getErrorMsg(),
					"上传分类模板失败",
					JOptionPane.INFORMATION_MESSAGE
			);
		} else {
			//添加上传的分类模板到分类模板列表
			upLoadSuccess();
			//隐藏进度条对话框
			hideProgBarDialog();
		}
	}

	/**
	 * 添加上传的分类模板到分类模板列表
	 */
	private void upLoadSuccess() {
		//获取上传的分类模板对象
		CCATModelInfo _cCATModelInfo = mmCATUpLoadThread.getCCATModelInfo();
		//获取模型信息显示面板
		ModMaintCATInfoShowingPanel _mmCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getMmCATInfoShowingPanel();
		// The cast requires the panel's model to be a ModMaintCATInfoShowingPanelModel, otherwise
		// a ClassCastException is thrown. It runs before any of the null checks below.
		ModMaintCATInfoShowingPanelModel _mmCATInfoShowingPanelModel = (ModMaintCATInfoShowingPanelModel) _mmCATInfoShowingPanel.getModel();

		//获取当前的CKM服务器名称
		String _sSelectedCKMServerName = null;
		//获取CKMServerListManager
		CKMServerListManager _cslManager = null;
		//获取CKM服务器列表中找到ckm服务器信息
		CKMServerInfo _ckmServerInfo = null;
		//获取分类模板列表管理对象
		CCATModelListManager _cCATModelListManager = null;

		//获取当前的CKM服务器名称
		_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		// Each failed lookup logs and returns before the template list or the panel is touched.
		if (_sSelectedCKMServerName == null) {
			LoggerSLF4j.LoggerSLF4j.error("添加上传的分类模板到分类模板列表失败，获取当前的CKM服务器名称为空。");
			return;
		}
		//获取CKMServerListManager
		_cslManager = SystemUtils.getCslManager();
		if (_cslManager == null) {
			LoggerSLF4j.LoggerSLF4j.error("添加上传的分类模板到分类模板列表失败，获取CKM服务器列表管理对象为空。");
			return;
		}
		//获取CKM服务器列表中找到ckm服务器信息
		try {
			_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(
					"添加上传的分类模板到分类模板列表失败。"
							+ "错误号：" + e.getCode()
							+ "，错误信息：" + e.getErrorMessage()
			);
			return;
		}
		// A null server info leaves the manager null, so the check below handles both cases.
		if (_ckmServerInfo != null) {
			//获取分类模板列表管理对象
			_cCATModelListManager = _ckmServerInfo.getCCATModelListManager();
		}
		if (_cCATModelListManager == null) {
			LoggerSLF4j.LoggerSLF4j.error("添加上传的分类模板到分类模板列表失败，获取分类模板列表管理对象为空。");
			return;
		}

		//删除被上传的分类模板覆盖的分类模板
		try {
			// The entry with the same name and type is deleted first, so a re-upload replaces the
			// old entry. A failed delete is only logged, and the add below still runs.
			_cCATModelListManager.delCCATModelInfo(
					_cCATModelInfo.getName(),
					_cCATModelInfo.gettype()
			);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(
					"添加上传的分类模板到分类模板列表，"
							+ "删除被上传的分类模板覆盖的分类模板失败，"
							+ "错误号：" + e.getCode()
							+ "，错误信息：" + e.getErrorMessage()
			);
		}
		//添加上传的分类模板到分类模板列表
		try {
			_cCATModelListManager.addCCATModelInfo(_cCATModelInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(
					"添加上传的分类模板到分类模板列表失败，"
							+ "错误号：" + e.getCode()
							+ "，错误信息：" + e.getErrorMessage()
			);
		}
		//移除被上传的分类模板覆盖的分类模板显示信息
		try {
			// The panel is updated in the same remove-then-add order, regardless of whether the
			// list updates above succeeded.
			_mmCATInfoShowingPanelModel.removeServerModInfo(
					_cCATModelInfo.getName(),
					_cCATModelInfo.gettype()
			);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(
					"移除被上传的分类模板覆盖的分类模板显示信息失败。"
							+ "错误号：" + e.getCode()
							+ "，错误信息：" + e.getErrorMessage()
			);
		}
		//添加上传的分类模板信息显示
		try {
			_mmCATInfoShowingPanelModel.addServerModInfo(_cCATModelInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(
					"添加上传的分类模板信息显示失败。"
							+ "错误号：" + e.getCode()
							+ "，错误信息：" + e.getErrorMessage()
			);
		}
	}

	/**
	 * 隐藏进度条对话框
	 */
	private void hideProgBarDialog() {
		// The dialog is closed on the event thread. Afterwards the field is null, so no code may
		// use progBarDialog once this task has run.
		SwingUtilities.invokeLater(
				new Runnable() {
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
				}
		);
	}

}
