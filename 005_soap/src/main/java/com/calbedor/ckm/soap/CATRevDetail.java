/*
 * One classification hit: a category name and a float relevance. Rule classification results carry
 * -1 as their relevance, so only automatic results hold a real score.
 */
package com.calbedor.ckm.soap;

/**
 * 一个分类结果：类目名称和相关度。
 */
public class CATRevDetail {

	private String catName;	// 类目名称
	private float v;	// 相关度，规则分类结果为-1

	public CATRevDetail() {
	}

	public CATRevDetail(String _sCatName, float _fV) {
		this.catName = _sCatName;
		this.v = _fV;
	}

	public String getCATName() {
		return catName;
	}

	public void setCATName(String _sCatName) {
		this.catName = _sCatName;
	}

	public float getv() {
		return v;
	}

	public void setv(float _fV) {
		this.v = _fV;
	}
}
