/*
 * Runs one word-segmentation request against a CKM server over SOAP on its own thread and records
 * the outcome for a monitor thread. run calls doSEG, which checks the connection info and text,
 * builds a TrsCkmSoapClient and stores the returned array. Any CKMClientException becomes status
 * -3 plus a saved error message. The shared ConnectionStatus is written only while it is still 0,
 * so a timeout (-1) or cancel (-2) set elsewhere is kept, and those same states stop progress
 * label updates.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.SegDictWord;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 分词线程，调用SOAP接口实现分词功能
 * 
 * 分词线程的状态有五种：
 * (1)默认值；
 * (2)监视线程已超时；
 * (3)用户已取消；
 * (4)分词结束；
 * (5)分词失败。
 * 
 * 
 */
public class SEGThread extends Thread implements ProgBarDialogPanelMsgLabel {
	// 服务器端连接信息对象
	private ServerConInfo conInfo;
	
	// 要进行分词的文本
	private String text;
	
	// 分词结果列表
	private SegDictWord[] segResultList;
	
	/**
	 * Status shared with the monitor thread; in this class every read-then-decide on it is done
	 * while holding its lock.
	 */
	private ConnectionStatus status;
	
	/**
	 * Set only when doSEG throws; the monitor reads it to build the failure message.
	 */
	private String errorMsg;
	
	/**
	 * 构造函数
	 * @param conInfo
	 * @param text
	 * @param status
	 */
	public SEGThread(ServerConInfo conInfo, String text, ConnectionStatus status) {
		this.conInfo = conInfo;
		this.text = text;
		this.status = status;
	}

	/**
	 * 进行分词操作
	 */
	@Override
	public void run() {
		// 1：分词结束；-3：分词失败
		int threadState = 1;
		// The outcome stays 1 unless doSEG throws, in which case the message is kept for the
		// monitor and the outcome becomes -3.
		try {
			doSEG();
		} catch(CKMClientException e) {
			this.errorMsg = e.getErrorMessage();
			threadState = -3;
		}
		
		// 分词线程结束，仅在状态仍为默认值(0)时更新
		synchronized (status) {
			int state = status.getStatus();
			// Checking and setting under the same lock means a timeout or cancel that was already
			// recorded is not overwritten by the worker's result.
			if(state == 0) {
				status.setStatus(threadState);
			}
		}
	}
	
	/**
	 * 进行分词操作
	 * @throws CKMClientException
	 */
	private void doSEG() throws CKMClientException {
		// Both checks throw code -9999, which run turns into status -3 with this text as the error
		// message.
		if(conInfo==null) {
			throw new CKMClientException(-9999,
					"分词失败，CKM服务器连接信息为空。");
		}
		
		if(text==null) {
			throw new CKMClientException(-9999,
					"分词失败，分词文本为空。");
		}
		
		TrsCkmSoapClient client = getCkmSoapClient(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		try {
			segResultList = client.SegText(text, 0);
		} catch (CkmSoapException e) {
			// SOAP failures are rewrapped with the same -9999 code, so run handles only one
			// exception type.
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.SegText()分词失败，错误信息：" + e.toString());
		}
	}
	
	/**
	 * 获取TrsCkmSoapClient对象
	 * @param serverlIp
	 * @param serverPort
	 * @param userName
	 * @param password
	 * @return
	 */
	private TrsCkmSoapClient getCkmSoapClient(String serverlIp, String serverPort, String userName, String password){
		
		TrsCkmSoapClient client = new TrsCkmSoapClient("http://" + serverlIp + ":" +	serverPort,
				userName, password);
		return client;
	}

	/**
	 * 设置进度条面板上的文本
	 */
	@Override
	public void setMsgLabelValue(String value) {
		synchronized (status) {
			int threadState = status.getStatus();
			// 已超时(-1)或已取消(-2)时不再更新
			if(threadState==-1 ||
					threadState==-2) {
				return;
			}
		}
		// msgLabel comes from the implemented interface and is reached only when the status is
		// neither timed out nor cancelled.
		msgLabel.setText(value);
	}
	
	/* 下面是Get操作 */

	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public String getText() {
		return text;
	}

	public SegDictWord[] getSegResultList() {
		return segResultList;
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}
	
}
