/*
 * Exercises the model maintenance cards of the admin server entry. A category model folder is
 * opened locally, uploaded, downloaded and deleted. A similarity model is created, filled from
 * text and TRS files, counted, emptied and dropped. An automatic category model is uploaded twice,
 * the second time under a new name. The tests use CKMAdmin's statics and ClientFixture.answer to
 * queue replies for dialogs before the button that opens them is pressed. They poll table models
 * with waitFor, because uploads, downloads and deletes finish later than the click.
 */
package com.calbedor.ckm.client.system.ckm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ClientFixture.Check;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat.ModMaintCATInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim.ModMaintSIMInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

import static com.calbedor.ckm.client.system.ckm.CKMAdmin.*;
import static com.calbedor.ckm.client.ClientFixture.row;
import static com.calbedor.ckm.client.ClientFixture.waitFor;

/**
 * CKM model maintenance on the server entry ckm-admin (the stand-in): CAT model folders and SIM models.
 */
public class ModelMaintTest {

	@BeforeClass
	public static void connect() throws Exception {
		// Connects the admin entry once for the class.
		CKMAdmin.connect();
	}

	@Test
	public void aCATModelFolderIsUploadedDownloadedAndDeleted() throws Exception {
		// A model folder named news holding one rule file; the folder name becomes the model's
		// name in the tables.
		final File _dir = new File(ClientFixture.appDir(), "catmods/news");
		_dir.mkdirs();
		ClientFixture.write("catmods/news/rule.txt", "体育：足球 篮球\n财经：股票 银行\n");
		select(SERVER, "模板维护", "分类模板");
		final ModMaintCATInfoShowingPanel _panel = SystemUtils.getClient().getInfoShowingPanel().getMmCATInfoShowingPanel();

		// The type dialog is accepted with its default choice, which the local table then shows as
		// 规则分类模板.
		ClientFixture.answer("请选择打开的分类模板类型", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		// chooseFile queues the chooser reply that 打开 will need.
		chooseFile(_dir);
		ClientFixture.button(_panel, "打开").doClick();
		// Opening completes later, so the test waits for the single local row.
		waitFor(new Check() {
			public boolean ok() {
				return _panel.getLocalTableModel().getRowCount() == 1;
			}
		});
		assertEquals("规则分类模板", _panel.getLocalTableModel().getValueAt(0, 0));

		selectRow(_panel.getJTable_LocalModList(), 0);
		ClientFixture.button(_panel, "上传").doClick();
		waitFor(new Check() {
			public boolean ok() {
				// the monitor thread lists the model, then re-enables the window in a later event
				return row(_panel.getServerTableModel(), 1, "news") != -1 && SystemUtils.getClient().isEnabled();
			}
		});
		assertTrue(SystemUtils.getClient().isEnabled());

		final File _saveDir = new File(ClientFixture.appDir(), "catdown");
		_saveDir.mkdirs();
		// row returns the index of the row whose column 1 equals news, or -1 if there is none.
		selectRow(_panel.getJTable_ServerModList(), row(_panel.getServerTableModel(), 1, "news"));
		chooseFile(_saveDir);
		ClientFixture.button(_panel, "下载").doClick();
		waitFor(new Check() {
			public boolean ok() {
				// The download recreates the model folder, with its file, under the chosen
				// directory.
				return new File(_saveDir, "news/rule.txt").isFile() && SystemUtils.getClient().isEnabled();
			}
		});

		selectRow(_panel.getJTable_ServerModList(), row(_panel.getServerTableModel(), 1, "news"));
		// The card has more than one 删除 button; index 1 is the one that removes the selected
		// server model here.
		button(_panel, "删除", 1).doClick();
		waitFor(new Check() {
			public boolean ok() {
				return row(_panel.getServerTableModel(), 1, "news") == -1;
			}
		});
	}

	@Test
	public void aSIMModelIsCreatedFilledFromTextsAndATRSFileThenEmptiedAndDropped() throws Exception {
		select(SERVER, "模板维护", "相似性模板");
		final ModMaintSIMInfoShowingPanel _panel = SystemUtils.getClient().getInfoShowingPanel().getMmSIMInfoShowingPanel();
		// an empty name is refused by the name dialog, which stays open for another name
		final String[] _empty = new String[1];
		ClientFixture.answer("新建相似性模板--设置模板名称", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JTextField _name = ClientFixture.findAll(_d, JTextField.class).get(0);
				// A blank name counts as empty.
				_name.setText(" ");
				// The message reply is queued before 确定 and keeps the message text in _empty.
				option("模板名称不能为空", JOptionPane.OK_OPTION, _empty);
				ClientFixture.button(_d, "确定").doClick();
				// The name dialog stays open after the refusal, so a valid name is typed and
				// confirmed.
				_name.setText("simnews");
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		ClientFixture.button(_panel, "新建").doClick();
		assertEquals("模板名称不能为空。", _empty[0]);
		waitFor(new Check() {
			public boolean ok() {
				return row(_panel.getServerTableModel(), 0, "simnews") != -1;
			}
		});

		// two text files: their names are the record ids
		ClientFixture.write("simtexts/a1.txt", "足球比赛今天开始");
		ClientFixture.write("simtexts/a2.txt", "股票市场今天上涨");
		// maint only selects the model and queues the type reply; 维护 is pressed later, after the
		// dialog reply is queued.
		maint(_panel, "从文本文件装入记录");
		final String[] _result = new String[1];
		ClientFixture.answer("相似性模板维护--从文本文件装入记录", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				// The chooser reply is queued inside the maintenance dialog's reply, because
				// 添加文件... opens the chooser from within that dialog.
				ClientFixture.answer("选择文本文件", new ClientFixture.DialogAction() {
					public void run(JDialog _c) {
						JFileChooser _fc = ClientFixture.findAll(_c, JFileChooser.class).get(0);
						_fc.setSelectedFiles(new File[] {new File(ClientFixture.appDir(), "simtexts/a1.txt"),
								new File(ClientFixture.appDir(), "simtexts/a2.txt")});
						_fc.approveSelection();
					}
				});
				ClientFixture.button(_d, "添加文件...").doClick();
				// The result message reply is queued before 确定 starts the load.
				resultOf("从文本文件装入记录结果", _result);
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		ClientFixture.button(_panel, "维护").doClick();
		assertTrue(_result[0], _result[0].startsWith("共2个文本文件，装入成功2个"));
		// The server counts one record under the id a1.txt.
		assertEquals(1, soap().SimGetCountByID("simnews", "a1.txt"));

		// Two TRS records whose 编号 fields, t1 and t2, become the record ids.
		ClientFixture.write("simtexts/recs.trs", "<REC>\n<编号>=t1\n<正文>=篮球联赛\n<REC>\n<编号>=t2\n<正文>=银行利率\n");
		maint(_panel, "从TRS文件装入记录");
		ClientFixture.answer("相似性模板维护--从TRS文件装入记录", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.answer("选择TRS文件", new ClientFixture.DialogAction() {
					public void run(JDialog _c) {
						JFileChooser _fc = ClientFixture.findAll(_c, JFileChooser.class).get(0);
						_fc.setSelectedFile(new File(ClientFixture.appDir(), "simtexts/recs.trs"));
						_fc.approveSelection();
					}
				});
				ClientFixture.button(_d, "浏览...").doClick();
				resultOf("从TRS文件装入记录结果", _result);
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		ClientFixture.button(_panel, "维护").doClick();
		assertEquals(1, soap().SimGetCountByID("simnews", "t2"));
		// after a refresh the server list shows the model's 4 records
		select(SERVER);
		// Calls the menu item's first listener directly with a null event, then waits for state 1
		// and an enabled window.
		ClientFixture.menuItem("刷新CKM服务器").getActionListeners()[0].actionPerformed(null);
		waitFor(new Check() {
			public boolean ok() throws Exception {
				return server().getState() == 1 && SystemUtils.getClient().isEnabled();
			}
		});
		select(SERVER, "模板维护", "相似性模板");
		// read on the event thread, where the model empties and refills the server table
		DictMaintFixture.waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				int _iRow = row(_panel.getServerTableModel(), 0, "simnews");
				// Column 1 holds the record count as an Integer, 4 here: two text files plus two
				// TRS records.
				return _iRow != -1 && Integer.valueOf(4).equals(_panel.getServerTableModel().getValueAt(_iRow, 1));
			}
		});

		// by id, then everything dated today
		assertEquals("删除记录成功，删除1条记录。", delRecords(_panel, "a1.txt", null));
		assertEquals(0, soap().SimGetCountByID("simnews", "a1.txt"));
		// Today's date as yyyyMMdd; the three remaining records were all loaded today.
		String _sToday = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
		assertEquals("删除记录成功，删除3条记录。", delRecords(_panel, null, _sToday));

		selectRow(_panel.getJTable_ServerModList(), row(_panel.getServerTableModel(), 0, "simnews"));
		button(_panel, "删除", 0).doClick();
		waitFor(new Check() {
			public boolean ok() {
				return row(_panel.getServerTableModel(), 0, "simnews") == -1;
			}
		});
		// Once the model is dropped, the count is -1, unlike 0 for a missing record in a model
		// that still exists.
		assertEquals(-1, soap().SimGetCountByID("simnews", "t2"));
	}

	@Test
	public void anAutomaticModelWhoseNameIsTakenIsUploadedUnderANewNameAndTheLocalEntryIsDropped() throws Exception {
		final File _dir = new File(ClientFixture.appDir(), "catmods/auto");
		_dir.mkdirs();
		// An automatic model folder named auto, which the local table lists by its folder name.
		ClientFixture.write("catmods/auto/model.txt", "体育 足球\n");
		select(SERVER, "模板维护", "分类模板");
		final ModMaintCATInfoShowingPanel _panel = SystemUtils.getClient().getInfoShowingPanel().getMmCATInfoShowingPanel();
		ClientFixture.answer("请选择打开的分类模板类型", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.button(_d, "自动分类模板").doClick();
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		chooseFile(_dir);
		ClientFixture.button(_panel, "打开").doClick();
		waitFor(new Check() {
			public boolean ok() {
				return row(_panel.getLocalTableModel(), 1, "auto") != -1;
			}
		});
		// The local row is looked up again, because the table may hold other rows besides auto.
		final int _iLocal = row(_panel.getLocalTableModel(), 1, "auto");
		assertEquals("自动分类模板", _panel.getLocalTableModel().getValueAt(_iLocal, 0));

		// the first upload takes the name; the second is asked: 否 gives a name of its own
		selectRow(_panel.getJTable_LocalModList(), _iLocal);
		ClientFixture.button(_panel, "上传").doClick();
		waitFor(new Check() {
			public boolean ok() {
				return row(_panel.getServerTableModel(), 1, "auto") != -1;
			}
		});
		selectRow(_panel.getJTable_LocalModList(), _iLocal);
		// Both replies are queued before the second upload: 否 on the continue question, then auto2
		// in the name box.
		option("是否继续上传", JOptionPane.NO_OPTION, null);
		inputAnswer("请输入模板名称", "auto2");
		ClientFixture.button(_panel, "上传").doClick();
		waitFor(new Check() {
			public boolean ok() {
				return row(_panel.getServerTableModel(), 1, "auto2") != -1;
			}
		});
		// The copy uploaded under the new name keeps the automatic model type.
		assertEquals("自动分类模板", _panel.getServerTableModel().getValueAt(row(_panel.getServerTableModel(), 1, "auto2"), 0));

		// 否: only the entry goes, the folder stays on disk
		selectRow(_panel.getJTable_LocalModList(), _iLocal);
		option("是否删除", JOptionPane.NO_OPTION, null);
		button(_panel, "删除", 0).doClick();
		waitFor(new Check() {
			public boolean ok() {
				return row(_panel.getLocalTableModel(), 1, "auto") == -1;
			}
		});
		// The folder and its file are still on disk after the entry is removed.
		assertTrue(new File(_dir, "model.txt").isFile());
	}

	// ---- helpers

	/** Answers the input box that asks _sMessage (its title depends on the locale) with _sValue. */
	private static void inputAnswer(final String _sMessage, final String _sValue) {
		// A daemon thread scans every window every 50 ms for 20 seconds. It matches a JOptionPane
		// by its message, because the title varies by locale.
		Thread _t = new Thread() {
			public void run() {
				try {
					long _lEnd = System.currentTimeMillis() + 20000;
					while (System.currentTimeMillis() < _lEnd) {
						for (java.awt.Window _w : java.awt.Window.getWindows()) {
							for (final JOptionPane _op : ClientFixture.findAll(_w, JOptionPane.class)) {
								// The value is set again each time the box is seen while it stays
								// open, because the box resets its input once when shown.
								if (_w.isShowing() && _sMessage.equals(_op.getMessage())) {
									// set again while the box stays open: it resets the value once when shown
									ClientFixture.onEDT(new Runnable() {
										public void run() {
											_op.setInputValue(_sValue);
											// Setting the value to OK_OPTION closes the box with
											// the typed input.
											_op.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
										}
									});
								}
							}
						}
						Thread.sleep(50);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// As a daemon, the thread cannot keep the JVM alive during its 20-second scan.
		_t.setDaemon(true);
		_t.start();
	}

	/** Opens the SIM maintenance of the selected model with the chosen kind. */
	private static void maint(ModMaintSIMInfoShowingPanel _panel, final String _sKind) throws Exception {
		// Selects the simnews row and queues the reply for the kind dialog; the caller must then
		// press 维护.
		selectRow(_panel.getJTable_ServerModList(), row(_panel.getServerTableModel(), 0, "simnews"));
		ClientFixture.answer("相似性模板维护类型选择", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.button(_d, _sKind).doClick();
				ClientFixture.button(_d, "确定").doClick();
			}
		});
	}

	/** Deletes records by id (or, with _sID null, those of the day _sDate) and returns the result message. */
	private static String delRecords(ModMaintSIMInfoShowingPanel _panel, final String _sID, final String _sDate) throws Exception {
		// Opens the delete kind through maint. The delete dialog's reply below is queued before 维护
		// is pressed.
		maint(_panel, "删除记录");
		final String[] _msg = new String[1];
		ClientFixture.answer("相似性模板维护--删除记录", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				List<JTextField> _f = ClientFixture.findAll(_d, JTextField.class);
				// With an id, only the first text field is filled. Otherwise the date mode is
				// switched on, the combo is set to index 1 and the second field gets the date.
				if (_sID != null) {
					_f.get(0).setText(_sID);
				} else {
					ClientFixture.button(_d, "按日期删除：").doClick();
					ClientFixture.findAll(_d, javax.swing.JComboBox.class).get(0).setSelectedIndex(1);
					_f.get(1).setText(_sDate);
				}
				// Confirms the deletion question with 是 before 删除 is pressed.
				option("是否确定删除记录", JOptionPane.YES_OPTION, null);
				// A final copy of the dialog for the Runnable, which closes it once the message is
				// answered.
				final JDialog _dr = _d;
				// success or failure: keep the message, close it and the delete dialog
				option(new String[] {"删除记录成功", "删除记录失败"}, JOptionPane.OK_OPTION, _msg, new Runnable() {
					public void run() {
						ClientFixture.button(_dr, "关闭").doClick();
					}
				});
				ClientFixture.button(_d, "删除").doClick();
			}
		});
		// The returned message was set by the reply before the dialogs closed.
		ClientFixture.button(_panel, "维护").doClick();
		return _msg[0];
	}
}
