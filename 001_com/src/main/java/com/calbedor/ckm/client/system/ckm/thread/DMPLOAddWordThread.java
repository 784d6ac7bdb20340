/*
 * Adds a word on the CKM server over SOAP in a background thread, then adds its roles and sets its
 * role weights. run() validates the input and calls addWord, addWordRole and setWordRoleValue in
 * that order, with a progress message before each step. The first failure stops the chain as a
 * CKMClientException. The outcome goes into a ConnectionStatus shared with a monitor thread, and
 * an error text goes into errorMsg. The monitor later reads getWord, getRetValue and getErrorMsg.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 快速添加词条线程。
 */
public class DMPLOAddWordThread extends Thread implements ProgBarDialogPanelMsgLabel {
	
	/**
	 * 服务器连接信息。
	 */
	private ServerConInfo conInfo;
	
	/**
	 * 索引词条。
	 */
	private String word;
	
	/**
	 * 索引词条的词条角色列表，二维数组，第一列为角色标识，第二列是统计次数值，第三列是词条类型。
	 */
	private int[][] wordRoleList;
	
	/**
	 * 索引词条的词条角色权重
	 */
	private float[] wordRoleLimitList;
	
	/**
	 * 线程状态。
	 */
	private ConnectionStatus status;
	
	/**
	 * 返回值。
	 */
	private int retValue;
	
	/**
	 * 错误信息，null表示成功，非null表示发生异常时的错误信息。
	 */
	private String errorMsg;
	
	/**
	 * Creates a new DMPLOAddWordThread object.
	 */
	public DMPLOAddWordThread() {
		super();
	}
	
