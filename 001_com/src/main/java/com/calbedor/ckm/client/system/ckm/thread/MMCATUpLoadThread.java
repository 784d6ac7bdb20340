/*
 * Uploads a category template from a local directory to a CKM server over SOAP, then fetches the
 * stored template's info. It is started as a thread with connection details, a template name, a
 * type and a directory. It shares a ConnectionStatus with a monitor thread. run() writes 1 on
 * success or -3 on failure into that status, but only while the status is still 0. Progress text
 * goes to msgLabel, except once the status is -1 or -2. The monitor reads getCCATModelInfo() and
 * getErrorMsg() afterwards.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CCATModelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 它是执行上传分类模板的线程，分为以下两步上传分类模板到选择的服务器相应的目录
 * 获取上传的分类模板的信息
 *
 */
public class MMCATUpLoadThread extends Thread implements ProgBarDialogPanelMsgLabel {

	//CKM服务器连接信息
	private ServerConInfo conInfo;
	//要上传的分类模板名称
	private String modName;
	//要上传的分类模板类型
	private int modType;
	//上传分类模板目录路径
	private String dirPath;
	//连接状态对象
	private ConnectionStatus status;
	//返回值
	private int retValue;
	//要上传的分类模板对象，用于添加到分类模板列表中
	private CCATModelInfo cCATModelInfo;
	//错误信息
	private String errorMsg;

	/**
	 * Leaves every field null or 0, so the setters must be called before start(). Otherwise the
	 * conInfo check throws and run() reports -3.
	 */
	public MMCATUpLoadThread() {

	}

	/**
	 * 标准构造函数，初始化执行上传分类模板操作的线程对象
	 * 主要执行上传分类模板操作和发送获取上传的分类模板信息请求。
	 *
	 * @param _conInfo CKM服务器连接信息
	 * @param _sModName 要上传的分类模板名称
	 * @param _iModType 要上传的分类模板类型
	 * @param _sDirPath 上传分类模板目录路径
	 * @param _status 连接状态对象
	 */
	public MMCATUpLoadThread(
			ServerConInfo _conInfo,
			String _sModName,
			int _iModType,
			String _sDirPath,
			ConnectionStatus _status
	) {
		this.conInfo = _conInfo;
		this.modName = _sModName;
		this.modType = _iModType;
		this.dirPath = _sDirPath;
		this.status = _status;
	}

	/**
	 * 主要执行上传分类模板操作和发送获取上传的分类模板信息请求
	 */
	@Override
	public void run() {
		//主要用于记录状态变量，如果在执行过程中发生异常，
		//那么-3:失败
		//1:成功
		int _iStatus = 1;

		try {
			//上传分类模板到选择的服务器相应的目录，获取上传的分类模板的信息
			upLoadAndGetInfo();
		} catch (CKMClientException e) {
			//获取错误文本信息
			errorMsg = e.getErrorMessage();
			//设置状态变量
			_iStatus = -3;
		}

		//只有状态仍未确定时才设置状态变量
		synchronized (status) {
			//获取状态变量
			int _iTmpStatus = status.getStatus();
			//只有为0才设置状态变量
			if (_iTmpStatus == 0) {
				// Only a status of 0 is overwritten, so a value another thread already stored
				// (such as -1) is kept. The read and the write share one lock on status.
				status.setStatus(_iStatus);
			}
		}
	}

	/**
	 * 上传分类模板到选择的服务器相应的目录，获取上传的分类模板的信息
	 *
	 * @throws CKMClientException
	 */
	private void upLoadAndGetInfo() throws CKMClientException {
		//判断连接信息是否为空
		if (conInfo == null) {
			// The checks run in this order and the first failure wins. Each uses code -9999, and
			// its message becomes errorMsg in run().
			throw new CKMClientException(
					-9999,
					"上传分类模板失败，CKM服务器连接信息为空。"
			);
		}
		//判断分类模板名称是否为空
		if (modName == null || modName.equals("")) {
			throw new CKMClientException(
					-9999,
					"上传分类模板失败，分类模板名称为空。"
			);
		}
		//判断分类模板类型是否合法，256为自动分类模板，16为规则分类模板
		if (modType != 256 && modType != 16) {
			throw new CKMClientException(
					-9999,
					"上传分类模板失败，分类模板类型不合法：" + modType + "。"
			);
		}
		//判断分类模板目录路径是否为空
		if (dirPath == null || dirPath.equals("")) {
			throw new CKMClientException(
					-9999,
					"上传分类模板失败，分类模板路径为空。"
			);
		}

		//上传规则分类模板或自动分类模板到CKM服务器
		if (modType == 16) {
			// The type was validated above, so exactly one of these two branches runs.
			upLoadAndGetInfoRuleCAT();
		} else if (modType == 256) {
			upLoadGetInfoAutoCATMod();
		}
	}
	
