/*
 * Declares setStatus for status-bar updates; the statusBar constant is implicitly static and
 * shared by every implementation.
 */
package com.calbedor.ckm.client.system;

import com.calbedor.ckm.client.ui.StatusBar;

/*
 * StatusBarInfoManager接口定义了StatusBar的操作规范，所有实现共享同一个状态栏实例。
 */
public interface StatusBarInfoManager {
	static final StatusBar statusBar = new StatusBar(1);

	/**
	 * 维护状态栏的状态的方法
	 * 
	 * @param status 状态栏显示的内容
	 */
	public void setStatus(String status);
}
