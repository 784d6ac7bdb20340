package com.calbedor.ckm.client.system.sta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * The parts of a connected STA server: the CKM servers it uses (list, add, modify, delete, list
 * refresh), its plug-ins (upload, download) and its resources with their type descriptions.
 */
public class STAServerPartsTest {

	/** This class's own server entry, pointing at the stand-in. */
	private static final String NAME = "sta-parts";

	/**
	 * The fixture's port as text; it is set in setup and used for the host entries and the SOAP
	 * URLs.
	 */
	private static String sPort;
	/** The CKM server entry this class added to the stand-in, if any. */
	private static ThirdServerInfo added;

	@BeforeClass
	public static void connect() throws Exception {
		ClientFixture.start();
		sPort = String.valueOf(ClientFixture.port());
		// the STA server uses the stand-in itself as its CKM server (plug-ins and resources come from it)
		if (row(listedServers(), "127.0.0.1") == null) {
			added = new ThirdServerInfo("127.0.0.1", sPort, ClientFixture.USER, ClientFixture.PASSWORD);
			// 0 is the success code that AddServerInfo returns.
			assertEquals(0, sta().AddServerInfo(added));
		}
		STAServerNodeTest.addServer(NAME, "127.0.0.1", sPort, null);
		ClientFixture.select("STA服务器", NAME);
		STAServerNodeTest.connect(ClientFixture.PASSWORD, null);
		STAServerNodeTest.waitForCard("已登入");
	}

	/** Leaves the stand-in's CKM server list as it was. */
	@AfterClass
	public static void removeAddedServer() throws Exception {
		// added stays null when the host was already listed, and the list is then left alone.
		if (added != null) {
			sta().DeleteServerInfo(added);
		}
	}

	@Test
	public void ckmServersAreListedAddedModifiedAndDeleted() throws Exception {
		ClientFixture.select("STA服务器", NAME, "CKM服务器信息");
		final TableModel _table = panels().getSTACKMServerInfoShowingPanel().getTableModel();
		// Column 3 shows the state text; the listed local server must show 正常.
		waitFor(_table, "127.0.0.1", 3, "正常");

		// The button and the dialog that it opens share the same text.
		login("添加CKM服务器", "添加CKM服务器", "127.0.0.2", "9", "u1");
		waitFor(_table, "127.0.0.2", 2, "u1");
		assertEquals("u1", row(listedServers(), "127.0.0.2").getUser());
		assertEquals("无法连接", cell(_table, "127.0.0.2", 3));

		selectRow(panels().getSTACKMServerInfoShowingPanel().getJTable_CKMServer(), "127.0.0.2");
		// A null host leaves the host as it is; only the port and the user change.
		login("修改CKM服务器", "修改CKM服务器", null, "10", "u2");
		waitFor(_table, "127.0.0.2", 2, "u2");
		// Column 1 holds the port.
		assertEquals("10", cell(_table, "127.0.0.2", 1));
		assertEquals("u2", row(listedServers(), "127.0.0.2").getUser());
		assertEquals("10", row(listedServers(), "127.0.0.2").getPort());

		selectRow(panels().getSTACKMServerInfoShowingPanel().getJTable_CKMServer(), "127.0.0.2");
		ClientFixture.answer("删除CKM服务器信息", STAServerNodeTest.pane(JOptionPane.YES_OPTION, null));
		press("删除CKM服务器");
		waitFor(_table, "127.0.0.2", 0, null);
		assertEquals(null, row(listedServers(), "127.0.0.2"));
	}

