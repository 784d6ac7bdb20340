/*
 * Builds the settings menu with a single item; clicking it asks the system manager from
 * SystemUtils to show the client settings dialog.
 */
package com.calbedor.ckm.client.ui.mbtb;

import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * 设置菜单管理
 */
public class SetMBTBManager {

	// 设置菜单
	private JMenu jM_Set = null;
	// 客户端设置
	private JMenuItem jMI_ClientSet = null;

	public SetMBTBManager() {
		super();
		init();
	}

	protected void init() {
		jM_Set = new JMenu("设置");
		jMI_ClientSet = new JMenuItem("客户端设置");
		jMI_ClientSet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The manager is looked up on each click rather than stored, so the listener uses
				// whatever SystemUtils holds at that moment.
				SystemUtils.getSystemManager().showClientSetDialog();
			}
		});
		jM_Set.add(jMI_ClientSet);
	}

	public JMenu getJM_Set() {
		return jM_Set;
	}
}
