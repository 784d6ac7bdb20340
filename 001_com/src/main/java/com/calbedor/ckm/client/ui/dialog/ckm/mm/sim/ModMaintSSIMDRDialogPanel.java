/*
 * Deletes records from a named similarity template, either one record by ID or all records
 * relative to a date. showDialog resets the shared panel to delete-by-ID and syncs which inputs
 * are enabled, and the radio buttons switch those inputs through setDelTypeEnabled. delRecord
 * validates the input and asks for confirmation. It then starts a worker and a monitor thread that
 * share one ConnectionStatus with a non-modal progress dialog. delRecord returns at once, leaving
 * the root window disabled while the threads run.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.mm.sim;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.system.ckm.thread.MMSIMDRMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.MMSIMDRThread;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * 相似性模板维护--删除记录对话框：按记录ID删除（方式5），或按日期删除（方式6：7 该日期之前，8 该日期当天，9 该日期之后）。
 * 删除在MMSIMDRThread中进行，结果由MMSIMDRMonitorThread提示；对话框保持打开，可继续删除。
 */
public class ModMaintSSIMDRDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 共用的对话框面板实例 */
	private static ModMaintSSIMDRDialogPanel instance = null;

	/** 按日期删除方式的显示名，依次对应方式 7、8、9 */
	private static final String[] DEL_BY_DATE_TYPE_DESC_LIST = {"该日期之前的记录", "该日期当天的记录", "该日期之后的记录"};

	private JLabel jLabel_ModName;
	private JRadioButton jRB_DelByID;
	private JRadioButton jRB_DelByDate;
	private JTextField jTF_ID;
	/**
	 * Its selected index plus 7 gives the date mode sent to the server, so its items must keep the
	 * order of DEL_BY_DATE_TYPE_DESC_LIST.
	 */
	private JComboBox jCB_DelByDateType;
	private JTextField jTF_Date;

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
		// Sure now runs delRecord and cancel only hides the window, so the inherited buttons are
		// relabeled to match.
		jBut_Sure.setText("删除");
		jBut_Cancel.setText("关闭");
		jLabel_ModName = new JLabel();
		jRB_DelByID = new JRadioButton("按记录ID删除：", true);
		jRB_DelByDate = new JRadioButton("按日期删除：");
		// The group makes the two modes exclusive, so delRecord can treat any state other than
		// by-ID as by-date.
		ButtonGroup _group = new ButtonGroup();
		_group.add(jRB_DelByID);
		_group.add(jRB_DelByDate);
		jTF_ID = new JTextField(20);
		jCB_DelByDateType = new JComboBox(DEL_BY_DATE_TYPE_DESC_LIST);
		jTF_Date = new JTextField(10);
		jTF_Date.setToolTipText("日期格式：yyyyMMdd，例如 20200101");
		// Radio clicks reach setDelTypeEnabled through actionPerformed.
		jRB_DelByID.addActionListener(this);
		jRB_DelByDate.addActionListener(this);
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

		_gbc.gridx = 0;
		_gbc.gridy = 0;
		_mainPanel.add(new JLabel("模板名称："), _gbc);
		_gbc.gridx = 1;
		_gbc.gridwidth = 2;
		_mainPanel.add(jLabel_ModName, _gbc);

		_gbc.gridwidth = 1;
		_gbc.gridx = 0;
		_gbc.gridy = 1;
		_mainPanel.add(jRB_DelByID, _gbc);
		_gbc.gridx = 1;
		// The ID field spans two columns because the date row below needs both of them, one for
		// the date text and one for the mode list.
		_gbc.gridwidth = 2;
		_mainPanel.add(jTF_ID, _gbc);

		// Reset because the row above left gridwidth at 2.
		_gbc.gridwidth = 1;
		_gbc.gridx = 0;
		_gbc.gridy = 2;
		_mainPanel.add(jRB_DelByDate, _gbc);
		_gbc.gridx = 1;
		_mainPanel.add(jTF_Date, _gbc);
		_gbc.gridx = 2;
		_mainPanel.add(jCB_DelByDateType, _gbc);

		// The format hint sits under the date inputs, in columns 1 and 2.
		_gbc.gridx = 1;
		_gbc.gridy = 3;
		_gbc.gridwidth = 2;
		_mainPanel.add(new JLabel("日期格式：yyyyMMdd，例如 20200101"), _gbc);
		add(_mainPanel, BorderLayout.CENTER);

		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(2, 5, 5);
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jRB_DelByID || _obj == jRB_DelByDate) {
			setDelTypeEnabled();
		} else if (_obj == jBut_Sure) {
			delRecord();
		} else if (_obj == jBut_Cancel) {
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	/**
	 * 按选择的删除方式设置输入框是否可用
	 */
	private void setDelTypeEnabled() {
		// Only the chosen mode's inputs are enabled, and delRecord reads only that mode's inputs.
		boolean _bByID = jRB_DelByID.isSelected();
		jTF_ID.setEnabled(_bByID);
		jTF_Date.setEnabled(!_bByID);
		jCB_DelByDateType.setEnabled(!_bByID);
	}

	/**
	 * 删除记录
	 */
	private void delRecord() {
		// These are the by-ID defaults. In that mode the date mode stays 7 and the date stays
		// null; in date mode the ID stays null.
		int _iDelType = 5;
		int _iDelByDateType = 7;
		String _sID = null;
		String _sDate = null;
		String _sConfirmMsg = null;
		if (jRB_DelByID.isSelected()) {
			// Trimmed, so an ID made only of spaces counts as empty.
			_sID = jTF_ID.getText().trim();
			if (_sID.equals("")) {
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "请输入要删除的记录ID。", "请输入要删除的记录ID", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			_sConfirmMsg = "是否确定删除模板 " + modName + " 中ID为 " + _sID + " 的记录？";
		} else {
			_iDelType = 6;
			// Indexes 0, 1 and 2 map to modes 7, 8 and 9; the third item gives 7 + 2 = 9.
			_iDelByDateType = 7 + jCB_DelByDateType.getSelectedIndex();
			_sDate = jTF_Date.getText().trim();
			// An empty date fails here too, since it is not eight digits.
			if (!isValidDate(_sDate)) {
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "日期不合法：" + _sDate + "，日期格式为yyyyMMdd。", "日期不合法", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// Subtracting 7 turns the mode back into the list index, so mode 9 shows the third
			// description.
			_sConfirmMsg = "是否确定删除模板 " + modName + " 中" + _sDate + DEL_BY_DATE_TYPE_DESC_LIST[_iDelByDateType - 7] + "？";
		}
		// Closing the confirm box returns a value other than YES_OPTION, so it also cancels.
		int _iRetValue = JOptionPane.showConfirmDialog(GetRootWindow.getRootWindow(this), _sConfirmMsg, "是否确定删除记录", JOptionPane.YES_NO_OPTION);
		if (_iRetValue != JOptionPane.YES_OPTION) {
			return;
		}

		// One status object, with the configured server timeout, is shared by the progress dialog,
		// the worker and the monitor.
		ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		// Non-modal, so the call returns and the threads can be started below.
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(this, "正在删除记录", false, "正在删除记录...", true, _conStatus);
		// Disabled so no second deletion can start from this window while one runs; nothing in
		// this method re-enables it.
		GetRootWindow.getRootWindow(this).setEnabled(false);
		MMSIMDRThread _thread = new MMSIMDRThread(serverConInfo, modName, _iDelType, _iDelByDateType, _sID, _sDate, _conStatus);
		MMSIMDRMonitorThread _monitorThread = new MMSIMDRMonitorThread(_conStatus, _thread, _progBarDialog);
		// The worker starts before its monitor, and both hold the same ConnectionStatus.
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 检查日期格式yyyyMMdd
	 */
	private static boolean isValidDate(String _sDate) {
		// The regex requires exactly eight digits before parsing, because SimpleDateFormat.parse
		// stops at the end of the pattern and would let trailing text through.
		if (_sDate == null || !_sDate.matches("\\d{8}")) {
			return false;
		}
		SimpleDateFormat _format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects values that would otherwise roll over: 20200230 and 20201301
		// fail, while 20200229 passes.
		_format.setLenient(false);
		try {
			_format.parse(_sDate);
		} catch (ParseException e) {
			return false;
		}
		return true;
	}

	/**
	 * 显示对话框
	 * @param _serverConInfo CKM服务器连接信息
	 * @param _sModName 相似性模板名称
	 */
	public static void showDialog(Component component, String title, boolean modal, ServerConInfo _serverConInfo, String _sModName) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new ModMaintSSIMDRDialogPanel();
		}
		instance.serverConInfo = _serverConInfo;
		instance.modName = _sModName;
		instance.jLabel_ModName.setText(_sModName);
		// setSelected fires no ActionEvent, so setDelTypeEnabled is called explicitly below to
		// match the enabled inputs to the reset mode.
		instance.jRB_DelByID.setSelected(true);
		instance.jTF_ID.setText("");
		instance.jTF_Date.setText("");
		// Resets the date mode to the first item, mode 7.
		instance.jCB_DelByDateType.setSelectedIndex(0);
		instance.setDelTypeEnabled();
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// For a modal dialog this blocks until the close button hides the window.
		_dialog.setVisible(true);
		_dialog.dispose();
		_dialog = null;
	}
}
