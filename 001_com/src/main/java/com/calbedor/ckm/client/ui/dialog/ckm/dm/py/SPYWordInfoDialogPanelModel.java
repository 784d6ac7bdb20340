/*
 * Model behind SPYWordInfoDialogPanel: it holds the connection info, the pinyin dictionary name
 * and a changed flag, and starts server calls for the word typed in the panel. queryWord, addWord
 * and delWord each read the trimmed word, then start a worker thread and its monitor, which share
 * one ConnectionStatus and one progress dialog. The monitor gets null and this model as its last
 * two arguments. The result methods set the changed flag where needed and hand their Swing updates
 * to runOnEDT. joinZhuyin is a static helper that the word list model also uses.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.py;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.system.ckm.thread.DMPYAddWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYAddWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYDelWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYDelWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYQueryWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPYQueryWordThread;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * 拼音词库词条信息对话框模型。
 */
public class SPYWordInfoDialogPanelModel {

	/**
	 * 对话框面板
	 */
	private SPYWordInfoDialogPanel sPYWordInfoDialogPanel;

	/**
	 * CKM服务器连接信息
	 */
	private ServerConInfo serverConInfo;

	/**
	 * 拼音词库名称
	 */
	private String dictName;

	/**
	 * 词条是否被添加或删除过
	 */
	private boolean changed;

	public SPYWordInfoDialogPanelModel(SPYWordInfoDialogPanel _sPYWordInfoDialogPanel) {
		// The panel is fixed for the model's life, and every UI read and write goes through its
		// getters.
		this.sPYWordInfoDialogPanel = _sPYWordInfoDialogPanel;
	}

	/**
	 * 恢复缺省状态并设置连接信息与词条
	 */
	public void setDefault(ServerConInfo _serverConInfo, String _sDictName, String _sWord) {
		this.serverConInfo = _serverConInfo;
		this.dictName = _sDictName;
		// The flag is cleared here because each showDialog call reuses the one panel and model. A
		// null word becomes an empty field.
		this.changed = false;
		sPYWordInfoDialogPanel.getJTF_Word().setText(_sWord == null ? "" : _sWord);
		sPYWordInfoDialogPanel.getListModel_Zhuyin().clear();
		sPYWordInfoDialogPanel.getJL_Result().setText(" ");
	}

