/*
 * Base panel for a small dialog where the user picks one maintenance type from radio buttons;
 * subclasses supply parallel arrays of names and values. showTypeDialog resets the panel with
 * setDefault and shows it centered. After setVisible returns, it reads the value that
 * actionPerformed stored when a button hid the window. The panel keeps value between these calls,
 * so setDefault must run before each showing.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm;

import com.calbedor.ckm.client.utils.STAConstants;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * 服务器词库维护类型选择对话框面板（摘要、短语、拼音词库共用）。<br>
 * 按“确定”返回选中类型的值，按“取消”或关闭窗口返回 STAConstants.Dialog_RetValue_Cancel（-1）。
 */
public abstract class DictMaintSTypeChooseDialogPanel extends DialogPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	//类型单选按钮
	private JRadioButton[] jRB_Types;
	//选择结果
	private int value;

	/**
	 * 维护类型的名称
	 */
	protected abstract String[] getTypeNames();

	/**
	 * 维护类型的值，与名称一一对应
	 */
	protected abstract int[] getTypeValues();

	protected void init() {
		super.init();
		layoutPanel();
	}

	protected void initElement() {
		super.initElement();
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
		String[] _typeNames = getTypeNames();
		// Each name gets one radio button, and all share one ButtonGroup so at most one is
		// selected. getTypeValues must return at least as many entries, indexed the same way.
		jRB_Types = new JRadioButton[_typeNames.length];
		ButtonGroup _group = new ButtonGroup();
		for(int i = 0; i < _typeNames.length; i++){
			jRB_Types[i] = new JRadioButton(_typeNames[i]);
			_group.add(jRB_Types[i]);
		}
	}

	private void layoutPanel() {
		JPanel _typePanel = new JPanel(new GridLayout(jRB_Types.length, 1, 0, 5));
		_typePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("维护类型"),
				BorderFactory.createEmptyBorder(5, 10, 5, 10)));
		for(int i = 0; i < jRB_Types.length; i++){
			_typePanel.add(jRB_Types[i]);
		}
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(_typePanel, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == jBut_Sure){
			int[] _typeValues = getTypeValues();
			// Takes the value at the selected button's index; with names {A,B} and values {3,7},
			// selecting B gives 7. If nothing were selected, value would keep its earlier content,
			// which setDefault prevents by selecting the first button.
			for(int i = 0; i < jRB_Types.length; i++){
				if(jRB_Types[i].isSelected()){
					value = _typeValues[i];
				}
			}
		}else{
			// The only other listened source is the cancel button, which yields the cancel value.
			value = STAConstants.Dialog_RetValue_Cancel;
		}
		Window _window = GetRootWindow.getRootWindow(this);
		if(_window != null){
			_window.setVisible(false);
		}
	}

	/**
	 * 恢复缺省状态：选中第一个类型，返回值为取消
	 */
	public void setDefault() {
		// Requires at least one type name. Closing the window without pressing a button leaves
		// value at cancel.
		jRB_Types[0].setSelected(true);
		value = STAConstants.Dialog_RetValue_Cancel;
	}

	public int getValue() {
		return value;
	}

	/**
	 * 显示类型选择对话框并返回选择结果
	 * @param _dialog 对话框
	 * @param _panel 对话框面板
	 * @return 选中类型的值，取消时为 -1
	 */
	protected static int showTypeDialog(JDialog _dialog, DictMaintSTypeChooseDialogPanel _panel) {
		_panel.setDefault();
		_dialog.setLayout(new BorderLayout());
		_dialog.add(_panel, BorderLayout.CENTER);
		_dialog.pack();
		Toolkit _toolkit = _dialog.getToolkit();
		Dimension _winSize = _toolkit.getScreenSize();
		// Centers the dialog on the screen: a 300x200 dialog on a 1920x1080 screen goes to (810,
		// 440).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		_dialog.setVisible(true);
		_dialog.dispose();
		return _panel.getValue();
	}
}
