/*
 * Creates three toolbar buttons for adding, modifying and deleting users. Each one calls the user
 * info manager fetched from SystemUtils when clicked. There is no menu; the buttons are reached
 * only through getAMDUserToolButs.
 */
package com.calbedor.ckm.client.ui.mbtb;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateToolBarElement;
import com.calbedor.ckm.client.utils.ui.but.RoundRectButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 用户管理工具按钮管理：添加、修改、删除用户
 */
public class UserMBTBManager {

	// 添加、修改、删除用户按钮
	private RoundRectButton[] amdUserToolButs = null;

	public UserMBTBManager() {
		super();
		init();
	}

	protected void init() {
		amdUserToolButs = new RoundRectButton[3];
		amdUserToolButs[0] = createToolBut("添加用户", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getUserInfoManager().addUser();
			}
		});
		amdUserToolButs[1] = createToolBut("修改用户", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getUserInfoManager().modifyUser();
			}
		});
		amdUserToolButs[2] = createToolBut("删除用户", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getUserInfoManager().delUser();
			}
		});
	}

	private RoundRectButton createToolBut(String _sName, ActionListener _action) {
		// Sizing matches the other managers: "添加用户" has 4 characters, giving 4 * 13 + 16 = 68. All
		// three labels are four characters long, so the three buttons get the same value.
		RoundRectButton _toolBut = CreateToolBarElement.createToolButton(_sName, null, null, _sName,
				_sName.length() * 13 + 16, 25, 2, 2, 2, 2, null);
		_toolBut.addActionListener(_action);
		return _toolBut;
	}

	public RoundRectButton[] getAMDUserToolButs() {
		return amdUserToolButs;
	}
}
