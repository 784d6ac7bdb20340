/*
 * Waits for a DMDYUpLoadThread through a shared ConnectionStatus and then closes the progress
 * dialog. Depending on the final status, it shows a timeout or failure message or merges the
 * uploaded phrase dictionary into the client. On success, the dictionary info fetched by the
 * worker replaces any entry with the same name, both in the selected CKM server's in-memory list
 * and in the dictionary-maintenance info panel. Setup errors during that merge are logged and stop
 * the merge, with no message box.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CDyModelInfo;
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

public class DMDYUpLoadMonitorThread extends MonitorTimeOutThread
{
	private JDialog progBarDialog = null;
	/**
	 * Holds the upload worker despite its name; it is read for the error message and for the
	 * uploaded dictionary info.
	 */
	private DMDYUpLoadThread dmDYDownThread = null;

	public DMDYUpLoadMonitorThread(ConnectionStatus timeOut, DMDYUpLoadThread _dmDYDownThread, JDialog progBarDialog)
	{
		super(timeOut);
		this.dmDYDownThread = _dmDYDownThread;
		this.progBarDialog = progBarDialog;
	}

	protected void monitor()
	{
		// The status is read only after the inherited monitor() returns.
		super.monitor();
		upLoadOver();
	}

	private void upLoadOver()
	{
		int _iState = conStatus.getStatus();
		if (_iState == -2)
		{
			hideProgBarDialog();
		}
		else if (_iState == -1)
		{
			// The owner is captured before hideProgBarDialog(), because its queued task later
			// clears progBarDialog.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "上传短语词库超时，超时时间：" + conStatus.getMaxTime(), "上传短语词库",
					JOptionPane.INFORMATION_MESSAGE);
		}
		else if (_iState == -3)
		{
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "上传短语词库失败：" + dmDYDownThread.getErrorMsg(), "上传短语词库失败",
					JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			// Statuses other than -1, -2 and -3, including the worker's 1, are treated as success,
			// and the merge runs before the dialog is hidden.
			upLoadSuccess();
			hideProgBarDialog();
		}
	}

	private void upLoadSuccess()
	{
		CDyModelInfo _oldCDyModelInfo = null;
		CDyModelInfo _cdyModelInfo = dmDYDownThread.getCDyModelInfo();
		DictMaintDYInfoShowingPanel _dmDYInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel();
		DictMaintDYInfoShowingPanelModel _dmDYInfoShowingPanelModel = (DictMaintDYInfoShowingPanelModel)_dmDYInfoShowingPanel.getModel();
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		CDyModelListManager _cdyModelListManager = null;
		
		// 获取当前的CKM服务器名称
		_sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
		// The lookup chain runs server name, server list manager, server info, then dictionary
		// list manager, and it stops at the first missing link with only a log entry.
		if (_sSelectedCKMServerName == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加新上传的短语词库失败，获取当前的CKM服务器名称为空。");
			return;
		}
		// 获取CKM服务器列表管理对象
		_cslManager = SystemUtils.getCslManager();
		if (_cslManager == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加新上传的短语词库失败，获取CKM服务器列表管理对象为空。");
			return;
		}
		try
		{
			_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加新上传的短语词库失败，获取CKM服务器信息失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
			return;
		}
		// 获取短语词典列表管理对象
		_cdyModelListManager = _ckmServerInfo.getCDyModelListManager();
		if (_cdyModelListManager == null)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加新上传的短语词库失败，获取短语词典列表管理对象。");
			return;
		}
		//添加到内存中
		try
		{
			// The previous entry with the same name is kept so its display row can be removed. A
			// lookup exception means there is no previous entry, which leaves it null.
			_oldCDyModelInfo = _cdyModelListManager.getCDyModelInfo(_cdyModelInfo.getName());
		}
		catch (CKMClientException e)
		{
			_oldCDyModelInfo = null;
		}
		try
		{
			// Delete-then-add replaces the entry. A failed delete, for example when the name does
			// not exist yet, is ignored, and so is a failed add.
			_cdyModelListManager.delCDyModelInfo(_cdyModelInfo.getName());
		}
		catch (CKMClientException e)
		{

		}
		try
		{
			_cdyModelListManager.addCDyModelInfo(_cdyModelInfo);
		}
		catch (CKMClientException e)
		{

		}
		//修改显示
		try
		{
			// This runs even when _oldCDyModelInfo is null. An exception here is only logged, and
			// the add below still runs.
			_dmDYInfoShowingPanelModel.removeServerDictInfo(_oldCDyModelInfo);
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("移除被上传的短语词库覆盖的词库显示信息失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		try
		{
			_dmDYInfoShowingPanelModel.addServerDictInfo(_cdyModelInfo);
		}
		catch (CKMClientException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("添加上传的短语词库显示失败。错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
	}

	private void hideProgBarDialog()
	{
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
}
