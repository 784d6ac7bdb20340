/*
 * Keeps an in-memory list of LocalDictInfo entries, with no two entries sharing a path. Entries
 * come in two ways: bulk loading logs and skips bad items, while a single add throws
 * CKMClientException. Both verify each entry and reject a duplicate path through a linear path
 * search. Every public instance method is synchronized on the manager, so the private index lookup
 * always runs under that lock.
 */
package com.calbedor.ckm.client.data.ckm.mg;

import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.util.ArrayList;

public class LocalDictListManager {

	/**
	 * Insertion order is kept, so indexes returned by delLocalDictInfo are positions in this list.
	 */
	private ArrayList<LocalDictInfo> localDictInfoList = new ArrayList<LocalDictInfo>();
	
	public LocalDictListManager() {
		super();
	}
	
	/**
	 * A null array returns with no change. Each element is checked in turn: a null element, a
	 * failing verify(), or a path already present is logged and skipped, and the rest of the array
	 * still loads. Accepted items are appended before later ones are checked, so a second item
	 * with the same path in one array is rejected.
	 */
	public synchronized void loadLocalDictInfo(LocalDictInfo[] _localDictInfoList) {
		if(_localDictInfoList == null)
			return;
		for(int i = 0; i < _localDictInfoList.length; i++) {
			if(_localDictInfoList[i] == null) {
				LoggerSLF4j.LoggerSLF4j.error("\n加载本地词库失败：本地词库为空。");
				continue;
			}
			try {
				_localDictInfoList[i].verify();
			} catch(CKMClientException cce) {
				LoggerSLF4j.LoggerSLF4j.error("\n加载本地词库失败："
						+ "错误号：" + cce.getCode() 
						+ "错误信息：" + cce.getErrorMessage());
				continue;
			}
			int _iIndex = getLocalDictInfoIndex(_localDictInfoList[i].getPath());
			if(_iIndex != -1) {
				LoggerSLF4j.LoggerSLF4j.error("\n加载本地词库失败：本地词库已存在。");
				continue;
			}
			localDictInfoList.add(_localDictInfoList[i]);
		}
	}
	
	/**
	 * Runs the same checks as loadLocalDictInfo, but the first failure throws. A null entry or a
	 * duplicate path throws code -9999, and an exception from verify() is rethrown unchanged.
	 */
	public synchronized void addLocalDictInfo(LocalDictInfo _localDictInfo) throws CKMClientException {
		if(_localDictInfo == null) {
			throw new CKMClientException(-9999, "添加本地词库失败：本地词库为空。");
		}
		try {
			_localDictInfo.verify();
		} catch(CKMClientException cce) {
			throw cce;
		}
		int _iIndex = getLocalDictInfoIndex(_localDictInfo.getPath());
		if(_iIndex != -1) {
			throw new CKMClientException(-9999, "添加本地词库失败：本地词库已存在。");
		}
		localDictInfoList.add(_localDictInfo);
	}
	
	/**
	 * Returns the position the entry held before removal. Entries after it shift down by one:
	 * removing index 1 of three entries moves the old index 2 to index 1.
	 */
	public synchronized int delLocalDictInfo(String _sPath) throws CKMClientException {
		if(_sPath == null || _sPath.equals("")) {
			throw new CKMClientException(-9999, "删除的本地词库的路径不能为空。");
		}
		int _iIndex = getLocalDictInfoIndex(_sPath);
		if(_iIndex == -1) {
			throw new CKMClientException(-9999, "要删除的本地词库已不存在于列表。" + _sPath);
		}
		localDictInfoList.remove(_iIndex);
		return _iIndex;
	}
	
	/**
	 * Returns the stored object itself, found by exact path match. A null or empty path and an
	 * unknown path both throw code -9999.
	 */
	public synchronized LocalDictInfo getLocalDictInfo(String _sPath) throws CKMClientException {
		if(_sPath == null || _sPath.equals("")) {
			throw new CKMClientException(-9999, "获取本地词库的路径不能为空。");
		}
		int _iIndex = getLocalDictInfoIndex(_sPath);
		if(_iIndex == -1) {
			throw new CKMClientException(-9999, "要获取的本地词库已不存在于列表。" + _sPath);
		}
		return (LocalDictInfo)localDictInfoList.get(_iIndex);
	}
	
	/**
	 * A null type selects every entry; otherwise only entries whose getType() equals the argument
	 * are selected.
	 */
	public synchronized LocalDictInfo[] getLocalDictInfoList(String _sType) {
		LocalDictInfo[] _localDictInfoListArray = null;
		ArrayList<LocalDictInfo> _arrayList = new ArrayList<LocalDictInfo>();
		int _iSize = localDictInfoList.size();
		for(int i = 0; i < _iSize; i++) {
			if(_sType == null)
				_arrayList.add(localDictInfoList.get(i));
			else {
				if(localDictInfoList.get(i).getType().equals(_sType))
					_arrayList.add(localDictInfoList.get(i));
			}
		}
		_iSize = _arrayList.size();
		// When nothing matches, the method returns null rather than an empty array, so callers
		// must check for null.
		if(_iSize > 0) {
			_localDictInfoListArray = new LocalDictInfo[_iSize];
			_localDictInfoListArray = _arrayList.toArray(_localDictInfoListArray);
		}
		return _localDictInfoListArray;
	}
	
	/**
	 * Scans from the start and returns the first index whose path equals the argument, or -1. A
	 * null argument never matches. Callers run it inside their synchronized methods.
	 */
	private int getLocalDictInfoIndex(String _sPath) {
		int _iSize = localDictInfoList.size();
		for(int i = 0; i < _iSize; i++) {
			LocalDictInfo _tmp = (LocalDictInfo)localDictInfoList.get(i);
			if(_tmp.getPath().equals(_sPath))
				return i;
		}
		return -1;
	}
	
	public static void main(String[] args) {
		
	}

}
