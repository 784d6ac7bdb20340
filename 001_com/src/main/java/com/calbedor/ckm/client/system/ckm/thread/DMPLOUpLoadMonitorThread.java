/*
 * Waits on a ConnectionStatus shared with DMPLOUpLoadThread, then closes the progress dialog and
 * reports how a PLO dictionary upload ended. After the inherited monitor() returns, monitorOver
 * reads the status. Status -2 (closed) only hides the dialog, while -1 (timeout) and -3 (error)
 * hide it and show a message; any other value counts as success. On success the worker's new PLO
 * dictionary info is stored on the selected server's CKMServerInfo and put into the PLO info panel
 * model before the dialog is hidden. Dialog changes are queued to the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CPloDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.plo.DictMaintPLOInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.plo.DictMaintPLOInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

//监控上传PLO词库的线程
public class DMPLOUpLoadMonitorThread extends MonitorTimeOutThread {
	//进度条对话框
	private JDialog progBarDialog;
	//上传PLO词库的线程
	private DMPLOUpLoadThread dmPLODownThread;
	/**
	 * 构造函数
	 * @param _timeOut 连接状态类对象
	 * @param _dmPLODownThread 上传PLO词库的线程
	 * @param _progBarDialog 进度条对话框
	 */
	public DMPLOUpLoadMonitorThread(ConnectionStatus _timeOut,
			DMPLOUpLoadThread _dmPLODownThread,
			JDialog _progBarDialog) {
		super(_timeOut);
		dmPLODownThread = _dmPLODownThread;
		progBarDialog = _progBarDialog;
	}
	
	/**
	 * 需要具体实现的监控方法
	 */
	protected void monitor(){
		// The inherited monitor runs first, and only then is the final status read, so the branch
		// taken matches how the upload ended.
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
			// getMaxTime is appended exactly as returned, with no unit added.
			JOptionPane.showMessageDialog(_owner, "上传PLO词库超时，超时时间：" + conStatus.getMaxTime(), "上传PLO词库", JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3){
			//如果是错误状态
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			// The text comes from the worker's errorMsg, which its run() sets from the caught
			// CKMClientException before writing -3.
			JOptionPane.showMessageDialog(_owner, "上传PLO词库失败：" + dmPLODownThread.getErrorMsg(), "上传PLO词库失败", JOptionPane.INFORMATION_MESSAGE);
		} else {
			//上传PLO词库成功
			upLoadSuccess();
			hideProgBarDialog();
		}
	}
	
	//上传PLO词库成功
	private void upLoadSuccess() {
		//获取上传PLO词库成功后的词库信息类对象
		CPloDictInfo _cPloDictInfo = dmPLODownThread.getCPloDictInfo();
		//获取词库维护单位中的PLO词库信息展示面板
		DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getDmPLOInfoShowingPanel();
		//获取词库维护单位中的PLO词库信息展示面板模型
		DictMaintPLOInfoShowingPanelModel _dmPLOInfoShowingPanelModel = (DictMaintPLOInfoShowingPanelModel)_dmPLOInfoShowingPanel.getModel();
		
		String _sSelectedCKMServerName = null;
		//CKM服务器列表管理类对象
		CKMServerListManager _cslManager = null;
		//CKM服务器信息类对象
		CKMServerInfo _ckmServerInfo = null;
		
		_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		// Each lookup failure below is logged and ends the method, leaving both the server info
		// and the panel unchanged; the caller still hides the dialog afterwards.
		if (_sSelectedCKMServerName == null) {
			LoggerSLF4j.LoggerSLF4j.error("\n设置CKM服务器的PLO词库为新上传的PLO词库失败，获取当前的CKM服务器名称为空。");
			return;
		}
		_cslManager = SystemUtils.getCslManager();
		if (_cslManager == null) {
			LoggerSLF4j.LoggerSLF4j.error("\n设置CKM服务器的PLO词库为新上传的PLO词库失败，获取CKM服务器列表管理对象为空。");
			return;
		}
		try {
			_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n设置CKM服务器的PLO词库为新上传的PLO词库失败，获取CKM服务器信息失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
		_ckmServerInfo.setCPloDictInfo(_cPloDictInfo);
		try {
			// A failure while updating the panel is only logged, and the server info set above
			// keeps the new dictionary.
			_dmPLOInfoShowingPanelModel.removeServerDictInfo("plodict");
			_dmPLOInfoShowingPanelModel.addServerDictInfo(_cPloDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("添加上传的PLO词库显示失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
	}
	
	//隐藏进度条对话框
	private void hideProgBarDialog() {		
		// This runs on the monitor thread, so the Swing work is queued to the event thread. There
		// it re-enables the owner, if any, hides and disposes the dialog and drops the reference.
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
