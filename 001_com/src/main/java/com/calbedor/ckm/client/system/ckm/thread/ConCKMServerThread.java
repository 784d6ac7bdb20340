/*
 * Fetches, on its own thread, the data the client needs from a CKM server and keeps it in fields
 * for the caller to read afterwards. run calls connect, which makes a fixed sequence of
 * GetCKMServerInfo calls using the host, port, user and password from the ServerConInfo and
 * reports each step through setMsgLabelValue. The shared ConnectionStatus is the handshake with
 * other threads: run writes 1 on success or -3 on failure, but only while the status is still 0,
 * and no progress text is shown once it is -1 or -2. Fields are filled in order and stay null
 * until their step is reached, so the getters give complete data only after a status of 1 has been
 * written.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CAbsDictInfo;
import com.calbedor.ckm.client.data.ckm.CCATModelInfo;
import com.calbedor.ckm.client.data.ckm.CDyModelInfo;
import com.calbedor.ckm.client.data.ckm.CPloDictInfo;
import com.calbedor.ckm.client.data.ckm.CPyModelInfo;
import com.calbedor.ckm.client.data.ckm.CSegDictInfo;
import com.calbedor.ckm.client.data.ckm.CSimModelInfo;
import com.calbedor.ckm.client.data.ckm.CUserInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.SysParas;

import java.util.ArrayList;

/**
 * <p>Title: 连接CKM服务器线程</p>
 * <p>Description: CKM Client</p>
 */

public class ConCKMServerThread extends Thread implements ProgBarDialogPanelMsgLabel{

	/**
	 * 服务器连接信息
	 */
	private ServerConInfo conInfo = null;
	
	/**
	 * Shared with other threads. run and setMsgLabelValue read or change it only while holding its
	 * lock.
	 */
	private ConnectionStatus conStatus = null;
	
	private String apiVersion = null;
	
	private String serverVersion = null;
	
	
	private CSegDictInfo csegDictInfo = null;
	
	private CPloDictInfo cploDictInfo = null;
	
	private CAbsDictInfo cabsDictInfo = null;
	
	private CPyModelInfo[] cpyModelInfoList = null;
	
	private CDyModelInfo[] cdyModelInfoList = null;
	
	private CSimModelInfo[] csimModelInfoList = null;
	
	private CCATModelInfo[] ccatModelInfoList = null;
	
	private CUserInfo[] cuserInfoList = null;
	
	private SysParas systemSetInfo = null;
	
	/**
	 * Set from the CKMClientException message when connect fails, and null otherwise.
	 */
	private String errorMsg = null;
	
