/*
 * Builds the STA task monitor card: a group combo box and a sort-info label on top, and the paged
 * task list below. The panel listens to its own combo box. When the user picks a group, it asks
 * the STA task monitor manager obtained from SystemUtils to list tasks for that group.
 * STATransMonitorPanelModel works on the combo box and the label through the getters.
 */
package com.calbedor.ckm.client.ui.stam.t;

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
 * STA任务监控面板（卡片 staTransMonitor）：上方为分组（主机）下拉框和排序信息，下方为任务列表。
 */
public class STATransMonitorPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	// 分组下拉框：所有任务、执行的运行、停止的任务及各STA服务器主机
	private JComboBox jCB_HostList;
	// 排序信息
	private JLabel jLabel_SortInfo;
	// 任务列表面板
	private STATransMonitorTransListPanel transListPanel;

	// 模型
	private STATransMonitorPanelModel model;

	public STATransMonitorPanel() {
		super();
		initElement();
		layoutPanel();
		// The model is created last, after the combo box and the label it wraps exist.
		model = new STATransMonitorPanelModel(this);
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		jCB_HostList = new JComboBox();
		jCB_HostList.setPreferredSize(new Dimension(180, 22));
		// The listener is attached here, before the model is assigned in the constructor.
		jCB_HostList.addActionListener(this);
		jLabel_SortInfo = new JLabel();
		transListPanel = new STATransMonitorTransListPanel();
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
		// The group selector sits on the left of the top bar and the sort label on the right.
		_northPanel.add(_groupPanel, BorderLayout.WEST);
		JPanel _sortPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_sortPanel.add(jLabel_SortInfo);
		_northPanel.add(_sortPanel, BorderLayout.EAST);
		add(_northPanel, BorderLayout.NORTH);
		add(transListPanel, BorderLayout.CENTER);
	}

	/**
	 * 用户选择分组时按分组列出任务（程序设置下拉框时不触发）
	 */
	public void actionPerformed(ActionEvent e) {
		// The null check covers action events fired between registering the listener in
		// initElement and assigning the model at the end of the constructor.
		if (e.getSource() == jCB_HostList && model != null && !model.isAdjusting()) {
			SystemUtils.getStaTransMonitorPanelInfoManager().listByGroup();
		}
	}

	public STATransMonitorPanelModel getModel() {
		return model;
	}

	public STATransMonitorTransListPanel getTransListPanel() {
		return transListPanel;
	}

	public JComboBox getJCB_HostList() {
		return jCB_HostList;
	}

	public JLabel getJLabel_SortInfo() {
		return jLabel_SortInfo;
	}
}
