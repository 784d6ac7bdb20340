/*
 * One proofreading dictionary entry, mapping a wrong word to its correction under an error type
 * code.
 */
package com.calbedor.ckm.soap;

/**
 * 校对词典的一个词条。
 */
public class CollKeyWord {

	private String errword;	// 错误词
	private String colword;	// 更正词
	private int errtype;	// 错误类型

	public CollKeyWord() {
	}

	public String geterrword() {
		return errword;
	}

	public void seterrword(String _sErrword) {
		this.errword = _sErrword;
	}

	public String getcolword() {
		return colword;
	}

	public void setcolword(String _sColword) {
		this.colword = _sColword;
	}

	public int geterrtype() {
		return errtype;
	}

	public void seterrtype(int _iErrtype) {
		this.errtype = _iErrtype;
	}
}
