/*
 * Builds the server menu, with three submenus, and two rows of toolbar buttons. Each entry calls a
 * manager that is fetched from SystemUtils at click time. init runs once from the constructor and
 * fills parallel arrays of labels and listeners. createMenuItems and createToolButs walk those
 * arrays by index, so a STA or CKM menu item and the button with the same index share one listener
 * instance. setMenuEnabled later toggles items by position, so it relies on index 0 being the add
 * action in each group.
 */
package com.calbedor.ckm.client.ui.mbtb;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateToolBarElement;
import com.calbedor.ckm.client.utils.ui.but.RoundRectButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * 服务器菜单与工具按钮管理：STA服务器、CKM服务器以及STA服务器中配置的CKM服务器
 */
public class ServerMBTBManager {

	// 服务器菜单
	private JMenu jM_Server = null;
	// STA服务器子菜单
	private JMenu jM_STAServer = null;
	// CKM服务器子菜单
	private JMenu jM_CKMServer = null;
	// STA服务器中配置的CKM服务器子菜单
	private JMenu jM_STACKMServer = null;

	// STA服务器：添加、删除、登入、断开、刷新
	private JMenuItem[] staServerMenuItems = null;
	/**
	 * Same length and order as staServerMenuItems, because both are built from the same label and
	 * listener arrays.
	 */
	private RoundRectButton[] staServerToolButs = null;

	// CKM服务器：添加、删除、登入、断开、刷新
	private JMenuItem[] ckmServerMenuItems = null;
	/**
	 * Kept in step with ckmServerMenuItems by index. setMenuEnabled relies on both holding five
	 * entries.
	 */
	private RoundRectButton[] ckmServerToolButs = null;

	// STA服务器中配置的CKM服务器：添加、修改、删除
	private JMenuItem[] staCKMServerMenuItems = null;

	public ServerMBTBManager() {
		super();
		// All fields stay null until init runs, so the getters and setMenuEnabled depend on the
		// constructor having finished.
		init();
	}

