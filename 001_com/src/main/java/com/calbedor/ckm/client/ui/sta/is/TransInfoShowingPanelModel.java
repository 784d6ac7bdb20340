/*
 * Coordinates the task view: it remembers the chosen task group, reloads the task list when the
 * group changes, and sets refresh thread states when the tab or selected task changes. A group
 * change pauses RefThreadManager and clears the list, description and task log. It then asks
 * SystemManager to refill the view for the selected STA server and restarts the threads. Log
 * threads get state 2 when their tab and settings call for refreshing and state 1 otherwise. Combo
 * changes made by code set transGroupAdjusting, so only user choices trigger a reload.
 */
package com.calbedor.ckm.client.ui.sta.is;

import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.system.RefThreadManager;
import com.calbedor.ckm.client.system.sta.thread.RefTransLogThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * 任务信息显示面板的Model：任务组的显示与选择、页签切换时刷新线程的暂停与恢复、选中任务的描述和日志。
 * 监视线程在非事件分派线程中调用addTransGroup/setSelectedTransGroup/transGroupSelectionChanged/setDefault，
 * 界面修改排入事件队列执行。
 */
public class TransInfoShowingPanelModel {

	protected TransInfoShowingPanel transInfoShowingPanel;

	// 当前选中的任务组
	private volatile String selectedTransGroup = null;

	// 程序修改任务组下拉框时为true，此时不响应选择事件（只在事件分派线程中使用）
	private boolean transGroupAdjusting = false;

	public TransInfoShowingPanelModel(TransInfoShowingPanel _panel) {
		transInfoShowingPanel = _panel;
	}

	/**
	 * 设置任务组列表（替换下拉框中原有的任务组，空元素跳过），保持当前选中的任务组
	 * @param _transGroupNameList	任务组名称列表
	 */
	public void addTransGroup(final String[] _transGroupNameList) {
		runInEDT(new Runnable() {
			public void run() {
				JComboBox _jCB = transInfoShowingPanel.getJCB_TransGroup();
				// Set before removeAllItems and the re-adds because both can fire item events. The
				// finally block resets the flag even if a listener throws; otherwise every later
				// user selection would be ignored.
				transGroupAdjusting = true;
				try {
					_jCB.removeAllItems();
					if (_transGroupNameList != null) {
						for (int i = 0; i < _transGroupNameList.length; i++) {
							if (_transGroupNameList[i] != null && !_transGroupNameList[i].equals(""))
								_jCB.addItem(_transGroupNameList[i]);
						}
					}
					// Restores the remembered group after the rebuild; if that name is missing
					// from the new list, selectedTransGroup still keeps it.
					if (selectedTransGroup != null)
						_jCB.setSelectedItem(selectedTransGroup);
				} finally {
					transGroupAdjusting = false;
				}
			}
		});
	}

	/**
	 * 设置选中的任务组（只改变显示，不刷新任务列表；需要刷新时再调用transGroupSelectionChanged()）
	 * @param _sTransGroupName	任务组名称
	 */
	public void setSelectedTransGroup(final String _sTransGroupName) {
		// The field is set at once on the caller's thread, before the combo update is queued. So a
		// transGroupSelectionChanged call made right after this uses the new name even if the
		// combo has not changed yet.
		selectedTransGroup = _sTransGroupName;
		runInEDT(new Runnable() {
			public void run() {
				transGroupAdjusting = true;
				try {
					transInfoShowingPanel.getJCB_TransGroup().setSelectedItem(_sTransGroupName);
				} finally {
					transGroupAdjusting = false;
				}
			}
		});
	}

	/**
	 * 用户在下拉框中选择了任务组
	 */
	void transGroupComboSelected() {
		// Ignores events caused by code that set the flag, and the null selection seen when the
		// combo is empty.
		if (transGroupAdjusting)
			return;
		Object _selectedItem = transInfoShowingPanel.getJCB_TransGroup().getSelectedItem();
		if (_selectedItem == null)
			return;
		selectedTransGroup = _selectedItem.toString();
		transGroupSelectionChanged();
	}

