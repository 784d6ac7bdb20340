/*
 * Combines two rounded-corner buttons in a panel to form a split button that opens a popup menu
 * below itself. The style chosen at construction decides the left button's class and whether the
 * arrow button is laid out. Text and icon always go to the left button. Mouse listeners on each
 * half copy hover, press and release state to the other half, so both halves show one outline, and
 * a press on either half shows the popup. Construction order matters: the style is set before the
 * buttons are created, and the buttons exist before text, icon, layout and listeners use them.
 */
package com.calbedor.ckm.client.utils.ui.but;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

/**
 * 弹出按钮
 */
public class PopupToolButton extends JPanel{
	private static final long serialVersionUID = 1L;

	/**
	 * These style values are read by createButtons and setUI. Any value other than TYPE_NORMAL
	 * gives the left-rounded left button, but only TYPE_WITH_RIGHT_TOGGLE adds the arrow button.
	 */
	public static final int TYPE_NORMAL 			   = 0;		// button
	public static final int TYPE_WITH_RIGHT_TOGGLE 	   = 1;		// 右侧圆形按钮
	
	private int style = -1;
	/**
	 * Kept for callers through setActionSameAsPopup; within this class only the matching getter
	 * reads it.
	 */
	private int actionIndex = -1;
	
	private JPopupMenu jPopupMenu = null;		// 弹出菜单
	private RoundRectButton leftButton;	// 左侧按钮
	private RoundRectButton rightButton;	// 右侧按钮
	
	public PopupToolButton(){
		this(TYPE_NORMAL);
	}
	
	public PopupToolButton(int style){
		this(style, null);
	}
	
	public PopupToolButton(int style, String text){
		this(style, text, null);
	}
	
	/**
	 * 描述：<p>
	 * @param style	:类型
	 * @param text	:文本
	 * @param icon	：图标
	 */
	public PopupToolButton(int style, String text, Icon icon){
		// The shorter constructors all end here with a new, empty JPopupMenu, so showPopupMenu has
		// a menu to show unless setPopup(null) is called later.
		this(style, text, icon, new JPopupMenu());
	}
	
	
	public PopupToolButton(int style, String text, Icon icon, JPopupMenu popup){
		// Order matters: createButtons reads style, and setText and setIcon call methods on
		// leftButton, which stays null until createButtons runs.
		this.setStyle(style);
		createButtons();
		this.setText(text);
		this.setIcon(icon);
		this.setPopup(popup);
		this.setUI();
		addListener();
	}
	
	protected void setUI()
	{
		this.setLayout(new BorderLayout());
		this.add(leftButton, "Center");
		
		// The arrow button is created for every style but added only for this one, so with
		// TYPE_NORMAL it is never shown and gets no mouse events.
		if (style == TYPE_WITH_RIGHT_TOGGLE){
			this.add(rightButton, "East");
		}
		// Neither half takes keyboard focus.
		leftButton.setFocusable(false);
		rightButton.setFocusable(false);
	}
	

	protected void createButtons()
	{
		if (leftButton==null){
			if (style ==TYPE_NORMAL ){
				leftButton= new RoundRectButton();			
			}
			
			else {
				leftButton = new LeftRoundRectButton();
				// Insets of 2 on top, left and bottom and 0 on the right shift the label toward
				// the edge shared with the arrow button.
				leftButton.setMargin(new Insets(2,2,2,0));//有箭头时，文字位置要有所变动。
			}
		}
			
		if (rightButton==null)
		{
			rightButton = new RightRoundRectButton();		//创建圆角按钮	
			// In the East slot of BorderLayout only the preferred width of 15 is used; the height
			// stretches to match the panel.
			rightButton.setPreferredSize(new Dimension(15, 27));		//设置呈现尺寸
		}
	}

	/**
	 * 方法说明:添加鼠标监听器
	 */
	public void addListener()
	{
		// Each base button already listens to itself. This extra listener repaints the other half
		// with the matching mark and line color, so both outlines change together.
		leftButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e)
			{
				rightButton.setLineColor(Color.LIGHT_GRAY);
				rightButton.setMouseEventMark(RoundRectButton.mouseEnteredMark);
				rightButton.updateUI();
			}

			public void mouseEntered(MouseEvent e)
			{
				rightButton.setLineColor(Color.LIGHT_GRAY);
				rightButton.setMouseEventMark(RoundRectButton.mouseEnteredMark);
				rightButton.updateUI();
			}

			public void mouseExited(MouseEvent e)
			{
				rightButton.setMouseEventMark(RoundRectButton.mouseExitedMark);
				rightButton.updateUI();
			}

