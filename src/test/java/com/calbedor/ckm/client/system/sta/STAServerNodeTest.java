/*
 * Tests the client's STA server entries: adding and deleting them in the tree and in the conf
 * file, refusing bad names, and logging in, refreshing and disconnecting. Each action is started
 * by calling a menu listener on the test thread. Dialog answers are registered with
 * ClientFixture.answer before that call, because the dialogs block until answered. When an error
 * title is given, closeAndCancel answers the error box and then cancels the dialog that raised it,
 * and the box's text is returned. Results are checked in three places: the tree, the XML conf file
 * and the connection state, which is 1 for connected and 0 for disconnected. The static helpers
 * are used by the other STA test classes.
 */
package com.calbedor.ckm.client.system.sta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.ui.sta.is.STAServerInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * The STA server node: add and delete (conf file and tree), refused names, connect through the
 * login dialog, a wrong password, disconnect and refresh, and the staServerInfo card.
 */
public class STAServerNodeTest {

	/** This class's own server entry, pointing at the stand-in. */
	private static final String NAME = "sta-node";

	@BeforeClass
	public static void startClient() throws Exception {
		ClientFixture.start();
		// The entry is added only when the tree lacks it, since the duplicate-name refusal tested
		// below would otherwise stop setup.
		if (!serverNames().contains(NAME)) {
			addServer(NAME, "127.0.0.1", String.valueOf(ClientFixture.port()), null);
		}
	}

	@Test
	public void addedServerIsSavedAndShownAndDeletingRemovesIt() throws Exception {
		// Port 8123 is never connected; this entry exists only to be saved and then deleted.
		addServer("sta-added", "127.0.0.1", "8123", null);
		assertTrue(conf().contains("<name>sta-added</name>"));
		assertTrue(serverNames().contains("sta-added"));

		ClientFixture.select("STA服务器", "sta-added");
		// Registered before the menu action so that the delete confirmation is answered with YES.
		ClientFixture.answer("是否确定删除STA服务器", pane(JOptionPane.YES_OPTION, null));
		ClientFixture.menuItem("删除STA服务器").getActionListeners()[0].actionPerformed(null);
		// An empty task passed through onEDT, used as a barrier so that work the delete queued on
		// the event thread is done before the checks.
		ClientFixture.onEDT(new Runnable() {
			public void run() {
			}
		});

		assertFalse(conf().contains("sta-added"));
		assertFalse(serverNames().contains("sta-added"));
		for (STAServerInfo _info : SystemUtils.getSslManager().getAllSTAServerInfo()) {
			assertFalse("sta-added".equals(_info.getName()));
		}
		// After the delete, the selection falls back to the "STA服务器" list node.
		assertEquals("STA服务器", SystemUtils.getClient().getTreePanel().getJTree().getSelectionPath()
				.getLastPathComponent().toString());
	}

	@Test
	public void aDuplicateOrEmptyNameIsRefusedWithTheListsMessage() throws Exception {
		// "sta1" must already be listed in the conf for the duplicate refusal; the count below
		// shows the refused add wrote nothing.
		assertEquals("添加STA服务器信息失败：STA服务器名称已存在。", addServer("sta1", "127.0.0.1", "8000", "添加STA服务器失败"));
		assertEquals("STA服务器名称为空。", addServer("", "127.0.0.1", "8000", "添加STA服务器失败"));
		assertEquals(1, count(conf(), "<name>sta1</name>"));
	}

