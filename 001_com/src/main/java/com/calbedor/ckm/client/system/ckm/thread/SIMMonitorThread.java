/*
 * Watches a SIMThread's similarity search through a shared ConnectionStatus and shows its outcome
 * in the Swing UI. After the inherited monitor() returns, simOver reads the status code. A code of
 * -2 (cancelled) only closes the progress dialog, -1 (timeout) and -3 (failure) close it and show
 * a message, and any other code counts as success. showSIMResult then finds the selected server's
 * FunDisplaySIMInfo through SystemUtils, stores the query text, model name, requested result
 * count, threshold and results there, and adds one table row per result to the similarity panel's
 * model. Each exit path closes the progress dialog once.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplaySIMInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.ckm.is.fun.sim.FunDisplaySIMInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.RevDetail;
import com.calbedor.ckm.soap.RevHold;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 相似性检索监视线程，监视相似性检索线程并显示结果。
 *
 */
public class SIMMonitorThread extends MonitorTimeOutThread {
	
	/**
	 * Progress dialog for the search. Its owner parents every message box here, and
	 * hideProgBarDialog disposes it and sets this field to null.
	 */
	private JDialog progBarDialog;
	
	/**
	 * Worker whose query inputs, result array and error message are read once the status shows it
	 * has finished.
	 */
	private SIMThread thread;

	public SIMMonitorThread(ConnectionStatus status, SIMThread thread,
			JDialog progBarDialog) {
		super(status);
		this.thread = thread;
		this.progBarDialog = progBarDialog;
	}
	
	@Override
	protected void monitor() {
		// simOver must run only after the inherited monitor() returns, because it judges the final
		// status.
		super.monitor();
		simOver();
	}
	
	private void simOver() {
		// Codes other than -1, -2 and -3 reach the success branch.
		int state = conStatus.getStatus();
		// -2：用户已取消；-1：已超时；-3：检索出错
		if(state==-2) {
			hideProgBarDialog();
		} else if(state==-1) {
			// The owner is captured first because the queued hide task nulls progBarDialog.
			Window parent = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(parent, 
					"相似性检索超时，超时时间：" + conStatus.getMaxTime(), 
					"相似性检索超时", 
					JOptionPane.INFORMATION_MESSAGE);
		} else if(state==-3) {
			Window parent = progBarDialog.getOwner();
			hideProgBarDialog();
			// The error text is what SIMThread saved when it reported failure.
			String msg = "相似性检索失败：" + thread.getErrorMsg();
			JOptionPane.showMessageDialog(parent, 
					msg, 
					"相似性检索失败", 
					JOptionPane.INFORMATION_MESSAGE);
		}else {
			showSIMResult();
		}
	}
	
	/**
	 * 显示相似性检索结果
	 */
	private void showSIMResult() {
		String selectedCKMServerName = null;
		CKMServerListManager cslManager = null;
		CKMServerInfo ckmServerInfo = null;
		FunDisplaySIMInfo funDisplaySIMInfo = null;
		
		String text = thread.getText();
		String modName = thread.getModName();
		RevHold revHold = thread.getRevHold();
		RevDetail[] simResultList = thread.getSimResultList();
		Window parent = progBarDialog.getOwner();
		
		// 获取当前选择的CKM服务器名称
		selectedCKMServerName = getSelectedCKMServerName();
		// Every lookup failure below closes the dialog, reports that the search worked but the
		// display could not be updated, and returns before any panel change.
		if(selectedCKMServerName==null) {
			hideProgBarDialog();
			String msg = "相似性检索成功，获取当前选择的CKM服务器名称失败，添加相似性检索结果显示失败。";
			JOptionPane.showMessageDialog(parent, 
							msg, 
							"相似性检索成功，但显示相似性检索结果失败", 
							JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// 获取CKM服务器列表管理对象
		cslManager = getCKMServerListManager();
		if(cslManager==null) {
			hideProgBarDialog();
			String msg = "相似性检索成功，获取CKM服务器列表管理对象失败，添加相似性检索结果显示失败。";
			JOptionPane.showMessageDialog(parent, 
							msg, 
							"相似性检索成功，但显示相似性检索结果失败", 
							JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// 获取CKM服务器信息
		try {
			ckmServerInfo = getCKMServerInfo(cslManager, selectedCKMServerName);
		} catch (CKMClientException e) {
			hideProgBarDialog();
			String msg = "相似性检索成功，但显示相似性检索结果失败";
			String detailMsg = "获取CKM服务器信息出错，错误号：" + 
								e.getCode() + "，错误信息：" + e.getErrorMessage();
			// The error code and message go into the detail text of the dialog.
			MessageDialogPanel.showDialog(parent, 
					msg, 
					true, 
					"相似性检索成功，但显示相似性检索结果失败：", 
					detailMsg);
			return;
		}
		if(ckmServerInfo==null) {
			hideProgBarDialog();
			String msg = "相似性检索成功，获取CKM服务器信息失败，添加相似性检索结果显示失败。";
			JOptionPane.showMessageDialog(parent, 
							msg, 
							"相似性检索成功，但显示相似性检索结果失败", 
							JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// 获取功能展示--文本相似性检索面板信息
		funDisplaySIMInfo = ckmServerInfo.getFunDisplaySIMInfo();
		if(funDisplaySIMInfo==null) {
			hideProgBarDialog();
			String msg = "相似性检索成功，获取功能展示--文本相似性检索界面信息对象失败，添加相似性检索结果显示失败。";
			JOptionPane.showMessageDialog(parent, 
							msg, 
							"相似性检索成功，但显示相似性检索结果失败", 
							JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// 将相似性检索结果显示在文本相似性检索界面上
		funDisplaySIMInfo.setText(text);
		funDisplaySIMInfo.setSimMod(modName);
		funDisplaySIMInfo.setResultNum(revHold.getrevNum());
		funDisplaySIMInfo.setLimit(revHold.getthreshold());
		funDisplaySIMInfo.setSimResultList(simResultList);
		
		// 将相似性检索结果显示在检索结果表中
		FunDisplaySIMInfoShowingPanelModel panelModel = 
			SystemUtils.getClient().getInfoShowingPanel().
				getFdSIMInfoShowingPanel().getModel();
		// A null result array adds no rows, and an empty one likewise adds none.
		if(simResultList!=null) {
			for(int i = 0; i < simResultList.length; i++) {
				// getSimResult receives the index with each result; for three results, indexes 0,
				// 1 and 2 produce three rows in array order.
				panelModel.addTableValue(
					SystemUtils.getFdSIMInfoManager().
						getSimResult(i, simResultList[i]));
			}
		}
		// The dialog is hidden only after all rows have been added.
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
		// Runs on the Swing event thread. Because the task sets progBarDialog to null, callers
		// read the owner beforehand and call this only once per path.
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
