/*
 * One page of segmentation dictionary entries. wordcount is the dictionary total, and wordlist
 * holds only this page's words.
 */
package com.calbedor.ckm.soap;

/**
 * 分词词典词条的一页。
 */
public class SegListDictWordResult {

	private int wordcount;	// 词条总数
	private SegDictWord[] wordlist;	// 本页词条

	public SegListDictWordResult() {
	}

	public int getwordcount() {
		return wordcount;
	}

	public void setwordcount(int _iWordcount) {
		this.wordcount = _iWordcount;
	}

	public SegDictWord[] getwordlist() {
		return wordlist;
	}

	public void setwordlist(SegDictWord[] _wordlist) {
		this.wordlist = _wordlist;
	}
}
