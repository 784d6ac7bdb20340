/*
 * Form for one data source or data storage line, with a type choice, a history host picker, one
 * text field per common key and a free "other" field. getDescValue writes the form as key="value"
 * pairs, skipping blanks, and getSourceInfo or getStorageInfo pass that line to the client parser.
 * setDescValue does the reverse through splitDescValue. Choosing a type refreshes the host list
 * from SSConHistory, and choosing a host fills the address, port, user and password fields; the
 * historyAdjusting flag stops list rebuilds from triggering that fill.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw;

import com.calbedor.ckm.client.data.sta.transinfo.SourceInfo;
import com.calbedor.ckm.client.data.sta.transinfo.StorageInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.data.sta.transinfo.pt.SourceInfoParser;
import com.calbedor.ckm.client.data.sta.transinfo.pt.StorageInfoParser;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * 数据来源 / 数据存储表单：类型 + 常用二级关键词 + 其他二级关键词，
 * 生成任务描述中“数据来源”或“数据存储”一行的内容，并用客户端的解析类解析
 */
public class SSFormPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** 数据来源的类型 */
	public static final String[] SOURCE_TYPES = { "TRS SERVER", "SQL SERVER", "ORACLE", "MySQL",
			"TRS FILE", "TRS FILE FOLDER", "FTP", "SOAP" };

	/** 数据存储的类型 */
	public static final String[] STORAGE_TYPES = SOURCE_TYPES;

	/** 数据来源表单中的二级关键词 */
	private static final String[] SOURCE_KEYS = { "地址", "端口", "库名", "表名", "用户名", "口令",
			"字段名", "检索语句", "文件编码" };

	/** 数据存储表单中的二级关键词 */
	private static final String[] STORAGE_KEYS = { "地址", "端口", "库名", "表名", "用户名", "口令", "模式" };

	/** 二级关键词 */
	private String[] keys;

	/** 类型 */
	private JComboBox jCB_Type;

	/** 该类型的历史连接地址，选中时填写地址、端口、用户名、口令 */
	private JComboBox jCB_History;

	/** 正在刷新历史连接列表 */
	private boolean historyAdjusting;

	/** 各二级关键词的值 */
	private JTextField[] valueFields;

	/** 其他二级关键词，如：增量更新记录字段="ID",数据来源标识="a" */
	private JTextField jTF_Other;

	/**
	 * @param _bStorage true：数据存储表单；false：数据来源表单
	 * @param _types 可选的类型
	 */
	public SSFormPanel(boolean _bStorage, String[] _types) {
		this.keys = _bStorage ? STORAGE_KEYS : SOURCE_KEYS;
		jCB_Type = new JComboBox(_types);
		jCB_Type.setEditable(false);
		valueFields = new JTextField[keys.length];
		for (int i = 0; i < keys.length; i++) {
			// The password key gets a masked field; getText still returns the typed text.
			valueFields[i] = keys[i].equals("口令") ? new JPasswordField(30) : new JTextField(30);
		}
		jTF_Other = new JTextField(30);
		jCB_History = new JComboBox();
		jCB_Type.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Reacting only to the SELECTED event means a type switch rebuilds the list once,
				// not also on the deselect event.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					refreshHistory();
				}
			}
		});
		jCB_History.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Rebuilding the list fires action events; the flag stops those from overwriting
				// the fields.
				if (!historyAdjusting) {
					fillFromHistory();
				}
			}
		});
		// Fills the history list for the initial type before the form is first shown.
		refreshHistory();
		layoutPanel();
	}

	/**
	 * 按当前类型重新列出历史连接地址
	 */
	private void refreshHistory() {
		historyAdjusting = true;
		try {
			jCB_History.removeAllItems();
			// A blank first entry means no host is picked; fillFromHistory ignores it.
			jCB_History.addItem("");
			String[] _hosts = SSConHistory.getHosts((String) jCB_Type.getSelectedItem());
			for (int i = 0; i < _hosts.length; i++) {
				jCB_History.addItem(_hosts[i]);
			}
		} finally {
			// Runs in finally, so the flag is cleared even if reading history throws and later
			// picks still fill the fields.
			historyAdjusting = false;
		}
	}

	/**
	 * 用选中的历史连接填写地址、端口、用户名、口令
	 */
	private void fillFromHistory() {
		String _sHost = (String) jCB_History.getSelectedItem();
		if (_sHost == null || _sHost.equals("")) {
			return;
		}
		String[] _values = SSConHistory.getConValues((String) jCB_Type.getSelectedItem(), _sHost);
		if (_values == null) {
			return;
		}
		String[] _keys = { "地址", "端口", "用户名", "口令" };
		String[] _texts = { _sHost, _values[0], _values[1], _values[2] };
		for (int i = 0; i < _keys.length; i++) {
			// A key that this form lacks gives -1 and is skipped.
			int _iIndex = indexOfKey(_keys[i]);
			if (_iIndex != -1) {
				valueFields[_iIndex].setText(_texts[i]);
			}
		}
	}

	private void layoutPanel() {
		setLayout(new BorderLayout());
		JPanel _formPanel = new JPanel(new GridBagLayout());
		GridBagConstraints _gbc = new GridBagConstraints();
		_gbc.insets = new Insets(3, 5, 3, 5);
		_gbc.anchor = GridBagConstraints.WEST;
		addRow(_formPanel, _gbc, 0, "类型：", jCB_Type);
		addRow(_formPanel, _gbc, 1, "历史连接：", jCB_History);
		for (int i = 0; i < keys.length; i++) {
			addRow(_formPanel, _gbc, i + 2, keys[i] + "：", valueFields[i]);
		}
		addRow(_formPanel, _gbc, keys.length + 2, "其他：", jTF_Other);
		_gbc.gridx = 1;
		// The hint sits in the input column, one row below the "other" field.
		_gbc.gridy = keys.length + 3;
		_formPanel.add(new JLabel("（空的项不写入任务；其他项的格式：关键词=\"值\",关键词=\"值\"）"), _gbc);
		// 表单靠左上
		JPanel _westPanel = new JPanel(new BorderLayout());
		_westPanel.add(_formPanel, BorderLayout.WEST);
		add(_westPanel, BorderLayout.NORTH);
	}

	private void addRow(JPanel _panel, GridBagConstraints _gbc, int _iRow, String _sLabel, JComponent _comp) {
		_gbc.gridx = 0;
		_gbc.gridy = _iRow;
		_gbc.fill = GridBagConstraints.NONE;
		_panel.add(new JLabel(_sLabel), _gbc);
		_gbc.gridx = 1;
		_gbc.fill = GridBagConstraints.HORIZONTAL;
		_panel.add(_comp, _gbc);
	}

	/**
	 * 清空表单
	 */
	public void setDefault() {
		jCB_Type.setSelectedIndex(0);
		// Selecting index 0 fires the item listener only when the type actually changes, so the
		// list is refreshed here explicitly.
		refreshHistory();
		for (int i = 0; i < valueFields.length; i++) {
			valueFields[i].setText("");
		}
		jTF_Other.setText("");
	}

	/**
	 * 按描述串填写表单
	 * @param _sDescValue 数据来源/存储的描述串（SourceInfo/StorageInfo.getDescValue(false)），null时清空
	 */
	public void setDescValue(String _sDescValue) {
		setDefault();
		if (_sDescValue == null) {
			return;
		}
		String[][] _pairs = splitDescValue(_sDescValue);
		StringBuffer _sbOther = new StringBuffer("");
		for (int i = 0; i < _pairs.length; i++) {
			String _sKey = _pairs[i][0];
			String _sValue = _pairs[i][1];
			if (_sKey.equals("类型")) {
				// The combo box is not editable, so a type that is not in its list leaves the
				// selection unchanged.
				jCB_Type.setSelectedItem(_sValue);
				continue;
			}
			int _iIndex = indexOfKey(_sKey);
			// Only the first occurrence of a key fills its field; repeats and keys without a field
			// go to "other". For example, 地址="a",增量更新记录字段="ID" puts a in the address field and
			// 增量更新记录字段="ID" in other.
			if (_iIndex != -1 && valueFields[_iIndex].getText().equals("")) {
				valueFields[_iIndex].setText(_sValue);
			} else {
				if (_sbOther.length() > 0) {
					_sbOther.append(",");
				}
				_sbOther.append(_sKey).append("=\"").append(_sValue).append("\"");
			}
		}
		jTF_Other.setText(_sbOther.toString());
	}

	private int indexOfKey(String _sKey) {
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(_sKey)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 把描述串 关键词="值",关键词="值" 拆成{关键词, 值}列表
	 */
	public static String[][] splitDescValue(String _sDescValue) {
		ArrayList<String[]> _list = new ArrayList<String[]>();
		int _iFrom = 0;
		while (_iFrom < _sDescValue.length()) {
			// The key runs from the current position up to =" and is trimmed, so a space after a
			// comma is dropped.
			int _iEq = _sDescValue.indexOf("=\"", _iFrom);
			if (_iEq == -1) {
				break;
			}
			String _sKey = _sDescValue.substring(_iFrom, _iEq).trim();
			// A value ends at the first ", after it; a value that contains ", itself is split at
			// that point.
			int _iEnd = _sDescValue.indexOf("\",", _iEq + 2);
			String _sValue;
			if (_iEnd == -1) {
				// For the last pair the value runs to the final quote, or to the end of the string
				// when that quote lies before the value. a="x" gives x, and a="x also gives x.
				_iEnd = _sDescValue.lastIndexOf("\"");
				if (_iEnd < _iEq + 2) {
					_iEnd = _sDescValue.length();
				}
				_sValue = _sDescValue.substring(_iEq + 2, _iEnd);
				_iFrom = _sDescValue.length();
			} else {
				_sValue = _sDescValue.substring(_iEq + 2, _iEnd);
				// Skips the ", separator to where the next key starts.
				_iFrom = _iEnd + 2;
			}
			_list.add(new String[] { _sKey, _sValue });
		}
		String[][] _pairs = new String[_list.size()][];
		return _list.toArray(_pairs);
	}

	/**
	 * 生成描述串（不含结尾分号），如：类型="MySQL",地址="127.0.0.1",端口="3306"
	 */
	public String getDescValue() {
		StringBuffer _sb = new StringBuffer("");
		// The type is always written first, even when every other field is blank.
		_sb.append("类型=\"").append(jCB_Type.getSelectedItem()).append("\"");
		for (int i = 0; i < keys.length; i++) {
			String _sValue = valueFields[i].getText().trim();
			if (!_sValue.equals("")) {
				_sb.append(",").append(keys[i]).append("=\"").append(_sValue).append("\"");
			}
		}
		String _sOther = jTF_Other.getText().trim();
		if (!_sOther.equals("")) {
			// The other text is appended as typed, so it must already be in key="value" form.
			_sb.append(",").append(_sOther);
		}
		return _sb.toString();
	}

	/**
	 * 解析表单为数据来源信息
	 */
	public SourceInfo getSourceInfo() throws TransInfoException {
		SourceInfoParser _parser = new SourceInfoParser();
		// The parsers expect the line to end in a semicolon, which getDescValue leaves out.
		_parser.parseSourceInfo(getDescValue() + ";");
		return _parser.getSourceInfo();
	}

	/**
	 * 解析表单为数据存储信息
	 */
	public StorageInfo getStorageInfo() throws TransInfoException {
		StorageInfoParser _parser = new StorageInfoParser();
		_parser.parseDesInfo(getDescValue() + ";");
		return _parser.getDesInfo();
	}
}
