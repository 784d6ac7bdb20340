/*
 * Plain mutable holder for one display: source path and text, a word-category flag that starts
 * true, and the SegDictWord array. Setters store values unchecked.
 */
package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.soap.SegDictWord;

/**
 * 分词通用显示信息
 */
public class FunDisplaySEGInfo {
	/**原文路径	例如：D:/test/input.txt */
	private String path;
	/**原文内容 */
	private String text;
	/**true显示词性，false不显示词性	默认为true */
	private boolean showWordCate=true;
	/**分词返回的信息结构*/
	private com.calbedor.ckm.soap.SegDictWord[] segDictWordList;
	
	public String getPath() {
		return path;
	}
	public void setPath(String value) {
		path = value;
	}
	public String getText() {
		return text;
	}
	public void setText(String value) {
		text = value;
	}
	public boolean isShowWordCate() {
		return showWordCate;
	}
	public void setShowWordCate(boolean value) {
		showWordCate = value;
	}
	public SegDictWord[] getSegDictWordList() {
		return segDictWordList;
	}
	/**
	 * Stores the array reference itself rather than a copy.
	 */
	public void setSegDictWordList(SegDictWord[] value) {
		this.segDictWordList = value;
	}	

}
