/*
 * One named field of a document given to rule classification. word holds the field's text and
 * field holds its name.
 */
package com.calbedor.ckm.soap;

/**
 * 规则分类的一个字段。
 */
public class RuleCATField {

	private String word;	// 字段内容
	private String field;	// 字段名称

	public RuleCATField() {
	}

	public RuleCATField(String _sWord, String _sField) {
		this.word = _sWord;
		this.field = _sField;
	}

	public String getword() {
		return word;
	}

	public void setword(String _sWord) {
		this.word = _sWord;
	}

	public String getfield() {
		return field;
	}

	public void setfield(String _sField) {
		this.field = _sField;
	}
}
