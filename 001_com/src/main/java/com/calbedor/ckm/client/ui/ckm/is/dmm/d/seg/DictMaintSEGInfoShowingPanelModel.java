/*
 * Fills the shared panel model's hooks for segmentation server dictionaries: the name is the key,
 * each row holds name and record count, and validation is passed to the object's own verify.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d.seg;

import com.calbedor.ckm.client.data.ckm.CSegDictInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanelModel;

/**
 * 分词词库维护面板模型。
 */
public class DictMaintSEGInfoShowingPanelModel extends DictMaintInfoShowingPanelModel<CSegDictInfo> {

	public DictMaintSEGInfoShowingPanelModel(DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel) {
		super(_dmSEGInfoShowingPanel);
	}

	/**
	 * Server rows with equal names replace each other.
	 */
	protected String getServerDictName(CSegDictInfo _serverDictInfo) {
		return _serverDictInfo.getName();
	}

	protected Object[] getServerDictRow(CSegDictInfo _serverDictInfo) {
		// The two values follow the panel's column order.
		return new Object[]{_serverDictInfo.getName(), Integer.valueOf(_serverDictInfo.getRecordCount())};
	}

	protected void verifyServerDictInfo(CSegDictInfo _serverDictInfo) throws CKMClientException {
		_serverDictInfo.verify();
	}
}
