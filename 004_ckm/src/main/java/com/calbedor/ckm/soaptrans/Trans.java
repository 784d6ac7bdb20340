/*
 * Carries the numeric ID and check code of a task as plain bean properties with a no-argument
 * constructor.
 */
package com.calbedor.ckm.soaptrans;

/**
 * STA服务器解析任务定义后返回的任务标识。
 */
public class Trans {

	private int id;	// 任务标识
	private String checkCode;	// 校验码

	public Trans() {
	}

	public int getId() {
		return id;
	}

	public void setId(int _iId) {
		this.id = _iId;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String _sCheckCode) {
		this.checkCode = _sCheckCode;
	}
}
