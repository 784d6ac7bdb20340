/*
 * Stores task records keyed by the pair of id and checkCode, and rejects a duplicate pair on load
 * or add. Load and add append to the list; modifyTransInfo replaces a record at its current
 * position; the state and execute-time updates change the stored object in place.
 * getCTransInfo(String) filters by group: the special names "所有任务", "未分组的任务", "我提交的任务" and
 * "HADOOP任务" select tasks by other properties, while any other name is matched against each task's
 * group name. All public methods are synchronized on the instance.
 */
package com.calbedor.ckm.client.data.sta.mg;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

import java.util.ArrayList;

/**
 * 任务列表管理器,负责存储任务列表
 * 
 */
public class TransListManager {
	
	/**
	 * Kept in insertion order and never sorted; each (id, checkCode) pair occurs at most once.
	 */
	private ArrayList<CTransInfo> transInfoList = new ArrayList<CTransInfo>();
	
	/**
	 * 加载任务信息列表
	 * @param _ctransInfoList 要添加的任务列表
	 * @throws CKMClientException
	 */
	public synchronized void loadTransInfo(CTransInfo _ctransInfoList[]) throws CKMClientException {
		// A null array does nothing.
		if(_ctransInfoList == null){
			return;
		}

		for(int i = 0; i < _ctransInfoList.length; i ++){
			// Throws at the first null or duplicate entry, and entries earlier in the array remain
			// added.
			if(_ctransInfoList[i] == null){
				throw new CKMClientException(-9999, "要添加的任务信息不能为空。");
			}
			
			// The same id with a different checkCode is a different task, so (5, "a") and (5, "b")
			// are both accepted.
			int index = getTransInfoIndex(_ctransInfoList[i].getId(), _ctransInfoList[i].getCheckCode());
			if(index != -1){
				throw new CKMClientException(-9999, "要添加的任务在任务列表中已存在。ID：" + _ctransInfoList[i].getId()
						+ "，" + "CheckCode：" + _ctransInfoList[i].getCheckCode());
			}
			
			transInfoList.add(_ctransInfoList[i]);
		}
	}
	
	/**
	 * 添加任务信息
	 * @param _ctransInfo 要添加的任务信息
	 * @throws CKMClientException
	 */
	public synchronized void addTransInfo(CTransInfo _ctransInfo) throws CKMClientException {
		if(_ctransInfo == null){
			throw new CKMClientException(-9999, "要添加的任务信息不能为空。");
		}
		
		int index = getTransInfoIndex(_ctransInfo.getId(), _ctransInfo.getCheckCode());
		if(index != -1){
			throw new CKMClientException(-9999, "要添加的任务在任务列表中已存在。ID：" + _ctransInfo.getId()
					+ "，" + "CheckCode：" + _ctransInfo.getCheckCode());
		}
		
		transInfoList.add(_ctransInfo);
	}
	
	/**
	 * 删除任务信息
	 * @param _iID 要删除的任务ID
	 * @param _sCheckCode 要删除任务的checkCode
	 * @throws CKMClientException
	 */
	public synchronized void delTransInfo(int _iID, String _sCheckCode)
	throws CKMClientException {
		// An empty checkCode is rejected here. Load and add do not apply this check.
		if(_sCheckCode == null || _sCheckCode.equals("")){
			throw new CKMClientException(-9999, "要删除的任务的checkCode不能为空。");
		}
		
		int index = getTransInfoIndex(_iID, _sCheckCode);
		if(index == -1){
			throw new CKMClientException(-9999, "要删除的任务在任务列表中不存在。ID：" + _iID
					+ "，" + "CheckCode：" + _sCheckCode);
		}
		
		transInfoList.remove(index);
	}
	
	/**
	 * 修改任务信息
	 * @param _ctransInfo 要更新的任务信息
	 * @throws CKMClientException
	 */
	public synchronized void modifyTransInfo(CTransInfo _ctransInfo) 
	throws CKMClientException {
		if(_ctransInfo == null){
			throw new CKMClientException(-9999, "要修改的任务信息不能为空。");
		}
		
		// The key comes from the new object, so this cannot change a task's id or checkCode: a
		// changed key points to another record or fails.
		int index = getTransInfoIndex(_ctransInfo.getId(), _ctransInfo.getCheckCode());
		if(index == -1){
			throw new CKMClientException(-9999, "要修改的任务在任务列表中不存在。ID：" + _ctransInfo.getId()
					+ "，" + "CheckCode：" + _ctransInfo.getCheckCode());
		}
		
		// Removing and then inserting at the same index keeps the task's position. The old object
		// is dropped, so references to it held elsewhere no longer match the list.
		transInfoList.remove(index);
		transInfoList.add(index, _ctransInfo);
	}
	
	/**
	 * 修改任务执行状态
	 * @param _iID 要修改任务的ID
	 * @param _sCheckCode 要修改任务的checkCode
	 * @param _iState 要修改的任务状态
	 */
	public synchronized void modifyTransState(int _iID, String _sCheckCode, int _iState)
	throws CKMClientException {
		if(_sCheckCode == null || _sCheckCode.equals("")){
			throw new CKMClientException(-9999, "修改状态的任务的checkCode不能为空。");
		}
		
		int index = getTransInfoIndex(_iID, _sCheckCode);
		if(index == -1){
			throw new CKMClientException(-9999, "要修改状态间的任务在任务列表中不存在。ID：" + _iID
					+ "，" + "CheckCode：" + _sCheckCode);
		}
		
		CTransInfo _tmp = transInfoList.get(index);
		// Changes the shared object in place, so callers holding it see the new state. The value
		// is stored as given, without a range check.
		_tmp.setState(_iState);
	}
	
