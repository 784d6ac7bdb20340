/*
 * Shows a modal choice among three kinds of classification text and reports the pick as an index
 * into TextTypeList, or -1. showDialog builds the panel once, resets it with setDefault, puts it
 * into a fresh dialog and waits while it is visible. actionPerformed stores the result in value
 * and hides the window, after which showDialog reads value through getValue.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.fd.cat;

import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
 * 分类文本类型选择对话框：文本文件、文件夹、TRS文件
 */
public class LoadCatTextTypeDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * 所有对话框共用一个面板
	 */
	private static LoadCatTextTypeDialogPanel instance;

	/**
	 * 分类文本类型名称，索引即返回值
	 */
	private static final String[] TextTypeList = {"文本文件", "文件夹（其中的文本文件）", "TRS文件"};

	private JRadioButton[] jRB_TextTypeList;//分类文本类型
	private ButtonGroup buttonGroup_TextType;

	/**
	 * 选择结果：0 文本文件，1 文件夹，2 TRS文件，-1 取消
	 */
	private int value = -1;

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		super.init();
		// layoutPanel reads the radio buttons made in initElement, so those buttons must already
		// exist at this point.
		layoutPanel();
	}

	/**
	 * 初始化内部元素
	 */
	@Override
	protected void initElement() {
		super.initElement();
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
		buttonGroup_TextType = new ButtonGroup();
		// There is one radio button per entry, in the same order, so a button's array index is the
		// value returned for it. The ButtonGroup keeps at most one button selected.
		jRB_TextTypeList = new JRadioButton[TextTypeList.length];
		for (int i = 0; i < TextTypeList.length; i++) {
			jRB_TextTypeList[i] = new JRadioButton(TextTypeList[i]);
			buttonGroup_TextType.add(jRB_TextTypeList[i]);
		}
	}

	/**
	 * 布置主面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		JPanel _typePanel = new JPanel(new GridLayout(jRB_TextTypeList.length, 1));
		_typePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10),
				BorderFactory.createTitledBorder("分类文本类型")));
		for (int i = 0; i < jRB_TextTypeList.length; i++) {
			_typePanel.add(jRB_TextTypeList[i]);
		}
		add(_typePanel, BorderLayout.CENTER);
		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(FlowLayout.CENTER, 5, 5);
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_butPanel, BorderLayout.SOUTH);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jBut_Sure) {
			// Starts at -1 and takes the index of the first selected button. After setDefault one
			// button is always selected, so picking the folder entry yields 1.
			value = -1;
			for (int i = 0; i < jRB_TextTypeList.length; i++) {
				if (jRB_TextTypeList[i].isSelected()) {
					value = i;
					break;
				}
			}
			GetRootWindow.getRootWindow(this).setVisible(false);
		} else if (_obj == jBut_Cancel) {
			value = -1;
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	/**
	 * 恢复默认状态：选中文本文件，结果为取消
	 */
	private void setDefault() {
		jRB_TextTypeList[0].setSelected(true);
		value = -1;
	}

	/**
	 * 获取选择结果
	 * @return 0 文本文件，1 文件夹，2 TRS文件，-1 取消
	 */
	public int getValue() {
		return value;
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 对话框的标题
	 * @param modal 对话框是否为模态对话框
	 * @return 0 文本文件，1 文件夹，2 TRS文件，-1 取消
	 */
	public static int showDialog(Component component, String title, boolean modal) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new LoadCatTextTypeDialogPanel();
		}
		instance.setDefault();
		setDialogProperty(_dialog);
		// With a modal dialog this blocks until actionPerformed hides the window or the user
		// closes it. On close, value keeps the -1 that setDefault set.
		_dialog.setVisible(true);
		// 关闭窗口与取消相同，结果为-1
		_dialog.dispose();
		_dialog = null;
		return instance.getValue();
	}

	/**
	 * 设置对话框属性
	 */
	private static void setDialogProperty(JDialog _dialog) {
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the packed dialog on the screen: a 300x200 dialog on a 1920x1080 screen is
		// placed at (810, 440).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
	}
}