	/**
	 * 
	 * <p>构造函数</p>
	 *
	 */
	public ConCKMServerThread(ServerConInfo _conInfo,ConnectionStatus _conStatus){
		conInfo = _conInfo;
		conStatus = _conStatus;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Result code to report: 1 unless connect throws a CKMClientException, in which case it
		// becomes -3.
		int _iStatus = 1;
		
		try{
			connect();
		}catch(CKMClientException e){
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
				
		// Only a status of 0 is overwritten, so any non-zero status already present wins and this
		// thread's result is dropped.
		synchronized(conStatus){
			int _iTmpStatus = conStatus.getStatus();
			if(_iTmpStatus == 0){
				conStatus.setStatus(_iStatus);
				if(_iStatus == 1){
					// Shown only on success. The status is now 1, so setMsgLabelValue does not
					// suppress the message.
					setMsgLabelValue("正在布置界面信息显示...");
				}
			}
		}
	}
	
	/**
	 * <p>连接CKM服务器</p>
	 *
	 */
	private void connect() throws CKMClientException{
		// The steps run strictly in order. A CKMClientException from any call ends the method at
		// once, so fields set by earlier calls keep their values and later ones stay null.
		String _sHost = conInfo.getHost();
		String _sPort = conInfo.getPort();
		String _sUser = conInfo.getUser();
		String _sPassword = conInfo.getPassword();
		
		String[] _pyModelNameList = null;
		String[] _dyModelNameList = null;
		String[] _simModelNameList  = null;
		String[] _ruleCATModelNameList  = null;
		String[] _autoCATModelNameList  = null;
		CCATModelInfo[] _ruleCCATModelInfoList  = null;
		CCATModelInfo[] _autoCCATModelInfoList  = null;
		String[] _userNameList = null;
		
		setMsgLabelValue("正在获取API版本...");
		apiVersion = GetCKMServerInfo.getAPIVersion(_sHost,_sPort,_sUser,_sPassword);
				
		setMsgLabelValue("正在获取服务器版本...");
		serverVersion = GetCKMServerInfo.getServerVersion(_sHost,_sPort,_sUser,_sPassword);	
		
		setMsgLabelValue("正在获取分词词典信息...");
		csegDictInfo = GetCKMServerInfo.getSegDictInfo(_sHost,_sPort,_sUser,_sPassword);
		
		setMsgLabelValue("正在获取PLO词典信息...");
		cploDictInfo = GetCKMServerInfo.getPloDictInfo(_sHost,_sPort,_sUser,_sPassword);
		
		setMsgLabelValue("正在获取摘要词典信息...");
		cabsDictInfo = GetCKMServerInfo.getAbsDictInfo(_sHost,_sPort,_sUser,_sPassword);
		
		//获取拼音词典名称列表
		setMsgLabelValue("正在获取拼音词典名称列表...");
		_pyModelNameList = GetCKMServerInfo.getPyModelNameList(_sHost,_sPort,_sUser,_sPassword);
				
		//获取拼音词典信息
		setMsgLabelValue("正在获取拼音词典信息...");
		// A null or empty name list leaves cpyModelInfoList null rather than an empty array. The
		// same holds for each list fetched below.
		if(_pyModelNameList != null && _pyModelNameList.length > 0){
			cpyModelInfoList =  new CPyModelInfo[_pyModelNameList.length];
			for(int i = 0; i < _pyModelNameList.length; i++){
				// Progress counts from 1: with three names the label reads (1/3), (2/3), then
				// (3/3).
				setMsgLabelValue("正在获取拼音词典信息(" + (i + 1) + "" + "/" + "" + _pyModelNameList.length + ")...");
				cpyModelInfoList[i] = GetCKMServerInfo.getPyModelInfo(_sHost,_sPort,_sUser,_sPassword,_pyModelNameList[i]);
			}
		}
		
		//获取短语词典名称列表
		setMsgLabelValue("正在获取短语词典名称列表...");
		_dyModelNameList = GetCKMServerInfo.getDyModelNameList(_sHost,_sPort,_sUser,_sPassword);
		
		//获取短语词典信息
		setMsgLabelValue("正在获取短语词典信息...");
		if(_dyModelNameList != null && _dyModelNameList.length > 0){
			cdyModelInfoList =  new CDyModelInfo[_dyModelNameList.length];
			for(int i = 0; i < _dyModelNameList.length; i ++){
				setMsgLabelValue("正在获取短语词典信息(" + (i + 1) + "" + "/" + "" + _dyModelNameList.length + ")...");
				cdyModelInfoList[i] = GetCKMServerInfo.getDyModelInfo(_sHost,_sPort,_sUser,_sPassword,_dyModelNameList[i]);
			}
		}
		
		//获取相似性模板名称列表
		setMsgLabelValue("正在获取相似性模板名称列表...");
		_simModelNameList = GetCKMServerInfo.getSimModelNameList(_sHost,_sPort,_sUser,_sPassword);
		
		//获取相似性模板信息
		setMsgLabelValue("正在获取相似性模板信息...");
		if(_simModelNameList != null && _simModelNameList.length > 0){
			csimModelInfoList = new CSimModelInfo[_simModelNameList.length];
			for(int i = 0; i < _simModelNameList.length; i++){
				setMsgLabelValue("正在获取相似性模板信息(" + (i+ 1) + "" + "/" + "" + _simModelNameList.length + ")...");
				csimModelInfoList[i] = GetCKMServerInfo.getSimModelInfo(_sHost,_sPort,_sUser,_sPassword,_simModelNameList[i]);
			}
		}
				
		//获取规则分类模板名称列表
		setMsgLabelValue("正在获取规则分类模板名称列表...");
		// Rule and automatic category models come from the same calls and differ only in the type
		// argument, 16 here and 256 below. The same value is passed again when each model's info
		// is fetched.
		_ruleCATModelNameList  = GetCKMServerInfo.getCATModelNameList(_sHost,_sPort,_sUser,_sPassword,16);
		
		//获取规则分类模板信息
		setMsgLabelValue("正在获取规则分类模板信息...");
		if(_ruleCATModelNameList != null && _ruleCATModelNameList.length > 0){
			_ruleCCATModelInfoList = new CCATModelInfo[_ruleCATModelNameList.length];
			for(int i = 0; i < _ruleCATModelNameList.length; i++){
				setMsgLabelValue("正在获取规则分类模板信息(" + (i + 1) + "" + "/" + "" + _ruleCATModelNameList.length + ")...");
				_ruleCCATModelInfoList[i] = GetCKMServerInfo.getCATModelInfo(_sHost,_sPort,_sUser,_sPassword,_ruleCATModelNameList[i],16);
			}
		}
		
		//获取自动分类模板名称列表
		setMsgLabelValue("正在获取自动分类模板名称列表...");
		_autoCATModelNameList  = GetCKMServerInfo.getCATModelNameList(_sHost,_sPort,_sUser,_sPassword,256);
		
		//获取自动分类模板信息
		setMsgLabelValue("正在获取自动分类模板信息...");
		if(_autoCATModelNameList != null && _autoCATModelNameList.length > 0){
			_autoCCATModelInfoList = new CCATModelInfo[_autoCATModelNameList.length];
			for(int i = 0; i < _autoCATModelNameList.length; i++){
				setMsgLabelValue("正在获取自动分类模板信息(" + (i + 1) + "" + "/" + "" + _autoCATModelNameList.length + ")...");
				_autoCCATModelInfoList[i] = GetCKMServerInfo.getCATModelInfo(_sHost,_sPort,_sUser,_sPassword,_autoCATModelNameList[i],256);
			}
		}
		
		//合并分类模板信息
		setMsgLabelValue("正在合并分类模板信息...");
		// Rule models go first, then automatic ones. With 2 rule and 3 automatic models, the
		// merged array has 5 entries: indices 0-1 are rule models and 2-4 are automatic.
		ArrayList<CCATModelInfo>  _arrayList = new ArrayList<CCATModelInfo>();
		if(_ruleCCATModelInfoList != null && _ruleCCATModelInfoList.length > 0){
			for(int i = 0; i < _ruleCCATModelInfoList.length; i++){
				_arrayList.add(_ruleCCATModelInfoList[i]);
			}
		}
		if(_autoCCATModelInfoList != null && _autoCCATModelInfoList.length > 0){
			for(int i = 0; i < _autoCCATModelInfoList.length; i++){
				_arrayList.add(_autoCCATModelInfoList[i]);
			}
		}
		int _iSize = _arrayList.size();
		// When neither kind has any model, ccatModelInfoList stays null.
		if(_iSize > 0){
			ccatModelInfoList = new CCATModelInfo[_iSize];
			// The array passed in already has the list's size, so toArray fills it and returns it.
			ccatModelInfoList = _arrayList.toArray(ccatModelInfoList);
		}
		
		//获取CKM服务器用户名称列表
		setMsgLabelValue("正在CKM服务器用户名称列表...");
		_userNameList = GetCKMServerInfo.getUserList(_sHost,_sPort,_sUser,_sPassword);
		
		//获取CKM服务器用户信息
		setMsgLabelValue("正在获取CKM服务器用户信息...");
		if(_userNameList != null && _userNameList.length > 0){
			cuserInfoList = new CUserInfo[_userNameList.length];
			for(int i = 0; i < _userNameList.length; i++){
				setMsgLabelValue("正在获取CKM服务器用户信息(" + (i + 1) + "" + "/" + "" + _userNameList.length + ")...");
				cuserInfoList[i]  = GetCKMServerInfo.getUserInfo(_sHost,_sPort,_sUser,_sPassword,_userNameList[i]);
			}
		}
		
		//获取系统设置信息
		setMsgLabelValue("正在获取系统设置信息...");
		// Fetched last, so a value in systemSetInfo means every earlier step finished.
		systemSetInfo = GetCKMServerInfo.getSystemSetInfo(_sHost,_sPort,_sUser,_sPassword);
	}
	
	/**
	 * Shows a progress message unless the shared status is -1 or -2. The check holds the status
	 * lock, but setText runs after the lock is released. The label is msgLabel, which comes from
	 * ProgBarDialogPanelMsgLabel.
	 */
	public void setMsgLabelValue(String value){
		synchronized(conStatus){
			int _iStatus = conStatus.getStatus();
			if(_iStatus == -1 || _iStatus == -2){
				return;
			}
		}
		msgLabel.setText(value);	
	}
	
	//GETTER
	
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public CSegDictInfo getCsegDictInfo() {
		return csegDictInfo;
	}

	public CPloDictInfo getCploDictInfo() {
		return cploDictInfo;
	}

	public CAbsDictInfo getCabsDictInfo() {
		return cabsDictInfo;
	}

	public CPyModelInfo[] getCpyModelInfoList() {
		return cpyModelInfoList;
	}

	public CDyModelInfo[] getCdyModelInfoList() {
		return cdyModelInfoList;
	}

	public CSimModelInfo[] getCsimModelInfoList() {
		return csimModelInfoList;
	}

	public CCATModelInfo[] getCcatModelInfoList() {
		return ccatModelInfoList;
	}

	public CUserInfo[] getCuserInfoList() {
		return cuserInfoList;
	}

	public SysParas getSystemSetInfo() {
		return systemSetInfo;
	}

	/**
	 * Null unless run caught a CKMClientException. Read it when the status is -3.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}
}
