/*
 * One group of related words from the related-words dictionary.
 */
package com.calbedor.ckm.soap;

/**
 * 相关词典的一个词组。
 */
public class DyGroup {

	private String[] dgList;	// 组内的词

	public DyGroup() {
	}

	public String[] getDGList() {
		return dgList;
	}

	public void setDGList(String[] _dgList) {
		this.dgList = _dgList;
	}
}
