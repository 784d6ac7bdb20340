/*
 * Tests how the client shows STA logs: the server-log and task-log dialogs, and the log tabs of
 * the task card. Setup adds two tasks through SOAP and starts one of them before the client
 * connects, so the server has known log lines to report. A log dialog is opened by calling a menu
 * listener on the test thread. A daemon helper thread is started first; it finds the dialog, runs
 * one query for each requested day, copies the table rows and then closes the dialog. Any error is
 * passed back through an AtomicReference and checked after join, because a throw on the helper
 * thread would not fail the test. The static helpers that add tasks, connect and select tasks are
 * public and are used from outside this class.
 */
package com.calbedor.ckm.client.system.sta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.ui.sta.is.TransInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.but.PopupToolButton;
import com.calbedor.ckm.soaptrans.Trans;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * STA logs: the STA server log and task log dialogs (menu 任务, toolbar 其它 → LogDialogShowManager → GetSTAServerLog /
 * GetTransLog threads), the day rule, and the log tabs of the transInfo card (refresh threads).
 * The stand-in records a log line when a task is added, started, stopped or deleted.
 */
public class STALogTest {

	private static final String SERVER = "sta-logs";
	private static final String TASK_A = "日志任务A";
	private static final String TASK_B = "日志任务B";
	/** A plain task text both the stand-in and the client's parser accept. */
	public static final String TASK_TEXT = ":定时:时刻=\"10:00\",周期=\"1天\";\n:数据处理:任务=\"SEG\";\n";

	/**
	 * Order matters: the tasks are added before the client connects, and only A is started. The
	 * log therefore holds "add A", "add B" and "start A".
	 */
	@BeforeClass
	public static void startClient() throws Exception {
		ClientFixture.start();
		// The returned Trans carries the id and check code that StartTrans needs.
		Trans _a = addTask(TASK_A, TASK_TEXT);
		addTask(TASK_B, TASK_TEXT);
		soap().StartTrans(_a.getId(), _a.getCheckCode());
		connect(SERVER);
	}

	@Test
	public void staServerLogDialogShowsTheChosenDaysLines() throws Exception {
		selectTask(SERVER, null);
		final List<String[]> _today = new ArrayList<String[]>();
		final List<String[]> _yesterday = new ArrayList<String[]>();
		AtomicReference<Throwable> _error = new AtomicReference<Throwable>();
		// Combo index 0 is collected into _today and index 1 into _yesterday; each result list
		// matches its day by position.
		Thread _t = queryLogDialog("STA服务器日志", new int[] { 0, 1 }, new List[] { _today, _yesterday }, _error);
		// Called on the test thread. If the dialog is modal, this call returns only after the
		// helper closes it, which is why the helper thread is started first.
		ClientFixture.menuItem("STA服务器日志").getActionListeners()[0].actionPerformed(null);
		// A timed-out join leaves _error null, but the row assertions that follow then fail on the
		// missing lines.
		_t.join(20000);
		assertNull(_error.get());

		// Matched by suffix, because each server-log message carries a prefix ending in "]".
		assertTrue(messages(_today).toString(), contains(messages(_today), "]添加任务：" + TASK_A));
		assertTrue(contains(messages(_today), "]添加任务：" + TASK_B));
		assertTrue(contains(messages(_today), "]启动任务."));
		// a day without lines: no rows, no error box
		assertEquals(0, _yesterday.size());
	}

