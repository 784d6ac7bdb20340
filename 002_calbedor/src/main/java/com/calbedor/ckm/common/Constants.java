package com.calbedor.ckm.common;

public final class Constants {
	public static final String CONFIG_FILE_NAME = "properties/ckmconfig.properties";
	
	public static final String CONFIG_FILE_NAME1 = "ckmconfig";
	
	
	public static final String DEFAULT_DATA_FORMAT = "yyyy-MM-dd";
	public static final String DEFAULT_TIME_FORMAT = "HH:mm:ss";
	/**
	 * Joins the date and time patterns with one space, giving "yyyy-MM-dd HH:mm:ss".
	 */
	public static final String DEFAULT_DATA_TIME_FORMAT = DEFAULT_DATA_FORMAT + " " + DEFAULT_TIME_FORMAT;
	
}
