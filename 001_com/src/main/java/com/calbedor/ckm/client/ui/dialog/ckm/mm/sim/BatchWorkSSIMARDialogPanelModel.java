/*
 * Holds the settings for loading records into a similarity template. When doBatchWork runs, it
 * starts either the TRS loading thread or the text-file loading thread with those settings. All
 * setters must be called before doBatchWork, because the values are handed to the thread's
 * constructor at that moment.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.mm.sim;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.system.ckm.thread.BatchWorkSSIMARFromTEXTThread;
import com.calbedor.ckm.client.system.ckm.thread.BatchWorkSSIMARFromTRSThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelModel;

/**
 * 相似性模板装入记录批量处理对话框模型：在批量处理对话框中启动
 * BatchWorkSSIMARFromTRSThread（从TRS文件）或BatchWorkSSIMARFromTEXTThread（从文本文件）。
 */
public class BatchWorkSSIMARDialogPanelModel extends BatchWorkDialogPanelModel {

	/** 是否从TRS文件装入（false 为从文本文件装入） */
	private boolean fromTRS = false;

	/** CKM服务器连接信息 */
	private ServerConInfo serverConInfo = null;

	/** 相似性模板名称 */
	private String modName = null;

	/**
	 * 文件信息列表。TRS文件：文件名称、ID字段名、内容字段名、文件路径；文本文件：记录ID（文件名称）、文件路径。
	 */
	private String[][] fileInfoList = null;

	/** 是否跳过模板中已存在相同ID的记录 */
	private boolean ignoreSIM = false;

	public BatchWorkSSIMARDialogPanelModel() {
	}

	/**
	 * 批量处理：新建动画线程和装入记录线程并启动
	 */
	@Override
	public void doBatchWork() {
		// A fresh animation thread and a fresh worker are made on each call. The animation thread
		// is passed to the worker and started first.
		animateThread = new BatchWorkAnimateThread();
		// fromTRS also decides how the rows of fileInfoList must be laid out, as described on that
		// field.
		if (fromTRS) {
			batchWorkThread = new BatchWorkSSIMARFromTRSThread(dialogPanel, animateThread, serverConInfo, modName, fileInfoList, ignoreSIM);
		} else {
			batchWorkThread = new BatchWorkSSIMARFromTEXTThread(dialogPanel, animateThread, serverConInfo, modName, fileInfoList, ignoreSIM);
		}
		animateThread.start();
		batchWorkThread.start();
	}

	// Getter and Setter Method

	public boolean isFromTRS() {
		return fromTRS;
	}

	/**
	 * Must agree with the row layout of fileInfoList.
	 */
	public void setFromTRS(boolean value) {
		this.fromTRS = value;
	}

	public ServerConInfo getServerConInfo() {
		return serverConInfo;
	}

	public void setServerConInfo(ServerConInfo value) {
		this.serverConInfo = value;
	}

	public String getModName() {
		return modName;
	}

	public void setModName(String value) {
		this.modName = value;
	}

	public String[][] getFileInfoList() {
		return fileInfoList;
	}

	public void setFileInfoList(String[][] values) {
		this.fileInfoList = values;
	}

	public boolean isIgnoreSIM() {
		return ignoreSIM;
	}

	public void setIgnoreSIM(boolean value) {
		this.ignoreSIM = value;
	}
}
