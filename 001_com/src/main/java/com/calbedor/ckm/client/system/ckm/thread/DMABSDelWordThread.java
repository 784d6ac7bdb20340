/*
 * Runs one delete-word request for the abstract keyword dictionary on its own thread. After
 * rejecting null connection info or an empty word, it asks the CKM SOAP service whether the word
 * exists and deletes it only if it does. Failures become a CKMClientException whose message is
 * kept in errorMsg. Progress text goes to msgLabel unless the shared ConnectionStatus already
 * shows a timeout or termination. At the end, run writes 1 or -3 into that status only if it is
 * still 0, and DMABSDelWordMonitorThread then reads word, wordDeled and retValue.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 词库维护模块，摘要词库，删除关键词词条工作线程
 *
 */
public class DMABSDelWordThread extends Thread implements ProgBarDialogPanelMsgLabel {
	
	/**
     * CKM服务器连接信息
     */	
	private ServerConInfo conInfo;
	/**
     * 要删除的词条
     */
	private String word;
	/**
     * 连接状态
     */
	private ConnectionStatus status;
	/**
     * 删除关键词词条返回的 int 值
     */
	private int retValue;
	/**
     * 词条是否已被删除成功
     */
	private boolean wordDeled;
	/**
     * 错误信息
     */
	private String errorMsg;
	/**
     * 初始化类的新实例。
     */
	public DMABSDelWordThread(){
	}
	/**
     * 初始化类的新实例。
     */
	public DMABSDelWordThread(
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
		// Stays 1 unless a step throws; a delete that returns something other than 1 still ends as
		// 1.
		int _iStatus=1;
		try{
			queryAndDelWord();
		}catch(CKMClientException exp){
			// Kept for the monitor, which shows it when the status is -3.
			errorMsg=exp.getErrorMessage();
			_iStatus=-3;
		}
		// Under the shared lock, the result is written only while the status is 0, so an earlier
		// timeout (-1) or termination (-2) is never overwritten.
		synchronized(status){
			int _iTmpStatus=status.getStatus();
			//仅在连接状态尚未被设置时才设置连接状态
			if(_iTmpStatus==0){
				status.setStatus(_iStatus);	
			}
		}
	}
	/**
     * 查询和删除词条。
     * @throws com.calbedor.ckm.client.exp.CKMClientException
     */
	private void queryAndDelWord()throws CKMClientException{
		//连接信息或删除的词条为空，则抛出异常提示用户
		if(conInfo==null){
			String _sErrorMsg="删除摘要词库关键词词条失败，CKM服务器连接信息为空。";			
			throw new CKMClientException(-9999,_sErrorMsg);
		}
		if(word==null||word.equals("")){
			String _sErrorMsg="删除摘要词库关键词词条失败，删除的词条为空。";			
			throw new CKMClientException(-9999,_sErrorMsg);
		}
		//更新状态信息:正在查询要删除词条是否已存在
		setMsgLabelValue("正在查询要删除词条是否已存在...");
		// queryWord throws when the word is missing, so delWord runs only for an existing entry.
		queryWord();
		setMsgLabelValue("正在删除摘要词库关键词词条...");
		delWord();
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
		// Reset so that a SOAP call that throws leaves -1 here instead of a stale value.
		retValue=-1;
		try{
			retValue=_client.ABSQueryWord(word, 0);
		}catch(CkmSoapException exp){
			String _sErrorMsg="调用com.trs.ckm.soap.TrsCkmSoapClient.ABSQueryWord()查询要删除词条是否已存在失败，错误信息：";
			_sErrorMsg+=exp.toString();
			throw new CKMClientException(-9999,_sErrorMsg);
		}
		// A negative result means the word was not found; 0 or more means it is present and
		// deletion may go ahead.
		if(retValue<0){
			String _sErrorMsg="要删除的词条 "+word+" 不存在，查询要删除的词条是否存在的返回值："+retValue;
			throw new CKMClientException(-9999,_sErrorMsg);
		}		
	}
	/**
     * 删除关键词词条。
     * @throws com.calbedor.ckm.client.exp.CKMClientException
     */
	private void delWord()throws CKMClientException{
		TrsCkmSoapClient _client=getCkmSoapClient(
				conInfo.getHost(),
				conInfo.getPort(),
				conInfo.getUser(),
				conInfo.getPassword()
		);
		retValue=-1;
		try{
			retValue=_client.ABSDelWord(word, 0);
		}catch(CkmSoapException exp){
			String _sErrorMsg="调用com.trs.ckm.soap.TrsCkmSoapClient.ABSDelWord()删除摘要词库关键词词条失败，错误信息：";
			_sErrorMsg+=exp.toString();
			throw new CKMClientException(-9999,_sErrorMsg);
		}
		// Only exactly 1 marks the word as deleted; any other value is passed on unchanged through
		// retValue.
		if(retValue==1){
			wordDeled=true;
		}else{
			wordDeled=false;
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
     * 方法重写。
     *
     */
	public void setMsgLabelValue(String value) {
		// The lock is held only for the status check; states 1 and -3 still let the text through.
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
	public int getRetValue() {
		return retValue;
	}
	public void setRetValue(int value) {
		this.retValue = value;
	}
	/**
	 * Read by the monitor after a successful run and passed to the panel model together with word
	 * and retValue.
	 */
	public boolean isWordDeled() {
		return wordDeled;
	}
	public void setWordDeled(boolean value) {
		this.wordDeled = value;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
}
