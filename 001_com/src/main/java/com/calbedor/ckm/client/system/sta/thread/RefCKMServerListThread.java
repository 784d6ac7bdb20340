/*
 * Runs a background loop that keeps the selected STA server's list of CKM servers, and the panel
 * that shows it, in step with the list that server reports over SOAP. Each pass in run reads the
 * local list through SystemUtils and fetches the remote list with getThirdServerInfoList, which
 * also probes each remote CKM server to see if it can be reached. Both lists then go to ref, which
 * works out removals, additions and changes. ref applies each change through refValueAndShow,
 * which shares the object lock with setThreadState, so a state change from another thread can cut
 * short a pass that is under way. The loop ends only when threadState becomes 0.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STACKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.STACKMServerInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

import java.util.ArrayList;

public class RefCKMServerListThread extends Thread {
	/**
	 * Poll delay in milliseconds while paused (state 1), so a resume is noticed within about a
	 * second.
	 */
	private final int intervalTimeShort = 1000;
	/**
	 * Delay in milliseconds between two full refresh passes; set by the constructor or
	 * setIntervalTime.
	 */
	private int intervalTime = 5000;
	// 0 = release, 1 = stop and wait, 2 = running
	private int threadState = 1;
	/**
	 * Abort signal for the current pass: setThreadState clears it for any state other than 2, and
	 * the next refValueAndShow call then returns false and sets it back to true.
	 */
	private boolean refValueAndShow = true;
	
	public RefCKMServerListThread() {
		
	}
	
	public RefCKMServerListThread(int _iIntervalTime) {
		this.intervalTime = _iIntervalTime;
	}
	
	/**
	 * Each pass rereads the selected STA server, so a change of selection takes effect on the next
	 * pass. The null-tolerant getters let a missing server or manager flow through to ref, which
	 * then does nothing.
	 */
	public void run() {
		while ( threadState != 0 ) {
			if (threadState == 1) {
				sleepForAWhileShort();
				continue;
			}
			
			STAServerInfo _staServerInfo = getSelectedSTAServerInfo();		
			ServerConInfo _conInfo = getSTAServerConInfo(_staServerInfo);
			STACKMServerListManager _staCKMSLManager = getCKMServerListManager(_staServerInfo);
			CThirdServerInfo[] _cthirdServerInfoList = getCThirdServerInfoList(_staCKMSLManager);
			
			ref(_conInfo, _staCKMSLManager, _cthirdServerInfoList);
			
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
	
	private ServerConInfo getSTAServerConInfo(STAServerInfo _staServerInfo) {
		ServerConInfo _conInfo = null;
		if (_staServerInfo != null) {
			_conInfo = _staServerInfo.getConInfo();
		}
		
		return _conInfo;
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
	
	/**
	 * Reconciles by host. Each local entry is matched against the fresh list and each matched pair
	 * is compared. Unmatched local entries are deleted, and fresh entries that no local entry
	 * claimed are added afterwards. A SOAP failure while fetching leaves the local list untouched,
	 * but a fetch that reports no servers yields null, so every local entry is then deleted.
	 */
	private void ref(ServerConInfo _conInfo, STACKMServerListManager _staCKMSLManager, CThirdServerInfo[] _cthirdServerInfoList) {
		if (_conInfo == null || _staCKMSLManager == null ) {
			return;
		}
		
		CThirdServerInfo[] _newCThirdServerInfoList = null;
		try {
			_newCThirdServerInfoList = getThirdServerInfoList(_conInfo);
		} catch (CkmSoapException e) {
			return;
		}
		
		// Indexes of fresh entries not yet matched; each one starts as a candidate for addition.
		ArrayList<Integer> _arrayList = new ArrayList<Integer>();
		if (_newCThirdServerInfoList != null) {
			for ( int i = 0; i < _newCThirdServerInfoList.length; i++ ) {
				_arrayList.add( new Integer(i) );
			}
		}
		
		if (_cthirdServerInfoList != null) {
			for ( int i = 0; i < _cthirdServerInfoList.length && threadState != 0; i++ ) {
				// While paused, the same index is retried after a short sleep instead of being
				// skipped, so the pass resumes where it stopped.
				if (threadState == 1) {
					sleepForAWhileShort();
					i--;
					continue;
				}
				
				String _sHost = _cthirdServerInfoList[i].getHost();
				int _iIndex = -1;
				if (_newCThirdServerInfoList != null) {
					for ( int j = 0; j < _newCThirdServerInfoList.length; j++ ) {
						String _sTmpHost = _newCThirdServerInfoList[j].getHost();
						if ( _sTmpHost.equals(_sHost) ) {
							_iIndex = j;
							break;
						}
					}
				}
				if ( _iIndex != -1 ) {
					// Passing an Integer object selects remove(Object), so the value _iIndex is
					// removed, not the element at that position. Example: with fresh entries 0,1,2
					// and local hosts matching 2 then 0, the list goes [0,1,2] to [0,1] to [1], so
					// only entry 1 is added.
					_arrayList.remove( new Integer(_iIndex) );
				}
				
				boolean _bRetValue = refValueAndShow(_staCKMSLManager, _cthirdServerInfoList[i], 
									_iIndex == -1 ? null : _newCThirdServerInfoList[_iIndex]);
				// false means a state change arrived, so the rest of the matching loop is
				// abandoned.
				if (_bRetValue == false) {
					break;
				}
			}
		} 
		
		// This loop is reached even when the loop above stopped early; refValueAndShow already
		// reset the flag when it returned false, so the additions here then go ahead.
		int _iSize = _arrayList.size();
		for ( int i = 0; i < _iSize; i++ ) {
			CThirdServerInfo _tmp = _newCThirdServerInfoList[_arrayList.get(i)];
			boolean _bRetValue = refValueAndShow(_staCKMSLManager, null, _tmp);
			if (_bRetValue == false) {
				break;
			}
		}
		
	}
	
	/**
	 * Builds CThirdServerInfo entries from the STA server's GetServerList reply, and logs and
	 * rethrows a SOAP failure. Returns null, not an empty array, when the reply is null or empty.
	 */
	private CThirdServerInfo[] getThirdServerInfoList(ServerConInfo _conInfo) throws CkmSoapException {
		CThirdServerInfo[] _cthirdServerInfoList = null;
		
		TrsSoapTransClient _client = getSoapTransClient(_conInfo.getHost(), _conInfo.getPort(), 
															_conInfo.getUser(), _conInfo.getPassword() );
		ThirdServerInfo[] thirdServerInfos = null;
		try {
			thirdServerInfos = _client.GetServerList(null);
		} catch (CkmSoapException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			
			throw e;
		}
		
		if ( thirdServerInfos != null && thirdServerInfos.length != 0) {
			_cthirdServerInfoList = new CThirdServerInfo[thirdServerInfos.length];
		} else 
			return _cthirdServerInfoList;
		
		for (int i = 0; i < thirdServerInfos.length; i++) {
			String _sRelHost = thirdServerInfos[i].getHost();
			// A remote server that reports a loopback address runs on the STA host, so the STA
			// host name is stored as relHost, and the probe below connects to relHost.
			if ( thirdServerInfos[i].getHost().equals("127.0.0.1") ||
					thirdServerInfos[i].getHost().equalsIgnoreCase("localhost") ) {
				_sRelHost = _conInfo.getHost();
			}
			
			_cthirdServerInfoList[i] = 	new 	CThirdServerInfo(thirdServerInfos[i], 0);
			_cthirdServerInfoList[i].setRelHost(_sRelHost);
			
			TrsCkmSoapClient _ckmSoapClient = getCkmSoapClient(	_cthirdServerInfoList[i].getRelHost(), 
																		_cthirdServerInfoList[i].getPort(),
																		_cthirdServerInfoList[i].getUser(),
																		_cthirdServerInfoList[i].getPasswd() );

			//验证第三方CKM服务器是否可以连接
			try {
				// A successful version call marks the server reachable (state 1), and any SOAP
				// failure marks it 0. refValueAndShow later picks up a state difference as a
				// modification.
				_ckmSoapClient.GetServerVersion(0);
				_cthirdServerInfoList[i].setState(1);
			} catch (CkmSoapException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n刷新CKM服务器信息，连接CKM服务器信息失败：" + e.toString());
				_cthirdServerInfoList[i].setState(0);
			}
		}
		
		return _cthirdServerInfoList;
	}
	
	/**
	 * Applies one reconciliation step under the object lock. A null fresh entry deletes the local
	 * one from the manager and the panel model, and a null local entry adds the fresh one.
	 * Otherwise port, user, password and state are copied into the local entry. Client exceptions
	 * are logged and the pass goes on. Returns false only to report a pending state change.
	 */
	private synchronized boolean refValueAndShow(STACKMServerListManager _staCKMSLManager, 
										CThirdServerInfo _cthirdSereverInfo, CThirdServerInfo _newCThirdServerInfo) {
		if (refValueAndShow == false) {
			refValueAndShow = true;
			return false;
		}
		
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		STACKMServerInfoShowingPanel _ckmsisPanel = _infoShowingPanel.getSTACKMServerInfoShowingPanel();
		if (_newCThirdServerInfo == null) {
			try {
				_staCKMSLManager.delCKMServerInfo(_cthirdSereverInfo);
				_ckmsisPanel.getModel().removeCKMServerInfo(_cthirdSereverInfo);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
		 
			return true;
		}
		
		if (_cthirdSereverInfo == null) {
			try {
				_staCKMSLManager.addCKMServerInfo(_newCThirdServerInfo);
				_ckmsisPanel.getModel().addCKMServerInfo(_newCThirdServerInfo);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
			return true;
		}
		
		boolean _bCKMServerInfoHaveModify = false;
		if ( ! _cthirdSereverInfo.getPort().equals( _newCThirdServerInfo.getPort() ) ) {
			_cthirdSereverInfo.setPort( _newCThirdServerInfo.getPort() );
			_bCKMServerInfoHaveModify = true;
		}
		if ( ! _cthirdSereverInfo.getUser().equals( _newCThirdServerInfo.getUser() ) ) {
			_cthirdSereverInfo.setUser( _newCThirdServerInfo.getUser() );
			_bCKMServerInfoHaveModify = true;
		}
		if ( ! _cthirdSereverInfo.getPasswd().equals( _newCThirdServerInfo.getPasswd() ) ) {
			_cthirdSereverInfo.setPasswd( _newCThirdServerInfo.getPasswd() );
			_bCKMServerInfoHaveModify = true;
		}
		if ( _cthirdSereverInfo.getState() != _newCThirdServerInfo.getState() ) {
			_cthirdSereverInfo.setState( _newCThirdServerInfo.getState() );
			_bCKMServerInfoHaveModify = true;
		}
		
		if ( _bCKMServerInfoHaveModify ) {
			try {
				// The panel is refreshed with the fresh object, whose compared fields now equal
				// those of the updated local entry.
				_ckmsisPanel.getModel().modifyCKMServerInfoShow(_newCThirdServerInfo);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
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
	 * Any state other than 2 also raises the abort signal for refValueAndShow; state 2 clears it
	 * so the next pass runs fully.
	 */
	public synchronized void setThreadState(int value) {
		this.threadState = value;
		if ( this.threadState != 2 ) {
			refValueAndShow = false;
		} else {
			refValueAndShow = true;
		}
	}
	
	private TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		TrsSoapTransClient _client = new TrsSoapTransClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		
		return _client;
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
