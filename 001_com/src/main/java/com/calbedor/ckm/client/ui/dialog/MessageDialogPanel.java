/*
 * Shows a one-line message above a read-only, scrollable, word-wrapped detail text with a single
 * OK button. showDialog fills both texts on a new panel, centres the dialog and shows it; the
 * window is released either by OK or by its close button.
 */
package com.calbedor.ckm.client.ui.dialog;

import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 消息对话框：一行提示及可滚动的详细信息
 */
public class MessageDialogPanel extends DialogPanel {

	private static final long serialVersionUID = 1L;

	// 父类构造时即创建控件，故以下字段不设初始值
	private JLabel jL_Msg;
	private JTextArea jTA_Detail;

	protected void init() {
		super.init();
		layoutPanel();
		addListener();
	}

	protected void initElement() {
		super.initElement();
		jL_Msg = new JLabel();
		jTA_Detail = new JTextArea();
		jTA_Detail.setEditable(false);
		jTA_Detail.setLineWrap(true);
		jTA_Detail.setWrapStyleWord(true);
	}

	protected void layoutPanel() {
		this.setLayout(new BorderLayout(0, 5));
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		JScrollPane _jScrollPane = new JScrollPane(jTA_Detail);
		_jScrollPane.setPreferredSize(new Dimension(420, 160));
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 5));
		_butPanel.add(jBut_Sure);
		this.add(jL_Msg, BorderLayout.NORTH);
		this.add(_jScrollPane, BorderLayout.CENTER);
		this.add(_butPanel, BorderLayout.SOUTH);
	}

	protected void addListener() {
		jBut_Sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disposes rather than hides, because showDialog does not dispose after setVisible
				// and nothing is read back from this dialog.
				GetRootWindow.getRootWindow(MessageDialogPanel.this).dispose();
			}
		});
	}

	/**
	 * 显示消息对话框
	 * 
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _sMsg 提示信息
	 * @param _sDetail 详细信息（如错误号、错误信息）
	 */
	public static void showDialog(Component component, String title, boolean modal, String _sMsg, String _sDetail) {
		JDialog _dialog = createDialog(component, title, modal);
		MessageDialogPanel _instance = new MessageDialogPanel();
		_instance.jL_Msg.setText(_sMsg);
		_instance.jTA_Detail.setText(_sDetail);
		// Moves the caret to the start so a long detail text is shown scrolled to its top.
		_instance.jTA_Detail.setCaretPosition(0);
		_dialog.setLayout(new BorderLayout());
		_dialog.add(_instance, BorderLayout.CENTER);
		// Enter presses OK and so closes the dialog.
		_dialog.getRootPane().setDefaultButton(_instance.getJBut_Sure());
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		// 模态与非模态对话框均在用户关闭时释放
		_dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// No dispose follows here: the OK handler and DISPOSE_ON_CLOSE release the window, whether
		// or not this call blocked.
		_dialog.setVisible(true);
	}
}
