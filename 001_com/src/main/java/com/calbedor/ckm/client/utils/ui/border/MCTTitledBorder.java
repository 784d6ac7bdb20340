/*
 * Extends a titled border so the title may carry inline segments of the form <MCT
 * color=...>text</MCT>, each drawn in its own color while plain text uses the title color.
 * Painting parses the title into color and text pieces and measures the joined plain text. It then
 * places the title by position and justification like a standard titled border, paints the inner
 * border with the title area clipped out where they overlap, and draws the pieces. Parsing runs
 * divTitle, then parseColorAndString per chunk, then parseColorString with parseColor or
 * parseColor16. The textLoc field carries the computed title origin from paintBorder to
 * drawMCTTitle.
 */
package com.calbedor.ckm.client.utils.ui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import sun.swing.SwingUtilities2;

public class MCTTitledBorder extends TitledBorder 
{
	private static final long serialVersionUID = 1L;
	
	//标题显示坐标
    private Point textLoc = new Point();
    /**
     * One colored piece of the title: value is the text drawn in color.
     */
    private class ColorAndString{
    	public Color color;
    	public String value;
    	public ColorAndString(Color c,String s){
    		color = c;
    		value = s;
    	}
    }
	public MCTTitledBorder(String title) {
		super(title);
	}
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Border border = getBorder();
		// A null or empty title skips parsing and only paints the inner border, if any, over the
		// full area.
		if (getTitle() == null || getTitle().equals("")) {
			if (border != null) {
				border.paintBorder(c, g, x, y, width, height);
			}
			return;
		}
		ColorAndString[] cs = getColorAndString(getTitle());
		String realTitle = getRealTitle(cs);
		// The groove starts 2 pixels in from each edge; the position cases below shift it down or
		// shorten it to leave room for the title.
		Rectangle grooveRect = new Rectangle(x + 2, y + 2, width - 4, height - 4);
		Font       font      = g.getFont();
		Color      color     = g.getColor();

		g.setFont(getFont(c));

		JComponent jc = (c instanceof JComponent) ? (JComponent)c : null;
		FontMetrics fm = SwingUtilities2.getFontMetrics(jc, g);
		int         fontHeight = fm.getHeight();
		int         descent    = fm.getDescent();
		int         ascent     = fm.getAscent();
		// 按去掉MCT标签后的标题计算宽度
		int stringWidth = SwingUtilities2.stringWidth(jc, fm, realTitle);    
		Insets insets;            
		// The title is placed relative to the inner border's insets, which count as zero when
		// there is no inner border.
		if (border != null) {
			insets = border.getBorderInsets(c);
		} 
		else {
			insets = new Insets(0, 0, 0, 0);
		}

		int titlePos = getTitlePosition();
		switch (titlePos) {
		case TitledBorder.ABOVE_TOP: {
			// ABOVE_TOP pushes the groove below a full text line plus spacing, and the baseline
			// sits just above the groove.
			int diff = ascent + descent + (Math.max(EDGE_SPACING, TEXT_SPACING*2) - EDGE_SPACING);
			grooveRect.y += diff;
			grooveRect.height -= diff;
			textLoc.y = grooveRect.y - (descent + TEXT_SPACING);
			break;
		}
		case TitledBorder.TOP:
		case TitledBorder.DEFAULT_POSITION: {
			// TOP moves the groove down by half the ascent so the border line runs through the
			// middle of the text; e.g. ascent 12 shifts it by 6.
			int diff = 
				Math.max(0,((ascent/2)+EDGE_SPACING) - EDGE_SPACING);
			grooveRect.y += diff;
			grooveRect.height -= diff;
			textLoc.y = (grooveRect.y) - descent + 
				(insets.top + ascent + descent) / 2;
			break;
		}
		case TitledBorder.BELOW_TOP:
			textLoc.y = grooveRect.y + insets.top + ascent + TEXT_SPACING;
			break;
		case TitledBorder.ABOVE_BOTTOM:
			textLoc.y = (grooveRect.y + grooveRect.height) - 
				(insets.bottom + descent + TEXT_SPACING);
			break;
		case TitledBorder.BOTTOM:
			grooveRect.height -= (fontHeight/2);
			textLoc.y = 
				((grooveRect.y + grooveRect.height) - descent) + 
				(ascent + descent - insets.bottom) / 2;
			break;
		case TitledBorder.BELOW_BOTTOM:
			grooveRect.height -= fontHeight;
			textLoc.y = grooveRect.y + grooveRect.height + ascent + TEXT_SPACING;
			break;
		}

