/*
 * Runs one add-word request for the abstract keyword dictionary on its own thread. It checks its
 * inputs, asks the CKM SOAP service whether the word is absent, adds it, and, if the add reports
 * success, queries again to confirm the word now exists. Any failed check or SOAP error becomes a
 * CKMClientException whose message is kept in errorMsg. Progress text goes to msgLabel through
 * setMsgLabelValue, which stops updating once the shared ConnectionStatus shows a timeout or
 * termination. When run ends it writes 1 or -3 into that status, but only if nothing else has set
 * it first; callers then read the outcome through the getters.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 词库维护模块，摘要词库，添加关键词词条工作线程
 *
 */
public class DMABSAddWordThread extends Thread implements ProgBarDialogPanelMsgLabel {
	
	/**
     * CKM服务器连接信息
     */	
	private ServerConInfo conInfo;
	/**
     * 要添加的词条
     */
	private String word;
	/**
     * 连接状态
     */
	private ConnectionStatus status;
	/**
     * 添加关键词词条返回的 int 值
     */
	private int retValue;
	/**
     * 词条是否已被添加成功
     */
	private boolean wordAdded;
	/**
     * 错误信息
     */
	private String errorMsg;
	/**
     * 初始化类的新实例。
     */
	public DMABSAddWordThread(){
	}
	/**
     * 初始化类的新实例。
     */
	public DMABSAddWordThread(
			ServerConInfo _conInfo,
			String _sWord,
			ConnectionStatus _status){
		conInfo=_conInfo;
		word=_sWord;
		status=_status;
	}

