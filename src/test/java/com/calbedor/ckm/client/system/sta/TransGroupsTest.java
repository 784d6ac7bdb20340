/*
 * Tests the task groups on the transInfo card of the "sta-tasks" server, which `TransCard.connect`
 * adds, logs in to and shows once for the class. Each dialog handler is registered through
 * `ClientFixture.answer` before the button or menu item that opens the modal dialog is clicked,
 * because the click blocks until the dialog is closed. The first test checks a group's life by its
 * XML file under `conf/sta/tg/<server>`, by the combo box and by the task rows. The second checks
 * that a duplicate name is refused and that "所有任务" cannot be deleted.
 */
package com.calbedor.ckm.client.system.sta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.config.sta.TransGroupInfoConfigManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * The task groups of the transInfo card: kept in the client's conf per STA server, added, renamed
 * and deleted through the card's buttons; uploaded tasks land in the group shown.
 */
public class TransGroupsTest {

	@BeforeClass
	public static void connect() throws Exception {
		TransCard.connect();
	}

	@Test
	public void aGroupIsAddedFilledRenamedAndDeleted() throws Exception {
		TransCard.showGroup("所有任务");
		groupDialog("添加任务组", "组甲");
		assertEquals("组甲", TransCard.card().getJCB_TransGroup().getSelectedItem());
		assertTrue(groupFile("组甲").isFile());

		// The group just added is the one shown, so the uploaded task is expected in it and not in
		// "未分组的任务".
		TransCard.upload(TransCard.taskFile(TransCard.newDir("grp"), "组内任务", "高"));
		assertTrue(TransCard.row("组内任务") >= 0);
		// The group config maps a task's check code to its name, so the code is read before the
		// rename for the check after it.
		String _sCheckCode = checkCode("组内任务");
		TransCard.showGroup("未分组的任务");
		assertEquals(-1, TransCard.row("组内任务"));
		TransCard.showGroup("我提交的任务");
		assertTrue(TransCard.row("组内任务") >= 0);
		TransCard.showGroup("组甲");
		assertTrue(TransCard.row("组内任务") >= 0);

		groupDialog("修改任务组", "组乙");
		assertFalse(groupFile("组甲").exists());
		assertEquals("组内任务", new TransGroupInfoConfigManager(TransCard.SERVER).getTransGroupInfo("组乙")
				.getCnMapping().get(_sCheckCode));
		// after a new login the renamed group still holds the task
		ClientFixture.select("STA服务器", TransCard.SERVER);
		// Disconnects the server selected just above; `connect()` then logs in again when the
		// server has no connection info, which shows that the rename was kept in the conf.
		SystemUtils.getStaSIManager().disConSTAServer(false);
		TransCard.connect();
		TransCard.showGroup("组乙");
		assertEquals("组乙", SystemUtils.getSelectedTransGroupName());
		assertTrue(TransCard.row("组内任务") >= 0);

		// The yes answer for the confirmation is queued before the delete button is clicked.
		TransCard.option("是否确定删除任务组", JOptionPane.YES_OPTION);
		ClientFixture.button(TransCard.card(), "删除任务组").doClick();
		assertFalse(groupFile("组乙").exists());
		assertEquals("所有任务", SystemUtils.getSelectedTransGroupName());
		assertEquals(-1, indexOf("组乙"));
	}

	@Test
	public void groupNamesAreCheckedAndTheFixedGroupsStay() throws Exception {
		TransCard.showGroup("所有任务");
		groupDialog("添加任务组", "组丙");
		// The refusal message comes in a pane titled "任务组" while the add dialog is open, so its
		// answer is queued first.
		AtomicReference<String> _msg = TransCard.option("任务组", JOptionPane.OK_OPTION);
		ClientFixture.answer("添加任务组", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.findAll(_d, JTextField.class).get(0).setText("组丙");
				ClientFixture.button(_d, "确定").doClick();
				// The add dialog is closed with 取消 after the refused name, so the click at the
				// next line can return.
				ClientFixture.button(_d, "取消").doClick();
			}
		});
		ClientFixture.button(TransCard.card(), "添加任务组").doClick();
		assertEquals("任务组已存在。名称：组丙", _msg.get());

		TransCard.showGroup("所有任务");
		_msg = TransCard.option("删除任务组失败", JOptionPane.OK_OPTION);
		ClientFixture.button(TransCard.card(), "删除任务组").doClick();
		assertEquals("删除任务组失败，不能删除任务组：\"所有任务\"。", _msg.get());
		assertTrue(indexOf("所有任务") >= 0);
	}

	/** Opens the add/modify dialog through the card's button and enters _sName. */
	private static void groupDialog(final String _sTitle, final String _sName) throws Exception {
		ClientFixture.answer(_sTitle, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.findAll(_d, JTextField.class).get(0).setText(_sName);
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		ClientFixture.button(TransCard.card(), _sTitle).doClick();
		TransCard.flush();
	}

	private static File groupFile(String _sGroup) {
		return new File(ClientFixture.appDir(), "conf/sta/tg/" + TransCard.SERVER + "/" + _sGroup + ".xml");
	}

	/**
	 * Flushes first so that pending event-thread updates to the combo box have run; returns -1
	 * when the group is not listed.
	 */
	private static int indexOf(String _sGroup) throws Exception {
		TransCard.flush();
		for (int i = 0; i < TransCard.card().getJCB_TransGroup().getItemCount(); i++) {
			if (_sGroup.equals(TransCard.card().getJCB_TransGroup().getItemAt(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Looks the task up by name in the server's task list; an AssertionError is thrown when no
	 * task has that name.
	 */
	private static String checkCode(String _sName) throws Exception {
		for (CTransInfo _c : TransCard.server().getTlManager().getAllCTransInfo()) {
			if (_sName.equals(_c.getName())) {
				return _c.getCheckCode();
			}
		}
		throw new AssertionError("no task " + _sName);
	}
}
