/*
 * Writes server details into the panel's value labels, always on the event dispatch thread: calls
 * made there run at once and calls from other threads are queued with invokeLater.
 */
package com.calbedor.ckm.client.ui.ckm.is;

import javax.swing.SwingUtilities;

/**
 * CKM服务器信息显示面板模型
 */
public class CKMServerInfoShowingPanelModel {

	private CKMServerInfoShowingPanel ckmServerInfoShowingPanel;

	public CKMServerInfoShowingPanelModel(CKMServerInfoShowingPanel _panel) {
		this.ckmServerInfoShowingPanel = _panel;
	}

	/**
	 * 设置默认值：清空所有显示
	 */
	public void setDefault() {
		runInEDT(new Runnable() {
			public void run() {
				ckmServerInfoShowingPanel.getJLabel_NameValue().setText("");
				ckmServerInfoShowingPanel.getJLabel_HostValue().setText("");
				ckmServerInfoShowingPanel.getJLabel_PortValue().setText("");
				ckmServerInfoShowingPanel.getJLabel_StateValue().setText("");
				ckmServerInfoShowingPanel.getJLabel_ServerVersionValue().setText("");
				ckmServerInfoShowingPanel.getJLabel_APIVersionValue().setText("");
			}
		});
	}

	/**
	 * 显示CKM服务器信息
	 * @param _sName 服务器名称
	 * @param _sHost 主机
	 * @param _sPort 端口
	 * @param _iState 连接状态（1 已连接，其它 未连接）
	 * @param _sServerVersion 服务器版本（可为null，未连接时不显示）
	 * @param _sAPIVersion API版本（可为null，未连接时不显示）
	 */
	public void setServerInfoShow(final String _sName, final String _sHost, final String _sPort,
			final int _iState, final String _sServerVersion, final String _sAPIVersion) {
		// The parameters are final so the queued Runnable can read them after this method returns.
		runInEDT(new Runnable() {
			public void run() {
				ckmServerInfoShowingPanel.getJLabel_NameValue().setText(nullToEmpty(_sName));
				ckmServerInfoShowingPanel.getJLabel_HostValue().setText(nullToEmpty(_sHost));
				ckmServerInfoShowingPanel.getJLabel_PortValue().setText(nullToEmpty(_sPort));
				// Only state 1 counts as connected; state 0 or 2 shows the not-connected text and
				// blanks both version labels even if version strings are given.
				ckmServerInfoShowingPanel.getJLabel_StateValue().setText(_iState == 1 ? "已连接" : "未连接");
				// 版本只在已连接时显示
				ckmServerInfoShowingPanel.getJLabel_ServerVersionValue().setText(_iState == 1 ? nullToEmpty(_sServerVersion) : "");
				ckmServerInfoShowingPanel.getJLabel_APIVersionValue().setText(_iState == 1 ? nullToEmpty(_sAPIVersion) : "");
			}
		});
	}

	public CKMServerInfoShowingPanel getCKMServerInfoShowingPanel() {
		return ckmServerInfoShowingPanel;
	}

	/**
	 * Maps null to an empty string so missing values show as blank fields.
	 */
	private static String nullToEmpty(String _sValue) {
		return _sValue == null ? "" : _sValue;
	}

	/**
	 * 在事件调度线程中执行界面操作
	 */
	private static void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
