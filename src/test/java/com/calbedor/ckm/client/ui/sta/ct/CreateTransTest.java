/*
 * Drives the client's create and modify dialogs through the CreateTransDialogs helpers and checks
 * each save three ways: the row count in the task list, the define the server returns through
 * stored(), and, for sequential tasks, the child task read back by child(). Each test creates a
 * task with open(ADD, ...), fills it and saves with sure(), then selects the row and reopens it
 * for modification to check that the forms are refilled from what was saved. All tests share one
 * connected server entry and one server, so each test uses task names of its own.
 */
package com.calbedor.ckm.client.ui.sta.ct;

import static com.calbedor.ckm.client.ui.sta.ct.CreateTransDialogs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ui.sta.ct.gw.ProcessFormPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.SSFormPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.TimingFormPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.TransPartsPanel;

/**
 * Creating and modifying a task from the task card of a connected STA server: the mode chooser, the
 * edit mode, the wizard, the sequential wizard and the data-center wizard, each saved through
 * SMTransThread + SMTransMonitorThread into the stand-in, the task list and the description.
 */
public class CreateTransTest {

	@BeforeClass
	public static void connectServer() throws Exception {
		// connect() adds and connects the server entry only on its first call in a JVM; on later
		// calls it only reselects the 任务信息 card, which is the list that countRows, cell and
		// selectRow read.
		connect();
	}

	@Test
	public void editModeCreatesATaskAndModifiesIt() throws Exception {
		// The same DB string serves as both source and storage, and the process step names
		// plug_abs, which the stored define and the description are later searched for.
		String _sText = ":定时:时刻=\"08:30\",周期=\"1天\";\n:加载资源:ABS(null,ABS_null);\n:数据来源:" + DB
				+ ";\n:数据处理:输入字段=\"CONTENT\",任务=\"plug_abs\",输出字段=\"摘要\"(ABS);\n:数据存储:" + DB + ";\n";
		// With ADD, open() also asserts that both wizard buttons in the chooser are enabled before
		// it clicks 编辑模式.
		JDialog _d = open(ADD, "编辑模式", "编辑模式创建任务");
		setName(_d, "ew-task");
		text(_d).setText(_sText);
		// sure() returns only after the dialog has stopped showing, so the list and the server
		// already hold the saved task when the assertions below run.
		sure(_d);
		// countRows compares column 2 of every row with the name, so a count of 1 also rules out a
		// duplicate row.
		assertEquals(1, countRows("ew-task"));
		assertTrue(stored("ew-task").getDefine().contains("任务=\"plug_abs\""));
		selectRow("ew-task");
		// selectRow ends with an empty EDT round, so the description panel has already processed
		// the selection when description() reads it.
		assertTrue(description().contains("plug_abs"));

		// the chooser offers the edit mode (the wizard options are off when modifying)
		_d = open(-2, "编辑模式", "编辑模式修改任务");
		// The modify dialog is filled from the stored define, so the 08:30 timing written on
		// creation must appear in its text.
		assertTrue(text(_d).getText().contains("时刻=\"08:30\""));
		setName(_d, "ew-task2");
		text(_d).setText(text(_d).getText().replace("08:30", "09:45"));
		sure(_d);
		assertEquals(1, countRows("ew-task2"));
		assertEquals("0", cell("ew-task2", 3));
		// The task was renamed in the modify dialog, so modifying replaces it: the old name is
		// gone from the server, and the new name has one row.
		assertNull(stored("ew-task"));
		assertTrue(stored("ew-task2").getDefine().contains("09:45"));
	}

