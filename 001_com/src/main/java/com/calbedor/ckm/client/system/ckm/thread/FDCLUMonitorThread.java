/*
 * Waits on a shared ConnectionStatus for a text-clustering worker, then closes the progress dialog
 * and reports the outcome. monitor() runs the inherited timeout check and then monitorOver(). That
 * method closes silently on -2, shows a timeout notice on -1 and shows the worker's error on -3.
 * Any other value calls showCLUResult(). That path finds the selected server's FunDisplayCLUInfo,
 * stores the worker's cluster list there and has the client's clustering panel model draw it as a
 * tree. Each path ends by queuing hideProgBarDialog on the Swing event thread.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayCLUInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.fun.clu.FunDisplayCluInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.CluClsInfo;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 文本聚类--显示文本聚类结果 监视器。
 * 
 */
public class FDCLUMonitorThread extends MonitorTimeOutThread {

	/**
	 * 显示进度条的对话框。
	 */
	private JDialog progBarDialog = null;

	/**
	 * 文本聚类线程。
	 */
	private FDCLUThread thread = null;

	/**
	 * 构造函数。
	 * @param _status
	 * @param _thread
	 * @param _progBarDialog
	 */
	public FDCLUMonitorThread(ConnectionStatus _status,
			FDCLUThread _thread,
			JDialog _progBarDialog) {
		super(_status);
		this.thread = _thread;
		this.progBarDialog = _progBarDialog;
	}

	protected void monitor() {
		//检测超时
		super.monitor();

		// monitorOver runs only after the inherited timeout check returns and acts on the status
		// code it then finds.
		this.monitorOver();
	}

