/*
 * Carries a creation date string, a record count and a type code as bean properties, filled either
 * by the three-argument constructor or by the setters after the no-argument constructor.
 */
package com.calbedor.ckm.py;

/**
 * 拼音词典信息。
 */
public class PyModelInfo {

	private String createDate;	// 创建日期
	private int recordCount;	// 词条数
	private int type;	// 词典类型

	public PyModelInfo() {
	}

	public PyModelInfo(String _sCreateDate, int _iRecordCount, int _iType) {
		this.createDate = _sCreateDate;
		this.recordCount = _iRecordCount;
		this.type = _iType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String _sCreateDate) {
		this.createDate = _sCreateDate;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int _iRecordCount) {
		this.recordCount = _iRecordCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int _iType) {
		this.type = _iType;
	}
}
