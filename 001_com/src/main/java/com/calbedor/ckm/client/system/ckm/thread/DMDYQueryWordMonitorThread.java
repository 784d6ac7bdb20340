/*
 * Waits on a shared ConnectionStatus for a DMDYQueryWordThread to finish, then acts on its own
 * thread. On success it hands the queried word and its existence flag to the dialog panel model.
 * In every case it closes the progress dialog and re-enables the owner window; a timeout or
 * failure also shows a message box.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.ui.dialog.ckm.dm.dy.DictMaintSDYMWDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DMDYQueryWordMonitorThread extends MonitorTimeOutThread
{
	private JDialog progBarDialog = null;
	private DMDYQueryWordThread dmDYQueryWordThread = null;
	private DictMaintSDYMWDialogPanelModel dmSDYMWDialogPanelModel = null;

	public DMDYQueryWordMonitorThread(ConnectionStatus timeOut, DMDYQueryWordThread _dmDYQueryWordThread,
			JDialog progBarDialog, DictMaintSDYMWDialogPanelModel _dmSDYMWDialogPanelModel)
	{
		super(timeOut);
		this.dmDYQueryWordThread = _dmDYQueryWordThread;
		this.progBarDialog = progBarDialog;
		this.dmSDYMWDialogPanelModel = _dmSDYMWDialogPanelModel;
	}

	/**
	 * Runs the inherited monitor() first, so the status is read only after the base class returns.
	 */
	protected void monitor()
	{
		super.monitor();
		monitorOver();
	}

	private void monitorOver()
	{
		int _iState = conStatus.getStatus();
		if (_iState == -2)
		{
			hideProgBarDialog();
		}
		else if (_iState == -1)
		{
			// The owner is read before hideProgBarDialog(), because its queued task later sets
			// progBarDialog to null.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "查询词条超时，超时时间：" + conStatus.getMaxTime(), "查询词条",
					JOptionPane.INFORMATION_MESSAGE);
		}
		else if (_iState == -3)
		{
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(_owner, "查询词条失败：" + dmDYQueryWordThread.getErrorMsg(), "查询词条失败",
					JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			// Any status other than -1, -2 or -3, including the worker's 1, counts as success, and
			// the result is passed on before the dialog closes.
			querySuccess();
			hideProgBarDialog();
		}
	}

	private void querySuccess()
	{
		String _sWord = dmDYQueryWordThread.getWord();
		boolean _bWordExist = dmDYQueryWordThread.isWordExist();
		dmSDYMWDialogPanelModel.queryWordResult(_sWord, _bWordExist);
	}

	private void hideProgBarDialog()
	{
		// Dialog teardown is queued onto the Swing event thread, and the owner is re-enabled
		// before the dialog is disposed.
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
