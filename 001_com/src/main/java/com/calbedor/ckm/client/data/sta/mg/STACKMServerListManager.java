/*
 * Keeps an in-memory list of CThirdServerInfo entries that is keyed in practice by host alone.
 * getCKMServerInfoIndex compares only getHost, so every add, delete, modify, get and contains call
 * finds entries by host even though callers pass a port. The add and modify paths run the entry's
 * verify() first, which may throw before the list is touched. All public methods are synchronized
 * on the instance, so each lookup and the change that follows it happen under one lock.
 */
package com.calbedor.ckm.client.data.sta.mg;

import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

import java.util.ArrayList;

/**
 * 管理CKM服务器的列表。
 * @see CThirdServerInfo
 */
public class STACKMServerListManager {
	
	// 用于存放CKM服务器信息的列表
	ArrayList<CThirdServerInfo> ckmServerInfoList = new ArrayList<CThirdServerInfo>();		
	
	/**
	 * 批量加载CKM服务器信息，参数为null时不做任何处理
	 * @param _ckmServerInfoList	要加载的CKM服务器信息
	 */
	public synchronized void loadCKMServerInfo(CThirdServerInfo[] _ckmServerInfoList) throws CKMClientException
	{
		if (_ckmServerInfoList == null) return;
		
		int _iIndex;
		// Elements are checked in order against the list as it grows, so two elements with the
		// same host in one batch are rejected at the second. Entries added before a failing
		// element remain in the list.
		for (int i=0; i<_ckmServerInfoList.length; i++)
		{
			if (_ckmServerInfoList[i] == null)
			{
				throw new CKMClientException(-9999, "添加的CKM服务器信息不能为空。");
			}
			
			_ckmServerInfoList[i].verify();
			_iIndex = this.getCKMServerInfoIndex(_ckmServerInfoList[i].getHost(), _ckmServerInfoList[i].getPort());
			if (_iIndex != -1)
			{
				throw new CKMClientException(-9999, "要添加的CKM服务器信息已存在于列表。" + _ckmServerInfoList[i].getHost() + ":" + _ckmServerInfoList[i].getPort());
			}

			this.ckmServerInfoList.add(_ckmServerInfoList[i]);
		}
	}
	
	/**
	 * 往CKM服务器列表中加入一条CKM服务器信息
	 * @param _ckmServerInfo	要往CKM服务器列表中加入的CKM服务器信息
	 */
	public synchronized void addCKMServerInfo(CThirdServerInfo _ckmServerInfo) throws CKMClientException
	{
		if (_ckmServerInfo == null)
		{
			throw new CKMClientException(-9999, "添加的CKM服务器信息不能为空。");
		}
		
		_ckmServerInfo.verify();
		// Because matching ignores the port, a host that is already present is rejected even with
		// a different port; e.g. adding host H port 2 after host H port 1 throws.
		int _iIndex = this.getCKMServerInfoIndex(_ckmServerInfo.getHost(), _ckmServerInfo.getPort());
		if (_iIndex != -1)
		{
			throw new CKMClientException(-9999, "要添加的CKM服务器信息已存在于列表。" + _ckmServerInfo.getHost() + ":" + _ckmServerInfo.getPort());
		}
		
		this.ckmServerInfoList.add(_ckmServerInfo);
	}
	
	/**
	 * 删除CKM服务器列表中一条CKM服务器信息，用地址判断。因此，所有参数除地址外，可不填。
	 * @param _ckmServerInfo	要删除的CKM服务器信息
	 */
	public synchronized void delCKMServerInfo(CThirdServerInfo _ckmServerInfo) throws CKMClientException
	{
		if (_ckmServerInfo == null)
		{
			throw new CKMClientException(-9999, "删除的CKM服务器信息不能为空。");
		}
		
		// Only the host is checked because the lookup ignores the port. The port may be null or
		// empty here and appears only in the error text.
		if (_ckmServerInfo.getHost() == null || _ckmServerInfo.getHost().equals("") )
		{
			throw new CKMClientException(-9999, "要删除的CKM服务器地址不能为空。");
		}
		
		int _iIndex = this.getCKMServerInfoIndex(_ckmServerInfo.getHost(), _ckmServerInfo.getPort());
		if (_iIndex == -1)
		{
			throw new CKMClientException(-9999, "要删除的CKM服务器信息已不存在于列表。" + _ckmServerInfo.getHost() + ":" + _ckmServerInfo.getPort());
		}
		
		this.ckmServerInfoList.remove(_iIndex);
	}
	
