/*
 * Watches a word-list query thread for the segmentation dictionary browser and reacts to the
 * shared ConnectionStatus once the inherited monitor step returns. For -2 it only closes the
 * progress dialog, for -1 it also shows a timeout notice with the maximum time, and for -3 it
 * shows the query thread's error message. For any other value it clears the dialog's table model,
 * fills it with the query result and then closes the dialog.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.seg.DictMaintSSEGWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.soap.SegListDictWordResult;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 分词词库维护词库浏览，获取词条列表监视线程
 */
public class DMSEGQueryWordListMonitorThread extends MonitorTimeOutThread
{
	/**
	 * 构造函数
	 * 
	 * @param _conStatus 参数：连接状态组件
	 * @param _dmSEGQueryWordListThread 参数：分词词库词条查询线程
	 * @param _progBarDialog 参数：进度条对话框
	 * @param _dmSSEGWordDialogPanelModel 参数：对话框面板数据模型
	 */
	public DMSEGQueryWordListMonitorThread(ConnectionStatus _conStatus,
			DMSEGQueryWordListThread _dmSEGQueryWordListThread, 
			JDialog _progBarDialog,	DictMaintSSEGWordDialogPanelModel 
			_dmSSEGWordDialogPanelModel) 
	{
		super(_conStatus);
		
		dmSEGQueryWordListThread = _dmSEGQueryWordListThread;
		
		progBarDialog = _progBarDialog;
		
		dmSSEGWordDialogPanelModel = _dmSSEGWordDialogPanelModel;
	}

	/* (non-Javadoc)
	 * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
	 */
	protected void monitor()
	{
		super.monitor();
		
		monitorOver();
	}
	
	/**
	 * 监视结束
	 */
	private void monitorOver()
	{
		int _iState = conStatus.getStatus();
		if (_iState == -2)
		{
			hideProgBarDialog();
		}
		else if (_iState == -1)
		{
			// The owner is read before hiding because the queued task sets progBarDialog to null.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			
			 JOptionPane.showMessageDialog(_owner, "获取词条列表超时，超时时间：" 
					 + conStatus.getMaxTime(), "获取词条列表", 
					 JOptionPane.INFORMATION_MESSAGE);	
		}
		else if (_iState == -3)
		{
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			
			 JOptionPane.showMessageDialog(_owner, "获取词条列表失败：" 
					 + dmSEGQueryWordListThread.getErrorMsg(), "获取词条列表失败", 
					 JOptionPane.INFORMATION_MESSAGE);	
		}
		else
		{
			// The table is filled before the hide task is queued, so the new word list is in the
			// model by the time the dialog goes away.
			querySuccess();
			
			hideProgBarDialog();
		}
	}
	
	/**
	 * 结果处理
	 */
	private void querySuccess()
	{
		// The result is taken from the query thread as it stands and passed to listWord without a
		// null check.
		SegListDictWordResult _segListDictWordResult = 
			dmSEGQueryWordListThread.getSegListDictWordResult();
		
		
		// 清除以前信息
		dmSSEGWordDialogPanelModel.clearTable();
		
		dmSSEGWordDialogPanelModel.listWord(_segListDictWordResult);
	}
	
	/**
	 * 隐藏进度条对话框
	 */
	private void hideProgBarDialog()
	{	
		// Queued on the event thread: re-enables the owner window if there is one, hides and
		// disposes the dialog, then drops the reference.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				Window _owner = progBarDialog.getOwner();
				if (_owner != null)
				{
					_owner.setEnabled(true);
				}
				
				progBarDialog.setVisible(false);
				progBarDialog.dispose();
				progBarDialog = null;
			}
		});
	}

	/** 进度条对话框 */
	private JDialog progBarDialog;
	/** 分词词库词条查询线程 */
	private DMSEGQueryWordListThread dmSEGQueryWordListThread;
	/** 对话框面板数据模型 */
	private DictMaintSSEGWordDialogPanelModel dmSSEGWordDialogPanelModel;
}
