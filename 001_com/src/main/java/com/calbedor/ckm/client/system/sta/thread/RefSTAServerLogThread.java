/*
 * Runs a background poll that fetches the selected STA server's log and shows its newest 100
 * entries in the client's log table. run() sleeps in short steps while the state is 1 and ends at
 * 0. In state 2 it fetches the log for the server's connection info, hands it to refValueAndShow
 * and waits intervalTime. refValueAndShow reloads the table only when the newest entry's date
 * differs from the table's last line. It shares a one-shot flag with setThreadState so a state
 * change can skip one update.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.log.STAServerLog;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.service.sta.GetSTAServerLog;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.TransInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.tis.STAServerLogTablePanel;
import com.calbedor.ckm.client.utils.SystemUtils;

public class RefSTAServerLogThread extends Thread {
	private final int intervalTimeShort = 1000;
	/**
	 * Milliseconds to wait after each working pass. Changes through setIntervalTime apply from the
	 * next wait.
	 */
	private int intervalTime = 5000;
	private int threadState = 1;					// 1 休眠 2 工作 0 结束线程
	private boolean refValueAndShow = true;			// 主调线程是否停止当前的刷新（用于通知切换）；线程只有在true时才会进行刷新
	
	public RefSTAServerLogThread() {}
	
	public RefSTAServerLogThread(int _iIntervalTime) {
		this.intervalTime = _iIntervalTime;
	}

	public void run() {
		while(this.threadState != 0) {
			if(this.threadState == 1) {
				this.sleepForAWhileShort();
				continue;
			}
			// A missing server or connection info gives null, and ref() then returns without
			// changing the table.
			STAServerInfo _staServerInfo = this.getSelectedSTAServerInfo();
			ServerConInfo _conInfo = this.getSTAServerConInfo(_staServerInfo);
			this.ref(_conInfo);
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
	
	private ServerConInfo getSTAServerConInfo(STAServerInfo _staServerInfo) {
		ServerConInfo _conInfo = null;
		if(_staServerInfo != null)
			_conInfo = _staServerInfo.getConInfo();
		return _conInfo;
	}
	
	/**
	 * A failed fetch is logged and leaves the list null. That null is still passed on, so it is
	 * shown like an empty log.
	 */
	private void ref(ServerConInfo _conInfo) {
		if(_conInfo == null)
			return ;
		STAServerLog[] _staServerLogList = null;
		try {
			_staServerLogList = GetSTAServerLog.getSTAServerLog(_conInfo, 0);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		this.refValueAndShow(_staServerLogList);
	}
	
	private synchronized void refValueAndShow(STAServerLog[] _staServerLogList) {
		// A cleared flag skips this one update and is set back, so the next pass updates as usual.
		if(!this.refValueAndShow) { this.refValueAndShow = true; return ; }
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		TransInfoShowingPanel _tisPanel = _infoShowingPanel.getTransInfoShowingPanel();
		STAServerLogTablePanel _staServerLogTablePanel = _tisPanel.getSTAServerLogTablePanel();
		// Entries are taken to run oldest to newest, so the last 100 of the array are the newest.
		STAServerLog[] _staServerLog100 = null;
		if(_staServerLogList == null || _staServerLogList.length == 0)
			_staServerLog100 = null;
		else if(_staServerLogList.length <= 100)		// 如果当前日志大小不超过100行
			_staServerLog100 = _staServerLogList;
		else {			// 当前日志大于100行
			// 取最新的100行日志
			_staServerLog100 = new STAServerLog[100];
			// Copies from the end backwards and keeps the order. For example, 250 entries copy
			// indexes 249..150 into slots 99..0.
			for(int i = _staServerLogList.length-1, _iIndex = 99; i >= 0 && _iIndex >= 0; 
					_iIndex--, i--) {
				_staServerLog100[_iIndex] = _staServerLogList[i];
			}
		}
		STAServerLog _uiLastLineLog = _staServerLogTablePanel.getModel().getLastLineLog();
		// A null last line means the table is empty, so the list is loaded as is, even when it is
		// null.
		if(_uiLastLineLog == null) {
			_staServerLogTablePanel.getModel().loadSTAServerLogList(_staServerLog100);
			return ;
		}
		// A null or empty result clears the table, which had rows.
		if(_staServerLog100 == null || _staServerLog100.length == 0)
			_staServerLogTablePanel.getModel().setDefault();
		else {
			// 有新日志时清空后重新加载 (若相同则不变)
			if(!_staServerLog100[_staServerLog100.length-1].getDate().equals(_uiLastLineLog.getDate())) {
				_staServerLogTablePanel.getModel().setDefault();
				_staServerLogTablePanel.getModel().loadSTAServerLogList(
						_staServerLog100);
			}
		}
	}
	
	public int getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(int intervalTime) {
		this.intervalTime = intervalTime;
	}
	
	/**
	 * Any value other than 2 clears the flag, so the next refValueAndShow call does nothing. A
	 * value of 2 sets the flag again.
	 */
	public synchronized void setThreadState(int value) {
		this.threadState = value;
		if(this.threadState != 2)
			this.refValueAndShow = false;
		else
			this.refValueAndShow = true;
	}
	
	private void sleepForAWhileShort() {
		try {
			// An interrupt is only logged and the loop keeps running. Only state 0 stops the
			// thread.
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
