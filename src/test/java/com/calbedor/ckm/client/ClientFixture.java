package com.calbedor.ckm.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

import standin.StandInServer;

/**
 * Starts, once per test JVM, the stand-in server (user admin/admin, a free loopback port) and the
 * client as TRSCKMClient.main does, in a temporary working folder whose conf files hold one STA
 * server (sta1) and one CKM server (ckm1), both pointing at the stand-in; and offers the few GUI
 * helpers the tests need (find a component, press a button of a modal dialog from a helper thread).
 */
public final class ClientFixture {

	public static final String USER = "admin";
	public static final String PASSWORD = "admin";

	private static File appDir;
	private static StandInServer standInServer;
	/** the monitored tasks loaded at start-up (from the malformed statranslist.xml) */
	public static Object startUpMonitoredTasks;
	/** the ERROR messages logged since the client started */
	public static final List<String> errors = Collections.synchronizedList(new ArrayList<String>());

	private ClientFixture() {
	}

	public static synchronized File start() throws Exception {
		if (appDir != null) {
			return appDir;
		}
		appDir = Files.createTempDirectory("ckmclient").toFile();
		standInServer = new StandInServer();
		standInServer.start(0, new File(appDir, "standin-data"), USER, PASSWORD);
		write("conf/sta/sta/staserverlist.xml", "<serverlist><server><name>sta1</name><host>127.0.0.1</host>"
				+ "<portlist><port>" + port() + "</port></portlist><uplist/></server></serverlist>");
		write("conf/ckm/ckm/ckmserverlist.xml", "<serverlist><server><name>ckm1</name><host>127.0.0.1</host>"
				+ "<portlist><port>" + port() + "</port></portlist><uplist/></server></serverlist>");
		// a malformed conf file: its step loads nothing, start-up goes on
		write("conf/stam/statranslist.xml", "<serverlist><server host=\"127.0.0.1\"");
		// the conf defaults shipped on the class path (conf/...) that the folder lacks, as the start
		// command copies them
		Path _defaults = new File(ClientFixture.class.getResource("/conf").toURI()).toPath().getParent();
		for (Path _p : Files.walk(_defaults.resolve("conf")).filter(Files::isRegularFile).toArray(Path[]::new)) {
			File _f = new File(appDir, _defaults.relativize(_p).toString());
			_f.getParentFile().mkdirs();
			if (!_f.exists()) {
				Files.copy(_p, _f.toPath());
			}
		}
		SystemUtils.App_Path = appDir.getPath();
		// log4j reads the folder's conf/log4j.properties first; then every ERROR is kept
		LoggerSLF4j.LoggerSLF4j.getName();
		AppenderSkeleton _errors = new AppenderSkeleton() {
			protected void append(LoggingEvent _event) {
				errors.add(_event.getRenderedMessage());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		};
		_errors.setThreshold(Level.ERROR);
		Logger.getRootLogger().addAppender(_errors);
		TRSCKMClient.main(new String[0]);
		startUpMonitoredTasks = SystemUtils.getMSTATransListManager().getCTransInfoList();
		if (SystemUtils.getClient() == null) {
			throw new IllegalStateException("the client did not start");
		}
		onEDT(new Runnable() {
			public void run() {
			}
		});
		return appDir;
	}

	/** The stand-in server's port. */
	public static int port() {
		return standInServer.getPort();
	}

	public static File appDir() {
		return appDir;
	}

	public static void write(String _sPath, String _sText) throws IOException {
		File _f = new File(appDir, _sPath);
		_f.getParentFile().mkdirs();
		Writer _w = new OutputStreamWriter(new FileOutputStream(_f), "UTF-8");
		_w.write(_sText);
		_w.close();
	}

	public static void onEDT(Runnable _r) throws Exception {
		// a dialog action already runs on the event thread
		if (SwingUtilities.isEventDispatchThread()) {
			_r.run();
		} else {
			SwingUtilities.invokeAndWait(_r);
		}
	}

	public interface Check {
		boolean ok() throws Exception;
	}

	/** Waits (at most 20 s) until _check holds, then lets the event thread catch up. */
	public static void waitFor(Check _check) throws Exception {
		long _lEnd = System.currentTimeMillis() + 20000;
		while (!_check.ok()) {
			if (System.currentTimeMillis() > _lEnd) {
				throw new AssertionError("timed out; dialogs shown: " + dialogs());
			}
			Thread.sleep(50);
		}
		onEDT(new Runnable() {
			public void run() {
			}
		});
	}

	/** Titles and texts of the dialogs on screen (for a timeout's message). */
	public static String dialogs() {
		StringBuilder _sb = new StringBuilder();
		for (Window _w : Window.getWindows()) {
			if (_w instanceof JDialog && _w.isShowing()) {
				_sb.append('[').append(((JDialog) _w).getTitle());
				for (JLabel _l : findAll(_w, JLabel.class)) {
					_sb.append(' ').append(_l.getText());
				}
				_sb.append(']');
			}
		}
		return _sb.toString();
	}

	public static JTree tree() {
		return SystemUtils.getClient().getTreePanel().getJTree();
	}

	public static DefaultMutableTreeNode child(DefaultMutableTreeNode _parent, String _sName) {
		for (int i = 0; i < _parent.getChildCount(); i++) {
			DefaultMutableTreeNode _c = (DefaultMutableTreeNode) _parent.getChildAt(i);
			if (_sName.equals(_c.toString())) {
				return _c;
			}
		}
		throw new AssertionError("no node " + _sName);
	}

	/** Selects the tree node with that path of names below the root, and lets the event thread catch up. */
	public static void select(final String... _path) throws Exception {
		onEDT(new Runnable() {
			public void run() {
				DefaultMutableTreeNode _n = (DefaultMutableTreeNode) tree().getModel().getRoot();
				for (String _s : _path) {
					_n = child(_n, _s);
				}
				tree().setSelectionPath(new TreePath(_n.getPath()));
			}
		});
		onEDT(new Runnable() {
			public void run() {
			}
		});
	}

	/**
	 * The first row whose column _iCol shows _sValue, -1 if none (read on the event thread, where the
	 * models change the table).
	 */
	public static int row(final TableModel _model, final int _iCol, final String _sValue) {
		final int[] _row = {-1};
		try {
			onEDT(new Runnable() {
				public void run() {
					for (int i = 0; i < _model.getRowCount() && _row[0] == -1; i++) {
						if (_sValue.equals(String.valueOf(_model.getValueAt(i, _iCol)))) {
							_row[0] = i;
						}
					}
				}
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return _row[0];
	}

	/** Every component of the given type below _root, in tree order. */
	public static <T> List<T> findAll(Component _root, Class<T> _type) {
		List<T> _list = new ArrayList<T>();
		collect(_root, _type, _list);
		return _list;
	}

	private static <T> void collect(Component _c, Class<T> _type, List<T> _list) {
		if (_type.isInstance(_c)) {
			_list.add(_type.cast(_c));
		}
		if (_c instanceof Container) {
			for (Component _child : ((Container) _c).getComponents()) {
				collect(_child, _type, _list);
			}
		}
	}

	public static AbstractButton button(Component _root, String _sText) {
		for (AbstractButton _b : findAll(_root, AbstractButton.class)) {
			if (_sText.equals(_b.getText())) {
				return _b;
			}
		}
		throw new AssertionError("no button " + _sText);
	}

	/** The menu item with that text in the client's menu bar (sub-menus included). */
	public static JMenuItem menuItem(String _sText) {
		JMenuBar _bar = SystemUtils.getClient().getJMenuBar();
		for (int i = 0; i < _bar.getMenuCount(); i++) {
			JMenuItem _m = menuItem(_bar.getMenu(i), _sText);
			if (_m != null) {
				return _m;
			}
		}
		throw new AssertionError("no menu item " + _sText);
	}

	private static JMenuItem menuItem(JMenu _menu, String _sText) {
		for (int i = 0; i < _menu.getItemCount(); i++) {
			JMenuItem _m = _menu.getItem(i);
			if (_m instanceof JMenu) {
				_m = menuItem((JMenu) _m, _sText);
			}
			if (_m != null && _sText.equals(_m.getText())) {
				return _m;
			}
		}
		return null;
	}

	/** Waits (at most 20 s) for a visible dialog with that title. */
	public static JDialog waitForDialog(String _sTitle) throws InterruptedException {
		long _lEnd = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < _lEnd) {
			for (Window _w : Window.getWindows()) {
				if (_w instanceof JDialog && _w.isShowing() && _sTitle.equals(((JDialog) _w).getTitle())) {
					return (JDialog) _w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog " + _sTitle);
	}

	/** A helper thread that waits for the dialog and then runs _action on the event thread. */
	public static Thread answer(final String _sTitle, final DialogAction _action) {
		Thread _t = new Thread() {
			public void run() {
				try {
					final JDialog _d = waitForDialog(_sTitle);
					// a JOptionPane resets its value when it is first shown: act after that
					Thread.sleep(200);
					onEDT(new Runnable() {
						public void run() {
							_action.run(_d);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		_t.setDaemon(true);
		_t.start();
		return _t;
	}

	public interface DialogAction {
		void run(JDialog _dialog);
	}
}
