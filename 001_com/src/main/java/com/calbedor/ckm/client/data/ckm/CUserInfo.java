package com.calbedor.ckm.client.data.ckm;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.soap.UserInfo;

/**
 * CUserInfo
 *用户信息<br>
 *在已有的UserInfo上加个当前用户标志位。标志当前CKM服务器用户是否为当前用户。<br>
 */
public class CUserInfo extends UserInfo {
  
	/*-------属性----------*/
	private boolean currentUser = false;//是否为当前用户<br>
	
	/**
	 * 缺省构造方法
	 */
	public CUserInfo(){
		
	}
	
	/**
	 * 构造方法
	 * @param _sUserName 用户名称
	 * @param _sPassword 密码
	 * @param _userRight 用户权限
	 * @param _sUserRightDesc 权限描述
	 * @param _sAllowedIp 允许连接的ip地址
	 * @param _sComment 备注
	 * @param _sPublicKey 公钥
	 */
	public CUserInfo(String _sUserName, String _sPassword, int[] _userRight, 
			String _sUserRightDesc, String _sAllowedIp, String _sComment, String _sPublicKey){
		// Defaults the current-user flag to false, so callers must set it explicitly to mark the
		// logged-in user.
		this(_sUserName, _sPassword, _userRight, _sUserRightDesc, _sAllowedIp, _sComment, _sPublicKey, false);
	}
	
	/**
	 * 构造方法
	 * @param _sUserName 用户名称
	 * @param _sPassword 密码
	 * @param _userRight 用户权限
	 * @param _sUserRightDesc 权限描述
	 * @param _sAllowedIp 允许连接的ip地址
	 * @param _sComment 备注
	 * @param _sPublicKey 公钥
	 * @param _bCurrentUser 是否为当前用户
	 */
	public CUserInfo(String _sUserName, String _sPassword, int[] _userRight, 
			String _sUserRightDesc, String _sAllowedIp, String _sComment, String _sPublicKey, boolean _bCurrentUser){
		// The user-right array reference is passed to the parent as it is, so later changes made
		// through the caller's array depend on how the parent stores it.
		super(_sUserName, _sPassword, _userRight, _sUserRightDesc, _sAllowedIp, _sComment, _sPublicKey);
		currentUser = _bCurrentUser;
	}
	
	/**
	 * 获取是否为当前用户
	 * @return true:为当前用户；false非当前用户
	 */
	public boolean isCurrentUser() {
		return this.currentUser;
	}

	/**
	 * 设置是否为当前用户
	 * @param value true:为当前用户；false非当前用户
	 */
	public void setCurrentUser(boolean value) {
		this.currentUser = value;
	}
	
	/**
	 * 校验方法，迭代检查属性值即其成员属性值的合法性。<br>
	 * 若不合法，则直接抛出异常。
	 * @throws CKMClientException 
	 */
	public void verify() throws CKMClientException{
		// Only the user name is required; password, rights and allowed IP may be null or empty and
		// still pass.
		if(this.getUserName() == null || this.getUserName().equals(""))
			throw new CKMClientException(-9999,"用户名称为空。");
	}
}
