/*
 * Watches a SEGThread's word segmentation through a shared ConnectionStatus and reports the
 * outcome in the Swing UI. After the inherited monitor() returns, segOver reads the status code. A
 * code of -2 (cancelled) just closes the progress dialog, -1 (timeout) and -3 (failure) close it
 * and show a message, and any other code is treated as success. On success, showSEGResult looks up
 * the selected server's FunDisplaySEGInfo through SystemUtils, stores the text and result array
 * there, and passes the formatted result to the segmentation panel's model. Each exit path closes
 * the progress dialog once via hideProgBarDialog.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplaySEGInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.fun.seg.FunDisplaySEGInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.SegDictWord;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 分词监视线程，监视分词过程并显示分词结果。
 *
 */
public class SEGMonitorThread extends MonitorTimeOutThread {
	
	/**
	 * Progress dialog shown while segmentation runs. Its owner is the parent of every message box
	 * here, and hideProgBarDialog disposes it and then sets this field to null.
	 */
	private JDialog progBarDialog;
	
	/**
	 * Worker whose text, result array and error message are read after the status shows it has
	 * finished.
	 */
	private SEGThread thread;

	public SEGMonitorThread(ConnectionStatus status, SEGThread thread,
			JDialog progBarDialog) {
		super(status);
		this.thread = thread;
		this.progBarDialog = progBarDialog;
	}
	
	@Override
	protected void monitor() {
		// The inherited monitor() must return before segOver reads the status, so the outcome is
		// judged only after that call.
		super.monitor();
		segOver();
	}
	
	private void segOver() {
		// Codes other than -1, -2 and -3 fall through to the success branch; SEGThread sets 1 when
		// segmentation ends without an exception.
		int state = conStatus.getStatus();
		// -2：用户已取消；-1：已超时；-3：分词出错
		if(state==-2) {
			hideProgBarDialog();
		} else if(state==-1) {
			// The owner is read before hideProgBarDialog because the queued hide task sets
			// progBarDialog to null.
			Window parent = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(parent, 
					"分词超时，超时时间：" + conStatus.getMaxTime(), 
					"分词超时", 
					JOptionPane.INFORMATION_MESSAGE);
		} else if(state==-3) {
			Window parent = progBarDialog.getOwner();
			hideProgBarDialog();
			// errorMsg holds the message SEGThread saved from its CKMClientException when it set
			// status -3.
			String msg = "分词失败：" + thread.getErrorMsg();
			JOptionPane.showMessageDialog(parent, 
					msg, 
					"分词失败", 
					JOptionPane.INFORMATION_MESSAGE);
		}else {
			showSEGResult();
		}
	}
	
