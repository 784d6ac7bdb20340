/*
 * Background poller that keeps the STA monitor panel's task list in step with the servers. While
 * threadState is 1 it sleeps in short steps. At any other non-zero value it takes the tasks from
 * the MSTA task list manager, queries each task's server over SOAP for its info and state, writes
 * changed values into the CTransInfo and asks the list panel model to update it, then sleeps
 * intervalTime. setThreadState and refValueAndShow share the object lock and the refValueAndShow
 * flag, which lets a state change end a pass already in progress.
 */
package com.calbedor.ckm.client.system.stam.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.data.sta.transinfo.pt.TransParser;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.service.sta.GetSTAServerInfo;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.stam.t.STATransMonitorPanel;
import com.calbedor.ckm.client.ui.stam.t.STATransMonitorTransListPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

import java.io.IOException;

/**
 * Description: 刷新STA服务器中运行的任务信息
 *
 */
public class RefMSTATransInfoThread extends Thread{
	/**
	 * Sleep lengths in milliseconds, as passed to Thread.sleep: 1000 while paused, and 5000
	 * between passes unless the constructor or setter changes it.
	 */
	private int intervalTimeShort = 1000;
	private int intervalTime = 5000;
	/**
	 * 0 ends run, 1 pauses and is the starting state, and any other value refreshes.
	 */
	private int threadState = 1;
	/**是否刷新值并显示*/
	private boolean refValueAndShow = true;
	
	public RefMSTATransInfoThread() {
		
	}
	
	public RefMSTATransInfoThread(int _iIntervalTime) {
		this.intervalTime = _iIntervalTime;
	}
	
	public void run() {
		// An interrupt does not end this loop, because the sleep helpers only log it; only
		// setThreadState(0) does.
		while(this.threadState != 0) {
			if(this.threadState == 1) { //暂停
				this.sleepForAWhileShort();
			}
			else {
				CTransInfo[] _cTransInfoList = 
					SystemUtils.getMSTATransListManager().getCTransInfoList();
				this.ref(_cTransInfoList);
				this.sleepForAWhile();
			}
		}
	}

	/**刷新任务信息
	 * @param _cTransInfoList
	 */
	private void ref(CTransInfo[] _cTransInfoList) {
		if(_cTransInfoList == null || _cTransInfoList == null) {
			return;
		}
		
		for(int i = 0; i < _cTransInfoList.length; i++) {
			if(this.threadState == 0) {
				break;
			}
			else if(this.threadState == 1) { //暂停
				this.sleepForAWhileShort();
				// While paused the same index is retried: i-- undoes the loop's increment, so task
				// i is queried once the state leaves 1.
				i--;
				continue;
			}
			
			int _iID = _cTransInfoList[i].getId();
			String _sCheckCode = _cTransInfoList[i].getCheckCode();
			String _sName = _cTransInfoList[i].getName();
			String _sDefine = _cTransInfoList[i].getDefine();
			ThirdServerInfo _thirdServerInfo = _cTransInfoList[i].getServerInfo();
			int _iIsExpireDate = _cTransInfoList[i].getIsExpireDate();
			String _sExecuteTime = _cTransInfoList[i].getExcutetime();
			int _iState = _cTransInfoList[i].getState();
			ServerConInfo _conInfo = _cTransInfoList[i].getConInfo();
			
			String _sNewName = null;
			String _sNewDefine = null;
			ThirdServerInfo _newThirdServerInfo = null;
			int _iNewIsExpireDate = 0;
			String _sNewExecuteTime = null;
			int _iNewState = 0;
			boolean _bTransUnExit = false; //不存在任务
			
			// A separate SOAP client is built for each task from that task's own ServerConInfo, so
			// one list can hold tasks from several servers.
			TrsSoapTransClient _soapTransClient = 
				GetSTAServerInfo.getSoapTransClient(_conInfo.getHost(),
													_conInfo.getPort(),
													_conInfo.getUser(),
													_conInfo.getPassword());
			
			//连接服务器，获取任务信息
			int _iRetValue = -1;
			
			try {
			    //获取STA服务器上任务的信息
				TransInfo[] _transInfos = _soapTransClient.GetTransInfo(_iID);
				
				//获取STA服务器上的任务状态
				_iRetValue = _soapTransClient.GetTransState(_iID, null, _sCheckCode);
				
				// Only the first TransInfo is used; an empty answer leaves the new name, define,
				// server info and execute time null and the expiry flag 0.
				if(_transInfos != null && _transInfos.length > 0) {
					_sNewName = _transInfos[0].getName();
					_sNewDefine = _transInfos[0].getDefine();
					_newThirdServerInfo = _transInfos[0].getServerInfo();
					_iNewIsExpireDate = _transInfos[0].getIsExpireDate();
					_sNewExecuteTime = _transInfos[0].getExcutetime();
				}
			}
			catch(CkmSoapException _ex) {
				// A SOAP failure skips this task without touching it and moves on to the next one.
				LoggerSLF4j.LoggerSLF4j.error("\n" + _ex.toString());
				continue;
			}
			
			// State mapping: a return of 3 becomes state 1, 0 or -5 become 0, and -310 marks the
			// task as missing on the server.
			if(_iRetValue == 0) {
				_iNewState = 0;
			}
			else if(_iRetValue > 0) {
				_iNewState = 1;
			}
			else if(_iRetValue == -310) {
				_bTransUnExit = true;
			}
			else if(_iRetValue < 0) {
				_iNewState = 0;
			}
			
			// A false return means a state change asked this pass to stop, so the rest of the list
			// waits for the next pass.
			if(!this.refValueAndShow(_cTransInfoList[i], _bTransUnExit, _iID, _sCheckCode, _sName, _sDefine,
					_thirdServerInfo, _iIsExpireDate, _sExecuteTime, _iState, _sNewName, _sNewDefine,
					_newThirdServerInfo, _iNewIsExpireDate, _sNewExecuteTime, _iNewState)) {
				return;
			}
		}
	}
	
