/*
 * Mutable bean holding two strings, abs and wordlist, plus an array of ABSResultMulItem entries;
 * the constructor and setters store the given array reference as is, and the no-arg constructor
 * leaves every field null.
 */
package com.calbedor.ckm.soap;

public class ABSResultMul {
	private String abs;
	private String wordlist;
	private ABSResultMulItem[] items;

	public ABSResultMul() {
	}

	public ABSResultMul(String _sAbs, String _sWordlist,
			ABSResultMulItem[] _items) {
		this.abs = _sAbs;
		this.wordlist = _sWordlist;
		this.items = _items;
	}

	public String getAbs() {
		return this.abs;
	}

	public void setAbs(String value) {
		this.abs = value;
	}

	public String getWordlist() {
		return this.wordlist;
	}

	public void setWordlist(String value) {
		this.wordlist = value;
	}

	public ABSResultMulItem[] getItems() {
		return this.items;
	}

	public void setItems(ABSResultMulItem[] value) {
		this.items = value;
	}
}
