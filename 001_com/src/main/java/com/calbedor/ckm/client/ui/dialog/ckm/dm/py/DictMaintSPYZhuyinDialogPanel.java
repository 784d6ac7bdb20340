/*
 * Singleton dialog panel for adding or removing pinyin readings of one word in a named pinyin
 * dictionary. showDialog reuses the static instance and resets it through setDefault with the
 * connection info and dictionary name. It then shows the dialog and disposes it once setVisible
 * returns. The execute button runs updateZhuyin, which checks both fields and splits the reading
 * text into a list. It then starts a DMPYUpdateZhuyinThread and a DMPYUpdateZhuyinMonitorThread
 * that share one ConnectionStatus and one progress dialog.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.py;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.system.ckm.thread.DMPYUpdateZhuyinMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYUpdateZhuyinThread;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAConstants;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * 拼音词库维护--注音维护对话框面板：为词条添加或删除注音（DMPYUpdateZhuyinThread）。<br>
 * 单字调用单字注音接口，多字词调用词注音接口。单字的多个注音以空格或逗号分隔；
 * 多字词的一个注音是各字的音节以空格分隔（如“zhong1 guo2”），多个注音以逗号分隔。
 */
public class DictMaintSPYZhuyinDialogPanel extends DialogPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static DictMaintSPYZhuyinDialogPanel instance;

	//词条与注音输入框
	private JTextField jTF_Word;
	private JTextField jTF_Zhuyin;
	//添加/删除注音
	private JRadioButton jRB_Add;
	private JRadioButton jRB_Del;
	//CKM服务器连接信息与拼音词库名称
	private ServerConInfo serverConInfo;
	private String dictName;

	/**
	 * layoutPanel runs after super.init() and places the text fields and radio buttons created in
	 * initElement, so those must already exist by then.
	 */
	protected void init() {
		super.init();
		layoutPanel();
	}

	protected void initElement() {
		super.initElement();
		// The inherited OK and cancel buttons are relabelled as execute and close, and both are
		// routed to actionPerformed.
		jBut_Sure.setText("执行");
		jBut_Cancel.setText("关闭");
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
		jTF_Word = new JTextField(24);
		jTF_Zhuyin = new JTextField(24);
		jRB_Add = new JRadioButton("添加注音");
		jRB_Del = new JRadioButton("删除注音");
		// The group makes add and delete mutually exclusive, and setDefault selects add each time
		// the dialog is shown.
		ButtonGroup _group = new ButtonGroup();
		_group.add(jRB_Add);
		_group.add(jRB_Del);
	}

	private void layoutPanel() {
		JPanel _inputPanel = new JPanel(new GridLayout(3, 1, 0, 2));
		JPanel _wordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_wordPanel.add(new JLabel("词条："));
		_wordPanel.add(jTF_Word);
		JPanel _zhuyinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_zhuyinPanel.add(new JLabel("注音："));
		_zhuyinPanel.add(jTF_Zhuyin);
		JPanel _typePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_typePanel.add(jRB_Add);
		_typePanel.add(jRB_Del);
		_inputPanel.add(_wordPanel);
		_inputPanel.add(_zhuyinPanel);
		_inputPanel.add(_typePanel);
		_inputPanel.setBorder(BorderFactory.createTitledBorder("多个注音以逗号分隔（单字也可以空格分隔）"));

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(_inputPanel, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == jBut_Sure){
			updateZhuyin();
		}else if(e.getSource() == jBut_Cancel){
			// Closing only hides the window; the field values stay in the static instance until
			// the next setDefault.
			Window _window = GetRootWindow.getRootWindow(this);
			if(_window != null){
				_window.setVisible(false);
			}
		}
	}

	/**
	 * 添加或删除注音
	 */
	private void updateZhuyin() {
		// Both fields are trimmed, and an empty word or empty reading text shows a message and
		// returns before any thread is started.
		String _sWord = jTF_Word.getText().trim();
		if(_sWord.equals("")){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "请输入词条", "请输入词条",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		String _sZhuyin = jTF_Zhuyin.getText().trim();
		if(_sZhuyin.equals("")){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "请输入注音", "请输入注音",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// 多字词的一个注音含空格分隔的各字音节，只按逗号分隔注音
		String[] _zhuyinList = _sZhuyin.split(_sWord.length() == 1 ? "[\\s,，;；]+" : "\\s*[,，;；]+\\s*");
		for(int i = 0; i < _zhuyinList.length; i++){
			// Inner whitespace runs collapse to one space, which turns "zhong1  guo2" into "zhong1
			// guo2".
			_zhuyinList[i] = _zhuyinList[i].trim().replaceAll("\\s+", " ");
		}
		// Unless add is selected, the delete constant is sent.
		int _iType = jRB_Add.isSelected() ? STAConstants.PYDict_Zhuyin_Add : STAConstants.PYDict_Zhuyin_Del;
		// The static helpers of DictMaintSWordDialogPanelModel are reused with this panel as the
		// parent of the progress dialog. Unlike the word dialogs, the monitor here is given no
		// model to report back to.
		ConnectionStatus _conStatus = DictMaintSWordDialogPanelModel.createConStatus();
		JDialog _progBarDialog = DictMaintSWordDialogPanelModel.showProgBarDialog(this,
				"正在更新注音", "正在更新注音...", _conStatus);
		DMPYUpdateZhuyinThread _thread = new DMPYUpdateZhuyinThread(serverConInfo, dictName, _iType, _sWord,
				_zhuyinList, _conStatus);
		DMPYUpdateZhuyinMonitorThread _monitorThread = new DMPYUpdateZhuyinMonitorThread(_conStatus, _thread, _progBarDialog);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 恢复缺省状态并设置连接信息
	 */
	private void setDefault(ServerConInfo _serverConInfo, String _sDictName) {
		// The connection info and dictionary name are replaced on every showDialog, because the
		// one instance serves every caller.
		serverConInfo = _serverConInfo;
		dictName = _sDictName;
		jTF_Word.setText("");
		jTF_Zhuyin.setText("");
		jRB_Add.setSelected(true);
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否为模态对话框
	 * @param _serverConInfo CKM服务器连接信息
	 * @param _sDictName 拼音词库名称
	 */
	public static void showDialog(Component component, String title, boolean modal, ServerConInfo _serverConInfo,
			String _sDictName) {
		JDialog _dialog = createDialog(component, title, modal);
		if(instance == null){
			instance = new DictMaintSPYZhuyinDialogPanel();
		}
		instance.setDefault(_serverConInfo, _sDictName);
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Toolkit _toolkit = _dialog.getToolkit();
		Dimension _winSize = _toolkit.getScreenSize();
		// This centres the dialog on screen: a 400-pixel-wide dialog on a 1920-pixel screen goes
		// to x = (1920 - 400) / 2 = 760.
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		_dialog.setVisible(true);
		// The dialog is disposed once setVisible returns, but the panel lives on in instance and
		// is added to the next new dialog.
		_dialog.dispose();
	}
}
