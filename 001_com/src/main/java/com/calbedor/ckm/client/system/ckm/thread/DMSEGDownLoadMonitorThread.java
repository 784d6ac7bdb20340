/*
 * Watches a segmentation dictionary download thread and, once the inherited monitor step returns,
 * acts on the shared ConnectionStatus value. -2 just closes the progress dialog, -1 closes it and
 * shows a timeout notice with the maximum time, -3 closes it and shows the download thread's error
 * message, and any other value is taken as success. On success the downloaded dictionary is
 * registered as a local dictionary of type SEG, saved to the configuration file and added to the
 * display panel model before the dialog closes.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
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

/* 下载分词词库监视线程 */
public class DMSEGDownLoadMonitorThread extends MonitorTimeOutThread
{

	/**
	 * @param _timeOut 参数：连接状态组件
	 * @param _dmSEGDownThread 参数：下载分词词库线程
	 * @param _progBarDialog 参数：进度条对话框
	 */
	public DMSEGDownLoadMonitorThread(ConnectionStatus _timeOut,
			DMSEGDownLoadThread _dmSEGDownThread, JDialog _progBarDialog) 
	{
		super(_timeOut);
		
		dmSEGDownThread = _dmSEGDownThread;
		
		progBarDialog = _progBarDialog;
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
		// The status is read once, so the branch taken rests on the single value seen after the
		// wait.
		int _iState = conStatus.getStatus();
		if (_iState == -2)
		{
			hideProgBarDialog();
		}
		else if (_iState == -1)
		{
			// The owner is fetched before hiding because the queued hide task sets progBarDialog
			// to null, and a read made after that task runs would find no dialog.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			
			 JOptionPane.showMessageDialog(_owner, "下载分词词库超时，超时时间：" 
					 + conStatus.getMaxTime(), "下载分词词库", 
					 JOptionPane.INFORMATION_MESSAGE);	
		}
		else if (_iState == -3)
		{
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			
			 JOptionPane.showMessageDialog(_owner, "下载分词词库失败：" 
					 + dmSEGDownThread.getErrorMsg(), "下载分词词库失败", 
					 JOptionPane.INFORMATION_MESSAGE);	
		}
		else
		{
			// Any status other than -1, -2 and -3 lands here, including 1 from a finished download
			// and 0 if the status was never changed.
			downLoadSuccess();
			hideProgBarDialog();
		}
	}
	
	/**
	 * 下载分词词库成功处理，将下载到本地的分词词库保存到本地词库列表中
	 */
	private void downLoadSuccess() 
	{
		String _sType = "SEG";
		String _sName = dmSEGDownThread.getLDictName();
		String _sPath = dmSEGDownThread.getSavePath();
		// The type is fixed to "SEG"; the name and path come from the download thread's getters,
		// which return the values given to its constructor or setters.
		LocalDictInfo _localDictInfo = new LocalDictInfo(_sType, 
				_sName, _sPath);
		
		DictMaintSEGInfoShowingPanel _dmSEGInfoShowingPanel = 
			SystemUtils.getClient().getInfoShowingPanel().getDmSEGInfoShowingPanel();
		DictMaintSEGInfoShowingPanelModel _dmSEGInfoShowingPanelModel = 
			(DictMaintSEGInfoShowingPanelModel)_dmSEGInfoShowingPanel.getModel();
		
		// 添加下载的分词词库到本地词库列表
		LocalDictListManager _ldlManager = 
			SystemUtils.getLocalDictListManager();
		
		try
		{
			// If the manager rejects the entry, the method logs and returns, so neither the
			// configuration file nor the display panel receives the dictionary.
			_ldlManager.addLocalDictInfo(_localDictInfo);
		} 
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加下载的分词词库到本地词库列表失败。" +
					"错误号：" + e.getCode() + "，错误信息：" 
					+ e.getErrorMessage());
			return;
		}
		
		// 保存本地词库信息到配置文件
		LocalDictInfoListConfigManager _ldiConfigManager = 
			LocalDictInfoListConfigManager.getDefaultInstance();
		
		if (_ldiConfigManager == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败，" +
					"本地词库信息配置文件管理对象为空。");
		}
		else
		{
			try
			{
				// Saves the manager's list as it stands after the add; a failure here is only
				// logged, and the panel is still updated.
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager
						.getLocalDictInfoList(null));
			} 
			catch (CKMClientException e)
			{
				LoggerSLF4j.LoggerSLF4j.error("保存本地词库信息到配置文件失败。"
						+ "错误号：" + e.getCode() + "，错误信息：" 
						+ e.getErrorMessage());
			}
		}
		
		// 添加分词词库到显示面板列表
		try
		{
			_dmSEGInfoShowingPanelModel.addLocalDictInfo(_localDictInfo);
		} 
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加下载的分词词库显示失败。错误号：" + e.getCode()
					+ "，错误信息：" + e.getErrorMessage());
		}
	}

	/**
	 * 隐藏进度条对话框
	 */
	private void hideProgBarDialog()
	{	
		// Runs on the Swing event thread: re-enables the owner window if there is one, hides and
		// disposes the dialog, then clears the field.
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
	/** 下载分词词库线程 */
	private DMSEGDownLoadThread dmSEGDownThread;
}
