/*
 * Shows resources in a three-column, single-selection table inside a titled scroll pane, while
 * ResInfoShowingPanelModel decides which rows exist. The model is created before the table. That
 * works because its constructor only stores this panel and reaches the table model later through
 * getTableModel().
 */
package com.calbedor.ckm.client.ui.sta.is;

import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * 资源信息显示面板（卡片resourceInfo）：资源名称、资源类型、类型描述
 */
public class ResInfoShowingPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	// 表格列标题
	private static final String[] columnTitles = new String[] {"资源名称", "资源类型", "类型描述"};

	private DefaultTableModel tableModel;
	private CustomTable jTable_Res;

	private ResInfoShowingPanelModel model;

	/**
	 * 构造函数
	 */
	public ResInfoShowingPanel() {
		super();
		model = new ResInfoShowingPanelModel(this);
		initElement();
		layoutPanel();
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		tableModel = TableUtils.createTableModel(columnTitles);
		jTable_Res = TableUtils.createCustomTable(tableModel, JTable.AUTO_RESIZE_LAST_COLUMN,
				ListSelectionModel.SINGLE_SELECTION, 22, null);
		// One width triple per column, in the same order as columnTitles, so the two arrays must
		// change together.
		TableUtils.setTableColumnLength(jTable_Res, new int[][] {{200, 80, -1}, {150, 80, -1}, {300, 100, -1}});
	}

	/**
	 * 布局面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JScrollPane _scrollPane = new JScrollPane(jTable_Res);
		_scrollPane.setBorder(BorderFactory.createTitledBorder("资源列表"));
		add(_scrollPane, BorderLayout.CENTER);
	}

	/**
	 * 卡片被隐藏时（切换卡片、断开服务器时显示默认卡片）清空显示，再次显示时由SystemManager重新填充
	 */
	public void setVisible(boolean _bVisible) {
		// isVisible() is read before super.setVisible changes it, so only a shown-to-hidden change
		// clears the rows; hiding an already hidden panel does nothing.
		if (!_bVisible && isVisible())
			model.setDefault();
		super.setVisible(_bVisible);
	}

	public ResInfoShowingPanelModel getModel() {
		return model;
	}

	/**
	 * Rows here are aligned by index with the model's resource list, so they should be changed
	 * only through the model.
	 */
	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	public CustomTable getJTable_Res() {
		return jTable_Res;
	}
}
