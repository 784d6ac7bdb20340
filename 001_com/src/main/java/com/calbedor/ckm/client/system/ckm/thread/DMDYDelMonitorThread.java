/*
 * Waits on a phrase-dictionary delete run by a DMDYDelThread, then reports the result through
 * Swing. The constructor takes the shared ConnectionStatus, the worker and its progress dialog.
 * monitor lets the base class run first, and upLoadOver then reads the final status. A status of
 * -2 just closes the dialog, -1 shows a timeout message with the configured maximum time, -3 shows
 * the worker's errorMsg, and any other status goes to delSuccess. On a confirmed delete,
 * delSuccess also removes the dictionary from the selected server's model list and from the info
 * panel model.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.mg.CDyModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy.DictMaintDYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.dy.DictMaintDYInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 数字辞典-删除短语词库超时监控线程
 *
 */
public class DMDYDelMonitorThread extends MonitorTimeOutThread {
	//进度对话框
	private JDialog progBarDialog;
	//数字辞典-删除短语词库线程
	private DMDYDelThread dmDYDownThread;
	
	public DMDYDelMonitorThread(ConnectionStatus timeOut, 
			DMDYDelThread _dmDYDownThread, 
			JDialog progBarDialog) {
		super(timeOut);
		dmDYDownThread = _dmDYDownThread;
		this.progBarDialog = progBarDialog;
	}
	
	@Override
	protected void monitor() {
		// upLoadOver reads the status only after the base monitor returns, so it acts on whatever
		// value was last written.
		super.monitor();
		
		upLoadOver();
	}
	
	/**
	 * 删除短语词库结束
	 */
	private void upLoadOver() {
		int _iState = conStatus.getStatus();
		if (_iState == -2) {
			//隐藏进度对话框
			hideProgBarDialog();
		}else if(_iState == -1) {
			//获取进度对话框的父窗体对象
			Window _owner = progBarDialog.getOwner();
			//隐藏进度对话框
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					"删除短语词库超时，超时时间：" + conStatus.getMaxTime(), 
					"删除短语词库", 
					JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState == -3) {
			//获取进度对话框的父窗体对象
			Window _owner = progBarDialog.getOwner();
			//隐藏进度对话框
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					"删除短语词库失败：" + dmDYDownThread.getErrorMsg(), 
					"删除短语词库失败", 
					JOptionPane.INFORMATION_MESSAGE);
		}else {
			// Any status other than -1, -2 and -3 lands here, such as the 1 the worker writes
			// after a server reply. delSuccess runs before the hide is queued, so its modal
			// message appears while the progress dialog is still shown.
			delSuccess();
			//隐藏进度对话框
			hideProgBarDialog();
		}
	}
	
	/**
	 * 删除短语词库成功
	 */
	private void delSuccess() {
		//获取进度对话框的父窗体对象
		Window _owner = progBarDialog.getOwner();
		String _sDictName = dmDYDownThread.getDictName();
		int _iRetValue = dmDYDownThread.getRetValue();
		// dictDeled is true only when DyDeleteDict returned 0. Otherwise the failure box shows the
		// raw return value.
		boolean _bDictDeled = dmDYDownThread.isDictDeled();
		if(_bDictDeled) {
			JOptionPane.showMessageDialog(_owner, 
					"删除短语词库 " + _sDictName + " 成功。返回值：" + _iRetValue, 
					"删除成功", 
					JOptionPane.INFORMATION_MESSAGE);
			
			DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel = 
				SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel();
			DictMaintDYInfoShowingPanelModel _dmDYInfoShowingPanelModel = 
				(DictMaintDYInfoShowingPanelModel)_dmDYInfoShowingPanel.getModel();
			
			String _sSelectedCKMServerName = null;
			CKMServerListManager _cslManager = null;
			CKMServerInfo _ckmServerInfo = null;
			CDyModelListManager _cdyModelListManager = null;
			//有效性验证
			_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
			if (_sSelectedCKMServerName == null) {
				LoggerSLF4j.LoggerSLF4j.error("短语词库列表删除的短语词库失败，获取当前的CKM服务器名称为空。");
				return;
			}
			
			_cslManager = SystemUtils.getCslManager();
			if (_cslManager == null) {
				LoggerSLF4j.LoggerSLF4j.error("短语词库列表删除的短语词库失败，获取CKM服务器列表管理对象为空。");
				return;
			}
			
			try {
				_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error(
						"短语词库列表删除的短语词库失败，获取CKM服务器信息失败。错误号：" + 
						e.getCode() + 
						"，错误信息：" + 
						e.getErrorMessage());
				return;
			}
			
			_cdyModelListManager = _ckmServerInfo.getCDyModelListManager();
			if (_cdyModelListManager == null){
				LoggerSLF4j.LoggerSLF4j.error("短语词库列表删除的短语词库失败，获取短语词典列表管理对象。");
				return;
			}
			
			//删除短语词典模型对象，失败时忽略
			try {
				// A failure to drop the model entry is swallowed so that the panel update below
				// still runs.
				_cdyModelListManager.delCDyModelInfo(_sDictName);
			} catch (CKMClientException e) {
			}
			
			try {
				// Errors from removing the panel entry are only logged; the dictionary stays
				// deleted on the server either way.
				_dmDYInfoShowingPanelModel.removeServerDictInfo(_sDictName);
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error(
						"添加删除的短语词库显示失败。错误号：" + 
						e.getCode() + 
						"，错误信息：" + 
						e.getErrorMessage());
			}
			
		}else {
			JOptionPane.showMessageDialog(_owner, 
					"删除短语词库 " + _sDictName + " 失败。返回值：" + _iRetValue, 
					"删除失败", 
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	/**
	 * 隐藏进度对话框
	 */
	private void hideProgBarDialog() {
		//修改UI在UI线程中完成
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Runs on the event dispatch thread. The owner is re-enabled before the dialog is
				// hidden and disposed, and the field is cleared last.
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
