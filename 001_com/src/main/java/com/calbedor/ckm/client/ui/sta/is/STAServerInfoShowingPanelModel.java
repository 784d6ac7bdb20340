/*
 * Writes STA server details into the four fields of STAServerInfoShowingPanel, or empties them.
 * Each field change is made on the event dispatch thread, so monitoring threads may call either
 * method.
 */
package com.calbedor.ckm.client.ui.sta.is;

import javax.swing.SwingUtilities;

/**
 * STA服务器信息显示面板的Model
 */
public class STAServerInfoShowingPanelModel {

	protected STAServerInfoShowingPanel staServerInfoShowingPanel;

	public STAServerInfoShowingPanelModel(STAServerInfoShowingPanel _panel) {
		staServerInfoShowingPanel = _panel;
	}

	/**
	 * 显示STA服务器信息
	 * @param _sName	服务器名称
	 * @param _sHost	服务器地址
	 * @param _sPort	登入时使用的端口（未登入时为空串）
	 * @param _iState	服务器状态：1 已登入，0 未登入
	 */
	public void setSTAServerInfoShow(final String _sName, final String _sHost, final String _sPort, final int _iState) {
		runInEDT(new Runnable() {
			public void run() {
				// A null name, host or port shows as empty; any state other than 1, such as 0,
				// shows the not-logged-in text.
				staServerInfoShowingPanel.getJTF_Name().setText(_sName == null ? "" : _sName);
				staServerInfoShowingPanel.getJTF_Host().setText(_sHost == null ? "" : _sHost);
				staServerInfoShowingPanel.getJTF_Port().setText(_sPort == null ? "" : _sPort);
				staServerInfoShowingPanel.getJTF_State().setText(_iState == 1 ? "已登入" : "未登入");
			}
		});
	}

	/**
	 * 清空显示
	 */
	public void setDefault() {
		runInEDT(new Runnable() {
			public void run() {
				// Unlike state 0, which shows the not-logged-in text, a reset leaves the state
				// field blank.
				staServerInfoShowingPanel.getJTF_Name().setText("");
				staServerInfoShowingPanel.getJTF_Host().setText("");
				staServerInfoShowingPanel.getJTF_Port().setText("");
				staServerInfoShowingPanel.getJTF_State().setText("");
			}
		});
	}

	/**
	 * 在事件分派线程中执行界面操作（监视线程调用时排入事件队列）
	 */
	private void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread())
			_runnable.run();
		else
			SwingUtilities.invokeLater(_runnable);
	}
}
