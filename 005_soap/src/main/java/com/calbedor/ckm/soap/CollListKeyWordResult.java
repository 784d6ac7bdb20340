/*
 * One page of proofreading dictionary entries. wordcount and pagecount describe the whole
 * dictionary, while wordlist holds only the entries of page pageindex.
 */
package com.calbedor.ckm.soap;

/**
 * 校对词典词条的一页。
 */
public class CollListKeyWordResult {

	private int wordcount;	// 词条总数
	private int pageindex;	// 页号
	private int pagecount;	// 总页数
	/**
	 * Its length can be smaller than wordcount, for example 20 entries out of 135.
	 */
	private CollKeyWord[] wordlist;	// 本页词条

	public CollListKeyWordResult() {
	}

	public int getwordcount() {
		return wordcount;
	}

	public void setwordcount(int _iWordcount) {
		this.wordcount = _iWordcount;
	}

	public int getpageindex() {
		return pageindex;
	}

	public void setpageindex(int _iPageindex) {
		this.pageindex = _iPageindex;
	}

	public int getpagecount() {
		return pagecount;
	}

	public void setpagecount(int _iPagecount) {
		this.pagecount = _iPagecount;
	}

	public CollKeyWord[] getwordlist() {
		return wordlist;
	}

	public void setwordlist(CollKeyWord[] _wordlist) {
		this.wordlist = _wordlist;
	}
}
