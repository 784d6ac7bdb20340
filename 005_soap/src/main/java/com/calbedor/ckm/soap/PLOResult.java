/*
 * One recognized entity: a type code, the entity text, extra text and its position in the source
 * text.
 */
package com.calbedor.ckm.soap;

/**
 * 实体识别的一个结果。
 */
public class PLOResult {

	private int type;	// 实体类型
	private String word;	// 实体
	private String extra;	// 附加信息
	/**
	 * An int offset into the text that was analyzed. Its unit, characters or bytes, is not fixed
	 * here.
	 */
	private int pos;	// 在文本中的位置

	public PLOResult() {
	}

	public int gettype() {
		return type;
	}

	public void settype(int _iType) {
		this.type = _iType;
	}

	public String getword() {
		return word;
	}

	public void setword(String _sWord) {
		this.word = _sWord;
	}

	public String getextra() {
		return extra;
	}

	public void setextra(String _sExtra) {
		this.extra = _sExtra;
	}

	public int getpos() {
		return pos;
	}

	public void setpos(int _iPos) {
		this.pos = _iPos;
	}
}
