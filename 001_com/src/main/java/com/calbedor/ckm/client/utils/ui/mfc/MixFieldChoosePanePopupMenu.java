/*
 * Holds the right-click menu shared by both lists of the panel, with one item for the selected
 * entries and one for all entries. showPopupMenu records which list was clicked as type (0 for
 * available, 1 for chosen), relabels both items and shows the menu at the click point. The item
 * handlers use that type to call the matching operation on the panel's model. Because type is
 * reset on every show, the items always act on the list that was last right-clicked.
 */
package com.calbedor.ckm.client.utils.ui.mfc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class MixFieldChoosePanePopupMenu implements ActionListener{
	
	/**
	 * -1 until the first show; any value other than 0 or 1 leaves both items without labels and
	 * makes them do nothing.
	 */
	private int type = -1;
	private JPopupMenu jPopupMenu = null;
	private JMenuItem jMenuItem_AllSelected = null;
	private JMenuItem jMenuItem_All = null;
	private MixFieldChoosePane mixFieldChoosePane = null;
	
	public MixFieldChoosePanePopupMenu(MixFieldChoosePane mixFieldChoosePane){
		this.mixFieldChoosePane = mixFieldChoosePane;
		//初始化组件
		InitElement();
		//增加监听事件
		addListener();
	}
	
	/**
	 * 初始化组件
	 */
	public void InitElement(){
		jPopupMenu = new JPopupMenu();
		jMenuItem_AllSelected = new JMenuItem();
		jMenuItem_All = new JMenuItem();
		jPopupMenu.add( jMenuItem_AllSelected );
		jPopupMenu.add( jMenuItem_All );
	}
	
	/**
	 * 增加监听事件
	 */
	public void addListener(){
		jMenuItem_AllSelected.addActionListener(this);
		jMenuItem_All.addActionListener(this);
	}

	public void actionPerformed(ActionEvent ae) {
		Object obj = ae.getSource();
		if( obj == jMenuItem_AllSelected ){
			actionInJMenuItem_AllSelected();
		}else if( obj == jMenuItem_All ){
			actionInJMenuItem_All();
		}
	}

	/**
	 * 单击jMenuItem_AllSelected后的动作
	 */
	public void actionInJMenuItem_AllSelected(){
		// Acts only on the current selection in the clicked list, whereas actionInJMenuItem_All
		// moves every entry.
		if( type==0 ){
			mixFieldChoosePane.getMixFieldChoosePaneModel().chooseField();
		}else if( type==1 ) {
			mixFieldChoosePane.getMixFieldChoosePaneModel().removeField();
		}
	}
	
	/**
	 * 单击jMenuItem_All后的动作
	 */
	public void actionInJMenuItem_All(){
		if( type==0 ){
			mixFieldChoosePane.getMixFieldChoosePaneModel().chooseFieldAll();
		}else if( type==1 ) {
			mixFieldChoosePane.getMixFieldChoosePaneModel().removeFieldAll();
		}		
	}
	
	/**
	 * 设置Menu的文字
	 */
	public void setJMenuItemText(){
		if(type ==0 ){
			jMenuItem_All.setText("选择所有字段");
			jMenuItem_AllSelected.setText("选择字段");
		}else if(type ==1){
			jMenuItem_All.setText("移除所有字段");
			jMenuItem_AllSelected.setText("移除字段");
		}	
	}
	
	/**
	 * 显示POPUPMenu
	 */
	public void showPopupMenu( JList jList,int type,MouseEvent me){
		// type must be set before setJMenuItemText, which reads it to pick the labels.
		this.type = type;
		setJMenuItemText();
		// The coordinates come from the mouse event, so the menu opens at the click point relative
		// to the clicked list.
		jPopupMenu.show(jList,me.getX(),me.getY());
	}

}