	/**
	 * wordRoleLimitList is only sent to the server when it holds exactly four values. wordRoleList
	 * rows need at least three columns.
	 */
	public DMPLOAddWordThread(ServerConInfo _conInfo,String _sWord,int[][] _wordRoleList,float[] wordRoleLimitList,ConnectionStatus _status) {
		super();
		this.conInfo = _conInfo;
		this.word = _sWord;
		this.wordRoleList = _wordRoleList;
		this.wordRoleLimitList = wordRoleLimitList;
		this.status = _status;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Only CKMClientException is mapped to -3. The status is written only while it is still 0,
		// so a timeout (-1) or cancel (-2) that another thread set first is kept and this thread's
		// result is dropped.
		int _iStatus = 1; // 成功
		try {
			queryAndAddWord();
		} catch (CKMClientException e) {
			errorMsg = e.getErrorMessage();
			_iStatus = -3; // 发生异常
		}
		synchronized (status) {
			int _iTmpStatus = status.getStatus();
			// 只有状态尚未被超时或取消改变时才设置结果状态
			if(_iTmpStatus == 0){
				status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * 添加词条
	 */
	private void queryAndAddWord() throws CKMClientException {
		// These checks run before any message or server call, and their failure surfaces to the
		// monitor as status -3 with this text.
		if (conInfo == null) {
			throw new CKMClientException(-9999, "添加词条失败，CKM服务器连接信息为空。");
		}
		if ((word == null) || (word.equals(""))) {
			throw new CKMClientException(-9999, "添加词条失败，添加的词条不能为空。");
		}
		// The word must exist before roles and weights can be attached to it. If a later step
		// fails, the steps before it are not undone by this code.
		setMsgLabelValue("正在添加词条...");
		addWord();
		setMsgLabelValue("正在为词条添加角色...");
		addWordRole();
		setMsgLabelValue("正在设置词条角色的权重...");
		setWordRoleValue();
	}
	
	/**
	 * 添加快速扩展词条。
	 */
	private void addWord() throws CKMClientException {
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		// If the SOAP call throws, retValue stays -1. A negative return value is kept in retValue
		// and also raised as an error.
		retValue = -1;
		try {
			retValue = _client.PLOAddWord(word,0);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PLOAddWord()添加词条失败，错误信息：" + e.toString());
		}
		if (retValue < 0) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PLOAddWord()添加词条失败，返回值：" + retValue + "。");
		}
	}
	
	/**
	 * 为快速添加词条添加角色
	 * @throws CKMClientException
	 */
	private void addWordRole() throws CKMClientException{
		if((wordRoleList == null) || wordRoleList.length ==0)
			return;
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		// Each row is read as handle [0], count [1] and tag [2]. For example, the row {5, 10, 2}
		// sends PLOAddWordRole(word, 2, 5, 10, 0). The handle and tag are cast to short, so values
		// outside the short range wrap.
		for(int i = 0;i < wordRoleList.length;i++){
			 int _iHandle = wordRoleList[i][0];
			 int _iCount = wordRoleList[i][1];
			 int _iTag = wordRoleList[i][2];
			 int _iRetValue = -1;
			 try {
				 _iRetValue = _client.PLOAddWordRole(word,(short)_iTag,(short)_iHandle,_iCount,0);
			} catch (CkmSoapException e) {
				throw new CKMClientException(-9999,
						"调用com.trs.ckm.soap.TrsCkmSoapClient.PLOAddWordRole()添加词条角色失败，错误信息：" + e.toString());
			}
			// The first failing row aborts the loop, and the rows after it are not sent.
			if (_iRetValue < 0) {
				throw new CKMClientException(-9999,
						"调用com.trs.ckm.soap.TrsCkmSoapClient.PLOAddWordRole()添加词条角色失败，返回值：" + _iRetValue + "。");
			}
		}
	}
	
	/**
	 * 设置快速扩展词条角色的权重
	 * @throws CKMClientException
	 */
	private void setWordRoleValue() throws CKMClientException{
		// Any length other than four is skipped without an error. For example, an array of three
		// weights sends nothing, and the job still ends as success.
		if((wordRoleLimitList == null) || wordRoleLimitList.length ==0 || wordRoleLimitList.length != 4)
			return;
		TrsCkmSoapClient _client = getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		int _iRetValue = -1;
		try {
			_iRetValue = _client.PLOUpdateRoleValue(word,wordRoleLimitList[0],wordRoleLimitList[1],wordRoleLimitList[2],wordRoleLimitList[3],0);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PLOUpdateRoleValue()设置词条角色权重失败，错误信息：" + e.toString());
		}
		if (_iRetValue < 0) {
			throw new CKMClientException(-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.PLOUpdateRoleValue()设置词条角色权重失败，返回值：" + _iRetValue + "。");
		}
	}
	
	/**
	 * 获得CKM SOAP客户端实例。
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}

	/* (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel#setMsgLabelValue(java.lang.String)
	 */
	public void setMsgLabelValue(String value) {
		// The check is skipped after timeout or cancel so that a dialog being closed is not
		// updated. Status -3 is not checked here. The label is set after the lock is released.
		synchronized (status){
			int _iStatus = status.getStatus();
			// 已超时或已取消时不再更新提示信息
			if((_iStatus==-1) || (_iStatus==-2))
				return;
		}
		msgLabel.setText(value);
	}

	/**
	 * @return the conInfo
	 */
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	/**
	 * @param value the conInfo to set
	 */
	public void setConInfo(ServerConInfo value) {
		this.conInfo=value;
	}

	/**
	 * @return the word
	 */
	public String getWord() {
		return word;
	}

	/**
	 * @param value the word to set
	 */
	public void setWord(String value) {
		this.word=value;
	}

	/**
	 * @return the wordRoleList
	 */
	public int[][] getWordRoleList() {
		return wordRoleList;
	}

	/**
	 * @param value the wordRoleList to set
	 */
	public void setWordRoleList(int[][] value) {
		this.wordRoleList=value;
	}
	
	public float[] getWordRoleLimitList() {
		return wordRoleLimitList;
	}

	public void setWordRoleLimitList(float[] wordRoleLimitList) {
		this.wordRoleLimitList = wordRoleLimitList;
	}

	/**
	 * @return the retValue
	 */
	public int getRetValue() {
		// Read by the monitor only on success, where it is the non-negative PLOAddWord result.
		return retValue;
	}

	/**
	 * @param value the retValue to set
	 */
	public void setRetValue(int value) {
		this.retValue=value;
	}
	
	/**
	 * @return the errorMsg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * @param value the errorMsg to set
	 */
	public void setErrorMsg(String value) {
		this.errorMsg=value;
	}
	
}
