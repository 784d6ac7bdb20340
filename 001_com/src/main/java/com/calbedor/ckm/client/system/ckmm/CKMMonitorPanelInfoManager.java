/*
 * Drives the server list in the monitor panel. Each public action reads the current selection,
 * checkbox list or page field from the Swing models reached through SystemUtils, acts on the
 * shared MCKMServerListManager, and then redraws. Every redraw goes through the private
 * goPage(int). That method turns the group name stored in the shared CKMMonitorPanelInfo into a
 * host filter or a running/stopped option, fetches one page, and writes the page number, page
 * count and record count back into that info and into the page controls. Deletions save the
 * remaining list through the config manager, then rebuild the host combo box and reload the
 * current page.
 */
package com.calbedor.ckm.client.system.ckmm;

import com.calbedor.ckm.client.config.ckmm.MCKMServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckmm.CKMMonitorPanelInfo;
import com.calbedor.ckm.client.data.ckmm.mg.MCKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.ckmm.CKMMonitorPanel;
import com.calbedor.ckm.client.ui.ckmm.CKMMonitorPanelModel;
import com.calbedor.ckm.client.ui.ckmm.CKMMonitorServerListPanel;
import com.calbedor.ckm.client.ui.ckmm.CKMMonitorServerListPanelModel;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanel;
import com.calbedor.ckm.client.ui.dialog.SortConditionDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckmm.AMMCKMServerDialogPanelModel;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import javax.swing.JOptionPane;

/**
 * Holds no fields: every call fetches its state from SystemUtils, so separate instances act on the
 * same panel and the same data.
 */
public class CKMMonitorPanelInfoManager {

	public CKMMonitorPanelInfoManager() {}

	/**
	 * Opens the dialog with a fresh model and does not refresh the list itself. Its flags differ
	 * from modifyServer's only in the first boolean, which is true here and false there.
	 */
	public void addServer() {
		AMMCKMServerDialogPanelModel _amMCKMServerDialogPanelModel = new AMMCKMServerDialogPanelModel();
		LoginServerDialogPanel.showDialog(SystemUtils.getClient(),
				"添加服务器", true, _amMCKMServerDialogPanelModel,
				true, false, true, true);
	}

