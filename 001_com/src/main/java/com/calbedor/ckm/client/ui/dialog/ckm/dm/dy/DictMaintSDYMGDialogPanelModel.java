/*
 * Drives the related-phrase-group page. Deleting and querying read a phrase with getInputWord,
 * open a progress dialog and start a worker thread plus a monitor thread that share a new
 * ConnectionStatus; the monitor thread is given this model. The result methods and listGroup turn
 * outcomes into messages and table rows through the inherited showResult, removeWordRow and
 * listRows. Adding goes through the nested modal AMGDialogPanel instead of a worker thread here,
 * and refreshes the current page only when that dialog reports success.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.dy;

import com.calbedor.ckm.client.system.ckm.thread.DMDYDelGroupMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYDelGroupThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYQueryGroupListMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYQueryGroupListThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYQueryGroupMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYQueryGroupThread;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAConstants;
import com.calbedor.ckm.soap.DyGroup;

import javax.swing.JDialog;

/**
 * 短语词库维护--相关短语组维护对话框模型。
 */
public class DictMaintSDYMGDialogPanelModel extends DictMaintSWordDialogPanelModel {

	public DictMaintSDYMGDialogPanelModel(DictMaintSDYMGDialogPanel _dialogPanel) {
		super(_dialogPanel);
	}

	/**
	 * 添加相关短语组：打开添加相关短语组对话框，添加成功后刷新当前页
	 */
	public void addGroup() {
		// Blocks until the nested dialog closes, since it is shown modal with this page's
		// connection info and dictionary name.
		int _iRetValue = AMGDialogPanel.showDialog(getDialogPanel(), "添加相关短语组", true,
				getServerConInfo(), getDictName());
		if(_iRetValue == STAConstants.DyGroup_AM_Added){
			showResult("相关短语组已添加。");
			// Re-fetches the page currently shown so that the new group appears.
			queryGroupList(getDialogPanel().getPageNo());
		}
	}

	/**
	 * 删除输入短语所在的相关短语组（DMDYDelGroupThread）
	 */
	public void delGroup() {
		String _sWord = getInputWord("请输入要删除的相关短语组中的短语");
		// A null phrase from getInputWord means there is nothing to act on; no dialog or thread is
		// created.
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在删除相关短语组", "正在删除相关短语组...", _conStatus);
		DMDYDelGroupThread _thread = new DMDYDelGroupThread(getServerConInfo(), getDictName(), _sWord, _conStatus);
		DMDYDelGroupMonitorThread _monitorThread = new DMDYDelGroupMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 查询输入短语的相关短语组（DMDYQueryGroupThread）
	 */
	public void queryGroup() {
		String _sWord = getInputWord("请输入要查询相关短语组的短语");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在查询相关短语组", "正在查询相关短语组...", _conStatus);
		DMDYQueryGroupThread _thread = new DMDYQueryGroupThread(getServerConInfo(), getDictName(), _sWord, _conStatus);
		// This model goes in the fourth argument and null in the fifth, the reverse of
		// AMGDialogPanelModel.queryGroup.
		DMDYQueryGroupMonitorThread _monitorThread = new DMDYQueryGroupMonitorThread(_conStatus, _thread, _progBarDialog, this, null);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 获取指定页的相关短语组列表（DMDYQueryGroupListThread）
	 * @param _iPageNo 页号（从0开始）
	 */
	public void queryGroupList(int _iPageNo) {
		// The requested page is recorded before the request starts; PAGE_SIZE sets how many groups
		// are asked for.
		setRequestedPageNo(_iPageNo);
		ConnectionStatus _conStatus = createConStatus();
		JDialog _progBarDialog = showProgBarDialog(getDialogPanel(), "正在获取相关短语组列表", "正在获取相关短语组列表...", _conStatus);
		DMDYQueryGroupListThread _thread = new DMDYQueryGroupListThread(getServerConInfo(), getDictName(), _iPageNo,
				DictMaintSWordDialogPanel.PAGE_SIZE, _conStatus);
		DMDYQueryGroupListMonitorThread _monitorThread = new DMDYQueryGroupListMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 删除相关短语组结果
	 * @param _sWord 短语
	 * @param _bGroupDeled 是否已删除
	 * @param _iRetValue 返回值
	 */
	public void delGroupResult(String _sWord, boolean _bGroupDeled, int _iRetValue) {
		if(_bGroupDeled){
			showResult("短语 " + _sWord + " 的相关短语组已删除（返回值：" + _iRetValue + "）。");
			// On success, the row keyed by this phrase is removed locally instead of the page
			// being reloaded.
			removeWordRow(_sWord);
		}else{
			showResult("短语 " + _sWord + " 的相关短语组未能删除，返回值：" + _iRetValue + "。");
		}
	}

	/**
	 * 查询相关短语组结果
	 * @param _sWord 短语
	 * @param _groupWordList 相关短语组中的短语
	 */
	public void queryGroupResult(String _sWord, String[] _groupWordList) {
		if(_groupWordList == null || _groupWordList.length == 0){
			showResult("短语 " + _sWord + " 没有相关短语组。");
		}else{
			showResult("短语 " + _sWord + " 的相关短语组：" + joinWords(_groupWordList));
		}
	}

	/**
	 * 显示获取到的一页相关短语组（总数未知，按本页是否满页判断有无下一页）
	 * @param _dyGroupList 相关短语组列表
	 */
	public void listGroup(DyGroup[] _dyGroupList) {
		// A null array is shown as an empty page.
		int _iSize = _dyGroupList == null ? 0 : _dyGroupList.length;
		Object[][] _rows = new Object[_iSize][];
		for(int i = 0; i < _iSize; i++){
			// A null group or an empty phrase list still yields a row of two empty strings, so row
			// positions follow the server's order.
			String[] _words = _dyGroupList[i] == null ? null : _dyGroupList[i].getDGList();
			if(_words == null || _words.length == 0){
				_rows[i] = new Object[]{"", ""};
			}else{
				// The first column is the group's first phrase and the second is the whole group,
				// e.g. [A, B] gives A and A，B.
				_rows[i] = new Object[]{_words[0], joinWords(_words)};
			}
		}
		listRows(_rows, -1);
	}

	/**
	 * 以“，”连接短语
	 */
	static String joinWords(String[] _words) {
		// Callers here pass only non-null arrays; a single phrase comes back without any
		// separator, and an empty array gives an empty string.
		StringBuffer _buffer = new StringBuffer();
		for(int i = 0; i < _words.length; i++){
			if(i > 0){
				_buffer.append("，");
			}
			_buffer.append(_words[i]);
		}
		return _buffer.toString();
	}
}
