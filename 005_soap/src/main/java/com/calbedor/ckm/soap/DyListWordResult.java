/*
 * One page of related-words dictionary entries. dgTotal counts the entries in the whole
 * dictionary, while dgList holds only this page's entries.
 */
package com.calbedor.ckm.soap;

/**
 * 相关词典词条的一页。
 */
public class DyListWordResult {

	private int dgTotal;	// 词条总数
	private String[] dgList;	// 本页词条

	public DyListWordResult() {
	}

	public int getDGTotal() {
		return dgTotal;
	}

	public void setDGTotal(int _iDgTotal) {
		this.dgTotal = _iDgTotal;
	}

	public String[] getDGList() {
		return dgList;
	}

	public void setDGList(String[] _dgList) {
		this.dgList = _dgList;
	}
}
