package com.calbedor.ckm.client.ui.sta.is.tis;

import com.calbedor.ckm.client.data.sta.log.TransLog;

import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * 任务日志表格面板的Model。
 * 刷新线程（RefTransLogThread）在非事件分派线程中调用：先用getLastLineLog()判断是否有新日志，
 * 有新日志时setDefault()后loadTransLogList()；最后一行日志立即记录，表格修改排入事件队列执行。
 */
public class TransLogTablePanelModel {

	protected TransLogTablePanel transLogTablePanel;

	// 表格中显示的最后一行日志；表格为空时为null
	private volatile TransLog lastLineLog = null;

	public TransLogTablePanelModel(TransLogTablePanel _panel) {
		transLogTablePanel = _panel;
	}

	/**
	 * 获取表格中显示的最后一行日志
	 * @return 表格为空时返回null
	 */
	public TransLog getLastLineLog() {
		return lastLineLog;
	}

	/**
	 * 在表格末尾加载日志（按数组顺序，空元素跳过），并滚动到最后一行
	 * @param _transLogList	日志列表，可为null
	 */
	public synchronized void loadTransLogList(TransLog[] _transLogList) {
		if (_transLogList == null || _transLogList.length == 0)
			return;
		final Vector<Vector<Object>> _rows = new Vector<Vector<Object>>();
		for (int i = 0; i < _transLogList.length; i++) {
			TransLog _log = _transLogList[i];
			if (_log == null)
				continue;
			Vector<Object> _rowData = new Vector<Object>();
			_rowData.add(nvl(_log.getDate()));
			_rowData.add(nvl(_log.getMsgPrefix()) + nvl(_log.getMessage()) + nvl(_log.getMsgSuffix()));
			_rows.add(_rowData);
			lastLineLog = _log;
		}
		runInEDT(new Runnable() {
			public void run() {
				for (int i = 0; i < _rows.size(); i++) {
					transLogTablePanel.getTableModel().addRow(_rows.get(i));
				}
				scrollToLastRow();
			}
		});
	}

	/**
	 * 清空日志表格
	 */
	public synchronized void setDefault() {
		lastLineLog = null;
		runInEDT(new Runnable() {
			public void run() {
				transLogTablePanel.getTableModel().setRowCount(0);
			}
		});
	}

	private void scrollToLastRow() {
		int _iRowCount = transLogTablePanel.getJTable_Log().getRowCount();
		if (_iRowCount > 0) {
			transLogTablePanel.getJTable_Log().scrollRectToVisible(
					transLogTablePanel.getJTable_Log().getCellRect(_iRowCount - 1, 0, true));
		}
	}

	private static String nvl(String _sValue) {
		return _sValue == null ? "" : _sValue;
	}

	private void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread())
			_runnable.run();
		else
			SwingUtilities.invokeLater(_runnable);
	}
}
