/*
 * Draws a JButton as a rounded rectangle by turning off the look-and-feel content fill, painting
 * its own shape and then letting JButton paint the text and icon. The button listens to its own
 * mouse events and stores a line color and an event mark. paintBorder here uses the color, and
 * subclasses also branch on the mark. A separate isEnable flag, independent of Swing's enabled
 * state, suppresses the border and the press highlight and swaps between an enabled and a disabled
 * icon.
 */
package com.calbedor.ckm.client.utils.ui.but;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class RoundRectButton extends JButton implements MouseListener {
	private static final long serialVersionUID = 1L;

	// mouseEvent的标记变量
	public static final int mouseClickedMark =0;
	public static final int mouseEnteredMark =1;
	public static final int mouseExitedMark =2;
	public static final int mousePressedMark =3;
	public static final int mouseReleasedMark =4;
	
	/**
	 * Starts at 2, the exited mark, so subclasses draw no border until the pointer enters or the
	 * button is clicked or pressed.
	 */
	protected int mouseEventMark = 2;

	
	/**
	 * Both colors are read from the background after JButton's constructor has run; mouseExited
	 * sets the line color back to backGroundColor so the border blends into the fill.
	 */
	protected Color lineColor = super.getBackground();
	protected Color backGroundColor = super.getBackground();
	
	/**
	 * Custom enabled flag, changed only by setIsEnable and never by setEnabled.
	 */
	protected boolean isEnable = true;
	
	/**
	 * Set only by the constructors that take icons; otherwise it stays null, so setIsEnable then
	 * sets a null icon.
	 */
	private Icon icon_Enable = null;
	private Icon icon_DesEnable = null;

	public RoundRectButton(){
		super();
		// Without the content fill the look and feel paints no rectangular background, which
		// leaves the rounded fill painted below visible.
		this.setContentAreaFilled(false);
		this.addMouseListener(this);
	}
	
	public RoundRectButton(Action a) {
		super(a);
		icon_Enable = getIcon();
		this.setContentAreaFilled(false);
		this.addMouseListener(this);
	}

	public RoundRectButton(Icon icon) {
		super(icon);
		icon_Enable = icon;
		this.setContentAreaFilled(false);
		this.addMouseListener(this);
	}

	public RoundRectButton(Icon icon, Icon desIcon) {
		super(icon);
		icon_Enable = icon;
		icon_DesEnable = desIcon;
		this.setContentAreaFilled(false);
		this.addMouseListener(this);
	}

	public RoundRectButton(String text) {
		super(text);
		this.setContentAreaFilled(false);
		this.addMouseListener(this);
	}

	public RoundRectButton(String text, Icon icon) {
		super(text, icon);
		icon_Enable = icon;
		this.setContentAreaFilled(false);
		this.addMouseListener(this);
	}

	public RoundRectButton(String text, Icon icon, Icon desIcon) {
		super(text, icon);
		icon_Enable = icon;
		icon_DesEnable = desIcon;
		this.setContentAreaFilled(false);
		this.addMouseListener(this);
	}
	
	@Override
	protected void paintComponent(Graphics g){
		// An armed, enabled button fills light gray; when isEnable is false, an armed button shows
		// its plain background, so a press gives no highlight.
		if (getModel().isArmed()){
			if (isEnable)
			{
				g.setColor(Color.LIGHT_GRAY);
			} else{
				if(backGroundColor == null)
					backGroundColor = super.getBackground();
				g.setColor(super.getBackground());
			}
		} else {
			if(backGroundColor == null)
        		  backGroundColor = super.getBackground();
			g.setColor(backGroundColor);
		}
			
		// An arc width and height of 10 give corners of radius 5; width-1 and height-1 keep the
		// shape inside the component.
		g.fillRoundRect(0, 0, getSize().width - 1, getSize().height - 1, 10, 10);
		super.paintComponent(g);
	}
	
	/**
	 * 方法说明: 只调用父类的绘制，供子类在自绘背景后使用
	 */
	public void paintComponentSuper(Graphics g){
		// Lets subclasses that fill their own shape skip this class's rounded fill while keeping
		// JButton's text and icon painting.
		super.paintComponent(g);
	}

	@Override
	protected void paintBorder(Graphics g){
		// This border uses lineColor alone and ignores mouseEventMark; the subclasses override it
		// to branch on the mark.
		if (!isEnable){
			// 使按钮不可用时的边框正确显示
			return;
		}
		
			g.setColor(lineColor);
			g.drawRoundRect(0, 0, getSize().width - 1, getSize().height - 1, 10, 10);
	}
	
	/**
	 * 方法说明：
	 * @param i：mouseClickMark，mouseEnteredMark等
	 */
	public void setMouseEventMark(int  i){
		mouseEventMark=i;
	}

	public Color getLineColor()
	{
		return lineColor;
	}

	/**
	 * 方法说明：
	 * @param color: 线的颜色
	 */
	public void setLineColor(Color color){
		this.lineColor = color;
	}
	
	public void setBackGroundColor(Color color){
		this.backGroundColor = color;
	}

	public boolean getIsEnable()
	{
		return isEnable;
	}

	public void setIsEnable(boolean bool)
	{
		// Changes only the custom flag, the icon and the text color; Swing's enabled state stays
		// as it is.
		this.isEnable = bool;
		if (bool)
			setBackGroud_Enable();
		else
			setBackGroud_DesEnable();
	}

	public void setBackGroud_Enable()
	{
		this.setIcon(icon_Enable);
		this.setForeground(Color.BLACK);
	}

	public void setBackGroud_DesEnable()
	{
		this.setIcon(icon_DesEnable);
		// Disabled text is drawn in the light gray RGB 180,180,180.
		this.setForeground(new Color(180, 180, 180));
	}

	// 在这个类中重新定义了五个监听器的工作

	public void mouseClicked(MouseEvent e){
		// Click and press only record the color and mark and do not repaint from here.
		lineColor = Color.LIGHT_GRAY;
		this.mouseEventMark= mouseClickedMark;
	}

	public void mouseEntered(MouseEvent e){
		lineColor = Color.LIGHT_GRAY;
		this. mouseEventMark = mouseEnteredMark;
		// Entering and exiting repaint at once, so the new line color shows immediately.
		this.validate();
		this.invalidate();
		this.repaint();
	}

	public void mouseExited(MouseEvent e){
		// Exiting restores the line color but leaves mouseEventMark as it was.
		lineColor = backGroundColor;
		this.validate();
		this.invalidate();
		this.repaint();
	}
	
	public void mousePressed(MouseEvent e){
		lineColor = Color.DARK_GRAY;
		this. mouseEventMark = mousePressedMark;
	}

	public void mouseReleased(MouseEvent e){
		// A release counts only if the pointer is at or left of the right edge and at or above the
		// bottom edge; otherwise the color and mark keep their pressed values.
		if (e.getX() <= this.getWidth() && e.getY() <= this.getHeight()){
			lineColor = Color.LIGHT_GRAY;
			mouseEventMark = mouseReleasedMark;
		}
	}

}
