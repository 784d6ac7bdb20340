/*
 * Holds a match count together with result and rule strings for one check.
 */
package com.calbedor.ckm.batch;

/**
 * The fields are package-private, so classes in com.calbedor.ckm.batch can change them without the
 * setters.
 */
public class ConfCheckBatchRes {

	int matchcount;
	String strRes;
	String strRules;
	public  ConfCheckBatchRes(){
		
	}
	public  ConfCheckBatchRes(int _nCount,String _sStrRes,String _sStrRules)
	{
		this.matchcount=_nCount;
		this.strRes=_sStrRes;
		this.strRules=_sStrRules;
	}
	/**
	 * The lowercase accessor names give the bean property matchcount; an instance built without
	 * arguments reads 0 here and null for both strings.
	 */
	public int getmatchcount() {
		return matchcount;
	}
	public void setmatchcount(int value) {
		this.matchcount = value;
	}
	public String getStrRes() {
		return strRes;
	}
	public void setStrRes(String value) {
		this.strRes = value;
	}
	public String getStrRules() {
		return strRules;
	}
	public void setStrRules(String value) {
		this.strRules = value;
	}

}
