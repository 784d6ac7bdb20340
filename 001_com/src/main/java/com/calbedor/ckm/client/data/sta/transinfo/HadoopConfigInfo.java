/*
 * Holds the settings for one Hadoop transfer: Hadoop address and port, a record count per batch, a
 * database connection and a table name. Values come in through the five-argument constructor or
 * the setters. clone copies them into a fresh instance, and setDefault resets every field to null
 * or zero. getDescValue renders the settings as comma-separated name="value" pairs and can encrypt
 * the database password first.
 */
package com.calbedor.ckm.client.data.sta.transinfo;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.utils.DESToolkit;
import com.calbedor.ckm.client.utils.SystemUtils;

public class HadoopConfigInfo {
	/**
	 * Hadoop地址
	 */
	private String hadoopAddr;
	/**
	 * Hadoop端口
	 */
	private String hadoopPort;
	/**
	 * 单次处理记录数
	 */
	private int batchRecordNum;
	/**
	 * 数据库连接信息
	 */
	private DBConInfo mysqlConInfo;
	/**
	 * 表名
	 */
	private String tableName;
	
	public HadoopConfigInfo() {}
	
	/**
	 * 创建新的HadoopConfigInfo实例
	 * @param _sHadoopAddr Hadoop地址
	 * @param _sHadoopPort Hadoop端口
	 * @param _iBatchRecordNum 单次处理记录数
	 * @param _mysqlConInfo 数据库连接信息
	 * @param _sTableName 表名
	 */
	public HadoopConfigInfo(String _sHadoopAddr, String _sHadoopPort,int _iBatchRecordNum,
			DBConInfo _mysqlConInfo, String _sTableName) {
		this.hadoopAddr = _sHadoopAddr;
		this.hadoopPort = _sHadoopPort;
		this.batchRecordNum = _iBatchRecordNum;
		this.mysqlConInfo = _mysqlConInfo;
		this.tableName = _sTableName;
	}
	
	/**
	 * 获取Hadoop地址
	 * @return Hadoop地址
	 */
	public String getHadoopAddr() {
		return hadoopAddr;
	}
	
	/**
	 * 设置Hadoop地址
	 * @param value Hadoop地址
	 */
	public void setHadoopAddr(String value) {
		hadoopAddr = value;
	}
	
	/**
	 * 获取Hadoop端口
	 * @return Hadoop端口
	 */
	public String getHadoopPort() {
		return hadoopPort;
	}
	
	/**
	 * 设置Hadoop端口
	 * @param value Hadoop端口
	 */
	public void setHadoopPort(String value) {
		hadoopPort = value;
	}
	
	/**
	 * 获取单次处理记录数
	 * @return 单次处理记录数
	 */
	public int getBatchRecordNum() {
		return batchRecordNum;
	}
	
	/**
	 * 设置单次处理记录数
	 * @param value 单次处理记录数
	 */
	public void setBatchRecordNum(int value) {
		batchRecordNum = value;
	}
	
	/**
	 * 获取数据库连接信息
	 * @return 数据库连接信息
	 */
	public DBConInfo getMySQLConInfo() {
		return mysqlConInfo;
	}
	
	/**
	 * 设置数据库连接信息
	 * @param value 数据库连接信息
	 */
	public void setMySQLConInfo(DBConInfo value) {
		mysqlConInfo = value;
	}
	
	/**
	 * 获取表名
	 * @return 表名
	 */
	public String getTableName() {
		return tableName;
	}
	
	/**
	 * 设置表名
	 * @param value 表名
	 */
	public void setTableName(String value) {
		tableName = value;
	}
	
