/*
 * Mutable holder for a search-keyword string and two segment strings. They are filled through the
 * all-field constructor or the setters, and the no-argument constructor leaves all three null.
 */
package com.calbedor.ckm.bean;

public class PatentTitleBean {
	private String TRSKeyWords;//段落1 检索关键字
	private String zhufen;
	private String fufen;//分段
	public PatentTitleBean(String TRSKeyWords, String zhufen,
			String fufen) {
		super();
		this.TRSKeyWords = TRSKeyWords;
		this.zhufen = zhufen;
		this.fufen = fufen;
	}
	public PatentTitleBean() {
	}
	public String getTRSKeyWords() {
		return TRSKeyWords;
	}
	public void setTRSKeyWords(String keyWords) {
		TRSKeyWords = keyWords;
	}
	public String getZhufen() {
		return zhufen;
	}
	public void setZhufen(String zhufen) {
		this.zhufen = zhufen;
	}
	public String getFufen() {
		return fufen;
	}
	public void setFufen(String fufen) {
		this.fufen = fufen;
	}
}
