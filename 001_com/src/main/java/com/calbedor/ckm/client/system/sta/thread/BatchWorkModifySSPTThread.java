/*
 * Sends edited task records to the currently selected STA server one by one and mirrors each
 * change the server accepts in local data and the task table. modify resolves the server name,
 * list manager, server info and connection info once before the loop, keeping a message for the
 * step that failed. modifyTrans then fails every item with that message when server info or
 * connection info is missing. For each item, the code gets its description, calls ModifyTrans
 * through a SOAP client built from the connection info and maps negative return codes to failures.
 * Local updates after a server success only log their errors, so the item still counts as a
 * success. batchWork sizes the progress bar, runs the loop until threadState becomes 0, stops the
 * animation and hides the dialog.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STAServerListManager;
import com.calbedor.ckm.client.data.sta.mg.TransListManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.service.sta.GetSTAServerInfo;
import com.calbedor.ckm.client.utils.STAServerErrorParser;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelTipLabel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * 批量修改任务的工作线程类
 * <br>可以暂停或取消
 * */
public class BatchWorkModifySSPTThread extends BatchWorkThread implements BatchWorkDialogPanelTipLabel{
	/**
	 * 需要修改的任务信息列表
	 * */
	private CTransInfo[] ctransInfoList = null;
	
	/**
	 * 批量修改任务的工作线程构造函数
	 * */
	public BatchWorkModifySSPTThread(){
	}
	
	/**
	 * 批量修改任务的工作线程构造函数
	 * @param _dialogPanel 批量工作对话框主面板
	 * @param _animateThread 动画线程
	 * */
	public BatchWorkModifySSPTThread(BatchWorkDialogPanel _dialogPanel,
			BatchWorkAnimateThread _animateThread){
		super(_dialogPanel,_animateThread);
	}
	
	/**
	 * 批量修改任务的工作线程构造函数
	 * @param _dialogPanel 批量工作对话框主面板
	 * @param _animateThread 动画线程
	 * @param _cTransInfoList 需要修改的任务信息列表
	 * */
	public BatchWorkModifySSPTThread(BatchWorkDialogPanel _dialogPanel,
			BatchWorkAnimateThread _animateThread,
			CTransInfo[] _cTransInfoList){
		// Only this constructor sets ctransInfoList. With the other two constructors the list
		// stays null, so batchWork sets allNum to 0 and modifies nothing.
		this(_dialogPanel,_animateThread);
		this.ctransInfoList = _cTransInfoList;
	}
	
	@Override
	protected void batchWork() {
		//设置工作总量，开始修改
		allNum = this.ctransInfoList==null?0:this.ctransInfoList.length;
		this.dialogPanel.getJProgressBar().setMaximum(this.allNum);
		modify();
		
		//结束线程，使动画停止
		this.animateThread.setThreadState(0);
		
		//隐藏对话框
		GetRootWindow.getRootWindow(this.dialogPanel).setVisible(false);
	}

	/**
	 * 开始修改多个任务，不提供<code>javadoc</code>
	 * */
	private void modify() {
		//获取当前选择的STA服务器对象与其连接信息，在循环体外提前获取好
		String _sSelectedSTAServerName = null;
		STAServerListManager _sslManager = null;
		STAServerInfo _staServerInfo = null;
		ServerConInfo _serverConInfo = null;
		String _sErrorMsg = null;
		
		// Each lookup below runs only if the previous one produced a value. _sErrorMsg therefore
		// ends up holding the message of the first step that failed, or null when all steps
		// succeed.
		_sSelectedSTAServerName = SystemUtils.getSelectedSTAServerName();
		if(_sSelectedSTAServerName == null){
			_sErrorMsg = "获取当前选择的STA服务器名称失败。";
		}
		if(_sSelectedSTAServerName != null){
			_sslManager = SystemUtils.getSslManager();
			if(_sslManager == null){
				_sErrorMsg = "获取STA服务器列表管理对象失败。";
			}
		}
		if(_sslManager != null){
			boolean _bCatchError = false;
			try {
				_staServerInfo = _sslManager.getSTAServerInfo(_sSelectedSTAServerName);
			} catch (CKMClientException e) {
				_bCatchError = true;
				_sErrorMsg = "获取STA服务器信息出错，错误号："+e.getCode()+"，错误信息："+e.getErrorMessage();
			}
			// The flag keeps the exception's code and message from being overwritten by the
			// generic message.
			if(!_bCatchError && _staServerInfo == null){
				_sErrorMsg = "获取STA服务器信息失败。";
			}
		}
		if(_staServerInfo != null){
			_serverConInfo = _staServerInfo.getConInfo();
			if(_serverConInfo == null){
				_sErrorMsg = "获取STA服务器连接信息失败。";
			}
		}
		
		// The shared server and connection objects and the message are passed to every item, so a
		// failed lookup is reported once per task rather than stopping the loop.
		for(int i = 0;i<allNum && this.threadState != 0;i++){
			//更新标签
			this.setTipLabelText("正在修改任务："+((i))+"/"+allNum+"；成功："+successNum+"，失败："+failedNum);
			
			//修改单个任务
			modifyTrans(_staServerInfo,_serverConInfo,this.ctransInfoList[i],i+1,_sErrorMsg);
			
			//更新工作进度条
			this.dialogPanel.getJProgressBar().setValue(i+1);
		}
	}
	
