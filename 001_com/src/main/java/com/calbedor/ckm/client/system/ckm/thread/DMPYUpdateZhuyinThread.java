/*
 * Runs as a worker thread that adds or removes phonetic readings for one word in a named
 * dictionary on a CKM server over SOAP. run calls update, which checks the connection info,
 * dictionary name and word, then calls addZhuyin when type is 1 and delZhuyin otherwise. Each of
 * those picks the single-character or multi-character SOAP call by word length. Any failure is
 * raised as a CKMClientException, whose message is kept in errorMsg and makes the final status -3;
 * otherwise the status is 1. That status is written into the shared ConnectionStatus only while it
 * still holds 0, and progress text is skipped once the status is -1 or -2.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 添加或删除注音的线程。
 */
public class DMPYUpdateZhuyinThread extends Thread implements ProgBarDialogPanelMsgLabel{

	/** 定义CKM服务器链接信息 */
	private ServerConInfo conInfo;
	
	/** 定义待添加或删除注音的词库名称 */
	private String dictName;

	/** 定义待更新注音的类型 1 添加，其它 删除*/
	private int type;
	
	/** 定义待添加或删除注音的词条 */
	private String word;
	
	/** 定义待添加或删除的注音集合 */
	private String[] zhuyinList;
	
	/** 定义运行状态信息 */
	private ConnectionStatus status;
	
	/** 定义方法调用的返回值 */
	private int retValue;
	
	/** 定义执行错误信息 */
	private String errorMsg;
	
	/**
	 * <code>DMPYUpdateZhuyinThread</code>构造函数。
	 */
	public DMPYUpdateZhuyinThread(){
	}
	
	/**
	 * <code>DMPYUpdateZhuyinThread</code>构造函数。
	 * @param _conInfo CKM服务器链接信息
	 * @param _sDictName 待添加或删除注音的词库名称
	 * @param _iType 待更新注音的类型  1 添加，其它 删除
	 * @param _sWord 待添加或删除注音的词条
	 * @param _zhuyinList 待添加或删除的注音集合
	 * @param _status 运行状态信息
	 */
	public DMPYUpdateZhuyinThread(ServerConInfo _conInfo
			,String _sDictName ,int _iType, String _sWord ,String[] _zhuyinList , ConnectionStatus _status){
		
		// Nothing is checked here; update checks conInfo, dictName and word when the thread runs.
		// status must not be null, because run and setMsgLabelValue synchronize on it and
		// synchronizing on null throws NullPointerException.
		this.conInfo = _conInfo;
		this.dictName = _sDictName;
		this.type = _iType;
		this.word = _sWord;
		this.zhuyinList = _zhuyinList;
		this.status = _status;
		
	}
	
	/** 
	 * 添加或删除注音线程 {@inheritDoc}
	 * @see java.lang.Thread#run()
	 */
	public void run(){
		
		// Starts as success; only the catch below changes it to -3. Only CKMClientException is
		// caught, so any other exception ends the thread before the status is written.
		int _iStatus = 1;
		
		try {
			
			update();
			
		} catch (CKMClientException e) {
			// Kept so a caller can read the text through getErrorMsg after the status turns -3.
			this.errorMsg = e.getErrorMessage();
			_iStatus = -3;
		}
		
		// The lock makes the read and the write of the status one step against other code that
		// locks the same object, such as setMsgLabelValue. A status that already left 0 is never
		// overwritten.
		synchronized(status){			
			// 运行状态仍为初始值时，设置为变量_iStatus的值
			int _iTmpStatus = status.getStatus();
			if(_iTmpStatus == 0 ) {
				status.setStatus(_iStatus);
			}			
		}
	}
	
	/**
	 * 添加或删除注音
	 * @throws CKMClientException
	 */
	private void update() throws CKMClientException{

		// The checks run in this order and the first failing one throws, so no SOAP call is made
		// with missing connection info, dictionary name or word. zhuyinList is not checked and is
		// passed on as it is.
		if( this.conInfo == null) {
			throw new CKMClientException(-9999, "\u6dfb\u52a0\u6216\u5220\u9664\u6ce8\u97f3\u5931\u8d25\uff0cCKM\u670d\u52a1\u5668\u8fde\u63a5\u4fe1\u606f\u4e3a\u7a7a\u3002");
		}
		
		if( this.dictName == null || this.dictName.equals("")) {
			throw new CKMClientException(-9999, "\u6dfb\u52a0\u6216\u5220\u9664\u6ce8\u97f3\u5931\u8d25\uff0c\u8bcd\u5e93\u540d\u79f0\u4e3a\u7a7a\u3002");
		}		
		
		if( this.word == null || this.word.equals("")) {
			throw new CKMClientException(-9999, "\u6dfb\u52a0\u6216\u5220\u9664\u6ce8\u97f3\u5931\u8d25\uff0c\u8bcd\u6761\u4e3a\u7a7a\u3002");
		}		
		
		// Every type other than 1, for example 0 or 2, takes the delete branch.
		if(type == 1 ){
			
			// The progress text is set before the server call. setMsgLabelValue drops it if the
			// status is already -1 or -2.
			this.setMsgLabelValue("\u6b63\u5728\u6dfb\u52a0\u6ce8\u97f3...");
			addZhuyin();
		}else{
			this.setMsgLabelValue("\u6b63\u5728\u5220\u9664\u6ce8\u97f3...");
			delZhuyin();				
		}		
	}

