/*
 * Extends the STA server list manager so its files sit under App_Path/conf/stam, and gives each
 * server a single connection record built from its host connection data. getSTAServerInfoList
 * loads the servers through the parent, then sets each one's ServerConInfo from the host, the
 * first port and the first user/password pair. getDefaultInstance hands off to
 * getDefaultInstance_2, which binds to staserverlist.xml and logs and returns null if construction
 * fails. main reads a test list, prints it and saves it back.
 */
package com.calbedor.ckm.client.config.stam;

import com.calbedor.ckm.client.config.sta.STAServerInfoListConfigManager;
import com.calbedor.ckm.client.data.HUPInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

public class MSTAServerInfoListConfigManager extends STAServerInfoListConfigManager{
	public MSTAServerInfoListConfigManager() {
	}

	public MSTAServerInfoListConfigManager(String _sFileName, String _sSuffix) throws Exception {
		// The directory is App_Path followed by "/conf/stam". The name and suffix go to the parent
		// constructor, which may throw.
		super(new StringBuilder(String.valueOf(SystemUtils.App_Path)).append("/conf/stam").toString(), _sFileName, _sSuffix);
	}
	
	/**
	 * 为每个服务器设置连接信息：取第一个端口和第一组用户名/口令。
	 */
	@Override
	public STAServerInfo[] getSTAServerInfoList() {
		// When the parent returns null, nothing is changed and null is returned as is.
		STAServerInfo[] _staServerInfoList = super.getSTAServerInfoList();

		if (_staServerInfoList != null) {
			for (int i = 0; i < _staServerInfoList.length; i++) {
				// Expects every server to have a host connection object. Only index 0 of the port
				// and credential lists is used.
				ServerHConInfo _hConInfo = _staServerInfoList[i].getHConInfo();
				String[] _portList = _hConInfo.getPortList();
				HUPInfo[] _hUPInfoList = _hConInfo.getUPList();

				String _sHost = _hConInfo.getHost();
				// These defaults stay in place when the port list or the credential list is null
				// or empty.
				String _sPort = "";
				String _sUser = "";
				String _sPassword = "";
				if (_portList != null && _portList.length > 0) {
					_sPort = _portList[0];
				}
				if (_hUPInfoList != null && _hUPInfoList.length > 0) {
					_sUser = _hUPInfoList[0].getUser();
					_sPassword = _hUPInfoList[0].getPassword();
				}

				// Replaces any connection info the server already had; for example, ports
				// {"8080","8081"} give port "8080".
				ServerConInfo _conInfo = new ServerConInfo();
				_conInfo.setHost(_sHost);
				_conInfo.setPort(_sPort);
				_conInfo.setUser(_sUser);
				_conInfo.setPassword(_sPassword);
				// The array's own objects are updated in place and the same array is returned.
				_staServerInfoList[i].setConInfo(_conInfo);
			}
		}

		return _staServerInfoList;
	}

	/**
	 * MSTA服务器相关配置信息管理类的默认实例操作。<br>
	 * 相关配置信息文件放置在：SystemUtils.App_Path/conf/stam下。<br>
	 * 
	 * @return 配置文件staserverlist.xml对应的配置文件管理类的默认实例，失败时返回null。
	 */
	public static MSTAServerInfoListConfigManager getDefaultInstance_2() {
		MSTAServerInfoListConfigManager _configManager = null;
		try {
			// Any exception from the constructor is caught below, so callers must check for null.
			_configManager = new MSTAServerInfoListConfigManager("staserverlist", "xml");
		} catch (Exception e) {
			_configManager = null;
			LoggerSLF4j.LoggerSLF4j.error(new StringBuilder("\n获取STA服务器信息配置文件管理类的默认实例失败。\n").append(e.toString())
					.toString());
		}

		return _configManager;
	}
	
	public static void main(String[] args) {
		try {
			MSTAServerInfoListConfigManager _configManager = new MSTAServerInfoListConfigManager(
					"test_staserverlist", "xml");

			STAServerInfo[] _staServerInfos = _configManager.getSTAServerInfoList();
			if (_staServerInfos != null) {
				for (int i = 0; i < _staServerInfos.length; i++) {
					String _sName = _staServerInfos[i].getName();

					ServerHConInfo _staServerHConInfo = _staServerInfos[i].getHConInfo();
					String _sHost = _staServerHConInfo.getHost();
					String[] _portList = _staServerHConInfo.getPortList();
					HUPInfo[] _hUPInfoList = _staServerHConInfo.getUPList();

					System.out.println(i);
					System.out.print("名称：");
					System.out.println(_sName);
					System.out.print("地址：");
					System.out.println(_sHost);
					System.out.print("端口：");
					if (_portList != null) {
						for (int j = 0; j < _portList.length; j++) {
							System.out.print(_portList[j]);
							System.out.print("\t");
						}
					}
					System.out.println();
					System.out.print("用户名/口令：");
					if (_hUPInfoList != null) {
						for (int j = 0; j < _hUPInfoList.length; j++) {
							System.out.print(_hUPInfoList[j].getUser());
							System.out.print("/");
							System.out.print(_hUPInfoList[j].getPassword());
							System.out.print("/");
							System.out.print(_hUPInfoList[j].isSavePassword());
							System.out.print("\t");
						}
					}
					System.out.println();
				}
			} else {
				System.out.println("Return value '_staServerInfos' is null.");
			}

			// Saves the array just read, which may be null, back to the same test file.
			_configManager.saveSTAServerInfoList(_staServerInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static STAServerInfoListConfigManager getDefaultInstance() {
		// The declared return type is the parent type, so callers written against the parent get
		// the stam-directory instance.
		return getDefaultInstance_2();
	}

}
