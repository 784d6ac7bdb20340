/*
 * Static helpers that build a DefaultTableModel from header titles, wrap it in a JTable or
 * CustomTable, set column widths, and add, insert, update, remove or clear rows. The add, insert,
 * remove and clear helpers edit the model's raw data vector directly and then call
 * fireTableDataChanged so any attached table repaints. The modify helpers go through setValueAt,
 * which sends its own cell events. Add, insert, remove and clear return -1 on a null model, null
 * row or bad index. The modify helpers return 0 in those cases, because they return the number of
 * cells written.
 */
package com.calbedor.ckm.client.utils.ui.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * <p>Title: TableUtils.java</p>
 * 
 * <p>Description: 表格工具类.</p>
 * 
 */
public class TableUtils {
	
	/**
	 * Each title becomes one column, in array order. An empty array gives a model with zero
	 * columns.
	 */
	public static DefaultTableModel createTableModel(String[] _titles) {
		DefaultTableModel _tableModel = new DefaultTableModel();
		
		for(int i = 0; i < _titles.length; i++) {
			_tableModel.addColumn(_titles[i]);
		}
		
		return _tableModel;
	}
	
	public static CustomTable createCustomTable(DefaultTableModel _tableModel, int _iAutoResizeMode, int _iSelectionMode, int _iRowHeight, int[] _editColumns) {
		// Passes null for the row array, so only the column array is given to CustomTable.
		return TableUtils.createCustomTable(_tableModel, _iAutoResizeMode, _iSelectionMode, _iRowHeight, _editColumns, null);
	}
	
	public static CustomTable createCustomTable(DefaultTableModel _tableModel, int _iAutoResizeMode, int _iSelectionMode, int _iRowHeight, int[] _editColumns, int[] _desEditRows) {
		CustomTable _table = new CustomTable(_tableModel, _editColumns, _desEditRows);
		// Header dragging is turned off, so column-model index i stays model column i.
		// setTableColumnLength depends on this to line its width rows up with the titles.
		_table.getTableHeader().setReorderingAllowed(false);
		_table.setAutoResizeMode(_iAutoResizeMode);
		_table.setSelectionMode(_iSelectionMode);
		_table.setRowHeight(_iRowHeight);
		
		return _table;
	}

	public static JTable createJTable(DefaultTableModel _tableModel, int _iAutoResizeMode, int _iSelectionMode, int _iRowHeight) {
		JTable _table = new JTable(_tableModel);
		_table.getTableHeader().setReorderingAllowed(false);
		_table.setAutoResizeMode(_iAutoResizeMode);
		_table.setSelectionMode(_iSelectionMode);
		_table.setRowHeight(_iRowHeight);
		
		return _table;
	}
	
	/**
	 * 
	 * @param _table 表格实例
	 * @param _colWidth Pref,Min,Max，只需填-1让系统自动分配
	 */
	public static void setTableColumnLength(JTable _table, int[][] _colWidth) {
		// Only the first min(column count, _colWidth.length) columns are touched. Each inner array
		// needs at least three entries: preferred, min and max. A value of -1 leaves that setting
		// as it is. Example: {{100,-1,-1},{-1,50,200}} sets column 0 preferred to 100, and column
		// 1 min to 50 and max to 200.
		int _iColumnCount = _table.getColumnCount();
		
		TableColumn _column = null;
		
		for(int i = 0; (i < _iColumnCount) && (i < _colWidth.length); i++) {
			_column = _table.getColumnModel().getColumn(i);

			if(_colWidth[i][0] != -1) {
				_column.setPreferredWidth(_colWidth[i][0]);
			}
			
			if(_colWidth[i][1] != -1) {
				_column.setMinWidth(_colWidth[i][1]);
			}
			
			if(_colWidth[i][2] != -1) {
				_column.setMaxWidth(_colWidth[i][2]);
			}
		}
	}
	
	public static int addTableRowData(DefaultTableModel _tableModel, Vector<Object> _rowData) {
		if((_tableModel == null) || (_rowData == null)) {
			return -1;
		}

		// Appending to the data vector sends no event by itself, so the fire on the next line is
		// what updates the view. The row's length is not checked against the column count. The
		// result is the new row's index: a model with 3 rows returns 3.
		_tableModel.getDataVector().addElement(_rowData);
		_tableModel.fireTableDataChanged();
		
		return _tableModel.getDataVector().size() - 1;
	}
	
