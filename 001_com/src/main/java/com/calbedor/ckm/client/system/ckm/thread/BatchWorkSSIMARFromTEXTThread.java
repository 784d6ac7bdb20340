/*
 * Loads records into a named similarity template on a CKM server, taking each record's content
 * from a text file, while a batch-work dialog shows progress. Each row of textFileInfoList holds a
 * record ID and a file path. A row is validated, the file is read, and the content is sent under
 * that ID through SimUpdateIndex. When ignoreSIM is set, IDs the template already holds are
 * skipped. The inherited counters and error list record the outcome, and batchWork closes the
 * dialog as the classification thread does.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelTipLabel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.io.IOException;

public class BatchWorkSSIMARFromTEXTThread extends BatchWorkThread implements BatchWorkDialogPanelTipLabel {
	
	/**
	 * When this is null, every row is counted as failed with the same message.
	 */
	private ServerConInfo serverConInfo;
	private String modName;
	//0-记录ID，1-文本文件路径
	private String[][] textFileInfoList;
	/**
	 * When true, an ID for which SimGetCountByID returns more than 0 is not sent again.
	 */
	private boolean ignoreSIM;
	
	public BatchWorkSSIMARFromTEXTThread() {
		super();
	}

	public BatchWorkSSIMARFromTEXTThread(BatchWorkDialogPanel dialogPanel, BatchWorkAnimateThread animateThread) {
		super(dialogPanel, animateThread);
	}
	
	public BatchWorkSSIMARFromTEXTThread(BatchWorkDialogPanel dialogPanel, BatchWorkAnimateThread animateThread,
			ServerConInfo _serverConInfo, String _sModName, String[][] _textFileInfoList, boolean _bIgnoreSIM) {
		super(dialogPanel, animateThread);
		
		this.serverConInfo = _serverConInfo;
		this.modName = _sModName;
		this.textFileInfoList = _textFileInfoList;
		this.ignoreSIM = _bIgnoreSIM;
	}

	// 开始干活了！
	public void batchWork() {
		// The row count is read once here and bounds the loop that follows.
		allNum = (textFileInfoList == null) ? 0 : textFileInfoList.length;
		dialogPanel.getJProgressBar().setMaximum(allNum);
		
		doAddRecordFromTEXT();
		
		animateThread.setThreadState(0);
		
		GetRootWindow.getRootWindow(dialogPanel).setVisible(false);
	}
	
	private void doAddRecordFromTEXT() {
		for(int i = 0; i < allNum; i++) {
			if(threadState == 0) {
				break;
			}
			
			// The label shows the rows done before this one, e.g. "0/5" for the first of five.
			setTipLabelText("正在从文本文件装入记录：" + i + "/" + allNum + "；成功：" + successNum + "，失败：" + failedNum);
			
			doAddRecordFromTEXT(i);
			
			dialogPanel.getJProgressBar().setValue(i + 1);
		}
	}
	
	/**
	 * _iIndex is zero-based; messages add 1. Each check that fails adds 1 to failedNum and adds
	 * one message, then returns before any file is read.
	 */
	private void doAddRecordFromTEXT(int _iIndex) {
		if(serverConInfo == null) {
			failedNum++;
			errorMsgArrayList.add("从第" + (_iIndex + 1) + "个文本文件装入记录失败，服务器连接信息为空。");
			return;
		}
		if(textFileInfoList[_iIndex] == null) {
			failedNum++;
			errorMsgArrayList.add("从第" + (_iIndex + 1) + "个文本文件装入记录失败，第" + (_iIndex + 1) + "个文本文件信息为空。");
			return;
		}
		// A row must have exactly two elements, ID then path.
		if(textFileInfoList[_iIndex].length != 2) {
			failedNum++;
			errorMsgArrayList.add("从第" + (_iIndex + 1) + "个文本文件装入记录失败，第" + (_iIndex + 1) + "个文本文件信息不合法：" +
					"文件名称，文件路径。");
			return;
		}
		if(textFileInfoList[_iIndex][0] == null || textFileInfoList[_iIndex][0].equals("")) {
			failedNum++;
			errorMsgArrayList.add("从第" + (_iIndex + 1) + "个文本文件装入记录失败，文件名称为空。");
			return;
		}
		if(textFileInfoList[_iIndex][1] == null || textFileInfoList[_iIndex][1].equals("")) {
			failedNum++;
			errorMsgArrayList.add("从第" + (_iIndex + 1) + "个文本文件装入记录失败，文件路径为空。");
			return;
		}
		
		String _sFileContent = null;
		int _iRetValue = -1;
		
		try {
			// A read error is recorded as a failure for this row only, and the loop goes on to the
			// next row.
			_sFileContent = FileManager.readFile(textFileInfoList[_iIndex][1]);
		} catch(IOException e) {
			failedNum++;
			errorMsgArrayList.add("从第" + (_iIndex + 1) + "个文本文件装入记录失败，读取文件内容失败，错误信息：" +
					e.toString());
			return;
		}
		
		try {
			_iRetValue = doAddRecordFromTEXT(textFileInfoList[_iIndex][0], _sFileContent);
		} catch(CKMClientException e) {
			failedNum++;
			errorMsgArrayList.add("从第" + (_iIndex + 1) + "个文本文件装入记录失败，错误信息：" +
					e.toString());
			return;
		}
		
		// A skipped existing ID returns -1 without an exception, so that row adds to neither
		// successNum nor failedNum and adds no message.
		if(_iRetValue == 0) {
			successNum++;
		}
	}
	
	/**
	 * Returns 0 after a successful update and -1 when ignoreSIM skips the ID. A SOAP exception or
	 * a non-zero update result is turned into a CKMClientException with code -9999.
	 */
	private int doAddRecordFromTEXT(String _sID, String _sContent)
		throws CKMClientException {
		TrsCkmSoapClient _client = getCkmSoapClient(serverConInfo.getHost(),
				serverConInfo.getPort(), serverConInfo.getUser(), serverConInfo.getPassword());
		
		int _iRetValue = -1;
		
		try {
			if(ignoreSIM) {
				// This check runs only when ignoreSIM is set; otherwise the update is sent without
				// a lookup.
				int _iCountByID = _client.SimGetCountByID(modName, _sID);
				if(_iCountByID > 0) {
					//记录已经存在，忽略
					return _iRetValue;
				}
			}
			_iRetValue = _client.SimUpdateIndex(modName, _sID, _sContent);
		} catch (CkmSoapException e) {
			throw new CKMClientException(-9999, "相似性模板装入记录失败，错误信息：" + e.toString());
		}
		
		if(_iRetValue != 0) {
			throw new CKMClientException(-9999, "相似性模板装入记录失败，返回值：" + _iRetValue);
		}
		
		return _iRetValue;
	}
	
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
			String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = null;
		
		_client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort,
				_sUser, _sPassword);
		
		return _client;
	}

	public ServerConInfo getServerConInfo() {
		return serverConInfo;
	}

	public void setServerConInfo(ServerConInfo value) {
		this.serverConInfo = value;
	}

	public String getModName() {
		return modName;
	}

	public void setModName(String value) {
		this.modName = value;
	}

	public String[][] getTextFileInfoList() {
		return textFileInfoList;
	}

	public void setTextFileInfoList(String[][] value) {
		this.textFileInfoList = value;
	}

}