			// A press lights the arrow half gray for one repaint, darkens its outline and opens
			// the popup; the cast holds because rightButton is always created as a
			// RightRoundRectButton.
			public void mousePressed(MouseEvent e)
			{
				
				((RightRoundRectButton)rightButton).setIsTogglePressed(true);
				rightButton.setLineColor(Color.DARK_GRAY);
				rightButton.setMouseEventMark(RoundRectButton.mousePressedMark);
				rightButton.updateUI();
				showPopupMenu();	// 显示弹出菜单				
			}

			public void mouseReleased(MouseEvent e)
			{
				rightButton.setLineColor(Color.LIGHT_GRAY);
				rightButton.setMouseEventMark(RoundRectButton.mouseReleasedMark);
				rightButton.updateUI();
			}
		});

		rightButton.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e)
			{
				leftButton.setLineColor(Color.LIGHT_GRAY);
				leftButton.setMouseEventMark(RoundRectButton.mouseEnteredMark);
				leftButton.updateUI();
			}

			public void mouseEntered(MouseEvent e)
			{
				leftButton.setLineColor(Color.LIGHT_GRAY);
				leftButton.setMouseEventMark(RoundRectButton.mouseEnteredMark);
				leftButton.updateUI();
			}

			public void mouseExited(MouseEvent e)
			{
				leftButton.setMouseEventMark(RoundRectButton.mouseExitedMark);
				leftButton.updateUI();
			}

			// This cast holds only when leftButton is a LeftRoundRectButton, which is the case for
			// any style other than TYPE_NORMAL; with TYPE_NORMAL this button is not in the layout.
			public void mousePressed(MouseEvent e)
			{
				((LeftRoundRectButton)leftButton).setIsTogglePressed(true);
				leftButton.setLineColor(Color.DARK_GRAY);
				leftButton.setMouseEventMark(RoundRectButton.mousePressedMark);
				leftButton.updateUI();
				showPopupMenu();	// 显示弹出菜单
			}
			
			public void mouseReleased(MouseEvent e)
			{
				leftButton.setLineColor(Color.LIGHT_GRAY);
				leftButton.setMouseEventMark(RoundRectButton.mouseReleasedMark);
				leftButton.updateUI();
			}
		});
	}

	protected void showPopupMenu(){
		if (jPopupMenu!=null){
			// The menu is shown at x=0, y=panel height relative to the panel, so it opens directly
			// under both halves; a null popup shows nothing.
			jPopupMenu.show(PopupToolButton.this, 0, this.getHeight());
		}
	}
	
	public void setStyle(int style){
		this.style = style;
	}
	
	public int getStyle(){
		return this.style;
	}
	
	public void setText(String text){
		leftButton.setText(text);
	}
	
	public String getText(){
		return leftButton.getText();
	}
	
	
	/**
	 * Passes Swing's enabled state to both halves; RoundRectButton's separate isEnable flag, which
	 * controls their custom painting, is left unchanged.
	 */
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		leftButton.setEnabled(enabled);
		rightButton.setEnabled(enabled);
	}
	
	public void setIcon(Icon icon){
		leftButton.setIcon(icon);
	}
	
	public Icon getIcon(){
		return leftButton.getIcon();
	}

	public void setActionSameAsPopup(int index){
		this.actionIndex = index;
	}
	
	public int getActionSameAsPopup(){
		return this.actionIndex;
	}
	
	public void setPopup(JPopupMenu pop){
		this.jPopupMenu = pop;
	}
	
	public JPopupMenu getPopup(){
		return this.jPopupMenu;
	}

	
	public static void main(String[] args){
		// Turns off bold fonts in the Metal look and feel for the demo.
		UIManager.put("swing.boldMetal", Boolean.FALSE);  
		
		JFrame frm =  new JFrame();
		frm.setLayout(new FlowLayout());
		JPopupMenu jPopupMenu = new JPopupMenu();
		jPopupMenu.add(new JMenuItem("1"));
		jPopupMenu.add(new JMenuItem("2"));
		jPopupMenu.add(new JMenuItem("3"));
		jPopupMenu.add(new JMenuItem("4"));
		jPopupMenu.add(new JMenuItem("5"));
		
		// Demo with the arrow half and a five-item menu, placed beside a plain JButton for
		// comparison.
		PopupToolButton  jpopup = new PopupToolButton(PopupToolButton.TYPE_WITH_RIGHT_TOGGLE , "批量操做", null, jPopupMenu);
		JButton  jButton = new JButton ("BBB");
		
		frm.getContentPane().add(jpopup);
		frm.getContentPane().add(jButton);
		
		
		java.awt.Toolkit kit = frm.getToolkit();
		Dimension screSize = kit.getScreenSize();
		frm.setSize(new Dimension(400, 200));
		int x = (screSize.width-400)/2;
		int y = (screSize.height-200)/2;
		frm.setLocation(x, y);
		frm.setVisible(true);
		frm.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
	}
}
