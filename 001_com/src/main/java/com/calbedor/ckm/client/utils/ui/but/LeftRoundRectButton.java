/*
 * Paints a button whose two left corners are rounded and whose right edge is square, so it can sit
 * against a partner on its right as one control. The fill color depends on the armed state and on
 * a one-shot toggle flag. The rounded shape is filled first, and the inherited text and icon are
 * drawn on top. The border follows the mouse mark inherited from RoundRectButton and is drawn only
 * for the clicked, entered and pressed marks, and only while isEnable is set.
 */
package com.calbedor.ckm.client.utils.ui.but;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * @description 字段说明: 左边两角弧形按钮
 */
public class LeftRoundRectButton  extends RoundRectButton {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * One-shot flag: the next paintComponent call fills light gray and clears it, so a partner
	 * button can show this one as pressed for a single repaint.
	 */
	private boolean isTogglePressed = false; //该按钮是否弹出菜单

	public LeftRoundRectButton() {
		super();
	}
	
	public LeftRoundRectButton(String text) {
		super(text);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		 // Records whether the model is armed, so the later branch does not replace the armed
		 // color with the plain background.
		 boolean  hasMouse   =   false; 
		 if(   getModel().isArmed()){
			 hasMouse   =   true;
	          if (isEnable)
	        	  g.setColor(Color.LIGHT_GRAY);
	          else {
	        	  if(backGroundColor == null)
	        		  backGroundColor = getBackground();
	        	  g.setColor(getBackground());
			}
		 }else{
			if(backGroundColor == null)
        		  backGroundColor = getBackground();
			g.setColor(backGroundColor);
		}
		
		// A pending toggle overrides every other color; because it is cleared here, only the
		// repaint that follows setIsTogglePressed(true) shows it.
		if(isTogglePressed ){
			g.setColor(Color.LIGHT_GRAY);
			isTogglePressed = false;
		}
		else if(!hasMouse){    
    		g.setColor(getBackground());
         }
	    // The shape is a rectangle from x=5 to the right edge, plus a 5-pixel strip on the left
	    // trimmed 5 pixels at top and bottom; for a 27-pixel-high button the strip covers y 5 to
	    // 21.
	    g.fillRect(5, 0, getWidth()-5, getHeight());
		g.fillRect(0, 5, 5, getHeight()-10);		
		
		// Starting at 180 degrees and sweeping -90 gives the top-left quarter disc of radius 5;
		// the next arc sweeps +90 from 180 and fills the bottom-left corner, with its box starting
		// at height-11.
		g.fillArc(0, 0, 10, 10, 180, -90);
		g.fillArc(0, getHeight()-11, 10, 10, 180, 90);
	    // Goes straight to JButton's painting, so the text and icon are drawn without
	    // RoundRectButton's full rounded fill covering this shape.
	    super.paintComponentSuper(g);
	}
	
	@Override
	protected void paintBorder(Graphics g) {
		// Marks 2 (exited) and 4 (released) lead to methods that draw nothing, so the outline
		// shows only while hovered, clicked or pressed; any value outside 0 to 4 also draws
		// nothing.
		if (mouseEventMark == 0) {
			paintBorder_MouseClicked(g);
		}

		else if (mouseEventMark == 1) {
			paintBorder_MouseEntered(g);
		}

		else if (mouseEventMark == 2) {
			paintBorder_MouseExited(g);
		}

		else if (mouseEventMark == 3) {
			paintBorder_MousePressed(g);
		}

		else if (mouseEventMark == 4) {
			paintBorder_MouseReleased(g);
		}
	}
	
	/**
	 * 方法说明:调用此函数，此按钮的 paintBorder函数会调这个函数
	 */
	public void paintBorder_MouseClicked(Graphics g) {
		if (!isEnable) {
			// 使按钮不可用时的边框正确显示
			return;
		}
		g.setColor(lineColor);
		paintBorderFigure(g);
	}

	/**
	 * 方法说明:调用此函数，此按钮的 paintBorder函数会调这个函数
	 */
	public void paintBorder_MouseEntered(Graphics g) {
		if (!isEnable) {
			// 使按钮不可用时的边框正确显示
			return;
		}
		g.setColor(lineColor);
		paintBorderFigure(g);
	}

	/**
	 * 方法说明:调用此函数，此按钮的 paintBorder函数会调这个函数
	 */
	public void paintBorder_MouseExited(Graphics g) {
		return;
	}

	/**
	 * 方法说明:调用此函数，此按钮的 paintBorder函数会调这个函数
	 */
	public void paintBorder_MousePressed(Graphics g) {
		if (!isEnable) {
			return;
		}
		g.setColor(lineColor);
		paintBorderFigure(g);
	}

	/**
	 * 方法说明:调用此函数，此按钮的 paintBorder函数会调这个函数
	 */
	public void paintBorder_MouseReleased(Graphics g) {
		return;
	}
	
	/**
	 * @description 字段说明:在这个函数中画边框
	 */
	public void paintBorderFigure(Graphics g) {
		// The outline is open at the left corners: the top and bottom lines start at x=5, the
		// right edge runs the full height, and the left edge spans only y 5 to height-6, between
		// the corner arcs.
		g.drawLine(5, 0, getWidth(), 0);
		g.drawLine(5, getHeight() - 1, getWidth(), getHeight() - 1);
		g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());
		g.drawLine(0, 5, 0, getHeight()-6);

		g.drawArc(0, 0, 10, 10, 180, -90);
		g.drawArc(0, getHeight()-11, 10, 10, 180, 90);
	}
	
	public boolean isTogglePressed() {
		return isTogglePressed;
	}

	public void setIsTogglePressed(boolean bool) {
		this.isTogglePressed = bool;
	}


	/**
	 * Demo frame centred on screen; on a 1920x1080 screen the 400x200 frame is placed at (760,
	 * 440).
	 */
	public static void main(String[] args) {
		try {
			JFrame frm = new JFrame();
			frm.setLayout(new FlowLayout(FlowLayout.LEFT));
			LeftRoundRectButton  but = new LeftRoundRectButton ("左边两角弧形按钮");			
			frm.getContentPane().add(but);
			Toolkit kit = frm.getToolkit();
			Dimension screSize = kit.getScreenSize();
			frm.setSize(new Dimension(400, 200));
			int x = (screSize.width - 400) / 2;
			int y = (screSize.height - 200) / 2;
			frm.setLocation(x, y);
			frm.setVisible(true);
			frm.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