		int justification = getTitleJustification();
		// Leading, trailing and default justification are mapped to left or right from the
		// component orientation, so the switch below only needs LEFT, RIGHT and CENTER.
		if (isLeftToRight(c)) {
			// Swap justification
			if (justification == TitledBorder.LEADING ||
					justification == TitledBorder.DEFAULT_JUSTIFICATION) {
				justification = TitledBorder.LEFT;
			}
			else if (justification == TitledBorder.TRAILING) {
				justification = TitledBorder.RIGHT;
			}
		} else {
			// Swap justification
			if (justification == TitledBorder.LEADING ||
					justification == TitledBorder.DEFAULT_JUSTIFICATION) {
				justification = TitledBorder.RIGHT;
			}
			else if (justification == TitledBorder.TRAILING) {
				justification = TitledBorder.LEFT;
			}
		}

		switch (justification) {
		case TitledBorder.LEFT:
			textLoc.x = grooveRect.x + TEXT_INSET_H + insets.left;
			break;
		case TitledBorder.RIGHT:
			textLoc.x = (grooveRect.x + grooveRect.width) - 
					(stringWidth + TEXT_INSET_H + insets.right);
			break;
		case TitledBorder.CENTER:
			textLoc.x = grooveRect.x +
					(grooveRect.width - stringWidth) / 2;
			break;
		}

