/*
 * End-to-end test of the task log dialog, backed by rows written straight into the log database.
 * Setup adds two tasks through the STA test helpers, one whose HADOOP section has the right
 * database password and one with a wrong one. It then writes log, job and job-task rows for the
 * first task and connects to the STA server entry. Each test opens the modal dialog, drives its
 * run-information and log panes through query(), and compares table cells, host choices and page
 * labels. query() waits for the page label and for the dialog to be enabled again, and @After
 * closes the dialog.
 */
package com.calbedor.ckm.client.service.sta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.system.sta.STALogTest;
import com.calbedor.ckm.soaptrans.Trans;

/**
 * The task log and run information read from the STA server's log database (MariaDB, started by
 * .ci/run with the schema stubs/.../standin/stalog-schema.sql): menu 任务日志 of a task with a
 * HADOOP配置 section → TransLogDialogPanelMySQL → GetTransRunInfoThreadMySQL (MySQL settings from the
 * CKM server's SysParas) and GetTransLogThreadMySQL (the task's own settings) → GetTransLogMySQL.
 */
public class TransLogMySQLTest {

	/**
	 * Name of the STA server entry under which both tasks are added and then selected.
	 */
	private static final String SERVER = "sta-logs-mysql";
	private static final String TASK = "MySQL日志任务";
	private static final String TASK_BAD_PASSWORD = "MySQL口令错误任务";
	/**
	 * Section appended to the shared task text. %s is the database password: "ckm" for TASK and
	 * "wrong" for TASK_BAD_PASSWORD, so both tasks point at the same table ckm_logs.
	 */
	private static final String HADOOP = ":HADOOP配置:HADOOP地址=\"127.0.0.1\",HADOOP端口=\"9000\",单次处理记录数=\"100\","
			+ "地址=\"127.0.0.1\",端口=\"3306\",库名=\"ckm\",用户名=\"ckm\",口令=\"%s\",表名=\"ckm_logs\";\n";

	/**
	 * The dialog the running test opened. It is null when none is open, so closeDialog() only
	 * presses 关闭 after open() succeeded.
	 */
	private JDialog dialog;

	@BeforeClass
	public static void startClient() throws Exception {
		ClientFixture.start();
		// Only the first task's id and check code are kept. All inserted rows belong to it; the
		// second task gets no rows and is only used to reach the connection error.
		Trans _task = STALogTest.addTask(TASK, STALogTest.TASK_TEXT + String.format(HADOOP, "ckm"));
		STALogTest.addTask(TASK_BAD_PASSWORD, STALogTest.TASK_TEXT + String.format(HADOOP, "wrong"));
		insertRows(_task.getId(), _task.getCheckCode());
		STALogTest.connect(SERVER);
	}

