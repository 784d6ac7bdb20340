/*
 * Runs a background poll that keeps the selected STA server's local resource list, and the
 * resource table shown in the client, in step with the model list on its third-party CKM servers.
 * Each pass in run() walks a chain of getters from the selected server to its server list,
 * resource manager and local resources, and then calls ref(). ref() fetches the remote list and
 * matches local to remote entries by name and type. It deletes local entries with no match and
 * adds remote entries with no match. setThreadState and refValueAndShow share a one-shot flag, so
 * a state change can end a pass early.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.mg.ResourceListManager;
import com.calbedor.ckm.client.data.sta.mg.STACKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.ResInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.util.ArrayList;

public class RefResListThread extends Thread {
	private final int intervalTimeShort = 1000;
	/**
	 * Milliseconds to wait after each working pass. It is read only when that wait starts, so a
	 * change made with setIntervalTime applies to the next wait.
	 */
	private int intervalTime = 5000;
	private int threadState = 1;						// 1 休眠 2 工作 0 结束线程
	private boolean refValueAndShow = true;				// 主调线程是否停止当前的刷新（用于通知切换）；线程只有在true时才会进行刷新

	public RefResListThread() {}
	
	public RefResListThread(int _iIntervalTime) {
		this.intervalTime = _iIntervalTime;
	}

	public void run() {
		while(threadState != 0) {
			if(threadState == 1) {
				this.sleepForAWhileShort();
				continue;
			}
			// Each getter returns null when its input is null, so a missing server gives nulls all
			// the way down, and ref() then returns without touching anything.
			STAServerInfo _staServerInfo = this.getSelectedSTAServerInfo();
			STACKMServerListManager _staCKMSLManager = this.getCKMServerListManager(_staServerInfo);
			CThirdServerInfo[] _cthirdServerInfoList = this.getCThirdServerInfoList(_staCKMSLManager);
			ResourceListManager _rlManager = this.getResourceListManager(_staServerInfo);
			Resource[] _resourceList = this.getResourceList(_rlManager);
			this.ref(_cthirdServerInfoList, _rlManager,_resourceList);
			this.sleepForAWhile();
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
		if(_staServerInfo != null)
			_staCKMSLManager = _staServerInfo.getStaCKMSLManager();
		return _staCKMSLManager;
	}
	
	private CThirdServerInfo[] getCThirdServerInfoList(STACKMServerListManager _staCKMSLManager) {
		CThirdServerInfo[] _cthirdServerInfoList = null;
		if(_staCKMSLManager != null)
			_cthirdServerInfoList = _staCKMSLManager.getAllCKMSereverInfo();
		return _cthirdServerInfoList;
	}
	
	private ResourceListManager getResourceListManager(STAServerInfo _staServerInfo) {
		ResourceListManager _rlManager = null;
		if(_staServerInfo != null)
			_rlManager = _staServerInfo.getRlManager();
		return _rlManager;
	}
	
	private Resource[] getResourceList(ResourceListManager _rlManager) {
		Resource[] _resourceList = null;
		if(_rlManager != null)
			_resourceList = _rlManager.getAllResource();
		return _resourceList;
	}
	
	private void ref(CThirdServerInfo[] _cthirdServerInfoList,
			ResourceListManager _rlManager, Resource[] _resourceList) {
		// 防御
		if(_cthirdServerInfoList == null || _rlManager == null)
			return ;
		
		Resource[] _newResourceList = this.getResourceList(_cthirdServerInfoList);
		if(_newResourceList == null)
			return ;
		// Holds the indexes of remote entries that no local entry has matched yet. It starts with
		// all of them, e.g. 0, 1 and 2 for three remote entries.
		ArrayList<Integer> _arrayList = new ArrayList<Integer>();
		if(_newResourceList != null) {
			for(int i = 0; i < _newResourceList.length; i++)
				_arrayList.add(new Integer(i));
		}
		if(_resourceList != null) {
			// i moves on only when a refresh succeeds. In state 1 the loop sleeps and checks again
			// at the same resource, so a pause resumes where it stopped. State 0 ends the loop.
			for(int i = 0; i < _resourceList.length && this.threadState != 0; ) {
				if(this.threadState == 1) {
					this.sleepForAWhileShort();
					continue ;
				}
				String _sName = _resourceList[i].getName();
				String _sType = _resourceList[i].getType();
				int _iIndex = -1;
				if(_newResourceList != null) {
					// Linear search that takes the first remote entry with equal name and type, so
					// each local entry costs one scan of the remote list.
					for(int j = 0; j < _newResourceList.length; j++) {
						String _sTmpName = _newResourceList[j].getName();
						String _sTmpType = _newResourceList[j].getType();
						if(_sTmpName.equals(_sName) && _sTmpType.equals(_sType)) {
							_iIndex = j; break;
						} // end if
					} // end for
				}
				if(_iIndex != -1)
					_arrayList.remove(new Integer(_iIndex));
				// A local entry with no remote match is passed with a null new resource and is
				// deleted. A matched pair is left unchanged.
				boolean _bRetValue = this.refValueAndShow(_rlManager, _resourceList[i], 
						(_iIndex == -1 ? null : _newResourceList[_iIndex]));
				if(_bRetValue)		// 该处说明刷新成功
					i++;
				else 
					break;
			} // end for i
		} // end if
		// The indexes left are remote entries with no local counterpart. They are added in
		// ascending index order, stopping at the first false.
		int _iSize = _arrayList.size();
		for(int i = 0; i < _iSize; i++) {
			Resource _tmp = _newResourceList[_arrayList.get(i).intValue()];
			boolean _bRetValue = this.refValueAndShow(_rlManager, null, _tmp);
			if(!_bRetValue)
				break ;
		}
	}
	
	private Resource[] getResourceList(CThirdServerInfo[] _cthirdServerInfoList) {
		Resource[] _resourceList = null;
		// Only servers with state 1 are asked, in array order, and the first answer wins. A server
		// that fails is marked 0, so later passes skip it. If none answers, null is returned, and
		// the caller then leaves every local resource as it is.
		for(int i = 0; i < _cthirdServerInfoList.length; i++) {
			if(_cthirdServerInfoList[i].getState() == 1) {
				TrsCkmSoapClient _ckmSoapClient = this.getCkmSoapClient(_cthirdServerInfoList[i].getRelHost(),
						_cthirdServerInfoList[i].getPort(), _cthirdServerInfoList[i].getUser(),
						_cthirdServerInfoList[i].getPasswd());
				try {
					_resourceList = _ckmSoapClient.SoapTransGetModelList(0);
					break ;
				} catch (CkmSoapException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
					_cthirdServerInfoList[i].setState(0);
				}
			}
		}
		return _resourceList;
	}
	
	/**
	 * Synchronized with setThreadState, so reading and resetting the flag cannot interleave with a
	 * state change. It returns false only when the flag was cleared. Errors from delete or add are
	 * logged, and true is still returned, so the caller moves on.
	 */
	private synchronized boolean refValueAndShow(ResourceListManager _rlManager, 
			Resource _resource, Resource _newResource) {
		if(!this.refValueAndShow) { this.refValueAndShow = true; return false; }		// 刷新线程主动停止该次刷新
		
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		ResInfoShowingPanel _risPanel = _infoShowingPanel.getResInfoShowingPanel();
		if(_newResource == null) {			// 删除
			try {
				// The manager is updated before the table model. If delResource throws, the table
				// row stays.
				_rlManager.delResource(_resource);
				_risPanel.getModel().removeResource(_resource);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
			return true;
		}
		if(_resource == null) {
			try {			// 增加
				_rlManager.addResource(_newResource);
				_risPanel.getModel().addResource(_newResource);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
			return true;
		}
		// Both entries are present, so nothing is changed and the call counts as a success.
		return true;
	}
	
	public int getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(int intervalTime) {
		this.intervalTime = intervalTime;
	}
	
	/**
	 * Any value other than 2 clears the flag, so the worker's next refValueAndShow call returns
	 * false and ends the current pass. That call sets the flag back, so only one call is skipped.
	 * Setting 1 and then 2 before the worker reaches that call leaves the flag set, and nothing is
	 * skipped.
	 */
	public synchronized void setThreadState(int value) {
		this.threadState = value;
		if(this.threadState != 2)			// 只要不是2，则一定要停下手中的工作
			this.refValueAndShow = false;
		else								// 只有是2时，才会告知可以进行刷新工作
			this.refValueAndShow = true;
	}
	
	/*************************私有方法**************************/
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, 
			String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient(
				new StringBuilder("http://").append(_sHost).append(":").append(
						_sPort).toString(), _sUser, _sPassword);
		return _client;
	}
	
	private void sleepForAWhileShort() {
		try {
			// An interrupt is only logged. The loop keeps running, so only setThreadState(0) stops
			// the thread.
			Thread.sleep(this.intervalTimeShort);
		} catch (InterruptedException e) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + e.toString());
		}
	}
	
	private void sleepForAWhile() {
		try {
			Thread.sleep(this.intervalTime);
		} catch (InterruptedException e) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + e.toString());
		}
	}
}
