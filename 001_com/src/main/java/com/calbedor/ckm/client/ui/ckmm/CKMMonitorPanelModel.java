/*
 * Connects the shared MonitorPanelModel logic to this monitor card by handing it the card's group
 * combo box and sort label. It stores the chosen group name in the shared panel info object from
 * SystemUtils.getCkmMonitorPanelInfo().
 */
package com.calbedor.ckm.client.ui.ckmm;

import com.calbedor.ckm.client.ui.MonitorPanelModel;
import com.calbedor.ckm.client.utils.SystemUtils;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * CKM服务器监控面板模型：分组下拉框与排序信息。
 */
public class CKMMonitorPanelModel extends MonitorPanelModel {

	private CKMMonitorPanel ckmMonitorPanel;

	public CKMMonitorPanelModel(CKMMonitorPanel _panel) {
		this.ckmMonitorPanel = _panel;
	}

	protected JComboBox getJCB_HostList() {
		return ckmMonitorPanel.getJCB_HostList();
	}

	protected JLabel getJLabel_SortInfo() {
		return ckmMonitorPanel.getJLabel_SortInfo();
	}

	protected void setPanelInfoGroupName(String _sGroupName) {
		SystemUtils.getCkmMonitorPanelInfo().setGroupName(_sGroupName);
	}

	public CKMMonitorPanel getCKMMonitorPanel() {
		return ckmMonitorPanel;
	}
}
