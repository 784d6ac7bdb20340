/*
 * One input document for clustering: an identifier, its text and a date string.
 */
package com.calbedor.ckm.soap;

/**
 * 参与聚类的一篇文档。
 */
public class CluDocInfo {

	private String docid;	// 文档标识
	private String content;	// 文档内容
	private String docdate;	// 文档日期

	public CluDocInfo() {
	}

	/**
	 * Stores the three strings as given. Clustering results name documents by docid, so the
	 * identifier should be unique within one request.
	 */
	public CluDocInfo(String _sDocid, String _sContent, String _sDocdate) {
		this.docid = _sDocid;
		this.content = _sContent;
		this.docdate = _sDocdate;
	}

	public String getdocid() {
		return docid;
	}

	public void setdocid(String _sDocid) {
		this.docid = _sDocid;
	}

	public String getcontent() {
		return content;
	}

	public void setcontent(String _sContent) {
		this.content = _sContent;
	}

	public String getdocdate() {
		return docdate;
	}

	public void setdocdate(String _sDocdate) {
		this.docdate = _sDocdate;
	}
}
