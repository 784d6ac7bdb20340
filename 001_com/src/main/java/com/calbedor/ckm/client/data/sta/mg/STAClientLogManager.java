/*
 * Caches client log entries in an in-memory Vector and appends them to one text file per day under
 * the application's log/staClientLog directory, one line per entry in the form built by
 * getSTAClientLogString. The cache is written and then cleared when a new entry's day differs from
 * the last cached one, when the cache passes the inherited maxLogsInMemory limit, or on
 * flushSTAClientLog. Queries read the day's file, parse each line with parseSTAClientLog, then add
 * the same day's cached entries, filtering both by level. Public methods that touch the cache
 * directly are synchronized, and the private helpers are reached only through them.
 */
package com.calbedor.ckm.client.data.sta.mg;

import com.calbedor.ckm.client.data.mg.LogManager;
import com.calbedor.ckm.client.data.sta.log.STAClientLog;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.STADateUtils;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STA客户端日志管理器。
 *
 */
public class STAClientLogManager extends LogManager{
	
	// 用于缓存log信息
	private Vector<STAClientLog> staClientLogs = new Vector<STAClientLog>();			
	
	/**
	 * 获取日志信息
	 * @param _date		日期 
	 * @param _iLogLevel	日志级别
	 * @return	返回日志
	 */
	public synchronized STAClientLog[] getSTAClientLog(Date _date, int _iLogLevel)
	{
		STAClientLog[] _staClientLogs = null;
		
		// The file name is the day string plus .log. It has to equal the first ten characters of
		// the stored timestamps, because writeLogInfoToFile names files that way.
		String _sFileName = STADateUtils.sdf_yMd_3.format(_date)+".log";
		String _sFilePath = SystemUtils.App_Path+"/log/staClientLog/"+_sFileName;
		
		Vector<STAClientLog> _vSTAClientLogs = new Vector<STAClientLog>();
		
		// 先从文件中获取日志信息
		this.getSTAClientLogFromFile(_sFilePath, _iLogLevel, _vSTAClientLogs);

		/** 如果查询的日期与缓存中日志的日期相同，再从内存中读取 */
		if (this.staClientLogs.size() > 0 && 
				STADateUtils.sdf_yMd_3.format(_date).equals(this.staClientLogs.lastElement().getDate().substring(0, 10)))
		{
			// Cached entries are appended after the file's entries, so file lines come first. The
			// cache is read only when its last entry is from the requested day, and since the
			// cache is cleared after every write, none of these entries are already in the file.
			this.getSTAClientLogFromMemory(_iLogLevel, _vSTAClientLogs);
		}
		
		int _iSize = _vSTAClientLogs.size();
		// No matching entries gives null, not an empty array.
		if (_iSize > 0)
		{
			_staClientLogs = new STAClientLog[_iSize];
			_staClientLogs = _vSTAClientLogs.toArray(_staClientLogs);
		}
		return _staClientLogs;
	}
	
