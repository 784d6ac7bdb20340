/*
 * Describes one task on an STA server: a numeric id, a check code, a name, its definition text, an
 * execution time string, the CKM server it talks to, and an int expiry flag set by the server. It
 * is a plain bean filled through setters.
 */
package com.calbedor.ckm.soap;

/**
 * STA服务器上的一个任务。
 */
public class TransInfo {

	private int id;	// 任务标识
	private String checkCode;	// 校验码
	private String name;	// 任务名称
	private String define;	// 任务定义
	private String excutetime;	// 执行时间
	/**
	 * Nested ThirdServerInfo that holds the connection details the task uses. It stays null until
	 * it is set.
	 */
	private ThirdServerInfo serverInfo;	// 任务使用的CKM服务器
	/**
	 * An int, not a boolean. Its meaning beyond the value the server returns is not defined here.
	 */
	private int isExpireDate;	// 服务器返回的过期标记

	public TransInfo() {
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

	public String getName() {
		return name;
	}

	public void setName(String _sName) {
		this.name = _sName;
	}

	public String getDefine() {
		return define;
	}

	public void setDefine(String _sDefine) {
		this.define = _sDefine;
	}

	public String getExcutetime() {
		return excutetime;
	}

	public void setExcutetime(String _sExcutetime) {
		this.excutetime = _sExcutetime;
	}

	public ThirdServerInfo getServerInfo() {
		return serverInfo;
	}

	public void setServerInfo(ThirdServerInfo _serverInfo) {
		this.serverInfo = _serverInfo;
	}

	public int getIsExpireDate() {
		return isExpireDate;
	}

	public void setIsExpireDate(int _iIsExpireDate) {
		this.isExpireDate = _iIsExpireDate;
	}
}
