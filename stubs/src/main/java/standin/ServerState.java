/*
 * Stand-in for the remote servers' storage: the state of the stand-in SOAP server (users, tasks,
 * task logs, CKM servers used, plug-ins, resources, dictionaries, models, parameters), kept in
 * memory and written to its data folder after every change.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Named tables of plain Java values (maps, lists, strings, numbers, byte arrays). */
public class ServerState implements Serializable {

	private static final long serialVersionUID = 1L;
	private static ServerState current;
	/** the state of each running server, by its port */
	private static final Map<Integer, ServerState> byPort = new LinkedHashMap<Integer, ServerState>();

	private transient File dataDir;
	private final Map<String, Object> tables = new LinkedHashMap<String, Object>();

	/** Opens the state kept in _dataDir; the first state opened in a JVM is the one get() returns. */
	public static synchronized ServerState open(File _dataDir, String _sUser, String _sPassword) throws IOException {
		_dataDir.mkdirs();
		File _f = new File(_dataDir, "state.bin");
		ServerState _state = null;
		if (_f.isFile()) {
			try {
				ObjectInputStream _in = new ObjectInputStream(new FileInputStream(_f));
				try {
					_state = (ServerState) _in.readObject();
				} finally {
					_in.close();
				}
			} catch (ClassNotFoundException e) {
				throw new IOException(e.toString());
			}
		}
		if (_state == null) {
			_state = new ServerState();
		}
		_state.dataDir = _dataDir;
		Map<String, Object> _users = _state.map("users");
		if (_users.isEmpty()) {
			_users.put(_sUser, _sPassword);
		}
		if (current == null) {
			current = _state;
		}
		_state.save();
		return _state;
	}

	public static synchronized void register(int _iPort, ServerState _state) {
		byPort.put(_iPort, _state);
	}

	/** The state of the server listening on _iPort, or get() when none is registered there. */
	public static synchronized ServerState forPort(int _iPort) {
		ServerState _state = byPort.get(_iPort);
		return _state != null ? _state : current;
	}

	public static synchronized ServerState get() {
		return current;
	}

	public File getDataDir() {
		return dataDir;
	}

	/** The named map table, created empty on first use. */
	@SuppressWarnings("unchecked")
	public synchronized <V> Map<String, V> map(String _sName) {
		Object _t = tables.get(_sName);
		if (_t == null) {
			_t = new LinkedHashMap<String, V>();
			tables.put(_sName, _t);
		}
		return (Map<String, V>) _t;
	}

	/** The named list table, created empty on first use. */
	@SuppressWarnings("unchecked")
	public synchronized <V> List<V> list(String _sName) {
		Object _t = tables.get(_sName);
		if (_t == null) {
			_t = new ArrayList<V>();
			tables.put(_sName, _t);
		}
		return (List<V>) _t;
	}

	public synchronized void save() {
		if (dataDir == null) {
			return;
		}
		try {
			File _tmp = new File(dataDir, "state.bin.tmp");
			ObjectOutputStream _out = new ObjectOutputStream(new FileOutputStream(_tmp));
			try {
				_out.writeObject(this);
			} finally {
				_out.close();
			}
			File _f = new File(dataDir, "state.bin");
			_f.delete();
			if (!_tmp.renameTo(_f)) {
				throw new IOException("cannot write " + _f);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
