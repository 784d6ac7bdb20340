/*
 * Edits one CKM server user, either a new one or an existing one, and sends the result to the
 * server on background threads. showDialog stores the connection, the user being edited, the
 * existing names and the add-or-modify flag on the shared panel, then fills the inputs through
 * setUserInfoShow. sure validates the inputs and converts the checked boxes into right codes and a
 * description. It then builds a UserInfo and starts the add or modify worker with its monitor. The
 * worker, monitor and non-modal progress dialog share one ConnectionStatus, and sure returns at
 * once with the root window disabled.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.user;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CUserInfo;
import com.calbedor.ckm.client.system.ckm.thread.UMAddUserMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.UMAddUserThread;
import com.calbedor.ckm.client.system.ckm.thread.UMModifyUserMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.UMModifyUserThread;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.UserInfo;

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
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * CKM服务器用户信息对话框：添加用户（UMAddUserThread）或修改用户（UMModifyUserThread）。
 * 用户权限以权限编号列表保存，权限说明为选中权限的名称，以“,”分隔。
 * 成功时监视线程隐藏本对话框；失败时对话框保持打开，可修改后重试。
 */
public class CKMUserInfoDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 权限编号 */
	private static final int[] RIGHT_CODE_LIST = {1, 2, 3, 4};

	/** 权限名称，与权限编号一一对应 */
	private static final String[] RIGHT_DESC_LIST = {"系统管理", "词典维护", "模板维护", "功能调用"};

	/** 共用的对话框面板实例 */
	private static CKMUserInfoDialogPanel instance = null;

	private JTextField jTF_UserName;
	private JPasswordField jPF_Password;
	/**
	 * Box i stands for RIGHT_CODE_LIST[i] and is labeled with RIGHT_DESC_LIST[i], so both arrays
	 * must keep the same length and order.
	 */
	private JCheckBox[] jChB_RightList;
	private JTextField jTF_AllowedIp;
	private JTextField jTF_Comment;

	/** CKM服务器连接信息 */
	private ServerConInfo serverConInfo;

	/** 修改前的用户信息（添加时为null） */
	private CUserInfo oldCUserInfo;

	/** 已存在的用户名（添加时检查重名） */
	private String[] existUserNameList;

	/** 是否为修改 */
	private boolean modify;

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		jTF_UserName = new JTextField(25);
		jPF_Password = new JPasswordField(25);
		jChB_RightList = new JCheckBox[RIGHT_DESC_LIST.length];
		for (int i = 0; i < RIGHT_DESC_LIST.length; i++) {
			jChB_RightList[i] = new JCheckBox(RIGHT_DESC_LIST[i]);
		}
		jTF_AllowedIp = new JTextField(25);
		jTF_AllowedIp.setToolTipText("允许连接的IP地址，为空表示不限制");
		jTF_Comment = new JTextField(25);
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

		// The four boxes sit in one left-aligned row with no gaps, so together they fill a single
		// grid cell.
		JPanel _rightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		for (int i = 0; i < jChB_RightList.length; i++) {
			_rightPanel.add(jChB_RightList[i]);
		}

		String[] _labelTextList = {"用户名：", "密码：", "权限：", "允许的IP：", "备注："};
		// Labels and components are paired by index, one grid row each, so the two arrays must
		// stay the same length.
		Component[] _compList = {jTF_UserName, jPF_Password, _rightPanel, jTF_AllowedIp, jTF_Comment};
		for (int i = 0; i < _labelTextList.length; i++) {
			_gbc.gridx = 0;
			_gbc.gridy = i;
			_mainPanel.add(new JLabel(_labelTextList[i]), _gbc);
			_gbc.gridx = 1;
			_mainPanel.add(_compList[i], _gbc);
		}
		add(_mainPanel, BorderLayout.CENTER);

		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(2, 5, 5);
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jBut_Sure) {
			sure();
		} else if (_obj == jBut_Cancel) {
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	/**
	 * 确定：检查输入，启动添加或修改用户线程
	 */
	private void sure() {
		String _sUserName = jTF_UserName.getText().trim();
		// Only an empty password is rejected; unlike the user name it is not trimmed, so spaces
		// are kept as typed.
		String _sPassword = new String(jPF_Password.getPassword());
		if (_sUserName.equals("")) {
			showMessage("用户名不能为空。");
			return;
		}
		// Duplicate names are checked only when adding; when modifying, the name field is
		// read-only and the list may be null.
		if (!modify && existUserNameList != null) {
			for (int i = 0; i < existUserNameList.length; i++) {
				if (_sUserName.equals(existUserNameList[i])) {
					showMessage("用户已存在：" + _sUserName + "。");
					return;
				}
			}
		}
		if (_sPassword.equals("")) {
			showMessage("密码不能为空。");
			return;
		}

		// 选中的权限编号及其说明
		ArrayList<Integer> _rightArrayList = new ArrayList<Integer>();
		StringBuilder _sbRightDesc = new StringBuilder();
		// Codes and names are collected in checkbox order. Checking 模板维护 and 功能调用 gives codes {3,
		// 4} and the description 模板维护,功能调用.
		for (int i = 0; i < jChB_RightList.length; i++) {
			if (jChB_RightList[i].isSelected()) {
				_rightArrayList.add(Integer.valueOf(RIGHT_CODE_LIST[i]));
				// A comma goes before every name except the first, so there is none at either end.
				if (_sbRightDesc.length() > 0) {
					_sbRightDesc.append(",");
				}
				_sbRightDesc.append(RIGHT_DESC_LIST[i]);
			}
		}
		// UserInfo takes an int array, so the boxed list is copied out. With no box checked, this
		// gives an empty array and an empty description.
		int[] _userRight = new int[_rightArrayList.size()];
		for (int i = 0; i < _userRight.length; i++) {
			_userRight[i] = _rightArrayList.get(i).intValue();
		}

		// The public key comes from the user being modified and is null when adding.
		UserInfo _userInfo = new UserInfo(_sUserName, _sPassword, _userRight, _sbRightDesc.toString(),
				jTF_AllowedIp.getText().trim(), jTF_Comment.getText().trim(),
				(oldCUserInfo == null) ? null : oldCUserInfo.getPublicKey());

		String _sAction = modify ? "修改用户" : "添加用户";
		// One ConnectionStatus, with the configured server timeout, is shared by the progress
		// dialog, the worker and the monitor.
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		// Non-modal, so sure goes on to start the threads.
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(this, "正在" + _sAction, false, "正在" + _sAction + "...", true, _conStatus);
		// Disabled so sure cannot be pressed again while the request runs; nothing in this method
		// re-enables it.
		GetRootWindow.getRootWindow(this).setEnabled(false);
		if (modify) {
			// Modify and add use different worker and monitor classes with the same setup, and
			// each worker starts before its monitor.
			UMModifyUserThread _thread = new UMModifyUserThread(serverConInfo, _userInfo, _conStatus);
			UMModifyUserMonitorThread _monitorThread = new UMModifyUserMonitorThread(_conStatus, _thread, _progBarDialog);
			_thread.start();
			_monitorThread.start();
		} else {
			UMAddUserThread _thread = new UMAddUserThread(serverConInfo, _userInfo, _conStatus);
			UMAddUserMonitorThread _monitorThread = new UMAddUserMonitorThread(_conStatus, _thread, _progBarDialog);
			_thread.start();
			_monitorThread.start();
		}
	}

	/**
	 * All validation messages share one title and leave the dialog open for correction.
	 */
	private void showMessage(String _sMsg) {
		JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), _sMsg, "用户信息不合法", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * 按用户信息设置界面（添加时清空）
	 */
	private void setUserInfoShow() {
		CUserInfo _cUserInfo = oldCUserInfo;
		// Each text field gets an empty string when adding or when the stored value is null.
		jTF_UserName.setText((_cUserInfo == null || _cUserInfo.getUserName() == null) ? "" : _cUserInfo.getUserName());
		// The user name is fixed when modifying, which is why sure skips the duplicate check in
		// that case.
		jTF_UserName.setEditable(!modify);
		jPF_Password.setText((_cUserInfo == null || _cUserInfo.getPassword() == null) ? "" : _cUserInfo.getPassword());
		// A box is checked when its code appears anywhere in the user's rights. Codes outside
		// RIGHT_CODE_LIST are ignored, and a null list leaves every box unchecked.
		int[] _userRight = (_cUserInfo == null) ? null : _cUserInfo.getUserRight();
		for (int i = 0; i < jChB_RightList.length; i++) {
			boolean _bSelected = false;
			if (_userRight != null) {
				for (int j = 0; j < _userRight.length; j++) {
					if (_userRight[j] == RIGHT_CODE_LIST[i]) {
						_bSelected = true;
						break;
					}
				}
			}
			// Every box is set explicitly, which clears checks left over from the shared panel's
			// earlier use.
			jChB_RightList[i].setSelected(_bSelected);
		}
		jTF_AllowedIp.setText((_cUserInfo == null || _cUserInfo.getAllowedIp() == null) ? "" : _cUserInfo.getAllowedIp());
		jTF_Comment.setText((_cUserInfo == null || _cUserInfo.getComment() == null) ? "" : _cUserInfo.getComment());
	}

	/**
	 * 显示对话框
	 * @param _serverConInfo CKM服务器连接信息
	 * @param _cUserInfo 修改的用户信息（添加时为null）
	 * @param _existUserNameList 已存在的用户名（修改时为null）
	 * @param _bModify 是否为修改
	 */
	public static void showDialog(Component component, String title, boolean modal, ServerConInfo _serverConInfo,
			CUserInfo _cUserInfo, String[] _existUserNameList, boolean _bModify) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new CKMUserInfoDialogPanel();
		}
		instance.serverConInfo = _serverConInfo;
		instance.oldCUserInfo = _cUserInfo;
		instance.existUserNameList = _existUserNameList;
		instance.modify = _bModify;
		// Must run after the assignments above, because setUserInfoShow reads oldCUserInfo and
		// modify.
		instance.setUserInfoShow();
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// For a modal dialog this blocks until the window is hidden, by cancel or by other code.
		_dialog.setVisible(true);
		_dialog.dispose();
		_dialog = null;
	}
}
