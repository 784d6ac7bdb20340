/*
 * Runs off the UI thread to fetch one page of a task's execution records from a MySQL database,
 * and can first find which server ran the task and count all of its records. When counting is
 * requested, the chain is: ask the STA server over SOAP for the task's server info, ask that
 * server over SOAP for its MySQL settings, build a connection from them, then count. Otherwise the
 * connection, database name and record count passed in or left at their defaults are used.
 * Progress text goes to the shared message label, and the outcome is written to the shared
 * ConnectionStatus, which the caller checks before reading results through the getters.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.service.sta.GetTransLogMySQL;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STADateUtils;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.SysParas;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

import java.util.Date;

public class GetTransRunInfoThreadMySQL extends Thread implements ProgBarDialogPanelMsgLabel{

	private ServerConInfo staServerConInfo;
	
	private int id;
	
	private String checkCode;
	
	private String startDate;
	
	private String endDate;
	
	private DBConInfo dbConInfo; 
	
	private String dbName;
	
	private int pageNo;
	
	private int pageSize;
	
	private boolean calculatePageCount;

	private ConnectionStatus status;

	/**
	 * Rows of the requested page as returned by GetTransLogMySQL; null until that query succeeds.
	 */
	private String[][] transExecDIList;
	
	private int pageCount;
	
	/**
	 * Stays 0 when calculatePageCount is false, since only the counting branch assigns it.
	 */
	private int recordCount;
	
	private String queryTransExecDIListTime;
	
	private String errorMsg;  
	
	/**
	 * _bCalculatePageCount 为 true 时，先查询“任务执行的总条数”，再查询“某页任务执行信息”；
	 * 否则只查询“某页任务执行信息”
	 */
	public GetTransRunInfoThreadMySQL(ServerConInfo _staServerConInfo, int _iID, String _sCheckCode, String _sStartDate,
			String _sEndDate, DBConInfo _dbConInfo, String _sDBName,int _iPageNo, int _iPageSize, 
			boolean _bCalculatePageCount, ConnectionStatus _status){
		this.staServerConInfo = _staServerConInfo;
		this.id = _iID;
		this.checkCode = _sCheckCode;
		this.startDate = _sStartDate;
		this.endDate = _sEndDate;
		this.dbConInfo = _dbConInfo;
		this.dbName = _sDBName;
		this.pageNo = _iPageNo;
		this.pageSize = _iPageSize;
		this.calculatePageCount = _bCalculatePageCount;
		this.status = _status;
	}
	
	/**
	 * Status becomes 1 on success, or -3 with errorMsg set on a CKMClientException; other runtime
	 * exceptions leave the method without setting the status.
	 */
	public void run(){
		int _iStatus = 1;
		try{
			getTransRunInfo();
		}catch(CKMClientException e){
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		// Only a status still at 0 is overwritten, so a value another thread has already set, such
		// as -1 or -2, wins over this later result.
		synchronized(status){
			int _iTmpStatus = status.getStatus();
			if(_iTmpStatus == 0){
				status.setStatus(_iStatus);
			}
		}
	}
	
	private void getTransRunInfo() throws CKMClientException{
		if(calculatePageCount){
			setMsgLabelValue("正在查询执行任务的主CKM服务器信息...");
			ThirdServerInfo _thirdServerInfo = getThirdServerInfo(staServerConInfo,id,checkCode);
			// getThirdServerInfo returns null both when the SOAP call fails and when the check
			// code does not match, so both cases end here.
			if(_thirdServerInfo == null){
				throw new CKMClientException(-9999,"获取执行任务的主CKM服务器信息为空。");
			}
			setMsgLabelValue("正在查询执行任务的主CKM服务器的"+"MySQL配置信息...");
			dbConInfo = getCKMServerMySQLConInfo(_thirdServerInfo);
			dbName = dbConInfo.getLsnSid();
			setMsgLabelValue("正在查询任务执行次数...");
			recordCount = GetTransLogMySQL.getTransExecDIListCount(dbConInfo, dbName, id, checkCode, startDate, endDate);
		}
		// Rounds up: 45 records with pageSize 20 give 2 full pages, and the remainder of 5 adds
		// one, for 3 pages. pageSize must be nonzero, or the division throws ArithmeticException.
		pageCount = recordCount / pageSize;
		if (recordCount % pageSize > 0) {
			pageCount ++;
		}
		setMsgLabelValue("正在查询任务每次执行的时间区间...");
		// Stamped just before the page query and exposed by getQueryTransExecDIListTime.
		queryTransExecDIListTime = STADateUtils.sdf_yMdHms_2.format(new Date());
		transExecDIList = GetTransLogMySQL.getTransExecDIList(dbConInfo,dbName,id, checkCode, startDate,endDate, pageNo, pageSize);
	}
	
	/**
	 * Only the first TransInfo returned for the id is examined, and its server info is used only
	 * if its check code equals _sCheckCode. A SOAP failure is logged and yields null instead of
	 * throwing.
	 */
	private ThirdServerInfo getThirdServerInfo(ServerConInfo _conInfo, int _iID, String _sCheckCode) throws CKMClientException{
		ThirdServerInfo _thirdServerInfo = null;
		if(_conInfo == null){
			throw new CKMClientException(-9999,"获取执行任务的主CKM服务器信息失败，STA服务器连接信息为空。");
		}
		TrsSoapTransClient _client = this.getSoapTransClient(_conInfo.getHost(), _conInfo.getPort(), 
				_conInfo.getUser(), _conInfo.getPassword());

		TransInfo[] _transInfos = null;
		try{
			_transInfos = _client.GetTransInfo(_iID);
		}catch(CkmSoapException e){
			LoggerSLF4j.LoggerSLF4j.error("\n"+e.toString());
		}
		if(_transInfos != null && _transInfos.length > 0 && 
				_transInfos[0].getCheckCode().equals(_sCheckCode)){
			_thirdServerInfo = _transInfos[0].getServerInfo();
		}
		return _thirdServerInfo;
	}
	
	/**
	 * Reads parameter set 0 from the server's system parameters. A SOAP failure, or a null host,
	 * service, user or password, becomes a CKMClientException; the int port is not checked and is
	 * passed on as a string.
	 */
	private DBConInfo getCKMServerMySQLConInfo(ThirdServerInfo _thirdServerInfo) throws CKMClientException{
		DBConInfo dbConInfo = null;
		TrsCkmSoapClient _client = this.getCkmSoapClient(_thirdServerInfo.getHost(), _thirdServerInfo.getPort(), 
				_thirdServerInfo.getUser(), _thirdServerInfo.getPasswd());
		SysParas _sysParas = null;
		try{
			_sysParas = _client.GetSystemParameters(0);
		}catch(CkmSoapException e){
			throw new CKMClientException(-9999, "获取CKM服务器MySQL连接信息失败。"+e.toString());
		}
		String _sHost = _sysParas.getMysqlHost();
		int _iPort = _sysParas.getMysqlPort();
		String _sService = _sysParas.getMysqlService();
		String _sUser = _sysParas.getMysqlUser();
		String _sPassword = _sysParas.getMysqlPasswd();
		if(_sHost == null || _sService == null || _sUser == null || _sPassword == null){
			throw new CKMClientException(-9999, "未获取到CKM服务器MySQL连接信息。");
		}
		dbConInfo = new DBConInfo(_sHost,String.valueOf(_iPort), _sService, _sUser,
				_sPassword);
		return dbConInfo;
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
     * Label updates are dropped once the status is -1 or -2. The lock covers only that check, so
     * setText runs outside it.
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

	public DBConInfo getDbConInfo() {
		return dbConInfo;
	}

	public String getDbName() {
		return dbName;
	}

	public boolean isCalculatePageCount() {
		return calculatePageCount;
	}

	public String[][] getTransExecDIList() {
		return transExecDIList;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public String getQueryTransExecDIListTime() {
		return queryTransExecDIListTime;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
	
}
