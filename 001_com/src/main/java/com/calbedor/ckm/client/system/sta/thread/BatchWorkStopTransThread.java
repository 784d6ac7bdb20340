/*
 * Stops a batch of selected transfer tasks on the currently selected STA server while a progress
 * dialog is shown. batchWork resolves the server connection once, then calls the SOAP StopTrans
 * method for each task in turn. For each task, it tallies the inherited success and failure
 * counters and the error list. When the server accepts the stop, the task is marked stopped (state
 * 0) in the server's task list manager and in the task table model.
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

public class BatchWorkStopTransThread extends BatchWorkThread implements
		BatchWorkDialogPanelTipLabel {
	/**
	 * Tasks to stop, handled in array order; null counts as an empty batch.
	 */
	private TransShortInfo[] transShortInfoList = null;

	public BatchWorkStopTransThread(BatchWorkDialogPanel dialogPanel,
			BatchWorkAnimateThread animateThread,
			TransShortInfo[] _transShortInfoList) {
		super(dialogPanel, animateThread);
		this.transShortInfoList = _transShortInfoList;
	}

	/*
	 * 停止所有选中的任务，完成后停止动画并隐藏对话框
	 */
	@Override
	protected void batchWork() {
		// A batch of 5 gives a progress maximum of 5. With null or zero tasks, the dialog closes
		// at once without any server call.
		allNum = transShortInfoList == null ? 0 : transShortInfoList.length;
		dialogPanel.getJProgressBar().setMaximum(allNum);

		stopTrans();
		// Reached after the loop, whether it finished or threadState cut it short.
		animateThread.setThreadState(0);
		GetRootWindow.getRootWindow(dialogPanel).setVisible(false);
	}

	private void stopTrans() {
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		String _sErrorMsg = null;

		// Stages are chained so a failure skips all later ones, leaving _sErrorMsg with the first
		// failure's reason.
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
			// The null-result message is set only when no exception was caught, so the exception
			// detail is kept.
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

		// Once threadState becomes 0, the tasks left are skipped and appear in neither count.
		for (int i = 0; (i < allNum) && (this.threadState != 0); ++i) {
			// Shows progress before this task runs, for example 2/5 on the third pass.
			setTipLabelText(("正在停止任务：" + i + "/" + allNum + "；成功：" + this.successNum
					+ "，失败：" + this.failedNum));
			stopTrans(_staServerInfo, _serverConInfo,
					this.transShortInfoList[i], i + 1, _sErrorMsg);

			// Set after each task whatever its result, so the bar reaches i + 1 even on failures.
			dialogPanel.getJProgressBar().setValue(i + 1);
		}
	}

	private void stopTrans(STAServerInfo _staServerInfo,
			ServerConInfo _serverConInfo, TransShortInfo _transShortInfo,
			int _iIndex, String _sErrorMsg) {
		// The lookup error from stopTrans() fails every task with the same reason.
		if (_staServerInfo == null) {
			++this.failedNum;
			this.errorMsgArrayList.add("停止第" + _iIndex + "个任务失败，" + _sErrorMsg);
			return;
		}
		if (_serverConInfo == null) {
			++this.failedNum;
			this.errorMsgArrayList.add("停止第" + _iIndex + "个任务失败，" + _sErrorMsg);
			return;
		}
		if (_transShortInfo == null) {
			++this.failedNum;
			this.errorMsgArrayList.add("停止第" + _iIndex + "个任务失败，任务信息为空。");
			return;
		}

		// Each task gets its own client built from the shared connection details.
		TrsSoapTransClient _client = GetSTAServerInfo.getSoapTransClient(
				_serverConInfo.getHost(), _serverConInfo.getPort(),
				_serverConInfo.getUser(), _serverConInfo.getPassword());

		int _iRetValue = -1;

		try {
			_iRetValue = _client.StopTrans(_transShortInfo.getID(),
					_transShortInfo.getCheckCode());
		} catch (CkmSoapException e) {
			++this.failedNum;
			this.errorMsgArrayList.add("停止第" + _iIndex
					+ "个任务失败，调用StopTrans()接口停止任务失败：" + e.toString());
			return;
		}
		// -310：任务在服务器上已不存在
		if (_iRetValue == -310) {
			++this.failedNum;
			this.errorMsgArrayList.add("停止第" + _iIndex
					+ "个任务失败，要停止的任务在服务器上已经不存在！返回值" + _iRetValue);
			return;
		}
		// 返回值0和1都视为停止成功
		if ((_iRetValue != 0) && (_iRetValue != 1)) {
			++this.failedNum;
			this.errorMsgArrayList.add("停止第" + _iIndex
					+ "个任务失败，调用StopTrans()接口停止任务失败！返回值" + _iRetValue);
			return;
		}
		// The local state is updated first, then the on-screen table. A failure in either is
		// logged and the stop still counts as a success.
		TransListManager _tlManager = _staServerInfo.getTlManager();
		try {
			_tlManager.modifyTransState(_transShortInfo.getID(),
					_transShortInfo.getCheckCode(), 0);
		} catch (CKMClientException e) {

			LoggerSLF4j.LoggerSLF4j
					.error("\n停止多个任务，修改任务信息的任务状态标记错误，错误号:" + e.getCode()
							+ " 错误信息:" + e.getErrorMessage());
		}
		try {
			SystemUtils.getClient().getInfoShowingPanel()
					.getTransInfoShowingPanel().getTransListTablePanel()
					.getModel().modifyTransState(_transShortInfo, 0);
		} catch (CKMClientException e) {

			LoggerSLF4j.LoggerSLF4j
					.error("\n停止多个任务，修改任务界面任务状态显示错误，错误号:" + e.getCode()
							+ " 错误信息:" + e.getErrorMessage());
		}
		// Reached only when StopTrans returned 0 or 1.
		++this.successNum;
	}
}
