/*
 * Waits, through the inherited monitor loop, for a PLO dictionary download worker to finish, then
 * acts on the status code the two threads share in a ConnectionStatus. After super.monitor()
 * returns, monitorOver reads that code. On -2 it only closes the progress dialog. On -1 and -3 it
 * closes the dialog and shows a timeout or failure message. On any other value it registers the
 * downloaded dictionary locally, saves the local dictionary list to its config file and shows the
 * entry in the PLO panel. The worker passed in must be the DMPLODownLoadThread that writes the
 * status, because its name, save path and error text are read back here.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.config.ckm.LocalDictInfoListConfigManager;
import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.data.ckm.mg.LocalDictListManager;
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

/*****************************************************************
 * 描述：定义[下载PLO词库的监视线程]。
 *****************************************************************
 */
public class DMPLODownLoadMonitorThread extends MonitorTimeOutThread
{
	/**
	 * 描述：定义[从服务器下载PLO词库的线程]对象。
	 */
	private DMPLODownLoadThread dmPLODownThread;

	/**
	 * 描述：定义[进度条显示对话框]对象。
	 */
	private JDialog progBarDialog;

	 /**
	 * 构造函数。 
	 * @param _timeOut ConnectionStatus超时信息对象。
	 * @param _dmPLODownThread DMPLODownLoadThread从服务器下载PLO词库的线程对象。
	 * @param _progBarDialog JDialog进度条显示对话框对象。
     */
	public DMPLODownLoadMonitorThread(ConnectionStatus _timeOut,
			DMPLODownLoadThread _dmPLODownThread,
			JDialog _progBarDialog)
	{
		super(_timeOut);
		this.dmPLODownThread = _dmPLODownThread;
		this.progBarDialog = _progBarDialog;
	}
	
	/**
	 * 设置当前线程所需要执行的处理。 
     */
	protected void monitor()
	{
		//调用父类的方法。
		super.monitor();
		
		// Runs after super.monitor() returns, so monitorOver sees whatever status the worker or
		// the timeout logic has set by then.
		this.monitorOver();
	}
	
    /**
     * 处理监视线程。
     */
    private void monitorOver()
    {
		//获得超时信息的状态。
		int _iState = this.conStatus.getStatus();
		//表示现在程序正在卸载组件或其他正在退出程序，程序中已没有其他Frame了。
		if (_iState == -2)
		{
			
			//隐藏进度条对话框。
			this.hideProgBarDialog();
		}
		//如果超时了则发送提示信息。
		else if (_iState == -1)
		{
				// The owner is read before hideProgBarDialog is queued, because the queued task
				// sets progBarDialog to null and a later read could fail. The saved owner then
				// parents the message box.
				Window _owner = this.progBarDialog.getOwner();
				
				//隐藏进度条对话框。
				this.hideProgBarDialog();
				
				//弹出提示对话框，以提示用户下载PLO词库超时了。
				JOptionPane.showMessageDialog(
						_owner,
						"下载PLO词库超时，超时时间：" + conStatus.getMaxTime(),
						"下载PLO词库",
						JOptionPane.INFORMATION_MESSAGE);
		}
		//下载PLO词库发生异常。
		else if (_iState == -3)
		{
		
				// Same order as the timeout branch. The error text shown is the one
				// DMPLODownLoadThread.run stored before it wrote -3 to the shared status.
				Window _owner = this.progBarDialog.getOwner();
				
				//隐藏进度条对话框。
				this.hideProgBarDialog();
				
				//弹出提示对话框，以提示用户下载PLO词库发生异常。
				JOptionPane.showMessageDialog(
						_owner,
						"下载PLO词库失败：" + this.dmPLODownThread.getErrorMsg(),
						"下载PLO词库失败",
						JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			//将下载的PLO词库添加到本地词库列表。
			this.downLoadSuccess();
			
			//没发生异常，没有超时则直接隐藏进度条对话框。
			this.hideProgBarDialog();
		}
    }
    
	/**
	 * Registers a finished download in three places, in this order: the LocalDictListManager, the
	 * local dictionary config file and the PLO panel model. The entry's type is fixed to PLO, and
	 * its name and path come from the worker.
	 */
	private void downLoadSuccess()
	{
		//获得词库类型。
		String _sType = "PLO";
		//获得词库名称。
		String _sName = this.dmPLODownThread.getLDictName();
		//获得词库保存路径。
		String _sPath = this.dmPLODownThread.getSavePath();
		
		//创建本地词库信息对象。
		LocalDictInfo _localDictInfo = new LocalDictInfo(_sType, _sName, _sPath);
		//获得PLO词库显示面板。
		DictMaintPLOInfoShowingPanel _dmPLOInfoShowingPanel = 
			SystemUtils.getClient().getInfoShowingPanel().getDmPLOInfoShowingPanel();
		//获得PLO词库显示面板数据模型。
		DictMaintPLOInfoShowingPanelModel _dmPLOInfoShowingPanelModel = 
			(DictMaintPLOInfoShowingPanelModel)_dmPLOInfoShowingPanel.getModel();
		//获得本地词库信息管理对象。
		LocalDictListManager _ldlManager = SystemUtils.getLocalDictListManager();
		
		//将下载的词库添加到本地词库列表管理器中。
		try
		{
			// If adding to the manager fails, the method logs and returns at once, so neither the
			// config file nor the panel gets the new entry.
			_ldlManager.addLocalDictInfo(_localDictInfo);
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error(
					"\n添加下载的PLO词库到本地词库列表失败。错误号：" + e.getCode() + 
					"，错误信息：" + e.getErrorMessage());
			return;
		}
		
		//获得本地词库信息配置文件管理对象。
		LocalDictInfoListConfigManager _ldiConfigManager = 
			LocalDictInfoListConfigManager.getDefaultInstance();
		//如果本地词库信息配置文件管理对象为空，则打印错误信息。
		if (_ldiConfigManager == null)
		{
			// A missing config manager only skips the save; the panel is still updated below.
			LoggerSLF4j.LoggerSLF4j.error("\n保存本地词库信息到配置文件失败，本地词库信息配置文件管理对象为空。");
		}
		//如果本地词库信息配置文件管理对象不为空，则将本地词库列表管理器写到配置文件中。
		else
		{
			try
			{
				// Writes the manager's whole list, which now includes the new entry. A save
				// failure is only logged, and the panel update still runs.
				_ldiConfigManager.saveLocalDictInfoList(_ldlManager.getLocalDictInfoList(null));
			}
			catch (CKMClientException e)
			{
				LoggerSLF4j.LoggerSLF4j.error(
						"\n保存本地词库信息到配置文件失败。错误号：" + e.getCode() + 
						"，错误信息：" + e.getErrorMessage());
			}
		}
		
		//将下载的PLO词库显示到界面上。
		try
		{
			// Panel display comes last, so a failure here leaves the entry registered and saved
			// but not shown.
			_dmPLOInfoShowingPanelModel.addLocalDictInfo(_localDictInfo);
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error(
					"添加下载的PLO词库显示失败。错误号：" + e.getCode() + 
					"，错误信息：" + e.getErrorMessage());
		}
	}

    /**
     * 隐藏进度条对话框。
     */
	private void hideProgBarDialog()
	{
		// Queued on the Swing event thread rather than run on the monitor thread that calls this.
		// The task re-enables the owner window, hides and disposes the dialog, then drops the
		// reference.
		SwingUtilities.invokeLater(
			new Runnable()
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
			}
		);
	}

}
