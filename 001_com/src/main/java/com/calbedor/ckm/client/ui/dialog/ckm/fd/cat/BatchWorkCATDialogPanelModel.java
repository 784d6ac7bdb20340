/*
 * Model for batch text classification: the setters store the classification type, template and
 * texts. doBatchWork creates a BatchWorkAnimateThread and a BatchWorkCATThread, passing the
 * classification thread the dialog panel, the animation thread and those three values. It starts
 * the animation thread before the classification thread.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.fd.cat;

import com.calbedor.ckm.client.data.ckm.CATTextAndResult;
import com.calbedor.ckm.client.system.ckm.thread.BatchWorkCATThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelModel;

/**
 * 批量文本分类对话框模型
 */
public class BatchWorkCATDialogPanelModel extends BatchWorkDialogPanelModel {

	/**
	 * 分类类型：0 规则分类，1 自动分类
	 */
	private int catType = -1;

	/**
	 * 分类模板
	 */
	private String catMod = null;

	/**
	 * 分类文本（分类结果写回其中）
	 */
	private CATTextAndResult[] catTextAndResult = null;

	public BatchWorkCATDialogPanelModel() {
		super();
	}

	/**
	 * 批量分类：启动动画线程和批量分类线程
	 */
	@Override
	public void doBatchWork() {
		// 新建动画线程
		animateThread = new BatchWorkAnimateThread();
		// 新建批量分类线程
		batchWorkThread = new BatchWorkCATThread(dialogPanel, animateThread, catType, catMod, catTextAndResult);
		// 启动：动画线程
		animateThread.start();
		// 启动：批量分类线程
		batchWorkThread.start();
	}

	// Setter Method

	public void setCatType(int _iCatType) {
		// The three values are read only when doBatchWork builds its thread, so the setters must
		// run first. Until they are set, catType stays -1 and the other two stay null.
		this.catType = _iCatType;
	}

	public void setCatMod(String _sCatMod) {
		this.catMod = _sCatMod;
	}

	public void setCATTextAndResult(CATTextAndResult[] _catTextAndResult) {
		this.catTextAndResult = _catTextAndResult;
	}
}
