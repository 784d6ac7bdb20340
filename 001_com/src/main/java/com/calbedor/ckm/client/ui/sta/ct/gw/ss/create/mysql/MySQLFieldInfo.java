/*
 * Carries the type name of one MySQL field type entry. The name stays null until setTypeName is
 * called.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw.ss.create.mysql;

/**
 * MySQL字段类型信息（conf/sys/dbfi/mysql.xml中的一个field）
 */
public class MySQLFieldInfo {

	/** 类型名称 */
	private String typeName = null;

	public MySQLFieldInfo() {
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String value) {
		this.typeName = value;
	}
}
