/*
 * Collects a name, address and port in a three-row form and hands them to an
 * AddServerDialogPanelModel supplied by the caller. showDialog links panel and model both ways
 * before showing, so the confirm listener can call model.addServer. The window closes only when
 * that call returns true; otherwise it stays open with the entered values. Cancel hides the window
 * without touching the model.
 */
package com.calbedor.ckm.client.ui.dialog;

import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetElementValue;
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
import javax.swing.JTextField;

/**
 * 添加服务器对话框：名称、地址、端口
 */
public class AddServerDialogPanel extends DialogPanel {

	private static final long serialVersionUID = 1L;

	// 父类构造时即创建控件，故以下字段不设初始值
	private AddServerDialogPanelModel model;

	private JTextField jTF_Name;
	private JTextField jTF_Host;
	private JTextField jTF_Port;

	protected void init() {
		super.init();
		layoutPanel();
		addListener();
	}

	protected void initElement() {
		super.initElement();
		jTF_Name = CreateElement.createJTextField(null, -1, 200, 22, true);
		jTF_Host = CreateElement.createJTextField(null, -1, 200, 22, true);
		jTF_Port = CreateElement.createJTextField(null, -1, 200, 22, true);
	}

	protected void layoutPanel() {
		JPanel _formPanel = new JPanel(new GridBagLayout());
		_formPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 15));
		addRow(_formPanel, 0, "名称：", jTF_Name);
		addRow(_formPanel, 1, "地址：", jTF_Host);
		addRow(_formPanel, 2, "端口：", jTF_Port);

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);

		this.setLayout(new BorderLayout());
		this.add(_formPanel, BorderLayout.CENTER);
		this.add(_butPanel, BorderLayout.SOUTH);
	}

	/**
	 * Places the label in column 0 and the component in column 1 of the given row, both
	 * left-aligned with 3-pixel insets on every side.
	 */
	private void addRow(JPanel _panel, int _iRow, String _sLabel, Component _comp) {
		GridBagConstraints _gbc = new GridBagConstraints();
		_gbc.gridy = _iRow;
		_gbc.insets = new Insets(3, 3, 3, 3);
		_gbc.anchor = GridBagConstraints.WEST;
		_gbc.gridx = 0;
		_panel.add(new JLabel(_sLabel), _gbc);
		_gbc.gridx = 1;
		_panel.add(_comp, _gbc);
	}

	protected void addListener() {
		jBut_Sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String _sName = GetElementValue.getJTextFieldValue(jTF_Name, true, true);
				String _sHost = GetElementValue.getJTextFieldValue(jTF_Host, true, true);
				String _sPort = GetElementValue.getJTextFieldValue(jTF_Port, true, true);
				// Values are read as the fields stand at the moment of the click; a false result
				// keeps the dialog open so the input can be corrected.
				if (model.addServer(_sName, _sHost, _sPort)) {
					GetRootWindow.getRootWindow(AddServerDialogPanel.this).setVisible(false);
				}
			}
		});
		jBut_Cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GetRootWindow.getRootWindow(AddServerDialogPanel.this).setVisible(false);
			}
		});
	}

	public AddServerDialogPanelModel getModel() {
		return model;
	}

	public void setModel(AddServerDialogPanelModel _model) {
		this.model = _model;
	}

	/**
	 * 显示添加服务器对话框
	 * 
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _model 添加STA服务器或CKM服务器的模型
	 */
	public static void showDialog(Component component, String title, boolean modal, AddServerDialogPanelModel _model) {
		JDialog _dialog = createDialog(component, title, modal);
		AddServerDialogPanel _instance = new AddServerDialogPanel();
		// Both links are set before the dialog is shown; the confirm listener reads model, so
		// showing first would leave it null on a click.
		_model.setAddServerDialogPanel(_instance);
		_instance.setModel(_model);
		_dialog.setLayout(new BorderLayout());
		_dialog.add(_instance, BorderLayout.CENTER);
		_dialog.getRootPane().setDefaultButton(_instance.getJBut_Sure());
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// For a modal dialog this blocks until confirm succeeds or cancel hides the window, after
		// which dispose frees it.
		_dialog.setVisible(true);
		_dialog.dispose();
	}
}
