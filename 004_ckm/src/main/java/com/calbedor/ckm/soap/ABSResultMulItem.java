/*
 * Mutable bean carrying a string sen with two int values, id and pos; both ints start at 0, sen
 * starts null, and the three-argument constructor sets all three at once.
 */
package com.calbedor.ckm.soap;

public class ABSResultMulItem {
	private String sen;

	private int id = 0;

	private int pos = 0;

	public ABSResultMulItem() {
	}

	public ABSResultMulItem(String _sSen, int _iId, int _iPos) {
		this.sen = _sSen;
		this.id = _iId;
		this.pos = _iPos;
	}

	public String getSen() {
		return this.sen;
	}

	public void setSen(String value) {
		this.sen = value;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int value) {
		this.id = value;
	}

	public int getPos() {
		return this.pos;
	}

	public void setPos(int value) {
		this.pos = value;
	}
}
