/*
 * Provides the shared lookup steps that STA action managers run before acting. They read the
 * selected STA server name and the server list manager from SystemUtils, fetch that server's info,
 * and read its connection info. Each step returns null on failure and, when the flag asks for it,
 * first shows a message built from the caller's text, so callers only need to test for null. The
 * three trans-group methods have empty bodies here.
 */
package com.calbedor.ckm.client.system.sta;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.mg.STAServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.Component;

import javax.swing.JOptionPane;

public class STADefaultManager
{

	public STADefaultManager()
	{
	}

	/**
	 * The caller's text is the dialog title, and the same text with a full stop added is the body.
	 * Nothing is shown when a name is selected or when the flag is false.
	 */
	public String getSelectedSTAServerName(Component _comp, String _sMsg,
			boolean _bShowMsgDialog)
	{
		String _sSelectedSTAServerName = SystemUtils
				.getSelectedSTAServerName();
		if (_sSelectedSTAServerName == null && _bShowMsgDialog)
		{
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_comp), 
					_sMsg + "。", _sMsg, JOptionPane.INFORMATION_MESSAGE);
		}
		return _sSelectedSTAServerName;
	}

	public STAServerListManager getSTAServerListManager(Component _comp, 
			String _sMsg, boolean _bShowMsgDialog)
	{
		STAServerListManager _sslManager = SystemUtils.getSslManager();
		if (_sslManager == null && _bShowMsgDialog)
		{
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_comp), 
					_sMsg + "。", _sMsg, JOptionPane.INFORMATION_MESSAGE);
		}
		return _sslManager;
	}

	/**
	 * _sslManager must be non-null because it is used without a check. An exception from the
	 * lookup and a null result both give null: the first shows a dialog with the error code and
	 * message, the second a plain prompt.
	 */
	protected STAServerInfo getSelectedSTAServerInfo(Component _comp, 
			String _sMsg, boolean _bShowMsgDialog, 
			STAServerListManager _sslManager, String _sSTAServerName)
	{
		STAServerInfo _staServerInfo = null;
		try
		{
			_staServerInfo = _sslManager.getSTAServerInfo(_sSTAServerName);
		}
		catch (CKMClientException e)
		{
			if (_bShowMsgDialog)
			{
				MessageDialogPanel.showDialog(_comp, _sMsg + "。", true, _sMsg
						+ "：",
						"错误号：" + e.getCode() + "\n错误信息：" + e.getErrorMessage());
			}
			return _staServerInfo;
		}
		if (_staServerInfo == null)
		{
			if (_bShowMsgDialog)
			{
				JOptionPane.showMessageDialog(GetRootWindow
						.getRootWindow(_comp), _sMsg + "。", _sMsg,
						JOptionPane.INFORMATION_MESSAGE);
			}
			return _staServerInfo;
		}
		return _staServerInfo;
	}

	/**
	 * _staServerInfo must be non-null. The message is parented to the client window rather than to
	 * _comp. Even when the login dialog is opened, the connection info read before it is what gets
	 * returned, so a missing connection still gives null.
	 */
	public ServerConInfo getServerConInfo(Component _comp, String _sMsg, 
			boolean _bShowMsgDialog, boolean _bShowLoginDialog, 
			STAServerInfo _staServerInfo)
	{
		ServerConInfo _conInfo = _staServerInfo.getConInfo();
		if (_conInfo == null)
		{
			if (_bShowMsgDialog)
			{
				JOptionPane.showMessageDialog(SystemUtils.getClient(), _sMsg
						+ "。", _sMsg, JOptionPane.INFORMATION_MESSAGE);
			}
			if (_bShowLoginDialog)
			{
				SystemUtils.getStaSIManager().conSTAServer();
			}
		}
		return _conInfo;
	}

	/**
	 * Task-group actions, implemented by TransGroupInfoManager; the other STA managers have none.
	 */
	public void addTransGroup()
	{
	}

	public void delTransGroup()
	{
	}

	public void modifyTransGroup()
	{
	}
}
