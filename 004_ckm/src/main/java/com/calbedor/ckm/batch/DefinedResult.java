/*
 * Wraps a single result string, the innermost level of the nested batch result arrays.
 */
package com.calbedor.ckm.batch;

/**
 * 单个配置文件下的批量检测结果
 *
 */
public class DefinedResult {
	
	private String str;
	public DefinedResult(){}
	public DefinedResult(String _sStr)
	{
		this.str=_sStr;
	}
	public String getStr() {
		return str;
	}
	public void setStr(String value) {
		this.str = value;
	}
	
}