	/**
	 * 修改单个任务，不提供<code>javadoc</code>
	 * @param _staServerInfo STA服务器信息
	 * @param _serverConInfo STA服务器连接信息
	 * @param _ctransInfo 要修改的任务信息
	 * @param _iIndex 要修改的任务的位置
	 * @param _sErrorMsg 之前获取STA服务器相关信息的错误信息
	 * */
	private void modifyTrans(STAServerInfo _staServerInfo,ServerConInfo _serverConInfo,
			CTransInfo _ctransInfo,int _iIndex,String _sErrorMsg){
		// If the connection info was missing, for example, each of N tasks fails here with the
		// same lookup message and failedNum grows by N.
		if(_staServerInfo == null){
			failedNum++;
			errorMsgArrayList.add("修改第"+_iIndex+"个任务失败，"+_sErrorMsg);
			return;
		}
		if(_serverConInfo == null){
			failedNum++;
			errorMsgArrayList.add("修改第"+_iIndex+"个任务失败，"+_sErrorMsg);
			return;
		}
		
		if(_ctransInfo == null){
			failedNum++;
			errorMsgArrayList.add("修改第"+_iIndex+"个任务失败，任务信息为空。");
			return;
		}
		
		String _sTransDesc = null;
		try {
			// The description is built before any remote call, so a record that cannot produce one
			// is failed without contacting the server.
			_sTransDesc = _ctransInfo.getDescValue(false);
		} catch (TransInfoException e) {
			failedNum++;
			errorMsgArrayList.add("修改第"+_iIndex+"个任务失败，获取修改的任务信息描述失败，错误号:"+e.getCode()+
					" 错误信息:"+e.getErrorMessage());
			return;
		}
		TrsSoapTransClient _client = 
			GetSTAServerInfo.getSoapTransClient(
					_serverConInfo.getHost(),
					_serverConInfo.getPort(),
					_serverConInfo.getUser(),
					_serverConInfo.getPassword()
					);
		
		//远程调用接口修改任务
		int _iRetValue = -1;
		try {
			_iRetValue = _client.ModifyTrans(_ctransInfo.getId(),
					_ctransInfo.getName(),_ctransInfo.getCheckCode(), _sTransDesc);
		} catch (CkmSoapException e) {
			failedNum++;
			errorMsgArrayList.add("修改第"+_iIndex+"个任务失败，调用ModifyTrans()接口修改任务失败："+e.toString());
			return;
		}
		
		//返回修改任务结果
		if(_iRetValue == STAServerErrorParser.Error_TransUnExist){
			// The two known codes are checked before the general negative test so they get
			// specific messages. Zero and any positive return value count as success.
			failedNum++;
			errorMsgArrayList.add("修改第"+_iIndex+"个任务失败，要修改的任务在服务器上已经不存在！返回值"+_iRetValue);
			return;
		}else if(_iRetValue == STAServerErrorParser.Error_TransNameExist){
			failedNum++;
			errorMsgArrayList.add("修改第"+_iIndex+"个任务失败，"+
					"任务名称已存在，请更换任务名称（任务名称和任务信息都未做改变）！返回值"+_iRetValue);
			return;
		}else if(_iRetValue < 0){
			failedNum++;
			errorMsgArrayList.add("修改第"+_iIndex+"个任务失败，调用ModifyTrans()接口修改任务失败！返回值"+_iRetValue);
			return;
		}
		
		//在本界面进行任务数据的修改
		TransListManager _tlManager = _staServerInfo.getTlManager();
		// The server has already accepted the change here. Errors in updating the list manager or
		// the table model are only logged, and successNum is still incremented.
		try {
			_tlManager.modifyTransInfo(_ctransInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n"+"修改多个任务，修改任务信息错误，错误号:"+
					e.getCode()+" 错误信息:"+e.getErrorMessage());
		}
		// The table model is updated after the list manager so that the displayed row reflects the
		// same modified record.
		try {
			SystemUtils.getClient().
				getInfoShowingPanel().getTransInfoShowingPanel().
				getTransListTablePanel().getModel().modifyTransInfo(_ctransInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n"+"修改多个任务，修改任务界面任务信息显示错误，错误号:"+
					e.getCode()+" 错误信息:"+e.getErrorMessage());
		}
		
		//记录成功数目
		successNum++;
	}
}
