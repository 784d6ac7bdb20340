/*
 * Builds an undecorated start-up window with a centred bold title and a tip label along the
 * bottom, sized to a fixed 420 by 220 and centred on the screen. The constructor runs element
 * creation, layout and sizing in that order. A StartWindowModel created along with the window
 * updates the tip text through the package-private label getter.
 */
package com.calbedor.ckm.client.ui.sw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * 客户端启动窗口，显示启动过程中的提示信息
 */
public class StartWindow extends JWindow {

	private static final long serialVersionUID = 1L;

	// 启动窗口的宽度与高度
	private static final int WIDTH = 420;
	private static final int HEIGHT = 220;

	// 标题标签
	private JLabel titleLabel = null;
	// 提示信息标签
	private JLabel tipLabel = null;
	// 启动窗口模型
	private StartWindowModel model = null;

	public StartWindow() {
		super();
		init();
	}

	/**
	 * Elements must exist before layoutPanel adds them, so this order cannot be swapped.
	 */
	protected void init() {
		initElement();
		layoutPanel();
		setWindowProperty();
	}

	protected void initElement() {
		titleLabel = new JLabel("TRS CKM客户端", SwingConstants.CENTER);
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 24));
		// Starts as a single space rather than empty, so the label keeps one text line's height
		// before the first tip arrives.
		tipLabel = new JLabel(" ", SwingConstants.LEFT);
		model = new StartWindowModel(this);
	}

	protected void layoutPanel() {
		JPanel _jPanel = new JPanel(new BorderLayout());
		_jPanel.setBackground(Color.WHITE);
		_jPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
				BorderFactory.createEmptyBorder(10, 15, 10, 15)));
		_jPanel.add(titleLabel, BorderLayout.CENTER);
		_jPanel.add(tipLabel, BorderLayout.SOUTH);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(_jPanel, BorderLayout.CENTER);
	}

	protected void setWindowProperty() {
		Dimension _screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setSize(WIDTH, HEIGHT);
		// For example, on a 1920 by 1080 screen the window is placed at (750, 430).
		this.setLocation((_screenSize.width - WIDTH) / 2, (_screenSize.height - HEIGHT) / 2);
	}

	public StartWindowModel getModel() {
		return model;
	}

	JLabel getTipLabel() {
		return tipLabel;
	}
}
