/*
 * Holds the outcome of a connection attempt together with its time limit in milliseconds, which is
 * 30000 by default. status starts at Connecting (0); Success is 1 and every failure code is
 * negative. The Syn accessors lock on the instance for cross-thread reads and writes, while the
 * plain accessors do not lock.
 */
package com.calbedor.ckm.client.utils;

/**
 * 连接状态信息。
 */
public class ConnectionStatus
{
	/**
	 * 连接最长时间，用毫秒表示。默认为30秒。
	 */
	private long maxTime = 30000;
	/**
	 * 连接状态。
	 */
	private int status = ConnectionStatus.Connecting;
	
	/**
	 * 连接中。
	 */
	public static final int Connecting = 0;
	/**
	 * 连接超时。
	 */
	public static final int TimeOut = -1;
	/**
	 * 连接中断。
	 */
	public static final int Interrupted = -2;
	/**
	 * 无法连接。
	 */
	public static final int Failed = -3;
	/**
	 * 连接成功。
	 */
	public static final int Success = 1;
	
	public ConnectionStatus()
	{
		
	}
	
    public ConnectionStatus( long _lMaxTime )
    {
    	this.maxTime = _lMaxTime;
    }
    
	public long getMaxTime() {
		return maxTime;
	}

	public void setMaxTime(long value) {
		this.maxTime = value;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int value) {
		this.status = value;
	}
	
	public synchronized int getStatusSyn() {
		return status;
	}

	public synchronized void setStatusSyn(int value) {
		this.status = value;
	}
}
