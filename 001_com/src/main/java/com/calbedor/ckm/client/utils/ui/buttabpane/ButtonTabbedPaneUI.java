/*
 * Extends the basic tabbed-pane look so that buttons supplied by a ButtonTabbedPane sit at one end
 * of the tab area. Enlarging the tab-area insets by the buttons' total length keeps tabs out of
 * that strip, and a layout subclass places the buttons in it after the normal layout has run.
 * Buttons, their placement and their size are read from the pane on each use, with defaults when
 * the pane is not a ButtonTabbedPane. The same length formula drives both the inset and the start
 * position, so the two agree.
 */
package com.calbedor.ckm.client.utils.ui.buttabpane;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * ButtonTabbedPane的外观：在TAB页标签区域的一端放置ButtonTabbedPane的按钮。<br>
 * 标签区域在按钮所在一端让出按钮所需的空间，TAB页标签不会盖住按钮。
 * 按钮位置取getButtonPlacement()：SwingConstants.LEFT放在左端（标签在左右两侧时为上端），
 * 其它值放在右端（标签在左右两侧时为下端）。
 */
public class ButtonTabbedPaneUI extends BasicTabbedPaneUI {

	private static final int BUTTON_GAP = 2; // 按钮之间及按钮与标签之间的间隔

	public ButtonTabbedPaneUI() {
		super();
	}

	/**
	 * 把按钮加入TabbedPane（ButtonTabbedPane把按钮作为普通子组件加入，不生成TAB页）。
	 * 须在安装监听器之前加入，BasicTabbedPaneUI的监听器只处理TAB页组件。
	 */
	protected void installComponents() {
		// Null entries in the button array are skipped here and in each other loop over the
		// buttons.
		super.installComponents();
		JButton[] _buttons = getButtons();
		for (int i = 0; i < _buttons.length; i++) {
			if (_buttons[i] != null) {
				tabPane.add(_buttons[i]);
			}
		}
	}

	/**
	 * Buttons are removed before the basic uninstall runs, which reverses the install order.
	 */
	protected void uninstallComponents() {
		JButton[] _buttons = getButtons();
		for (int i = 0; i < _buttons.length; i++) {
			if (_buttons[i] != null) {
				tabPane.remove(_buttons[i]);
			}
		}
		super.uninstallComponents();
	}

	protected LayoutManager createLayoutManager() {
		// In scroll-tab mode the basic layout is used, so layoutButtons is not called from layout.
		if (tabPane.getTabLayoutPolicy() == JTabbedPane.SCROLL_TAB_LAYOUT) {
			return super.createLayoutManager();
		}
		return new ButtonTabbedPaneLayout();
	}

	/**
	 * 标签区域在按钮一端加上按钮所占的长度
	 */
	protected Insets getTabAreaInsets(int _iTabPlacement) {
		Insets _insets = super.getTabAreaInsets(_iTabPlacement);
		int _iLength = getButtonsLength(_iTabPlacement);
		// With no non-null buttons the basic insets are returned unchanged.
		if (_iLength == 0) {
			return _insets;
		}
		// The insets are cloned before being changed, so the object returned by the superclass is
		// not altered.
		Insets _newInsets = (Insets) _insets.clone();
		boolean _bAtStart = getButtonPlacement() == SwingConstants.LEFT;
		if (isHorizontal(_iTabPlacement)) {
			if (_bAtStart) {
				_newInsets.left += _iLength;
			} else {
				_newInsets.right += _iLength;
			}
		} else {
			if (_bAtStart) {
				_newInsets.top += _iLength;
			} else {
				_newInsets.bottom += _iLength;
			}
		}
		return _newInsets;
	}

	/**
	 * 布局：先按BasicTabbedPaneUI布局，再把按钮放到标签区域的一端
	 */
	public class ButtonTabbedPaneLayout extends TabbedPaneLayout {

		public void layoutContainer(Container _parent) {
			super.layoutContainer(_parent);
			layoutButtons();
		}
	}

