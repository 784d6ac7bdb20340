/*
 * Fetches the log lines of one task from a CKM server over SOAP and turns them into TransLog
 * objects. getTransLogs checks its arguments, connects to the given address with the port, user
 * and password from the server info, and asks for the logs of one day offset. It then hands the
 * raw lines to parseTransLogs, which keeps only the lines of the requested task.
 */
package com.calbedor.ckm.client.service.sta;

import com.calbedor.ckm.client.data.sta.log.TransLog;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从执行任务的CKM服务器获取一个任务的日志。<br>
 * 服务器返回最近若干天所有任务的日志，每条一行，格式为"[时间][任务编号][密文]日志信息"，
 * 这里只保留任务编号和密文都与指定任务相同的日志，顺序不变。
 */
public class GetTransLog 
{
	/**
	 * 获取任务日志
	 * @param _thirdServerInfo: 执行任务的CKM服务器连接信息
	 * @param _sRelHost: CKM服务器的实际地址（本机地址已替换为STA服务器地址）
	 * @param _iID: 任务编号
	 * @param _sCheckCode: 任务密文
	 * @param _iDateInstance: 距离今天的天数，0表示今天
	 * @return 任务日志数组，没有日志时返回null，失败抛异常
	 * @throws CKMClientException 参数无效或查询失败时
	 */
	public static TransLog[] getTransLogs(ThirdServerInfo _thirdServerInfo, String _sRelHost,
			int _iID, String _sCheckCode, int _iDateInstance) throws CKMClientException
	{
		if (_thirdServerInfo == null)
		{
			throw new CKMClientException(-9999, "查询任务日志的CKM服务器连接信息不能为空。");
		}
		if (_sRelHost == null || _sRelHost.equals(""))
		{
			throw new CKMClientException(-9999, "查询任务日志的CKM服务器连接地址不能为空。");
		}
		if (_thirdServerInfo.getPort() == null || _thirdServerInfo.getPort().equals(""))
		{
			throw new CKMClientException(-9999, "查询任务日志的CKM服务器连接端口不能为空。");
		}
		if (_thirdServerInfo.getUser() == null || _thirdServerInfo.getUser().equals(""))
		{
			throw new CKMClientException(-9999, "查询任务日志的CKM服务器连接用户名不能为空。");
		}
		// An empty password is accepted; only null is rejected.
		if (_thirdServerInfo.getPasswd() == null)
		{
			throw new CKMClientException(-9999, "查询任务日志的CKM服务器连接口令不能为null。");
		}
		if (_sCheckCode == null || _sCheckCode.equals(""))
		{
			throw new CKMClientException(-9999, "查询任务日志的任务密文不能为空。");
		}
		if (_iDateInstance < 0)
		{
			throw new CKMClientException(-9999, "查询任务日志的距离今天的天数必须大于等于0。");
		}
		
		// The address comes from _sRelHost, not from the server info, which only supplies the port
		// and the credentials.
		TrsSoapTransClient _client = new TrsSoapTransClient("http://" + _sRelHost + ":" + _thirdServerInfo.getPort(),
				_thirdServerInfo.getUser(), _thirdServerInfo.getPasswd());
		String[] _transLogStrs = null;
		try 
		{
			_transLogStrs = _client.GetTransLog(_iDateInstance);
		} 
		catch (CkmSoapException e)
		{
			// The SOAP failure is logged and rewrapped, so callers only ever see
			// CKMClientException.
			LoggerSLF4j.LoggerSLF4j.error("\n" + e.toString());
			throw new CKMClientException(-9999, "查询任务日志失败。" + e.toString());
		}
		return parseTransLogs(_transLogStrs, _iID, _sCheckCode);
	}
	
	private static TransLog[] parseTransLogs(String[] _transLogStrs, int _iID, String _sCheckCode) 
	{
		if (_transLogStrs == null || _transLogStrs.length == 0)
		{
			return null;
		}
		ArrayList<TransLog> _arrayList = new ArrayList<TransLog>();
		// 第1个group是日志时间，第2个是任务编号，第3个是密文，第4个是日志信息
		Pattern _pattern = Pattern.compile("^\\[(.*?)\\]\\[(-?\\d{1,9})\\]\\[(.*?)\\](.*)$");
		// The task number group allows at most nine digits with an optional minus sign, so
		// Integer.parseInt below cannot overflow. For example, "[t][12][abc]done" is kept for ID
		// 12 and code "abc", but skipped for ID 13.
		for (int i = 0; i < _transLogStrs.length; i++)
		{
			if (_transLogStrs[i] == null)
			{
				continue;
			}
			Matcher _matcher = _pattern.matcher(_transLogStrs[i]);
			// 不合格式的行和其它任务的日志都跳过
			if (!_matcher.matches() || Integer.parseInt(_matcher.group(2)) != _iID
					|| !_matcher.group(3).equals(_sCheckCode))
			{
				continue;
			}
			String _sLogInfo = _matcher.group(4);
			TransLog _transLog = new TransLog(-1, _matcher.group(1), _sLogInfo, _iID, _sCheckCode);
			// 失败信息以红色显示
			if (_sLogInfo.indexOf("Failed") != -1 || _sLogInfo.indexOf("失败") != -1)
			{
				// Lines containing "Failed" or 失败 are wrapped in HTML, so a Swing label or cell
				// shows them in red.
				_transLog.setMsgPrefix("<html><font color=red>");
				_transLog.setMsgSuffix("</font></html>");
			}
			_arrayList.add(_transLog);
		}
		// Returns null rather than an empty array when no line matched, just as for an empty
		// server reply.
		if (_arrayList.size() == 0)
		{
			return null;
		}
		return _arrayList.toArray(new TransLog[_arrayList.size()]);
	}
}
