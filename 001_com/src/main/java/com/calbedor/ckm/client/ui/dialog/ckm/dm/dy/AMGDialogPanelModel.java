/*
 * Holds the state and server calls behind AMGDialogPanel. setDefault must run first on each use:
 * it stores the connection info and dictionary name used by both requests, and resets the return
 * value and the panel widgets. queryGroup and addGroup each create a ConnectionStatus and a
 * progress-bar dialog, then start a worker thread and a monitor thread; the monitor thread is
 * given the status, the worker, the progress dialog and this model. addGroupResult and
 * queryGroupResult write outcomes back to the panel through
 * DictMaintSWordDialogPanelModel.runOnEDT. Only addGroupResult changes value, which the panel's
 * showDialog returns.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.dy;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.system.ckm.thread.DMDYAddGroupMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYAddGroupThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYQueryGroupMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMDYQueryGroupThread;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAConstants;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * 添加相关短语组对话框模型。
 */
public class AMGDialogPanelModel {

	/**
	 * 对话框面板
	 */
	private AMGDialogPanel amgDialogPanel;

	/**
	 * CKM服务器连接信息
	 */
	private ServerConInfo serverConInfo;

	/**
	 * 短语词库名称
	 */
	private String dictName;

	/**
	 * 对话框返回值：STAConstants.DyGroup_AM_Added 或 STAConstants.DyGroup_AM_Cancel
	 */
	private int value;

	public AMGDialogPanelModel(AMGDialogPanel _amgDialogPanel) {
		this.amgDialogPanel = _amgDialogPanel;
	}

	/**
	 * 恢复缺省状态并设置连接信息
	 */
	public void setDefault(ServerConInfo _serverConInfo, String _sDictName) {
		this.serverConInfo = _serverConInfo;
		this.dictName = _sDictName;
		this.value = STAConstants.DyGroup_AM_Cancel;
		amgDialogPanel.getJTF_Word().setText("");
		amgDialogPanel.getListModel_Word().clear();
		amgDialogPanel.getJL_Result().setText(" ");
	}

	/**
	 * 把输入的短语加入组内短语列表（重复的短语不加入）
	 */
	public void addListWord(String _sWord) {
		// The caller has already trimmed the text, so blank input arrives as an empty string and
		// is dropped without clearing the field.
		if(_sWord == null || _sWord.equals("")){
			return;
		}
		// Duplicates are skipped but the field is still cleared: with the list [A, B], entering B
		// leaves the list unchanged and empties the field.
		if(!amgDialogPanel.getListModel_Word().contains(_sWord)){
			amgDialogPanel.getListModel_Word().addElement(_sWord);
		}
		amgDialogPanel.getJTF_Word().setText("");
	}

	/**
	 * 查询短语已有的相关短语组（DMDYQueryGroupThread）
	 */
	public void queryGroup(String _sWord) {
		// Only an empty phrase is rejected locally; any other text is sent to the server.
		if(_sWord == null || _sWord.equals("")){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(amgDialogPanel), "请输入要查询的短语",
					"请输入要查询的短语", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		ConnectionStatus _conStatus = DictMaintSWordDialogPanelModel.createConStatus();
		JDialog _progBarDialog = DictMaintSWordDialogPanelModel.showProgBarDialog(amgDialogPanel,
				"正在查询相关短语组", "正在查询相关短语组...", _conStatus);
		DMDYQueryGroupThread _thread = new DMDYQueryGroupThread(serverConInfo, dictName, _sWord, _conStatus);
		// This model goes in the fifth argument; DictMaintSDYMGDialogPanelModel.queryGroup instead
		// passes its own model in the fourth and null here.
		DMDYQueryGroupMonitorThread _monitorThread = new DMDYQueryGroupMonitorThread(_conStatus, _thread, _progBarDialog, null, this);
		// The worker and its monitor share _conStatus with the progress dialog that was opened
		// above.
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 添加相关短语组（DMDYAddGroupThread）
	 */
	public void addGroup() {
		int _iSize = amgDialogPanel.getListModel_Word().getSize();
		// A group needs at least two phrases; with 0 or 1 listed, no request is made.
		if(_iSize < 2){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(amgDialogPanel),
					"相关短语组中至少要有两个短语", "短语数不足", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Copies the list in display order, so the first listed phrase becomes _wordList[0], which
		// is the phrase named in the already-exists message.
		String[] _wordList = new String[_iSize];
		for(int i = 0; i < _iSize; i++){
			_wordList[i] = (String)amgDialogPanel.getListModel_Word().getElementAt(i);
		}
		ConnectionStatus _conStatus = DictMaintSWordDialogPanelModel.createConStatus();
		JDialog _progBarDialog = DictMaintSWordDialogPanelModel.showProgBarDialog(amgDialogPanel,
				"正在添加相关短语组", "正在添加相关短语组...", _conStatus);
		DMDYAddGroupThread _thread = new DMDYAddGroupThread(serverConInfo, dictName, _wordList, _conStatus);
		DMDYAddGroupMonitorThread _monitorThread = new DMDYAddGroupMonitorThread(_conStatus, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 添加相关短语组结果：添加成功时关闭对话框
	 * @param _wordList 组内短语
	 * @param _bGroupAdded 是否已添加
	 * @param _bGroupExist 短语组是否已存在
	 * @param _iRetValue 返回值
	 */
	public void addGroupResult(final String[] _wordList, final boolean _bGroupAdded, final boolean _bGroupExist,
			final int _iRetValue) {
		DictMaintSWordDialogPanelModel.runOnEDT(new Runnable() {
			public void run() {
				// Success is checked before existence, so the added flag wins even if the exists
				// flag is also set.
				if(_bGroupAdded){
					value = STAConstants.DyGroup_AM_Added;
					// Hiding the window ends the modal wait in AMGDialogPanel.showDialog, which
					// then returns the added code.
					Window _window = GetRootWindow.getRootWindow(amgDialogPanel);
					if(_window != null){
						_window.setVisible(false);
					}
				}else if(_bGroupExist){
					// Names only the first phrase of the submitted list.
					amgDialogPanel.getJL_Result().setText("短语 " + _wordList[0] + " 已有相关短语组，未添加。");
				}else{
					amgDialogPanel.getJL_Result().setText("相关短语组未能添加，返回值：" + _iRetValue + "。");
				}
			}
		});
	}

	/**
	 * 查询相关短语组结果
	 * @param _sWord 短语
	 * @param _groupWordList 相关短语组中的短语
	 */
	public void queryGroupResult(final String _sWord, final String[] _groupWordList) {
		DictMaintSWordDialogPanelModel.runOnEDT(new Runnable() {
			public void run() {
				// A null result and an empty result give the same no-group message.
				if(_groupWordList == null || _groupWordList.length == 0){
					amgDialogPanel.getJL_Result().setText("短语 " + _sWord + " 没有相关短语组。");
				}else{
					// Uses the package-private joinWords: the list A, B, C is shown as A，B，C.
					amgDialogPanel.getJL_Result().setText("短语 " + _sWord + " 的相关短语组："
							+ DictMaintSDYMGDialogPanelModel.joinWords(_groupWordList));
				}
			}
		});
	}

	public int getValue() {
		return value;
	}
}
