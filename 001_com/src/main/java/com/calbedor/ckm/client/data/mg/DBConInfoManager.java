/*
 * Keeps connection histories for four database types, TRS Server, SQL Server, Oracle and MySQL, in
 * separate arrays, with the newest added entry at index 0. loadHConInfo fills all four from the DB
 * connection config manager reached through SystemUtils. getDBHConInfos hands them back as a
 * four-row array in the same index order. Each type has the same operations: prepend an entry,
 * find one by host, test whether a host is first, and move a host to the front. Arrays are stored
 * and returned by reference, never copied.
 */
package com.calbedor.ckm.client.data.mg;

import com.calbedor.ckm.client.config.sys.DBConInfoConfigManager;
import com.calbedor.ckm.client.data.DBHConInfo;
import com.calbedor.ckm.client.utils.SystemUtils;

public class DBConInfoManager
{
	/**
	 * Each list may be null until it is loaded, set or added to; every method here that reads
	 * entries checks for null first.
	 */
	private DBHConInfo[] trsServerHConInfoList;			//	TRS Server历史连接信息列表
	private DBHConInfo[] sqlServerHConInfoList;			//	SQL Server历史连接信息列表
	private DBHConInfo[] oracleHConInfoList;				//	 Oracle历史连接信息列表
	private DBHConInfo[] mysqlHConInfoList;					//	Mysql历史连接信息列表
															
	/**
	 * 从服务器加载历史连接信息
	 */
	public void loadHConInfo()
	{
		DBHConInfo[][] _values = null;
		DBConInfoConfigManager _dbConInfoConfigManager = SystemUtils.getDbConInfoConfigManager();
		if (_dbConInfoConfigManager != null)
		{
			_values = _dbConInfoConfigManager.getDBHConInfo();
		}
		// A missing config manager or a null result returns early and leaves all four lists as
		// they were.
		if ( _values == null )
			return;
		// Row order is fixed: 0 TRS Server, 1 SQL Server, 2 Oracle, 3 MySQL, matching
		// getDBHConInfos. A result with fewer than four rows throws ArrayIndexOutOfBoundsException
		// here.
		trsServerHConInfoList = _values[0];
		sqlServerHConInfoList = _values[1];
		oracleHConInfoList = _values[2];
		mysqlHConInfoList=_values[3];
	}

	// TRS Server历史连接信息

	public DBHConInfo[] getTrsServerHConInfoList() {
		// Returns the live array, so changing its elements changes this manager's history.
		return trsServerHConInfoList;
	}

	public void setTrsServerHConInfoList(DBHConInfo[] value) {
		this.trsServerHConInfoList = value;
	}

	/**
	 * Builds an array one longer, puts the new entry at index 0 and shifts the old ones up by one,
	 * e.g. [A,B] plus C gives [C,A,B]. There is no duplicate check, so re-adding a host leaves two
	 * entries, and lookups reach the newer one first.
	 */
	public void addTrsServerHConInfo(DBHConInfo value) {
		if (trsServerHConInfoList != null) {
			DBHConInfo[] _list = new DBHConInfo[trsServerHConInfoList.length + 1];
			_list[0] = value;
			for (int i = 0; i < trsServerHConInfoList.length; i++)
				_list[i + 1] = trsServerHConInfoList[i];
			trsServerHConInfoList = _list;
		} else {
			trsServerHConInfoList = new DBHConInfo[1];
			trsServerHConInfoList[0] = value;
		}
	}

	/**
	 * Linear search from index 0, so with duplicate hosts the most recently added match wins; a
	 * null list, a null host or no match gives null.
	 */
	public DBHConInfo getTrsServerHConInfo(String _sHost) {
		DBHConInfo _dbHConInfo = null;
		if ((trsServerHConInfoList != null) && (_sHost != null)) {
			for (int i = 0; i < trsServerHConInfoList.length; i++) {
				if (trsServerHConInfoList[i].getHost().equals(_sHost)) {
					_dbHConInfo = trsServerHConInfoList[i];
					break;
				}
			}
			return _dbHConInfo;
		} else {
			return _dbHConInfo;
		}
	}

	/**
	 * Only index 0 is compared; a null or empty list, or a null host, gives false.
	 */
	public boolean isTrsServerHConInfoInFirst(String _sHost) {
		if ((trsServerHConInfoList != null) && (trsServerHConInfoList.length != 0)) {
			return (trsServerHConInfoList[0].getHost().equals(_sHost));
		} else {
			return false;
		}
	}

