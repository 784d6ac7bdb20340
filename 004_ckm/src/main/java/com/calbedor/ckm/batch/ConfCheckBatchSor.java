/*
 * Wraps one text string, null until it is passed to the constructor or set through setStrText.
 */
package com.calbedor.ckm.batch;

public class ConfCheckBatchSor {

	private String strText;
	public ConfCheckBatchSor(){}
	public ConfCheckBatchSor(String _sStrText)
	{
		this.strText=_sStrText;
	}
	public String getStrText() {
		return strText;
	}
	public void setStrText(String value) {
		strText = value;
	}

}
