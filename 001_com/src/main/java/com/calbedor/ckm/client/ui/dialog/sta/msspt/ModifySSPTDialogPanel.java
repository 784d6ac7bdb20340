/*
 * Changes the data source, storage, timing and priority of several selected tasks at once. Each
 * part has a tick box and a form on its own tab, and the forms start filled from the first task.
 * On confirm, sure reads only the ticked forms and passes them to
 * ModifySSPTDialogPanelModel.applyModify, which writes them into each task. It then opens
 * BatchWorkDialogPanel to submit the tasks and finally shows how many succeeded and failed. One
 * static panel serves every opening and is reset by setDefault in showDialog.
 */
package com.calbedor.ckm.client.ui.dialog.sta.msspt;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.SourceInfo;
import com.calbedor.ckm.client.data.sta.transinfo.StorageInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TimingInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.SSFormPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.TimingFormPanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 统一修改选定任务的数据源、存储、定时、优先级对话框：
 * 勾选要修改的部分并填写（初始值取自第一个任务），确定后批量修改
 */
public class ModifySSPTDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 所有对话框共用一个面板 */
	private static ModifySSPTDialogPanel instance;

	/** 优先级选项，“无”表示不设置优先级 */
	private static final String[] PRIS = { "无", "自动", "高", "中", "低" };

	private JLabel jL_Trans;

	private JCheckBox jCB_ModifySource;
	private SSFormPanel sourcePanel;

	private JCheckBox jCB_ModifyStorage;
	private SSFormPanel storagePanel;

	private JCheckBox jCB_ModifyTiming;
	private TimingFormPanel timingPanel;

	private JCheckBox jCB_ModifyPri;
	private JComboBox jCB_Pri;

	private JTabbedPane jTabbedPane;

	/** 模型 */
	private ModifySSPTDialogPanelModel model;

	public ModifySSPTDialogPanel() {
	}

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		jL_Trans = new JLabel(" ");
		jCB_ModifySource = new JCheckBox("修改数据来源");
		sourcePanel = new SSFormPanel(false, SSFormPanel.SOURCE_TYPES);
		jCB_ModifyStorage = new JCheckBox("修改数据存储");
		storagePanel = new SSFormPanel(true, SSFormPanel.STORAGE_TYPES);
		jCB_ModifyTiming = new JCheckBox("修改定时（没有定时设置表示取消定时）");
		timingPanel = new TimingFormPanel();
		jCB_ModifyPri = new JCheckBox("修改优先级");
		// Built from PRIS, so item 0 is the no-priority choice that sure maps to null and
		// setDefault selects.
		jCB_Pri = new JComboBox(PRIS);
		jTabbedPane = new JTabbedPane();
		// jBut_Sure and jBut_Cancel come from DialogPanel; both end in actionPerformed.
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
	}

	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		jTabbedPane.addTab("数据来源", createPartPanel(jCB_ModifySource, sourcePanel));
		jTabbedPane.addTab("数据存储", createPartPanel(jCB_ModifyStorage, storagePanel));
		jTabbedPane.addTab("定时", createPartPanel(jCB_ModifyTiming, timingPanel));
		JPanel _priPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_priPanel.add(new JLabel("优先级："));
		_priPanel.add(jCB_Pri);
		jTabbedPane.addTab("优先级", createPartPanel(jCB_ModifyPri, _priPanel));
		jTabbedPane.setPreferredSize(new Dimension(640, 400));
		JPanel _northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_northPanel.add(jL_Trans);
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Sure);
		_butPanel.add(jBut_Cancel);
		add(_northPanel, BorderLayout.NORTH);
		add(jTabbedPane, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	/**
	 * The form sits in the NORTH of an inner BorderLayout, so it keeps its preferred height
	 * instead of stretching to fill the tab.
	 */
	private JPanel createPartPanel(JCheckBox _checkBox, JComponent _form) {
		JPanel _panel = new JPanel(new BorderLayout());
		JPanel _cbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		_cbPanel.add(_checkBox);
		JPanel _formPanel = new JPanel(new BorderLayout());
		_formPanel.add(_form, BorderLayout.NORTH);
		_panel.add(_cbPanel, BorderLayout.NORTH);
		_panel.add(_formPanel, BorderLayout.CENTER);
		return _panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jBut_Sure) {
			sure();
		} else if (e.getSource() == jBut_Cancel) {
			closeDialog();
		}
	}

	/**
	 * 确定：解析勾选的部分，写入各任务，然后在批量处理对话框中修改任务并显示结果
	 */
	private void sure() {
		// With no tasks there is nothing to modify, so the dialog just closes without starting any
		// batch work.
		if (model == null || model.getCtransInfoList() == null || model.getCtransInfoList().length == 0) {
			closeDialog();
			return;
		}
		// With no part ticked, the dialog stays open and shows a hint.
		if (!jCB_ModifySource.isSelected() && !jCB_ModifyStorage.isSelected()
				&& !jCB_ModifyTiming.isSelected() && !jCB_ModifyPri.isSelected()) {
			showMessage("请勾选要修改的数据来源、数据存储、定时或优先级。");
			return;
		}
		SourceInfo _sourceInfo = null;
		StorageInfo _storageInfo = null;
		TimingInfo[] _timingInfos = null;
		// All forms are read before anything is written; a TransInfoException leaves the tasks
		// untouched and the dialog open for correction.
		try {
			if (jCB_ModifySource.isSelected()) {
				_sourceInfo = sourcePanel.getSourceInfo();
			}
			if (jCB_ModifyStorage.isSelected()) {
				_storageInfo = storagePanel.getStorageInfo();
			}
			if (jCB_ModifyTiming.isSelected()) {
				_timingInfos = timingPanel.getTimingInfos();
			}
		} catch (TransInfoException e) {
			showMessage("填写的信息不正确，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
		// The priority box is read even when its part is unticked; applyModify ignores the value
		// unless the priority flag is true.
		String _sPri = (String) jCB_Pri.getSelectedItem();
		if (PRIS[0].equals(_sPri)) {
			_sPri = null;
		}
		// This comes before the batch dialog because the batch thread works on the same task array
		// that applyModify has just changed.
		model.applyModify(jCB_ModifySource.isSelected(), _sourceInfo, jCB_ModifyStorage.isSelected(), _storageInfo,
				jCB_ModifyTiming.isSelected(), _timingInfos, jCB_ModifyPri.isSelected(), _sPri);

		// Counters and errors are read from the batch thread after showDialog returns. Example: 3
		// tasks with one failure give 共3个任务需修改，修改成功2个，修改失败1个。
		BatchWorkDialogPanel _batchWorkDialogPanel = BatchWorkDialogPanel.showDialog(this, "修改任务", true, model);
		BatchWorkThread _thread = _batchWorkDialogPanel.getModel().getBatchWorkThread();
		ArrayList<String> _errorMsgArrayList = _thread.getErrorMsgArrayList();
		String _sResultMsg = "共" + _thread.getAllNum() + "个任务需修改，修改成功" + _thread.getSuccessNum()
				+ "个，修改失败" + _thread.getFailedNum() + "个。";
		String _sErrorMsg = "错误信息：";
		// Each message is preceded by a blank line (CRLF twice); with no messages the text ends in
		// 无。
		if (_errorMsgArrayList.size() > 0) {
			for (int i = 0; i < _errorMsgArrayList.size(); i++) {
				_sErrorMsg += "\r\n\r\n";
				_sErrorMsg += _errorMsgArrayList.get(i);
			}
		} else {
			_sErrorMsg += "无。";
		}
		MessageDialogPanel.showDialog(this, "修改任务结果", true, _sResultMsg, _sErrorMsg);
		closeDialog();
	}

	private void showMessage(String _sMsg) {
		JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), _sMsg, "统一修改任务",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Only hides the root window; showDialog disposes it after setVisible returns.
	 */
	private void closeDialog() {
		Window _window = GetRootWindow.getRootWindow(this);
		if (_window != null) {
			_window.setVisible(false);
		}
	}

	/**
	 * 按第一个任务填写各表单，并显示选定的任务
	 */
	private void setDefault() {
		// All ticks are cleared on each opening, so nothing is changed unless the user ticks a
		// part again.
		jTabbedPane.setSelectedIndex(0);
		jCB_ModifySource.setSelected(false);
		jCB_ModifyStorage.setSelected(false);
		jCB_ModifyTiming.setSelected(false);
		jCB_ModifyPri.setSelected(false);
		sourcePanel.setDefault();
		storagePanel.setDefault();
		timingPanel.setDefault();
		jCB_Pri.setSelectedIndex(0);
		CTransInfo[] _list = model == null ? null : model.getCtransInfoList();
		if (_list == null || _list.length == 0) {
			jL_Trans.setText("没有选定的任务。");
			return;
		}
		StringBuffer _sb = new StringBuffer("选定的任务（" + _list.length + "个）：");
		// At most five names are listed, joined by 、, with …… after them when there are more.
		// Example: 7 tasks show the count 7, five names and the ellipsis.
		for (int i = 0; i < _list.length && i < 5; i++) {
			if (i > 0) {
				_sb.append("、");
			}
			_sb.append(_list[i].getName());
		}
		if (_list.length > 5) {
			_sb.append("……");
		}
		jL_Trans.setText(_sb.toString());
		CTransInfo _first = _list[0];
		// Storage is prefilled only when it has a non-empty type. A TransInfoException shows a
		// message, but timing and priority below are still prefilled.
		try {
			if (_first.getSourceInfo() != null) {
				sourcePanel.setDescValue(_first.getSourceInfo().getDescValue(false));
			}
			if (_first.getStorageInfo() != null && !"".equals(_first.getStorageInfo().getType())) {
				storagePanel.setDescValue(_first.getStorageInfo().getDescValue(false));
			}
		} catch (TransInfoException e) {
			showMessage("读取任务信息失败，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		timingPanel.setTimingInfos(_first.getTimingInfos());
		if (_first.getPri() != null) {
			// For a non-editable JComboBox, a value not in PRIS leaves the selection on 无.
			jCB_Pri.setSelectedItem(_first.getPri());
		}
	}

	public ModifySSPTDialogPanelModel getModel() {
		return model;
	}

	public void setModel(ModifySSPTDialogPanelModel value) {
		this.model = value;
	}

	/**
	 * 显示统一修改对话框
	 * @param component 属主
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _model 模型（含要修改的任务的克隆）
	 */
	public static void showDialog(Component component, String title, boolean modal, ModifySSPTDialogPanelModel _model) {
		// The shared panel is linked to the model in both directions and reset before the new
		// dialog is packed, centred and shown.
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new ModifySSPTDialogPanel();
		}
		instance.setModel(_model);
		if (_model != null) {
			_model.setModifySSPTDialogPanel(instance);
		}
		instance.setDefault();
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setVisible(true);
		_dialog.dispose();
	}
}