	/**
	 * 用服务器上的新值更新任务信息，有变化时刷新任务列表
	 */
	private synchronized boolean refValueAndShow(CTransInfo _cTransInfo, boolean _bTransUnExit,
			int _iID, String _sCheckCode, 
			String _sName, String _sDefine, ThirdServerInfo _thirdServerInfo, 
			int _iIsExpireDate, String _sExecuteTime, int _iState, 
			String _sNewName, String _sNewDefine, ThirdServerInfo _newThirdServerInfo, 
			int _iNewIsExpireDate, String _sNewExecuteTime, int _iNewState) {
		// Checked under the same lock as setThreadState, so a change made while the server was
		// being queried stops the pass here before anything is written; resetting the flag lets
		// the next pass run.
		if(!this.refValueAndShow) {
			this.refValueAndShow = true;
			return false;
		}
		
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		STATransMonitorPanel _staTransMonitorPanel = _infoShowingPanel.getStaTransMonitorPanel();
		STATransMonitorTransListPanel _staTransMonitorTransListPanel = _staTransMonitorPanel.getTransListPanel();
		
		// A task missing on the server is left unchanged and the pass goes on.
		if(_bTransUnExit) { //任务已经不存在
			//TODO 如果不存在从列表中移除		
			
			return true;
		}
		
		boolean _bTransHaveModify = false;
		// Server info is replaced whenever the server sent one but does not count as a change, so
		// on its own it does not update the row.
		if(_newThirdServerInfo != null) {
			_cTransInfo.setServerInfo(_newThirdServerInfo);
		}
		
		if(_sNewName != null && !_sNewName.equals(_sName)) {
			_cTransInfo.setName(_sNewName);
			
			_bTransHaveModify = true;
		}
		
		if(_sNewDefine != null && !_sNewDefine.equals(_sDefine)) {
			// A new define is parsed first, and it is copied along with its priority, timings,
			// resources and other parsed parts only if parsing succeeds; on IOException or
			// TransInfoException the old define stays and no change is recorded.
			TransParser _transParser = new TransParser();
			
			try {
				_transParser.parseTrans(_sNewDefine);
				CTransInfo _tmp = _transParser.getTransInfo();
				_cTransInfo.setDefine(_sNewDefine);
				_cTransInfo.setPri(_tmp.getPri());
				_cTransInfo.setTimingInfos(_tmp.getTimingInfos());
				_cTransInfo.setResources(_tmp.getResources());
				_cTransInfo.setPlugs(_tmp.getPlugs());
				_cTransInfo.setHadoopConfigInfo(_tmp.getHadoopConfigInfo());
				_cTransInfo.setSourceInfo(_tmp.getSourceInfo());
				_cTransInfo.setProcessInfos(_tmp.getProcessInfos());
				_cTransInfo.setStorageInfo(_tmp.getStorageInfo());
				_cTransInfo.setResultFields(_tmp.getResultFields());
				_cTransInfo.setChildCTransInfos(_tmp.getChildCTransInfos());
				
				_bTransHaveModify = true;
			}
			catch(IOException _ex) {
				_ex.printStackTrace();
			}
			catch(TransInfoException _ex) {
				_ex.printStackTrace();
			}
		}
		
		if(_iNewIsExpireDate != _iIsExpireDate) {
			_cTransInfo.setIsExpireDate(_iNewIsExpireDate);
			
			_bTransHaveModify = true;
		}
		
		// A new null against an old non-null time also counts as a change and clears the stored
		// time.
		if((_sNewExecuteTime != null && !_sNewExecuteTime.equals(_sExecuteTime)) || 
				(_sNewExecuteTime == null && _sExecuteTime != null)) {
			_cTransInfo.setExcutetime(_sNewExecuteTime);
			
			_bTransHaveModify = true;
		}
		
		if(_iNewState != _iState) {
			_cTransInfo.setState(_iNewState);
			
			_bTransHaveModify = true;
		}
		
		// One model update per task however many fields changed; a CKMClientException from the
		// model is logged and the pass continues.
		if(_bTransHaveModify) {
			try {
				_staTransMonitorTransListPanel.getModel().modifyTransInfo(_cTransInfo);
			}
			catch(CKMClientException _ex) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + _ex.getCode() + "，错误信息：" + _ex.getErrorMessage());
			}
		}
		
		return true;
	}

	public int getIntervalTime() {
		return this.intervalTime;
	}

	public void setIntervalTime(int value) {
		this.intervalTime = value;
	}

	/**
	 * Synchronized with refValueAndShow so the state and flag change together; for example,
	 * setThreadState(1) mid-pass makes the next refValueAndShow return false, ref returns, and run
	 * falls into short sleeps.
	 */
	public synchronized void setThreadState(int value) {
		this.threadState = value;

		if(this.threadState != 2) {
			this.refValueAndShow = false;
		}
		else {
			this.refValueAndShow = true;
		}
	}
	
	private void sleepForAWhileShort() {
		try {
			Thread.sleep(this.intervalTimeShort);
		}
		catch(InterruptedException _ex) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + _ex.toString());
		}
	}
	
	private void sleepForAWhile() {
		try {
			Thread.sleep(this.intervalTime);
		}
		catch(InterruptedException _ex) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + _ex.toString());
		}
	}
}
