/*
 * Builds two toolbar button sets. One set is shared by the STA and the CKM server monitor views,
 * and the other is for the STA task monitor view. Each server button reads the current node type
 * from SystemUtils.getNTST when clicked and forwards to the matching panel manager, so one set of
 * buttons serves both views. Each task button always calls the STA task monitor panel manager. All
 * buttons come from createToolBut, which sizes them by label length.
 */
package com.calbedor.ckm.client.ui.mbtb;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateToolBarElement;
import com.calbedor.ckm.client.utils.ui.but.RoundRectButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * 监控工具按钮管理：服务器监控（STA服务器监控、CKM服务器监控共用）及STA任务监控
 */
public class MonitorMTB {

	// 服务器监控工具按钮
	private JComponent[] serverMonitorToolButs = null;
	// 任务监控工具按钮
	private JComponent[] transMonitorToolButs = null;

	public MonitorMTB() {
		super();
		init();
	}

	protected void init() {
		// 服务器监控：根据当前节点类型（4为STA服务器监控，5为CKM服务器监控）调用相应的管理类
		serverMonitorToolButs = new JComponent[7];
		serverMonitorToolButs[0] = createToolBut("添加", "添加服务器", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The node type is read on each click, not when the button is built. Any value
				// other than 4 or 5 makes the click do nothing.
				int _iNTST = SystemUtils.getNTST();
				if (_iNTST == 4) {
					SystemUtils.getStaServerMonitorPanelInfoManager().addServer();
				} else if (_iNTST == 5) {
					SystemUtils.getCkmMonitorPanelInfoManager().addServer();
				}
			}
		});
		serverMonitorToolButs[1] = createToolBut("修改", "修改服务器", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int _iNTST = SystemUtils.getNTST();
				if (_iNTST == 4) {
					SystemUtils.getStaServerMonitorPanelInfoManager().modifyServer();
				} else if (_iNTST == 5) {
					SystemUtils.getCkmMonitorPanelInfoManager().modifyServer();
				}
			}
		});
		serverMonitorToolButs[2] = createToolBut("删除", "删除选中的服务器", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int _iNTST = SystemUtils.getNTST();
				if (_iNTST == 4) {
					SystemUtils.getStaServerMonitorPanelInfoManager().delServer();
				} else if (_iNTST == 5) {
					SystemUtils.getCkmMonitorPanelInfoManager().delServer();
				}
			}
		});
		serverMonitorToolButs[3] = createToolBut("批量删除", "删除勾选的服务器", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int _iNTST = SystemUtils.getNTST();
				if (_iNTST == 4) {
					SystemUtils.getStaServerMonitorPanelInfoManager().delServerBatch();
				} else if (_iNTST == 5) {
					SystemUtils.getCkmMonitorPanelInfoManager().delServerBatch();
				}
			}
		});
		// The separator is a label, which is why the arrays hold JComponent rather than buttons.
		serverMonitorToolButs[4] = CreateToolBarElement.createSeparatorLabel(6, 16, null);
		serverMonitorToolButs[5] = createToolBut("高级排序", "高级排序", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int _iNTST = SystemUtils.getNTST();
				if (_iNTST == 4) {
					SystemUtils.getStaServerMonitorPanelInfoManager().sort();
				} else if (_iNTST == 5) {
					SystemUtils.getCkmMonitorPanelInfoManager().sort();
				}
			}
		});
		serverMonitorToolButs[6] = createToolBut("刷新", "刷新当前页", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int _iNTST = SystemUtils.getNTST();
				if (_iNTST == 4) {
					SystemUtils.getStaServerMonitorPanelInfoManager().refPage();
				} else if (_iNTST == 5) {
					SystemUtils.getCkmMonitorPanelInfoManager().refPage();
				}
			}
		});

		// 任务监控
		transMonitorToolButs = new JComponent[6];
		transMonitorToolButs[0] = createToolBut("添加任务", "连接STA服务器，选择要监控的任务", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Unlike the server buttons, the task buttons do not check the node type.
				SystemUtils.getStaTransMonitorPanelInfoManager().addTrans();
			}
		});
		transMonitorToolButs[1] = createToolBut("删除", "删除选中的任务", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getStaTransMonitorPanelInfoManager().delTrans();
			}
		});
		transMonitorToolButs[2] = createToolBut("批量删除", "删除勾选的任务", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getStaTransMonitorPanelInfoManager().delTransBatch();
			}
		});
		transMonitorToolButs[3] = CreateToolBarElement.createSeparatorLabel(6, 16, null);
		transMonitorToolButs[4] = createToolBut("高级排序", "高级排序", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getStaTransMonitorPanelInfoManager().sort();
			}
		});
		transMonitorToolButs[5] = createToolBut("刷新", "刷新当前页", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SystemUtils.getStaTransMonitorPanelInfoManager().refPage();
			}
		});
	}

	private RoundRectButton createToolBut(String _sName, String _sToolTip, ActionListener _action) {
		// The width grows with the label at 13 per character plus 16. For example, "添加" gives
		// 2*13+16 = 42 and "高级排序" gives 4*13+16 = 68, while the height stays 25.
		RoundRectButton _toolBut = CreateToolBarElement.createToolButton(_sName, null, null, _sToolTip,
				_sName.length() * 13 + 16, 25, 2, 2, 2, 2, null);
		_toolBut.addActionListener(_action);
		return _toolBut;
	}

	public JComponent[] getServerMonitorToolButs() {
		return serverMonitorToolButs;
	}

	public JComponent[] getTransMonitorToolButs() {
		return transMonitorToolButs;
	}
}
