/*
 * Shared base for log tables. Subclasses supply the table, its model and the message text, and
 * this class appends and clears rows. lastLineLog changes at once on the calling thread, while
 * table rows change on the event dispatch thread. So getLastLineLog() can report a line whose row
 * is still queued.
 */
package com.calbedor.ckm.client.ui.sta.is.tis;

import com.calbedor.ckm.client.data.Log;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * 日志表格面板Model的公共部分（STA服务器日志、任务日志）。
 * 刷新线程在非事件分派线程中调用：先用getLastLineLog()判断是否有新日志，有新日志时setDefault()后加载日志；
 * 最后一行日志立即记录，表格修改排入事件队列执行。
 */
public abstract class LogTablePanelModel<L extends Log> {

	// 表格中显示的最后一行日志；表格为空时为null
	private volatile L lastLineLog = null;

	/** 日志表格的数据模型 */
	protected abstract DefaultTableModel getTableModel();

	/** 日志表格 */
	protected abstract JTable getJTable_Log();

	/** 日志信息列显示的文字（不含时间） */
	protected abstract String getMessageText(L _log);

	/**
	 * 获取表格中显示的最后一行日志
	 * @return 表格为空时返回null
	 */
	public L getLastLineLog() {
		return lastLineLog;
	}

	/**
	 * 在表格末尾加载日志（按数组顺序，空元素跳过），并滚动到最后一行
	 * @param _logList	日志列表，可为null
	 */
	protected synchronized void loadLogList(L[] _logList) {
		// Null or empty input changes nothing, not even lastLineLog. Both this method and
		// setDefault lock the model, so their lastLineLog updates and queued table tasks happen in
		// the same order.
		if (_logList == null || _logList.length == 0)
			return;
		final Vector<Vector<Object>> _rows = new Vector<Vector<Object>>();
		for (int i = 0; i < _logList.length; i++) {
			L _log = _logList[i];
			if (_log == null)
				continue;
			Vector<Object> _rowData = new Vector<Object>();
			_rowData.add(nvl(_log.getDate()));
			_rowData.add(getMessageText(_log));
			_rows.add(_rowData);
			// Ends as the last non-null entry; an array holding only nulls leaves it unchanged and
			// queues a task that only scrolls.
			lastLineLog = _log;
		}
		runInEDT(new Runnable() {
			public void run() {
				for (int i = 0; i < _rows.size(); i++) {
					getTableModel().addRow(_rows.get(i));
				}
				// Scrolling runs after all rows are added within the same task, so getRowCount
				// already includes them.
				scrollToLastRow();
			}
		});
	}

	/**
	 * 清空日志表格
	 */
	public synchronized void setDefault() {
		// Cleared before the table clear is queued, so a refresh thread checking right afterwards
		// sees no last line and reloads from the start.
		lastLineLog = null;
		runInEDT(new Runnable() {
			public void run() {
				getTableModel().setRowCount(0);
			}
		});
	}

	private void scrollToLastRow() {
		int _iRowCount = getJTable_Log().getRowCount();
		if (_iRowCount > 0) {
			getJTable_Log().scrollRectToVisible(
					getJTable_Log().getCellRect(_iRowCount - 1, 0, true));
		}
	}

	protected static String nvl(String _sValue) {
		return _sValue == null ? "" : _sValue;
	}

	private void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread())
			_runnable.run();
		else
			SwingUtilities.invokeLater(_runnable);
	}
}
