/*
 * Polls the selected smart-answer server in the background and keeps the local transfer-task list
 * and its table in step with what the server reports. run() loops until the state is 0. In state 1
 * it waits in one-second steps. In state 2 it resolves, in order, the server, its connection info,
 * its transfer list manager and the tasks of the selected group. It then hands these to ref() and
 * sleeps for intervalTime. ref() queries each task over SOAP and passes old and new values to
 * refValueAndShow(), which deletes missing tasks or updates changed ones and tells the table
 * model. setThreadState(), called from another thread, controls the loop and clears
 * refValueAndShow so that a pass already running stops at its next task.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransShortInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.data.sta.transinfo.pt.TransParser;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.TransInfoShowingPanel;
import com.calbedor.ckm.client.ui.sta.is.tis.TransListTablePanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

import java.io.IOException;

/**
 * 描述 刷新 转载信息 线程
 *
 */
public class RefTransInfoThread extends Thread {

	/** 短暂睡眠间隔 */
	private int intervalTimeShort = 1000;

	/** 睡眠间隔 */
	private int intervalTime = 5000;

	/** 线程状态 0：停止，1：暂停 ，2：刷新 */
	private int threadState = 1;

	/** 刷新界面标示 true：刷新，false：不刷新 */
	private boolean refValueAndShow = true;

	/**
	 * 构造函数
	 */
	public RefTransInfoThread() {
	}

	/**
	 * 构造函数
	 * 
	 * @param _iIntervalTime
	 *            刷新间隔
	 */
	public RefTransInfoThread(int _iIntervalTime) {
		// The interval is handed to Thread.sleep, so it is in milliseconds; the default is 5000.
		intervalTime = _iIntervalTime;
	}

	// 运行方法
	public void run() {

		while (threadState != 0) {

			// State 1 polls every intervalTimeShort (1000 ms), so a switch to 2 or 0 is noticed
			// within about a second.
			if (threadState == 1) {
				sleepForAWhileShort();
				continue;
			}

			// Each step tolerates a null from the one before it, so a missing server or manager
			// ends up as a null array and ref() returns without doing anything.
			STAServerInfo _staServerInfo = getSelectedSTAServerInfo();
			ServerConInfo _conInfo = getSTAServerConInfo(_staServerInfo);
			TransListManager _tlManager = getTransListManager(_staServerInfo);
			CTransInfo[] _ctransInfoList = getCTransInfoList(_tlManager);

			ref(_conInfo, _tlManager, _ctransInfoList);

			sleepForAWhile();

		}
	}

	/**
	 * 函数功能: 获取选中的智能应答服务器
	 * 
	 * @return STAServerInfo 智能应答服务器
	 */
	private STAServerInfo getSelectedSTAServerInfo() {
		STAServerInfo _staServerInfo = null;
		// 取得智能应答当前所选中的服务器名字
		String _sSelectedSTAServerName = SystemUtils.getSelectedSTAServerName();
		try {
			// 从服务器管理器中查询智能应答服务器信息
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sSelectedSTAServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
		}
		return _staServerInfo;
	}

	/**
	 * 函数功能:获取选中的智能应答服务器的连接信息
	 * 
	 * @param _staServerInfo
	 *            服务器信息
	 * @return ServerConInfo 服务器连接信息
	 */
	private ServerConInfo getSTAServerConInfo(STAServerInfo _staServerInfo) {
		ServerConInfo _conInfo = null;
		// 如果智能应答服务器信息不为空，获取服务器连接信息
		if (_staServerInfo != null) {
			_conInfo = _staServerInfo.getConInfo();
		}
		return _conInfo;
	}

	/**
	 * 函数功能: 获取选中智能应答服务器中的转发列表管理器
	 * 
	 * @param _staServerInfo
	 *            智能应答服务器对象
	 * @return 转发列表管理器
	 */
	private TransListManager getTransListManager(STAServerInfo _staServerInfo) {
		TransListManager _tlManager = null;
		// 如果智能应答服务器信息不为空，获取转发列表管理器
		if (_staServerInfo != null) {
			_tlManager = _staServerInfo.getTlManager();
		}
		return _tlManager;
	}

