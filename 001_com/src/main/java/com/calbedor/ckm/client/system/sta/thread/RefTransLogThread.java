/*
 * Background thread that keeps refreshing the transfer log of one task and shows the last 100
 * entries in the log table. The client's selected STA server supplies the connection. run loops on
 * threadState: 1 idles in short sleeps, 2 fetches and displays the log and then sleeps
 * intervalTime, and 0 ends the loop. setCTransInfo chooses the task. If a fetch fails, the task's
 * server info is read again over SOAP and the fetch is retried once if that info changed.
 * setThreadState and refValueAndShow share the refValueAndShow flag under the instance lock, so a
 * result that arrives after a state change is dropped once.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.log.TransLog;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.service.sta.GetTransLog;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.TransInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.tis.TransLogTablePanel;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * 刷新任务日志
 */
public class RefTransLogThread extends Thread{
	/** 循环休眠时间，单位毫秒，默认5秒 **/
	private int intervalTime = 5000;
	/** 线程休眠状态下的循环间隔，单位毫秒，默认为1秒 **/
	private int intervalTimeShort = 1000;
	/** 用来控制线程的工作状态：2执行，1休眠，0结束 **/
	private int threadState = 1;
	/** 是否接受刷新信号 **/
	private boolean refValueAndShow = true;
	/** 任务信息对象 **/
	private CTransInfo ctransInfo = null;
	
	public RefTransLogThread(){}
	/**
	 * Only the active-state pause changes; for example, 10000 gives 10 seconds between refreshes,
	 * while the idle poll stays at 1 second.
	 */
	public RefTransLogThread(int _iIntervalTime){
		intervalTime = _iIntervalTime;	
	}
	
	public void run(){
		while(threadState != 0){
			// Polling every intervalTimeShort means a switch to 2 or 0 is noticed within about one
			// second.
			if(threadState == 1){
				sleepForAWhileShort();
			}else{
				STAServerInfo _staServerInfo = getSelectedSTAServerInfo();
				ServerConInfo _conInfo = getSTAServerConInfo(_staServerInfo);
				// Reading the field once per cycle keeps one refresh on a single task even if
				// setCTransInfo runs during it.
				CTransInfo _ctransInfoCopy = ctransInfo;
				ref(_conInfo, _ctransInfoCopy);
				// The full pause also applies when ref returned early because the connection or
				// task was null.
				sleepForAWhile();
			}
		}
	}
	/**
	 * 获取选中的STA服务器对象
	 * @return
	 */
	private STAServerInfo getSelectedSTAServerInfo(){
		// Stays null when the lookup throws, so ref then skips the cycle.
		STAServerInfo _staServerInfo = null;
		String _sSelectedSTAServerName = SystemUtils.getSelectedSTAServerName();
		try {
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sSelectedSTAServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n"+e.toString());
		}
		return _staServerInfo;
	}
	/**
	 * 根据服务器信息对象获取其连接信息
	 * @param _staServerInfo
	 * @return
	 */
	private ServerConInfo getSTAServerConInfo(STAServerInfo _staServerInfo){
		ServerConInfo _conInfo = null;
		if(_staServerInfo != null){
			_conInfo = _staServerInfo.getConInfo();
		}
		return _conInfo;
	}
	
	private void ref(ServerConInfo _conInfo, CTransInfo _ctransInfo){
		// With no connection or no task, nothing is fetched and the table is left as it is.
		if(_conInfo == null || _ctransInfo == null){
			return;
		}
		//1、刷新
		ThirdServerInfo _thirdServerInfo = _ctransInfo.getServerInfo();
		int _iID = _ctransInfo.getId();
		String _sCheckCode = _ctransInfo.getCheckCode();
		TransLog[] _transLogList = null; 
		// Only a failed first fetch sets this, which triggers the server-info check below.
		boolean _bGetTransLogCatchExcpt = false;
		try {
			//在连接列表中取sta服务器host需经过主机替换
			_transLogList = GetTransLog.getTransLogs(
					_thirdServerInfo, 
					STAUtils.getRelHost(_thirdServerInfo, _conInfo.getHost()), 
					_iID, _sCheckCode, 0);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n错误号：").append(e.getCode()).append("，错误信息：").append(e.getErrorMessage()).toString());
			_bGetTransLogCatchExcpt = true;
		}
		//2、如果刷新出错，则获取任务信息，看ThirdServerInfo是否发生变化，如果发生变化，再刷新一次
		if(_bGetTransLogCatchExcpt){
			ThirdServerInfo _newThirdServerInfo = getThirdServerInfo(_conInfo, _ctransInfo);
			// The retry runs only when fresh server info was found and differs in host, port, user
			// or password; otherwise the list stays null.
			if(_newThirdServerInfo != null && !isThirdServerInfoEqual(_thirdServerInfo, _newThirdServerInfo)){
				try {
					_transLogList = GetTransLog.getTransLogs(
							_newThirdServerInfo, 
							STAUtils.getRelHost(_newThirdServerInfo, _conInfo.getHost()), 
							_iID, _sCheckCode, 0);
				} catch (CKMClientException e) {
					LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n错误号：").append(e.getCode()).append("，错误信息：").append(e.getErrorMessage()).toString());	
				}
			}
		}
		//3、刷新界面
		refValueAndShow(_transLogList);
	}
	/**
	 * 获取任务信息对象
	 * @param _conInfo
	 * @param _ctransInfo
	 * @return
	 */
	private ThirdServerInfo getThirdServerInfo(ServerConInfo _conInfo, CTransInfo _ctransInfo){
		ThirdServerInfo _thirdServerInfo = null;
		
		// A new SOAP client is built on each call from the STA connection's host, port, user and
		// password.
		TrsSoapTransClient _client = getSoapTransClient(_conInfo.getHost(), _conInfo.getPort(), _conInfo.getUser(), _conInfo.getPassword());
		TransInfo[] _transInfos = null;
		try{
			_transInfos = _client.GetTransInfo(_ctransInfo.getId());
		}catch(CkmSoapException e){
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder().append("\n").append(e.toString()).toString());
		}
		// The first record is accepted only if its check code matches the task's, so a record for
		// a different task with the same ID is ignored and null is returned.
		if(_transInfos != null && _transInfos.length >0 && _transInfos[0].getCheckCode().equals(_ctransInfo.getCheckCode())){
			_thirdServerInfo = _transInfos[0].getServerInfo();
		}
		