	//放置按钮
	private void layoutButtons() {
		JButton[] _buttons = getButtons();
		if (_buttons.length == 0) {
			return;
		}
		Dimension _size = getButtonSize();
		int _iTabPlacement = tabPane.getTabPlacement();
		Insets _insets = tabPane.getInsets();
		int _iWidth = tabPane.getWidth();
		int _iHeight = tabPane.getHeight();
		int _iLength = getButtonsLength(_iTabPlacement);
		boolean _bAtStart = getButtonPlacement() == SwingConstants.LEFT;
		int _iX;
		int _iY;
		if (isHorizontal(_iTabPlacement)) {
			// runCount and maxTabHeight come from the layout just done by super.layoutContainer,
			// which is why the buttons are placed after it.
			int _iAreaHeight = calculateTabAreaHeight(_iTabPlacement, runCount, maxTabHeight);
			_iY = (_iTabPlacement == TOP) ? _insets.top : _iHeight - _insets.bottom - _iAreaHeight;
			// Centres the buttons across the tab-area height.
			_iY += (_iAreaHeight - _size.height) / 2;
			// For buttons at the end, start = width − right inset − total length + gap; for
			// example, width 400, right inset 0 and two 76-wide buttons give length 158, so the
			// buttons start at 244 and 322 and end at 398, leaving a 2-pixel gap.
			_iX = _bAtStart ? _insets.left + BUTTON_GAP : _iWidth - _insets.right - _iLength + BUTTON_GAP;
			for (int i = 0; i < _buttons.length; i++) {
				if (_buttons[i] != null) {
					_buttons[i].setBounds(_iX, _iY, _size.width, _size.height);
					_iX += _size.width + BUTTON_GAP;
				}
			}
		} else {
			int _iAreaWidth = calculateTabAreaWidth(_iTabPlacement, runCount, maxTabWidth);
			_iX = (_iTabPlacement == LEFT) ? _insets.left : _iWidth - _insets.right - _iAreaWidth;
			_iX += (_iAreaWidth - _size.width) / 2;
			_iY = _bAtStart ? _insets.top + BUTTON_GAP : _iHeight - _insets.bottom - _iLength + BUTTON_GAP;
			for (int i = 0; i < _buttons.length; i++) {
				if (_buttons[i] != null) {
					_buttons[i].setBounds(_iX, _iY, _size.width, _size.height);
					_iY += _size.height + BUTTON_GAP;
				}
			}
		}
	}

	//按钮沿标签方向所占的总长度（含间隔）
	private int getButtonsLength(int _iTabPlacement) {
		JButton[] _buttons = getButtons();
		int _iCount = 0;
		for (int i = 0; i < _buttons.length; i++) {
			if (_buttons[i] != null) {
				_iCount++;
			}
		}
		if (_iCount == 0) {
			return 0;
		}
		Dimension _size = getButtonSize();
		int _iOne = isHorizontal(_iTabPlacement) ? _size.width : _size.height;
		// One gap before each button and one after the last; for example, three 76-wide buttons
		// give 3 × 78 + 2 = 236.
		return _iCount * (_iOne + BUTTON_GAP) + BUTTON_GAP;
	}

	private boolean isHorizontal(int _iTabPlacement) {
		return _iTabPlacement == TOP || _iTabPlacement == BOTTOM;
	}

	private JButton[] getButtons() {
		JButton[] _buttons = null;
		if (tabPane instanceof ButtonTabbedPane) {
			_buttons = ((ButtonTabbedPane) tabPane).getButtons();
		}
		// A missing array becomes an empty array, so callers can loop without null checks.
		return _buttons == null ? new JButton[0] : _buttons;
	}

	private int getButtonPlacement() {
		if (tabPane instanceof ButtonTabbedPane) {
			return ((ButtonTabbedPane) tabPane).getButtonPlacement();
		}
		// Any pane other than a ButtonTabbedPane puts the buttons at the end.
		return SwingConstants.RIGHT;
	}

	private Dimension getButtonSize() {
		Dimension _size = null;
		if (tabPane instanceof ButtonTabbedPane) {
			_size = ((ButtonTabbedPane) tabPane).getButtonPreferredSize();
		}
		// Without a preferred size from the pane, buttons are 76 by 21.
		return _size == null ? new Dimension(76, 21) : _size;
	}
}
