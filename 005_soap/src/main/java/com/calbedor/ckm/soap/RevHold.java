/*
 * Limits for a similarity search: the largest number of results to return and the lowest
 * similarity to accept.
 */
package com.calbedor.ckm.soap;

/**
 * 相似度检索的控制参数。
 */
public class RevHold {

	private int revNum;	// 返回结果的最大个数
	private float threshold;	// 相似度阈值

	public RevHold() {
	}

	/**
	 * Neither value is checked here, so a zero revNum or an out-of-range threshold passes through
	 * unchanged.
	 */
	public RevHold(int _iRevNum, float _fThreshold) {
		this.revNum = _iRevNum;
		this.threshold = _fThreshold;
	}

	public int getrevNum() {
		return revNum;
	}

	public void setrevNum(int _iRevNum) {
		this.revNum = _iRevNum;
	}

	public float getthreshold() {
		return threshold;
	}

	public void setthreshold(float _fThreshold) {
		this.threshold = _fThreshold;
	}
}
