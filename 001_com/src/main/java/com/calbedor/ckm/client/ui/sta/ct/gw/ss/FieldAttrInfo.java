/*
 * Holds the name of one field of a wizard data source or storage; the name is null until it is
 * set.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw.ss;

/**
 * 字段属性信息：向导模式中数据源/存储的一个字段
 */
public class FieldAttrInfo {

	/** 字段名称 */
	private String name = null;

	public FieldAttrInfo() {
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
