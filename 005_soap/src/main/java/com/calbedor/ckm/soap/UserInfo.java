/*
 * One CKM server user: name, password, a numeric list of rights with a text description, the
 * allowed IP, a comment and a public key. The full constructor fills every field at once; the
 * setters change them one at a time.
 */
package com.calbedor.ckm.soap;

/**
 * CKM服务器的用户。
 */
public class UserInfo {

	private String userName;	// 用户名
	private String password;	// 口令
	/**
	 * Nothing here ties these codes to userRightDesc, so the two can drift apart when only one is
	 * set.
	 */
	private int[] userRight;	// 权限列表
	private String userRightDesc;	// 权限说明
	private String allowedIp;	// 允许的IP
	private String comment;	// 备注
	private String publicKey;	// 公钥

	public UserInfo() {
	}

	/**
	 * The userRight array is stored by reference, not copied. A caller who later changes that
	 * array also changes this user's rights.
	 */
	public UserInfo(String _sUserName, String _sPassword, int[] _userRight, String _sUserRightDesc, String _sAllowedIp, String _sComment, String _sPublicKey) {
		this.userName = _sUserName;
		this.password = _sPassword;
		this.userRight = _userRight;
		this.userRightDesc = _sUserRightDesc;
		this.allowedIp = _sAllowedIp;
		this.comment = _sComment;
		this.publicKey = _sPublicKey;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String _sUserName) {
		this.userName = _sUserName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String _sPassword) {
		this.password = _sPassword;
	}

	/**
	 * Returns the internal array itself, so writes to the result change this object.
	 */
	public int[] getUserRight() {
		return userRight;
	}

	public void setUserRight(int[] _userRight) {
		this.userRight = _userRight;
	}

	public String getUserRightDesc() {
		return userRightDesc;
	}

	public void setUserRightDesc(String _sUserRightDesc) {
		this.userRightDesc = _sUserRightDesc;
	}

	public String getAllowedIp() {
		return allowedIp;
	}

	public void setAllowedIp(String _sAllowedIp) {
		this.allowedIp = _sAllowedIp;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String _sComment) {
		this.comment = _sComment;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setPublicKey(String _sPublicKey) {
		this.publicKey = _sPublicKey;
	}
}
