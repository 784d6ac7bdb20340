/*
 * Wraps SOAP calls to an STA server and to the CKM servers it lists. getCTransInfoList pulls every
 * task, merges in the parser's reading of each task's Def text and tags the task's group.
 * getCThirdServerInfoList builds the CKM server array and probes each entry, setting state 1 if it
 * answers and 0 if not. getStaAppInfoList, getResourceList and getHadoopLogMySQLConInfo take that
 * probed array, try only state-1 entries in order and stop at the first that answers. A SOAP
 * failure writes state 0 back into the shared array, so later calls skip that server.
 */
package com.calbedor.ckm.client.service.sta;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.data.sta.transinfo.pt.TransParser;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.StaAppInfo;
import com.calbedor.ckm.soap.SysParas;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 服务端交互 ---> Soap接口
 */
public class GetSTAServerInfo
{
	/**
	 * Returns null, not an empty array, when the server sends no tasks. Any failure in fetching,
	 * parsing or group tagging aborts the loop and is rethrown as CKMClientException, so a caller
	 * never receives a partial list.
	 */
	public static CTransInfo[] getCTransInfoList(String _sHost, String _sPort,
			String _sUser, String _sPassword, TransGroupInfo[] _transGroupInfoList) throws CKMClientException
	{
		CTransInfo[] _cTransInfoList = null;
		// 每次把一个Soap对象转化成CKM客户端对象时，放到ArrayList中
		ArrayList<CTransInfo> _arrayList = new ArrayList<CTransInfo>();
		
		// 获取Soap CTrans对象中的各项信息，都在Def属性中，所以调用Pt索引对象对此进行解析
		TransParser _transParser = new TransParser();
		// 获取客户端对象
		TrsSoapTransClient _client = GetSTAServerInfo.getSoapTransClient(
				_sHost, _sPort, _sUser, _sPassword);
		
		try 
		{
			TransInfo[] _transInfos = _client.GetTransInfo(-1);
			// A null reply falls through to the size check below and also yields a null result.
			if (_transInfos != null)
			{
				// Soap复杂对象 ---> CKM客户端对象
				for (int i = 0; i < _transInfos.length; i++)
				{
					// 基本信息封装进入Soap复杂对象中，但具体的高级功能没有抽取并处理成功，需要解析CTrans对象的Define属性
					CTransInfo _cTransInfo = new CTransInfo(_transInfos[i]);
					
					// Soap复杂对象 ---> 客户端对象（各种详细的高级功能，还是要看"定义式"属性Def）
					// 根据任务的Def属性来解析任务，调用Pt索引中对应的解析方法，返回CTransInfo对象
					
					// 置空，设置默认
					CTransInfo _tmp = null;
					// One parser serves every task in the loop, so the reset must come before each
					// parseTrans; otherwise features parsed from an earlier task could remain in
					// what getTransInfo returns for the next one.
					_transParser.setDefault();
					// 若多线程，则new一个Pt
					_transParser.parseTrans(_cTransInfo.getDefine());  
					_tmp = _transParser.getTransInfo();
					
					// 此时_tmp是解析后的CTransInfo客户端对象，只包括高级的功能
					// 由Soap复杂对象解析而来的不完整的CTransInfo，与Pt索引对象中的CTransInfo对象，进行合并
					// 合并过程实际上是，把Pt索引对象中的各种高级功能（例如运行计划，源，依赖任务等）直接set进不完整的解析完但为对象中
					_cTransInfo.setPri(_tmp.getPri());
					_cTransInfo.setTimingInfos(_tmp.getTimingInfos());
					_cTransInfo.setResources(_tmp.getResources());
					_cTransInfo.setPlugs(_tmp.getPlugs());
					_cTransInfo.setHadoopConfigInfo(_tmp.getHadoopConfigInfo());
					_cTransInfo.setSourceInfo(_tmp.getSourceInfo());
					_cTransInfo.setProcessInfos(_tmp.getProcessInfos());
					_cTransInfo.setStorageInfo(_tmp.getStorageInfo());
					_cTransInfo.setResultFields(_tmp.getResultFields());
					_cTransInfo.setRemoteSynCTransInfoList(_tmp.getRemoteSynCTransInfoList());
					_cTransInfo.setChildCTransInfos(_tmp.getChildCTransInfos());
					
					// 设置任务组
					setCTransInfoGroup(_cTransInfo, _transGroupInfoList);
					
					// A task is added only after parsing and group assignment succeed; an
					// exception midway drops it and aborts the whole list.
					_arrayList.add(_cTransInfo);
				}
			}
		}
		catch (CkmSoapException e)
		{
			// Every catch block maps to the same code -9999, so callers can tell causes apart only
			// by the message text. TransInfoException contributes getErrorMessage() rather than
			// toString().
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			throw new CKMClientException(-9999, e.toString());
		} 
		catch (IOException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			throw new CKMClientException(-9999, e.toString());
		} 
		catch (TransInfoException e) 
		{
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.getErrorMessage());
			throw new CKMClientException(-9999, e.getErrorMessage());
		}
		catch (Exception e)
		{
			// 其它异常同样转换后抛出
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			throw new CKMClientException(-9999, e.toString());
		}
		
