package com.calbedor.ckm.client.system;

import static com.calbedor.ckm.client.ClientFixture.row;
import static com.calbedor.ckm.client.ClientFixture.select;
import static com.calbedor.ckm.client.ClientFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ClientFixture.Check;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.ui.ckmm.CKMMonitorServerListPanel;
import com.calbedor.ckm.client.ui.stam.s.STAServerMonitorServerListPanel;
import com.calbedor.ckm.client.ui.stam.t.STATransMonitorTransListPanel;
import com.calbedor.ckm.soaptrans.Trans;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;
import com.calbedor.ckm.client.utils.SystemUtils;

import standin.StandInServer;

/**
 * The three monitors (CKM servers, STA servers, STA tasks): add, refresh, modify, delete, sort and
 * page, against stand-in servers started here.
 */
public class MonitorsTest {

	/**
	 * Database settings used as both the data source and the data store of the task created in the
	 * STA task monitor test.
	 */
	private static final String DB = "类型=\"MySQL\",地址=\"127.0.0.1\",端口=\"3306\",库名=\"news\",用户名=\"u\",口令=\"p\"";

	@BeforeClass
	public static void startClient() throws Exception {
		ClientFixture.start();
	}

	@Test
	public void aMonitoredCKMServerIsAddedRefreshedToStoppedAndDeleted() throws Exception {
		// The CKM and STA server monitors share one scenario; only the tree node, model, table and
		// configuration file differ.
		addRefreshDelete("CKM服务器监控", ckmList().getTableModel(), ckmList().getJTable_ServerList(), "conf/ckmm/ckmserverlist.xml");
	}

	@Test
	public void aMonitoredSTAServerIsAddedRefreshedToStoppedAndDeleted() throws Exception {
		STAServerMonitorServerListPanel _list = SystemUtils.getClient().getInfoShowingPanel().getStaServerMonitorPanel()
				.getServerListPanel();
		addRefreshDelete("STA服务器监控", _list.getTableModel(), _list.getJTable_ServerList(), "conf/stam/staserverlist.xml");
	}

