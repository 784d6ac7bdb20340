/*
 * One resource used by an STA task, named by a type string and a name string.
 */
package com.calbedor.ckm.soap;

/**
 * STA任务使用的资源。
 */
public class Resource {

	private String type;	// 资源类型
	private String name;	// 资源名称（加载地址）

	public Resource() {
	}

	public String getType() {
		return type;
	}

	public void setType(String _sType) {
		this.type = _sType;
	}

	public String getName() {
		return name;
	}

	public void setName(String _sName) {
		this.name = _sName;
	}
}