	/**
	 * 添加注音
	 * @throws CKMClientException 
	 */
	private void addZhuyin() throws CKMClientException{
		
		// A new client is built from conInfo for every call; none is reused between operations.
		TrsCkmSoapClient _client = 
			getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		// String.length counts UTF-16 units, so a one-character word goes to PyInsertSingle and a
		// two-character word goes to PyInsertMultiple. A character outside the BMP has length 2
		// and also takes the multiple path.
		if( word.length() ==1 ){
			try {
				
				retValue = _client.PyInsertSingle(dictName, word,  zhuyinList, 0);
			} catch (CkmSoapException e) {
				// The SOAP exception is wrapped with code -9999, and its toString text is appended
				// to the message.
				throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.PyInsertSingle()\u6dfb\u52a0\u6ce8\u97f3\u5931\u8d25\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"+e.toString());			
			}
			
			// Any non-zero return counts as failure. retValue keeps that value, so getRetValue
			// still shows it after the thread ends.
			if( retValue != 0) {
				throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.PyInsertSingle()\u6dfb\u52a0\u6ce8\u97f3\u5931\u8d25\uff0c\u8fd4\u56de\u503c\uff1a"+retValue);
			}			
		}else{
			try {
				retValue = _client.PyInsertMultiple(dictName, word , zhuyinList, 0);
			} catch (CkmSoapException e) {
				throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.PyInsertMultiple()\u6dfb\u52a0\u6ce8\u97f3\u5931\u8d25\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"+e.toString());			
			}
			
			if( retValue != 0) {
				throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.PyInsertMultiple()\u6dfb\u52a0\u6ce8\u97f3\u5931\u8d25\uff0c\u8fd4\u56de\u503c\uff1a"+retValue);
			}		
		}	
	}
	
	
	/**
	 * 删除注音
	 * @throws CKMClientException 
	 */
	private void delZhuyin() throws CKMClientException{
		// Follows the same steps as addZhuyin, using the delete calls: a new client, a length
		// check, a wrapped SOAP exception, and failure on any non-zero return.
		TrsCkmSoapClient _client = 
			getCkmSoapClient(conInfo.getHost(), conInfo.getPort(), conInfo.getUser(), conInfo.getPassword());
		
		if( word.length() ==1 ){
			try {
				
				retValue = _client.PyDeleteSingle(dictName, word,  zhuyinList, 0);
			} catch (CkmSoapException e) {
				throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.PyDeleteSingle()\u5220\u9664\u6ce8\u97f3\u5931\u8d25\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"+e.toString());			
			}
			
			if( retValue != 0) {
				throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.PyDeleteSingle()\u5220\u9664\u6ce8\u97f3\u5931\u8d25\uff0c\u8fd4\u56de\u503c\uff1a"+retValue);
			}			
		}else{
			try {
				retValue = _client.PyDeleteMultiple(dictName, word , zhuyinList, 0);
			} catch (CkmSoapException e) {
				throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.PyDeleteMultiple()\u5220\u9664\u6ce8\u97f3\u5931\u8d25\uff0c\u9519\u8bef\u4fe1\u606f\uff1a"+e.toString());			
			}
			
			if( retValue != 0) {
				throw new CKMClientException(-9999, "\u8c03\u7528com.trs.ckm.soap.TrsCkmSoapClient.PyDeleteMultiple()\u5220\u9664\u6ce8\u97f3\u5931\u8d25\uff0c\u8fd4\u56de\u503c\uff1a"+retValue);
			}		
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
		// The lock covers only the status read; the label update below runs after it is released.
		// Statuses 0, 1 and -3 all let the text through.
		synchronized(status){
			int _iStatus = status.getStatus();
			if( _iStatus == -1   
					|| _iStatus == -2 ){
				return;
			}
		}
		// msgLabel is not declared in this class, so it comes from the ProgBarDialogPanelMsgLabel
		// interface.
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
		// The setters do no locking and no checks. They take effect only if called before run
		// reads the fields.
		this.conInfo = value;
	}

	/**
	 * 返回待添加或删除注音的词条
	 * @return 待添加或删除注音的词条
	 */
	public String getWord() {
		return word;
	}

	/**
	 * 设置待添加或删除注音的词条
	 * @param value 待添加或删除注音的词条
	 */
	public void setWord(String value) {
		this.word = value;
	}

	/**
	 * 返回待添加或删除的注音集合
	 * @return 待添加或删除的注音集合
	 */
	public String[] getZhuyinList() {
		// Returns the stored array reference itself, not a copy.
		return zhuyinList;
	}

	/**
	 * 设置待添加或删除的注音集合
	 * @param value 待添加或删除的注音集合
	 */
	public void setZhuyinList(String[] value) {
		this.zhuyinList = value;
	}

	/**
	 * 返回方法调用的返回值
	 * @return 方法调用的返回值
	 */
	public int getRetValue() {
		// Holds the return of the last SOAP call; it is 0 after a successful add or delete.
		return retValue;
	}

	/**
	 * 设置方法调用的返回值
	 * @param value 方法调用的返回值
	 */
	public void setRetValue(int value) {
		this.retValue = value;
	}

	/**
	 * 返回执行错误信息
	 * @return 执行错误信息
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * 设置执行错误信息
	 * @param value 执行错误信息
	 */
	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
}
