package com.calbedor.ckm.client.logger;

import com.calbedor.ckm.client.utils.SystemUtils;

import org.apache.log4j.PropertyConfigurator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggerSLF4j
{
	/**
	 * Static initializers run in textual order, so log4j is configured before the logger field
	 * below is created.
	 */
	static
	{
		// properties
		PropertyConfigurator.configure(SystemUtils.App_Path+"/conf/log4j.properties");//log4j配置文件的位置
	}          
	                      
	/**
	 * Public shared logger that the other client classes call directly.
	 */
	public final static Logger LoggerSLF4j=LoggerFactory.getLogger(LoggerSLF4j.class);
	

	public static void main(String[] args)
	{
		try
		{
			LoggerSLF4j.debug("\nTest");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
