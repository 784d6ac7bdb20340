package com.calbedor.ckm.client.system.sta;

import static com.calbedor.ckm.client.ClientFixture.waitFor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ClientFixture.Check;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.ui.dialog.sta.AddSTAServerDialogPanelModel;
import com.calbedor.ckm.client.ui.sta.is.TransInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * Test support for the task jobs: an STA server entry "sta-tasks" of their own on the stand-in,
 * connected through the login dialog, and the few steps the tests take on the transInfo card.
 */
final class TransCard {

	/**
	 * Both TransGroupsTest and TransJobsTest work on this one entry, and the group files are kept
	 * under its name in conf/sta/tg/<SERVER>/.
	 */
	static final String SERVER = "sta-tasks";

	private TransCard() {
	}

	/** Adds "sta-tasks" through the add-server model, logs in through the login dialog, shows the card. */
	static synchronized void connect() throws Exception {
		ClientFixture.start();
		// The entry is added only when no server of that name is listed, so a second call does not
		// add it twice.
		if (!listed()) {
			ClientFixture.onEDT(new Runnable() {
				public void run() {
					new AddSTAServerDialogPanelModel().addServer(SERVER, "127.0.0.1", String.valueOf(ClientFixture.port()));
				}
			});
		}
		// The node is selected before the login, because the login below is given no server name.
		ClientFixture.select("STA服务器", SERVER);
		// A null connection info means not logged in; after disConSTAServer it is null again and
		// the login is repeated.
		if (server().getConInfo() == null) {
			STAServerNodeTest.connect(ClientFixture.PASSWORD, null);
			// The login finishes later, so this waits until the connection info is set.
			waitFor(new Check() {
				public boolean ok() throws Exception {
					return server().getConInfo() != null;
				}
			});
		}
		ClientFixture.select("STA服务器", SERVER, "任务信息");
	}

	private static boolean listed() {
		STAServerInfo[] _all = SystemUtils.getSslManager().getAllSTAServerInfo();
		// A null server array counts as not listed.
		for (int i = 0; _all != null && i < _all.length; i++) {
			if (SERVER.equals(_all[i].getName())) {
				return true;
			}
		}
		return false;
	}

	static STAServerInfo server() throws Exception {
		return SystemUtils.getSslManager().getSTAServerInfo(SERVER);
	}

	static TransInfoShowingPanel card() {
		return SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel();
	}

	/**
	 * An empty event: once onEDT returns, every event queued before it has run. Callers use this
	 * so that UI changes posted by earlier steps are in place before they read.
	 */
	static void flush() throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * A fresh directory each call, because tests reuse task file names such as "上传一".
	 */
	static File newDir(String _sPrefix) throws Exception {
		return Files.createTempDirectory(ClientFixture.appDir().toPath(), _sPrefix).toFile();
	}

	/** A task file "<name>.txt" with the given priority and a TRS SERVER source whose password is stored encrypted. */
	static File taskFile(File _dir, String _sName, String _sPri) throws Exception {
		// The defaults 08:30 and ./data/out.trs matter: the unified-change test expects them to be
		// carried from the first checked task to the others.
		return taskFile(_dir, _sName, _sPri, "08:30", "./data/out.trs");
	}

	/** The same with the given time of day and storage file. */
	static File taskFile(File _dir, String _sName, String _sPri, String _sTime, String _sOut) throws Exception {
		File _f = new File(_dir, _sName + ".txt");
		// Written as UTF-8 because the keys are Chinese; read() decodes with the same charset.
		Writer _w = new OutputStreamWriter(new FileOutputStream(_f), "UTF-8");
		// The priority section comes first because the tests check startsWith(":优先级:<pri>;"). The
		// password field holds the form the card shows, not the one the server ends up with.
		_w.write(":优先级:" + _sPri + ";\n:定时:时刻=\"" + _sTime + "\",周期=\"1天\";\n"
				+ ":数据来源:类型=\"TRS SERVER\",地址=\"127.0.0.1\",端口=\"8888\",用户名=\"system\",口令=\"4895D3E24509B6BC\","
				+ "库名=\"news\",字段名=\"标题+正文\",检索语句=\"\";\n:数据存储:类型=\"TRS FILE\",地址=\"" + _sOut + "\";\n");
		_w.close();
		return _f;
	}