	public void modifyServer() {
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		MCKMServerListManager _mCKMServerListManager = SystemUtils.getMCKMServerListManager();
		CKMMonitorPanel _ckmMonitorPanel = _infoShowingPanel.getCkmMonitorPanel();
		CKMMonitorServerListPanel _ckmMonitorServerListPanel = _ckmMonitorPanel.getServerListPanel();
		CKMMonitorServerListPanelModel _ckmMonitorServerListPanelModel = _ckmMonitorServerListPanel.getModel();
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _conInfo = null;
		String _sCKMServerName = null;
		
		_sCKMServerName = _ckmMonitorServerListPanelModel.getSelectedCKMServerName();
		// A null name means no row is selected, so the user is prompted and nothing else happens.
		if (_sCKMServerName == null) {		
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要修改的服务器",
					"请选择要修改的服务器",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		try {
			// A lookup failure is reported and the method returns before any dialog is built.
			_ckmServerInfo = _mCKMServerListManager.getCKMServerInfo(_sCKMServerName);
		} catch (CKMClientException e) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"获取要修改的服务器信息失败，" + e.getErrorMessage(),
					"获取要修改的服务器信息失败",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		_conInfo = _ckmServerInfo.getConInfo();
		
		AMMCKMServerDialogPanelModel _amMCKMServerDialogPanelModel = new AMMCKMServerDialogPanelModel();
		// The dialog model gets the server's current connection info plus setModify(true). This is
		// the only difference from the bare model that addServer passes.
		_amMCKMServerDialogPanelModel.setOldConInfo(_conInfo);
		_amMCKMServerDialogPanelModel.setModify(true);
		LoginServerDialogPanel.showDialog(SystemUtils.getClient(),
				"修改服务器", true, _amMCKMServerDialogPanelModel,
				false, false, true, true);
	}

	/**
	 * Steps run in this order: check the selection, confirm, delete in memory, save the whole
	 * remaining list, rebuild the host combo box, reload the page.
	 */
	public void delServer() {
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		MCKMServerListManager _mCKMServerListManager = SystemUtils.getMCKMServerListManager();
		MCKMServerInfoListConfigManager _mckmSLConfigManager = 
			MCKMServerInfoListConfigManager.getDefaultInstance_2();
		
		CKMMonitorPanel _ckmMonitorPanel = _infoShowingPanel.getCkmMonitorPanel();
		CKMMonitorServerListPanel _ckmMonitorServerListPanel = _ckmMonitorPanel.getServerListPanel();
		CKMMonitorServerListPanelModel _ckmMonitorServerListPanelModel = _ckmMonitorServerListPanel.getModel();
		
		CKMServerInfo[] _ckmServerInfoList = null;
		
		String _sCKMServerName = null;
		int _iRetValue = -1;
		
		_sCKMServerName = _ckmMonitorServerListPanelModel.getSelectedCKMServerName();
		if (_sCKMServerName == null) {		
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请选择要删除的服务器",
					"请选择要删除的服务器",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		_iRetValue = JOptionPane.showConfirmDialog(SystemUtils.getClient(),
				"是否确定删除服务器：" + _sCKMServerName,
				"是否确定删除服务器",
				JOptionPane.YES_NO_OPTION);
		// Any answer other than YES ends the call, including closing the dialog, which returns
		// CLOSED_OPTION.
		if (_iRetValue != JOptionPane.YES_OPTION) {
			return;
		}
		
		try {
			_mCKMServerListManager.delCKMServerInfo(_sCKMServerName);
		} catch (CKMClientException e) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"删除服务器失败，" + e.getErrorMessage(),
					"删除服务器失败",
					JOptionPane.INFORMATION_MESSAGE);
			// Returning here skips the save, so the stored config is left as it was when the
			// delete fails.
			return;
		}
		
		// The full list after deletion is saved, not just the removed entry. If no config manager
		// is available, the deletion exists only in memory.
		_ckmServerInfoList = _mCKMServerListManager.getCKMServerInfoList();
		if (_mckmSLConfigManager != null) {
			try {
				_mckmSLConfigManager.saveCKMServerInfoList(_ckmServerInfoList);
			} catch (CKMClientException e) {
				// A save failure is only logged; the panel is still refreshed below.
				LoggerSLF4j.LoggerSLF4j.error("\n保存监听的CKM服务器列表失败，" + e.getErrorMessage());
			}
		}
		// The host combo box is rebuilt before the page reload, because the deleted server's host
		// may no longer be in the list. refPage then reloads the stored page number, and goPage
		// replaces it with the page number the manager reports.
		refHostList();		
		refPage();
	}

