/*
 * Table of timing settings, one row per setting and one column per key in KEYS. setTimingInfos
 * splits each setting's description into key/value pairs and puts each known key in its column.
 * getDescValue writes the rows back as key="value" lists, each ended by a semicolon, and
 * getTimingInfos parses that text.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw;

import com.calbedor.ckm.client.data.sta.transinfo.TimingInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.data.sta.transinfo.pt.TimingInfoParser;

/**
 * 定时表单：每行一个定时设置（时刻、日期、周期、起止时间）
 */
public class TimingFormPanel extends TableFormPanel {

	private static final long serialVersionUID = 1L;

	/** 定时的二级关键词，与表格的列对应 */
	private static final String[] KEYS = { "时刻", "日期", "周期", "起止时间" };

	public TimingFormPanel() {
		super(KEYS, "时刻如08:30；日期如Mon+05/01/2008；周期如13天（单位：分/小时/天/星期/月/年）；起止时间如02/01/2008-06/08/2009");
	}

	/**
	 * 按定时设置填写表格
	 */
	public void setTimingInfos(TimingInfo[] _timingInfos) {
		setDefault();
		if (_timingInfos == null) {
			return;
		}
		for (int i = 0; i < _timingInfos.length; i++) {
			String[][] _pairs = SSFormPanel.splitDescValue(_timingInfos[i].getDescValue());
			Object[] _row = new Object[KEYS.length];
			for (int j = 0; j < _pairs.length; j++) {
				for (int k = 0; k < KEYS.length; k++) {
					// Pairs whose key is not a column are dropped; if a key repeats, the last
					// value is kept.
					if (KEYS[k].equals(_pairs[j][0])) {
						_row[k] = _pairs[j][1];
					}
				}
			}
			tableModel.addRow(_row);
		}
	}

	/**
	 * 生成定时描述（每个定时以分号结尾），没有定时时为""
	 */
	public String getDescValue() {
		stopEditing();
		StringBuffer _sb = new StringBuffer("");
		for (int i = 0; i < tableModel.getRowCount(); i++) {
			StringBuffer _sbRow = new StringBuffer("");
			for (int j = 0; j < KEYS.length; j++) {
				String _sValue = getCellValue(i, j);
				if (!_sValue.equals("")) {
					if (_sbRow.length() > 0) {
						_sbRow.append(",");
					}
					// Blank cells are left out, so a row holding only 08:30 under 时刻 gives
					// 时刻="08:30";
					_sbRow.append(KEYS[j]).append("=\"").append(_sValue).append("\"");
				}
			}
			// 空行不写入
			if (_sbRow.length() > 0) {
				_sb.append(_sbRow).append(";");
			}
		}
		return _sb.toString();
	}

	/**
	 * 解析表格为定时设置列表，没有定时时为null
	 */
	public TimingInfo[] getTimingInfos() throws TransInfoException {
		TimingInfoParser _parser = new TimingInfoParser();
		// An empty table passes "" to the parser.
		_parser.parseTimingInfoList(getDescValue());
		return _parser.getTiming();
	}
}
