/*
 * Keeps an in-memory list of LocalModInfo entries, with each path appearing at most once.
 * loadLocalModInfo takes an array and logs and skips rejected items, while addLocalModInfo throws
 * on the first problem. Both call verify() and then the private path search before appending.
 * Lookups and removals find entries by exact path. Type listing filters a copy of the list into an
 * array. All public instance methods lock the manager itself.
 */
package com.calbedor.ckm.client.data.ckm.mg;

import com.calbedor.ckm.client.data.ckm.LocalModInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.util.ArrayList;

public class LocalModListManager {

	/**
	 * Order of insertion is preserved; removal shifts later entries down.
	 */
	private ArrayList<LocalModInfo> localModInfoList = new ArrayList<LocalModInfo>();
	
	public LocalModListManager() {
		super();
	}
	
	/**
	 * Returns silently for a null array. Null elements, entries failing verify(), and paths
	 * already listed are each logged and skipped without stopping the loop. Duplicates within the
	 * same array are caught too, since earlier items are already appended.
	 */
	public synchronized void loadLocalModInfo(LocalModInfo[] _localModInfoList) {
		if(_localModInfoList == null)
			return;
		for(int i = 0; i < _localModInfoList.length; i++) {
			if(_localModInfoList[i] == null) {
				LoggerSLF4j.LoggerSLF4j.error("\n加载本地模板失败：本地模板为空。");
				continue;
			}
			try {
				_localModInfoList[i].verify();
			} catch(CKMClientException cce) {
				LoggerSLF4j.LoggerSLF4j.error("\n加载本地模板失败："
						+ "错误号：" + cce.getCode() 
						+ "错误信息：" + cce.getErrorMessage());
				continue;
			}
			int _iIndex = getLocalModInfoIndex(_localModInfoList[i].getPath());
			if(_iIndex != -1) {
				LoggerSLF4j.LoggerSLF4j.error("\n加载本地模板失败：本地模板已存在。");
				continue;
			}
			localModInfoList.add(_localModInfoList[i]);
		}
	}
	
	/**
	 * Throws code -9999 for a null entry or an existing path. A CKMClientException from verify()
	 * propagates unchanged, and the list is left untouched on any failure.
	 */
	public synchronized void addLocalModInfo(LocalModInfo _localModInfo) throws CKMClientException {
		if(_localModInfo == null) {
			throw new CKMClientException(-9999, "添加本地模板失败：本地模板为空。");
		}
		try {
			_localModInfo.verify();
		} catch(CKMClientException cce) {
			throw cce;
		}
		int _iIndex = getLocalModInfoIndex(_localModInfo.getPath());
		if(_iIndex != -1) {
			throw new CKMClientException(-9999, "添加本地模板失败：本地模板已存在。");
		}
		localModInfoList.add(_localModInfo);
	}
	
	/**
	 * Returns the former index of the removed entry. For example, deleting the first of two
	 * entries returns 0, and the other entry moves to index 0.
	 */
	public synchronized int delLocalModInfo(String _sPath) throws CKMClientException {
		if(_sPath == null || _sPath.equals("")) {
			throw new CKMClientException(-9999, "删除的本地模板的路径不能为空。");
		}
		int _iIndex = getLocalModInfoIndex(_sPath);
		if(_iIndex == -1) {
			throw new CKMClientException(-9999, "要删除的本地模板已不存在于列表。" + _sPath);
		}
		localModInfoList.remove(_iIndex);
		return _iIndex;
	}
	
	/**
	 * A null, empty or unlisted path throws code -9999; otherwise the listed instance itself is
	 * returned.
	 */
	public synchronized LocalModInfo getLocalModInfo(String _sPath) throws CKMClientException {
		if(_sPath == null || _sPath.equals("")) {
			throw new CKMClientException(-9999, "获取本地模板的路径不能为空。");
		}
		int _iIndex = getLocalModInfoIndex(_sPath);
		if(_iIndex == -1) {
			throw new CKMClientException(-9999, "要获取的本地模板已不存在于列表。" + _sPath);
		}
		return (LocalModInfo)localModInfoList.get(_iIndex);
	}
	
	/**
	 * With a null type all entries are copied; otherwise only those whose getType() equals it.
	 */
	public synchronized LocalModInfo[] getLocalModInfoList(String _sType) {
		LocalModInfo[] _localModInfoListArray = null;
		ArrayList<LocalModInfo> _arrayList = new ArrayList<LocalModInfo>();
		int _iSize = localModInfoList.size();
		for(int i = 0; i < _iSize; i++) {
			if(_sType == null)
				_arrayList.add(localModInfoList.get(i));
			else {
				if(localModInfoList.get(i).getType().equals(_sType))
					_arrayList.add(localModInfoList.get(i));
			}
		}
		_iSize = _arrayList.size();
		// An empty result gives null, not a zero-length array.
		if(_iSize > 0) {
			_localModInfoListArray = new LocalModInfo[_iSize];
			_localModInfoListArray = _arrayList.toArray(_localModInfoListArray);
		}
		return _localModInfoListArray;
	}
	
	/**
	 * Linear search by String equality on getPath(), returning the first match or -1. It relies on
	 * the caller's synchronized method for locking.
	 */
	private int getLocalModInfoIndex(String _sPath) {
		int _iSize = localModInfoList.size();
		for(int i = 0; i < _iSize; i++) {
			LocalModInfo _tmp = (LocalModInfo)localModInfoList.get(i);
			if(_tmp.getPath().equals(_sPath))
				return i;
		}
		return -1;
	}
	
	public static void main(String[] args) {
		
	}

}