	/**
	 * 选中的任务组改变后，记录选中的任务组并重新显示该任务组中的任务
	 */
	public void transGroupSelectionChanged() {
		SystemUtils.setSelectedTransGroupName(selectedTransGroup);
		RefThreadManager _refThreadManager = SystemUtils.getRefThreadManager();
		// 重新显示期间暂停刷新线程
		_refThreadManager.pauseThread();
		transInfoShowingPanel.getTransListTablePanel().getModel().setDefault();
		transInfoShowingPanel.getTransDescShowPanel().getModel().setDefault();
		transInfoShowingPanel.getTransLogTablePanel().getModel().setDefault();
		STAServerInfo _staServerInfo = getSelectedSTAServerInfo();
		// With no selected STA server, the view stays empty, but the threads are still restarted.
		if (_staServerInfo != null)
			SystemUtils.getSystemManager().setTransInfoShowing(transInfoShowingPanel, _staServerInfo);
		_refThreadManager.startThread();
	}

	/**
	 * 获取选中的页签：0 STA服务器日志，1 任务日志，2 任务描述
	 */
	public int getTabbedPaneSelectedTabIndex() {
		return transInfoShowingPanel.getJTabbedPane().getSelectedIndex();
	}

	/**
	 * 页签切换：恢复所选页签的刷新线程，暂停其他页签的刷新线程
	 */
	void tabbedPaneSelectionChanged() {
		// Tab changes while another card is shown return here, so they do not change any thread
		// state.
		if (!isTransInfoCardShowing())
			return;
		RefThreadManager _refThreadManager = SystemUtils.getRefThreadManager();
		int _iIndex = getTabbedPaneSelectedTabIndex();
		if (_iIndex == TransInfoShowingPanel.TAB_STASERVERLOG) {
			// On the STA server log tab the task log thread gets 1. The server log thread gets 2
			// only if server log refresh is enabled; otherwise it keeps its current state.
			_refThreadManager.getRefTransLogThread().setThreadState(1);
			if (SystemUtils.getSystemParam().isRefSTAServerLog())
				_refThreadManager.getRefSTAServerLogThread().setThreadState(2);
		} else if (_iIndex == TransInfoShowingPanel.TAB_TRANSLOG) {
			// On the task log tab the server log thread gets 1, and refTransLog chooses the task
			// log thread's state from the selected task.
			_refThreadManager.getRefSTAServerLogThread().setThreadState(1);
			refTransLog(getSelectedCTransInfo());
		} else if (_iIndex == TransInfoShowingPanel.TAB_TRANSDESC) {
			// On the description tab both log threads get 1, and the description is rebuilt from
			// the currently selected task.
			_refThreadManager.getRefSTAServerLogThread().setThreadState(1);
			_refThreadManager.getRefTransLogThread().setThreadState(1);
			showTransDesc(getSelectedCTransInfo());
		}
	}

	/**
	 * 选中的任务改变：显示任务描述；在任务日志页签时刷新该任务的日志
	 */
	void transSelectionChanged() {
		// The description is updated on every selection change, whatever the tab. The task log
		// thread is retargeted only when its tab is showing on the task card, so moving between
		// tasks on other tabs does not start it.
		CTransInfo _ctransInfo = getSelectedCTransInfo();
		showTransDesc(_ctransInfo);
		if (getTabbedPaneSelectedTabIndex() == TransInfoShowingPanel.TAB_TRANSLOG && isTransInfoCardShowing())
			refTransLog(_ctransInfo);
	}

	/**
	 * 清空任务组、任务列表、任务描述及日志
	 */
	public void setDefault() {
		// The field is cleared immediately and only the combo clear is queued to the event
		// dispatch thread; the four child views are cleared by their own models' setDefault,
		// called from the current thread.
		selectedTransGroup = null;
		runInEDT(new Runnable() {
			public void run() {
				transGroupAdjusting = true;
				try {
					transInfoShowingPanel.getJCB_TransGroup().removeAllItems();
				} finally {
					transGroupAdjusting = false;
				}
			}
		});
		transInfoShowingPanel.getTransListTablePanel().getModel().setDefault();
		transInfoShowingPanel.getTransDescShowPanel().getModel().setDefault();
		transInfoShowingPanel.getTransLogTablePanel().getModel().setDefault();
		transInfoShowingPanel.getSTAServerLogTablePanel().getModel().setDefault();
	}

