/*
 * Shows, read-only, the abstract keyword extraction parameters of the CKM server currently
 * selected in SystemUtils. showDialog keeps one static panel instance and refreshes it through
 * loadParams on every call. It then places the panel in a fresh JDialog, centres and shows it, and
 * disposes the dialog once setVisible returns. The only control is the close button, whose handler
 * hides the root window so that a modal setVisible returns. Three fields come from the server's
 * FunDisplayABSInfo and the fourth from its SysParas, each filled independently of the other.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.abs;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayABSInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.soap.SysParas;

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
 * 摘要词库维护--维护摘要关键词抽取参数对话框面板。<br>
 * 显示选中的CKM服务器当前使用的摘要关键词抽取参数：功能展示--摘要的关键词数、摘要占比、摘要长度
 * （FunDisplayABSInfo，每次摘要时随请求发送）与系统参数中的摘要最大字数（SysParas）。
 * CKM服务器没有单独设置这些参数的接口，它们在“功能展示--摘要”与“系统设置”页面中修改。
 */
public class DictMaintSABSMPDialogPanel extends DialogPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static DictMaintSABSMPDialogPanel instance;

	//参数
	private JTextField jTF_KeyWordNum;
	private JTextField jTF_AbsPercent;
	private JTextField jTF_AbsLen;
	private JTextField jTF_AbsMaxWordsLen;
	//说明
	private JTextArea jTA_Tip;

	protected void init() {
		super.init();
		layoutPanel();
	}

	/**
	 * Builds the components that layoutPanel places; the cancel button is relabelled as a close
	 * button and is the only control wired to actionPerformed.
	 */
	protected void initElement() {
		super.initElement();
		jBut_Cancel.setText("关闭");
		jBut_Cancel.addActionListener(this);
		jTF_KeyWordNum = createValueField();
		jTF_AbsPercent = createValueField();
		jTF_AbsLen = createValueField();
		jTF_AbsMaxWordsLen = createValueField();
		jTA_Tip = new JTextArea("CKM服务器没有单独设置摘要关键词抽取参数的接口。\n"
				+ "关键词数、摘要占比、摘要长度在“功能展示--摘要”页面中设置，每次摘要时随请求发送；\n"
				+ "摘要最大字数是服务器的系统参数，在“系统设置”页面中修改。");
		jTA_Tip.setEditable(false);
		jTA_Tip.setOpaque(false);
	}

	/**
	 * Value fields are display-only; the width of 12 columns sets their preferred size for pack().
	 */
	private JTextField createValueField() {
		JTextField _jTextField = new JTextField(12);
		_jTextField.setEditable(false);
		return _jTextField;
	}

	private void layoutPanel() {
		// Four rows of label/value pairs; GridLayout fills row by row, so each label must be added
		// right before its field.
		JPanel _paramPanel = new JPanel(new GridLayout(4, 2, 5, 5));
		_paramPanel.setBorder(BorderFactory.createTitledBorder("当前的摘要关键词抽取参数"));
		_paramPanel.add(new JLabel("关键词数："));
		_paramPanel.add(jTF_KeyWordNum);
		_paramPanel.add(new JLabel("摘要占比（%）："));
		_paramPanel.add(jTF_AbsPercent);
		_paramPanel.add(new JLabel("摘要长度："));
		_paramPanel.add(jTF_AbsLen);
		_paramPanel.add(new JLabel("摘要最大字数："));
		_paramPanel.add(jTF_AbsMaxWordsLen);

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Cancel);

		setLayout(new BorderLayout(0, 5));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(_paramPanel, BorderLayout.NORTH);
		add(jTA_Tip, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	/**
	 * Any event hides the enclosing window rather than disposing it; showDialog then continues
	 * past setVisible and disposes the dialog itself.
	 */
	public void actionPerformed(ActionEvent e) {
		Window _window = GetRootWindow.getRootWindow(this);
		if(_window != null){
			_window.setVisible(false);
		}
	}

	/**
	 * 显示选中的CKM服务器的参数
	 */
	private void loadParams() {
		// Fields are blanked first because the panel is reused: a missing server, a failed lookup
		// or a missing parameter block then leaves them empty instead of showing the previous
		// server's values.
		jTF_KeyWordNum.setText("");
		jTF_AbsPercent.setText("");
		jTF_AbsLen.setText("");
		jTF_AbsMaxWordsLen.setText("");
		CKMServerInfo _ckmServerInfo = null;
		String _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		if(_sSelectedCKMServerName != null && SystemUtils.getCslManager() != null){
			try {
				_ckmServerInfo = SystemUtils.getCslManager().getCKMServerInfo(_sSelectedCKMServerName);
			} catch (CKMClientException e) {
				_ckmServerInfo = null;
			}
		}
		if(_ckmServerInfo == null){
			return;
		}
		FunDisplayABSInfo _funDisplayABSInfo = _ckmServerInfo.getFunDisplayABSInfo();
		// FunDisplayABSInfo and SysParas are checked separately, so one group of values can be
		// shown while the other stays blank.
		if(_funDisplayABSInfo != null){
			jTF_KeyWordNum.setText(String.valueOf(_funDisplayABSInfo.getKeyWordNum()));
			jTF_AbsPercent.setText(String.valueOf(_funDisplayABSInfo.getAbsPercent()));
			jTF_AbsLen.setText(String.valueOf(_funDisplayABSInfo.getAbsLen()));
		}
		SysParas _sysParas = _ckmServerInfo.getSystemSetInfo();
		if(_sysParas != null){
			jTF_AbsMaxWordsLen.setText(String.valueOf(_sysParas.getAbsMaxWordsLen()));
		}
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否为模态对话框
	 * @param _param 未使用（调用者传入null）
	 */
	public static void showDialog(Component component, String title, boolean modal, Object _param) {
		JDialog _dialog = createDialog(component, title, modal);
		if(instance == null){
			instance = new DictMaintSABSMPDialogPanel();
		}
		// Parameters are re-read on every show, so the dialog reflects the server selected at that
		// moment.
		instance.loadParams();
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Toolkit _toolkit = _dialog.getToolkit();
		Dimension _winSize = _toolkit.getScreenSize();
		// Centres the dialog on the screen: a 1920x1080 screen and a 300x200 dialog give the
		// location (810, 440).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		_dialog.setVisible(true);
		// When the dialog is modal, this runs only after it has been hidden; the panel instance
		// outlives the disposed dialog and is added to the next one.
		_dialog.dispose();
	}
}
