/*
 * Hosts a single-selection table of users in a titled scroll pane. UserManageInfoShowingPanelModel
 * rebuilds the rows through getTableModel and reads the selection through getJTable_UserList.
 */
package com.calbedor.ckm.client.ui.ckm.is;

import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;
import com.calbedor.ckm.client.utils.ui.table.UserListTableUserCurrentColumn;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * CKM服务器用户管理信息显示面板（卡片 userManage）。添加、修改、删除用户由工具栏按钮调用UserInfoManager。
 */
public class UserManageInfoShowingPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** 列：当前用户标志、用户名、权限、允许的IP、备注 */
	static final String[] COLUMN_TITLES = {"当前", "用户名", "权限", "允许的IP", "备注"};

	private DefaultTableModel tableModel;
	private CustomTable jTable_UserList;

	// 模型
	private UserManageInfoShowingPanelModel model;

	public UserManageInfoShowingPanel() {
		super();
		initElement();
		layoutPanel();
		// Created after the table exists, since the model reaches the table and its model through
		// the getters.
		model = new UserManageInfoShowingPanelModel(this);
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		// Column 1 of this model holds the user name, which getSelectedUserName reads back.
		tableModel = TableUtils.createTableModel(COLUMN_TITLES);
		jTable_UserList = TableUtils.createCustomTable(tableModel, JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS,
				ListSelectionModel.SINGLE_SELECTION, 22, null);
		// Five triples, one per column in COLUMN_TITLES order; adding a column needs a matching
		// triple.
		TableUtils.setTableColumnLength(jTable_UserList, new int[][] {
				{40, 40, 40}, {150, 60, -1}, {200, 60, -1}, {150, 60, -1}, {200, 60, -1}});
		// Column 0 is the one the model fills with 1 for the current user and 0 otherwise.
		new UserListTableUserCurrentColumn(jTable_UserList, 0);
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JScrollPane _jScrollPane = new JScrollPane(jTable_UserList);
		_jScrollPane.setBorder(BorderFactory.createTitledBorder("用户列表"));
		add(_jScrollPane, BorderLayout.CENTER);
	}

	public UserManageInfoShowingPanelModel getModel() {
		return model;
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	public CustomTable getJTable_UserList() {
		return jTable_UserList;
	}
}
