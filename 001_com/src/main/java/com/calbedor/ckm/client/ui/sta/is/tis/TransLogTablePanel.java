/*
 * Builds the task-log tab as a time and message table inside a scroll pane, and creates the
 * TransLogTablePanelModel that fills it. The model reaches the table and its DefaultTableModel
 * through getTableModel and getJTable_Log.
 */
package com.calbedor.ckm.client.ui.sta.is.tis;

import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * 任务日志表格面板（任务信息显示面板的第1个页签）：时间、日志信息
 */
public class TransLogTablePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	// 表格列标题
	private static final String[] columnTitles = new String[] {"时间", "日志信息"};

	private DefaultTableModel tableModel;
	private CustomTable jTable_Log;

	/**
	 * Model created in the constructor; it keeps this panel to reach the table.
	 */
	private TransLogTablePanelModel model;

	/**
	 * 构造函数
	 */
	public TransLogTablePanel() {
		super();
		// The model's constructor only stores this panel, so it can be made before initElement
		// creates the table it will later use.
		model = new TransLogTablePanelModel(this);
		initElement();
		layoutPanel();
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		tableModel = TableUtils.createTableModel(columnTitles);
		jTable_Log = TableUtils.createCustomTable(tableModel, JTable.AUTO_RESIZE_LAST_COLUMN,
				ListSelectionModel.SINGLE_SELECTION, 20, null);
		// Two columns and two width triples, one triple per title in order.
		TableUtils.setTableColumnLength(jTable_Log, new int[][] {{150, 100, -1}, {600, 100, -1}});
	}

	/**
	 * 布局面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		add(new JScrollPane(jTable_Log), BorderLayout.CENTER);
	}

	public TransLogTablePanelModel getModel() {
		return model;
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	public CustomTable getJTable_Log() {
		return jTable_Log;
	}
}
