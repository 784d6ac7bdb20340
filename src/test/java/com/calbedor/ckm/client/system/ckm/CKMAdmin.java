package com.calbedor.ckm.client.system.ckm;

import static com.calbedor.ckm.client.ClientFixture.waitFor;

import java.io.File;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ClientFixture.Check;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * Test support for the CKM server jobs: the server entry ckm-admin pointing at the stand-in, logged in
 * through CKMServerInfoManager.conServer(), and the dialog, table and wait helpers the tests share.
 */
final class CKMAdmin {

	static final String SERVER = "ckm-admin";

	private CKMAdmin() {
	}

	/**
	 * Set before the steps run, so a connect that fails part way is not tried again in this JVM.
	 */
	private static boolean connected;

	/** Starts the client, adds the CKM server entry ckm-admin (the stand-in) and logs in, once per JVM. */
	static synchronized void connect() throws Exception {
		ClientFixture.start();
		if (connected) {
			return;
		}
		connected = true;
		CKMServerNodeTest.addServer(SERVER);
		select(SERVER);
		login(ClientFixture.USER, ClientFixture.PASSWORD);
		waitFor(new Check() {
			public boolean ok() throws Exception {
				// A non-null connection info is taken as the sign that the login finished.
				return server().getConInfo() != null;
			}
		});
	}

	static TrsCkmSoapClient soap() {
		return new TrsCkmSoapClient("http://127.0.0.1:" + ClientFixture.port(), ClientFixture.USER, ClientFixture.PASSWORD);
	}

	/** Waits for a message box, keeps its text in _msg[0] and closes it with _iValue. */
	static Thread option(String _sTitle, int _iValue, String[] _msg) {
		return option(new String[] {_sTitle}, _iValue, _msg, null);
	}

	/**
	 * Waits for a message box with one of the titles, keeps its text in _msg[0], closes it with
	 * _iValue and then runs _after on the event thread. The value is set again while the box stays
	 * open: the box resets it once when it is first shown.
	 */
	static Thread option(final String[] _titles, final int _iValue, final String[] _msg, final Runnable _after) {
		Thread _t = new Thread() {
			public void run() {
				try {
					final JDialog _d = waitForOne(_titles);
					// Each round of at most 50, 100 ms apart, reads the message again and sets the
					// value again. _msg[0] ends with the last text seen.
					for (int i = 0; i < 50 && _d.isShowing(); i++) {
						ClientFixture.onEDT(new Runnable() {
							public void run() {
								JOptionPane _op = ClientFixture.findAll(_d, JOptionPane.class).get(0);
								if (_msg != null) {
									_msg[0] = String.valueOf(_op.getMessage());
								}
								_op.setValue(Integer.valueOf(_iValue));
							}
						});
						Thread.sleep(100);
					}
					// _after also runs when the box is still showing after the 50 rounds.
					if (_after != null) {
						ClientFixture.onEDT(_after);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		_t.setDaemon(true);
		_t.start();
		return _t;
	}

	/** Waits (at most 20 s) for a dialog with one of these titles. */
	static JDialog waitForOne(String... _titles) throws InterruptedException {
		// The deadline is 20 s, polled every 50 ms. Titles must match exactly, and the first
		// showing match in window order is returned.
		long _lEnd = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < _lEnd) {
			for (java.awt.Window _w : java.awt.Window.getWindows()) {
				if (_w instanceof JDialog && _w.isShowing() && java.util.Arrays.asList(_titles).contains(((JDialog) _w).getTitle())) {
					return (JDialog) _w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + java.util.Arrays.asList(_titles));
	}

	/** Waits for a MessageDialogPanel, keeps its message in _msg[0] and closes it. */
	static Thread resultOf(String _sTitle, final String[] _msg) {
		return ClientFixture.answer(_sTitle, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				// The panel's first label holds the message.
				_msg[0] = ClientFixture.findAll(_d, javax.swing.JLabel.class).get(0).getText();
				ClientFixture.button(_d, "确定").doClick();
			}
		});
	}

	static CKMServerInfo server() throws Exception {
		return SystemUtils.getCslManager().getCKMServerInfo(SERVER);
	}

	static void login(final String _sUser, final String _sPassword) throws Exception {
		// Registered before conServer, which opens the login dialog and waits for it. Combo box 2
		// is the user.
		ClientFixture.answer("登入CKM服务器", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				javax.swing.JComboBox _user = ClientFixture.findAll(_d, javax.swing.JComboBox.class).get(2);
				_user.getEditor().setItem(_sUser);
				ClientFixture.findAll(_d, javax.swing.JPasswordField.class).get(0).setText(_sPassword);
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		SystemUtils.getCkmSIManager().conServer();
	}

	/** The _i-th button with that text below _root. */
	static javax.swing.AbstractButton button(java.awt.Component _root, String _sText, int _i) {
		List<javax.swing.AbstractButton> _list = new java.util.ArrayList<javax.swing.AbstractButton>();
		for (javax.swing.AbstractButton _b : ClientFixture.findAll(_root, javax.swing.AbstractButton.class)) {
			if (_sText.equals(_b.getText())) {
				_list.add(_b);
			}
		}
		// _i counts from 0. It throws IndexOutOfBoundsException when fewer than _i+1 buttons carry
		// the text.
		return _list.get(_i);
	}

	static void selectRow(final javax.swing.JTable _table, final int _iRow) throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_table.setRowSelectionInterval(_iRow, _iRow);
			}
		});
	}

	static Thread chooseFile(final File _file) {
		return ClientFixture.answer("选择文件夹", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JFileChooser _fc = ClientFixture.findAll(_d, JFileChooser.class).get(0);
				_fc.setSelectedFile(_file);
				_fc.approveSelection();
			}
		});
	}

	static void select(final String... _path) throws Exception {
		// Prefixes the tree path with the root node: select("ckm-admin") selects CKM服务器 /
		// ckm-admin.
		String[] _full = new String[_path.length + 1];
		_full[0] = "CKM服务器";
		System.arraycopy(_path, 0, _full, 1, _path.length);
		ClientFixture.select(_full);
	}
}