	/**
	 * Swaps each entry in turn with slot 0, which carries the target to the front while the
	 * entries before it shift down one and keep their order: [A,B,C,D] with host C becomes
	 * [B,A,C,D], then [C,A,B,D], and stops. If nothing matches, the loop runs to the end and
	 * leaves the old last entry first, e.g. [A,B,C] becomes [C,A,B].
	 */
	public void moveTrsServerHConInfoFirst(String _sHost) {
		if ((trsServerHConInfoList != null) && (trsServerHConInfoList.length != 0) && (_sHost != null)) {
			if (_sHost.equals(trsServerHConInfoList[0].getHost())) {
				return;
			}
			DBHConInfo _temp = null;
			for (int i = 1; i < trsServerHConInfoList.length; i++) {
				_temp = trsServerHConInfoList[i];
				trsServerHConInfoList[i] = trsServerHConInfoList[0];
				trsServerHConInfoList[0] = _temp;
				if (trsServerHConInfoList[0].getHost().equals(_sHost)) {
					break;
				}
			}
		}
	}

	// SQL Server历史连接信息
	public DBHConInfo[] getSqlServerHConInfoList() {
		return sqlServerHConInfoList;
	}

	public void setSqlServerHConInfoList(DBHConInfo[] value) {
		this.sqlServerHConInfoList = value;
	}

	/**
	 * Same prepend logic as addTrsServerHConInfo, applied to the SQL Server list.
	 */
	public void addSqlServerHConInfo(DBHConInfo value) {
		if (sqlServerHConInfoList != null) {
			DBHConInfo[] _list = new DBHConInfo[sqlServerHConInfoList.length + 1];
			_list[0] = value;
			for (int i = 0; i < sqlServerHConInfoList.length; i++)
				_list[i + 1] = sqlServerHConInfoList[i];
			sqlServerHConInfoList = _list;
		} else {
			sqlServerHConInfoList = new DBHConInfo[1];
			sqlServerHConInfoList[0] = value;
		}
	}

	public DBHConInfo getSqlServerHConInfo(String _sHost) {
		DBHConInfo _dbHConInfo = null;
		if ((sqlServerHConInfoList != null) && (_sHost != null)) {
			for (int i = 0; i < sqlServerHConInfoList.length; i++) {
				if (sqlServerHConInfoList[i].getHost().equals(_sHost)) {
					_dbHConInfo = sqlServerHConInfoList[i];
					break;
				}
			}
			return _dbHConInfo;
		} else {
			return _dbHConInfo;
		}
	}

	public boolean isSqlServerHConInfoInFirst(String _sHost) {
		if ((sqlServerHConInfoList != null) && (sqlServerHConInfoList.length != 0)) {
			return (sqlServerHConInfoList[0].getHost().equals(_sHost));
		} else {
			return false;
		}
	}

	/**
	 * Same swap-to-front walk as moveTrsServerHConInfoFirst, including the case where no host
	 * matches.
	 */
	public void moveSqlServerHConInfoFirst(String _sHost) {
		if ((sqlServerHConInfoList != null) && (sqlServerHConInfoList.length != 0) && (_sHost != null)) {
			if (_sHost.equals(sqlServerHConInfoList[0].getHost())) {
				return;
			}
			DBHConInfo _temp = null;
			for (int i = 1; i < sqlServerHConInfoList.length; i++) {
				_temp = sqlServerHConInfoList[i];
				sqlServerHConInfoList[i] = sqlServerHConInfoList[0];
				sqlServerHConInfoList[0] = _temp;
				if (sqlServerHConInfoList[0].getHost().equals(_sHost)) {
					break;
				}
			}
		}
	}

	// Oracle历史连接信息

	public DBHConInfo[] getOracleHConInfoList() {
		return oracleHConInfoList;
	}

	public void setOracleHConInfoList(DBHConInfo[] value) {
		this.oracleHConInfoList = value;
	}

	/**
	 * Same prepend logic as addTrsServerHConInfo, applied to the Oracle list.
	 */
	public void addOracleHConInfo(DBHConInfo value) {
		if (oracleHConInfoList != null) {
			DBHConInfo[] _list = new DBHConInfo[oracleHConInfoList.length + 1];
			_list[0] = value;
			for (int i = 0; i < oracleHConInfoList.length; i++)
				_list[i + 1] = oracleHConInfoList[i];
			oracleHConInfoList = _list;
		} else {
			oracleHConInfoList = new DBHConInfo[1];
			oracleHConInfoList[0] = value;
		}
	}

