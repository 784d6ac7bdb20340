/*
 * Phrase dictionary panel: it sets up the shared panel with a five-column server table and a
 * server delete button, and passes every button hook, including delete, to the phrase dictionary
 * manager from SystemUtils.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy;

import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * 短语词库维护面板（卡片 dictMaintDY）。<br>
 * 按钮交给 DictMaintDYManager 处理。
 */
public class DictMaintDYInfoShowingPanel extends DictMaintInfoShowingPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 面板模型
	 */
	private DictMaintDYInfoShowingPanelModel model;

	public DictMaintDYInfoShowingPanel() {
		// true adds the server delete button; the five titles must line up with the five values
		// the model returns per row.
		super("短语", new String[]{"名称", "创建日期", "相似短语数", "相关短语组数", "类型"}, true);
		// Created after super returns, when the tables it uses already exist.
		model = new DictMaintDYInfoShowingPanelModel(this);
	}

	/**
	 * The manager is fetched through SystemUtils on each click.
	 */
	protected void lOpen() {
		SystemUtils.getDmDYManager().lOpen();
	}

	protected void lDel() {
		SystemUtils.getDmDYManager().lDel();
	}

	protected void lUpLoad() {
		SystemUtils.getDmDYManager().lUpLoad();
	}

	protected void lMaint() {
		SystemUtils.getDmDYManager().lMaint();
	}

	protected void sDownLoad() {
		SystemUtils.getDmDYManager().sDownLoad();
	}

	protected void sMaint() {
		SystemUtils.getDmDYManager().sMaint();
	}

	/**
	 * Reachable only because true was passed above, which creates the delete button.
	 */
	protected void sDel() {
		SystemUtils.getDmDYManager().sDel();
	}

	public DictMaintDYInfoShowingPanelModel getModel() {
		return model;
	}
}
