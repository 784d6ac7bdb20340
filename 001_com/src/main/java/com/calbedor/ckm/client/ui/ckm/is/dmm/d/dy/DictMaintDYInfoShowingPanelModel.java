/*
 * Fills the shared panel model's hooks for phrase server dictionaries. It adds a public loader
 * that replaces the whole server list, and a remove by object that accepts null as nothing to do.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy;

import com.calbedor.ckm.client.data.ckm.CDyModelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanelModel;

/**
 * 短语词库维护面板模型。
 */
public class DictMaintDYInfoShowingPanelModel extends DictMaintInfoShowingPanelModel<CDyModelInfo> {

	public DictMaintDYInfoShowingPanelModel(DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel) {
		super(_dmDYInfoShowingPanel);
	}

	/**
	 * The name is the key for replace and remove.
	 */
	protected String getServerDictName(CDyModelInfo _serverDictInfo) {
		return _serverDictInfo.getName();
	}

	protected Object[] getServerDictRow(CDyModelInfo _serverDictInfo) {
		// Five values in column order: name, create date, similar record count, group count and
		// type.
		return new Object[]{_serverDictInfo.getName(), _serverDictInfo.getCreateDate(),
				Integer.valueOf(_serverDictInfo.getSimRecordCount()), Integer.valueOf(_serverDictInfo.getgroupCount()),
				Integer.valueOf(_serverDictInfo.getType())};
	}

	protected void verifyServerDictInfo(CDyModelInfo _serverDictInfo) throws CKMClientException {
		_serverDictInfo.verify();
	}

	/**
	 * 用CKM服务器的短语词库列表替换服务器词库显示。
	 * @param _cDyModelInfoList 短语词库列表，可为null
	 * @throws CKMClientException 列表中有为空或不合法的词库
	 */
	public void loadServerDictInfo(CDyModelInfo[] _cDyModelInfoList) throws CKMClientException {
		// Exposes the base loader publicly for the phrase type. Invalid or null entries are
		// skipped and the last error is thrown after the valid rows are shown.
		loadServerDictInfoList(_cDyModelInfoList);
	}

	/**
	 * 移除服务器词库显示（按词库名称）；为null时表示没有要移除的词库。
	 * @param _cDyModelInfo 短语词库
	 * @throws CKMClientException 词库名称为空
	 */
	public void removeServerDictInfo(CDyModelInfo _cDyModelInfo) throws CKMClientException {
		// null returns quietly, while the name-based overload it calls throws on a null or empty
		// name.
		if(_cDyModelInfo == null){
			return;
		}
		// Passes to the inherited name-based removal, which matches rows by getServerDictName.
		removeServerDictInfo(_cDyModelInfo.getName());
	}
}