	/**
	 * 监视结束，展示结果。
	 */
	private void monitorOver() {
		// -2 is a user cancel, -1 a timeout and -3 a worker failure. Any other value, including a
		// success code, goes to showCLUResult. The owner is read before hideProgBarDialog is
		// queued because that runnable nulls progBarDialog.
		int _iState = this.conStatus.getStatus();
		if (_iState == -2) {
			//用户取消操作。
			
			//隐藏显示进度条对话框。
			this.hideProgBarDialog();
		} else if (_iState == -1) {
			//返回的结果状态为超时状态，弹出超时提示窗口。	
			
			//获取对话框的父容器
			Window _owner = this.progBarDialog.getOwner();

			//隐藏显示进度条对话框。
			this.hideProgBarDialog();

			//展示超时提示。
			JOptionPane.showMessageDialog(_owner,
					"文本聚类超时，超时时间："+this.conStatus.getMaxTime(),
					"文本聚类超时",
					JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {
			//文本聚类失败

			//获取对话框的父容器
			Window _owner = this.progBarDialog.getOwner();

			//隐藏显示进度条对话框。
			this.hideProgBarDialog();

			//展示失败提示信息框。
			JOptionPane.showMessageDialog(_owner, 
					"文本聚类失败："+this.thread.getErrorMsg(),
					"文本聚类失败",
					JOptionPane.INFORMATION_MESSAGE);
		} else {
			//显示聚类结果。
			this.showCLUResult();
		}
	}
	
	/**
	 * 显示文本聚类结果。
	 */
	private void showCLUResult() {
		//选择的CKM服务器显示名称。
		String _sSelectedCKMServerName = null;

		//CKM服务器列表管理对象。
		CKMServerListManager _cslManager = null;

		//CKM服务器信息对象。
		CKMServerInfo _ckmServerInfo = null;

		//功能展示--文本聚类 界面信息对象。
		FunDisplayCLUInfo _funDisplayCLUInfo = null;

		//获取聚类结果信息对象数组。
		CluClsInfo[] _cluClsInfoList = this.thread.getCluClsInfoList();

		//获取对话框的父容器
		Window _owner = this.progBarDialog.getOwner();
		
		//获取选择的CKM服务器显示名称。
		_sSelectedCKMServerName = this.getSelectedCKMServerName();
		// Each check below ends the method at the first null or exception. It closes the dialog
		// and says that clustering succeeded but showing the result failed, and no result is
		// stored or drawn then.
		if (_sSelectedCKMServerName == null) {
			//隐藏显示进度条对话框。
			this.hideProgBarDialog();

			//展示失败提示信息框。
			JOptionPane.showMessageDialog(_owner, 
					"文本聚类成功，但文本聚类结果显示失败，获取当前选择的CKM服务器名称失败。",
					"文本聚类成功，但显示文本聚类结果失败",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		//获取CKM服务器列表管理对象。
		_cslManager = this.getCKMServerListManager();
		// Without the list manager the selected server cannot be resolved, so display stops here.
		if (_cslManager == null) {
			//隐藏显示进度条对话框。
			this.hideProgBarDialog();

			//展示失败提示信息框。
			JOptionPane.showMessageDialog(_owner, 
					"文本聚类成功，但文本聚类结果显示失败，获取CKM服务器列表管理对象失败。",
					"文本聚类成功，但显示文本聚类结果失败",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// The lookup may throw CKMClientException; its code and message are shown through
		// MessageDialogPanel.
		try {
			//获取CKM服务器信息对象。
			_ckmServerInfo = this.getCKMServerInfo(_cslManager,_sSelectedCKMServerName);
		} catch (CKMClientException e) {
			//隐藏显示进度条对话框。
			this.hideProgBarDialog();
			//展示失败提示信息框。
			MessageDialogPanel.showDialog(_owner,
					"文本聚类成功，但显示文本聚类结果失败", 
					true,
					"文本聚类成功，但显示文本聚类结果失败："
					,
					"获取CKM服务器信息出错，错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
			return;
		}

		// A null server info, without an exception, gets its own plain failure message.
		if (_ckmServerInfo == null) {
			//隐藏显示进度条对话框。
			this.hideProgBarDialog();

			//展示失败提示信息框。
			JOptionPane.showMessageDialog(_owner, 
					"文本聚类成功，但文本聚类结果显示失败，获取CKM服务器信息失败。",
					"文本聚类成功，但显示文本聚类结果失败",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		//获取功能展示--文本聚类
		_funDisplayCLUInfo = _ckmServerInfo.getFunDisplayCLUInfo();
		// The server record must carry a FunDisplayCLUInfo to receive the result.
		if (_funDisplayCLUInfo == null) {
			//隐藏显示进度条对话框。
			this.hideProgBarDialog();

			//展示失败提示信息框。
			JOptionPane.showMessageDialog(_owner, 
					"文本聚类成功，但文本聚类结果显示失败，获取功能展示--文本聚类界面信息对象失败。",
					"文本聚类成功，但显示文本聚类结果失败",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Saved into the server's FunDisplayCLUInfo before the panel is updated, so that object
		// holds the same array the tree shows.
		_funDisplayCLUInfo.setCluResultInfoList(_cluClsInfoList);

		//将聚类结果赋值给聚类面板
		FunDisplayCluInfoShowingPanelModel _panelModel = 
			SystemUtils.getClient().getInfoShowingPanel()
			.getFdCluInfoShowingPanel().getModel();
		// The tree is filled before the dialog is closed. The close itself still happens later on
		// the event thread.
		_panelModel.showCluResultTree(_cluClsInfoList);
		
		//隐藏显示进度条对话框。
		this.hideProgBarDialog();
	}

	/**
	 * 获取选择的CKM服务器显示名称。
	 * @return
	 */
	private String getSelectedCKMServerName() {
		//选择的CKM服务器显示名称。
		String _sSelectedCKMServerName = null;

		// A null name is treated by showCLUResult as a failure to find the current server.
		_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();

		return _sSelectedCKMServerName;
	}

	/**
	 * 获取CKM服务器列表管理对象。
	 * @return
	 */
	private CKMServerListManager getCKMServerListManager() {
		//CKM服务器列表管理对象。
		CKMServerListManager _cslManager = null;

		// A null manager ends showCLUResult with a failure message.
		_cslManager = SystemUtils.getCslManager();

		return _cslManager;
	}

	/**
	 * 获取CKM服务器信息
	 * @param _cslManager
	 * @return
	 * @throws CKMClientException 
	 */
	private CKMServerInfo getCKMServerInfo(CKMServerListManager _cslManager,String _sSelectedCKMServerName) 
		throws CKMClientException {
		//CKM服务器信息对象。
		CKMServerInfo _ckmServerInfo = null;

		// Lookup is by display name. A null result and a thrown exception are reported differently
		// by the caller.
		_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);

		return _ckmServerInfo;
	}

	/**
	 * 隐藏显示进度条对话框。
	 */
	private void hideProgBarDialog() {
		// The dialog is changed on the Swing event thread. The field is cleared only when this
		// runs, so earlier owner reads remain valid.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				//获取对话框的父容器
				Window _owner = progBarDialog.getOwner();
				if (_owner != null) {
					// Enables the owner window again once the progress dialog is dismissed.
					_owner.setEnabled(true);
				}

				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				// Releases the dialog reference. That is why callers read getOwner() first and do
				// not use progBarDialog after calling this.
				progBarDialog = null;
			}

		});
	}

}
