/*
 * Drives the task jobs of the transInfo card through the client's menu items and modal dialogs,
 * and checks each outcome both in what the card shows and in what the server reports over SOAP.
 * Tests that need tasks upload their own, from a new folder and under names no other test uses, so
 * they share the one connected card without depending on each other's rows. Each modal dialog is
 * answered by a helper thread that is registered before the action that opens it.
 */
package com.calbedor.ckm.client.system.sta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ui.dialog.sta.msspt.ModifySSPTDialogPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.TimingFormPanel;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * The task jobs of the transInfo card on the STA server "sta-tasks": upload and description,
 * start/stop/delete one task and several checked tasks, download and upload again, the unified
 * change of storage, timing and priority, and the refresh of task states from the server.
 */
public class TransJobsTest {

	/**
	 * Connects once for the whole class and shows the group 所有任务, so the card lists the rows that
	 * any test uploads.
	 */
	@BeforeClass
	public static void connect() throws Exception {
		TransCard.connect();
		TransCard.showGroup("所有任务");
	}

	@Test
	public void uploadListsTheTasksAndSelectingOneShowsItsDescription() throws Exception {
		File _dir = TransCard.newDir("up");
		// The first element of the result is the summary line: two files uploaded with none
		// refused gives 2 to upload, 2 succeeded, 0 failed.
		String[] _result = TransCard.upload(TransCard.taskFile(_dir, "上传一", "高"), TransCard.taskFile(_dir, "上传二", "低"));
		assertEquals("共2个任务需上传，上传成功2个，上传失败0个。", _result[0]);
		assertTrue(TransCard.row("上传二") >= 0);

		TransCard.select(TransCard.row("上传一"));
		String _sDesc = TransCard.desc();
		assertTrue(_sDesc, _sDesc.startsWith(":优先级:高;"));
		// the card shows the password encrypted; the server got it decrypted (password-parsing option)
		assertTrue(_sDesc, _sDesc.contains("口令=\"4895D3E24509B6BC\""));
		assertTrue(TransCard.define("上传一").contains("口令=\"manager\""));

		// a task name the server already has is refused per file
		_result = TransCard.upload(TransCard.taskFile(TransCard.newDir("up"), "上传一", "中"));
		// The second element holds the per-file detail, here the server's duplicate-name code
		// -116.
		assertEquals("共1个任务需上传，上传成功0个，上传失败1个。", _result[0]);
		assertTrue(_result[1], _result[1].contains("m_errno=-116"));
	}

	@Test
	public void startStopAndDeleteTheSelectedTask() throws Exception {
		TransCard.upload(TransCard.taskFile(TransCard.newDir("ssd"), "单个", "高"));
		TransCard.select(TransCard.row("单个"));
		TransCard.runAndWait("启动任务");
		assertEquals(1, TransCard.state("单个"));
		// State 1 means running, both in the card and as GetTransState reports it from the server.
		assertEquals(1, TransCard.soap().GetTransState(TransCard.id("单个"), null, null));

		// starting it again: the server's error is shown
		AtomicReference<String> _msg = TransCard.option("启动任务失败", JOptionPane.OK_OPTION);
		// The option helper is registered first so that a thread is already waiting to press OK
		// when the failure message opens; waitForText then blocks until the message text has been
		// captured.
		TransCard.runAndWait("启动任务");
		TransCard.waitForText(_msg);
		assertTrue(_msg.get(), _msg.get().contains("该任务已经添加。错误号：-16"));

		TransCard.runAndWait("停止任务");
		assertEquals(0, TransCard.state("单个"));
		assertEquals(0, TransCard.soap().GetTransState(TransCard.id("单个"), null, null));

		// The id is read while the row still exists, because after deletion the name no longer
		// resolves; the server then answers -310 for that id.
		int _iId = TransCard.id("单个");
		TransCard.option("删除任务", JOptionPane.YES_OPTION);
		TransCard.runAndWait("删除任务");
		assertEquals(-1, TransCard.row("单个"));
		assertEquals(-310, TransCard.soap().GetTransState(_iId, null, null));
	}

	@Test
	public void actingWithoutATaskGivesTheCodesMessage() throws Exception {
		// Row -1 leaves no task selected, and the menu listener is called directly with a null
		// event, so the message comes from the client's own check.
		TransCard.select(-1);
		AtomicReference<String> _msg = TransCard.option("请选择任务", JOptionPane.OK_OPTION);
		ClientFixture.menuItem("停止任务").getActionListeners()[0].actionPerformed(null);
		assertEquals("请选择任务。", _msg.get());

		// With no names given, no task is checked, so the batch start asks for a checked task
		// instead of acting.
		TransCard.check();
		_msg = TransCard.option("请勾选任务", JOptionPane.OK_OPTION);
		ClientFixture.menuItem("批量启动任务").getActionListeners()[0].actionPerformed(null);
		assertEquals("请勾选任务。", _msg.get());
	}

