/*
 * Configures the shared MonitorListPanel for STA tasks with six columns and their width triples.
 * It routes the header check box to its own model and forwards each paging action to the STA task
 * monitor manager.
 */
package com.calbedor.ckm.client.ui.stam.t;

import com.calbedor.ckm.client.system.stam.STATransMonitorPanelInfoManager;
import com.calbedor.ckm.client.ui.MonitorListPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;

/**
 * STA任务监控面板的任务列表：勾选列、ID、任务名称、STA服务器、状态、执行时间，及分页按钮。
 */
public class STATransMonitorTransListPanel extends MonitorListPanel {

	private static final long serialVersionUID = 1L;

	// 模型
	private STATransMonitorTransListPanelModel model;

	public STATransMonitorTransListPanel() {
		// Six titles and six width triples in the same order; the ID triple is the only one whose
		// third value is not -1.
		super(new String[] {"", "ID", "任务名称", "STA服务器", "状态", "执行时间"}, new int[][] {
				{30, 30, 30}, {60, 40, 120}, {200, 60, -1}, {150, 60, -1}, {60, 40, -1}, {150, 60, -1}});
		// Assigned after the superclass constructor returns.
		model = new STATransMonitorTransListPanelModel(this);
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

	private STATransMonitorPanelInfoManager manager() {
		// Fetched from SystemUtils on every call rather than kept in a field.
		return SystemUtils.getStaTransMonitorPanelInfoManager();
	}

	public STATransMonitorTransListPanelModel getModel() {
		return model;
	}

	public CustomTable getJTable_TransList() {
		return getJTable_List();
	}
}
