/*
 * Builds the Help menu with two items: one opens the STA documentation and the other shows the
 * client's About information, both through the system manager.
 */
package com.calbedor.ckm.client.ui.mbtb;

import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * 帮助菜单管理
 */
public class HelpMBTBManager {

	// 帮助菜单
	private JMenu jM_Help = null;
	// 帮助文档
	private JMenuItem jMI_Doc = null;
	// 关于CKM客户端
	private JMenuItem jMI_About = null;

	public HelpMBTBManager() {
		super();
		// init runs in the constructor, so the menu is ready as soon as the object exists.
		init();
	}

	protected void init() {
		jM_Help = new JMenu("帮助");
		jMI_Doc = new JMenuItem("帮助文档");
		jMI_Doc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getSystemManager().openSTADoc();
			}
		});
		jMI_About = new JMenuItem("关于CKM客户端");
		jMI_About.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getSystemManager().aboutCKMClient();
			}
		});
		jM_Help.add(jMI_Doc);
		// The separator sits between the documentation item and the About item.
		jM_Help.addSeparator();
		jM_Help.add(jMI_About);
	}

	public JMenu getJM_Help() {
		return jM_Help;
	}
}