		// 把ArrayList中的内容转换到一个CTransInfo数组
		int _iSize = _arrayList.size();
		if (_iSize > 0)
		{
			_cTransInfoList = new CTransInfo[_iSize];
			// Because the array already has the list's exact size, toArray fills it in place
			// rather than allocating another.
			_cTransInfoList = _arrayList.toArray(_cTransInfoList);
		}
		
		return _cTransInfoList;
	}
	
	/**
	 * Only a failure of GetServerList itself is thrown; a CKM server that fails its probe stays in
	 * the array with state 0. Returns null when the server list is null or empty.
	 */
	public static CThirdServerInfo[] getCThirdServerInfoList(String _sHost,
			String _sPort, String _sUser, String _sPassword) throws CKMClientException 
	{
		CThirdServerInfo[] _cThirdServerInfoList = null;
		TrsSoapTransClient _client = getSoapTransClient(_sHost, _sPort, _sUser, _sPassword);
		// 返回的第三方服务器Soap对象信息ThirdServerInfo数组
		ThirdServerInfo[] _thirdServerInfoList = null;
		
		try
		{
			_thirdServerInfoList = _client.GetServerList(null);
		}
		catch (CkmSoapException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			throw new CKMClientException(-9999, e.toString());
		}
		
		// 接口返回Soap对象
		if (_thirdServerInfoList != null && _thirdServerInfoList.length != 0)
		{
			// 分配一个实际大小的CKM数组
			_cThirdServerInfoList = new CThirdServerInfo[_thirdServerInfoList.length];
			
			for (int i = 0; i < _thirdServerInfoList.length; i++)
			{
				// 处理host为本地的情况
				String _sRelHost = _thirdServerInfoList[i].getHost();
				if(_thirdServerInfoList[i].getHost().equals("127.0.0.1")
						|| _thirdServerInfoList[i].getHost().equalsIgnoreCase("localhost"))
				{
					_sRelHost = _sHost;
				}
				
				// 添加一个CKM服务器对象到列表，当前是未被使用的（还没有测试连接）
				_cThirdServerInfoList[i] = new CThirdServerInfo(_thirdServerInfoList[i], 0);
				_cThirdServerInfoList[i].setRelHost(_sRelHost);
				
				// 验证配置文件中为STA服务器设置的CKM管理服务器信息是否可用，如果可用，则对对应的CKMServerInfo设置为可用
				TrsCkmSoapClient _ckmSoapClient = getCkmSoapClient(_cThirdServerInfoList[i].getRelHost(), 
						_cThirdServerInfoList[i].getPort(), _cThirdServerInfoList[i].getUser(), _cThirdServerInfoList[i].getPasswd());
				try
				{
					// The version reply is discarded, because the call serves only as a
					// reachability probe. A CkmSoapException leaves the entry at state 0, and the
					// loop goes on to the next server.
					_ckmSoapClient.GetServerVersion(0);
					_cThirdServerInfoList[i].setState(1);
				}
				catch (CkmSoapException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n连接STA服务器，验证配置的CKM服务器是否可连接，连接CKM服务器失败。" + e.toString());
					_cThirdServerInfoList[i].setState(0);
				}
			}
			
			return _cThirdServerInfoList;
		}
		
		return _cThirdServerInfoList;
	}
	
	/**
	 * Returns the app list from the first state-1 server that answers both calls, or null if none
	 * does. A failure of either call sets that entry to state 0 in the caller's array, so later
	 * getResourceList or getHadoopLogMySQLConInfo calls skip it.
	 */
	public static StaAppInfo[] getStaAppInfoList(CThirdServerInfo[] _cThirdServerInfoList)throws CKMClientException 
	{
		StaAppInfo[] _staAppInfoList = null;
		
		if (_cThirdServerInfoList != null && _cThirdServerInfoList.length != 0)
		{
			for (int i = 0; i < _cThirdServerInfoList.length; i++)
			{
				if (_cThirdServerInfoList[i].getState() == 1)
				{
					// 获取第三方管理服务器CKM服务器上定制插件列表
					String[] _plugNameList = null;
					TrsCkmSoapClient _ckmSoapClient = getCkmSoapClient(_cThirdServerInfoList[i].getRelHost(), 
							_cThirdServerInfoList[i].getPort(), _cThirdServerInfoList[i].getUser(), 
							_cThirdServerInfoList[i].getPasswd());
					try
					{
						_plugNameList = _ckmSoapClient.GetpluginList(0);
					}
					catch (CkmSoapException e)
					{
						LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
						_cThirdServerInfoList[i].setState(0);
						continue; // 继续从另一个CKM服务器获取
					}
					
					// 组装Describ描述
					String _plugsDesc = getPlugListDesc(_plugNameList);
					          
					// 更新 StaAppInfo对象
					try
					{
						_staAppInfoList = _ckmSoapClient.GetAppInfo(_plugsDesc);
						break; // 成功后，即不需要再轮询其它的CKM服务器
					}
					catch (CkmSoapException e)
					{
						LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
						_cThirdServerInfoList[i].setState(0);
					}
				}
			}
			
			return _staAppInfoList;
		}
		return _staAppInfoList;
	}
	
	/**
	 * Uses the same failover with a single call: the first state-1 server whose
	 * SoapTransGetModelList succeeds supplies the result. A failing server is demoted to state 0,
	 * and null comes back if no server answers.
	 */
	public static Resource[] getResourceList(CThirdServerInfo[] _cThirdServerInfoList)throws CKMClientException
	{
		Resource[] _resourceList = null;
		
		if (_cThirdServerInfoList != null && _cThirdServerInfoList.length != 0)
		{
			for(int i=0; i<_cThirdServerInfoList.length; i++)
			{
				if(_cThirdServerInfoList[i].getState() == 1)
				{
					// 获取资源列表
					TrsCkmSoapClient _ckmSoapClient = getCkmSoapClient(_cThirdServerInfoList[i].getRelHost(), 
							_cThirdServerInfoList[i].getPort(), _cThirdServerInfoList[i].getUser(), 
							_cThirdServerInfoList[i].getPasswd());
					
					try
					{
						_resourceList = _ckmSoapClient.SoapTransGetModelList(0);
						break; // 成功后，即不需要再轮询其它的CKM服务器了
					}
					catch (CkmSoapException e)
					{
						// 轮询其它的CKM服务器
						LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
						_cThirdServerInfoList[i].setState(0);
					}
				}
			}
			
			return _resourceList;
		}
		return _resourceList;
	}
	
	/**
	 * Tries state-1 servers in order for the MySQL settings held in their system parameters, and
	 * returns null if no server yields a complete set.
	 */
	public static DBConInfo getHadoopLogMySQLConInfo(CThirdServerInfo[] _cThirdServerInfoList) throws CKMClientException
	{
		DBConInfo _dbConInfo = null;
		
		if(_cThirdServerInfoList != null && _cThirdServerInfoList.length != 0)
		{
			for(int i=0;i<_cThirdServerInfoList.length; i++)
			{
				if(_cThirdServerInfoList[i].getState() == 1)
				{
					// 获取Hadoop日志Mysql的连接信息
					TrsCkmSoapClient _ckmSoapClient = getCkmSoapClient(_cThirdServerInfoList[i].getRelHost(),
							_cThirdServerInfoList[i].getPort(), _cThirdServerInfoList[i].getUser(),
							_cThirdServerInfoList[i].getPasswd());
					// 获取CKM服务器中Hadoop相关信息：
					SysParas _sysParas = null;
					try
					{
						_sysParas = _ckmSoapClient.GetSystemParameters(0);
					}
					catch (CkmSoapException e)
					{
						LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
						_cThirdServerInfoList[i].setState(0);
						continue;
					}
					
					String _sMysqlHost = _sysParas.getMysqlHost();
					// The port is a primitive int, so it is not part of the null check below and
					// reaches DBConInfo as its decimal string.
					int _iMysqlPort = _sysParas.getMysqlPort();
					String _sMysqlService = _sysParas.getMysqlService();
					String _sMysqlUser = _sysParas.getMysqlUser();
					String _sMysqlPassword = _sysParas.getMysqlPasswd();
					
					// 判断连接MySql的参数是否都有值，无则向轮询下一台CKM服务器
					if (_sMysqlHost == null || _sMysqlService == null
							|| _sMysqlUser == null || _sMysqlPassword == null)
					{
						// An incomplete parameter set skips the server without changing its state,
						// unlike a SOAP failure above, so other methods still use it.
						continue;
					}
					
					// 生成_dbConInfo对象
					_dbConInfo = new DBConInfo(_sMysqlHost, 
							String.valueOf(_iMysqlPort), _sMysqlService, 
							_sMysqlUser, _sMysqlPassword);
					break; // 成功后，即不需要再轮询其它的CKM服务器
				}
			}
		}
		return _dbConInfo;
	}
	
	/**
	 * 获取Soap访问的客户端
	 * @param _sHost: 服务器地址
	 * @param _sPort: 服务器端口
	 * @param _sUser: 用户登录名
	 * @param _sPassword: 用户登录口令
	 * @return Soap客户端对象
	 */
	public static TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort, 
			String _sUser, String _sPassword)
	{
		TrsSoapTransClient _client = new TrsSoapTransClient( "http://" + _sHost + ":" + _sPort,
				_sUser,  _sPassword); 
		return _client;
	}
	
	public static TrsCkmSoapClient getCkmSoapClient(String _sHost, String _sPort, 
			String _sUser, String _sPassword)
	{
		// Uses the same URL form as getSoapTransClient but yields the CKM-side client used for the
		// probe and for the app, resource and parameter queries.
		TrsCkmSoapClient _client = new TrsCkmSoapClient( "http://" + _sHost + ":" + _sPort,
				_sUser,  _sPassword);
		return _client;
	}
	
	/**
	 * Checks every group, not just the first match. The group whose name equals the literal below
	 * only sets the subByMe flag, and any other matching group overwrites groupName. With two
	 * ordinary matches the later one in the array wins, and a task can carry both the flag and a
	 * group name.
	 */
	private static void setCTransInfoGroup(CTransInfo _cTransInfo, 
			TransGroupInfo[] _transGroupInfoList) 
	{
		// 无任务组信息或任务为空时直接返回
		if (_transGroupInfoList  == null || _transGroupInfoList .length == 0 || _cTransInfo == null)
		{
			return;
		}
		
		// 根据任务的检索码全匹配来设置所在的任务组名称
		String _sCheckCode = _cTransInfo.getCheckCode();
		for (int j = 0; j < _transGroupInfoList .length; j++)
		{
			if (_transGroupInfoList [j].containTransByCheckCode(_sCheckCode))
			{
				String _sGroupName = _transGroupInfoList[j].getGroupName();
				if (_sGroupName.equals("我提交的任务"))
				{
					_cTransInfo.setSubByMe(true);
				}
				else
				{
					_cTransInfo.setGroupName(_sGroupName);
				}
			}
		}
		return;
	}

	private static String getPlugListDesc(String[] _plugNameList) 
	{
		if (_plugNameList == null || _plugNameList.length == 0)
		{
			return null;
		}
		// The first name is joined to the fixed prefix, and each further name adds one 名称="…";
		// entry in array order. Names A and B give :定制插件:名称="A";名称="B";
		String plugDescribed = ":定制插件:名称=\"" + _plugNameList[0] + "\";";
		
		for (int i = 1; i < _plugNameList.length; i++)
		{
			plugDescribed += ("名称=\"" + _plugNameList[i] + "\";");
		}
		
		return plugDescribed;
	}
}
