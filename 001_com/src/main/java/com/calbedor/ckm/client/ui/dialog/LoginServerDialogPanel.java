/*
 * Form for a server connection's address, port, user name and password, used to log in and to add
 * or change saved connections. showDialog links the panel and a LoginServerDialogPanelModel both
 * ways, then setValue fills the combo boxes from the model's history (or the old connection info)
 * and decides which fields may be edited. hupInfoList, loaded by setValue, is what fillPassword
 * searches whenever a user name is chosen. Pressing OK runs sure(), which checks the input and
 * passes a ServerConInfo to model.doLogin; the panel hides its own window only on Cancel.
 */
package com.calbedor.ckm.client.ui.dialog;

import com.calbedor.ckm.client.data.HUPInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.client.utils.ui.AddItemsForElement;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * 登入服务器对话框（也用于添加/修改服务器连接信息）：地址、端口、用户名、口令及保存口令
 */
public class LoginServerDialogPanel extends DialogPanel {

	private static final long serialVersionUID = 1L;

	// 父类构造时即创建控件，故以下字段不设初始值（否则会在创建控件后被覆盖）
	private LoginServerDialogPanelModel model;

	/**
	 * Editable combo boxes: the user may type a value or pick one of the history items.
	 */
	private JComboBox jCB_Host;
	private JComboBox jCB_Port;
	private JComboBox jCB_User;
	private JPasswordField jPF_Password;
	private JCheckBox jCB_SavePassword;

	// 历史连接信息中的用户名/口令列表
	private HUPInfo[] hupInfoList;

	protected void init() {
		super.init();
		layoutPanel();
		addListener();
	}

	protected void initElement() {
		super.initElement();
		jCB_Host = CreateElement.createJComboBox(true, true, 200, 22);
		jCB_Port = CreateElement.createJComboBox(true, true, 200, 22);
		jCB_User = CreateElement.createJComboBox(true, true, 200, 22);
		jPF_Password = CreateElement.createJPasswordField(null, -1, 200, 22);
		jCB_SavePassword = CreateElement.createJCheckBox("保存口令", 200, 22, true, false);
	}

