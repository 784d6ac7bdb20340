/*
 * Model for the batch dialog that uploads task files. doBatchWork passes the file paths and the
 * autoParsePassword flag to a new upload thread and starts it together with an animation thread.
 */
package com.calbedor.ckm.client.ui.dialog.sta.udt;

import com.calbedor.ckm.client.system.sta.thread.BatchWorkUpLoadTransThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelModel;

/**
 * 批量上传任务对话框模型：在批量处理对话框中启动BatchWorkUpLoadTransThread
 */
public class BatchWorkUpLoadTransDialogPanelModel extends BatchWorkDialogPanelModel {

	/** 要上传的任务文件路径列表 */
	private String[] filePathList = null;

	/** 是否自动解密任务文件中的口令 */
	private boolean autoParsePassword = false;

	public BatchWorkUpLoadTransDialogPanelModel() {
	}

	/**
	 * 批量处理：新建动画线程和批量上传任务线程并启动
	 */
	@Override
	public void doBatchWork() {
		animateThread = new BatchWorkAnimateThread();
		// Both values are fixed when the thread is built. Later setter calls do not affect a
		// running upload.
		batchWorkThread = new BatchWorkUpLoadTransThread(dialogPanel, animateThread, filePathList, autoParsePassword);
		animateThread.start();
		batchWorkThread.start();
	}

	// Getter and Setter Method

	public String[] getFilePathList() {
		return filePathList;
	}

	public void setFilePathList(String[] values) {
		this.filePathList = values;
	}

	public boolean isAutoParsePassword() {
		return autoParsePassword;
	}

	public void setAutoParsePassword(boolean value) {
		this.autoParsePassword = value;
	}
}
