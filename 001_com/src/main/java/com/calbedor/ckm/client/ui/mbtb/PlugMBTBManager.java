/*
 * Builds the Plugin menu, an upload toolbar button and a download popup toolbar button. Three
 * shared listeners send upload, download and batch download to the plugin info manager, so the
 * menu items and the toolbar controls trigger the same actions. setMenuEnabled turns the menu and
 * popup items on or off according to the type of the selected tree node.
 */
package com.calbedor.ckm.client.ui.mbtb;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateToolBarElement;
import com.calbedor.ckm.client.utils.ui.but.PopupToolButton;
import com.calbedor.ckm.client.utils.ui.but.RoundRectButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * 插件菜单与工具按钮管理
 */
public class PlugMBTBManager {

	// 插件菜单
	private JMenu jM_Plug = null;
	/**
	 * The File menu's upload, download and batch download items are kept as fields so
	 * setMenuEnabled can switch them.
	 */
	private JMenuItem jMI_UpLoad = null;
	private JMenuItem jMI_DownLoad = null;
	private JMenuItem jMI_DownLoadBatch = null;
	// 弹出菜单项：下载插件、批量下载插件
	private JMenuItem jPMI_DownLoad = null;
	private JMenuItem jPMI_DownLoadBatch = null;

	// 上传插件按钮
	private RoundRectButton upLoadToolBut = null;
	// 下载插件弹出按钮
	private PopupToolButton downLoadToolBut = null;

	public PlugMBTBManager() {
		super();
		init();
	}

	protected void init() {
		// Each listener is created once and attached to both a menu item and a toolbar control, so
		// both routes call the same PlugInfoManager method.
		ActionListener _upLoad = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getPlugInfoManager().upLoadPlug();
			}
		};
		ActionListener _downLoad = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getPlugInfoManager().downLoadPlug();
			}
		};
		ActionListener _downLoadBatch = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getPlugInfoManager().downLoadPlugBatch();
			}
		};

		jM_Plug = new JMenu("插件");
		jMI_UpLoad = new JMenuItem("上传插件");
		jMI_UpLoad.addActionListener(_upLoad);
		jMI_DownLoad = new JMenuItem("下载插件");
		jMI_DownLoad.addActionListener(_downLoad);
		jMI_DownLoadBatch = new JMenuItem("批量下载插件");
		jMI_DownLoadBatch.addActionListener(_downLoadBatch);
		jM_Plug.add(jMI_UpLoad);
		jM_Plug.add(jMI_DownLoad);
		jM_Plug.add(jMI_DownLoadBatch);

		// A plain button carrying the same upload listener as the menu item.
		upLoadToolBut = CreateToolBarElement.createToolButton("上传插件", null, null, "上传插件", 68, 25, 2, 2, 2, 2,
				null);
		upLoadToolBut.addActionListener(_upLoad);

		// The popup holds separate menu items because one JMenuItem can belong to only one menu,
		// though they share the listeners.
		JPopupMenu _jPopupMenu = new JPopupMenu();
		jPMI_DownLoad = new JMenuItem("下载插件");
		jPMI_DownLoad.addActionListener(_downLoad);
		jPMI_DownLoadBatch = new JMenuItem("批量下载插件");
		jPMI_DownLoadBatch.addActionListener(_downLoadBatch);
		_jPopupMenu.add(jPMI_DownLoad);
		_jPopupMenu.add(jPMI_DownLoadBatch);
		// Clicking the right toggle shows the popup with the download and batch download items.
		downLoadToolBut = new PopupToolButton(PopupToolButton.TYPE_WITH_RIGHT_TOGGLE, "下载插件", null, _jPopupMenu);
		// 工具条按最大尺寸拉伸组件，固定为首选尺寸
		downLoadToolBut.setMaximumSize(downLoadToolBut.getPreferredSize());
	}

	/**
	 * 根据选中的树节点类型标识设置菜单是否可用，插件操作只在选中插件信息节点（5）时可用
	 * 
	 * @param _iSign 所选树节点的类型标识
	 */
	public void setMenuEnabled(int _iSign) {
		// For example, _iSign 5 enables all five items and any other value disables them. The two
		// toolbar buttons are not changed here.
		boolean _bEnabled = (_iSign == 5);
		jMI_UpLoad.setEnabled(_bEnabled);
		jMI_DownLoad.setEnabled(_bEnabled);
		jMI_DownLoadBatch.setEnabled(_bEnabled);
		jPMI_DownLoad.setEnabled(_bEnabled);
		jPMI_DownLoadBatch.setEnabled(_bEnabled);
	}

	public JMenu getJM_Plug() {
		return jM_Plug;
	}

	public RoundRectButton getUpLoadToolBut() {
		return upLoadToolBut;
	}

	public PopupToolButton getDownLoadToolBut() {
		return downLoadToolBut;
	}
}
