/*
 * Background thread that polls each STA server from the server list manager and probes it with a
 * server-info request. When the reachable or unreachable result differs from the stored state, it
 * records the new state and updates the monitor panel. The loop is driven by threadState, which
 * other threads set through setThreadState: 0 stops, 1 pauses with one-second sleeps, and any
 * other value polls with intervalTime milliseconds between passes. setThreadState also clears
 * refValueAndShow for every value but 2, which makes the next detected state change abort the pass
 * in progress.
 */
package com.calbedor.ckm.client.system.stam.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.stam.STAServerMonitorPanelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.service.sta.GetSTAServerInfo;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.stam.s.STAServerMonitorPanel;
import com.calbedor.ckm.client.ui.stam.s.STAServerMonitorServerListPanel;
import com.calbedor.ckm.client.ui.stam.s.STAServerMonitorServerListPanelModel;
import com.calbedor.ckm.client.utils.SystemUtils;

public class RefSTAServerInfoThread extends Thread
{
	/**
	 * Pause-mode sleep in milliseconds; no setter changes it, unlike intervalTime.
	 */
	private int intervalTimeShort = 1000;
	private int intervalTime = 5000;
	/**
	 * Starts at 1 (paused), so run does not probe anything until setThreadState is given a value
	 * other than 0 or 1.
	 */
	private int threadState = 1;
	// 是否刷新服务器信息。默认为true。
	private boolean refValueAndShow = true;
	
	public RefSTAServerInfoThread()
	{
		
	}
	
	public RefSTAServerInfoThread( int _iIntervalTime )
	{
		this.intervalTime = _iIntervalTime;
	}
	
	public void run()
	{
		STAServerInfo[] _staServerInfoList = null;
		// The server array is fetched again on every pass, so changes made in the list manager
		// show up on the next pass.
		while ( this.threadState != 0 )
		{
			if ( this.threadState == 1 )
			{
				sleepForAWhileShort();
				continue;
			}
			_staServerInfoList = SystemUtils.getMSTAServerListManager()
					.getSTAServerInfoList();
			
			this.ref( _staServerInfoList );
			
			sleepForAWhile();
		}// while
	}
	
	/**
	 * Probes servers in array order and stops early when threadState becomes 0 or when
	 * refValueAndShow reports an aborted pass.
	 */
	private void ref( STAServerInfo[] _staServerInfoList )
	{
		if ( _staServerInfoList == null )
		{
			return;
		}
		
		if ( _staServerInfoList == null )
		{
			return;
		}
		
		for ( int i = 0; i < _staServerInfoList.length
				&& this.threadState != 0; i++ )
		{
			if ( this.threadState == 1 )
			{
				sleepForAWhileShort();
				// The decrement cancels the loop's increment, so after the pause the same server
				// is probed again rather than skipped.
				i--;
				
				continue;
			}
			
			ServerConInfo _conInfo = _staServerInfoList[i].getConInfo();
			int _iState = _staServerInfoList[i].getState();
			// 1 means the probe returned normally and 0 means it threw CKMClientException; e.g. a
			// stored state of 1 and a failing probe gives 0, which triggers an update.
			int _iNewState = 1;
			
			try {
				GetSTAServerInfo.getCThirdServerInfoList( _conInfo.getHost(),
						_conInfo.getPort(), _conInfo.getUser(),
						_conInfo.getPassword() );
			} catch ( CKMClientException e ) {
				_iNewState = 0;
			}
			
			// Only changes reach the UI, so an unchanged server costs one probe and no redraw.
			if ( _iState != _iNewState )
			{
				boolean _bRetValue = this.refValueAndShow(
						_staServerInfoList[i], _iNewState );
				if ( !_bRetValue )
				{
					return;
				}
			}// if
		}// for
	}
	
	/**
	 * Synchronized with setThreadState so that the flag test-and-reset below cannot interleave
	 * with a state change.
	 */
	private synchronized boolean refValueAndShow(
			STAServerInfo _staServerInfo, int _iNewState )
	{
		/*
		 * 如果是退出状态，则退出此次刷新。
		 */
		if ( !this.refValueAndShow )
		{
			// The flag is reset so that only the pass in progress is abandoned; this server's
			// state stays unset, so the next pass detects the same change again.
			this.refValueAndShow = true;
			return false;
		}
		
		_staServerInfo.setState( _iNewState );
		STAServerMonitorPanelInfo _staServerMonitorPanelInfo = SystemUtils
				.getStaServerMonitorPanelInfo();
		
		// When sorting or grouping depends on state, editing one row would leave rows misplaced,
		// so the list is re-sorted if needed and the whole page is redrawn; otherwise only this
		// server's row in the list model is modified.
		if ( SystemUtils.getMSTAServerListManager().isSortConditionListContainState()
				|| _staServerMonitorPanelInfo.getGroupName().equals( "运行的服务器" )
				|| _staServerMonitorPanelInfo.getGroupName().equals( "停止的服务器" ) )
		{
			/*
			 * 如果排序条件中包含了服务器的状态，则要重新刷新和显示东西。 或者分组为“运行的服务器”和“停止的服务器”。
			 */
			if ( SystemUtils.getMSTAServerListManager().isSortConditionListContainState() )
			{
				// 移去源服务器信息，重新规划服务器信息的位置。
				SystemUtils.getMSTAServerListManager()
						.refSTAServerInfoListSort();
			}
			
			// 刷新当前页面。
			SystemUtils.getStaServerMonitorPanelInfoManager().refPage();
		}
		else
		{
			InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
			STAServerMonitorPanel _staServerMonitorPanel = _infoShowingPanel
					.getStaServerMonitorPanel();
			STAServerMonitorServerListPanel _staServerMonitorServerListPanel = _staServerMonitorPanel
					.getServerListPanel();
			STAServerMonitorServerListPanelModel _staServerMonitorServerListPanelModel = _staServerMonitorServerListPanel
					.getModel();
			
			try {
				_staServerMonitorServerListPanelModel.modifyServerInfo( _staServerInfo );
			} catch ( CKMClientException e ) {
				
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
	 * Every value other than 2, including stop (0) and pause (1), marks the current pass to abort
	 * at its next state change.
	 */
	public synchronized void setThreadState( int value )
	{
		this.threadState = value;
		/*
		 * 如果不是正常状态，则终止此次刷新。
		 */
		if ( this.threadState == 2 )
		{
			this.refValueAndShow = true;
		}
		else
		{
			this.refValueAndShow = false;
		}
	}
	
	private void sleepForAWhileShort()
	{
		try {
			Thread.sleep( intervalTimeShort );
		} catch ( InterruptedException e ) {
			LoggerSLF4j.LoggerSLF4j.error( "\nThread.sleep被打断。" + e.toString() );
		}
	}
	
	private void sleepForAWhile()
	{
		try 
		{
			Thread.sleep( intervalTime );
		} catch ( InterruptedException e ) {
			LoggerSLF4j.LoggerSLF4j.error( "\nThread.sleep被打断。" + e.toString() );
		}
	}
}