		return _thirdServerInfo;
	}
	/**
	 * 判断两个服务器信息对象是否相等
	 * @param _thirdServerInfo1
	 * @param _thirdServerInfo2
	 * @return
	 */
	private boolean isThirdServerInfoEqual(ThirdServerInfo _thirdServerInfo1, ThirdServerInfo _thirdServerInfo2){
		// Two nulls count as equal and one null as different; otherwise all four fields must match
		// by equals.
		if(_thirdServerInfo1 == null && _thirdServerInfo2 == null){
			return true;
		}else if(_thirdServerInfo1 == null || _thirdServerInfo2 == null){
			return false;
		}else {//两个都不为空
			if(!_thirdServerInfo1.getHost().equals(_thirdServerInfo2.getHost())
					|| !_thirdServerInfo1.getPort().equals(_thirdServerInfo2.getPort())
					|| !_thirdServerInfo1.getUser().equals(_thirdServerInfo2.getUser())
					|| !_thirdServerInfo1.getPasswd().equals(_thirdServerInfo2.getPasswd())){
				return false;
			}else{
				return true;
			}
		}
		
	}
	/**
	 * 只显示最近的100条日志
	 */
	private synchronized void refValueAndShow(TransLog[] _transLogList){
		// A false flag means setThreadState ran with a value other than 2; this one result is
		// discarded and the flag is reset so the next one is shown.
		if(!refValueAndShow){
			//复位，开启线程时可能会复位一下
			refValueAndShow = true;
			return ;
		}
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		TransInfoShowingPanel _tisPanel = _infoShowingPanel.getTransInfoShowingPanel();
		TransLogTablePanel _transLogTablePanel = _tisPanel.getTransLogTablePanel();
		TransLog[] _transLog100 = null;
		// With 250 entries, the loop copies source indexes 249 down to 150 into slots 99 down to
		// 0, so the last 100 keep their order.
		if(_transLogList != null && _transLogList.length != 0){
			if(_transLogList.length <=100){
				_transLog100 = _transLogList;
			}else{
				_transLog100 = new TransLog[100];
				int _iIndex = 99;
				for(int i= _transLogList.length-1; i>=0 && _iIndex>=0; i--,_iIndex--){
					_transLog100[_iIndex] = _transLogList[i];
				}
			}
		}
		// The current last row decides the action: an empty table is loaded directly (even with
		// null), an empty result resets the table, and otherwise the table is reloaded only if the
		// last entry's date, id or check code differs.
		TransLog _uiLastLineLog = _transLogTablePanel.getModel().getLastLineLog();
		if(_uiLastLineLog == null){
			_transLogTablePanel.getModel().loadTransLogList(_transLog100);
		}else if(_transLog100 == null || _transLog100.length == 0){
			_transLogTablePanel.getModel().setDefault();
		}else{
			if(!_transLog100[_transLog100.length - 1].getDate().equals(_uiLastLineLog.getDate()) 
				|| _transLog100[_transLog100.length - 1].getId() != _uiLastLineLog.getId() 
				|| !_transLog100[_transLog100.length - 1].getCheckCode().equals(_uiLastLineLog.getCheckCode())){
				_transLogTablePanel.getModel().setDefault();
				_transLogTablePanel.getModel().loadTransLogList(_transLog100);
			}
		}
	}
	
	/**
	 * 获取间隔时间
	 * @return
	 */
	public int getIntervalTime(){
		return intervalTime;
	}
	/**
	 * 设置间隔时间
	 * @param value
	 */
	public void setIntervalTime(int value){
		intervalTime = value;
	}
	/**
	 * 设置线程状态
	 * @param value：2执行，1休眠，0结束
	 */
	public synchronized void setThreadState(int value){
		threadState = value;
		// Any value other than 2, including 0 and 1, blocks the next display; 2 re-enables it.
		if(threadState != 2){
			refValueAndShow = false;
		}else{
			refValueAndShow = true;
		}
	}
	/**
	 * 设置任务信息对象
	 * @param value
	 */
	public void setCTransInfo(CTransInfo value){
		ctransInfo = value;
	}
	
	private TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort,
			String _sUser, String _sPassword) {
		// 连接
		String _sURL = "http://"+_sHost+":"+_sPort;
		TrsSoapTransClient _client = new TrsSoapTransClient(_sURL, _sUser, _sPassword);
		return _client;
	}
	
	/** 线程休眠 */
	private void sleepForAWhileShort(){
		try {
			Thread.sleep(intervalTimeShort);
		} catch (InterruptedException e) {
			// An interrupt is only logged and the loop continues; only threadState 0 stops the
			// thread.
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。"+e.toString());
		}
	}
	private void sleepForAWhile(){
		try {
			Thread.sleep(intervalTime);
		} catch (InterruptedException e) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。"+e.toString());
		}
	}
	public static void main(String[] args) {}
}
