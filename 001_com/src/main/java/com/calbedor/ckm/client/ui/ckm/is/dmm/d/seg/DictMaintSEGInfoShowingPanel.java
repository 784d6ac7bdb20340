/*
 * Segmentation dictionary panel: it sets up the shared panel with a two-column server table and no
 * server delete button, and passes each button hook to the segmentation manager from SystemUtils.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d.seg;

import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * 分词词库维护面板（卡片 dictMaintSEG）。<br>
 * 按钮交给 DictMaintSEGManager 处理。
 */
public class DictMaintSEGInfoShowingPanel extends DictMaintInfoShowingPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 面板模型
	 */
	private DictMaintSEGInfoShowingPanelModel model;

	public DictMaintSEGInfoShowingPanel() {
		// false leaves out the server delete button, so the base sDel stays empty. The two titles
		// match the model's name and record count.
		super("分词", new String[]{"名称", "词条数"}, false);
		// Created after super returns, when the tables it uses already exist.
		model = new DictMaintSEGInfoShowingPanelModel(this);
	}

	/**
	 * The manager is looked up through SystemUtils on every click.
	 */
	protected void lOpen() {
		SystemUtils.getDmSEGManager().lOpen();
	}

	protected void lDel() {
		SystemUtils.getDmSEGManager().lDel();
	}

	protected void lUpLoad() {
		SystemUtils.getDmSEGManager().lUpLoad();
	}

	protected void lMaint() {
		SystemUtils.getDmSEGManager().lMaint();
	}

	protected void sDownLoad() {
		SystemUtils.getDmSEGManager().sDownLoad();
	}

	protected void sMaint() {
		SystemUtils.getDmSEGManager().sMaint();
	}

	public DictMaintSEGInfoShowingPanelModel getModel() {
		return model;
	}
}
