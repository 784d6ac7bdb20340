/*
 * Builds the File menu, whose only item, Exit, calls the system manager's exit.
 */
package com.calbedor.ckm.client.ui.mbtb;

import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * 文件菜单管理
 */
public class FileMBTBManager {

	// 文件菜单
	private JMenu jM_File = null;
	// 退出
	private JMenuItem jMI_Exit = null;

	public FileMBTBManager() {
		super();
		// The menu is fully built in the constructor, so getJM_File never returns null after
		// construction.
		init();
	}

	protected void init() {
		jM_File = new JMenu("文件");
		jMI_Exit = new JMenuItem("退出");
		jMI_Exit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getSystemManager().exit();
			}
		});
		jM_File.add(jMI_Exit);
	}

	public JMenu getJM_File() {
		return jM_File;
	}
}
