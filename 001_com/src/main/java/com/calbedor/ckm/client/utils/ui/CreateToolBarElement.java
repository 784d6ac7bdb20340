/*
 * Builds toolbar parts: a rounded button that carries separate icons for its enabled and disabled
 * states, and a narrow label that serves as a vertical separator. The button gets a tooltip, a
 * preferred size, margins, no focus, and a background colour.
 */
package com.calbedor.ckm.client.utils.ui;

import com.calbedor.ckm.client.utils.ui.but.RoundRectButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class CreateToolBarElement {
	public static RoundRectButton createToolButton(String text, ImageIcon icon_Enable, ImageIcon icon_DesEnable, String toolTipText, int width, int height, int topMargin, int leftMargin, int bottomMargin, int rightMargin,
			Color color) {
		RoundRectButton roundRectButton = null;
		// A null text selects the icon-only constructor, so the button shows no caption.
		if (text == null) {
			roundRectButton = new RoundRectButton(icon_Enable, icon_DesEnable);
		} else {
			roundRectButton = new RoundRectButton(text, icon_Enable, icon_DesEnable);
		}
		roundRectButton.setToolTipText(toolTipText);
		roundRectButton.setPreferredSize(new Dimension(width, height));
		roundRectButton.setMargin(new Insets(topMargin, leftMargin, bottomMargin, rightMargin));
		// Not focusable, so clicking a toolbar button leaves keyboard focus where it was.
		roundRectButton.setFocusable(false);

		// A null colour falls back to light grey, RGB 238, 238, 238.
		if (color == null) {
			roundRectButton.setBackGroundColor(new Color(238, 238, 238));
		} else {
			roundRectButton.setBackGroundColor(color);
		}

		return roundRectButton;
	}

	public static JLabel createSeparatorLabel(int width, int height, Border outsideBorder) {
		JLabel jLabel = new JLabel();

		if (outsideBorder == null)
			outsideBorder = BorderFactory.createEmptyBorder(0, 2, 0, 2);
		// A TitledBorder with no title draws only its line. The empty outer border adds 2 pixels
		// on the left and right by default.
		TitledBorder insideBorder = new TitledBorder(null, null, TitledBorder.LEFT,
				TitledBorder.TOP);
		jLabel.setBorder(BorderFactory.createCompoundBorder(outsideBorder,
				insideBorder));
		// Equal minimum and maximum sizes pin the separator to width by height in layouts that
		// honour those limits.
		jLabel.setMaximumSize(new Dimension(width, height));
		jLabel.setMinimumSize(new Dimension(width, height));

		return jLabel;
	}
}
