/*
 * Drives the client's system-settings and user-management panels on a server node that
 * CKMAdmin.connect joins once for the class. Each change is made through the Swing panel or
 * toolbar, and its result is checked outside the UI. Parameter changes are read back with SOAP
 * calls, and user changes are checked by trying a real login. Dialogs that a click opens are
 * answered by handlers set up before the click, because those dialogs block until they are
 * answered. Waits poll until a reply box or table row shows that an action running in the
 * background has finished.
 */
package com.calbedor.ckm.client.system.ckm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ClientFixture.Check;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.service.ckm.GetCKMServerInfo;
import com.calbedor.ckm.client.ui.ckm.is.SystemSetInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.UserManageInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

import static com.calbedor.ckm.client.system.ckm.CKMAdmin.*;
import static com.calbedor.ckm.client.ClientFixture.row;
import static com.calbedor.ckm.client.ClientFixture.waitFor;

/**
 * System and index parameters and user management on the server entry ckm-admin (the stand-in); the user list is the one the stand-in checks logins against.
 */
public class SettingsUsersTest {

	/**
	 * Runs once before both tests; each test selects a child of the connected server node, so the
	 * connection must exist first.
	 */
	@BeforeClass
	public static void connect() throws Exception {
		CKMAdmin.connect();
	}

	@Test
	public void systemAndIndexParametersAreShownAndChanged() throws Exception {
		select(SERVER, "系统设置");
		final SystemSetInfoShowingPanel _panel = SystemUtils.getClient().getInfoShowingPanel().getSystemSetInfoShowingPanel();
		// The field must show the value the server reports right now, read through a fresh SOAP
		// call rather than from client state.
		assertEquals(String.valueOf(soap().GetSystemParameters(0).getMaxConnection()), _panel.getJTF_MaxConnection().getText());

		// a value out of range is refused with the panel's own message, nothing is sent
		_panel.getJTF_MaxConnection().setText("0");
		// One-element array so that the anonymous dialog handler can pass the box's message back
		// to this thread.
		final String[] _msg = new String[1];
		option("参数不合法", JOptionPane.OK_OPTION, _msg);
		_panel.getJBut_ModifySystemParam().doClick();
		// Checked straight after doClick with no wait, so the refusal box must be shown and
		// answered before doClick returns. The message itself is the assertion text, so a failure
		// shows what was said instead.
		assertTrue(_msg[0], _msg[0].contains("最大连接数"));

		_panel.getJTF_MaxConnection().setText("77");
		// Cleared so that the wait below reacts only to the reply to this click, not to the
		// earlier refusal.
		_msg[0] = null;
		option("修改参数成功", JOptionPane.OK_OPTION, _msg);
		_panel.getJBut_ModifySystemParam().doClick();
		// Reads the server only after the success box has been answered; reading earlier could
		// still see the old value.
		waitFor(new Check() {
			public boolean ok() {
				return _msg[0] != null;
			}
		});
		assertEquals(77, soap().GetSystemParameters(0).getMaxConnection());

		_panel.getJTF_SimKeepDays().setText("9");
		_msg[0] = null;
		option("修改参数成功", JOptionPane.OK_OPTION, _msg);
		// Index parameters are saved by their own button, separate from the system-parameter save
		// above.
		_panel.getJBut_ModifyIndexParam().doClick();
		waitFor(new Check() {
			public boolean ok() {
				return _msg[0] != null;
			}
		});
		assertEquals(9, soap().GetSystemParameters(0).getSimKeepDays());
		// After the index save, the client's system info must still hold the 77 from the earlier
		// system save.
		assertEquals(77, server().getSystemSetInfo().getMaxConnection());
	}

