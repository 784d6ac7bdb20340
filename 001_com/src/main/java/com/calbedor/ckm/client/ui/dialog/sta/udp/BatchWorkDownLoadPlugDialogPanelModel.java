/*
 * Model for the batch dialog that downloads plugins. The caller sets the target folder and the
 * plugin names, then the inherited dialog flow calls doBatchWork. That method passes those values
 * into a new download thread and starts it together with an animation thread.
 */
package com.calbedor.ckm.client.ui.dialog.sta.udp;

import com.calbedor.ckm.client.system.sta.thread.BatchWorkDownLoadPlugThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelModel;

/**
 * 批量下载插件对话框模型：在批量处理对话框中启动BatchWorkDownLoadPlugThread
 */
public class BatchWorkDownLoadPlugDialogPanelModel extends BatchWorkDialogPanelModel {

	/** 下载的目标文件夹 */
	private String desFolderDir = null;

	/** 要下载的插件名称列表 */
	private String[] plugNameList = null;

	public BatchWorkDownLoadPlugDialogPanelModel() {
	}

	/**
	 * 批量处理：新建动画线程和批量下载插件线程并启动
	 */
	@Override
	public void doBatchWork() {
		// A fresh pair of threads is created on each call, and they are stored in inherited fields
		// that the base model can reach.
		animateThread = new BatchWorkAnimateThread();
		// The folder and names are read now. Setters called after doBatchWork do not reach the
		// running thread.
		batchWorkThread = new BatchWorkDownLoadPlugThread(dialogPanel, animateThread, desFolderDir, plugNameList);
		// The animation starts before the worker, which receives the same animation thread so it
		// can act on it.
		animateThread.start();
		batchWorkThread.start();
	}

	// Getter and Setter Method

	public String getDesFolderDir() {
		return desFolderDir;
	}

	public void setDesFolderDir(String value) {
		this.desFolderDir = value;
	}

	public String[] getPlugNameList() {
		return plugNameList;
	}

	public void setPlugNameList(String[] values) {
		this.plugNameList = values;
	}
}