	/**
	 * Three runs: 2024-05-01 10:00:00 on node1 (job 1, 24 lines after the start marker), 2024-05-02
	 * 09:00:00 on node2 (job 2, 2 lines), 2024-05-04 08:00:00 (1 line, no job): 30 log rows.
	 */
	private static void insertRows(int _iID, String _sCheck) throws Exception {
		Connection _con = DriverManager.getConnection(
				"jdbc:mysql://127.0.0.1:3306/ckm?useSSL=false&useUnicode=true&characterEncoding=UTF-8", "ckm", "ckm");
		try {
			// Rows of this task id left by an earlier run are removed from all three tables first,
			// so the counts asserted below hold on a reused database.
			for (String _sTable : new String[] { "ckm_logs", "ckm_hadoop", "hadoopjob_task" }) {
				PreparedStatement _del = _con.prepareStatement("delete from " + _sTable + " where TRANSID=?");
				_del.setInt(1, _iID);
				_del.executeUpdate();
			}
			PreparedStatement _log = _con.prepareStatement("insert into ckm_logs (HOSTID, TRANSID, CHECKCODE, "
					+ "LOGDATE, LOGTIME, LOGCONTENT, LOGTYPE) values (?, ?, ?, ?, ?, ?, 0)");
			String[][] _runs = { { "node1", "2024-05-01", "10:00:", "24" }, { "node2", "2024-05-02", "09:00:", "2" },
					{ "node3", "2024-05-04", "08:00:", "1" } };
			for (String[] _run : _runs) {
				// The bound is inclusive, so a run with count n writes n + 1 rows: row 0 is the
				// start marker and rows 1..n are batches. Counts 24, 2 and 1 give 25 + 3 + 2 = 30
				// rows.
				for (int i = 0; i <= Integer.parseInt(_run[3]); i++) {
					_log.setString(1, _run[0]);
					_log.setInt(2, _iID);
					_log.setString(3, _sCheck);
					_log.setString(4, _run[1]);
					// Seconds come from the row index: prefix "10:00:" with i = 24 gives
					// "10:00:24", the end time the first run reports.
					_log.setString(5, _run[2] + String.format("%02d", i));
					_log.setString(6, i == 0 ? "解析任务." : "处理第" + i + "批");
					_log.executeUpdate();
				}
			}
			PreparedStatement _job = _con.prepareStatement(
					"insert into ckm_hadoop (JOBID, TRANSID, CHECKCODE, SUBMITTIME) values (?, ?, ?, ?)");
			PreparedStatement _task = _con.prepareStatement(
					"insert into hadoopjob_task (JOBID, TASKID, HOSTNAME, TRANSID, CHECKCODE) values (?, ?, ?, ?, ?)");
			// Only the first two runs get a job, each with one job task on that run's host. The
			// third run stays without a job.
			for (int j = 0; j < 2; j++) {
				// Hadoop job ids are unique (the log query selects jobs by id alone)
				String _sJob = "job_" + _sCheck + "_000" + (j + 1);
				_job.setString(1, _sJob);
				_job.setInt(2, _iID);
				_job.setString(3, _sCheck);
				// Submit time is one second after the run's start marker: prefix "09:00:" plus
				// "01" gives "09:00:01".
				_job.setString(4, _runs[j][1] + " " + _runs[j][2] + "01");
				_job.executeUpdate();
				_task.setString(1, _sJob);
				_task.setString(2, "task_" + _sCheck + "_000" + (j + 1) + "_m_0");
				_task.setString(3, _runs[j][0]);
				_task.setInt(4, _iID);
				_task.setString(5, _sCheck);
				_task.executeUpdate();
			}
		} finally {
			_con.close();
		}
	}

	@After
	public void closeDialog() throws Exception {
		if (dialog != null) {
			// Pressing 关闭 on the event thread ends the modal dialog, which also lets the helper
			// thread started by open() return.
			ClientFixture.onEDT(new Runnable() {
				public void run() {
					press("关闭", 0);
				}
			});
			// Cleared so the next test's closeDialog() does not press a button in a dialog that is
			// already gone.
			dialog = null;
		}
	}

	@Test
	public void runInformationByDateRangeThenTheLogOfARunPageByPage() throws Exception {
		// Run 3 has two log rows but no job, and its end column is null. Runs 1 and 2 end at the
		// time of their last log row, 24 and 2 seconds after their start.
		open(TASK);
		assertEquals("[[1, 2024-05-01 10:00:00, 2024-05-01 10:00:24], [2, 2024-05-02 09:00:00, 2024-05-02 09:00:02], "
				+ "[3, 2024-05-04 08:00:00, null]]", runInfo("2024-05-01", "2024-05-04").toString());
		assertTrue(label(0).endsWith("第1/1页"));

		// choosing the first run fills the log window with its start and end
		query(1, new Runnable() {
			public void run() {
				table(0).setRowSelectionInterval(0, 0);
				press("查询日志", 0);
			}
		});
		assertEquals("2024-05-01 10:00:24", field(3).getText());
		assertEquals("[所有机器, node1]", hosts().toString());
		List<List<Object>> _page1 = rows(1);
		// The window holds one job task and all 30 log rows of the task come back. At 20 rows a
		// page that makes two pages, the second holding 10.
		assertEquals(20, _page1.size());
		assertEquals("[1, node1, 2024-05-01 10:00:00, 解析任务.]", _page1.get(0).toString());
		assertEquals("第1/2页", label(1));

		query(1, new Runnable() {
			public void run() {
				press("下一页", 1);
			}
		});
		List<List<Object>> _page2 = rows(1);
		assertEquals(10, _page2.size());
		// Row numbers continue across pages: the first row of page 2 is number 21, which is the
		// batch row with index 20.
		assertEquals("[21, node1, 2024-05-01 10:00:20, 处理第20批]", _page2.get(0).toString());
		assertEquals("第2/2页", label(1));
	}

