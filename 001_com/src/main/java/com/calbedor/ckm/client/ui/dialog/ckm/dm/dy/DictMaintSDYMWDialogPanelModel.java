/*
 * Drives the similar-phrase page with the same pattern as the group page. addWord, delWord and
 * queryWord read a phrase through getInputWord and return at once on null. Otherwise each of them,
 * like queryWordList, creates a ConnectionStatus and a progress dialog and starts a worker thread
 * and a monitor thread; the monitor thread is given this model. The result methods report through
 * showResult, and only a successful delete also changes the table. listWord fills a page and
 * passes on the server's total count.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.dy;

import com.calbedor.ckm.client.system.ckm.thread.DMDYAddWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYAddWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYDelWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYDelWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYQueryWordListMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYQueryWordListThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYQueryWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYQueryWordThread;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.soap.DyListWordResult;

import javax.swing.JDialog;

/**
 * 短语词库维护--相似短语维护对话框模型。
 */
public class DictMaintSDYMWDialogPanelModel extends DictMaintSWordDialogPanelModel {

	public DictMaintSDYMWDialogPanelModel(DictMaintSDYMWDialogPanel _dialogPanel) {
		super(_dialogPanel);
	}

	/**
	 * 添加输入的短语（DMDYAddWordThread）
	 */
	public void addWord() {
		String _sWord = getInputWord("请输入要添加的短语");
		// A null phrase means nothing to act on; no progress dialog or thread is created.
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在添加短语", "正在添加短语...", _conStatus);
		DMDYAddWordThread _thread = new DMDYAddWordThread(getServerConInfo(), getDictName(), _sWord, _conStatus);
		DMDYAddWordMonitorThread _monitorThread = new DMDYAddWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 删除输入的短语（DMDYDelWordThread）
	 */
	public void delWord() {
		String _sWord = getInputWord("请输入要删除的短语");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在删除短语", "正在删除短语...", _conStatus);
		DMDYDelWordThread _thread = new DMDYDelWordThread(getServerConInfo(), getDictName(), _sWord, _conStatus);
		DMDYDelWordMonitorThread _monitorThread = new DMDYDelWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 查询输入的短语是否存在（DMDYQueryWordThread）
	 */
	public void queryWord() {
		String _sWord = getInputWord("请输入要查询的短语");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在查询短语", "正在查询短语...", _conStatus);
		DMDYQueryWordThread _thread = new DMDYQueryWordThread(getServerConInfo(), getDictName(), _sWord, _conStatus);
		DMDYQueryWordMonitorThread _monitorThread = new DMDYQueryWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 获取指定页的短语列表（DMDYQueryWordListThread）
	 * @param _iPageNo 页号（从0开始）
	 */
	public void queryWordList(int _iPageNo) {
		// Records the requested page before the fetch; PAGE_SIZE sets how many phrases the server
		// is asked for.
		setRequestedPageNo(_iPageNo);
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在获取短语列表", "正在获取短语列表...", _conStatus);
		DMDYQueryWordListThread _thread = new DMDYQueryWordListThread(getServerConInfo(), getDictName(), _iPageNo,
				DictMaintSWordDialogPanel.PAGE_SIZE, _conStatus);
		DMDYQueryWordListMonitorThread _monitorThread = new DMDYQueryWordListMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 添加短语结果
	 * @param _sWord 短语
	 * @param _bWordAdded 是否已添加
	 * @param _iRetValue 返回值
	 */
	public void addWordResult(String _sWord, boolean _bWordAdded, int _iRetValue) {
		if(_bWordAdded){
			// A successful add does not touch the table; the new phrase appears only after the
			// list is fetched again.
			showResult("短语 " + _sWord + " 已添加（返回值：" + _iRetValue + "），刷新列表可见。");
		}else{
			showResult("短语 " + _sWord + " 未能添加，返回值：" + _iRetValue + "。");
		}
	}

	/**
	 * 删除短语结果
	 * @param _sWord 短语
	 * @param _bWordDeled 是否已删除
	 * @param _iRetValue 返回值
	 */
	public void delWordResult(String _sWord, boolean _bWordDeled, int _iRetValue) {
		if(_bWordDeled){
			showResult("短语 " + _sWord + " 已删除（返回值：" + _iRetValue + "）。");
			// On success, the row for this phrase is removed locally instead of the page being
			// reloaded.
			removeWordRow(_sWord);
		}else{
			showResult("短语 " + _sWord + " 未能删除，返回值：" + _iRetValue + "。");
		}
	}

	/**
	 * 查询短语结果
	 * @param _sWord 短语
	 * @param _bWordExist 是否存在
	 */
	public void queryWordResult(String _sWord, boolean _bWordExist) {
		if(_bWordExist){
			showResult("短语 " + _sWord + " 存在。");
		}else{
			showResult("短语 " + _sWord + " 不存在。");
		}
	}

	/**
	 * 显示获取到的一页短语
	 * @param _dyListWordResult 短语列表
	 */
	public void listWord(DyListWordResult _dyListWordResult) {
		// A null result is shown as an empty page with a total of 0.
		if(_dyListWordResult == null){
			listRows(new Object[0][], 0);
			return;
		}
		String[] _wordList = _dyListWordResult.getDGList();
		int _iSize = _wordList == null ? 0 : _wordList.length;
		Object[][] _rows = new Object[_iSize][];
		for(int i = 0; i < _iSize; i++){
			// Each phrase becomes a one-column row.
			_rows[i] = new Object[]{_wordList[i]};
		}
		// Unlike the group list, which passes -1, the server's total is passed here: 3 phrases on
		// this page out of 57 in all gives 3 rows with a total of 57.
		listRows(_rows, _dyListWordResult.getDGTotal());
	}
}
