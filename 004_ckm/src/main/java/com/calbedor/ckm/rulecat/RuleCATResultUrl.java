/*
 * Holds two result strings, urlRes and appRes, set through the constructor or the setters. The
 * no-arg constructor leaves both null.
 */
package com.calbedor.ckm.rulecat;

public class RuleCATResultUrl 
{
    String urlRes = null;
    String appRes = null;
    
	public RuleCATResultUrl(){}
	public RuleCATResultUrl(String _sUrlRes, String _sAppRes)
	{
		this.urlRes = _sUrlRes;
		this.appRes = _sAppRes;
	}
	
	public String getUrlRes() {
		return this.urlRes;
	}
	
	public void setUrlRes(String value) {
		this.urlRes = value;
	}

	public String getAppRes() {
		return this.appRes;
	}
	
	public void setAppRes(String value) {
		this.appRes = value;
	}
}