	/**
	 * 输入的词条，为空时提示并返回null
	 */
	private String getInputWord(String _sTip) {
		// Input made only of whitespace counts as empty, and the given tip is then shown as both
		// message and title.
		String _sWord = sPYWordInfoDialogPanel.getJTF_Word().getText().trim();
		if(_sWord.equals("")){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(sPYWordInfoDialogPanel), _sTip, _sTip,
					JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		return _sWord;
	}

	/**
	 * 查询词条及其注音（DMPYQueryWordThread）
	 */
	public void queryWord() {
		String _sWord = getInputWord("请输入要查询的词条");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = DictMaintSWordDialogPanelModel.createConStatus();
		JDialog _progBarDialog = DictMaintSWordDialogPanelModel.showProgBarDialog(sPYWordInfoDialogPanel,
				"正在查询词条", "正在查询词条...", _conStatus);
		DMPYQueryWordThread _thread = new DMPYQueryWordThread(serverConInfo, dictName, _sWord, _conStatus);
		// Passing null and then this is the reverse of DictMaintSPYWordDialogPanelModel, which
		// passes itself and then null.
		DMPYQueryWordMonitorThread _monitorThread = new DMPYQueryWordMonitorThread(_conStatus, _thread, _progBarDialog, null, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 添加词条（DMPYAddWordThread）
	 */
	public void addWord() {
		String _sWord = getInputWord("请输入要添加的词条");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = DictMaintSWordDialogPanelModel.createConStatus();
		JDialog _progBarDialog = DictMaintSWordDialogPanelModel.showProgBarDialog(sPYWordInfoDialogPanel,
				"正在添加词条", "正在添加词条...", _conStatus);
		DMPYAddWordThread _thread = new DMPYAddWordThread(serverConInfo, dictName, _sWord, _conStatus);
		DMPYAddWordMonitorThread _monitorThread = new DMPYAddWordMonitorThread(_conStatus, _thread, _progBarDialog, null, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 删除词条（DMPYDelWordThread）
	 */
	public void delWord() {
		String _sWord = getInputWord("请输入要删除的词条");
		if(_sWord == null){
			return;
		}
		ConnectionStatus _conStatus = DictMaintSWordDialogPanelModel.createConStatus();
		JDialog _progBarDialog = DictMaintSWordDialogPanelModel.showProgBarDialog(sPYWordInfoDialogPanel,
				"正在删除词条", "正在删除词条...", _conStatus);
		DMPYDelWordThread _thread = new DMPYDelWordThread(serverConInfo, dictName, _sWord, _conStatus);
		DMPYDelWordMonitorThread _monitorThread = new DMPYDelWordMonitorThread(_conStatus, _thread, _progBarDialog, null, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 添加词条结果
	 * @param _sWord 词条
	 * @param _iRetValue 返回值
	 */
	public void addWordResult(final String _sWord, final int _iRetValue) {
		// The flag is set at once on the calling thread; only the list and label changes go
		// through runOnEDT. The reading list is emptied rather than queried again.
		changed = true;
		DictMaintSWordDialogPanelModel.runOnEDT(new Runnable() {
			public void run() {
				sPYWordInfoDialogPanel.getListModel_Zhuyin().clear();
				sPYWordInfoDialogPanel.getJL_Result().setText("词条 " + _sWord + " 已添加（返回值：" + _iRetValue + "）。");
			}
		});
	}

	/**
	 * 删除词条结果
	 * @param _sWord 词条
	 * @param _iRetValue 返回值
	 */
	public void delWordResult(final String _sWord, final int _iRetValue) {
		// This follows the same steps as addWordResult: changed becomes true and the list is
		// emptied.
		changed = true;
		DictMaintSWordDialogPanelModel.runOnEDT(new Runnable() {
			public void run() {
				sPYWordInfoDialogPanel.getListModel_Zhuyin().clear();
				sPYWordInfoDialogPanel.getJL_Result().setText("词条 " + _sWord + " 已删除（返回值：" + _iRetValue + "）。");
			}
		});
	}

	/**
	 * 查询词条结果：显示词条的注音
	 * @param _sWord 词条
	 * @param _pyZhuyinList 注音
	 */
	public void queryWordResult(final String _sWord, final String[] _pyZhuyinList) {
		DictMaintSWordDialogPanelModel.runOnEDT(new Runnable() {
			public void run() {
				// The list is cleared first, so readings never pile up across queries. A null list
				// leaves it empty, but the label still reports the word as present.
				sPYWordInfoDialogPanel.getListModel_Zhuyin().clear();
				if(_pyZhuyinList != null){
					for(int i = 0; i < _pyZhuyinList.length; i++){
						sPYWordInfoDialogPanel.getListModel_Zhuyin().addElement(_pyZhuyinList[i]);
					}
				}
				sPYWordInfoDialogPanel.getJL_Result().setText("词条 " + _sWord + " 存在。");
			}
		});
	}

	/**
	 * 以“，”连接注音（多字词的一个注音含空格）
	 */
	static String joinZhuyin(String[] _pyZhuyinList) {
		// Builds "a，b，c" with a full-width comma between items and none at the ends. A null or
		// empty array gives "", and a single item comes back unchanged.
		StringBuffer _buffer = new StringBuffer();
		if(_pyZhuyinList != null){
			for(int i = 0; i < _pyZhuyinList.length; i++){
				if(i > 0){
					_buffer.append("，");
				}
				_buffer.append(_pyZhuyinList[i]);
			}
		}
		return _buffer.toString();
	}

	public boolean isChanged() {
		return changed;
	}
}
