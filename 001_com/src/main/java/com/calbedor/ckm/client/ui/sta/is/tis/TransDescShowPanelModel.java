/*
 * Sets or clears the task description text, routing every change onto the Swing event dispatch
 * thread so that worker threads may also call it.
 */
package com.calbedor.ckm.client.ui.sta.is.tis;

import javax.swing.SwingUtilities;

/**
 * 任务描述显示面板的Model
 */
public class TransDescShowPanelModel {

	protected TransDescShowPanel transDescShowPanel;

	public TransDescShowPanelModel(TransDescShowPanel _panel) {
		transDescShowPanel = _panel;
	}

	/**
	 * 设置显示的任务描述
	 * @param _sValue	任务描述，null时显示空
	 */
	public void setJTA_TransDescValue(final String _sValue) {
		runInEDT(new Runnable() {
			public void run() {
				transDescShowPanel.getJTA_TransDesc().setText(_sValue == null ? "" : _sValue);
				// Moving the caret to 0 keeps the scroll pane at the start of a long description
				// instead of wherever the caret was left.
				transDescShowPanel.getJTA_TransDesc().setCaretPosition(0);
			}
		});
	}

	/**
	 * 清空任务描述
	 */
	public void setDefault() {
		setJTA_TransDescValue("");
	}

	private void runInEDT(Runnable _runnable) {
		// On the event thread the change runs at once; from any other thread it is queued with
		// invokeLater, and the call returns before the text changes.
		if (SwingUtilities.isEventDispatchThread())
			_runnable.run();
		else
			SwingUtilities.invokeLater(_runnable);
	}
}
