/*
 * Waits on a shared ConnectionStatus while a ConSTAServerThread fetches data from an STA server,
 * then acts on the final status code. On -1 or -3 it closes the progress dialog and shows a
 * timeout or failure message. On -2 it closes the dialog without a message. On any other code it
 * copies the worker's fetched lists into the selected STAServerInfo and refreshes the display. It
 * then starts the reference thread manager and closes both the dialog and its owner window.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.config.sta.STAServerInfoListConfigManager;
import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.StaAppInfo;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ConSTAServerMonitorThread extends MonitorTimeOutThread{
	
	/**
	 * Read by the queued Swing task when it runs, not when hideProgBarDialog is called, so every
	 * branch sets it just before the call; true also hides the dialog's owner window.
	 */
	private boolean hideProgBarDialogOwner = true;
	
	private JDialog progBarDialog = null;
	
	private ConSTAServerThread conSTAServerThread = null;
	
	/**
	 * The same ConnectionStatus instance must be shared with the worker thread, because both sides
	 * synchronize on it to settle the final status.
	 */
	public ConSTAServerMonitorThread(ConnectionStatus timeOut, ConSTAServerThread conSTAServerThread, JDialog progBarDialog){
		super(timeOut);
		
		this.conSTAServerThread = conSTAServerThread;
		this.progBarDialog = progBarDialog;
	}
	
	/**
	 * Reads the status only after the inherited monitor() returns, so the outcome is chosen from
	 * whatever code the worker or the timeout logic left.
	 */
	@Override
	protected void monitor(){
		super.monitor();
		conSTAServerOver();
	}
	private void conSTAServerOver(){
		int _iState = conStatus.getStatus();
		// -1 and -3 get a message dialog and -2 closes silently; all three re-enable the owner but
		// leave it visible.
		if(_iState == -2){
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
		}else if(_iState == -1){
			// The owner is read now because the queued hide task sets progBarDialog to null, and a
			// later read could find it gone.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "连接STA服务器超时，超时时间：" + conStatus.getMaxTime(), "连接STA服务器超时", JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3){
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialogOwner = false;
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "连接STA服务器失败：" + conSTAServerThread.getErrorMsg(), "连接STA服务器失败", JOptionPane.INFORMATION_MESSAGE);	
		}else{
			// Failures in loading or display are logged, not shown, so a success status always
			// ends with the thread manager started and the dialog closed.
			STAServerInfo _staServerInfo = null;
			try {
				_staServerInfo = loadInfo();
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n" + e.getErrorMessage());
			}
			if(_staServerInfo != null){
				try {
					setInfoShow(_staServerInfo);
				} catch (CKMClientException e) {
					LoggerSLF4j.LoggerSLF4j.error("\n" + e.getErrorMessage());
				}
			}
			
			SystemUtils.getRefThreadManager().startThread();
			
			hideProgBarDialogOwner = true;
			hideProgBarDialog();
		}
	}
	/**
	 * Returns null when the selected server name has no STAServerInfo or the lookup throws; in
	 * that case none of the worker's data is applied.
	 */
	private STAServerInfo loadInfo() throws CKMClientException{
		String _sStaServerName = SystemUtils.getSelectedSTAServerName();
		STAServerInfo _staServerInfo = null;
		try{
			_staServerInfo = SystemUtils.getSslManager().getSTAServerInfo(_sStaServerName);
		}catch(CKMClientException e){
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
		}
		if(_staServerInfo == null){
			return null;
		}
		// Must run before the getXxxManager calls below, which load the fetched arrays into those
		// managers.
		_staServerInfo.initManager();
		
		ServerConInfo _conInfo = conSTAServerThread.getConInfo();
		TransGroupInfo[] _tgList = conSTAServerThread.getTGInfoList();
		CTransInfo[] _ctransInfoList = conSTAServerThread.getCtransInfoList();
		CThirdServerInfo[] _cthirdServerInfoList = conSTAServerThread.getCthirdServerInfoList();
		StaAppInfo[] _staAppInfoList = conSTAServerThread.getStaAppInfoList();
		Resource[] _resourceList = conSTAServerThread.getResourceList();
		DBConInfo _hadoopLogMySQLConInfo = conSTAServerThread.getHadoopLogMySQLConInfo();

		// Fills the STAServerInfo from the worker's getters, which are read only after the worker
		// has set a success status.
		_staServerInfo.setState(1);
		_staServerInfo.setConInfo(_conInfo);
		_staServerInfo.getTglManager().loadTransGroupInfo(_tgList);
		_staServerInfo.getTlManager().loadTransInfo(_ctransInfoList);
		_staServerInfo.getStaCKMSLManager().loadCKMServerInfo(_cthirdServerInfoList);
		_staServerInfo.getPlManager().loadStaAppInfo(_staAppInfoList);
		_staServerInfo.getRlManager().loadResource(_resourceList);
		_staServerInfo.setHadoopLogMySQLConInfo(_hadoopLogMySQLConInfo);
		
		// When either add call returns a nonzero value, the whole server list is saved; when both
		// return 0, nothing is written. With no config manager the save is skipped.
		int _iAddPortRetValue = _staServerInfo.getHConInfo().addPort(_conInfo.getPort());
		int _iAddUPRetValue = _staServerInfo.getHConInfo().addUP(_conInfo.getUser(), _conInfo.getPassword(), _conInfo.isSavePassword());
		if(_iAddPortRetValue != 0 || _iAddUPRetValue != 0){
			STAServerInfo[] _staServerInfoList = SystemUtils.getSslManager().getAllSTAServerInfo();
			STAServerInfoListConfigManager _staSIConfigManager = SystemUtils.getStaSIConfigManager();
			if(_staSIConfigManager != null){
				_staSIConfigManager.saveSTAServerInfoList(_staServerInfoList);
			}
		}
		return _staServerInfo;
	}
	
	private void setInfoShow(STAServerInfo _staServerInfo) throws CKMClientException{
		SystemUtils.getSystemManager().setSTAServerInfoShow(_staServerInfo);
	}

	/**
	 * Queues the close on the Swing event thread; calling it twice would hit a null progBarDialog,
	 * so each branch calls it once.
	 */
	private void hideProgBarDialog(){
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run(){
				Window _owner = progBarDialog.getOwner();
				if(_owner != null){
					_owner.setEnabled(true);
					// The main client window is never hidden, even when the flag asks for the
					// owner to be hidden.
					if(hideProgBarDialogOwner && _owner != SystemUtils.getClient()){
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
