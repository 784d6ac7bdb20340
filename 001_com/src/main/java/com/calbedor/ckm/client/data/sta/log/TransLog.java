package com.calbedor.ckm.client.data.sta.log;

import com.calbedor.ckm.client.data.Log;
import com.calbedor.ckm.client.utils.PagingInfo;

/**
 * <p>Title: 传输日志信息实体
 * <p>Description: 传输日志信息实体
 */
public class TransLog extends Log {
	/**
	 *
	 * @uml.property  name="id"
	 */
	private int id;
	
	/**
	 *
	 * @uml.property  name="checkCode"
	 */
	private String checkCode;
	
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
	 *
	 * @uml.property  name="hostName"
	 */
	private String hostName;
	
	/**
	 *
	 * @uml.property  name="pagingInfo"
	 * @uml.associationEnd  
	 */
	private PagingInfo pagingInfo;
	
	/**
	 * Leaves id at 0 and checkCode, msgPrefix, msgSuffix, hostName and pagingInfo null.
	 */
	public TransLog() {
		super();
	}
	
	/**
	 * 构造函数，用于实例化此对象
	 * 
	 * @param _iLevel	日志级别
	 * @param _date	日志消息时间
	 * @param _sMessage	日志消息
	 * @param _iID	包ID
	 * @param _sCheckCode	包校验码
	 */
	public TransLog(int _iLevel, String _date, String _sMessage, int _iID, String _sCheckCode) {
		// Only the log fields, id and checkCode are set; the prefix, suffix, host name and paging
		// info must be set through their setters.
		super(_iLevel, _date, _sMessage);
		id = _iID;
		checkCode = _sCheckCode;
	}
	
	/**
	 *
	 * @return
	 * @uml.property  name="id"
	 */
	public int getId() {
		return id;
	}
	
	/**
	 *
	 * @param value
	 * @uml.property  name="id"
	 */
	public void setId(int value) {
		this.id = value;
	}
	
	/**
	 *
	 * @return
	 * @uml.property  name="checkCode"
	 */
	public String getCheckCode() {
		return checkCode;
	}
	
	/**
	 *
	 * @param value
	 * @uml.property  name="checkCode"
	 */
	public void setCheckCode(String value) {
		this.checkCode = value;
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
	
	/**
	 *
	 * @return
	 * @uml.property  name="hostName"
	 */
	public String getHostName() {
		return this.hostName;
	}
	
	/**
	 *
	 * @param value
	 * @uml.property  name="hostName"
	 */
	public void setHostName(String value) {
		this.hostName = value;
	}
	
	/**
	 * 获得PagingInfo对象
	 * 
	 * @return	PagingInfo对象
	 * @uml.property  name="pagingInfo"
	 */
	public PagingInfo getPagingInfo() {
		return pagingInfo;
	}
	
	/**
	 *
	 * @param value
	 * @uml.property  name="pagingInfo"
	 */
	public void setPagingInfo(PagingInfo value) {
		// Stores the reference passed in, so later changes to that PagingInfo show up through
		// getPagingInfo().
		this.pagingInfo = value;
	}
}
