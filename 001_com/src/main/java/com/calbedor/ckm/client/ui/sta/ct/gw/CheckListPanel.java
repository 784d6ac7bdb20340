/*
 * Shows a scrollable column of check boxes, each paired with a hidden value string that sits in a
 * parallel list at the same index. setItems replaces the whole list. setSelectedValues ticks items
 * by value and appends any value not yet listed. getSelectedValues reads the ticked values back in
 * list order.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 复选列表：选择加载资源、定制插件
 */
public class CheckListPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JPanel listPanel;

	/**
	 * Parallel to valueList: index i of both lists is the same item, so every add or clear must
	 * touch both together.
	 */
	private ArrayList<JCheckBox> checkBoxList = new ArrayList<JCheckBox>();

	/** 每个复选框对应的值 */
	private ArrayList<String> valueList = new ArrayList<String>();

	public CheckListPanel() {
		setLayout(new BorderLayout());
		// Zero rows with one column lets the grid grow by one row for each added check box.
		listPanel = new JPanel(new GridLayout(0, 1));
		JPanel _northPanel = new JPanel(new BorderLayout());
		// Placing the grid at NORTH of a wrapper keeps the boxes at natural height instead of
		// stretching them to fill the viewport.
		_northPanel.add(listPanel, BorderLayout.NORTH);
		JScrollPane _scrollPane = new JScrollPane(_northPanel);
		_scrollPane.setPreferredSize(new Dimension(560, 200));
		add(_scrollPane, BorderLayout.CENTER);
	}

	/**
	 * 设置列表项
	 * @param _texts 显示的文字
	 * @param _values 对应的值
	 */
	public void setItems(String[] _texts, String[] _values) {
		listPanel.removeAll();
		checkBoxList.clear();
		valueList.clear();
		if (_texts != null) {
			for (int i = 0; i < _texts.length; i++) {
				// _values must be at least as long as _texts; a null _texts leaves the list empty.
				addItem(_texts[i], _values[i]);
			}
		}
		listPanel.revalidate();
		listPanel.repaint();
	}

	private void addItem(String _sText, String _sValue) {
		JCheckBox _checkBox = new JCheckBox(_sText);
		checkBoxList.add(_checkBox);
		valueList.add(_sValue);
		listPanel.add(_checkBox);
	}

	/**
	 * 勾选给定的值；列表中没有的值作为新项加入并勾选
	 */
	public void setSelectedValues(String[] _values) {
		for (int i = 0; i < checkBoxList.size(); i++) {
			checkBoxList.get(i).setSelected(false);
		}
		if (_values == null) {
			return;
		}
		for (int i = 0; i < _values.length; i++) {
			int _iIndex = valueList.indexOf(_values[i]);
			// A value not offered in the list is added with the value as its own label, so a saved
			// selection is kept and shown ticked.
			if (_iIndex == -1) {
				addItem(_values[i], _values[i]);
				// The item was just appended, so it is at the last index.
				_iIndex = valueList.size() - 1;
			}
			checkBoxList.get(_iIndex).setSelected(true);
		}
		listPanel.revalidate();
	}

	/**
	 * 勾选的值
	 */
	public String[] getSelectedValues() {
		ArrayList<String> _list = new ArrayList<String>();
		for (int i = 0; i < checkBoxList.size(); i++) {
			if (checkBoxList.get(i).isSelected()) {
				_list.add(valueList.get(i));
			}
		}
		String[] _values = new String[_list.size()];
		return _list.toArray(_values);
	}
}
