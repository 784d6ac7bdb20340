/*
 * PLO dictionary panel: it sets up the shared panel with a two-column server table and no server
 * delete button, and passes each button hook to the PLO manager from SystemUtils.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d.plo;

import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * PLO词库维护面板（卡片 dictMaintPLO）。<br>
 * 按钮交给 DictMaintPLOManager 处理。
 */
public class DictMaintPLOInfoShowingPanel extends DictMaintInfoShowingPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 面板模型
	 */
	private DictMaintPLOInfoShowingPanelModel model;

	public DictMaintPLOInfoShowingPanel() {
		// false leaves out the server delete button, so the inherited empty sDel is kept. Name and
		// record count match the model's row.
		super("PLO", new String[]{"名称", "词条数"}, false);
		// Created after super returns, when the tables it uses already exist.
		model = new DictMaintPLOInfoShowingPanelModel(this);
	}

	/**
	 * The manager is looked up through SystemUtils on every click.
	 */
	protected void lOpen() {
		SystemUtils.getDmPLOManager().lOpen();
	}

	protected void lDel() {
		SystemUtils.getDmPLOManager().lDel();
	}

	protected void lUpLoad() {
		SystemUtils.getDmPLOManager().lUpLoad();
	}

	protected void lMaint() {
		SystemUtils.getDmPLOManager().lMaint();
	}

	protected void sDownLoad() {
		SystemUtils.getDmPLOManager().sDownLoad();
	}

	protected void sMaint() {
		SystemUtils.getDmPLOManager().sMaint();
	}

	public DictMaintPLOInfoShowingPanelModel getModel() {
		return model;
	}
}
