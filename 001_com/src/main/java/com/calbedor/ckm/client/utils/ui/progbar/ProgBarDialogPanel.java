/*
 * Shows an indeterminate progress bar with a message in a dialog, and lets closing it mark a
 * shared ConnectionStatus as cancelled. showDialog reuses one static ProgBarDialogPanel and
 * updates its message, interruptibility and status through initInstance. It then sizes, centres
 * and shows the dialog and returns the JDialog. The dialog ignores its close button except through
 * a listener that only changes the status, so the close button never hides it. closeDialog does
 * nothing when the panel is not interruptible. The message label is a single JLabel declared in
 * the implemented interface and shared by every implementer.
 */
package com.calbedor.ckm.client.utils.ui.progbar;

import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * 进度条的对话框(操作时, 只会阻塞父窗口, 自身不阻塞)
 */
public class ProgBarDialogPanel extends DialogPanel implements
		ProgBarDialogPanelMsgLabel
{
	private static final long serialVersionUID = 1L;
	/**
	 * 静态实例
	 */
	private static ProgBarDialogPanel instance = null;
	/**
	 * 进度条是否可打断
	 */
	private boolean canBeItrped = true;
	/**
	 * 进度条
	 */
	private JProgressBar progBar;
	/**
	 * 连接状态
	 */
	private ConnectionStatus conStatus;

	/**
	 * 初始化
	 */
	protected void init()
	{
		super.init();
		layoutPanel();
	}

	/**
	 * 初始化元素
	 */
	protected void initElement()
	{
		progBar = new JProgressBar();
		// Indeterminate mode animates without a known amount of work, so no caller reports a
		// percentage. The 400 by 24 preferred size largely sets the dialog width when
		// setDialogProperty packs it.
		progBar.setIndeterminate(true);
		progBar.setPreferredSize(new Dimension(400, 24));
		progBar.setUI(new ContiRectProgBarUI());
	}

	/**
	 * 布局Panel
	 */
	protected void layoutPanel()
	{
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		// msgLabel is the interface's static JLabel; adding it here moves it out of any other
		// container that held it, because a Swing component has only one parent.
		add(msgLabel, BorderLayout.NORTH);
		add(progBar, BorderLayout.CENTER);
		// A blank label leaves a text line's worth of space under the bar.
		add(new JLabel(" "), BorderLayout.SOUTH);
	}

	/**
	 * 设置消息标签名
	 * 
	 * @param value
	 *            String
	 */
	public void setMsgLabelValue(String value)
	{
		// Text set here shows wherever the shared msgLabel is displayed.
		msgLabel.setText(value);
	}

	/**
	 * 关闭Dialog
	 */
	public void closeDialog()
	{
		if (!canBeItrped)
		{
			return;
		}
		// 将连接状态设为已取消(-2)
		if (conStatus != null)
		{
			conStatus.setStatus(-2);
		}
		// The panel's root window is the dialog built by showDialog; a root window that is not a
		// JDialog is left open.
		Window owner = GetRootWindow.getRootWindow(this);
		if (owner instanceof JDialog)
		{
			JDialog _dialog = (JDialog) owner;
			// The owner is re-enabled before hiding so it can take input again once the progress
			// dialog is gone.
			setOwnerEnableTrue(_dialog);
			_dialog.setVisible(false);
			_dialog.dispose();
			_dialog = null;
		}
	}

	/**
	 * 如果有Owner, 设置Owner有效
	 * 
	 * @param _dialog
	 *            JDialog
	 */
	private void setOwnerEnableTrue(JDialog _dialog)
	{
		// Only a non-modal dialog's owner is re-enabled here; a modal dialog blocks its owner
		// through modality, which ends when it is hidden.
		if (!_dialog.isModal())
		{
			_dialog.getOwner().setEnabled(true);
		}
	}

	
	/**
	 * 进度条可否被打断
	 */
	public boolean isCanBeItrped()
	{
		return canBeItrped;
	}

	public void setCanBeItrped(boolean bool)
	{
		this.canBeItrped = bool;
	}

	public JProgressBar getProgBar()
	{
		return progBar;
	}

	public ConnectionStatus getConStatus()
	{
		return conStatus;
	}

	public void setConStatus(ConnectionStatus value)
	{
		this.conStatus = value;
	}

	/**
	 * 显示对话框
	 * 
	 * @param component
	 *            Component
	 * @param title
	 *            String
	 * @param modal
	 *            boolean
	 * @param _sMsg
	 *            String
	 * @param _bCanBeItrped
	 *            boolean
	 * @param _connectionStatus
	 *            ConnectionStatus
	 * @return JDialog
	 */
	public static JDialog showDialog(Component component, String title,
			boolean modal, String _sMsg, boolean _bCanBeItrped,
			ConnectionStatus _connectionStatus)
	{
		JDialog _dialog = createDialog(component, title, modal);
		// initInstance creates the shared panel if needed, so it must run before setDialogProperty
		// adds and packs that panel.
		initInstance(_sMsg, _bCanBeItrped, _connectionStatus);
		setDialogProperty(_dialog);

		_dialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// Reads the status from the shared instance at close time, so it sees the
				// ConnectionStatus of the latest showDialog call.
				ConnectionStatus _conStatus = instance.getConStatus();
				if (_conStatus == null)
				{
					return;
				}
				// Locking on the status object makes the check and the change one step with
				// respect to other code that synchronizes on the same object.
				synchronized (_conStatus)
				{
					int _iStatus = _conStatus.getStatus();
					// 待机状态(0)下关闭窗口时设为已取消(-2)
					if (_iStatus == 0)
					{
						_conStatus
								.setStatus(-2);
					}
				}
			}
		});
		// For a modal dialog this blocks until the dialog is hidden; for a non-modal one the
		// caller gets the dialog back at once.
		_dialog.setVisible(true);
		return _dialog;
	}

	/**
	 * 初始化实例
	 * 
	 * @param _sMsg
	 *            String
	 * @param _bCanBeItrped
	 *            boolean
	 * @param _connectionStatus
	 *            ConnectionStatus
	 */
	private static void initInstance(String _sMsg, boolean _bCanBeItrped,
			ConnectionStatus _connectionStatus)
	{
		if (instance == null)
		{
			instance = new ProgBarDialogPanel();
		}
		instance.setMsgLabelValue(_sMsg);
		instance.setCanBeItrped(_bCanBeItrped);
		instance.setConStatus(_connectionStatus);
	}

	/**
	 * 设定Dialog属性
	 * 
	 * @param _dialog
	 */
	private static void setDialogProperty(JDialog _dialog)
	{
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		Toolkit toolkit = _dialog.getToolkit();
		Dimension winSize = toolkit.getScreenSize();
		// pack sizes the dialog to its content before centring: a 420-pixel-wide dialog on a
		// 1920-pixel screen gets x = 750.
		_dialog.pack();
		_dialog.setLocation((winSize.width - _dialog.getWidth()) / 2, (winSize.height - _dialog
						.getHeight()) / 2);
		_dialog.setResizable(false);
		// The close button therefore only triggers the window listener and never hides the dialog
		// itself.
		_dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * @param args
	 *            String[]
	 */
	public static void main(String[] args)
	{
		try
		{
			UIManager.put("swing.boldMetal", Boolean.FALSE);
			try
			{
				// If the Windows look and feel is unavailable, the exception is printed and the
				// current look and feel stays.
				UIManager
						.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException e)
			{
				e.printStackTrace();
			}
			final JFrame jFrame = new JFrame("ProgBarDialogPanel");
			jFrame.setLayout(new FlowLayout());
			JButton jButton = new JButton("SHOW");
			jButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					try
					{
						// Demo with no status and no interruption, so neither closeDialog nor the
						// close button removes this dialog.
						ProgBarDialogPanel.showDialog(jFrame, "进度条", false,
								"Test", false, null);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
			jFrame.getContentPane().add(jButton);
			jFrame.setSize(600, 400);
			jFrame.setVisible(true);
			jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
