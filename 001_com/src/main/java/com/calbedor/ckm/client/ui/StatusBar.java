/*
 * Lays out a fixed row of equal-width, bevelled status labels and lets any thread replace their
 * text through setStatus.
 */
package com.calbedor.ckm.client.ui;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 客户端状态栏，由若干个状态显示区组成
 */
public class StatusBar extends JPanel {

	private static final long serialVersionUID = 1L;

	// 状态显示区列表
	private JLabel[] statusLabelList = null;

	/**
	 * @param _iCount 状态显示区的个数
	 */
	public StatusBar(int _iCount) {
		super();
		// Counts below 1 become 1, so the grid and array are never empty; StatusBar(0) gives one
		// label.
		if (_iCount < 1) {
			_iCount = 1;
		}
		this.setLayout(new GridLayout(1, _iCount, 2, 0));
		this.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
		statusLabelList = new JLabel[_iCount];
		for (int i = 0; i < _iCount; i++) {
			statusLabelList[i] = new JLabel(" ");
			statusLabelList[i].setBorder(BorderFactory.createLoweredBevelBorder());
			statusLabelList[i].setPreferredSize(new Dimension(100, 20));
			this.add(statusLabelList[i]);
		}
	}

	/**
	 * 设置状态显示区的内容，可在非事件线程中调用
	 * 
	 * @param _iIndex 状态显示区的序号，从0开始
	 * @param _sValue 显示的内容
	 */
	public void setStatus(int _iIndex, String _sValue) {
		// Out-of-range indexes are ignored; index 3 on a three-label bar does nothing.
		if (_iIndex < 0 || _iIndex >= statusLabelList.length) {
			return;
		}
		final JLabel _jLabel = statusLabelList[_iIndex];
		// Null or empty text becomes a single space, the same text each label starts with.
		final String _sText = (_sValue == null || _sValue.equals("")) ? " " : _sValue;
		// On the event thread the text changes at once; from any other thread it is queued with
		// invokeLater and appears later.
		if (SwingUtilities.isEventDispatchThread()) {
			_jLabel.setText(_sText);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					_jLabel.setText(_sText);
				}
			});
		}
	}
}