	@Test
	public void connectShowsTheServerOnItsCardAndRefreshFillsItAgain() throws Exception {
		ClientFixture.select("STA服务器", NAME);
		// Selecting the entry shows the staServerInfo card before any login.
		assertEquals("staServerInfo", SystemUtils.getClient().getInfoShowingPanel().getModel().getSelectedCardName());
		connect(ClientFixture.PASSWORD, null);
		final STAServerInfo _info = SystemUtils.getSslManager().getSTAServerInfo(NAME);
		assertEquals(1, _info.getState());
		assertNotNull(_info.getStaCKMSLManager());
		waitForCard("已登入");
		STAServerInfoShowingPanel _card = SystemUtils.getClient().getInfoShowingPanel().getSTAServerInfoShowingPanel();
		assertEquals(NAME, _card.getJTF_Name().getText());
		assertEquals("127.0.0.1", _card.getJTF_Host().getText());
		assertEquals(String.valueOf(ClientFixture.port()), _card.getJTF_Port().getText());
		// the login (user, port) is kept in the conf file
		assertTrue(conf().contains("<user>" + ClientFixture.USER + "</user>"));

		// refresh: disconnects silently, reconnects with the same login, fills the card again
		Object _oldLists = _info.getStaCKMSLManager();
		ClientFixture.menuItem("刷新STA服务器").getActionListeners()[0].actionPerformed(null);
		long _lEnd = System.currentTimeMillis() + 20000;
		// Waits for a new list-manager object (compared by identity), which proves the refresh
		// built a new session instead of keeping the old one.
		while (_info.getState() != 1 || _info.getStaCKMSLManager() == null || _info.getStaCKMSLManager() == _oldLists) {
			assertTrue("not reconnected", System.currentTimeMillis() < _lEnd);
			Thread.sleep(50);
		}
		// the card was cleared on the event thread by the silent disconnect, and is filled again
		ClientFixture.onEDT(new Runnable() {
			public void run() {
			}
		});
		waitForCard("已登入");
		assertEquals(NAME, _card.getJTF_Name().getText());
		assertEquals(1, _info.getState());

		ClientFixture.answer("是否确定断开与STA服务器的连接", pane(JOptionPane.YES_OPTION, null));
		ClientFixture.menuItem("断开STA服务器").getActionListeners()[0].actionPerformed(null);
		// Checked without waiting, so the disconnect sets state 0 before the menu call returns;
		// the card text then clears to "".
		assertEquals(0, _info.getState());
		waitForCard("");
	}

	@Test
	public void aWrongPasswordShowsTheServersErrorAndKeepsTheLoginDialog() throws Exception {
		ClientFixture.select("STA服务器", NAME);
		// Starts from a disconnected entry whatever the earlier tests left, so that the login
		// dialog is offered.
		SystemUtils.getStaSIManager().disConSTAServer(false);
		String _sError = connect("wrong", "连接STA服务器失败");
		assertTrue(_sError, _sError.startsWith("连接STA服务器失败："));
		assertTrue(_sError, _sError.contains("口令错误"));
		// The failed login must leave the entry disconnected.
		assertEquals(0, SystemUtils.getSslManager().getSTAServerInfo(NAME).getState());
	}

	// ------------------------------------------------------------------ helpers

