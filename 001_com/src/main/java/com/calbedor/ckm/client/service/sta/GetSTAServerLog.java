/*
 * Fetches an STA server's log lines for a day offset over SOAP and turns each line into an
 * STAServerLog. Parameters are checked first, and any bad one throws CKMClientException before the
 * call is made. Each line of the form [time]message is split by a regex. The message text then
 * picks an HTML color wrapper: green for the exact startup line, red for text containing Failed or
 * m_errno, and none otherwise.
 */
package com.calbedor.ckm.client.service.sta;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.log.STAServerLog;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetSTAServerLog 
{
	/**
	 * Only null is checked here; the checks on each field happen in the overload it calls.
	 */
	public static STAServerLog[] getSTAServerLog(ServerConInfo _conInfo, int _iDayDistance)
			throws CKMClientException
	{
		if (_conInfo == null)
		{
			throw new CKMClientException(-9999, 
					"查询STA服务器日志的STA服务器连接信息不能为空。");
		}
		return getSTAServerLog(_conInfo.getHost(), _conInfo.getPort(),
				_conInfo.getUser(), _conInfo.getPassword(), _iDayDistance);
	}
	/**
	 * 从STA服务器中获取STA软件服务器的日志信息
	 * @param _sHost: 服务器地址
	 * @param _sPort: 服务器端口
	 * @param _sUser: 用户登录名
	 * @param _sPassword: 用户登录口令
	 * @param _iDayDistance: 距离今天的天数
	 * @return 日志对象数组，失败抛异常
	 * @throws CKMClientException 参数无效或查询失败时
	 */
	public static STAServerLog[] getSTAServerLog(String _sHost, String _sPort, 
			String _sUser, String _sPassword, int _iDayDistance) throws CKMClientException
	{
		if (_sHost == null || _sHost.equals(""))
		{
			throw new CKMClientException(-9999, "查询STA服务器日志的STA服务器连接地址不能为空。");
		}
		if (_sPort == null || _sPort.equals(""))
		{
			throw new CKMClientException(-9999, "查询STA服务器日志的STA服务器连接端口不能为空。");
		}
		if (_sUser == null || _sUser.equals(""))
		{
			throw new CKMClientException(-9999, "查询STA服务器日志的STA服务器连接用户名不能为空。");
		}
		// An empty password is accepted, unlike an empty host, port or user.
		if (_sPassword == null)
		{
			throw new CKMClientException(-9999, "查询STA服务器日志的STA服务器连接口令不能为null。");
		}
		if (_iDayDistance < 0)
		{
			throw new CKMClientException(-9999, "查询STA服务器日志的距离今天的天数必须大于等于0。");
		}
		
		TrsSoapTransClient _client = getSoapTransClient(_sHost, _sPort, _sUser, _sPassword);
		String[] _staServerLogStrs = null;
		try 
		{
			_staServerLogStrs = _client.GetTransLog(_iDayDistance);
		} 
		catch (CkmSoapException e)
		{
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			throw new CKMClientException(-9999, 
					"查询STA服务器日志失败。" + e.toString());
		}
		return parseSTAServerLogs(_staServerLogStrs);
	}
	
	private static STAServerLog[] parseSTAServerLogs(String[] _staServerLogStrs) 
	{
		STAServerLog[] _staServerLogList = null;
		if (_staServerLogStrs == null || _staServerLogStrs.length == 0)
		{
			return _staServerLogList;
		}
		_staServerLogList = new STAServerLog[_staServerLogStrs.length];
		for (int i = 0; i < _staServerLogStrs.length; i++)
		{
			// A line that does not parse becomes a null entry, so the array keeps one slot per
			// server line but may hold nulls.
			_staServerLogList[i] = parseSTAServerLog(_staServerLogStrs[i]);
		}
		return _staServerLogList;
	}

	/**
	 * 解析STA软件服务器返回的单条日志
	 * @param _sLogStr 单条日志文本
	 * @return 日志对象
	 */
	private static STAServerLog parseSTAServerLog(String _sLogStr) 
	{
		STAServerLog _staServerLog = null;
		if (_sLogStr == null)
		{
			return _staServerLog;
		}
		// 存储于第1个group的是日志时间
		String _sDate = null;
		// 存储于第2个group的是日志相关信息
		String _sLogInfo = null;
		// 解析出日志中的时间，和日志相关的信息
		String _sRegex = "^\\[(.*?)\\](.*?)$";
		Pattern _pattern = Pattern.compile(_sRegex);
		Matcher _matcher = _pattern.matcher(_sLogStr);
		while(_matcher.find())
		{
			_sDate = _matcher.group(1);
			_sLogInfo = _matcher.group(2);
		}
		// 未能解析出日期或日志信息时返回null
		if (_sDate == null || _sLogInfo == null)
		{
			return _staServerLog;
		}
		// 识别日志的类型
		String _date = _sDate;
		String _sMsgPrefix = null;
		String _sMsgSuffix = null;
		// These comparisons are exact and case-sensitive. The shutdown branch leaves prefix and
		// suffix null, exactly like an unmatched message.
		if (_sLogInfo.equals("Startup segment system......"))
		{
			_sMsgPrefix = "<html><font color=green>";
			_sMsgSuffix = "</font></html>";
		}
		else if (_sLogInfo.equals("Shutdown successfully"))
		{
			// 黑色字体
		}
		else if (_sLogInfo.indexOf("Failed") != -1
				|| _sLogInfo.indexOf("m_errno") != -1)
		{
			_sMsgPrefix = "<html><font color=red>";
			_sMsgSuffix = "</font></html>";
		}
		// 构造对象
		_staServerLog = new STAServerLog();
		_staServerLog.setDate(_date);
		_staServerLog.setMessage(_sLogInfo);
		_staServerLog.setMsgPrefix(_sMsgPrefix);
		_staServerLog.setMsgSuffix(_sMsgSuffix);
		return _staServerLog;
	}
	
	private static TrsSoapTransClient getSoapTransClient(String _sHost, String _sPort, 
			String _sUser, String _sPassword)
	{
		TrsSoapTransClient _client = new TrsSoapTransClient( "http://" + _sHost + ":" + _sPort,
				_sUser,  _sPassword); 
		return _client;
	}

	/**
	 * Runs the parser on one fixed sample line and prints its date, message and level.
	 * parseSTAServerLog never sets the level.
	 */
	public static void main(String[] args)
	{
		
		try {
			STAServerLog _staServerLog = GetSTAServerLog.parseSTAServerLog("[2011/05/04 09:42:29]Startup segment system......");
			if (_staServerLog != null)
			{
				System.out.println(_staServerLog.getDate());
				System.out.println(_staServerLog.getMessage());
				System.out.println(_staServerLog.getLevel());
			}
			else
			{
				System.out.println("Return value \'_staServerLog\' is null.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
