/*
 * Carries one SQL Server field type entry: its type name plus its maximum, minimum and default
 * lengths. The type name starts as null and each length starts at -1, meaning unset, so -1 must be
 * checked before a length is used as a limit or default.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw.ss.create.sqlserver;

/**
 * SQLServer字段类型信息（conf/sys/dbfi/sqlserver.xml中的一个field）
 */
public class SQLServerFieldInfo {

	/** 类型名称 */
	private String typeName = null;

	/** 最大长度，-1表示未设置 */
	private int maxLen = -1;

	/** 最小长度，-1表示未设置 */
	private int minLen = -1;

	/** 默认长度，-1表示未设置 */
	private int defaultLen = -1;

	public SQLServerFieldInfo() {
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String value) {
		this.typeName = value;
	}

	public int getMaxLen() {
		return maxLen;
	}

	public void setMaxLen(int value) {
		this.maxLen = value;
	}

	public int getMinLen() {
		return minLen;
	}

	public void setMinLen(int value) {
		this.minLen = value;
	}

	public int getDefaultLen() {
		return defaultLen;
	}

	public void setDefaultLen(int value) {
		this.defaultLen = value;
	}
}
