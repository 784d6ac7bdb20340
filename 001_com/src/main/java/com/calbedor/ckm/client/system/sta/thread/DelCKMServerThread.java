/*
 * Deletes one third-tier server record on a remote STA server over SOAP, on its own thread. A SOAP
 * failure becomes a CKMClientException with code -9999, stored as errorMsg with status -3.
 * Otherwise the status becomes 1. The status is written only if still 0, and the monitor thread
 * reads errorMsg and the server record through the getters.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAServerErrorParser;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

public class DelCKMServerThread extends Thread {
	//连接配置信息
	private ServerConInfo conInfo = null;
	//第三层服务器信息
	private CThirdServerInfo cthirdServerInfo = null;
	//连接状态
	private ConnectionStatus status = null;
	//删除CKM服务器信息出错的错误消息
	private String errorMsg = null;
	
	public DelCKMServerThread(ServerConInfo _conInfo, CThirdServerInfo _cthirdServerInfo, ConnectionStatus _status){
		this.conInfo = _conInfo;
		this.cthirdServerInfo = _cthirdServerInfo;
		this.status = _status;
	}
	
	/**
	 * Without an exception the status is 1; a failed delete leaves -3 and a parsed error message.
	 */
	@Override
	public void run(){
		int _iStatus = 1;
		try{
			delCKMServer();
		}catch(CKMClientException e){
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		// Locks the shared status so this write cannot interleave with another update; a status
		// already moved from 0 is kept.
		synchronized(status){
			int _iTmpStatus = status.getStatus();
			if(_iTmpStatus == 0){
				status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * 删除CKM服务器信息
	 * @throws CKMClientException
	 */
	private void delCKMServer() throws CKMClientException{
		TrsSoapTransClient _client = getSoapTransClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
	
		try {
			// Sends the whole CThirdServerInfo object given to the constructor; the same object is
			// later used to remove the entry locally.
			_client.DeleteServerInfo(cthirdServerInfo);
		} catch (CkmSoapException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n调用DeleteServerInfo()接口删除CKM服务器信息失败！" + e.toString());
			// The SOAP exception message is passed through STAServerErrorParser before it reaches
			// the user.
			throw new CKMClientException(-9999, "调用DeleteServerInfo()接口删除CKM服务器信息失败！" 
						                                   + STAServerErrorParser.getErrorMessage(e.getMessage()));
		}	
	}
	
	private TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort, String _sUser, String _sPassword){
		TrsSoapTransClient _client = new TrsSoapTransClient(new StringBuilder("http://").append(_sHost).append(":")
				                             .append(_sPort).toString(), _sUser, _sPassword);
		return _client;
	}
	public ServerConInfo getConInfo() {
		return conInfo;
	}
	public CThirdServerInfo getCThirdServerInfo() {
		return cthirdServerInfo;
	}
	public String getErrorMsg() {
		return errorMsg;
	}

}