	/**
     * 方法重写。
     *
     */
	public void run(){
		// Success is assumed; only a CKMClientException from the query and add steps changes it to
		// -3.
		int _iStatus=1;
		try{
			queryAndAddWord();
		}catch(CKMClientException exp){
			errorMsg=exp.getErrorMessage();
			_iStatus=-3;
		}
		// Locks the shared status so this result and a timeout or termination set by another
		// thread cannot both be written. The first nonzero value wins: for example, a status
		// already at -1 stays -1 even when the add succeeded.
		synchronized(status){
			int _iTmpStatus=status.getStatus();
			//仅在连接状态尚未被设置时才设置连接状态
			if(_iTmpStatus==0){
				status.setStatus(_iStatus);	
			}
		}
	}
	/**
     * 查询和添加词条。
     * @throws com.calbedor.ckm.client.exp.CKMClientException
     */
	private void queryAndAddWord()throws CKMClientException{
		//连接信息或添加的词条为空，则抛出异常提示用户
		if(conInfo==null){
			String _sErrorMsg="添加摘要词库关键词词条失败，CKM服务器连接信息为空。";			
			throw new CKMClientException(-9999,_sErrorMsg);
		}
		// Both null and the empty string are rejected before any server call is made.
		if(word==null||word.equals("")){
			String _sErrorMsg="添加摘要词库关键词词条失败，添加的词条为空。";			
			throw new CKMClientException(-9999,_sErrorMsg);
		}
		//更新状态信息:正在查询要添加词条是否已存在
		setMsgLabelValue("正在查询要添加词条是否已存在...");
		queryWord();
		setMsgLabelValue("正在添加摘要词库关键词词条...");
		// Reached only when queryWord found no existing entry, because it throws otherwise.
		addWord();
		// A result other than 1 from addWord is not treated as an error. run still reports 1, and
		// the outcome is left in wordAdded and retValue.
		if(wordAdded){
			//更新状态信息:正在查询已添加词条是否已存在
			setMsgLabelValue("正在查询已添加词条是否已存在...");
			queryAddedWord();
		}
	}
	/**
     * 查询词条是否已存在。
     * @throws com.calbedor.ckm.client.exp.CKMClientException
     */
	private void queryWord()throws CKMClientException{
		TrsCkmSoapClient _client=getCkmSoapClient(
				conInfo.getHost(),
				conInfo.getPort(),
				conInfo.getUser(),
				conInfo.getPassword()
		);
		// Reset first so that, if the SOAP call throws, retValue reads -1 rather than a value left
		// over from an earlier step.
		retValue=-1;
		try{
			retValue=_client.ABSQueryWord(word, 0);
		}catch(CkmSoapException exp){
			String _sErrorMsg="调用com.trs.ckm.soap.TrsCkmSoapClient.ABSQueryWord()查询要添加词条是否已存在失败，错误信息：";
			_sErrorMsg+=exp.toString();
			throw new CKMClientException(-9999,_sErrorMsg);
		}
		// A result of 0 or more means the word is already present, so the add is refused.
		if(retValue>=0){
			String _sErrorMsg="要添加的词条 "+word+" 已存在，查询要添加的词条是否存在的返回值："+retValue;
			throw new CKMClientException(-9999,_sErrorMsg);
		}		
	}
	/**
     * 添加关键词词条。
     * @throws com.calbedor.ckm.client.exp.CKMClientException
     */
	private void addWord()throws CKMClientException{
		TrsCkmSoapClient _client=getCkmSoapClient(
				conInfo.getHost(),
				conInfo.getPort(),
				conInfo.getUser(),
				conInfo.getPassword()
		);
		retValue=-1;
		try{
			retValue=_client.ABSAddWord(word, 0);
		}catch(CkmSoapException exp){
			String _sErrorMsg="调用com.trs.ckm.soap.TrsCkmSoapClient.ABSAddWord()添加摘要词库关键词词条失败，错误信息：";
			_sErrorMsg+=exp.toString();
			throw new CKMClientException(-9999,_sErrorMsg);
		}
		// Only exactly 1 counts as added; any other value, including 0, leaves wordAdded false.
		if(retValue==1){
			wordAdded=true;
		}else{
			wordAdded=false;
		}
	}
	/**
     * 查询已添加词条是否已存在。
     * @throws com.calbedor.ckm.client.exp.CKMClientException
     */
	private void queryAddedWord()throws CKMClientException{
		TrsCkmSoapClient _client=getCkmSoapClient(
				conInfo.getHost(),
				conInfo.getPort(),
				conInfo.getUser(),
				conInfo.getPassword()
		);
		retValue=-1;
		try{
			retValue=_client.ABSQueryWord(word, 0);
		}catch(CkmSoapException exp){
			String _sErrorMsg="调用com.trs.ckm.soap.TrsCkmSoapClient.ABSQueryWord()查询已添加词条是否已存在失败，错误信息：";
			_sErrorMsg+=exp.toString();
			throw new CKMClientException(-9999,_sErrorMsg);
		}
		// Here a negative result is the failure case, the reverse of the check in queryWord.
		if(retValue<0){
			String _sErrorMsg="已添加词条 "+word+" 不存在，查询已添加的词条是否存在的返回值："+retValue;
			throw new CKMClientException(-9999,_sErrorMsg);
		}		
	}
	/**
     * 获取TRS CKM SOAP客户端。
     */
	private TrsCkmSoapClient getCkmSoapClient(
			String _sHost,
			String _sPort,
			String _sUser,
			String _sPassword
	){		
		final String _SOAP_HTTP="http://";
		TrsCkmSoapClient _client=new TrsCkmSoapClient(_SOAP_HTTP+_sHost+":"+_sPort,_sUser,_sPassword);
		return _client;
	}

	/**
	 * The status check runs under the lock, but setText runs after the lock is released. States 1
	 * and -3 still allow updates.
	 */
	public void setMsgLabelValue(String value) {
		synchronized(status){
			int _iStatus=status.getStatus();
			if(_iStatus==-1||_iStatus==-2){
				//如果连接已终止，则不再更新
				return;
			}
		}
		msgLabel.setText(value);
	}
	public ServerConInfo getConInfo() {
		return conInfo;
	}
	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}

	public String getWord() {
		return word;
	}
	public void setWord(String value) {
		this.word = value;
	}
	/**
	 * Holds the result of the last SOAP step reached, or -1 if that step's call threw.
	 */
	public int getRetValue() {
		return retValue;
	}
	public void setRetValue(int value) {
		this.retValue = value;
	}
	public boolean isWordAdded() {
		return wordAdded;
	}
	public void setWordAdded(boolean value) {
		this.wordAdded = value;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
}
