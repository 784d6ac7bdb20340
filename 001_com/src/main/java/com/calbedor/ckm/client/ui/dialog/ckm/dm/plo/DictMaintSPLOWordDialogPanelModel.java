/*
 * Carries out the PLO word operations started from DictMaintSPLOWordDialogPanel. Add and modify
 * open the modal SPLOWordModifyPropDialogPanel and reload the current page when it reports
 * success. Delete, query and page listing each create a ConnectionStatus, show a progress dialog,
 * and start a worker thread and a monitor thread that both receive that status. The monitor
 * threads are handed this model, and the result methods below turn results into messages or table
 * rows through inherited helpers.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.plo;

import com.calbedor.ckm.PLO.PLODictWord;
import com.calbedor.ckm.PLO.PLOListDictWordResult;
import com.calbedor.ckm.client.system.ckm.thread.DMPLODelWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLODelWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOQueryWordListMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOQueryWordListThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOQueryWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOQueryWordThread;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;

import javax.swing.JDialog;

/**
 * PLO词库维护--维护词条对话框模型。
 */
public class DictMaintSPLOWordDialogPanelModel extends DictMaintSWordDialogPanelModel {

	public DictMaintSPLOWordDialogPanelModel(DictMaintSPLOWordDialogPanel _dialogPanel) {
		super(_dialogPanel);
	}

	/**
	 * 添加词条：打开添加词条对话框（词条、角色与权重），添加成功后刷新当前页
	 */
	public void addWord() {
		// The text currently in the panel's word field becomes the initial word. false selects add
		// mode, so no query runs when the dialog opens.
		boolean _bDone = SPLOWordModifyPropDialogPanel.showDialog(getDialogPanel(), "添加词条", true,
				getServerConInfo(), getDialogPanel().getWordValue(), false);
		// With modal set to true, showDialog returns only after the dialog closes. A cancelled
		// dialog returns false and skips the page reload.
		if(_bDone){
			queryWordList(getDialogPanel().getPageNo());
		}
	}

	/**
	 * 修改词条属性：打开修改属性对话框（先查询词条的角色与权重），修改成功后刷新当前页
	 */
	public void modifyWord() {
		// A null word ends the call without opening any dialog.
		String _sWord = getInputWord("请输入要修改属性的词条");
		if(_sWord == null){
			return;
		}
		// true selects modify mode: the word field becomes read-only, and the word's roles are
		// queried once the window opens.
		boolean _bDone = SPLOWordModifyPropDialogPanel.showDialog(getDialogPanel(), "修改词条属性", true,
				getServerConInfo(), _sWord, true);
		if(_bDone){
			queryWordList(getDialogPanel().getPageNo());
		}
	}

	/**
	 * 删除输入的词条（DMPLODelWordThread）
	 */
	public void delWord() {
		String _sWord = getInputWord("请输入要删除的词条");
		if(_sWord == null){
			return;
		}
		// The same status object is passed to the progress dialog, the worker and the monitor.
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在删除词条", "正在删除词条...", _conStatus);
		DMPLODelWordThread _thread = new DMPLODelWordThread(getServerConInfo(), _sWord, _conStatus);
		DMPLODelWordMonitorThread _monitorThread = new DMPLODelWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
		// The method returns right after starting both threads and does not wait for the deletion.
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 查询输入的词条及其角色（DMPLOQueryWordThread）
	 */
	public void queryWord() {
		String _sWord = getInputWord("请输入要查询的词条");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在查询词条", "正在查询词条...", _conStatus);
		DMPLOQueryWordThread _thread = new DMPLOQueryWordThread(getServerConInfo(), _sWord, _conStatus);
		// The last argument is null here. SPLOWordModifyPropDialogPanelModel.queryWord instead
		// passes its own model in that slot and null in the one before it, so the monitor gets
		// exactly one of the two targets.
		DMPLOQueryWordMonitorThread _monitorThread = new DMPLOQueryWordMonitorThread(_conStatus, _thread, _progBarDialog, this, null);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 获取指定页的词条列表（DMPLOQueryWordListThread）
	 * @param _iPageNo 页号（从0开始）
	 */
	public void queryWordList(int _iPageNo) {
		// The requested page number is recorded before the request goes out.
		setRequestedPageNo(_iPageNo);
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在获取词条列表", "正在获取词条列表...", _conStatus);
		// Page numbers start at 0, and each request asks for DictMaintSWordDialogPanel.PAGE_SIZE
		// words.
		DMPLOQueryWordListThread _thread = new DMPLOQueryWordListThread(getServerConInfo(), _iPageNo,
				DictMaintSWordDialogPanel.PAGE_SIZE, _conStatus);
		DMPLOQueryWordListMonitorThread _monitorThread = new DMPLOQueryWordListMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 删除词条结果（删除失败时监视线程已提示，这里只有成功）
	 * @param _sWord 词条
	 * @param _iRetValue 返回值
	 */
	public void delWordResult(String _sWord, int _iRetValue) {
		showResult("词条 " + _sWord + " 已删除（返回值：" + _iRetValue + "）。");
		// Only the deleted row leaves the table; the page is not reloaded.
		removeWordRow(_sWord);
	}

	/**
	 * 查询词条结果
	 * @param _sWord 词条
	 * @param _bWordExist 是否存在
	 * @param _iRetValue 查询返回值
	 * @param _ploDictWord 词条信息（存在时）
	 */
	public void queryWordResult(String _sWord, boolean _bWordExist, int _iRetValue, PLODictWord _ploDictWord) {
		// There are three outcomes. The word may be missing. It may exist with no details object,
		// so only its existence is reported. Or it may exist with details, shown as role text plus
		// the total weight.
		if(!_bWordExist){
			showResult("词条 " + _sWord + " 不存在（返回值：" + _iRetValue + "）。");
		}else if(_ploDictWord == null){
			showResult("词条 " + _sWord + " 存在（返回值：" + _iRetValue + "）。");
		}else{
			showResult("词条 " + _sWord + " 存在，角色：" + SPLOWordModifyPropDialogPanelModel.getRolesText(_ploDictWord)
					+ "，总权重：" + _ploDictWord.gettotalvalue());
		}
	}

	/**
	 * 显示获取到的一页词条
	 * @param _ploListDictWordResult 词条列表
	 */
	public void listWord(PLOListDictWordResult _ploListDictWordResult) {
		// A null result clears the table and reports a total of 0.
		if(_ploListDictWordResult == null){
			listRows(new Object[0][], 0);
			return;
		}
		PLODictWord[] _wordList = _ploListDictWordResult.getWordlist();
		// A null word array is treated as an empty page.
		int _iSize = _wordList == null ? 0 : _wordList.length;
		Object[][] _rows = new Object[_iSize][];
		for(int i = 0; i < _iSize; i++){
			// A null entry still gets a row of three empty strings, so row positions match array
			// positions.
			if(_wordList[i] == null){
				_rows[i] = new Object[]{"", "", ""};
			}else{
				_rows[i] = new Object[]{_wordList[i].getword(), SPLOWordModifyPropDialogPanelModel.getRolesText(_wordList[i]),
						Float.valueOf(_wordList[i].gettotalvalue())};
			}
		}
		// The total comes from getWordcount, not from the number of rows on this page.
		listRows(_rows, _ploListDictWordResult.getWordcount());
	}
}
