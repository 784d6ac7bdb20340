/*
 * Connects the shared MonitorPanelModel to the STA task monitor panel. It exposes the panel's
 * group combo box and sort label, and stores a chosen group name in the STA task monitor panel
 * info held by SystemUtils.
 */
package com.calbedor.ckm.client.ui.stam.t;

import com.calbedor.ckm.client.ui.MonitorPanelModel;
import com.calbedor.ckm.client.utils.SystemUtils;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * STA任务监控面板模型：分组下拉框与排序信息。
 */
public class STATransMonitorPanelModel extends MonitorPanelModel {

	/**
	 * Panel whose combo box and label this model works on.
	 */
	private STATransMonitorPanel staTransMonitorPanel;

	public STATransMonitorPanelModel(STATransMonitorPanel _panel) {
		this.staTransMonitorPanel = _panel;
	}

	protected JComboBox getJCB_HostList() {
		return staTransMonitorPanel.getJCB_HostList();
	}

	protected JLabel getJLabel_SortInfo() {
		return staTransMonitorPanel.getJLabel_SortInfo();
	}

	protected void setPanelInfoGroupName(String _sGroupName) {
		// Writes to the panel info obtained from SystemUtils on each call, not to this panel.
		SystemUtils.getStaTransMonitorPanelInfo().setGroupName(_sGroupName);
	}

	public STATransMonitorPanel getSTATransMonitorPanel() {
		return staTransMonitorPanel;
	}
}
