/*
 * Edits the client's refresh, timeout and other settings held in a SystemParam across three tabs.
 * showDialog builds the panel, fills the controls from the given SystemParam with setValue and
 * keeps that object as the one to update. Pressing OK runs saveValue, which checks every number
 * before changing anything, writes the values into that same SystemParam, saves it, then passes
 * intervals and on/off states to the refresh threads through applyToRefThread; the window is
 * hidden only when all of that succeeds. The seven refresh rows are linked by position: index i
 * means the same item in REF_NAMES, both control arrays, getRefList, getRefIntervalTimeList, the
 * setters and the thread calls.
 */
package com.calbedor.ckm.client.ui.dialog;

import com.calbedor.ckm.client.config.sys.ClientSetExpConfigManager;
import com.calbedor.ckm.client.data.SystemParam;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.system.RefThreadManager;
import com.calbedor.ckm.client.utils.SystemUtils;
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

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 客户端设置对话框：刷新设置、超时设置及其它设置，确定后保存系统参数并应用到刷新线程
 */
public class ClientSetDialogPanel extends DialogPanel {

	private static final long serialVersionUID = 1L;

	// 刷新项：任务信息、任务列表、任务日志、STA服务器日志、CKM服务器列表、插件列表、资源列表
	private static final String[] REF_NAMES = { "刷新任务信息", "刷新任务列表", "刷新任务日志", "刷新STA服务器日志",
			"刷新CKM服务器列表", "刷新插件列表", "刷新资源列表" };

	// 双击任务时的修改方式及其取值
	private static final String[] DBCLICK_TYPE_NAMES = { "每次选择修改方式", "向导模式", "编辑模式", "舆情数据中心任务模式" };
	/**
	 * Paired with DBCLICK_TYPE_NAMES by position: the index the user picks in the combo box
	 * indexes this array when saving, and setValue searches it to select the stored value.
	 */
	private static final int[] DBCLICK_TYPE_VALUES = { SystemParam.DBClick_ModifyTrans_Type_Manual, 0, 2, 3 };

	// 父类构造时即创建控件，故以下字段不设初始值
	private SystemParam systemParam;
	/**
	 * Parallel to REF_NAMES: element i is the checkbox or interval field for refresh item i, with
	 * one entry per name created in initElement.
	 */
	private JCheckBox[] refCheckBoxList;
	private JTextField[] refIntervalTextFieldList;
	private JTextField jTF_ConServerOutTime;
	private JTextField jTF_ConDBOutTime;
	private JComboBox jCB_DBClickModifyTransType;
	private JTextField jTF_DelayTime;

	/**
	 * layoutPanel places, and addListener wires, controls that must already exist, so both follow
	 * super.init().
	 */
	protected void init() {
		super.init();
		layoutPanel();
		addListener();
	}

	protected void initElement() {
		super.initElement();
		refCheckBoxList = new JCheckBox[REF_NAMES.length];
		refIntervalTextFieldList = new JTextField[REF_NAMES.length];
		for (int i = 0; i < REF_NAMES.length; i++) {
			refCheckBoxList[i] = CreateElement.createJCheckBox(REF_NAMES[i], 160, 22, false, false);
			refIntervalTextFieldList[i] = CreateElement.createJTextField(null, -1, 100, 22, true);
		}
		jTF_ConServerOutTime = CreateElement.createJTextField(null, -1, 100, 22, true);
		jTF_ConDBOutTime = CreateElement.createJTextField(null, -1, 100, 22, true);
		jCB_DBClickModifyTransType = CreateElement.createJComboBox(false, true, 180, 22);
		AddItemsForElement.addItemsForJComboBox(jCB_DBClickModifyTransType, DBCLICK_TYPE_NAMES);
		jTF_DelayTime = CreateElement.createJTextField(null, -1, 100, 22, true);
	}

