/*
 * Holds the connection history for FTP and SOAP servers as two arrays. loadHConInfo fills them
 * from the server connection config manager reached through SystemUtils; otherwise they are read
 * or replaced whole through the getters and setters, by reference.
 */
package com.calbedor.ckm.client.data.mg;

import com.calbedor.ckm.client.config.sys.ServerConInfoConfigManager;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * Server连接信息管理
 * 
 */
public class ServerConInfoManager 
{
	
	private ServerHConInfo[] ftpServerHConInfoList;      //	FTP服务器历史连接信息列表
	private ServerHConInfo[] soapServerHConInfoList;      //	SOAP服务器历史连接信息列表
	
	
	// 从服务器加载历史连接信息
	public void loadHConInfo()
	{
		ServerHConInfo[][] _values = null;
		ServerConInfoConfigManager _configManager = SystemUtils.getServerConInfoConfigManager();
		if (_configManager != null)
		{
			_values = _configManager.getServerHConInfo();
		}
		// A missing config manager or a null result keeps the current lists. Otherwise row 0
		// becomes the FTP list and row 1 the SOAP list.
		if ( _values == null )
			return;
		ftpServerHConInfoList = _values[0];
		soapServerHConInfoList = _values[1];
	}
	
	// FTP服务器历史连接信息
	
	public ServerHConInfo[] getFtpServerHConInfoList() {
		return ftpServerHConInfoList;
	}
	
	public void setFtpServerHConInfoList(ServerHConInfo[] value) {
		this.ftpServerHConInfoList = value;
	}
	
	// SOAP服务器历史连接信息
	
	public ServerHConInfo[] getSoapServerHConInfoList() {
		return soapServerHConInfoList;
	}
	
	public void setSoapServerHConInfoList(ServerHConInfo[] value) {
		this.soapServerHConInfoList = value;
	}

	
}
