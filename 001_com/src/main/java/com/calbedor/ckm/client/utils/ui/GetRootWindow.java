/*
 * Finds the window that holds a component: a window argument is returned as it is, any other
 * component gets its nearest window ancestor from Swing, and null input gives null.
 */
package com.calbedor.ckm.client.utils.ui;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * 获取组件所在的顶层窗口
 */
public class GetRootWindow {

	/**
	 * 获取组件所在的顶层窗口
	 * @param _component 组件
	 * @return 组件本身是窗口时返回组件本身，否则返回其所在的窗口；组件为null或不在窗口中时返回null
	 */
	public static Window getRootWindow(Component _component) {
		if (_component == null) {
			return null;
		}
		if (_component instanceof Window) {
			return (Window) _component;
		}
		return SwingUtilities.getWindowAncestor(_component);
	}
}
