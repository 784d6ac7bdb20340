/*
 * Thread that polls a ConnectionStatus every 100 ms for up to its maximum time. If the status is
 * still 0 when time runs out, it sets the status to -1 (timed out). Any other status ends the
 * watch early and is left unchanged.
 */
package com.calbedor.ckm.client.utils;

/**
 * 连接请求超时监控线程
 */
public class MonitorTimeOutThread extends Thread {
	
	/**
	 * 连接状态结果
	 */
	protected ConnectionStatus conStatus;
	
	public MonitorTimeOutThread(ConnectionStatus _conStatus) {
		conStatus = _conStatus;
	}
	
	/**
	 * 线程主体
	 */
	@Override
	public void run() { 
		monitor();
	}
	
	/**
	 * 监控超时
	 */
	protected void monitor() {
		// maxTime is counted in milliseconds. 3000 gives 30 polls, about 3 s, while a value under
		// 100 gives none, so only the final check runs.
		long timesCount = conStatus.getMaxTime() / 100;
		for (int i=0; i<timesCount; i++) {
			/* ---- 每隔100ms检查连接状态，状态不再为0时结束监控  ---- */
			synchronized (conStatus) {
				int _iStatus = conStatus.getStatus(); 
				if (_iStatus != 0) return;
			}
			/* ---- 检查完毕  ---- */
			
			try {
				/* ---- 暂停0.1秒  ---- */
				Thread.sleep(100);
				/* ---- 暂停完毕  ---- */
			} catch (InterruptedException e) {
				// An interrupt is printed and the loop goes on, so it does not end the watch.
				e.printStackTrace();
			}
		}
		
		/* ---- 最后再检查一次连接状态  ---- */
		synchronized (conStatus) {
			int _iStatus = conStatus.getStatus(); 
			if (_iStatus == 0) {
				/* ---- 将连接状态同步为连接超时  ---- */
				conStatus.setStatus(-1);
				/* ---- 同步完毕  ---- */
			}
		}
		/* ---- 检查完毕  ---- */
	}
	
	
}
