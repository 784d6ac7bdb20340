/*
 * Model for the batch dialog that downloads tasks. The caller sets the target folder and the
 * CTransInfo list, then doBatchWork builds a download thread from them and starts it together with
 * an animation thread.
 */
package com.calbedor.ckm.client.ui.dialog.sta.udt;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.system.sta.thread.BatchWorkDownLoadTransThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelModel;

/**
 * 批量下载任务对话框模型：在批量处理对话框中启动BatchWorkDownLoadTransThread
 */
public class BatchWorkDownLoadTransDialogPanelModel extends BatchWorkDialogPanelModel {

	/** 下载的目标文件夹 */
	private String desDir = null;

	/** 要下载的任务列表 */
	private CTransInfo[] ctransInfoList = null;

	public BatchWorkDownLoadTransDialogPanelModel() {
	}

	/**
	 * 批量处理：新建动画线程和批量下载任务线程并启动
	 */
	@Override
	public void doBatchWork() {
		// Each call replaces the inherited thread fields with new instances.
		animateThread = new BatchWorkAnimateThread();
		// desDir and ctransInfoList are captured at construction time, so set both before
		// doBatchWork runs.
		batchWorkThread = new BatchWorkDownLoadTransThread(dialogPanel, animateThread, desDir, ctransInfoList);
		// The animation thread is started first, and the worker already holds a reference to it.
		animateThread.start();
		batchWorkThread.start();
	}

	// Getter and Setter Method

	public String getDesDir() {
		return desDir;
	}

	public void setDesDir(String value) {
		this.desDir = value;
	}

	public CTransInfo[] getCtransInfoList() {
		return ctransInfoList;
	}

	public void setCtransInfoList(CTransInfo[] values) {
		this.ctransInfoList = values;
	}
}
