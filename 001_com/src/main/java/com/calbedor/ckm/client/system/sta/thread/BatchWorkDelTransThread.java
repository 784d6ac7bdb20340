/*
 * Deletes a batch of tasks from the currently selected STA server, making one remote DelTTrans
 * call per task while a batch dialog shows progress. batchWork sizes the progress bar from the
 * array, runs the deletion loop, then stops the animation thread and hides the dialog's root
 * window. The server name, its info and its connection details are resolved once before the loop.
 * If any of these steps fails, the loop still runs and every task is counted as failed with that
 * step's message. Each successful remote delete is mirrored in the local task list and in the task
 * table, and the inherited counters and error list collect the results.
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

/**
 * 批量删除多个任务操作线程类
 */
public class BatchWorkDelTransThread extends BatchWorkThread implements BatchWorkDialogPanelTipLabel {
	/**
	 * Tasks to delete; a null array or null entries are counted, not thrown on.
	 */
	private TransShortInfo[] transShortInfoList;

	public BatchWorkDelTransThread(BatchWorkDialogPanel _dialogPanel, BatchWorkAnimateThread _animateThread, TransShortInfo[] _transShortInfoList) {
		super(_dialogPanel, _animateThread);
		this.transShortInfoList = _transShortInfoList;
	}

	@Override
	protected void batchWork() {// 实现父类同名方法，执行批量删除任务操作
		// 计算任务总数
		allNum = (this.transShortInfoList == null ? 0 : this.transShortInfoList.length);
		// 设置进度条最大值
		this.dialogPanel.getJProgressBar().setMaximum(allNum);

		this.delete();

		// 设置动画线程停止工作
		this.animateThread.setThreadState(0);
		// 隐藏批量删除多个任务对话框
		GetRootWindow.getRootWindow(this.dialogPanel).setVisible(false);
	}

	/**
	 * 批量删除多个任务
	 */
	private void delete() {
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		String _sErrorMsg = null;
		// 获取当前选择的STA服务器名称和相应对象
		_sSelectedSTAServerName = SystemUtils.getSelectedSTAServerName();
		if (_sSelectedSTAServerName == null) {
			_sErrorMsg = "获取当前选择的STA服务器名称失败。";
		}
		// Each lookup runs only when the previous one produced a value, so _sErrorMsg ends up
		// holding the message of the first step that failed.
		if (_sSelectedSTAServerName != null) {
			_sslManager = SystemUtils.getSslManager();
			if (_sslManager == null) {
				_sErrorMsg = "获取STA服务器列表管理对象失败。";
			}
		}
		if (_sslManager != null) {
			boolean _bCatchError = false;
			try {
				_staServerInfo = _sslManager.getSTAServerInfo(_sSelectedSTAServerName);
			} catch (CKMClientException e) {
				_bCatchError = true;
				_sErrorMsg = "获取STA服务器信息出错，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage();
			}
			// A thrown error keeps its detailed message instead of being replaced by the generic
			// null-result message.
			if (!_bCatchError && _staServerInfo == null) {
				_sErrorMsg = "获取STA服务器信息失败。";
			}
		}
		if (_staServerInfo != null) {
			_serverConInfo = _staServerInfo.getConInfo();
			if (_serverConInfo == null) {
				_sErrorMsg = "获取STA服务器连接信息失败。";
			}
		}
		// 循环批量删除任务
		for (int i = 0; i < allNum && threadState != 0; i++) {
			// The count shown is of tasks already processed: with 5 tasks the first pass shows
			// 0/5, and the bar moves to i + 1 after each call. The loop also ends early as soon as
			// threadState becomes 0.
			this.setTipLabelText("正在删除任务：" + i + "/" + allNum + "；成功：" + successNum + "，失败：" + failedNum);
			// The index passed is 1-based, so the first task appears as task 1 in error messages.
			this.delTrans(_staServerInfo, _serverConInfo, this.transShortInfoList[i], i + 1, _sErrorMsg);
			this.dialogPanel.getJProgressBar().setValue(i + 1);
		}
	}

	/**
	 * 删除第_iIndex个任务
	 * @param _staServerInfo
	 * @param _serverConInfo
	 * @param _transShortInfo
	 * @param _iIndex
	 * @param _sErrorMsg
	 */
	private void delTrans(STAServerInfo _staServerInfo, ServerConInfo _serverConInfo, TransShortInfo _transShortInfo, int _iIndex, String _sErrorMsg) {
		// A missing server or missing connection carries the resolution message from delete(), and
		// these checks fail again for every task in the batch.
		if (_staServerInfo == null) {
			failedNum++;
			errorMsgArrayList.add("删除第" + _iIndex + "个任务失败，" + _sErrorMsg);
			return;
		}
		if (_serverConInfo == null) {
			failedNum++;
			errorMsgArrayList.add("删除第" + _iIndex + "个任务失败，" + _sErrorMsg);
			return;
		}
		if (_transShortInfo == null) {
			failedNum++;
			errorMsgArrayList.add("删除第" + _iIndex + "个任务失败，任务信息为空。");
			return;
		}
		// 获取调用客户端
		TrsSoapTransClient _client = GetSTAServerInfo.getSoapTransClient(_serverConInfo.getHost(), _serverConInfo.getPort(), _serverConInfo.getUser(), _serverConInfo.getPassword());
		// 调用接口删除任务
		int _iRetValue = -1;
		try {
			// Each task is identified on the server by its ID together with its check code.
			_iRetValue = _client.DelTTrans(_transShortInfo.getID(), _transShortInfo.getCheckCode());
		} catch (CkmSoapException e) {
			failedNum++;
			errorMsgArrayList.add("删除第" + _iIndex + "个任务失败，调用DelTTrans()接口删除任务失败：" + e.toString());
			return;
		}
		// -310 is reported as the task no longer existing on the server; other negative values are
		// generic failures, and zero or more is success.
		if (_iRetValue == -310) {
			failedNum++;
			errorMsgArrayList.add("删除第" + _iIndex + "个任务失败，要删除的任务在服务器上已经不存在！返回值" + _iRetValue);
			return;
		}
		if (_iRetValue < 0) {
			failedNum++;
			errorMsgArrayList.add("删除第" + _iIndex + "个任务失败，调用DelTTrans()接口删除任务失败！返回值" + _iRetValue);
			return;
		}
		// 更新客户端相关信息
		TransListManager _tlManager = _staServerInfo.getTlManager();
		// The local list and the table are updated independently; an error in either is only
		// logged, and the task still counts as a success because the server delete succeeded.
		try {
			_tlManager.delTransInfo(_transShortInfo.getID(), _transShortInfo.getCheckCode());
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n删除多个任务，删除任务信息错误，错误号:" + e.getCode() + " 错误信息:" + e.getErrorMessage());
		}
		try {
			SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel().getTransListTablePanel().getModel().removeTransInfo(_transShortInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n删除多个任务，删除任务界面显示错误，错误号:" + e.getCode() + " 错误信息:" + e.getErrorMessage());
		}
		successNum++;
	}
}