	public DBHConInfo getOracleHConInfo(String _sHost) {
		DBHConInfo _dbHConInfo = null;
		if ((oracleHConInfoList != null) && (_sHost != null)) {
			for (int i = 0; i < oracleHConInfoList.length; i++) {
				if (oracleHConInfoList[i].getHost().equals(_sHost)) {
					_dbHConInfo = oracleHConInfoList[i];
					break;
				}
			}
			return _dbHConInfo;
		} else {
			return _dbHConInfo;
		}
	}

	public boolean isOracleHConInfoInFirst(String _sHost) {
		if ((oracleHConInfoList != null) && (oracleHConInfoList.length != 0)) {
			return (oracleHConInfoList[0].getHost().equals(_sHost));
		} else {
			return false;
		}
	}

	/**
	 * Same swap-to-front walk as moveTrsServerHConInfoFirst, applied to the Oracle list.
	 */
	public void moveOracleHConInfoFirst(String _sHost) {
		if ((oracleHConInfoList != null) && (oracleHConInfoList.length != 0) && (_sHost != null)) {
			if (_sHost.equals(oracleHConInfoList[0].getHost())) {
				return;
			}
			DBHConInfo _temp = null;
			for (int i = 1; i < oracleHConInfoList.length; i++) {
				_temp = oracleHConInfoList[i];
				oracleHConInfoList[i] = oracleHConInfoList[0];
				oracleHConInfoList[0] = _temp;
				if (oracleHConInfoList[0].getHost().equals(_sHost)) {
					break;
				}
			}
		}
	}

	// Mysql历史连接信息
	public DBHConInfo[] getMysqlHConInfoList() {
		return mysqlHConInfoList;
	}

	public void setMysqlHConInfoList(DBHConInfo[] value) {
		this.mysqlHConInfoList = value;
	}

	/**
	 * Same prepend logic as addTrsServerHConInfo, applied to the MySQL list.
	 */
	public void addMysqlHConInfo(DBHConInfo value) {
		if (mysqlHConInfoList != null) {
			DBHConInfo[] _list = new DBHConInfo[mysqlHConInfoList.length + 1];
			_list[0] = value;
			for (int i = 0; i < mysqlHConInfoList.length; i++)
				_list[i + 1] = mysqlHConInfoList[i];
			mysqlHConInfoList = _list;
		} else {
			mysqlHConInfoList = new DBHConInfo[1];
			mysqlHConInfoList[0] = value;
		}
	}

	public DBHConInfo getMysqlHConInfo(String _sHost) {
		DBHConInfo _dbHConInfo = null;
		if ((mysqlHConInfoList != null) && (_sHost != null)) {
			for (int i = 0; i < mysqlHConInfoList.length; i++) {
				if (mysqlHConInfoList[i].getHost().equals(_sHost)) {
					_dbHConInfo = mysqlHConInfoList[i];
					break;
				}
			}
			return _dbHConInfo;
		} else {
			return _dbHConInfo;
		}
	}

	public boolean isMysqlHConInfoInFirst(String _sHost) {
		if ((mysqlHConInfoList != null) && (mysqlHConInfoList.length != 0)) {
			return (mysqlHConInfoList[0].getHost().equals(_sHost));
		} else {
			return false;
		}
	}

	/**
	 * Same swap-to-front walk as moveTrsServerHConInfoFirst, applied to the MySQL list.
	 */
	public void moveMysqlHConInfoFirst(String _sHost) {
		if ((mysqlHConInfoList != null) && (mysqlHConInfoList.length != 0) && (_sHost != null)) {
			if (_sHost.equals(mysqlHConInfoList[0].getHost())) {
				return;
			}
			DBHConInfo _temp = null;
			for (int i = 1; i < mysqlHConInfoList.length; i++) {
				_temp = mysqlHConInfoList[i];
				mysqlHConInfoList[i] = mysqlHConInfoList[0];
				mysqlHConInfoList[0] = _temp;
				if (mysqlHConInfoList[0].getHost().equals(_sHost)) {
					break;
				}
			}
		}
	}

	/**
	 * 返回历史连接数据
	 */
	public DBHConInfo[][] getDBHConInfos() {
		// Builds a new outer array on each call, but its four rows are the manager's own arrays,
		// some possibly null, in the order loadHConInfo reads.
		DBHConInfo[][] _dbHConInfos = new DBHConInfo[4][];
		_dbHConInfos[0] = trsServerHConInfoList;
		_dbHConInfos[1] = sqlServerHConInfoList;
		_dbHConInfos[2] = oracleHConInfoList;
		_dbHConInfos[3] = mysqlHConInfoList;
		return _dbHConInfos;
	}

}
