/*
 * Runs the user actions of the server monitor panel: adding, changing and deleting monitored
 * servers, sorting, filtering by group and paging. Each action reads the current selection or
 * input from the panel models, works on the shared server list manager from SystemUtils, and ends
 * by reloading a page through the private goPage(int). That method asks the manager for one page
 * of matching servers and writes the returned paging figures back into both the shared
 * STAServerMonitorPanelInfo and the list model. Group name, page number and page count live in
 * that shared panel info, so every action sees the values the previous one left there.
 */
package com.calbedor.ckm.client.system.stam;

import com.calbedor.ckm.client.config.stam.MSTAServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.stam.STAServerMonitorPanelInfo;
import com.calbedor.ckm.client.data.stam.mg.MSTAServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanel;
import com.calbedor.ckm.client.ui.dialog.SortConditionDialogPanel;
import com.calbedor.ckm.client.ui.dialog.stam.s.AMMSTAServerDialogPanelModel;
import com.calbedor.ckm.client.ui.stam.s.STAServerMonitorPanel;
import com.calbedor.ckm.client.ui.stam.s.STAServerMonitorPanelModel;
import com.calbedor.ckm.client.ui.stam.s.STAServerMonitorServerListPanel;
import com.calbedor.ckm.client.ui.stam.s.STAServerMonitorServerListPanelModel;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import javax.swing.JOptionPane;

	public class STAServerMonitorPanelInfoManager
{
	/**
	 * Opens the server dialog with a fresh model, so it has no old connection info and no modify
	 * flag set. The dialog and its model handle everything that follows.
	 */
	public void addServer()
	{
		AMMSTAServerDialogPanelModel _amMSTAServerDialogPanelModel = new AMMSTAServerDialogPanelModel();
		
		LoginServerDialogPanel.showDialog(SystemUtils.getClient(), "添加服务器", true, _amMSTAServerDialogPanelModel, true, false, true, true);
	}
	
