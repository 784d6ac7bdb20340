/*
 * Uploads a batch of task definition files to the STA server chosen in the client, while a
 * progress dialog shows how far it has got. batchWork sets up the progress bar and loops over the
 * paths. For each file it reads and parses the task, names it and may decrypt its passwords. It
 * then submits the task over SOAP, reads back the server's version and files the task under task
 * groups in the config and in the on-screen list. The counters successNum and failedNum and the
 * list errorMsgArrayList come from BatchWorkThread and are shared by every step. Each failing step
 * adds to failedNum once and stops work on that file.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.config.sta.TransGroupInfoConfigManager;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.TransGroupListManager;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.data.sta.transinfo.pt.TransParser;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelTipLabel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soaptrans.Trans;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

import java.io.File;
import java.io.IOException;

/**
 * 
 * 提交STA任务执行的多个任务的工作线程
 *
 */
public class BatchWorkUpLoadTransThread extends BatchWorkThread implements BatchWorkDialogPanelTipLabel{

	/** 上传不同任务的文件的绝对路径列表 */
	private String[] filePathList = null;
	/** 是否自动解密任务中的数据来源、存储口令密码，缺省为自动解密 */
	private boolean autoParsePassword = true;
	
	public BatchWorkUpLoadTransThread(BatchWorkDialogPanel _dialogPanel,
										BatchWorkAnimateThread _animateThread,
										String[] _filePathList,
										boolean _bAutoParsePassword){
		super(_dialogPanel, _animateThread);
		this.filePathList = _filePathList;
		this.autoParsePassword = _bAutoParsePassword;
	}
	
	public void run(){
		super.run();
	}
	
	protected void batchWork() {
		// A null path array counts as zero files, so the loop is skipped but the animation is
		// still stopped and the window still hidden.
		this.allNum = filePathList == null ? 0 : filePathList.length;
		dialogPanel.getJProgressBar().setMaximum(allNum);
		upLoadTrans();
		// This runs after the loop whether it finished, was stopped early or met only failures, so
		// the dialog always closes.
		animateThread.setThreadState(0);
		GetRootWindow.getRootWindow(dialogPanel).setVisible(false);
	}
	
	/**
	 * 执行任务上传操作
	 */
	private void upLoadTrans(){
		for (int i = 0;i < allNum;i ++) {
			// threadState is read only between files, so a stop request lets the current upload
			// finish first.
			if (threadState == 0) break;//终止任务
			// The tip uses the zero-based i, so it shows how many files are already done: before
			// the third of five files it reads 2/5.
			this.setTipLabelText("正在上传任务：" + i + "/" + allNum
										+ "；成功：" + successNum
										+ "，失败：" + failedNum);
			// The one-based index is passed on only to number the error messages.
			upLoadTrans(filePathList[i], i + 1);
			// The bar moves forward after every attempt, whether it succeeded or failed.
			dialogPanel.getJProgressBar().setValue(i + 1);
		}
	}
	
	/**
	 * 执行上传任务提交逻辑
	 * @param _filePath
	 * @param _iIndex
	 */
	private void upLoadTrans(String _filePath, int _iIndex) {
		if (_filePath == null || _filePath.equals("")) {//任务文件路径为空
			failedNum ++;
			errorMsgArrayList.add("上传第" + _iIndex
										+ "个任务失败，任务文件路径为空。");
			return;
		}
		File _file = new File(_filePath);
		if (!_file.isFile()) {//任务文件路径不对或者文件不存在
			failedNum ++;
			errorMsgArrayList.add("上传第" + _iIndex
										+ "个任务失败，任务文件路径不合法或任务文件不存在。");
			return;
		}
		String _sFileName = _file.getName();
		String _sFileContent = null;
		try {
			_sFileContent = FileManager.readFile(_filePath);
		} catch (IOException e) {//读取任务文件异常
			failedNum ++;
			errorMsgArrayList.add("上传第" + _iIndex
										+ "个任务失败，读取任务文件内容失败：" + e.toString());
			return;
		}
		CTransInfo _ctransInfo = null;
		TransParser _transParser = new TransParser();
		try {
			_transParser.parseTrans(_sFileContent);
		} catch (IOException e) {//解析任务
			failedNum ++;
			errorMsgArrayList.add("上传第" + _iIndex
										+ "个任务失败，解析任务失败：" + e.toString());
			return;
		} catch (TransInfoException e) {//解析任务异常
			failedNum ++;
			errorMsgArrayList.add("上传第" + _iIndex
										+ "个任务失败，解析任务失败，"
										+ "错误号：" + e.getCode()
										+ "，错误信息：" + e.getErrorMessage());
			return;
		}
		_ctransInfo = _transParser.getTransInfo();
		// The last four characters of the file name are dropped, so "daily.trs" gives the task
		// name "daily".
		_ctransInfo.setName(_sFileName.substring(0, _sFileName.length() - 4));
		if (autoParsePassword) {//解密任务中的数据来源、存储口令
			try {
				// A failed decryption is only logged; the upload goes on with the password fields
				// as they are.
				_ctransInfo.decryptPassword();
			} catch (TransInfoException e) {
				LoggerSLF4j.LoggerSLF4j.error("上传任务，解密任务数据来源/存储口令失败："
 											+ e.toString());
			}
		}
		boolean _bRetValue = upLoadTrans(_ctransInfo, _iIndex);
		// When the submit fails, the callee has already counted it in failedNum, so this method
		// only skips the success count.
		if (!_bRetValue) return;

		successNum ++;
	}
	