	@Test
	public void theLogOfAWindowIsNarrowedToOneHost() throws Exception {
		open(TASK);
		transLog("2024-05-01 00:00:00", "2024-05-03 00:00:00");
		// This window covers the first two runs, so both job hosts are offered after 所有机器.
		assertEquals("[所有机器, node1, node2]", hosts().toString());
		// the given SQL joins every log line of the task to each of the window's job tasks
		assertEquals("第1/3页", label(1));
		// With node2 chosen, only its one job task is joined: 30 rows fill two pages, instead of
		// the three pages that 2 × 30 = 60 rows need.
		query(1, new Runnable() {
			public void run() {
				ClientFixture.findAll(dialog, JComboBox.class).get(0).setSelectedItem("node2");
			}
		});
		assertEquals("第1/2页", label(1));
	}

	@Test
	public void dateRangeBoundsAreInclusiveOptionalAndAnEmptyRangeShowsNothing() throws Exception {
		open(TASK);
		// Both bounds are inclusive: runs starting on the start day and on the end day both count,
		// which gives runs 2 and 3.
		assertEquals(2, runInfo("2024-05-02", "2024-05-04").size());
		// An empty field drops that bound. With only a start, runs 2 and 3 remain; with only an
		// end, run 1 is kept.
		assertEquals(2, runInfo("2024-05-02", "").size());
		assertEquals(1, runInfo("", "2024-05-01").size());
		// no run in the range, and a window without jobs: no rows, no error box
		assertEquals(0, runInfo("2023-01-01", "2023-12-31").size());
		// An empty result shows page 0 of 0.
		assertTrue(label(0).endsWith("第0/0页"));
		transLog("2023-01-01 00:00:00", "2023-12-31 23:59:59");
		assertEquals("[所有机器]", hosts().toString());
		assertEquals(0, rows(1).size());
		assertEquals("第0/0页", label(1));
	}

	@Test
	public void aWrongDatabasePasswordShowsTheConnectionError() throws Exception {
		open(TASK_BAD_PASSWORD);
		AtomicReference<String> _msg = new AtomicReference<String>();
		// The answer thread starts before the query so it is already waiting for the error box. It
		// answers with OK_OPTION through STALogTest.pane, which is given _msg to fill.
		Thread _answer = ClientFixture.answer("获取任务日志失败", STALogTest.pane(JOptionPane.OK_OPTION, _msg));
		transLog("2024-05-01 00:00:00", "2024-05-03 00:00:00");
		// Waits at most 20 s for the box to be answered, so _msg is read only after it was set.
		_answer.join(20000);
		assertTrue(_msg.get(), _msg.get().startsWith("获取任务日志失败：")
				&& _msg.get().contains("连接MySQL数据库获取信息出错。"));
		assertTrue(_msg.get(), _msg.get().contains("Access denied for user 'ckm'"));
		// A failed connection leaves the log table empty.
		assertEquals(0, rows(1).size());
	}

	// ------------------------------------------------------------------ helpers

	/** Selects the task and opens its log dialog through the menu (from a helper thread: it is modal). */
	private void open(String _sTask) throws Exception {
		STALogTest.selectTask(SERVER, _sTask);
		// The menu action blocks until the modal dialog closes, so it runs on a daemon thread that
		// cannot keep the JVM alive.
		Thread _t = new Thread() {
			public void run() {
				ClientFixture.menuItem("任务日志").getActionListeners()[0].actionPerformed(null);
			}
		};
		_t.setDaemon(true);
		_t.start();
		// The title carries the id, check code and name looked up over SOAP, so finding it also
		// proves the dialog belongs to this task.
		dialog = ClientFixture.waitForDialog("任务日志：id=" + idOf(_sTask));
		// Index 0 is the run-information table and index 1 the log table, as the helpers below
		// assume.
		assertTrue(ClientFixture.findAll(dialog, JTable.class).size() == 2);
	}

	/**
	 * Builds the title suffix from the list GetTransInfo(-1) returns, matching on the name. The
	 * test fails when no task has that name.
	 */
	private static String idOf(String _sTask) throws Exception {
		for (com.calbedor.ckm.soap.TransInfo _info : STALogTest.soap().GetTransInfo(-1)) {
			if (_sTask.equals(_info.getName())) {
				return _info.getId() + "，checkCode=" + _info.getCheckCode() + "，name=" + _sTask;
			}
		}
		throw new AssertionError("no task " + _sTask);
	}

