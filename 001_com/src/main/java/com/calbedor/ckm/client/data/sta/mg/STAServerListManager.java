/*
 * Keeps an in-memory list of STA server entries whose names are unique. loadSTAServerInfo reads
 * entries from the default STAServerInfoListConfigManager and appends each one that passes
 * verify() and whose name is not yet in the list, logging and skipping the rest; addSTAServerInfo
 * runs the same checks but throws instead. Lookups and deletes find entries by name through the
 * private linear search. Every public method is synchronized on the instance, so access to the
 * list is serialized.
 */
package com.calbedor.ckm.client.data.sta.mg;

import com.calbedor.ckm.client.config.sta.STAServerInfoListConfigManager;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.util.ArrayList;

/**
 * STA服务器信息列表管理器
 * 
 */
public class STAServerListManager {
	
	/**
	 * Keeps insertion order. Names stay unique because every path that adds an entry first checks
	 * getSTAServerInfoIndex.
	 */
	private ArrayList<STAServerInfo> staServerInfoList = new ArrayList<STAServerInfo>();
	
	public STAServerListManager(){}
	
	/**
	 * 从配置文件加载STA服务器信息
	 */
	public synchronized void loadSTAServerInfo(){
		// Stays null when there is no default config manager, so the method returns without
		// touching the list.
		STAServerInfo _staServerInfos[] = null;

		STAServerInfoListConfigManager _staSICManager = STAServerInfoListConfigManager.getDefaultInstance();
		
		if(_staSICManager != null){
			_staServerInfos = _staSICManager.getSTAServerInfoList();
		}
		
		// Loading only adds to the list: a repeated call appends entries whose names are new and
		// leaves existing ones as they are.
		if(_staServerInfos == null){
			return;
		}
		
		// Each bad entry is logged and skipped on its own, so one invalid entry does not stop the
		// rest from loading.
		for(int i = 0; i < _staServerInfos.length; i++){
			if(_staServerInfos[i] == null){
				LoggerSLF4j.LoggerSLF4j.error("\n加载STA服务器信息失败：STA服务器信息为空。");
				continue;
			}
			
			try {
				_staServerInfos[i].verify();
				
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n加载STA服务器信息失败：错误号：" 
						+ e.getCode() + "错误信息：" + e.getErrorMessage());
				continue;
			}
			
			// This also catches duplicates within the same array, because entries accepted earlier
			// are already in the list. For example, two entries named "A" give one added and one
			// logged and skipped.
			int _iIndex = getSTAServerInfoIndex(_staServerInfos[i].getName());
			if(_iIndex != -1){
				LoggerSLF4j.LoggerSLF4j.error("\n加载STA服务器信息失败：STA服务器名称已存在。");
				continue;
			}
			
			staServerInfoList.add(_staServerInfos[i]);
		}
	}
	
	/**
	 * 添加STA服务器信息
	 * @param _staServerInfo 要添加的STA服务器信息
	 * @throws CKMClientException
	 */
	public synchronized void addSTAServerInfo(STAServerInfo _staServerInfo) throws CKMClientException{
		if(_staServerInfo == null){
			throw new CKMClientException(-9999, "添加STA服务器信息失败：STA服务器信息为空。");
		}
		
		try {
			// A verify failure reaches the caller unchanged and the list is left as it was.
			_staServerInfo.verify();
			
		} catch (CKMClientException e) {
			throw e;
		}

		int _iIndex = getSTAServerInfoIndex(_staServerInfo.getName());
		if(_iIndex != -1){
			throw new CKMClientException(-9999, "添加STA服务器信息失败：STA服务器名称已存在。");
		}
		
		staServerInfoList.add(_staServerInfo);
	}
	
	/**
	 * 删除STA服务器信息
	 * @param _sName 要删除的STA服务器名称
	 * @return 返回该STA服务器在列表中的位置：index
	 * @throws CKMClientException 
	 */
	public synchronized int delSTAServerInfo(String _sName) throws CKMClientException{
		if(_sName == null || _sName.equals("")){
			throw new CKMClientException(-9999, "删除STA服务器的名称不能为空。");
		}
		
		int _iIndex = getSTAServerInfoIndex(_sName);
		if(_iIndex == -1){
			throw new CKMClientException(-9999, "要删除的STA服务器信息已不存在于列表。" + _sName);
		}
		
		staServerInfoList.remove(_iIndex);
		
		// Returns the position the entry held before removal, and later entries shift down. For
		// example, in a list of three, removing index 1 returns 1 and the former index 2 becomes
		// 1.
		return _iIndex;
	}
	
	/**
	 * 获取STA服务器信息
	 * @param _sName 要获取的STA服务器名称
	 * @throws CKMClientException
	 */
	public synchronized STAServerInfo getSTAServerInfo(String _sName) throws CKMClientException{
		if(_sName == null || _sName.equals("")){
			throw new CKMClientException(-9999, "获取STA服务器的名称不能为空。");
		}
		
		int _iIndex = getSTAServerInfoIndex(_sName);
		if(_iIndex == -1){
			throw new CKMClientException(-9999, "要获取的STA服务器信息已不存在于列表。" + _sName);
		}
		
		// Returns the stored object itself, so changes made through it, including to its name,
		// affect later lookups.
		return staServerInfoList.get(_iIndex);
	}
	
	/**
	 * 获取所有STA服务器信息
	 */
	public synchronized STAServerInfo[] getAllSTAServerInfo(){
		// Returns null rather than an empty array when the list is empty, so callers must check
		// for null. The array is new but its elements are the stored objects.
		STAServerInfo _staServerInfoListArray[] = null;
		
		int _iSize = staServerInfoList.size();
		if(_iSize > 0){
			_staServerInfoListArray = new STAServerInfo[_iSize];
			for(int i = 0; i < _iSize; i++){
				_staServerInfoListArray[i] = staServerInfoList.get(i);
			}
			return _staServerInfoListArray;
		}
		
		return _staServerInfoListArray;
	}

	/**
	 * 根据STA服务器名称查询该STA服务器信息在列表中的位置
	 * @param _sName 要查询的STA服务器名称
	 * @return 查询到返回信息在列表中的位置；不存在返回：-1
	 */
	private int getSTAServerInfoIndex(String _sName){
		// Linear scan that returns the first match, compared with equals and so case-sensitive.
		int _iSize = staServerInfoList.size();
		STAServerInfo _tmp;
		for(int i = 0; i < _iSize; i++){
			_tmp = staServerInfoList.get(i);
			if(_tmp.getName().equals(_sName)){
				return i;
			}
		}
		return -1;
	}

	public static void main(String[] args) {

	}

}
