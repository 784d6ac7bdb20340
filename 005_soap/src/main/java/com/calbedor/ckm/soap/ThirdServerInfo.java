/*
 * Connection details for one CKM server used by an STA server: host, port, user and password. All
 * four are held as Strings.
 */
package com.calbedor.ckm.soap;

/**
 * STA服务器使用的CKM服务器。
 */
public class ThirdServerInfo {

	private String host;	// 地址
	private String port;	// 端口
	private String user;	// 用户
	private String passwd;	// 口令

	public ThirdServerInfo() {
	}

	/**
	 * Stores the four strings as given. The port stays text, so a value such as "8080" is never
	 * parsed or range-checked here.
	 */
	public ThirdServerInfo(String _sHost, String _sPort, String _sUser, String _sPasswd) {
		this.host = _sHost;
		this.port = _sPort;
		this.user = _sUser;
		this.passwd = _sPasswd;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String _sHost) {
		this.host = _sHost;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String _sPort) {
		this.port = _sPort;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String _sUser) {
		this.user = _sUser;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String _sPasswd) {
		this.passwd = _sPasswd;
	}
}