	/**
	 * 由任务日志刷新线程刷新指定任务的日志
	 * @param _ctransInfo	任务信息，null时停止刷新
	 */
	private void refTransLog(CTransInfo _ctransInfo) {
		RefTransLogThread _refTransLogThread = SystemUtils.getRefThreadManager().getRefTransLogThread();
		// The thread gets the new task first, then the old task's rows are cleared, so they are
		// not mixed with the new task's log.
		_refTransLogThread.setCTransInfo(_ctransInfo);
		transInfoShowingPanel.getTransLogTablePanel().getModel().setDefault();
		// State 2 is set only for a real task with task log refresh enabled; a null task or
		// disabled refresh gives 1. For example, deselecting every task on the task log tab gives
		// 1.
		if (_ctransInfo != null && SystemUtils.getSystemParam().isRefTransLog())
			_refTransLogThread.setThreadState(2);
		else
			_refTransLogThread.setThreadState(1);
	}

	/**
	 * 显示任务描述
	 * @param _ctransInfo	任务信息，null时清空
	 */
	private void showTransDesc(CTransInfo _ctransInfo) {
		String _sTransDesc = "";
		if (_ctransInfo != null) {
			try {
				// If getDescValue(true) throws TransInfoException, the error code and message are
				// shown in the description area instead.
				_sTransDesc = _ctransInfo.getDescValue(true);
			} catch (TransInfoException e) {
				_sTransDesc = new StringBuilder("获取任务信息出错，错误号：").append(e.getCode())
						.append("，错误信息：").append(e.getErrorMessage()).toString();
			}
		}
		transInfoShowingPanel.getTransDescShowPanel().getModel().setJTA_TransDescValue(_sTransDesc);
	}

	/**
	 * 获取选中任务的详细信息
	 * @return 未选中任务或获取失败时返回null
	 */
	private CTransInfo getSelectedCTransInfo() {
		// Each step that finds nothing returns null: no selected row, no selected STA server, no
		// list manager, or a lookup error, which is logged.
		TransShortInfo _transShortInfo = transInfoShowingPanel.getTransListTablePanel().getModel().getSelectedTransShortInfo();
		if (_transShortInfo == null)
			return null;
		STAServerInfo _staServerInfo = getSelectedSTAServerInfo();
		if (_staServerInfo == null)
			return null;
		TransListManager _tlManager = _staServerInfo.getTlManager();
		if (_tlManager == null)
			return null;
		CTransInfo _ctransInfo = null;
		try {
			_ctransInfo = _tlManager.getCTransInfo(_transShortInfo.getID(), _transShortInfo.getCheckCode());
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		return _ctransInfo;
	}

	/**
	 * 获取选中的STA服务器信息
	 * @return 没有选中或获取失败时返回null
	 */
	private STAServerInfo getSelectedSTAServerInfo() {
		String _sSTAServerName = SystemUtils.getSelectedSTAServerName();
		if (_sSTAServerName == null)
			return null;
		STAServerInfo _staServerInfo = null;
		try {
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sSTAServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		return _staServerInfo;
	}

	/**
	 * 当前是否显示任务信息卡片
	 */
	private boolean isTransInfoCardShowing() {
		// If either the client or its info panel is missing, the card cannot be showing, so the
		// method returns false. Otherwise it compares the selected card name with this card's
		// name.
		if (SystemUtils.getClient() == null || SystemUtils.getClient().getInfoShowingPanel() == null)
			return false;
		return "transInfo".equals(SystemUtils.getClient().getInfoShowingPanel().getModel().getSelectedCardName());
	}

	private void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread())
			_runnable.run();
		else
			SwingUtilities.invokeLater(_runnable);
	}
}
