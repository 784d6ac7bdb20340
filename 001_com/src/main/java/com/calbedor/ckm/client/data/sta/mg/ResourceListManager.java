/*
 * Keeps an in-memory list of Resource entries, and the add methods refuse a name-and-type pair
 * that is already present. getResourceIndex does a linear scan that is used for that duplicate
 * check, for lookup and for removal. All public methods are synchronized on the instance, so each
 * scan and the change that follows it happen under one lock.
 */
package com.calbedor.ckm.client.data.sta.mg;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.soap.Resource;

import java.util.ArrayList;

/**
 * 管理资源依赖列表。
 * @see com.calbedor.ckm.soap.Resource
 */
public class ResourceListManager {
	
	// 用于存放资源依赖信息的列表
	ArrayList<Resource> resourceList = new ArrayList<Resource>();		
	
	/**
	 * 批量加载资源依赖信息，参数为null时不做任何处理
	 * @param _resourceList	要加载的资源
	 */
	public synchronized void loadResource(Resource[] _resourceList) throws CKMClientException
	{
		if (_resourceList == null) return;
		
		int _iIndex;
		// Each element is checked against the list as it grows, including earlier elements of the
		// same array, so a pair repeated inside one batch is rejected at its second occurrence. If
		// an exception is thrown, the elements before it stay in the list.
		for (int i=0; i<_resourceList.length; i++)
		{
			if (_resourceList[i] == null)
			{
				throw new CKMClientException(-9999, "添加的资源信息不能为空。");
			}
			
			_iIndex = this.getResourceIndex(_resourceList[i].getName(), _resourceList[i].getType());
			if (_iIndex != -1)
			{
				throw new CKMClientException(-9999, "要添加的资源信息已存在于列表。");
			}

			this.resourceList.add(_resourceList[i]);
		}
	}
	
	/**
	 * 往资源依赖列表中加入一条资源依赖记录
	 * @param _resource	要往资源依赖列表中加入的资源
	 */
	public synchronized void addResource(Resource _resource) throws CKMClientException
	{
		if (_resource == null)
		{
			throw new CKMClientException(-9999, "添加的资源信息不能为空。");
		}
		
		int _iIndex = this.getResourceIndex(_resource.getName(), _resource.getType());
		if (_iIndex != -1)
		{
			throw new CKMClientException(-9999, "要添加的资源信息已存在于列表。");
		}
		
		this.resourceList.add(_resource);
	}
	
	/**
	 * 删除列表中一条资源信息
	 * @param _resource	要删除的资源
	 */
	public synchronized void delResource(Resource _resource) throws CKMClientException
	{
		if (_resource == null)
		{
			throw new CKMClientException(-9999, "删除的资源信息不能为空。");
		}
		
		// Unlike the add methods, removal requires a non-empty name and type, because these two
		// values are the only key used to find the entry.
		if (_resource.getName() == null || _resource.getName().equals("")
				|| _resource.getType() == null || _resource.getType().equals(""))
		{
			throw new CKMClientException(-9999, "要删除的资源名称和类型不能为空。");
		}
		
		int _iIndex = this.getResourceIndex(_resource.getName(), _resource.getType());
		if (_iIndex == -1)
		{
			throw new CKMClientException(-9999, "要删除的资源信息已不存在于列表。名称：" + _resource.getName() + "，类型："+_resource.getType());
		}

		// Removing by index shifts later entries down. The index is still valid because the scan
		// ran under the same lock.
		this.resourceList.remove(_iIndex);
	}
	
	/**
	 * 获取列表中某一条资源信息
	 * @param _sName	资源名称
	 * @param _sType	资源类型
	 * @return 返回列表中的资源信息
	 */
	public synchronized Resource getResource(String _sName, String _sType) throws CKMClientException
	{
		if (_sName == null || _sName.equals("") 
				|| _sType == null || _sType.equals(""))
		{
			throw new CKMClientException(-9999, "获取资源信息的名称和类型不能为空。");
		}
		
		int _iIndex = this.getResourceIndex(_sName, _sType);
		if (_iIndex == -1)
		{
			throw new CKMClientException(-9999, "要获取的资源信息已不存在于列表。名称：" + _sName + "，类型："+_sType);
		}

		return this.resourceList.get(_iIndex);
	}
	
	/**
	 * 获取列表中全部资源依赖信息
	 * @return 列表中的资源依赖信息；列表为空时返回null
	 */
	public synchronized Resource[] getAllResource()
	{
		Resource[] _array = null;
		
		int _iSize = this.resourceList.size();
		// An empty list yields null rather than a zero-length array, so callers must check for
		// null.
		if (_iSize > 0)
		{
			_array = new Resource[_iSize];
			_array = this.resourceList.toArray(_array);
		}
		
		return _array;
	}
	
	/**
	 * 根据资源名称和类型，判断列表中是否有这个资源
	 * @param _sName	资源名称
	 * @param _sType	资源类型
	 * @return 有此资源，返回资源索引位置；无此资源在列表，返回-1
	 */
	private int getResourceIndex(String _sName, String _sType)
	{
		int _iIndex = -1;
		
		int _iSize = this.resourceList.size();
		for (int i=0; i<_iSize; i++)
		{
			Resource _tmp = this.resourceList.get(i); 
			// A match needs both name and type equal by String.equals, so comparison is
			// case-sensitive and the first match wins; e.g. searching ("a","x") in
			// [("a","y"),("a","x")] returns 1.
			if (_tmp.getName().equals(_sName) && _tmp.getType().equals(_sType))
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
