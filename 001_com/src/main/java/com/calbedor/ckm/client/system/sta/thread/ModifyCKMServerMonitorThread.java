/*
 * Watches a ModifyCKMServerThread through their shared ConnectionStatus and finishes the UI work
 * once monitoring ends. After the base monitor returns, the final status decides the outcome. -2
 * just closes the progress dialog, and -1 closes it and reports a timeout with the status's
 * maximum time. -3 closes it and shows the worker's error message. Any other value applies the
 * modified server info to the selected STA server's list and its display panel, then closes the
 * dialog.
 */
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

public class ModifyCKMServerMonitorThread extends MonitorTimeOutThread {

	private JDialog progBarDialog;
	
	private ModifyCKMServerThread modifyCKMServerThread;
    
	public ModifyCKMServerMonitorThread(ConnectionStatus status, 
			ModifyCKMServerThread _modifyCKMServerThread, JDialog _progBarDialog) {
		super(status);
		this.modifyCKMServerThread = _modifyCKMServerThread;
		this.progBarDialog = _progBarDialog;
    }

	protected void monitor() {
		super.monitor();
        addCKMServerOver();
	}
	
	/**
	 * 连接结束后，需要的一些处理，包括隐藏Loadding对话框，弹出提示信息，设置连接信息等
	 */
	private void addCKMServerOver(){
		int _iState = conStatus.getStatus();
		if(_iState == -2){
			hideProgBarDialog();
		}else if(_iState == -1){
            // The owner is read here, before the queued hide disposes the dialog and clears
            // progBarDialog, so the message box can still use it as its parent.
            Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					"修改CKM服务器信息连接超时，超时时间："+conStatus.getMaxTime(), "修改CKM服务器信息连接超时", 
					JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3){
            Window _owner = progBarDialog.getOwner();
            hideProgBarDialog();
	    	JOptionPane.showMessageDialog(_owner, 
	    			"修改CKM服务器信息失败："+modifyCKMServerThread.getErrorMsg(), "修改CKM服务器信息失败", JOptionPane.INFORMATION_MESSAGE);
		}else{
            addCKMServerSuccess();
            hideProgBarDialog();
		}
	}
	
	/**
	 * Each update step logs its CKMClientException and moves on. When the selected STA server
	 * cannot be found, neither the stored list nor the display panel is changed.
	 */
	private void addCKMServerSuccess(){
        CThirdServerInfo _cthirdServerInfo = modifyCKMServerThread.getCThirdServerInfo();
        String _sStaServerName = SystemUtils.getSelectedSTAServerName();
        STAServerInfo _staServerInfo = null;
		try{
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sStaServerName);
		}catch(CKMClientException e){
			LoggerSLF4j.LoggerSLF4j.error("\n" + "错误号:" + e.getCode() + "，错误信息:" + e.getErrorMessage());
		}
		if(_staServerInfo == null){
			return;
		}
		STACKMServerListManager _staCKMSLManager = _staServerInfo.getStaCKMSLManager();
		try{
			_staCKMSLManager.modifyCKMServerInfo(_cthirdServerInfo);
		}catch (CKMClientException e){
			LoggerSLF4j.LoggerSLF4j.error("\n" + "错误号:" + e.getCode() + " 错误信息:" + e.getErrorMessage());
		}
		try{
			SystemUtils.getClient().getInfoShowingPanel().getSTACKMServerInfoShowingPanel().
	    		getModel().modifyCKMServerInfoShow(_cthirdServerInfo);
		}catch(CKMClientException e){
			LoggerSLF4j.LoggerSLF4j.error("\n" + "错误号:" + e.getCode() + " 错误信息:" + e.getErrorMessage());
		}		  
	}
	
	/**
	 * Runs on the Swing event thread. Besides closing and disposing the dialog, it re-enables and
	 * hides the owner window, then nulls the field.
	 */
	private void hideProgBarDialog(){
		SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					Window _owner = progBarDialog.getOwner();
		    		if(_owner != null){
		    			_owner.setEnabled(true);
		    			_owner.setVisible(false);
		    		}
		            progBarDialog.setVisible(false);
		            progBarDialog.dispose();
		            
		            progBarDialog = null;
				}
			});
	}
}
