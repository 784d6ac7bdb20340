/*
 * Shows a plugin table whose column 0 is a checkbox, with a header checkbox that ticks or clears
 * every row. The panel builds the table and header renderer and hands all data changes to
 * PlugInfoShowingPanelModel. The model reads the table model, the table and the header state back
 * through the getters. Hiding the panel empties the table through the model.
 */
package com.calbedor.ckm.client.ui.sta.is;

import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableColumn;
import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableHeaderInfo;
import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableHeaderRenderer;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * 插件信息显示面板（卡片plugInfo）：带勾选框的插件列表（插件名称、插件描述）
 */
public class PlugInfoShowingPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	// 表格列标题
	private static final String[] columnTitles = new String[] {"", "插件名称", "插件描述"};

	private DefaultTableModel tableModel;
	private CustomTable jTable_Plug;
	// 勾选列的表头信息（全选/全不选）
	private CheckBoxTableHeaderInfo cbHeaderInfo;

	private PlugInfoShowingPanelModel model;

	/**
	 * 构造函数
	 */
	public PlugInfoShowingPanel() {
		super();
		// The model is created first because addListener and setVisible both call it.
		model = new PlugInfoShowingPanelModel(this);
		initElement();
		layoutPanel();
		addListener();
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		// Column 0 has a blank title and holds the checkbox; columns 1 and 2 hold the plugin name
		// and description.
		tableModel = TableUtils.createTableModel(columnTitles);
		jTable_Plug = TableUtils.createCustomTable(tableModel, JTable.AUTO_RESIZE_LAST_COLUMN,
				ListSelectionModel.SINGLE_SELECTION, 22, new int[] {0});
		TableUtils.setTableColumnLength(jTable_Plug, new int[][] {{40, 40, 40}, {200, 80, -1}, {400, 100, -1}});
		new CheckBoxTableColumn(jTable_Plug, 0);
		// The header checkbox starts unselected. The model updates this shared object when it
		// selects all rows or clears the table.
		cbHeaderInfo = new CheckBoxTableHeaderInfo(0, "", false);
		jTable_Plug.getTableHeader().setDefaultRenderer(
				new CheckBoxTableHeaderRenderer(new CheckBoxTableHeaderInfo[] {cbHeaderInfo}));
	}

	/**
	 * 布局面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JScrollPane _scrollPane = new JScrollPane(jTable_Plug);
		_scrollPane.setBorder(BorderFactory.createTitledBorder("插件列表"));
		add(_scrollPane, BorderLayout.CENTER);
	}

	/**
	 * 点击勾选列的表头：全选或全不选
	 */
	private void addListener() {
		jTable_Plug.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int _iColumn = jTable_Plug.columnAtPoint(e.getPoint());
				// columnAtPoint returns -1 outside the columns, so only clicks on column 0 toggle.
				// The new state is the inverse of the header's current state.
				if (_iColumn == cbHeaderInfo.getColumn()) {
					model.setAllCBSelected(!cbHeaderInfo.isSelect());
				}
			}
		});
	}

	/**
	 * 卡片被隐藏时（切换卡片、断开服务器时显示默认卡片）清空显示，再次显示时由SystemManager重新填充
	 */
	public void setVisible(boolean _bVisible) {
		// The table is cleared only on a change from visible to hidden, not when the panel is
		// hidden again while already hidden.
		if (!_bVisible && isVisible())
			model.setDefault();
		super.setVisible(_bVisible);
	}

	public PlugInfoShowingPanelModel getModel() {
		return model;
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	public CustomTable getJTable_Plug() {
		return jTable_Plug;
	}

	public CheckBoxTableHeaderInfo getCbHeaderInfo() {
		return cbHeaderInfo;
	}
}
