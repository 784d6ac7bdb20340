/*
 * Asks which maintenance action to run on a similarity template and returns it as an int code.
 * showDialog resets the shared panel to the first option and a result of -1, then shows the
 * dialog. It returns the value that actionPerformed stored when sure or cancel hid the window.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.mm.sim;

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
 * 相似性模板维护类型选择对话框：2 从TRS文件装入记录，3 从文本文件装入记录，4 删除记录，取消或关闭返回 -1。
 */
public class ModMaintSSIMTypeChooseDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 共用的对话框面板实例 */
	private static ModMaintSSIMTypeChooseDialogPanel instance = null;

	private JRadioButton jRB_FromTRS;
	private JRadioButton jRB_FromTEXT;
	private JRadioButton jRB_DelRecord;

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
		jRB_FromTRS = new JRadioButton("从TRS文件装入记录", true);
		jRB_FromTEXT = new JRadioButton("从文本文件装入记录");
		jRB_DelRecord = new JRadioButton("删除记录");
		// The group keeps one option selected at all times, starting with the TRS option, so the
		// final else in actionPerformed means the delete option.
		ButtonGroup _group = new ButtonGroup();
		_group.add(jRB_FromTRS);
		_group.add(jRB_FromTEXT);
		_group.add(jRB_DelRecord);
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
	}

	/**
	 * 布局
	 */
	protected void layoutPanel() {
		setLayout(new BorderLayout());
		// Three rows, one per option, 5 pixels apart.
		JPanel _choosePanel = new JPanel(new GridLayout(3, 1, 0, 5));
		_choosePanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(10, 10, 5, 10),
				BorderFactory.createTitledBorder("维护类型")));
		_choosePanel.add(jRB_FromTRS);
		_choosePanel.add(jRB_FromTEXT);
		_choosePanel.add(jRB_DelRecord);
		add(_choosePanel, BorderLayout.CENTER);
		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(2, 5, 5);
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jBut_Sure) {
			if (jRB_FromTRS.isSelected()) {
				value = 2;
			} else if (jRB_FromTEXT.isSelected()) {
				value = 3;
			} else {
				// Reached only for the delete option, since the group always has one button
				// selected.
				value = 4;
			}
			GetRootWindow.getRootWindow(this).setVisible(false);
		} else if (_obj == jBut_Cancel) {
			// Cancel sets -1 explicitly, while closing the window without a button leaves the -1
			// that showDialog set.
			value = -1;
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	public int getValue() {
		return value;
	}

	/**
	 * 显示对话框
	 * @return 2 从TRS文件装入记录，3 从文本文件装入记录，4 删除记录，-1 取消
	 */
	public static int showDialog(Component component, String title, boolean modal) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new ModMaintSSIMTypeChooseDialogPanel();
		}
		// Both resets matter for the shared panel; without them a second opening would show and
		// return the earlier choice.
		instance.value = -1;
		instance.jRB_FromTRS.setSelected(true);
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		_dialog.setVisible(true);
		_dialog.dispose();
		_dialog = null;
		// Read after setVisible returns, which for a modal dialog is after sure or cancel stored
		// the value.
		return instance.getValue();
	}
}