	@Test
	public void checkedTasksAreStartedStoppedAndDeletedWithAResultPerTask() throws Exception {
		File _dir = TransCard.newDir("batch");
		TransCard.upload(TransCard.taskFile(_dir, "批量一", "高"), TransCard.taskFile(_dir, "批量二", "高"));
		// Starting the first task directly over SOAP makes the batch start refuse it: of 2 checked
		// tasks, 批量二 starts and 批量一 fails with -16, giving 1 succeeded and 1 failed.
		TransCard.soap().StartTrans(TransCard.id("批量一"), null);

		TransCard.check("批量一", "批量二");
		String[] _result = TransCard.runWithResult("批量启动任务", "启动多个任务结果");
		assertEquals("共2个任务需启动，启动成功1个，启动失败1个。", _result[0]);
		assertTrue(_result[1], _result[1].contains("m_errno=-16"));
		assertEquals(1, TransCard.state("批量二"));

		TransCard.check("批量一", "批量二");
		_result = TransCard.runWithResult("批量停止任务", "停止多个任务结果");
		assertEquals("共2个任务需停止，停止成功2个，停止失败0个。", _result[0]);
		assertEquals(0, TransCard.state("批量一"));
		assertEquals(0, TransCard.state("批量二"));

		int _iId = TransCard.id("批量二");
		TransCard.check("批量一", "批量二");
		_result = TransCard.runWithResult("批量删除任务", "删除多个任务结果");
		assertEquals("共2个任务需删除，删除成功2个，删除失败0个。", _result[0]);
		assertEquals(-1, TransCard.row("批量一"));
		assertEquals(-1, TransCard.row("批量二"));
		assertEquals(-310, TransCard.soap().GetTransState(_iId, null, null));
	}

	@Test
	public void downloadedTasksUploadAgainToTheSameDefinition() throws Exception {
		File _dir = TransCard.newDir("dl");
		TransCard.upload(TransCard.taskFile(_dir, "下载一", "高"), TransCard.taskFile(_dir, "下载二", "低"));
		String _sDefine1 = TransCard.define("下载一");
		String _sDefine2 = TransCard.define("下载二");

		// Separate folders let the file from the batch download be compared with the file from the
		// single download of the same task.
		File _to = TransCard.newDir("to");
		TransCard.chooseFile(_to);
		TransCard.check("下载一", "下载二");
		String[] _result = TransCard.runWithResult("批量下载任务", "下载任务结果");
		assertEquals("共2个任务需下载，下载成功2个，下载失败0个。", _result[0]);
		File _to1 = TransCard.newDir("to");
		TransCard.select(TransCard.row("下载一"));
		TransCard.chooseFile(_to1);
		_result = TransCard.runWithResult("下载任务", "下载任务结果");
		assertEquals("共1个任务需下载，下载成功1个，下载失败0个。", _result[0]);
		assertEquals(TransCard.read(new File(_to, "下载一.txt")), TransCard.read(new File(_to1, "下载一.txt")));

		TransCard.check("下载一", "下载二");
		TransCard.runWithResult("批量删除任务", "删除多个任务结果");
		// The deletion must reach the card before the files are uploaded again, or the same names
		// would be refused as duplicates.
		TransCard.waitForRow("下载一", false);
		_result = TransCard.upload(new File(_to, "下载一.txt"), new File(_to, "下载二.txt"));
		assertEquals("共2个任务需上传，上传成功2个，上传失败0个。", _result[0]);
		// The definitions read before the download must come back unchanged after the round trip.
		assertEquals(_sDefine1, TransCard.define("下载一"));
		assertEquals(_sDefine2, TransCard.define("下载二"));
	}

