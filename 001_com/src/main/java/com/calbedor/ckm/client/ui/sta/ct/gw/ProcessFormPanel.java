/*
 * Edits a task's processing steps as table rows of group, input fields, plug, parameters and
 * outputs. setProcessInfos turns the nested step arrays into rows and numbers the groups from 1.
 * getDescValues rebuilds one processing line per distinct group, joining that group's steps in row
 * order. The plug column is edited through a combo box whose items come from setStaAppInfoList.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw;

import com.calbedor.ckm.client.data.sta.transinfo.ProcessInfo;
import com.calbedor.ckm.client.data.sta.transinfo.ProcessOutputInfo;
import com.calbedor.ckm.soap.StaAppInfo;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * 数据处理表单：每行一个处理步骤；“组”相同的步骤写在同一行“数据处理”中，按顺序处理同一份数据
 */
public class ProcessFormPanel extends TableFormPanel {

	private static final long serialVersionUID = 1L;

	/** 插件（任务）下拉框 */
	private JComboBox jCB_Plug;

	public ProcessFormPanel() {
		super(new String[] { "组", "输入字段", "任务（插件）", "参数列表", "输出字段" },
				"输入字段如A+B；输出字段如 摘要(ABSTRACT);关键词(KEYWORD)");
		jCB_Plug = new JComboBox();
		// Editable, so a plug name that is not offered can still be typed.
		jCB_Plug.setEditable(true);
		jTable.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(jCB_Plug));
		jTable.getColumnModel().getColumn(0).setMaxWidth(40);
	}

	/**
	 * 设置可选的插件
	 */
	public void setStaAppInfoList(StaAppInfo[] _staAppInfoList) {
		jCB_Plug.removeAllItems();
		if (_staAppInfoList == null) {
			return;
		}
		for (int i = 0; i < _staAppInfoList.length; i++) {
			if (_staAppInfoList[i] != null && _staAppInfoList[i].getCusname() != null) {
				jCB_Plug.addItem(_staAppInfoList[i].getCusname());
			}
		}
	}

	/**
	 * 添加一个处理步骤
	 */
	public void addProcess(int _iGroup, String _sInputFields, String _sPlug, String _sParams, String _sOutputs) {
		// The group is stored as text, and getDescValues later compares it as a string.
		tableModel.addRow(new Object[] { String.valueOf(_iGroup), _sInputFields, _sPlug, _sParams, _sOutputs });
	}

	/**
	 * 按数据处理信息填写表格
	 */
	public void setProcessInfos(ProcessInfo[][] _processInfos) {
		setDefault();
		if (_processInfos == null) {
			return;
		}
		for (int i = 0; i < _processInfos.length; i++) {
			if (_processInfos[i] == null) {
				continue;
			}
			for (int j = 0; j < _processInfos[i].length; j++) {
				ProcessInfo _processInfo = _processInfos[i][j];
				// The i-th inner array becomes group i+1; a null inner array is skipped without
				// shifting later group numbers.
				addProcess(i + 1, _processInfo.getInputFieldsString(), _processInfo.getPlug(),
						_processInfo.getParams() == null ? "" : _processInfo.getParamsString(),
						getOutputsValue(_processInfo.getProcessOutputInfos()));
			}
		}
	}

	/**
	 * 输出字段的表格值：结果名(存储字段);结果名(存储字段)
	 */
	private String getOutputsValue(ProcessOutputInfo[] _outputs) {
		StringBuffer _sb = new StringBuffer("");
		if (_outputs == null) {
			return "";
		}
		for (int i = 0; i < _outputs.length; i++) {
			if (i > 0) {
				_sb.append(";");
			}
			String _sDesc = _outputs[i].getDescValue();
			// "结果名"(字段) 去掉引号
			_sb.append(_sDesc.replaceFirst("^\"(.*?)\"", "$1"));
		}
		return _sb.toString();
	}

	/**
	 * 生成“数据处理”各行的内容（每组一行，每个步骤以分号结尾）
	 */
	public String[] getDescValues() {
		// Commits a cell that is still being edited so its text is included.
		stopEditing();
		ArrayList<String> _groups = new ArrayList<String>();
		ArrayList<StringBuffer> _lines = new ArrayList<StringBuffer>();
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			String _sInput = getCellValue(i, 1);
			String _sPlug = getCellValue(i, 2);
			String _sParams = getCellValue(i, 3);
			String _sOutputs = getCellValue(i, 4);
			// A row whose four content cells are all blank is ignored, whatever its group.
			if (_sInput.equals("") && _sPlug.equals("") && _sParams.equals("") && _sOutputs.equals("")) {
				continue;
			}
			StringBuffer _sb = new StringBuffer("");
			_sb.append("输入字段=\"").append(_sInput).append("\"");
			_sb.append(",任务=\"").append(_sPlug).append("\"");
			if (!_sParams.equals("")) {
				_sb.append(",参数列表=\"").append(_sParams).append("\"");
			}
			if (!_sOutputs.equals("")) {
				// Each output such as 摘要(ABSTRACT) becomes ,输出字段="摘要"(ABSTRACT); one without
				// parentheses becomes ,输出字段="摘要".
				String[] _outputs = _sOutputs.split(";");
				for (int j = 0; j < _outputs.length; j++) {
					String _sOutput = _outputs[j].trim();
					if (_sOutput.equals("")) {
						continue;
					}
					int _iIndex = _sOutput.indexOf("(");
					_sb.append(",输出字段=\"");
					if (_iIndex == -1) {
						_sb.append(_sOutput).append("\"");
					} else {
						_sb.append(_sOutput.substring(0, _iIndex).trim()).append("\"").append(_sOutput.substring(_iIndex));
					}
				}
			}
			_sb.append(";");
			String _sGroup = getCellValue(i, 0);
			// Groups are matched as text, so "01" and "1" are separate groups. Lines follow the
			// order in which each group first appears: rows with groups 2, 1, 2 give a line for
			// group 2 holding two steps, then a line for group 1.
			int _iIndex = _groups.indexOf(_sGroup);
			if (_iIndex == -1) {
				_groups.add(_sGroup);
				_lines.add(_sb);
			} else {
				_lines.get(_iIndex).append(_sb);
			}
		}
		String[] _descValues = new String[_lines.size()];
		for (int i = 0; i < _descValues.length; i++) {
			_descValues[i] = _lines.get(i).toString();
		}
		return _descValues;
	}
}
