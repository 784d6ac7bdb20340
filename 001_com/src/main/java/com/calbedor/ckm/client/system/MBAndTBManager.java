/*
 * Builds the client's menu bar and toolbar from eight per-area managers and rebuilds the toolbar
 * whenever a tree node type is chosen. The constructor runs init, which creates the managers, then
 * the empty menu bar and toolbar, then fills the menu bar; addMenu needs both the managers and
 * jMenuBar to exist first. showToolButAndMakeMenuEnabled lets the server, transfer and plug-in
 * managers enable their menus for the node type, clears the toolbar, appends the matching button
 * groups and calls refToolBar. Other code reaches the finished components through the two getters.
 */
package com.calbedor.ckm.client.system;

import com.calbedor.ckm.client.ui.mbtb.FileMBTBManager;
import com.calbedor.ckm.client.ui.mbtb.HelpMBTBManager;
import com.calbedor.ckm.client.ui.mbtb.MonitorMTB;
import com.calbedor.ckm.client.ui.mbtb.PlugMBTBManager;
import com.calbedor.ckm.client.ui.mbtb.ServerMBTBManager;
import com.calbedor.ckm.client.ui.mbtb.SetMBTBManager;
import com.calbedor.ckm.client.ui.mbtb.TransMBTBManager;
import com.calbedor.ckm.client.ui.mbtb.UserMBTBManager;
import com.calbedor.ckm.client.utils.ui.CreateToolBarElement;
import com.calbedor.ckm.client.utils.ui.but.PopupToolButton;
import com.calbedor.ckm.client.utils.ui.but.RoundRectButton;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicToolBarUI;

/*
 * MBAndTBManager类为菜单和工具条的管理类
 */
public class MBAndTBManager {

	// 文件菜单管理
	private FileMBTBManager fileMBTBManager;

	// 服务器菜单管理
	private ServerMBTBManager serverMBTBManager;

	// 传输菜单管理
	private TransMBTBManager transMBTBManager;

	// 插件菜单管理
	private PlugMBTBManager plugMBTBManager;

	// 设置菜单管理
	private SetMBTBManager setMBTBManager;

	// 帮助菜单管理
	private HelpMBTBManager helpMBTBManager;

	// 用户菜单管理
	private UserMBTBManager userMBTBManager;
	
	// 监测菜单管理
	private MonitorMTB monitorMTB;

	// 客户端的JMenuBar
	private JMenuBar jMenuBar;

	// 客户端的JToolBar
	private JToolBar jToolBar;

	/**
	 * Constructor.
	 */
	public MBAndTBManager() {
		super();
		// init is protected and called from the constructor, so a subclass override runs before
		// that subclass's own field initializers.
		init();
	}

	/**
	 * init
	 */
	protected void init() {
		// 初始化文件菜单及其所包含的JMenuIem与JToolButton对象
		fileMBTBManager = new FileMBTBManager();

		// 初始化服务器菜单及其所包含的JMenuIem与JToolButton对象
		serverMBTBManager = new ServerMBTBManager();

		// 初始化传输菜单及其所包含的JMenuIem与JToolButton对象
		transMBTBManager = new TransMBTBManager();

		// 初始化插件菜单及其所包含的JMenuIem与JToolButton对象
		plugMBTBManager = new PlugMBTBManager();

		// 初始化设置菜单及其所包含的JMenuIem与JToolButton对象
		setMBTBManager = new SetMBTBManager();
		
		//初始化帮助菜单及其所包含的JMenuItem与JToolButton对象
		helpMBTBManager = new HelpMBTBManager();
		
		//初始化用户菜单及其所包含的JMenuItem与JToolButton对象
		userMBTBManager = new UserMBTBManager();
		
		//初始化监测菜单及其所包含的JMenuItem与JToolButton对象
		monitorMTB=new MonitorMTB();

		// 初始化JMenuBar
		initMenuBar();

		// 初始化JToolBar
		initToolBar();

		// 装配菜单
		addMenu();
	}

	/**
	 * 初始化JMenuBar
	 */
	protected void initMenuBar() {
		jMenuBar = new JMenuBar();
	}

	/**
	 * 初始化JToolBar
	 */
	protected void initToolBar() {
		jToolBar = new JToolBar();
		// Setting BasicToolBarUI replaces the look-and-feel's UI delegate; a later updateUI call
		// would swap it back.
		jToolBar.setUI(new BasicToolBarUI());
		jToolBar.setFloatable(false);
		// Width is only a preference, but the 27-pixel height fixes the toolbar's row height.
		jToolBar.setPreferredSize(new Dimension(1000, 27));
	}

	/**
	 * 装配菜单
	 */
	protected void addMenu() {
		// 文件
		jMenuBar.add(fileMBTBManager.getJM_File());

		// 服务器
		jMenuBar.add(serverMBTBManager.getJM_Server());

		// 传输服务器
		jMenuBar.add(transMBTBManager.getJM_Trans());

		// 插件
		jMenuBar.add(plugMBTBManager.getJM_Plug());

		// 设置
		jMenuBar.add(setMBTBManager.getJM_Set());

		// 帮助
		jMenuBar.add(helpMBTBManager.getJM_Help());
	}

