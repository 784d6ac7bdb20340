/*
 * Shows six read-only details of one CKM server as a caption column beside a value column, packed
 * at the top of the card. The value labels are exposed through getters and written by the paired
 * CKMServerInfoShowingPanelModel. Hiding the panel clears them, so stale server data never remains
 * when the card is shown again.
 */
package com.calbedor.ckm.client.ui.ckm.is;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * CKM服务器信息显示面板（卡片 ckmServerInfo）
 */
public class CKMServerInfoShowingPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	// 服务器名称
	private JLabel jLabel_NameValue;
	// 主机
	private JLabel jLabel_HostValue;
	// 端口
	private JLabel jLabel_PortValue;
	// 连接状态
	private JLabel jLabel_StateValue;
	// 服务器版本
	private JLabel jLabel_ServerVersionValue;
	// API版本
	private JLabel jLabel_APIVersionValue;

	// 模型
	private CKMServerInfoShowingPanelModel model;

	public CKMServerInfoShowingPanel() {
		super();
		initElement();
		layoutPanel();
		// The model is created after initElement because setDefault writes into the value labels,
		// which are null before that.
		model = new CKMServerInfoShowingPanelModel(this);
		model.setDefault();
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		jLabel_NameValue = new JLabel();
		jLabel_HostValue = new JLabel();
		jLabel_PortValue = new JLabel();
		jLabel_StateValue = new JLabel();
		jLabel_ServerVersionValue = new JLabel();
		jLabel_APIVersionValue = new JLabel();
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel _infoPanel = new JPanel(new GridBagLayout());
		_infoPanel.setBorder(BorderFactory.createTitledBorder("CKM服务器信息"));
		String[] _labelTextList = {"服务器名称：", "主机：", "端口：", "连接状态：", "服务器版本：", "API版本："};
		// Must match _labelTextList index for index; grid row i pairs caption i with value label
		// i.
		JLabel[] _valueLabelList = {jLabel_NameValue, jLabel_HostValue, jLabel_PortValue,
				jLabel_StateValue, jLabel_ServerVersionValue, jLabel_APIVersionValue};
		GridBagConstraints _gbc = new GridBagConstraints();
		_gbc.insets = new Insets(5, 10, 5, 10);
		_gbc.anchor = GridBagConstraints.WEST;
		for (int i = 0; i < _labelTextList.length; i++) {
			_gbc.gridx = 0;
			_gbc.gridy = i;
			// All four settings are reset on every pass because one constraints object is reused
			// for both columns: captions keep their natural width while the value column takes all
			// extra width.
			_gbc.weightx = 0;
			_gbc.fill = GridBagConstraints.NONE;
			_infoPanel.add(new JLabel(_labelTextList[i]), _gbc);
			_gbc.gridx = 1;
			_gbc.weightx = 1;
			_gbc.fill = GridBagConstraints.HORIZONTAL;
			_infoPanel.add(_valueLabelList[i], _gbc);
		}

		// NORTH keeps the grid at its preferred height instead of stretching it over the whole
		// card.
		add(_infoPanel, BorderLayout.NORTH);
	}

	/**
	 * 卡片被隐藏时（切换卡片、断开服务器时显示默认卡片）清空显示，再次显示时由SystemManager重新填充
	 */
	public void setVisible(boolean _bVisible) {
		// Clears only on a real visible-to-hidden change; on the event thread the labels are
		// emptied before super.setVisible hides the panel.
		if (!_bVisible && isVisible())
			model.setDefault();
		super.setVisible(_bVisible);
	}

	public CKMServerInfoShowingPanelModel getModel() {
		return model;
	}

	public JLabel getJLabel_NameValue() {
		return jLabel_NameValue;
	}

	public JLabel getJLabel_HostValue() {
		return jLabel_HostValue;
	}

	public JLabel getJLabel_PortValue() {
		return jLabel_PortValue;
	}

	public JLabel getJLabel_StateValue() {
		return jLabel_StateValue;
	}

	public JLabel getJLabel_ServerVersionValue() {
		return jLabel_ServerVersionValue;
	}

	public JLabel getJLabel_APIVersionValue() {
		return jLabel_APIVersionValue;
	}
}
