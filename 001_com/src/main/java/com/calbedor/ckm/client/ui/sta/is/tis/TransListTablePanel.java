/*
 * Builds the task list table with check box, ID, name, state, execution time and CKM server
 * columns, and wires its mouse handling, while TransListTablePanelModel owns the rows. Order
 * matters in the constructor. The model is created first, initElement then builds the table and
 * header renderer, and addListener runs last because both listeners use jTable_Trans and
 * cbHeaderInfo. A header click on the check-box column flips select-all through the model. A
 * double click on a data row asks the task info manager to modify the task in the mode set in the
 * system parameters.
 */
package com.calbedor.ckm.client.ui.sta.is.tis;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.image.CreateImage;
import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableColumn;
import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableHeaderInfo;
import com.calbedor.ckm.client.utils.ui.table.CheckBoxTableHeaderRenderer;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;
import com.calbedor.ckm.client.utils.ui.table.TransTableStateColumn;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * 任务列表表格面板：勾选框、任务ID、任务名称、状态、执行时间、CKM服务器。
 * 双击任务时按系统参数中设置的方式修改任务。
 */
public class TransListTablePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	// 表格列标题
	private static final String[] columnTitles = new String[] {"", "任务ID", "任务名称", "状态", "执行时间", "CKM服务器"};

	private DefaultTableModel tableModel;
	private CustomTable jTable_Trans;
	// 勾选列的表头信息（全选/全不选）
	private CheckBoxTableHeaderInfo cbHeaderInfo;

	/**
	 * Owns the row data; it reaches back into this panel through the getters below.
	 */
	private TransListTablePanelModel model;

	/**
	 * 构造函数
	 */
	public TransListTablePanel() {
		super();
		model = new TransListTablePanelModel(this);
		initElement();
		layoutPanel();
		// Must follow initElement, since the listeners are attached to jTable_Trans and its
		// header, which are null until then.
		addListener();
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		tableModel = TableUtils.createTableModel(columnTitles);
		jTable_Trans = TableUtils.createCustomTable(tableModel, JTable.AUTO_RESIZE_LAST_COLUMN,
				ListSelectionModel.SINGLE_SELECTION, 22, new int[] {0});
		// One width triple per column in title order: six columns and six triples.
		TableUtils.setTableColumnLength(jTable_Trans, new int[][] {{40, 40, 40}, {70, 50, -1},
				{250, 80, -1}, {50, 40, -1}, {150, 80, -1}, {180, 80, -1}});
		// Column 0 holds the Boolean values that the model writes and reads as check-box states.
		new CheckBoxTableColumn(jTable_Trans, 0);
		CreateImage _createImage = SystemUtils.getCreateImage();
		// Column 3 receives the integer state values from the model and is set up with
		// TransTableStateColumn and the four icons loaded here.
		new TransTableStateColumn(jTable_Trans, 3,
				_createImage.createImageIcon("trans_running.gif", "运行"),
				_createImage.createImageIcon("trans_stoped.gif", "停止"),
				_createImage.createImageIcon("trans_paused.gif", "暂停"),
				_createImage.createImageIcon("trans_unknow.gif", "未知"));
		// The header check box is tied to column 0 and starts unchecked. The same object goes to
		// the header renderer, is read by the click listener, and is updated by the model in
		// setAllCBSelected and setDefault.
		cbHeaderInfo = new CheckBoxTableHeaderInfo(0, "", false);
		jTable_Trans.getTableHeader().setDefaultRenderer(
				new CheckBoxTableHeaderRenderer(new CheckBoxTableHeaderInfo[] {cbHeaderInfo}));
	}

	/**
	 * 布局面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		add(new JScrollPane(jTable_Trans), BorderLayout.CENTER);
	}

	/**
	 * 点击勾选列的表头：全选或全不选；双击任务：修改任务
	 */
	private void addListener() {
		jTable_Trans.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int _iColumn = jTable_Trans.columnAtPoint(e.getPoint());
				// Uses the column under the pointer, so header clicks on other columns do nothing
				// here; the new state is the opposite of the header's current one, e.g. unchecked
				// leads to select all.
				if (_iColumn == cbHeaderInfo.getColumn()) {
					model.setAllCBSelected(!cbHeaderInfo.isSelect());
				}
			}
		});
		jTable_Trans.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Single clicks fall through to the table's own handling of selection and check
				// boxes.
				if (e.getClickCount() != 2)
					return;
				int _iRow = jTable_Trans.rowAtPoint(e.getPoint());
				int _iColumn = jTable_Trans.columnAtPoint(e.getPoint());
				// rowAtPoint gives -1 below the last row, and double clicks on the check-box
				// column are ignored so that quickly toggling a box twice does not start a
				// modification.
				if (_iRow < 0 || _iColumn == 0)
					return;
				// 双击修改任务的方式：-2 由用户选择，0 向导模式，2 编辑模式，3 舆情数据中心任务模式
				SystemUtils.getTransInfoManager().modifyTrans(
						SystemUtils.getSystemParam().getDbClick_ModifyTrans_Type());
			}
		});
	}

	public TransListTablePanelModel getModel() {
		return model;
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	public CustomTable getJTable_Trans() {
		return jTable_Trans;
	}

	public CheckBoxTableHeaderInfo getCbHeaderInfo() {
		return cbHeaderInfo;
	}
}