	@Test
	public void wizardCreatesATaskFromItsParts() throws Exception {
		// fillParts with true also adds a timing row of 07:15 and 2天, which the define must then
		// carry as :定时:时刻="07:15",周期="2天";.
		JDialog _d = open(ADD, "向导模式（单个任务）", "向导模式创建任务");
		setName(_d, "gw-task");
		fillParts(ClientFixture.findAll(_d, TransPartsPanel.class).get(0), "plug_abs", true);
		sure(_d);
		assertEquals(1, countRows("gw-task"));
		String _sDefine = stored("gw-task").getDefine();
		assertTrue(_sDefine, _sDefine.contains(":定时:时刻=\"07:15\",周期=\"2天\";"));
		assertTrue(_sDefine, _sDefine.contains("输入字段=\"CONTENT\",任务=\"plug_abs\""));
		assertTrue(_sDefine, _sDefine.contains(":数据存储:类型=\"MySQL\""));

		// modifyTrans(0) (a double click with the wizard set in the client settings): the forms
		// are filled from the task and saved again
		selectRow("gw-task");
		// With a null mode, open() skips the chooser and its checks and waits directly for the
		// wizard's modify dialog.
		_d = open(0, null, "向导模式修改任务");
		setName(_d, "gw-task2");
		final JTable _timing = ClientFixture.findAll(ClientFixture.findAll(_d, TimingFormPanel.class).get(0),
				JTable.class).get(0);
		// Row 0, column 0 of the timing table holds 07:15 from the create step, which proves that
		// the form was refilled from the saved task.
		assertEquals("07:15", _timing.getValueAt(0, 0));
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_timing.setValueAt("06:00", 0, 0);
			}
		});
		sure(_d);
		assertEquals(1, countRows("gw-task2"));
		_sDefine = stored("gw-task2").getDefine();
		// Only the time was edited; the unchanged 2天 period, the process step and the storage
		// table name doc_out must survive the second save.
		assertTrue(_sDefine, _sDefine.contains(":定时:时刻=\"06:00\",周期=\"2天\";"));
		assertTrue(_sDefine, _sDefine.contains("输入字段=\"CONTENT\",任务=\"plug_abs\""));
		assertTrue(_sDefine, _sDefine.contains("表名=\"doc_out\""));
	}

	@Test
	public void sequentialWizardCreatesATaskWithAChildTask() throws Exception {
		// The sequential wizard shows two TransPartsPanels: the first is filled as the main task
		// with timing, and the second as its child step with plug_cat and no timing.
		JDialog _d = open(ADD, "向导模式（顺序执行任务）", "向导模式创建顺序执行任务");
		setName(_d, "gwsequ-task");
		List<TransPartsPanel> _parts = ClientFixture.findAll(_d, TransPartsPanel.class);
		assertEquals(2, _parts.size());
		fillParts(_parts.get(0), "plug_abs", true);
		fillParts(_parts.get(1), "plug_cat", false);
		sure(_d);
		assertEquals(1, countRows("gwsequ-task"));
		// child() asserts that there is exactly one child and returns it; [0][0] is that child's
		// first process entry, which comes from the second panel.
		assertEquals("plug_cat", child("gwsequ-task").getProcessInfos()[0][0].getPlug());

		// modifyTrans(0) opens a task with child tasks in the sequential wizard, one form per step
		selectRow("gwsequ-task");
		_d = open(0, null, "向导模式修改任务");
		_parts = ClientFixture.findAll(_d, TransPartsPanel.class);
		assertEquals(2, _parts.size());
		final ProcessFormPanel _process = ClientFixture.findAll(_parts.get(1), ProcessFormPanel.class).get(0);
		// Column 2 of the process table holds the plug name of each entry.
		assertEquals("plug_cat", ClientFixture.findAll(_process, JTable.class).get(0).getValueAt(0, 2));
		// the child's storage is filled from the connection history recorded when the task was created
		final SSFormPanel _storage = ClientFixture.findAll(_parts.get(1), SSFormPanel.class).get(1);
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_process.addProcess(1, "CONTENT", "plug_plo", "", "人名(PER)");
				_storage.setDescValue("类型=\"MySQL\",库名=\"news2\"");
				ClientFixture.findAll(_storage, JComboBox.class).get(1).setSelectedItem("127.0.0.1");
			}
		});
		sure(_d);
		// [0][1] is the plug_plo entry that was added after plug_cat.
		assertEquals("plug_plo", child("gwsequ-task").getProcessInfos()[0][1].getPlug());
		String _sStorage = child("gwsequ-task").getStorageInfo().getDescValue(false);
		assertTrue(_sStorage, _sStorage.contains("地址=\"127.0.0.1\",端口=\"3306\",库名=\"news2\",用户名=\"u\",口令=\"p\""));
		String _sSaved = new String(Files.readAllBytes(new File(ClientFixture.appDir(), "conf/sys/dbconinfo.xml").toPath()), "UTF-8");
		assertTrue(_sSaved, _sSaved.contains("<host>127.0.0.1</host>"));
	}

	@Test
	public void dataCenterTaskIsCreatedAndModifiedInItsMode() throws Exception {
		JDialog _d = open(ADD, "舆情数据中心任务", "向导模式创建舆情数据中心任务");
		setName(_d, "om-task");
		fillParts(ClientFixture.findAll(_d, TransPartsPanel.class).get(0), "plug_abs", true);
		sure(_d);
		assertEquals(1, countRows("om-task"));

		selectRow("om-task");
		// Modifying with -2 goes through the chooser, where the wizard buttons must be disabled,
		// and opens the data-center mode's own modify dialog.
		_d = open(-2, "舆情数据中心任务", "舆情数据中心任务模式修改任务");
		final ProcessFormPanel _process = ClientFixture.findAll(_d, ProcessFormPanel.class).get(0);
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_process.addProcess(2, "CONTENT", "plug_cat", "", "分类(CAT)");
			}
		});
		sure(_d);
		// The name was not changed, so stored("om-task") finds the modified task, whose define
		// must now include plug_cat.
		assertTrue(stored("om-task").getDefine().contains("任务=\"plug_cat\""));
	}
}
