/*
 * Opens the task dialogs in editing, wizard and data-center modes, fills in definitions that each
 * break one rule, and checks the exact message each refusal shows. The first test ends by
 * confirming that no refused task reached the server. The second creates a valid task and checks
 * that a duplicate name or a refused modification leaves the dialog open and enabled.
 */
package com.calbedor.ckm.client.ui.sta.ct;

import static com.calbedor.ckm.client.ui.sta.ct.CreateTransDialogs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ui.sta.ct.gw.ProcessFormPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.TransPartsPanel;

/**
 * The rules a task definition must pass before the client sends it (the dialog's own checks, the
 * task parsers, the data-center rules), and the server's refusal of a name it already holds.
 */
public class CreateTransRulesTest {

	@BeforeClass
	public static void connectServer() throws Exception {
		connect();
	}

	@Test
	public void definitionsBreakingTheRulesAreRefusedBeforeAnythingIsSent() throws Exception {
		JDialog _d = open(ADD, "编辑模式", "编辑模式创建任务");
		setName(_d, "bad-task");
		text(_d).setText(":加载资源:FOO(x,FOO_x);\n:数据来源:" + DB + ";\n:数据存储:" + DB + ";\n");
		// The unknown resource type FOO fails the task parser with -14 before anything is sent.
		assertEquals("任务信息不正确，错误号：-14，错误信息：资源类型\"FOO\"不合法", pressSureForMessage(_d, "创建任务"));
		setName(_d, "");
		// An empty name is caught by the dialog's own check.
		assertEquals("任务名称不能为空。", pressSureForMessage(_d, "创建任务"));
		cancel(_d);

		_d = open(ADD, "向导模式（单个任务）", "向导模式创建任务");
		setName(_d, "bad-task");
		final ProcessFormPanel _process = ClientFixture.findAll(_d, ProcessFormPanel.class).get(0);
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// A process step with an empty input field fails with -118.
				_process.addProcess(1, "", "plug_abs", "", "");
			}
		});
		assertEquals("任务信息不正确，错误号：-118，错误信息：输入字段为空", pressSureForMessage(_d, "创建任务"));
		cancel(_d);

		_d = open(ADD, "舆情数据中心任务", "向导模式创建舆情数据中心任务");
		setName(_d, "bad-task");
		final TransPartsPanel _parts = ClientFixture.findAll(_d, TransPartsPanel.class).get(0);
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// A value in the parts panel's first text field gives the task a result field,
				// which the data-center rules forbid (-15).
				ClientFixture.findAll(_parts, JTextField.class).get(0).setText("CONTENT");
			}
		});
		fillParts(_parts, "plug_abs", false);
		assertEquals("任务信息不正确，错误号：-15，错误信息：不是合法的舆情数据中心任务：不能有结果字段。",
				pressSureForMessage(_d, "创建任务"));
		cancel(_d);
		// None of the refused definitions was stored on the server.
		assertNull(stored("bad-task"));
	}

	@Test
	public void theServerRefusesANameItAlreadyHoldsAndTheDialogStaysOpen() throws Exception {
		// SMTransMonitorThread shows the server's refusal
		String _sValid = ":数据来源:" + DB + ";\n:数据存储:" + DB + ";\n";
		JDialog _d = open(ADD, "编辑模式", "编辑模式创建任务");
		setName(_d, "dup-task");
		text(_d).setText(_sValid);
		// The first dialog with this name is accepted, so the second identical one is refused by
		// the server with -116.
		sure(_d);
		_d = open(ADD, "编辑模式", "编辑模式创建任务");
		setName(_d, "dup-task");
		text(_d).setText(_sValid);
		assertEquals("提交任务失败：任务名称重复。错误号：-116", pressSureForMessage(_d, "提交任务失败"));
		assertTrue(_d.isShowing() && _d.isEnabled());
		cancel(_d);
		// Only the first copy is listed.
		assertEquals(1, countRows("dup-task"));

		// a modification the server refuses with another code (-13: a negative period, which the dialog lets pass)
		selectRow("dup-task");
		_d = open(-2, "编辑模式", "编辑模式修改任务");
		text(_d).setText(":定时:时刻=\"08:30\",周期=\"-1天\";\n" + _sValid);
		assertEquals("修改任务失败：调用ModifyTrans()接口修改任务失败！返回值-13", pressSureForMessage(_d, "修改任务失败"));
		assertTrue(_d.isShowing() && _d.isEnabled());
		cancel(_d);
		// The refused modification (-13) leaves the stored definition without any timing part.
		assertFalse(stored("dup-task").getDefine().contains("定时"));
	}
}
