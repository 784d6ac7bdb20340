/*
 * Read-only panel showing the abstract keyword dictionary name and record count of the CKM server
 * selected in the client, plus a fixed explanatory text. One panel instance is created lazily and
 * reused. Each showDialog call puts it into a new dialog, reloads the dictionary info, shows the
 * dialog centered, and disposes it after setVisible returns. The close button is the only listened
 * source, and its handler just hides the window.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.abs;

import com.calbedor.ckm.client.data.ckm.CAbsDictInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.SystemUtils;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 摘要词库维护--更换关键词词典对话框面板。<br>
 * 显示当前CKM服务器上的摘要关键词词典。CKM服务器接口中没有切换关键词词典的操作
 * （DMABSChangeKeywordDictThread 没有工作内容，启动它只会等到超时），关键词词典只能整体替换：
 * 在“本地摘要词库”列表中选中词库后按“上传”。
 */
public class DictMaintSABSCDDialogPanel extends DialogPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static DictMaintSABSCDDialogPanel instance;

	//当前关键词词典
	private JTextField jTF_DictName;
	private JTextField jTF_RecordCount;
	//说明
	private JTextArea jTA_Tip;

	protected void init() {
		super.init();
		layoutPanel();
	}

	protected void initElement() {
		super.initElement();
		jBut_Cancel.setText("关闭");
		jBut_Cancel.addActionListener(this);
		jTF_DictName = new JTextField(20);
		jTF_DictName.setEditable(false);
		jTF_RecordCount = new JTextField(20);
		jTF_RecordCount.setEditable(false);
		jTA_Tip = new JTextArea("CKM服务器接口中没有更换关键词词典的操作，服务器上只有一个摘要关键词词典。\n"
				+ "要用本地摘要词库替换服务器上的关键词词典，请在“本地摘要词库”列表中选中词库后按“上传”；\n"
				+ "要增删关键词，请选择“维护关键词词典”。");
		// The text area is read-only and non-opaque, so the tip is drawn on the panel's
		// background.
		jTA_Tip.setEditable(false);
		jTA_Tip.setOpaque(false);
	}

	private void layoutPanel() {
		// A 2x2 grid fills row by row, so each label sits to the left of its field.
		JPanel _dictPanel = new JPanel(new GridLayout(2, 2, 5, 5));
		_dictPanel.setBorder(BorderFactory.createTitledBorder("当前关键词词典"));
		_dictPanel.add(new JLabel("词典名称："));
		_dictPanel.add(jTF_DictName);
		_dictPanel.add(new JLabel("词条数："));
		_dictPanel.add(jTF_RecordCount);

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Cancel);

		setLayout(new BorderLayout(0, 5));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(_dictPanel, BorderLayout.NORTH);
		add(jTA_Tip, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Window _window = GetRootWindow.getRootWindow(this);
		if(_window != null){
			_window.setVisible(false);
		}
	}

	/**
	 * 显示选中的CKM服务器的摘要关键词词典
	 */
	private void loadDictInfo() {
		// Both fields are cleared first so that values from an earlier server do not remain when
		// the lookup fails.
		jTF_DictName.setText("");
		jTF_RecordCount.setText("");
		CAbsDictInfo _cAbsDictInfo = null;
		String _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		// No selected server, no list manager, or a CKMClientException each leave _cAbsDictInfo
		// null. That shows the placeholder name with an empty count.
		if(_sSelectedCKMServerName != null && SystemUtils.getCslManager() != null){
			try {
				CKMServerInfo _ckmServerInfo = SystemUtils.getCslManager().getCKMServerInfo(_sSelectedCKMServerName);
				_cAbsDictInfo = _ckmServerInfo.getCAbsDictInfo();
			} catch (CKMClientException e) {
				_cAbsDictInfo = null;
			}
		}
		if(_cAbsDictInfo == null){
			jTF_DictName.setText("（未获取到）");
			return;
		}
		jTF_DictName.setText(_cAbsDictInfo.getName());
		jTF_RecordCount.setText(String.valueOf(_cAbsDictInfo.getRecordCount()));
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否为模态对话框
	 * @param _param1 未使用（调用者传入null）
	 * @param _param2 未使用（调用者传入null）
	 */
	public static void showDialog(Component component, String title, boolean modal, Object _param1, Object _param2) {
		JDialog _dialog = createDialog(component, title, modal);
		// Created once and reused across showings; loadDictInfo refreshes its fields each time.
		if(instance == null){
			instance = new DictMaintSABSCDDialogPanel();
		}
		instance.loadDictInfo();
		_dialog.setLayout(new BorderLayout());
		// Adding the panel to the new dialog moves it out of any earlier dialog, because a Swing
		// component has only one parent.
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Toolkit _toolkit = _dialog.getToolkit();
		Dimension _winSize = _toolkit.getScreenSize();
		// Centers the dialog: a 400x250 dialog on a 1920x1080 screen goes to (760, 415).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// For a modal dialog this call blocks until the window is hidden. dispose then frees the
		// window, while the panel instance stays for the next call.
		_dialog.setVisible(true);
		_dialog.dispose();
	}
}
