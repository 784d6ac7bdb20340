package com.calbedor.ckm.client.utils.ui.progbar;

import javax.swing.JLabel;

/**
 * 进度条对话框消息标签的接口，提供共享的JLabel对象
 */
public interface ProgBarDialogPanelMsgLabel
{
	/**
	 * 消息标签
	 */
	public static JLabel msgLabel = new JLabel(" ");

	/**
	 * 设置消息标签名
	 * 
	 * @param value
	 *            String
	 */
	public void setMsgLabelValue(String value);
}
