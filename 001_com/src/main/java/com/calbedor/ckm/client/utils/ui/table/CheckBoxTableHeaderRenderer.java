/*
 * Renders a table header cell in one of two ways. If a CheckBoxTableHeaderInfo lists that column,
 * it shows a check box plus label; otherwise it shows a plain label with the header value's text.
 * One panel, bordered like a standard header cell, is emptied and refilled on every call, so the
 * returned component reflects only the column painted most recently.
 */
package com.calbedor.ckm.client.utils.ui.table;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class CheckBoxTableHeaderRenderer implements TableCellRenderer{

	private JPanel rendererPane = new JPanel();
	private CheckBoxTableHeaderInfo[] checkBoxTableHeaderInfos;
	private JLabel label;

	public CheckBoxTableHeaderRenderer(CheckBoxTableHeaderInfo[] _checkBoxTableHeaderInfos){
		checkBoxTableHeaderInfos = _checkBoxTableHeaderInfos;
		rendererPane.setLayout(new FlowLayout(FlowLayout.CENTER, 0,0));
		Border b = UIManager.getBorder("TableHeader.cellBorder");
		rendererPane.setBorder(b);

		label = new JLabel();
		label.setBorder(null);
	}
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		// Clearing first is needed because the panel is shared by all header cells; otherwise
		// components from previously painted columns would pile up.
		rendererPane.removeAll();
		if(checkBoxTableHeaderInfos != null && checkBoxTableHeaderInfos.length > 0){
			for(int i =0 ; i < checkBoxTableHeaderInfos.length;i++){
				// The first info whose column matches wins, so later entries for the same column
				// are ignored.
				if(col == checkBoxTableHeaderInfos[i].getColumn()){
					JCheckBox jCheckBox = checkBoxTableHeaderInfos[i].getJCheckBox();
					if(checkBoxTableHeaderInfos[i].isSelect())
						jCheckBox.setSelected(true);
					else
						jCheckBox.setSelected(false);
					rendererPane.add(jCheckBox);
					rendererPane.add(checkBoxTableHeaderInfos[i].getJLabel());
					return rendererPane;
				}
			}
		}
		// Columns without a matching info show the value's text, so the value must be non-null
		// here.
		label.setText(value.toString());
		rendererPane.add(label);
		return rendererPane;
	}

}
