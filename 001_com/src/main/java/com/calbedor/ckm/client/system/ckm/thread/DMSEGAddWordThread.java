/*
 * Runs as a worker thread that adds one word to a CKM dictionary over SOAP. run calls
 * queryAndAddWord, which checks the connection info and word, asks the server through
 * SegQueryDictWord whether the word exists, and calls SegAddDictWord only if that query returns 0.
 * Each step builds its own client. Any failure is raised as a CKMClientException, whose message is
 * kept in errorMsg and makes the final status -3; otherwise the status is 1. That status is
 * written into the shared ConnectionStatus only if it still holds 0, which
 * DMSEGAddWordMonitorThread later reads.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 添加词条的线程。
 */
public class DMSEGAddWordThread extends Thread implements ProgBarDialogPanelMsgLabel{
	/** 定义CKM服务器链接信息 */
	private ServerConInfo conInfo;
	
	/** 定义待添加词条 */
	private String word;
	
	/** 定义运行状态信息 */
	private ConnectionStatus status;

	/** 定义待添加词条执行操作时的错误信息 */
	private String errorMsg; 	
	
	/** 定义待添加词条操作返回值信息 */
	private int retValue;
  	

	/**
	 * <code>DMSEGAddWordThread</code>构造函数。
	 */
	public DMSEGAddWordThread(){
		
	}
	
	/**
	 * <code>DMSEGAddWordThread</code>构造函数。
	 * @param _conInfo CKM服务器链接信息
	 * @param _sWord 待添加的词条
	 * @param _status 运行状态信息
	 */
	public DMSEGAddWordThread(ServerConInfo _conInfo, String _sWord ,ConnectionStatus _status){
		
		// Nothing is checked here. status must not be null, since run and setMsgLabelValue
		// synchronize on it.
		this.conInfo = _conInfo;
		this.word = _sWord;
		this.status = _status;
		
	}
	
	/** 
	 * 添加词条线程 {@inheritDoc}
	 * @see java.lang.Thread#run()
	 */
	public void run(){
		
		// Starts as success. Only CKMClientException turns it into -3; any other exception ends
		// the thread before the status is written.
		int _iStatus = 1;
		
		try {
			
			queryAndAddWord();
			
		} catch (CKMClientException e) {
			// Kept for the monitor thread, which shows it when the status is -3.
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		// A status already moved off 0 by other code is never overwritten, so the first status
		// written wins.
		synchronized(status){
			// 运行状态仍为初始值时，设置为变量_iStatus的值
			int _iTmpStatus = status.getStatus();
			if(_iTmpStatus == 0 ) {
				status.setStatus(_iStatus);
			}			
		}
	}
	
	/**
	 * 查询待添加词条是否已存在，并添加词条
	 * @throws CKMClientException 
	 */
	private void queryAndAddWord() throws CKMClientException{				
		// The word is checked for null and for being empty; whitespace-only text passes.
		if( this.conInfo == null) {
			throw new CKMClientException(-9999, "\u6dfb\u52a0\u8bcd\u6761\u5931\u8d25\uff0cCKM\u670d\u52a1\u5668\u8fde\u63a5\u4fe1\u606f\u4e3a\u7a7a\u3002");
		}
		
		if( this.word == null || this.word.equals("")) {
			throw new CKMClientException(-9999, "\u6dfb\u52a0\u8bcd\u6761\u5931\u8d25\uff0c\u6dfb\u52a0\u7684\u8bcd\u6761\u4e3a\u7a7a\u3002");
		}		

		// The query must come first: if the word exists or the query fails, queryWord throws and
		// addWord is never reached.
		this.setMsgLabelValue("\u6b63\u5728\u67e5\u8be2\u5f85\u6dfb\u52a0\u8bcd\u6761\u662f\u5426\u5b58\u5728...");
		queryWord();
		
		this.setMsgLabelValue("\u6b63\u5728\u6dfb\u52a0\u8bcd\u6761...");
		addWord();		
	}

	/**
	 * 查询待添加词条是否在已有词典中存在
	 * @throws CKMClientException 
	 */
	private void queryWord() throws CKMClientException{
		TrsCkmSoapClient _client = 
			getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());			

		// The -1 default is always replaced by the call's return, because a thrown SOAP exception
		// leaves the method before the check.
		int _iRetValue = -1;
		try {
			_iRetValue = _client.SegQueryDictWord(this.word);		
		} catch (CkmSoapException e) {					
			throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.SegQueryDictWord()\u67e5\u8be2\u5f85\u6dfb\u52a0\u8bcd\u6761\u662f\u5426\u5b58\u5728\u5931\u8d25\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"+e.toString());	
		}
		
		// A return of 1 means the word already exists, and 0 lets the add go ahead. Any other
		// value, for example 2, is reported as a failed query.
		if( _iRetValue == 1) {
			throw new CKMClientException(-9999, "\u5f85\u6dfb\u52a0\u8bcd\u6761\u5df2\u5b58\u5728\uff0c\u67e5\u8be2\u5f85\u6dfb\u52a0\u7684\u8bcd\u6761\u662f\u5426\u5b58\u5728\u8fd4\u56de\u503c\uff1a"+_iRetValue+"\u3002");

		}else if( _iRetValue != 0) {
			throw new CKMClientException(-9999, "\u5f85\u6dfb\u52a0\u8bcd\u6761\u662f\u5426\u5b58\u5728\u67e5\u8be2\u5931\u8d25\uff0c\u67e5\u8be2\u5f85\u6dfb\u52a0\u7684\u8bcd\u6761\u662f\u5426\u5b58\u5728\u8fd4\u56de\u503c\uff1a"+_iRetValue+"\u3002");
		}			
	}

