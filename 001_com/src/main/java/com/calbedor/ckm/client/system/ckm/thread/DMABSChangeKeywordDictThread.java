package com.calbedor.ckm.client.system.ckm.thread;

/**
 * 词库维护模块，摘要词库，切换关键词词库工作线程
 *
 */
public class DMABSChangeKeywordDictThread extends Thread {
	/**
     * 初始化类的新实例。
     */
	public DMABSChangeKeywordDictThread(){
	}
}
