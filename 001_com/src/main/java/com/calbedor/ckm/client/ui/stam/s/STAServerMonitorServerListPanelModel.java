/*
 * Specializes MonitorServerListPanelModel for STAServerInfo. The protected hooks give the base
 * class the type name and tell it how to read a server's name, getConInfo, getHConInfo and state.
 * The public methods are STA-named wrappers around inherited methods, for callers outside this
 * class.
 */
package com.calbedor.ckm.client.ui.stam.s;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.ui.MonitorServerListPanelModel;

/**
 * STA服务器监控面板的服务器列表模型。表格以服务器名称（地址:端口）标识一行。
 */
public class STAServerMonitorServerListPanelModel extends MonitorServerListPanelModel<STAServerInfo> {

	/**
	 * Same panel that is passed to the base class constructor, kept here for
	 * getSTAServerMonitorServerListPanel.
	 */
	private STAServerMonitorServerListPanel staServerMonitorServerListPanel;

	public STAServerMonitorServerListPanelModel(STAServerMonitorServerListPanel _panel) {
		super(_panel);
		this.staServerMonitorServerListPanel = _panel;
	}

	protected String getServerTypeName() {
		// Type label handed to the base class.
		return "STA";
	}

	protected String getServerInfoName(STAServerInfo _staServerInfo) {
		return _staServerInfo.getName();
	}

	protected ServerConInfo getServerInfoConInfo(STAServerInfo _staServerInfo) {
		return _staServerInfo.getConInfo();
	}

	protected ServerHConInfo getServerInfoHConInfo(STAServerInfo _staServerInfo) {
		return _staServerInfo.getHConInfo();
	}

	protected int getServerInfoState(STAServerInfo _staServerInfo) {
		return _staServerInfo.getState();
	}

	/**
	 * 获取选中的服务器名称
	 * @return 未选中时返回null
	 */
	public String getSelectedSTAServerName() {
		return getSelectedServerName();
	}

	/**
	 * 获取勾选的服务器名称列表
	 * @return 没有勾选时返回null
	 */
	public String[] getChBSelectedSTAServerNameList() {
		return getChBSelectedServerNameList();
	}

	/**
	 * 获取页号输入框的值
	 * @return 页号；不是数字时返回0
	 */
	public int getPageNo() {
		return getPageValue();
	}

	/**
	 * 设置页号输入框的值
	 */
	public void setPageNo(int _iPageNo) {
		// Delegates to the base class, which owns the page input field.
		setPageValue(_iPageNo);
	}

	/**
	 * 设置分页信息
	 */
	public void setPagingDesc(int _iPageNo, int _iPageCount, int _iRecordCount) {
		setPageInfoText(_iPageNo, _iPageCount, _iRecordCount);
	}

	/**
	 * 勾选或取消勾选所有服务器（表头勾选框）
	 */
	void setAllChecked(boolean _bChecked) {
		// Package-private, so it is reached from code in this package, such as
		// STAServerMonitorServerListPanel's setAllChecked.
		checkAll(_bChecked);
	}

	public STAServerMonitorServerListPanel getSTAServerMonitorServerListPanel() {
		return staServerMonitorServerListPanel;
	}
}
