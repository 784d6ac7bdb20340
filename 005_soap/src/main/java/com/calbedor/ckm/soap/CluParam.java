/*
 * Bounds and thresholds for one clustering run: minimum documents per cluster, a minimum and a
 * maximum cluster count, and two similarity cut-offs.
 */
package com.calbedor.ckm.soap;

/**
 * 文本聚类的控制参数。
 */
public class CluParam {

	private int minnum;	// 每个簇的最少文档数
	private int mincls;	// 最少簇数
	private int maxcls;	// 最多簇数
	private float docsimv;	// 文档相似度阈值
	private float clusimv;	// 簇合并的相似度阈值

	/**
	 * All fields start at zero, and no setter checks that mincls is at most maxcls or that the
	 * thresholds fall in any range.
	 */
	public CluParam() {
	}

	public int getminnum() {
		return minnum;
	}

	public void setminnum(int _iMinnum) {
		this.minnum = _iMinnum;
	}

	public int getmincls() {
		return mincls;
	}

	public void setmincls(int _iMincls) {
		this.mincls = _iMincls;
	}

	public int getmaxcls() {
		return maxcls;
	}

	public void setmaxcls(int _iMaxcls) {
		this.maxcls = _iMaxcls;
	}

	public float getdocsimv() {
		return docsimv;
	}

	public void setdocsimv(float _fDocsimv) {
		this.docsimv = _fDocsimv;
	}

	public float getclusimv() {
		return clusimv;
	}

	public void setclusimv(float _fClusimv) {
		this.clusimv = _fClusimv;
	}
}
