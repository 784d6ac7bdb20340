/*
 * Holds two result strings, res1 and res2, each null until its setter runs.
 */
package com.calbedor.ckm.bean;

public class QueryCatResult {

	private String res1;
	private String res2;
	public String getRes1()
	{
		return res1;
	}
	public void setRes1(String value)
	{
		res1=value;
	}
	public String getRes2()
	{
		return res2;
	}
	public void setRes2(String value)
	{
		res2=value;
	}

}
