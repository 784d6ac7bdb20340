/*
 * Holds a series key with an X and a Y position; the key starts null and both positions start at
 * -1 until the three-argument constructor or the setters assign them, with no other logic
 * attached.
 */
package com.calbedor.ckm.client.utils.ui.jfreechart;

/**
 * @Type CluClsGraphSeriesKeyAndPosition
 */
public class CluClsGraphSeriesKeyAndPosition {

	private String  seriesKey	= null;		// 系列键
	/**
	 * -1 is what a no-argument instance reports until setpositionX or setpositionY is called.
	 */
	private int		positionX	= (-1);		// 间断点X坐标;
	private int		positionY	= (-1);		// 间断点Y坐标;

	/******** Constructor *********/

	public CluClsGraphSeriesKeyAndPosition() {
	}

	public CluClsGraphSeriesKeyAndPosition(String _sSeriesKey, int _iPositionX,
			int _iPositionY) {
		this.seriesKey	= _sSeriesKey;
		this.positionX	= _iPositionX;
		this.positionY	= _iPositionY;
	}

	/******** setter & getter *********/

	public String getSeriesKey() {
		return seriesKey;
	}

	public void setSeriesKey(String _sSeriesKey) {
		this.seriesKey	= _sSeriesKey;
	}

	public int getPositionX() {
		return positionX;
	}

	public void setpositionX(int positionX) {
		this.positionX	= positionX;
	}

	public int getPositionY() {
		return positionY;
	}

	public void setpositionY(int positionY) {
		this.positionY	= positionY;
	}

}
