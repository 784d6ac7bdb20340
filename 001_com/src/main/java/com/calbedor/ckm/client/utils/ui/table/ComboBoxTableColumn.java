/*
 * Installs itself as renderer and editor of one JTable column whose cells hold an Object[] of
 * choices followed by an Integer selected index; for example, {"a","b",1} shows "b".
 * addComboBoxItem unpacks that array into a combo box on each render and each edit.
 * getCellEditorValue packs the editor combo back into the same shape. Any action on a combo fires
 * editing stopped so the table stores the result. Rendering and editing use separate combos, so
 * painting other rows does not reset the one in use.
 */
package com.calbedor.ckm.client.utils.ui.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class ComboBoxTableColumn extends AbstractCellEditor implements TableCellRenderer,TableCellEditor,ActionListener,MouseListener{
	private static final long serialVersionUID = 1L;
	private JComboBox renderComboBox;
	private JComboBox editComboBox;
	private JPanel renderPanel;
	private JPanel editPanel;
	/**
	 * Read once from the table; used only when the editor panel is pressed.
	 */
	private Color selectedColor = null;

	public ComboBoxTableColumn(JTable table,int column,boolean editable){
		renderComboBox = new JComboBox();
		renderComboBox.setEditable(editable);
		renderPanel = new JPanel();
		renderPanel.setLayout(new BorderLayout());
		renderPanel.setBackground(Color.white);
		renderPanel.add(renderComboBox,BorderLayout.CENTER);

		editComboBox = new JComboBox();
		editComboBox.setEditable(editable);
		editPanel = new JPanel();
		editPanel.setLayout(new BorderLayout());
		editPanel.setBackground(Color.white);
		editPanel.add(editComboBox,BorderLayout.CENTER);

		// Only the editor panel gets a mouse listener; pressing it switches its background to the
		// selection colour through mousePressed.
		editPanel.addMouseListener(this);

		TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn(column).setCellRenderer(this);
		columnModel.getColumn(column).setCellEditor(this);
		selectedColor = table.getSelectionBackground();

		renderComboBox.addActionListener(this);
		editComboBox.addActionListener(this);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		addComboBoxItem(renderComboBox,value);
		// Colours are read from the table on every call rather than from selectedColor, and they
		// are applied to the combo itself, not to the panel.
		if (isSelected) {
			renderComboBox.setBackground(table.getSelectionBackground());
		} else {
			renderComboBox.setBackground(table.getBackground());
		}
		
		return renderPanel;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		addComboBoxItem(editComboBox,value);
		return editPanel;
	}

	/**
	 * This returns the same format rebuilt from the editor combo. Null is returned when it has no
	 * items and no typed text, and the index is -1 when nothing is selected. Text typed into an
	 * editable combo that matches no item is added as the last item and selected.
	 */
	public Object getCellEditorValue() {
		int count = editComboBox.getItemCount();
		// getSelectedIndex is -1 either when nothing is chosen or when an editable combo holds
		// text that matches none of its items; getSelectedItem then returns that text or null.
		Object typed = editComboBox.getSelectedIndex() == -1 ? editComboBox.getSelectedItem() : null;
		if(count == 0 && typed == null){
			return null;
		}
		// Example: items {a,b} with typed text c give length 4 and {a,b,c,2}; items {a,b} with b
		// selected and nothing typed give {a,b,1}.
		Object[] obj = new Object[typed == null ? count + 1 : count + 2];
		for(int i = 0;i < count;i ++){
			obj[i] = editComboBox.getItemAt(i);
		}
		if(typed != null){
			obj[count] = typed;
		}
		try{
			int index = typed == null ? editComboBox.getSelectedIndex() : count;
			obj[obj.length - 1] = new Integer(index);
		}catch(Exception e){
			e.printStackTrace();
		}
		return obj;
	}

	public void addComboBoxItem(JComboBox jComboBox,Object value){
		// The listener is detached while items are rebuilt, because removeAllItems, addItem and
		// setSelectedIndex can fire action events that would otherwise call fireEditingStopped in
		// the middle of the refresh.
		jComboBox.removeActionListener(this);
		jComboBox.removeAllItems();
		//根据value值，将下拉条的选项值以及默认值给设定好
		Object[] aObj = null;
		try{
			if(value != null){
				// A value that is not an Object[] is swallowed by the catch and leaves aObj null,
				// so the combo stays empty.
				aObj = (Object[])value;
			}
		}catch(Exception e){
		}

		int index = -1;
		if(aObj!=null){
			// Every element except the last becomes an item; the last is read as the selected
			// index.
			for(int i =0; i < aObj.length - 1; i++){
				jComboBox.addItem(aObj[i]);
			}
			try{
				// A non-Integer last element leaves index at -1, so nothing is selected; an index
				// beyond the item count makes setSelectedIndex throw.
				Integer integer = (Integer)aObj[aObj.length - 1];
				index = (integer).intValue();
			}catch(Exception e){
			}
		}
		if(index != -1)
			jComboBox.setSelectedIndex(index);
		
		jComboBox.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		// Any combo action ends editing immediately, and the table then reads getCellEditorValue.
		fireEditingStopped();
	}

	public void mouseClicked(MouseEvent e) {
		
	}

	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
		
	}

	/**
	 * The source check limits the colour change to the editor panel.
	 */
	public void mousePressed(MouseEvent e) {
		Object _obj = e.getSource();
		if(_obj == editPanel){
			editPanel.setBackground(selectedColor);
		}
	}

	public void mouseReleased(MouseEvent e) {
		
	}

}
