/*
 * Opens each server dictionary's maintenance dialog by starting the manager's sMaint on a thread
 * of its own, since that call blocks while its modal dialog is open. The tests then type words and
 * press buttons through the DictMaintFixture helpers, and wait for the dialog's labels and table
 * to show the outcome. After a change, a separate SOAP client asks the server to segment,
 * recognise or look up text, so each edit is judged by what the server then returns. The static
 * manager field holds the thread of the dialog that is open, and every test ends with close, which
 * presses 关闭 and joins that thread.
 */
package com.calbedor.ckm.client.system.ckm;

import static com.calbedor.ckm.client.system.ckm.DictMaintFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.PLOResult;
import com.calbedor.ckm.soap.SegDictWord;

/**
 * Server dictionary maintenance from the dictMaint cards (button 维护 of the server list): the
 * maintenance dialogs of the five dictionaries drive the DM* worker and monitor threads against the
 * stand-in, and the function display then uses what was maintained.
 */
public class DictMaintTest {

	@BeforeClass
	public static void login() throws Exception {
		connect();
	}

	@Test
	public void segWordsAreMaintainedAndUsedBySegmentation() throws Exception {
		JDialog _d = openSEG();
		// The word is added with its /n suffix but deleted below as the bare word.
		op(_d, "云计算/n", "添加");
		waitLabel(_d, "已添加");
		// segText pads every word with spaces, so " 云计算 " matches only a whole segment and not
		// part of a longer one.
		assertTrue(segText("发展云计算").contains(" 云计算 "));
		op(_d, "云计算", "删除");
		waitLabel(_d, "已删除");
		assertFalse(segText("发展云计算").contains(" 云计算 "));
		wordCycle(_d, "大数据", "大数据 存在");
		close(_d, "关闭", manager);
	}

	@Test
	public void emptyAndDuplicateWordsAreRefused() throws Exception {
		JDialog _d = openSEG();
		// Two spaces count as empty input. The box that appears is titled with the prompt and
		// shows that same text.
		op(_d, "  ", "添加");
		assertEquals("请输入要添加的词条", message("请输入要添加的词条"));
		op(_d, "中国", "添加");
		// 中国 is already in the dictionary, so the add fails with the server's reason.
		assertTrue(message("添加词条失败").contains("待添加词条已存在"));
		op(_d, "没有的词", "删除");
		// Only checks that some reason is shown for deleting a word that is not in the dictionary.
		assertTrue(message("删除词条失败").length() > 0);
		close(_d, "关闭", manager);
	}

	@Test
	public void absKeywordsAreMaintained() throws Exception {
		showCard("摘要词库", SystemUtils.getClient().getInfoShowingPanel().getDmABSInfoShowingPanel(), "absdict");
		// The type chooser is answered before sMaint starts, because sMaint opens the chooser
		// first and blocks on it.
		chooseType("摘要关键词词典维护类型选择", "维护关键词词典");
		manager = start(new Runnable() {
			public void run() {
				SystemUtils.getDmABSManager().sMaint();
			}
		});
		JDialog _d = ClientFixture.waitForDialog("摘要词库维护--维护关键词词典");
		wordCycle(_d, "云计算", "云计算 存在");
		close(_d, "关闭", manager);
		// no server operation changes the keyword dictionary: that dialog shows the current one
		chooseType("摘要关键词词典维护类型选择", "更换关键词词典");
		manager = start(new Runnable() {
			public void run() {
				SystemUtils.getDmABSManager().sMaint();
			}
		});
		_d = ClientFixture.waitForDialog("摘要词库维护--更换关键词词典");
		// The replace dialog's first field shows absdict, the dictionary selected on the card.
		assertEquals("absdict", ClientFixture.findAll(_d, JTextField.class).get(0).getText());
		close(_d, "关闭", manager);
	}

