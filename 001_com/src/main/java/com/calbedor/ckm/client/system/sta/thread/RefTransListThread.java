/*
 * Runs a background loop that, while the state is 2, looks up the server selected in the
 * smart-answer UI and its connection info on every pass and then sleeps for intervalTime. State 1
 * waits in one-second steps and state 0 ends the loop. setThreadState() is called from another
 * thread and also sets the refValueAndShow flag, which refValueAndShow() resets to true when it
 * finds it false.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * 描述 智能应答刷新转发列表的线程
 *
 */
public class RefTransListThread extends Thread {

	/** 短暂睡眠间隔 */
	private int intervalTimeShort = 1000;

	/** 睡眠间隔 */
	private int intervalTime = 5000;

	/** 线程状态 0：停止，1：暂停 ，2：刷新 */
	private int threadState = 1;

	/** 执行刷新界面 */
	private boolean refValueAndShow = true;

	/**
	 * 智能应答刷新转发列表的线程(构造函数)
	 */
	public RefTransListThread() {
	}

	/**
	 * 智能应答刷新转发列表的线程(构造函数)
	 * 
	 * @param _iIntervalTime 睡眠间隔
	 */
	public RefTransListThread(int _iIntervalTime) {
		// The value is passed to Thread.sleep, so it is in milliseconds; the default is 5000.
		intervalTime = _iIntervalTime;
	}

	/**
	 * 函数功能:循环获取选中的智能应答服务器及其连接信息，每轮之间睡眠
	 */
	public void run() {
		// 循环执行刷新
		while (threadState != 0) {
			// 线程睡眠与休息
			if (threadState == 1) {
				sleepForAWhileShort();
				continue;
			}
			STAServerInfo _staServerInfo = getSelectedSTAServerInfo();
			// The connection info is looked up again on every pass, so a change of selected server
			// in the UI takes effect on the next pass.
			getSTAServerConInfo(_staServerInfo);
			sleepForAWhile();
		}
	}

	/**
	 * 函数功能:获取选中的智能应答服务器 [获取选中的智能应答服务器]取得智能应答当前所选中的服务器名字
	 * [获取选中的智能应答服务器]从服务器管理器中查询智能应答服务器信息
	 * 
	 * @return STAServerInfo 智能应答服务器
	 */
	private STAServerInfo getSelectedSTAServerInfo() {
		STAServerInfo _staServerInfo = null;

		// ----------从交互层获取变量START----------
		// 取得智能应答当前所选中的服务器名字
		String _sSelectedSTAServerName = SystemUtils.getSelectedSTAServerName();
		// ----------从交互层获取变量END----------

		try {
			// 从服务器管理器中查询智能应答服务器信息
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sSelectedSTAServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
		}

		return _staServerInfo;
	}

	/**
	 * 函数功能:获取选中的智能应答服务器的连接信息
	 * 
	 * @param _staServerInfo 智能应答服务器
	 * @return ServerConInfo 服务器的连接信息
	 */
	private ServerConInfo getSTAServerConInfo(STAServerInfo _staServerInfo) {
		ServerConInfo _conInfo = null;

		// 如果智能应答服务器信息不为空，获取服务器连接信息
		if (_staServerInfo != null) {
			_conInfo = _staServerInfo.getConInfo();
		}

		return _conInfo;
	}

	private synchronized void refValueAndShow() {
		// A cleared flag is set back to true here; when the flag is already true the method leaves
		// it unchanged.
		if (refValueAndShow == false) {
			refValueAndShow = true;
			return;
		}
	}

	/**
	 * 函数功能:获取线程间隔时间
	 * 
	 * @return 线程间隔时间
	 */
	public int getIntervalTime() {
		return intervalTime;
	}

	/**
	 * 函数功能:設置线程间隔时间
	 * 
	 * @param value 线程间隔时间
	 */
	public void setIntervalTime(int value) {
		this.intervalTime = value;
	}

	/**
	 * 函数功能:设置线程状态 0：停止，1：暂停 ，2：刷新
	 * 
	 * @param value 线程状态
	 */
	public synchronized void setThreadState(int value) {
		// Any state other than 2 clears the flag and state 2 sets it; the lock is shared with
		// refValueAndShow().
		this.threadState = value;
		// 线程状态为刷新时界面刷新标示为true，否则为false
		if (this.threadState != 2) {
			this.refValueAndShow = false;
		} else {
			this.refValueAndShow = true;
		}
	}

	/**
	 * 函数功能:创建SOAP转载客户端
	 * 
	 * @param _sHost 连接地址
	 * @param _sPort 连接端口
	 * @param _sUser 连接用户
	 * @param _sPassword 连接密码
	 * @return TrsSoapTransClient
	 */
	private TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		TrsSoapTransClient _client = new TrsSoapTransClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	/**
	 * 函数功能:短暂的线程睡眠
	 */
	private void sleepForAWhileShort() {
		try {
			Thread.sleep(intervalTimeShort);
		} catch (InterruptedException e) {
			// An interrupt is only logged, so the loop keeps running until the state is set to 0.
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + e.toString());
		}
	}

	/**
	 * 函数功能:线程睡眠
	 */
	private void sleepForAWhile() {
		try {
			Thread.sleep(intervalTime);
		} catch (InterruptedException e) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + e.toString());
		}
	}
}
