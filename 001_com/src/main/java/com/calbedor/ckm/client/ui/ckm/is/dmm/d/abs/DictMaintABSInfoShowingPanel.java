/*
 * Summary dictionary panel: it sets up the shared panel with a two-column server table and no
 * server delete button, passes each button hook to the summary dictionary manager from
 * SystemUtils, and owns the model that fills its tables.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs;

import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * 摘要词库维护面板（卡片 dictMaintABS）。<br>
 * 按钮交给 DictMaintABSManager 处理。
 */
public class DictMaintABSInfoShowingPanel extends DictMaintInfoShowingPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * 面板模型
	 */
	private DictMaintABSInfoShowingPanelModel model;

	public DictMaintABSInfoShowingPanel() {
		// false means no server delete button, so the inherited empty sDel is kept. The two titles
		// must match the two values the model's getServerDictRow returns.
		super("摘要", new String[]{"名称", "词条数"}, false);
		// The model is created after super returns, when the tables it uses already exist.
		model = new DictMaintABSInfoShowingPanelModel(this);
	}

	/**
	 * Each hook looks up the manager at the time of the click instead of holding a reference to
	 * it.
	 */
	protected void lOpen() {
		SystemUtils.getDmABSManager().lOpen();
	}

	protected void lDel() {
		SystemUtils.getDmABSManager().lDel();
	}

	protected void lUpLoad() {
		SystemUtils.getDmABSManager().lUpLoad();
	}

	protected void lMaint() {
		SystemUtils.getDmABSManager().lMaint();
	}

	protected void sDownLoad() {
		SystemUtils.getDmABSManager().sDownLoad();
	}

	protected void sMaint() {
		SystemUtils.getDmABSManager().sMaint();
	}

	public DictMaintABSInfoShowingPanelModel getModel() {
		return model;
	}
}
