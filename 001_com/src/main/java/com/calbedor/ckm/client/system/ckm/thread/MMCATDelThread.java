/*
 * Deletes one classification template on the CKM server on its own thread, showing progress text
 * in a dialog label and reporting the result through a shared ConnectionStatus. run() calls
 * delete(), which checks the connection, the template name and the type, then picks the SOAP drop
 * call by type: 16 for a rule template, 256 for an automatic one. A failed check, a SOAP exception
 * or a non-zero return becomes a CKMClientException, which run() turns into status -3 with
 * errorMsg set; otherwise it writes 1, in both cases only while the status is still 0.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 删除分类模板线程，与进度条结合使用
 * */
public class MMCATDelThread extends Thread implements ProgBarDialogPanelMsgLabel {

	/**
	 * CKM服务器连接信息
	 * */
	private ServerConInfo conInfo;
	
	/**
	 * 分类模板名称
	 * */
	private String modName;
	
	/**
	 *  分类模板类型
	 * */
	private int modType;
	
	/**
	 * 表示状态，该对象的状态值会被多个线程访问或修改，所以会存在竞争情况
	 * */
	private ConnectionStatus status;
	
	/**
	 * 调用soap方法返回的结果
	 * */
	private int retValue;
	
	/**
	 * 错误信息
	 * */
	private String errorMsg;
	
	/**
	 * 构造方法
	 * */
	public MMCATDelThread() {
	}
	
	/**
	 * Name and type are kept so that, after deletion, the monitor can read them back through
	 * getModName() and getModType() to update the client-side list.
	 */
	public MMCATDelThread(ServerConInfo _conInfo, String _sModName, int _iModType, ConnectionStatus _status) {
		this.conInfo = _conInfo;
		this.modName = _sModName;
		this.modType = _iModType;
		this.status = _status;
	}
	
	/**
	 * run方法，实现线程执行的代码，主要是连接CKM服务器，删除分类模板
	 * */
	public void run() {
		int _iStatus = 1; //将删除任务的初始返回状态置为完成
		
		try {
			this.delete();
		} catch (CKMClientException _e) {
			this.errorMsg = _e.getErrorMessage();
			_iStatus = -3; // 出错
		}
		
		// Locking the shared status makes this check-and-set atomic against other code locking the
		// same object, so a -1 or -2 already recorded is not replaced by this thread's result.
		synchronized (this.status) {
			int _iTmpStatus = this.status.getStatus();

			// 若线程执行没有出错及没有超时，则将使用其返回状态值
			if (_iTmpStatus == 0) {
				this.status.setStatus(_iStatus);
			}
		}
	}

	/**
	 * 删除分类模板
	 * */
	private void delete() throws CKMClientException {
		//判断连接信息是否为空
		if (this.conInfo == null) {
			throw new CKMClientException(-9999, "删除分类模板失败，CKM服务器连接信息为空。");
		}
		
		//判断模板名称是否为空
		if (this.modName == null || this.modName.equals("")) {
			throw new CKMClientException(-9999, "删除分类模板失败，分类模板名称为空。");
		}
		//判断模板类型
		if (this.modType != 256 && this.modType != 16) {
			// Any other value, for example 32, ends here, and run() records status -3 with this
			// text.
			throw new CKMClientException(-9999, "删除分类模板失败，分类模板类型不合法：" + this.modType + "。");
		}
		
		// The check above ensures one of these two branches runs: 16 leads to RuleCATDropModel and
		// 256 to CATDropModel.
		if (this.modType == 16) { // 删除规则分类模板
			this.deleteRuleCATMod();
		} else if (this.modType == 256) { //删除自动分类模板
			this.deleteAutoCATMod();
		} 
	}
	
	/**
	 * 删除规则分类模板
	 * */
	private void deleteRuleCATMod() throws CKMClientException {
		//设置对话框消息Label的值
		this.setMsgLabelValue("正在删除规则分类模板...");
		
		TrsCkmSoapClient _client = getCkmSoapClient(
				this.conInfo.getHost(), this.conInfo.getPort(), this.conInfo.getUser(), this.conInfo.getPassword());
		
		try {
			// The return value is stored in the field, so getRetValue() reports the server's
			// answer even when it causes the exception below.
			this.retValue = _client.RuleCATDropModel(this.modName);
		} catch (CkmSoapException _e) {
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATDropModel()删除规则分类模板失败，错误信息：" + _e.toString());
		}
		
		// The SOAP call can return normally and still mean failure: any non-zero value, not only
		// negative ones, becomes an exception.
		if (this.retValue != 0) {
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATDropModel()删除规则分类模板失败，返回值：" + this.retValue);
		}
	}
	
	/**
	 * 删除自动分类模板
	 * */
	private void deleteAutoCATMod() throws CKMClientException {
		//设置对话框消息Label的值
		this.setMsgLabelValue("正在删除自动分类模板...");
		
		TrsCkmSoapClient _client =  getCkmSoapClient(
				this.conInfo.getHost(), this.conInfo.getPort(), this.conInfo.getUser(), this.conInfo.getPassword());
		
		try {
			this.retValue = _client.CATDropModel(this.modName);
		} catch (CkmSoapException _e) {
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATDropModel()删除自动分类模板失败，错误信息：" + _e.toString());
		}
		
		if (this.retValue != 0) {
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATDropModel()删除自动分类模板失败，返回值：" + this.retValue);
		}
	}
	
	/**
	 * 根据提供的方法参数，创建并返回TrsCkmSoapClient 
	 * @param _sHost CKM服务器IP地址
	 * @param _sPort 连接的端口
	 * @param _sUser 用户名
	 * @param _sPassword 密码
	 * @return 实例化好的TrsCkmSoapClient
	 * */
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, String _sUser, String _sPassword) {
		// A new client is created for each deletion; no connection is reused between calls.
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser, _sPassword);
		return _client;
	}
	
	/**
	 * 设置对话框消息Label的值，不论调用线程，该方法都会进行同步调用
	 * */
	public void setMsgLabelValue(String value) {
		// 在设置对话框消息Label的值之前，判断线程执行是否已经超时或被中断，只有两者都不是的情况才会将该线程对应的消息显示在消息Label中
		synchronized (this.status) {
			// The lock covers only this read; the label is set after it is released.
			int _iStatus = this.status.getStatus();

			if (_iStatus == -1 || _iStatus == -2 ) {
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

	public String getModName() {
		return modName;
	}

	public void setModName(String value) {
		this.modName = value;
	}

	public int getModType() {
		return modType;
	}

	public void setModType(int value) {
		this.modType = value;
	}

	public int getRetValue() {
		return retValue;
	}

	public void setRetValue(int value) {
		this.retValue = value;
	}

	/**
	 * Set only when run() caught a CKMClientException, even if the status was no longer 0 and so
	 * stayed unchanged.
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}
	
}
