/*
 * Shows one STA server's name, host, port and connection state as four labelled text fields
 * stacked in a titled box. STAServerInfoShowingPanelModel writes the text through the getters, and
 * hiding the shown panel empties all four fields through that model.
 */
package com.calbedor.ckm.client.ui.sta.is;

import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * STA服务器信息显示面板（卡片staServerInfo）：服务器名称、地址、端口、连接状态
 */
public class STAServerInfoShowingPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTextField jTF_Name;				// 服务器名称
	private JTextField jTF_Host;				// 服务器地址
	private JTextField jTF_Port;				// 服务器端口
	private JTextField jTF_State;				// 连接状态

	private STAServerInfoShowingPanelModel model;

	/**
	 * 构造函数
	 */
	public STAServerInfoShowingPanel() {
		super();
		model = new STAServerInfoShowingPanelModel(this);
		initElement();
		layoutPanel();
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		// All four fields start with empty text, the same state that setDefault restores.
		jTF_Name = CreateElement.createJTextField("", -1, 300, 22, false);
		jTF_Host = CreateElement.createJTextField("", -1, 300, 22, false);
		jTF_Port = CreateElement.createJTextField("", -1, 300, 22, false);
		jTF_State = CreateElement.createJTextField("", -1, 300, 22, false);
	}

	/**
	 * 布局面板
	 */
	private void layoutPanel() {
		int[] _gaps = new int[] {5, 5};
		JPanel _infoPanel = new JPanel();
		// BoxLayout along Y stacks the label rows top to bottom in the order they are added.
		_infoPanel.setLayout(new BoxLayout(_infoPanel, BoxLayout.Y_AXIS));
		_infoPanel.setBorder(BorderFactory.createTitledBorder("STA服务器信息"));
		_infoPanel.add(CreatePanel.createLabelPanel(jTF_Name, "服务器名称：", 100, 22, _gaps, null));
		_infoPanel.add(CreatePanel.createLabelPanel(jTF_Host, "服务器地址：", 100, 22, _gaps, null));
		_infoPanel.add(CreatePanel.createLabelPanel(jTF_Port, "服务器端口：", 100, 22, _gaps, null));
		_infoPanel.add(CreatePanel.createLabelPanel(jTF_State, "连接状态：", 100, 22, _gaps, null));

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Placed at NORTH so the box keeps its preferred height instead of stretching over the
		// whole card.
		add(_infoPanel, BorderLayout.NORTH);
	}

	/**
	 * 卡片被隐藏时（切换卡片、断开服务器时显示默认卡片）清空显示，再次显示时由SystemManager重新填充
	 */
	public void setVisible(boolean _bVisible) {
		// isVisible() is read before super.setVisible updates it, so only a shown-to-hidden change
		// clears the fields.
		if (!_bVisible && isVisible())
			model.setDefault();
		super.setVisible(_bVisible);
	}

	public STAServerInfoShowingPanelModel getModel() {
		return model;
	}

	public JTextField getJTF_Name() {
		return jTF_Name;
	}

	public JTextField getJTF_Host() {
		return jTF_Host;
	}

	public JTextField getJTF_Port() {
		return jTF_Port;
	}

	public JTextField getJTF_State() {
		return jTF_State;
	}
}
