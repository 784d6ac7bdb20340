/*
 * Shows the selected task's description in a read-only, word-wrapping text area inside a scroll
 * pane. TransDescShowPanelModel changes the text through getJTA_TransDesc.
 */
package com.calbedor.ckm.client.ui.sta.is.tis;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 任务描述显示面板（任务信息显示面板的第2个页签）：显示选中任务的描述
 */
public class TransDescShowPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextArea jTA_TransDesc;

	private TransDescShowPanelModel model;

	/**
	 * 构造函数
	 */
	public TransDescShowPanel() {
		super();
		model = new TransDescShowPanelModel(this);
		initElement();
		layoutPanel();
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		jTA_TransDesc = new JTextArea();
		// Display only: the user cannot type into the description.
		jTA_TransDesc.setEditable(false);
		jTA_TransDesc.setLineWrap(true);
		// With line wrapping on, this breaks long lines at word boundaries instead of in the
		// middle of a word.
		jTA_TransDesc.setWrapStyleWord(true);
	}

	/**
	 * 布局面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		add(new JScrollPane(jTA_TransDesc), BorderLayout.CENTER);
	}

	public TransDescShowPanelModel getModel() {
		return model;
	}

	public JTextArea getJTA_TransDesc() {
		return jTA_TransDesc;
	}
}