	protected void layoutPanel() {
		ClientSetExpConfigManager _expConfigManager = ClientSetExpConfigManager.getDefaultInstance();

		// 刷新设置
		JPanel _refPanel = new JPanel(new GridBagLayout());
		// Each refresh item becomes one grid row: checkbox in column 0, the interval label in
		// column 1 and the text field in column 2.
		for (int i = 0; i < REF_NAMES.length; i++) {
			addRow(_refPanel, i, refCheckBoxList[i], refIntervalTextFieldList[i], "刷新间隔（毫秒）：");
		}
		// 超时设置
		JPanel _timeoutPanel = new JPanel(new GridBagLayout());
		// A null label leaves column 1 empty, so the field still lands in column 2, as in the
		// refresh rows.
		addRow(_timeoutPanel, 0, new JLabel("连接服务器超时（毫秒）："), jTF_ConServerOutTime, null);
		addRow(_timeoutPanel, 1, new JLabel("连接数据库超时（毫秒）："), jTF_ConDBOutTime, null);
		// 其它设置
		JPanel _otherPanel = new JPanel(new GridBagLayout());
		addRow(_otherPanel, 0, new JLabel("双击任务时的修改方式："), jCB_DBClickModifyTransType, null);
		addRow(_otherPanel, 1, new JLabel("界面刷新延迟时间："), jTF_DelayTime, null);

		JTabbedPane _jTabbedPane = new JTabbedPane();
		// Type numbers 1, 2 and 3 ask for each tab's explanation text in turn; with no config
		// manager or no text, the tab gets no explanation area.
		_jTabbedPane.addTab("刷新设置", createTabPanel(_refPanel, getExpContent(_expConfigManager, 1)));
		_jTabbedPane.addTab("超时设置", createTabPanel(_timeoutPanel, getExpContent(_expConfigManager, 2)));
		_jTabbedPane.addTab("其它设置", createTabPanel(_otherPanel, getExpContent(_expConfigManager, 3)));

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);

		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		this.add(_jTabbedPane, BorderLayout.CENTER);
		this.add(_butPanel, BorderLayout.SOUTH);
	}

	/**
	 * Returns null when there is no config manager, which createTabPanel treats as having no
	 * explanation.
	 */
	private String getExpContent(ClientSetExpConfigManager _expConfigManager, int _iType) {
		if (_expConfigManager == null) {
			return null;
		}
		return _expConfigManager.getExpContent(_iType);
	}

	/**
	 * 设置页：上部为设置项，下部为说明（没有说明时不显示）
	 */
	private JPanel createTabPanel(JPanel _itemPanel, String _sExp) {
		JPanel _jPanel = new JPanel(new BorderLayout(0, 5));
		_jPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel _itemPanelWrap = new JPanel(new BorderLayout());
		// Putting the item grid in the wrapper's NORTH slot keeps the rows at their preferred
		// height at the top instead of stretching them.
		_itemPanelWrap.add(_itemPanel, BorderLayout.NORTH);
		_jPanel.add(_itemPanelWrap, BorderLayout.CENTER);
		if (_sExp != null) {
			JTextArea _jTextArea = new JTextArea(_sExp);
			_jTextArea.setEditable(false);
			_jTextArea.setLineWrap(true);
			_jTextArea.setWrapStyleWord(true);
			JScrollPane _jScrollPane = new JScrollPane(_jTextArea);
			_jScrollPane.setBorder(BorderFactory.createTitledBorder("说明"));
			// The explanation box is sized to 420 by 80 pixels; longer text scrolls inside it.
			_jScrollPane.setPreferredSize(new Dimension(420, 80));
			_jPanel.add(_jScrollPane, BorderLayout.SOUTH);
		}
		return _jPanel;
	}

	private void addRow(JPanel _panel, int _iRow, Component _comp1, Component _comp2, String _sLabel) {
		GridBagConstraints _gbc = new GridBagConstraints();
		_gbc.gridy = _iRow;
		_gbc.insets = new Insets(3, 3, 3, 3);
		_gbc.anchor = GridBagConstraints.WEST;
		_gbc.gridx = 0;
		_panel.add(_comp1, _gbc);
		if (_sLabel != null) {
			_gbc.gridx = 1;
			_panel.add(new JLabel(_sLabel), _gbc);
		}
		_gbc.gridx = 2;
		_panel.add(_comp2, _gbc);
	}

	protected void addListener() {
		jBut_Sure.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// saveValue shows its own message on failure, so the dialog simply stays open when
				// it returns false.
				if (saveValue()) {
					GetRootWindow.getRootWindow(ClientSetDialogPanel.this).setVisible(false);
				}
			}
		});
		jBut_Cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GetRootWindow.getRootWindow(ClientSetDialogPanel.this).setVisible(false);
			}
		});
	}

	/**
	 * 将系统参数显示到各控件
	 */
	private void setValue(SystemParam _systemParam) {
		// Keeps the passed object itself; saveValue later writes into and saves this same
		// instance, so the caller sees the changes.
		this.systemParam = _systemParam;
		boolean[] _refList = getRefList(_systemParam);
		int[] _refIntervalTimeList = getRefIntervalTimeList(_systemParam);
		for (int i = 0; i < REF_NAMES.length; i++) {
			refCheckBoxList[i].setSelected(_refList[i]);
			refIntervalTextFieldList[i].setText(String.valueOf(_refIntervalTimeList[i]));
		}
		jTF_ConServerOutTime.setText(String.valueOf(_systemParam.getConServerOutTime()));
		jTF_ConDBOutTime.setText(String.valueOf(_systemParam.getConDBOutTime()));
		// Index 0 is the fallback when the stored type matches none of DBCLICK_TYPE_VALUES;
		// otherwise the loop selects the first matching position.
		jCB_DBClickModifyTransType.setSelectedIndex(0);
		for (int i = 0; i < DBCLICK_TYPE_VALUES.length; i++) {
			if (DBCLICK_TYPE_VALUES[i] == _systemParam.getDbClick_ModifyTrans_Type()) {
				jCB_DBClickModifyTransType.setSelectedIndex(i);
				break;
			}
		}
		jTF_DelayTime.setText(String.valueOf(_systemParam.getDelayTime()));
	}

	private boolean[] getRefList(SystemParam _systemParam) {
		// This order sets refresh item indices 0 to 6 and must match REF_NAMES,
		// getRefIntervalTimeList, the setters in saveValue and applyToRefThread.
		return new boolean[] { _systemParam.isRefTransInfo(), _systemParam.isRefTransList(),
				_systemParam.isRefTransLog(), _systemParam.isRefSTAServerLog(), _systemParam.isRefCKMServerList(),
				_systemParam.isRefPlugList(), _systemParam.isRefResList() };
	}

	private int[] getRefIntervalTimeList(SystemParam _systemParam) {
		return new int[] { _systemParam.getRefTransInfoIntervalTime(), _systemParam.getRefTransListIntervalTime(),
				_systemParam.getRefTransLogIntervalTime(), _systemParam.getRefSTAServerLogIntervalTime(),
				_systemParam.getRefCKMServerListIntervalTime(), _systemParam.getRefPlugListIntervalTime(),
				_systemParam.getRefResListIntervalTime() };
	}

	/**
	 * 读取整数输入，不合法时提示并返回-1
	 */
	private int getIntValue(JTextField _jTextField, String _sName, int _iMin) {
		String _sValue = GetElementValue.getJTextFieldValue(_jTextField, true, true);
		// -1 marks failure because every minimum passed in is 0 or 1, so empty or unparsable input
		// always fails the range check. Example: "abc" throws, becomes -1, is below 1, so the
		// message names the field and focus returns to it; "-5" parses but is rejected the same
		// way.
		int _iValue = -1;
		try {
			if (_sValue != null) {
				_iValue = Integer.parseInt(_sValue);
			}
		} catch (NumberFormatException e) {
			_iValue = -1;
		}
		if (_iValue < _iMin) {
			JOptionPane.showMessageDialog(this, _sName + "必须为不小于" + _iMin + "的整数。", "客户端设置不正确",
					JOptionPane.INFORMATION_MESSAGE);
			_jTextField.requestFocus();
			return -1;
		}
		return _iValue;
	}

	/**
	 * 检查输入并保存系统参数，再将刷新设置应用到刷新线程
	 * 
	 * @return 保存成功时返回true
	 */
	private boolean saveValue() {
		// All inputs are checked before any setter runs, so one invalid entry returns false with
		// the SystemParam unchanged.
		int[] _intervalTimeList = new int[REF_NAMES.length];
		for (int i = 0; i < REF_NAMES.length; i++) {
			_intervalTimeList[i] = getIntValue(refIntervalTextFieldList[i], REF_NAMES[i] + "的刷新间隔", 1);
			if (_intervalTimeList[i] == -1) {
				return false;
			}
		}
		int _iConServerOutTime = getIntValue(jTF_ConServerOutTime, "连接服务器超时", 1);
		if (_iConServerOutTime == -1) {
			return false;
		}
		int _iConDBOutTime = getIntValue(jTF_ConDBOutTime, "连接数据库超时", 1);
		if (_iConDBOutTime == -1) {
			return false;
		}
		// The delay may be 0, unlike the intervals and timeouts, which must be at least 1.
		int _iDelayTime = getIntValue(jTF_DelayTime, "界面刷新延迟时间", 0);
		if (_iDelayTime == -1) {
			return false;
		}
		// Captured before the setters below so applyToRefThread can tell whether any refresh
		// checkbox was toggled.
		boolean[] _oldRefList = getRefList(systemParam);

		systemParam.setRefTransInfo(refCheckBoxList[0].isSelected());
		systemParam.setRefTransInfoIntervalTime(_intervalTimeList[0]);
		systemParam.setRefTransList(refCheckBoxList[1].isSelected());
		systemParam.setRefTransListIntervalTime(_intervalTimeList[1]);
		systemParam.setRefTransLog(refCheckBoxList[2].isSelected());
		systemParam.setRefTransLogIntervalTime(_intervalTimeList[2]);
		systemParam.setRefSTAServerLog(refCheckBoxList[3].isSelected());
		systemParam.setRefSTAServerLogIntervalTime(_intervalTimeList[3]);
		systemParam.setRefCKMServerList(refCheckBoxList[4].isSelected());
		systemParam.setRefCKMServerListIntervalTime(_intervalTimeList[4]);
		systemParam.setRefPlugList(refCheckBoxList[5].isSelected());
		systemParam.setRefPlugListIntervalTime(_intervalTimeList[5]);
		systemParam.setRefResList(refCheckBoxList[6].isSelected());
		systemParam.setRefResListIntervalTime(_intervalTimeList[6]);
		systemParam.setConServerOutTime(_iConServerOutTime);
		systemParam.setConDBOutTime(_iConDBOutTime);
		systemParam.setDbClick_ModifyTrans_Type(DBCLICK_TYPE_VALUES[jCB_DBClickModifyTransType.getSelectedIndex()]);
		systemParam.setDelayTime(_iDelayTime);

		// Saving can fail with CKMClientException; the message shows its code and text, the dialog
		// stays open and the threads are not touched.
		try {
			systemParam.saveSystemParam();
		} catch (CKMClientException e) {
			JOptionPane.showMessageDialog(this, "保存客户端设置失败，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage(),
					"保存客户端设置失败", JOptionPane.INFORMATION_MESSAGE);
			return false;
		}

		// Runs only after a successful save and receives the on/off flags from before the edit.
		applyToRefThread(_oldRefList);
		return true;
	}

	/**
	 * 将刷新间隔设置到各刷新线程；关闭了刷新的线程暂停，再按当前显示的卡片恢复应刷新的线程
	 */
	private void applyToRefThread(boolean[] _oldRefList) {
		RefThreadManager _refThreadManager = SystemUtils.getRefThreadManager();
		// Intervals go to all seven threads every time, even when no checkbox changed.
		_refThreadManager.getRefTransInfoThread().setIntervalTime(systemParam.getRefTransInfoIntervalTime());
		_refThreadManager.getRefTransListThread().setIntervalTime(systemParam.getRefTransListIntervalTime());
		_refThreadManager.getRefTransLogThread().setIntervalTime(systemParam.getRefTransLogIntervalTime());
		_refThreadManager.getRefSTAServerLogThread().setIntervalTime(systemParam.getRefSTAServerLogIntervalTime());
		_refThreadManager.getRefCKMServerListThread().setIntervalTime(systemParam.getRefCKMServerListIntervalTime());
		_refThreadManager.getRefPlugListThread().setIntervalTime(systemParam.getRefPlugListIntervalTime());
		_refThreadManager.getRefResListThread().setIntervalTime(systemParam.getRefResListIntervalTime());

		boolean[] _refList = getRefList(systemParam);
		boolean _bChanged = false;
		for (int i = 0; i < _refList.length; i++) {
			if (_refList[i] != _oldRefList[i]) {
				_bChanged = true;
			}
		}
		// Example: if only an interval was edited, every flag equals its old value, so the method
		// returns here and thread states stay as they were.
		if (!_bChanged) {
			return;
		}
		// Each thread whose refresh is now off gets state 1; threads still on are not changed
		// here, and startThread is then called once on the manager.
		if (!_refList[0]) {
			_refThreadManager.getRefTransInfoThread().setThreadState(1);
		}
		if (!_refList[1]) {
			_refThreadManager.getRefTransListThread().setThreadState(1);
		}
		if (!_refList[2]) {
			_refThreadManager.getRefTransLogThread().setThreadState(1);
		}
		if (!_refList[3]) {
			_refThreadManager.getRefSTAServerLogThread().setThreadState(1);
		}
		if (!_refList[4]) {
			_refThreadManager.getRefCKMServerListThread().setThreadState(1);
		}
		if (!_refList[5]) {
			_refThreadManager.getRefPlugListThread().setThreadState(1);
		}
		if (!_refList[6]) {
			_refThreadManager.getRefResListThread().setThreadState(1);
		}
		_refThreadManager.startThread();
	}

	/**
	 * 显示客户端设置对话框
	 * 
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _systemParam 系统参数
	 */
	public static void showDialog(Component component, String title, boolean modal, SystemParam _systemParam) {
		JDialog _dialog = createDialog(component, title, modal);
		ClientSetDialogPanel _instance = new ClientSetDialogPanel();
		// setValue runs before the panel is added and packed, so the controls already hold their
		// values when the dialog is sized.
		_instance.setValue(_systemParam);
		_dialog.setLayout(new BorderLayout());
		_dialog.add(_instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog on screen; e.g. a 1920×1080 screen and a 500×400 dialog give location
		// (710, 340).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2, (_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// For a modal dialog this returns only after OK or Cancel hides the window, and dispose
		// then releases it.
		_dialog.setVisible(true);
		_dialog.dispose();
	}
}
