/*
 * Extends JTable with three optional behaviours. A list of editable columns can be paired with a
 * list of rows that stay read-only. A single renderer can replace the default for every cell.
 * Tooltips show a cell's full text only when its rendered content is wider than the column. The
 * tooltip methods measure width by asking the cell's renderer for its preferred size, so they
 * depend on getCellRenderer, including any override renderer.
 */
package com.calbedor.ckm.client.utils.ui.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CustomTable extends JTable {

	private static final long serialVersionUID = 1L;
	/**
	 * When set, getCellRenderer returns this for every cell, overriding renderers set on columns
	 * and per-class defaults.
	 */
	protected  DefaultTableCellRenderer tableCellRenderer = null;
	/**
	 * Column indices that may be edited; null makes every cell read-only.
	 */
	protected int[] editColumn;
	/**
	 * Row indices that stay read-only even in editable columns; null means no row is excluded.
	 */
	protected int[] desEditRows;

	public CustomTable(){
		super();
	}


	public CustomTable(Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}


	public CustomTable(Object[][] rowData, Object[] columnNames,
			DefaultTableCellRenderer tableCellRenderer) {
		super(rowData, columnNames);
		this.tableCellRenderer = tableCellRenderer;
	}


	public CustomTable(TableModel tableModel) {
		super(tableModel);
	}


	/**
	 * 通过构造方法设定可编辑列
	 * @param tableModel
	 * @param editColumn
	 */
	public CustomTable(TableModel tableModel,int[] editColumn) {
		super(tableModel);
		this.editColumn = editColumn;
	}

	/**
	 * 通过构造方法设定可编辑列
	 * @param tableModel
	 * @param editColumn
	 */
	public CustomTable(TableModel tableModel,int[] editColumn,int[] _desEditRows) {
		super(tableModel);
		this.editColumn = editColumn;
		this.desEditRows = _desEditRows;
	}

	public CustomTable(TableModel tableModel,
			DefaultTableCellRenderer tableCellRenderer) {
		super(tableModel);
		this.tableCellRenderer = tableCellRenderer;
	}

	/**
	 * 表格的哪一列可编辑
	 */
	public boolean isCellEditable(int row, int col) {
		// The model's own isCellEditable is not consulted. For example, editColumn {2} with
		// desEditRows {0} makes cell (1,2) editable but not cell (0,2).
		if(editColumn==null) return false;

		if(desEditRows != null){
			for(int i = 0 ; i < desEditRows.length;i++){
				if(row == desEditRows[i]){
					return false;
				}
			}
		}

		for(int i = 0; i < editColumn.length;i++){
			if(col == editColumn[i]) return true;
		}
		return false;

	}

	public TableCellRenderer getCellRenderer(int row, int column) {
		if(this.tableCellRenderer == null){
			return super.getCellRenderer(row, column);
		}else{
			return this.tableCellRenderer;
		}
	}

	public String getToolTipText(MouseEvent event){
		java.awt.Point p = event.getPoint();
		int row = rowAtPoint(p);
		int col = columnAtPoint(p);
		if (row != -1 && col != -1) { // Avoid exception thrown when the point is outside the table
			// Because getCellInColumnLength adds 2 pixels, a 100-pixel column gives a tooltip only
			// when the preferred width is 99 or more.
			int lxLength = getCellInColumnLength(row,col);
			int columnLength = getColumnLength(col);
			if(lxLength <= columnLength){
				return null;
			}else{
				// Shows the full text of a value that would be clipped.
				return getValueAt(row,col).toString();
			}
		}
		return null;
	}

	public Point getToolTipLocation(MouseEvent event){
		java.awt.Point p = event.getPoint();
		int row = rowAtPoint(p);
		int col = columnAtPoint(p);
		if (row != -1 && col != -1) { // Avoid exception thrown when the point is outside the table
			int lxLength = getCellInColumnLength(row,col);
			int columnLength = getColumnLength(col);
			if(lxLength <= columnLength){
				return null;
			}else{
				java.awt.Rectangle  r =this.getCellRect(row,col,true);
				// Centres the tooltip on the cell rectangle, with intercell spacing included
				// because the third argument is true.
				Point pp = new Point(r.x+r.width/2,r.y+r.height/2);
				return pp;
			}
		}
		return null;
	}

	public int getColumnLength(int col){
		// Current on-screen width of the column in pixels, after any resizing.
		return getColumnModel().getColumn(col).getWidth();
	}

	public int getCellInColumnLength(int row ,int col){
		TableCellRenderer renderer = getCellRenderer(row,col);
		// Renders as unselected and unfocused only to measure; the component is not added
		// anywhere.
		Component comp = renderer.getTableCellRendererComponent(this,getValueAt(row,col),
				false,false,row,col);
		return comp.getPreferredSize().width+2;
	}

}
