/*
 * Specializes the generic monitor list: it passes the column headers and width settings to
 * MonitorListPanel and answers the base class's check-all and paging hooks. Paging goes to the
 * shared manager fetched from SystemUtils on each call, and check-all goes to this panel's own
 * model.
 */
package com.calbedor.ckm.client.ui.ckmm;

import com.calbedor.ckm.client.system.ckmm.CKMMonitorPanelInfoManager;
import com.calbedor.ckm.client.ui.MonitorListPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;

/**
 * CKM服务器监控面板的服务器列表：勾选列、服务器、地址、端口、状态，及分页按钮。
 */
public class CKMMonitorServerListPanel extends MonitorListPanel {

	private static final long serialVersionUID = 1L;

	// 模型
	private CKMMonitorServerListPanelModel model;

	public CKMMonitorServerListPanel() {
		// One triple of width settings per column, in header order; the blank first header is the
		// check column, which uses 30 for all three values.
		super(new String[] {"", "服务器", "地址", "端口", "状态"}, new int[][] {
				{30, 30, 30}, {200, 60, -1}, {150, 60, -1}, {80, 40, -1}, {80, 40, -1}});
		model = new CKMMonitorServerListPanelModel(this);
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

	private CKMMonitorPanelInfoManager manager() {
		return SystemUtils.getCkmMonitorPanelInfoManager();
	}

	public CKMMonitorServerListPanelModel getModel() {
		return model;
	}

	public CustomTable getJTable_ServerList() {
		return getJTable_List();
	}
}
