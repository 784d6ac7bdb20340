/*
 * Drives a popup menu with two items shared by both lists of the chooser panel. showPopupMenu
 * records which list was clicked (0 for left, 1 for right), relabels the items to match, and shows
 * the menu at the mouse position. actionPerformed then maps the clicked item and the recorded side
 * onto choose, remove, chooseAll or removeAll on the panel's model.
 */
package com.calbedor.ckm.client.utils.ui.lec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * 依附于ListElementsChooseDialogPanel实例的PopupMenu
 */
public class ListElementsChooseDialogPanelPModel implements ActionListener {

	/** ListElementsChooseDialogPanel实例 */
	private ListElementsChooseDialogPanel listElementsChooseDialogPanel;

	/**
	 * Starts at -1, so a menu action fired before showPopupMenu sets the side does nothing.
	 */
	private int type = -1; // 0--左列表框 1--右列表框

	// 构建Popup菜单相关
	private JPopupMenu jPopupMenu = null;
	private JMenuItem jMI_AllSelected = null;
	private JMenuItem jMI_All = null;


	public ListElementsChooseDialogPanelPModel() {
		this(null);
	}


	public ListElementsChooseDialogPanelPModel(
			ListElementsChooseDialogPanel _panel) {

		// The menu is built before the panel is stored, and the no-argument constructor leaves the
		// panel null, which makes any later menu action fail until a panel is present.
		init();
		listElementsChooseDialogPanel = _panel;
	}


	protected void init() {

		jPopupMenu = new JPopupMenu();
		jMI_AllSelected = new JMenuItem();
		jMI_AllSelected.addActionListener(this);
		jMI_All = new JMenuItem();
		jMI_All.addActionListener(this);

		jPopupMenu.add(jMI_AllSelected);
		jPopupMenu.add(jMI_All);
	}


	@Override
	public void actionPerformed(ActionEvent e) {

		Object _obj = e.getSource();
		// The single-item action maps to choose on the left and remove on the right; the all-items
		// action maps to chooseAll or removeAll.
		if (_obj == jMI_AllSelected) {
			if (type == 0)
				listElementsChooseDialogPanel.getModel().choose();
			else if (type == 1)
				listElementsChooseDialogPanel.getModel().remove();
		} else if (_obj == jMI_All) {
			if (type == 0)
				listElementsChooseDialogPanel.getModel().chooseAll();
			else if (type == 1)
				listElementsChooseDialogPanel.getModel().removeAll();
		}
	}


	/**
	 * 显示PopupMenu
	 *
	 * @param jList
	 *                触发PopupMenu事件的JList
	 * @param type
	 *                0--左列表框 1--右列表框
	 * @param me
	 *                MouseEvent
	 */
	public void showPopupMenu(JList jList, int type, MouseEvent me) {

		// The side must be stored before the labels are set, because setJMenuItemText reads it.
		this.type = type;
		setJMenuItemText();
		jPopupMenu.show(jList, me.getX(), me.getY());
	}


	private void setJMenuItemText() {

		// The left list gets choosing labels and the right list gets removing labels; any other
		// type keeps the previous text.
		if (type == 0) { // 左列表框
			jMI_All.setText("选择所有选项");
			jMI_AllSelected.setText("选择选项");
		} else if (type == 1) { // 右列表框
			jMI_All.setText("移除所有选项");
			jMI_AllSelected.setText("移除选项");
		}
	}
}
