/*
 * Waits on a shared ConnectionStatus for a thread that looks up a single word in a pinyin
 * dictionary, then updates whichever dialog model started it. On success, the word and its array
 * of pinyin readings from DMPYQueryWordThread go to the main word dialog model if one was given,
 * otherwise to the word info dialog model. A timeout or failure shows a message box, and a cancel
 * just closes the dialog. In every case the progress dialog is torn down on the Swing event
 * thread.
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

/**
 * 监控查询词库词条情况，根据查询词条线程的运行结果进行相应的界面更新。
 */
public class DMPYQueryWordMonitorThread extends MonitorTimeOutThread {
	
	/** 查询词条的进度条对话框*/
	private JDialog progBarDialog;
	/** 查询词条的线程 */
	private DMPYQueryWordThread dmPYQueryWordThread;
	/** 字典管理拼音词库词条主界面面板的数据模型对象 */
	private DictMaintSPYWordDialogPanelModel dmSPYWordDialogPanelModel;
	/** 拼音词库词条信息显示对话框面板的数据模型对象 */
	private SPYWordInfoDialogPanelModel sPYWordInfoDialogPanelModel;

	/**
	 * Either panel model may be null; querySuccess uses the first one that is not null, so callers
	 * pass only the model that should receive the result.
	 */
	public DMPYQueryWordMonitorThread(ConnectionStatus _timeOut, DMPYQueryWordThread _dmPYQueryWordThread, 
			JDialog _progBarDialog, DictMaintSPYWordDialogPanelModel _dmSPYWordDialogPanelModel, 
			SPYWordInfoDialogPanelModel _sPYWordInfoDialogPanelModel) {
		super(_timeOut);
		
		dmPYQueryWordThread = _dmPYQueryWordThread;
		progBarDialog = _progBarDialog;
		dmSPYWordDialogPanelModel = _dmSPYWordDialogPanelModel;
		sPYWordInfoDialogPanelModel = _sPYWordInfoDialogPanelModel;
	}

	@Override
	protected void monitor() {
		super.monitor();
		
		monitorOver();
	}

	/**
	 * 根据查询拼音词库词条线程的运行结果进行相应的界面更新。
	 */
	private void monitorOver() {
		// -2 is a cancel, -1 a timeout and -3 a failure; any other value is handled as success.
		int _iState = conStatus.getStatus();
		if (_iState==-2) { //用户取消操作
			hideProgBarDialog();
		} else if (_iState==-1) { //操作超时
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					"查询词条超时，超时时间：" + conStatus.getMaxTime(), 
					"查询词条", 
					JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState==-3) { //操作失败
			// The owner is read first because the queued teardown sets progBarDialog to null.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					"查询词条失败：" + dmPYQueryWordThread.getErrorMsg(), 
					"查询词条失败", 
					JOptionPane.INFORMATION_MESSAGE);
		} else { //操作成功
			// The result reaches the model before the dialog is hidden.
			querySuccess();
			
			hideProgBarDialog();
		}
	}

	/**
	 * 查询指定词库指定词条成功时更新界面，将查询到的词条相关信息显示在界面的相应位置处
	 */
	private void querySuccess() {
		String _sWord = dmPYQueryWordThread.getWord();
		String[] _pyZhuyinList = dmPYQueryWordThread.getPyZhuyinList();
		// When both models are set, only dmSPYWordDialogPanelModel is updated; when neither is
		// set, the result is not shown anywhere.
		if (dmSPYWordDialogPanelModel!=null) {
			dmSPYWordDialogPanelModel.queryWordResult(_sWord, _pyZhuyinList);
		} else if (sPYWordInfoDialogPanelModel!=null) {
			sPYWordInfoDialogPanelModel.queryWordResult(_sWord, _pyZhuyinList);
		}
	}

	/**
	 * 将查询拼音词库词条的进度条对话框设为不运行，并清空其占用的资源
	 */
	private void hideProgBarDialog() {
		// On the event thread, this re-enables the owner, hides and disposes the dialog, then
		// clears the field.
		SwingUtilities.invokeLater(new Runnable() {
			
			@Override
			public void run() {
				Window _owner = progBarDialog.getOwner();
				if (_owner!=null) {
					_owner.setEnabled(true);
				}
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});

	}
}
