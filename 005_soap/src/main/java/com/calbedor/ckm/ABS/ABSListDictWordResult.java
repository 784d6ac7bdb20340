/*
 * Carries one page of word entries together with the total entry count, page count, page index and
 * page size as plain bean properties. The setters store values as given, with no check that they
 * agree, for example that the array length fits the page size.
 */
package com.calbedor.ckm.ABS;

/**
 * 摘要词典词条的一页。
 */
public class ABSListDictWordResult {

	private int wordcount;	// 词条总数
	private int pagecount;	// 总页数
	private int pageindex;	// 页号
	private int pagesize;	// 每页词条数
	private ABSDictWord[] wordlist;	// 本页词条

	public ABSListDictWordResult() {
	}

	public int getWordcount() {
		return wordcount;
	}

	public void setWordcount(int _iWordcount) {
		this.wordcount = _iWordcount;
	}

	public int getPagecount() {
		return pagecount;
	}

	public void setPagecount(int _iPagecount) {
		this.pagecount = _iPagecount;
	}

	public int getPageindex() {
		return pageindex;
	}

	public void setPageindex(int _iPageindex) {
		this.pageindex = _iPageindex;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int _iPagesize) {
		this.pagesize = _iPagesize;
	}

	public ABSDictWord[] getWordlist() {
		return wordlist;
	}

	public void setWordlist(ABSDictWord[] _wordlist) {
		this.wordlist = _wordlist;
	}
}
