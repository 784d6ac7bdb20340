/*
 * Watches a summary-dictionary download run by DMABSDownLoadThread and reacts once the shared
 * ConnectionStatus has a result. After the inherited monitor() step, downLoadOver reads the status
 * code. -2 (ended from outside) only closes the progress dialog, while -1 (timeout) and -3
 * (download failure) close it and show a message. Any other value is treated as success: the
 * downloaded dictionary is recorded as an "ABS" LocalDictInfo in the local dictionary list, the
 * config file and the ABS info panel model, and then the dialog is closed on the Swing event
 * thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs.DictMaintABSInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.abs.DictMaintABSInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监控下载摘要词库的线程
 */
public class DMABSDownLoadMonitorThread extends MonitorTimeOutThread {
	
	private JDialog progBarDialog = null;
	
	/**
	 * Worker whose save path, dictionary name and error message are read here once its status is
	 * known.
	 */
	private DMABSDownLoadThread dmABSDownThread = null;

	public DMABSDownLoadMonitorThread(ConnectionStatus timeOut,DMABSDownLoadThread _dmABSDownThread,JDialog progBarDialog) {
		super(timeOut);
		this.dmABSDownThread = _dmABSDownThread;
		this.progBarDialog = progBarDialog;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	protected void monitor(){
		super.monitor();
		downLoadOver();
	}

	private void downLoadOver(){
		// The worker itself only writes 1 or -3; -1 and -2 come from elsewhere. Any value other
		// than -1, -2 or -3, including the worker's 1, falls through to the success branch.
		int _iState = conStatus.getStatus();
		if(_iState == -2){
			//外部结束监控
			this.hideProgBarDialog();
		}else if(_iState == -1){
			//超时
			Window _owner = progBarDialog.getOwner();
			this.hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,"下载摘要词库超时，超时时间："+conStatus.getMaxTime(),"下载摘要词库",JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3){
			//下载失败结束
			Window _owner = progBarDialog.getOwner();
			this.hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner,"下载摘要词库失败："+dmABSDownThread.getErrorMsg(),"下载摘要词库失败",JOptionPane.INFORMATION_MESSAGE);
		}else{
			//成功结束
			//更新词库列表
			//更新词库列表框 & 配置文件
			this.downLoadSuccess();
			// The dictionary data is recorded first, and only then is the dialog closed.
			this.hideProgBarDialog();
		}
	}
	
	private void downLoadSuccess(){
		String _sType = "ABS";
		String _sName = dmABSDownThread.getLDictName();
		String _sPath = dmABSDownThread.getSavePath();
		LocalDictInfo _localDictInfo = new LocalDictInfo(_sType, _sName, _sPath);
		DictMaintABSInfoShowingPanel _dmABSInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getDmABSInfoShowingPanel();
		DictMaintABSInfoShowingPanelModel _dmABSInfoShowingPanelModel = (DictMaintABSInfoShowingPanelModel) _dmABSInfoShowingPanel.getModel();
		LocalDictListManager _ldlManager = SystemUtils.getLocalDictListManager();
		
		// If adding to the in-memory list fails, the method logs and returns, so neither the
		// config file nor the panel model receives the entry.
		try {
			_ldlManager.addLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e1) {
			LoggerSLF4j.LoggerSLF4j.error("添加下载的摘要词库到本地词库列表失败，添加本地词库信息失败。错误号：" + e1.getCode() + "，错误信息：" + e1.getErrorMessage());
			return;
		}
		
		LocalDictInfoListConfigManager _ldiConfigManager = LocalDictInfoListConfigManager.getDefaultInstance();
		// A missing config manager is only logged; the panel model below is still updated.
		if(_ldiConfigManager == null){
			//记日志
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		}else{
			try {
				// Saves whatever getLocalDictInfoList(null) returns after the new entry was added.
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
			} catch (CKMClientException e1) {
				//记日志
				LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败。错误号：" + e1.getCode() + "，错误信息：" + e1.getErrorMessage());
			}
		}
		
		try {
			_dmABSInfoShowingPanelModel.addLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			//记日志
			LoggerSLF4j.LoggerSLF4j.error("添加下载的摘要词库显示到本地失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
	}
	
	private void hideProgBarDialog(){
		// Queued to the event dispatch thread. It re-enables the owner window, then hides and
		// disposes the dialog and drops the reference to it.
		SwingUtilities.invokeLater(new Runnable(){
			   public void run(){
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
