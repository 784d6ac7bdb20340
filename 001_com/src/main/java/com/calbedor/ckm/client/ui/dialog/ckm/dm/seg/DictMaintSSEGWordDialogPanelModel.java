/*
 * Model for the segmentation dictionary maintenance dialog, built like the pinyin word model but
 * with no dictionary name. Add, delete and query read a word through getInputWord. These actions
 * and the page fetch each start a DMSEG worker thread and a monitor that share one
 * ConnectionStatus and one progress dialog, with this model as the monitor's last argument. The
 * result methods show messages through showResult, remove a deleted row, or turn a
 * SegListDictWordResult page into two-column rows for listRows.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.seg;

import com.calbedor.ckm.client.system.ckm.thread.DMSEGAddWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGAddWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGDelWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGDelWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGQueryWordListMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGQueryWordListThread;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGQueryWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMSEGQueryWordThread;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.soap.SegDictWord;
import com.calbedor.ckm.soap.SegListDictWordResult;

import javax.swing.JDialog;

/**
 * 分词词库维护对话框模型。
 */
public class DictMaintSSEGWordDialogPanelModel extends DictMaintSWordDialogPanelModel {

	public DictMaintSSEGWordDialogPanelModel(DictMaintSSEGWordDialogPanel _dialogPanel) {
		super(_dialogPanel);
	}

	/**
	 * 添加输入的词条（DMSEGAddWordThread）
	 */
	public void addWord() {
		// A null word stops here, before any progress dialog or thread is created.
		String _sWord = getInputWord("请输入要添加的词条");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在添加词条", "正在添加词条...", _conStatus);
		// Only the connection info and the word go to the worker; no dictionary is named.
		DMSEGAddWordThread _thread = new DMSEGAddWordThread(getServerConInfo(), _sWord, _conStatus);
		DMSEGAddWordMonitorThread _monitorThread = new DMSEGAddWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
		// The worker starts before its monitor, and both were built first, so the monitor already
		// holds the worker reference.
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 删除输入的词条（DMSEGDelWordThread）
	 */
	public void delWord() {
		String _sWord = getInputWord("请输入要删除的词条");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在删除词条", "正在删除词条...", _conStatus);
		DMSEGDelWordThread _thread = new DMSEGDelWordThread(getServerConInfo(), _sWord, _conStatus);
		DMSEGDelWordMonitorThread _monitorThread = new DMSEGDelWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 查询输入的词条是否存在（DMSEGQueryWordThread）
	 */
	public void queryWord() {
		String _sWord = getInputWord("请输入要查询的词条");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在查询词条", "正在查询词条...", _conStatus);
		DMSEGQueryWordThread _thread = new DMSEGQueryWordThread(getServerConInfo(), _sWord, _conStatus);
		DMSEGQueryWordMonitorThread _monitorThread = new DMSEGQueryWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 获取指定页的词条列表（DMSEGQueryWordListThread）
	 * @param _iPageNo 页号（从0开始）
	 */
	public void queryWordList(int _iPageNo) {
		// The page number is stored before the fetch starts, and the worker gets it along with
		// PAGE_SIZE.
		setRequestedPageNo(_iPageNo);
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在获取词条列表", "正在获取词条列表...", _conStatus);
		DMSEGQueryWordListThread _thread = new DMSEGQueryWordListThread(getServerConInfo(), _iPageNo,
				DictMaintSWordDialogPanel.PAGE_SIZE, _conStatus);
		DMSEGQueryWordListMonitorThread _monitorThread = new DMSEGQueryWordListMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 添加词条结果（添加失败时监视线程已提示，这里只有成功）
	 * @param _sWord 词条
	 * @param _iRetValue 返回值
	 */
	public void addWordResult(String _sWord, int _iRetValue) {
		showResult("词条 " + _sWord + " 已添加（返回值：" + _iRetValue + "），刷新列表可见。");
	}

	/**
	 * 删除词条结果
	 * @param _sWord 词条
	 * @param _iRetValue 返回值
	 */
	public void delWordResult(String _sWord, int _iRetValue) {
		showResult("词条 " + _sWord + " 已删除（返回值：" + _iRetValue + "）。");
		// The row is removed locally, whereas add leaves the table as it is.
		removeWordRow(_sWord);
	}

	/**
	 * 查询词条结果：1 存在，0 不存在，其它为查询失败的返回值
	 * @param _sWord 词条
	 * @param _iRetValue 返回值
	 */
	public void queryWordResult(String _sWord, int _iRetValue) {
		// 1 means found and 0 means not found; any other value, such as -1, is shown as a failed
		// query with that value.
		if(_iRetValue == 1){
			showResult("词条 " + _sWord + " 存在。");
		}else if(_iRetValue == 0){
			showResult("词条 " + _sWord + " 不存在。");
		}else{
			showResult("查询词条 " + _sWord + " 失败，返回值：" + _iRetValue + "。");
		}
	}

	/**
	 * 显示获取到的一页词条
	 * @param _segListDictWordResult 词条列表
	 */
	public void listWord(SegListDictWordResult _segListDictWordResult) {
		// A null result shows an empty table with a total of 0.
		if(_segListDictWordResult == null){
			listRows(new Object[0][], 0);
			return;
		}
		// Each entry becomes a row of getword and getcate, and a null entry becomes two empty
		// strings so the row count still matches the array. For example, two entries with a
		// wordcount of 57 give two rows and a total of 57.
		SegDictWord[] _wordList = _segListDictWordResult.getwordlist();
		int _iSize = _wordList == null ? 0 : _wordList.length;
		Object[][] _rows = new Object[_iSize][];
		for(int i = 0; i < _iSize; i++){
			_rows[i] = _wordList[i] == null ? new Object[]{"", ""}
				: new Object[]{_wordList[i].getword(), _wordList[i].getcate()};
		}
		listRows(_rows, _segListDictWordResult.getwordcount());
	}
}
