/*
 * Loads the locally configured dictionary and model lists, drops entries that fail their
 * type-specific checks, and writes the shorter list back when anything was dropped. Both static
 * methods follow the same steps: get the default config manager, read its list, filter, compare
 * counts, save if needed, return. Neither method throws. A missing manager or a failed save is
 * only logged, and an empty result is returned as null rather than as a zero-length array.
 */
package com.calbedor.ckm.client.service.ckm;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.config.ckm.LocalModInfoListConfigManager;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.LocalModInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.CheckLocalDictInfo;
import com.calbedor.ckm.client.utils.CheckLocalModInfo;

import java.util.ArrayList;

/**
 * <p>
 * <b>类作用描述：</b>
 * <ul><li>获取CKM客户端本地词库信息和模板信息。</ul>
 * </p>
 * 
 */
public class GetCKMServerConfigInfo
{
	
	/**
	 * <p><b>方法说明：</b>从配置文件中加载本地词库信息列表</r>
	 * <li>从配置文件加载本地词库信息列表
	 * </p>
	 * 
	 * @return CKM客户端本地词库信息数组<code>LocalDictInfo[]</code>
	 */
	public static LocalDictInfo[] getLocalDictInfoList()
	{
		// Stays null when no manager is available, so the method then saves nothing and returns
		// null.
		LocalDictInfo[] _localDictInfoList = null;
		LocalDictInfoListConfigManager _ldiConfigManager = null;
		_ldiConfigManager = LocalDictInfoListConfigManager.getDefaultInstance();
		if (_ldiConfigManager == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("\u83b7\u53d6\u672c\u5730\u8bcd\u5e93\u5217\u8868\u5931\u8d25\uff0c\u672c\u5730\u8bcd\u5e93\u4fe1\u606f\u914d\u7f6e\u6587\u4ef6\u7ba1\u7406\u5bf9\u8c61\u4e3a\u7a7a\u3002");
		} else
		{
			_localDictInfoList = _ldiConfigManager.getLocalDictInfoList();
		}

		// 验证CKM本地词库信息
		ArrayList<LocalDictInfo> _arrayList = new ArrayList<LocalDictInfo>();
		if (_localDictInfoList != null)
		{
			for (int i = 0; i < _localDictInfoList.length; i++)
			{
				// Each entry is checked against its own type, and passing entries are kept in
				// their original order.
				if (CheckLocalDictInfo.checkLocalDictInfo(_localDictInfoList[i], _localDictInfoList[i].getType()))
				{
					_arrayList.add(_localDictInfoList[i]);
				}
			}
		}
		int _iSize = _arrayList.size();
		// _iLen counts entries before filtering; since filtering only removes entries, the two
		// counts differ exactly when something was dropped.
		int _iLen = (_localDictInfoList == null ? 0 : _localDictInfoList.length);
		if (_iSize > 0)
		{
			_localDictInfoList = new LocalDictInfo[_iSize];
			// toArray fills the exact-size array passed in, so the result holds just the kept
			// entries.
			_localDictInfoList = _arrayList.toArray(_localDictInfoList);
		} else
		{
			// When nothing passes, the result is null rather than an empty array, so callers must
			// check for null.
			_localDictInfoList = null;
		}
		// 比较变化，长度不相等，修改本地客户端文件
		if (_iSize != _iLen && _ldiConfigManager != null)
		{
			// Example: 5 entries loaded and 3 pass, so 3 != 5 and the 3-entry array is saved; if
			// none pass, null is saved. A failed save is logged and the filtered list is still
			// returned.
			try
			{
				_ldiConfigManager.saveLocalDictInfoList(_localDictInfoList);
			} catch (CKMClientException e)
			{
				LoggerSLF4j.LoggerSLF4j.error("\u52a0\u8f7d\u672c\u5730\u8bcd\u5e93\u5217\u8868\u5931\u8d25\u3002\u9519\u8bef\u53f7\uff1a" + e.getCode() + "\uff0c\u9519\u8bef\u4fe1\u606f\uff1a" + e.getErrorMessage());
			}
		}
		return _localDictInfoList;
	}

	/**
	 * <p><b>方法说明：</b>从CKM客户端配置文件中加载本地模型信息列表</r>
	 * <li>从客户端配置文件中加载本地模型信息列表
	 * </p>
	 * 
	 * @return CKM客户端本地模型信息数组<code>LocalModInfo[]</code>
	 */
	public static LocalModInfo[] getLocalModInfoList()
	{
		LocalModInfo[] _localModInfoList = null;
		LocalModInfoListConfigManager _ldiConfigManager = null;
		// Same steps as getLocalDictInfoList, applied to model entries and the model config
		// manager.
		_ldiConfigManager = LocalModInfoListConfigManager.getDefaultInstance();
		if (_ldiConfigManager == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("\u83b7\u53d6\u672c\u5730\u8bcd\u5e93\u5217\u8868\u5931\u8d25\uff0c\u672c\u5730\u8bcd\u5e93\u4fe1\u606f\u914d\u7f6e\u6587\u4ef6\u7ba1\u7406\u5bf9\u8c61\u4e3a\u7a7a\u3002");
		} else
		{
			_localModInfoList = _ldiConfigManager.getLocalModInfoList();
		}

		// 验证CKM本地模板信息
		ArrayList<LocalModInfo> _arrayList = new ArrayList<LocalModInfo>();
		if (_localModInfoList != null)
		{
			for (int i = 0; i < _localModInfoList.length; i++)
			{
				// As with dictionaries, each model entry is checked against the type it reports
				// itself.
				if (CheckLocalModInfo.checkLocalModInfo( _localModInfoList[i],  _localModInfoList[i].getType()))
				{
					_arrayList.add(_localModInfoList[i]);
				}
			}
		}
		int _iSize = _arrayList.size();
		int _iLen = (_localModInfoList == null ? 0 : _localModInfoList.length);
		if (_iSize > 0)
		{
			_localModInfoList = new LocalModInfo[_iSize];
			_localModInfoList = _arrayList.toArray(_localModInfoList);
		} else
		{
			_localModInfoList = null;
		}
		// 比较变化，长度不相等，修改本地客户端文件
		if (_iSize != _iLen && _ldiConfigManager != null)
		{
			try
			{
				// Runs only when some entries were dropped; a failed save is logged and the caller
				// still gets the filtered list.
				_ldiConfigManager.saveLocalModInfoList(_localModInfoList);
			} catch (CKMClientException e)
			{
				LoggerSLF4j.LoggerSLF4j.error("\u52a0\u8f7d\u672c\u5730\u6a21\u677f\u5217\u8868\u5931\u8d25\u3002\u9519\u8bef\u53f7\uff1a" + e.getCode() + "\uff0c\u9519\u8bef\u4fe1\u606f\uff1a" + e.getErrorMessage());
			}
		}
		return _localModInfoList;
	}
}