	public static int insertTableRowData(DefaultTableModel _tableModel, Vector<Object> _rowData, int _iIndex) {
		if((_tableModel == null) || (_rowData == null)) {
			return -1;
		}
		
		int _iSize = _tableModel.getDataVector().size();
		// An index equal to the size is accepted and appends at the end. For a size of 3, indexes
		// 0 to 3 are valid.
		if((_iIndex < 0) || (_iIndex > _iSize)) {
			return -1;
		}
		
		_tableModel.getDataVector().insertElementAt(_rowData, _iIndex);
		_tableModel.fireTableDataChanged();
		
		return _iIndex;
	}
	
	/**
	 * Writes cells up to min(column count, _rowData size). A null or empty _cols writes every
	 * column below that bound. Otherwise only listed columns below the bound are written. Example:
	 * 4 columns, 3 values and cols {1,3} write only column 1 and return 1.
	 */
	public static int modifyTableRowData(DefaultTableModel _tableModel, Vector<Object> _rowData, int _iRow, int[] _cols) {
		int _iRetValue = 0;
		int _iColCount = 0;
		int _iRowDataSize = 0;
		int _iMinNum = 0; 
		int _iRowCount = 0;
		if((_tableModel == null) || (_rowData == null)) {
			return _iRetValue;
		}
		
		_iColCount = _tableModel.getColumnCount();
		_iRowDataSize = _rowData.size();
		_iMinNum = Math.min(_iColCount, _iRowDataSize);
		
		_iRowCount = _tableModel.getRowCount();
		if((_iRow < 0) || (_iRow >= _iRowCount)) {
			return _iRetValue;
		}
		
		if(_cols == null || _cols.length == 0) {
			for(int i=0; i<_iMinNum; i++) {
				_tableModel.setValueAt(_rowData.elementAt(i), _iRow, i);
				_tableModel.setValueAt(_rowData.elementAt(i), _iRow, i);
				_iRetValue++;
			}
		} else {
			for(int i=0; i<_cols.length; i++) {
				if(_cols[i] < _iMinNum) {
					_tableModel.setValueAt(_rowData.elementAt(_cols[i]), _iRow, _cols[i]);
					_tableModel.setValueAt(_rowData.elementAt(_cols[i]), _iRow, _cols[i]);
					_iRetValue++;
				}
			}
			
		}
		
		return _iRetValue;
	} 
	
	/**
	 * Writes a single cell and returns 1, or 0 if the data is null or the row or column is out of
	 * range. Because null data is rejected, this cannot set a cell to null.
	 */
	public static int modifyTableRowData(DefaultTableModel _tableModel, Object _cellData, int _iRow, int _iColumn) {
		int _iRetValue = 0;
		int _iColCount = 0;
		int _iRowDataSize = 0;
		int _iMinNum = 0; 
		int _iRowCount = 0;
		if((_tableModel == null) || (_cellData == null)) {
			return _iRetValue;
		}
		
		_iRowCount = _tableModel.getRowCount();
		_iColCount = _tableModel.getColumnCount();
		if((_iRow < 0) || (_iRow >= _iRowCount)
				|| (_iColumn < 0) || (_iColumn >= _iColCount)) {
			return _iRetValue;
		}
		
		_tableModel.setValueAt(_cellData, _iRow, _iColumn);
		_iRetValue++;
		
		return _iRetValue;
	} 

	/**
	 * Returns the removed index, so callers can tell success (at least 0) from -1.
	 */
	public static int removeTableRowData(DefaultTableModel _tableModel, int _iIndex) {	
		if(_tableModel == null) {
			return -1;
		}
		
		int _iSize = _tableModel.getDataVector().size();
		if((_iIndex < 0) || (_iIndex >= _iSize)) {
			return -1;
		}
		
		_tableModel.getDataVector().removeElementAt(_iIndex);
		_tableModel.fireTableDataChanged();
		
		return _iIndex;
	}
	
	/**
	 * Returns how many rows were dropped: 0 for an already empty model, -1 only for a null model.
	 */
	public static int clearTableRowData(DefaultTableModel _tableModel) {
		if(_tableModel == null) {
			return -1;
		}
		
		int _iSize = _tableModel.getDataVector().size();
		_tableModel.getDataVector().clear();
		_tableModel.fireTableDataChanged();
		
		return _iSize;
	}
}
