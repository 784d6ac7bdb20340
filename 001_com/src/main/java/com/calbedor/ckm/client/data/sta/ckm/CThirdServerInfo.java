package com.calbedor.ckm.client.data.sta.ckm;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.soap.ThirdServerInfo;

/**
 * <p>
 * Title:第三方服务器地址信息实体CK_THIRD_SERVER--带状态
 * </p>
 * <p>
 * Description:第三方服务器地址信息实体CK_THIRD_SERVER--带状态
 * </p>
 */
public class CThirdServerInfo extends ThirdServerInfo {
	/**
	 * 该第三方服务器的状态
	 * @uml.property  name="state"
	 */
	private int state = 1;
	
	/**
	 * 用于存放注册成功的第三方服务器的地址和端口
	 * @uml.property  name="relHost"
	 */
	private String relHost = null;

	/**
	 * Leaves host, port, user and password as the superclass defaults and state at 1; call
	 * verify() before relying on these fields.
	 */
	public CThirdServerInfo() {
	}

	public CThirdServerInfo(ThirdServerInfo _thirdServerInfo) {
		// Copies the given server's fields with state 1, the same default as the field
		// initializer.
		this(_thirdServerInfo, 1);
	}

	/**
	 * 构造函数，用于实例化此对象
	 *
	 * @param _thirdServerInfo	第三方服务器信息
	 * @param _iState	第三方服务器状态
	 */
	public CThirdServerInfo(ThirdServerInfo _thirdServerInfo, int _iState) {
		// Copies field by field instead of keeping a reference, so later changes to this object do
		// not touch the source. A null argument throws NullPointerException here.
		String _sHost = _thirdServerInfo.getHost();
		String _sPort = _thirdServerInfo.getPort();
		String _sUser = _thirdServerInfo.getUser();
		String _sPassword = _thirdServerInfo.getPasswd();
		setHost(_sHost);
		setPort(_sPort);
		setUser(_sUser);
		setPasswd(_sPassword);
		setState(_iState);
	}
	
	/**
	 * 构造函数，用于实例化此对象
	 * 
	 * @param _sHost
	 *            此第三方服务器的IP地址
	 * @param _sPort
	 *            此第三方服务器的端口
	 * @param _sUser
	 *            此第三方服务器的用户名称
	 * @param _sPassword
	 *            此第三方服务器的密码
	 */
	public CThirdServerInfo(String _sHost, String _sPort, String _sUser,
			String _sPassword) {
		this(_sHost, _sPort, _sUser, _sPassword, 1);
	}

	/**
	 * 构造函数，用于实例化此对象
	 * 
	 * @param _sHost
	 *            此第三方服务器的IP地址
	 * @param _sPort
	 *            此第三方服务器的端口
	 * @param _sUser
	 *            此第三方服务器的用户名称
	 * @param _sPassword
	 *            此第三方服务器的密码
	 * @param _iState
	 *            此第三方服务器的状态
	 */
	public CThirdServerInfo(String _sHost, String _sPort, String _sUser,
			String _sPassword, int _iState) {
		// Unlike the copy constructor, this path performs no checks; empty or invalid values are
		// accepted until verify() runs.
		super(_sHost, _sPort, _sUser, _sPassword);
		state = _iState;
	}

	/**
	 *
	 * @return
	 * @uml.property  name="state"
	 */
	public int getState() {
		return state;
	}

	/**
	 *
	 * @param value
	 * @uml.property  name="state"
	 */
	public void setState(int value) {
		state = value;
	}
	
	/**
	 *
	 * @return
	 * @uml.property  name="relHost"
	 */
	public String getRelHost() {
		return relHost;
	}
	
	/**
	 *
	 * @param value
	 * @uml.property  name="relHost"
	 */
	public void setRelHost(String value) {
		relHost = value;
	}
	
	/**
	 * Checks run in a fixed order (host, port, user, password) and only the first failure is
	 * reported, every one with code -9999.
	 */
	public void verify() throws CKMClientException {
		// 如果IP为空或空字符串
		if (getHost() == null || getHost().equals("")) {
			throw new CKMClientException(-9999, "地址不能为空。");
		}

		// 如果地址不合法，不是合法的ip地址或'localhost'
		if (STAUtils.checkIP(getHost()) == -1 && (!(getHost().equalsIgnoreCase("localhost")))) {
			throw new CKMClientException(-9999, "地址不合法，不是合法的ip地址或'localhost'。" + getHost());
		}

		// 如果端口为空或空字符串
		if (getPort() == null || getPort().equals("")) {
			throw new CKMClientException(-9999, "端口不能为空。");
		}

		// 如果端口不合法
		if (!STAUtils.checkPort(getPort())) {
			throw new CKMClientException(-9999, "端口不合法。" + getPort());
		}

		// 如果用户名为空或空字符串
		if (getUser() == null || getUser().equals("")) {
			throw new CKMClientException(-9999, "用户名不能为空。");
		}

		// 如果口令为null
		if (getPasswd() == null) {
			throw new CKMClientException(-9999, "口令不能为null。");
		}
	}
}