	protected void init() {
		ActionListener[] _staActions = new ActionListener[] {
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getStaSIManager().addSTAServer();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getStaSIManager().delSTAServer();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getStaSIManager().conSTAServer();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getStaSIManager().disConSTAServer(true);
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getStaSIManager().refSTAServer();
				}
			}
		};
		// Labels must line up with _staActions by index. The menu names are also passed as the
		// _toolTips argument for the matching buttons.
		String[] _staMenuNames = { "添加STA服务器", "删除STA服务器", "登入STA服务器", "断开STA服务器", "刷新STA服务器" };
		String[] _staButNames = { "添加STA", "删除STA", "登入STA", "断开STA", "刷新STA" };

		ActionListener[] _ckmActions = new ActionListener[] {
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getCkmSIManager().addServer();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getCkmSIManager().delServer();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getCkmSIManager().conServer();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getCkmSIManager().disConServer(true);
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getCkmSIManager().refServer();
				}
			}
		};
		String[] _ckmMenuNames = { "添加CKM服务器", "删除CKM服务器", "登入CKM服务器", "断开CKM服务器", "刷新CKM服务器" };
		String[] _ckmButNames = { "添加CKM", "删除CKM", "登入CKM", "断开CKM", "刷新CKM" };

		ActionListener[] _staCKMActions = new ActionListener[] {
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getStaCKMSIManager().addCKMServerInfo();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getStaCKMSIManager().modifyCKMServerInfo();
				}
			},
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					SystemUtils.getStaCKMSIManager().delCKMServerInfo();
				}
			}
		};
		String[] _staCKMMenuNames = { "添加CKM服务器信息", "修改CKM服务器信息", "删除CKM服务器信息" };

		jM_Server = new JMenu("服务器");
		jM_STAServer = new JMenu("STA服务器");
		jM_CKMServer = new JMenu("CKM服务器");
		jM_STACKMServer = new JMenu("STA服务器的CKM服务器信息");

		// Menu items and buttons are built from the same listener arrays, so a menu click and a
		// button click with the same index run the identical listener object.
		staServerMenuItems = createMenuItems(jM_STAServer, _staMenuNames, _staActions);
		ckmServerMenuItems = createMenuItems(jM_CKMServer, _ckmMenuNames, _ckmActions);
		staCKMServerMenuItems = createMenuItems(jM_STACKMServer, _staCKMMenuNames, _staCKMActions);

		staServerToolButs = createToolButs(_staButNames, _staMenuNames, _staActions);
		ckmServerToolButs = createToolButs(_ckmButNames, _ckmMenuNames, _ckmActions);

		jM_Server.add(jM_STAServer);
		jM_Server.add(jM_CKMServer);
		jM_Server.addSeparator();
		jM_Server.add(jM_STACKMServer);
	}

	private JMenuItem[] createMenuItems(JMenu _jMenu, String[] _names, ActionListener[] _actions) {
		// The result's length follows _names. _actions must be at least as long, or the loop
		// throws ArrayIndexOutOfBoundsException.
		JMenuItem[] _menuItems = new JMenuItem[_names.length];
		for (int i = 0; i < _names.length; i++) {
			_menuItems[i] = new JMenuItem(_names[i]);
			_menuItems[i].addActionListener(_actions[i]);
			_jMenu.add(_menuItems[i]);
		}
		return _menuItems;
	}

	private RoundRectButton[] createToolButs(String[] _names, String[] _toolTips, ActionListener[] _actions) {
		RoundRectButton[] _toolButs = new RoundRectButton[_names.length];
		for (int i = 0; i < _names.length; i++) {
			// The fifth argument grows with the label's character count: "添加STA" has 5 characters,
			// giving 5 * 13 + 16 = 81. The remaining numeric arguments are the same for every
			// button.
			_toolButs[i] = CreateToolBarElement.createToolButton(_names[i], null, null, _toolTips[i],
					_names[i].length() * 13 + 16, 25, 2, 2, 2, 2, null);
			_toolButs[i].addActionListener(_actions[i]);
		}
		return _toolButs;
	}

	/**
	 * 根据选中的树节点类型标识设置菜单是否可用
	 * 
	 * @param _iSign 所选树节点的类型标识（1为CKM服务器节点，7、8为监控节点）
	 */
	public void setMenuEnabled(int _iSign) {
		// Worked cases for the menu items. Sign 7 or 8 leaves only the two add items enabled. Sign
		// 1 enables STA items 1–4 and all CKM items, but disables the STA-CKM items. Any other
		// sign, such as 3, enables the STA and STA-CKM items and disables CKM items 1–4.
		boolean _bNotMonitor = (_iSign != 7 && _iSign != 8);
		// 添加服务器总是可用
		staServerMenuItems[0].setEnabled(true);
		ckmServerMenuItems[0].setEnabled(true);
		for (int i = 1; i < staServerMenuItems.length; i++) {
			staServerMenuItems[i].setEnabled(_bNotMonitor);
		}
		// 删除、登入、断开、刷新CKM服务器只在选中CKM服务器节点时可用
		for (int i = 1; i < ckmServerMenuItems.length; i++) {
			// The button is indexed with the menu item's loop bound, so ckmServerToolButs must be
			// at least as long as ckmServerMenuItems. Index 0 is skipped, so this method never
			// changes the add button.
			ckmServerMenuItems[i].setEnabled(_iSign == 1);
			ckmServerToolButs[i].setEnabled(_iSign == 1);
		}
		for (int i = 0; i < staCKMServerMenuItems.length; i++) {
			// This is true only when the node is neither 1 nor 7 nor 8. As a result, these items
			// and CKM items 1–4 are never enabled at the same time.
			staCKMServerMenuItems[i].setEnabled(_bNotMonitor && _iSign != 1);
		}
	}

	public JMenu getJM_Server() {
		return jM_Server;
	}

	public RoundRectButton[] getSTAServerToolButs() {
		return staServerToolButs;
	}

	public RoundRectButton[] getCKMServerToolButs() {
		return ckmServerToolButs;
	}
}
