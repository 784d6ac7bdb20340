/*
 * Holds one process-wide static array of allowed resource types. init() fills it from the default
 * config manager, and the setter can replace it directly; until either runs, the getter returns
 * null.
 */
package com.calbedor.ckm.client.data.sta.transinfo;

import com.calbedor.ckm.client.config.sta.AllowedResTypeConfigManager;

/**
 * 允许名单列表
 *
 */
public class AllowedResTypeList {
	
	//允许名单列表
	private static String[] allowedResTypeList = null;

	
	//初始化允许名单列表
	public static void init() {
		AllowedResTypeConfigManager _configManager = AllowedResTypeConfigManager.getDefaultInstance();
		// Without a default config manager, init returns early and leaves any earlier list
		// untouched instead of clearing it.
		if (_configManager == null)
			return;
		allowedResTypeList = _configManager.getAllowedResTypeList();
	}
	
	
	/**
	 * 获取 允许名单列表
	 * @return 允许名单列表
	 */
	public static String[] getAllowedResTypeList() {
		return allowedResTypeList;
	}

	
	/**
	 * 设置 允许名单列表
	 * @param value	允许名单列表
	 */
	public static void setAllowedResTypeList(String[] value) {
		allowedResTypeList = value;
	}
	
}
