/*
 * Model for the batch dialog that uploads plugin files. doBatchWork hands the configured path list
 * to a new upload thread and starts it together with an animation thread that the worker also
 * receives.
 */
package com.calbedor.ckm.client.ui.dialog.sta.udp;

import com.calbedor.ckm.client.system.sta.thread.BatchWorkUpLoadPlugThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelModel;

/**
 * 批量上传插件对话框模型：在批量处理对话框中启动BatchWorkUpLoadPlugThread
 */
public class BatchWorkUpLoadPlugDialogPanelModel extends BatchWorkDialogPanelModel {

	/** 要上传的插件文件路径列表 */
	private String[] plugFilePathList = null;

	public BatchWorkUpLoadPlugDialogPanelModel() {
	}

	/**
	 * 批量处理：新建动画线程和批量上传插件线程并启动
	 */
	@Override
	public void doBatchWork() {
		// New threads are built on every call and stored in the inherited fields.
		animateThread = new BatchWorkAnimateThread();
		// The path list must be set before this point, because the thread takes it when
		// constructed.
		batchWorkThread = new BatchWorkUpLoadPlugThread(dialogPanel, animateThread, plugFilePathList);
		animateThread.start();
		batchWorkThread.start();
	}

	// Getter and Setter Method

	public String[] getPlugFilePathList() {
		return plugFilePathList;
	}

	public void setPlugFilePathList(String[] values) {
		this.plugFilePathList = values;
	}
}
