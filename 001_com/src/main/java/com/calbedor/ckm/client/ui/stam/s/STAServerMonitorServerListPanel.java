package com.calbedor.ckm.client.ui.stam.s;

import com.calbedor.ckm.client.system.stam.STAServerMonitorPanelInfoManager;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableColumn;
import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableHeaderInfo;
import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableHeaderRenderer;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * STA服务器监控面板的服务器列表：勾选列、服务器、地址、端口、状态，及分页按钮。
 */
public class STAServerMonitorServerListPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private DefaultTableModel tableModel;
	private CustomTable jTable_ServerList;
	// 表头勾选框（全选）
	private CheckBoxTableHeaderInfo checkBoxTableHeaderInfo;

	// 分页
	private JButton jBut_FirstPage;
	private JButton jBut_PrePage;
	private JButton jBut_NextPage;
	private JButton jBut_LastPage;
	private JTextField jTF_Page;
	private JButton jBut_GoPage;
	private JLabel jLabel_PageInfo;

	// 模型
	private STAServerMonitorServerListPanelModel model;

	public STAServerMonitorServerListPanel() {
		super();
		initElement();
		layoutPanel();
		model = new STAServerMonitorServerListPanelModel(this);
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		tableModel = TableUtils.createTableModel(new String[] {"", "服务器", "地址", "端口", "状态"});
		jTable_ServerList = TableUtils.createCustomTable(tableModel, JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS,
				ListSelectionModel.SINGLE_SELECTION, 22, new int[] {0});
		TableUtils.setTableColumnLength(jTable_ServerList, new int[][] {
				{30, 30, 30}, {200, 60, -1}, {150, 60, -1}, {80, 40, -1}, {80, 40, -1}});
		new CheckBoxTableColumn(jTable_ServerList, 0);
		checkBoxTableHeaderInfo = new CheckBoxTableHeaderInfo(0, "");
		jTable_ServerList.getTableHeader().setDefaultRenderer(
				new CheckBoxTableHeaderRenderer(new CheckBoxTableHeaderInfo[] {checkBoxTableHeaderInfo}));
		jTable_ServerList.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (jTable_ServerList.getTableHeader().columnAtPoint(e.getPoint()) == 0) {
					model.setAllChecked(!checkBoxTableHeaderInfo.isSelect());
				}
			}
		});

		jBut_FirstPage = new JButton("首页");
		jBut_PrePage = new JButton("上一页");
		jBut_NextPage = new JButton("下一页");
		jBut_LastPage = new JButton("末页");
		jTF_Page = new JTextField(4);
		jBut_GoPage = new JButton("转到");
		jLabel_PageInfo = new JLabel();
		JButton[] _butList = {jBut_FirstPage, jBut_PrePage, jBut_NextPage, jBut_LastPage, jBut_GoPage};
		for (int i = 0; i < _butList.length; i++) {
			_butList[i].addActionListener(this);
		}
		jTF_Page.addActionListener(this);
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		add(new JScrollPane(jTable_ServerList), BorderLayout.CENTER);
		JPanel _pagingPanel = new JPanel(new BorderLayout());
		JPanel _infoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_infoPanel.add(jLabel_PageInfo);
		_pagingPanel.add(_infoPanel, BorderLayout.WEST);
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_FirstPage);
		_butPanel.add(jBut_PrePage);
		_butPanel.add(jBut_NextPage);
		_butPanel.add(jBut_LastPage);
		_butPanel.add(new JLabel("第"));
		_butPanel.add(jTF_Page);
		_butPanel.add(new JLabel("页"));
		_butPanel.add(jBut_GoPage);
		_pagingPanel.add(_butPanel, BorderLayout.EAST);
		add(_pagingPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		STAServerMonitorPanelInfoManager _manager = SystemUtils.getStaServerMonitorPanelInfoManager();
		if (_obj == jBut_FirstPage) {
			_manager.firstPage();
		} else if (_obj == jBut_PrePage) {
			_manager.prePage();
		} else if (_obj == jBut_NextPage) {
			_manager.nextPage();
		} else if (_obj == jBut_LastPage) {
			_manager.lastPage();
		} else if (_obj == jBut_GoPage || _obj == jTF_Page) {
			_manager.goPage();
		}
	}

	public STAServerMonitorServerListPanelModel getModel() {
		return model;
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	public CustomTable getJTable_ServerList() {
		return jTable_ServerList;
	}

	public CheckBoxTableHeaderInfo getCheckBoxTableHeaderInfo() {
		return checkBoxTableHeaderInfo;
	}

	public JTextField getJTF_Page() {
		return jTF_Page;
	}

	public JLabel getJLabel_PageInfo() {
		return jLabel_PageInfo;
	}
}