	/**
	 * 修改列表中一条CKM服务器信息，用地址判断，只修改密码、用户名、地址、端口、状态。
	 * @param _ckmServerInfo	要修改的CKM服务器信息
	 */
	public synchronized void modifyCKMServerInfo(CThirdServerInfo _ckmServerInfo) throws CKMClientException
	{
		if (_ckmServerInfo == null)
		{
			throw new CKMClientException(-9999, "修改的CKM服务器信息不能为空。");
		}
		
		_ckmServerInfo.verify();
		// The lookup matches by host, so the stored entry found here may have a different port,
		// which the copy below then overwrites.
		int _iIndex = this.getCKMServerInfoIndex(_ckmServerInfo.getHost(), _ckmServerInfo.getPort());
		if (_iIndex == -1)
		{
			throw new CKMClientException(-9999, "要修改的CKM服务器信息已不存在于列表。" + _ckmServerInfo.getHost() + ":" + _ckmServerInfo.getPort());
		}
		
		// Fields are copied into the stored object rather than replacing it, so references already
		// returned by getCKMServerInfo or getAllCKMSereverInfo see the new values. setHost writes
		// a value equal to the one already stored.
		CThirdServerInfo _tmp = this.ckmServerInfoList.get(_iIndex);
		_tmp.setHost(_ckmServerInfo.getHost());
		_tmp.setPort(_ckmServerInfo.getPort());
		_tmp.setUser(_ckmServerInfo.getUser());
		_tmp.setPasswd(_ckmServerInfo.getPasswd());
		_tmp.setState(_ckmServerInfo.getState());
	}
	
	/**
	 * 获取列表中某一条CKM服务器信息
	 * @param _sHost	服务器地址
	 * @param _sPort	端口
	 * @return 返回列表中的服务器信息
	 */
	public synchronized CThirdServerInfo getCKMServerInfo(String _sHost, String _sPort) throws CKMClientException
	{
		if (_sHost == null || _sHost.equals(""))
		{
			throw new CKMClientException(-9999, "获取CKM服务器信息的地址不能为空。");
		}
		
		// The port must be non-empty here even though the lookup does not compare it.
		if (_sPort == null || _sPort.equals(""))
		{
			throw new CKMClientException(-9999, "获取CKM服务器信息的端口不能为空。");
		}

		int _iIndex = this.getCKMServerInfoIndex(_sHost, _sPort);
		if (_iIndex == -1)
		{
			throw new CKMClientException(-9999, "要获取的CKM服务器信息已不存在于列表。" + _sHost + ":" + _sPort);
		}
		
		return this.ckmServerInfoList.get(_iIndex);
	}
	
	/**
	 * 判断列表中是否包含此CKM服务器信息
	 * @param _sHost	服务器地址
	 * @param _sPort	端口
	 * @return 列表中包含，返回true；不包含，返回false
	 */
	public synchronized boolean containCKMServerInfo(String _sHost, String _sPort) throws CKMClientException
	{
		if (_sHost == null || _sHost.equals(""))
		{
			throw new CKMClientException(-9999, "获取CKM服务器信息的地址不能为空。");
		}
		
		if (_sPort == null || _sPort.equals(""))
		{
			throw new CKMClientException(-9999, "获取CKM服务器信息的端口不能为空。");
		}
		
		int _iIndex = this.getCKMServerInfoIndex(_sHost, _sPort);
		return _iIndex != -1 ? true : false;
	}
	
	/**
	 * 获取列表中全部CKM服务器信息
	 * @return 列表中的CKM服务器信息；列表为空时返回null
	 */
	public synchronized CThirdServerInfo[] getAllCKMSereverInfo()
	{
		CThirdServerInfo[] _array = null;
		
		// An empty list yields null rather than a zero-length array. The array holds the stored
		// objects themselves, so changing an element changes the list's entry.
		int _iSize = this.ckmServerInfoList.size();
		if (_iSize > 0)
		{
			_array = new CThirdServerInfo[_iSize];
			_array = this.ckmServerInfoList.toArray(_array);
		}
		
		return _array;
	}
	
	/**
	 * 根据服务器地址，判断列表中是否有这个服务器（端口号不参与比较）
	 * @param _sHost	服务器地址
	 * @param _sPort	端口号
	 * @return 有此服务器，返回服务器索引位置；无此服务器在列表，返回-1
	 */
	private int getCKMServerInfoIndex(String _sHost, String _sPort)
	{
		int _iIndex = -1;
		
		int _iSize = this.ckmServerInfoList.size();
		for (int i=0; i<_iSize; i++)
		{
			CThirdServerInfo _tmp = ckmServerInfoList.get(i);  
			// getHost is compared with String.equals, so matching is case-sensitive and the first
			// entry with that host wins.
			if (_tmp.getHost().equals(_sHost))
			{
				_iIndex = i;
				break;
			}
		}
		
		return _iIndex;
	}

	public static void main(String[] args) {
	}

}
