package com.calbedor.ckm.client.data.sta.log;

import com.calbedor.ckm.client.data.Log;

/**
 * <p>Title: STA服务器日志信息实体
 * <p>Description: STA服务器日志信息实体
 */
public class STAServerLog extends Log {
	/**
	 *
	 * @uml.property  name="msgPrefix"
	 */
	private String msgPrefix;
	
	/**
	 *
	 * @uml.property  name="msgSuffix"
	 */
	private String msgSuffix;
	
	/**
	 * Leaves msgPrefix and msgSuffix null until their setters are called.
	 */
	public STAServerLog() {}
	
	/**
	 * 构造函数，用于实例化此对象
	 * 
	 * @param _iLevel	日志级别
	 * @param _date	日志消息时间
	 * @param _sMessage	日志消息
	 */
	public STAServerLog(int _iLevel, String _date, String _sMessage) {
		// The prefix and suffix are not set by this constructor; they stay null.
		super(_iLevel, _date, _sMessage);
	}
	
	/**
	 *
	 * @return
	 * @uml.property  name="msgPrefix"
	 */
	public String getMsgPrefix() {
		return msgPrefix;
	}
	
	/**
	 *
	 * @param value
	 * @uml.property  name="msgPrefix"
	 */
	public void setMsgPrefix(String value) {
		this.msgPrefix = value;
	}
	
	/**
	 *
	 * @return
	 * @uml.property  name="msgSuffix"
	 */
	public String getMsgSuffix() {
		return msgSuffix;
	}
	
	/**
	 *
	 * @param value
	 * @uml.property  name="msgSuffix"
	 */
	public void setMsgSuffix(String value) {
		this.msgSuffix = value;
	}
}
