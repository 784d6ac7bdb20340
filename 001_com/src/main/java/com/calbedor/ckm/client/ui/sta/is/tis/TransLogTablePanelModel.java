/*
 * Plugs the task-log tab into the shared LogTablePanelModel by supplying its table model, its
 * table, and the way a TransLog becomes message text. loadTransLogList only forwards to the
 * inherited loadLogList.
 */
package com.calbedor.ckm.client.ui.sta.is.tis;

import com.calbedor.ckm.client.data.sta.log.TransLog;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * 任务日志表格面板的Model。
 * 刷新线程（RefTransLogThread）先用getLastLineLog()判断是否有新日志，有新日志时setDefault()后loadTransLogList()。
 */
public class TransLogTablePanelModel extends LogTablePanelModel<TransLog> {

	/**
	 * Panel whose table model and table are returned to the base class on each call.
	 */
	protected TransLogTablePanel transLogTablePanel;

	public TransLogTablePanelModel(TransLogTablePanel _panel) {
		transLogTablePanel = _panel;
	}

	/**
	 * 在表格末尾加载日志（按数组顺序，空元素跳过），并滚动到最后一行
	 * @param _transLogList	日志列表，可为null
	 */
	public void loadTransLogList(TransLog[] _transLogList) {
		loadLogList(_transLogList);
	}

	protected DefaultTableModel getTableModel() {
		return transLogTablePanel.getTableModel();
	}

	protected JTable getJTable_Log() {
		return transLogTablePanel.getJTable_Log();
	}

	protected String getMessageText(TransLog _log) {
		// Prefix, message and suffix are joined in that order with no separator.
		return nvl(_log.getMsgPrefix()) + nvl(_log.getMessage()) + nvl(_log.getMsgSuffix());
	}
}
