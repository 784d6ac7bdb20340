/*
 * Background loop that checks, server by server, whether each CKM server in the managed list
 * answers a version request, and refreshes the monitor view when a server's state changes.
 * threadState drives the loop: 0 ends it, 1 idles in 1-second sleeps, and 2 runs a full pass
 * followed by an intervalTime pause, 5000 ms by default. setThreadState and refValueAndShow share
 * the object lock, so a change away from state 2 is seen by the next state update and ends the
 * current pass.
 */
package com.calbedor.ckm.client.system.ckmm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckmm.CKMMonitorPanelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.ckmm.CKMMonitorPanel;
import com.calbedor.ckm.client.ui.ckmm.CKMMonitorServerListPanel;
import com.calbedor.ckm.client.ui.ckmm.CKMMonitorServerListPanelModel;
import com.calbedor.ckm.client.utils.SystemUtils;

public class RefCKMServerInfoThread extends Thread{
	private int intervalTimeShort = 1000;
	private int intervalTime = 5000;
	// 0：停止，1：待命，2：运行
	private int threadState = 1;
	/**
	 * Cleared by setThreadState when the state leaves 2; the next refValueAndShow call resets it
	 * to true and ends the pass without updating.
	 */
	private boolean refValueAndShow = true;
	
	public RefCKMServerInfoThread() {
		super();
	}
	
	public RefCKMServerInfoThread(int _iIntervalTime) {
		super();
		this.intervalTime = _iIntervalTime;
	}
	
	@Override
	public void run() {
		while(threadState != 0) {
			if(threadState == 1) {
				sleepForAWhileShort();
			}
			else {
				CKMServerInfo[] _ckmServerInfoList = SystemUtils.getMCKMServerListManager().getCKMServerInfoList();
				ref(_ckmServerInfoList);
				sleepForAWhile();
			}
		}
	}
	
	private void ref(CKMServerInfo[] _ckmServerInfoList) {
		if((_ckmServerInfoList == null) || (_ckmServerInfoList == null))
			return;
		for(int i=0; i<_ckmServerInfoList.length; i++) {
			if(threadState == 0) {
				return;
			}
			// In standby the same server is retried after a short sleep: i-- cancels the loop's
			// increment, so with i at 3 the next check is again index 3.
			if(threadState == 1) {
				sleepForAWhileShort();
				i--;
			}
			else {
				ServerConInfo _conInfo = _ckmServerInfoList[i].getConInfo();
				int _iState = _ckmServerInfoList[i].getState();
				// A server that answers gets state 1 and one that throws gets 0; for example a
				// server stored as 1 whose probe fails becomes 0 and is redrawn, while unchanged
				// servers cause no UI work.
				int _iNewState = 1;
				try {
					GetCKMServerInfo.getServerVersion(
							_conInfo.getHost(), 
							_conInfo.getPort(), 
							_conInfo.getUser(), 
							_conInfo.getPassword());
				}
				catch (CKMClientException e) {
					// 如果出现连接服务器的异常可以设置状态
					_iNewState = 0;
				}
				if(_iState != _iNewState) {
					boolean _bRetValue = refValueAndShow(_ckmServerInfoList[i], _iNewState);
					if(!_bRetValue) {
						// 结束本轮刷新
						return;
					}
				}
			}
		}
	}
	
	private synchronized boolean refValueAndShow(
			CKMServerInfo _ckmServerInfo, 
			int _iNewState) {
		// 如果线程状态已经被设置为非运行状态
		if(!refValueAndShow){
			refValueAndShow = true;
			// 结束本轮刷新
			return false;
		}
		
		// 设置状态
		_ckmServerInfo.setState(_iNewState);
		
		CKMMonitorPanelInfo _ckmMonitorPanelInfo = SystemUtils.getCkmMonitorPanelInfo();
		
		// 刷新界面
		if(SystemUtils.getMCKMServerListManager().isSortConditionListContainState()
			|| _ckmMonitorPanelInfo.getGroupName().equals("运行的服务器")
			|| _ckmMonitorPanelInfo.getGroupName().equals("停止的服务器")) {
			// 重新对从CKM服务器集群管理端获取的CKM服务器信息列表进行排序并刷新当前显示的页面
			SystemUtils.getMCKMServerListManager().refCKMServerInfoListSort();
			SystemUtils.getCkmMonitorPanelInfoManager().refPage();
		}
		else {
			InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
			CKMMonitorPanel _ckmMonitorPanel = _infoShowingPanel.getCkmMonitorPanel();
			CKMMonitorServerListPanel _ckmMonitorServerListPanel = _ckmMonitorPanel.getServerListPanel();
			CKMMonitorServerListPanelModel _ckmMonitorServerListPanelModel = _ckmMonitorServerListPanel.getModel();
			try {
				_ckmMonitorServerListPanelModel.modifyServerInfo(_ckmServerInfo);
			} catch (CKMClientException e) {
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
	
	public synchronized void setThreadState(int value) {
		this.threadState = value;
		// 非运行状态时中断正在进行的刷新
		if(this.threadState != 2) {
			refValueAndShow = false;
		}
		else {
			refValueAndShow = true;
		}
	}
	
	private void sleepForAWhileShort() {
		try {
			Thread.sleep(intervalTimeShort);
		}
		catch (InterruptedException e) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + e.toString());
		}
	}
	
	private void sleepForAWhile() {
		try {
			Thread.sleep(intervalTime);
		}
		catch (InterruptedException e) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + e.toString());
		}
	}
}