	@Test
	public void dyWordsAndGroupsAreMaintained() throws Exception {
		showCard("短语词库", SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel(), "dydict");
		chooseType("短语词库维护类型选择", "相似短语维护");
		manager = start(new Runnable() {
			public void run() {
				SystemUtils.getDmDYManager().sMaint();
			}
		});
		JDialog _d = ClientFixture.waitForDialog("短语词库维护--相似短语维护");
		wordCycle(_d, "平板电脑", "平板电脑 存在");
		close(_d, "关闭", manager);

		chooseType("短语词库维护类型选择", "相关短语组维护");
		manager = start(new Runnable() {
			public void run() {
				SystemUtils.getDmDYManager().sMaint();
			}
		});
		_d = ClientFixture.waitForDialog("短语词库维护--相关短语组维护");
		// Waiting for page 1 makes sure the list has loaded before the first button press.
		waitLabel(_d, "第 1 页");
		click(ClientFixture.button(_d, "添加短语组..."));
		final JDialog _amg = ClientFixture.waitForDialog("添加相关短语组");
		for (String _s : new String[] { "手机", "移动电话" }) {
			// op sets the text on the event thread and queues the click with invokeLater. Those
			// steps run in order, so each phrase is in the field when its 加入 click runs.
			op(_amg, _s, "加入");
		}
		click(ClientFixture.button(_amg, "确定"));
		waitLabel(_d, "相关短语组已添加");
		op(_d, "移动电话", "查询短语组");
		waitLabel(_d, "短语 移动电话 的相关短语组：手机，移动电话");
		// The group is checked on the server as well: a search for 手机 must return 移动电话.
		assertTrue(Arrays.asList(soap().DySearch("手机", "dydict", 1)).contains("移动电话"));
		op(_d, "手机", "删除短语组");
		waitLabel(_d, "手机 的相关短语组已删除");
		assertEquals(0, soap().DySearch("手机", "dydict", 1).length);
		close(_d, "关闭", manager);
	}

