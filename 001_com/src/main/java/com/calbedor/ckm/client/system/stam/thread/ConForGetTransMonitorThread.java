/*
 * Waits on the shared ConnectionStatus through the inherited monitor, then closes the progress
 * dialog and reports how the task-list fetch by ConForGetTransThread ended. Status -2 closes
 * quietly, and -1 and -3 close and show a message. Any other status checks the fetched list: a
 * null or empty list closes with a message, otherwise the list and connection info go into the
 * panel model. Every path closes the dialog on the Swing event thread, and only that last path
 * hides the owner window too.
 */
package com.calbedor.ckm.client.system.stam.thread;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.ui.dialog.stam.t.ConForGetTransDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ConForGetTransMonitorThread extends MonitorTimeOutThread{
	
	/**
	 * Read later by the queued close task: true also hides the dialog's owner unless the owner is
	 * the main client window. Each branch sets it just before calling hideProgBarDialog.
	 */
	private boolean hideProgBarDialogOwner = true;
	/**展示进度条的对话框*/
	private JDialog progBarDialog = null;
	/**连接服务器的处理线程*/
	private ConForGetTransThread conForGetTransThread = null;
	private ConForGetTransDialogPanelModel conForGetTransDialogPanelModel = null;
	
	public ConForGetTransMonitorThread(ConnectionStatus timeOut,
			ConForGetTransThread _conForGetTransThread,
			JDialog progBarDialog, ConForGetTransDialogPanelModel _conForGetTransDialogPanelModel) {
		super(timeOut);
		this.conForGetTransThread = _conForGetTransThread;
		this.progBarDialog = progBarDialog;
		this.conForGetTransDialogPanelModel = _conForGetTransDialogPanelModel;
	}
	
	@Override
	protected void monitor() {
		// The status is read only after the inherited monitoring returns, so monitorOver acts on
		// whatever value was left in conStatus.
		super.monitor();
		monitorOver();
	}
	
	/**
	 * 根据连接状态关闭进度条并提示结果
	 */
	private void monitorOver() {
		int _iState = this.conStatus.getStatus();
		
		if(_iState == -2) { //认为是用户主动取消，不提示
			this.hideProgBarDialogOwner = false;
			this.hideProgBarDialog();
		}
		else if(_iState == -1) {
			// The owner is read before closing, because the queued close task disposes the dialog
			// and sets progBarDialog to null; the message then appears over the owner.
			Window _owner = this.progBarDialog.getOwner();
			this.hideProgBarDialogOwner = false;
			this.hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner,
					 "连接STA服务器超时，超时时间：" + this.conStatus.getMaxTime(),
					 "连接STA服务器超时", JOptionPane.INFORMATION_MESSAGE);
		}
		else if(_iState == -3) {
			Window _owner = this.progBarDialog.getOwner();
			this.hideProgBarDialogOwner = false;
			this.hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner,
					 "连接STA服务器，获取任务列表失败，" + this.conForGetTransThread.getErrorMsg(),
					 "连接STA服务器，获取任务列表失败", JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			Window _owner = this.progBarDialog.getOwner();
			CTransInfo[] _cTransInfoList = this.conForGetTransThread.getCTransInfoList();
			ServerConInfo _conInfo = this.conForGetTransThread.getConInfo();
			
			if(_cTransInfoList == null || _cTransInfoList.length == 0) {
				this.hideProgBarDialogOwner = false;
				this.hideProgBarDialog();
				
				JOptionPane.showMessageDialog(_owner,
						 "该STA服务器下没有任务。",
						 "该STA服务器下没有任务", JOptionPane.INFORMATION_MESSAGE);
			}
			else {
				// The model is filled before the close task is queued, and the flag is true only
				// on this path, so the owner window is hidden once the list is in place.
				this.conForGetTransDialogPanelModel.setCTransInfoList(_cTransInfoList);
				this.conForGetTransDialogPanelModel.setConInfo(_conInfo);
				this.hideProgBarDialogOwner = true;
				this.hideProgBarDialog();
			}
		}
	}
	
	/**
	 * 在事件线程中关闭进度条对话框
	 */
	private void hideProgBarDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The owner is re-enabled whatever the outcome; it is hidden only when the flag is
				// true and it is not the main client window.
				Window _owner = progBarDialog.getOwner();
				if(_owner != null) {
					_owner.setEnabled(true);
					if(hideProgBarDialogOwner && _owner != SystemUtils.getClient()) {
						_owner.setVisible(false);
					}
				}
		        progBarDialog.setVisible(false);
		        progBarDialog.dispose();
		        progBarDialog = null;
			}
		});
	}

}
