/*
 * Carries a creation date string, two counts and a type code as bean properties, filled by the
 * four-argument constructor or one by one through the setters. The group-count accessors spell the
 * property name in lower case after get and set, unlike the others.
 */
package com.calbedor.ckm.dy;

/**
 * 相关词典信息。
 */
public class DyModelInfo {

	private String createDate;	// 创建日期
	private int simRecordCount;	// 词条数
	private int groupCount;	// 词组数
	private int type;	// 词典类型

	public DyModelInfo() {
	}

	public DyModelInfo(String _sCreateDate, int _iSimRecordCount, int _iGroupCount, int _iType) {
		this.createDate = _sCreateDate;
		this.simRecordCount = _iSimRecordCount;
		this.groupCount = _iGroupCount;
		this.type = _iType;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String _sCreateDate) {
		this.createDate = _sCreateDate;
	}

	public int getSimRecordCount() {
		return simRecordCount;
	}

	public void setSimRecordCount(int _iSimRecordCount) {
		this.simRecordCount = _iSimRecordCount;
	}

	public int getgroupCount() {
		return groupCount;
	}

	public void setgroupCount(int _iGroupCount) {
		this.groupCount = _iGroupCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int _iType) {
		this.type = _iType;
	}
}
