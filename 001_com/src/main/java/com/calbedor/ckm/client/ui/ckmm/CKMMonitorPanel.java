/*
 * Builds the server monitor card: a north bar with a group combo box on the left and a sort
 * information label on the right, with the server list panel filling the rest. A user's group
 * choice is forwarded to the manager from SystemUtils.getCkmMonitorPanelInfoManager() through its
 * listByGroup method. The combo box and label are filled from outside, through
 * CKMMonitorPanelModel and the getters here.
 */
package com.calbedor.ckm.client.ui.ckmm;

import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * CKM服务器监控面板（卡片 ckmServerMonitor）：上方为分组（主机）下拉框和排序信息，下方为服务器列表。
 */
public class CKMMonitorPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	// 分组下拉框：所有服务器、运行的服务器、停止的服务器及各主机
	private JComboBox jCB_HostList;
	// 排序信息
	private JLabel jLabel_SortInfo;
	// 服务器列表面板
	private CKMMonitorServerListPanel serverListPanel;

	// 模型
	private CKMMonitorPanelModel model;

	public CKMMonitorPanel() {
		super();
		initElement();
		layoutPanel();
		model = new CKMMonitorPanelModel(this);
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		jCB_HostList = new JComboBox();
		// A fixed preferred size keeps the bar from changing width as entries of different lengths
		// are added.
		jCB_HostList.setPreferredSize(new Dimension(180, 22));
		jCB_HostList.addActionListener(this);
		jLabel_SortInfo = new JLabel();
		serverListPanel = new CKMMonitorServerListPanel();
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel _northPanel = new JPanel(new BorderLayout());
		JPanel _groupPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_groupPanel.add(new JLabel("分组："));
		_groupPanel.add(jCB_HostList);
		_northPanel.add(_groupPanel, BorderLayout.WEST);
		JPanel _sortPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_sortPanel.add(jLabel_SortInfo);
		_northPanel.add(_sortPanel, BorderLayout.EAST);
		add(_northPanel, BorderLayout.NORTH);
		add(serverListPanel, BorderLayout.CENTER);
	}

	/**
	 * 用户选择分组时按分组列出服务器（程序设置下拉框时不触发）
	 */
	public void actionPerformed(ActionEvent e) {
		// JComboBox also fires action events when code selects an item or adds the first one, so
		// events are ignored while the model reports it is adjusting. The null check covers events
		// raised before the constructor assigns the model.
		if (e.getSource() == jCB_HostList && model != null && !model.isAdjusting()) {
			SystemUtils.getCkmMonitorPanelInfoManager().listByGroup();
		}
	}

	public CKMMonitorPanelModel getModel() {
		return model;
	}

	public CKMMonitorServerListPanel getServerListPanel() {
		return serverListPanel;
	}

	public JComboBox getJCB_HostList() {
		return jCB_HostList;
	}

	public JLabel getJLabel_SortInfo() {
		return jLabel_SortInfo;
	}
}
