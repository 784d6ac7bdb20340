package com.calbedor.ckm.client.system.ckm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * What the dictionary maintenance tests share: their own CKM server entry (ckm-dict) pointing at
 * the stand-in, logged in through CKMServerInfoManager.conServer(), and the steps a user takes in
 * the cards and the maintenance dialogs.
 */
final class DictMaintFixture {

	static final String SERVER = "ckm-dict";

	private DictMaintFixture() {
	}

	/** Adds the ckm-dict entry (once) and logs in through the login dialog. */
	static synchronized void connect() throws Exception {
		ClientFixture.start();
		// The list can be null before any server has been added.
		if (SystemUtils.getCslManager().getAllCKMServerInfo() != null) {
			for (CKMServerInfo _i : SystemUtils.getCslManager().getAllCKMServerInfo()) {
				// Already connected under this name, so nothing is added and no login runs.
				if (SERVER.equals(_i.getName()) && _i.getState() == 1) {
					return;
				}
			}
		}
		// The entry and its tree node are added directly on the event thread, without the add
		// dialog. Both are needed for the select below to find the node.
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				try {
					CKMServerInfo _info = new CKMServerInfo();
					_info.setName(SERVER);
					_info.setHConInfo(new ServerHConInfo("127.0.0.1", new String[] { "" + ClientFixture.port() }, null));
					SystemUtils.getCslManager().addCKMServerInfo(_info);
					SystemUtils.getClient().getTreePanel().getModel().addCKMServerNode(SERVER);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		ClientFixture.select("CKM服务器", SERVER);
		// Registered before conServer, which opens the modal login dialog.
		ClientFixture.answer("登入CKM服务器", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.findAll(_d, JComboBox.class).get(2).getEditor().setItem(ClientFixture.USER);
				ClientFixture.findAll(_d, JPasswordField.class).get(0).setText(ClientFixture.PASSWORD);
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		// conServer blocks on modal dialogs, so it runs on its own thread, which is given 30 s to
		// end.
		Thread _login = start(new Runnable() {
			public void run() {
				SystemUtils.getCkmSIManager().conServer();
			}
		});
		_login.join(30000);
		// A failure box still open means the login was refused, and its message becomes the
		// assertion text.
		for (java.awt.Window _w : java.awt.Window.getWindows()) {
			if (_w instanceof JDialog && _w.isShowing() && "连接CKM服务器失败".equals(((JDialog) _w).getTitle())) {
				throw new AssertionError(message("连接CKM服务器失败"));
			}
		}
		assertEquals(1, SystemUtils.getCslManager().getCKMServerInfo(SERVER).getState());
	}

	/** Selects the card's node and the first server dictionary row that has that name. */
	static void showCard(String _sNode, final DictMaintInfoShowingPanel _panel, final String _sServerDict)
			throws Exception {
		ClientFixture.select("CKM服务器", SERVER, "词库维护", _sNode);
		if (_sServerDict == null) {
			return;
		}
		// Column 0 of the server table holds the dictionary name.
		selectRow(_panel.getJTable_Server(), 0, _sServerDict);
	}

	/** Runs the manager call in its own thread (it blocks on modal dialogs) and returns it. */
	static Thread start(final Runnable _managerCall) {
		Thread _t = new Thread(_managerCall);
		_t.setDaemon(true);
		_t.start();
		return _t;
	}

	/** Presses a button later on the event thread (so a modal dialog it opens does not block us). */
	static void click(final AbstractButton _b) {
		// invokeLater returns at once, so a modal dialog opened by the click cannot block the
		// caller.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_b.doClick();
			}
		});
	}

	/** Types the word into the dialog's first text field and presses the button. */
	static void op(JDialog _d, final String _sWord, String _sButton) throws Exception {
		final JTextField _tf = ClientFixture.findAll(_d, JTextField.class).get(0);
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_tf.setText(_sWord);
			}
		});
		click(ClientFixture.button(_d, _sButton));
	}

	/** Waits until a label of the dialog contains the text; returns that label's text. */
	static String waitLabel(final JDialog _d, final String _sPart) throws Exception {
		final String[] _found = new String[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (JLabel _l : ClientFixture.findAll(_d, JLabel.class)) {
					if (_l.getText() != null && _l.getText().contains(_sPart)) {
						_found[0] = _l.getText();
						return true;
					}
				}
				return false;
			}
		});
		return _found[0];
	}

	/** Waits for a message box with that title, returns its message and closes it. */
	static String message(String _sTitle) throws Exception {
		final JDialog _d = ClientFixture.waitForDialog(_sTitle);
		final String[] _msg = new String[1];
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				JOptionPane _p = ClientFixture.findAll(_d, JOptionPane.class).get(0);
				_msg[0] = String.valueOf(_p.getMessage());
				_d.setVisible(false);
			}
		});
		return _msg[0];
	}

	/** First column of the dialog's word table (call on the event thread). */
	static String tableWords(JDialog _d) {
		JTable _t = ClientFixture.findAll(_d, JTable.class).get(0);
		StringBuilder _sb = new StringBuilder();
		for (int i = 0; i < _t.getRowCount(); i++) {
			// A space follows each word, so contains(word + " ") does not match a longer word that
			// starts with the same text.
			_sb.append(_t.getValueAt(i, 0)).append(' ');
		}
		return _sb.toString();
	}

	/** Closes the dialog with its close button and waits for the manager thread to end. */
	static void close(JDialog _d, String _sButton, Thread _managerThread) throws Exception {
		click(ClientFixture.button(_d, _sButton));
		// The join waits at most 20 s and also returns if the thread is still running.
		_managerThread.join(20000);
	}

	/** Answers a type chooser: selects the radio button with that text and presses 确定. */
	static void chooseType(String _sTitle, final String _sType) {
		ClientFixture.answer(_sTitle, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.button(_d, _sType).setSelected(true);
				ClientFixture.button(_d, "确定").doClick();
			}
		});
	}

	/**
	 * The word cycle every word dialog offers: add, query, the word in the refreshed list, delete
	 * (the row leaves the list, the total goes down). _sExists is the part of the query result that says it exists.
	 */
	static void wordCycle(final JDialog _d, final String _sWord, String _sExists) throws Exception {
		op(_d, _sWord, "添加");
		waitLabel(_d, _sWord + " 已添加");
		op(_d, _sWord, "查询");
		waitLabel(_d, _sExists);
		click(ClientFixture.button(_d, "刷新"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tableWords(_d).contains(_sWord + " ");
			}
		});
		String _sTotal = waitLabel(_d, " 条）");
		// The total sits between "共 " and " 条）": "（共 12 条）" gives 12.
		int _iTotal = Integer.parseInt(_sTotal.substring(_sTotal.lastIndexOf("共 ") + 2, _sTotal.lastIndexOf(" 条）")));
		op(_d, _sWord, "删除");
		waitLabel(_d, _sWord + " 已删除");
		// the page label's total goes down with the row
		waitLabel(_d, "（共 " + (_iTotal - 1) + " 条）");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !tableWords(_d).contains(_sWord + " ");
			}
		});
	}

	/** Answers a confirm dialog with the option (JOptionPane.YES_OPTION, NO_OPTION, ...). */
	static void confirm(String _sTitle, final int _iOption) {
		ClientFixture.answer(_sTitle, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.findAll(_d, JOptionPane.class).get(0).setValue(Integer.valueOf(_iOption));
			}
		});
	}

	/** Waits for the row of the table whose column holds the value and selects it; false if none came. */
	static void selectRow(final JTable _t, final int _iColumn, final String _sValue) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return selectIfThere(_t, _iColumn, _sValue);
			}
		});
	}

	static boolean selectIfThere(JTable _t, int _iColumn, String _sValue) {
		for (int i = 0; i < _t.getRowCount(); i++) {
			if (_sValue.equals(String.valueOf(_t.getValueAt(i, _iColumn)))) {
				_t.setRowSelectionInterval(i, i);
				return true;
			}
		}
		return false;
	}

	/** Answers the folder chooser with the given folder. */
	static void chooseFolder(final File _dir) {
		ClientFixture.answer("选择文件夹", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JFileChooser _fc = ClientFixture.findAll(_d, JFileChooser.class).get(0);
				_fc.setSelectedFile(_dir);
				_fc.approveSelection();
			}
		});
	}

	/** A SOAP client on the stand-in, for checks of what the function display then gets. */
	static TrsCkmSoapClient soap() {
		return new TrsCkmSoapClient("http://127.0.0.1:" + ClientFixture.port(), ClientFixture.USER,
				ClientFixture.PASSWORD);
	}

	static void waitFor(Callable<Boolean> _c) throws Exception {
		long _lEnd = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < _lEnd) {
			final Callable<Boolean> _cc = _c;
			final boolean[] _b = new boolean[1];
			final Exception[] _e = new Exception[1];
			// Each pass runs the check on the event thread, so it may read Swing state. An
			// exception from the check is thrown at once instead of being retried.
			ClientFixture.onEDT(new Runnable() {
				public void run() {
					try {
						_b[0] = _cc.call();
					} catch (Exception e) {
						_e[0] = e;
					}
				}
			});
			if (_e[0] != null) {
				throw _e[0];
			}
			if (_b[0]) {
				return;
			}
			// Polls every 50 ms and fails with "timed out" after 20 s.
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}
