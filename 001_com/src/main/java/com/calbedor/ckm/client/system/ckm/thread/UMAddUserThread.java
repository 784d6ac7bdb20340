/*
 * Adds one user to a CKM server over SOAP on a separate thread and reports the outcome through a
 * shared ConnectionStatus. run calls addUser, which checks the connection and user info, updates
 * the progress label, builds a client from the connection's host, port and credentials, and calls
 * UserAddNew. Each failure becomes a CKMClientException whose message is kept for getErrorMsg. The
 * outcome is written to the status under its lock, and only while the status is still 0: 1 on
 * success, -3 on failure. A status already changed elsewhere is left as it is.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soap.UserInfo;

/**
 * 用户管理，添加用户线程
 *
 */
public class UMAddUserThread extends Thread implements ProgBarDialogPanelMsgLabel{

	/**
	 * CKM服务器连接信息
	 */
	private ServerConInfo conInfo;
	
	/**
	 * 添加的用户信息
	 */
	private UserInfo userInfo;
	
	/**
	 * 服务器连接状态
	 */
	private ConnectionStatus status;
	
	/**
	 * 返回值
	 */
	private int retValue;
	
	/**
	 * 错误信息
	 */
	private String errorMsg;
	
	/**
	 * 构造函数
	 */
	public UMAddUserThread() {
		super();
	}

	/**
	 * 构造函数
	 * @param _conInfo
	 */
	public UMAddUserThread(ServerConInfo _conInfo,UserInfo _userInfo,ConnectionStatus _status) {
		super();
		this.conInfo = _conInfo;
		this.userInfo = _userInfo;
		this.status = _status;
	}
	
	public void run() {
		// Stays 1 (success) unless addUser throws, in which case it becomes -3.
		int _iStatus = 1;
		
		try {
			this.addUser();
		} catch (CKMClientException e) {
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		// The check and the write happen in one block on the status object, so no other holder of
		// the same lock can change it between the two.
		synchronized(this.status) {
			/**
			 * 检查状态是否有效
			 */
			int _iTmpStatus = this.status.getStatus();
			if(_iTmpStatus != 0) {
				/**
				 * 状态已经更改
				 */
				return;
			}
			
			/**
			 * 设置新的状态
			 */
			this.status.setStatus(_iStatus);
		}
	}

	/**
	 *添加用户
	 */
	private void addUser() throws CKMClientException{
		// Both checks run before any network call, so missing input ends as status -3 without
		// contacting the server.
		if(this.conInfo == null) {
			throw new CKMClientException(-9999,"添加用户失败，CKM服务器连接信息为空。");
		}
		
		
		if(this.userInfo == null || this.userInfo.equals("")) {
			throw new CKMClientException(-9999,"添加用户失败，添加的用户信息为空。");
		}
		
		this.setMsgLabelValue("正在添加用户信息...");
		
		TrsCkmSoapClient _client = this.getCkmSoapClient(this.conInfo.getHost(),this.conInfo.getPort(),this.conInfo.getUser(),this.conInfo.getPassword());
		try{
			// The server's return code is kept in retValue even when it signals failure, so
			// getRetValue still reports it afterwards.
			this.retValue = _client.UserAddNew(this.userInfo);
		}catch(CkmSoapException e) {
			throw new CKMClientException(-9999,"调用com.trs.ckm.soap.TrsCkmSoapClient.UserAddNew()添加用户失败，错误信息："+e.toString());
		}
		
		if(this.retValue != 0) {
			throw new CKMClientException(-9999,"调用com.trs.ckm.soap.TrsCkmSoapClient.UserAddNew()添加用户失败，返回值："+this.retValue);
		}
	}
	
	/**
	 * 获取CKM服务接口控制器对象
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost,String _sPort,String _sUser,String _sPassword) {
		String _sUrl = "http://"+_sHost+":"+_sPort;
		TrsCkmSoapClient _client = new TrsCkmSoapClient(_sUrl,_sUser,_sPassword);
		return _client;
	}

	/* (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel#setMsgLabelValue(java.lang.String)
	 */
	@Override
	public void setMsgLabelValue(String value) {
		// Only the status check is under the lock; the label is set after the lock is released.
		synchronized(this.status) {
			
			int _iStatus = this.status.getStatus();
			if(_iStatus == -1 || 
			   _iStatus == -2) {
				//已经超时或已取消
				return;
			}
		}
		
		this.msgLabel.setText(value);
	}
	public ServerConInfo getConInfo() {
		return conInfo;
	}
	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}
	public UserInfo getUserInfo() {
		return this.userInfo;
	}
	public void setUserInfo(UserInfo value) {
		this.userInfo = value;
	}

	public int getRetValue() {
		return retValue;
	}

	public void setRetValue(int value) {
		this.retValue = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}

}
