/*
 * One proofreading error: a description, a type code and the words involved.
 */
package com.calbedor.ckm.soap;

/**
 * 一条校对错误信息。
 */
public class CollErrorInfoDetail {

	private String errinfo;	// 错误说明
	private int errtype;	// 错误类型
	/**
	 * Stored apart from wordlist. The setters do not keep wordcount equal to wordlist.length, so a
	 * caller sets both.
	 */
	private int wordcount;	// 出错词的个数
	private WordInfo[] wordlist;	// 出错的词

	public CollErrorInfoDetail() {
	}

	public String geterrinfo() {
		return errinfo;
	}

	public void seterrinfo(String _sErrinfo) {
		this.errinfo = _sErrinfo;
	}

	public int geterrtype() {
		return errtype;
	}

	public void seterrtype(int _iErrtype) {
		this.errtype = _iErrtype;
	}

	public int getwordcount() {
		return wordcount;
	}

	public void setwordcount(int _iWordcount) {
		this.wordcount = _iWordcount;
	}

	public WordInfo[] getwordlist() {
		return wordlist;
	}

	public void setwordlist(WordInfo[] _wordlist) {
		this.wordlist = _wordlist;
	}
}
