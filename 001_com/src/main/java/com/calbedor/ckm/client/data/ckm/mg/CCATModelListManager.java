/*
 * Keeps an in-memory list of CCATModelInfo entries keyed by the pair of name and type, so the same
 * name may appear once per type. Bulk loading logs and skips rejected entries, while single adds
 * and lookups throw CKMClientException with code -9999. Every public method is synchronized on the
 * instance, and the private index scan is only reached from inside them, so list reads and writes
 * do not interleave.
 */
package com.calbedor.ckm.client.data.ckm.mg;

import com.calbedor.ckm.client.data.ckm.CCATModelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.util.ArrayList;

public class CCATModelListManager
{

	private ArrayList<CCATModelInfo> cCATModelInfoList = new ArrayList<CCATModelInfo>();

	public CCATModelListManager()
	{
	}

	/**
	 * A null array is ignored. Null entries, entries failing verify and duplicates are each logged
	 * and skipped, and the rest are appended in array order, so a later duplicate inside the same
	 * array loses to the earlier one.
	 */
	public synchronized void loadCCATModelInfo(CCATModelInfo[] _cCATModelInfoList)
	{
		if (_cCATModelInfoList == null)
		{
			return;
		}
		for (int i = 0; i < _cCATModelInfoList.length; i++)
		{
			if (_cCATModelInfoList[i] == null)
			{
				LoggerSLF4j.LoggerSLF4j.error("\n加载分类模板信息失败：分类模板信息为空。");
				continue;
			}
			else
			{
				try
				{
					_cCATModelInfoList[i].verify();
				}
				catch (CKMClientException ex)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n加载分类模板信息失败：错误号：" + ex.getCode() + "错误信息：" + ex.getErrorMessage());
					continue;
				}
				int _iIndex = this.getCCATModelInfoIndex(_cCATModelInfoList[i].getName(), _cCATModelInfoList[i].gettype());
				if (_iIndex != -1)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n加载分类模板信息失败：分类模板名称已存在。");
					continue;
				}
				else
				{
					cCATModelInfoList.add(_cCATModelInfoList[i]);
				}
			}
		}
	}

	public synchronized void addCCATModelInfo(CCATModelInfo _ckmServerInfo) throws CKMClientException
	{
		if (_ckmServerInfo == null)
		{
			throw new CKMClientException(-9999, "添加分类模板信息失败：分类模板信息为空。");
		}
		// 验证本地分类模板信息
		try
		{
			_ckmServerInfo.verify();
		}
		catch (CKMClientException ex)
		{
			// Rethrows the verify failure unchanged, so its own code and message reach the caller.
			throw ex;
		}
		// 检索本地分类模板信息
		int _iIndex = this.getCCATModelInfoIndex(_ckmServerInfo.getName(), _ckmServerInfo.gettype());
		if (_iIndex != -1)
		{
			throw new CKMClientException(-9999, "添加分类模板信息失败：分类模板名称已存在。");
		}
		cCATModelInfoList.add(_ckmServerInfo);
	}

	/**
	 * Returns the position the entry held before removal. Entries after it shift down by one, so
	 * indexes from earlier calls go stale.
	 */
	public synchronized int delCCATModelInfo(String _sName, int _iType) throws CKMClientException
	{
		if (_sName == null || _sName.equals(""))
		{
			throw new CKMClientException(-9999, "删除分类模板的名称不能为空。");
		}
		// 检索本地分类模板信息
		int _iIndex = this.getCCATModelInfoIndex(_sName, _iType);
		if (_iIndex == -1)
		{
			throw new CKMClientException(-9999, "要删除的分类模板信息已不存在于列表。" + _sName);
		}
		cCATModelInfoList.remove(_iIndex);
		return _iIndex;
	}

	public synchronized CCATModelInfo getCCATModelInfo(String _sName, int _iType) throws CKMClientException
	{
		if (_sName == null || _sName.equals(""))
		{
			throw new CKMClientException(-9999, "获取分类模板的名称不能为空。");
		}
		// 检索本地分类模板信息
		int _iIndex = this.getCCATModelInfoIndex(_sName, _iType);
		if (_iIndex == -1)
		{
			throw new CKMClientException(-9999, "要获取的分类模板信息已不存在于列表。" + _sName);
		}
		// Returns the stored object itself, so changes to it alter the list entry.
		return (CCATModelInfo)cCATModelInfoList.get(_iIndex);
	}

	/**
	 * 按类型筛选分类模板：0 取类型为16的模板，1 取类型为256的模板，2 不取任何模板，其它取全部模板。
	 * 无结果时返回null。
	 */
	public synchronized CCATModelInfo[] getCCATModelInfoList(int _iCATType)
	{
		CCATModelInfo[] _cCATModelInfoListArray = null;
		ArrayList<CCATModelInfo> _arrayList = new ArrayList<CCATModelInfo>();

		int _iSize = cCATModelInfoList.size();
		for (int i = 0; i < _iSize; i++)
		{

			if (_iCATType == 0)
			{
				if (((CCATModelInfo)cCATModelInfoList.get(i)).gettype() == 16)
				{
					_arrayList.add((CCATModelInfo)cCATModelInfoList.get(i));
				}
			}
			else if (_iCATType == 1)
			{
				if (((CCATModelInfo)cCATModelInfoList.get(i)).gettype() == 256)
				{
					_arrayList.add((CCATModelInfo)cCATModelInfoList.get(i));
				}
			}
			else if (_iCATType == 2)
			{
			}
			else
			{
				_arrayList.add((CCATModelInfo)cCATModelInfoList.get(i));
			}
		}

		_iSize = _arrayList.size();
		// An empty match gives null, not a zero-length array, so callers must check for null; type
		// code 2 therefore always yields null.
		if (_iSize > 0)
		{
			_cCATModelInfoListArray = new CCATModelInfo[_iSize];
			_cCATModelInfoListArray = (CCATModelInfo[])_arrayList.toArray(_cCATModelInfoListArray);
		}
		return _cCATModelInfoListArray;
	}

	/**
	 * Linear scan comparing name first, then type. For example, entries ("a",16) and ("a",256)
	 * both pass the duplicate check, but a second ("a",16) is found at the first one's index.
	 */
	private int getCCATModelInfoIndex(String _sName, int _iType)
	{
		int _iSize = cCATModelInfoList.size();
		for (int i = 0; i < _iSize; i++)
		{
			CCATModelInfo _tmp = (CCATModelInfo)cCATModelInfoList.get(i);
			if (_tmp.getName().equals(_sName))
			{
				if (_iType == _tmp.gettype())
					return i;
			}
		}
		return -1;
	}

	public static void main(String[] args)
	{
	}
}