	@Test
	public void storageTimingAndPriorityOfCheckedTasksAreChangedAtOnce() throws Exception {
		File _dir = TransCard.newDir("mod");
		TransCard.upload(TransCard.taskFile(_dir, "修改一", "高"), TransCard.taskFile(_dir, "修改二", "中", "10:15", "./data/b.trs"),
				TransCard.taskFile(_dir, "不改", "中", "10:15", "./data/b.trs"));
		// The result holder and the answer to the form are both registered before the menu action
		// that opens the modal form.
		AtomicReference<String[]> _result = TransCard.result("修改任务结果");
		ClientFixture.answer("统一修改选定任务的数据源、存储、定时、优先级信息", new ClientFixture.DialogAction() {
			@SuppressWarnings("unchecked")
			public void run(JDialog _d) {
				// storage and timing as the form shows them (from the first task), a new priority
				ClientFixture.button(_d, "修改数据存储").doClick();
				ClientFixture.button(_d, "修改定时（没有定时设置表示取消定时）").doClick();
				ClientFixture.button(_d, "修改优先级").doClick();
				// The combo box whose first item is 无 is taken as the priority choice among the
				// form's combo boxes.
				for (JComboBox _c : ClientFixture.findAll(_d, JComboBox.class)) {
					if ("无".equals(_c.getItemAt(0))) {
						_c.setSelectedItem("低");
					}
				}
				ClientFixture.findAll(_d, ModifySSPTDialogPanel.class).get(0).getJBut_Sure().doClick();
			}
		});
		TransCard.check("修改一", "修改二");
		ClientFixture.menuItem("批量修改任务属性").getActionListeners()[0].actionPerformed(null);
		TransCard.waitForText(_result);
		assertEquals("共2个任务需修改，修改成功2个，修改失败0个。", _result.get()[0]);
		String _sDefine2 = TransCard.define("修改二");
		// 修改二 was uploaded with 10:15 and ./data/b.trs but now shows 08:30 and ./data/out.trs, the
		// values the form took from the first checked task.
		assertTrue(_sDefine2, _sDefine2.startsWith(":优先级:低;\n:定时:时刻=\"08:30\""));
		assertTrue(_sDefine2, _sDefine2.contains(":数据存储:类型=\"TRS FILE\",地址=\"./data/out.trs\";"));
		// the source is kept, and a task not checked is not changed
		assertTrue(_sDefine2, _sDefine2.contains("库名=\"news\""));
		assertTrue(TransCard.define("修改一").startsWith(":优先级:低;"));
		assertTrue(TransCard.define("不改").startsWith(":优先级:中;\n:定时:时刻=\"10:15\""));

		// a negative period passes the form but the server refuses it (-13): no task counts as changed
		ClientFixture.waitFor(new ClientFixture.Check() {
			public boolean ok() {
				return !ClientFixture.dialogs().contains("统一修改选定任务");
			}
		});
		// A second answer is registered only after the first form has closed, since waitForDialog
		// would otherwise match the old dialog with the same title.
		_result = TransCard.result("修改任务结果");
		ClientFixture.answer("统一修改选定任务的数据源、存储、定时、优先级信息", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.button(_d, "修改定时（没有定时设置表示取消定时）").doClick();
				// Cell (0, 2) of the timing form's first table gets the period -1天, which the form
				// accepts and the server then rejects.
				ClientFixture.findAll(ClientFixture.findAll(_d, TimingFormPanel.class).get(0), JTable.class).get(0).setValueAt("-1天", 0, 2);
				ClientFixture.findAll(_d, ModifySSPTDialogPanel.class).get(0).getJBut_Sure().doClick();
			}
		});
		TransCard.check("修改一", "修改二");
		ClientFixture.menuItem("批量修改任务属性").getActionListeners()[0].actionPerformed(null);
		TransCard.waitForText(_result);
		assertEquals("共2个任务需修改，修改成功0个，修改失败2个。", _result.get()[0]);
		assertTrue(_result.get()[1], _result.get()[1].contains("返回值-13"));
		// 修改二 keeps the period 1天 from the first round, so the refused change left its definition
		// untouched.
		assertTrue(TransCard.define("修改二").contains("时刻=\"08:30\",周期=\"1天\""));
	}

	@Test
	public void theRefreshThreadShowsWhatChangedOnTheServer() throws Exception {
		File _dir = TransCard.newDir("ref");
		TransCard.upload(TransCard.taskFile(_dir, "刷新一", "高"), TransCard.taskFile(_dir, "刷新二", "高"));
		TrsSoapTransClient _soap = TransCard.soap();
		// another client starts one task and deletes the other
		_soap.StartTrans(TransCard.id("刷新一"), null);
		_soap.DelTTrans(TransCard.id("刷新二"), null);
		TransCard.waitForState("刷新一", 1);
		TransCard.waitForRow("刷新二", false);
		// The started task stays listed while the deleted one disappears.
		assertFalse(TransCard.row("刷新一") < 0);
	}
}
