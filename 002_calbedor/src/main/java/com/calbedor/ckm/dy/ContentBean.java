/*
 * Mutable holder for a title, an abstract and a keyword string; the no-argument constructor sets
 * all three to null.
 */
package com.calbedor.ckm.dy;

public class ContentBean {
	private String TI;
	private String ABS;
	private String TRSKeyWord;
	
	public ContentBean(){
		ABS = null;
		TI = null;
		TRSKeyWord = null;
	}
	
	/**
	 * Argument order is abstract, title, keyword, unlike the field order.
	 */
	public ContentBean(String _abs,String _ti,String _TrsKeyWord) {
		ABS = _abs;
		TI = _ti;
		TRSKeyWord = _TrsKeyWord;
	}

	public String getTI() {
		return TI;
	}

	public void setTI(String ti) {
		TI = ti;
	}

	public String getABS() {
		return ABS;
	}

	public void setABS(String abs) {
		ABS = abs;
	}

	public String getTRSKeyWord() {
		return TRSKeyWord;
	}

	public void setTRSKeyWord(String keyWord) {
		TRSKeyWord = keyWord;
	}
	
	
}
