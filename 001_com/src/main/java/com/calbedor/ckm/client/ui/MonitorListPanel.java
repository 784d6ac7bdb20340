/*
 * Abstract Swing panel showing a table whose first column holds check boxes, with a paging bar
 * below it. The constructor builds the widgets from the given titles and column widths and then
 * lays them out. Paging buttons, Enter in the page field and clicks on the first header cell are
 * forwarded to the abstract methods that a subclass implements. Subclasses and their models reach
 * the table, the header check state, the page field and the page label through the getters.
 */
package com.calbedor.ckm.client.ui;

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
 * 监控面板的列表基类（CKM服务器、STA服务器、STA任务监控面板共用）：首列为勾选列的表格，及分页按钮。
 * 子类给出列名与列宽，并把表头勾选和翻页交给各自的模型与管理类。
 */
public abstract class MonitorListPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private DefaultTableModel tableModel;
	private CustomTable jTable_List;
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

	/**
	 * @param _titles 列名（首列为勾选列）
	 * @param _columnLengths 各列的最小、首选、最大宽度（见TableUtils.setTableColumnLength）
	 */
	protected MonitorListPanel(String[] _titles, int[][] _columnLengths) {
		// The abstract methods are called only from listeners, never during this constructor, so
		// they run after the subclass has been fully constructed.
		super();
		initElement(_titles, _columnLengths);
		layoutPanel();
	}

	/** 表头勾选框：勾选或取消勾选所有行 */
	protected abstract void setAllChecked(boolean _bChecked);

	protected abstract void firstPage();

	protected abstract void prePage();

	protected abstract void nextPage();

	protected abstract void lastPage();

	protected abstract void goPage();

	/**
	 * 初始化元素
	 */
	private void initElement(String[] _titles, int[][] _columnLengths) {
		tableModel = TableUtils.createTableModel(_titles);
		jTable_List = TableUtils.createCustomTable(tableModel, JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS,
				ListSelectionModel.SINGLE_SELECTION, 22, new int[] {0});
		TableUtils.setTableColumnLength(jTable_List, _columnLengths);
		new CheckBoxTableColumn(jTable_List, 0);
		// This single header info for column 0 is shared with the renderer below, so changing its
		// selected flag and repainting the header updates the drawn box.
		checkBoxTableHeaderInfo = new CheckBoxTableHeaderInfo(0, "");
		jTable_List.getTableHeader().setDefaultRenderer(
				new CheckBoxTableHeaderRenderer(new CheckBoxTableHeaderInfo[] {checkBoxTableHeaderInfo}));
		jTable_List.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a click on column 0 toggles. The new state is the inverse of the stored
				// flag, so setAllChecked must update that flag, or the next click asks for the
				// same state again.
				if (jTable_List.getTableHeader().columnAtPoint(e.getPoint()) == 0) {
					setAllChecked(!checkBoxTableHeaderInfo.isSelect());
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
		// Pressing Enter in the page field triggers goPage, just like the go button.
		jTF_Page.addActionListener(this);
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		add(new JScrollPane(jTable_List), BorderLayout.CENTER);
		// Page info sits on the left and the navigation controls on the right of a bar below the
		// table.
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

	/**
	 * Events are dispatched by comparing the source with each control; the page field and the go
	 * button share goPage.
	 */
	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jBut_FirstPage) {
			firstPage();
		} else if (_obj == jBut_PrePage) {
			prePage();
		} else if (_obj == jBut_NextPage) {
			nextPage();
		} else if (_obj == jBut_LastPage) {
			lastPage();
		} else if (_obj == jBut_GoPage || _obj == jTF_Page) {
			goPage();
		}
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	/**
	 * Protected, so models in this package can use the table itself, while outside classes only
	 * get the table model.
	 */
	protected CustomTable getJTable_List() {
		return jTable_List;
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
