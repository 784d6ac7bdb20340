/*
 * Keeps the connection history that the source and storage forms offer: for each connection type,
 * a list of hosts with their ports and user/password pairs, held in the shared database and server
 * connection managers. getHosts and getConValues read this history for a form. record walks a
 * submitted task and its child tasks, moves every host used to the front of its type's list, adds
 * the port and login used, then saves whichever of the two stores changed. Types are matched by
 * position in DB_TYPES or SERVER_TYPES, so both arrays must stay aligned with the managers' list
 * order; file-based types match neither and are ignored.
 */
package com.calbedor.ckm.client.ui.sta.ct.gw;

import com.calbedor.ckm.client.config.sys.DBConInfoConfigManager;
import com.calbedor.ckm.client.config.sys.ServerConInfoConfigManager;
import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.DBHConInfo;
import com.calbedor.ckm.client.data.HUPInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.mg.DBConInfoManager;
import com.calbedor.ckm.client.data.mg.ServerConInfoManager;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.util.ArrayList;

/**
 * 数据来源/存储的历史连接信息（DBConInfoManager、ServerConInfoManager）：
 * 向导表单从中选择连接，提交任务时记录任务用到的连接并保存到历史连接信息文件
 */
public class SSConHistory {

	/** 数据库类型，下标与DBConInfoManager.getDBHConInfos()一致 */
	private static final String[] DB_TYPES = { "TRS SERVER", "SQL SERVER", "ORACLE", "MySQL" };

	/** 服务器类型，下标与ServerConInfoManager.loadHConInfo()一致 */
	private static final String[] SERVER_TYPES = { "FTP", "SOAP" };

	private SSConHistory() {
	}

