/*
 * Shows a small about dialog listing four labelled values read from AboutClientConfigManager.
 * showDialog builds the panel, fills the value labels through loadAboutInfo, packs and centres a
 * non-resizable dialog, and disposes it once setVisible returns. init runs the base setup, then
 * layoutPanel, then addListener. layoutPanel needs the labels that initElement creates, and
 * addListener makes the confirm button hide the window.
 */
package com.calbedor.ckm.client.ui.dialog;

import com.calbedor.ckm.client.config.sys.AboutClientConfigManager;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 关于客户端对话框，显示conf/sys/aboutclient.xml中的名称、版本、版权及公司
 */
public class AboutClientDialogPanel extends DialogPanel {

	private static final long serialVersionUID = 1L;

	// 名称、版本、版权、公司
	private static final String[] ITEM_NAMES = { "名称：", "版本：", "版权：", "公司：" };

	// 父类构造时即创建控件，故以下字段不设初始值
	private JLabel[] valueLabels;

	protected void init() {
		super.init();
		layoutPanel();
		addListener();
	}

	protected void initElement() {
		super.initElement();
		// The size 4 must match ITEM_NAMES, because layoutPanel indexes ITEM_NAMES by this array's
		// length.
		valueLabels = new JLabel[4];
		for (int i = 0; i < valueLabels.length; i++) {
			valueLabels[i] = new JLabel();
		}
	}

	protected void layoutPanel() {
		JPanel _infoPanel = new JPanel(new GridBagLayout());
		_infoPanel.setBorder(BorderFactory.createEmptyBorder(15, 20, 5, 20));
		for (int i = 0; i < valueLabels.length; i++) {
			GridBagConstraints _gbc = new GridBagConstraints();
			_gbc.gridy = i;
			_gbc.insets = new Insets(3, 3, 3, 3);
			_gbc.anchor = GridBagConstraints.WEST;
			_gbc.gridx = 0;
			_infoPanel.add(new JLabel(ITEM_NAMES[i]), _gbc);
			_gbc.gridx = 1;
			_infoPanel.add(valueLabels[i], _gbc);
		}
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		this.setLayout(new BorderLayout());
		this.add(_infoPanel, BorderLayout.CENTER);
		this.add(_butPanel, BorderLayout.SOUTH);
	}

	protected void addListener() {
		jBut_Sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GetRootWindow.getRootWindow(AboutClientDialogPanel.this).setVisible(false);
			}
		});
	}

	/**
	 * 从配置文件读取关于信息并显示
	 */
	private void loadAboutInfo() {
		String[] _aboutInfoList = null;
		AboutClientConfigManager _configManager = AboutClientConfigManager.getDefaultInstance();
		if (_configManager != null) {
			_aboutInfoList = _configManager.getAboutInfoList();
		}
		for (int i = 0; i < valueLabels.length; i++) {
			String _sValue = null;
			// A missing config or a shorter list leaves the remaining labels empty; for example, a
			// two-entry list fills name and version only. Null entries also become "".
			if (_aboutInfoList != null && i < _aboutInfoList.length) {
				_sValue = _aboutInfoList[i];
			}
			valueLabels[i].setText(_sValue == null ? "" : _sValue);
		}
	}

	/**
	 * 显示关于客户端对话框
	 * 
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否模态
	 */
	public static void showDialog(Component component, String title, boolean modal) {
		JDialog _dialog = createDialog(component, title, modal);
		AboutClientDialogPanel _instance = new AboutClientDialogPanel();
		_instance.loadAboutInfo();
		_dialog.setLayout(new BorderLayout());
		_dialog.add(_instance, BorderLayout.CENTER);
		// The confirm button is the default, so pressing Enter closes the dialog.
		_dialog.getRootPane().setDefaultButton(_instance.getJBut_Sure());
		_dialog.pack();
		// Keeps the packed height but widens to at least 320 pixels, so short values do not make a
		// narrow dialog.
		_dialog.setSize(Math.max(_dialog.getWidth(), 320), _dialog.getHeight());
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres on the screen; for example, a 1920-pixel-wide screen and a 320-pixel dialog give
		// x = 800.
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// For a modal dialog this call blocks until the confirm button hides the window, after
		// which dispose frees it.
		_dialog.setVisible(true);
		_dialog.dispose();
	}
}
