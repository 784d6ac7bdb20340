/*
 * Adapts the shared LogTablePanelModel to the server-log tab. It hands the base class this panel's
 * table model and table, and builds each row's message text from an STAServerLog.
 * loadSTAServerLogList only forwards to the inherited loadLogList.
 */
package com.calbedor.ckm.client.ui.sta.is.tis;

import com.calbedor.ckm.client.data.sta.log.STAServerLog;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * STA服务器日志表格面板的Model。
 * 刷新线程（RefSTAServerLogThread）先用getLastLineLog()判断是否有新日志，有新日志时setDefault()后loadSTAServerLogList()。
 */
public class STAServerLogTablePanelModel extends LogTablePanelModel<STAServerLog> {

	/**
	 * Panel whose table model and table are returned to the base class on every call.
	 */
	protected STAServerLogTablePanel staServerLogTablePanel;

	public STAServerLogTablePanelModel(STAServerLogTablePanel _panel) {
		staServerLogTablePanel = _panel;
	}

	/**
	 * 在表格末尾加载日志（按数组顺序，空元素跳过），并滚动到最后一行
	 * @param _staServerLogList	日志列表，可为null
	 */
	public void loadSTAServerLogList(STAServerLog[] _staServerLogList) {
		loadLogList(_staServerLogList);
	}

	protected DefaultTableModel getTableModel() {
		return staServerLogTablePanel.getTableModel();
	}

	protected JTable getJTable_Log() {
		return staServerLogTablePanel.getJTable_Log();
	}

	protected String getMessageText(STAServerLog _log) {
		// The three parts are joined in order, prefix then message then suffix, with nothing
		// between them.
		return nvl(_log.getMsgPrefix()) + nvl(_log.getMessage()) + nvl(_log.getMsgSuffix());
	}
}
