/*
 * Holds the settings for one check-box header cell: the column index it belongs to, the check box
 * and label to show, and the selected flag that CheckBoxTableHeaderRenderer copies onto the check
 * box on each paint. The no-argument constructor targets column 0 with an empty label.
 */
package com.calbedor.ckm.client.utils.ui.table;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class CheckBoxTableHeaderInfo {

	private int column = -1;
	private JCheckBox jCheckBox = null;
	private JLabel jLabel = null;
	/**
	 * On each header paint the renderer overwrites the check box state from this flag, so toggling
	 * the check box directly does not last.
	 */
	private boolean select = false;

	public CheckBoxTableHeaderInfo(){
		column = 0;
		jCheckBox = new JCheckBox();
		jLabel = new JLabel();
		setUI();
	}
	
	public CheckBoxTableHeaderInfo(int column,String labelText){
		this.column = column;
		jCheckBox = new JCheckBox();
		jLabel = new JLabel(labelText);
		setUI();
	}
	public CheckBoxTableHeaderInfo(int column,String labelText,boolean select){
		this(column,labelText);
		this.select = select;
		setUI();
	}

	public  int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public JCheckBox getJCheckBox() {
		return jCheckBox;
	}

	public void setJCheckBox(JCheckBox jCheckBox) {
		this.jCheckBox = jCheckBox;
	}

	public JLabel getJLabel() {
		return jLabel;
	}

	public void setJLabel(JLabel jLabel) {
		this.jLabel = jLabel;
	}

	public boolean isSelect() {
		return select;
	}

	public void setIsSelect(boolean bool) {
		this.select = bool;
	}

	/**
	 * These sizes come from the last layout; before the components are laid out they report 0.
	 */
	public int getCheckBoxWidth(){
		return jCheckBox.getWidth();
	}

	public int getCheckBoxHeight(){
		return jCheckBox.getHeight();
	}

	public int getLabelWidth(){
		return jLabel.getWidth();
	}

	public int getLabelHeight(){
		return jLabel.getHeight();
	}
	/**
	 * 与UI相关的设置
	 */
	public void setUI(){
		// The null checks matter because the setters can replace either component with null.
		if(this.jCheckBox != null)
			this.jCheckBox.setBorder(null);
		if(this.jLabel != null)
			this.jLabel.setBorder(null);
	}
}
