/*
 * Shared model base for the maintenance dialogs. It keeps the connection info, dictionary name and
 * requested page for one panel, and offers helpers that subclasses use to start a worker and
 * monitor thread pair. Its result callbacks update the panel and may be called from monitor
 * threads, so each one passes its UI work through runOnEDT. setDefault must run before each
 * showing so that later requests use the current server.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import java.awt.Component;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 服务器词库维护对话框模型（词条/短语组维护共用）。<br>
 * 保存CKM服务器连接信息与词库名称，启动工作线程和监视线程，并把监视线程送回的结果显示到对话框。
 */
public abstract class DictMaintSWordDialogPanelModel {

	/**
	 * 对话框面板
	 */
	private DictMaintSWordDialogPanel dialogPanel;

	/**
	 * CKM服务器连接信息
	 */
	private ServerConInfo serverConInfo;

	/**
	 * 词库名称（摘要、PLO、分词词库只有一个服务器词库，为null）
	 */
	private String dictName;

	/**
	 * 正在获取的词条列表页号
	 */
	private int requestedPageNo;

	protected DictMaintSWordDialogPanelModel(DictMaintSWordDialogPanel _dialogPanel) {
		this.dialogPanel = _dialogPanel;
	}

	/**
	 * 恢复缺省状态并设置连接信息
	 */
	public void setDefault(ServerConInfo _serverConInfo, String _sDictName) {
		this.serverConInfo = _serverConInfo;
		this.dictName = _sDictName;
		this.requestedPageNo = 0;
		// This also clears the panel's rows, input, result label and paging state.
		dialogPanel.setDefault();
	}

	/**
	 * 清空词条列表
	 */
	public void clearTable() {
		runOnEDT(new Runnable() {
			public void run() {
				dialogPanel.getTableModel().setRowCount(0);
			}
		});
	}

	/**
	 * 在列表中显示获取到的一页
	 * @param _rows 行数据
	 * @param _iTotalCount 总数，未知时为-1
	 */
	protected void listRows(final Object[][] _rows, final int _iTotalCount) {
		// Captures requestedPageNo before queuing, so the queued Runnable uses the value current
		// at this call.
		final int _iPageNo = requestedPageNo;
		runOnEDT(new Runnable() {
			public void run() {
				// Rows are appended rather than replacing existing ones, so clearTable has to run
				// first for a new page to replace the previous one. The row count passed on sets
				// pageRowCount, which decides the next button when the total is unknown.
				for(int i = 0; i < _rows.length; i++){
					Vector<Object> _row = new Vector<Object>();
					for(int j = 0; j < _rows[i].length; j++){
						_row.add(_rows[i][j]);
					}
					dialogPanel.getTableModel().addRow(_row);
				}
				dialogPanel.setPageInfo(_iPageNo, _iTotalCount, _rows.length);
			}
		});
	}

	/**
	 * 显示操作结果
	 */
	protected void showResult(final String _sResult) {
		runOnEDT(new Runnable() {
			public void run() {
				dialogPanel.setResultValue(_sResult);
			}
		});
	}

	/**
	 * 从列表中删除已删除的词条
	 */
	protected void removeWordRow(final String _sWord) {
		runOnEDT(new Runnable() {
			public void run() {
				dialogPanel.removeWordRow(_sWord);
			}
		});
	}

	/**
	 * 获取输入的词条，为空时提示并返回null
	 */
	protected String getInputWord(String _sTip) {
		String _sWord = dialogPanel.getWordValue();
		// getWordValue trims the text, so input of only spaces also shows the tip and returns
		// null.
		if(_sWord.equals("")){
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(dialogPanel), _sTip, _sTip,
					JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		return _sWord;
	}

	/**
	 * 记录要获取的页号，由 queryPage 在启动获取列表线程前调用
	 */
	protected void setRequestedPageNo(int _iPageNo) {
		// Must be set before the list thread starts, since listRows reads it when the result comes
		// back.
		this.requestedPageNo = _iPageNo;
	}

	/**
	 * 创建连接状态对象（超时时间取系统设置）
	 */
	public static ConnectionStatus createConStatus() {
		return new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
	}

	/**
	 * 显示进度条对话框，并使其所有者窗口（维护对话框）不可用；监视线程结束时恢复所有者窗口。
	 * @param _owner 发起操作的面板
	 * @param _sTitle 标题
	 * @param _sMsg 消息
	 * @param _conStatus 连接状态
	 * @return 进度条对话框
	 */
	public static JDialog showProgBarDialog(Component _owner, String _sTitle, String _sMsg,
			ConnectionStatus _conStatus) {
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(_owner, _sTitle, false, _sMsg, true, _conStatus);
		Window _ownerWindow = GetRootWindow.getRootWindow(_owner);
		// If no owner window is found, nothing is disabled, but the progress dialog is still
		// returned.
		if(_ownerWindow != null){
			_ownerWindow.setEnabled(false);
		}
		return _progBarDialog;
	}

	/**
	 * 在事件分发线程中执行（监视线程调用时排队执行，顺序不变）
	 */
	public static void runOnEDT(Runnable _runnable) {
		// On the event thread the work runs at once; otherwise invokeLater queues it. Queued
		// Runnables run in submission order, so a clear followed by a list from one thread keeps
		// that order.
		if(SwingUtilities.isEventDispatchThread()){
			_runnable.run();
		}else{
			SwingUtilities.invokeLater(_runnable);
		}
	}

	public DictMaintSWordDialogPanel getDialogPanel() {
		return dialogPanel;
	}

	public ServerConInfo getServerConInfo() {
		return serverConInfo;
	}

	public String getDictName() {
		return dictName;
	}
}