	/**
	 * 从文件中读取日志信息
	 * @param _sFilePath		文件路径
	 * @param _iLogLevel	日志级别
	 * @param _vSTAClientLogs	用于存放日志信息
	 */
	private void getSTAClientLogFromFile(String _sFilePath, int _iLogLevel, Vector<STAClientLog> _vSTAClientLogs)
	{
		// 如果不是文件路径，直接返回
		if (!FileManager.isFile(_sFilePath))
		{
			return;
		}

		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;
		
		// 从文件读取的缓冲字符串
		String sLine = null;
		
		STAClientLog _staClientLog;
		
		try {
			File file = new File(_sFilePath);
			fInputStream = new FileInputStream(file);
			// An InputStreamReader built without a charset decodes with the platform default
			// encoding.
			fInputStreamReader = new InputStreamReader(fInputStream);
			fBufferedReader = new BufferedReader(fInputStreamReader);

			while ((sLine = fBufferedReader.readLine()) != null)
			{
				sLine = sLine.trim();
				// Lines are trimmed and blank ones are skipped before parsing.
				if (sLine.length() == 0) continue;
				
				// 解析出日志实例
				_staClientLog = this.parseSTAClientLog(sLine);
				if (_staClientLog == null) continue;
				// Entries at or above the requested level number pass; e.g. with _iLogLevel 2,
				// levels 2 and 3 are kept and 1 is dropped.
				if (_staClientLog.getLevel() >= _iLogLevel)
				{
					_vSTAClientLogs.add(_staClientLog);
				}
			}
		} catch (IOException e) {
			// A read error is logged, and the entries read so far stay in the output vector.
			LoggerSLF4j.LoggerSLF4j.error("\n"+e.toString());
		} finally {
			// Each close has its own try, so a failure closing one stream does not stop the others
			// from being closed.
			try {
				if (fBufferedReader != null) fBufferedReader.close();
				fBufferedReader = null;
			} catch (IOException ex) {
				fBufferedReader = null;
			}

			try {
				if (fInputStreamReader != null) fInputStreamReader.close();
				fInputStreamReader = null;
			} catch (IOException ex) {
				fInputStreamReader = null;
			}

			try {
				if (fInputStream != null) fInputStream.close();
				fInputStream = null;
			} catch (IOException ex) {
				fInputStream = null;
			}
		}
	}
	
	/**
	 * 从内存中读取日志信息
	 * @param _iLogLevel	日志级别
	 * @param _vSTAClientLogs	用于存放日志信息
	 */
	private void getSTAClientLogFromMemory(int _iLogLevel, Vector<STAClientLog> _vSTAClientLogs)
	{
		// The caller holds the instance lock, so the cache cannot change during this loop.
		int _iSize = this.staClientLogs.size();
		STAClientLog _staClientLog;
		for (int i=0; i<_iSize; i++)
		{
			_staClientLog = this.staClientLogs.elementAt(i);
			if (_staClientLog.getLevel() >= _iLogLevel)
			{
				_vSTAClientLogs.addElement(_staClientLog);
			}
		}
	}

	/**
	 * 往缓存中加人日志信息
	 * @param _staClientLog	日志
	 */
    public synchronized void addSTAClientLog(STAClientLog _staClientLog) {

    	// The size is taken before the new entry is added, so the limit check below fires only
    	// when the cache already held maxLogsInMemory entries, and it then writes that many plus
    	// one; e.g. with a limit of 100, the 101st cached entry triggers a write of 101 lines.
    	int _iSize = this.staClientLogs.size();
    	
		/** 如果增加日志之前不在同一天，先输出到文件，然后移除所有日志 */
		if (this.staClientLogs.size() > 0) {
			// The day is compared by the first ten characters of each date string. A change of day
			// writes and clears the previous day's entries before the new one is cached, which
			// keeps the cache to a single day.
			String _sDate = _staClientLog.getDate().substring(0, 10);
			String _sLastLogDate = this.staClientLogs.lastElement()
					.getDate().substring(0, 10);
			if (!_sDate.equals(_sLastLogDate)) {
				this.writeLogInfoToFile();
				this.staClientLogs.removeAllElements();
			}
		}

		this.staClientLogs.add(_staClientLog);

		/** 如果超过日志上限，现将日志输出到文件 */
		if (_iSize == maxLogsInMemory) {
			this.writeLogInfoToFile();
			this.staClientLogs.removeAllElements();
		}
    }
    
    /**
     * 往缓存中加入一条日志信息
     * @param _date 时间
     * @param _iLevel 日志级别
     * @param _sMessage 日志信息
     */
    public void addSTAClientLog(Date _date, int _iLevel, String _sMessage)
    {
    	// The timestamp is formatted outside the lock; only the delegated call is synchronized.
    	STAClientLog _staClientLog = new STAClientLog(_iLevel, STADateUtils.sdf_yMdHms_3.format(_date), _sMessage);
    	this.addSTAClientLog(_staClientLog);
    }
    