	/**
	 * 函数功能: 获取转发列表管理器中的轻转载信息表
	 * 
	 * @param _tlManager
	 *            转发列表管理器
	 * @return CTransInfo[] 轻转载信息表
	 */
	private CTransInfo[] getCTransInfoList(TransListManager _tlManager) {
		CTransInfo[] _ctransInfoList = null;
		// 获取当前所选中的转载任务组名称
		String _sSelectedTransGroupName = SystemUtils.getSelectedTransGroupName();
		// 如果转发列表管理器不为空，获取轻转载信息表
		if (_tlManager != null) {
			// Only the tasks of the transfer group currently selected in the UI are refreshed in a
			// pass.
			_ctransInfoList = _tlManager.getCTransInfo(_sSelectedTransGroupName);
		}
		return _ctransInfoList;
	}

	/**
	 * 函数功能: 刷新转载任务对象的信息
	 * 
	 * @param _conInfo
	 *            智能应答服务器信息
	 * @param _tlManager
	 *            转发列表管理器
	 * @param _ctransInfoList
	 *            轻转载信息表
	 */
	private void ref(ServerConInfo _conInfo, TransListManager _tlManager, CTransInfo[] _ctransInfoList) {
		if (_conInfo == null) {
			return;
		}
		if (_ctransInfoList == null) {
			return;
		}
		// The state is rechecked before each task, so a stop or pause takes effect between tasks
		// and not only between passes.
		for (int i = 0; i < _ctransInfoList.length; i++) {

			if (threadState == 0) {
				break;
			}

			if (threadState == 1) {
				sleepForAWhileShort();
				// Decrementing i cancels the loop's i++, so after a pause the pass resumes at the
				// same task instead of skipping it.
				i--;
				continue;
			}

			// The stored values are captured before the SOAP calls so that refValueAndShow can
			// compare old against new field by field.
			int _iID = _ctransInfoList[i].getId();
			String _sCheckCode = _ctransInfoList[i].getCheckCode();
			String _sName = _ctransInfoList[i].getName();
			String _sDefine = _ctransInfoList[i].getDefine();
			ThirdServerInfo _thirdServerInfo = _ctransInfoList[i].getServerInfo();
			int _iIsExpireDate = _ctransInfoList[i].getIsExpireDate();
			String _sExecuteTime = _ctransInfoList[i].getExcutetime();
			int _iState = _ctransInfoList[i].getState();

			String _sNewName = null;
			String _sNewDefine = null;
			ThirdServerInfo _newThirdServerInfo = null;
			int _iNewIsExpireDate = 0;
			String _sNewExecuteTime = null;
			int _iNewState = 0;
			boolean _bTransUnExit = false;

			// A new client is built from the same connection info for every task in the pass.
			TrsSoapTransClient _soapTransClient = getSoapTransClient(_conInfo.getHost(), _conInfo.getPort(),
					_conInfo.getUser(), _conInfo.getPassword());

			// A failed SOAP call skips the task for this pass, so its shown values stay.
			int _iRetValue = -1;
			// Both calls share one try block, so if GetTransState fails, the details already
			// fetched by GetTransInfo are dropped too.
			try {
				TransInfo[] _transInfos = _soapTransClient.GetTransInfo(_iID);
				_iRetValue = _soapTransClient.GetTransState(_iID, null, _sCheckCode);
				// An empty or null reply leaves the new values at null and 0, and those defaults
				// are what refValueAndShow compares against.
				if (_transInfos != null && _transInfos.length > 0) {
					_sNewName = _transInfos[0].getName();
					_sNewDefine = _transInfos[0].getDefine();
					_newThirdServerInfo = _transInfos[0].getServerInfo();
					_iNewIsExpireDate = _transInfos[0].getIsExpireDate();
					_sNewExecuteTime = _transInfos[0].getExcutetime();
				}
			} catch (CkmSoapException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
				continue;
			}

			// 返回值：0 视为停止，大于0 视为运行中，-310 表示转载任务不存在，其他负值视为停止。
			if (_iRetValue == 0) {
				_iNewState = 0;
			} else if (_iRetValue > 0) {
				_iNewState = 1;
			} else if (_iRetValue == -310) {
				// In this case _iNewState stays 0, but refValueAndShow takes the delete branch and
				// returns before it looks at the state.
				_bTransUnExit = true;
			} else if (_iRetValue < 0) {
				_iNewState = 0;
			}

			// 刷新数据并在界面显示
			boolean _bRetValue = refValueAndShow(_tlManager, _ctransInfoList[i], _bTransUnExit, _iID, _sCheckCode,
					_sName, _sDefine, _thirdServerInfo, _iIsExpireDate, _sExecuteTime, _iState, _sNewName, _sNewDefine,
					_newThirdServerInfo, _iNewIsExpireDate, _sNewExecuteTime, _iNewState);
			// 如果刷新被取消，则结束本轮刷新。
			if (!_bRetValue) {
				// A false return means the state changed away from 2 after the pass began, so the
				// remaining tasks are left for a later pass.
				break;
			}
		}
	}

