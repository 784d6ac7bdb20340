/*
 * Model behind the pinyin dictionary's word maintenance dialog. Add, delete and query each read a
 * word through getInputWord; these actions and the page fetch each start a worker thread for the
 * server call and a matching monitor thread, tied to one ConnectionStatus and one progress dialog.
 * The result methods turn each outcome into a message or into table rows, using showResult,
 * removeWordRow and listRows. showWordInfo opens SPYWordInfoDialogPanel for one word and fetches
 * the current page again when that dialog reports a change.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.py;

import com.calbedor.ckm.client.system.ckm.thread.DMPYAddWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYAddWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYDelWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYDelWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYQueryWordListMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYQueryWordListThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYQueryWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYQueryWordThread;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.soap.PyListWordResult;

import javax.swing.JDialog;

/**
 * 拼音词库维护--词条维护对话框模型。
 */
public class DictMaintSPYWordDialogPanelModel extends DictMaintSWordDialogPanelModel {

	public DictMaintSPYWordDialogPanelModel(DictMaintSPYWordDialogPanel _dialogPanel) {
		super(_dialogPanel);
	}

	/**
	 * 添加输入的词条（DMPYAddWordThread）
	 */
	public void addWord() {
		// A null word stops the action here, before any progress dialog or thread is created.
		String _sWord = getInputWord("请输入要添加的词条");
		if(_sWord == null){
			return;
		}
		// The progress dialog, the worker and the monitor all share one status object. This model
		// goes in as the monitor's fourth argument and null as its fifth, which is the reverse of
		// what SPYWordInfoDialogPanelModel passes.
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在添加词条", "正在添加词条...", _conStatus);
		DMPYAddWordThread _thread = new DMPYAddWordThread(getServerConInfo(), getDictName(), _sWord, _conStatus);
		DMPYAddWordMonitorThread _monitorThread = new DMPYAddWordMonitorThread(_conStatus, _thread, _progBarDialog, this, null);
		// Both threads are built before either starts, so the monitor already holds its worker
		// when the worker begins.
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 删除输入的词条（DMPYDelWordThread）
	 */
	public void delWord() {
		String _sWord = getInputWord("请输入要删除的词条");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在删除词条", "正在删除词条...", _conStatus);
		DMPYDelWordThread _thread = new DMPYDelWordThread(getServerConInfo(), getDictName(), _sWord, _conStatus);
		DMPYDelWordMonitorThread _monitorThread = new DMPYDelWordMonitorThread(_conStatus, _thread, _progBarDialog, this, null);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 查询输入的词条及其注音（DMPYQueryWordThread）
	 */
	public void queryWord() {
		String _sWord = getInputWord("请输入要查询的词条");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在查询词条", "正在查询词条...", _conStatus);
		DMPYQueryWordThread _thread = new DMPYQueryWordThread(getServerConInfo(), getDictName(), _sWord, _conStatus);
		DMPYQueryWordMonitorThread _monitorThread = new DMPYQueryWordMonitorThread(_conStatus, _thread, _progBarDialog, this, null);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 获取指定页的词条列表（DMPYQueryWordListThread）
	 * @param _iPageNo 页号（从0开始）
	 */
	public void queryWordList(int _iPageNo) {
		// The requested page number is stored before the threads start; only that number and
		// DictMaintSWordDialogPanel.PAGE_SIZE go to the worker.
		setRequestedPageNo(_iPageNo);
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在获取词条列表", "正在获取词条列表...", _conStatus);
		DMPYQueryWordListThread _thread = new DMPYQueryWordListThread(getServerConInfo(), getDictName(), _iPageNo,
				DictMaintSWordDialogPanel.PAGE_SIZE, _conStatus);
		DMPYQueryWordListMonitorThread _monitorThread = new DMPYQueryWordListMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 打开词条信息对话框，词条被修改（添加或删除）后刷新当前页
	 * @param _sWord 词条
	 */
	public void showWordInfo(String _sWord) {
		// Modal is passed as true. The returned flag is true only if the info dialog added or
		// deleted a word, and in that case the page the panel now shows is fetched again.
		boolean _bChanged = SPYWordInfoDialogPanel.showDialog(getDialogPanel(), "词条信息", true,
				getServerConInfo(), getDictName(), _sWord);
		if(_bChanged){
			queryWordList(getDialogPanel().getPageNo());
		}
	}

	/**
	 * 添加词条结果（添加失败时监视线程已提示，这里只有成功）
	 * @param _sWord 词条
	 * @param _iRetValue 返回值
	 */
	public void addWordResult(String _sWord, int _iRetValue) {
		// Only a message is shown and the table is left as it is, so the new word appears only
		// after the list is fetched again.
		showResult("词条 " + _sWord + " 已添加（返回值：" + _iRetValue + "），刷新列表可见。");
	}

	/**
	 * 删除词条结果
	 * @param _sWord 词条
	 * @param _iRetValue 返回值
	 */
	public void delWordResult(String _sWord, int _iRetValue) {
		showResult("词条 " + _sWord + " 已删除（返回值：" + _iRetValue + "）。");
		// The deleted word's row is removed locally instead of fetching the page again.
		removeWordRow(_sWord);
	}

	/**
	 * 查询词条结果
	 * @param _sWord 词条
	 * @param _pyZhuyinList 词条的注音
	 */
	public void queryWordResult(String _sWord, String[] _pyZhuyinList) {
		// Readings are joined with a full-width comma, so {"zhong1 guo2", "zhong4 guo2"} shows as
		// "zhong1 guo2，zhong4 guo2"; a null list gives an empty string.
		showResult("词条 " + _sWord + " 存在，注音：" + SPYWordInfoDialogPanelModel.joinZhuyin(_pyZhuyinList));
	}

	/**
	 * 显示获取到的一页词条
	 * @param _pyListWordResult 词条列表
	 */
	public void listWord(PyListWordResult _pyListWordResult) {
		// A null result clears the table to zero rows with a total of 0.
		if(_pyListWordResult == null){
			listRows(new Object[0][], 0);
			return;
		}
		String[] _wordList = _pyListWordResult.getDGList();
		// Each word becomes a one-column row, so a DGList of three words gives three rows. The
		// total passed on is getDGTotal, not the row count.
		int _iSize = _wordList == null ? 0 : _wordList.length;
		Object[][] _rows = new Object[_iSize][];
		for(int i = 0; i < _iSize; i++){
			_rows[i] = new Object[]{_wordList[i]};
		}
		listRows(_rows, _pyListWordResult.getDGTotal());
	}
}
