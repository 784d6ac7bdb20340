package com.calbedor.ckm.client.ui.sta.ct;

import static com.calbedor.ckm.client.ClientFixture.waitFor;
import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ClientFixture.Check;
import com.calbedor.ckm.client.system.sta.STAServerNodeTest;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.service.sta.GetSTAServerInfo;
import com.calbedor.ckm.client.ui.sta.ct.gw.ProcessFormPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.SSFormPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.TimingFormPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.TransPartsPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.TransInfo;

/**
 * What the task-dialog tests share: the connected STA server entry sta-wizard, opening a create or
 * modify dialog through TransInfoManager and the mode chooser, pressing its buttons, and reading the
 * task list, the description and the tasks the stand-in holds.
 */
final class CreateTransDialogs {

	/**
	 * An entry separate from the one TransCard uses ("sta-tasks").
	 */
	static final String SERVER = "sta-wizard";
	static final String CHOOSER = "向导模式 / 编辑模式选择";
	/**
	 * Must equal the -3 that open() tests for; open() asserts the wizard buttons with ADD.
	 */
	static final int ADD = -3;
	static final String DB = "类型=\"MySQL\",地址=\"127.0.0.1\",端口=\"3306\",库名=\"news\",用户名=\"u\",口令=\"p\"";

	/**
	 * Once per JVM; it is set before the steps run, so a later call only reselects the card.
	 */
	private static boolean connected;

	private CreateTransDialogs() {
	}

	/** Starts the client, adds the STA server entry sta-wizard, connects it and selects its task card (once per JVM). */
	static synchronized void connect() throws Exception {
		ClientFixture.start();
		if (connected) {
			ClientFixture.select("STA服务器", SERVER, "任务信息");
			return;
		}
		connected = true;
		STAServerNodeTest.addServer(SERVER, "127.0.0.1", String.valueOf(ClientFixture.port()), null);
		ClientFixture.select("STA服务器", SERVER);
		STAServerNodeTest.connect(ClientFixture.PASSWORD, null);
		// The login finishes later; this waits for the connection info.
		waitFor(new Check() {
			public boolean ok() throws Exception {
				return server().getConInfo() != null;
			}
		});
		ClientFixture.select("STA服务器", SERVER, "任务信息");
	}

	/** The first child task of the stored task, read back through the client's task list. */
	static CTransInfo child(String _sName) throws Exception {
		// The stored task's id and check code find it in the client's task list; exactly one child
		// is expected.
		TransInfo _t = stored(_sName);
		CTransInfo[] _children = server().getTlManager().getCTransInfo(_t.getId(), _t.getCheckCode())
				.getChildCTransInfos();
		assertEquals(1, _children.length);
		return _children[0];
	}