	protected void layoutPanel() {
		JPanel _formPanel = new JPanel(new GridBagLayout());
		_formPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 15));
		addRow(_formPanel, 0, "地址：", jCB_Host);
		addRow(_formPanel, 1, "端口：", jCB_Port);
		addRow(_formPanel, 2, "用户名：", jCB_User);
		addRow(_formPanel, 3, "口令：", jPF_Password);
		addRow(_formPanel, 4, "", jCB_SavePassword);

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);

		this.setLayout(new BorderLayout());
		this.add(_formPanel, BorderLayout.CENTER);
		this.add(_butPanel, BorderLayout.SOUTH);
	}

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
				sure();
			}
		});
		jBut_Cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GetRootWindow.getRootWindow(LoginServerDialogPanel.this).setVisible(false);
			}
		});
		// 选择历史用户时，填入该用户保存的口令
		jCB_User.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only the SELECTED half of a selection change fills the password, so the deselect
				// event for the previous user is ignored.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					fillPassword(String.valueOf(e.getItem()));
				}
			}
		});
	}

	/**
	 * 根据历史连接信息填入用户的口令
	 */
	private void fillPassword(String _sUser) {
		// With no history loaded, choosing a user leaves the password alone. The first entry with
		// a matching name wins; if it does not keep its password the field is cleared, and a name
		// with no match changes nothing.
		if (hupInfoList == null) {
			return;
		}
		for (int i = 0; i < hupInfoList.length; i++) {
			if (hupInfoList[i] != null && _sUser.equals(hupInfoList[i].getUser())) {
				jPF_Password.setText(hupInfoList[i].isSavePassword() ? hupInfoList[i].getPassword() : "");
				jCB_SavePassword.setSelected(hupInfoList[i].isSavePassword());
				return;
			}
		}
	}

	/**
	 * 检查输入的连接信息，通过后交给模型开始工作
	 */
	private void sure() {
		String _sHost = getComboBoxText(jCB_Host);
		String _sPort = getComboBoxText(jCB_Port);
		String _sUser = getComboBoxText(jCB_User);
		String _sPassword = GetElementValue.getJPasswordFieldValue(jPF_Password, false, false);
		String _sMsg = null;
		if (_sHost == null) {
			_sMsg = "地址不能为空。";
		} else if (STAUtils.checkIP(_sHost) == -1 && !_sHost.equalsIgnoreCase("localhost")) {
			_sMsg = "地址不合法，不是合法的ip地址或'localhost'。" + _sHost;
		} else if (_sPort == null) {
			_sMsg = "端口不能为空。";
		} else if (!STAUtils.checkPort(_sPort)) {
			_sMsg = "端口不合法。" + _sPort;
		} else if (_sUser == null) {
			_sMsg = "用户名不能为空。";
		}
		if (_sMsg != null) {
			JOptionPane.showMessageDialog(this, _sMsg, "连接信息不正确", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// 保存口令选项只在登入已保存的服务器时显示，其它情况按默认保存
		boolean _bSavePassword = jCB_SavePassword.isVisible() ? jCB_SavePassword.isSelected() : true;
		// The window stays visible after this call; sure() itself never hides it.
		model.doLogin(new ServerConInfo(_sHost, _sPort, _sUser, _sPassword, _bSavePassword));
	}

	/**
	 * 取可编辑下拉框中输入的文本（去掉首尾空格，没有输入时返回null）
	 */
	private String getComboBoxText(JComboBox _jCB) {
		// Reads the editor rather than the selected item, so text typed but not yet committed
		// counts; whitespace-only input such as "  " becomes null.
		Object _item = _jCB.getEditor().getItem();
		if (_item == null) {
			return null;
		}
		String _sValue = _item.toString().trim();
		return _sValue.length() == 0 ? null : _sValue;
	}

	/**
	 * 按模型中的历史连接信息或原连接信息填入各输入框
	 * 
	 * @param _bNew 是否为新的连接信息（地址可输入）
	 * @param _bLogin 是否为登入已保存的服务器（端口、用户名取自历史连接信息，可选择保存口令）
	 * @param _bEditUP 用户名、口令是否可修改
	 * @param _bEditHost 地址、端口是否可修改（修改监控服务器时）
	 */
	private void setValue(boolean _bNew, boolean _bLogin, boolean _bEditUP, boolean _bEditHost) {
		// History info takes precedence: the old connection info is shown only when
		// getServerHConInfo returns null.
		ServerHConInfo _hConInfo = model.getServerHConInfo();
		ServerConInfo _oldConInfo = model.getOldConInfo();
		hupInfoList = null;
		if (_hConInfo != null) {
			jCB_Host.addItem(_hConInfo.getHost());
			AddItemsForElement.addItemsForJComboBox(jCB_Port, _hConInfo.getPortList());
			hupInfoList = _hConInfo.getUPList();
			if (hupInfoList != null) {
				for (int i = 0; i < hupInfoList.length; i++) {
					if (hupInfoList[i] != null) {
						jCB_User.addItem(hupInfoList[i].getUser());
					}
				}
			}
			if (jCB_User.getItemCount() > 0) {
				// Fills the password for the user listed first, the one the user box shows
				// initially.
				fillPassword(String.valueOf(jCB_User.getItemAt(0)));
			}
		} else if (_oldConInfo != null) {
			addItem(jCB_Host, _oldConInfo.getHost());
			addItem(jCB_Port, _oldConInfo.getPort());
			addItem(jCB_User, _oldConInfo.getUser());
			// A null password is shown as an empty field.
			jPF_Password.setText(_oldConInfo.getPassword() == null ? "" : _oldConInfo.getPassword());
			jCB_SavePassword.setSelected(_oldConInfo.isSavePassword());
		}
		// Example: logging in to a saved server (_bLogin true, the rest false) leaves only the
		// port enabled of address and port, disables user and password, and shows the
		// save-password box.
		jCB_Host.setEnabled(_bNew || _bEditHost);
		jCB_Port.setEnabled(_bNew || _bLogin || _bEditHost);
		jCB_User.setEnabled(_bEditUP);
		jPF_Password.setEnabled(_bEditUP);
		jCB_SavePassword.setVisible(_bLogin);
	}

	private void addItem(JComboBox _jCB, String _sItem) {
		if (_sItem != null) {
			_jCB.addItem(_sItem);
		}
	}

	public LoginServerDialogPanelModel getModel() {
		return model;
	}

	public void setModel(LoginServerDialogPanelModel _model) {
		this.model = _model;
	}

	/**
	 * 显示对话框，用户按“确定”后由模型开始登入/添加/修改，成功时由监视线程隐藏对话框
	 * 
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _model 对话框模型
	 * @param _bNew 是否为新的连接信息（地址可输入）
	 * @param _bLogin 是否为登入已保存的服务器（端口、用户名取自历史连接信息，可选择保存口令）
	 * @param _bEditUP 用户名、口令是否可修改
	 * @param _bEditHost 地址、端口是否可修改（修改监控服务器时）
	 */
	public static void showDialog(Component component, String title, boolean modal,
			LoginServerDialogPanelModel _model, boolean _bNew, boolean _bLogin, boolean _bEditUP,
			boolean _bEditHost) {
		JDialog _dialog = createDialog(component, title, modal);
		LoginServerDialogPanel _instance = new LoginServerDialogPanel();
		// The model gets its panel and the panel its model before setValue, which reads the
		// model's history and old info.
		_model.setLoginServerDialogPanel(_instance);
		_instance.setModel(_model);
		_instance.setValue(_bNew, _bLogin, _bEditUP, _bEditHost);
		setDialogProperty(_dialog, _instance);
		// For a modal dialog this blocks until the window is hidden, by Cancel or from the model's
		// side; dispose then releases it.
		_dialog.setVisible(true);
		_dialog.dispose();
	}

	private static void setDialogProperty(JDialog _dialog, LoginServerDialogPanel _instance) {
		_dialog.setLayout(new BorderLayout());
		_dialog.add(_instance, BorderLayout.CENTER);
		// Makes Enter in any field act like OK, running sure().
		_dialog.getRootPane().setDefaultButton(_instance.getJBut_Sure());
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
	}
}