	/**
	 * 添加词条
	 * @throws CKMClientException 
	 */
	private void addWord() throws CKMClientException{
		TrsCkmSoapClient _client = 
			getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());			
			
		// retValue is reset to -1 before the call, so a call that throws leaves -1 for getRetValue
		// instead of a stale value.
		this.retValue = -1;
		try {
			this.retValue = _client.SegAddDictWord(this.word);							
		} catch (CkmSoapException e) {					
			throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.SegAddDictWord()\u6dfb\u52a0\u8bcd\u6761\u5931\u8d25\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"+e.toString());	
		}
		
		// Only 0 is success. The monitor passes this value, 0 here, to addWordResult.
		if( this.retValue != 0) {
			throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.SegAddDictWord()\u6dfb\u52a0\u8bcd\u6761\u5931\u8d25\uff0c\u8fd4\u56de\u503c\uff1a"+this.retValue+"\u3002");
		}	
	}	
	
	/**
	 * 创建CKM客户端SOAP操作对象
	 * @return 返回CKM客户端SOAP操作对象
	 */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword){
		TrsCkmSoapClient _client = 
			new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}
	
	/**
	 * 设置警告提示信息label文本提示信息{@inheritDoc}
	 * @see com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel#setMsgLabelValue(java.lang.String)
	 */
	public void setMsgLabelValue(String value){
		
		// The text is dropped when the status is -1 or -2; statuses 0, 1 and -3 let it through.
		synchronized(status){
			int _iStatus = status.getStatus();
			if( _iStatus == -1   
					|| _iStatus == -2 ){
				return;
			}
		}
		// msgLabel is not declared here; it is inherited from ProgBarDialogPanelMsgLabel.
		this.msgLabel.setText(value);
	}

	/**
	 * 返回CKM服务器链接信息
	 * @return CKM服务器链接信息
	 */
	public ServerConInfo getConInfo() {
		return conInfo;
	}

	/**
	 * 设置CKM服务器链接信息
	 * @param value CKM服务器链接信息
	 */
	public void setConInfo(ServerConInfo value) {
		this.conInfo = value;
	}

	/**
	 * 返回待添加的词条
	 * @return 待添加的词条
	 */
	public String getWord() {
		// The monitor reads this after the thread finishes to report which word was added.
		return word;
	}

	/**
	 * 设置待添加的词条
	 * @param value 待添加的词条
	 */
	public void setWord(String value) {
		this.word = value;
	}

	/**
	 * 返回添加词条返回值信息
	 * @return 添加词条返回值信息
	 */
	public int getRetValue() {
		// Holds 0 after a successful add, a non-zero server code after a rejected add, or -1 if
		// the add call threw.
		return retValue;
	}

	/**
	 * 设置添加词条返回值信息
	 * @param value 添加词条返回值信息
	 */
	public void setRetValue(int value) {
		this.retValue = value;
	}

	/**
	 * 返回待添加词条执行操作时的错误信息
	 * @return 待添加词条执行操作时的错误信息
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * 设置待添加词条执行操作时的错误信息
	 * @param value 待添加词条执行操作时的错误信息
	 */
	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
}
