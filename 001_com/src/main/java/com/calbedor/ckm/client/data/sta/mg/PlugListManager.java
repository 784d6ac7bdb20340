/*
 * Holds an in-memory list of StaAppInfo plugin entries keyed by getCusname and compared with
 * exact, case-sensitive equals. The bulk loader and addStaAppInfo refuse null entries and names
 * already held. Delete and get require a non-empty name and throw CKMClientException with code
 * -9999 when it is not found. Every public method is synchronized on this instance.
 */
package com.calbedor.ckm.client.data.sta.mg;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.soap.StaAppInfo;

import java.util.ArrayList;

/**
 * <p>Title: 插件列表管理类
 * <p>Description: 插件列表管理类
 */
public class PlugListManager {
	ArrayList<StaAppInfo> staAppInfoList;

	public PlugListManager() {
		staAppInfoList = new ArrayList<StaAppInfo>();
	}

	/**
	 * A null array does nothing. Each entry is added before the next one is checked, so a name
	 * repeated within the same array is also rejected. An exception stops the loop but keeps the
	 * entries added before it.
	 */
	public synchronized void loadStaAppInfo(StaAppInfo[] _staAppInfoList) throws CKMClientException {
		if (_staAppInfoList == null) {
			return;
		}
		for (int i = 0; i < _staAppInfoList.length; i++) {
			if(_staAppInfoList[i] == null){
				throw new CKMClientException(-9999, "添加的插件信息不能为空。");
			}
			int _iIndex = getStaAppInfoIndex(_staAppInfoList[i].getCusname());
			if (_iIndex != -1) {
				throw new CKMClientException(-9999, "要添加的插件信息已存在于列表。");
			}
			staAppInfoList.add(_staAppInfoList[i]);
		}
	}

	public synchronized void addStaAppInfo(StaAppInfo _staAppInfo) throws CKMClientException {
		if(_staAppInfo == null){
			throw new CKMClientException(-9999, "添加的插件信息不能为空。");
		}
		int _iIndex = getStaAppInfoIndex(_staAppInfo.getCusname());
		if (_iIndex != -1) {
			throw new CKMClientException(-9999, "要添加的插件信息已存在于列表。");
		}
		staAppInfoList.add(_staAppInfo);
	}

	public synchronized void delStaAppInfo(StaAppInfo _staAppInfo) throws CKMClientException {
		if(_staAppInfo == null){
			throw new CKMClientException(-9999, "删除的插件信息不能为空。");
		}
		if(_staAppInfo.getCusname() == null || _staAppInfo.getCusname().equals("")){
			throw new CKMClientException(-9999, "要删除的插件名称不能为空。");
		}
		int _iIndex = getStaAppInfoIndex(_staAppInfo.getCusname());
		if (_iIndex == -1) {
			throw new CKMClientException(-9999, "要删除的插件信息已不存在于列表。" + _staAppInfo.getCusname());
		}
		staAppInfoList.remove(_iIndex);
	}

	public synchronized StaAppInfo getStaAppInfo(String _sCusname) throws CKMClientException {
		if(_sCusname == null || _sCusname.equals("")){
			throw new CKMClientException(-9999, "获取插件信息的名称不能为空。");
		}
		int _iIndex = getStaAppInfoIndex(_sCusname);
		if (_iIndex == -1) {
			throw new CKMClientException(-9999, "要获取的插件信息已不存在于列表。" + _sCusname);
		}
		return (StaAppInfo) staAppInfoList.get(_iIndex);
	}

	public synchronized StaAppInfo[] getAllStaAppInfo() {
		StaAppInfo[] _array = null;
		int _iSize = 0;
		_iSize = staAppInfoList.size();
		if (_iSize > 0) {
			_array = new StaAppInfo[_iSize];
			// The array already has the exact size, so toArray fills and returns that same array.
			_array = (StaAppInfo[]) staAppInfoList.toArray(_array);
		}
		return _array;
	}

	/**
	 * Unlike getStaAppInfo, it does not throw for a name that is not held; it reports presence as
	 * true or false.
	 */
	public synchronized boolean containStaAppInfo(String _sCusname) {

		int _iIndex = getStaAppInfoIndex(_sCusname);
		if (_iIndex != -1) {
			return true;
		}
		return false;
	}

	/**
	 * "App" and "app" count as different plugins here.
	 */
	private int getStaAppInfoIndex(String _sCusname) {
		int _iSize = 0;
		_iSize = staAppInfoList.size();
		for (int i = 0; i < _iSize; i++) {
			StaAppInfo _tmp = (StaAppInfo) staAppInfoList.get(i);
			if (_tmp.getCusname().equals(_sCusname)) {
				return i;
			}
		}
		return -1;
	}

    public static void main(String[] args) {

    }
}
