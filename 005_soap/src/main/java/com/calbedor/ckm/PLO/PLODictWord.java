/*
 * Holds one word with three int arrays and four float weights as bean properties. Accessor names
 * are all lower case after get or set. The arrays are stored and returned as the same objects,
 * with no copy and no length check, so callers must keep them the same length for one index to
 * describe one role.
 */
package com.calbedor.ckm.PLO;

/**
 * 实体识别词典的一个词条及其角色。handle、count、tag按下标一一对应，即一个角色。
 */
public class PLODictWord {

	private String word;	// 词
	private int[] handle;	// 角色的句柄
	private int[] count;	// 角色的次数
	private int[] tag;	// 角色的标记
	private float minvalue;	// 角色的最小权重
	private float avgvalue;	// 角色的平均权重
	private float maxvalue;	// 角色的最大权重
	private float totalvalue;	// 词条的总权重

	public PLODictWord() {
	}

	public String getword() {
		return word;
	}

	public void setword(String _sWord) {
		this.word = _sWord;
	}

	public int[] gethandle() {
		return handle;
	}

	public void sethandle(int[] _handle) {
		this.handle = _handle;
	}

	public int[] getcount() {
		return count;
	}

	public void setcount(int[] _count) {
		this.count = _count;
	}

	public int[] gettag() {
		return tag;
	}

	public void settag(int[] _tag) {
		this.tag = _tag;
	}

	public float getminvalue() {
		return minvalue;
	}

	public void setminvalue(float _fMinvalue) {
		this.minvalue = _fMinvalue;
	}

	public float getavgvalue() {
		return avgvalue;
	}

	public void setavgvalue(float _fAvgvalue) {
		this.avgvalue = _fAvgvalue;
	}

	public float getmaxvalue() {
		return maxvalue;
	}

	public void setmaxvalue(float _fMaxvalue) {
		this.maxvalue = _fMaxvalue;
	}

	public float gettotalvalue() {
		return totalvalue;
	}

	public void settotalvalue(float _fTotalvalue) {
		this.totalvalue = _fTotalvalue;
	}
}
