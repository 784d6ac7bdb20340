/*
 * Serializable pair of a text and its type string, filled by the two-argument constructor or by
 * the setters.
 */
package com.calbedor.ckm.batch;

import java.io.Serializable;

public class BatchText implements Serializable{
	private static final long serialVersionUID = 1L;
	private String text;
	private String texttype;
	
	public BatchText()
	{
		
	}
	public BatchText(String _sText,String _sTexttype)
	{
		this.text=_sText;
		this.texttype=_sTexttype;
	}
	public String getText() {
		return text;
	}
	public void setText(String value) {
		this.text = value;
	}
	/**
	 * Bean introspection exposes this as the property textType, while the field itself is named
	 * texttype.
	 */
	public String getTextType() {
		return texttype;
	}
	public void setTextType(String value) {
		this.texttype = value;
	}
	
}