	/**
	 * 函数功能: 刷新数据并在界面显示
	 * 
	 * @param _tlManager 转发列表管理器
	 * @param _ctransInfo 轻转载任务
	 * @param _bTransUnExit 转载任务不存在
	 * @param _iID 转载任务ID
	 * @param _sCheckCode 转载任务校验码
	 * @param _sName 名称
	 * @param _sDefine 转载任务定义
	 * @param _thirdServerInfo 第三方服务器对象
	 * @param _iIsExpireDate 是否过期
	 * @param _sExecuteTime 执行时间
	 * @param _iState 状态
	 * @param _sNewName 新名称
	 * @param _sNewDefine 新转移任务定义
	 * @param _newThirdServerInfo 新第三方服务器对象
	 * @param _iNewIsExpireDate 新是否过期
	 * @param _sNewExecuteTime 新执行时间
	 * @param _iNewState 新状态
	 * @return 结果是否正确。true：正确，false：错误。
	 */
	private synchronized boolean refValueAndShow(TransListManager _tlManager, CTransInfo _ctransInfo,
			boolean _bTransUnExit, int _iID, String _sCheckCode, String _sName, String _sDefine,
			ThirdServerInfo _thirdServerInfo, int _iIsExpireDate, String _sExecuteTime, int _iState, String _sNewName,
			String _sNewDefine, ThirdServerInfo _newThirdServerInfo, int _iNewIsExpireDate, String _sNewExecuteTime,
			int _iNewState) {
		// The flag is consumed here: it is reset to true and the pass is aborted once, so the next
		// pass in state 2 runs normally.
		if (refValueAndShow == false) {
			refValueAndShow = true;
			return false;
		}

		// 取得转载任务列表面板
		InfoShowingPanel _infoShowingPanel = SystemUtils.getClient().getInfoShowingPanel();
		TransInfoShowingPanel _tisPanel = _infoShowingPanel.getTransInfoShowingPanel();
		TransListTablePanel _tltPanel = _tisPanel.getTransListTablePanel();

		// A task the server reports as missing is removed from the manager first and then from the
		// table model, both keyed by ID and check code.
		if (_bTransUnExit) {
			try {
				// 从转发任务列表中删除转发任务
				_tlManager.delTransInfo(_iID, _sCheckCode);
				TransShortInfo _transShortInfo = new TransShortInfo(_iID, _sCheckCode, _sName);
				// 从界面上删除转发任务
				_tltPanel.getModel().removeTransInfo(_transShortInfo);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
			return true;
		}

		// 设置第三方服务器对象
		if (_newThirdServerInfo != null) {
			_ctransInfo.setServerInfo(_newThirdServerInfo);
		}

		// 行是否修改的标示
		boolean _bTransHaveModify = false;

		// 转载任务名称
		if (_sNewName != null && !_sNewName.equals(_sName)) {
			_ctransInfo.setName(_sNewName);
			_bTransHaveModify = true;
		}

		// 转移任务定义
		if (_sNewDefine != null && !_sNewDefine.equals(_sDefine)) {
			// Every field derived from the definition is copied from the freshly parsed task, so
			// the cached structure matches the new define text.
			TransParser _transParser = new TransParser();
			try {
				_transParser.parseTrans(_sNewDefine);
				CTransInfo _tmp = _transParser.getTransInfo();
				_ctransInfo.setDefine(_sNewDefine);
				_ctransInfo.setPri(_tmp.getPri());
				_ctransInfo.setTimingInfos(_tmp.getTimingInfos());
				_ctransInfo.setResources(_tmp.getResources());
				_ctransInfo.setPlugs(_tmp.getPlugs());
				_ctransInfo.setHadoopConfigInfo(_tmp.getHadoopConfigInfo());
				_ctransInfo.setSourceInfo(_tmp.getSourceInfo());
				_ctransInfo.setProcessInfos(_tmp.getProcessInfos());
				_ctransInfo.setStorageInfo(_tmp.getStorageInfo());
				_ctransInfo.setResultFields(_tmp.getResultFields());
				_ctransInfo.setChildCTransInfos(_tmp.getChildCTransInfos());
				_bTransHaveModify = true;
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (TransInfoException e1) {
				e1.printStackTrace();
			}
		}

		// 是否过期
		if (_iNewIsExpireDate != _iIsExpireDate) {
			_ctransInfo.setIsExpireDate(_iNewIsExpireDate);
			_bTransHaveModify = true;
		}

		// 执行时间
		if ((_sNewExecuteTime != null && !_sNewExecuteTime.equals(_sExecuteTime))
				|| (_sNewExecuteTime == null && _sExecuteTime != null)) {

			_ctransInfo.setExcutetime(_sNewExecuteTime);
			_bTransHaveModify = true;
		}

		// 状态
		if (_iNewState != _iState) {
			_ctransInfo.setState(_iNewState);
			_bTransHaveModify = true;
		}

		// 更改转载任务后，消息通知转载任务信息面板
		if (_bTransHaveModify) {
			try {
				// 修改转发任务信息
				_tltPanel.getModel().modifyTransInfo(_ctransInfo);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			}

		}

		return true;
	}

	/**
	 * 函数功能: 获取线程间隔时间
	 * 
	 * @return 线程间隔时间
	 */
	public int getIntervalTime() {
		return intervalTime;
	}

	/**
	 * 函数功能: 设置线程间隔时间
	 * 
	 * @param value
	 *            线程间隔时间
	 */
	public void setIntervalTime(int value) {
		this.intervalTime = value;
	}

	/**
	 * 函数功能: 设置线程状态 0：停止，1：暂停 ，2：刷新
	 * 
	 * @param value
	 *            线程状态
	 */
	public synchronized void setThreadState(int value) {
		// This is synchronized together with refValueAndShow(), so setting the abort flag and
		// consuming it cannot interleave.
		this.threadState = value;
		if (this.threadState != 2) {
			this.refValueAndShow = false;
		} else {
			this.refValueAndShow = true;
		}
	}

	/**
	 * 函数功能: 创建SOAP转载客户端
	 * 
	 * @param _sHost
	 *            主机
	 * @param _sPort
	 *            端口
	 * @param _sUser
	 *            用户
	 * @param _sPassword
	 *            密码
	 * @return TrsSoapTransClient
	 */
	private TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		TrsSoapTransClient _client = new TrsSoapTransClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	/**
	 * 函数功能: 暂停一段时间
	 */
	private void sleepForAWhileShort() {
		try {
			Thread.sleep(intervalTimeShort);
		} catch (InterruptedException e) {
			// An interrupt is only logged and the loop carries on, so the thread ends only when
			// the state becomes 0.
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + e.toString());
		}
	}

	/**
	 * 函数功能: 暂停一段时间
	 */
	private void sleepForAWhile() {
		try {
			Thread.sleep(intervalTime);
		} catch (InterruptedException e) {
			LoggerSLF4j.LoggerSLF4j.error("\nThread.sleep被打断。" + e.toString());
		}
	}

}
