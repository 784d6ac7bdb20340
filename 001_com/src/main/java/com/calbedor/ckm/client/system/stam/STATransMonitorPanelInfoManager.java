/*
 * Runs the STA task-monitor screen: adding tasks through a server-login dialog and a selection
 * dialog, deleting one selected task or all checked tasks, sorting, filtering by group and paging.
 * Every change goes into the shared MSTATransListManager obtained from SystemUtils. After that
 * change, the whole list is saved through the config manager, the host combo box is rebuilt and
 * the current page is reloaded. All paging runs through goPage. It reads the page size, the paging
 * flag and the group name from the shared STATransMonitorPanelInfo, fetches one page from the list
 * manager and writes back the page number, page count and record count it gets.
 */
package com.calbedor.ckm.client.system.stam;

import com.calbedor.ckm.client.config.stam.MSTATransInfoListConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.data.stam.STATransMonitorPanelInfo;
import com.calbedor.ckm.client.data.stam.mg.MSTATransListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.dialog.LoginServerDialogPanel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.ui.dialog.SortConditionDialogPanel;
import com.calbedor.ckm.client.ui.dialog.stam.t.ChooseTransDialogPanel;
import com.calbedor.ckm.client.ui.dialog.stam.t.ConForGetTransDialogPanelModel;
import com.calbedor.ckm.client.ui.stam.t.STATransMonitorPanel;
import com.calbedor.ckm.client.ui.stam.t.STATransMonitorPanelModel;
import com.calbedor.ckm.client.ui.stam.t.STATransMonitorTransListPanel;
import com.calbedor.ckm.client.ui.stam.t.STATransMonitorTransListPanelModel;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import javax.swing.JOptionPane;

// 组件显示信息管理器
public class STATransMonitorPanelInfoManager {

	// 添加任务
	public void addTrans() {
		// The list manager is shared. Tasks added here join any already monitored, and the list
		// saved further down is the manager's full list, not only the new entries.
		MSTATransListManager _mSTATransListManager = SystemUtils
				.getMSTATransListManager();
		// 动态监听STA任务列表数据存档与加载管理器
		MSTATransInfoListConfigManager _configManager = MSTATransInfoListConfigManager
				.getDefaultInstance();
		// 连接STA服务器，获取任务列表对话框模型
		ConForGetTransDialogPanelModel _model = null;

		// 要监听的STA任务列表
		CTransInfo[] _cTransInfoList = null;

		// 连接信息
		ServerConInfo _conInfo = null;

		// 错误消息
		String _sErrorMsg = "";
		// 操作数量，成功数量，失败数量
		int _iTotalNum = 0;
		// These counts feed the closing message. For example, 3 chosen tasks with one rejected
		// report success 2, failed 1.
		int _iSuccessNum = 0;
		int _iFailedNum = 0;

		// The login dialog fills this model. Its task list and connection info are read only after
		// showDialog returns.
		_model = new ConForGetTransDialogPanelModel();
		// 连接STA服务器，获取任务列表
		LoginServerDialogPanel.showDialog(SystemUtils.getClient(),
				"连接STA服务器，获取任务列表", true, _model, true, false, true, false);
		
		// A null list means the dialog produced no tasks. The method then ends without adding,
		// saving or refreshing anything.
		_cTransInfoList = _model.getCTransInfoList();
		_conInfo = _model.getConInfo();

		// 对象为null，则退出
		if (_cTransInfoList == null) {
			return;
		}

		// Each fetched task gets the connection info of the server it came from. This happens
		// before selection, so the tasks kept by the chooser carry that info into the list
		// manager.
		for (int i = 0; i < _cTransInfoList.length; i++) {
			_cTransInfoList[i].setConInfo(_conInfo);
		}

		// 选择任务
		_cTransInfoList = ChooseTransDialogPanel.showDialog(
				SystemUtils.getClient(), "选择任务", true, _cTransInfoList);
		// A null or empty selection ends the method with nothing added.
		if ((_cTransInfoList == null) || (_cTransInfoList.length == 0)) {
			return;
		}

		// 遍历添加任务
		_iTotalNum = _cTransInfoList.length;
		for (int i = 0; i < _iTotalNum; i++) {
			// One failing task does not stop the loop. Each failure appends its own message,
			// numbered from 1 in selection order, so index 2 is reported as the 3rd task.
			try {
				_mSTATransListManager.addCTransInfo(_cTransInfoList[i]);

				_iSuccessNum++;
			} catch (CKMClientException e) {
				_sErrorMsg = _sErrorMsg + "添加第" + (i + 1) + "个任务失败，"
						+ e.getErrorMessage() + "\n\n";
				_iFailedNum++;
			}
		}

		// 获取所有STA任务列表对象
		_cTransInfoList = _mSTATransListManager.getCTransInfoList();

		// 保存所有STA任务列表
		if (_configManager != null) {
			// A failed save is only logged. The in-memory list keeps the additions and the screen
			// is refreshed anyway.
			try {
				_configManager.saveCTransInfoList(_cTransInfoList);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j
						.error("\n保存监听的STA任务列表失败，" + e.getErrorMessage());
			}
		}

		// The host list is rebuilt before the page is reloaded, so server names of newly added
		// tasks appear as groups.
		refHostList();
		refPage();

		MessageDialogPanel.showDialog(SystemUtils.getClient(), "添加监听的STA任务完成",
				true, "添加监听的STA任务完成，成功" + _iSuccessNum + "个，失败" + _iFailedNum
						+ "个。", _sErrorMsg);
	}

