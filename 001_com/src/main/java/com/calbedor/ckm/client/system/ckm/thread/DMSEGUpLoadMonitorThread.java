/*
 * Waits on the ConnectionStatus shared with a DMSEGUpLoadThread and, after the base class's
 * monitor() returns, closes the progress dialog and reports the outcome. Status -2 closes it
 * silently, -1 adds a timeout message, -3 shows the worker's error text, and any other value runs
 * upLoadSuccess(). On success the uploaded dictionary info is attached to the server currently
 * selected in the client. The segmentation dictionary panel model then has its entry of the same
 * name replaced by the new info.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.CSegDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.seg.DictMaintSEGInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.seg.DictMaintSEGInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 
 * 上传分词词库监控线程
 *
 */
public class DMSEGUpLoadMonitorThread extends MonitorTimeOutThread {
	
	//进度条对话框
	private JDialog progBarDialog = null;
	//上传分词词库线程
	private DMSEGUpLoadThread dmSEGDownThread = null;
	
	public DMSEGUpLoadMonitorThread(ConnectionStatus _timeOut,
			DMSEGUpLoadThread _dmSEGDownThread, JDialog _progBarDialog) {
		super(_timeOut);
		dmSEGDownThread = _dmSEGDownThread;
		progBarDialog = _progBarDialog;

	}

	protected void monitor() {
		super.monitor();
		monitorOver();
	}
	
	private void monitorOver() {
		int _iState = conStatus.getStatus();
		if (_iState == -2) {
			hideProgBarDialog();
		}
		else if (_iState == -1) {
			// The owner is captured before hiding, since the queued close task sets progBarDialog
			// to null.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner, "上传分词词库超时，超时时间：" + 
					conStatus.getMaxTime(), "上传分词词库", JOptionPane.INFORMATION_MESSAGE);
		}
		else if (_iState == -3) {
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner, "上传分词词库失败：" + 
					dmSEGDownThread.getErrorMsg(), 
					"上传分词词库失败", JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			// The server info and panel are updated before the dialog close is queued.
			upLoadSuccess();
			hideProgBarDialog();
		}
	}
	
	private void upLoadSuccess() {
		CSegDictInfo _cSegDictInfo = dmSEGDownThread.getCSegDictInfo();
		
		DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel = 
			SystemUtils.getClient().
				getInfoShowingPanel().getDmSEGInfoShowingPanel();
		
		DictMaintSEGInfoShowingPanelModel _dmSEGInfoShowingPanelModel = 
			(DictMaintSEGInfoShowingPanelModel)_dmSEGInfoShowingPanel.getModel();
		
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		
		//获取当前的CKM服务器名称
		_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		// Each lookup from here to the server info logs an error and returns on failure, leaving
		// both the server info and the panel unchanged.
		if (_sSelectedCKMServerName == null) {
			LoggerSLF4j.LoggerSLF4j.error("设置CKM服务器的分词词库为新上传的分词词库失败，" + 
					"获取当前的CKM服务器名称为空。");
			return;
		}
		
		//获取CKM服务器列表管理对象
		_cslManager = SystemUtils.getCslManager();
		if (_cslManager == null) {
			LoggerSLF4j.LoggerSLF4j.error("设置CKM服务器的分词词库为新上传的分词词库失败，" + 
					"获取CKM服务器列表管理对象为空。");
			return;
		}
		
		//获取CKM服务器信息对象
		try {
			_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("设置CKM服务器的分词词库为新上传的分词词库失败，" + 
					"获取CKM服务器信息失败。错误号：" + e.getCode() 
					+ "，错误信息：" + e.getErrorMessage());
			return;
		}
		
		//设置CKM服务器的分词词库信息对象
		_ckmServerInfo.setCSegDictInfo(_cSegDictInfo);
		
		//移除被上传的分词词库覆盖的词库显示信息
		try {
			// A failure to remove the old entry is only logged, and the add below still runs.
			_dmSEGInfoShowingPanelModel.removeServerDictInfo(_cSegDictInfo.getName());
		} 
		catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("移除被上传的分词词库覆盖的词库显示信息失败。" + 
					"错误号：" + e.getCode() 
					+ "，错误信息：" + e.getErrorMessage());
		}
		
		//添加上传的分词词库显示信息
		try {
			_dmSEGInfoShowingPanelModel.addServerDictInfo(_cSegDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("添加上传的分词词库显示失败。" + 
					"错误号：" + e.getCode() 
					+ "，错误信息：" + e.getErrorMessage());
		}
	}
	
	//隐藏进度条对话框
	private void hideProgBarDialog() {
		// Runs on the Swing event thread. It re-enables the owner, then hides and disposes the
		// dialog and drops the reference.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Window _owner = progBarDialog.getOwner();
				if (_owner != null)
					_owner.setEnabled(true);
				
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});
	}
}
