/*
 * Holds a titled node in a tree of header groups whose children are table columns or nested
 * groups, kept in insertion order. The header asks a group for the chain of groups that leads to a
 * column, and for its width, which sums the current widths of its columns recursively.
 */
package com.calbedor.ckm.client.utils.ui.table.mht;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * 混合表头的列组 <br/>
 * 一个列组有一个标题，下面是若干列或下级列组，由MixHeaderTableHeader画在这些列的上方。
 * 同一列组中的列应相邻。
 */
public class ColumnGroup {

	private String headerText;									// 列组标题
	private List<Object> children = new ArrayList<Object>();	// 列组中的列（TableColumn）和下级列组（ColumnGroup）

	public ColumnGroup(String _sHeaderText) {
		this.headerText = _sHeaderText;
	}

	/**
	 * 添加列
	 */
	public void add(TableColumn _column) {
		if (_column != null) {
			children.add(_column);
		}
	}

	/**
	 * 添加下级列组
	 */
	public void add(ColumnGroup _group) {
		if (_group != null) {
			children.add(_group);
		}
	}

	public String getHeaderText() {
		return headerText;
	}

	/**
	 * 从本列组到指定列的各级列组（本列组在前），列不在本列组中时返回null
	 */
	List<ColumnGroup> getColumnGroups(TableColumn _column) {
		for (int i = 0; i < children.size(); i++) {
			Object _child = children.get(i);
			List<ColumnGroup> _path = null;
			// Columns are matched by identity, not equals; the path is built on the way back up so
			// the outermost group comes first, and A containing B containing column c gives [A,
			// B].
			if (_child == _column) {
				_path = new ArrayList<ColumnGroup>();
			} else if (_child instanceof ColumnGroup) {
				_path = ((ColumnGroup) _child).getColumnGroups(_column);
			}
			if (_path != null) {
				_path.add(0, this);
				return _path;
			}
		}
		return null;
	}

	/**
	 * 列组的宽度：其中各列宽度之和
	 */
	int getWidth() {
		int _iWidth = 0;
		for (int i = 0; i < children.size(); i++) {
			Object _child = children.get(i);
			if (_child instanceof TableColumn) {
				_iWidth += ((TableColumn) _child).getWidth();
			} else {
				_iWidth += ((ColumnGroup) _child).getWidth();
			}
		}
		return _iWidth;
	}
}
