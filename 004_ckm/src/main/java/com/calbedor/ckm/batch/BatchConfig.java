/*
 * Serializable pair of a string config and an int iconfig, set together by the constructor or
 * separately by the setters.
 */
package com.calbedor.ckm.batch;

import java.io.Serializable;

public class BatchConfig implements Serializable{
	private static final long serialVersionUID = 1L;
	private String config;
	private int iconfig;
	public BatchConfig(){}
	public BatchConfig(String _sConfig,int _iconfig)
	{
		this.config=_sConfig;
		this.iconfig=_iconfig;
	}
	public String getConfig() {
		return config;
	}
	public void setConfig(String value) {
		this.config = value;
	}
	
	/**
	 * Bean introspection names this property IConfig, not iconfig, because the name after get
	 * starts with two capitals.
	 */
	public int getIConfig() {
		return iconfig;
	}
	public void setIConfig(int value) {
		this.iconfig = value;
	}
}