		if (border != null) {
			// The title overlaps the line only on the top or bottom edge. The border is then
			// painted up to three times, each clipped to one region: left of the title box, right
			// of it, and below it for the top position or above it for the bottom position. This
			// leaves a gap in the line behind the text.
			if ((((titlePos == TitledBorder.TOP) || 
					(titlePos == TitledBorder.DEFAULT_POSITION)) &&
					((grooveRect.y > (textLoc.y - ascent)))) ||
				((titlePos == TitledBorder.BOTTOM) &&
					((grooveRect.y + 
							grooveRect.height) < (textLoc.y + descent)))) {
				// 标题与边框重叠时，分段绘制边框以避开标题区域
				Rectangle clipRect = new Rectangle();
				// The original clip is kept and restored afterwards so later painting on the same
				// Graphics is not confined to the last strip.
				Rectangle saveClip = g.getClipBounds();

				clipRect.setBounds(saveClip);
				if (computeIntersection(clipRect, 
						(x), (y), 
						((textLoc.x-1) - x), height)) {
					g.setClip(clipRect);
					border.paintBorder(c, g, grooveRect.x, grooveRect.y, grooveRect.width, grooveRect.height);
				}
				clipRect.setBounds(saveClip);
				if (computeIntersection(clipRect, 
						(textLoc.x + stringWidth + 1), y, 
						x + width - (textLoc.x + stringWidth + 1), height)) {
					g.setClip(clipRect);
					border.paintBorder(c, g, grooveRect.x, grooveRect.y, grooveRect.width, grooveRect.height);
				}
				if ((titlePos == TitledBorder.TOP) ||
						(titlePos == TitledBorder.DEFAULT_POSITION)) {
					clipRect.setBounds(saveClip);
					if (computeIntersection(clipRect, 
							(textLoc.x-1), (textLoc.y + descent), 
							stringWidth+2, 
							(y + height) - (textLoc.y + descent))) {
						g.setClip(clipRect);
						border.paintBorder(c, g, grooveRect.x, grooveRect.y, grooveRect.width, grooveRect.height);
					}
				} else {
					clipRect.setBounds(saveClip);
					if (computeIntersection(clipRect, 
							(textLoc.x-1), y, 
							stringWidth+2, (textLoc.y - ascent) - y)) {
						g.setClip(clipRect);
						border.paintBorder(c, g, grooveRect.x, grooveRect.y, grooveRect.width, grooveRect.height);
					}
				}
				g.setClip(saveClip);
			} else {
				border.paintBorder(c, g, grooveRect.x, grooveRect.y, grooveRect.width, grooveRect.height);
			}
		}
		// The title is drawn after the border so the text sits on top, then the caller's font and
		// color are restored.
		drawMCTTitle(jc, g, cs);
		g.setFont(font);
		g.setColor(color);

	}
	private void drawMCTTitle(JComponent jc,Graphics g,ColorAndString[] cs){
		if(cs == null)return;
		// Pieces are drawn last to first, each time drawing the prefix that ends with that piece.
		// Each shorter prefix overwrites the start, so every piece ends in its own color at the
		// position the full prefix gives it. E.g. pieces "sd" and blue "a": "sda" is drawn in
		// blue, then "sd" in the title color over it.
		for(int i = cs.length-1;i >= 0;i--){
			Color color = cs[i].color;
			String value = "";
			for(int j = 0;j<=i;j++){
				value += cs[j].value;
			}
			g.setColor(color);
			SwingUtilities2.drawString(jc, g, value, textLoc.x, textLoc.y);
		}
	}
	private String getRealTitle(ColorAndString[] cs){
		// Joining the pieces gives the title without markup, which is what gets measured for width
		// and placement.
		if(cs == null)return "";
		String value = "";
		for(int i = 0;i<cs.length;i++)value += cs[i].value;
		return value;
	}
	private ColorAndString[] getColorAndString(String title){
		String[] array = divTitle(title);
		if(array == null)return null;
		Vector<ColorAndString> v = new Vector<ColorAndString>();
		for(int i = 0;i<array.length;i++){
			parseColorAndString(array[i],v);
		}
		int size = v.size();
		// A title that yields no pieces returns null, which drawMCTTitle treats as nothing to draw
		// and getRealTitle as an empty string.
		if(size == 0)return null;
		ColorAndString[] cs = new ColorAndString[size];
		cs = (ColorAndString[])v.toArray(cs);
		return cs;
	}
	private String[] divTitle(String title){
		if(title == null)return null;
		String tag = "</MCT>";
		int tagLen = tag.length();
		
		Vector<String> v = new Vector<String>();
		
		int beginIndex = 0;

		int index = 0;
		// Each chunk ends just after a closing tag, so text before an opening tag stays in the
		// same chunk, and any text after the last tag becomes a final chunk. E.g. "sd<MCT
		// color=blue>a</MCT>555" splits into "sd<MCT color=blue>a</MCT>" and "555".
		while((index = title.indexOf(tag,beginIndex)) != -1){
			v.add(title.substring(beginIndex,index+tagLen));
			beginIndex = index+tagLen;
		}
		if(beginIndex != title.length()){
			v.add(title.substring(beginIndex));
		}
		
		
		int size = v.size();
		if(size == 0)return null;
		String[] array = new String[size]; 
		array = (String[])v.toArray(array);
		return array;
	}
	private void parseColorAndString(String s,Vector<ColorAndString> vector){
		if(s == null || s.length() == 0)return ;
		// A chunk is kept whole in the title color, markup included, when it does not end with the
		// closing tag, has no opening tag, or its opening tag's > is missing or is the last
		// character.
		if(!s.endsWith("</MCT>")){
			vector.add(new ColorAndString(getTitleColor(),s));
			return;
		}
		String tag = "<MCT ";
		
		int index_0 = s.indexOf(tag);
		if(index_0 == -1){
			vector.add(new ColorAndString(getTitleColor(),s));
			return;
		}
		String tag_1 = ">";
		int index_1 = s.indexOf(tag_1,index_0);
		if(index_1 == -1||index_1 == s.length()-1){
			vector.add(new ColorAndString(getTitleColor(),s));
			return;
		}
		
		// Text before the opening tag becomes its own title-colored piece. The text between the
		// tag's > and the 6-character closing tag becomes the colored piece, and is dropped if it
		// is empty.
		if(index_0 != 0){
			vector.add(new ColorAndString(getTitleColor(),s.substring(0,index_0)));
		}
		String str = s.substring(index_1+tag_1.length(),s.length()-6);
		if(str.length()>0){
			vector.add(new ColorAndString(parseColorString(s.substring(index_0,index_1+tag_1.length())),str));
		}
			
	}
	private Color parseColorString(String s){
		if(s == null)return getTitleColor();
		// The value is the text after color= up to the next space or, when there is none, up to
		// the end minus its last character, which drops the closing >. E.g. "<MCT
		// color='#3344af'>" gives "'#3344af'".
		int index_0 = s.indexOf("color=");
		if(index_0 == -1)return getTitleColor();
		
		String str = s.substring(index_0+6);
		str = str.trim();
		index_0 = str.indexOf(" ");
		if(index_0 == -1){
			str = str.substring(0,str.length()-1);
		}else{
			str = str.substring(0,index_0);
		}
		return parseColor(str);
	}
	/*
	 * BLACK	
	 * BLUE
	 * CYAN
	 * DARK_GRAY
	 * GRAY
	 * GREEN
	 * LIGHT_GRAY
	 * MAGENTA
	 * ORANGE
	 * PINK
	 * RED
	 * WHITE
	 * YELLOW
	 */
	private Color parseColor(String s){
		if(s == null)return getTitleColor();
		s = s.trim();
		// One layer of matching double or single quotes is stripped. Names match either the
		// upper-case constant form or the lower camel-case form, and anything unknown falls back
		// to the title color.
		if((s.startsWith("\"")&&s.endsWith("\""))){
			s = s.substring(1,s.length()-1);
		}else if((s.startsWith("'")&&s.endsWith("'"))){
			s = s.substring(1,s.length()-1);
		}
		
		if(s.startsWith("#")){
			return parseColor16(s);
		}
		if(s.equals("BLACK")||s.equals("black"))
			return Color.BLACK;
		if(s.equals("BLUE")||s.equals("blue"))
			return Color.BLUE;
		if(s.equals("CYAN")||s.equals("cyan"))
			return Color.CYAN;
		if(s.equals("DARK_GRAY")||s.equals("darkGray"))
			return Color.DARK_GRAY;
		if(s.equals("GRAY")||s.equals("gray"))
			return Color.GRAY;
		if(s.equals("GREEN")||s.equals("green"))
			return Color.GREEN;
		if(s.equals("LIGHT_GRAY")||s.equals("lightGray"))
			return Color.LIGHT_GRAY;
		if(s.equals("MAGENTA")||s.equals("magenta"))
			return Color.MAGENTA;
		if(s.equals("ORANGE")||s.equals("orange"))
			return Color.ORANGE;
		if(s.equals("PINK")||s.equals("pink"))
			return Color.PINK;
		if(s.equals("RED")||s.equals("red"))
			return Color.RED;
		if(s.equals("WHITE")||s.equals("white"))
			return Color.WHITE;
		if(s.equals("YELLOW")||s.equals("yellow"))
			return Color.YELLOW;
		return getTitleColor();
		
	}
	private Color parseColor16(String s){
		if(s == null||s.length() == 0)return getTitleColor();
		s = s.substring(1);
		s = s.toLowerCase();
		int len = s.length();
		String str = "0123456789abcdef";
		// The three-digit form repeats each digit; e.g. #3af gives 3*16+3=51, 10*16+10=170 and
		// 15*16+15=255.
		if(len == 3){
			int[] rgb = new int[3];
			for(int i = 0;i<3;i++){
				char c = s.charAt(i);
				int index = str.indexOf(c);
				if(index == -1)return getTitleColor();
				rgb[i] = index*16+index;
			}
			return new Color(rgb[0],rgb[1],rgb[2]);
		}else if(len == 6){
			// The six-digit form reads two digits per channel; e.g. #3344af gives 51, 68 and 175.
			// Any other length or a non-hex digit falls back to the title color.
			int[] rgb = new int[3];
			for(int i = 0;i<3;i++){
				String temp = s.substring(2*i,2*(i+1));
				String temp_0 = temp.substring(0,1);
				String temp_1 = temp.substring(1,2);
				int index_0 = str.indexOf(temp_0);
				int index_1 = str.indexOf(temp_1);
				if(index_0 == -1||index_1 == -1)return getTitleColor();
				rgb[i] = index_0*16+index_1;
			}
			return new Color(rgb[0],rgb[1],rgb[2]);
		}
		return getTitleColor();
	}
    private static boolean computeIntersection(Rectangle dest, 
			int rx, int ry, int rw, int rh) {
        // Narrows dest to its overlap with the given rectangle in place and reports whether any
        // area remains; dest is changed even when false is returned.
        int x1 = Math.max(rx, dest.x);
        int x2 = Math.min(rx + rw, dest.x + dest.width);
        int y1 = Math.max(ry, dest.y);
        int y2 = Math.min(ry + rh, dest.y + dest.height);
        dest.x = x1;
        dest.y = y1;
        dest.width = x2 - x1;
        dest.height = y2 - y1;
        // If rectangle width or height <= 0, then no intersection exists
        if (dest.width <= 0 || dest.height <= 0) {
						return false;
        }
        return true;
    }
	public MCTTitledBorder(Border border, String title, int titleJustification, int titlePosition){
        // Font and color are passed as null, so the titled border's default font and title color
        // apply.
        super(border , title , titleJustification , titlePosition,null,null);
	}
    static boolean isLeftToRight(Component c) {
        return c.getComponentOrientation().isLeftToRight();
    }
    public static void main(String[] args){
    	try{
    		// Demo that parses a sample title and prints each piece's text and color, with no
    		// painting.
    		MCTTitledBorder mCTTitledBorder = new MCTTitledBorder("");
        	String title = "sd<MCT color=blue>a</MCT>555<MCT color='#3344af'>b</MCT>444";
        	ColorAndString[] cs = mCTTitledBorder.getColorAndString(title);
        	if(cs != null){
        		for(int i = 0;i<cs.length;i++){
 		        	System.out.println(cs[i].value);
 		        	System.out.println(cs[i].color.toString());
        		}
        	}else{
        		System.out.println("ColorAndString is null!");
        	}
        	
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
}
