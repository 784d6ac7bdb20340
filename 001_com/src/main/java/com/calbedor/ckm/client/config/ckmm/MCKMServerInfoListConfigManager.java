/*
 * Loads CKM server entries through the parent manager from conf/ckmm under the application path,
 * then gives each entry one connection record. The record holds the entry's host, its first port
 * and its first user and password. The static getDefaultInstance methods build a fresh manager for
 * ckmserverlist.xml on each call. main reads a test file, prints it and saves it back.
 */
package com.calbedor.ckm.client.config.ckmm;

import com.calbedor.ckm.client.config.ckm.CKMServerInfoListConfigManager;
import com.calbedor.ckm.client.data.HUPInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ServerHConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

public class MCKMServerInfoListConfigManager extends CKMServerInfoListConfigManager
{
	public MCKMServerInfoListConfigManager()
	{
		
	}
	
	/**
	 * Only the directory is fixed here. The file name and suffix pass through unchanged, so the
	 * same class can read the default list or a test file.
	 */
	public MCKMServerInfoListConfigManager(String _sFileName, String _sSuffix) throws CKMClientException
	{
		super(SystemUtils.App_Path+"/conf/ckmm", _sFileName, _sSuffix);
	}
	
	/**
	 * Fills in each element of the parent's array in place and returns that same array. Example:
	 * ports 8080 and 8081 with no user entries give port 8080 and empty strings for user and
	 * password.
	 */
	public CKMServerInfo[] getCKMServerInfoList()
	{
		CKMServerInfo[] _ckmServerInfoList = super.getCKMServerInfoList();
		if(_ckmServerInfoList != null)
		{
			for(int i=0; i<_ckmServerInfoList.length; i++)
			{
				ServerHConInfo _hConInfo = _ckmServerInfoList[i].getHConInfo();
				
				String[] _portList = _hConInfo.getPortList();
				HUPInfo[] _hUPInfoList = _hConInfo.getUPList();

				String _sHost = _hConInfo.getHost();
				String _sPort = "";
				String _sUser = "";
				String _sPassword = "";
				// Missing or empty lists fall back to empty strings, so port, user and password in
				// the record are never null.
				if(_portList != null && _portList.length > 0)
				{
					_sPort = _portList[0];
				}
				if(_hUPInfoList != null && _hUPInfoList.length > 0)
				{
					_sUser = _hUPInfoList[0].getUser();
					_sPassword = _hUPInfoList[0].getPassword();
				}
				
				ServerConInfo _conInfo = new ServerConInfo();
				_conInfo.setHost(_sHost);
				_conInfo.setPort(_sPort);
				_conInfo.setUser(_sUser);
				_conInfo.setPassword(_sPassword);
				
				_ckmServerInfoList[i].setConInfo(_conInfo);
			}
			return _ckmServerInfoList;
		}
		else
		{
			return _ckmServerInfoList;
		}
	}
	
	/**
	 * Any exception from construction is logged and turned into a null return, so callers must
	 * check for null.
	 */
	public static MCKMServerInfoListConfigManager getDefaultInstance_2()
	{
		MCKMServerInfoListConfigManager _configManager = null;

		try
		{
			_configManager = new MCKMServerInfoListConfigManager("ckmserverlist", "xml");
		}
		catch (Exception e)
		{
			_configManager = null;
			
			LoggerSLF4j.LoggerSLF4j.error("\n获取监听的CKM服务器信息列表配置文件管理类的默认实例失败。\n" + e.toString());
		}

		return _configManager;
	}
	
	public static void main(String[] args)
	{
		try
		{
			MCKMServerInfoListConfigManager _mckmslConfigManager = new MCKMServerInfoListConfigManager("test_ckmserverlist", "xml");
			
			CKMServerInfo[] _ckmServerInfoList = _mckmslConfigManager.getCKMServerInfoList();
			if(_ckmServerInfoList != null)
			{
				for(int i=0; i<_ckmServerInfoList.length; i++)
				{
					String _sName = _ckmServerInfoList[i].getName();
					
					ServerHConInfo _staServerHConInfo = _ckmServerInfoList[i].getHConInfo();
					String _sHost = _staServerHConInfo.getHost();
					String[] _portList = _staServerHConInfo.getPortList();
					HUPInfo[] _hUPInfoList = _staServerHConInfo.getUPList();

					System.out.println(i);
					System.out.print("名称：");
					System.out.println(_sName);
					System.out.print("地址：");
					System.out.println(_sHost);
					System.out.print("端口：");
					if(_portList != null)
					{
						for(int j=0; j<_portList.length; j++)
						{
							System.out.print(_portList[j]);
							System.out.print("\t");
						}
					}
					System.out.println();
					System.out.print("用户名/口令：");
					if(_hUPInfoList != null)
					{
						for(int j=0; j<_hUPInfoList.length; j++)
						{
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
			}
			else
			{
				System.out.println("Return value '_ckmServerInfoList' is null.");
			}
			// Saves whatever was read, including a null array when nothing was loaded.
			_mckmslConfigManager.saveCKMServerInfoList(_ckmServerInfoList);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the same object as getDefaultInstance_2, typed as the parent class.
	 */
	public static CKMServerInfoListConfigManager getDefaultInstance()
	{
		return getDefaultInstance_2();
	}
}
