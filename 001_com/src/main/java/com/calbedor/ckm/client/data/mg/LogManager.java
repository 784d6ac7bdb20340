package com.calbedor.ckm.client.data.mg;

/**
 * Level codes used here: 0 INFO, 1 WARNING, 2 ERROR.
 */
public class LogManager
{
	protected int maxLogsInMemory;					//	内存中日志的最大数量
	
	public LogManager()
	{
		maxLogsInMemory = 1000;
	}

	
	/**
	 * 将_iLevel转化成日志级别字符串("INFO" or "WARNING" or "ERROR")
	 * @param _iLevel
	 * @return	 日志级别字符串
	 */
	protected String getLogLevelString(int _iLevel)
	{
		// Any code other than 1 or 2 maps to INFO.
		String _sLevel = "INFO";
		if ( _iLevel == 1 )
			_sLevel = "WARNING";
		else if ( _iLevel == 2 )
			_sLevel = "ERROR";
		return _sLevel;
	}
	
	/**
	 * 将日志级别转化成整形值
	 * @param _sLevel   日志字符串
	 * @return	日志整形值
	 */
	protected int getLogLevelInt(String _sLevel)
	{
		// Null or unknown strings map to 0 (INFO). The match is case-sensitive.
		int _iLevel = 0;
		if ( "WARNING".equals(_sLevel) )
			_iLevel = 1;
		else if ( "ERROR".equals(_sLevel) )
			_iLevel = 2;
		return _iLevel;
	}
}
