/*
 * Installs itself as renderer and editor of one JTable column whose cells hold ImageIcon values,
 * showing each icon centred on a white or selection-coloured panel. Rendering and editing each use
 * their own panel and CellLabel. The label keeps the icon it displays in a separate field so
 * getCellEditorValue can hand back the editor's icon. Within this class the editor icon is set
 * only when editing starts, so ending an edit returns the value the cell started with.
 */
package com.calbedor.ckm.client.utils.ui.table;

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

public class ImageTableColumn extends AbstractCellEditor implements TableCellRenderer,TableCellEditor,ActionListener{
	private static final long serialVersionUID = 1L;
	private JPanel renderJPanel;
	private JPanel editJPanel;

	private CellLabel renderJLabel;
	private CellLabel editJLabel;
	/**
	 * Read once from the table at construction.
	 */
	private Color selectedColor = null;

	public ImageTableColumn(JTable table,int column){
		renderJLabel = new CellLabel();
		renderJPanel = new JPanel();
		renderJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0,1));
		renderJPanel.setBackground(Color.white);
		renderJPanel.add(renderJLabel);


		editJLabel = new CellLabel();
		editJPanel = new JPanel();
		editJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0,1));
		editJPanel.setBackground(Color.white);
		editJPanel.add(editJLabel);


        TableColumnModel columnModel = table.getColumnModel();
        columnModel.getColumn(column).setCellRenderer(this);
        columnModel.getColumn(column).setCellEditor(this);
		selectedColor = table.getSelectionBackground();

		addListener();

	}

	/** 实现 <code>TableCellRenderer</code> 接口 */
	    public Component getTableCellRendererComponent(JTable table,
	            Object value, boolean isSelected, boolean hasFocus, int row,
	            int column) {
	    	ImageIcon imageIcon = null;
	    	try{
	    		// A non-ImageIcon value fails the cast, prints the stack trace and shows an empty
	    		// cell; a null value shows empty without a trace.
	    		if(value!=null) imageIcon = (ImageIcon)value;
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	        if (imageIcon!=null) {
	        	renderJLabel.setIcon(imageIcon);
	        	// Setting both the displayed icon and the stored field keeps them in step, and
	        	// clearing both on null stops an icon from a previously rendered row from
	        	// lingering.
	        	renderJLabel.setImageIcon(imageIcon);
	        }else{
	        	renderJLabel.setIcon(null);
	        	renderJLabel.setImageIcon(null);
	        }
			// Selected or focused cells use the selection colour; all others are white.
			if (!isSelected && !hasFocus) {
				renderJPanel.setBackground(Color.white);
			} else {
				renderJPanel.setBackground(selectedColor);
			}
	        return renderJPanel;
	    }

	/** 实现 <code>TableCellEditor</code> 接口 */
	 public Component getTableCellEditorComponent(JTable table, Object value,
	            boolean isSelected, int row, int column) {
		 ImageIcon imageIcon = null;
	    	try{
	    		if(value!=null) imageIcon = (ImageIcon)value;
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	        if (imageIcon!=null) {
	        	editJLabel.setIcon(imageIcon);
	        	editJLabel.setImageIcon(imageIcon);
	        }else{
	        	editJLabel.setIcon(null);
	        	editJLabel.setImageIcon(null);
	        }
			// The editor colours by isSelected alone, while the renderer also counts focus.
			if(isSelected) {
				editJPanel.setBackground(selectedColor);
			} else {
				editJPanel.setBackground(Color.white);
			}
		  return editJPanel;
	 	}

	 /** 定义缓存单元 */
	 public Object getCellEditorValue() {
	 	// Returns whatever icon getTableCellEditorComponent last stored, which may be null.
	 	return editJLabel.getImageIcon();
	 }

	 /** 定义内部类CellLabel */
	 public class CellLabel extends JLabel {
	 	private static final long serialVersionUID = 1L;
		private ImageIcon imageIcon;

		/** 通过getImageIcon返回ImageIcon */
	 	public ImageIcon getImageIcon() {
	     	return imageIcon;
	 	}

	 	/** 通过setImageIcon设定ImageIcon */
	 	public void setImageIcon(ImageIcon aValue) {
	        imageIcon = aValue;
	    }
	 }

	 public void addListener(){

		 // Pressing the editor panel switches it to the selection colour; each call to addListener
		 // adds another listener.
		 editJPanel.addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent me){
				editJPanel.setBackground(selectedColor);
			}
		});
	}

	public void actionPerformed(ActionEvent ae) {
		// Ends editing, so the table takes the icon returned by getCellEditorValue.
		this.fireEditingStopped();
	}

}
