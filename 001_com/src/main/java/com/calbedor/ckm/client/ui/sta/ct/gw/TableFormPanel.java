/*
 * Base table form with add and delete buttons and a hint label; subclasses fill and read rows
 * through tableModel, getCellValue and setDefault. Any read must come after stopEditing so that a
 * cell still being typed is committed to the model.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * 可添加、删除行的表格表单（定时、数据处理等多行信息的公共部分）
 */
public class TableFormPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	protected DefaultTableModel tableModel;

	protected JTable jTable;

	private JButton jBut_Add;

	private JButton jBut_Del;

	/**
	 * @param _columnNames 列名
	 * @param _sTip 表格下方的填写说明
	 */
	public TableFormPanel(String[] _columnNames, String _sTip) {
		tableModel = new DefaultTableModel(_columnNames, 0);
		jTable = new JTable(tableModel);
		jTable.setRowHeight(22);
		jBut_Add = new JButton("添加");
		jBut_Add.addActionListener(this);
		jBut_Del = new JButton("删除");
		jBut_Del.addActionListener(this);
		setLayout(new BorderLayout());
		JScrollPane _scrollPane = new JScrollPane(jTable);
		_scrollPane.setPreferredSize(new Dimension(560, 200));
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		_butPanel.add(jBut_Add);
		_butPanel.add(jBut_Del);
		_butPanel.add(new JLabel(_sTip));
		add(_scrollPane, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		// Commits any open edit so the typed value is in the model before rows are added or
		// removed.
		stopEditing();
		if (e.getSource() == jBut_Add) {
			// The new row is all nulls, which getCellValue reads as "".
			tableModel.addRow(new Object[tableModel.getColumnCount()]);
		} else if (e.getSource() == jBut_Del) {
			int[] _rows = jTable.getSelectedRows();
			// Removes from the highest index down so that earlier removals do not shift rows still
			// to be removed; with rows 1 and 3 selected, row 3 goes first, then row 1.
			for (int i = _rows.length - 1; i >= 0; i--) {
				tableModel.removeRow(_rows[i]);
			}
		}
	}

	/**
	 * 结束单元格编辑，使输入的值写入表格
	 */
	public void stopEditing() {
		if (jTable.isEditing()) {
			jTable.getCellEditor().stopCellEditing();
		}
	}

	/**
	 * 清空表格
	 */
	public void setDefault() {
		stopEditing();
		tableModel.setRowCount(0);
	}

	/**
	 * 单元格的值（去掉首尾空格，空时为""）
	 */
	protected String getCellValue(int _iRow, int _iColumn) {
		Object _value = tableModel.getValueAt(_iRow, _iColumn);
		// Any non-null value is turned into text and trimmed, so a blank cell and a spaces-only
		// cell read the same.
		return _value == null ? "" : _value.toString().trim();
	}
}