	/**
	 * Fields 0 and 1 are the run-information range; an empty string leaves that bound open.
	 */
	private List<List<Object>> runInfo(final String _sStart, final String _sEnd) throws Exception {
		query(0, new Runnable() {
			public void run() {
				field(0).setText(_sStart);
				field(1).setText(_sEnd);
				press("查询运行情况", 0);
			}
		});
		return rows(0);
	}

	/**
	 * Fields 2 and 3 are the log window's start and end time.
	 */
	private void transLog(final String _sStart, final String _sEnd) throws Exception {
		query(1, new Runnable() {
			public void run() {
				field(2).setText(_sStart);
				field(3).setText(_sEnd);
				press("查询日志", 0);
			}
		});
	}

	/**
	 * Runs _action (which starts a query) on the event thread and waits until the query has shown
	 * its result: the page label _iLabel is set again and the dialog, disabled by the query, enabled.
	 */
	private void query(final int _iLabel, final Runnable _action) throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// Resetting the label before the action lets the loop below tell the new result
				// from the text the previous query left, even when both read the same.
				pageLabel(_iLabel).setText("…");
				_action.run();
			}
		});
		long _lEnd = System.currentTimeMillis() + 20000;
		// Both conditions are needed: the dialog is disabled while the query runs, and the label
		// changes only once the result is shown. It polls every 50 ms and fails after 20 s.
		while (!dialog.isEnabled() || label(_iLabel).equals("…")) {
			assertTrue("no query result", System.currentTimeMillis() < _lEnd);
			Thread.sleep(50);
		}
		// An empty task on the event thread returns only after the events already queued there, so
		// table and combo updates are in place before the caller reads them.
		ClientFixture.onEDT(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * _iIndex picks among buttons with the same text, in the order findAll returns them; 下一页 at
	 * index 1 is the log pager's.
	 */
	private void press(String _sText, int _iIndex) {
		List<AbstractButton> _buts = new ArrayList<AbstractButton>();
		for (AbstractButton _b : ClientFixture.findAll(dialog, AbstractButton.class)) {
			if (_sText.equals(_b.getText())) {
				_buts.add(_b);
			}
		}
		_buts.get(_iIndex).doClick();
	}

	private JTextField field(int _iIndex) {
		return ClientFixture.findAll(dialog, JTextField.class).get(_iIndex);
	}

	private JTable table(int _iIndex) {
		return ClientFixture.findAll(dialog, JTable.class).get(_iIndex);
	}

	private JLabel pageLabel(int _iIndex) {
		List<JLabel> _labels = new ArrayList<JLabel>();
		for (JLabel _l : ClientFixture.findAll(dialog, JLabel.class)) {
			// Only labels ending in a page text or the "…" placeholder count, so index 0 is the
			// run-information pager and index 1 the log pager.
			if (_l.getText().matches(".*(第\\d+/\\d+页|…)")) {
				_labels.add(_l);
			}
		}
		return _labels.get(_iIndex);
	}

	private String label(int _iIndex) {
		String _s = pageLabel(_iIndex).getText();
		// Keeps the text after the last full-width space. With none, lastIndexOf gives -1 and the
		// whole text is kept.
		return _s.substring(_s.lastIndexOf('　') + 1);
	}

	/**
	 * Copies every cell into nested lists so a whole table can be compared with a single
	 * toString().
	 */
	private List<List<Object>> rows(int _iTable) {
		List<List<Object>> _rows = new ArrayList<List<Object>>();
		JTable _table = table(_iTable);
		for (int i = 0; i < _table.getRowCount(); i++) {
			List<Object> _row = new ArrayList<Object>();
			for (int j = 0; j < _table.getColumnCount(); j++) {
				_row.add(_table.getValueAt(i, j));
			}
			_rows.add(_row);
		}
		return _rows;
	}

	/**
	 * Items of the dialog's first combo box, the host filter, with 所有机器 first.
	 */
	private List<Object> hosts() {
		JComboBox _box = ClientFixture.findAll(dialog, JComboBox.class).get(0);
		List<Object> _list = new ArrayList<Object>();
		for (int i = 0; i < _box.getItemCount(); i++) {
			_list.add(_box.getItemAt(i));
		}
		return _list;
	}
}
