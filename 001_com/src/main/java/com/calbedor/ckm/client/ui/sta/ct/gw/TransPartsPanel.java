/*
 * Tabbed editor for one task or one sequential sub task, holding a sub form per part and turning
 * the forms into task text. A main task has priority, timing, resource and plug tabs that a child
 * does not, and those parts are written only when child is false. setCTransInfo resets every form
 * and then fills each one from a parsed task. getTransText reads the forms and emits one ":part:"
 * line per part in a fixed order, adding a kept configuration line that the wizard never edits.
 * The check boxes on the source and storage tabs enable or disable their forms and decide whether
 * those lines are written.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.StaAppInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * 向导模式中一个任务（或顺序执行任务的一个子任务）的各部分：
 * 基本信息、数据来源、数据处理、数据存储，主任务还有定时、加载资源、定制插件。
 * 由各部分的表单生成任务描述串。
 */
public class TransPartsPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 优先级选项，“无”表示不写优先级 */
	private static final String[] PRIS = { "无", "自动", "高", "中", "低" };

	/** 是否为顺序执行的子任务（子任务没有优先级、定时、加载资源、定制插件） */
	private boolean child;

	private JTabbedPane jTabbedPane;

	private JComboBox jCB_Pri;

	private JTextField jTF_ResultFields;

	private JCheckBox jCB_HasSource;

	private SSFormPanel sourcePanel;

	private ProcessFormPanel processPanel;

	private JCheckBox jCB_HasStorage;

	private SSFormPanel storagePanel;

	private TimingFormPanel timingPanel;

	private CheckListPanel resourcePanel;

	private CheckListPanel plugPanel;

	/** 修改任务时保留的HADOOP配置描述（向导中不修改） */
	private String hadoopDescValue;

	/**
	 * @param _bChild 是否为顺序执行的子任务
	 * @param _iTabPlacement 选项卡位置（JTabbedPane.TOP、LEFT等）
	 */
	public TransPartsPanel(boolean _bChild, int _iTabPlacement) {
		this(_bChild, _iTabPlacement, SSFormPanel.SOURCE_TYPES, SSFormPanel.STORAGE_TYPES);
	}

	/**
	 * @param _bChild 是否为顺序执行的子任务
	 * @param _iTabPlacement 选项卡位置（JTabbedPane.TOP、LEFT等）
	 * @param _sourceTypes 可选的数据来源类型
	 * @param _storageTypes 可选的数据存储类型
	 */
	public TransPartsPanel(boolean _bChild, int _iTabPlacement, String[] _sourceTypes, String[] _storageTypes) {
		this.child = _bChild;
		jTabbedPane = new JTabbedPane(_iTabPlacement);
		jCB_Pri = new JComboBox(PRIS);
		jTF_ResultFields = new JTextField(30);
		jCB_HasSource = new JCheckBox("设置数据来源", true);
		jCB_HasSource.addActionListener(this);
		sourcePanel = new SSFormPanel(false, _sourceTypes);
		processPanel = new ProcessFormPanel();
		jCB_HasStorage = new JCheckBox("设置数据存储", true);
		jCB_HasStorage.addActionListener(this);
		storagePanel = new SSFormPanel(true, _storageTypes);
		timingPanel = new TimingFormPanel();
		resourcePanel = new CheckListPanel();
		plugPanel = new CheckListPanel();
		layoutPanel();
	}

	private void layoutPanel() {
		setLayout(new BorderLayout());
		JPanel _basePanel = new JPanel(new GridBagLayout());
		GridBagConstraints _gbc = new GridBagConstraints();
		_gbc.insets = new Insets(3, 5, 3, 5);
		_gbc.anchor = GridBagConstraints.WEST;
		int _iRow = 0;
		// A child task has no priority row, so the result field row moves up to row 0.
		if (!child) {
			_gbc.gridx = 0;
			_gbc.gridy = _iRow;
			_basePanel.add(new JLabel("优先级："), _gbc);
			_gbc.gridx = 1;
			_basePanel.add(jCB_Pri, _gbc);
			_iRow++;
		}
		_gbc.gridx = 0;
		_gbc.gridy = _iRow;
		_basePanel.add(new JLabel("结果字段："), _gbc);
		_gbc.gridx = 1;
		_basePanel.add(jTF_ResultFields, _gbc);
		// The hint sits below the result field, in the input column.
		_gbc.gridy = _iRow + 1;
		_basePanel.add(new JLabel("（如A+B，可为空；没有同时设置数据来源和存储时，必须有数据处理）"), _gbc);
		// Wrapping the form at WEST and then NORTH keeps it at the top left instead of stretched.
		JPanel _baseNorthPanel = new JPanel(new BorderLayout());
		JPanel _baseWestPanel = new JPanel(new BorderLayout());
		_baseWestPanel.add(_basePanel, BorderLayout.WEST);
		_baseNorthPanel.add(_baseWestPanel, BorderLayout.NORTH);
		jTabbedPane.addTab("基本信息", _baseNorthPanel);

		jTabbedPane.addTab("数据来源", createSSPanel(jCB_HasSource, sourcePanel));
		jTabbedPane.addTab("数据处理", processPanel);
		jTabbedPane.addTab("数据存储", createSSPanel(jCB_HasStorage, storagePanel));
		if (!child) {
			jTabbedPane.addTab("定时", timingPanel);
			jTabbedPane.addTab("加载资源", resourcePanel);
			jTabbedPane.addTab("定制插件", plugPanel);
		}
		add(jTabbedPane, BorderLayout.CENTER);
	}

	private JPanel createSSPanel(JCheckBox _checkBox, SSFormPanel _formPanel) {
		JPanel _panel = new JPanel(new BorderLayout());
		JPanel _cbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
		_cbPanel.add(_checkBox);
		_panel.add(_cbPanel, BorderLayout.NORTH);
		_panel.add(_formPanel, BorderLayout.CENTER);
		return _panel;
	}

	public void actionPerformed(ActionEvent e) {
		// A change to either check box reapplies the enabled state of both forms.
		setFormEnabled();
	}

	private void setFormEnabled() {
		setEnabled(sourcePanel, jCB_HasSource.isSelected());
		setEnabled(storagePanel, jCB_HasStorage.isSelected());
	}

	/**
	 * Recurses into nested containers so every field inside the form is switched, not only its
	 * top-level panels.
	 */
	private static void setEnabled(java.awt.Container _container, boolean _bEnabled) {
		for (int i = 0; i < _container.getComponentCount(); i++) {
			java.awt.Component _comp = _container.getComponent(i);
			_comp.setEnabled(_bEnabled);
			if (_comp instanceof java.awt.Container) {
				setEnabled((java.awt.Container) _comp, _bEnabled);
			}
		}
	}

	/**
	 * 设置选项卡位置
	 */
	public void setTabPlacement(int _iTabPlacement) {
		jTabbedPane.setTabPlacement(_iTabPlacement);
	}

	/**
	 * 设置可选的插件和资源
	 */
	public void setStaAppInfoListAndResList(StaAppInfo[] _staAppInfoList, Resource[] _resList) {
		// The process table gets the plugs even for a child task; the check lists appear only in a
		// main task's tabs.
		processPanel.setStaAppInfoList(_staAppInfoList);
		if (child) {
			return;
		}
		String[] _texts = null;
		String[] _values = null;
		if (_staAppInfoList != null) {
			_texts = new String[_staAppInfoList.length];
			_values = new String[_staAppInfoList.length];
			for (int i = 0; i < _staAppInfoList.length; i++) {
				// The plug's value is its name; the label adds the description in parentheses when
				// there is one.
				_values[i] = _staAppInfoList[i].getCusname();
				_texts[i] = _staAppInfoList[i].getAppdes() == null ? _values[i]
						: _values[i] + "（" + _staAppInfoList[i].getAppdes() + "）";
			}
		}
		plugPanel.setItems(_texts, _values);
		_texts = null;
		_values = null;
		if (_resList != null) {
			_texts = new String[_resList.length];
			_values = new String[_resList.length];
			for (int i = 0; i < _resList.length; i++) {
				_values[i] = getResourceValue(_resList[i]);
				// A resource's label and value are the same type(name) text, which getTransText
				// later splits.
				_texts[i] = _values[i];
			}
		}
		resourcePanel.setItems(_texts, _values);
	}

	/** 资源在列表中的值：类型(加载地址) */
	private static String getResourceValue(Resource _resource) {
		// The format is type(name); a null name shows as null, which getTransText checks for.
		return _resource.getType() + "(" + _resource.getName() + ")";
	}

	/**
	 * 清空各表单
	 */
	public void setDefault() {
		// Every field is reset first, then setFormEnabled makes the forms match the re-ticked
		// boxes.
		jTabbedPane.setSelectedIndex(0);
		jCB_Pri.setSelectedIndex(0);
		jTF_ResultFields.setText("");
		jCB_HasSource.setSelected(true);
		sourcePanel.setDefault();
		processPanel.setDefault();
		jCB_HasStorage.setSelected(true);
		storagePanel.setDefault();
		timingPanel.setDefault();
		// Passing null unticks every item but keeps items that earlier tasks added.
		resourcePanel.setSelectedValues(null);
		plugPanel.setSelectedValues(null);
		hadoopDescValue = null;
		setFormEnabled();
	}

	/**
	 * 按任务信息填写各表单（修改任务时）
	 */
	public void setCTransInfo(CTransInfo _ctransInfo) throws TransInfoException {
		setDefault();
		if (_ctransInfo == null) {
			return;
		}
		if (_ctransInfo.getPri() != null) {
			// The combo box is not editable, so a priority not in PRIS leaves the choice
			// unchanged.
			jCB_Pri.setSelectedItem(_ctransInfo.getPri());
		}
		String[] _resultFields = _ctransInfo.getResultFields();
		if (_resultFields != null) {
			StringBuffer _sb = new StringBuffer("");
			// Fields are joined with +, so {A,B} gives A+B, the format the field expects.
			for (int i = 0; i < _resultFields.length; i++) {
				if (i > 0) {
					_sb.append("+");
				}
				_sb.append(_resultFields[i]);
			}
			jTF_ResultFields.setText(_sb.toString());
		}
		jCB_HasSource.setSelected(_ctransInfo.getSourceInfo() != null);
		if (_ctransInfo.getSourceInfo() != null) {
			sourcePanel.setDescValue(_ctransInfo.getSourceInfo().getDescValue(false));
		}
		processPanel.setProcessInfos(_ctransInfo.getProcessInfos());
		// A storage with an empty type counts as no storage, so its box is unticked.
		boolean _bHasStorage = _ctransInfo.getStorageInfo() != null && !"".equals(_ctransInfo.getStorageInfo().getType());
		jCB_HasStorage.setSelected(_bHasStorage);
		if (_bHasStorage) {
			storagePanel.setDescValue(_ctransInfo.getStorageInfo().getDescValue(false));
		}
		timingPanel.setTimingInfos(_ctransInfo.getTimingInfos());
		Resource[] _resources = _ctransInfo.getResources();
		String[] _resValues = null;
		if (_resources != null) {
			_resValues = new String[_resources.length];
			for (int i = 0; i < _resources.length; i++) {
				// Uses the same format as the check list values so setSelectedValues can match
				// them; any resource not offered is added and ticked.
				_resValues[i] = getResourceValue(_resources[i]);
			}
		}
		resourcePanel.setSelectedValues(_resValues);
		plugPanel.setSelectedValues(_ctransInfo.getPlugs());
		if (_ctransInfo.getHadoopConfigInfo() != null) {
			hadoopDescValue = _ctransInfo.getHadoopConfigInfo().getDescValue(false);
		}
		// Reapplied because the loaded task may have unticked source or storage.
		setFormEnabled();
	}

	/**
	 * 生成任务描述串（各部分一行，如“:数据来源:类型="MySQL",...;”）
	 */
	public String getTransText() {
		StringBuffer _sb = new StringBuffer("");
		if (!child) {
			String _sPri = (String) jCB_Pri.getSelectedItem();
			// With the default choice, no priority line is written.
			if (!PRIS[0].equals(_sPri)) {
				_sb.append(":优先级:").append(_sPri).append(";\n");
			}
			String _sTiming = timingPanel.getDescValue();
			if (!_sTiming.equals("")) {
				// No semicolon is added here, since each timing already ends with one.
				_sb.append(":定时:").append(_sTiming).append("\n");
			}
			String[] _resValues = resourcePanel.getSelectedValues();
			if (_resValues.length > 0) {
				_sb.append(":加载资源:");
				for (int i = 0; i < _resValues.length; i++) {
					int _iIndex = _resValues[i].indexOf("(");
					// Splits type(name) at the first parenthesis and drops the closing one.
					String _sType = _resValues[i].substring(0, _iIndex);
					String _sLoadName = _resValues[i].substring(_iIndex + 1, _resValues[i].length() - 1);
					// A name of null is kept as the call name on its own; otherwise the call name
					// is type_name, so X(a) gives X(a,X_a);
					String _sCallName = _sLoadName.equals("null") ? _sLoadName : _sType + "_" + _sLoadName;
					_sb.append(_sType).append("(").append(_sLoadName).append(",").append(_sCallName).append(");");
				}
				_sb.append("\n");
			}
			String[] _plugs = plugPanel.getSelectedValues();
			if (_plugs.length > 0) {
				_sb.append(":定制插件:");
				for (int i = 0; i < _plugs.length; i++) {
					// Each ticked plug becomes 名称="...", in list order.
					_sb.append("名称=\"").append(_plugs[i]).append("\";");
				}
				_sb.append("\n");
			}
		}
		// Written for child tasks too, since only the main-task parts above depend on child.
		if (hadoopDescValue != null) {
			_sb.append(":HADOOP配置:").append(hadoopDescValue).append(";\n");
		}
		if (jCB_HasSource.isSelected()) {
			_sb.append(":数据来源:").append(sourcePanel.getDescValue()).append(";\n");
		}
		String[] _processes = processPanel.getDescValues();
		for (int i = 0; i < _processes.length; i++) {
			// One processing line per group; each line already ends with a semicolon.
			_sb.append(":数据处理:").append(_processes[i]).append("\n");
		}
		String _sResultFields = jTF_ResultFields.getText().trim();
		if (!_sResultFields.equals("")) {
			// Result fields are written as typed, between the processing and storage lines.
			_sb.append(":结果字段:").append(_sResultFields).append(";\n");
		}
		if (jCB_HasStorage.isSelected()) {
			_sb.append(":数据存储:").append(storagePanel.getDescValue()).append(";\n");
		}
		return _sb.toString();
	}
}
