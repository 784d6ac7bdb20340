/*
 * Drives the client's CKM server tree node through its menu items, answering each modal dialog in
 * advance with ClientFixture.answer and then running the menu action on a helper thread that must
 * end within 30 s. Each test reads back up to three places: the children of the CKM服务器 tree node,
 * the saved ckmserverlist.xml under the app folder, and the CKMServerInfo that the server list
 * manager keeps, shown on the server card. The helpers are static and package-visible. connect
 * reuses an entry that is already logged in, so tests that use the same name share one session.
 */
package com.calbedor.ckm.client.system.ckm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.ui.ckm.is.CKMServerInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

import standin.ServerState;

/**
 * The CKM server node: add (and a refused duplicate name), log in (and a wrong password), the
 * server card, refresh, disconnect and delete, each from its menu item.
 */
public class CKMServerNodeTest {

	/**
	 * Runs once per class, so the tree, the saved list and any logged-in entries carry over from
	 * one test to the next.
	 */
	@BeforeClass
	public static void startClient() throws Exception {
		ClientFixture.start();
	}

	@Test
	public void addSavesTheServerAndRefusesADuplicateName() throws Exception {
		// ckm-add is not in the tree yet, so the add dialog accepts it and the entry shows both as
		// a node and in the saved XML.
		addServer("ckm-add");
		assertTrue(childNames().contains("ckm-add"));
		assertTrue(confText().contains("<name>ckm-add</name>"));

		// ckm1 exists already: the model's message shows and the dialog stays open
		final String[] _msg = new String[1];
		// The answer must be registered before the menu runs, because the menu call blocks while
		// the modal add dialog is open. The nested answer for the failure box is registered before
		// 确定 is pressed, for the same reason. 取消 then closes the add dialog so that the menu call
		// can return.
		ClientFixture.answer("添加CKM服务器", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				fillAddDialog(_d, "ckm1");
				ClientFixture.answer("添加CKM服务器失败", closeAndKeep(_msg));
				ClientFixture.button(_d, "确定").doClick();
				ClientFixture.button(_d, "取消").doClick();
			}
		});
		menu("添加CKM服务器");
		assertNotNull(_msg[0]);
		// Exactly one ckm1 node remains, so the refused name added no second node.
		assertEquals(1, count(childNames(), "ckm1"));
	}

	@Test
	public void loginFillsTheServerCardFromTheServer() throws Exception {
		// connect waits for state 1 through waitState(_info, 1), so the state is already 1 when
		// this returns.
		CKMServerInfo _info = connect("ckm-fun");
		assertEquals(1, _info.getState());
		CKMServerInfoShowingPanel _card = SystemUtils.getClient().getInfoShowingPanel().getCKMServerInfoShowingPanel();
		assertEquals("ckm-fun", _card.getJLabel_NameValue().getText());
		assertEquals("已连接", _card.getJLabel_StateValue().getText());
		assertEquals(String.valueOf(ClientFixture.port()), _card.getJLabel_PortValue().getText());
		assertTrue(_card.getJLabel_APIVersionValue().getText().length() > 0);
		// The server version label names the port, which ties the card's data to the server at
		// ClientFixture.port().
		assertTrue(_card.getJLabel_ServerVersionValue().getText().contains("port " + ClientFixture.port()));
		// dictionaries, models, users and parameters read while connecting
		assertNotNull(_info.getCSegDictInfo());
		assertNotNull(_info.getCAbsDictInfo());
		assertNotNull(_info.getCPloDictInfo());
		// pydict, dydict, demo and ClientFixture.USER must be among the models and users read
		// while connecting. getCCATModelInfoList is asked for both 0 and 1, and each must list at
		// least one model.
		assertNotNull(_info.getCPyModelListManager().getCPyModelInfo("pydict"));
		assertNotNull(_info.getCDyModelListManager().getCDyModelInfo("dydict"));
		assertTrue(Arrays.asList(_info.getCSimModelListManager().getCSimModelNameList()).contains("demo"));
		assertTrue(_info.getCCATModelListManager().getCCATModelInfoList(0).length > 0);
		assertTrue(_info.getCCATModelListManager().getCCATModelInfoList(1).length > 0);
		assertNotNull(_info.getCUserListManager().getCUserInfo(ClientFixture.USER));
		assertNotNull(_info.getSystemSetInfo());
		// the user and port are kept for the next login
		assertTrue(confText().contains(ClientFixture.USER));
	}

	@Test
	public void aWrongPasswordShowsTheServerErrorAndStaysDisconnected() throws Exception {
		// A new entry that has not logged in, so the login dialog appears for it and its state is
		// expected to stay 0.
		addServer("ckm-pw");
		CKMAdmin.select("ckm-pw");
		final String[] _msg = new String[1];
		ClientFixture.answer("登入CKM服务器", new ClientFixture.DialogAction() {
			public void run(final JDialog _d) {
				fillLogin(_d, "wrong");
				// The failure box is modal over the login dialog. Hiding it returns control to the
				// login dialog, and only 取消 there lets the menu call end, so both closes are done
				// in this one handler.
				ClientFixture.answer("连接CKM服务器失败", new ClientFixture.DialogAction() {
					public void run(JDialog _msgDialog) {
						_msg[0] = message(_msgDialog);
						_msgDialog.setVisible(false);
						// the login dialog is enabled again for another try
						ClientFixture.button(_d, "取消").doClick();
					}
				});
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		menu("登入CKM服务器");
		assertNotNull(_msg[0]);
		// The message text is passed as the assertion message, so a failure shows what the server
		// answered.
		assertTrue(_msg[0], _msg[0].contains("认证失败"));
		assertEquals(0, serverInfo("ckm-pw").getState());
	}

	@Test
	public void refreshReadsTheServerAgain() throws Exception {
		CKMServerInfo _info = connect("ckm-fun");
		// The user is put straight into the server's map, so the client sees it only after it
		// reads the server again. The finally block removes it, so later tests see the original
		// user list.
		Map<String, Object> _users = ServerState.get().map("users");
		_users.put("iss910", "pw");
		try {
			assertFalse(Arrays.asList(_info.getCUserListManager().getAllCUserNameList()).contains("iss910"));
			CKMAdmin.select("ckm-fun");
			menu("刷新CKM服务器");
			// waitState waits for state 1 and for the client window to be enabled again, then runs
			// an empty event-thread task, so the user list is read only after the refresh has
			// finished.
			waitState(_info, 1);
			assertTrue(Arrays.asList(_info.getCUserListManager().getAllCUserNameList()).contains("iss910"));
		} finally {
			_users.remove("iss910");
		}
	}

	@Test
	public void disconnectThenDeleteTheServer() throws Exception {
		// A name of its own, so deleting it leaves the entries that other tests use alone.
		CKMServerInfo _info = connect("ckm-del");
		ClientFixture.answer("是否确定断开与CKM服务器的连接", yes());
		menu("断开CKM服务器");
		assertEquals(0, _info.getState());
		assertEquals(null, _info.getConInfo());
		// the card no longer shows the closed session, neither at once nor when the node is selected again
		CKMServerInfoShowingPanel _card = SystemUtils.getClient().getInfoShowingPanel().getCKMServerInfoShowingPanel();
		// An empty task on the event thread. onEDT returns only after the task has run, so events
		// queued by the disconnect have been handled before the state label is read.
		ClientFixture.onEDT(new Runnable() {
			public void run() {
			}
		});
		assertFalse("已连接".equals(_card.getJLabel_StateValue().getText()));
		// Selecting another node and then this one again refills the card from the disconnected
		// info. Port, server version and API version must all be empty, so their concatenation is
		// the empty string.
		CKMAdmin.select("ckm1");
		CKMAdmin.select("ckm-del");
		assertEquals("未连接", _card.getJLabel_StateValue().getText());
		assertEquals("", _card.getJLabel_PortValue().getText() + _card.getJLabel_ServerVersionValue().getText()
				+ _card.getJLabel_APIVersionValue().getText());

		ClientFixture.answer("是否确定删除CKM服务器", yes());
		menu("删除CKM服务器");
		assertFalse(childNames().contains("ckm-del"));
		assertFalse(confText().contains("<name>ckm-del</name>"));
	}

	// ------------------------------------------------------------------ helpers (FunDisplay tests too)

	/** Adds the server (if absent) pointing at the stand-in, logs in as admin and returns its info. */
	static CKMServerInfo connect(String _sName) throws Exception {
		// The entry is added only if missing, and the method returns at once when the entry is
		// already logged in, so repeated calls with one name are cheap and harmless.
		if (!childNames().contains(_sName)) {
			addServer(_sName);
		}
		CKMAdmin.select(_sName);
		final CKMServerInfo _info = serverInfo(_sName);
		if (_info.getState() == 1) {
			return _info;
		}
		// The answer must be registered before the menu call, which blocks until the login dialog
		// closes.
		ClientFixture.answer("登入CKM服务器", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				fillLogin(_d, ClientFixture.PASSWORD);
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		menu("登入CKM服务器");
		// The menu call returns once the login dialog closes, so state 1 is polled here. The node
		// is then selected again so the card shows the connected info.
		waitState(_info, 1);
		CKMAdmin.select(_sName);
		return _info;
	}

	static void addServer(final String _sName) throws Exception {
		ClientFixture.answer("添加CKM服务器", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				fillAddDialog(_d, _sName);
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		menu("添加CKM服务器");
	}

	static CKMServerInfo serverInfo(String _sName) throws Exception {
		return SystemUtils.getCslManager().getCKMServerInfo(_sName);
	}

	/** Runs the menu item's action as a click does; returns when the modal dialogs it opens close. */
	static void menu(final String _sText) throws Exception {
		bounded(new Runnable() {
			public void run() {
				// The first registered listener is called directly with a null event, the same
				// work as a click but without a visible menu.
				ClientFixture.menuItem(_sText).getActionListeners()[0].actionPerformed(null);
			}
		});
	}

	/** Runs _r on a helper thread and fails when it has not returned within 30 s (a dialog left open). */
	static void bounded(Runnable _r) throws Exception {
		// A daemon thread, so a thread that is still blocked on an open dialog does not keep the
		// JVM alive after the assertion fails.
		Thread _t = new Thread(_r);
		_t.setDaemon(true);
		_t.start();
		_t.join(30000);
		assertFalse("a dialog stayed open", _t.isAlive());
	}

	static void waitState(CKMServerInfo _info, int _iState) throws Exception {
		// Polls every 50 ms for up to 20 s, and fails with "state N not reached" once the deadline
		// passes. For example, a login that never succeeds fails waitState(info, 1) after 20 s.
		long _lEnd = System.currentTimeMillis() + 20000;
		while (_info.getState() != _iState || !SystemUtils.getClient().isEnabled()) {
			assertTrue("state " + _iState + " not reached", System.currentTimeMillis() < _lEnd);
			Thread.sleep(50);
		}
		ClientFixture.onEDT(new Runnable() {
			public void run() {
			}
		});
	}

	static String message(JDialog _d) {
		// Only the dialog's first JOptionPane is read. String.valueOf also turns a message that is
		// not a String into text.
		return String.valueOf(ClientFixture.findAll(_d, JOptionPane.class).get(0).getMessage());
	}

	static ClientFixture.DialogAction yes() {
		return new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				// Setting the pane's value to YES_OPTION has the same effect as a click on the yes
				// button and closes the option dialog.
				ClientFixture.findAll(_d, JOptionPane.class).get(0).setValue(JOptionPane.YES_OPTION);
			}
		};
	}

	/** Closes a message box and keeps its text in _msg[0]. */
	static ClientFixture.DialogAction closeAndKeep(final String[] _msg) {
		return new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				_msg[0] = message(_d);
				_d.setVisible(false);
			}
		};
	}

	private static void fillAddDialog(JDialog _d, String _sName) {
		List<JTextField> _fields = ClientFixture.findAll(_d, JTextField.class);
		// Index 0 is the name field, 1 the host and 2 the port, following the order in which
		// findAll returns the dialog's text fields.
		_fields.get(0).setText(_sName);
		_fields.get(1).setText("127.0.0.1");
		_fields.get(2).setText(String.valueOf(ClientFixture.port()));
	}

	private static void fillLogin(JDialog _d, String _sPassword) {
		List<JComboBox> _boxes = ClientFixture.findAll(_d, JComboBox.class);
		// The third combo box takes the user name through its editor, and the first password field
		// takes the password.
		_boxes.get(2).getEditor().setItem(ClientFixture.USER);
		ClientFixture.findAll(_d, JPasswordField.class).get(0).setText(_sPassword);
	}

	private static DefaultMutableTreeNode ckmListNode() {
		return ClientFixture.child((DefaultMutableTreeNode) ClientFixture.tree().getModel().getRoot(), "CKM服务器");
	}

	private static List<String> childNames() {
		DefaultMutableTreeNode _list = ckmListNode();
		List<String> _names = new ArrayList<String>();
		for (int i = 0; i < _list.getChildCount(); i++) {
			// toString of a DefaultMutableTreeNode is the text of its user object, which is the
			// server name the tests compare against.
			_names.add(_list.getChildAt(i).toString());
		}
		return _names;
	}

	private static int count(List<String> _list, String _s) {
		int _i = 0;
		for (String _e : _list) {
			_i += _s.equals(_e) ? 1 : 0;
		}
		return _i;
	}

	private static String confText() throws Exception {
		// Read fresh on every call, so each check sees what the client last saved.
		return new String(Files.readAllBytes(new File(ClientFixture.appDir(), "conf/ckm/ckm/ckmserverlist.xml").toPath()),
				"UTF-8");
	}
}