	@Test
	public void deletingWithoutSelectionOrAddingAListedHostIsRefused() throws Exception {
		ClientFixture.select("STA服务器", NAME, "CKM服务器信息");
		// Waits for the table to be loaded before clearing the selection, since a later load could
		// otherwise set one.
		waitFor(panels().getSTACKMServerInfoShowingPanel().getTableModel(), "127.0.0.1", 0, "127.0.0.1");
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				panels().getSTACKMServerInfoShowingPanel().getJTable_CKMServer().clearSelection();
			}
		});
		AtomicReference<String> _msg = new AtomicReference<String>();
		ClientFixture.answer("请选择CKM服务器", STAServerNodeTest.pane(JOptionPane.OK_OPTION, _msg));
		press("删除CKM服务器");
		assertEquals("请选择CKM服务器。", _msg.get());

		// the list tells servers apart by host: another port on a listed host is refused
		_msg.set(null);
		// Two answers are registered: login handles the add dialog, and this one handles the
		// refusal box and then cancels the add dialog.
		ClientFixture.answer("添加CKM服务器信息失败", STAServerNodeTest.closeAndCancel(_msg, "添加CKM服务器"));
		login("添加CKM服务器", "添加CKM服务器", "127.0.0.1", "9", "u1");
		assertEquals("要添加的CKM服务器信息已存在于列表。127.0.0.1:9", _msg.get());
		assertEquals(sPort, row(listedServers(), "127.0.0.1").getPort());
	}

	@Test
	public void theListFollowsTheServerWhileTheCardIsShown() throws Exception {
		ClientFixture.select("STA服务器", NAME, "CKM服务器信息");
		TableModel _table = panels().getSTACKMServerInfoShowingPanel().getTableModel();
		// another client changes the STA server's list; the refresh thread shows it
		ThirdServerInfo _other = new ThirdServerInfo("127.0.0.3", "7", "x", "y");
		// The list is changed through SOAP, not the card, so only the card's background refresh
		// can make the row appear.
		assertEquals(0, sta().AddServerInfo(_other));
		waitFor(_table, "127.0.0.3", 2, "x");
		assertEquals(0, sta().DeleteServerInfo(_other));
		waitFor(_table, "127.0.0.3", 0, null);
	}

	@Test
	public void pluginsUploadedInABatchDownloadByteForByte() throws Exception {
		ClientFixture.select("STA服务器", NAME, "插件信息");
		File _dir = Files.createTempDirectory("plugs").toFile();
		// The bytes include 0, 255 and CR LF, so the byte-for-byte check below catches any text
		// conversion.
		File _a = write(new File(_dir, "parta.dll"), new byte[] { 0, 1, 2, (byte) 255, 13, 10 });
		File _b = write(new File(_dir, "partb.dll"), "插件 b".getBytes("UTF-8"));
		File _txt = write(new File(_dir, "partc.txt"), new byte[] { 1 });
		// Four files, of which the 2nd is missing and the 4th is not a .dll. This gives the
		// expected 4 total, 2 uploaded and 2 failed, with failure lines for numbers 2 and 4.
		final File[] _chosen = { _a, new File(_dir, "missing.dll"), _b, _txt };
		choose("选择上传的插件文件", _chosen);
		// The result answer is registered before the upload; its array is filled by the handler
		// while the menu action runs.
		String[] _result = result("上传插件结果");
		ClientFixture.menuItem("上传插件").getActionListeners()[0].actionPerformed(null);
		// Checked right after the action returns, so the result dialog is shown and answered
		// within that call.
		assertEquals("共4个插件需上传，上传成功2个，上传失败2个。", _result[0]);
		assertTrue(_result[1], _result[1].contains("上传第2个插件失败，插件文件路径不合法或插件文件不存在。"));
		assertTrue(_result[1], _result[1].contains("上传第4个插件失败，插件文件类型不合法，必须为.dll文件。"));
		final TableModel _table = panels().getPlugInfoShowingPanel().getTableModel();
		// Column 1 holds the plug-in name without the .dll suffix.
		waitFor(_table, "parta", 1, "parta");
		waitFor(_table, "partb", 1, "partb");

		// with no CKM server reachable nothing is downloaded, and the plug-in counts as failed
		selectRow(panels().getPlugInfoShowingPanel().getJTable_Plug(), "partb");
		// Marks every CKM server unreachable only around this download, and restores them straight
		// after.
		ckmServerStates(0);
		// The download asks for a target directory through a chooser that carries this title.
		choose("选择上传的任务文件", new File[] { new File(_dir, "none") });
		_result = result("下载插件结果");
		ClientFixture.menuItem("下载插件").getActionListeners()[0].actionPerformed(null);
		ckmServerStates(1);
		assertEquals("共1个插件需下载，下载成功0个，下载失败1个。", _result[0]);
		// The failed download must not create the file.
		assertFalse(new File(_dir, "none/partb.dll").exists());

		// the selected one
		File _one = new File(_dir, "one");
		choose("选择上传的任务文件", new File[] { _one });
		_result = result("下载插件结果");
		ClientFixture.menuItem("下载插件").getActionListeners()[0].actionPerformed(null);
		assertEquals("共1个插件需下载，下载成功1个，下载失败0个。", _result[0]);
		assertArrayEquals(Files.readAllBytes(_b.toPath()), Files.readAllBytes(new File(_one, "partb.dll").toPath()));

		// the checked ones
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				for (int i = 0; i < _table.getRowCount(); i++) {
					// Column 0 is the check box. Rows whose name starts with "part" are checked
					// and all others are unchecked, so exactly parta and partb are downloaded.
					_table.setValueAt(Boolean.valueOf(String.valueOf(_table.getValueAt(i, 1)).startsWith("part")), i, 0);
				}
			}
		});
		File _all = new File(_dir, "all");
		choose("选择上传的任务文件", new File[] { _all });
		_result = result("下载插件结果");
		// The batch download takes the checked rows, not the selected one.
		ClientFixture.menuItem("批量下载插件").getActionListeners()[0].actionPerformed(null);
		assertEquals("共2个插件需下载，下载成功2个，下载失败0个。", _result[0]);
		assertArrayEquals(Files.readAllBytes(_a.toPath()), Files.readAllBytes(new File(_all, "parta.dll").toPath()));
		assertArrayEquals(Files.readAllBytes(_b.toPath()), Files.readAllBytes(new File(_all, "partb.dll").toPath()));
	}

	@Test
	public void resourcesAreListedWithTheirTypeDescriptions() throws Exception {
		ClientFixture.select("STA服务器", NAME, "资源信息");
		// the stand-in's dictionaries and models, each with the description of its type
		Map<String, String> _desc = new HashMap<String, String>();
		// Pairs of resource type and the description the card must show for it.
		String[] _pairs = { "ABS", "摘要词库", "SEG", "分词词库", "PLO", "PLO词库", "PY", "拼音词库", "DY", "短语词库",
				"AUTOCAT", "自动分类模板", "RULECAT", "规则分类模板", "SIM", "相似性模板" };
		for (int i = 0; i < _pairs.length; i += 2) {
			_desc.put(_pairs[i], _pairs[i + 1]);
		}
		Set<String> _expected = new TreeSet<String>();
		// The expected rows are built from the CKM model list as name|type|description. A type
		// missing from the map gives the description "null".
		for (Resource _r : new TrsCkmSoapClient("http://127.0.0.1:" + sPort, ClientFixture.USER,
				ClientFixture.PASSWORD).SoapTransGetModelList(0)) {
			_expected.add(_r.getName() + "|" + _r.getType() + "|" + _desc.get(_r.getType()));
		}
		// Guards the comparison below: the list must at least contain the unnamed SEG dictionary.
		assertTrue(_expected.toString(), _expected.contains("null|SEG|分词词库"));
		final TableModel _table = panels().getResInfoShowingPanel().getTableModel();
		final Set<String> _rows = new TreeSet<String>();
		long _lEnd = System.currentTimeMillis() + 20000;
		// TreeSet equality ignores row order. The set is rebuilt on each pass until it matches, or
		// the test fails after 20 s.
		while (!_rows.equals(_expected)) {
			assertTrue(_rows + " shown, not " + _expected, System.currentTimeMillis() < _lEnd);
			Thread.sleep(100);
			ClientFixture.onEDT(new Runnable() {
				public void run() {
					_rows.clear();
					for (int i = 0; i < _table.getRowCount(); i++) {
						_rows.add(_table.getValueAt(i, 0) + "|" + _table.getValueAt(i, 1) + "|" + _table.getValueAt(i, 2));
					}
				}
			});
		}

		// while no CKM server answers, the listed resources stay
		ckmServerStates(0);
		// Keeps the CKM servers unreachable for 8 s; afterwards the SEG row (type in column 1)
		// must still be listed.
		Thread.sleep(8000);
		ckmServerStates(1);
		assertTrue(ClientFixture.row(_table, 1, "SEG") >= 0);
	}

	// ------------------------------------------------------------------ helpers

	private static InfoShowingPanel panels() {
		return SystemUtils.getClient().getInfoShowingPanel();
	}

	/** Marks every CKM server that the client lists for this STA server reachable (1) or not (0). */
	private static void ckmServerStates(int _iState) throws Exception {
		// Changes only the client's objects; the servers themselves are not touched.
		for (CThirdServerInfo _server : SystemUtils.getSslManager().getSTAServerInfo(NAME).getStaCKMSLManager()
				.getAllCKMSereverInfo()) {
			_server.setState(_iState);
		}
	}

	private static TrsSoapTransClient sta() {
		return new TrsSoapTransClient("http://127.0.0.1:" + sPort, ClientFixture.USER, ClientFixture.PASSWORD);
	}

	private static ThirdServerInfo[] listedServers() throws Exception {
		return sta().GetServerList(null);
	}

	private static ThirdServerInfo row(ThirdServerInfo[] _list, String _sHost) {
		// A null list gives null, just as a host that is not listed does.
		for (int i = 0; _list != null && i < _list.length; i++) {
			if (_sHost.equals(_list[i].getHost())) {
				return _list[i];
			}
		}
		return null;
	}

	/** Presses a button of the staCkmServerInfo card from this thread (its dialogs are modal). */
	private static void press(String _sText) {
		AbstractButton _b = ClientFixture.button(panels().getSTACKMServerInfoShowingPanel(), _sText);
		// Calls the first listener directly, not doClick, so any modal dialog blocks this thread
		// until its registered answer closes it.
		_b.getActionListeners()[0].actionPerformed(new ActionEvent(_b, ActionEvent.ACTION_PERFORMED, _sText));
	}

	/** Presses _sButton of the card and fills its connection dialog (null leaves a field as it is). */
	private static void login(String _sButton, String _sTitle, final String _sHost, final String _sPort,
			final String _sUser) {
		ClientFixture.answer(_sTitle, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				// The first three combo boxes are host, port and user; null values are skipped,
				// and the password is always "pw".
				String[] _values = { _sHost, _sPort, _sUser };
				List<JComboBox> _boxes = ClientFixture.findAll(_d, JComboBox.class);
				for (int i = 0; i < 3; i++) {
					if (_values[i] != null) {
						_boxes.get(i).getEditor().setItem(_values[i]);
					}
				}
				ClientFixture.findAll(_d, JPasswordField.class).get(0).setText("pw");
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		press(_sButton);
	}

	/** Approves the file chooser _sTitle with these files. */
	private static void choose(String _sTitle, final File[] _files) {
		ClientFixture.answer(_sTitle, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JFileChooser _fc = ClientFixture.findAll(_d, JFileChooser.class).get(0);
				// A single-selection chooser gets only the first file.
				if (_fc.isMultiSelectionEnabled()) {
					_fc.setSelectedFiles(_files);
				} else {
					_fc.setSelectedFile(_files[0]);
				}
				_fc.approveSelection();
			}
		});
	}

	/** Closes the result dialog _sTitle once shown; the array then holds its message and details. */
	private static String[] result(String _sTitle) {
		final String[] _result = new String[2];
		ClientFixture.answer(_sTitle, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				// The first label holds the summary and the first text area holds the per-file
				// details.
				_result[0] = ClientFixture.findAll(_d, JLabel.class).get(0).getText();
				_result[1] = ClientFixture.findAll(_d, JTextArea.class).get(0).getText();
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		return _result;
	}

	private static void selectRow(final JTable _jTable, final String _sKey) throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				for (int i = 0; i < _jTable.getRowCount(); i++) {
					for (int j = 0; j < _jTable.getColumnCount(); j++) {
						// equals compares the String key with the cell object, so only cells that
						// are Strings can match.
						if (_sKey.equals(_jTable.getValueAt(i, j))) {
							_jTable.setRowSelectionInterval(i, i);
							return;
						}
					}
				}
				throw new AssertionError("no row " + _sKey);
			}
		});
	}

	/** The cell _iColumn of the row holding _sKey in any column; null without such a row. */
	private static Object cell(TableModel _table, String _sKey, int _iColumn) {
		for (int i = 0; i < _table.getRowCount(); i++) {
			for (int j = 0; j < _table.getColumnCount(); j++) {
				// Returns the requested column of the first row that holds the key in any column.
				if (_sKey.equals(_table.getValueAt(i, j))) {
					return _table.getValueAt(i, _iColumn);
				}
			}
		}
		return null;
	}

	/** Waits (at most 20 s) until the row of _sKey shows _value in _iColumn (null: until there is no such row). */
	private static void waitFor(final TableModel _table, final String _sKey, final int _iColumn, Object _value)
			throws Exception {
		long _lEnd = System.currentTimeMillis() + 20000;
		final Object[] _cell = new Object[1];
		while (true) {
			// Reads the model on the event thread each time, because the card's background refresh
			// replaces its rows.
			ClientFixture.onEDT(new Runnable() {
				public void run() {
					_cell[0] = cell(_table, _sKey, _iColumn);
				}
			});
			// A null _value is met only when no row holds the key.
			if (_value == null ? _cell[0] == null : _value.equals(_cell[0])) {
				return;
			}
			// The assertion message shows the last value read, which explains a timeout.
			assertTrue(_sKey + " shows " + _cell[0], System.currentTimeMillis() < _lEnd);
			Thread.sleep(100);
		}
	}

	private static File write(File _f, byte[] _data) throws Exception {
		// Creates the file or replaces its contents, then returns it so that the call can be
		// nested.
		Files.write(_f.toPath(), _data);
		return _f;
	}
}
