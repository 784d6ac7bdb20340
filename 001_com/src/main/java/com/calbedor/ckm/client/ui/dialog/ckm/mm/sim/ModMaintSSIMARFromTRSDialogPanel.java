/*
 * Lets the user pick one TRS file and two of its fields, then loads that file's records into a
 * named similarity template through a batch-work dialog and reports the counts. showDialog stores
 * the connection info and template name on one shared panel and clears the earlier file and field
 * choices. chooseFile fills the path and both field lists. sure packs these into a
 * BatchWorkSSIMARDialogPanelModel, runs the batch dialog, then reads the finished thread's
 * counters to build a result message. sure depends on chooseFile having succeeded, since the path
 * field is read-only and only chooseFile sets it.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.mm.sim;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.system.ckm.thread.BatchWorkSSIMARFromTRSThread;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.TRSFileUtils;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 相似性模板维护--从TRS文件装入记录对话框。选择TRS文件及其ID字段、内容字段，每条TRS记录装入一条记录。
 */
public class ModMaintSSIMARFromTRSDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 共用的对话框面板实例 */
	private static ModMaintSSIMARFromTRSDialogPanel instance = null;

	private JLabel jLabel_ModName;
	private JTextField jTF_TRSFilePath;
	private JButton jBut_ChooseFile;
	/**
	 * Both lists hold the same field names, read from the chosen TRS file. The first picks the
	 * field used as record ID, and the second picks the field whose text becomes the record
	 * content.
	 */
	private JComboBox jCB_IDField;
	private JComboBox jCB_ContentField;
	/**
	 * Passed to the model as ignoreSIM; showDialog unchecks it on every opening.
	 */
	private JCheckBox jChB_IgnoreSIM;

	/** CKM服务器连接信息 */
	private ServerConInfo serverConInfo;

	/** 相似性模板名称 */
	private String modName;

	@Override
	protected void init() {
		super.init();
		// layoutPanel places the components built in initElement and the inherited sure and cancel
		// buttons, so it must run after they exist.
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		jLabel_ModName = new JLabel();
		jTF_TRSFilePath = new JTextField(30);
		jTF_TRSFilePath.setEditable(false);
		jBut_ChooseFile = new JButton("浏览...");
		jCB_IDField = new JComboBox();
		jCB_ContentField = new JComboBox();
		jChB_IgnoreSIM = new JCheckBox("跳过模板中已存在相同ID的记录");
		// The panel listens to all three buttons itself; actionPerformed tells them apart by event
		// source.
		jBut_ChooseFile.addActionListener(this);
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
	}

	/**
	 * 布局
	 */
	protected void layoutPanel() {
		setLayout(new BorderLayout());
		JPanel _mainPanel = new JPanel(new GridBagLayout());
		_mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		GridBagConstraints _gbc = new GridBagConstraints();
		_gbc.insets = new Insets(5, 5, 5, 5);
		_gbc.anchor = GridBagConstraints.WEST;
		_gbc.fill = GridBagConstraints.HORIZONTAL;

		_gbc.gridx = 0;
		_gbc.gridy = 0;
		_mainPanel.add(new JLabel("模板名称："), _gbc);
		_gbc.gridx = 1;
		_gbc.gridwidth = 2;
		_mainPanel.add(jLabel_ModName, _gbc);

		// gridwidth is reset to 1 because the constraints object is reused and the row above left
		// it at 2.
		_gbc.gridwidth = 1;
		_gbc.gridx = 0;
		_gbc.gridy = 1;
		_mainPanel.add(new JLabel("TRS文件："), _gbc);
		_gbc.gridx = 1;
		_mainPanel.add(jTF_TRSFilePath, _gbc);
		_gbc.gridx = 2;
		_mainPanel.add(jBut_ChooseFile, _gbc);

		_gbc.gridx = 0;
		_gbc.gridy = 2;
		_mainPanel.add(new JLabel("ID字段："), _gbc);
		_gbc.gridx = 1;
		_mainPanel.add(jCB_IDField, _gbc);

		_gbc.gridx = 0;
		_gbc.gridy = 3;
		_mainPanel.add(new JLabel("内容字段："), _gbc);
		_gbc.gridx = 1;
		_mainPanel.add(jCB_ContentField, _gbc);

		_gbc.gridx = 0;
		_gbc.gridy = 4;
		// The checkbox spans all three grid columns.
		_gbc.gridwidth = 3;
		_mainPanel.add(jChB_IgnoreSIM, _gbc);
		add(_mainPanel, BorderLayout.CENTER);

		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(2, 5, 5);
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jBut_ChooseFile) {
			chooseFile();
		} else if (_obj == jBut_Sure) {
			sure();
		} else if (_obj == jBut_Cancel) {
			// Cancel only hides the window. For a modal dialog, that lets the setVisible call in
			// showDialog return so the dialog is disposed.
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	/**
	 * 选择TRS文件，读取其字段列表
	 */
	private void chooseFile() {
		// Only the first returned path is used below.
		String[] _filePathList = FileChooserUtils.openFileChooser(this, "选择TRS文件", "TRS文件(*.trs)",
				new String[] {"trs"}, null, JFileChooser.FILES_ONLY, false);
		// A null or empty result means nothing was chosen, and the earlier path and field lists
		// stay as they were.
		if (_filePathList == null || _filePathList.length == 0) {
			return;
		}
		String[] _fieldList = null;
		try {
			_fieldList = TRSFileUtils.getFieldList(_filePathList[0], null);
		} catch (CKMClientException e) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "读取TRS文件字段列表失败，" + e.getErrorMessage(),
					"读取TRS文件字段列表失败", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// A file with no fields is rejected before the path is shown, so the path field only ever
		// holds a file whose fields were listed.
		if (_fieldList == null || _fieldList.length == 0) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "TRS文件中没有字段：" + _filePathList[0] + "。",
					"TRS文件中没有字段", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		jTF_TRSFilePath.setText(_filePathList[0]);
		// Both lists are cleared before refilling so that fields from an earlier file do not
		// linger.
		jCB_IDField.removeAllItems();
		jCB_ContentField.removeAllItems();
		for (int i = 0; i < _fieldList.length; i++) {
			jCB_IDField.addItem(_fieldList[i]);
			jCB_ContentField.addItem(_fieldList[i]);
		}
		jCB_IDField.setSelectedIndex(0);
		// The content field defaults to the second field when there is one. Fields {ID, TITLE,
		// BODY} give ID and TITLE; a single field {BODY} gives BODY for both.
		jCB_ContentField.setSelectedIndex(_fieldList.length > 1 ? 1 : 0);
	}

	/**
	 * 确定：装入记录，显示结果后关闭对话框
	 */
	private void sure() {
		String _sPath = jTF_TRSFilePath.getText();
		// An empty path means no file has been chosen since showDialog cleared it; the read-only
		// field cannot be typed into.
		if (_sPath == null || _sPath.equals("")) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "请选择要装入的TRS文件。", "请选择要装入的TRS文件", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		Object _idField = jCB_IDField.getSelectedItem();
		Object _contentField = jCB_ContentField.getSelectedItem();
		// getSelectedItem is null when the lists are empty, which is their state after showDialog
		// until a file is chosen.
		if (_idField == null || _contentField == null) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "请选择ID字段和内容字段。", "请选择ID字段和内容字段", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// 文件名称，ID字段名，内容字段名，文件路径
		String[][] _trsFileInfoList = new String[][] {
				{new File(_sPath).getName(), _idField.toString(), _contentField.toString(), _sPath}};

		// Besides the single-row file array, the model carries the connection, template name and
		// ignore flag. fromTRS marks the row as a TRS file.
		BatchWorkSSIMARDialogPanelModel _model = new BatchWorkSSIMARDialogPanelModel();
		_model.setFromTRS(true);
		_model.setServerConInfo(serverConInfo);
		_model.setModName(modName);
		_model.setFileInfoList(_trsFileInfoList);
		_model.setIgnoreSIM(jChB_IgnoreSIM.isSelected());
		// The results below are read as soon as this call returns, so they rely on it returning
		// only after the batch run has ended.
		BatchWorkDialogPanel.showDialog(this, "从TRS文件装入记录", true, _model);

		// The cast requires the model, with fromTRS set, to supply a BatchWorkSSIMARFromTRSThread;
		// any other thread type throws ClassCastException here.
		BatchWorkSSIMARFromTRSThread _thread = (BatchWorkSSIMARFromTRSThread) _model.getBatchWorkThread();
		// Example: one file that loads 120 records and fails on 3 gives
		// 共1个TRS文件，失败0个；装入记录成功120条，失败3条。
		String _sResultMsg = "共" + _thread.getAllNum() + "个TRS文件，失败" + _thread.getFailedNum()
				+ "个；装入记录成功" + _thread.getTotalRecordSuccessNum() + "条，失败" + _thread.getTotalRecordFailedNum() + "条。";
		MessageDialogPanel.showDialog(this, "从TRS文件装入记录结果", true, _sResultMsg,
				ModMaintSSIMARFromTEXTDialogPanel.getErrorMsg(_thread.getErrorMsgArrayList()));

		// The dialog closes after the result is shown, whatever the counts were.
		GetRootWindow.getRootWindow(this).setVisible(false);
	}

	/**
	 * 显示对话框
	 * @param _serverConInfo CKM服务器连接信息
	 * @param _sModName 相似性模板名称
	 */
	public static void showDialog(Component component, String title, boolean modal, ServerConInfo _serverConInfo, String _sModName) {
		JDialog _dialog = createDialog(component, title, modal);
		// The panel is built once; later calls only reset its state.
		if (instance == null) {
			instance = new ModMaintSSIMARFromTRSDialogPanel();
		}
		instance.serverConInfo = _serverConInfo;
		instance.modName = _sModName;
		// Every visible input is reset because the shared panel would otherwise show the last
		// session's file, fields and checkbox.
		instance.jLabel_ModName.setText(_sModName);
		instance.jTF_TRSFilePath.setText("");
		instance.jCB_IDField.removeAllItems();
		instance.jCB_ContentField.removeAllItems();
		instance.jChB_IgnoreSIM.setSelected(false);
		_dialog.setLayout(new BorderLayout());
		// Adding the shared panel to this new dialog takes it out of any earlier parent, since a
		// Swing component has a single parent.
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers on the screen: a 400x250 dialog on a 1920x1080 screen lands at (760, 415).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// For a modal dialog this blocks until a button hides the window. dispose then releases
		// the window, while the shared panel stays for the next call.
		_dialog.setVisible(true);
		_dialog.dispose();
		_dialog = null;
	}
}
