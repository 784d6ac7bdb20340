/*
 * Connects the shared MonitorPanelModel to the STA server monitor panel. It exposes the panel's
 * group combo box and sort label, and stores a chosen group name in the STA server monitor panel
 * info held by SystemUtils.
 */
package com.calbedor.ckm.client.ui.stam.s;

import com.calbedor.ckm.client.ui.MonitorPanelModel;
import com.calbedor.ckm.client.utils.SystemUtils;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * STA服务器监控面板模型：分组下拉框与排序信息。
 */
public class STAServerMonitorPanelModel extends MonitorPanelModel {

	/**
	 * Panel whose combo box and label this model works on.
	 */
	private STAServerMonitorPanel staServerMonitorPanel;

	public STAServerMonitorPanelModel(STAServerMonitorPanel _panel) {
		this.staServerMonitorPanel = _panel;
	}

	protected JComboBox getJCB_HostList() {
		return staServerMonitorPanel.getJCB_HostList();
	}

	protected JLabel getJLabel_SortInfo() {
		return staServerMonitorPanel.getJLabel_SortInfo();
	}

	protected void setPanelInfoGroupName(String _sGroupName) {
		// Writes to the panel info obtained from SystemUtils on each call, not to this panel.
		SystemUtils.getStaServerMonitorPanelInfo().setGroupName(_sGroupName);
	}

	public STAServerMonitorPanel getSTAServerMonitorPanel() {
		return staServerMonitorPanel;
	}
}