	/**
	 * Exact, case-sensitive match; an unknown or null type gives -1.
	 */
	private static int indexOf(String[] _types, String _sType) {
		for (int i = 0; i < _types.length; i++) {
			if (_types[i].equals(_sType)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 该类型的历史地址（最近用过的在前），文件类型或没有历史时为空数组
	 */
	public static String[] getHosts(String _sType) {
		int _iDB = indexOf(DB_TYPES, _sType);
		int _iServer = indexOf(SERVER_TYPES, _sType);
		// Starts empty, so an unknown type and an empty history both give a zero-length array
		// rather than null.
		String[] _hosts = new String[0];
		if (_iDB != -1) {
			DBHConInfo[] _list = SystemUtils.getDbConInfoManager().getDBHConInfos()[_iDB];
			if (_list != null) {
				_hosts = new String[_list.length];
				for (int i = 0; i < _list.length; i++) {
					_hosts[i] = _list[i].getHost();
				}
			}
		} else if (_iServer != -1) {
			ServerHConInfo[] _list = getServerHConInfos()[_iServer];
			if (_list != null) {
				_hosts = new String[_list.length];
				for (int i = 0; i < _list.length; i++) {
					_hosts[i] = _list[i].getHost();
				}
			}
		}
		return _hosts;
	}

	/**
	 * 该类型、地址最近一次用的连接：{端口, 用户名, 口令}，没有的项为""；没有该地址时为null
	 */
	public static String[] getConValues(String _sType, String _sHost) {
		int _iDB = indexOf(DB_TYPES, _sType);
		int _iServer = indexOf(SERVER_TYPES, _sType);
		String[] _ports = null;
		HUPInfo[] _ups = null;
		if (_iDB != -1) {
			// _sHost must not be null, because findDB calls equals on it.
			DBHConInfo _info = findDB(SystemUtils.getDbConInfoManager().getDBHConInfos()[_iDB], _sHost);
			if (_info == null) {
				return null;
			}
			_ports = _info.getPortList();
			_ups = _info.getUPList();
		} else if (_iServer != -1) {
			ServerHConInfo _info = findServer(getServerHConInfos()[_iServer], _sHost);
			if (_info == null) {
				return null;
			}
			_ports = _info.getPortList();
			_ups = _info.getUPList();
		} else {
			return null;
		}
		String[] _values = { "", "", "" };
		// Only the first entry of the port list and of the user/password list is used.
		if (_ports != null && _ports.length > 0 && _ports[0] != null) {
			_values[0] = _ports[0];
		}
		if (_ups != null && _ups.length > 0 && _ups[0] != null) {
			_values[1] = _ups[0].getUser() == null ? "" : _ups[0].getUser();
			_values[2] = _ups[0].getPassword() == null ? "" : _ups[0].getPassword();
		}
		return _values;
	}

	/**
	 * 记录任务（及其子任务）的数据来源、数据存储用到的连接，并保存历史连接信息文件；失败只记日志
	 */
	public static void record(CTransInfo _ctransInfo) {
		// Index 0 flags a change to database history and index 1 a change to server history, so
		// each store is saved only when it was touched.
		boolean[] _changed = { false, false };
		addCTransInfo(_ctransInfo, _changed);
		// History is updated in memory first; if saving fails, the error is logged and the
		// in-memory lists stay updated.
		try {
			if (_changed[0]) {
				DBConInfoConfigManager _configManager = SystemUtils.getDbConInfoConfigManager();
				if (_configManager != null) {
					_configManager.saveDBHConInfo(SystemUtils.getDbConInfoManager().getDBHConInfos());
				}
			}
			if (_changed[1]) {
				ServerConInfoConfigManager _configManager = SystemUtils.getServerConInfoConfigManager();
				if (_configManager != null) {
					_configManager.saveServerHConInfo(getServerHConInfos());
				}
			}
		} catch (CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error("\n保存历史连接信息失败，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
	}

	private static void addCTransInfo(CTransInfo _ctransInfo, boolean[] _changed) {
		// Source and storage are handled the same way, then children recursively, so the
		// connections of every sub task of a sequential task are recorded too.
		if (_ctransInfo.getSourceInfo() != null) {
			addCon(_ctransInfo.getSourceInfo().getType(), _ctransInfo.getSourceInfo().getDBConInfo(),
					_ctransInfo.getSourceInfo().getServerConInfo(), _changed);
		}
		if (_ctransInfo.getStorageInfo() != null) {
			addCon(_ctransInfo.getStorageInfo().getType(), _ctransInfo.getStorageInfo().getDBConInfo(),
					_ctransInfo.getStorageInfo().getServerConInfo(), _changed);
		}
		CTransInfo[] _children = _ctransInfo.getChildCTransInfos();
		if (_children != null) {
			for (int i = 0; i < _children.length; i++) {
				addCTransInfo(_children[i], _changed);
			}
		}
	}

	private static void addCon(String _sType, DBConInfo _dbConInfo, ServerConInfo _serverConInfo, boolean[] _changed) {
		int _iDB = indexOf(DB_TYPES, _sType);
		int _iServer = indexOf(SERVER_TYPES, _sType);
		// Nothing is recorded for a blank or missing host, or for a type outside both tables.
		if (_iDB != -1 && _dbConInfo != null && !isEmpty(_dbConInfo.getHost())) {
			DBConInfoManager _manager = SystemUtils.getDbConInfoManager();
			DBHConInfo[] _list = _manager.getDBHConInfos()[_iDB];
			DBHConInfo _info = findDB(_list, _dbConInfo.getHost());
			if (_info == null) {
				// A host not yet in history gets a new entry, which moveFirst then puts first.
				_info = new DBHConInfo(_dbConInfo.getHost(), null, null, null);
			}
			// 用过的地址移到最前
			_list = (DBHConInfo[]) moveFirst(_list, _info, new DBHConInfo[0]);
			if (!isEmpty(_dbConInfo.getPort())) {
				_info.addPort(_dbConInfo.getPort());
			}
			if (!isEmpty(_dbConInfo.getLsnSid())) {
				_info.addLsnSid(_dbConInfo.getLsnSid());
			}
			if (!isEmpty(_dbConInfo.getUser())) {
				// A null password is stored as "".
				_info.addUP(_dbConInfo.getUser(), _dbConInfo.getPassword() == null ? "" : _dbConInfo.getPassword(), true);
			}
			// moveFirst returns a new array, so the reordered list must be written back through
			// the setter for its index; index 3 falls to the last branch.
			if (_iDB == 0) {
				_manager.setTrsServerHConInfoList(_list);
			} else if (_iDB == 1) {
				_manager.setSqlServerHConInfoList(_list);
			} else if (_iDB == 2) {
				_manager.setOracleHConInfoList(_list);
			} else {
				_manager.setMysqlHConInfoList(_list);
			}
			_changed[0] = true;
		} else if (_iServer != -1 && _serverConInfo != null && !isEmpty(_serverConInfo.getHost())) {
			ServerConInfoManager _manager = SystemUtils.getServerConInfoManager();
			ServerHConInfo[] _list = getServerHConInfos()[_iServer];
			ServerHConInfo _info = findServer(_list, _serverConInfo.getHost());
			if (_info == null) {
				_info = new ServerHConInfo(_serverConInfo.getHost(), null, null);
			}
			// Same steps as the database branch; the setter below maps index 0 to the first server
			// type and any other index to the second.
			_list = (ServerHConInfo[]) moveFirst(_list, _info, new ServerHConInfo[0]);
			if (!isEmpty(_serverConInfo.getPort())) {
				_info.addPort(_serverConInfo.getPort());
			}
			if (!isEmpty(_serverConInfo.getUser())) {
				_info.addUP(_serverConInfo.getUser(),
						_serverConInfo.getPassword() == null ? "" : _serverConInfo.getPassword(), true);
			}
			if (_iServer == 0) {
				_manager.setFtpServerHConInfoList(_list);
			} else {
				_manager.setSoapServerHConInfoList(_list);
			}
			_changed[1] = true;
		}
	}

	/**
	 * 把_item放到列表最前（已在列表中时移过去，其余顺序不变）
	 */
	private static Object[] moveFirst(Object[] _list, Object _item, Object[] _type) {
		ArrayList<Object> _arrayList = new ArrayList<Object>();
		_arrayList.add(_item);
		if (_list != null) {
			for (int i = 0; i < _list.length; i++) {
				// Compares references, so the entry found by findDB or findServer is taken out of
				// its old slot; for example [A,B,C] with B gives [B,A,C].
				if (_list[i] != _item) {
					_arrayList.add(_list[i]);
				}
			}
		}
		// The typed empty array makes toArray return the caller's element type, so the cast at the
		// call site succeeds.
		return _arrayList.toArray(_type);
	}

	private static ServerHConInfo[][] getServerHConInfos() {
		ServerConInfoManager _manager = SystemUtils.getServerConInfoManager();
		// This order fixes the SERVER_TYPES indices: index 0, then index 1.
		return new ServerHConInfo[][] { _manager.getFtpServerHConInfoList(), _manager.getSoapServerHConInfoList() };
	}

	private static DBHConInfo findDB(DBHConInfo[] _list, String _sHost) {
		if (_list != null) {
			for (int i = 0; i < _list.length; i++) {
				// The first entry whose host is exactly equal is returned; null entries are
				// skipped.
				if (_list[i] != null && _sHost.equals(_list[i].getHost())) {
					return _list[i];
				}
			}
		}
		return null;
	}

	private static ServerHConInfo findServer(ServerHConInfo[] _list, String _sHost) {
		if (_list != null) {
			for (int i = 0; i < _list.length; i++) {
				if (_list[i] != null && _sHost.equals(_list[i].getHost())) {
					return _list[i];
				}
			}
		}
		return null;
	}

	private static boolean isEmpty(String _s) {
		// A whitespace-only string counts as empty.
		return _s == null || _s.trim().equals("");
	}
}
