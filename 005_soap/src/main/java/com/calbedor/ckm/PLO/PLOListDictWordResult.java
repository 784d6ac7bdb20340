/*
 * Carries a total entry count and an array of entries as bean properties; the count is stored
 * separately and need not equal the array length.
 */
package com.calbedor.ckm.PLO;

/**
 * 实体识别词典词条的一页。
 */
public class PLOListDictWordResult {

	private int wordcount;	// 词条总数
	private PLODictWord[] wordlist;	// 本页词条

	public PLOListDictWordResult() {
	}

	public int getWordcount() {
		return wordcount;
	}

	public void setWordcount(int _iWordcount) {
		this.wordcount = _iWordcount;
	}

	public PLODictWord[] getWordlist() {
		return wordlist;
	}

	public void setWordlist(PLODictWord[] _wordlist) {
		this.wordlist = _wordlist;
	}
}