	/**
	 * 显示分词结果
	 */
	private void showSEGResult() {
		String selectedCKMServerName = null;
		CKMServerListManager cslManager = null;
		CKMServerInfo ckmServerInfo = null;
		FunDisplaySEGInfo funDisplaySEGInfo = null;
		boolean isShowWordCate = true;
		
		String text = thread.getText();
		SegDictWord[] segResultList = thread.getSegResultList();
		Window parent = progBarDialog.getOwner();
		
		// 获取当前选择的CKM服务器名称
		selectedCKMServerName = getSelectedCKMServerName();
		// Each lookup below fails the same way: close the progress dialog, tell the user that
		// segmentation worked but the display could not be updated, and return without touching
		// the panel.
		if(selectedCKMServerName==null) {
			hideProgBarDialog();
			String msg = "分词成功，获取当前选择的CKM服务器名称失败，添加分词结果显示失败。";
			JOptionPane.showMessageDialog(parent, 
							msg, 
							"分词成功，但显示分词结果失败", 
							JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// 获取CKM服务器列表管理对象
		cslManager = getCKMServerListManager();
		if(cslManager==null) {
			hideProgBarDialog();
			String msg = "分词成功，获取CKM服务器列表管理对象失败，添加分词结果显示失败。";
			JOptionPane.showMessageDialog(parent, 
							msg, 
							"分词成功，但显示分词结果失败", 
							JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// 获取CKM服务器信息
		try {
			ckmServerInfo = getCKMServerInfo(cslManager, selectedCKMServerName);
		} catch (CKMClientException e) {
			hideProgBarDialog();
			String msg = "分词成功，但显示分词结果失败";
			String detailMsg = "获取CKM服务器信息出错，错误号：" + 
								e.getCode() + "，错误信息：" + e.getErrorMessage();
			// The exception's code and message go into the detail text, while the main message
			// stays short.
			MessageDialogPanel.showDialog(parent, 
					msg, 
					true, 
					"分词成功，但显示分词结果失败：", 
					detailMsg);
			return;
		}
		if(ckmServerInfo==null) {
			hideProgBarDialog();
			String msg = "分词成功，获取CKM服务器信息失败，添加分词结果显示失败。";
			JOptionPane.showMessageDialog(parent, 
							msg, 
							"分词成功，但显示分词结果失败", 
							JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// 获取功能展示--文本分词面板信息
		funDisplaySEGInfo = ckmServerInfo.getFunDisplaySEGInfo();
		if(funDisplaySEGInfo==null) {
			hideProgBarDialog();
			String msg = "分词成功，获取功能展示--文本分词界面信息对象失败，添加分词结果显示失败。";
			JOptionPane.showMessageDialog(parent, 
							msg, 
							"分词成功，但显示分词结果失败", 
							JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// 将分词结果显示在文本分词界面上
		isShowWordCate = funDisplaySEGInfo.isShowWordCate();
		funDisplaySEGInfo.setText(text);
		funDisplaySEGInfo.setSegDictWordList(segResultList);
		FunDisplaySEGInfoShowingPanelModel panelModel = 
			SystemUtils.getClient().getInfoShowingPanel().
				getFdSEGInfoShowingPanel().getModel();
		// getSegResult turns the raw SegDictWord array into the panel's result value, with or
		// without word categories according to isShowWordCate.
		panelModel.setResult(
			SystemUtils.getFdSEGInfoManager().
				getSegResult(segResultList, isShowWordCate));
		// Hiding last keeps the dialog up until the result is in the model.
		hideProgBarDialog();
	}
	
	/**
	 * 获取当前选择的CKM服务器名称
	 * @return 当前选择的CKM服务器名称
	 */
	private String getSelectedCKMServerName() {
		String selectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		return selectedCKMServerName;
	}
	
	/**
	 * 获取CKM服务器列表管理对象
	 * @return CKM服务器列表管理对象
	 */
	private CKMServerListManager getCKMServerListManager() {
		CKMServerListManager cslManager = SystemUtils.getCslManager();
		return cslManager;
	}
	
	/**
	 * 获取CKM服务器信息
	 * @param cslManager CKM服务器列表管理对象
	 * @param selectedCKMServerName 当前选择的CKM服务器名称 
	 * @return CKM服务器信息对象
	 * @throws CKMClientException 
	 */
	private CKMServerInfo getCKMServerInfo(CKMServerListManager cslManager, 
			String selectedCKMServerName) throws CKMClientException {
		CKMServerInfo ckmServerInfo = null;
		ckmServerInfo = cslManager.getCKMServerInfo(selectedCKMServerName);
		return ckmServerInfo;
	}
	
	/**
	 * 隐藏进度条对话框
	 */
	private void hideProgBarDialog() {
		// The close work is queued onto the Swing event thread. Because the task nulls
		// progBarDialog, each exit path in this class calls this method once and reads the owner
		// before calling it.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				Window parent = progBarDialog.getOwner();
				if(parent!=null) {
					// The owner is re-enabled before the dialog is disposed, so input returns to
					// it.
					parent.setEnabled(true);
				}
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});
	}

}
