/*
 * Declares one shared tip JLabel constant and a setter for its text.
 */
package com.calbedor.ckm.client.utils.ui.dialog.bwd;

import javax.swing.JLabel;

public interface BatchWorkDialogPanelTipLabel {
	
	/**
	 * 提示标签
	 */
	public final static JLabel tipLabel = new JLabel("");
	
	public void setTipLabelText(String tip);
	
}
