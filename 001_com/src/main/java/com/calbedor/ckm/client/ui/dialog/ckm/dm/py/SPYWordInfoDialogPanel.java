/*
 * Singleton dialog panel that shows the readings of one pinyin dictionary word in a list, with
 * buttons that query, add or delete the typed word. Button clicks go to the lazily created
 * SPYWordInfoDialogPanelModel, which holds the connection state and fills the list and result
 * label through the three getters. showDialog resets the model with the connection, dictionary and
 * word. Once the window opens it queries that word if the word is not blank, and after setVisible
 * returns it reports whether an add or delete happened.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.py;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * 拼音词库词条信息对话框面板：显示一个词条的注音，并可查询、添加、删除词条。
 * 打开时查询传入的词条。
 */
public class SPYWordInfoDialogPanel extends DialogPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static SPYWordInfoDialogPanel instance;

	/**
	 * 对话框模型
	 */
	private SPYWordInfoDialogPanelModel model;

	//词条输入框与按钮
	private JTextField jTF_Word;
	private JButton jBut_Query;
	private JButton jBut_Add;
	private JButton jBut_Del;
	//注音列表
	private DefaultListModel listModel_Zhuyin;
	private JList jList_Zhuyin;
	//结果
	private JLabel jL_Result;

	protected void init() {
		super.init();
		layoutPanel();
	}

	/**
	 * Of the inherited buttons only cancel is used, relabelled as close; query, add and delete are
	 * separate buttons.
	 */
	protected void initElement() {
		super.initElement();
		jBut_Cancel.setText("关闭");
		jBut_Cancel.addActionListener(this);
		jTF_Word = new JTextField(20);
		jBut_Query = new JButton("查询");
		jBut_Add = new JButton("添加");
		jBut_Del = new JButton("删除");
		jBut_Query.addActionListener(this);
		jBut_Add.addActionListener(this);
		jBut_Del.addActionListener(this);
		listModel_Zhuyin = new DefaultListModel();
		jList_Zhuyin = new JList(listModel_Zhuyin);
		// The label starts as a single space rather than an empty string, so it keeps its height
		// before any result is shown.
		jL_Result = new JLabel(" ");
	}

	private void layoutPanel() {
		JPanel _wordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_wordPanel.add(new JLabel("词条："));
		_wordPanel.add(jTF_Word);
		_wordPanel.add(jBut_Query);
		_wordPanel.add(jBut_Add);
		_wordPanel.add(jBut_Del);

		JScrollPane _scrollPane = new JScrollPane(jList_Zhuyin);
		// The fixed preferred size gives the reading list room in pack() even when the list is
		// empty.
		_scrollPane.setPreferredSize(new Dimension(420, 160));
		JPanel _zhuyinPanel = new JPanel(new BorderLayout());
		_zhuyinPanel.setBorder(BorderFactory.createTitledBorder("注音"));
		_zhuyinPanel.add(_scrollPane, BorderLayout.CENTER);
		_zhuyinPanel.add(jL_Result, BorderLayout.SOUTH);

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Cancel);

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(_wordPanel, BorderLayout.NORTH);
		add(_zhuyinPanel, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _source = e.getSource();
		if(_source == jBut_Query){
			getModel().queryWord();
		}else if(_source == jBut_Add){
			getModel().addWord();
		}else if(_source == jBut_Del){
			getModel().delWord();
		}else if(_source == jBut_Cancel){
			// Close only hides the window; the model keeps its changed flag so that showDialog can
			// return it.
			Window _window = GetRootWindow.getRootWindow(this);
			if(_window != null){
				_window.setVisible(false);
			}
		}
	}

	public SPYWordInfoDialogPanelModel getModel() {
		// The model is created on first use and then reused, so one model stays bound to this
		// panel across every dialog.
		if(model == null){
			model = new SPYWordInfoDialogPanelModel(this);
		}
		return model;
	}

	public JTextField getJTF_Word() {
		return jTF_Word;
	}

	public DefaultListModel getListModel_Zhuyin() {
		return listModel_Zhuyin;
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
	 * @param _sDictName 拼音词库名称
	 * @param _sWord 词条
	 * @return 词条是否被添加或删除过
	 */
	public static boolean showDialog(Component component, String title, boolean modal, ServerConInfo _serverConInfo,
			String _sDictName, String _sWord) {
		JDialog _dialog = createDialog(component, title, modal);
		if(instance == null){
			instance = new SPYWordInfoDialogPanel();
		}
		// setDefault runs before the dialog is shown and clears the changed flag, the list and the
		// result label left over from the previous use of the shared instance.
		instance.getModel().setDefault(_serverConInfo, _sDictName, _sWord);
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Toolkit _toolkit = _dialog.getToolkit();
		Dimension _winSize = _toolkit.getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// The word is queried only once the window has opened. A blank word skips the query, so
		// getInputWord's prompt is not shown on opening.
		_dialog.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				if(!instance.getJTF_Word().getText().trim().equals("")){
					instance.getModel().queryWord();
				}
			}
		});
		_dialog.setVisible(true);
		_dialog.dispose();
		// This is read after the dialog is disposed, and it is true if addWordResult or
		// delWordResult ran since setDefault.
		return instance.getModel().isChanged();
	}
}
