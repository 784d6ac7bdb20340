/*
 * Asks for a task group name and hands it to AMTransGroupDialogPanelModel.doSure, which adds or
 * changes the group. The same dialog serves both cases: showDialog fills the field with the old
 * name when editing and leaves it empty when adding. Pressing Enter in the field or the confirm
 * button both call sure. A CKMClientException keeps the dialog open with its message, while
 * success closes it. One static panel is reused across openings.
 */
package com.calbedor.ckm.client.ui.dialog.sta.tg;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 添加/修改任务组对话框：输入任务组名称
 */
public class AMTransGroupDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 所有对话框共用一个面板 */
	private static AMTransGroupDialogPanel instance;

	/** 任务组名称 */
	private JTextField jTF_GroupName;

	/** 模型 */
	private AMTransGroupDialogPanelModel model;

	public AMTransGroupDialogPanel() {
	}

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		jTF_GroupName = new JTextField(24);
		// Enter in a JTextField fires an ActionEvent, so it confirms just like jBut_Sure.
		jTF_GroupName.addActionListener(this);
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		JPanel _namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_namePanel.add(new JLabel("任务组名称："));
		_namePanel.add(jTF_GroupName);
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_namePanel, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _source = e.getSource();
		if (_source == jBut_Cancel) {
			closeDialog();
		} else if (_source == jBut_Sure || _source == jTF_GroupName) {
			sure();
		}
	}

	/**
	 * 确定：由模型添加或修改任务组，成功后关闭对话框
	 */
	private void sure() {
		// Without a model there is nothing to save, so the dialog just closes.
		if (model == null) {
			closeDialog();
			return;
		}
		try {
			// The name is trimmed before it reaches the model; doSure does the checking, and its
			// exception message is shown as is.
			model.doSure(jTF_GroupName.getText().trim());
		} catch (CKMClientException e) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this),
					e.getErrorMessage(), "任务组", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		closeDialog();
	}

	/**
	 * Hides rather than disposes; showDialog calls dispose once setVisible returns.
	 */
	private void closeDialog() {
		Window _window = GetRootWindow.getRootWindow(this);
		if (_window != null) {
			_window.setVisible(false);
		}
	}

	public AMTransGroupDialogPanelModel getModel() {
		return model;
	}

	public void setModel(AMTransGroupDialogPanelModel value) {
		this.model = value;
	}

	/**
	 * 显示添加/修改任务组对话框
	 * @param component 属主
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _model 添加或修改任务组的模型
	 * @param _sGroupName 修改时的原任务组名称，添加时为null
	 */
	public static void showDialog(Component component, String title, boolean modal,
			AMTransGroupDialogPanelModel _model, String _sGroupName) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new AMTransGroupDialogPanel();
		}
		instance.setModel(_model);
		if (_model != null) {
			_model.setAMTransGroupDialogPanel(instance);
		}
		// The field is refilled on every opening and its text selected, so typing replaces the old
		// name.
		instance.jTF_GroupName.setText(_sGroupName == null ? "" : _sGroupName);
		instance.jTF_GroupName.selectAll();

		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		// Fixed size, as the panel holds only one field and two buttons.
		_dialog.setResizable(false);
		_dialog.setVisible(true);
		_dialog.dispose();
	}
}
