/*
 * Holds one word as a bean property, with a no-argument constructor.
 */
package com.calbedor.ckm.ABS;

/**
 * 摘要词典的一个词条。
 */
public class ABSDictWord {

	private String word;	// 词

	public ABSDictWord() {
	}

	public String getWord() {
		return word;
	}

	public void setWord(String _sWord) {
		this.word = _sWord;
	}
}
