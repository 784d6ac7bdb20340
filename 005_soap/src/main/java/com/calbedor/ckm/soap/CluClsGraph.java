/*
 * Describes a clustering graph as parallel arrays, one slot per document, plus an array of cluster
 * themes. Read index i across docid, clsno, posx and posy to get one document's id, its cluster
 * and its point.
 */
package com.calbedor.ckm.soap;

/**
 * 文本聚类图：每篇文档在图中的位置及其所属的簇。
 */
public class CluClsGraph {

	private String[] theme;	// 各簇的主题
	private String[] docid;	// 文档标识
	/**
	 * For example, clsno[2] == 1 puts the document docid[2] in the cluster named theme[1]. The
	 * setters do not check that the array lengths match.
	 */
	private int[] clsno;	// 文档所属簇在theme中的下标
	private int[] posx;	// 文档的X坐标
	private int[] posy;	// 文档的Y坐标

	public CluClsGraph() {
	}

	public String[] gettheme() {
		return theme;
	}

	public void settheme(String[] _theme) {
		this.theme = _theme;
	}

	public String[] getdocid() {
		return docid;
	}

	public void setdocid(String[] _docid) {
		this.docid = _docid;
	}

	public int[] getclsno() {
		return clsno;
	}

	public void setclsno(int[] _clsno) {
		this.clsno = _clsno;
	}

	public int[] getposx() {
		return posx;
	}

	public void setposx(int[] _posx) {
		this.posx = _posx;
	}

	public int[] getposy() {
		return posy;
	}

	public void setposy(int[] _posy) {
		this.posy = _posy;
	}
}
