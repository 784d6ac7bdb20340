/*
 * Describes one similarity-search template by its creation date, a type code and how many records
 * it holds. The values come from the full constructor or the setters.
 */
package com.calbedor.ckm.soap;

/**
 * 相似度检索模板信息。
 */
public class SimModelInfo {

	private String createdate;	// 创建日期
	private int type;	// 模板类型
	private int recordCount;	// 记录数

	public SimModelInfo() {
	}

	/**
	 * Stores all three values without any check.
	 */
	public SimModelInfo(String _sCreatedate, int _iType, int _iRecordCount) {
		this.createdate = _sCreatedate;
		this.type = _iType;
		this.recordCount = _iRecordCount;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String _sCreatedate) {
		this.createdate = _sCreatedate;
	}

	public int getType() {
		return type;
	}

	public void setType(int _iType) {
		this.type = _iType;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int _iRecordCount) {
		this.recordCount = _iRecordCount;
	}
}