	/**
	 * Works on the checkbox-ticked names rather than the single selected row, with one
	 * confirmation for the whole set.
	 */
	public void delServerBatch() {
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		MCKMServerListManager _mCKMServerListManager = SystemUtils.getMCKMServerListManager();
		MCKMServerInfoListConfigManager _mckmSLConfigManager = 
			MCKMServerInfoListConfigManager.getDefaultInstance_2();
		
		CKMMonitorPanel _ckmMonitorPanel = _infoShowingPanel.getCkmMonitorPanel();
		CKMMonitorServerListPanel _ckmMonitorServerListPanel = _ckmMonitorPanel.getServerListPanel();
		CKMMonitorServerListPanelModel _ckmMonitorServerListPanelModel = _ckmMonitorServerListPanel.getModel();
		
		CKMServerInfo[] _ckmServerInfoList = null;
		
		String[] _ckmServerNameList = null;
		int _iRetValue = -1;
		
		String _sErrorMsg = "";
		
		_ckmServerNameList = _ckmMonitorServerListPanelModel.getChBSelectedCKMServerNameList();
		if (_ckmServerNameList == null || _ckmServerNameList.length == 0) {		
			JOptionPane.showMessageDialog(SystemUtils.getClient(),
					"请勾选要删除的服务器",
					"请勾选要删除的服务器",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		_iRetValue = JOptionPane.showConfirmDialog(SystemUtils.getClient(),
				"是否确定删除勾选的服务器？",
				"是否确定删除勾选服务器",
				JOptionPane.YES_NO_OPTION);
		if (_iRetValue != JOptionPane.YES_OPTION) {
			return;
		}
		
		// Each name is deleted on its own, and a failure does not stop the loop. Failures are
		// collected in _sErrorMsg by 1-based position: if the third name fails, the added text
		// carries the number 3.
		for (int i = 0; i < _ckmServerNameList.length; i++) {
			try {
				_mCKMServerListManager.delCKMServerInfo(_ckmServerNameList[i]);
			} catch (CKMClientException e) {
				_sErrorMsg += "删除第" + (i + 1) + "个服务器失败，" + e.getErrorMessage();
			}
		}
		
		// The save runs even if some deletions failed, so the saved list holds whatever remains in
		// the manager.
		_ckmServerInfoList = _mCKMServerListManager.getCKMServerInfoList();
		if (_mckmSLConfigManager != null) {
			try {
				_mckmSLConfigManager.saveCKMServerInfoList(_ckmServerInfoList);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n保存监听的CKM服务器列表失败，" + e.getErrorMessage());
			}
		}
		refHostList();		
		refPage();
	}

	/**
	 * The current conditions are shown as labels in the dialog. The dialog returns them joined by
	 * semicolons. Each entry keeps its first character, the sort type, and has the rest turned
	 * back into a field code. For example, a type character followed by 状态 becomes that character
	 * followed by STATE.
	 */
	public void sort() {
		MCKMServerListManager _mCKMServerListManager = SystemUtils.getMCKMServerListManager();
		String[] _sortConditionList = _mCKMServerListManager.getSortConditionList();
		String[] _sortFieldList = {
				"服务器",
				"状态"};
		_sortConditionList = escapeSortConditionList(_sortConditionList);
		String _sSortCondition = SortConditionDialogPanel.showDialog(SystemUtils.getClient(),
				"高级排序", true, _sortFieldList, _sortConditionList);
		// A null or empty result means the dialog was cancelled; the sort order stays as it is.
		if (_sSortCondition == null || _sSortCondition.equals("")) {
			return;
		} else {
			_sortConditionList = _sSortCondition.split(";");
			_sortConditionList = unescapeSortConditionList(_sortConditionList);
			// The entries are re-joined with STAUtils, and the result is compared in sort(String)
			// against the manager's current condition string.
			_sSortCondition = STAUtils.joinSortConditionList(_sortConditionList);
		}
		sort(_sSortCondition);
	}

	/**
	 * Returns without re-sorting or reloading when the condition is empty or equal to the current
	 * one. Otherwise it sorts, rebuilds the sort label from the manager's resulting list, and
	 * reloads the current page.
	 */
	public void sort(String _sSortCondition) {
		MCKMServerListManager _mCKMServerListManager = SystemUtils.getMCKMServerListManager();
		String _sOldSortCondition = _mCKMServerListManager.getSortConditionListString();
		
		if (_sSortCondition == null || _sSortCondition.equals("")) {
			return;
		}
		if (_sSortCondition.equals(_sOldSortCondition)) {
			return;
		}
		
		_mCKMServerListManager.sortCKMServerInfoList(_sSortCondition);
		setSortInfoShow(_mCKMServerListManager.getSortConditionList());
		refPage();
	}

	/**
	 * The chosen group is stored before loading, because goPage(int) reads it from the shared
	 * info. The view jumps to page 1, since the old page number may not exist in the new group.
	 */
	public void listByGroup() {
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		
		CKMMonitorPanel _ckmMonitorPanel = _infoShowingPanel.getCkmMonitorPanel();
		CKMMonitorPanelModel _ckmMonitorPanelModel = _ckmMonitorPanel.getModel();
		
		String _sGroupName = _ckmMonitorPanelModel.getJCB_HostListSelectedItem();
		_ckmMonitorPanelInfo.setGroupName(_sGroupName);
		goPage(1);
	}

	/**
	 * Checks the typed page against the count stored by the last goPage(int). For example, with 3
	 * pages, typing 4 shows a message with the range [1, 3] and nothing is loaded.
	 */
	public void goPage() {
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		
		CKMMonitorPanel _ckmMonitorPanel = _infoShowingPanel.getCkmMonitorPanel();
		CKMMonitorServerListPanel _ckmMonitorServerListPanel = _ckmMonitorPanel.getServerListPanel();
		CKMMonitorServerListPanelModel _ckmMonitorServerListPanelModel = _ckmMonitorServerListPanel.getModel();
		
		int _iPageNo = _ckmMonitorServerListPanelModel.getJTF_PageValue();
		int _iPageCount = _ckmMonitorPanelInfo.getPageCount();
		if (_iPageNo < 1 || _iPageNo > _iPageCount) {
			JOptionPane.showMessageDialog(
					GetRootWindow.getRootWindow(_ckmMonitorServerListPanel),
					"页号设置不合法[1, " + _iPageCount + "]。",
					"页号设置不合法",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		goPage(_iPageNo);
	}

	public void firstPage() {
		goPage(1);
	}

	public void lastPage() {
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		int _iPageNo = _ckmMonitorPanelInfo.getPageCount();
		
		goPage(_iPageNo);
	}

	/**
	 * The page number is clamped at 1. On page 1, goPage still runs, so the call acts as a
	 * refresh.
	 */
	public void prePage() {
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		
		int _iPageNo = _ckmMonitorPanelInfo.getPageNo();
		if (_iPageNo > 1) {
			_iPageNo--;
		}
		
		goPage(_iPageNo);
	}

	/**
	 * Stops at the stored page count; on the last page this reloads that page.
	 */
	public void nextPage() {
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		
		int _iPageNo = _ckmMonitorPanelInfo.getPageNo();
		int _iPageCount = _ckmMonitorPanelInfo.getPageCount();
		if (_iPageNo < _iPageCount) {
			_iPageNo++;
		}
		
		goPage(_iPageNo);
	}

	/**
	 * Reloads the stored page number so that list changes, such as deletions or re-sorting, show
	 * up.
	 */
	public void refPage() {
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		
		int _iPageNo = _ckmMonitorPanelInfo.getPageNo();
		
		goPage(_iPageNo);
	}

	/**
	 * Fills the panel from the stored state: the sort label, the host combo box, then the stored
	 * page. addHostList does not clear the combo box first, so this call relies on the combo box
	 * being empty.
	 */
	public void setCKMMonitorPanelInfoShow() {
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		String[] _sortConditionList = SystemUtils.getMCKMServerListManager().getSortConditionList();
		int _iPageNo = _ckmMonitorPanelInfo.getPageNo();
		
		setSortInfoShow(_sortConditionList);
		addHostList();
		goPage(_iPageNo);
	}

	/**
	 * Clears the combo box, adds the three fixed groups and then the host names from the manager,
	 * and only then re-selects the stored group name. The selection has to come last because the
	 * items must already exist.
	 */
	public void refHostList() {
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		MCKMServerListManager _mCKMServerListManager = SystemUtils.getMCKMServerListManager();
		CKMMonitorPanel _ckmMonitorPanel = _infoShowingPanel.getCkmMonitorPanel();
		CKMMonitorPanelModel _ckmMonitorPanelModel = _ckmMonitorPanel.getModel();
		String[] _ckmHostList = null;
		
		_ckmMonitorPanelModel.removeJCB_HostListItemAll();
		
		_ckmHostList = _mCKMServerListManager.classCKMServerHostList();
		_ckmMonitorPanelModel.addJCB_HostListItem("所有服务器");
		_ckmMonitorPanelModel.addJCB_HostListItem("运行的服务器");
		_ckmMonitorPanelModel.addJCB_HostListItem("停止的服务器");
		_ckmMonitorPanelModel.addJCB_HostListItem(_ckmHostList);
		_ckmMonitorPanelModel.setJCB_HostListSelectedItem(_ckmMonitorPanelInfo.getGroupName());
	}

	
	/**
	 * Same filling as refHostList but without clearing the combo box first.
	 */
	private void addHostList() {
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		MCKMServerListManager _mCKMServerListManager = SystemUtils.getMCKMServerListManager();
		CKMMonitorPanel _ckmMonitorPanel = _infoShowingPanel.getCkmMonitorPanel();
		CKMMonitorPanelModel _ckmMonitorPanelModel = _ckmMonitorPanel.getModel();
		String[] _ckmHostList = null;
		
		_ckmHostList = _mCKMServerListManager.classCKMServerHostList();
		_ckmMonitorPanelModel.addJCB_HostListItem("所有服务器");
		_ckmMonitorPanelModel.addJCB_HostListItem("运行的服务器");
		_ckmMonitorPanelModel.addJCB_HostListItem("停止的服务器");
		_ckmMonitorPanelModel.addJCB_HostListItem(_ckmHostList);
		_ckmMonitorPanelModel.setJCB_HostListSelectedItem(_ckmMonitorPanelInfo.getGroupName());
	}
	
	/**
	 * The central loader that every paging action and refresh ends in. The page number it receives
	 * is only a request; the number actually shown comes from the returned data.
	 */
	private void goPage(int _iPageNo) {
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		MCKMServerListManager _mCKMServerListManager = SystemUtils.getMCKMServerListManager();
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		
		CKMMonitorPanel _ckmMonitorPanel = _infoShowingPanel.getCkmMonitorPanel();
		CKMMonitorServerListPanel _ckmMonitorServerListPanel = _ckmMonitorPanel.getServerListPanel();
		CKMMonitorServerListPanelModel _ckmMonitorServerListPanelModel = _ckmMonitorServerListPanel.getModel();
		
		int _iPageSize = _ckmMonitorPanelInfo.getPageSize();
		boolean _bPaging = _ckmMonitorPanelInfo.isPaging();
		String _sGroupName = _ckmMonitorPanelInfo.getGroupName();
		String _sHost = null;
		int _iOption = -1;
		CKMServerInfo[] _ckmServerInfoList = null;
		
		// Resets the list panel before the new page is loaded.
		_ckmMonitorServerListPanelModel.setDefault();
		
		// The running group maps to option 1 and the stopped group to option 0. Any other name
		// except all-servers is passed as a host name. The all-servers group leaves host null and
		// option -1.
		if (_sGroupName.equals("运行的服务器")) {
			_iOption = 1;
		} else if (_sGroupName.equals("停止的服务器")) {
			_iOption = 0;
		} else if (!_sGroupName.equals("所有服务器")) {
			_sHost = _sGroupName;
		}
		
		// Filtering and paging happen inside the manager, and the result holds only the rows of
		// the requested page.
		_ckmServerInfoList = _mCKMServerListManager.getCKMServerInfoList(
				_iPageNo, _iPageSize, _bPaging, _sHost, _iOption);
		try {
			_ckmMonitorServerListPanelModel.loadServerInfoList(_ckmServerInfoList);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.getErrorMessage());
		}
		
		// Defaults for an empty result: page 1 of 1 with 0 records, so the page field never shows
		// 0.
		_iPageNo = 1;
		int _iPageCount = 1;
		int _iRecordCount = 0;
		
		if (_ckmServerInfoList != null && _ckmServerInfoList.length > 0) {
			// Paging figures are taken from the first element's paging info, not from the
			// requested page number.
			_iPageNo = _ckmServerInfoList[0].getPagingInfo().getPageNo();
			_iPageCount = _ckmServerInfoList[0].getPagingInfo().getPageCount();
			_iRecordCount = _ckmServerInfoList[0].getPagingInfo().getRecordCount();
		}
		
		// These stored values are what goPage(), lastPage, prePage, nextPage and refPage read on
		// their next call.
		_ckmMonitorPanelInfo.setPageNo(_iPageNo);
		_ckmMonitorPanelInfo.setPageCount(_iPageCount);
		_ckmMonitorPanelInfo.setRecordCount(_iRecordCount);
		
		_ckmMonitorServerListPanelModel.setJTF_PageValue(_iPageNo);
		_ckmMonitorServerListPanelModel.setJLabel_PageInfoText(_iPageNo,
				_iPageCount, _iRecordCount);
	}

	/**
	 * A null or empty list sets the label to an empty string. Otherwise the conditions are turned
	 * into labels, joined, and prefixed with 排序：.
	 */
	private void setSortInfoShow(String[] _sortConditionList) {
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		CKMMonitorPanel _ckmMonitorPanel = _infoShowingPanel.getCkmMonitorPanel();
		
		String _sValue = "";
		if (_sortConditionList != null && _sortConditionList.length > 0) {
			_sortConditionList = escapeSortConditionList(_sortConditionList);
			_sValue = STAUtils.joinSortConditionList(_sortConditionList);
			_sValue = "排序：" + _sValue;
		}
		
		_ckmMonitorPanel.getModel().setJLabel_SortInfoValue(_sValue);
	}
	
	/**
	 * Turns internal conditions into display labels: the first character, the sort type, is kept,
	 * NAME becomes 服务器 and STATE becomes 状态, and any other field is left as is. Null or empty
	 * input returns null. Each entry must be at least one character long, or substring(0, 1)
	 * throws.
	 */
	private String[] escapeSortConditionList(String[] _sortConditionList) {
		String[] _escapedSortConditionList = null;
		
		if (_sortConditionList == null || _sortConditionList.length == 0) {
			return _escapedSortConditionList;
		}
		
		_escapedSortConditionList = new String[_sortConditionList.length];
		for (int i = 0; i < _sortConditionList.length; i++) {
			String _sSortType = _sortConditionList[i].substring(0, 1);
			String _sSortField = _sortConditionList[i].substring(1);
			
			if (_sSortField.equals("NAME")) {
				_sSortField = "服务器";
			} else if (_sSortField.equals("STATE")) {
				_sSortField = "状态";
			}
			
			_escapedSortConditionList[i] = _sSortType + _sSortField;
		}
		
		return _escapedSortConditionList;
	}

	/**
	 * The inverse of escapeSortConditionList: 服务器 becomes NAME and 状态 becomes STATE, with the
	 * first character kept. Null or empty input returns null.
	 */
	private String[] unescapeSortConditionList(String[] _sortConditionList) {
		String[] _unescapedSortConditionList = null;
		
		if (_sortConditionList == null || _sortConditionList.length == 0) {
			return _unescapedSortConditionList;
		}
		
		_unescapedSortConditionList = new String[_sortConditionList.length];
		for (int i = 0; i < _sortConditionList.length; i++) {
			String _sSortType = _sortConditionList[i].substring(0, 1);
			String _sSortField = _sortConditionList[i].substring(1);
			
			if (_sSortField.equals("服务器")) {
				_sSortField = "NAME";
			} else if (_sSortField.equals("状态")) {
				_sSortField = "STATE";
			}
			
			_unescapedSortConditionList[i] = _sSortType + _sSortField;
		}
		
		return _unescapedSortConditionList;
	}

}
