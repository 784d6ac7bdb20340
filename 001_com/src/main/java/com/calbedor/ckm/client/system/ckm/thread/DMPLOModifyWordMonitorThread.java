/*
 * Waits, through the inherited monitor loop, for a DMPLOModifyWordThread to finish changing a PLO
 * word's roles, then acts on the status code the two threads share. Codes -2, -1 and -3 close the
 * progress dialog, and the last two also show a timeout or failure message. Any other value hands
 * the word and its full role list to the modify-property dialog model. hideProgBarDialogOwner
 * decides whether the dialog that owns the progress bar is closed too. Every non-success branch
 * clears it, so that dialog stays open after a failure, timeout or shutdown.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.plo.SPLOWordModifyPropDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/*****************************************************************
 * 描述：定义[修改词条的监视线程]。
 *****************************************************************
 */
public class DMPLOModifyWordMonitorThread extends MonitorTimeOutThread
{
	/**
	 * 描述：定义[修改词条的线程]对象。
	 */
	private DMPLOModifyWordThread dmPLOModifyWordThread;
	
	/**
	 * 描述：定义[PLO词库修改词条属性对话框数据模型]对象。
	 */
	private SPLOWordModifyPropDialogPanelModel sPLOWordModifyPropDialogPanelModel;
	
	/**
	 * 描述：定义[隐藏进度条对话框的父组件]属性，指定隐藏进度条对话框时是否隐藏
	 * 进度条对话框的父对话框。默认是true，表示在隐藏时隐藏进度条对话框的父对话框。
	 */
	private boolean hideProgBarDialogOwner = true;

	/**
	 * 描述：定义[进度条显示对话框]对象。
	 */
	private JDialog progBarDialog;

    /**
     * 构造函数。 
     * @param _timeOut ConnectionStatus 超时信息对象。
     * @param _dmPLOModifyWordThread DMPLOModifyWordThread 修改词条的线程对象。
     * @param _progBarDialog JDialog 进度条显示对话框对象。
     * @param _sPLOWordModifyPropDialogPanelModel SPLOWordModifyPropDialogPanelModel PLO词库修改词条属性对话框数据模型。
     */
	public DMPLOModifyWordMonitorThread(
			ConnectionStatus _timeOut,
			DMPLOModifyWordThread _dmPLOModifyWordThread,
			JDialog _progBarDialog,
			SPLOWordModifyPropDialogPanelModel _sPLOWordModifyPropDialogPanelModel)
	{
		super(_timeOut);
		this.dmPLOModifyWordThread = _dmPLOModifyWordThread;
		this.progBarDialog = _progBarDialog;
		this.sPLOWordModifyPropDialogPanelModel = _sPLOWordModifyPropDialogPanelModel;
	}
	
	/**
	 * 设置当前线程所需要执行的处理。 
     */
	protected void monitor()
	{
		//调用父类的方法。
		super.monitor();
		
		// Runs after super.monitor() returns, so monitorOver sees the status as left by the worker
		// or the timeout logic.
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
			//不需要隐藏进度条对话框的所有者。
			this.hideProgBarDialogOwner = false;
			
			//隐藏进度条对话框。
			this.hideProgBarDialog();
		}
		//如果超时了则发送提示信息。
		else if (_iState == -1)
		{
				// The owner is captured before the hide task is queued, since that task nulls
				// progBarDialog. Clearing the flag first keeps the owner dialog open behind the
				// timeout message.
				Window _owner = this.progBarDialog.getOwner();
				//不需要隐藏进度条对话框的所有者。
				this.hideProgBarDialogOwner = false;
				
				//隐藏进度条对话框。
				this.hideProgBarDialog();
				
				//弹出提示对话框，以提示用户修改词条超时了。
				JOptionPane.showMessageDialog(
						_owner,
						"修改词条超时，超时时间：" + this.conStatus.getMaxTime(),
						"修改词条",
						JOptionPane.INFORMATION_MESSAGE);
		}
		//修改词条发生异常。
		else if (_iState == -3)
		{
		
				// Same order as the timeout branch. The owner dialog stays open, and the message
				// shows the error text the worker stored before writing -3.
				Window _owner = this.progBarDialog.getOwner();
				//不需要隐藏进度条对话框的所有者。
				this.hideProgBarDialogOwner = false;
				
				//隐藏进度条对话框。
				this.hideProgBarDialog();
				
				//弹出提示对话框，以提示用户修改词条发生异常。
				JOptionPane.showMessageDialog(
						_owner,
						"修改词条失败：" + this.dmPLOModifyWordThread.getErrorMsg(),
						"修改词条失败",
						JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			//将修改后的词条更新到数据模型。
			this.addSuccess();
			
			//没发生异常，没有超时则直接隐藏进度条对话框。
			this.hideProgBarDialog();
		}
	}
	
	/**
	 * Passes the worker's word and its complete role list, not the added or removed lists, to
	 * modifyPLODictWordResult, so the model receives the word's full role set.
	 */
	private void addSuccess()
	{
		//获得修改的词条。
		String _sWord = dmPLOModifyWordThread.getWord();
		//获得修改的词条的词条角色列表。
		int[][] _wordRoleList = dmPLOModifyWordThread.getWordRoleList();
		//修改词条。
		this.sPLOWordModifyPropDialogPanelModel.modifyPLODictWordResult(
				_sWord, _wordRoleList);
	}

    /**
     * 隐藏进度条对话框。
     */
	private void hideProgBarDialog()
	{
		// Runs on the Swing event thread. Besides re-enabling the owner and disposing the progress
		// dialog, it hides the owner when the flag is still true, which happens only on success.
		// It never hides the owner when that owner is the main client window from
		// SystemUtils.getClient().
		SwingUtilities.invokeLater(
			new Runnable()
			{
				public void run()
				{
					Window _owner = progBarDialog.getOwner();
					if (_owner != null)
					{
						_owner.setEnabled(true);
						
						//如果需要隐藏进度条对话框的所有者。
						if (DMPLOModifyWordMonitorThread.this.hideProgBarDialogOwner)
						{
							//如果进度条对话框的所有者不是主界面，则将其隐藏。
							if (_owner != SystemUtils.getClient())
							{
								_owner.setVisible(false);
							}
						}
					}
					progBarDialog.setVisible(false);
					progBarDialog.dispose();
					progBarDialog = null;
				}
			}
		);
	}

}
