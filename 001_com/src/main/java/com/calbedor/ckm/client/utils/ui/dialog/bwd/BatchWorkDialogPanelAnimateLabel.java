/*
 * Declares one JLabel shared by every implementer, plus a setter for its text.
 */
package com.calbedor.ckm.client.utils.ui.dialog.bwd;

import javax.swing.JLabel;

public interface BatchWorkDialogPanelAnimateLabel {
	
	/**
	 * 动画标签
	 */
	public final static JLabel animateLabel = new JLabel("");
	
	public void setAnimateLabelText(String tip);
	
}
