/*
 * Pairs a URL content string with an int isApp flag. The flag is stored unchecked, so any int
 * value is accepted, not only 0 or 1.
 */
package com.calbedor.ckm.rulecat;

public class RuleCatUrl
{
	String urlContent = null;
	int    isApp      = 0;
	
	public RuleCatUrl(){}
	public RuleCatUrl(String _sUrlContent, int _iIsApp)
	{
		this.urlContent = _sUrlContent;
		this.isApp      = _iIsApp;
		
	}
	public String getUrlContent() {
		return this.urlContent;
	}
	public void setUrlContent(String value) {
		this.urlContent = value;
	}
	
	public int getIsApp() {
		return this.isApp;
	}
	public void setIsApp(int value) {
		this.isApp = value;
	}
}
