/*
 * Asks whether to use a rule-based or an automatic classification template, and showDialog returns
 * 0, 1 or -1. A single static panel is reused. showDialog resets value and the radio selection and
 * shows the dialog. It reads value after actionPerformed has stored the choice and hidden the
 * window.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.mm.cat;

import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * 分类模板类型选择对话框：0 规则分类模板，1 自动分类模板，取消或关闭返回 -1。
 */
public class CATTypeChooseDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 共用的对话框面板实例 */
	private static CATTypeChooseDialogPanel instance = null;

	private JRadioButton jRB_RuleCAT;
	private JRadioButton jRB_AutoCAT;

	/** 选择结果 */
	private int value = -1;

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		jRB_RuleCAT = new JRadioButton("规则分类模板", true);
		jRB_AutoCAT = new JRadioButton("自动分类模板");
		ButtonGroup _group = new ButtonGroup();
		_group.add(jRB_RuleCAT);
		_group.add(jRB_AutoCAT);
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
	}

	/**
	 * 布局
	 */
	protected void layoutPanel() {
		setLayout(new BorderLayout());
		// Two rows, one per option, with 5 pixels between them.
		JPanel _choosePanel = new JPanel(new GridLayout(2, 1, 0, 5));
		_choosePanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(10, 10, 5, 10),
				BorderFactory.createTitledBorder("分类模板类型")));
		_choosePanel.add(jRB_RuleCAT);
		_choosePanel.add(jRB_AutoCAT);
		add(_choosePanel, BorderLayout.CENTER);
		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(2, 5, 5);
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jBut_Sure) {
			// The two buttons share a group, so anything other than the automatic option means the
			// rule-based template, giving 0.
			value = jRB_AutoCAT.isSelected() ? 1 : 0;
			GetRootWindow.getRootWindow(this).setVisible(false);
		} else if (_obj == jBut_Cancel) {
			value = -1;
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	public int getValue() {
		return value;
	}

	/**
	 * 显示对话框
	 * @return 0 规则分类模板，1 自动分类模板，-1 取消
	 */
	public static int showDialog(Component component, String title, boolean modal) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new CATTypeChooseDialogPanel();
		}
		// Reset on every call because the panel is shared. As a result, closing the window without
		// a button returns -1, and the rule-based option is preselected.
		instance.value = -1;
		instance.jRB_RuleCAT.setSelected(true);
		setDialogProperty(_dialog);
		// For a modal dialog this blocks until a button hides the window or the window is closed.
		_dialog.setVisible(true);
		_dialog.dispose();
		_dialog = null;
		return instance.getValue();
	}

	private static void setDialogProperty(JDialog _dialog) {
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the packed dialog; a 260x150 dialog on a 1920x1080 screen goes to (830, 465).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
	}
}
