/*
 * Pinyin dictionary panel: it sets up the shared panel with a four-column server table and a
 * server delete button, and passes every button hook, including delete, to the pinyin manager from
 * SystemUtils.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d.py;

import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * 拼音词库维护面板（卡片 dictMaintPY）。<br>
 * 按钮交给 DictMaintPYManager 处理。
 */
public class DictMaintPYInfoShowingPanel extends DictMaintInfoShowingPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 面板模型
	 */
	private DictMaintPYInfoShowingPanelModel model;

	public DictMaintPYInfoShowingPanel() {
		// true adds the server delete button; the four titles match the four values the pinyin
		// model returns per row.
		super("拼音", new String[]{"名称", "创建日期", "词条数", "类型"}, true);
		// Created after super returns, when the tables it uses already exist.
		model = new DictMaintPYInfoShowingPanelModel(this);
	}

	/**
	 * The manager is fetched through SystemUtils when the button is pressed.
	 */
	protected void lOpen() {
		SystemUtils.getDmPYManager().lOpen();
	}

	protected void lDel() {
		SystemUtils.getDmPYManager().lDel();
	}

	protected void lUpLoad() {
		SystemUtils.getDmPYManager().lUpLoad();
	}

	protected void lMaint() {
		SystemUtils.getDmPYManager().lMaint();
	}

	protected void sDownLoad() {
		SystemUtils.getDmPYManager().sDownLoad();
	}

	protected void sMaint() {
		SystemUtils.getDmPYManager().sMaint();
	}

	/**
	 * Overrides the empty base hook; it is reachable because the delete button exists.
	 */
	protected void sDel() {
		SystemUtils.getDmPYManager().sDel();
	}

	public DictMaintPYInfoShowingPanelModel getModel() {
		return model;
	}
}
