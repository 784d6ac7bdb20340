/*
 * Holds task groups in memory, unique by group name and re-sorted with SortTransGroupInfo after
 * load, add and rename. loadTransGroupInfo makes sure a group named "我提交的任务" is present. If the
 * input array lacks one, it builds the group with an empty mapping tied to the selected STA
 * server, saves it through a TransGroupInfoConfigManager when one can be constructed, and inserts
 * it at the front. The other methods find groups by name with the private linear search, and all
 * public methods are synchronized on the instance.
 */
package com.calbedor.ckm.client.data.sta.mg;

import com.calbedor.ckm.client.config.sta.TransGroupInfoConfigManager;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SortTransGroupInfo;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 任务组列表管理器：负责存储任务组列表
 * 
 */
public class TransGroupListManager {
	
	/**
	 * Group names are unique within the list, and the order is whatever SortTransGroupInfo
	 * produces.
	 */
	private ArrayList<TransGroupInfo> transGroupList = new ArrayList<TransGroupInfo>();
	
	public TransGroupListManager(){}
	
	/**
	 * 加载任务组信息
	 * @param _transGroupInfoList 要添加的任务组信息列表
	 * @throws CKMClientException
	 */
	public synchronized void loadTransGroupInfo(TransGroupInfo _transGroupInfoList[]) throws CKMClientException{
		//获取默认分组信息（我提交的任务），在任务列表中添加默认分组
		boolean _bSubByMeTransGroupExist = false;
		
		// A null array is allowed; then only the default group is ensured and the list is sorted.
		if(_transGroupInfoList != null){
			for(int i = 0; i < _transGroupInfoList.length; i++){
				// Throws at the first null or duplicate entry, and entries earlier in the array
				// stay added.
				if(_transGroupInfoList[i] == null){
					throw new CKMClientException(-9999, "要添加的任务组信息不能为空。");
				}
				
				// Duplicates inside the same array are caught too, since earlier entries are
				// already in the list.
				int _iIndex = getTransGroupIndex(_transGroupInfoList[i].getGroupName());
				if(_iIndex != -1){
					throw new CKMClientException(-9999, "要添加的任务组在任务组列表中已存在。名称：" 
							+ _transGroupInfoList[i].getGroupName());
				}
				
				// Before the final sort, the special group is put at index 0 and the flag records
				// that the input supplied it.
				if(_transGroupInfoList[i].getGroupName().equals("我提交的任务")){
					transGroupList.add(0, _transGroupInfoList[i]);
					_bSubByMeTransGroupExist = true;
				}else{
					transGroupList.add(_transGroupInfoList[i]);
				}
			}
		}
		
		// The flag reflects only this call's input array.
		if(!_bSubByMeTransGroupExist){
			TransGroupInfo _transGroupInfo = new TransGroupInfo();
			_transGroupInfo.setGroupName("我提交的任务");
			_transGroupInfo.setCnMapping(new HashMap<>());
			_transGroupInfo.setStaServerName(SystemUtils.getSelectedSTAServerName());
			
			TransGroupInfoConfigManager _configManager = null;
			try {
				// If construction fails, the error is logged and the group is still added in
				// memory, just not saved.
				_configManager = new TransGroupInfoConfigManager(SystemUtils.getSelectedSTAServerName());
			} catch (Exception e) {
				LoggerSLF4j.LoggerSLF4j.error("");
			}
			
			if(_configManager != null){
				_configManager.saveTransGroupInfo(_transGroupInfo);
			}
			
			transGroupList.add(0, _transGroupInfo);
		}

		// Runs after every load, including one with a null array.
		SortTransGroupInfo.sortTransGroupInfo(transGroupList);
	}
	
	/**
	 * 添加任务组信息
	 * @param _transGroupInfo 要添加的任务组信息
	 * @throws CKMClientException
	 */
	public synchronized void addTransGroupInfo(TransGroupInfo _transGroupInfo) 
	throws CKMClientException{
		if(_transGroupInfo == null){
			throw new CKMClientException(-9999, "要添加的任务组信息不能为空。");
		}
		
		int _iIndex = getTransGroupIndex(_transGroupInfo.getGroupName());
		if(_iIndex != -1){
			throw new CKMClientException(-9999, "要添加的任务组在任务组列表中已存在。名称：" 
					+ _transGroupInfo.getGroupName());
		}
		
		transGroupList.add(_transGroupInfo);
		
		// The list is re-sorted after the append, so the new entry's position depends on the sort.
		SortTransGroupInfo.sortTransGroupInfo(transGroupList);
	}
	