	/** Uploads the files through the menu item; the result dialog's [message, detail]. */
	static String[] upload(final File... _files) throws Exception {
		// The answer is registered before the menu item fires, because the chooser is modal and
		// would block the firing call.
		ClientFixture.answer("选择上传的任务文件", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JFileChooser _chooser = ClientFixture.findAll(_d, JFileChooser.class).get(0);
				// Several files at once, so one upload gives one result dialog for all of them.
				_chooser.setSelectedFiles(_files);
				_chooser.approveSelection();
			}
		});
		return runWithResult("上传任务", "上传任务结果");
	}

	/** Runs the menu item and returns [message, detail] of the result dialog _sTitle. */
	static String[] runWithResult(String _sMenuItem, String _sTitle) throws Exception {
		AtomicReference<String[]> _result = result(_sTitle);
		// The first listener is called directly with a null event, on the test thread rather than
		// the event thread.
		ClientFixture.menuItem(_sMenuItem).getActionListeners()[0].actionPerformed(null);
		// The answer runs on another thread, so the result only arrives through the reference.
		waitForText(_result);
		return _result.get();
	}

	/** Answers the next message dialog _sTitle: its [message, detail] come back through the reference. */
	static AtomicReference<String[]> result(String _sTitle) {
		final AtomicReference<String[]> _result = new AtomicReference<String[]>();
		ClientFixture.answer(_sTitle, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				// The message is the first label and the detail the first text area of the result
				// dialog. Closing with 确定 lets the job go on.
				_result.set(new String[] { ClientFixture.findAll(_d, JLabel.class).get(0).getText(),
						ClientFixture.findAll(_d, JTextArea.class).get(0).getText() });
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		return _result;
	}

	static void waitForText(final AtomicReference<?> _ref) throws Exception {
		waitFor(new Check() {
			public boolean ok() {
				// Any non-null value ends the wait, so the reference must still be empty when the
				// job starts.
				return _ref.get() != null;
			}
		});
	}

	/** Lets the file chooser of the next job pick _file. */
	static void chooseFile(final File _file) {
		// The download jobs open a chooser with this same title; the tests pass a target directory
		// here.
		ClientFixture.answer("选择上传的任务文件", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JFileChooser _chooser = ClientFixture.findAll(_d, JFileChooser.class).get(0);
				_chooser.setSelectedFile(_file);
				_chooser.approveSelection();
			}
		});
	}

	/** Answers the next JOptionPane titled _sTitle with _value; its message comes back through the reference. */
	static AtomicReference<String> option(String _sTitle, final int _iValue) {
		final AtomicReference<String> _msg = new AtomicReference<String>();
		ClientFixture.answer(_sTitle, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JOptionPane _pane = ClientFixture.findAll(_d, JOptionPane.class).get(0);
				// The message is read first, because setting the pane's value closes the dialog.
				_msg.set(String.valueOf(_pane.getMessage()));
				_pane.setValue(Integer.valueOf(_iValue));
			}
		});
		return _msg;
	}

	static JTable table() {
		return card().getTransListTablePanel().getJTable_Trans();
	}

	/** The row of the task named _sName, -1 when it is not listed (read on the event thread). */
	static int row(String _sName) {
		// Column 2 holds the task name.
		return ClientFixture.row(table().getModel(), 2, _sName);
	}

	static void select(final int _iRow) throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// A negative row clears the selection, for the "no task selected" case.
				if (_iRow < 0) {
					table().clearSelection();
				} else {
					table().setRowSelectionInterval(_iRow, _iRow);
				}
			}
		});
		// Flushed so the selection listeners, such as the one that fills the description, have run
		// before the caller reads.
		flush();
	}

	static String desc() throws Exception {
		flush();
		return card().getTransDescShowPanel().getJTA_TransDesc().getText();
	}

	/** Shows the task group through the group combo box, as the user picks it. */
	static void showGroup(final String _sGroup) throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				card().getJCB_TransGroup().setSelectedItem(_sGroup);
			}
		});
		flush();
	}

	/** Checks the check boxes of exactly these tasks. */
	static void check(final String... _names) throws Exception {
		// Flushed first so the rows reflect earlier uploads and deletes.
		flush();
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				TableModel _m = table().getModel();
				for (int i = 0; i < _m.getRowCount(); i++) {
					// Column 0 is the check box. Every row not named is set to false, so calling
					// this with no names unchecks all.
					_m.setValueAt(Boolean.valueOf(Arrays.asList(_names).contains(_m.getValueAt(i, 2))), i, 0);
				}
			}
		});
	}

	static TrsSoapTransClient soap() {
		// A new client on each call, talking to the server directly with the fixture's user,
		// without going through the client UI.
		return new TrsSoapTransClient("http://127.0.0.1:" + ClientFixture.port(), ClientFixture.USER, ClientFixture.PASSWORD);
	}

	/** The id of the listed task named _sName. */
	static int id(String _sName) throws Exception {
		int _iRow = row(_sName);
		// Unlisted names fail here, so a caller that needs the id after a delete must read it
		// before.
		if (_iRow < 0) {
			throw new AssertionError("not listed: " + _sName);
		}
		// Column 1 holds the id as an Integer.
		return ((Integer) table().getModel().getValueAt(_iRow, 1)).intValue();
	}

	/** The definition the server holds for the listed task named _sName. */
	static String define(String _sName) throws Exception {
		TransInfo[] _infos = soap().GetTransInfo(id(_sName));
		return _infos[0].getDefine();
	}

	/** Runs the menu item whose job goes on in a worker and a monitor thread, and waits until the monitor re-enables the window. */
	static void runAndWait(String _sMenuItem) throws Exception {
		ClientFixture.menuItem(_sMenuItem).getActionListeners()[0].actionPerformed(null);
		waitFor(new Check() {
			public boolean ok() {
				return SystemUtils.getClient().isEnabled();
			}
		});
	}

	/** The state shown for the task named _sName (1 running, 0 stopped). */
	static Object state(final String _sName) throws Exception {
		// An array carries the value out of the event-thread runnable.
		final Object[] _state = new Object[1];
		// row and cell in one event, as the card empties and refills the list there
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				int _iRow = row(_sName);
				// Column 3 is the state; null when the task is not listed.
				_state[0] = _iRow < 0 ? null : table().getModel().getValueAt(_iRow, 3);
			}
		});
		return _state[0];
	}

	static void waitForState(final String _sName, final int _iState) throws Exception {
		waitFor(new Check() {
			public boolean ok() throws Exception {
				// Boxing before equals keeps a null (not listed) state waiting instead of
				// throwing.
				return Integer.valueOf(_iState).equals(state(_sName));
			}
		});
	}

	static void waitForRow(final String _sName, final boolean _bListed) throws Exception {
		waitFor(new Check() {
			public boolean ok() throws Exception {
				return (row(_sName) >= 0) == _bListed;
			}
		});
	}

	static String read(File _f) throws Exception {
		// UTF-8, matching taskFile.
		return new String(Files.readAllBytes(_f.toPath()), "UTF-8");
	}
}
