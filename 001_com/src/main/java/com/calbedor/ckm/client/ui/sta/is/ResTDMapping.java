/*
 * Holds a static type-to-description map that init() replaces with the one from
 * ResTDMappingConfigManager. Both methods lock the class, so a lookup after init() sees the loaded
 * map.
 */
package com.calbedor.ckm.client.ui.sta.is;

import com.calbedor.ckm.client.config.sta.ResTDMappingConfigManager;

import java.util.HashMap;

/**
 * 资源类型/描述映射，启动时从配置文件加载，资源列表显示类型描述时使用
 */
public class ResTDMapping {

	// 资源类型 -> 资源类型描述
	private static HashMap<String, String> resTDMapping = new HashMap<String, String>();

	/**
	 * 初始化资源类型/描述映射；配置文件管理对象获取失败时保留空映射
	 */
	public static synchronized void init() {
		ResTDMappingConfigManager _configManager = ResTDMappingConfigManager.getDefaultInstance();
		if (_configManager == null)
			return;
		resTDMapping = _configManager.getResTDMapping();
	}

	/**
	 * 获取资源类型的描述
	 * @param _sType	资源类型
	 * @return 资源类型描述；没有对应的描述时返回空串
	 */
	public static synchronized String getResTypeDesc(String _sType) {
		// A null type and an unmapped type both give an empty string, never null.
		if (_sType == null)
			return "";
		String _sDesc = resTDMapping.get(_sType);
		return _sDesc == null ? "" : _sDesc;
	}
}
