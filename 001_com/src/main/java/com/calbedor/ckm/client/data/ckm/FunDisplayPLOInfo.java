/*
 * Plain mutable holder for one display: source path and text, a selected tab index that starts at
 * 0, and the PLOResult array. No setter checks or copies its input.
 */
package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.soap.PLOResult;

/**
 * 词性标注通用显示信息
 */
public class FunDisplayPLOInfo {
	/**原文路径	例如：D:/test/input.txt */
	private String path;
	/**原文内容 */
	private String text;
	/**选中的标签页索引*/
	private int tabSelectedIndex=0;
	/**词性标注返回的信息结构*/
	private com.calbedor.ckm.soap.PLOResult[] ploResultList;
	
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
	public int getTabSelectedIndex() {
		return tabSelectedIndex;
	}
	public void setTabSelectedIndex(int value) {
		tabSelectedIndex = value;
	}
	public PLOResult[] getPLOResult() {
		return ploResultList;
	}
	/**
	 * Keeps the caller's array reference, so later edits to that array show through getPLOResult.
	 */
	public void setPLOResult(PLOResult[] value) {
		this.ploResultList = value;
	}

}
