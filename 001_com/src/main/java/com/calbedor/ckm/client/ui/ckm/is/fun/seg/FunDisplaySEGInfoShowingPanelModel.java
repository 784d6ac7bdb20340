/*
 * Lets callers, including threads other than the event thread, read and write the segmentation
 * screen's fields without touching Swing directly. Every setter wraps its change in a Runnable and
 * passes it to invoke. On the event thread invoke runs the change at once; from a background
 * thread it queues it, so the change lands later and in call order. Getters read the components
 * directly.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.seg;

import com.calbedor.ckm.client.utils.ui.GetElementValue;

import javax.swing.SwingUtilities;

/**
 * 功能展示--文本分词界面模型
 */
public class FunDisplaySEGInfoShowingPanelModel {

	private FunDisplaySEGInfoShowingPanel fdSEGInfoShowingPanel;

	public FunDisplaySEGInfoShowingPanelModel(FunDisplaySEGInfoShowingPanel _fdSEGInfoShowingPanel) {
		this.fdSEGInfoShowingPanel = _fdSEGInfoShowingPanel;
	}

	/**
	 * 设置文本路径
	 */
	public void setPath(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdSEGInfoShowingPanel.getJTF_Path().setText(value);
			}
		});
	}

	/**
	 * 获取分词文本，没有内容时返回null
	 */
	public String getText() {
		return GetElementValue.getJTextAreaValue(fdSEGInfoShowingPanel.getJTA_Text(), false, true);
	}

	/**
	 * 设置分词文本
	 */
	public void setText(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdSEGInfoShowingPanel.getJTA_Text().setText(value);
				// Moving the caret to 0 shows the start of newly set text rather than leaving the
				// view at its end.
				fdSEGInfoShowingPanel.getJTA_Text().setCaretPosition(0);
			}
		});
	}

	/**
	 * 是否显示词性
	 */
	public boolean getShowWordCateSelection() {
		return fdSEGInfoShowingPanel.getJCB_ShowWordCate().isSelected();
	}

	/**
	 * 设置是否显示词性
	 */
	public void setShowWordCateSelection(final boolean value) {
		invoke(new Runnable() {
			public void run() {
				fdSEGInfoShowingPanel.getJCB_ShowWordCate().setSelected(value);
			}
		});
	}

	/**
	 * 设置分词结果
	 */
	public void setResult(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdSEGInfoShowingPanel.getJTA_Result().setText(value);
				fdSEGInfoShowingPanel.getJTA_Result().setCaretPosition(0);
			}
		});
	}

	/**
	 * 监视线程从非事件线程调用时，界面修改放到事件线程中执行
	 */
	private void invoke(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
