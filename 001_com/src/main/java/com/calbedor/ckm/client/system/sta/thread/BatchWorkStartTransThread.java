/*
 * Starts a batch of selected transfer tasks on the currently selected STA server while a progress
 * dialog is shown. batchWork sizes the progress bar and resolves the server connection once, then
 * calls the SOAP StartTrans method for each task in order. For each task, it updates the inherited
 * success and failure counters and the error list. When the server answers 1, it marks the task as
 * started (state 1) in the server's task list manager and in the task table model.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STAServerListManager;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.service.sta.GetSTAServerInfo;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelTipLabel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

public class BatchWorkStartTransThread extends BatchWorkThread implements
		BatchWorkDialogPanelTipLabel {
	/**
	 * Tasks to start, used in array order; a null array is treated as an empty batch.
	 */
	private TransShortInfo[] transShortInfoList = null;

	public BatchWorkStartTransThread(BatchWorkDialogPanel dialogPanel,
			BatchWorkAnimateThread animateThread,
			TransShortInfo[] _transShortInfoList) {
		super(dialogPanel, animateThread);
		this.transShortInfoList = _transShortInfoList;
	}

	/*
	 * 启动所有选中的任务，完成后停止动画并隐藏对话框
	 */
	@Override
	protected void batchWork() {
		// For example, 3 tasks give allNum 3 and a progress maximum of 3. A null or empty array
		// gives 0, so the loop does nothing and the dialog is hidden at once.
		allNum = transShortInfoList == null ? 0 : transShortInfoList.length;
		dialogPanel.getJProgressBar().setMaximum(allNum);

		startTrans();
		// Runs only after the loop ends, so the animation stops and the window hides whether tasks
		// finished or the batch was cut short.
		animateThread.setThreadState(0);
		GetRootWindow.getRootWindow(dialogPanel).setVisible(false);

	}

	private void startTrans() {
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		String _sErrorMsg = null;

		// Each lookup runs only if the previous one succeeded, so _sErrorMsg keeps the reason from
		// the first stage that failed. If the name is null, every later stage is skipped.
		_sSelectedSTAServerName = SystemUtils.getSelectedSTAServerName();
		if (_sSelectedSTAServerName == null) {
			_sErrorMsg = "获取当前选择的STA服务器名称失败。";
		}
		if (_sSelectedSTAServerName != null) {
			_sslManager = SystemUtils.getSslManager();
			if (_sslManager == null) {
				_sErrorMsg = "获取STA服务器列表管理对象失败。";
			}
		}
		if (_sslManager != null) {
			boolean _bCatchError = false;
			try {
				_staServerInfo = _sslManager
						.getSTAServerInfo(_sSelectedSTAServerName);
			} catch (CKMClientException e) {
				_bCatchError = true;
				_sErrorMsg = ("获取STA服务器信息出错，错误号：" + e.getCode() + "，错误信息："
						+ e.getErrorMessage());
			}
			// The flag keeps the exception's code and message from being replaced by the generic
			// null-result message.
			if ((!(_bCatchError)) && (_staServerInfo == null)) {
				_sErrorMsg = "获取STA服务器信息失败。";
			}
		}
		if (_staServerInfo != null) {
			_serverConInfo = _staServerInfo.getConInfo();
			if (_serverConInfo == null) {
				_sErrorMsg = "获取STA服务器连接信息失败。";
			}
		}

		// The loop ends early once threadState becomes 0, and the tasks left are neither tried nor
		// counted.
		for (int i = 0; (i < allNum) && (this.threadState != 0); ++i) {
			// The count shown is tasks done before this one, so with 3 tasks the first pass reads
			// 0/3.
			setTipLabelText(("正在启动任务：" + i + "/" + allNum + "；成功：" + this.successNum
					+ "，失败：" + this.failedNum));
			startTrans(_staServerInfo, _serverConInfo,
					this.transShortInfoList[i], i + 1, _sErrorMsg);

			dialogPanel.getJProgressBar().setValue(i + 1);
		}
	}

	private void startTrans(STAServerInfo _staServerInfo,
			ServerConInfo _serverConInfo, TransShortInfo _transShortInfo,
			int _iIndex, String _sErrorMsg) {

		// Server lookup failures are shared by every task, so one bad lookup fails the whole batch
		// with the same reason for each entry.
		if (_staServerInfo == null) {
			++this.failedNum;
			this.errorMsgArrayList.add("启动第" + _iIndex + "个任务失败，" + _sErrorMsg);
			return;
		}
		if (_serverConInfo == null) {
			++this.failedNum;
			this.errorMsgArrayList.add("启动第" + _iIndex + "个任务失败，" + _sErrorMsg);
			return;
		}
		if (_transShortInfo == null) {
			++this.failedNum;
			this.errorMsgArrayList.add("启动第" + _iIndex + "个任务失败，任务信息为空。");
			return;
		}

		// A new SOAP client is built for each task from the same connection details.
		TrsSoapTransClient _client = GetSTAServerInfo.getSoapTransClient(
				_serverConInfo.getHost(), _serverConInfo.getPort(),
				_serverConInfo.getUser(), _serverConInfo.getPassword());

		int _iRetValue = -1;

		try {
			_iRetValue = _client.StartTrans(_transShortInfo.getID(),
					_transShortInfo.getCheckCode());
		} catch (CkmSoapException e) {
			++this.failedNum;
			this.errorMsgArrayList.add("启动第" + _iIndex
					+ "个任务失败，调用StartTrans()接口启动任务失败：" + e.toString());
			return;
		}
		// -310：任务在服务器上已不存在
		if (_iRetValue == -310) {
			++this.failedNum;
			this.errorMsgArrayList.add("启动第" + _iIndex
					+ "个任务失败，要启动的任务在服务器上已经不存在！返回值" + _iRetValue);
			return;
		}
		// Any return other than 1 (and other than -310 above) counts as a failure, and its value
		// is recorded.
		if (_iRetValue != 1) {
			++this.failedNum;
			this.errorMsgArrayList.add("启动第" + _iIndex
					+ "个任务失败，调用StartTrans()接口启动任务失败！返回值" + _iRetValue);
			return;
		}
		// The local task list is updated before the on-screen table. A failure in either is only
		// logged and does not undo the success.
		TransListManager _tlManager = _staServerInfo.getTlManager();
		try {
			_tlManager.modifyTransState(_transShortInfo.getID(),
					_transShortInfo.getCheckCode(), 1);
		} catch (CKMClientException e) {

			LoggerSLF4j.LoggerSLF4j
					.error("\n启动多个任务，修改任务信息的任务状态标记错误，错误号:" + e.getCode()
							+ " 错误信息:" + e.getErrorMessage());
		}
		try {
			SystemUtils.getClient().getInfoShowingPanel()
					.getTransInfoShowingPanel().getTransListTablePanel()
					.getModel().modifyTransState(_transShortInfo, 1);
		} catch (CKMClientException e) {

			LoggerSLF4j.LoggerSLF4j
					.error("\n启动多个任务，修改任务界面任务状态显示，错误号:" + e.getCode() + " 错误信息:"
							+ e.getErrorMessage());
		}
		// Counted as a success once the server accepted the start, even if the local state updates
		// above failed.
		++this.successNum;
	}

	public void setTipLabelText(String value) {
	}
}
