/*
 * Shared base for the log dialog models. Subclasses start the query in queryLog, convert their
 * results into {time, message} rows and call showLogResult, which hands the rows to the panel on
 * the Swing event thread. The panel and the STA connection info are set from outside before a
 * query runs.
 */
package com.calbedor.ckm.client.ui.dialog.sta.log;

import com.calbedor.ckm.client.data.ServerConInfo;

import javax.swing.SwingUtilities;

/**
 * 日志对话框模型的公共父类：STA服务器日志、任务日志
 */
public abstract class LogDialogPanelModel {

	/** 日志对话框面板 */
	protected LogDialogPanel logDialogPanel = null;

	/** STA服务器连接信息 */
	protected ServerConInfo staServerConInfo = null;

	/**
	 * 查询某一天的日志：启动查询线程和监视线程
	 * @param _iDateInstance 距离今天的天数（0：今天，1：昨天，……）
	 */
	public abstract void queryLog(int _iDateInstance);

	/**
	 * 在对话框中显示查询结果（可在非事件派发线程中调用）
	 * @param _logList 每行为{时间, 日志信息}，为null表示没有日志
	 * @param _iDateInstance 距离今天的天数
	 */
	protected void showLogResult(final String[][] _logList, final int _iDateInstance) {
		// With no panel bound the result is dropped.
		if (logDialogPanel == null) {
			return;
		}
		// Posting to the event thread lets monitor threads deliver results without touching Swing
		// components themselves.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				logDialogPanel.loadLogList(_logList, _iDateInstance);
			}
		});
	}

	/**
	 * 日志信息的显示值：加上着色的前缀和后缀
	 */
	protected String getShowMessage(String _sMsgPrefix, String _sMessage, String _sMsgSuffix) {
		// A null prefix or suffix is skipped and a null message becomes empty, so the result is
		// never null; for example, prefix null, message "x" and suffix "y" give "xy".
		StringBuffer _sb = new StringBuffer("");
		if (_sMsgPrefix != null) {
			_sb.append(_sMsgPrefix);
		}
		_sb.append(_sMessage == null ? "" : _sMessage);
		if (_sMsgSuffix != null) {
			_sb.append(_sMsgSuffix);
		}
		return _sb.toString();
	}

	public LogDialogPanel getLogDialogPanel() {
		return logDialogPanel;
	}

	public void setLogDialogPanel(LogDialogPanel value) {
		this.logDialogPanel = value;
	}

	public ServerConInfo getSTAServerConInfo() {
		return staServerConInfo;
	}

	public void setSTAServerConInfo(ServerConInfo value) {
		this.staServerConInfo = value;
	}
}
