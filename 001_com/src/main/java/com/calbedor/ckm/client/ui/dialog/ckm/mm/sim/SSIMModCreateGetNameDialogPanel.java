/*
 * Asks for the name of a new similarity template and returns it after checking it. showDialog
 * stores the existing names on the shared panel, clears the old input and result, and returns the
 * value that sure stores. Cancel and closing the window leave null. sure keeps the dialog open on
 * a blank or duplicate name so the user can correct it.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.mm.sim;

import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 新建相似性模板--设置模板名称对话框。名称不能为空，也不能与已有模板重名；确定返回名称，取消或关闭返回 null。
 */
public class SSIMModCreateGetNameDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 共用的对话框面板实例 */
	private static SSIMModCreateGetNameDialogPanel instance = null;

	private JTextField jTF_ModName;

	/** 已存在的模板名称 */
	private String[] existNameList;

	/** 输入的模板名称 */
	private String value;

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		jTF_ModName = new JTextField(25);
		// Pressing Enter in the field fires an action event, which actionPerformed treats like the
		// sure button.
		jTF_ModName.addActionListener(this);
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
	}

	/**
	 * 布局
	 */
	protected void layoutPanel() {
		setLayout(new BorderLayout());
		JPanel _namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_namePanel.setBorder(BorderFactory.createEmptyBorder(15, 10, 5, 10));
		_namePanel.add(new JLabel("模板名称："));
		_namePanel.add(jTF_ModName);
		add(_namePanel, BorderLayout.CENTER);
		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(2, 5, 5);
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jBut_Sure || _obj == jTF_ModName) {
			sure();
		} else if (_obj == jBut_Cancel) {
			value = null;
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	/**
	 * 确定：检查名称后关闭对话框
	 */
	private void sure() {
		// The name is trimmed before both checks and before it is returned, so "  a  " is stored
		// as "a".
		String _sModName = jTF_ModName.getText().trim();
		if (_sModName.equals("")) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "模板名称不能为空。", "模板名称不能为空", JOptionPane.INFORMATION_MESSAGE);
			// Focus goes back to the field so the user can retype without clicking.
			jTF_ModName.requestFocusInWindow();
			return;
		}
		// A null list skips the duplicate check. The comparison is exact and case-sensitive
		// against the trimmed input, and listed names are not trimmed.
		if (existNameList != null) {
			for (int i = 0; i < existNameList.length; i++) {
				if (_sModName.equals(existNameList[i])) {
					JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "模板名称已存在：" + _sModName + "。", "模板名称已存在", JOptionPane.INFORMATION_MESSAGE);
					jTF_ModName.requestFocusInWindow();
					return;
				}
			}
		}
		// value is set only here, after both checks pass.
		value = _sModName;
		GetRootWindow.getRootWindow(this).setVisible(false);
	}

	public String getValue() {
		return value;
	}

	/**
	 * 显示对话框
	 * @param _existNameList 已存在的模板名称
	 * @return 输入的模板名称；取消返回 null
	 */
	public static String showDialog(Component component, String title, boolean modal, String[] _existNameList) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new SSIMModCreateGetNameDialogPanel();
		}
		// Must be reset because the shared panel keeps the last accepted name, which a later
		// cancel or window close would otherwise return.
		instance.value = null;
		instance.existNameList = _existNameList;
		instance.jTF_ModName.setText("");
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		_dialog.setVisible(true);
		_dialog.dispose();
		_dialog = null;
		// Read once setVisible has returned, which for a modal dialog is after sure, cancel or a
		// window close.
		return instance.getValue();
	}
}
