/*
 * Paints the arrow half of a split button: a shape with rounded right corners and a square left
 * edge, with a black downward triangle drawn over it. The fill color comes from the armed state
 * and is overridden once by a pending toggle flag that a partner button sets. The inherited text
 * and icon are then drawn on top. The border follows RoundRectButton's current mouse mark and is
 * drawn only for the clicked, entered and pressed marks while isEnable is set.
 */
package com.calbedor.ckm.client.utils.ui.but;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.geom.GeneralPath;

import javax.swing.JFrame;

/**
 * 字段说明:带箭头的按钮
 * 
 * @description 字段说明说明: 右边两角弧形按钮
 */
public class RightRoundRectButton  extends RoundRectButton  {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set when the partner button is pressed; the next paint fills light gray and clears the flag.
	 */
	private boolean isTogglePressed = false; //该按钮是否弹出菜单
	
	
	public RightRoundRectButton() {
		super();
	}
	
	public RightRoundRectButton(String text) {
		super(text);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		// Unlike the left half, a button that is not armed keeps backGroundColor here instead of
		// switching to getBackground().
		if (getModel().isArmed()){
			if (isEnable)
				g.setColor(Color.LIGHT_GRAY);
			else{
				if(backGroundColor == null)
	        		  backGroundColor = getBackground();
				g.setColor(getBackground());
            }
		} else {
			if(backGroundColor == null)
        		  backGroundColor = getBackground();
			g.setColor(backGroundColor);
		}
		
		if(isTogglePressed ){
			g.setColor(Color.LIGHT_GRAY);
			isTogglePressed = false;
		}
		
		// The shape is a rectangle ending 5 pixels short of the right edge, a 5-pixel strip
		// trimmed 5 pixels at top and bottom, and quarter discs of radius 5 in the top-right and
		// bottom-right corners.
		g.fillRect(0, 0, getWidth() - 5, getHeight());
		g.fillRect(getWidth()-5, 5, 5, getHeight()-10);
		g.fillArc(getWidth()-11, 0, 10, 10, 0, 90);
		g.fillArc(getWidth()-11, getHeight()-11, 10, 10, 0, -90);
		
		GeneralPath polygon = new GeneralPath(GeneralPath.WIND_EVEN_ODD, 3);
		polygon.moveTo(3, 7);
		polygon.lineTo(getWidth()-3, 7);
		polygon.lineTo(getWidth()/2, getHeight() -7);
		polygon.closePath();
		// 下拉三角形
		int x[] = new int[3];
		int y[] = new int[3];
		x[0] = 3;       
		y[0] = 7;
		x[1] = getWidth() -3 ;       
		y[1] = 7;
		x[2] = getWidth() /2 ;       
		y[2] = getHeight() -7;
		// Black replaces the fill color, so the arrow stands out from the gray or background fill.
		g.setColor( Color.BLACK );
		g.fillPolygon(x,y,3 );
		
		// Goes straight to JButton's painting, so the text and icon are drawn without
		// RoundRectButton's rounded fill covering the shape and the arrow.
		super.paintComponentSuper(g);
	}

	@Override
	protected void paintBorder(Graphics g) {
		// Marks 2 and 4 lead to methods that draw nothing, so the outline shows only while
		// hovered, clicked or pressed.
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
		if (!isEnable) 
			return;
		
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
			// 使按钮不可用时的边框正确显示
			return;
		}
		g.setColor(lineColor);
		paintBorderFigure(g);
	}

	/**
	 * 方法说明:调用此函数，此按钮的 paintBorder函数会调这个函数
	 */
	public void paintBorder_MouseReleased(Graphics g) {

	}
	
	/**
	 * @description 字段说明:在这个函数中画边框
	 */
	public void paintBorderFigure(Graphics g) {
		// The top and bottom lines stop at width-6, where the corner arcs take over. The left edge
		// runs the full height and forms the dividing line against the left half.
		g.drawLine(0, 0, getWidth() -6 , 0);
		g.drawLine(0, getHeight() - 1, getWidth() -6 , getHeight() - 1);
		g.drawLine(getWidth()-1, 5, getWidth()-1, getHeight()-6);
		g.drawLine(0, 0, 0, getHeight() - 1);

		g.drawArc(getWidth()-11, 0, 10, 10, 0, 90);
		g.drawArc(getWidth()-11, getHeight()-11, 10, 10, 0, -90);
	}
	
	public boolean isTogglePressed() {
		return isTogglePressed;
	}

	public void setIsTogglePressed(boolean bool) {
		this.isTogglePressed = bool;
	}

	/**
	 * Standalone demo of the arrow half, centred on screen the same way as the other demos.
	 */
	public static void main(String[] args) {
		try {
			JFrame frm = new JFrame();
			frm.setLayout(new FlowLayout(FlowLayout.LEFT));
			RightRoundRectButton  but = new RightRoundRectButton ("右边两角弧形按钮");			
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
