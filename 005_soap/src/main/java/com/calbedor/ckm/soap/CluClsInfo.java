/*
 * One cluster from text clustering: a theme string and the identifiers of the documents that
 * belong to it.
 */
package com.calbedor.ckm.soap;

/**
 * 文本聚类的一个簇。
 */
public class CluClsInfo {

	private String theme;	// 簇的主题
	private String[] doclist;	// 簇中文档的标识

	public CluClsInfo() {
	}

	public String gettheme() {
		return theme;
	}

	public void settheme(String _sTheme) {
		this.theme = _sTheme;
	}

	public String[] getdoclist() {
		return doclist;
	}

	public void setdoclist(String[] _doclist) {
		this.doclist = _doclist;
	}
}
