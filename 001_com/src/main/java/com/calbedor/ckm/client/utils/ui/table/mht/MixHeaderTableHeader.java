/*
 * Draws a table header with one or more rows of group titles above the normal column titles.
 * Top-level groups are registered on the header. The UI installed in updateUI walks the columns
 * from left to right, looks up each column's group chain, paints each group once at the first
 * column that reaches it, and then paints the column title in the height left below. Preferred
 * height is one row for each level of the deepest chain plus one row for the titles.
 */
package com.calbedor.ckm.client.utils.ui.table.mht;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;

/**
 * 混合表头 <br/>
 * 在普通列标题的上方画列组标题（可多级），列组由addColumnGroup添加。
 * 列组要求列的位置固定，因此不允许拖动列。
 */
public class MixHeaderTableHeader extends JTableHeader {

	private static final long serialVersionUID = 1L;

	private List<ColumnGroup> columnGroups = new ArrayList<ColumnGroup>();	// 顶级列组

	public MixHeaderTableHeader(TableColumnModel _columnModel) {
		super(_columnModel);
		setReorderingAllowed(false);
	}

	/**
	 * 使用混合表头的外观（JTable.updateUI也会调用本方法）
	 */
	public void updateUI() {
		super.updateUI();
		// Replaces the UI that super.updateUI installed, so a look-and-feel change still ends with
		// the group-aware UI.
		setUI(new MixHeaderTableHeaderUI());
	}

	/**
	 * 添加顶级列组（其下级列组随之添加）
	 */
	public void addColumnGroup(ColumnGroup _group) {
		if (_group != null) {
			columnGroups.add(_group);
			// resizeAndRepaint makes the new group rows count in the preferred height at once.
			resizeAndRepaint();
		}
	}

	//列所在的各级列组，顶级在前；列不在任何列组中时返回空列表
	private List<ColumnGroup> getColumnGroups(TableColumn _column) {
		// The first top-level group that contains the column wins, so a column listed in two
		// groups appears under the first only.
		for (int i = 0; i < columnGroups.size(); i++) {
			List<ColumnGroup> _path = columnGroups.get(i).getColumnGroups(_column);
			if (_path != null) {
				return _path;
			}
		}
		return Collections.emptyList();
	}

	/**
	 * 混合表头的外观：每级列组占一行，列标题占其余高度
	 */
	private static class MixHeaderTableHeaderUI extends BasicTableHeaderUI {

		public void paint(Graphics g, JComponent c) {
			MixHeaderTableHeader _header = (MixHeaderTableHeader) c;
			TableColumnModel _columnModel = _header.getColumnModel();
			int _iRowHeight = getRowHeight(_header);
			int _iHeight = _header.getHeight();
			Map<ColumnGroup, Rectangle> _paintedGroups = new HashMap<ColumnGroup, Rectangle>();
			int _iX = 0;
			for (int i = 0; i < _columnModel.getColumnCount(); i++) {
				TableColumn _column = _columnModel.getColumn(i);
				int _iY = 0;
				List<ColumnGroup> _groups = _header.getColumnGroups(_column);
				for (int j = 0; j < _groups.size(); j++) {
					ColumnGroup _group = _groups.get(j);
					// 列组在其第一列处画一次
					if (!_paintedGroups.containsKey(_group)) {
						// A group's rectangle starts at the x of the first column that reaches it
						// and spans the group's summed width, so its columns must be adjacent and
						// in order.
						Rectangle _rect = new Rectangle(_iX, _iY, _group.getWidth(), _iRowHeight);
						_paintedGroups.put(_group, _rect);
						// Group titles use the header's default renderer with column index -1.
						paintCell(g, _header, _header.getDefaultRenderer(), _group.getHeaderText(), -1, _rect);
					}
					// Each level moves the column title down one row, so a column inside two
					// nested groups starts its title at twice the row height.
					_iY += _iRowHeight;
				}
				TableCellRenderer _renderer = _column.getHeaderRenderer();
				if (_renderer == null) {
					_renderer = _header.getDefaultRenderer();
				}
				// The title fills the space from below its group rows to the bottom, so a column
				// with a shorter chain gets a taller cell; for example, header height 60, row
				// height 20 and one group level give a title from y 20 with height 40.
				paintCell(g, _header, _renderer, _column.getHeaderValue(), i,
						new Rectangle(_iX, _iY, _column.getWidth(), _iHeight - _iY));
				_iX += _column.getWidth();
			}
		}

		public Dimension getPreferredSize(JComponent c) {
			MixHeaderTableHeader _header = (MixHeaderTableHeader) c;
			TableColumnModel _columnModel = _header.getColumnModel();
			int _iWidth = 0;
			int _iDepth = 0;
			for (int i = 0; i < _columnModel.getColumnCount(); i++) {
				TableColumn _column = _columnModel.getColumn(i);
				_iWidth += _column.getPreferredWidth();
				_iDepth = Math.max(_iDepth, _header.getColumnGroups(_column).size());
			}
			// For example, a deepest chain of 2 and a row height of 20 give a preferred height of
			// 60.
			return new Dimension(_iWidth, (_iDepth + 1) * getRowHeight(_header));
		}

		//一行标题的高度：各列标题首选高度的最大值
		private int getRowHeight(MixHeaderTableHeader _header) {
			TableColumnModel _columnModel = _header.getColumnModel();
			int _iRowHeight = 0;
			for (int i = 0; i < _columnModel.getColumnCount(); i++) {
				TableColumn _column = _columnModel.getColumn(i);
				TableCellRenderer _renderer = _column.getHeaderRenderer();
				if (_renderer == null) {
					_renderer = _header.getDefaultRenderer();
				}
				Component _comp = _renderer.getTableCellRendererComponent(_header.getTable(),
						_column.getHeaderValue(), false, false, -1, i);
				// The tallest column title sets the height of every group row and of the title
				// row.
				_iRowHeight = Math.max(_iRowHeight, _comp.getPreferredSize().height);
			}
			return _iRowHeight;
		}

		private void paintCell(Graphics g, MixHeaderTableHeader _header, TableCellRenderer _renderer,
				Object _value, int _iColumn, Rectangle _rect) {
			Component _comp = _renderer.getTableCellRendererComponent(_header.getTable(), _value,
					false, false, -1, _iColumn);
			rendererPane.paintComponent(g, _comp, _header, _rect.x, _rect.y, _rect.width, _rect.height, true);
		}
	}
}
