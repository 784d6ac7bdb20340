/*
 * One custom plug-in on an STA server, given as a name and a description string.
 */
package com.calbedor.ckm.soap;

/**
 * STA服务器上的一个定制插件。
 */
public class StaAppInfo {

	private String cusname;	// 插件名称
	private String appdes;	// 插件描述

	public StaAppInfo() {
	}

	public String getCusname() {
		return cusname;
	}

	public void setCusname(String _sCusname) {
		this.cusname = _sCusname;
	}

	public String getAppdes() {
		return appdes;
	}

	public void setAppdes(String _sAppdes) {
		this.appdes = _sAppdes;
	}
}
