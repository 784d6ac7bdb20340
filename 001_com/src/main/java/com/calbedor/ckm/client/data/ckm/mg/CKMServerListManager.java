/*
 * Keeps the client's list of CKMServerInfo entries, unique by name, filled either from the default
 * CKMServerInfoListConfigManager instance or by single adds. Loading logs and skips entries that
 * are null, fail verify or clash by name. Add, delete and get report such problems as
 * CKMClientException with code -9999. All public methods are synchronized on the manager, so
 * loading and edits from different threads run one at a time.
 */
package com.calbedor.ckm.client.data.ckm.mg;

import com.calbedor.ckm.client.config.ckm.CKMServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.util.ArrayList;

/**
 * 服务器管理类,用于维护SDK中用户定义的各个服务器的信息<br>
 * 从配置文件或者动态添加用户定义的CKM服务器信息<br>
 * 添加、获取或删除列表中已由用户定义的CKM服务器信息<br>
 */
public class CKMServerListManager
{

	/**
	 * Insertion order is kept, and positions returned by delCKMServerInfo refer to it.
	 */
	private ArrayList<CKMServerInfo> ckmServerInfoList = new ArrayList<CKMServerInfo>();

	public CKMServerListManager()
	{
	}

	/**
	 * 加载本地配置文件中的CKM服务器信息
	 *
	 * @see CKMServerInfoListConfigManager
	 */
	public synchronized void loadCKMServerInfo()
	{
		CKMServerInfo[] _ckmServerInfos = null;
		// When no default config instance exists, or it yields no list, loading does nothing and
		// the current list stays as is.
		CKMServerInfoListConfigManager _ckmSICManager = CKMServerInfoListConfigManager.getDefaultInstance();
		if (_ckmSICManager != null)
		{
			// 获取本地配置文件
			_ckmServerInfos = _ckmSICManager.getCKMServerInfoList();
		}
		if (_ckmServerInfos == null)
		{
			return;
		}

		// Each entry is checked against names already held, including ones added earlier in this
		// loop, so only the first of two same-named entries is kept. Calling load again therefore
		// skips every entry already loaded.
		for (int i = 0; i < _ckmServerInfos.length; i++)
		{
			if (_ckmServerInfos[i] == null)
			{
				LoggerSLF4j.LoggerSLF4j.error("\n加载CKM服务器信息失败：CKM服务器信息为空。");
				continue;
			}
			else
			{
				try
				{
					_ckmServerInfos[i].verify();
				}
				catch (CKMClientException ex)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n加载CKM服务器信息失败：错误号：" + ex.getCode() + "错误信息：" + ex.getErrorMessage());
					continue;
				}
				int _iIndex = this.getCKMServerInfoIndex(_ckmServerInfos[i].getName());
				if (_iIndex != -1)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n加载CKM服务器信息失败：CKM服务器名称已存在。");
					continue;
				}
				else
				{
					ckmServerInfoList.add(_ckmServerInfos[i]);
				}
			}
		}
	}

	/**
	 * 添加新输入的CKM服务器信息
	 * 
	 * @param _ckmServerInfo
	 *            CKMServerInfo 服务器信息
	 * 
	 * @throws CKMClientException
	 * 
	 * @see CKMClientException
	 */
	public synchronized void addCKMServerInfo(CKMServerInfo _ckmServerInfo) throws CKMClientException
	{
		if (_ckmServerInfo == null)
		{
			throw new CKMClientException(-9999, "添加CKM服务器信息失败：CKM服务器信息为空。");
		}
		// 验证本地服务器信息
		try
		{
			_ckmServerInfo.verify();
		}
		catch (CKMClientException ex)
		{
			// The verify failure is rethrown as is, keeping its code and message.
			throw ex;
		}

		// 检索本地服务器信息
		int _iIndex = this.getCKMServerInfoIndex(_ckmServerInfo.getName());
		if (_iIndex != -1)
		{
			throw new CKMClientException(-9999, "添加CKM服务器信息失败：CKM服务器名称已存在。");
		}
		ckmServerInfoList.add(_ckmServerInfo);
	}

	/**
	 * 删除本地已存在的服务器信息
	 * 
	 *@param _sName
	 *            String 服务器名称
	 * 
	 * @throws CKMClientException
	 */
	public synchronized int delCKMServerInfo(String _sName) throws CKMClientException
	{
		if (_sName == null || _sName.equals(""))
		{
			throw new CKMClientException(-9999, "删除CKM服务器的名称不能为空。");
		}
		// 检索本地服务器信息
		int _iIndex = this.getCKMServerInfoIndex(_sName);
		if(_iIndex == -1){
			throw new CKMClientException(-9999, "要删除的CKM服务器信息已不存在于列表。"+_sName);
		}
		ckmServerInfoList.remove(_iIndex);
		return _iIndex;
	}

	/**
	 * 获取本地已存在的服务器信息
	 * 
	 *@param _sName String 服务器名称
	 * 
	 * @throws CKMClientException
	 */
	public synchronized CKMServerInfo getCKMServerInfo(String _sName) throws CKMClientException
	{
		if (_sName == null || _sName.equals(""))
		{
			throw new CKMClientException(-9999, "获取CKM服务器的名称不能为空。");
		}
		// 检索本地服务器信息
		int _iIndex = this.getCKMServerInfoIndex(_sName);
		if(_iIndex == -1){
			throw new CKMClientException(-9999, "要获取的CKM服务器信息已不存在于列表。"+_sName);
		}
		// Returns the held instance itself.
		return ckmServerInfoList.get(_iIndex);
		
	}

	/**
	 * Builds a fresh array of the held entries in list order, or returns null when none are held,
	 * never a zero-length array.
	 */
	public synchronized CKMServerInfo[] getAllCKMServerInfo()
	{
		CKMServerInfo[] _ckmServerInfoListArray = null;
		int _iSize = ckmServerInfoList.size();
		if (_iSize > 0)
		{
			_ckmServerInfoListArray = new CKMServerInfo[_iSize];
			for (int i = 0; i < _iSize; i++)
			{
				_ckmServerInfoListArray[i] = (CKMServerInfo)ckmServerInfoList.get(i);
			}
			return _ckmServerInfoListArray;
		}
		return _ckmServerInfoListArray;
	}

	/**
	 * Linear scan comparing names with equals; returns -1 when the name is absent.
	 */
	private int getCKMServerInfoIndex(String _sName)
	{
		int _iSize = ckmServerInfoList.size();
		for (int i = 0; i < _iSize; i++)
		{
			CKMServerInfo _tmp = (CKMServerInfo)ckmServerInfoList.get(i);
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