	/**
	 * 克隆当前的HadoopConfigInfo实例
	 * @return 当前HadoopConfigInfo实例的克隆
	 */
	public HadoopConfigInfo clone() {
		// The copy is built through the setters; the string fields are shared, which is harmless
		// because Java strings are immutable.
		HadoopConfigInfo _hadoopConfigInfo = new HadoopConfigInfo();
		_hadoopConfigInfo.setHadoopAddr(this.hadoopAddr);
		_hadoopConfigInfo.setHadoopPort(this.hadoopPort);
		_hadoopConfigInfo.setBatchRecordNum(this.batchRecordNum);
		// The connection info is copied through its own clone method rather than shared with the
		// original, and a null connection stays null.
		_hadoopConfigInfo.setMySQLConInfo(
				(this.mysqlConInfo == null) ? null : this.mysqlConInfo.clone());
		_hadoopConfigInfo.setTableName(this.tableName);
		return _hadoopConfigInfo;
	}
	
	/**
	 * 设置默认值
	 */
	public void setDefault() {
		this.hadoopAddr = null;
		this.hadoopPort = null;
		// Zero matches what a newly built instance holds, so a reset object describes the same as
		// an empty one.
		this.batchRecordNum = 0;
		this.mysqlConInfo = null;
		this.tableName = null;
	}
	
	/**
	 * 获取其数值形式描述
	 * @param _bEncryptPassword 是否加密数据库连接口令
	 * @return 数值形式描述
	 * @throws TransInfoException 获取DES加密解密工具类实例，口令加密过程中引发的异常
	 */
	public String getDescValue(boolean _bEncryptPassword)
			throws TransInfoException {
		// The Hadoop fields and the table name are appended even when null, and StringBuffer then
		// writes the text null between the quotes.
		StringBuffer _sb = new StringBuffer("");
		_sb.append("HADOOP地址=\"");
		_sb.append(this.hadoopAddr);
		_sb.append("\"");
		
		_sb.append(",HADOOP端口=\"");
		_sb.append(this.hadoopPort);
		_sb.append("\"");
		
		_sb.append(",单次处理记录数=\"");
		_sb.append(this.batchRecordNum);
		_sb.append("\"");
		
		// Database parts appear only when a connection is set, and each part only when it is
		// non-null, so missing values are left out instead of being printed as null.
		if (this.mysqlConInfo != null) {
			if (this.mysqlConInfo.getHost() != null) {
				_sb.append(",地址=\"");
				_sb.append(this.mysqlConInfo.getHost());
				_sb.append("\"");
			}
			
			if (this.mysqlConInfo.getPort() != null) {
				_sb.append(",端口=\"");
				_sb.append(this.mysqlConInfo.getPort());
				_sb.append("\"");
			}
			
			if (this.mysqlConInfo.getLsnSid() != null) {
				_sb.append(",库名=\"");
				_sb.append(this.mysqlConInfo.getLsnSid());
				_sb.append("\"");
			}
			
			if (this.mysqlConInfo.getUser() != null) {
				_sb.append(",用户名=\"");
				_sb.append(this.mysqlConInfo.getUser());
				_sb.append("\"");
			}
			
			if (this.mysqlConInfo.getPassword() != null) {
				String _sPassword = this.mysqlConInfo.getPassword();
				// With encryption requested, a missing DES toolkit or any exception from encrypt
				// is rethrown as TransInfoException with code -9999; otherwise the plain password
				// is written.
				if (_bEncryptPassword) {
					DESToolkit _desToolkit = SystemUtils.getDESToolkit();
					if (_desToolkit == null) {
						throw new TransInfoException(-9999, "获取DES加密/解密工具类实例失败，加密口令失败。");
					}
					try {
						_sPassword = _desToolkit.encrypt(this.mysqlConInfo.getPassword());
					}catch (Exception e) {
						throw new TransInfoException(-9999, "\n加密口令失败:" + e.toString());
					}
				}
				_sb.append(",口令=\"");
				_sb.append(_sPassword);
				_sb.append("\"");
			}
		}
		
		// The table name always comes last. For example, address h, port 9000, batch 500, no
		// connection and table t give HADOOP地址="h",HADOOP端口="9000",单次处理记录数="500",表名="t".
		_sb.append(",表名=\"");
		_sb.append(this.tableName);
		_sb.append("\"");
		
		return _sb.toString();
	}
}
