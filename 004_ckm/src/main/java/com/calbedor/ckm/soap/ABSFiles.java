/*
 * Mutable bean pairing a text content string with an integer id; the no-arg constructor leaves
 * content null and id 0.
 */
package com.calbedor.ckm.soap;

public class ABSFiles {
	private String content;
	private int id;

	public ABSFiles() {
	}

	public ABSFiles(String _sContent, int _iId) {
		this.content = _sContent;
		this.id = _iId;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String value) {
		this.content = value;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int value) {
		this.id = value;
	}
}
