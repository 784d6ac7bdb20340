/*
 * Runs a background loop that keeps the selected STA server's local plugin list, and the plugin
 * panel, in step with the plugin list reported by one reachable CKM server. Each pass in run reads
 * the local CKM server list and plugin list, then getPlugList asks the CKM servers in turn for
 * plugin names and details. ref matches the result against the local list on cusname, deleting
 * local plugins that are no longer reported and adding new ones. Updates go through
 * refValueAndShow, which shares the object lock with setThreadState, so a state change ends the
 * current pass early. The loop stops when threadState becomes 0.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.mg.PlugListManager;
import com.calbedor.ckm.client.data.sta.mg.STACKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.PlugInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.StaAppInfo;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.util.ArrayList;

public class RefPlugListThread extends Thread {
	/**
	 * Poll delay in milliseconds while paused (state 1).
	 */
	private final int intervalTimeShort = 1000;
	/**
	 * Delay in milliseconds between refresh passes; set by the constructor or setIntervalTime.
	 */
	private int intervalTime = 5000;
	// 0 = release, 1 = stop and wait, 2 = running
	private int threadState = 1;
	/**
	 * Abort signal for the current pass: setThreadState clears it for any state but 2, and
	 * refValueAndShow consumes it and resets it.
	 */
	private boolean refValueAndShow = true;
	
	public RefPlugListThread() {
		
	}
	
	public RefPlugListThread(int _iIntervalTime) {
		this.intervalTime = _iIntervalTime;
	}
	
	/**
	 * The STA server and its managers are looked up again on every pass, so a change of selection
	 * applies from the next pass.
	 */
	public void run() {
		while ( threadState != 0 ) {
			if (threadState == 1) {
				sleepForAWhileShort();
				continue;
			}
			
			STAServerInfo _staServerInfo = getSelectedSTAServerInfo();		
			STACKMServerListManager _staCKMSLManager = getCKMServerListManager(_staServerInfo);
			CThirdServerInfo[] _cthirdServerInfoList = getCThirdServerInfoList(_staCKMSLManager);
			
			PlugListManager _plManager = getPlugListManager(_staServerInfo);
			StaAppInfo[] _plugList = getPlugList(_plManager);
			
			ref(_cthirdServerInfoList, _plManager, _plugList);
			
			sleepForAWhile();
		}
	}
	
	private STAServerInfo getSelectedSTAServerInfo() {
		STAServerInfo _staServerInfo = null;
		String _sSelectedSTAServerName = SystemUtils.getSelectedSTAServerName();
		try {
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sSelectedSTAServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
		}
		
		return _staServerInfo;
	}
	
	private STACKMServerListManager getCKMServerListManager(STAServerInfo _staServerInfo) {
		STACKMServerListManager _staCKMSLManager = null;
		if (_staServerInfo != null) {
			_staCKMSLManager = _staServerInfo.getStaCKMSLManager();
		}
		
		return _staCKMSLManager;
	}
	
	private CThirdServerInfo[] getCThirdServerInfoList(STACKMServerListManager _staCKMSLManager) {
		CThirdServerInfo[] _cthirdServerInfoList = null;
		if (_staCKMSLManager != null) {
			_cthirdServerInfoList = _staCKMSLManager.getAllCKMSereverInfo();
		}
		
		return _cthirdServerInfoList;
	}
	
	private PlugListManager getPlugListManager(STAServerInfo _staServerInfo) {
		PlugListManager _plManager = null;
		if (_staServerInfo != null) {
			_plManager = _staServerInfo.getPlManager();
		}
		
		return _plManager;
	}
	
	private StaAppInfo[] getPlugList(PlugListManager _plManager) {
		StaAppInfo[] _staAppInfoList = null;
		if (_plManager != null) {
			_staAppInfoList = _plManager.getAllStaAppInfo();
		}
		
		return _staAppInfoList;
	}
	
	/**
	 * Without a CKM server list or plugin manager nothing is compared. If no server answers, the
	 * local plugins are left as they are.
	 */
	private void ref(CThirdServerInfo[] _cthirdServerInfoList, PlugListManager _plManager, StaAppInfo[] _plugList) {
		if (_cthirdServerInfoList == null || _plManager == null) {
			return;
		}
		
		StaAppInfo[] _newPlugList = getPlugList(_cthirdServerInfoList);
		if (_newPlugList == null) {
			return;
		}
		
		// Indexes of fresh plugins not yet matched; whatever remains after the matching loop is
		// added.
		ArrayList<Integer> _arrayList = new ArrayList<Integer>();
		if (_newPlugList != null) {
			for ( int i = 0; i < _newPlugList.length; i++ ) {
				_arrayList.add( new Integer(i) );
			}
		}
		
		if (_plugList != null) {
			for ( int i = 0; i < _plugList.length && threadState != 0; i++ ) {
				// While paused, the index is stepped back so the same plugin is handled after
				// resuming.
				if (threadState == 1) {
					sleepForAWhileShort();
					i--;
					continue;
				}
				
				String _sCusName = _plugList[i].getCusname();
				int _iIndex = -1;
				if (_newPlugList != null) {
					for ( int j = 0; j < _newPlugList.length; j++ ) {
						String _sTmpCusName = _newPlugList[j].getCusname();
						if ( _sTmpCusName.equals(_sCusName) ) {
							_iIndex = j;
							break;
						}
					}
				}
				if ( _iIndex != -1 ) {
					// The Integer object selects remove(Object), so the value _iIndex is removed,
					// not the element at that position.
					_arrayList.remove( new Integer(_iIndex) );
				}
				
				// A local plugin with no match in the fresh list is passed with a null partner and
				// deleted.
				boolean _bRetValue = refValueAndShow(_plManager, _plugList[i], 
									_iIndex == -1 ? null : _newPlugList[_iIndex]);
				if (_bRetValue == false) {
					break;
				}
			}
		} 
		
		int _iSize = _arrayList.size();
		for ( int i = 0; i < _iSize; i++ ) {
			StaAppInfo _tmp = _newPlugList[_arrayList.get(i)];
			boolean _bRetValue = refValueAndShow(_plManager, null, _tmp);
			if (_bRetValue == false) {
				break;
			}
		}
		
	}
	
	/**
	 * Tries the CKM servers in array order, skipping those not in state 1, and stops at the first
	 * that answers both GetpluginList and GetAppInfo. A server that fails either call is set to
	 * state 0 before the next one is tried. Example: with states [0,1,1], if the second server
	 * fails GetpluginList, the third server's answer is used and the second is left in state 0.
	 */
	private StaAppInfo[] getPlugList(CThirdServerInfo[] _cthirdServerInfoList) {
		StaAppInfo[] _staAppInfoList = null;
		
		if (_cthirdServerInfoList == null || _cthirdServerInfoList.length == 0) {
			return _staAppInfoList;
		}
		
		for ( int i = 0; i < _cthirdServerInfoList.length; i++ ) {
			if ( _cthirdServerInfoList[i].getState() == 1 ) {
				String[] _plugNameList = null;
				TrsCkmSoapClient _ckmSoapClient = getCkmSoapClient(	_cthirdServerInfoList[i].getRelHost(), 
																			_cthirdServerInfoList[i].getPort(),
																			_cthirdServerInfoList[i].getUser(),
																			_cthirdServerInfoList[i].getPasswd() );
				
				try {
					_plugNameList = _ckmSoapClient.GetpluginList(0);
				} catch (CkmSoapException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
					_cthirdServerInfoList[i].setState( 0 );
					continue;
				}
				
				// The name list becomes the descriptor string that GetAppInfo takes.
				String _plugsDesc = getPlugDescribed( _plugNameList );
				
				try {
					_staAppInfoList = _ckmSoapClient.GetAppInfo(_plugsDesc);
				} catch (CkmSoapException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
					_cthirdServerInfoList[i].setState( 0 );
					continue;
				}
				
				break;
			}
		}
		
		return _staAppInfoList;
	}
	
	/**
	 * Joins the plugin names into one descriptor with a fixed prefix, each name quoted and
	 * followed by a semicolon. For names a and b the result is :定制插件:名称="a";名称="b";. Null or empty
	 * input gives null.
	 */
	private String getPlugDescribed(String[] _plugNameList) {
		if ( _plugNameList == null || _plugNameList.length == 0 ) 
			return null;
		
		String plugDescribed = ":定制插件" + ":名称=\"" + _plugNameList[0] + "\";";
		for ( int i = 1; i < _plugNameList.length; i++ ) {
			plugDescribed += "名称=\"" + _plugNameList[i] + "\";";
		}
		
		return plugDescribed;
	}
	
	/**
	 * Deletes a local plugin when the fresh one is null, and adds the fresh one when the local one
	 * is null, updating both the manager and the panel model and logging client exceptions. When
	 * both are present, nothing is compared or changed. Returns false only once after
	 * setThreadState raised the abort signal.
	 */
	private synchronized boolean refValueAndShow(PlugListManager _plManager, 
					StaAppInfo _plugInfo, StaAppInfo _newPlugInfo) {
		if (refValueAndShow == false) {
			refValueAndShow = true;
			return false;
		}
		
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		PlugInfoShowingPanel _pisPanel = _infoShowingPanel.getPlugInfoShowingPanel();
		
		if (_newPlugInfo == null) {
			try {
				_plManager.delStaAppInfo(_plugInfo);
				_pisPanel.getModel().removePlugInfo(_plugInfo);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
			
			return true;
		}
		
		if (_plugInfo == null) {
			try {
				_plManager.addStaAppInfo(_newPlugInfo);
				_pisPanel.getModel().addPlugInfo(_newPlugInfo);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
			
			return true;
		}
		
		return true;
	}
	
	public int getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(int value) {
		this.intervalTime = value;
	}

	/**
	 * Any state other than 2 raises the abort signal for refValueAndShow; state 2 clears it.
	 */
	public synchronized void setThreadState(int value) {
		this.threadState = value;
		if ( this.threadState != 2 ) {
			refValueAndShow = false;
		} else {
			refValueAndShow = true;
		}
	}
	
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		
		return _client;
	}
	
	private void sleepForAWhileShort() {
		try {
			Thread.sleep(intervalTimeShort);
		} catch (InterruptedException e) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + e.toString());
		}
	}
	
	private void sleepForAWhile() {
		try {
			Thread.sleep(intervalTime);
		} catch (InterruptedException e) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + e.toString());
		}
	}
}
