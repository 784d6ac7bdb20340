/*
 * Keeps an in-memory list of CDyModelInfo entries whose names are unique under equals. Bulk
 * loading logs and skips rejected entries. Add, delete and get throw CKMClientException with code
 * -9999 on empty names, failed checks, name clashes or missing entries. Each public method is
 * synchronized on the instance.
 */
package com.calbedor.ckm.client.data.ckm.mg;

import com.calbedor.ckm.client.data.ckm.CDyModelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.util.ArrayList;

public class CDyModelListManager
{

	private ArrayList<CDyModelInfo> cdyModelInfoList = new ArrayList<CDyModelInfo>();

	public CDyModelListManager()
	{
	}

	/**
	 * A null array is ignored. Null entries, entries whose verify throws, and names already
	 * present (including ones added earlier from the same array) are logged and skipped.
	 */
	public synchronized void loadCDyModelInfo(CDyModelInfo[] _cdyModelInfoList)
	{
		if (_cdyModelInfoList == null)
		{
			return;
		}
		for (int i = 0; i < _cdyModelInfoList.length; i++)
		{
			if (_cdyModelInfoList[i] == null)
			{
				LoggerSLF4j.LoggerSLF4j.error("\n加载短语词典信息失败：短语词典信息为空。");
				continue;
			}
			else
			{
				try
				{
					_cdyModelInfoList[i].verify();
				}
				catch (CKMClientException ex)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n加载短语词典信息失败：错误号：" + ex.getCode() + "错误信息：" + ex.getErrorMessage());
					continue;
				}
				int _iIndex = this.getCDyModelInfoIndex(_cdyModelInfoList[i].getName());
				if (_iIndex != -1)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n加载短语词典信息失败：短语词典名称已存在。");
					continue;
				}
				else
				{
					cdyModelInfoList.add(_cdyModelInfoList[i]);
				}
			}
		}
	}

	public synchronized void addCDyModelInfo(CDyModelInfo _ckmServerInfo) throws CKMClientException
	{
		if (_ckmServerInfo == null)
		{
			throw new CKMClientException(-9999, "添加短语词典信息失败：短语词典信息为空。");
		}
		// 验证本地短语词典信息
		try
		{
			_ckmServerInfo.verify();
		}
		catch (CKMClientException ex)
		{
			// Passes the verify failure through with its own code and message.
			throw ex;
		}
		// 检索本地短语词典信息
		int _iIndex = this.getCDyModelInfoIndex(_ckmServerInfo.getName());
		if (_iIndex != -1)
		{
			throw new CKMClientException(-9999, "添加短语词典信息失败：短语词典名称已存在。");
		}
		cdyModelInfoList.add(_ckmServerInfo);
	}

	/**
	 * Returns the removed entry's former index; every later entry moves down one place.
	 */
	public synchronized int delCDyModelInfo(String _sName) throws CKMClientException
	{
		if (_sName == null || _sName.equals(""))
		{
			throw new CKMClientException(-9999, "删除短语词典的名称不能为空。");
		}
		// 检索本地短语词典信息
		int _iIndex = this.getCDyModelInfoIndex(_sName);
		if (_iIndex == -1)
		{
			throw new CKMClientException(-9999, "要删除的短语词典信息已不存在于列表。" + _sName);
		}
		cdyModelInfoList.remove(_iIndex);
		return _iIndex;
	}

	public synchronized CDyModelInfo getCDyModelInfo(String _sName) throws CKMClientException
	{
		if (_sName == null || _sName.equals(""))
		{
			throw new CKMClientException(-9999, "获取短语词典的名称不能为空。");
		}
		// 检索本地短语词典信息
		int _iIndex = this.getCDyModelInfoIndex(_sName);

		if (_iIndex == -1)
		{
			throw new CKMClientException(-9999, "要获取的短语词典信息已不存在于列表。" + _sName);
		}
		// Returns the stored instance, not a copy.
		return (CDyModelInfo)cdyModelInfoList.get(_iIndex);
	}

	/**
	 * Copies every entry in list order into a new array, or returns null when the list is empty.
	 * The array is new, but its elements are the stored instances.
	 */
	public synchronized CDyModelInfo[] getCDyModelInfoList()
	{
		CDyModelInfo[] _cdyModelInfoListArray = null;
		ArrayList<CDyModelInfo> _arrayList = new ArrayList<CDyModelInfo>();

		int _iSize = cdyModelInfoList.size();
		for (int i = 0; i < _iSize; i++)
		{
			_arrayList.add((CDyModelInfo)cdyModelInfoList.get(i));
		}

		_iSize = _arrayList.size();
		if (_iSize > 0)
		{
			_cdyModelInfoListArray = new CDyModelInfo[_iSize];
			_cdyModelInfoListArray = (CDyModelInfo[])_arrayList.toArray(_cdyModelInfoListArray);
		}
		return _cdyModelInfoListArray;
	}

	/**
	 * The first match by name wins, and -1 is returned when nothing matches.
	 */
	private int getCDyModelInfoIndex(String _sName)
	{
		int _iSize = cdyModelInfoList.size();
		for (int i = 0; i < _iSize; i++)
		{
			CDyModelInfo _tmp = (CDyModelInfo)cdyModelInfoList.get(i);
			if (_tmp.getName().equals(_sName))
			{
				return i;
			}
		}
		return -1;
	}

	public static void main(String[] args)
	{
	}
}
