/*
 * Holds the outcome of a confidentiality check: a match count, a rule count, a matchsenidx string
 * and an array of ConfCheckRules entries. The fields are package-private, so classes in the same
 * package can read them without the getters.
 */
package com.calbedor.ckm.confidential;

public class ConfCheckRes {

	int            matchcount   = 0;
	int	           rulecount    = 0; 
	String         matchsenidx  = null;
	/**
	 * The constructor and setItem store the caller's array reference, and getItem returns that
	 * same array, so changes to its elements are seen on both sides.
	 */
	ConfCheckRules item[]       = null;
	
	public ConfCheckRes(){}
	public ConfCheckRes(int _iMatchcount, int _iRulecount, String _sMatchsenidx, ConfCheckRules item[])
	{
		this.matchcount  = _iMatchcount;
		this.rulecount   = _iRulecount;
		this.matchsenidx = _sMatchsenidx;
		this.item	     = item;
	}
	
	public int getMatchcount() {
		return this.matchcount;
	}
	
	public void setMatchcount(int value) {
		this.matchcount = value;
	}

	public int getRulecount() {
		return this.rulecount;
	}
	
	public void setRulecount(int value) {
		this.rulecount = value;
	}
	
	public String getMatchsenidx() {
		return this.matchsenidx;
	}
	
	public void setMatchsenidx(String value) {
		this.matchsenidx = value;
	}

	public ConfCheckRules[] getItem() {
		return this.item;
	}
	
	public void setItem(ConfCheckRules[] value) {
		this.item = value;
	}

}
