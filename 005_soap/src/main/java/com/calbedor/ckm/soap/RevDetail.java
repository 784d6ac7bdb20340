/*
 * One similarity-search hit: a record identifier and its similarity score.
 */
package com.calbedor.ckm.soap;

/**
 * 一个相似度检索结果。
 */
public class RevDetail {

	private String id;	// 记录标识
	private float simv;	// 相似度

	public RevDetail() {
	}

	public String getid() {
		return id;
	}

	public void setid(String _sId) {
		this.id = _sId;
	}

	public float getsimv() {
		return simv;
	}

	public void setsimv(float _fSimv) {
		this.simv = _fSimv;
	}
}
