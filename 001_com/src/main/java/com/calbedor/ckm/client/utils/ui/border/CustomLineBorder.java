/*
 * Draws a solid line border of configurable color and thickness on any chosen subset of the four
 * sides. Its insets reserve exactly that thickness on the drawn sides and zero elsewhere, so the
 * component's contents sit inside the lines. A small main method shows a panel with a thick blue
 * border in a frame for visual checking.
 */
package com.calbedor.ckm.client.utils.ui.border;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.AbstractBorder;

public class CustomLineBorder extends AbstractBorder {
	private static final long serialVersionUID = 1L;
	
	private Color lineColor = Color.gray;
	private int thickness = 1;
	
	private boolean drawTopLine = true;
	private boolean drawRightLine = true;
	private boolean drawBottomLine = true;
	private boolean drawLeftLine = true;
	
	public CustomLineBorder () {
		
	}
	
	public CustomLineBorder (Color _color) {
		this (_color, 1);
	}
	
	public CustomLineBorder (Color _color, int _iThickness) {
		this (_color, _iThickness, true, true, true, true);
	}
	
	/**
	 * Full constructor; the color-only and color-plus-thickness forms delegate here with all four
	 * sides on, and the no-argument form keeps the field defaults of gray, thickness 1 and all
	 * sides.
	 */
	public CustomLineBorder (Color _color, int _iThickness, boolean _bDrawTopLine, boolean _bDrawRightLine, boolean _bDrawBottomLine, boolean _bDrawLeftLine) {
		this.lineColor = _color;
		this.thickness = _iThickness;
		
		this.drawTopLine = _bDrawTopLine;
		this.drawRightLine = _bDrawRightLine;
		this.drawBottomLine = _bDrawBottomLine;
		this.drawLeftLine = _bDrawLeftLine;
	}
	
	/**
	 * @see javax.swing.border.Border#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// The caller's color is saved and restored at the end so painting the border leaves the
		// Graphics color as it was found.
		Color oldColor = g.getColor();

		g.translate(x, y);
		
		g.setColor(lineColor);
		
		// Each pass draws one pixel-wide line per enabled side, stepping inward by i; e.g.
		// thickness 3 draws top rows 0, 1 and 2 and right columns width-1, width-2 and width-3. A
		// thickness of zero or less draws nothing.
		for (int i = 0; i < thickness; i++) {
			if (drawTopLine) {
				g.drawLine(0, i, width, i);
			}
			
			if (drawRightLine) {
				g.drawLine(width - i - 1, 0, width - i - 1, height);
			}
			
			if (drawBottomLine) {
				g.drawLine(0, height - i - 1, width, height - i - 1);
			}
			
			if (drawLeftLine) {
				g.drawLine(i, 0, i, height);
			}
		}
		
		g.translate(-x, -y);
		
		g.setColor(oldColor);
	}
	
	/**
	 * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
	 */
	public Insets getBorderInsets(Component c) {
		int _iTop = 0;
		int _iRight = 0;
		int _iBottom = 0;
		int _iLeft = 0;
		
		if (drawTopLine) {
			_iTop = this.thickness;
		}
		if (drawRightLine) {
			_iRight = this.thickness;
		}
		if (drawBottomLine) {
			_iBottom = this.thickness;
		}
		if (drawLeftLine) {
			_iLeft = this.thickness;
		}
		
		// Insets takes top, left, bottom, right in that order, which differs from the order of the
		// local variables.
		return new Insets(_iTop, _iLeft, _iBottom, _iRight);
	}
	
	/**
	 * @see javax.swing.border.Border#getBorderInsets(java.awt.Component, java.awt.Insets)
	 */
	public Insets getBorderInsets(Component c, Insets insets) {
		int _iTop = 0;
		int _iRight = 0;
		int _iBottom = 0;
		int _iLeft = 0;
		
		if (drawTopLine) {
			_iTop = this.thickness;
		}
		if (drawRightLine) {
			_iRight = this.thickness;
		}
		if (drawBottomLine) {
			_iBottom = this.thickness;
		}
		if (drawLeftLine) {
			_iLeft = this.thickness;
		}
		
		// Fills and returns the caller's Insets object instead of allocating a new one, with the
		// same values as the one-argument form.
		insets.left = _iLeft;
		insets.top = _iTop;
		insets.right = _iRight;
		insets.bottom = _iBottom;
		
		return insets;
	}
	
	static public void main (String[] args) {
		try {
			UIManager.put("swing.boldMetal", Boolean.FALSE);
			try {
				// Each failure to load the Windows look and feel is only printed, and the demo
				// carries on with the current look and feel.
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	        } catch (ClassNotFoundException e) {
				e.printStackTrace();
	        } catch (InstantiationException e) {
				e.printStackTrace();
	        } catch (IllegalAccessException e) {
				e.printStackTrace();
	        } catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
	        }
			JFrame jFrame = new JFrame("CustomLineBorder Test");
			
			jFrame.setLayout(new BorderLayout());
			
			JPanel _jPanel = new JPanel();
			// A 10-pixel blue border on all sides, with a child panel filling the center, makes
			// the reserved insets visible.
			_jPanel.setBorder(new CustomLineBorder(Color.blue, 10, true, true, true, true));
			_jPanel.setBackground(Color.red);
			_jPanel.setLayout(new BorderLayout());
			
			_jPanel.add(new JPanel(), BorderLayout.CENTER);
			
			jFrame.getContentPane().add(_jPanel);
			
			jFrame.setSize(800, 600);
			jFrame.setVisible(true);
			jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        } catch (Exception e) {
			e.printStackTrace();
        }
	}
}
