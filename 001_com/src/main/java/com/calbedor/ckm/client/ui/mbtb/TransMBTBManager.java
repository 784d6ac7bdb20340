/*
 * Builds the task menu, a task-group submenu and the toolbar buttons, all dispatching to task,
 * task-group and log managers fetched from SystemUtils on each click. init creates one listener
 * per action and attaches that same instance to the menu and to the toolbar, so a menu entry and
 * its toolbar twin behave identically. Every item created through addMenuItem or
 * createPopupToolBut is appended to menuItemList, and setMenuEnabled flips that whole list at
 * once. The two plain buttons from createToolBut are not in that list.
 */
package com.calbedor.ckm.client.ui.mbtb;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateToolBarElement;
import com.calbedor.ckm.client.utils.ui.but.PopupToolButton;
import com.calbedor.ckm.client.utils.ui.but.RoundRectButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * 任务菜单与工具按钮管理
 */
public class TransMBTBManager {

	// 任务菜单
	private JMenu jM_Trans = null;
	// 任务组子菜单
	private JMenu jM_TransGroup = null;
	// 菜单及弹出菜单中的所有菜单项，用于统一设置是否可用
	private ArrayList<JMenuItem> menuItemList = new ArrayList<JMenuItem>();

	// 新建、修改任务按钮
	private RoundRectButton[] cmTransToolButs = null;
	// 启动、停止、删除任务按钮（单个/批量）
	private PopupToolButton[] ssdTransToolButs = null;
	// 其它操作按钮
	private PopupToolButton otherToolBut = null;

	public TransMBTBManager() {
		super();
		init();
	}

