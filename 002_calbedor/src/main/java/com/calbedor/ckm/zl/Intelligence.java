/*
 * Mutable holder pairing a paragraph's text with a search condition string and the paragraph's
 * integer index. The index is 0 when the no-argument constructor is used; all values are set
 * through the constructor or setters.
 */
package com.calbedor.ckm.zl;

/**
 * 专利映射相关通用类 存储段落的相关重组信息
 * 
 * 
 */
public class Intelligence {
	private String content;// 段落原始内容
	private String sWhere;// 检索条件
	private int index;// 段落索引值

	public Intelligence() {
	}

	public Intelligence(String content, String sWhere, int index) {
		this.content = content;
		this.sWhere = sWhere;
		this.index = index;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSWhere() {
		return sWhere;
	}

	public void setSWhere(String where) {
		this.sWhere = where;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
