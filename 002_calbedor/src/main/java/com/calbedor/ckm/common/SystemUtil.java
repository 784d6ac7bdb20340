/*
 * Reads configuration values through a ConfigManager loaded once in a static block, and re-encodes
 * strings between GBK and ISO-8859-1.
 */
package com.calbedor.ckm.common;

import com.calbedor.Log1.Logger4j;

/**
 * 
 * 系统信息获取类
 * 
 */
public class SystemUtil {
	private static ConfigManager configManager;
	static {
		configManager = null;
		// If loading fails, the error is logged and configManager stays null, so later lookups
		// fail inside the try below and return null.
		try {
			configManager = ConfigManager.getInstance(Constants.CONFIG_FILE_NAME);
		} catch (Exception e) {
			Logger4j.logger.error(e.getMessage(), e);
		}
	}

	/**
	 * 获取系统配置参数的值。 从config.properties文件中读取对应参数的值。
	 * 
	 * @Param name 要从config.properties文件中读取的参数名
	 * @return strValue 获取的配置参数的值
	 */
	
	public static String getPropertiesValue(String name) throws Exception {
		String strValue = null;
		if (name == null) {
			return null;
		}
		try {
			// A null name, a missing value or any exception all end in a null result, so callers
			// check for null.
			strValue = (String) configManager.getConfigItem(name);
			
			if (strValue == null) {
				Logger4j.logger.warn("从config.properties配置文件取"+name+"参数的值时为空"); //$NON-NLS-1$
			}
		} catch (Exception e) {
			Logger4j.logger.warn("取cgi_init_url配置参数时错误,原因可能是:"+e.toString());	 //$NON-NLS-1$
		} 
		return strValue;
	}

	public static String changeCharset(String s, String charset1, String charset2) throws Exception {
		try {
			String ss = "";
			if (s != null) {
				// Encodes with charset1 and decodes those bytes as charset2; null input gives an
				// empty string, and a failure is logged and rethrown wrapped.
				ss = new String(s.getBytes(charset1), charset2);
			}
			return ss;
		} catch (Exception e) {
			Logger4j.logger.error(e.getMessage(), e);		
			throw new Exception(e);
		}
	}

	public static String GBK_ISO(String s) throws Exception {
		return changeCharset(s, "gbk", "ISO-8859-1");//$NON-NLS-1$//$NON-NLS-2$
	}

	public static String ISO_GBK(String s) throws Exception {
		return changeCharset(s, "ISO-8859-1", "gbk");//$NON-NLS-1$//$NON-NLS-2$
	}
}
