/*
 * Model for the batch-work dialog that starts a list of tasks: doBatchWork launches an animation
 * thread and a BatchWorkStartTransThread over transShortInfoList.
 */
package com.calbedor.ckm.client.ui.dialog.sta.ssdtb;

import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.system.sta.thread.BatchWorkStartTransThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelModel;

/**
 * 批量启动任务对话框模型：在批量处理对话框中启动BatchWorkStartTransThread
 */
public class BatchWorkStartTransDialogPanelModel extends BatchWorkDialogPanelModel {

	/** 要处理的任务列表 */
	private TransShortInfo[] transShortInfoList = null;

	public BatchWorkStartTransDialogPanelModel() {
	}

	/**
	 * 批量处理：新建动画线程和批量启动任务线程并启动
	 */
	@Override
	public void doBatchWork() {
		// The animation thread starts before the worker, and the worker is given both it and
		// dialogPanel; both threads are new on each call.
		animateThread = new BatchWorkAnimateThread();
		batchWorkThread = new BatchWorkStartTransThread(dialogPanel, animateThread, transShortInfoList);
		animateThread.start();
		batchWorkThread.start();
	}

	// Getter and Setter Method

	public TransShortInfo[] getTransShortInfoList() {
		return transShortInfoList;
	}

	public void setTransShortInfoList(TransShortInfo[] values) {
		this.transShortInfoList = values;
	}
}
