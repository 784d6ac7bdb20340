/*
 * Base panel for dialogs that creates OK and Cancel buttons through init and then initElement,
 * both of which subclasses may override. Because the constructor calls init, an override runs
 * before the subclass's own field initialisers. createDialog builds the JDialog that holds the
 * panel.
 */
package com.calbedor.ckm.client.utils.ui;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class DialogPanel extends JPanel{
	private static final long serialVersionUID = 1L;
	
	protected JButton jBut_Sure;
	
	protected JButton jBut_Cancel;
	
	public DialogPanel(){
		init();
	}
	
	protected void init(){
		initElement();			
	}
	
	protected void initElement(){
		jBut_Sure=new JButton("确定");
		jBut_Cancel=new JButton("取消");
	}
	
	/**
	 * The owner is the root window of component. A Dialog or Frame owner parents the new dialog;
	 * any other owner yields an unowned dialog, with title and modality set afterwards.
	 */
	protected static JDialog createDialog(Component component,String title,boolean modal){
		Window owner=GetRootWindow.getRootWindow(component);
		JDialog dialog=null;
		
		if(owner instanceof Dialog)
			dialog=new JDialog((Dialog)owner,title,modal);
		else if(owner instanceof Frame)
			dialog=new JDialog((Frame)owner,title,modal);
		else{
			dialog=new JDialog();
			dialog.setTitle(title);
			dialog.setModal(modal);
		}
		
		return dialog;
	}

	public JButton getJBut_Sure() {
		return jBut_Sure;
	}

	public JButton getJBut_Cancel() {
		return jBut_Cancel;
	}
}