	/**
	 * Adds a server through the menu and the add dialog. With _sErrorTitle, waits for that message
	 * box, closes it and the add dialog, and returns the message.
	 */
	public static String addServer(final String _sName, final String _sHost, final String _sPort,
			String _sErrorTitle) throws Exception {
		// Stays null when no error title is given, so the method then returns null.
		final AtomicReference<String> _msg = new AtomicReference<String>();
		ClientFixture.answer("添加STA服务器", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				// The add dialog's text fields are taken in the order name, host, port.
				List<JTextField> _fields = ClientFixture.findAll(_d, JTextField.class);
				_fields.get(0).setText(_sName);
				_fields.get(1).setText(_sHost);
				_fields.get(2).setText(_sPort);
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		if (_sErrorTitle != null) {
			// The error answer is registered before the menu action, because the box appears while
			// the add dialog is still open.
			ClientFixture.answer(_sErrorTitle, closeAndCancel(_msg, "添加STA服务器"));
		}
		ClientFixture.menuItem("添加STA服务器").getActionListeners()[0].actionPerformed(null);
		return _msg.get();
	}

	/**
	 * Connects the selected server through the menu and the login dialog. With _sErrorTitle, waits
	 * for that message box, closes it and then the login dialog, and returns the message.
	 */
	public static String connect(final String _sPassword, String _sErrorTitle) throws Exception {
		final AtomicReference<String> _msg = new AtomicReference<String>();
		ClientFixture.answer("登入STA服务器", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				List<JComboBox> _boxes = ClientFixture.findAll(_d, JComboBox.class);
				// The third combo box of the login dialog holds the user; it is editable, so the
				// value goes in through its editor.
				_boxes.get(2).getEditor().setItem(ClientFixture.USER);
				ClientFixture.findAll(_d, JPasswordField.class).get(0).setText(_sPassword);
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		if (_sErrorTitle != null) {
			ClientFixture.answer(_sErrorTitle, closeAndCancel(_msg, "登入STA服务器"));
		}
		ClientFixture.menuItem("登入STA服务器").getActionListeners()[0].actionPerformed(null);
		return _msg.get();
	}

	/** Closes the message box, keeping its message in _msg, then presses 取消 of the dialog _sTitle. */
	static ClientFixture.DialogAction closeAndCancel(final AtomicReference<String> _msg, final String _sTitle) {
		return new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				pane(JOptionPane.OK_OPTION, _msg).run(_d);
				// Deferred with invokeLater so that the message box is closed first and 取消 is
				// pressed on the dialog that opened it afterwards.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						for (Window _w : Window.getWindows()) {
							// Matched by exact title, unlike the prefix match in STALogTest.
							if (_w.isShowing() && _w instanceof JDialog && _sTitle.equals(((JDialog) _w).getTitle())) {
								ClientFixture.button(_w, "取消").doClick();
							}
						}
					}
				});
			}
		};
	}

	/** Answers a JOptionPane with _value, keeping its message in _msg. */
	static ClientFixture.DialogAction pane(final int _value, final AtomicReference<String> _msg) {
		return new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JOptionPane _pane = ClientFixture.findAll(_d, JOptionPane.class).get(0);
				// _msg is optional; pass null when the message is not needed.
				if (_msg != null) {
					_msg.set(String.valueOf(_pane.getMessage()));
				}
				_pane.setValue(Integer.valueOf(_value));
			}
		};
	}

	static void waitForCard(String _sState) throws Exception {
		STAServerInfoShowingPanel _card = SystemUtils.getClient().getInfoShowingPanel().getSTAServerInfoShowingPanel();
		long _lEnd = System.currentTimeMillis() + 20000;
		// Polls the card's state text for up to 20 s; an empty _sState waits for the card to be
		// cleared.
		while (!_sState.equals(_card.getJTF_State().getText())) {
			assertTrue("card state stays " + _card.getJTF_State().getText(), System.currentTimeMillis() < _lEnd);
			Thread.sleep(50);
		}
	}

	private static String conf() throws Exception {
		// The server list is read as UTF-8 from the client's application directory.
		return new String(Files.readAllBytes(new File(ClientFixture.appDir(), "conf/sta/sta/staserverlist.xml")
				.toPath()), "UTF-8");
	}

	private static List<String> serverNames() {
		List<String> _names = new java.util.ArrayList<String>();
		// The first child of the tree root is taken as the STA server list node.
		TreeNode _list = ((DefaultMutableTreeNode) SystemUtils.getClient().getTreePanel().getJTree().getModel()
				.getRoot()).getChildAt(0);
		for (int i = 0; i < _list.getChildCount(); i++) {
			_names.add(_list.getChildAt(i).toString());
		}
		return _names;
	}

	private static int count(String _s, String _sPart) {
		// The -1 limit keeps trailing empty strings, so the count is the number of pieces minus
		// one. For example, "a<x>b<x>" splits into "a", "b" and "", which gives 2. Pattern.quote
		// makes the markup match literally.
		return _s.split(java.util.regex.Pattern.quote(_sPart), -1).length - 1;
	}
}
