/*
 * Panel of the add-related-phrase-group dialog: the user builds a list of phrases in jList_Word,
 * can look up an existing group for the typed phrase, and confirms to send the list to the server.
 * The panel only routes button and text-field events to its lazily created AMGDialogPanelModel.
 * That model holds the connection data and the return value, makes the server calls, and writes
 * back through the getters for the text field, list model and result label. showDialog resets the
 * model on each call, shows the shared instance in a new dialog and returns the model's value
 * after the dialog closes.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.dy;

import com.calbedor.ckm.client.data.ServerConInfo;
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
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * 添加相关短语组对话框面板：输入组内的短语（至少两个），可查询某短语已有的相关短语组，
 * 按“确定”添加到服务器短语词库。
 */
public class AMGDialogPanel extends DialogPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static AMGDialogPanel instance;

	/**
	 * 对话框模型
	 */
	private AMGDialogPanelModel model;

	//短语输入框与按钮
	private JTextField jTF_Word;
	private JButton jBut_AddWord;
	private JButton jBut_RemoveWord;
	private JButton jBut_QueryGroup;
	//组内短语列表
	private DefaultListModel listModel_Word;
	private JList jList_Word;
	//结果
	private JLabel jL_Result;

	protected void init() {
		super.init();
		layoutPanel();
	}

	protected void initElement() {
		super.initElement();
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
		jTF_Word = new JTextField(20);
		// Pressing Enter in the phrase field fires an action event, which is handled the same way
		// as the add button.
		jTF_Word.addActionListener(this);
		jBut_AddWord = new JButton("加入");
		jBut_RemoveWord = new JButton("移除");
		jBut_QueryGroup = new JButton("查询已有短语组");
		jBut_AddWord.addActionListener(this);
		jBut_RemoveWord.addActionListener(this);
		jBut_QueryGroup.addActionListener(this);
		listModel_Word = new DefaultListModel();
		jList_Word = new JList(listModel_Word);
		// Single selection, so the remove button deletes exactly the one selected row.
		jList_Word.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A space rather than empty text keeps the label one line tall, so pack() reserves room
		// for later result messages.
		jL_Result = new JLabel(" ");
	}

	private void layoutPanel() {
		JPanel _wordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_wordPanel.add(new JLabel("短语："));
		_wordPanel.add(jTF_Word);
		_wordPanel.add(jBut_AddWord);
		_wordPanel.add(jBut_RemoveWord);
		_wordPanel.add(jBut_QueryGroup);

		JScrollPane _scrollPane = new JScrollPane(jList_Word);
		_scrollPane.setPreferredSize(new Dimension(420, 200));
		JPanel _listPanel = new JPanel(new BorderLayout());
		_listPanel.setBorder(BorderFactory.createTitledBorder("相关短语组中的短语（至少两个）"));
		_listPanel.add(_scrollPane, BorderLayout.CENTER);
		_listPanel.add(jL_Result, BorderLayout.SOUTH);

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(_wordPanel, BorderLayout.NORTH);
		add(_listPanel, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _source = e.getSource();
		// Text is trimmed before it reaches the model; empty text is then ignored there.
		if(_source == jBut_AddWord || _source == jTF_Word){
			getModel().addListWord(jTF_Word.getText().trim());
		}else if(_source == jBut_RemoveWord){
			// getSelectedIndex is -1 when nothing is selected, so nothing is removed in that case;
			// removal only edits the local list and makes no server call.
			int _iIndex = jList_Word.getSelectedIndex();
			if(_iIndex >= 0){
				listModel_Word.remove(_iIndex);
			}
		}else if(_source == jBut_QueryGroup){
			// Queries the phrase typed in the field, not the selected list entry.
			getModel().queryGroup(jTF_Word.getText().trim());
		}else if(_source == jBut_Sure){
			// The dialog stays open here; it is hidden only when the model learns the group was
			// added.
			getModel().addGroup();
		}else if(_source == jBut_Cancel){
			// Cancel leaves the model value at the cancel code that setDefault set.
			Window _window = GetRootWindow.getRootWindow(this);
			if(_window != null){
				_window.setVisible(false);
			}
		}
	}

	/**
	 * Created on first use and kept with the panel instance.
	 */
	public AMGDialogPanelModel getModel() {
		if(model == null){
			model = new AMGDialogPanelModel(this);
		}
		return model;
	}

	public JTextField getJTF_Word() {
		return jTF_Word;
	}

	public DefaultListModel getListModel_Word() {
		return listModel_Word;
	}

	public JLabel getJL_Result() {
		return jL_Result;
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否为模态对话框
	 * @param _serverConInfo CKM服务器连接信息
	 * @param _sDictName 短语词库名称
	 * @return STAConstants.DyGroup_AM_Added：已添加；STAConstants.DyGroup_AM_Cancel：取消
	 */
	public static int showDialog(Component component, String title, boolean modal, ServerConInfo _serverConInfo,
			String _sDictName) {
		JDialog _dialog = createDialog(component, title, modal);
		if(instance == null){
			instance = new AMGDialogPanel();
		}
		// Must run before the dialog is shown, so the model holds this call's server and
		// dictionary and the return value starts at cancel.
		instance.getModel().setDefault(_serverConInfo, _sDictName);
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Toolkit _toolkit = _dialog.getToolkit();
		Dimension _winSize = _toolkit.getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		_dialog.setVisible(true);
		_dialog.dispose();
		// Read after dispose; the value lives in the model, not in the dialog.
		return instance.getModel().getValue();
	}
}