	@Test
	public void anAddedUserCanLogInAModifiedOneWithTheNewPasswordADeletedOneNot() throws Exception {
		select(SERVER, "用户管理");
		final UserManageInfoShowingPanel _panel = SystemUtils.getClient().getInfoShowingPanel().getUserManageInfoShowingPanel();
		// The add, modify and delete buttons are looked up in this toolbar by their text.
		java.awt.Component _toolbar = SystemUtils.getClient().getMbAndTBManager().getJToolBar();

		// an existing name is refused by the dialog
		final String[] _msg = new String[1];
		// Uses a name that already exists. The expected message names admin, so this holds only
		// while ClientFixture.USER is admin.
		userDialog("添加用户", ClientFixture.USER, "x", _msg);
		ClientFixture.button(_toolbar, "添加用户").doClick();
		assertEquals("用户已存在：admin。", _msg[0]);

		userDialog("添加用户", "bob", "bob1", null);
		ClientFixture.button(_toolbar, "添加用户").doClick();
		waitFor(new Check() {
			public boolean ok() {
				// row returns -1 while column 1 has no "bob", so this waits until the table has
				// reloaded after the add.
				return row(_panel.getTableModel(), 1, "bob") != -1;
			}
		});
		// The login goes straight to the server, which proves the server accepted the user and not
		// only that the table shows it.
		assertTrue(canLogIn("bob", "bob1"));

		selectRow(_panel.getJTable_UserList(), row(_panel.getTableModel(), 1, "bob"));
		// A null name leaves "bob" in the dialog, so only the password changes.
		userDialog("修改用户", null, "bob2", null);
		ClientFixture.button(_toolbar, "修改用户").doClick();
		// The table looks the same after a password change, so the wait polls the login itself.
		waitFor(new Check() {
			public boolean ok() throws Exception {
				return canLogIn("bob", "bob2");
			}
		});
		// The old password must now be refused.
		assertFalse(canLogIn("bob", "bob1"));

		selectRow(_panel.getJTable_UserList(), row(_panel.getTableModel(), 1, "bob"));
		option("是否确定删除用户", JOptionPane.YES_OPTION, null);
		ClientFixture.button(_toolbar, "删除用户").doClick();
		waitFor(new Check() {
			public boolean ok() {
				// Waits until the row is gone from the table, then checks that the server refuses
				// the last password.
				return row(_panel.getTableModel(), 1, "bob") == -1;
			}
		});
		assertFalse(canLogIn("bob", "bob2"));
	}

	// ---- helpers

	/** Whether the server answers the login call the client makes with these credentials. */
	private static boolean canLogIn(String _sUser, String _sPassword) {
		try {
			// Only a CKMClientException counts as a failed login; any other exception escapes to
			// the caller.
			GetCKMServerInfo.getServerVersion("127.0.0.1", String.valueOf(ClientFixture.port()), _sUser, _sPassword);
			return true;
		} catch (CKMClientException e) {
			return false;
		}
	}

	/**
	 * Fills the user dialog (_sName null keeps the name) and presses 确定; with _msg, the refusal's
	 * text is kept there and the dialog cancelled.
	 */
	private static void userDialog(String _sTitle, final String _sName, final String _sPassword, final String[] _msg) {
		ClientFixture.answer(_sTitle, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				if (_sName != null) {
					// JPasswordField extends JTextField, so this depends on the name field coming
					// first in findAll's order.
					ClientFixture.findAll(_d, JTextField.class).get(0).setText(_sName);
				}
				ClientFixture.findAll(_d, javax.swing.JPasswordField.class).get(0).setText(_sPassword);
				if (_msg != null) {
					final JDialog _user = _d;
					// Registered before 确定 is pressed, because the refusal box is opened by that
					// press. The box is answered with OK and its text kept in _msg, and the
					// Runnable then cancels the user dialog so that it closes as well.
					option(new String[] {"用户信息不合法"}, JOptionPane.OK_OPTION, _msg, new Runnable() {
						public void run() {
							ClientFixture.button(_user, "取消").doClick();
						}
					});
				}
				ClientFixture.button(_d, "确定").doClick();
			}
		});
	}
}
