/*
 * Lets the user build a list of text file paths, then loads each file as one record of a
 * similarity template through the batch work dialog and reports the counts and errors. showDialog
 * resets the shared panel with the server info and template name and shows it. sure turns the list
 * into rows of record ID and path and passes them, with the skip option, to a
 * BatchWorkSSIMARDialogPanelModel. After the batch dialog returns, sure shows the thread's totals
 * and then hides its own window.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.mm.sim;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * 相似性模板维护--从文本文件装入记录对话框。每个文本文件装入一条记录，记录ID为文件名称。
 */
public class ModMaintSSIMARFromTEXTDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 共用的对话框面板实例 */
	private static ModMaintSSIMARFromTEXTDialogPanel instance = null;

	private JLabel jLabel_ModName;
	private DefaultListModel listModel_FilePath;
	private JList jList_FilePath;
	private JButton jBut_AddFile;
	private JButton jBut_RemoveFile;
	private JButton jBut_ClearFile;
	private JCheckBox jChB_IgnoreSIM;

	/** CKM服务器连接信息 */
	private ServerConInfo serverConInfo;

	/** 相似性模板名称 */
	private String modName;

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		jLabel_ModName = new JLabel();
		listModel_FilePath = new DefaultListModel();
		jList_FilePath = new JList(listModel_FilePath);
		jBut_AddFile = new JButton("添加文件...");
		jBut_RemoveFile = new JButton("移除");
		jBut_ClearFile = new JButton("清空");
		jChB_IgnoreSIM = new JCheckBox("跳过模板中已存在相同ID的记录");
		jBut_AddFile.addActionListener(this);
		jBut_RemoveFile.addActionListener(this);
		jBut_ClearFile.addActionListener(this);
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
	}

	/**
	 * 布局
	 */
	protected void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		JPanel _northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_northPanel.add(new JLabel("模板名称："));
		_northPanel.add(jLabel_ModName);
		add(_northPanel, BorderLayout.NORTH);

		JPanel _listPanel = new JPanel(new BorderLayout(5, 0));
		_listPanel.setBorder(BorderFactory.createTitledBorder("文本文件（记录ID为文件名称）"));
		JScrollPane _jScrollPane = new JScrollPane(jList_FilePath);
		_jScrollPane.setPreferredSize(new Dimension(420, 220));
		_listPanel.add(_jScrollPane, BorderLayout.CENTER);
		JPanel _listButPanel = new JPanel(new BorderLayout());
		JPanel _listButGrid = new JPanel(new GridLayout(3, 1, 0, 5));
		_listButGrid.add(jBut_AddFile);
		_listButGrid.add(jBut_RemoveFile);
		_listButGrid.add(jBut_ClearFile);
		_listButPanel.add(_listButGrid, BorderLayout.NORTH);
		_listPanel.add(_listButPanel, BorderLayout.EAST);
		add(_listPanel, BorderLayout.CENTER);

		JPanel _southPanel = new JPanel(new BorderLayout());
		JPanel _optionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_optionPanel.add(jChB_IgnoreSIM);
		_southPanel.add(_optionPanel, BorderLayout.NORTH);
		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(2, 5, 5);
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		_southPanel.add(_butPanel, BorderLayout.SOUTH);
		add(_southPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jBut_AddFile) {
			addFile();
		} else if (_obj == jBut_RemoveFile) {
			int[] _indices = jList_FilePath.getSelectedIndices();
			// Removes from the highest selected index down, because each removal shifts later rows
			// up. With rows 1 and 3 selected, removing row 1 first would make the second removal
			// hit the old row 4.
			for (int i = _indices.length - 1; i >= 0; i--) {
				listModel_FilePath.remove(_indices[i]);
			}
		} else if (_obj == jBut_ClearFile) {
			listModel_FilePath.clear();
		} else if (_obj == jBut_Sure) {
			sure();
		} else if (_obj == jBut_Cancel) {
			// Cancel only hides the window; the file list is emptied by the next showDialog.
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	/**
	 * 选择文本文件并添加到列表（已在列表中的跳过）
	 */
	private void addFile() {
		String[] _filePathList = FileChooserUtils.openFileChooser(this, "选择文本文件", "文本文件(*.txt)",
				new String[] {"txt"}, null, JFileChooser.FILES_ONLY, true);
		// A null result adds nothing.
		if (_filePathList == null) {
			return;
		}
		for (int i = 0; i < _filePathList.length; i++) {
			// Paths already in the list, compared as equal strings, are skipped, so choosing the
			// same file twice keeps one entry.
			if (!listModel_FilePath.contains(_filePathList[i])) {
				listModel_FilePath.addElement(_filePathList[i]);
			}
		}
	}

	/**
	 * 确定：装入记录，显示结果后关闭对话框
	 */
	private void sure() {
		int _iSize = listModel_FilePath.getSize();
		// With an empty list the message is shown and the dialog stays open.
		if (_iSize == 0) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "请添加要装入的文本文件。", "请添加要装入的文本文件", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// 0-记录ID（文件名称），1-文本文件路径
		String[][] _textFileInfoList = new String[_iSize][2];
		for (int i = 0; i < _iSize; i++) {
			String _sPath = (String) listModel_FilePath.getElementAt(i);
			// The record ID is the file name without its folder, e.g. path C:\docs\a.txt gives
			// a.txt, so files of the same name in different folders get the same ID.
			_textFileInfoList[i][0] = new File(_sPath).getName();
			_textFileInfoList[i][1] = _sPath;
		}

		BatchWorkSSIMARDialogPanelModel _model = new BatchWorkSSIMARDialogPanelModel();
		_model.setFromTRS(false);
		_model.setServerConInfo(serverConInfo);
		_model.setModName(modName);
		_model.setFileInfoList(_textFileInfoList);
		_model.setIgnoreSIM(jChB_IgnoreSIM.isSelected());
		// The counts and errors below are read from the model's thread once this call returns.
		BatchWorkDialogPanel.showDialog(this, "从文本文件装入记录", true, _model);

		BatchWorkThread _thread = _model.getBatchWorkThread();
		int _iAllNum = _thread.getAllNum();
		int _iSuccessNum = _thread.getSuccessNum();
		int _iFailedNum = _thread.getFailedNum();
		// Anything neither loaded nor failed is counted as skipped: 10 files with 7 loaded and 2
		// failed report 1 skipped.
		String _sResultMsg = "共" + _iAllNum + "个文本文件，装入成功" + _iSuccessNum + "个，失败" + _iFailedNum
				+ "个，跳过" + (_iAllNum - _iSuccessNum - _iFailedNum) + "个。";
		MessageDialogPanel.showDialog(this, "从文本文件装入记录结果", true, _sResultMsg, getErrorMsg(_thread.getErrorMsgArrayList()));

		// The panel closes after the result message, whatever the outcome.
		GetRootWindow.getRootWindow(this).setVisible(false);
	}

	/**
	 * 拼接错误信息
	 */
	static String getErrorMsg(ArrayList<String> _errorMsgArrayList) {
		// Builds the error text shown with the result. With a null or empty list the text is
		// 错误信息：无。; otherwise each message follows a blank line. For example, two messages give the
		// heading, CRLF CRLF, the first message, CRLF CRLF, the second message.
		String _sErrorMsg = "错误信息：";
		if (_errorMsgArrayList != null && _errorMsgArrayList.size() > 0) {
			for (int i = 0; i < _errorMsgArrayList.size(); i++) {
				_sErrorMsg += "\r\n\r\n";
				_sErrorMsg += _errorMsgArrayList.get(i);
			}
		} else {
			_sErrorMsg += "无。";
		}
		return _sErrorMsg;
	}

	/**
	 * 显示对话框
	 * @param _serverConInfo CKM服务器连接信息
	 * @param _sModName 相似性模板名称
	 */
	public static void showDialog(Component component, String title, boolean modal, ServerConInfo _serverConInfo, String _sModName) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new ModMaintSSIMARFromTEXTDialogPanel();
		}
		// The connection info and template name are only stored here, and sure hands them to the
		// batch model.
		instance.serverConInfo = _serverConInfo;
		instance.modName = _sModName;
		instance.jLabel_ModName.setText(_sModName);
		instance.listModel_FilePath.clear();
		instance.jChB_IgnoreSIM.setSelected(false);
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the packed dialog on the screen, e.g. a 500x400 dialog on 1920x1080 goes to
		// (710, 340).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// For a modal dialog this waits until sure or Cancel hides the window, or the user closes
		// it.
		_dialog.setVisible(true);
		_dialog.dispose();
		_dialog = null;
	}
}
