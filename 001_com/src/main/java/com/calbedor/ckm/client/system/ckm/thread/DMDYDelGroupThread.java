/*
 * Deletes a related-phrase group from a CKM server's phrase dictionary on a background thread,
 * given the group's core phrase. run calls queryAndDelGroup, which checks the inputs; queryGroup
 * then fetches the group's phrases through DySearch, and delGroup passes them to DyDeleteGroup.
 * The outcome is kept in retValue, groupDeled and errorMsg for a caller to read once the thread
 * ends. A status code goes into the shared ConnectionStatus only if it still holds 0, so a status
 * already set elsewhere wins. Progress text goes to msgLabel unless the status is -1 or -2.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 数字辞典-通过相关短语组核心短语删除相关短语组
 *
 */
public class DMDYDelGroupThread extends Thread implements
		ProgBarDialogPanelMsgLabel {
	//CKM服务器连接信息
	private ServerConInfo conInfo;
	//词库名称
	private String dictName;
	//核心短语
	private String word;
	//连接状态
	private ConnectionStatus status;
	//返回值
	private int retValue;
	//相关短语组是否删除
	private boolean groupDeled;
	//错误信息
	private String errorMsg;
	
	/**
	 * Leaves status null, but run and setMsgLabelValue both lock on it and it has no setter, so
	 * only the four-argument constructor gives a thread that can run.
	 */
	public DMDYDelGroupThread() {
		
	}
	
	public DMDYDelGroupThread(ServerConInfo _conInfo, String _sDictName, 
			String _sWord, ConnectionStatus _status) {
		conInfo = _conInfo;
		dictName = _sDictName;
		word = _sWord;
		status = _status;
	}
	
	@Override
	public void run() {
		//删除是否成功
		int _iStatus = 1;
		
		try {
			//查询并删除相关短语组
			queryAndDelGroup();
		}catch (CKMClientException e) {
			//删除失败时，异常的错误信息
			errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		// The check and the write share one lock with setMsgLabelValue and any other holder of
		// this status, so a -1 or -2 written first is never replaced by this thread's 1 or -3.
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			if (_iTmpStatus == 0) {
				status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * 数字辞典-查询并删除相关短语组
	 * @throws CKMClientException 
	 */
	private void queryAndDelGroup() throws CKMClientException {
		if (conInfo == null) {
			throw new CKMClientException(-9999, 
					"删除相关短语组失败，CKM服务器连接信息为空。");
		}
		
		// Null or empty values fail with code -9999 before any network call, and run turns that
		// into status -3 with the message in errorMsg.
		if(dictName == null || dictName.equals("")) {
			throw new CKMClientException(-9999, 
					"删除相关短语组失败，词库名称为空。");
		}
		
		if(word == null || word.equals("")) {
			throw new CKMClientException(-9999, 
					"删除相关短语组失败，要删除的相关短语组的核心短语为空。");
		}
		
		setMsgLabelValue("正在查询要删除相关短语组...");
		//查询相关短语组
		String[] _groupWordList = queryGroup();
		setMsgLabelValue("正在删除相关短语组...");
		//删除相关短语组
		delGroup(_groupWordList);
	}
	
	/**
	 * 查询相关短语组
	 * @return 相关短语组
	 * @throws CKMClientException 
	 */
	private String[] queryGroup() throws CKMClientException {
		// queryGroup and delGroup each build a new client from conInfo, so one run creates two
		// clients.
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		String[] _retValue = null;
		try {
			_retValue = _client.DySearch(word, dictName, 1);
		}catch (CkmSoapException e) {
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.DySearch()查询要删除相关短语组失败，错误信息：" + e.toString());
		}
		
		// A null or empty answer is treated as a missing group, which stops the run before the
		// delete step.
		if(_retValue == null || _retValue.length <= 0) {
			throw new CKMClientException(-9999, 
					word + " 的相关短语组不存在。");
		}
		return _retValue;
	}
	
	/**
	 * 删除相关短语组
	 * @throws CKMClientException 
	 */
	private void delGroup(String[] _groupWordList) throws CKMClientException {
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), 
				conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		// Preset to -1 so a call that throws leaves retValue at -1 rather than at an older value.
		retValue = -1;
		try {
			retValue = _client.DyDeleteGroup(dictName, 0, _groupWordList, 0);
		}catch (CkmSoapException e) {
			throw new CKMClientException(-9999, 
					"调用com.trs.ckm.soap.TrsCkmSoapClient.DyDeleteGroup()删除相关短语组失败，错误信息：" + e.toString());
		}
		
		// Only a return value of 0 counts as deleted: 0 gives true, while -1 or any other value
		// gives false.
		if(retValue == 0) {
			groupDeled = true;
		}else {
			groupDeled = false;
		}
	}
	
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, 
			String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient(
				"http://" + _sHost + ":" + _sPort, 
				_sUser, 
				_sPassword);
		
		return _client;
	}
	
	@Override
	public void setMsgLabelValue(String value) {
		synchronized (status) {
			int _iStatus = status.getStatus();
			// Statuses -1 and -2 suppress the update. The lock covers only the status read, so
			// setText runs outside it.
			if(_iStatus == -1 || 
					_iStatus == -2) {
				return;
			}
		}
		
		msgLabel.setText(value);
	}

	public ServerConInfo getConInfo() {
		return conInfo;
	}

	public void setConInfo(ServerConInfo value) {
		conInfo = value;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String value) {
		dictName = value;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String value) {
		word = value;
	}

	public int getRetValue() {
		return retValue;
	}

	public void setRetValue(int value) {
		retValue = value;
	}

	public boolean isGroupDeled() {
		return groupDeled;
	}

	public void setGroupDeled(boolean value) {
		groupDeled = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		errorMsg = value;
	}
}