	static void cancel(final JDialog _d) throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// Clicked on the event thread.
				ClientFixture.button(_d, "取消").doClick();
			}
		});
	}

	static STAServerInfo server() throws Exception {
		return SystemUtils.getSslManager().getSTAServerInfo(SERVER);
	}

	/** Fills a wizard part: timing (main task only), source, one process step, storage. */
	static void fillParts(final TransPartsPanel _parts, final String _sPlug, final boolean _bTiming)
			throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// The first form is the source, the second the storage with its table "doc_out".
				List<SSFormPanel> _ss = ClientFixture.findAll(_parts, SSFormPanel.class);
				_ss.get(0).setDescValue(DB);
				_ss.get(1).setDescValue(DB + ",表名=\"doc_out\"");
				ClientFixture.findAll(_parts, ProcessFormPanel.class).get(0).addProcess(1, "CONTENT", _sPlug, "",
						"摘要(ABS);关键词(KW)");
				// Only the main task gets a timing row.
				if (_bTiming) {
					TimingFormPanel _timing = ClientFixture.findAll(_parts, TimingFormPanel.class).get(0);
					ClientFixture.button(_timing, "添加").doClick();
					JTable _table = ClientFixture.findAll(_timing, JTable.class).get(0);
					// Row 0: column 0 is the time and column 2 the period.
					_table.setValueAt("07:15", 0, 0);
					_table.setValueAt("2天", 0, 2);
				}
			}
		});
	}

	/** Calls addTrans() (_iModify -3) or modifyTrans(_iModify) on a thread of its own, picks the mode, returns the open dialog. */
	static JDialog open(final int _iModify, String _sMode, String _sTitle) throws Exception {
		// A thread of its own because addTrans and modifyTrans block on modal dialogs. It is a
		// daemon so a dialog left open does not keep the JVM alive.
		Thread _t = new Thread() {
			public void run() {
				if (_iModify == -3) {
					SystemUtils.getTransInfoManager().addTrans();
				} else {
					SystemUtils.getTransInfoManager().modifyTrans(_iModify);
				}
			}
		};
		_t.setDaemon(true);
		_t.start();
		// With a null mode no chooser is expected, and the dialog is awaited directly.
		if (_sMode != null) {
			final JDialog _chooser = ClientFixture.waitForDialog(CHOOSER);
			final String _sChosen = _sMode;
			final boolean[] _enabled = new boolean[2];
			ClientFixture.onEDT(new Runnable() {
				public void run() {
					// creating offers all modes; modifying offers no wizard
					_enabled[0] = ClientFixture.button(_chooser, "向导模式（单个任务）").isEnabled();
					_enabled[1] = ClientFixture.button(_chooser, "向导模式（顺序执行任务）").isEnabled();
				}
			});
			// The wizard modes are enabled only when creating.
			assertEquals(_iModify == ADD, _enabled[0]);
			assertEquals(_iModify == ADD, _enabled[1]);
			ClientFixture.onEDT(new Runnable() {
				public void run() {
					ClientFixture.button(_chooser, _sChosen).doClick();
					ClientFixture.button(_chooser, "确定").doClick();
				}
			});
		}
		return ClientFixture.waitForDialog(_sTitle);
	}

	static void setName(final JDialog _d, final String _sName) throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				ClientFixture.findAll(_d, CreateTransDialogPanel.class).get(0).jTF_TransName.setText(_sName);
			}
		});
	}

	static JTextArea text(JDialog _d) {
		return ClientFixture.findAll(_d, JTextArea.class).get(0);
	}

	/** Presses 确定 and waits until the progress and the dialog are gone (the task saved). */
	static void sure(final JDialog _d) throws Exception {
		// invokeLater, not onEDT, because the click can open a modal progress or message dialog
		// that would block a waiting call.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		waitFor(new Check() {
			public boolean ok() {
				return !_d.isShowing();
			}
		});
		// An empty event so the events queued while closing have run before returning.
		ClientFixture.onEDT(new Runnable() {
			public void run() {
			}
		});
	}

	/** Presses 确定, expects a message dialog with that title, closes it and returns its text. */
	static String pressSureForMessage(final JDialog _d, String _sTitle) throws Exception {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		final JDialog _msg = ClientFixture.waitForDialog(_sTitle);
		final String[] _text = new String[1];
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_text[0] = String.valueOf(ClientFixture.findAll(_msg, JOptionPane.class).get(0).getMessage());
				// Hiding the message dialog releases the modal call made by the click.
				_msg.setVisible(false);
			}
		});
		return _text[0];
	}

	/** The list's cell in the row of that task. */
	static String cell(final String _sName, final int _iColumn) throws Exception {
		final String[] _value = new String[1];
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				DefaultTableModel _m = SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel()
						.getTransListTablePanel().getTableModel();
				for (int i = 0; i < _m.getRowCount(); i++) {
					// With duplicate names the last row wins; countRows tells how many there are.
					if (_sName.equals(String.valueOf(_m.getValueAt(i, 2)))) {
						_value[0] = String.valueOf(_m.getValueAt(i, _iColumn));
					}
				}
			}
		});
		return _value[0];
	}

	static int countRows(final String _sName) throws Exception {
		final int[] _count = new int[1];
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				DefaultTableModel _m = SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel()
						.getTransListTablePanel().getTableModel();
				for (int i = 0; i < _m.getRowCount(); i++) {
					if (_sName.equals(String.valueOf(_m.getValueAt(i, 2)))) {
						_count[0]++;
					}
				}
			}
		});
		return _count[0];
	}

	static void selectRow(final String _sName) throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				JTable _t = SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel()
						.getTransListTablePanel().getJTable_Trans();
				for (int i = 0; i < _t.getRowCount(); i++) {
					// With duplicate names the last row stays selected. The empty event after it
					// lets the selection listeners finish.
					if (_sName.equals(String.valueOf(_t.getModel().getValueAt(i, 2)))) {
						_t.setRowSelectionInterval(i, i);
					}
				}
			}
		});
		ClientFixture.onEDT(new Runnable() {
			public void run() {
			}
		});
	}

	static String description() throws Exception {
		return SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel().getTransDescShowPanel()
				.getJTA_TransDesc().getText();
	}

	/** The task with that name as the stand-in holds it, through the client's SOAP library. */
	static TransInfo stored(String _sName) throws Exception {
		ServerConInfo _c = server().getConInfo();
		// Searched by name in what GetTransInfo(-1) returns; null when none matches.
		for (TransInfo _t : GetSTAServerInfo.getSoapTransClient(_c.getHost(), _c.getPort(), _c.getUser(),
				_c.getPassword()).GetTransInfo(-1)) {
			if (_sName.equals(_t.getName())) {
				return _t;
			}
		}
		return null;
	}
}
