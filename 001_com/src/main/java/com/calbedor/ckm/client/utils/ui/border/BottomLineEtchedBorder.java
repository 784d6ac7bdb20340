/*
 * Paints an etched border along the bottom edge only, as two horizontal lines. When lowered, the
 * upper line is in the shadow color and the lower line in the highlight color; when raised, the
 * colors are swapped.
 */
package com.calbedor.ckm.client.utils.ui.border;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EtchedBorder;

public class BottomLineEtchedBorder extends EtchedBorder {
	private static final long serialVersionUID = 1L;
	int thickness = 1;
	public BottomLineEtchedBorder() {
		super();
	}
	
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// Translating moves the origin to the border's corner so the lines use local coordinates;
		// the translate back at the end restores the Graphics for later painting.
		g.translate(x, y);
		
		g.setColor(etchType == LOWERED ? getShadowColor(c) : getHighlightColor(c));
        g.drawLine(0, height - 1 , width , height - 1 );
        g.setColor(etchType == LOWERED ? getHighlightColor(c) : getShadowColor(c));
        g.drawLine(0, height , width , height );
	
		g.translate(-x, -y);
		
	}

}
