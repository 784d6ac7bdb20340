/*
 * Waits on a ConnectionStatus shared with DMPYAddWordThread, then closes the progress dialog and
 * reports how adding one word to a PY dictionary ended. Status -2 only hides the dialog, while -1
 * and -3 hide it and show a timeout or error message. Any other value counts as success. On
 * success the word and the server's return value go to whichever of the two dialog models was
 * supplied. Dialog changes are queued to the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.py.DictMaintSPYWordDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.py.SPYWordInfoDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

//监控往拼音词库中添加词条的线程
public class DMPYAddWordMonitorThread extends MonitorTimeOutThread {
	//进度条对话框
	private JDialog progBarDialog;
	//添加单个词条提示信息对话框模型类对象
	private DictMaintSPYWordDialogPanelModel dmSPYWordDialogPanelModel;
	//词条信息对话框模型类对象
	private SPYWordInfoDialogPanelModel sPYWordInfoDialogPanelModel;
	//往拼音词库中添加词条的后台线程
	private DMPYAddWordThread dmPYAddWordThread;
	
	/**
	 * @param _timeOut 连接状态类对象
	 * @param _dmPYAddWordThread 往拼音词库中添加词条的后台线程
	 * @param _progBarDialog 进度条对话框
	 * @param _dmSPYWordDialogPanelModel 添加单个词条提示信息对话框模型类对象
	 * @param _sPYWordInfoDialogPanelModel 词条信息对话框模型类对象
	 */
	public DMPYAddWordMonitorThread(ConnectionStatus _timeOut,
			DMPYAddWordThread _dmPYAddWordThread,
			JDialog _progBarDialog,
			DictMaintSPYWordDialogPanelModel _dmSPYWordDialogPanelModel,
			SPYWordInfoDialogPanelModel _sPYWordInfoDialogPanelModel) {
		super(_timeOut);
		dmPYAddWordThread = _dmPYAddWordThread;
		progBarDialog = _progBarDialog;
		dmSPYWordDialogPanelModel = _dmSPYWordDialogPanelModel;
		sPYWordInfoDialogPanelModel = _sPYWordInfoDialogPanelModel;
	}

	protected void monitor(){
		super.monitor();
		monitorOver();
	}

	private void monitorOver() {
		int _iState = conStatus.getStatus();
		//如果是已经关闭状态
		if (_iState == -2) {
			hideProgBarDialog();
		} else if (_iState == -1) {
			//如果是超时状态
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "添加词条超时，超时时间：" + conStatus.getMaxTime(), "添加词条", JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3){
			//如果是错误状态
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			// errorMsg covers server failures, a non-zero insert result and the case where the
			// word already exists.
			JOptionPane.showMessageDialog(_owner, "添加词条失败：" + dmPYAddWordThread.getErrorMsg(), "添加词条失败", JOptionPane.INFORMATION_MESSAGE);
		} else {
			//添加词条成功
			addSuccess();
			hideProgBarDialog();
		}
	}
	
	//添加词条成功
	private void addSuccess() {
		String _sWord = dmPYAddWordThread.getWord();
		// When the worker itself reported success, this is 0, because any other PyInsertWord
		// result makes it report -3.
		int _iRetValue = dmPYAddWordThread.getRetValue();
		// Only one model is notified; if both are set, sPYWordInfoDialogPanelModel is skipped, and
		// if neither is set, nothing is reported.
		if (dmSPYWordDialogPanelModel != null) {
			dmSPYWordDialogPanelModel.addWordResult(_sWord, _iRetValue);
		} else if (sPYWordInfoDialogPanelModel != null) {
			sPYWordInfoDialogPanelModel.addWordResult(_sWord, _iRetValue);
		}
	}
	
	//隐藏进度条对话框
	private void hideProgBarDialog() {		
		// The owner window is re-enabled before the dialog is hidden, disposed and set to null,
		// all on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Window _owner = progBarDialog.getOwner();
				if (_owner != null) {
					_owner.setEnabled(true);
				}
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});
	}
}
