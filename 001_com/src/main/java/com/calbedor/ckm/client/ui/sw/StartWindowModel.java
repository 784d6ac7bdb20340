/*
 * Passes start-up tip text to the window's tip label, always through invokeLater, so the label is
 * changed only on the event thread even when this is called from another thread.
 */
package com.calbedor.ckm.client.ui.sw;

import javax.swing.SwingUtilities;

/**
 * 启动窗口模型
 */
public class StartWindowModel {

	private StartWindow startWindow = null;

	public StartWindowModel(StartWindow _startWindow) {
		this.startWindow = _startWindow;
	}

	/**
	 * 设置启动提示信息（启动过程在主线程中执行，此处交给事件线程显示）
	 * 
	 * @param _sValue 提示信息
	 */
	public void setTipLabelValue(final String _sValue) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				startWindow.getTipLabel().setText(_sValue);
			}
		});
	}
}
