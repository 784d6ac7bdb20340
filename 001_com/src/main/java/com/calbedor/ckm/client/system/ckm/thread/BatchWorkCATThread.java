/*
 * Classifies a batch of texts on the currently selected CKM server over SOAP while a batch-work
 * dialog shows progress. batchWork sets the progress bar's maximum, runs doCAT, then stops the
 * animation thread and hides the dialog's root window. doCAT resolves the connection details once
 * and then handles each text, choosing rule or automatic classification by catType. The outcome is
 * written back into each CATTextAndResult entry. The inherited counters successNum and failedNum
 * and the list errorMsgArrayList collect the outcome across every text.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CATTextAndResult;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelTipLabel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;
import com.calbedor.ckm.soap.CATRevDetail;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.RuleCATField;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class BatchWorkCATThread extends BatchWorkThread implements BatchWorkDialogPanelTipLabel {
	
	//分类类型：0-规则分类，1-自动分类，2-混合分类
	private int catType;
	/**
	 * Template name sent with every classification request; when it is null or empty, every text
	 * is counted as failed before any server call.
	 */
	private String catMod;
	/**
	 * Each non-null element is filled in place through setResult, so the caller reads the results
	 * from this same array after the run.
	 */
	private CATTextAndResult[] catTextAndResult;

	public BatchWorkCATThread() {
		super();
	}

	public BatchWorkCATThread(BatchWorkDialogPanel dialogPanel, BatchWorkAnimateThread animateThread) {
		super(dialogPanel, animateThread);
	}

	public BatchWorkCATThread(BatchWorkDialogPanel dialogPanel, BatchWorkAnimateThread animateThread,
			int _iCatType, String _sCatMod, CATTextAndResult[] _catTextAndResult) {
		super(dialogPanel, animateThread);
		this.catType = _iCatType;
		this.catMod = _sCatMod;
		this.catTextAndResult = _catTextAndResult;
	}

	// 开始干活了！
	public void batchWork() {
		// A null array gives zero items, so the loop in doCAT runs no times and the dialog closes
		// straight away.
		allNum = (catTextAndResult == null) ? 0 : catTextAndResult.length;
		dialogPanel.getJProgressBar().setMaximum(allNum);
		
		doCAT();
		
		// Stopping the animation before hiding the window ends the dialog's animation for both a
		// finished run and a run stopped through threadState.
		animateThread.setThreadState(0);
		
		GetRootWindow.getRootWindow(dialogPanel).setVisible(false);
	}
	
	private void doCAT() {
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		ServerConInfo _conInfo = null;
		
		String _sErrorMsg = null;
		
		// Each lookup runs only when the step before it produced a value, so _sErrorMsg ends up
		// holding the reason from the first step that failed. If getCKMServerInfo throws,
		// _ckmServerInfo stays null and the later steps are skipped.
		_sSelectedCKMServerName = this.getSelectedCKMServerName();
		if(_sSelectedCKMServerName == null) {
			_sErrorMsg = "获取当前选择的CKM服务器名称失败。";
		}
		
		if(_sSelectedCKMServerName != null) {
			_cslManager = this.getCKMServerListManager();
			if(_cslManager == null) {
				_sErrorMsg = "获取CKM服务器列表管理对象失败。";
			}
		}
		
		if(_cslManager != null) {
			boolean _bCatchError = false;
			
			try {
				_ckmServerInfo = this.getCKMServerInfo(_cslManager, _sSelectedCKMServerName);
			} catch(CKMClientException e) {
				_bCatchError = true;
				_sErrorMsg = "获取CKM服务器信息出错，错误号：" + e.getCode() +
						"，错误信息：" + e.getErrorMessage();
			}
			if(!_bCatchError) {
				if(_ckmServerInfo == null) {
					_sErrorMsg = "获取CKM服务器信息失败。";
				}
			}
		}
		
		if(_ckmServerInfo != null) {
			_conInfo = this.getServerConInfo(_ckmServerInfo);
			if(_conInfo == null) {
				_sErrorMsg = "获取CKM服务器连接信息失败。";
			}
		}

		// The loop still runs when _conInfo is null, so every text gets its own failure entry. For
		// example, with 3 texts and no selected server, failedNum becomes 3 and three messages are
		// added, each with the server-name error.
		for (int i = 0; i < allNum; i++) {
			// threadState is checked before each item, so setting it to 0 from elsewhere stops the
			// run after the current text.
			if (threadState == 0) {
				break;
			}
			
			// The label shows how many texts are done before this one, so the first of 3 reads
			// "0/3".
			setTipLabelText("正在对文本进行分类：" + i + "/" + allNum + "；成功：" + successNum + "，失败：" + failedNum);
			
			// i + 1 is passed so that messages number texts from 1.
			doCAT(catTextAndResult[i], i + 1, _conInfo, _sErrorMsg);
			
			dialogPanel.getJProgressBar().setValue(i + 1);
		}
	}
	
	/**
	 * Checks run in a fixed order: null entry, then missing connection, then empty template, then
	 * an unknown catType. Each failure adds 1 to failedNum and adds one message.
	 */
	private void doCAT(CATTextAndResult _catTextAndResult, int _iIndex, ServerConInfo _conInfo, String _sErrorMsg) {
		if(_catTextAndResult == null) {
			failedNum++;
			errorMsgArrayList.add("对第" + _iIndex + "个文本进行分类失败，分类文本信息为空。");
			return;
		}
		if(_conInfo == null) {
			failedNum++;
			errorMsgArrayList.add("对第" + _iIndex + "个文本进行分类失败，" + _sErrorMsg);
			return;
		}
		if(catMod == null || catMod.equals("")) {
			failedNum++;
			errorMsgArrayList.add("对第" + _iIndex + "个文本进行分类失败，分类模板为空。");
			return;
		}
		
		if(catType == 0) {
			this.doRuleCAT(_catTextAndResult, _iIndex, _conInfo);
		} else if(catType == 1) {
			this.doAutoCAT(_catTextAndResult, _iIndex, _conInfo);
		} else if(catType == 2) {
			this.doMixCAT(_catTextAndResult, _iIndex, _conInfo);
		} else {
			failedNum++;
			errorMsgArrayList.add("对第" + _iIndex + "个文本进行分类失败，文本分类类型不正确：" + catType + "。");
			return;
		}
	}

	private void doRuleCAT(CATTextAndResult _catTextAndResult, int _iIndex,
			ServerConInfo _conInfo) {
		String _sRuleCATResult = null;
		RuleCATField[] _ruleCATFields = null;
		TrsCkmSoapClient _client = null;
		
		// A new SOAP client is built for each text.
		_client = getCkmSoapClient(_conInfo.getHost(),
				_conInfo.getPort(), _conInfo.getUser(), _conInfo.getPassword());
		
		// Rule classification receives the title and body as two labelled fields.
		_ruleCATFields = new RuleCATField[2];
		_ruleCATFields[0] = new RuleCATField(_catTextAndResult.getTitle(), "标题");
		_ruleCATFields[1] = new RuleCATField(_catTextAndResult.getContent(), "正文");
		
		try {
			_sRuleCATResult = _client.RuleCATClassifyText(catMod, _ruleCATFields);
		} catch (CkmSoapException e) {
			failedNum++;
			errorMsgArrayList.add("对第" + _iIndex + "个文本进行分类失败，"
					+ "调用方法com.trs.ckm.soap.TrsCkmSoapClient.RuleCATClassifyText()进行规则分类失败：" + e.toString());
			return;
		}
		
		// A null or empty answer is replaced by the text "没有分类" and still counts as a success.
		if(_sRuleCATResult == null || _sRuleCATResult.equals("")) {
			_sRuleCATResult = "没有分类";
		}
		
		_catTextAndResult.setResult(_sRuleCATResult);
		successNum++;
	}

	private void doAutoCAT(CATTextAndResult _catTextAndResult, int _iIndex, ServerConInfo _conInfo) {
		String _sAutoCATResult = "";
		CATRevDetail[] _catRevDetailList = null;
		TrsCkmSoapClient _client = null;
		
		_client = getCkmSoapClient(_conInfo.getHost(),
				_conInfo.getPort(), _conInfo.getUser(), _conInfo.getPassword());
		
		try {
			// Automatic classification sends only the content; the title is not used.
			_catRevDetailList = _client.CATClassifyText(catMod, _catTextAndResult.getContent());
		} catch (CkmSoapException e) {
			failedNum++;
			errorMsgArrayList.add("对第" + _iIndex + "个文本进行分类失败，"
					+ "调用方法com.trs.ckm.soap.TrsCkmSoapClient.CATClassifyText()进行自动分类失败：" + e.toString());
			return;
		}
		
		if(_catRevDetailList == null || _catRevDetailList.length == 0) {
			_sAutoCATResult = "没有分类";
		} else {
			// Each detail adds "name(value);" to the result, so details named A and B give
			// "A(x);B(y);".
			for(int i = 0; i < _catRevDetailList.length; i++) {
				_sAutoCATResult += _catRevDetailList[i].getCATName() + "("
						+ _catRevDetailList[i].getv() + ");";
			}
		}
		
		_catTextAndResult.setResult(_sAutoCATResult);
		successNum++;
	}

	private void doMixCAT(CATTextAndResult _catTextAndResult, int _iIndex, ServerConInfo _conInfo) {
		
	}
	
	private String getSelectedCKMServerName() {
		String _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		
		return _sSelectedCKMServerName;
	}
	
	private CKMServerListManager getCKMServerListManager() {
		CKMServerListManager _cslManager = null;
		
		_cslManager = SystemUtils.getCslManager();
		
		return _cslManager;
	}
	
	/**
	 * A CKMClientException from the manager propagates to doCAT, which turns it into the shared
	 * error message.
	 */
	private CKMServerInfo getCKMServerInfo(CKMServerListManager _cslManager, String _sSelectedCKMServerName)
		throws CKMClientException {
		CKMServerInfo _ckmServerInfo = null;
		
		_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
		
		return _ckmServerInfo;
	}
	
	private ServerConInfo getServerConInfo(CKMServerInfo _ckmServerInfo) {
		ServerConInfo _conInfo = _ckmServerInfo.getConInfo();
		
		return _conInfo;
	}
	
	private TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort,
			String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = null;
		
		_client = new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort,
				_sUser, _sPassword);
		
		return _client;
	}
}
