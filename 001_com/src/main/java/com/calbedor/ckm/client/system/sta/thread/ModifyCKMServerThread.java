/*
 * Modifies a CKM server's registration on the STA server in a background thread and reports the
 * outcome through a shared ConnectionStatus that a monitor thread reads. It first probes the CKM
 * server directly by asking for its version and records reachability in the server info's state.
 * It then sends the updated info to the STA server over SOAP. The server info object is changed in
 * place and exposed by getCThirdServerInfo, so the monitor sees the state set by the probe.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAServerErrorParser;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

public class ModifyCKMServerThread extends Thread implements ProgBarDialogPanelMsgLabel{

	private ServerConInfo conInfo;
	private CThirdServerInfo cthirdServerInfo;
	private ConnectionStatus status;
	private String errorMsg;  
	
	public ModifyCKMServerThread(ServerConInfo _conInfo, CThirdServerInfo _cthirdServerInfo, 
			ConnectionStatus _status){
	    this.conInfo = _conInfo;
	    this.cthirdServerInfo = _cthirdServerInfo;
	    this.status = _status;
	}
	
	/**
	 * Status becomes 1 when both steps complete, or -3 with errorMsg set on a CKMClientException.
	 * A status that another thread has already moved off 0 is kept.
	 */
	public void run() {
		int _iStatus = 1;
		try{
			setMsgLabelValue("验证CKM服务器是否可连接...");
			testCKMServerLink();
		
			setMsgLabelValue("修改CKM服务器信息...");
			addCKMServer();
		}catch(CKMClientException e){
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		synchronized(status){
			int _iTmpStatus = status.getStatus();
			if(_iTmpStatus == 0){
				status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * Never throws: an unreachable server only gets state 0 after logging, so the modification
	 * still goes ahead. A successful version call sets state 1.
	 */
	private void testCKMServerLink(){
		TrsCkmSoapClient _ckmSoapClient = this.getCkmSoapClient(cthirdServerInfo.getRelHost(), 
				cthirdServerInfo.getPort(), cthirdServerInfo.getUser(), cthirdServerInfo.getPasswd());
		String _sErrorMsg = null;
		try{  
			_ckmSoapClient.GetServerVersion(0);
			cthirdServerInfo.setState(1);
		}catch(CkmSoapException e){
			_sErrorMsg = e.toString();
			LoggerSLF4j.LoggerSLF4j.error("\n"+"修改CKM服务器信息，验证CKM服务器是否可连接，连接CKM服务器失败。"+_sErrorMsg);
			cthirdServerInfo.setState(0);
		}
	}
	
	/**
	 * A SOAP failure, with its message passed through STAServerErrorParser, or any return value
	 * other than 0 is raised as a CKMClientException with code -9999.
	 */
	private void addCKMServer() throws CKMClientException{
		TrsSoapTransClient _client = this.getSoapTransClient(conInfo.getHost(), conInfo.getPort(), 
				conInfo.getUser(), conInfo.getPassword());
		int _iRetValue = -1;
		try{
			_iRetValue = _client.ModifyServerInfo(cthirdServerInfo);
		}catch(CkmSoapException e){
			LoggerSLF4j.LoggerSLF4j.error("\n"+"调用ModifyServerInfo()接口修改CKM服务器信息失败！"+e.toString());
			throw new CKMClientException(-9999, "调用ModifyServerInfo()接口修改CKM服务器信息失败！"
					+ STAServerErrorParser.getErrorMessage(e.getMessage()));
		}
		if( _iRetValue != 0){
			LoggerSLF4j.LoggerSLF4j.error("\n"+"调用ModifyServerInfo()接口修改CKM服务器信息失败，返回值："+_iRetValue);
			throw new CKMClientException(-9999, "调用ModifyServerInfo()接口修改CKM服务器信息失败，返回值："+_iRetValue);
		}
	}
	
	private TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort, String _sUser, String _sPassword){
		TrsSoapTransClient _client = new TrsSoapTransClient("http://"+_sHost+":"+_sPort, _sUser, _sPassword);
		return _client;
	}
	
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword){
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://"+_sHost+":"+_sPort, _sUser, _sPassword);
		return _client;
	}
	
    /**
     * Follows the same rule as the status check in run: once the status is -1 or -2, the label is
     * left unchanged.
     */
    public void setMsgLabelValue(String value) {
    	synchronized(status){
			int _iStatus = status.getStatus();
			if(_iStatus == -1 || 
					_iStatus == -2){
				return;
			}
		}
        msgLabel.setText(value);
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