	/**
	 * Edits the server selected in the list. It needs a single selected name. If there is none, or
	 * the lookup throws, it shows a message and returns before any dialog opens.
	 */
	public void modifyServer()
	{
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		MSTAServerListManager _mSTAServerListManager = SystemUtils.getMSTAServerListManager();
		STAServerMonitorPanel _staServerMonitorPanel = _infoShowingPanel.getStaServerMonitorPanel();
		STAServerMonitorServerListPanel _staServerMonitorServerListPanel = _staServerMonitorPanel.getServerListPanel();
		STAServerMonitorServerListPanelModel _staServerMonitorServerListPanelModel = _staServerMonitorServerListPanel.getModel();
		
		STAServerInfo _staServerInfo = null;
		ServerConInfo _conInfo = null;
		String _sSTAServerName = null;
		
		_sSTAServerName = _staServerMonitorServerListPanelModel.getSelectedSTAServerName();
		if (_sSTAServerName == null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要修改的服务器", "请选择要修改的服务器", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		try
		{
			_staServerInfo = _mSTAServerListManager.getSTAServerInfo(_sSTAServerName);
		}
		catch (CKMClientException e)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "获取要修改的服务器信息失败，" + e.getErrorMessage(), "获取要修改的服务器信息失败", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		_conInfo = _staServerInfo.getConInfo();
		
		// Unlike addServer, the model carries the selected server's current connection info and is
		// marked as a modification. The fifth boolean passed to showDialog also differs from
		// addServer's call.
		AMMSTAServerDialogPanelModel _amMSTAServerDialogPanelModel = new AMMSTAServerDialogPanelModel();
		_amMSTAServerDialogPanelModel.setOldConInfo(_conInfo);
		_amMSTAServerDialogPanelModel.setModify(true);
		
		LoginServerDialogPanel.showDialog(SystemUtils.getClient(), "修改服务器", true, _amMSTAServerDialogPanelModel, false, false, true, true);
	}
	
	/**
	 * Deletes the single selected server after a yes/no confirmation. The order is: remove it from
	 * the in-memory manager, save the whole remaining list, then rebuild the host combo and reload
	 * the current page, so the removed server's host drops out of the filter choices.
	 */
	public void delServer()
	{
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		MSTAServerListManager _mSTAServerListManager = SystemUtils.getMSTAServerListManager();
		MSTAServerInfoListConfigManager _configManager = MSTAServerInfoListConfigManager.getDefaultInstance_2();
		STAServerMonitorPanel _staServerMonitorPanel = _infoShowingPanel.getStaServerMonitorPanel();
		STAServerMonitorServerListPanel _staServerMonitorServerListPanel = _staServerMonitorPanel.getServerListPanel();
		STAServerMonitorServerListPanelModel _staServerMonitorServerListPanelModel = _staServerMonitorServerListPanel.getModel();
		
		STAServerInfo[] _staServerInfoList = null;
		String _sSTAServerName = null;
		
		int _iRetValue = -1;
		
		_sSTAServerName = _staServerMonitorServerListPanelModel.getSelectedSTAServerName();
		if (_sSTAServerName == null)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要删除的服务器", "请选择要删除的服务器", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		_iRetValue = JOptionPane.showConfirmDialog(SystemUtils.getClient(), "是否确定删除服务器：" + _sSTAServerName,"是否确定删除服务器", JOptionPane.YES_NO_OPTION);
		// Any answer other than YES, including closing the dialog, cancels the delete with no
		// change.
		if (_iRetValue != JOptionPane.YES_OPTION)
		{
			return;
		}
		
		try
		{
			_mSTAServerListManager.delSTAServerInfo(_sSTAServerName);
		}
		catch (CKMClientException e)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "删除服务器失败，" + e.getErrorMessage(), "删除服务器失败", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		
		// The full remaining list is saved, not just the removed entry. A failed save is only
		// logged, so the server stays removed in memory for this session. When no config manager
		// is returned, saving is skipped.
		_staServerInfoList = _mSTAServerListManager.getSTAServerInfoList();
		if (_configManager != null)
		{
			try
			{
				_configManager.saveSTAServerInfoList(_staServerInfoList);
			}
			catch (CKMClientException e)
			{
				LoggerSLF4j.LoggerSLF4j.error("\n保存监听的STA服务器列表失败，" + e.getErrorMessage());
			}
		}
		
		refHostList();
		refPage();
	}
	
	/**
	 * Deletes every server whose checkbox is ticked, after one confirmation for the whole set.
	 * Persistence and refresh follow the same steps as delServer.
	 */
	public void delServerBatch()
	{
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		MSTAServerListManager _mSTAServerListManager = SystemUtils.getMSTAServerListManager();
		MSTAServerInfoListConfigManager _configManager = MSTAServerInfoListConfigManager.getDefaultInstance_2();
		STAServerMonitorPanel _staServerMonitorPanel = _infoShowingPanel.getStaServerMonitorPanel();
		STAServerMonitorServerListPanel _staServerMonitorServerListPanel = _staServerMonitorPanel.getServerListPanel();
		STAServerMonitorServerListPanelModel _staServerMonitorServerListPanelModel = _staServerMonitorServerListPanel.getModel();
		
		STAServerInfo[] _staServerInfoList = null;
		String[] _staServerNameList = null;
		
		int _iRetValue = -1;
		String _sErrorMsg = "";
		
		
		_staServerNameList = _staServerMonitorServerListPanelModel.getChBSelectedSTAServerNameList();
		if (_staServerNameList == null || _staServerNameList.length == 0)
		{
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请勾选要删除的服务器", "请勾选要删除的服务器", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		
		_iRetValue = JOptionPane.showConfirmDialog(SystemUtils.getClient(), "是否确定删除勾选的服务器？", "是否确定删除勾选服务器", JOptionPane.YES_NO_OPTION);
		if (_iRetValue != JOptionPane.YES_OPTION)
		{
			return;
		}
		
		
		for(int i = 0; i < _staServerNameList.length; i++)
		{
			// A failure on one name does not stop the loop, so the remaining checked servers are
			// still deleted.
			try
			{
				_mSTAServerListManager.delSTAServerInfo(_staServerNameList[i]);
			}
			catch (CKMClientException e)
			{
				// The number is the 1-based position in the checked list, so a failure on the
				// first checked name is reported as number 1.
				_sErrorMsg = _sErrorMsg + "删除第" + (i + 1) + "个服务器失败，" + e.getErrorMessage();
			}
		}
		
		
		_staServerInfoList = _mSTAServerListManager.getSTAServerInfoList();
		if (_configManager != null)
		{
			try
			{
				_configManager.saveSTAServerInfoList(_staServerInfoList);
			}
			catch (CKMClientException e)
			{
				LoggerSLF4j.LoggerSLF4j.error("\n保存监听的STA服务器列表失败，" + e.getErrorMessage());
			}
		}
		
		
		refHostList();
		refPage();
	}
	
	/**
	 * Lets the user edit the sort conditions in a dialog. The manager stores each condition as a
	 * one-character sort type followed by a field code. The codes are shown to the user as display
	 * labels and converted back before sorting.
	 */
	public void sort()
	{
		MSTAServerListManager _mSTAServerListManager = SystemUtils.getMSTAServerListManager();
		
		String[] _sortConditionList = null;
		String[] _sortFieldList = new String[]{"服务器", "状态"};
		String _sSortCondition = null;
		
		_sortConditionList = _mSTAServerListManager.getSortConditionList();
		_sortConditionList = escapeSortConditionList(_sortConditionList);
		_sSortCondition = SortConditionDialogPanel.showDialog(SystemUtils.getClient(), "高级排序", true, _sortFieldList, _sortConditionList);
		
		// A null or empty result from the dialog means nothing was chosen, and the current order
		// is kept.
		if (_sSortCondition == null || _sSortCondition.equals(""))
		{
			return;
		}
		// The dialog returns its conditions as one string separated by semicolons. The split parts
		// are converted back to field codes and joined into the form that sort(String) compares
		// against the manager's current string.
		_sortConditionList = _sSortCondition.split(";");
		_sortConditionList = unescapeSortConditionList(_sortConditionList);
		_sSortCondition = STAUtils.joinSortConditionList(_sortConditionList);
		sort(_sSortCondition);
	}
	
	/**
	 * Sorts only when the condition is non-empty and differs from the manager's current condition
	 * string. Repeating the same sort therefore causes no reload.
	 */
	public void sort(String _sSortCondition)
	{
		MSTAServerListManager _mSTAServerListManager = SystemUtils.getMSTAServerListManager();
		
		String _sOldSortCondition = _mSTAServerListManager.getSortConditionListString();
		if (_sSortCondition == null || _sSortCondition.equals(""))
		{
			return;
		}
		if (_sSortCondition.equals(_sOldSortCondition))
		{
			return;
		}
		
		_mSTAServerListManager.sortSTAServerInfoList(_sSortCondition);
		
		// The label shows the conditions read back from the manager after sorting, not the string
		// that was passed in.
		setSortInfoShow(_mSTAServerListManager.getSortConditionList());
		refPage();
	}
	
	/**
	 * Stores the combo's chosen group as the filter and jumps to page 1, since the old page number
	 * may not exist in the new result.
	 */
	public void listByGroup()
	{
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils.getStaServerMonitorPanelInfo();
		STAServerMonitorPanel _staServerMonitorPanel = _infoShowingPanel.getStaServerMonitorPanel();
		STAServerMonitorPanelModel _staServerMonitorPanelModel = _staServerMonitorPanel.getModel();
		
		String _sGroupName = _staServerMonitorPanelModel.getJCB_HostListSelectedItem();
		_staServerMonitorPanelInfo.setGroupName(_sGroupName);
		
		goPage(1);
	}
	
	
	/**
	 * Goes to the page number entered in the list model. The number must lie in [1, pageCount].
	 * For example, with 3 pages an entry of 4 or 0 only brings up a message.
	 */
	public void goPage()
	{
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils.getStaServerMonitorPanelInfo();
		STAServerMonitorPanel _staServerMonitorPanel = _infoShowingPanel.getStaServerMonitorPanel();
		STAServerMonitorServerListPanel _staServerMonitorServerListPanel = _staServerMonitorPanel.getServerListPanel();
		STAServerMonitorServerListPanelModel _staServerMonitorServerListPanelModel = _staServerMonitorServerListPanel.getModel();
		
		int _iPageNo = _staServerMonitorServerListPanelModel.getPageNo();
		int _iPageCount = _staServerMonitorPanelInfo.getPageCount();
		if (_iPageNo < 1 || _iPageNo > _iPageCount)
		{
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_staServerMonitorServerListPanel), "页号设置不合法[1, " + _iPageCount + "]。", "页号设置不合法", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		goPage(_iPageNo);
	}
	
	public void firstPage()
	{
		int _iPageNo = 1;
		
		goPage(_iPageNo);
	}
	
	public void lastPage()
	{
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils.getStaServerMonitorPanelInfo();
		int _iPageNo = _staServerMonitorPanelInfo.getPageCount();
		
		goPage(_iPageNo);
	}
	
	/**
	 * Stays on page 1 when already there, but still reloads that page.
	 */
	public void prePage()
	{
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils.getStaServerMonitorPanelInfo();
		int _iPageNo = _staServerMonitorPanelInfo.getPageNo();
		
		if (_iPageNo > 1)
		{
			_iPageNo--;
		}
		
		goPage(_iPageNo);
	}
	
	/**
	 * Stays on the last page when already there, but still reloads it, just as prePage does on
	 * page 1.
	 */
	public void nextPage()
	{
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils.getStaServerMonitorPanelInfo();
		int _iPageNo = _staServerMonitorPanelInfo.getPageNo();
		int _iPageCount = _staServerMonitorPanelInfo.getPageCount();
		
		if (_iPageNo < _iPageCount)
		{
			_iPageNo++;
		}
		
		goPage(_iPageNo);
	}
	
	/**
	 * Reloads the stored page number. The delete and sort actions use it so the list shows current
	 * data without moving away from the user's page.
	 */
	public void refPage()
	{
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils.getStaServerMonitorPanelInfo();
		int _iPageNo = _staServerMonitorPanelInfo.getPageNo();
		
		goPage(_iPageNo);
	}
	
	/**
	 * Clears the group combo, then adds the three fixed groups (all, running, stopped) followed by
	 * the host list from the manager. Finally it reselects the stored group so the combo matches
	 * the filter goPage will use.
	 */
	public void refHostList()
	{
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils.getStaServerMonitorPanelInfo();
		MSTAServerListManager _mSTAServerListManager = SystemUtils.getMSTAServerListManager();
		STAServerMonitorPanel _staServerMonitorPanel = _infoShowingPanel.getStaServerMonitorPanel();
		STAServerMonitorPanelModel _staServerMonitorPanelModel = _staServerMonitorPanel.getModel();
		
		String[] _staHostList = null;
		
		_staServerMonitorPanelModel.removeJCB_HostListItemAll();
		_staHostList = _mSTAServerListManager.classSTAServerHostList();
		_staServerMonitorPanelModel.addJCB_HostListItem("所有服务器");
		_staServerMonitorPanelModel.addJCB_HostListItem("运行的服务器");
		_staServerMonitorPanelModel.addJCB_HostListItem("停止的服务器");
		_staServerMonitorPanelModel.addJCB_HostListItem(_staHostList);
		
		_staServerMonitorPanelModel.setJCB_HostListSelectedItem(_staServerMonitorPanelInfo.getGroupName());
	}
	
	
	/**
	 * Fills the panel from the stored state: the sort label, the group combo and the stored page.
	 */
	public void setSTAServerMonitorPanelInfoShow()
	{
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils.getStaServerMonitorPanelInfo();
		String[] _sortConditionList = SystemUtils.getMSTAServerListManager().getSortConditionList();
		int _iPageNo = _staServerMonitorPanelInfo.getPageNo();
		
		setSortInfoShow(_sortConditionList);
		addHostList();
		goPage(_iPageNo);
	}
	
	/**
	 * Adds the same entries as refHostList but appends them without first clearing the combo.
	 */
	private void addHostList()
	{
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils.getStaServerMonitorPanelInfo();
		MSTAServerListManager _mSTAServerListManager = SystemUtils.getMSTAServerListManager();
		STAServerMonitorPanel _staServerMonitorPanel = _infoShowingPanel.getStaServerMonitorPanel();
		STAServerMonitorPanelModel _staServerMonitorPanelModel = _staServerMonitorPanel.getModel();
		
		String[] _staHostList = null;
		
		_staHostList = _mSTAServerListManager.classSTAServerHostList();
		_staServerMonitorPanelModel.addJCB_HostListItem("所有服务器");
		_staServerMonitorPanelModel.addJCB_HostListItem("运行的服务器");
		_staServerMonitorPanelModel.addJCB_HostListItem("停止的服务器");
		_staServerMonitorPanelModel.addJCB_HostListItem(_staHostList);
		
		_staServerMonitorPanelModel.setJCB_HostListSelectedItem(_staServerMonitorPanelInfo.getGroupName());
	}
	
	/**
	 * Loads one page into the list. The group name picks the filter. Running gives option 1,
	 * stopped gives option 0, and all leaves option -1 and the host null. Any other value is taken
	 * as a host name. For example, the group "运行的服务器" passes host null with option 1. The group
	 * name must not be null, because equals is called on it.
	 */
	private void goPage(int _iPageNo)
	{
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		MSTAServerListManager _mSTAServerListManager = SystemUtils.getMSTAServerListManager();
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils.getStaServerMonitorPanelInfo();
		STAServerMonitorPanel _staServerMonitorPanel = _infoShowingPanel.getStaServerMonitorPanel();
		STAServerMonitorServerListPanel _staServerMonitorServerListPanel = _staServerMonitorPanel.getServerListPanel();
		STAServerMonitorServerListPanelModel _staServerMonitorServerListPanelModel = _staServerMonitorServerListPanel.getModel();
		
		int _iPageSize = _staServerMonitorPanelInfo.getPageSize();
		boolean _bPaging = _staServerMonitorPanelInfo.isPaging();
		String _sGroupName = _staServerMonitorPanelInfo.getGroupName();
		String _sHost = null;
		int _iOption = -1;
		
		STAServerInfo[] _staServerInfoList = null;
		
		
		// Resets the list model before loading, so a failed load still leaves no rows from the
		// previous page.
		_staServerMonitorServerListPanelModel.setDefault();
		
		if (_sGroupName.equals("运行的服务器"))
		{
			_iOption = 1;
		}
		else if (_sGroupName.equals("停止的服务器"))
		{
			_iOption = 0;
		}
		else if (!_sGroupName.equals("所有服务器"))
		{
			_sHost = _sGroupName;
		}
		_staServerInfoList = _mSTAServerListManager.getSTAServerInfoList(_iPageNo, _iPageSize, _bPaging, _sHost, _iOption);
		
		try
		{
			_staServerMonitorServerListPanelModel.loadServerInfoList(_staServerInfoList);
		}
		catch (CKMClientException e)
		{
			// A load failure is only logged. Paging state is still updated from the fetched array
			// below.
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.getErrorMessage());
		}
		
		
		// The page number asked for is replaced by the one the manager reports in the first
		// element's paging info, so the manager decides the final page. An empty or null result
		// falls back to page 1 of 1 with 0 records.
		_iPageNo = 1;
		int _iPageCount = 1;
		int _iRecordCount = 0;
		if (_staServerInfoList != null && _staServerInfoList.length > 0)
		{
			_iPageNo = _staServerInfoList[0].getPagingInfo().getPageNo();
			_iPageCount = _staServerInfoList[0].getPagingInfo().getPageCount();
			_iRecordCount = _staServerInfoList[0].getPagingInfo().getRecordCount();
		}
		_staServerMonitorPanelInfo.setPageNo(_iPageNo);
		_staServerMonitorPanelInfo.setPageCount(_iPageCount);
		_staServerMonitorPanelInfo.setRecordCount(_iRecordCount);
		_staServerMonitorServerListPanelModel.setPageNo(_iPageNo);
		_staServerMonitorServerListPanelModel.setPagingDesc(_iPageNo, _iPageCount, _iRecordCount);
	}
	
	
	/**
	 * Shows the conditions on the sort label using display labels, prefixed with "排序：". A null or
	 * empty list clears the label to an empty string.
	 */
	private void setSortInfoShow(String[] _sortConditionList)
	{
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		STAServerMonitorPanel _staServerMonitorPanel = _infoShowingPanel.getStaServerMonitorPanel();
		
		String _sValue = "";
		if (_sortConditionList != null && _sortConditionList.length > 0)
		{
			_sortConditionList = escapeSortConditionList(_sortConditionList);
			_sValue = STAUtils.joinSortConditionList(_sortConditionList);
			_sValue = "排序：" + _sValue;
		}
		_staServerMonitorPanel.getModel().setJLabel_SortInfoValue(_sValue);
	}
	
	/**
	 * Maps the field codes NAME and STATE to their display labels and keeps the first character,
	 * the sort type, unchanged. For example, a type character followed by NAME becomes the same
	 * character followed by "服务器". Unknown fields pass through unchanged, and null or empty input
	 * returns null. Each element must be at least one character long, or substring throws.
	 */
	private String[] escapeSortConditionList(String[] _sortConditionList)
	{
		String[] _escapedSortConditionList = null;
		
		if (_sortConditionList == null || _sortConditionList.length == 0)
		{
			return _escapedSortConditionList;
		}
		
		_escapedSortConditionList = new String[_sortConditionList.length];
		for(int i = 0; i < _sortConditionList.length; i ++)
		{
			String _sSortType = _sortConditionList[i].substring(0, 1);
			String _sSortField = _sortConditionList[i].substring(1);
			if (_sSortField.equals("NAME"))
			{
				_sSortField = "服务器";
			}
			else if (_sSortField.equals("STATE"))
			{
				_sSortField = "状态";
			}
			_escapedSortConditionList[i] = _sSortType + _sSortField;
		}
		return _escapedSortConditionList;
	}
	
	/**
	 * Reverses escapeSortConditionList, turning the labels "服务器" and "状态" back into NAME and
	 * STATE. It keeps the same rules for the sort type character, unknown fields, null input and
	 * one-character minimum length.
	 */
	private String[] unescapeSortConditionList(String[] _sortConditionList)
	{
		String[] _unescapedSortConditionList = null;
		
		if (_sortConditionList == null || _sortConditionList.length == 0)
		{
			return _unescapedSortConditionList;
		}
		
		_unescapedSortConditionList = new String[_sortConditionList.length];
		for(int i = 0; i < _sortConditionList.length; i ++)
		{
			String _sSortType = _sortConditionList[i].substring(0, 1);
			String _sSortField = _sortConditionList[i].substring(1);
			if (_sSortField.equals("服务器"))
			{
				_sSortField = "NAME";
			}
			else if (_sSortField.equals("状态"))
			{
				_sSortField = "STATE";
			}
			_unescapedSortConditionList[i] = _sSortType + _sSortField;
		}
		return _unescapedSortConditionList;
	}
}