	/**
	 * 删除任务组
	 * @param _sGroupName 要删除的任务组名称
	 */
	public synchronized void delTransGroupInfo(String _sGroupName)
	throws CKMClientException{
		if(_sGroupName == null){
			throw new CKMClientException(-9999, "要删除的任务组的名称不能为空。");
		}
		
		int _iIndex = getTransGroupIndex(_sGroupName);
		if(_iIndex == -1){
			throw new CKMClientException(-9999, "要删除的任务组在列表中不存在。名称：" 
					+ _sGroupName);
		}
		
		// Not re-sorted, because removing an entry keeps the others in their relative order.
		transGroupList.remove(_iIndex);
	}
	
	/**
	 * 修改任务组名称
	 * @param _sOldGroupName 旧任务组名称
	 * @param _sNewGroupName 新任务组名称
	 */
	public synchronized void modifyTransGroupInfo(String _sOldGroupName, String _sNewGroupName)
	throws CKMClientException{
		if(_sOldGroupName == null){
			throw new CKMClientException(-9999, "要修改的任务组的名称不能为空。");
		}
		
		// The old name must be found before the new name is checked, so a null new name is
		// reported only when the old group exists.
		int _iIndex = getTransGroupIndex(_sOldGroupName);
		if(_iIndex == -1){
			throw new CKMClientException(-9999, "要修改的任务组在任务组列表中不存在。名称：" 
					+ _sOldGroupName);
		}
		
		if(_sNewGroupName == null){
			throw new CKMClientException(-9999, "新任务组名称不能为空。");
		}
		
		int _iNewIndex = getTransGroupIndex(_sNewGroupName);
		// Renaming a group to its own name is allowed, because the match is at the same index.
		if(_iNewIndex != -1 && _iNewIndex != _iIndex){
			throw new CKMClientException(-9999, "新任务组名称在任务组列表中已存在。名称：" 
					+ _sNewGroupName);
		}
		
		// Changes the stored object in place, so any caller holding it sees the new name.
		transGroupList.get(_iIndex).setGroupName(_sNewGroupName);

		SortTransGroupInfo.sortTransGroupInfo(transGroupList);
	}
	
	/**
	 * 获取任务组
	 * @param _sGroupName 任务组名称
	 * @throws CKMClientException
	 */
	public synchronized TransGroupInfo getTransGroupInfo(String _sGroupName)
	throws CKMClientException{
		if(_sGroupName == null){
			throw new CKMClientException(-9999, "要获取的任务组的名称不能为空。");
		}
		
		int _iIndex = getTransGroupIndex(_sGroupName);
		if(_iIndex == -1){
			throw new CKMClientException(-9999, "要获取的任务组在任务组列表中不存在。名称：" 
					+ _sGroupName);
		}
		
		return transGroupList.get(_iIndex);
	}
	
	/**
	 * 获取所有任务组
	 */
	public synchronized TransGroupInfo[] getAllTransGroupInfo(){
		// Returns null when there are no groups. toArray with an exactly sized array fills that
		// same array.
		TransGroupInfo _return[] = null;
		int _iSize = transGroupList.size();

		if(_iSize > 0){
			_return = new TransGroupInfo[_iSize];
			_return = transGroupList.toArray(_return);
		}
		
		return _return;
	}
	
	/**
	 * 获取任务组信息在列表中的位置
	 * @param _sGroupName 要查询的任务组名称
	 * @return index、-1（不存在）
	 */
	private int getTransGroupIndex(String _sGroupName){
		// First match by equals, which is case-sensitive.
		int _iSize = transGroupList.size();
		
		TransGroupInfo _tmp; 
		for(int i = 0; i < _iSize; i++){
			_tmp = transGroupList.get(i);
			if(_tmp.getGroupName().equals(_sGroupName)){
				return i;
			}
		}
		
		return -1;
	}
	
	public static void main(String[] args) {

	}

}
