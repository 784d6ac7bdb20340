/*
 * Describes one classification template by its creation date, its type code and an XML description
 * of its categories. It is a plain holder whose values are set through the full constructor or the
 * setters.
 */
package com.calbedor.ckm.soap;

/**
 * 分类模板信息。
 */
public class CATModelInfo {

	private String createdate;	// 创建日期
	private int type;	// 模板类型：16规则分类，256自动分类
	private String xmlcatinfo;	// 分类类目的XML描述

	public CATModelInfo() {
	}

	/**
	 * Stores the three values exactly as given. The type is not checked against the two codes
	 * listed on the field.
	 */
	public CATModelInfo(String _sCreatedate, int _iType, String _sXmlcatinfo) {
		this.createdate = _sCreatedate;
		this.type = _iType;
		this.xmlcatinfo = _sXmlcatinfo;
	}

	public String getcreatedate() {
		return createdate;
	}

	public void setcreatedate(String _sCreatedate) {
		this.createdate = _sCreatedate;
	}

	public int gettype() {
		return type;
	}

	public void settype(int _iType) {
		this.type = _iType;
	}

	public String getxmlcatinfo() {
		return xmlcatinfo;
	}

	public void setxmlcatinfo(String _sXmlcatinfo) {
		this.xmlcatinfo = _sXmlcatinfo;
	}
}
