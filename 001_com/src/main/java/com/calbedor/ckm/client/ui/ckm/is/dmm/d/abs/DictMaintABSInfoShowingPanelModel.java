/*
 * Fills the shared panel model's hooks for summary server dictionaries: the name is the key for
 * replace and remove, each row holds name and record count, and validation is passed to the
 * object's own verify.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs;

import com.calbedor.ckm.client.data.ckm.CAbsDictInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanelModel;

/**
 * 摘要词库维护面板模型。
 */
public class DictMaintABSInfoShowingPanelModel extends DictMaintInfoShowingPanelModel<CAbsDictInfo> {

	public DictMaintABSInfoShowingPanelModel(DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel) {
		super(_dmABSInfoShowingPanel);
	}

	/**
	 * Keys replace and remove, so two server dictionaries with the same name share a single row.
	 */
	protected String getServerDictName(CAbsDictInfo _serverDictInfo) {
		return _serverDictInfo.getName();
	}

	protected Object[] getServerDictRow(CAbsDictInfo _serverDictInfo) {
		// Two values in the order of the panel's columns, name and record count.
		return new Object[]{_serverDictInfo.getName(), Integer.valueOf(_serverDictInfo.getRecordCount())};
	}

	protected void verifyServerDictInfo(CAbsDictInfo _serverDictInfo) throws CKMClientException {
		_serverDictInfo.verify();
	}
}
