/*
 * Paints a horizontal progress bar as a row of 8-pixel blocks with 2-pixel gaps. One shared
 * routine draws both the moving box in indeterminate mode and the filled part in determinate mode.
 * The moving box is a quarter of the bar but never narrower than one block.
 */
package com.calbedor.ckm.client.utils.ui.progbar;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * 进度条外观：由一串连续的小矩形组成的水平进度条。<br>
 * 不确定模式下，一段小矩形在进度条中来回移动；确定模式下，小矩形从左侧填充到当前进度。
 */
public class ContiRectProgBarUI extends BasicProgressBarUI {

	private static final int RECT_WIDTH	= 8;	// 小矩形的宽度
	private static final int RECT_GAP	= 2;	// 小矩形之间的间隔

	private Rectangle boxRect = new Rectangle();

	public ContiRectProgBarUI() {
		super();
	}

	/**
	 * 不确定模式：在移动的区域中画小矩形
	 */
	protected void paintIndeterminate(Graphics g, JComponent c) {
		Insets _insets = progressBar.getInsets();
		int _iHeight = progressBar.getHeight() - _insets.top - _insets.bottom;
		if (_iHeight <= 0) {
			return;
		}
		// getBox may return null, and then nothing is drawn; the returned rectangle is kept for
		// the next paint.
		boxRect = getBox(boxRect);
		if (boxRect != null) {
			paintRects(g, boxRect.x, _insets.top, boxRect.width, _iHeight);
		}
	}

	/**
	 * 确定模式：从左侧画小矩形到当前进度
	 */
	protected void paintDeterminate(Graphics g, JComponent c) {
		Insets _insets = progressBar.getInsets();
		int _iWidth = progressBar.getWidth() - _insets.left - _insets.right;
		int _iHeight = progressBar.getHeight() - _insets.top - _insets.bottom;
		if (_iWidth <= 0 || _iHeight <= 0) {
			return;
		}
		paintRects(g, _insets.left, _insets.top, getAmountFull(_insets, _iWidth, _iHeight), _iHeight);
	}

	/**
	 * 移动区域的长度为进度条的四分之一
	 */
	protected int getBoxLength(int _iAvailableLength, int _iOtherDimension) {
		return Math.max(RECT_WIDTH, _iAvailableLength / 4);
	}

	//在指定区域中从左到右画一串小矩形
	private void paintRects(Graphics g, int _iX, int _iY, int _iWidth, int _iHeight) {
		g.setColor(progressBar.getForeground());
		int _iEnd = _iX + _iWidth;
		// Blocks advance by 10 pixels and the last one is cut at the end; for example, width 25
		// from x = 0 gives blocks 8, 8 and 5 wide at 0, 10 and 20. Each block leaves a pixel above
		// and below but is at least one pixel high.
		for (int _iRectX = _iX; _iRectX < _iEnd; _iRectX += RECT_WIDTH + RECT_GAP) {
			g.fillRect(_iRectX, _iY + 1, Math.min(RECT_WIDTH, _iEnd - _iRectX), Math.max(1, _iHeight - 2));
		}
	}
}
