package com.calbedor.ckm.soap;

/**
 * 校对出错的词及其位置。
 */
public class WordInfo {

	private String word;	// 词
	private int pos;	// 在文本中的位置

	public WordInfo() {
	}

	/**
	 * Accessors are named in lower case (getword, setpos); pos is 0 until set.
	 */
	public String getword() {
		return word;
	}

	public void setword(String _sWord) {
		this.word = _sWord;
	}

	public int getpos() {
		return pos;
	}

	public void setpos(int _iPos) {
		this.pos = _iPos;
	}
}
