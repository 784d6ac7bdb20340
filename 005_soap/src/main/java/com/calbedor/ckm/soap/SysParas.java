/*
 * Holds the CKM server's system settings in one bean, so they can be read and written as a whole
 * over SOAP. It covers the service port and connection limit, log and similarity-record retention
 * in days, similarity index settings, the MySQL connection details and the summary word cap. Every
 * value is a plain field behind a getter and setter, with no checks between fields.
 */
package com.calbedor.ckm.soap;

/**
 * CKM服务器的系统参数。
 */
public class SysParas {

	private int servicePort;	// 服务端口
	private int maxConnection;	// 最大连接数
	private int logKeepDays;	// 日志保留天数
	private int simMaxCount;	// 相似度检索模板的最大记录数
	private int simKeepDays;	// 相似度检索记录保留天数
	private int simInter;	// 相似度索引的间隔
	private String mysqlHost;	// MySQL地址
	/**
	 * Kept as an int, while ThirdServerInfo holds its port as a String. Callers convert the value
	 * when they copy it between the two.
	 */
	private int mysqlPort;	// MySQL端口
	private String mysqlService;	// MySQL库名
	private String mysqlUser;	// MySQL用户
	private String mysqlPasswd;	// MySQL口令
	private int absMaxWordsLen;	// 摘要的最大字数

	/**
	 * Ints start at 0 and Strings at null until a setter runs or the bean is filled from a reply.
	 */
	public SysParas() {
	}

	public int getServicePort() {
		return servicePort;
	}

	public void setServicePort(int _iServicePort) {
		this.servicePort = _iServicePort;
	}

	public int getMaxConnection() {
		return maxConnection;
	}

	public void setMaxConnection(int _iMaxConnection) {
		this.maxConnection = _iMaxConnection;
	}

	public int getLogKeepDays() {
		return logKeepDays;
	}

	public void setLogKeepDays(int _iLogKeepDays) {
		this.logKeepDays = _iLogKeepDays;
	}

	public int getSimMaxCount() {
		return simMaxCount;
	}

	public void setSimMaxCount(int _iSimMaxCount) {
		this.simMaxCount = _iSimMaxCount;
	}

	public int getSimKeepDays() {
		return simKeepDays;
	}

	public void setSimKeepDays(int _iSimKeepDays) {
		this.simKeepDays = _iSimKeepDays;
	}

	public int getSimInter() {
		return simInter;
	}

	public void setSimInter(int _iSimInter) {
		this.simInter = _iSimInter;
	}

	public String getMysqlHost() {
		return mysqlHost;
	}

	public void setMysqlHost(String _sMysqlHost) {
		this.mysqlHost = _sMysqlHost;
	}

	public int getMysqlPort() {
		return mysqlPort;
	}

	public void setMysqlPort(int _iMysqlPort) {
		this.mysqlPort = _iMysqlPort;
	}

	public String getMysqlService() {
		return mysqlService;
	}

	public void setMysqlService(String _sMysqlService) {
		this.mysqlService = _sMysqlService;
	}

	public String getMysqlUser() {
		return mysqlUser;
	}

	public void setMysqlUser(String _sMysqlUser) {
		this.mysqlUser = _sMysqlUser;
	}

	/**
	 * Returns the stored String as it is, with no encoding or masking applied in this class.
	 */
	public String getMysqlPasswd() {
		return mysqlPasswd;
	}

	public void setMysqlPasswd(String _sMysqlPasswd) {
		this.mysqlPasswd = _sMysqlPasswd;
	}

	public int getAbsMaxWordsLen() {
		return absMaxWordsLen;
	}

	public void setAbsMaxWordsLen(int _iAbsMaxWordsLen) {
		this.absMaxWordsLen = _iAbsMaxWordsLen;
	}
}
