/*
 * Waits on the shared ConnectionStatus through the inherited monitor, then closes the progress
 * dialog and acts on the connection test run by ConMSTAServerThread. Cancel (-2) closes quietly
 * and timeout (-1) shows a message. A failure (-3) asks whether to keep the entry anyway, and on
 * yes, as on success, passes the tested ServerConInfo to the panel model, which modifies or adds
 * depending on isModify(). The owner window is never hidden here, since every path sets the flag
 * to false.
 */
package com.calbedor.ckm.client.system.stam.thread;

import com.calbedor.ckm.client.ui.dialog.stam.s.AMMSTAServerDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Description: 超时监测线程
 *
 */
public class ConMSTAServerMonitorThread extends MonitorTimeOutThread {
	/**
	 * Checked by the queued close task; every branch of conSTAServerOver sets it to false, so the
	 * owner is only re-enabled.
	 */
	private boolean hideProgBarDialogOwner = true;
	/**展示进度条的对话框*/
	private JDialog progBarDialog = null;
	/**连接服务器的处理线程*/
	private ConMSTAServerThread conMSTAServerThread = null;
	private AMMSTAServerDialogPanelModel amMSTAServerDialogPanelModel = null;

	public ConMSTAServerMonitorThread(ConnectionStatus timeOut,
			ConMSTAServerThread conMSTAServerThread,
			JDialog progBarDialog, AMMSTAServerDialogPanelModel _amMSTAServerDialogPanelModel) {
		super(timeOut);
		this.conMSTAServerThread = conMSTAServerThread;
		this.progBarDialog = progBarDialog;
		this.amMSTAServerDialogPanelModel = _amMSTAServerDialogPanelModel;
	}

	@Override
	protected void monitor() {
		super.monitor();
		this.conSTAServerOver();
	}
	
	/**
	 * 根据连接状态关闭进度条，并添加或修改服务器信息
	 */
	private void conSTAServerOver() {
		int _iState = this.conStatus.getStatus();
		
		if(_iState == -2) { //认为是用户主动取消，不提示
			this.hideProgBarDialogOwner = false;
			this.hideProgBarDialog();
		}
		else if(_iState == -1) {
			// The owner is taken before the close task is queued, since that task disposes the
			// dialog and nulls the field.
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
			
			// The confirm dialog blocks this monitor thread until the user answers; only
			// YES_OPTION saves, while NO or closing the dialog drops the entry.
			int _iRetValue = JOptionPane.showConfirmDialog(_owner,
					"连接STA服务器失败：\n" + this.conMSTAServerThread.getErrorMsg() + "\n是否继续添加或修改服务器？",
					"连接STA服务器失败", 
					JOptionPane.YES_NO_OPTION);
			if(_iRetValue == JOptionPane.YES_OPTION) {
				if(this.amMSTAServerDialogPanelModel.isModify()) {
					this.amMSTAServerDialogPanelModel.modifyServerInfo(this.conMSTAServerThread.getConInfo());
				}
				else {
					this.amMSTAServerDialogPanelModel.addServerInfo(this.conMSTAServerThread.getConInfo());
				}
			}
		}
		else { //连接成功
			this.hideProgBarDialogOwner = false;
			this.hideProgBarDialog();
			
			if(this.amMSTAServerDialogPanelModel.isModify()) {
				this.amMSTAServerDialogPanelModel.modifyServerInfo(this.conMSTAServerThread.getConInfo());
			}
			else {
				this.amMSTAServerDialogPanelModel.addServerInfo(this.conMSTAServerThread.getConInfo());
			}
		}
	}

	/**
	 * 在事件线程中关闭进度条对话框
	 */
	private void hideProgBarDialog() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Runs on the event thread after the branch has set the flag; because it disposes
				// and nulls progBarDialog, it can run only once per monitor.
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
