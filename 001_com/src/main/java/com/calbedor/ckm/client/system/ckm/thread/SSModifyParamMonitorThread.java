/*
 * Waits for the parameter-change worker to finish, then acts on the final value in the shared
 * ConnectionStatus. A value of -1 shows a timeout message with the status's maximum time, -3 shows
 * the worker's error text, and -2 only closes the progress dialog. Any other value copies the new
 * settings into the old SysParas and shows the returned value. Every branch closes the dialog
 * through hideProgBarDialog, which queues the work on the Swing event thread, re-enables the owner
 * window and drops the dialog reference.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.soap.SysParas;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 连接监视线程类。
 */
public class SSModifyParamMonitorThread extends MonitorTimeOutThread
{
	/** 进度条窗口 */
	private JDialog progBarDialog;

	/** 连接线程对象 */
	private SSModifyParamThread ssModifyParamThread;
	
	/**
	 * 构造函数。
	 * @param _conStatus           状态对象
	 * @param _ssModifyParamThread 修改参数线程
	 * @param _progBarDialog       进度条窗口
	 */
	public SSModifyParamMonitorThread(ConnectionStatus _conStatus, SSModifyParamThread _ssModifyParamThread, JDialog _progBarDialog)
	{
		super(_conStatus);
		this.ssModifyParamThread = _ssModifyParamThread;
		this.progBarDialog = _progBarDialog;
	}

	protected void monitor()
	{
		// monitorOver reads the status only after the inherited monitor returns, so the branch is
		// chosen from the final value.
		super.monitor();
		monitorOver();
	}
	
	/**
	 * 监视连接线程结束后执行的方法
	 */
	private void monitorOver()
	{
		int _iState = conStatus.getStatus();
		if(_iState == -2)
		{
			hideProgBarDialog();
		}
		else if(_iState == -1)
		{
			// The owner is read before hideProgBarDialog is called, because its queued task sets
			// progBarDialog to null.
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(
				_owner,
				"修改参数超时，超时时间：" + conStatus.getMaxTime(),
				"修改参数",
				JOptionPane.INFORMATION_MESSAGE);
		}
		else if(_iState == -3)
		{
			Window _owner = progBarDialog.getOwner();
			hideProgBarDialog();
			JOptionPane.showMessageDialog(
				_owner,
				"修改参数失败：" + ssModifyParamThread.getErrorMsg(),
				"修改参数失败",
				JOptionPane.INFORMATION_MESSAGE);
		}
		else
		{
			// modifySuccess runs before the dialog is hidden because it still reads the owner from
			// progBarDialog.
			modifySuccess();
			hideProgBarDialog();
		}
	}

	/**
	 * 修改参数成功。
	 */
	private void modifySuccess()
	{
		SysParas _modifiedSysParas = ssModifyParamThread.getModifiedSysParas();
		SysParas _oldSysParas  = ssModifyParamThread.getOldSysParas();
		// Copies the six edited values into the old object. For example, a modified service port
		// of 8000 replaces the old port, so later reads of the old object return 8000.
		_oldSysParas.setServicePort(_modifiedSysParas.getServicePort());
		_oldSysParas.setMaxConnection(_modifiedSysParas.getMaxConnection());
		_oldSysParas.setLogKeepDays(_modifiedSysParas.getLogKeepDays());
		_oldSysParas.setSimMaxCount(_modifiedSysParas.getSimMaxCount());
		_oldSysParas.setSimKeepDays(_modifiedSysParas.getSimKeepDays());
		_oldSysParas.setSimInter(_modifiedSysParas.getSimInter());
		
		Window _owner = progBarDialog.getOwner();
		JOptionPane.showMessageDialog(
			_owner,
			"修改参数成功，返回值：" + ssModifyParamThread.getRetValue() + "。",
			"修改参数成功",
			JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * 隐藏进度条窗口
	 */
	private void hideProgBarDialog()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				Window _owner = progBarDialog.getOwner();
				if(_owner != null)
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
