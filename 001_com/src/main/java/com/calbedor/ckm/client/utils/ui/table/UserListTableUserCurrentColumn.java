/*
 * Acts as both renderer and editor for one table column, installing itself on that column in the
 * constructor. Each cell value is parsed as an int: 1 shows a flag icon and any other value shows
 * no icon. Rendering and editing use separate panel-and-label pairs. The editor's label keeps the
 * parsed value, which getCellEditorValue returns when editing stops.
 */
package com.calbedor.ckm.client.utils.ui.table;

import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.image.CreateImage;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * <p>Title: UserListTableUserCurrentColumn.java</p>
 * 
 * <p>Description: 表格用户当前列渲染与编辑.</p>
 * 
 */
public class UserListTableUserCurrentColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The only icon used, loaded once in the constructor and shared by both labels.
	 */
	private ImageIcon imageIcon_Current;
	
	private JPanel renderJPanel;
	private JPanel editJPanel;
	
	private CellLabel renderJLabel;
	private CellLabel editJLabel;
	
	private Color selectedColor = null;

	public UserListTableUserCurrentColumn(JTable table, int column) {
		CreateImage _createImage = SystemUtils.getCreateImage();
		
		// The image comes from the CreateImage object returned by SystemUtils.getCreateImage().
		// The table's selection colour is read once, near the end of the constructor.
		this.imageIcon_Current = _createImage.createImageIcon("flag_01_16_16.gif", "flag_01_16_16");
		
		renderJLabel = new CellLabel();
		renderJPanel = new JPanel();
		renderJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 1));
		renderJPanel.setBackground(Color.white);
		renderJPanel.add(renderJLabel);
		
		editJLabel = new CellLabel();
		editJPanel = new JPanel();
		editJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 1));
		editJPanel.setBackground(Color.white);
		editJPanel.add(editJLabel);

		TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn(column).setCellRenderer(this);
		columnModel.getColumn(column).setCellEditor(this);

		selectedColor = table.getSelectionBackground();
		addListener();
	}
	
	/**
	 * A null value keeps 0, and an unparseable value is logged and also becomes 0. Either way the
	 * cell shows no icon.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		int _iState = 0;
		if(value != null) {
			try {
				_iState = Integer.parseInt(value.toString());
			} catch (Exception e) {
		    	LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			}
		}
		
		if (_iState == 1) {
			renderJLabel.setIcon(imageIcon_Current);
			renderJLabel.setState(_iState);
		}
		else {
			// Clearing the icon matters because the same label is reused for every row. Without
			// it, a flag drawn for an earlier row would remain.
			renderJLabel.setIcon(null);
			renderJLabel.setState(_iState);
		}

		if (!isSelected && !hasFocus) {
			renderJPanel.setBackground(Color.white);
		} else {
			renderJPanel.setBackground(selectedColor);
		}

		return renderJPanel;
	}

	/**
	 * Uses the same parsing as the renderer, but the background follows isSelected only, ignoring
	 * focus.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		int _iState = 0;
		
		if(value != null) {
			try {
				_iState = Integer.parseInt(value.toString());
			} catch (Exception e) {
				LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			}
		}
		
		if (_iState == 1) {
			editJLabel.setIcon(imageIcon_Current);
			editJLabel.setState(_iState);
		}
		else {
			editJLabel.setIcon(null);
			editJLabel.setState(_iState);
		}
		
		if (isSelected) {
			editJPanel.setBackground(selectedColor);
		} else {
			editJPanel.setBackground(Color.white);
		}

		return editJPanel;
	}

	/**
	 * Returns the boxed state stored when editing began, so a committed cell keeps 1 or its parsed
	 * value, or becomes 0 if it could not be parsed.
	 */
	public Object getCellEditorValue() {
		return editJLabel.getState();
	}

	public void addListener() {
		// A mouse press on the editor panel turns it to the selection colour.
		editJPanel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent me) {
				editJPanel.setBackground(selectedColor);
			}
		});
	}

	/**
	 * Stops editing through fireEditingStopped, after which the table stores getCellEditorValue.
	 */
	public void actionPerformed(ActionEvent ae) {
		fireEditingStopped();
	}

	/**
	 * A JLabel carrying the int state behind its icon, starting at 0.
	 */
	private class CellLabel extends JLabel {

		private static final long serialVersionUID = 1L;
		
		private int state;

		public CellLabel() {
		}

		public int getState() {
			return state;
		}

		public void setState(int value) {
			state = value;
		}
	}
	
}