	/**
	 * 执行上传任务提交逻辑
	 */
	private boolean upLoadTrans(CTransInfo _ctransInfo,int _iIndex){
		String _sSelectedSTAServerName = SystemUtils.getSelectedSTAServerName();
		String _sSelectedTransGroupName = SystemUtils.getSelectedTransGroupName();
		// These four names are views rather than real groups, so the group becomes null and the
		// task is filed only under the submitted-by-me group later.
		if ("所有任务".equals(_sSelectedTransGroupName) || "HADOOP任务".equals(_sSelectedTransGroupName) || "我提交的任务".equals(_sSelectedTransGroupName) || "未分组的任务".equals(_sSelectedTransGroupName)) {
			_sSelectedTransGroupName = null;
		}
		STAServerInfo _staServerInfo = null;
		try {
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sSelectedSTAServerName);
		} catch (CKMClientException e) {
			failedNum ++;
			errorMsgArrayList.add("上传第" + _iIndex
										+ "个任务失败，"
										+ "获取STA服务器信息失败，错误号："
										+ e.getCode()
										+ "，错误信息："
										+ e.getErrorMessage());
			return false;
		}
		// A server entry with no connection info counts as a failed upload.
		ServerConInfo _conInfo = _staServerInfo.getConInfo();
		if (_conInfo == null) {
			failedNum ++;
			errorMsgArrayList.add("上传第" + _iIndex
										+ "个任务失败，"
										+ "STA服务器连接信息为空。");
			return false;
		}
		TransGroupListManager _tglManager = _staServerInfo.getTglManager();
		boolean _bRetValue = upLoadTrans(_conInfo,
											_ctransInfo,
											_tglManager,
											_sSelectedSTAServerName,
											_sSelectedTransGroupName,
											_iIndex);
		if (!_bRetValue) return false;
		// The task is added to the on-screen lists only after the server has accepted it.
		addUpLoadTransShow(_staServerInfo, _ctransInfo);
		return true;
	}
	
	/**
	 * 上传任务到服务端
	 */
	private boolean upLoadTrans(ServerConInfo _conInfo,
									CTransInfo _ctransInfo,
									TransGroupListManager _tglManager,
									String _sStaServerName,
									String _sGroupName,
									int _iIndex){
		// A new SOAP client is built for each task from the server's stored host, port and
		// credentials.
		TrsSoapTransClient _client = getSoapTransClient(_conInfo.getHost(), _conInfo.getPort(), _conInfo.getUser(), _conInfo.getPassword());
		String _sDefine = null;
		String _sName = null;
		Trans _trans = null;
		try {
			_sDefine = _ctransInfo.getDescValue(false);
			_sName = _ctransInfo.getName();
			// The Trans returned here provides the id and check code that are used below. An
			// exception at this point is the only way the upload itself fails in this method.
			_trans = _client.ParseTransTimeMsg(_sDefine, _sName);
		} catch (CkmSoapException e) {//提交任务到SOAP接口异常
			failedNum ++;
			errorMsgArrayList.add("上传第" + _iIndex
										+ "个任务失败：" + e.toString());
			return false;
		} catch (TransInfoException e) {//获取设置的描述信息
			failedNum ++;
			errorMsgArrayList.add("上传第" + _iIndex
										+ "个任务失败，"
										+ "提交任务失败，错误号："
										+ e.getCode()
										+ "，错误信息："
										+ e.getErrorMessage());
			return false;
		}
		//获取服务端的任务定义
		String _sExecuteTime = null;
		// These defaults remain if the read-back fails or does not return exactly one entry. In
		// that case the local definition is kept, the execute time is null and the expire flag is
		// 0.
		ThirdServerInfo _thirdServerInfo = new ThirdServerInfo("127.0.0.1", "8000", "", "");
		int _iIsExpireDate = 0;
		try {
			TransInfo[] _transInfos = _client.GetTransInfo(_trans.getId());
			if (_transInfos != null && _transInfos.length == 1) {
				_sDefine = _transInfos[0].getDefine();
				_sExecuteTime = _transInfos[0].getExcutetime();
				_thirdServerInfo = _transInfos[0].getServerInfo();
				_iIsExpireDate = _transInfos[0].getIsExpireDate();
			}
		} catch (CkmSoapException e) {//上传任务成功，但获取任务定义失败
			// The task is already on the server, so a failed read-back is only logged and the
			// upload still counts as a success.
			LoggerSLF4j.LoggerSLF4j.error('\n' + e.toString());
		}
		_ctransInfo.setId(_trans.getId());
		_ctransInfo.setCheckCode(_trans.getCheckCode());
		_ctransInfo.setExcutetime(_sExecuteTime);
		_ctransInfo.setServerInfo(_thirdServerInfo);
		_ctransInfo.setDefine(_sDefine);
		_ctransInfo.setIsExpireDate(_iIsExpireDate);
		_ctransInfo.setGroupName(_sGroupName);
		// The task is marked as submitted by this user whatever group it goes to.
		_ctransInfo.setSubByMe(true);//我提交的任务
		//将任务组信息保存到配置文件中
		TransGroupInfoConfigManager _tgiConfiManager = null;
		try {
			// If the config manager cannot be made, the error is logged, and a null manager later
			// means nothing is written to the config.
			_tgiConfiManager = new TransGroupInfoConfigManager(_sStaServerName);
		} catch (Exception e) {
			LoggerSLF4j.LoggerSLF4j.error("上传任务，获取任务组信息"
							+ "配置文件管理对象失败："
							+ e.toString());
		}
		if (_sGroupName != null) {//上传到指定的任务组名
			TransGroupInfo _transGroupInfo = null;
			try {
				_transGroupInfo = _tglManager.getTransGroupInfo(_sGroupName);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("上传任务，"
											+ "获取任务组信息失败，错误号：" 
											+ e.getCode()
											+ "，错误信息："
											+ e.getErrorMessage());
			}
			// Both early returns here report success but skip the submitted-by-me group step
			// below.
			if (_transGroupInfo == null) return true;
			_transGroupInfo.addCheckCodeNameMap(_ctransInfo.getCheckCode(),
										_ctransInfo.getName());
			if (_tgiConfiManager == null) return true;
			try {
				_tgiConfiManager.saveTransGroupInfo(_transGroupInfo);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("上传任务，"
											+ "将任务组信息保存到文件失败，错误号：" 
											+ e.getCode()
											+ "，错误信息："
											+ e.getErrorMessage());				
			}
		}
		TransGroupInfo _transGroupInfo = null;
		try {
			// Every task that gets this far is also filed under the submitted-by-me group, with
			// its check code mapped to its name.
			_transGroupInfo = _tglManager.getTransGroupInfo("我提交的任务");
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error('\n' + "上传任务保存为我提交的任务失败，"
										+ "获取任务组列表管理类对象失败，错误号：" 
										+ e.getCode()
										+ "，错误信息："
										+ e.getErrorMessage());
		}
		if (_transGroupInfo != null) {
			_transGroupInfo.addCheckCodeNameMap(_ctransInfo.getCheckCode(),
										_ctransInfo.getName());
		}
		if (_tgiConfiManager != null && _transGroupInfo != null) {
			try {
				_tgiConfiManager.saveTransGroupInfo(_transGroupInfo);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error('\n' + "上传任务保存到\"我提交的任务\"任务组配置文件失败，错误号：" 
										+ e.getCode()
										+ "，错误信息："
										+ e.getErrorMessage());
			}
		}
		// Returns true even when some group bookkeeping failed; only the SOAP submit and
		// description errors above return false.
		return true;
	}
	
	/**
	 * 将提交成功的任务显示在页面上
	 * @param _staServerInfo
	 * @param _ctransInfo
	 */
	private void addUpLoadTransShow(STAServerInfo _staServerInfo,
									CTransInfo _ctransInfo){
		// Adds the task to the server's task list manager; a failure is only logged, and the table
		// row is still added below.
		TransListManager _tlManager = _staServerInfo.getTlManager();
		try {
			_tlManager.addTransInfo(_ctransInfo);
		} catch (CKMClientException e) {//将已上传的任务信息添加到任务列表管理类中
			LoggerSLF4j.LoggerSLF4j.error('\n' + "错误号:" + e.getCode()
												+ " 错误信息:"
												+ e.getErrorMessage());	
		}
		// When the HADOOP view is selected, the model switches to the all-tasks group and fires a
		// selection change before the new row is added.
		if ("HADOOP任务".equals(SystemUtils.getSelectedTransGroupName())) {
			SystemUtils.getClient().getInfoShowingPanel()
									.getTransInfoShowingPanel()
										.getModel()
											.setSelectedTransGroup("所有任务");
			SystemUtils.getClient().getInfoShowingPanel()
									.getTransInfoShowingPanel()
										.getModel()
											.transGroupSelectionChanged();
		}
		// A failure to add the table row is logged, and the upload stays counted as a success.
		try {
			SystemUtils.getClient().getInfoShowingPanel()
									.getTransInfoShowingPanel()
										.getTransListTablePanel()
											.getModel()
												.addTransInfo(_ctransInfo);
		} catch (CKMClientException e) {//将已上传的任务信息添加到上传显示中
			LoggerSLF4j.LoggerSLF4j.error('\n' + "错误号:"
						+ e.getCode()
						+ " 错误信息:"
						+ e.getErrorMessage());	
		}
	}
	
	/**
	 * 获取TrsSoapTransClient对象
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return TrsSoapTransClient
	 */
	private TrsSoapTransClient getSoapTransClient(String _sHost,
										String _sPort,
										String _sUser,
										String _sPassword){
		TrsSoapTransClient _client = new TrsSoapTransClient("http://" + _sHost + ":" + _sPort,_sUser,_sPassword);
			
		return _client;
	}
	
}
