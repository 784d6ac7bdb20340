/*
 * Records one rule-matching result: the rule, a label, the matched word and how many times it
 * matched. It is a plain holder with getters and setters.
 */
package com.calbedor.ckm.rulecat;

public class RuleCATResultRR 
{
	private String rule;
	private String label;
	private String matchword;
	/**
	 * This value is stored as given, and nothing ties it to the length or content of matchword.
	 */
	private int    matchwordcount;
	
	/**
	 * Leaves the three strings null and the count at 0.
	 */
	public RuleCATResultRR()
	{
		
	}
	public RuleCATResultRR(String rule, String label, String matchword, int matchwordcount)
	{
		this.rule  = rule;
		this.label = label;
		this.matchword = matchword;
		this.matchwordcount = matchwordcount;
	}
	
	public String getRule()
	{
		return this.rule;
	}
	public void setRule(String rule)
	{
		this.rule = rule;
	}
	
	public String getLabel()
	{
		return this.label;
	}
	public void setLabel(String label)
	{
		this.label = label;
	}
	
	public String getMatchword()
	{
		return this.matchword;
	}
	public void setMatchword(String word)
	{
		this.matchword = word;
	}
	
	public int getMatchwordcount()
	{
		return this.matchwordcount;
	}
	public void setMatchwordcount(int count)
	{
		this.matchwordcount = count;
	}
}