	@Test
	public void taskLogDialogShowsOnlyTheSelectedTasksLines() throws Exception {
		selectTask(SERVER, TASK_A);
		final List<String[]> _today = new ArrayList<String[]>();
		AtomicReference<Throwable> _error = new AtomicReference<Throwable>();
		Thread _t = queryLogDialog("任务日志：id=", new int[] { 0 }, new List[] { _today }, _error);
		otherToolButItem("任务日志").getActionListeners()[0].actionPerformed(null);
		_t.join(20000);
		assertNull(_error.get());

		// An exact and ordered list: only task A's two lines, so task B's add line was filtered
		// out.
		assertEquals("[添加任务：" + TASK_A + ", 启动任务.]", messages(_today).toString());
		// Column 1 must hold a time of the form yyyy-MM-dd HH:mm:ss.
		assertTrue(_today.get(0)[0].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void taskLogWithoutASelectedTaskAsksForOne() throws Exception {
		selectTask(SERVER, null);
		AtomicReference<String> _msg = new AtomicReference<String>();
		ClientFixture.answer("请选择任务", pane(JOptionPane.OK_OPTION, _msg));
		ClientFixture.menuItem("任务日志").getActionListeners()[0].actionPerformed(null);
		// Asserted without waiting, so the prompt is shown and answered during the actionPerformed
		// call.
		assertEquals("请选择任务。", _msg.get());
	}

	@Test
	public void transInfoCardTabsShowTheServerLogAndTheSelectedTasksLog() throws Exception {
		selectTask(SERVER, TASK_B);
		final TransInfoShowingPanel _card = SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel();
		setTab(_card, TransInfoShowingPanel.TAB_STASERVERLOG);
		// The tab's table fills in the background, so the test polls for the start line instead of
		// reading the table once.
		waitForRow(_card.getSTAServerLogTablePanel().getTableModel(), "]启动任务.");

		setTab(_card, TransInfoShowingPanel.TAB_TRANSLOG);
		TableModel _taskLog = _card.getTransLogTablePanel().getTableModel();
		waitForRow(_taskLog, "添加任务：" + TASK_B);
		// No row of task B's log may mention task A.
		for (int i = 0; i < _taskLog.getRowCount(); i++) {
			assertTrue(String.valueOf(_taskLog.getValueAt(i, 1)).indexOf(TASK_A) < 0);
		}
		// Leaves the card on its description tab.
		setTab(_card, TransInfoShowingPanel.TAB_TRANSDESC);
	}

	// ------------------------------------------------------------------ helpers

	public static TrsSoapTransClient soap() {
		// A new SOAP client for each call, logged in with the fixture's user and password.
		return new TrsSoapTransClient("http://127.0.0.1:" + ClientFixture.port(), ClientFixture.USER,
				ClientFixture.PASSWORD);
	}

	/** Adds a task on the stand-in, as another client would (before this class connects). */
	public static Trans addTask(String _sName, String _sText) throws Exception {
		return soap().ParseTransTimeMsg(_sText, _sName);
	}

	/** Adds (once) the server entry _sName pointing at the stand-in and connects it through the login dialog. */
	public static void connect(final String _sName) throws Exception {
		boolean _bExists = false;
		// Scans every entry with |= rather than stopping at the first match; the result is the
		// same.
		for (STAServerInfo _info : SystemUtils.getSslManager().getAllSTAServerInfo()) {
			_bExists |= _sName.equals(_info.getName());
		}
		if (!_bExists) {
			// Adds the entry only when it is missing, since a second add of the same name is
			// refused.
			STAServerNodeTest.addServer(_sName, "127.0.0.1", String.valueOf(ClientFixture.port()), null);
		}
		ClientFixture.select("STA服务器", _sName);
		STAServerNodeTest.connect(ClientFixture.PASSWORD, null);
		// State 1 is the value the tests treat as connected.
		assertEquals(1, SystemUtils.getSslManager().getSTAServerInfo(_sName).getState());
	}

	/** Shows the transInfo card of _sServer and selects the task named _sTask (none when null). */
	public static void selectTask(String _sServer, final String _sTask) throws Exception {
		ClientFixture.select("STA服务器", _sServer, "任务信息");
		final JTable _table = SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel()
				.getTransListTablePanel().getJTable_Trans();
		// Array so that the Runnable on the event thread can report the row it found.
		final int[] _row = { -1 };
		long _lEnd = System.currentTimeMillis() + 20000;
		// The task list fills in the background, so the loop polls every 50 ms for up to 20 s.
		// When _sTask is null the loop is skipped and _row stays -1.
		while (_sTask != null && _row[0] < 0) {
			assertTrue("no task " + _sTask, System.currentTimeMillis() < _lEnd);
			Thread.sleep(50);
			ClientFixture.onEDT(new Runnable() {
				public void run() {
					for (int i = 0; i < _table.getRowCount(); i++) {
						for (int j = 0; j < _table.getColumnCount(); j++) {
							// Every cell is compared by its string form; if several rows match,
							// the last one wins.
							if (_sTask.equals(String.valueOf(_table.getValueAt(i, j)))) {
								_row[0] = i;
							}
						}
					}
				}
			});
		}
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// With no row found (only when _sTask is null), any selection is cleared so that
				// no task is selected.
				if (_row[0] < 0) {
					_table.clearSelection();
				} else {
					_table.setRowSelectionInterval(_row[0], _row[0]);
				}
			}
		});
	}

	/**
	 * A helper thread for the modal log dialog whose title starts with _sTitle: queries each day
	 * of _days in turn, keeps the rows {time, message} in _results, then closes the dialog.
	 */
	private static Thread queryLogDialog(final String _sTitle, final int[] _days, final List<String[]>[] _results,
			final AtomicReference<Throwable> _error) {
		Thread _t = new Thread() {
			public void run() {
				try {
					// Waits on this helper thread, since the test thread is blocked in the
					// dialog's action.
					final JDialog _d = waitForDialogStartingWith(_sTitle);
					for (int k = 0; k < _days.length; k++) {
						final int _iDay = _days[k];
						final JLabel _result = resultLabel(_d);
						ClientFixture.onEDT(new Runnable() {
							public void run() {
								// Blanked before each query so that the wait below cannot accept
								// the previous day's "共" text.
								_result.setText(" ");
								ClientFixture.findAll(_d, JComboBox.class).get(0).setSelectedIndex(_iDay);
								ClientFixture.button(_d, "查询").doClick();
							}
						});
						long _lEnd = System.currentTimeMillis() + 20000;
						// The result counts as ready once the label holds "共" and the dialog is
						// enabled again; the loop gives up after 20 s.
						while (_result.getText().indexOf("共") < 0 || !_d.isEnabled()) {
							if (System.currentTimeMillis() > _lEnd) {
								throw new AssertionError("no result in " + _sTitle);
							}
							Thread.sleep(50);
						}
						final List<String[]> _rows = _results[k];
						ClientFixture.onEDT(new Runnable() {
							public void run() {
								// Keeps columns 1 and 2 of each row as {time, message}; column 0
								// is not kept.
								JTable _table = ClientFixture.findAll(_d, JTable.class).get(0);
								for (int i = 0; i < _table.getRowCount(); i++) {
									_rows.add(new String[] { String.valueOf(_table.getValueAt(i, 1)),
											String.valueOf(_table.getValueAt(i, 2)) });
								}
							}
						});
					}
				} catch (Throwable e) {
					// Catches Throwable so that timeouts raised as AssertionError also reach the
					// test thread.
					_error.set(e);
				} finally {
					// Closes the dialog even after a failure, so the blocked actionPerformed on
					// the test thread can return. If the dialog never appeared, this waits another
					// 20 s and then only prints.
					closeDialogStartingWith(_sTitle);
				}
			}
		};
		// A daemon thread, so a stuck helper cannot keep the JVM alive.
		_t.setDaemon(true);
		_t.start();
		return _t;
	}

	/** The item _sText of the task toolbar's popup button 其它. */
	private static JMenuItem otherToolButItem(String _sText) {
		for (PopupToolButton _but : ClientFixture.findAll(SystemUtils.getClient(), PopupToolButton.class)) {
			// Several 其它 buttons may exist; only the one currently showing belongs to the visible
			// task toolbar.
			if ("其它".equals(_but.getText()) && _but.isShowing()) {
				for (MenuElement _item : _but.getPopup().getSubElements()) {
					// The cast assumes every element of the popup is a JMenuItem.
					if (_sText.equals(((JMenuItem) _item).getText())) {
						return (JMenuItem) _item;
					}
				}
			}
		}
		throw new AssertionError("no toolbar item 其它/" + _sText);
	}

	private static JLabel resultLabel(JDialog _d) {
		for (JLabel _l : ClientFixture.findAll(_d, JLabel.class)) {
			// The first label that is not the "日期：" caption is taken as the result label.
			if (!_l.getText().equals("日期：")) {
				return _l;
			}
		}
		throw new AssertionError("no result label");
	}

	/** Answers a JOptionPane with _value, keeping its message in _msg. */
	public static ClientFixture.DialogAction pane(final int _value, final AtomicReference<String> _msg) {
		return new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JOptionPane _pane = ClientFixture.findAll(_d, JOptionPane.class).get(0);
				_msg.set(String.valueOf(_pane.getMessage()));
				// For a dialog built by JOptionPane, setting the pane's value closes that dialog.
				_pane.setValue(Integer.valueOf(_value));
			}
		};
	}

	static JDialog waitForDialogStartingWith(String _sTitle) throws InterruptedException {
		long _lEnd = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < _lEnd) {
			for (java.awt.Window _w : java.awt.Window.getWindows()) {
				// Matched by prefix, because the task-log title goes on after "任务日志：id=".
				if (_w instanceof JDialog && _w.isShowing() && ((JDialog) _w).getTitle().startsWith(_sTitle)) {
					return (JDialog) _w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + _sTitle);
	}

	static void closeDialogStartingWith(String _sTitle) {
		try {
			final JDialog _d = waitForDialogStartingWith(_sTitle);
			ClientFixture.onEDT(new Runnable() {
				public void run() {
					ClientFixture.button(_d, "关闭").doClick();
				}
			});
		} catch (Exception e) {
			// Errors are only printed, because this runs in a finally block and must not hide the
			// first error.
			e.printStackTrace();
		}
	}

	private static List<String> messages(List<String[]> _rows) {
		List<String> _list = new ArrayList<String>();
		for (String[] _row : _rows) {
			// Column 1 of a kept row is its message.
			_list.add(_row[1]);
		}
		return _list;
	}

	private static boolean contains(List<String> _list, String _sEnd) {
		for (String _s : _list) {
			if (_s.endsWith(_sEnd)) {
				return true;
			}
		}
		return false;
	}

	private static void setTab(final TransInfoShowingPanel _card, final int _iTab) throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_card.getJTabbedPane().setSelectedIndex(_iTab);
			}
		});
	}

	/** Waits (at most 20 s) until a row's second column ends with _sEnd. */
	private static void waitForRow(TableModel _model, String _sEnd) throws InterruptedException {
		long _lEnd = System.currentTimeMillis() + 20000;
		while (true) {
			for (int i = 0; i < _model.getRowCount(); i++) {
				if (String.valueOf(_model.getValueAt(i, 1)).endsWith(_sEnd)) {
					return;
				}
			}
			// The deadline is checked after each scan, so a row that arrives just before it still
			// counts.
			assertTrue("no log row " + _sEnd, System.currentTimeMillis() < _lEnd);
			Thread.sleep(100);
		}
	}
}