	protected void init() {
		// The listeners are kept in locals instead of being built inline. This lets one object be
		// attached both to a menu item and to a toolbar button or popup entry below.
		ActionListener _addTrans = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().addTrans();
			}
		};
		ActionListener _modifyTrans = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// -2：由用户选择修改模式
				SystemUtils.getTransInfoManager().modifyTrans(-2);
			}
		};
		ActionListener _startTrans = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().startTrans();
			}
		};
		ActionListener _startTransBatch = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().startTransBatch();
			}
		};
		ActionListener _stopTrans = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().stopTrans();
			}
		};
		ActionListener _stopTransBatch = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().stopTransBatch();
			}
		};
		ActionListener _delTrans = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().delTrans();
			}
		};
		ActionListener _delTransBatch = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().delTransBatch();
			}
		};
		ActionListener _upLoadTrans = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().upLoadTrans();
			}
		};
		ActionListener _downLoadTrans = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().downLoadTrans();
			}
		};
		ActionListener _downLoadTransBatch = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().downLoadTransBatch();
			}
		};
		ActionListener _modifySSBatch = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransInfoManager().modifySSBatch();
			}
		};
		ActionListener _transLog = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getLogDialogShowManager().showTransLogDialog();
			}
		};
		ActionListener _staServerLog = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getLogDialogShowManager().showSTAServerLogDialog();
			}
		};
		ActionListener _addTransGroup = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransGroupInfoManager().addTransGroup();
			}
		};
		ActionListener _modifyTransGroup = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransGroupInfoManager().modifyTransGroup();
			}
		};
		ActionListener _delTransGroup = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getTransGroupInfoManager().delTransGroup();
			}
		};

		// 菜单
		jM_Trans = new JMenu("任务");
		addMenuItem(jM_Trans, "新建任务", _addTrans);
		addMenuItem(jM_Trans, "修改任务", _modifyTrans);
		// Separators are added straight to jM_Trans and are never recorded in menuItemList, so
		// only real items get toggled.
		jM_Trans.addSeparator();
		addMenuItem(jM_Trans, "启动任务", _startTrans);
		addMenuItem(jM_Trans, "停止任务", _stopTrans);
		addMenuItem(jM_Trans, "删除任务", _delTrans);
		jM_Trans.addSeparator();
		addMenuItem(jM_Trans, "批量启动任务", _startTransBatch);
		addMenuItem(jM_Trans, "批量停止任务", _stopTransBatch);
		addMenuItem(jM_Trans, "批量删除任务", _delTransBatch);
		jM_Trans.addSeparator();
		addMenuItem(jM_Trans, "上传任务", _upLoadTrans);
		addMenuItem(jM_Trans, "下载任务", _downLoadTrans);
		addMenuItem(jM_Trans, "批量下载任务", _downLoadTransBatch);
		addMenuItem(jM_Trans, "批量修改任务属性", _modifySSBatch);
		jM_Trans.addSeparator();
		addMenuItem(jM_Trans, "任务日志", _transLog);
		addMenuItem(jM_Trans, "STA服务器日志", _staServerLog);
		jM_Trans.addSeparator();
		// The group items are recorded in menuItemList like the rest, and setMenuEnabled also
		// toggles this submenu itself. The submenu header and its items therefore always share one
		// enabled state.
		jM_TransGroup = new JMenu("任务组");
		addMenuItem(jM_TransGroup, "添加任务组", _addTransGroup);
		addMenuItem(jM_TransGroup, "修改任务组", _modifyTransGroup);
		addMenuItem(jM_TransGroup, "删除任务组", _delTransGroup);
		jM_Trans.add(jM_TransGroup);

		// 新建、修改按钮
		cmTransToolButs = new RoundRectButton[2];
		// These buttons come from createToolBut, which does not touch menuItemList, so
		// setMenuEnabled leaves their enabled state unchanged.
		cmTransToolButs[0] = createToolBut("新建任务", _addTrans);
		cmTransToolButs[1] = createToolBut("修改任务", _modifyTrans);

		// 启动、停止、删除弹出按钮
		ssdTransToolButs = new PopupToolButton[3];
		// Each popup pairs the single-task action with its batch variant. Labels and listeners are
		// matched by index here and for the "其它" popup. The popup items are new JMenuItem objects,
		// separate from the menu's items, but they reuse the same listeners and are recorded in
		// menuItemList too.
		ssdTransToolButs[0] = createPopupToolBut("启动", new String[] { "启动任务", "批量启动任务" },
				new ActionListener[] { _startTrans, _startTransBatch });
		ssdTransToolButs[1] = createPopupToolBut("停止", new String[] { "停止任务", "批量停止任务" },
				new ActionListener[] { _stopTrans, _stopTransBatch });
		ssdTransToolButs[2] = createPopupToolBut("删除", new String[] { "删除任务", "批量删除任务" },
				new ActionListener[] { _delTrans, _delTransBatch });

		// 其它操作弹出按钮
		otherToolBut = createPopupToolBut("其它", 
				new String[] { "上传任务", "下载任务", "批量下载任务", "批量修改任务属性", "任务日志", "STA服务器日志" },
				new ActionListener[] { _upLoadTrans, _downLoadTrans, _downLoadTransBatch, _modifySSBatch,
						_transLog, _staServerLog });
	}

	/**
	 * Recording the item in menuItemList is what ties it to setMenuEnabled. An item added to a
	 * menu any other way keeps its own enabled state. Calling this twice with the same label
	 * creates two distinct items, and both are toggled.
	 */
	private void addMenuItem(JMenu _jMenu, String _sName, ActionListener _action) {
		JMenuItem _jMenuItem = new JMenuItem(_sName);
		_jMenuItem.addActionListener(_action);
		_jMenu.add(_jMenuItem);
		menuItemList.add(_jMenuItem);
	}

	private RoundRectButton createToolBut(String _sName, ActionListener _action) {
		// Sizing matches the other managers: "新建任务" has 4 characters, so the fifth argument is 4 *
		// 13 + 16 = 68. The label is also passed in the argument position that ServerMBTBManager
		// fills with its tooltip.
		RoundRectButton _toolBut = CreateToolBarElement.createToolButton(_sName, null, null, _sName,
				_sName.length() * 13 + 16, 25, 2, 2, 2, 2, null);
		_toolBut.addActionListener(_action);
		return _toolBut;
	}

	private PopupToolButton createPopupToolBut(String _sName, String[] _itemNames, ActionListener[] _actions) {
		JPopupMenu _jPopupMenu = new JPopupMenu();
		// _itemNames and _actions are paired by index, so _actions must be at least as long as
		// _itemNames.
		for (int i = 0; i < _itemNames.length; i++) {
			JMenuItem _jMenuItem = new JMenuItem(_itemNames[i]);
			_jMenuItem.addActionListener(_actions[i]);
			_jPopupMenu.add(_jMenuItem);
			menuItemList.add(_jMenuItem);
		}
		PopupToolButton _popupToolBut = new PopupToolButton(PopupToolButton.TYPE_WITH_RIGHT_TOGGLE, _sName, null,
				_jPopupMenu);
		// 工具条按最大尺寸拉伸组件，固定为首选尺寸
		_popupToolBut.setMaximumSize(_popupToolBut.getPreferredSize());
		return _popupToolBut;
	}

	/**
	 * 根据选中的树节点类型标识设置菜单是否可用，任务操作只在选中任务信息节点（2）时可用
	 * 
	 * @param _iSign 所选树节点的类型标识
	 */
	public void setMenuEnabled(int _iSign) {
		// With sign 2, every recorded item and the group submenu are enabled. With any other sign,
		// for example 1 or 7, they are all disabled, popup entries included, because those items
		// sit in the same list.
		boolean _bEnabled = (_iSign == 2);
		for (int i = 0; i < menuItemList.size(); i++) {
			menuItemList.get(i).setEnabled(_bEnabled);
		}
		// jM_TransGroup itself was never added to menuItemList, so it needs this separate call.
		jM_TransGroup.setEnabled(_bEnabled);
	}

	public JMenu getJM_Trans() {
		return jM_Trans;
	}

	public RoundRectButton[] getCMTransToolButs() {
		return cmTransToolButs;
	}

	public PopupToolButton[] getSSDTransToolButs() {
		return ssdTransToolButs;
	}

	public PopupToolButton getOtherToolBut() {
		return otherToolBut;
	}
}
