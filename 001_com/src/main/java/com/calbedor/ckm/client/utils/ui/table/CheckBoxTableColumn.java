/*
 * Installs itself as both renderer and editor of one JTable column, showing each cell's Boolean as
 * a centred check box on a white or selection-coloured panel. Rendering and editing use separate
 * check box and panel pairs, so painting other cells does not disturb the one being edited. When
 * editing starts, the editor records the cell value in bool. A click on either check box copies
 * its state into bool and fires editing stopped, and the table then reads bool back through
 * getCellEditorValue.
 */
package com.calbedor.ckm.client.utils.ui.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class CheckBoxTableColumn extends AbstractCellEditor implements TableCellRenderer,TableCellEditor,ActionListener{

	private static final long serialVersionUID = 1L;
	private JPanel renderJPanel;
	private JPanel editJPanel;
	private JCheckBox renderCheckBox;
	private JCheckBox editCheckBox;
	/**
	 * Value handed back to the table by getCellEditorValue; set when the editor opens and again by
	 * actionPerformed on each click.
	 */
	private boolean bool = false;
	/**
	 * Selection background read from the table once at construction, so later changes to the
	 * table's selection colour are not picked up.
	 */
	private Color selectedColor = null;

	public CheckBoxTableColumn(JTable table,int column){
		//Renderer
		renderCheckBox = new JCheckBox();
		// Negative insets shrink the check box margin by two pixels on each side, keeping it
		// compact inside the cell.
		renderCheckBox.setMargin(new Insets(-2, -2, -2, -2));
		renderJPanel = new JPanel();
		renderJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0,1));
		renderJPanel.setBackground(Color.white);
		renderJPanel.add(renderCheckBox);
		//Editor
		editCheckBox = new JCheckBox();
		editCheckBox.setMargin(new Insets(-2, -2, -2, -2));
		editJPanel = new JPanel();
		editJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0,1));
		editJPanel.setBackground(Color.white);
		editJPanel.add(editCheckBox);

		TableColumnModel columnModel = table.getColumnModel();
		// The same instance serves as renderer and editor for the given column-model index.
		columnModel.getColumn(column).setCellRenderer(this);
		columnModel.getColumn(column).setCellEditor(this);
		selectedColor = table.getSelectionBackground();

		renderCheckBox.addActionListener(this);
		editCheckBox.addActionListener(this);
		addListener();
	}


	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		try{
			// A null or non-Boolean value makes the cast or unboxing throw, and the catch shows
			// the cell unchecked.
			if((Boolean)value){
				renderCheckBox.setSelected(true);
			}else{
				renderCheckBox.setSelected(false);
			}
		}catch(Exception e){
			renderCheckBox.setSelected(false);
		}
		// A cell that is selected or focused gets the selection colour; only a cell that is
		// neither stays white.
		if (isSelected == false && hasFocus == false) {
			renderJPanel.setBackground(Color.white);
		} else {
			renderJPanel.setBackground(selectedColor);
		}
		return renderJPanel;
	}



	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		try{
			// Handles the value the same way as the renderer, but also seeds bool, so ending the
			// edit without a click returns the original value.
			if((Boolean)value){
				editCheckBox.setSelected(true);
				bool = true;
			}else{
				editCheckBox.setSelected(false);
				bool = false;
			}
		}catch(Exception e){
			editCheckBox.setSelected(false);
			bool = false;
		}
		if(isSelected) {
			editJPanel.setBackground(selectedColor);
		} else {
			editJPanel.setBackground(Color.white);
		}
		return editJPanel;
	}

	public Object getCellEditorValue() {
		return new Boolean(bool);
	}

	/**
	 * Paints the editor panel in the selection colour as soon as it is pressed; each call adds
	 * another listener.
	 */
	public void addListener(){
		editJPanel.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent me){
				editJPanel.setBackground(selectedColor);
			}
		});
	}


	public void actionPerformed(ActionEvent e) {
		Object obj = e.getSource();
		if(obj == renderCheckBox){
			bool = renderCheckBox.isSelected();
		}else if(obj == editCheckBox){
			bool = editCheckBox.isSelected();
		}
		// Ends editing right after every toggle, so the table stores the new Boolean immediately.
		fireEditingStopped();
	}

}