	/**
	 * 更新下一次执行时间
	 * @param _iID 要更新的任务ID
	 * @param _sCheckCode 要更新的任务checkCode
	 * @param _sExecuteTime 新的下一次执行时间
	 */
	public synchronized void modifyTransExecuteTime(int _iID, String _sCheckCode, String _sExecuteTime)
	throws CKMClientException {
		if(_sCheckCode == null || _sCheckCode.equals("")){
			throw new CKMClientException(-9999, "修改下一次执行时间的任务的checkCode不能为空。");
		}
		
		int index = getTransInfoIndex(_iID, _sCheckCode);
		if(index == -1){
			throw new CKMClientException(-9999, "要修改下一次执行时间的任务在任务列表中不存在。ID：" + _iID
					+ "，" + "CheckCode：" + _sCheckCode);
		}
		
		CTransInfo _tmp = transInfoList.get(index);
		// The time string is stored as given and is not parsed.
		_tmp.setExcutetime(_sExecuteTime);
	}
	
	/**
	 * 获取任务信息
	 * @param _iID 要获取的任务ID
	 * @param _sCheckCode 要获取的任务checkCode
	 * @return 返回CTransInfo
	 * @throws CKMClientException
	 */
	public synchronized CTransInfo getCTransInfo(int _iID, String _sCheckCode)
	throws CKMClientException {
		if(_sCheckCode == null || _sCheckCode.equals("")){
			throw new CKMClientException(-9999, "获取任务的checkCode不能为空。");
		}
		
		int index = getTransInfoIndex(_iID, _sCheckCode);
		if(index == -1){
			throw new CKMClientException(-9999, "要获取的任务在任务列表中不存在。ID：" + _iID
					+ "，" + "CheckCode：" + _sCheckCode);
		}
		
		return transInfoList.get(index);
	}
	
	/**
	 * 获取任务组下所有任务信息
	 * @param _sGroupName 要获取的任务组名称
	 */
	public synchronized CTransInfo[] getCTransInfo(String _sGroupName){
		// Stays null when no task matches, so an empty result comes back as null.
		CTransInfo _return[] = null;
		ArrayList<CTransInfo> _tmp = new ArrayList<CTransInfo>();
		
		int _iSize = transInfoList.size();
		CTransInfo _ctransInfo;
		for(int i = 0; i < _iSize; i++){
			_ctransInfo = transInfoList.get(i);
			// A null name or "所有任务" returns every task.
			if(_sGroupName == null || _sGroupName.equals("所有任务")){
				_tmp.add(_ctransInfo);
				
			}else{
				if(_sGroupName.equals("未分组的任务")){
					// "未分组的任务" picks the tasks whose group name is null.
					if(_ctransInfo.getGroupName() == null){
						_tmp.add(_ctransInfo);
					}
				}else if(_sGroupName.equals("我提交的任务")){
					// Chosen by the isSubByMe flag whatever the task's group name is, so a task
					// can show up under both its own group and this one.
					if(_ctransInfo.isSubByMe()){
						_tmp.add(_ctransInfo);
					}
				}else if(_sGroupName.equals("HADOOP任务")){
					// "HADOOP任务" picks the tasks that have a Hadoop config object.
					if(_ctransInfo.getHadoopConfigInfo() != null){
						_tmp.add(_ctransInfo);
					}
				}else if(_sGroupName.equals(_ctransInfo.getGroupName())){
					_tmp.add(_ctransInfo);
				}
			}			
		}
		
		_iSize = _tmp.size();
		if(_iSize > 0){
			_return = new CTransInfo[_iSize];
			_return = _tmp.toArray(_return);
		}

		return _return;
	}
	
	/**
	 * 获取所有任务信息
	 */
	public synchronized CTransInfo[] getAllCTransInfo(){
		// Returns null when the list is empty; otherwise a new array holding the stored objects.
		CTransInfo _return[] = null;
		int _iSize = transInfoList.size();
		
		if(_iSize > 0){
			_return = new CTransInfo[_iSize];
			_return = transInfoList.toArray(_return);
		}
		
		return _return;
	}
	
	/**
	 * 获取任务信息在列表中的位置
	 * @param _iID 要查询的任务ID
	 * @param _sCheckCode 要查询的任务checkCode
	 * @return 返回任务信息在列表中的位置，如果为-1，任务不存在
	 */
	private int getTransInfoIndex(int _iID, String _sCheckCode) {
		// Linear scan in which the id is compared with == and the checkCode with equals,
		// case-sensitive; it returns the first match.
		int _iSize = transInfoList.size();
		CTransInfo _tmp;
		
		for(int i = 0; i < _iSize; i ++){
			_tmp = transInfoList.get(i);
			if(_tmp.getId() == _iID && _tmp.getCheckCode().equals(_sCheckCode)){
				return i;
			}
		}
		
		return -1;
	}
	
	public static void main(String[] args){
		
	}
}
