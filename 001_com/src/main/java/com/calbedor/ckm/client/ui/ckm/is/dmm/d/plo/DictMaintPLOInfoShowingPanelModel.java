/*
 * Fills the shared panel model's hooks for PLO server dictionaries: the name is the key, each row
 * holds name and record count, and validation is passed to the object's own verify.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d.plo;

import com.calbedor.ckm.client.data.ckm.CPloDictInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanelModel;

/**
 * PLO词库维护面板模型。
 */
public class DictMaintPLOInfoShowingPanelModel extends DictMaintInfoShowingPanelModel<CPloDictInfo> {

	public DictMaintPLOInfoShowingPanelModel(DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel) {
		super(_dmPLOInfoShowingPanel);
	}

	/**
	 * Server rows with equal names replace each other.
	 */
	protected String getServerDictName(CPloDictInfo _serverDictInfo) {
		return _serverDictInfo.getName();
	}

	protected Object[] getServerDictRow(CPloDictInfo _serverDictInfo) {
		// The two values follow the panel's column order.
		return new Object[]{_serverDictInfo.getName(), Integer.valueOf(_serverDictInfo.getRecordCount())};
	}

	protected void verifyServerDictInfo(CPloDictInfo _serverDictInfo) throws CKMClientException {
		_serverDictInfo.verify();
	}
}
