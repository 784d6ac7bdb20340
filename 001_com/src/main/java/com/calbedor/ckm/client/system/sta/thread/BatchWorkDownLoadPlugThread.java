/*
 * Downloads the named plugins one at a time into a local folder and tracks results in the success
 * and failure counters and error list inherited from BatchWorkThread. batchWork sets the progress
 * bar maximum to the list length and runs the loop, which stops early once threadState becomes 0.
 * It then sets the animation thread's state to 0 and hides the dialog's root window. For each
 * name, the code resolves the selected STA server and its CKM server list, then calls
 * DonloadPlugin through a SOAP client built for the first server whose state is 1.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STACKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelTipLabel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 批量下载插件的工作线程类
 * <br>包括暂停、取消功能
 * */
public class BatchWorkDownLoadPlugThread extends BatchWorkThread implements BatchWorkDialogPanelTipLabel{
	/**
	 * 插件描述保存的目标文件夹目录
	 * */
	private String desFolderDir = null;
	
	/**
	 * 插件名称列表
	 * */
	private String[] plugNameList = null;
	
	/**
	 * 批量下载插件的工作线程构造函数
	 * @param _dialogPanel 批量工作对话框主面板
	 * @param _animateThread 动画线程
	 * @param _sDesFolderDir 下载插件之后，保存插件文件的文件夹目录
	 * @param _plugNameList 需要下载的插件的名称列表
	 * */
	public BatchWorkDownLoadPlugThread(BatchWorkDialogPanel _dialogPanel,
			BatchWorkAnimateThread _animateThread,
			String _sDesFolderDir,
			String[] _plugNameList){
		super(_dialogPanel,_animateThread);
		this.desFolderDir = _sDesFolderDir;
		this.plugNameList = _plugNameList;
	}
	
	@Override
	protected void batchWork() {
		//设置工作总量，开始下载
		allNum = plugNameList == null?0:plugNameList.length;
		// The bar maximum equals allNum, and the loop sets the bar to i+1 after each plug. For
		// three plugs the label reads 0/3, 1/3 and 2/3 before each download, and the bar ends at
		// 3. A null list gives allNum 0, so nothing runs.
		this.dialogPanel.getJProgressBar().setMaximum(this.allNum);
		downLoadPlug();
		
		//结束线程，使动画停止
		this.animateThread.setThreadState(0);
		
		//隐藏对话框
		GetRootWindow.getRootWindow(this.dialogPanel).setVisible(false);
	}
	
	/**
	 * 下载多个插件，不提供<code>javadoc</code>
	 * */
	private void downLoadPlug(){
		//下载多个插件
		for(int i = 0;i<allNum && this.threadState != 0;i++){
			//更新标签
			this.setTipLabelText("正在下载插件："+((i))+"/"+allNum+"；成功："+successNum+"，失败："+failedNum);
			
			//下载单个插件
			downLoadPlug(plugNameList[i],i+1);
			
			//更新工作进度条
			this.dialogPanel.getJProgressBar().setValue(i+1);
		}
	}
	
	/**
	 * 下载单个插件，不提供<code>javadoc</code>
	 * @param _sPlugName 插件名称
	 * @param _iIndex 处于的位置，失败时显示在错误信息中
	 * */
	private void downLoadPlug(String _sPlugName,int _iIndex){
		// These two values decide the outcome at the end: a plug counts as failed when an
		// exception was caught or when any message is still set. Every path that does not reach a
		// download must therefore leave _sErrorMsg non-null.
		boolean _bCatchException = false;
		String _sErrorMsg = null;
		
		//获取当前选择的STA服务器对象与CKM服务器管理对象
		String _sSelectedSTAServerName = SystemUtils.getSelectedSTAServerName();
		STAServerInfo _staServerInfo = null;
		try {
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sSelectedSTAServerName);
		} catch (CKMClientException e) {
			_bCatchException = true;
			_sErrorMsg = "下载第"+_iIndex+"个插件失败，获取STA服务器信息失败，错误号："+e.getCode()+"，错误信息："+e.getErrorMessage();
		}
		
		//如果没有出现异常，继续获取对象；如果出现异常，即显示
		STACKMServerListManager _staCKMSLManager = null;
		if(!_bCatchException){
			_staCKMSLManager = _staServerInfo.getStaCKMSLManager();
			// A missing manager only sets the message, but that is enough for this plug to be
			// counted as failed below.
			if(_staCKMSLManager == null){
				_sErrorMsg = "下载第"+_iIndex+"个插件可能失败，添加上传的插件显示时，未获取到CKM服务器列表管理信息。";
			}
		}
		
		if(!_bCatchException && _staCKMSLManager != null){
			//获取所有第三方服务器信息
			CThirdServerInfo[] _cthirdServerInfoList = _staCKMSLManager.getAllCKMSereverInfo();
			if(_cthirdServerInfoList == null || _cthirdServerInfoList.length == 0){
				_sErrorMsg = "下载第"+_iIndex+"个插件失败，未获取到CKM服务器列表。";
			}else{
				//只从第一个状态为1的服务器下载
				_sErrorMsg = "下载第"+_iIndex+"个插件失败，未获取到状态为1的CKM服务器。";
				for(int i = 0;i < _cthirdServerInfoList.length;i++){
					// Servers whose state is not 1 are skipped; if none has state 1, the message set
					// before the loop is kept and the plug counts as a failure.
					if(_cthirdServerInfoList[i].getState() != 1){
						continue;
					}
					// Clearing the message marks that a usable server was found. The plug then
					// succeeds unless the SOAP call throws.
					_sErrorMsg = null;
					TrsCkmSoapClient _ckmSoapClient = getCkmSoapClient(
							_cthirdServerInfoList[i].getRelHost(),
							_cthirdServerInfoList[i].getPort(),
							_cthirdServerInfoList[i].getUser(),
							_cthirdServerInfoList[i].getPasswd());
					try {
						//将插件的内容下载至本地
						_ckmSoapClient.DonloadPlugin(_sPlugName,0,desFolderDir);
					} catch (CkmSoapException e) {
						_bCatchException = true;
						_sErrorMsg = "下载第"+_iIndex+"个失败："+e.toString();
						break;
					}
					// Only the first state-1 server is tried, whether the download succeeds or
					// throws. Later servers in the list are never used for this plug.
					break;
				}
			}
			
		}
		
		//根据是否有异常，分别处理
		if(_bCatchException || _sErrorMsg != null){
			failedNum++;
			errorMsgArrayList.add(_sErrorMsg);
		}else{
			successNum++;
		}
	}
	
	/**
	 * 获取进行SOAP访问CKM服务器接口的访问客户端，不提供<code>javadoc</code>
	 * */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost,String _sPort,String _sUser,String _sPassword){
		TrsCkmSoapClient _client = null;
		_client = new TrsCkmSoapClient("http://"+_sHost+":"+_sPort,_sUser,_sPassword);
		return _client;
	}
}