	@Test
	public void aTaskChosenFromAMonitoredSTAServerFollowsStartAndStopAndIsDeleted() throws Exception {
		StandInServer _server = standIn();
		final TrsSoapTransClient _sta = new TrsSoapTransClient("http://127.0.0.1:" + _server.getPort(), ClientFixture.USER,
				ClientFixture.PASSWORD);
		// Creates the task named monitored on that server; StartTrans and StopTrans below need its
		// id and check code.
		final Trans _trans = _sta.ParseTransTimeMsg(":数据来源:" + DB + ";\n:数据存储:" + DB + ";\n", "monitored");
		select("STA任务监控");
		STATransMonitorTransListPanel _list = SystemUtils.getClient().getInfoShowingPanel().getStaTransMonitorPanel()
				.getTransListPanel();
		final TableModel _table = _list.getTableModel();

		ClientFixture.answer("连接STA服务器，获取任务列表", fillLogin("127.0.0.1", _server.getPort()));
		ClientFixture.answer("选择任务", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.button(_d, "全选").doClick();
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		// A one-element array lets the anonymous action hand the result text back to the test
		// thread.
		final String[] _msg = new String[1];
		ClientFixture.answer("添加监听的STA任务完成", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				_msg[0] = ClientFixture.findAll(_d, javax.swing.JLabel.class).get(0).getText();
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		ClientFixture.button(toolbar(), "添加任务").doClick();
		assertEquals("添加监听的STA任务完成，成功1个，失败0个。", _msg[0]);
		assertTrue(conf("conf/stam/statranslist.xml").contains("monitored"));
		// Column 4 holds the state; a task that was added but not started shows 停止.
		waitFor(new Check() {
			public boolean ok() {
				return "停止".equals(taskState(_table));
			}
		});

		// the refresh thread follows the task's state on its server
		_sta.StartTrans(_trans.getId(), _trans.getCheckCode());
		waitFor(new Check() {
			public boolean ok() {
				return "运行".equals(taskState(_table));
			}
		});
		// a pass in which the server does not answer leaves the task as shown
		ServerConInfo _con = null;
		for (CTransInfo _t : SystemUtils.getMSTATransListManager().getCTransInfoList()) {
			if ("monitored".equals(_t.getName())) {
				_con = _t.getConInfo();
			}
		}
		String _sPort = _con.getPort();
		// Pointing the stored connection at a closed port for 8 s makes the refresh passes in that
		// time fail to reach the server. The saved port is then put back.
		_con.setPort(String.valueOf(closedPort()));
		Thread.sleep(8000);
		_con.setPort(_sPort);
		assertEquals("运行", taskState(_table));
		_sta.StopTrans(_trans.getId(), _trans.getCheckCode());
		waitFor(new Check() {
			public boolean ok() {
				return "停止".equals(taskState(_table));
			}
		});

		// In the task table the name is in column 2; in the server tables it is in column 1.
		selectRow(_list.getJTable_TransList(), row(_table, 2, "monitored"));
		// The confirmation answer is started before the click that opens it.
		option("是否确定删除任务", JOptionPane.YES_OPTION);
		ClientFixture.button(toolbar(), "删除").doClick();
		waitFor(new Check() {
			public boolean ok() {
				return row(_table, 2, "monitored") == -1;
			}
		});
		// Deleting also removes the task from the monitor's configuration file.
		assertFalse(conf("conf/stam/statranslist.xml").contains("monitored"));
		_server.stop();
	}

	@Test
	public void anUnreachableCKMServerIsKeptStoppedUntilModifiedThenSortedPagedAndBatchDeleted() throws Exception {
		select("CKM服务器监控");
		final TableModel _table = ckmList().getTableModel();
		final String _sLive = "127.0.0.1:" + ClientFixture.port();
		int _iClosed1 = closedPort();
		final String _sDead = "127.0.0.1:" + _iClosed1;
		// the connection fails: the user chooses to keep the server, shown as stopped
		addServer("127.0.0.1", _iClosed1, "连接CKM服务器失败");
		waitFor(new Check() {
			public boolean ok() {
				// Entries are named host:port, here the closed one. It shows 停止 once the failure
				// question has been answered to keep it.
				return "停止".equals(cell(_table, _sDead, 4));
			}
		});
		final String _sOther = "127.0.0.1:" + closedPort();
		// substring(10) strips the 10-character host prefix and leaves the port.
		addServer("127.0.0.1", Integer.parseInt(_sOther.substring(10)), "连接CKM服务器失败");
		waitFor(new Check() {
			public boolean ok() {
				return row(_table, 1, _sOther) != -1;
			}
		});

		// modified to the running stand-in, it is renamed and shown as running
		selectRow(ckmList().getJTable_ServerList(), row(_table, 1, _sDead));
		ClientFixture.answer("修改服务器", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				// The edit dialog's second combo box is the port, and only the port changes.
				ClientFixture.findAll(_d, JComboBox.class).get(1).getEditor().setItem(String.valueOf(ClientFixture.port()));
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		ClientFixture.button(toolbar(), "修改").doClick();
		waitFor(new Check() {
			public boolean ok() {
				// Both conditions together show the rename: the entry appears under the live
				// port's name and the old name is gone.
				return "运行".equals(cell(_table, _sLive, 4)) && row(_table, 1, _sDead) == -1;
			}
		});

		// a third one, then two to a page, sorted by server name descending
		final String _sThird = "127.0.0.1:" + closedPort();
		addServer("127.0.0.1", Integer.parseInt(_sThird.substring(10)), "连接CKM服务器失败");
		waitFor(new Check() {
			public boolean ok() {
				// All three entries must exist before the page size is cut to two.
				return SystemUtils.getMCKMServerListManager().getCKMServerInfoList().length == 3;
			}
		});
		SystemUtils.getCkmMonitorPanelInfo().setPageSize(2);
		ClientFixture.answer("高级排序", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				List<JComboBox> _cb = ClientFixture.findAll(_d, JComboBox.class);
				_cb.get(0).setSelectedItem("服务器");
				// Index 1 of the second combo box is the order that produces the descending result
				// checked below.
				_cb.get(1).setSelectedIndex(1);
				ClientFixture.button(_d, "添加").doClick();
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		ClientFixture.button(toolbar(), "高级排序").doClick();
		List<String> _names = new ArrayList<String>(java.util.Arrays.asList(_sLive, _sOther, _sThird));
		// The expected order is a plain reverse string sort of the host:port names, so ports
		// compare character by character: a name ending :9000 comes before one ending :10000.
		java.util.Collections.sort(_names, java.util.Collections.reverseOrder());
		waitForRows(_table, _names.subList(0, 2));
		ClientFixture.button(ckmList(), "下一页").doClick();
		waitForRows(_table, _names.subList(2, 3));
		// Three servers at two a page give two pages, the second holding the one left over.
		assertEquals("第2/2页，共3个服务器", ckmList().getJLabel_PageInfo().getText());
		ClientFixture.button(ckmList(), "首页").doClick();
		waitForRows(_table, _names.subList(0, 2));

		// check both rows of the first page and delete them at once
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// Column 0 is the check box; rows 0 and 1 are the two servers on the first page.
				_table.setValueAt(Boolean.TRUE, 0, 0);
				_table.setValueAt(Boolean.TRUE, 1, 0);
			}
		});
		option("是否确定删除勾选服务器", JOptionPane.YES_OPTION);
		ClientFixture.button(toolbar(), "批量删除").doClick();
		waitForRows(_table, _names.subList(2, 3));
		// Only the third name remains, both in the manager and in the table.
		assertEquals(1, SystemUtils.getMCKMServerListManager().getCKMServerInfoList().length);
		// The port of the first deleted name is gone from the configuration file.
		assertFalse(conf("conf/ckmm/ckmserverlist.xml").contains(_names.get(0).substring(10)));
		// Restores the page size that later tests in the same client see.
		SystemUtils.getCkmMonitorPanelInfo().setPageSize(20);
	}

	// ---- helpers

	private static String taskState(final TableModel _table) {
		final String[] _state = new String[1];
		onEDT(new Runnable() {
			public void run() {
				int _iRow = row(_table, 2, "monitored");
				// Null when no row has monitored in column 2, so a wait on a state keeps polling
				// until the row exists.
				_state[0] = _iRow == -1 ? null : String.valueOf(_table.getValueAt(_iRow, 4));
			}
		});
		return _state[0];
	}

	/** One server monitor: add a second stand-in, see it stop when the stand-in stops, delete it. */
	private static void addRefreshDelete(String _sNode, final TableModel _table, javax.swing.JTable _jTable, String _sConf)
			throws Exception {
		select(_sNode);
		StandInServer _server = standIn();
		final String _sName = "127.0.0.1:" + _server.getPort();
		addServer("127.0.0.1", _server.getPort(), null);
		waitFor(new Check() {
			public boolean ok() {
				return "运行".equals(cell(_table, _sName, 4));
			}
		});
		// Adding writes the server's port into the monitor's configuration file.
		assertTrue(conf(_sConf).contains(String.valueOf(_server.getPort())));

		// the refresh thread finds the stopped server unreachable
		_server.stop();
		waitFor(new Check() {
			public boolean ok() {
				return "停止".equals(cell(_table, _sName, 4));
			}
		});

		selectRow(_jTable, row(_table, 1, _sName));
		option("是否确定删除服务器", JOptionPane.YES_OPTION);
		ClientFixture.button(toolbar(), "删除").doClick();
		waitFor(new Check() {
			public boolean ok() {
				return row(_table, 1, _sName) == -1;
			}
		});
		assertFalse(conf(_sConf).contains(String.valueOf(_server.getPort())));
	}

	private static ClientFixture.DialogAction fillLogin(final String _sHost, final int _iPort) {
		return new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				List<JComboBox> _cb = ClientFixture.findAll(_d, JComboBox.class);
				// Combo boxes 0, 1 and 2 take host, port and user through their editors; the first
				// password field takes the password.
				_cb.get(0).getEditor().setItem(_sHost);
				_cb.get(1).getEditor().setItem(String.valueOf(_iPort));
				_cb.get(2).getEditor().setItem(ClientFixture.USER);
				ClientFixture.findAll(_d, JPasswordField.class).get(0).setText(ClientFixture.PASSWORD);
				ClientFixture.button(_d, "确定").doClick();
			}
		};
	}

	/** Waits until the table's server column shows exactly these names, in this order. */
	static void waitForRows(final TableModel _table, final List<String> _names) throws Exception {
		waitFor(new Check() {
			public boolean ok() {
				// List equality makes the check exact: the same names, the same count and the same
				// order.
				return column(_table, 1).equals(_names);
			}
		});
	}

	private static CKMMonitorServerListPanel ckmList() {
		return SystemUtils.getClient().getInfoShowingPanel().getCkmMonitorPanel().getServerListPanel();
	}

	private static Component toolbar() {
		return SystemUtils.getClient().getMbAndTBManager().getJToolBar();
	}

	/** A second stand-in server on a free port. */
	private static StandInServer standIn() throws Exception {
		StandInServer _server = new StandInServer();
		_server.start(0, Files.createTempDirectory("standin").toFile(), ClientFixture.USER, ClientFixture.PASSWORD);
		return _server;
	}

	/** A loopback port nothing listens on. */
	private static int closedPort() throws Exception {
		// Binding to port 0 lets the system pick a free port; the socket is then closed and only
		// the number is returned.
		ServerSocket _s = new ServerSocket(0);
		int _iPort = _s.getLocalPort();
		_s.close();
		return _iPort;
	}

	/**
	 * Presses the monitor's 添加 tool button and fills the login dialog; _sFailAnswer, when not
	 * null, is the title of the failure question answered with 是.
	 */
	private static void addServer(final String _sHost, final int _iPort, String _sFailTitle) throws Exception {
		// Answers are registered before the click because the dialogs appear while 添加 is being
		// handled.
		ClientFixture.answer("添加服务器", fillLogin(_sHost, _iPort));
		if (_sFailTitle != null) {
			option(_sFailTitle, JOptionPane.YES_OPTION);
		}
		ClientFixture.button(toolbar(), "添加").doClick();
	}

	static String conf(String _sPath) throws Exception {
		File _f = new File(ClientFixture.appDir(), _sPath);
		// A missing file reads as an empty string, so contains() checks on it give false.
		return _f.isFile() ? new String(Files.readAllBytes(_f.toPath()), "UTF-8") : "";
	}

	/** Closes the message box with _iValue, again while it stays open (it resets the value once when shown). */
	static Thread option(final String _sTitle, final int _iValue) {
		Thread _t = new Thread() {
			public void run() {
				try {
					final JDialog _d = ClientFixture.waitForDialog(_sTitle);
					// At most 50 tries 100 ms apart, about 5 s, stopping as soon as the box is no
					// longer showing.
					for (int i = 0; i < 50 && _d.isShowing(); i++) {
						ClientFixture.onEDT(new Runnable() {
							public void run() {
								ClientFixture.findAll(_d, JOptionPane.class).get(0).setValue(Integer.valueOf(_iValue));
							}
						});
						Thread.sleep(100);
					}
				} catch (Exception e) {
					// Errors are only printed; the test then fails on its own wait for the
					// expected result.
					e.printStackTrace();
				}
			}
		};
		_t.setDaemon(true);
		_t.start();
		return _t;
	}

	private static void onEDT(Runnable _r) {
		try {
			ClientFixture.onEDT(_r);
		} catch (Exception e) {
			// Failures of ClientFixture.onEDT are rethrown unchecked, so the static table helpers
			// need no throws clause.
			throw new AssertionError(e);
		}
	}

	/** Column _iCol of the row named _sName (column 1), null when there is no such row. */
	static String cell(final TableModel _model, final String _sName, final int _iCol) {
		final String[] _cell = new String[1];
		onEDT(new Runnable() {
			public void run() {
				int _iRow = row(_model, 1, _sName);
				_cell[0] = _iRow == -1 ? null : String.valueOf(_model.getValueAt(_iRow, _iCol));
			}
		});
		return _cell[0];
	}

	static List<String> column(final TableModel _model, final int _iCol) {
		final List<String> _list = new ArrayList<String>();
		onEDT(new Runnable() {
			public void run() {
				for (int i = 0; i < _model.getRowCount(); i++) {
					// String.valueOf turns an empty cell into the text "null", so it still takes
					// its place in the list.
					_list.add(String.valueOf(_model.getValueAt(i, _iCol)));
				}
			}
		});
		return _list;
	}

	/**
	 * The selection change runs on the event thread, like the other table access here.
	 */
	static void selectRow(final javax.swing.JTable _table, final int _iRow) throws Exception {
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_table.setRowSelectionInterval(_iRow, _iRow);
			}
		});
	}
}
