package com.calbedor.ckm.client.data.sta.log;

import com.calbedor.ckm.client.data.Log;

/**
 * <p>Title: STA客户端日志信息实体
 * <p>Description: STA客户端日志信息实体
 */
public class STAClientLog extends Log {
	/**
	 * Adds no fields; it exists so client log entries have their own type.
	 */
	public STAClientLog() {}
	
	/**
	 * 构造函数，用于实例化此对象
	 * 
	 * @param _iLevel	日志级别
	 * @param _date	日志消息时间
	 * @param _sMessage	日志消息
	 */
	public STAClientLog(int _iLevel, String _date, String _sMessage) {
		super(_iLevel, _date, _sMessage);
	}
}