	/**
	 * 上传规则分类模板到CKM服务器，并且获取上传的模板信息。
	 *
	 * @throws CKMClientException
	 */
	private void upLoadAndGetInfoRuleCAT() throws CKMClientException {
		//设置消息标签值
		setMsgLabelValue("正在上传规则分类模板...");
		//getCkmSoapClient()方法获取一个连接CKM服务器的TrsCkmSoapClient对象，远程过程调用CKM服务器
		TrsCkmSoapClient _client = getCkmSoapClient(
				conInfo.getHost(),
				conInfo.getPort(),
				conInfo.getUser(),
				conInfo.getPassword()
		);
		// A return value of 0 means success. Any other value is turned into an exception that
		// carries the value, e.g. 5 gives "返回值：5".
		try {
			//传入模板名称和上传模板所在目录路径
			retValue = _client.RuleCATUploadModel(modName, 0, dirPath);
		} catch (CkmSoapException e) {
			throw new CKMClientException(
					-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATUploadModel()"
							+ "上传规则分类模板失败，"
							+ "错误信息：" + e.toString()
			);
		}

		//判断是否上传成功
		if (retValue != 0) {
			throw new CKMClientException(
					-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATUploadModel()"
							+ "上传规则分类模板失败，返回值：" + retValue
			);
		}

		//设置消息标签值
		setMsgLabelValue("正在获取上传的规则分类模板信息...");
		// The info is fetched through GetCKMServerInfo with the same credentials. If this fails
		// after a successful upload, the server already holds the template, but run() still
		// reports -3.
		try {
			//从CKM服务器获取上传的分类模板信息
			cCATModelInfo = GetCKMServerInfo.getCATModelInfo(
					conInfo.getHost(),
					conInfo.getPort(),
					conInfo.getUser(),
					conInfo.getPassword(),
					modName,
					modType
			);
		} catch (CKMClientException e) {
			throw new CKMClientException(
					-9999,
					"上传规则分类模板成功(返回值:" + retValue + ")，"
							+ "但获取上传的规则分类模板信息失败，"
							+ "错误信息：" + e.toString()
			);
		}
	}
	
	/**
	 * 上传自动分类模板到CKM服务器，并且获取上传的模板信息
	 *
	 * @throws CKMClientException
	 */
	private void upLoadGetInfoAutoCATMod() throws CKMClientException {
		//设置消息标签值
		setMsgLabelValue("正在上传自动分类模板...");
		//getCkmSoapClient()方法获取一个连接CKM服务器的TrsCkmSoapClient对象，远程过程调用CKM服务器
		TrsCkmSoapClient _client = getCkmSoapClient(
				conInfo.getHost(),
				conInfo.getPort(),
				conInfo.getUser(),
				conInfo.getPassword()
		);
		// Same flow as the rule upload, but it calls CATUploadModel and the fetch uses type 256.
		try {
			//传入模板名称和上传模板所在目录路径
			retValue = _client.CATUploadModel(modName, 0, dirPath);
		} catch (CkmSoapException e) {
			throw new CKMClientException(
					-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATUploadModel()"
							+ "上传自动分类模板失败，"
							+ "错误信息：" + e.toString()
			);
		}
		//判断是否上传成功
		if (retValue != 0) {
			throw new CKMClientException(
					-9999,
					"调用com.trs.ckm.soap.TrsCkmSoapClient.RuleCATUploadModel()"
							+ "上传自动分类模板失败，返回值：" + retValue
			);
		}

		//设置消息标签值
		setMsgLabelValue("正在获取上传的自动分类模板信息...");
		try {
			//从CKM服务器获取上传的分类模板信息
			cCATModelInfo = GetCKMServerInfo.getCATModelInfo(
					conInfo.getHost(),
					conInfo.getPort(),
					conInfo.getUser(),
					conInfo.getPassword(),
					modName,
					modType
			);
		} catch (CKMClientException e) {
			throw new CKMClientException(
					-9999,
					"上传自动分类模板成功(返回值:" + retValue + ")，"
							+ "但获取上传的自动分类模板信息失败，"
							+ "错误信息：" + e.toString()
			);
		}
	}

	/**
	 * 根据主机名，端口，用户名和密码获取一个连接CKM服务器的TrsCkmSoapClient对象
	 *
	 * @param _sHost 主机名
	 * @param _sPort 端口
	 * @param _sUser 用户名
	 * @param _sPassword 密码
	 * @return TrsCkmSoapClient对象
	 */
	private TrsCkmSoapClient getCkmSoapClient(
			String _sHost,
			String _sPort,
			String _sUser,
			String _sPassword
	) {
		//创建TrsCkmSoapClient对象
		TrsCkmSoapClient _client = new TrsCkmSoapClient(
				"http://" + _sHost + ":" + _sPort,
				_sUser,
				_sPassword
		);
		return _client;
	}

	/**
	 * The label is left unchanged once the status is -1 or -2. The lock covers only the status
	 * read, not the setText call.
	 */
	@Override
	public void setMsgLabelValue(String value) {
		//是否设置消息标签的内容
		synchronized (status) {
			//获取状态变量的值
			int _iStatus = status.getStatus();
			//状态为-1或-2时不再设置消息标签，直接返回
			if (_iStatus == -1
					|| _iStatus == -2) {
				return;
			}
		}
		//设置消息标签内容
		msgLabel.setText(value);
	}

	/******************** 以下是对成员变量的操作方法 ********************/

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

	public String getDirPath() {
		return dirPath;
	}

	public void setDirPath(String value) {
		this.dirPath = value;
	}

	/**
	 * Holds the last upload call's return code, which is 0 after a successful upload.
	 */
	public int getRetValue() {
		return retValue;
	}

	public void setRetValue(int value) {
		this.retValue = value;
	}

	/**
	 * Stays null unless the info fetch after a successful upload completed.
	 */
	public CCATModelInfo getCCATModelInfo() {
		return cCATModelInfo;
	}

	public void setCCATModelInfo(CCATModelInfo value) {
		this.cCATModelInfo = value;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String value) {
		this.errorMsg = value;
	}

}
