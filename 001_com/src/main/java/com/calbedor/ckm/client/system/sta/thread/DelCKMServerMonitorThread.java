package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STACKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Waits on the status shared with a DelCKMServerThread, then closes the progress dialog. On -1 or
 * -3 it shows a timeout or failure message. On any other code it removes the deleted server from
 * the selected STAServerInfo and from the server table model. Unlike the connect monitor, it never
 * hides the dialog's owner.
 */
public class DelCKMServerMonitorThread extends MonitorTimeOutThread{
	
	private JDialog progBarDialog = null;
	
	private DelCKMServerThread delCKMServerThread = null;
	
	public DelCKMServerMonitorThread(ConnectionStatus status, DelCKMServerThread _delCKMServerThread, JDialog _progBarDialog){
		super(status);
		this.delCKMServerThread = _delCKMServerThread;
		this.progBarDialog = _progBarDialog;
	}
	
	@Override
	protected void monitor(){
		super.monitor();
		delCKMServerOver();
	}
	/**
	 * Reads the status once, after the inherited monitor() returns; -2 closes the dialog with no
	 * message.
	 */
	private void delCKMServerOver(){
		int _iState = conStatus.getStatus();
		if(_iState == -2){
			hideProgBarDialog();
		}else if(_iState == -1){
			// The owner is captured before the queued hide task nulls progBarDialog.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "删除CKM服务器信息连接超时，超时时间：" + conStatus.getMaxTime(), "删除CKM服务器信息连接超时", JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3){
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "删除CKM服务器信息失败：" + delCKMServerThread.getErrorMsg(), "删除CKM服务器信息失败", JOptionPane.INFORMATION_MESSAGE);	
		}else{
			// Local removal runs before the close is queued, so the dialog stays up while the
			// model is updated.
			delCKMServerSuccess();
			hideProgBarDialog();
		}
	}
	
	/**
	 * Each removal step catches and logs its own exception, so a failure in the manager still lets
	 * the table model removal run. A missing STAServerInfo skips both steps.
	 */
	private void delCKMServerSuccess(){
		CThirdServerInfo _cthirdServerInfo = delCKMServerThread.getCThirdServerInfo();
		
		String _sStaServerName = SystemUtils.getSelectedSTAServerName();
		STAServerInfo _staServerInfo = null;
		try{
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sStaServerName);
		}catch(CKMClientException e){
			LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + "，错误信息:" + e.getErrorMessage());
		}
		if(_staServerInfo == null){
			return;
		}
		STACKMServerListManager _staCKMSLManager = _staServerInfo.getStaCKMSLManager();
		try{
			_staCKMSLManager.delCKMServerInfo(_cthirdServerInfo);
		}catch(CKMClientException e){
			LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + " 错误信息:" + e.getErrorMessage());
		}
		
		try{
			SystemUtils.getClient().getInfoShowingPanel().getSTACKMServerInfoShowingPanel().getModel().removeCKMServerInfo(_cthirdServerInfo);
		}catch(CKMClientException e){
			LoggerSLF4j.LoggerSLF4j.error("\n错误号:" + e.getCode() + " 错误信息:" + e.getErrorMessage());
		}
	}
	/**
	 * Re-enables the owner and disposes the dialog on the Swing event thread; the owner window is
	 * left visible.
	 */
	private void hideProgBarDialog(){
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run(){
				Window _owner = progBarDialog.getOwner();
				if(_owner != null){
					_owner.setEnabled(true);
				}
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});
	}
}
