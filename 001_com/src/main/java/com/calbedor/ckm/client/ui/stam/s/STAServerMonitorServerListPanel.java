/*
 * Configures the shared MonitorListPanel for STA servers with five columns and their width
 * triples. It routes the header check box to its own model and forwards each paging action to the
 * STA server monitor manager.
 */
package com.calbedor.ckm.client.ui.stam.s;

import com.calbedor.ckm.client.system.stam.STAServerMonitorPanelInfoManager;
import com.calbedor.ckm.client.ui.MonitorListPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;

/**
 * STA服务器监控面板的服务器列表：勾选列、服务器、地址、端口、状态，及分页按钮。
 */
public class STAServerMonitorServerListPanel extends MonitorListPanel {

	private static final long serialVersionUID = 1L;

	// 模型
	private STAServerMonitorServerListPanelModel model;

	public STAServerMonitorServerListPanel() {
		// Five titles, the first empty for the check-box column, and five width triples in the
		// same order.
		super(new String[] {"", "服务器", "地址", "端口", "状态"}, new int[][] {
				{30, 30, 30}, {200, 60, -1}, {150, 60, -1}, {80, 40, -1}, {80, 40, -1}});
		// Assigned after the superclass constructor returns.
		model = new STAServerMonitorServerListPanelModel(this);
	}

	protected void setAllChecked(boolean _bChecked) {
		model.setAllChecked(_bChecked);
	}

	protected void firstPage() {
		manager().firstPage();
	}

	protected void prePage() {
		manager().prePage();
	}

	protected void nextPage() {
		manager().nextPage();
	}

	protected void lastPage() {
		manager().lastPage();
	}

	protected void goPage() {
		manager().goPage();
	}

	private STAServerMonitorPanelInfoManager manager() {
		// Fetched from SystemUtils on every call rather than kept in a field.
		return SystemUtils.getStaServerMonitorPanelInfoManager();
	}

	public STAServerMonitorServerListPanelModel getModel() {
		return model;
	}

	public CustomTable getJTable_ServerList() {
		return getJTable_List();
	}
}
