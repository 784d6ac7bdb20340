/*
 * Checks the client shell after `ClientFixture.start`: servers read from the conf files into the
 * navigation tree, the card and toolbar that selecting a node shows, the client settings dialog
 * and the about dialog. Read errors go into `ClientFixture.errors`. `assertNoOtherConfReadError`
 * checks that list after start-up and again after the settings dialog has been saved and read
 * back. Only the error from the malformed task list file is let through. Dialog answers are queued
 * before the menu action that opens them.
 */
package com.calbedor.ckm.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.data.SystemParam;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * The client shell: start-up from the conf files, the navigation tree, cards and toolbars, and the
 * client settings dialog.
 */
public class ClientShellTest {

	@BeforeClass
	public static void startClient() throws Exception {
		ClientFixture.start();
	}

	@Test
	public void startUpPutsTheConfiguredServersInTheTreeAndSkipsAMalformedFile() throws Exception {
		// The tree has a list node per server kind, and the configured servers are its children.
		assertTrue(childNames("STA服务器").contains("sta1"));
		assertTrue(childNames("CKM服务器").contains("ckm1"));
		// conf/stam/statranslist.xml is not well-formed: that step loads no task
		assertNull(ClientFixture.startUpMonitoredTasks);
		// the other conf files, as shipped, read without error
		assertNoOtherConfReadError();
	}

	@Test
	public void selectingANodeShowsItsCardAndToolbar() throws Exception {
		final InfoShowingPanel _isp = SystemUtils.getClient().getInfoShowingPanel();

		ClientFixture.select("STA服务器", "sta1", "任务信息");
		assertEquals("transInfo", _isp.getModel().getSelectedCardName());
		assertSame(_isp.getTransInfoShowingPanel(), visibleCard(_isp));
		assertTrue(toolbarTexts().contains("新建任务"));

		ClientFixture.select("CKM服务器", "ckm1", "用户管理");
		assertEquals("userManage", _isp.getModel().getSelectedCardName());
		assertSame(_isp.getUserManageInfoShowingPanel(), visibleCard(_isp));
		assertTrue(toolbarTexts().contains("添加用户"));
		// Switching to the CKM user card must also remove the STA task buttons from the toolbar.
		assertTrue(!toolbarTexts().contains("新建任务"));
	}

	@Test
	public void clientSettingsAreSavedAndReadBack() throws Exception {
		// 10 text fields: 7 refresh intervals, server timeout, database timeout, delay
		ClientFixture.answer("客户端设置", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				List<JTextField> _fields = ClientFixture.findAll(_d, JTextField.class);
				// Field 7 is the server timeout and field 0 the first refresh interval; the
				// asserts below read them back as `getConServerOutTime` and
				// `getRefTransInfoIntervalTime`.
				_fields.get(7).setText("12345");
				_fields.get(0).setText("4321");
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		// the menu item opens the modal dialog; this thread waits until the helper closes it
		ClientFixture.menuItem("客户端设置").getActionListeners()[0].actionPerformed(null);

		// The live parameters are checked first; a fresh `SystemParam` loaded from the conf then
		// shows that the values were also written to disk.
		assertEquals(12345, SystemUtils.getSystemParam().getConServerOutTime());
		SystemParam _reread = new SystemParam();
		_reread.loadSystemParam();
		assertEquals(12345, _reread.getConServerOutTime());
		assertEquals(4321, _reread.getRefTransInfoIntervalTime());
		// The task-info refresh thread must also pick up the new interval of 4321.
		assertEquals(4321, SystemUtils.getRefThreadManager().getRefTransInfoThread().getIntervalTime());
		assertNoOtherConfReadError();
	}

	/** Only the malformed conf/stam/statranslist.xml may have failed to read (the dialog reads conf/sys/clientsetexp.xml). */
	private static void assertNoOtherConfReadError() {
		List<String> _others = new ArrayList<String>();
		// Iterates over an array copy of the error list rather than the list itself.
		for (String _s : ClientFixture.errors.toArray(new String[0])) {
			// Messages with "获取配置文件中" are conf read errors; those also naming "STA任务信息" come from
			// the malformed task list file and are allowed.
			if (_s.contains("获取配置文件中") && !_s.contains("STA任务信息")) {
				_others.add(_s);
			}
		}
		// Comparing against "[]" makes a failure print every unexpected message.
		assertEquals("[]", _others.toString());
	}

	@Test
	public void aboutShowsTheShippedNameAndVersion() throws Exception {
		final List<String> _texts = new ArrayList<String>();
		ClientFixture.answer("关于CKM客户端", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				for (JLabel _l : ClientFixture.findAll(_d, JLabel.class)) {
					_texts.add(_l.getText());
				}
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		// The listener is called directly on this thread with a null event; the queued handler
		// collects every label and closes the dialog.
		ClientFixture.menuItem("关于CKM客户端").getActionListeners()[0].actionPerformed(null);
		assertTrue(_texts.toString(), _texts.contains("TRS CKM客户端") && _texts.contains("1.0"));
	}

	/**
	 * Finds the list node under the tree root by its text and returns the `toString` of each
	 * child, empty when it has none.
	 */
	private static List<String> childNames(String _sListNode) {
		DefaultMutableTreeNode _list = ClientFixture.child((DefaultMutableTreeNode) ClientFixture.tree().getModel().getRoot(),
				_sListNode);
		List<String> _names = new ArrayList<String>();
		for (int i = 0; i < _list.getChildCount(); i++) {
			_names.add(_list.getChildAt(i).toString());
		}
		return _names;
	}

	/**
	 * Returns the first visible child of the panel, or null when none is visible.
	 */
	private static Component visibleCard(InfoShowingPanel _isp) {
		for (Component _c : _isp.getComponents()) {
			if (_c.isVisible()) {
				return _c;
			}
		}
		return null;
	}

	private static List<String> toolbarTexts() {
		List<String> _texts = new ArrayList<String>();
		for (AbstractButton _b : ClientFixture.findAll(SystemUtils.getClient().getMbAndTBManager().getJToolBar(),
				AbstractButton.class)) {
			_texts.add(_b.getText());
		}
		return _texts;
	}
}
