/*
 * One word with its part-of-speech tag, used both for segmentation output and for segmentation
 * dictionary entries.
 */
package com.calbedor.ckm.soap;

/**
 * 分词结果或分词词典中的一个词。
 */
public class SegDictWord {

	private String word;	// 词
	private String cate;	// 词性

	public SegDictWord() {
	}

	public String getword() {
		return word;
	}

	public void setword(String _sWord) {
		this.word = _sWord;
	}

	public String getcate() {
		return cate;
	}

	public void setcate(String _sCate) {
		this.cate = _sCate;
	}
}
