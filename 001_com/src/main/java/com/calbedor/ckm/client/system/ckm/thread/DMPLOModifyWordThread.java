/*
 * Background worker that applies one PLO word edit on the CKM server through TrsCkmSoapClient. It
 * adds roles, removes roles, then updates the word's role weight limits, in that order, and
 * updates the progress label before each step. run turns the outcome into 1 or -3 in a
 * ConnectionStatus shared with DMPLOModifyWordMonitorThread. It writes the status only while it is
 * still 0, so an earlier timeout or shutdown code wins. The first failure stops the sequence, and
 * its message is kept in errorMsg. wordRoleList is never sent to the server; it is held for the
 * monitor, which passes it to the dialog model on success.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanelMsgLabel;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/*****************************************************************
 * 描述：定义[修改词条的线程]。
 *****************************************************************
 */
public class DMPLOModifyWordThread extends Thread implements 
	ProgBarDialogPanelMsgLabel
{
	/**
	 * 描述：定义[服务器连接信息]对象。
	 */
	private ServerConInfo conInfo;

	/**
	 * 描述：定义[修改的词条]属性。
	 */
	private String word;
	
	/**
	 * 描述：定义[添加的词条角色及其权重列表]属性。
	 */
	private int[][] addedWordRoleList;
	
	/**
	 * 描述：定义[删除的词条角色及其权重列表]属性。
	 */
	private int[][] deledWordRoleList;
	
	/**
	 * 描述：定义[词条的所有角色及其权重列表]属性。
	 */
	private int[][] wordRoleList;
	
	/**
	 * 描述：定义[词条角色的权重值列表]属性。
	 * wordRoleLimitList[0]表示词条角色的最小权重值；
	 * wordRoleLimitList[1]表示词条角色的平均权重值；
	 * wordRoleLimitList[2]表示词条角色的最大权重值；
	 * wordRoleLimitList[3]表示词条的总权重。
	 */
	private float[] wordRoleLimitList;

	/**
	 * 描述：定义[超时信息]对象。
	 */
	private ConnectionStatus status;
	
	/**
	 * 描述：定义[出错信息]对象。
	 */
	private String errorMsg;

    /**
     * 构造函数。 
     */
    public DMPLOModifyWordThread()
    {
    	super();
    }

    /**
     * 构造函数。 
     * @param _conInfo ServerConInfo 信息对象。
     * @param _word String 修改的词条。
     * @param _addedWordRoleList int[][] 添加的词条角色及其权重列表。
     * @param _deledWordRoleList int[][] 删除的词条角色及其权重列表。
     * @param _wordRoleList int[][] 词条的所有角色及其权重列表。
     * @param _wordRoleLimitList float[] 词条的所有权重值列表。
     * @param _status ConnectionStatus 超时信息对象。
     */
	public DMPLOModifyWordThread(
			ServerConInfo _conInfo,
			String _word,
			int[][] _addedWordRoleList,
			int[][] _deledWordRoleList,
			int[][] _wordRoleList,
			float[] _wordRoleLimitList,
			ConnectionStatus _status)
	{
    	super();
    	this.conInfo = _conInfo;
    	this.word = _word;
    	this.addedWordRoleList = _addedWordRoleList;
    	this.deledWordRoleList = _deledWordRoleList;
    	this.wordRoleList = _wordRoleList;
    	this.wordRoleLimitList = _wordRoleLimitList;
    	this.status = _status;
	}
	
	/**
	 * 设置当前线程所需要执行的处理。 
     */
	public void run()
	{
		// Defaults to success (1); only a CKMClientException from queryAndAddWord changes it to
		// -3.
		int _iStatus = 1;
		
		try
		{
			//修改词条。
			this.queryAndAddWord();
		}
		catch (CKMClientException e)
		{
			// Stored before the status is written, so the monitor finds it once it reads -3.
			this.errorMsg = e.getErrorMessage();
			//表示修改词条失败。
			_iStatus = -3;
		}
		
		//保存状态信息。
		synchronized (this.status)
		{
			//获得原来的超时信息。
			int _iTmpStatus = this.status.getStatus();
			//如果没有超时的话，则将超时信息状态信息设置成当前的状态。
			if (_iTmpStatus == 0)
			{
				// Only a status still at 0 is replaced. For example, if the monitor already wrote
				// -1, a late 1 is dropped and the timeout message is shown, even though the server
				// calls ran to completion.
				this.status.setStatus(_iStatus);
			}
		}
	}
	
	/**
	 * Validates the connection info and a non-empty word, then runs the three server steps in
	 * order. A step that throws ends the method, so later steps are skipped and nothing done by
	 * earlier ones is undone here. Each step also does nothing when its input is absent, so an
	 * edit with no added roles, no removed roles and no limits makes no server call.
	 */
	private void queryAndAddWord() throws CKMClientException
	{
		//如果服务器连接信息为空，则发生异常。
		if (this.conInfo == null)
		{
			throw new CKMClientException(
					-9999, "修改词条失败，CKM服务器连接信息为空。");
		}
		
		//如果修改的词条为空，则发生异常。
		if (this.word == null || this.word.equals(""))
		{
			throw new CKMClientException(
					-9999, "修改词条失败，修改的词条不能为空。");
		}
		
		//刚开始进入此方法时，设置进度条的消息。
		this.setMsgLabelValue("正在为词条添加角色...");
		//为词条添加角色。
		this.addWordRole();
		
		//设置进度条的消息。
		this.setMsgLabelValue("正在为词条删除角色...");
		//为词条删除角色。
		this.delWordRole();
		
		//设置进度条的消息。
		this.setMsgLabelValue("正在设置词条角色的权重...");
		//设置词条角色的权重。
		this.setWordRoleValue();
	}
	
	/**
	 * 为词条添加角色。
	 */
	private void addWordRole() throws CKMClientException
	{
		//如果添加的词条角色及其权重列表为空，则直接退出此方法。
		if (this.addedWordRoleList == null || this.addedWordRoleList.length == 0)
		{
			// A null or empty list means no roles to add, and no client is created.
			return;
		}
		
		//获得CKM Soap客户端。
		TrsCkmSoapClient _client = this.getCkmSoapClient(
				this.conInfo.getHost(),
				this.conInfo.getPort(),
				this.conInfo.getUser(),
				this.conInfo.getPassword());
		
		//记录handle的值。
		int _iHandle;
		//记录词条计数的值。
		int _iCount;
		//记录词条表头role值。
		int _iTag;
		
		//for循环添加词条角色。
		for (int i = 0; i < this.addedWordRoleList.length; i++)
		{
			//获得handle的值。
			_iHandle = this.addedWordRoleList[i][0];
			//获得词条计数的值。
			_iCount = this.addedWordRoleList[i][1];
			//获得词条表头role值。
			_iTag = this.addedWordRoleList[i][2];
			//设置添加词条角色的标识为成功。
			int _iRetValue = 0;

			// Each row must hold at least three ints: [0] handle, [1] count, [2] tag. Handle and
			// tag are narrowed to short, so values outside -32768..32767 wrap; for example, 40000
			// becomes -25536.
			try
			{
				//调用com.trs.ckm.soap.TrsCkmSoapClient的PLOAddWordRole方法添加词条角色。
				_iRetValue = _client.PLOAddWordRole(this.word, (short)_iTag, (short)_iHandle, _iCount, 0);
			}
			catch (CkmSoapException e)
			{
				throw new CKMClientException(-9999, "调用com.trs.ckm.soap." +
						"TrsCkmSoapClient.PLOAddWordRole()添加词条角色失败，" +
						"错误信息：" + e.toString());
			}
			//如果返回值小于0，则发生异常。
			if (_iRetValue < 0)
			{
				// A negative return counts as failure and aborts the remaining rows. Rows already
				// sent are not revisited.
				throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient." +
						"PLOAddWordRole()添加词条角色失败，返回值：" + _iRetValue + "。");
			}
		}
	}
	
	/**
	 * 为词条删除角色。
	 */
	private void delWordRole() throws CKMClientException
	{
		//如果删除的词条角色及其权重列表为空，则直接退出此方法。
		if (this.deledWordRoleList == null || this.deledWordRoleList.length == 0)
		{
			// A null or empty list means nothing to delete.
			return;
		}
		
		//获得CKM Soap客户端。
		TrsCkmSoapClient _client = this.getCkmSoapClient(
				this.conInfo.getHost(),
				this.conInfo.getPort(),
				this.conInfo.getUser(),
				this.conInfo.getPassword());
		
		//记录handle的值。
		int _iHandle;
		//记录词条表头role值。
		int _iTag;
		
		//for循环删除词条角色。
		for (int i = 0; i < this.deledWordRoleList.length; i++)
		{
			//获得handle的值。
			_iHandle = this.deledWordRoleList[i][0];
			//获得词条表头role值。
			_iTag = this.deledWordRoleList[i][2];
			//设置删除词条角色的标识为成功。
			int _iRetValue = 0;

			// Reads only [0] handle and [2] tag, narrowed to short as in addWordRole. The count at
			// [1] is ignored here, though each row still needs three entries because index 2 is
			// read.
			try
			{
				//调用com.trs.ckm.soap.TrsCkmSoapClient的PLODelWordRole方法删除词条角色。
				_iRetValue = _client.PLODelWordRole(this.word, (short)_iTag, (short)_iHandle, 0);
			}
			catch (CkmSoapException e)
			{
				throw new CKMClientException(-9999, "调用com.trs.ckm.soap." +
						"TrsCkmSoapClient.PLODelWordRole()删除词条角色失败，" +
						"错误信息：" + e.toString());
			}
			//如果返回值小于0，则发生异常。
			if (_iRetValue < 0)
			{
				throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient." +
						"PLODelWordRole()删除词条角色失败，返回值：" + _iRetValue + "。");
			}
		}
	}
	
	/**
	 * 设置词条角色的权重。
	 */
	private void setWordRoleValue() throws CKMClientException
	{
		//如果词条所有角色权重列表为空或者没有所有角色的权重，则直接退出此方法。
		if (this.wordRoleLimitList == null || this.wordRoleLimitList.length == 0)
		{
			return;
		}
		//如果词条角色的权重值列表不正确，则直接退出此方法。
		else if (this.wordRoleLimitList.length != 4)
		{
			// Any length other than four also returns without an error, so a three-element array
			// sends nothing to the server.
			return;
		}
		
		//获得CKM Soap客户端。
		TrsCkmSoapClient _client = this.getCkmSoapClient(
				this.conInfo.getHost(),
				this.conInfo.getPort(),
				this.conInfo.getUser(),
				this.conInfo.getPassword());

		//记录设置词条角色权重的返回值。
		int _iRetValue = -1;
		
		// The four values go in field order: minimum, average, maximum, then total weight. The -1
		// above is only a starting value; any call that returns is checked below.
		try
		{
			//调用com.trs.ckm.soap.TrsCkmSoapClient的PLOUpdateRoleValue方法设置词条角色的权重值。
			_iRetValue = _client.PLOUpdateRoleValue(
					this.word,
					this.wordRoleLimitList[0],
					this.wordRoleLimitList[1],
					this.wordRoleLimitList[2],
					this.wordRoleLimitList[3],
					0);
		}
		catch (CkmSoapException e)
		{
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoap" +
					"Client.PLOUpdateRoleValue()设置词条角色权重失败，" +
					"错误信息：" + e.toString());
		}
		//如果返回值小于0，则发生异常。
		if (_iRetValue < 0)
		{
			throw new CKMClientException(-9999, "调用com.trs.ckm.soap.TrsCkmSoapClient." +
					"PLOUpdateRoleValue()设置词条角色权重失败，返回值：" + _iRetValue + "。");
		}
	}
	
	/**
	 * 获得CKM Soap客户端。
	 * @param _sHost String 服务器IP地址（主机名）。
	 * @param _sPort String 服务器端口号。
	 * @param _sUser String 用户名。
	 * @param _sPassword String 密码。
	 */
	private TrsCkmSoapClient getCkmSoapClient(
			String _sHost, String _sPort, String _sUser, String _sPassword)
	{
		//创建CKM Soap客户端。
		TrsCkmSoapClient _client = new TrsCkmSoapClient(
				"http://" + _sHost + ":" + _sPort,
				_sUser,
				_sPassword);
		
		return _client;
	}
	
    /**
     * 设置消息标签；实现ProgBarDialogPanelMsgLabel中的方法。
     * @param value String 字符串。
     */
	public void setMsgLabelValue(String value)
	{
		// Checked under the lock run uses, and once the status is -1 or -2 the label is no longer
		// touched. This matters here because queryAndAddWord calls this method between steps. The
		// text is set after the lock is released.
		synchronized (this.status)
		{
			//获得进度条对话框的状态信息。
			int _iStatus = status.getStatus();
			//如果进度条对话框的状态信息为超时或者为卸载组件。
			if ((_iStatus == -1) || 
					(_iStatus == -2))
			{
				//直接退出方法。
				return;
			}
		}
	
		// msgLabel comes from ProgBarDialogPanelMsgLabel.
		this.msgLabel.setText(value);
	}
	
	public ServerConInfo getConInfo()
	{
		return conInfo;
	}

	public void setConInfo(ServerConInfo value)
	{
		this.conInfo = value;
	}

	public String getWord()
	{
		return word;
	}

	public void setWord(String value)
	{
		this.word = value;
	}

	public int[][] getAddedWordRoleList()
	{
		return addedWordRoleList;
	}

	public void setAddedWordRoleList(int[][] value)
	{
		this.addedWordRoleList = value;
	}

	public int[][] getDeledWordRoleList()
	{
		return deledWordRoleList;
	}

	public void setDeledWordRoleList(int[][] value)
	{
		this.deledWordRoleList = value;
	}
	
	public int[][] getWordRoleList()
	{
		// Read by the monitor on success, which hands this array to the dialog model as the word's
		// full role set.
		return wordRoleList;
	}

	public void setWordRoleList(int[][] value)
	{
		this.wordRoleList = value;
	}
	
	public float[] getWordRoleLimitList()
	{
		return wordRoleLimitList;
	}

	public void setWordRoleLimitList(float[] value)
	{
		this.wordRoleLimitList = value;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	public void setErrorMsg(String value)
	{
		this.errorMsg = value;
	}

}
