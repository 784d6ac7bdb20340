/*
 * Adapts MonitorServerListPanelModel to CKMServerInfo. The protected overrides tell the base class
 * how to get a server's name, connection info, host connection info and state, and give the type
 * name "CKM". The public methods only rename base class operations so callers can use CKM-specific
 * names.
 */
package com.calbedor.ckm.client.ui.ckmm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.ui.MonitorServerListPanelModel;

/**
 * CKM服务器监控面板的服务器列表模型。表格以服务器名称（地址:端口）标识一行。
 */
public class CKMMonitorServerListPanelModel extends MonitorServerListPanelModel<CKMServerInfo> {

	private CKMMonitorServerListPanel ckmMonitorServerListPanel;

	public CKMMonitorServerListPanelModel(CKMMonitorServerListPanel _panel) {
		super(_panel);
		// A typed reference to the panel is kept besides the one given to the base class, so
		// getCKMMonitorServerListPanel needs no cast.
		this.ckmMonitorServerListPanel = _panel;
	}

	protected String getServerTypeName() {
		return "CKM";
	}

	protected String getServerInfoName(CKMServerInfo _ckmServerInfo) {
		return _ckmServerInfo.getName();
	}

	protected ServerConInfo getServerInfoConInfo(CKMServerInfo _ckmServerInfo) {
		return _ckmServerInfo.getConInfo();
	}

	protected ServerHConInfo getServerInfoHConInfo(CKMServerInfo _ckmServerInfo) {
		return _ckmServerInfo.getHConInfo();
	}

	protected int getServerInfoState(CKMServerInfo _ckmServerInfo) {
		return _ckmServerInfo.getState();
	}

	/**
	 * 获取选中的服务器名称
	 * @return 未选中时返回null
	 */
	public String getSelectedCKMServerName() {
		return getSelectedServerName();
	}

	/**
	 * 获取勾选的服务器名称列表
	 * @return 没有勾选时返回null
	 */
	public String[] getChBSelectedCKMServerNameList() {
		return getChBSelectedServerNameList();
	}

	/**
	 * 获取页号输入框的值
	 * @return 页号；不是数字时返回0
	 */
	public int getJTF_PageValue() {
		return getPageValue();
	}

	/**
	 * 设置页号输入框的值
	 */
	public void setJTF_PageValue(int _iPageNo) {
		setPageValue(_iPageNo);
	}

	/**
	 * 设置分页信息
	 */
	public void setJLabel_PageInfoText(int _iPageNo, int _iPageCount, int _iRecordCount) {
		setPageInfoText(_iPageNo, _iPageCount, _iRecordCount);
	}

	/**
	 * 勾选或取消勾选所有服务器（表头勾选框）
	 */
	void setAllChecked(boolean _bChecked) {
		// Package-private so that CKMMonitorServerListPanel, which receives the header checkbox
		// hook, can reach it while code outside this package cannot.
		checkAll(_bChecked);
	}

	public CKMMonitorServerListPanel getCKMMonitorServerListPanel() {
		return ckmMonitorServerListPanel;
	}
}