	// 删除任务
	public void delTrans() {
		// 信息显示面板
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient()
				.getInfoShowingPanel();

		MSTATransListManager _mSTATransListManager = SystemUtils
				.getMSTATransListManager();
		// 动态监听STA任务列表数据存档与加载管理器
		MSTATransInfoListConfigManager _configManager = MSTATransInfoListConfigManager
				.getDefaultInstance();

		// STA监听任务面板
		STATransMonitorPanel _staTransMonitorPanel = _infoShowingPanel
				.getStaTransMonitorPanel();
		// STA监听任务面板子面板——任务列表面板
		STATransMonitorTransListPanel _staTransMonitorTransListPanel = _staTransMonitorPanel
				.getTransListPanel();
		// 模型
		STATransMonitorTransListPanelModel _staTransMonitorTransListPanelModel = _staTransMonitorTransListPanel
				.getModel();

		// 要监听的STA任务列表
		CTransInfo[] _cTransInfoList = null;

		// 任务简短信息
		TransShortInfo _transShortInfo = null;
		// These hold the values of the selected row. They are used both in the confirmation text
		// and as the delete key.
		int _iID = -1;
		String _sCheckCode = null;
		String _sTransName = null;
		String _sSTAServerName = null;

		int _iRetValue = -1;

		// This is the single highlighted row, as opposed to the checkbox selection used by
		// delTransBatch. With no selection the user is told and nothing happens.
		_transShortInfo = _staTransMonitorTransListPanelModel
				.getSelectedTransShortInfo();
		if (_transShortInfo == null) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请选择要删除的任务",
					"请选择要删除的任务", JOptionPane.INFORMATION_MESSAGE);
			return;
		} else {
			_iID = _transShortInfo.getID();
			_sCheckCode = _transShortInfo.getCheckCode();
			_sTransName = _transShortInfo.getName();
			_sSTAServerName = _transShortInfo.getSTAServerName();
		}

		// 选择是否确定删除任务对话框
		_iRetValue = JOptionPane.showConfirmDialog(SystemUtils.getClient(),
				"是否确定删除任务：\nID:" + _iID + "\nCheckCode:" + _sCheckCode
						+ "\n任务名称:" + _sTransName + "\n任务所在STA服务器:"
						+ _sSTAServerName, "是否确定删除任务",
				JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes, including closing the dialog, cancels the delete.
		if (_iRetValue != JOptionPane.YES_OPTION) {
			return;
		}

		// 删除任务
		try {
			// A task is identified by its ID, check code and STA server name together.
			_mSTATransListManager.delCTransInfo(_iID, _sCheckCode,
					_sSTAServerName);
		} catch (CKMClientException e) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "删除任务失败，"
					+ e.getErrorMessage(), "删除任务失败",
					JOptionPane.INFORMATION_MESSAGE);
			// On failure nothing is saved or refreshed, so the screen keeps showing the task.
			return;
		}

		// 获取所有STA任务列表对象
		_cTransInfoList = _mSTATransListManager.getCTransInfoList();

		// 保存所有STA任务列表
		if (_configManager != null) {
			try {
				// The list is saved only after a successful delete. A failed save is logged, and
				// the task stays removed in memory.
				_configManager.saveCTransInfoList(_cTransInfoList);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j
						.error("\n保存监听的STA任务列表失败，" + e.getErrorMessage());
			}
		}

		// The host list is rebuilt first because removing the last task of a server can drop that
		// server from the groups.
		refHostList();
		refPage();
	}

	// 批量删除勾选的任务
	public void delTransBatch() {
		// 信息显示面板
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient()
				.getInfoShowingPanel();

		MSTATransListManager _mSTATransListManager = SystemUtils
				.getMSTATransListManager();
		// 动态监听STA任务列表数据存档与加载管理器
		MSTATransInfoListConfigManager _configManager = MSTATransInfoListConfigManager
				.getDefaultInstance();

		// STA监听任务面板
		STATransMonitorPanel _staTransMonitorPanel = _infoShowingPanel
				.getStaTransMonitorPanel();
		// STA监听任务面板子面板——任务列表面板
		STATransMonitorTransListPanel _staTransMonitorTransListPanel = _staTransMonitorPanel
				.getTransListPanel();
		// 模型
		STATransMonitorTransListPanelModel _staTransMonitorTransListPanelModel = _staTransMonitorTransListPanel
				.getModel();

		// 要监听的STA任务列表
		CTransInfo[] _cTransInfoList = null;

		TransShortInfo[] _transShortInfoList = null;

		int _iRetValue = -1;

		String _sErrorMsg = "";

		// These are the rows whose checkboxes are ticked. A null or empty result shows a hint and
		// returns.
		_transShortInfoList = _staTransMonitorTransListPanelModel
				.getChBSelectedTransShortInfoList();
		if ((_transShortInfoList == null) || (_transShortInfoList.length == 0)) {
			JOptionPane.showMessageDialog(SystemUtils.getClient(), "请勾选要删除的任务",
					"请勾选要删除的任务", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 选择是否确定删除任务对话框
		_iRetValue = JOptionPane.showConfirmDialog(SystemUtils.getClient(),
				"是否确定删除勾选的任务？", "是否确定删除勾选任务", JOptionPane.YES_NO_OPTION);
		// Any answer other than Yes cancels the whole batch.
		if (_iRetValue != JOptionPane.YES_OPTION) {
			return;
		}

		// 删除任务
		for (int i = 0; i < _transShortInfoList.length; i++) {
			// A failure on one task does not stop the remaining deletes.
			try {
				_mSTATransListManager.delCTransInfo(
						_transShortInfoList[i].getID(),
						_transShortInfoList[i].getCheckCode(),
						_transShortInfoList[i].getSTAServerName());
			} catch (CKMClientException e) {
				_sErrorMsg += "删除第" + (i + 1) + "个任务失败，"
						+ e.getErrorMessage();
			}
		}

		// 获取所有STA任务列表对象
		_cTransInfoList = _mSTATransListManager.getCTransInfoList();

		// 保存所有STA任务列表
		if (_configManager != null) {
			try {
				// One save covers the whole batch. It runs whether or not single deletes failed,
				// and a save failure is only logged.
				_configManager.saveCTransInfoList(_cTransInfoList);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j
						.error("\n保存监听的STA任务列表失败，" + e.getErrorMessage());
			}
		}

		refHostList();
		refPage();
	}

	// 排序
	public void sort() {
		MSTATransListManager _mSTATransListManager = SystemUtils
				.getMSTATransListManager();
		// Stored conditions use field codes. They are converted to the dialog's labels before
		// being shown, so the dialog sees the same names as _sortFieldList.
		String[] _sortConditionList = _mSTATransListManager
				.getSortConditionList();
		// These labels are the only ones that unescapeSortConditionList maps back to codes.
		String[] _sortFieldList = { "任务", "状态" };
		String _sSortCondition = null;

		_sortConditionList = escapeSortConditionList(_sortConditionList);
		_sSortCondition = SortConditionDialogPanel.showDialog(
				SystemUtils.getClient(), "高级排序", true, _sortFieldList,
				_sortConditionList);
		// 取消
		if ((_sSortCondition == null) || _sSortCondition.equals("")) {
			// A null or empty result means the dialog was cancelled, and the sort is left
			// unchanged.
			return;
		}

		// The dialog returns entries separated by semicolons. Each entry is converted back to
		// codes and joined again by STAUtils. With a one-character type prefix x, "x任务" becomes
		// "xNAME".
		_sortConditionList = _sSortCondition.split(";");
		_sortConditionList = unescapeSortConditionList(_sortConditionList);
		_sSortCondition = STAUtils.joinSortConditionList(_sortConditionList);

		sort(_sSortCondition);
	}

	/**
	 * The method can be called directly with a condition string in the same coded form the list
	 * manager stores.
	 */
	public void sort(String _sSortCondition) {
		MSTATransListManager _mSTATransListManager = SystemUtils
				.getMSTATransListManager();

		String _sOldSortCondition = _mSTATransListManager
				.getSortConditionListString();

		// 取消
		if ((_sSortCondition == null) || _sSortCondition.equals("")) {
			return;
		}
		// 没改变
		if (_sSortCondition.equals(_sOldSortCondition)) {
			// If the string equals the manager's current condition string, the method skips
			// re-sorting, the label update and the refresh.
			return;
		}

		// The whole list is sorted in the manager. The label is then taken from the manager's
		// stored conditions, not from the argument, and the current page number is kept by
		// refPage.
		_mSTATransListManager.sortCTransInfoList(_sSortCondition);

		setSortInfoShow(_mSTATransListManager.getSortConditionList());

		refPage();
	}

	// 查看该分组
	public void listByGroup() {
		// 信息显示面板
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient()
				.getInfoShowingPanel();
		// STA监听任务组件显示信息
		STATransMonitorPanelInfo _staTransMonitorPanelInfo = SystemUtils
				.getStaTransMonitorPanelInfo();

		// STA监听任务面板
		STATransMonitorPanel _staTransMonitorPanel = _infoShowingPanel
				.getStaTransMonitorPanel();
		// STA监听任务面板模型
		STATransMonitorPanelModel _staTransMonitorPanelModel = _staTransMonitorPanel
				.getModel();

		// 分组名称
		String _sGroupName = _staTransMonitorPanelModel
				.getJCB_HostListSelectedItem();

		// The group must be stored before goPage runs, because goPage reads its filter from the
		// shared info. Jumping to page 1 avoids asking for a page beyond the new, possibly
		// smaller, page count.
		_staTransMonitorPanelInfo.setGroupName(_sGroupName);
		goPage(1);
	}

	// 输入页号时候，跳页
	public void goPage() {
		// 信息显示面板
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient()
				.getInfoShowingPanel();
		// STA监听任务组件显示信息
		STATransMonitorPanelInfo _staTransMonitorPanelInfo = SystemUtils
				.getStaTransMonitorPanelInfo();

		// STA监听任务面板
		STATransMonitorPanel _staTransMonitorPanel = _infoShowingPanel
				.getStaTransMonitorPanel();
		// STA监听任务面板子面板——任务列表面板
		STATransMonitorTransListPanel _staTransMonitorTransListPanel = _staTransMonitorPanel
				.getTransListPanel();
		// 模型
		STATransMonitorTransListPanelModel _staTransMonitorTransListPanelModel = _staTransMonitorTransListPanel
				.getModel();

		// This is the page number typed in the list panel. It is checked against the page count
		// from the last load, so the range is [1, pageCount]. With 5 pages, typing 7 only shows a
		// message and reloads nothing.
		int _iPageNo = _staTransMonitorTransListPanelModel.getPageNo();
		int _iPageCount = _staTransMonitorPanelInfo.getPageCount();

		if ((_iPageNo >= 1) && (_iPageNo <= _iPageCount)) {
			goPage(_iPageNo);
		} else {
			JOptionPane.showMessageDialog(GetRootWindow
					.getRootWindow(_staTransMonitorTransListPanel),
					"页号设置不合法[1, " + _iPageCount + "]。", "页号设置不合法",
					JOptionPane.INFORMATION_MESSAGE);
		}
	}

	// 第一页
	public void firstPage() {
		// Page 1 is requested without a range check. When there are no tasks, goPage still resets
		// the page to 1 of 1.
		goPage(1);
	}

	// 最后一页
	public void lastPage() {
		// STA监听任务组件显示信息
		STATransMonitorPanelInfo _staTransMonitorPanelInfo = SystemUtils
				.getStaTransMonitorPanelInfo();

		// The page count comes from the last goPage call, so it reflects the group and page size
		// in effect then.
		int _iPageNo = _staTransMonitorPanelInfo.getPageCount();

		goPage(_iPageNo);
	}

	// 上一页
	public void prePage() {
		// STA监听任务组件显示信息
		STATransMonitorPanelInfo _staTransMonitorPanelInfo = SystemUtils
				.getStaTransMonitorPanelInfo();

		int _iPageNo = _staTransMonitorPanelInfo.getPageNo();

		// The page number does not go below 1. On page 1 the same page is still reloaded.
		if (_iPageNo > 1) {
			_iPageNo--;
		}

		goPage(_iPageNo);
	}

	// 下一页
	public void nextPage() {
		// STA监听任务组件显示信息
		STATransMonitorPanelInfo _staTransMonitorPanelInfo = SystemUtils
				.getStaTransMonitorPanelInfo();

		int _iPageNo = _staTransMonitorPanelInfo.getPageNo();
		int _iPageCount = _staTransMonitorPanelInfo.getPageCount();

		// The page number does not go past the last page. On the last page the same page is still
		// reloaded.
		if (_iPageNo < _iPageCount) {
			_iPageNo++;
		}

		goPage(_iPageNo);
	}

	// 刷新当前页
	public void refPage() {
		// STA监听任务组件显示信息
		STATransMonitorPanelInfo _staTransMonitorPanelInfo = SystemUtils
				.getStaTransMonitorPanelInfo();

		// The current page is reloaded from the manager, so additions, deletions and sorting show
		// without changing the page.
		int _iPageNo = _staTransMonitorPanelInfo.getPageNo();

		goPage(_iPageNo);
	}

	// 刷新主机列表
	public void refHostList() {
		// 信息显示面板
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient()
				.getInfoShowingPanel();
		// STA监听任务组件显示信息
		STATransMonitorPanelInfo _staTransMonitorPanelInfo = SystemUtils
				.getStaTransMonitorPanelInfo();

		MSTATransListManager _mSTATransListManager = SystemUtils
				.getMSTATransListManager();

		// STA监听任务面板
		STATransMonitorPanel _staTransMonitorPanel = _infoShowingPanel
				.getStaTransMonitorPanel();
		// STA监听任务面板模型
		STATransMonitorPanelModel _staTransMonitorPanelModel = _staTransMonitorPanel
				.getModel();

		String[] _staHostList = null;// 主机列表

		// The combo box is cleared first so that repeated refreshes do not duplicate entries.
		_staTransMonitorPanelModel.removeJCB_HostListItemAll();

		_staHostList = _mSTATransListManager.classSTAServerHostList();

		// The three fixed groups must match the strings goPage compares against. Any other entry
		// is treated as a server host name.
		_staTransMonitorPanelModel.addJCB_HostListItem("所有任务");
		_staTransMonitorPanelModel.addJCB_HostListItem("执行的运行");
		_staTransMonitorPanelModel.addJCB_HostListItem("停止的任务");
		_staTransMonitorPanelModel.addJCB_HostListItem(_staHostList);
		// The selection is restored from the stored group name so the active filter stays visible
		// after rebuilding.
		_staTransMonitorPanelModel.setJCB_HostListSelectedItem(_staTransMonitorPanelInfo
				.getGroupName());
	}

	// 设置STA监听任务面板信息显示
	public void setSTATransMonitorPanelInfoShow() {
		// STA监听任务组件显示信息
		STATransMonitorPanelInfo _staTransMonitorPanelInfo = SystemUtils
				.getStaTransMonitorPanelInfo();

		// The sort label, host list and page are restored from the manager and the shared info, so
		// the screen shows the state kept there.
		String[] _sortConditionList = SystemUtils.getMSTATransListManager()
				.getSortConditionList();

		int _iPageNo = _staTransMonitorPanelInfo.getPageNo();

		setSortInfoShow(_sortConditionList);
		// Unlike refHostList, this adds items without clearing first, so it expects an empty combo
		// box.
		addHostList();

		goPage(_iPageNo);
	}

	// 增加任务分组下主机列表
	private void addHostList() {
		// 信息显示面板
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient()
				.getInfoShowingPanel();
		// STA监听任务组件显示信息
		STATransMonitorPanelInfo _staTransMonitorPanelInfo = SystemUtils
				.getStaTransMonitorPanelInfo();

		MSTATransListManager _mSTATransListManager = SystemUtils
				.getMSTATransListManager();

		// STA监听任务面板
		STATransMonitorPanel _staTransMonitorPanel = _infoShowingPanel
				.getStaTransMonitorPanel();
		// STA监听任务面板模型
		STATransMonitorPanelModel _staTransMonitorPanelModel = _staTransMonitorPanel
				.getModel();

		String[] _staHostList = null;// 主机列表

		_staHostList = _mSTATransListManager.classSTAServerHostList();

		_staTransMonitorPanelModel.addJCB_HostListItem("所有任务");
		_staTransMonitorPanelModel.addJCB_HostListItem("执行的运行");
		_staTransMonitorPanelModel.addJCB_HostListItem("停止的任务");
		_staTransMonitorPanelModel.addJCB_HostListItem(_staHostList);
		_staTransMonitorPanelModel.setJCB_HostListSelectedItem(_staTransMonitorPanelInfo
				.getGroupName());
	}

	// 跳页
	private void goPage(int _iPageNo) {
		// 信息显示面板
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient()
				.getInfoShowingPanel();
		MSTATransListManager _mSTATransListManager = SystemUtils
				.getMSTATransListManager();
		// STA监听任务组件显示信息
		STATransMonitorPanelInfo _staTransMonitorPanelInfo = SystemUtils
				.getStaTransMonitorPanelInfo();

		// STA监听任务面板
		STATransMonitorPanel _staTransMonitorPanel = _infoShowingPanel
				.getStaTransMonitorPanel();
		// 任务列表面板及其模型
		STATransMonitorTransListPanel _staTransMonitorTransListPanel = _staTransMonitorPanel
				.getTransListPanel();
		STATransMonitorTransListPanelModel _staTransMonitorTransListPanelModel = _staTransMonitorTransListPanel
				.getModel();

		// The page size and the paging flag come from the shared info. The list manager decides
		// how they limit the returned tasks.
		int _iPageSize = _staTransMonitorPanelInfo.getPageSize();
		boolean _bPaging = _staTransMonitorPanelInfo.isPaging();

		String _sGroupName = _staTransMonitorPanelInfo.getGroupName();
		// 任务所属STA服务器名称
		String _sHost = null;
		// 任务状态
		int _iOption = -1;

		// 要监听的STA任务列表
		CTransInfo[] _cTransInfoList = null;

		// 恢复列表默认状态
		_staTransMonitorTransListPanelModel.setDefault();

		// The group name must not be null. A running-state group maps to option 1 and a stopped
		// group to 0. The all-tasks group keeps option -1 and a null host, and any other name
		// filters by that host.
		if (_sGroupName.equals("执行的运行")) {
			_iOption = 1;
		} else if (_sGroupName.equals("停止的任务")) {
			_iOption = 0;
		} else if (_sGroupName.equals("所有任务")) {

		} else {
			_sHost = _sGroupName;
		}

		// 获取第_iPageNo页，每页_iPageSize条任务列表
		_cTransInfoList = _mSTATransListManager.getCTransInfoList(_iPageNo,
				_iPageSize, _bPaging, _sHost, _iOption);

		// A load failure is only logged. The paging values below are still updated from the
		// fetched array.
		try {
			// 重新加载列表
			_staTransMonitorTransListPanelModel
					.loadTransInfoList(_cTransInfoList);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.getErrorMessage());
		}

		// These are the defaults when the page comes back empty: page 1 of 1 with 0 records.
		_iPageNo = 1;
		int _iPageCount = 1;
		int _iRecordCount = 0;
		// 从第一条任务取分页信息
		if ((_cTransInfoList != null) && (_cTransInfoList.length > 0)) {
			// The paging result travels with the returned tasks, and only the first task's paging
			// info is read.
			_iPageNo = _cTransInfoList[0].getPagingInfo().getPageNo();
			_iPageCount = _cTransInfoList[0].getPagingInfo().getPageCount();
			_iRecordCount = _cTransInfoList[0].getPagingInfo()
					.getRecordCount();
		}

		// The stored values are the ones the manager returned, which may differ from the requested
		// page. prePage, nextPage and refPage then work from them.
		_staTransMonitorPanelInfo.setPageNo(_iPageNo);
		_staTransMonitorPanelInfo.setPageCount(_iPageCount);
		_staTransMonitorPanelInfo.setRecordCount(_iRecordCount);

		// The typed page box and the paging description are brought in line with the page actually
		// loaded.
		_staTransMonitorTransListPanelModel.setPageNo(_iPageNo);
		_staTransMonitorTransListPanelModel.setPagingDesc(_iPageNo, _iPageCount,
				_iRecordCount);
	}

	// 显示排序
	private void setSortInfoShow(String[] _sortConditionList) {
		// 信息显示面板
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient()
				.getInfoShowingPanel();
		// STA监听任务面板
		STATransMonitorPanel _staTransMonitorPanel = _infoShowingPanel
				.getStaTransMonitorPanel();

		String _sValue = "";

		// A null or empty list leaves the label empty. Otherwise codes become labels before the
		// label text is built.
		if ((_sortConditionList != null) && (_sortConditionList.length > 0)) {
			_sortConditionList = escapeSortConditionList(_sortConditionList);
			_sValue = STAUtils.joinSortConditionList(_sortConditionList);
			_sValue = "排序：" + _sValue;
		}

		_staTransMonitorPanel.getModel().setJLabel_SortInfoValue(_sValue);
	}

	// 转义排序字符串数组，"NAME"转义为"任务"，"STATE"转义为"状态"
	private String[] escapeSortConditionList(String[] _sortConditionList) {
		String[] _escapedSortConditionList = null;

		String _sSortType = "";
		String _sSortField = "";

		// A null or empty input returns null rather than an empty array.
		if ((_sortConditionList == null) || (_sortConditionList.length == 0)) {
			return _escapedSortConditionList;
		}

		_escapedSortConditionList = new String[_sortConditionList.length];
		for (int i = 0; i < _sortConditionList.length; i++) {
			// The first character is the sort type and the rest is the field, so each entry must
			// be at least one character long. For example, "xSTATE" splits into "x" and "STATE".
			_sSortType = _sortConditionList[i].substring(0, 1);
			_sSortField = _sortConditionList[i].substring(1);

			// Fields other than the two known codes pass through unchanged.
			if (_sSortField.equals("NAME")) {
				_sSortField = "任务";
			} else if (_sSortField.equals("STATE")) {
				_sSortField = "状态";
			}

			_escapedSortConditionList[i] = _sSortType + _sSortField;
		}

		return _escapedSortConditionList;
	}

	// 反转义排序字符串数组，"任务"转义回为"NAME"，"状态"转义回为"STATE"
	private String[] unescapeSortConditionList(String[] _sortConditionList) {
		String[] _unescapedSortConditionList = null;

		String _sSortType = "";
		String _sSortField = "";

		if ((_sortConditionList == null) || (_sortConditionList.length == 0)) {
			return _unescapedSortConditionList;
		}

		_unescapedSortConditionList = new String[_sortConditionList.length];
		for (int i = 0; i < _sortConditionList.length; i++) {
			// This is the inverse of escapeSortConditionList, with the same split into a
			// one-character type and the rest as the field.
			_sSortType = _sortConditionList[i].substring(0, 1);
			_sSortField = _sortConditionList[i].substring(1);

			// Labels other than the two known ones are passed on unchanged to the list manager.
			if (_sSortField.equals("任务")) {
				_sSortField = "NAME";
			} else if (_sSortField.equals("状态")) {
				_sSortField = "STATE";
			}

			_unescapedSortConditionList[i] = _sSortType + _sSortField;
		}

		return _unescapedSortConditionList;
	}

}
