/*
 * Acts as both renderer and editor for one table column, installing itself on that column in the
 * constructor. Each cell value is parsed as an int state and shown as an icon: 1 is running, 0 is
 * stopped, 2 is paused and any other number is unknown. Rendering and editing use separate
 * panel-and-label pairs, so painting other cells never changes the label the editor takes its
 * value from. That label keeps the state parsed when editing began, and getCellEditorValue returns
 * it as the committed value.
 */
package com.calbedor.ckm.client.utils.ui.table;

import com.calbedor.ckm.client.logger.LoggerSLF4j;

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
 * <p>Title: TransTableStateColumn.java</p>
 * 
 * <p>Description: 表格对应列渲染与编辑.</p>
 * 
 */
public class TransTableStateColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor, ActionListener {

	private static final long serialVersionUID = 1L;
	
	private ImageIcon imageIcon_Running;
	private ImageIcon imageIcon_Stoped;
	private ImageIcon imageIcon_Paused;
	private ImageIcon imageIcon_Unknow;
	
	private JPanel renderJPanel;
	private JPanel editJPanel;
	
	private CellLabel renderJLabel;
	private CellLabel editJLabel;
	
	/**
	 * Read once from the table in the constructor. A later change to the table's selection
	 * background is not picked up.
	 */
	private Color selectedColor = null;

	/**
	 * column must be a valid index in the table's column model. addListener runs last because it
	 * needs editJPanel to exist.
	 */
	public TransTableStateColumn(JTable table, int column, ImageIcon _iconRunning, ImageIcon _iconStoped, ImageIcon _iconPaused, ImageIcon _iconUnknow) {
		this.imageIcon_Running = _iconRunning;
		this.imageIcon_Stoped = _iconStoped;
		this.imageIcon_Paused = _iconPaused;
		this.imageIcon_Unknow = _iconUnknow;
		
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
	 * A null value keeps state 0. Text that does not parse as an int is logged and also leaves 0,
	 * so both show the stopped icon, not unknown. Example: "5" shows unknown, while "abc" shows
	 * stopped.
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
		
		// 运行
		if (_iState == 1) {
			renderJLabel.setIcon(imageIcon_Running);
			renderJLabel.setState(_iState);
		}
		// 停止
		else if (_iState == 0) {
			renderJLabel.setIcon(imageIcon_Stoped);
			renderJLabel.setState(_iState);
		} 
		// 暂停
		else if (_iState == 2) {
			renderJLabel.setIcon(imageIcon_Paused);
			renderJLabel.setState(_iState);
		}
		// 未知
		else {
			renderJLabel.setIcon(imageIcon_Unknow);
			renderJLabel.setState(_iState);
		}

		// A cell that has focus but is not selected still gets the selection colour. Only cells
		// with neither selection nor focus stay white.
		if (!isSelected && !hasFocus) {
			renderJPanel.setBackground(Color.white);
		} else {
			renderJPanel.setBackground(selectedColor);
		}

		return renderJPanel;
	}

	/**
	 * Parses and picks the icon the same way as the renderer, but the background depends on
	 * isSelected alone.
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
		
		// 运行
		if (_iState == 1) {
			editJLabel.setIcon(imageIcon_Running);
			editJLabel.setState(_iState);
		}
		// 停止
		else if (_iState == 0) {
			editJLabel.setIcon(imageIcon_Stoped);
			editJLabel.setState(_iState);
		} 
		// 暂停
		else if (_iState == 2) {
			editJLabel.setIcon(imageIcon_Paused);
			editJLabel.setState(_iState);
		}
		// 未知
		else {
			editJLabel.setIcon(imageIcon_Unknow);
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
	 * Returns the boxed int state stored when editing began. Nothing here changes it during the
	 * edit, so the table gets back the parsed state, or 0 if the value was null or not a number.
	 */
	public Object getCellEditorValue() {
		return editJLabel.getState();
	}

	public void addListener() {
		// Pressing the mouse on the editor panel switches it to the selection colour, whatever the
		// cell's selection state.
		editJPanel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent me) {
				editJPanel.setBackground(selectedColor);
			}
		});
	}

	/**
	 * Ends the edit through fireEditingStopped, which makes the table read getCellEditorValue and
	 * store it.
	 */
	public void actionPerformed(ActionEvent ae) {
		fireEditingStopped();
	}

	/**
	 * A JLabel that also carries the int state shown by its icon. The state starts at 0 until
	 * setState is called.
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