	/**
	 * 显示工具条，并且根据相应的树节点，加以参数控制，使相应的菜单可选，而其它菜单不可选.
	 * 
	 * @param _iSign 所选树节点的类型标识
	 */
	public void showToolButAndMakeMenuEnabled(int _iSign) {
		// Menu enabling runs for every node type, including 7 and 8, before the toolbar is
		// rebuilt.
		serverMBTBManager.setMenuEnabled(_iSign);
		transMBTBManager.setMenuEnabled(_iSign);
		plugMBTBManager.setMenuEnabled(_iSign);
		// Clearing first stops buttons from an earlier selection from piling up, since every
		// branch below only appends.
		jToolBar.removeAll();

		// 监测节点(7、8)不显示服务器工具按钮
		if (_iSign != 7 && _iSign != 8) {
			RoundRectButton[] _staServerToolButs = serverMBTBManager.getSTAServerToolButs();
			for (int i = 0; i < _staServerToolButs.length; i++) {
				// A separator goes before the third server button, splitting the first two from
				// the rest; with fewer than three buttons no separator is added.
				if (i == 2) {
					jToolBar.add(CreateToolBarElement.createSeparatorLabel(6, 16, null));
				}
				jToolBar.add(_staServerToolButs[i]);
			}
		}

		// Example for node type 1: server buttons with the separator before index 2, then a
		// separator, then the CKM server buttons.
		if (_iSign == 1) {
			jToolBar.add(CreateToolBarElement.createSeparatorLabel(6, 16, null));
			RoundRectButton[] _ckmServerToolButs = serverMBTBManager.getCKMServerToolButs();
			for (int i = 0; i < _ckmServerToolButs.length; i++) {
				jToolBar.add(_ckmServerToolButs[i]);
			}
		} else if (_iSign == 2) {
			// Node type 2 appends three groups, each after its own separator: the CM transfer
			// buttons, the SSD popup buttons and one popup button.
			RoundRectButton[] _cmTransToolButs = transMBTBManager.getCMTransToolButs();
			jToolBar.add(CreateToolBarElement.createSeparatorLabel(6, 16, null));
			for (int i = 0; i < _cmTransToolButs.length; i++) {
				jToolBar.add(_cmTransToolButs[i]);
			}

			PopupToolButton[] _ssdTransToolButs = transMBTBManager.getSSDTransToolButs();
			jToolBar.add(CreateToolBarElement.createSeparatorLabel(6, 16, null));
			for (int i = 0; i < _ssdTransToolButs.length; i++) {
				jToolBar.add(_ssdTransToolButs[i]);
			}

			PopupToolButton _otherToolBut = transMBTBManager.getOtherToolBut();
			jToolBar.add(CreateToolBarElement.createSeparatorLabel(6, 16, null));
			jToolBar.add(_otherToolBut);
		} else if (_iSign == 5) {
			RoundRectButton _upLoadToolBut = plugMBTBManager.getUpLoadToolBut();
			PopupToolButton _downLoadToolBut = plugMBTBManager.getDownLoadToolBut();
			jToolBar.add(CreateToolBarElement.createSeparatorLabel(6, 16, null));
			jToolBar.add(_upLoadToolBut);
			jToolBar.add(_downLoadToolBut);
		} else if (_iSign == 6) {
			// The user buttons follow the server buttons directly, with no separator between the
			// groups.
			RoundRectButton _amdUserToolButs[] = userMBTBManager.getAMDUserToolButs();
			for (int i = 0; i < _amdUserToolButs.length; i++) {
				jToolBar.add(_amdUserToolButs[i]);
			}
		} else if (_iSign == 7) {
			// For types 7 and 8 the monitor items are the only toolbar content, and they are typed
			// as JComponent rather than button classes.
			JComponent[] _amdToolButs =monitorMTB.getServerMonitorToolButs();
			for(int i=0;i<_amdToolButs.length;i++){
				jToolBar.add(_amdToolButs[i]);
			}
			
		} else if (_iSign == 8) {
			JComponent[] _toolButs = monitorMTB.getTransMonitorToolButs();
			for(int i=0;i<_toolButs.length;i++){
				jToolBar.add(_toolButs[i]);
			}
		}
		// removeAll and add change the component tree without laying it out again, so without this
		// refresh the old buttons can stay on screen.
		refToolBar();
	}

	/**
	 * 刷新JToolBar
	 */
	public void refToolBar() {
		// Layout is redone before repainting so the repaint uses the new button positions.
		jToolBar.validate();
		jToolBar.repaint();
	}

	/**
	 * @return 返回 jMenuBar。
	 */
	public JMenuBar getJMenuBar() {
		return jMenuBar;
	}

	/**
	 * @return 返回 jToolBar。
	 */
	public JToolBar getJToolBar() {
		return jToolBar;
	}
}
