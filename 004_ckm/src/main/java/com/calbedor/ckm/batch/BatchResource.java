/*
 * Serializable wrapper for a single resource string, which stays null after the empty constructor
 * until setStrresource runs.
 */
package com.calbedor.ckm.batch;

import java.io.Serializable;

public class BatchResource implements Serializable{
	private static final long serialVersionUID = 1L;
	private String strresource;
	public BatchResource()
	{
		
	}
	public BatchResource(String _sResource)
	{
		this.strresource=_sResource;
	}
	public String getStrresource() {
		return strresource;
	}
	public void setStrresource(String value) {
		this.strresource = value;
	}
}
