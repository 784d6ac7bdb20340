/*
 * Runs the keyword operations of the abstract dictionary dialog against the CKM server. Each
 * request method follows one order. It validates input where needed, creates a ConnectionStatus
 * with the system timeout, and shows a progress dialog that disables the maintenance window. It
 * then starts a worker thread and a monitor thread that share that status. The monitor receives
 * this model and reports back through the result methods, which build a message or table rows and
 * hand them to base-class helpers that run on the event thread.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.abs;

import com.calbedor.ckm.ABS.ABSDictWord;
import com.calbedor.ckm.ABS.ABSListDictWordResult;
import com.calbedor.ckm.client.system.ckm.thread.DMABSAddWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMABSAddWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMABSDelWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMABSDelWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMABSQueryWordListMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMABSQueryWordListThread;
import com.calbedor.ckm.client.system.ckm.thread.DMABSQueryWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMABSQueryWordThread;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;

import javax.swing.JDialog;

/**
 * 摘要词库维护--维护关键词词典对话框模型。
 */
public class DictMaintSABSMDDialogPanelModel extends DictMaintSWordDialogPanelModel {

	public DictMaintSABSMDDialogPanelModel(DictMaintSABSMDDialogPanel _dialogPanel) {
		super(_dialogPanel);
	}

	/**
	 * 添加输入的关键词（DMABSAddWordThread）
	 */
	public void addWord() {
		String _sWord = getInputWord("请输入要添加的关键词");
		// Empty or whitespace-only input stops here, without starting any thread or progress
		// dialog.
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在添加关键词", "正在添加关键词...", _conStatus);
		DMABSAddWordThread _thread = new DMABSAddWordThread(getServerConInfo(), _sWord, _conStatus);
		DMABSAddWordMonitorThread _monitorThread = new DMABSAddWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
		// The worker starts before its monitor, and the method returns at once; results arrive
		// later through addWordResult.
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 删除输入的关键词（DMABSDelWordThread）
	 */
	public void delWord() {
		String _sWord = getInputWord("请输入要删除的关键词");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在删除关键词", "正在删除关键词...", _conStatus);
		DMABSDelWordThread _thread = new DMABSDelWordThread(getServerConInfo(), _sWord, _conStatus);
		DMABSDelWordMonitorThread _monitorThread = new DMABSDelWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 查询输入的关键词是否存在（DMABSQueryWordThread）
	 */
	public void queryWord() {
		String _sWord = getInputWord("请输入要查询的关键词");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在查询关键词", "正在查询关键词...", _conStatus);
		DMABSQueryWordThread _thread = new DMABSQueryWordThread(getServerConInfo(), _sWord, _conStatus);
		DMABSQueryWordMonitorThread _monitorThread = new DMABSQueryWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 获取指定页的关键词列表（DMABSQueryWordListThread）
	 * @param _iPageNo 页号（从0开始）
	 */
	public void queryWordList(int _iPageNo) {
		// Recorded before the thread starts so that listRows can label the returned page. The page
		// size is fixed at PAGE_SIZE, which is 20.
		setRequestedPageNo(_iPageNo);
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在获取关键词列表", "正在获取关键词列表...", _conStatus);
		DMABSQueryWordListThread _thread = new DMABSQueryWordListThread(getServerConInfo(), _iPageNo,
				DictMaintSWordDialogPanel.PAGE_SIZE, _conStatus);
		DMABSQueryWordListMonitorThread _monitorThread = new DMABSQueryWordListMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 添加关键词结果
	 * @param _sWord 关键词
	 * @param _bWordAdded 是否已添加
	 * @param _iRetValue 返回值
	 */
	public void addWordResult(String _sWord, boolean _bWordAdded, int _iRetValue) {
		if(_bWordAdded){
			// A successful add does not insert a table row; the message asks the user to refresh
			// the list.
			showResult("关键词 " + _sWord + " 已添加（返回值：" + _iRetValue + "），刷新列表可见。");
		}else{
			showResult("关键词 " + _sWord + " 未能添加，返回值：" + _iRetValue + "。");
		}
	}

	/**
	 * 删除关键词结果
	 * @param _sWord 关键词
	 * @param _bWordDeled 是否已删除
	 * @param _iRetValue 返回值
	 */
	public void delWordResult(String _sWord, boolean _bWordDeled, int _iRetValue) {
		if(_bWordDeled){
			showResult("关键词 " + _sWord + " 已删除（返回值：" + _iRetValue + "）。");
			// Only on success are matching rows removed from the current page, which also lowers a
			// known total by the number removed.
			removeWordRow(_sWord);
		}else{
			showResult("关键词 " + _sWord + " 未能删除，返回值：" + _iRetValue + "。");
		}
	}

	/**
	 * 查询关键词结果
	 * @param _sWord 关键词
	 * @param _bWordExist 是否存在
	 * @param _iRetValue 返回值
	 */
	public void queryWordResult(String _sWord, boolean _bWordExist, int _iRetValue) {
		if(_bWordExist){
			showResult("关键词 " + _sWord + " 存在（返回值：" + _iRetValue + "）。");
		}else{
			showResult("关键词 " + _sWord + " 不存在（返回值：" + _iRetValue + "）。");
		}
	}

	/**
	 * 显示获取到的一页关键词
	 * @param _absListDictWordResult 关键词列表
	 */
	public void listWord(ABSListDictWordResult _absListDictWordResult) {
		if(_absListDictWordResult == null){
			// A null result shows an empty page with a total of 0, which sets pageCount to 0 and
			// disables next.
			listRows(new Object[0][], 0);
			return;
		}
		ABSDictWord[] _wordList = _absListDictWordResult.getWordlist();
		// A null word array counts as zero rows, and a null entry becomes an empty string, so the
		// single column never holds null.
		int _iSize = _wordList == null ? 0 : _wordList.length;
		Object[][] _rows = new Object[_iSize][];
		for(int i = 0; i < _iSize; i++){
			_rows[i] = new Object[]{_wordList[i] == null ? "" : _wordList[i].getWord()};
		}
		// The server's word count becomes the total: 45 words with 20 rows on page 0 shows page 1
		// of 3 and enables next.
		listRows(_rows, _absListDictWordResult.getWordcount());
	}
}
