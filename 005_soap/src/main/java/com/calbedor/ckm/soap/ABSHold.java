/*
 * Holds the three numbers that steer automatic summarization: how many subject words to pick, the
 * summary's share of the full text, and the summary's word cap. It is a plain holder with a
 * no-argument constructor and getters and setters, so it can be passed as a SOAP argument.
 */
package com.calbedor.ckm.soap;

/**
 * 自动摘要的控制参数。
 */
public class ABSHold {

	private int numOfSub;	// 主题词个数
	private int percent;	// 摘要占全文的百分比
	private int numOfAbs;	// 摘要的最大字数

	public ABSHold() {
	}

	public ABSHold(int _iNumOfSub, int _iPercent, int _iNumOfAbs) {
		this.numOfSub = _iNumOfSub;
		this.percent = _iPercent;
		this.numOfAbs = _iNumOfAbs;
	}

	/**
	 * Leaves numOfAbs at its default of 0. For example, new ABSHold(5, 20) gives numOfSub 5,
	 * percent 20 and numOfAbs 0.
	 */
	public ABSHold(int _iNumOfSub, int _iPercent) {
		this.numOfSub = _iNumOfSub;
		this.percent = _iPercent;
	}

	public int getnumOfSub() {
		return numOfSub;
	}

	public void setnumOfSub(int _iNumOfSub) {
		this.numOfSub = _iNumOfSub;
	}

	public int getpercent() {
		return percent;
	}

	public void setpercent(int _iPercent) {
		this.percent = _iPercent;
	}

	public int getnumOfAbs() {
		return numOfAbs;
	}

	public void setnumOfAbs(int _iNumOfAbs) {
		this.numOfAbs = _iNumOfAbs;
	}
}
