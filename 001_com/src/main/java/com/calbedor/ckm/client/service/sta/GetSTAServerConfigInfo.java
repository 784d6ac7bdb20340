/*
 * Looks up the task groups configured for one named server through TransGroupInfoConfigManager. If
 * constructing the manager throws, the error is only logged and null is returned instead of an
 * exception. Callers such as the group tagging in GetSTAServerInfo must therefore accept a null
 * array.
 */
package com.calbedor.ckm.client.service.sta;

import com.calbedor.ckm.client.config.sta.TransGroupInfoConfigManager;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

public class GetSTAServerConfigInfo 
{
	/**
	 * 查询各任务组信息
	 * @param _sSTAServerName: 设计软件服务器名
	 * @return 任务组信息数组，创建配置对象失败时为null
	 */
	public static TransGroupInfo[] getTransGroupInfoList(String _sSTAServerName)
	{
		TransGroupInfo[] _transGroupInfoList = null;
		
		// 实例化配置对象失败时只记录日志
		TransGroupInfoConfigManager _tgiConfigManager = null;
		try
		{
			_tgiConfigManager = new TransGroupInfoConfigManager(_sSTAServerName);
		}
		catch (Exception e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
		}
		
		// 创建config对象成功时，才能调getTransGroupInfoList
		if (_tgiConfigManager != null)
		{
			_transGroupInfoList = _tgiConfigManager.getTransGroupInfoList();
		}

		// 不管是否创建成功，都能返回了
		return _transGroupInfoList;
	}
}