	@Test
	public void ploWordsWithRolesAreMaintainedAndUsedByRecognition() throws Exception {
		showCard("PLO词库", SystemUtils.getClient().getInfoShowingPanel().getDmPLOInfoShowingPanel(), "plodict");
		manager = start(new Runnable() {
			public void run() {
				SystemUtils.getDmPLOManager().sMaint();
			}
		});
		final JDialog _d = ClientFixture.waitForDialog("PLO词库维护--维护词条");
		waitLabel(_d, "第 1 页");
		// add with the role 中国人名 (the first role type), tag 0, count 1
		op(_d, "李四", "添加...");
		JDialog _prop = ClientFixture.waitForDialog("添加词条");
		click(ClientFixture.button(_prop, "加入角色"));
		click(ClientFixture.button(_prop, "确定"));
		// The row must appear before the server is asked, so the add has finished.
		waitRow(_d, "李四");
		// ploType gives the type the server assigns to 李四 in the sentence, or 0 when the word is
		// not found. The checks expect 1001 after the add, 1002 after the role change and 0 after
		// the delete.
		assertEquals(1001, ploType("李四来了"));
		op(_d, "李四", "查询");
		waitLabel(_d, "李四 存在，角色：中国人名/0(1)");
		// change the role to 中国地名: the old role is deleted, the new one added
		op(_d, "李四", "修改属性...");
		final JDialog _mod = ClientFixture.waitForDialog("修改词条属性");
		waitLabel(_mod, "李四 存在");
		// The row, the removal and the combo choice all run in one event-thread task. Row 0 is the
		// word's single role, shown by the query above, so the role is removed before 加入角色 adds
		// the chosen one.
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				ClientFixture.findAll(_mod, javax.swing.JTable.class).get(0).setRowSelectionInterval(0, 0);
				ClientFixture.button(_mod, "移除角色").doClick();
				ClientFixture.findAll(_mod, JComboBox.class).get(0).setSelectedItem("中国地名");
			}
		});
		click(ClientFixture.button(_mod, "加入角色"));
		click(ClientFixture.button(_mod, "确定"));
		// The modify dialog closing shows that the change has been sent, and only then is the
		// server asked again.
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return !_mod.isShowing();
			}
		});
		assertEquals(1002, ploType("李四来了"));
		op(_d, "李四", "删除");
		waitLabel(_d, "李四 已删除");
		assertEquals(0, ploType("李四来了"));
		close(_d, "关闭", manager);
	}

	@Test
	public void pyWordsAndReadingsAreMaintained() throws Exception {
		showCard("拼音词库", SystemUtils.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel(), "pydict");
		chooseType("拼音词库维护类型选择", "词条维护");
		manager = start(new Runnable() {
			public void run() {
				SystemUtils.getDmPYManager().sMaint();
			}
		});
		JDialog _d = ClientFixture.waitForDialog("拼音词库维护--词条维护");
		waitLabel(_d, "第 1 页");
		wordCycle(_d, "国民", "国民 存在，注音：guo2 min2");
		// a double click on a row opens the word's information with its readings
		final javax.swing.JTable _t = ClientFixture.findAll(_d, javax.swing.JTable.class).get(0);
		selectRow(_t, 0, "人民");
		// A double click (click count 2 at point 5,5 of the table) is dispatched later on the
		// event thread, because the dialog it opens is modal and would block the test thread.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_t.dispatchEvent(new java.awt.event.MouseEvent(_t, java.awt.event.MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), 0, 5, 5, 2, false));
			}
		});
		final JDialog _info = ClientFixture.waitForDialog("词条信息");
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				javax.swing.ListModel _m = ClientFixture.findAll(_info, javax.swing.JList.class).get(0).getModel();
				// The word's information must list exactly one reading, ren2 min2.
				return _m.getSize() == 1 && "ren2 min2".equals(_m.getElementAt(0));
			}
		});
		click(ClientFixture.button(_info, "关闭"));
		close(_d, "关闭", manager);

		chooseType("拼音词库维护类型选择", "注音维护");
		manager = start(new Runnable() {
			public void run() {
				SystemUtils.getDmPYManager().sMaint();
			}
		});
		final JDialog _z = ClientFixture.waitForDialog("拼音词库维护--注音维护");
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// Field 0 takes the word and field 1 the reading to add.
				ClientFixture.findAll(_z, JTextField.class).get(0).setText("中国");
				ClientFixture.findAll(_z, JTextField.class).get(1).setText("zhong4 guo2");
			}
		});
		click(ClientFixture.button(_z, "执行"));
		assertTrue(message("添加或删除注音成功").contains("返回值：0"));
		// The server now returns the new reading after the existing zhong1 guo2.
		assertEquals(Arrays.asList("zhong1 guo2", "zhong4 guo2"), Arrays.asList(soap().PyZhuyin("中国", "pydict", 0)));
		// After a click on 删除注音, the same 执行 removes the reading added above, which leaves only
		// zhong1 guo2.
		click(ClientFixture.button(_z, "删除注音"));
		click(ClientFixture.button(_z, "执行"));
		message("添加或删除注音成功");
		assertEquals(Arrays.asList("zhong1 guo2"), Arrays.asList(soap().PyZhuyin("中国", "pydict", 0)));
		close(_z, "关闭", manager);
	}

	private static void waitRow(final JDialog _d, final String _sWord) throws Exception {
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return tableWords(_d).contains(_sWord + " ");
			}
		});
	}

	private static int ploType(String _sText) throws Exception {
		// Only the entry for 李四 counts. Any other word the server finds is skipped.
		for (PLOResult _r : soap().PLOText(_sText, 0)) {
			if (_r.getword().equals("李四")) {
				return _r.gettype();
			}
		}
		return 0;
	}

	/**
	 * Set before each dialog opens and joined by close, so the next test does not start while a
	 * manager call is still running.
	 */
	private static Thread manager;

	private static JDialog openSEG() throws Exception {
		showCard("分词词库", SystemUtils.getClient().getInfoShowingPanel().getDmSEGInfoShowingPanel(), "GBK");
		manager = start(new Runnable() {
			public void run() {
				SystemUtils.getDmSEGManager().sMaint();
			}
		});
		// The title carries GBK, the server dictionary that showCard selected.
		JDialog _d = ClientFixture.waitForDialog("词库维护--分词词库维护(GBK)");
		waitLabel(_d, "第 1 页");
		return _d;
	}

	private static String segText(String _sText) throws Exception {
		// The leading space lets the first word also match the " word " pattern.
		StringBuilder _sb = new StringBuilder(" ");
		for (SegDictWord _w : soap().SegText(_sText, 0)) {
			_sb.append(_w.getword()).append(' ');
		}
		return _sb.toString();
	}
}
