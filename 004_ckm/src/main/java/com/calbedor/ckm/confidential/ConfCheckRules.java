/*
 * Pairs a rule string with an int count. Each ConfCheckRes holds an array of these, and both start
 * as null and 0.
 */
package com.calbedor.ckm.confidential;

public class ConfCheckRules {

	String rule   = null;
	int    count  = 0;
	
	public ConfCheckRules(){}
	public ConfCheckRules(String _sRule, int _iCount)
	{
		this.rule  = _sRule;
		this.count = _iCount;
	}
	
	public String getRule() {
		return this.rule;
	}
	
	public void setRule(String value) {
		this.rule = value;
	}

	public int getCount() {
		return this.count;
	}
	
	public void setCount(int value) {
		this.count = value;
	}
}
