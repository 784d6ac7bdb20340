/*
 * Waits on a shared ConnectionStatus for a pinyin dictionary download thread, then acts on the
 * final status: it closes the progress dialog, shows a timeout or failure message, or on success
 * registers the downloaded dictionary locally. The download thread writes the status and error
 * text, and this monitor only reads them after the inherited monitor() returns. On success the new
 * LocalDictInfo goes into the local dictionary list manager, is saved to the config file and is
 * added to the pinyin info panel's model, in that order. Dialog teardown is queued on the Swing
 * event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.py.DictMaintPYInfoShowingPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 监控下载拼音词库线程运行情况，根据下载拼音词库线程的运行结果进行相应的界面及本地缓存的更新。
 */
public class DMPYDownLoadMonitorThread extends MonitorTimeOutThread {

	/** 下载拼音词库进度条对话框 */
	private JDialog progBarDialog;
	/** 下载拼音词库线程对象 */
	private DMPYDownLoadThread dmPYDownThread;

	/**
	 * _timeOut goes to the superclass, and monitorOver reads the outcome back through the
	 * inherited conStatus field, so the download thread must be given this same ConnectionStatus
	 * object.
	 */
	public DMPYDownLoadMonitorThread(ConnectionStatus _timeOut, DMPYDownLoadThread _dmPYDownThread, JDialog _progBarDialog) {
		super(_timeOut);
		
		dmPYDownThread = _dmPYDownThread;
		progBarDialog = _progBarDialog;
	}

	@Override
	protected void monitor() {
		// The inherited monitoring runs first, and monitorOver acts on whatever status is set once
		// it returns.
		super.monitor();
		
		monitorOver();
	}

	/**
	 * 根据下载拼音词库线程结果，进行相应的下载拼音词库界面或本地数据的更新。
	 */
	private void monitorOver() {
		// -2 is a cancel, -1 a timeout and -3 a failure; every other value, including the 1 the
		// download thread sets on success, takes the success branch.
		int _iState = conStatus.getStatus();
		if (_iState==-2) { //用户取消操作
			hideProgBarDialog();
		} else if (_iState==-1) { //操作超时
			// The owner is read before hideProgBarDialog because the queued task later sets
			// progBarDialog to null; the message box then uses that owner as its parent.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					"下载拼音词库超时，超时时间：" + conStatus.getMaxTime(), 
					"下载拼音词库", 
					JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState==-3) { //操作失败
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, 
					"下载拼音词库失败：" + dmPYDownThread.getErrorMsg(), 
					"下载拼音词库失败", 
					JOptionPane.INFORMATION_MESSAGE);
		} else { //操作成功
			// The local list, config file and panel are updated before the dialog is hidden, so
			// the progress dialog stays up during that work.
			downLoadSuccess();
			
			hideProgBarDialog();
		}
	}

	/**
	 * 拼音词库下载成功后作相应的界面更新或本地数据的更新工作。
	 */
	private void downLoadSuccess() {
		// The record is built from the type "PY" plus the client-side name and save path read from
		// the finished download thread.
		String _sType = "PY";
		String _sName = dmPYDownThread.getLDictName();
		String _sPath = dmPYDownThread.getSavePath();
		LocalDictInfo _localDictInfo = new LocalDictInfo(_sType, _sName, _sPath);
		
		//字典管理拼音词库信息显示界面
		DictMaintPYInfoShowingPanel _dmPYInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel();
		DictMaintPYInfoShowingPanelModel _dmPYInfoShowingPanelModel = (DictMaintPYInfoShowingPanelModel) _dmPYInfoShowingPanel.getModel();
		
		//更新本地词库列表管理对象(本地词库列表配置文件)：增加下载的拼音词库到本地词库列表管理对象
		LocalDictListManager _ldlManager = SystemUtils.getLocalDictListManager();
		// If adding to the manager fails, the method logs and returns, so neither the config file
		// nor the panel is updated.
		try {
			_ldlManager.addLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("添加下载的拼音词库到本地词库列表失败。错误号：" 
					+ e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
		
		//更新本地词库列表配置文件管理对象：保存本地词库列表管理对象到本地词库列表配置文件
		LocalDictInfoListConfigManager _ldiConfigManager = LocalDictInfoListConfigManager.getDefaultInstance();
		if (_ldiConfigManager==null) {
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		} else {
			try {
				// The whole list returned by the manager is written, not just the new entry; a
				// save failure is only logged, and the panel update below still runs.
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败。错误号：" 
						+ e.getCode() + "，错误信息：" + e.getErrorMessage());
			}
		}
		
		//更新界面信息：拼音词库本地显示表中添加下载的拼音词库
		try {
			_dmPYInfoShowingPanelModel.addLocalDictInfo(_localDictInfo);
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("添加下载的拼音词库显示到本地失败。错误号：" 
					+ e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
	}
	
	/**
	 * 将下载拼音词库进度条对话框设为不运行，并清空其占用的资源
	 */
	private void hideProgBarDialog() {
		// The work is queued on the event thread: it re-enables the owner window, hides and
		// disposes the dialog, then clears the field. Each branch of monitorOver calls this
		// exactly once.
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
