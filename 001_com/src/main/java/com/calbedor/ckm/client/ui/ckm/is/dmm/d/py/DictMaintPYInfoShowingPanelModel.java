/*
 * Fills the shared panel model's hooks for pinyin server dictionaries and adds a public loader
 * that replaces the whole server list.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d.py;

import com.calbedor.ckm.client.data.ckm.CPyModelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanelModel;

/**
 * 拼音词库维护面板模型。
 */
public class DictMaintPYInfoShowingPanelModel extends DictMaintInfoShowingPanelModel<CPyModelInfo> {

	public DictMaintPYInfoShowingPanelModel(DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel) {
		super(_dmPYInfoShowingPanel);
	}

	/**
	 * The name is the key for replace and remove.
	 */
	protected String getServerDictName(CPyModelInfo _serverDictInfo) {
		return _serverDictInfo.getName();
	}

	protected Object[] getServerDictRow(CPyModelInfo _serverDictInfo) {
		// Four values in column order: name, create date, record count and type.
		return new Object[]{_serverDictInfo.getName(), _serverDictInfo.getCreateDate(),
				Integer.valueOf(_serverDictInfo.getRecordCount()), Integer.valueOf(_serverDictInfo.getType())};
	}

	protected void verifyServerDictInfo(CPyModelInfo _serverDictInfo) throws CKMClientException {
		_serverDictInfo.verify();
	}

	/**
	 * 用CKM服务器的拼音词库列表替换服务器词库显示。
	 * @param _cPyModelInfoList 拼音词库列表，可为null
	 * @throws CKMClientException 列表中有为空或不合法的词库
	 */
	public void loadServerDictInfo(CPyModelInfo[] _cPyModelInfoList) throws CKMClientException {
		// Null or invalid entries are skipped; the valid ones are shown and the last error is
		// thrown after the redraw has been scheduled.
		loadServerDictInfoList(_cPyModelInfoList);
	}
}
