/*
 * Loads a properties file from the class path once per file name and hands out the cached instance
 * afterwards. Lookup and creation share one lock, so concurrent first calls read the file only
 * once. A failed load throws and caches nothing, so a later call tries again.
 */
package com.calbedor.ckm.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 配置文件读取类：从类路径读取一个properties文件，每个文件名一个实例。
 */
public class ConfigManager {

	private static final Map<String, ConfigManager> instances = new HashMap<String, ConfigManager>();

	private final Properties properties = new Properties();

	private ConfigManager(String _sFileName) throws IOException {
		InputStream _is = ConfigManager.class.getClassLoader().getResourceAsStream(_sFileName);
		if (_is == null) {
			throw new IOException("类路径中找不到配置文件：" + _sFileName);
		}
		try {
			this.properties.load(_is);
		} finally {
			// The stream is closed even when load fails.
			_is.close();
		}
	}

	/**
	 * 获取指定配置文件的实例，第一次调用时读取文件
	 *
	 * @param _sFileName 类路径中的properties文件名
	 */
	public static synchronized ConfigManager getInstance(String _sFileName) throws IOException {
		ConfigManager _instance = instances.get(_sFileName);
		if (_instance == null) {
			_instance = new ConfigManager(_sFileName);
			instances.put(_sFileName, _instance);
		}
		return _instance;
	}

	/**
	 * 获取配置项的值，不存在时返回null
	 */
	public Object getConfigItem(String _sName) {
		return this.properties.getProperty(_sName);
	}
}
