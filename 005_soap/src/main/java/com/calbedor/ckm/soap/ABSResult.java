/*
 * Carries the two parts of a summarization reply, the summary text and the subject words, through
 * plain getters and setters.
 */
package com.calbedor.ckm.soap;

/**
 * 自动摘要的结果。
 */
public class ABSResult {

	private String abs;	// 摘要
	private String wordlist;	// 主题词，以分号分隔

	public ABSResult() {
	}

	public String getabs() {
		return abs;
	}

	public void setabs(String _sAbs) {
		this.abs = _sAbs;
	}

	public String getwordlist() {
		return wordlist;
	}

	public void setwordlist(String _sWordlist) {
		this.wordlist = _sWordlist;
	}
}
