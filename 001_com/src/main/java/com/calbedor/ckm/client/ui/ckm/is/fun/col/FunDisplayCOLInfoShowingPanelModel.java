/*
 * Passes the proofreading manager's reads and writes to the proofreading panel. Text is read on
 * the caller's thread. Path, text and table changes go through invoke so they run on the Swing
 * event thread.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.col;

import com.calbedor.ckm.client.utils.ui.GetElementValue;

import javax.swing.SwingUtilities;

/**
 * 功能展示--文本常识校对界面模型
 */
public class FunDisplayCOLInfoShowingPanelModel {

	private FunDisplayCOLInfoShowingPanel fdCOLInfoShowingPanel;

	public FunDisplayCOLInfoShowingPanelModel(FunDisplayCOLInfoShowingPanel _fdCOLInfoShowingPanel) {
		this.fdCOLInfoShowingPanel = _fdCOLInfoShowingPanel;
	}

	/**
	 * 设置文本路径
	 */
	public void setPath(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdCOLInfoShowingPanel.getJTF_Path().setText(value);
			}
		});
	}

	/**
	 * 获取校对文本，没有内容时返回null
	 */
	public String getText() {
		return GetElementValue.getJTextAreaValue(fdCOLInfoShowingPanel.getJTA_Text(), false, true);
	}

	/**
	 * 设置校对文本
	 */
	public void setText(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdCOLInfoShowingPanel.getJTA_Text().setText(value);
				// Moves the caret to the start so a long loaded text is shown from its top rather
				// than its end.
				fdCOLInfoShowingPanel.getJTA_Text().setCaretPosition(0);
			}
		});
	}

	/**
	 * 添加一行校对结果：序号、错误词、错误信息、错误类型、出现次数
	 */
	public void addTableValue(final Object[] value) {
		invoke(new Runnable() {
			public void run() {
				fdCOLInfoShowingPanel.getTableModel().addRow(value);
			}
		});
	}

	/**
	 * 清空校对结果表格
	 */
	public void clearTable() {
		invoke(new Runnable() {
			public void run() {
				// Setting the row count to zero removes every row but keeps the column layout.
				fdCOLInfoShowingPanel.getTableModel().setRowCount(0);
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