    /**
     * 将缓存中日志信息输出到文件
     */
    public synchronized void flushSTAClientLog()
    {
    	// The cache is cleared after writing, so each entry is written to file only once.
    	this.writeLogInfoToFile();
    	this.staClientLogs.removeAllElements();
    }
    
	/** 将缓存中的日志信息输出到文件 */
    private void writeLogInfoToFile()
    {
    	int _iSize = this.staClientLogs.size();
		STAClientLog _staClientLog;
		for (int i=0; i<_iSize; i++)
		{
			_staClientLog = this.staClientLogs.elementAt(i);
			int _iLevel = _staClientLog.getLevel();
			String _date = _staClientLog.getDate();
			String _sLevel = this.getLogLevelString(_iLevel);
			String _sMessage = _staClientLog.getMessage();
			
			// Each entry picks its file from its own date, so the directory and file creation
			// steps run again for every line.
			String _sFileName = _date.substring(0, 10) + ".log";
			String _sDate = _date;
			String _sDirPath = SystemUtils.App_Path+"/log/staClientLog";
			String _sFilePath = SystemUtils.App_Path+"/log/staClientLog/"+_sFileName;
			FileManager.newDirectory(_sDirPath);
			try {
				/** 若无此文件，则新建一个 */
				FileManager.newFile(_sFilePath);
			} catch (IOException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n"+e.toString());
			}
			String _sSTAClientLogString = getSTAClientLogString(_sDate, _sLevel, _sMessage);
			try {
				// Each line ends with CRLF. An append failure is logged and the loop continues,
				// and the caller still clears the cache afterwards.
				FileManager.appendToFile(_sFilePath,_sSTAClientLogString+"\r\n"); 
			} catch (IOException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n"+e.toString());
			}
		}
    }
    
	/**
	 * 拼装日志字符串
	 * @param _sDate 时间
	 * @param _sLevel 日志级别
	 * @param _sMessage 日志信息
	 * @return 返回日志字符串
	 */
    private String getSTAClientLogString(String _sDate, String _sLevel, String _sMessage)
    {
    	// parseSTAClientLog splits this exact format back into its three parts.
    	return "Date="+_sDate+", Level="+_sLevel+", Message="+_sMessage;
    }
    
	/**
	 * 解析日志实例
	 * @param _sSTAClientLogString	日志串
	 * @return 返回实例
	 */
    private STAClientLog parseSTAClientLog(String _sSTAClientLogString)
    {
    	STAClientLog _staClientLog = null;
    	
    	String _date = null;
    	int _iLevel = 0;
    	
		String _sDate = "";
	
		String _sLevel = "";
		String _sMessage = "";
		
		if (_sSTAClientLogString == null) return _staClientLog;
		
		// The first two groups are lazy, so the date ends at the first ", Level=" and the level at
		// the next ", Message=". The message runs to the end of the line and may contain commas;
		// e.g. "Date=D, Level=L, Message=a, b" gives D, L and "a, b".
		String _sRegex = "Date=(.*?), Level=(.*?), Message=(.*?)$";
		Pattern _pattern = Pattern.compile(_sRegex);
		Matcher _matcher = _pattern.matcher(_sSTAClientLogString);
		// The end anchor allows at most one match. A line that does not match leaves the date and
		// message empty and still produces an entry, so for non-null input the result is never
		// null.
		while(_matcher.find())
		{
			_sDate = _matcher.group(1);
			_sLevel = _matcher.group(2);
			_sMessage = _matcher.group(3);
		}
		
		// 转换级别
		_date = _sDate;
		// The level text is converted back to a number by the inherited getLogLevelInt.
		_iLevel = this.getLogLevelInt(_sLevel);
		
		_staClientLog = new STAClientLog(_iLevel, _date, _sMessage);
    	return _staClientLog;
    }
}
