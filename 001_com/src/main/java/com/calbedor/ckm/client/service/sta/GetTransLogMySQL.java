package com.calbedor.ckm.client.service.sta;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.sta.log.TransLog;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * <PRE>
 * 作用 :  
 * 		获取任务日志相关的数据库管理服务。
 * 
 * 使用 :  
 *		查询任务执行过的起始时间列表的记录数
 *			public static int getTransExecStartTimeListCount(DBConInfo _dbConInfo, int _iID, 
 *                                                           String _sCheckCode,
 *                                                           String _sStartTime, String _sEndTime) 
 *                                                           throws CKMClientException
 *		查询任务执行过的起始时间列表
 * 			public static String[] getTransExecStartTimeList(DBConInfo _dbConInfo, int _iID, 
 *                                                           String _sCheckCode, 
 *													         String _sStartTime, String _sEndTime, 
 *													         int _iPageNo, int _iPageSize) 
 *													 throws CKMClientException
 * 	
 *		查询任务执行过的时间区间列表的记录数
 * 			public static int getTransExecDIListCount(DBConInfo _dbConInfo, String _sDBName, 
 *                                                    int _iID, String _sCheckCode,
 *													  String _sStartDate, String _sEndDate) 
 *											  throws CKMClientException
 * 		查询任务执行过的时间区间列表
 * 			public static String[][] getTransExecDIList(DBConInfo _dbConInfo, String _sDBName, 
 *                                                      int _iID, String _sCheckCode, 
 *                                                      String _sStartDate, String _sEndDate,
 *											            int _iPageNo, int _iPageSize) 
 *										     throws CKMClientException 
 * 
 *		查询某一时间范围的HadoopServerHostList
 * 			public static String[] getTransHadoopHostNameList(DBConInfo _dbConInfo, String _sDBName, 
 *                                                            int _iID, String _sCheckCode, 
 *                                                            String _sStartTime, String _sEndTime) 
 *                                                    throws CKMClientException
 * 
 *      查询Log列表的记录数
 * 			public static int getTransLogListCount(DBConInfo _dbConInfo, String _sDBName, 
 *												   int _iID, String _sCheckCode, 
 *										 			String _sStartTime, String _sEndTime, 
 *										 			String _sHostName) 
 *									  throws CKMClientException
 * 		查询Log列表
 * 			public static TransLog[] getTransLogList(DBConInfo _dbConInfo, String _sDBName, 
 *													 int _iID, String _sCheckCode,
 *												     String _sStartTime, String _sEndTime, 
 *												     String _sHostName, int _iPageNo, int _iPageSize) 
 *										      throws CKMClientException
 * 
 * </PRE>
 */
public class GetTransLogMySQL
{
	/**
	 * 查询任务执行过的起始时间列表的记录数
	 * @param _dbConInfo DBConInfo 数据库连接信息
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sStartTime String 时间区间的起始时间
	 * @param _sEndTime String 时间区间的结束时间
	 * @return int 任务执行过的起始时间列表的记录数
	 * @throws CKMClientException
	 */
	public static int getTransExecStartTimeListCount(DBConInfo _dbConInfo,
												     int _iID,
												     String _sCheckCode,  
												     String _sStartTime, 
												     String _sEndTime) throws CKMClientException
	{
		int _iRecordCount = 0;
		Connection _con = null;
		Statement _statement = null;
		ResultSet _resultSet = null;
		
		// This table name is fixed and does not use a database name argument, unlike the ckm_logs
		// queries.
		String _sSTALogsTableName = "test.sta_logs";
		String _sFieldList = "count(*) RecordCount";
		String _sSql = getQueryTransExecStartTimeListSql(_sSTALogsTableName, _iID, _sCheckCode, 
														 _sFieldList, -1, -1);
    	
		try
		{
			_con = getConnection(_dbConInfo);
			PreparedStatement _prepared = _con.prepareStatement(_sSql);
			_prepared.setString(1, _sStartTime);
			_prepared.setString(2, _sEndTime);
			_statement = _prepared;
			_resultSet = _prepared.executeQuery();
			// The query returns one row per distinct start time, so the loop counts the rows.
			// When no row is returned, the count stays 0.
			while(_resultSet.next())
			{
				_iRecordCount ++;
			}	
		}
		catch (CKMClientException e)
    	{
			throw new CKMClientException(-9999, "查询任务执行的起始时间列表的记录数，" + 
												 e.getErrorMessage());
    	}
		catch (SQLException e)
		{
			throw new CKMClientException(-9999, "查询任务执行的起始时间列表的记录数，" +
												 "连接MySQL数据库获取信息出错。" + 
													e.toString());
		}
		finally
		{
			// This runs on success and on failure, so the connection is released even when the
			// query throws.
			closeConnection(_resultSet, _statement, _con);
		}
		    	
		return _iRecordCount;
	}
	
	/**
	 * 查询任务执行的起始时间列表
	 * @param _dbConInfo DBConInfo 数据库连接信息
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sStartTime String 时间区间的起始时间
	 * @param _sEndTime String 时间区间的结束时间
	 * @param _iPageNo int 分页返回的页码
	 * @param _iPageSize int 分页返回的每页的大小
	 * @return String[] 任务执行的起始时间列表
	 * @throws CKMClientException
	 */
	public static String[] getTransExecStartTimeList(DBConInfo _dbConInfo,
										             int _iID,
										             String _sCheckCode, 
										             String _sStartTime, 
										             String _sEndTime,
										             int _iPageNo, 
										             int _iPageSize) throws CKMClientException
	{
		String[] _transExecStartTimeList = null;
		Connection _con = null;
		Statement _statement = null;
		ResultSet _resultSet = null;
		// With page 1 the offset is 0. Page numbers below 1 give a negative offset.
		int _iStartIndex = (_iPageNo - 1) * _iPageSize;
		
		String _sSTALogsTableName = "test.sta_logs";
		String _sFieldList = "STARTTIME";
		String _sSql = getQueryTransExecStartTimeListSql(_sSTALogsTableName, _iID, _sCheckCode,
													 	 _sFieldList, _iStartIndex, _iPageSize);
    	
		ArrayList<String> _arrayList = new ArrayList<String>();
		try
		{
			_con = getConnection(_dbConInfo);
			PreparedStatement _prepared = _con.prepareStatement(_sSql);
			_prepared.setString(1, _sStartTime);
			_prepared.setString(2, _sEndTime);
			_prepared.setInt(3, _iStartIndex);
			_prepared.setInt(4, _iPageSize);
			_statement = _prepared;
			_resultSet = _prepared.executeQuery();
			while(_resultSet.next())
			{
				String _sTmp = _resultSet.getString(1);
				_arrayList.add(_sTmp);
			}
		}
		catch (CKMClientException e)
    	{
			throw new CKMClientException(-9999, "查询任务执行的起始时间列表，" + 
												 e.getErrorMessage());
    	}
		catch (SQLException e)
		{
			throw new CKMClientException(-9999, "查询任务执行的起始时间列表，" +
												"连接MySQL数据库获取信息出错。" + 
													e.toString());
		}
		finally
		{
			closeConnection(_resultSet, _statement, _con);
		}
		    	
		int _iSize = _arrayList.size();
		// With no rows the method returns null, not an empty array, so callers must check for
		// null.
		if(_iSize > 0)
		{
			_transExecStartTimeList = new String[_iSize];
			_transExecStartTimeList = (String[]) _arrayList.toArray(_transExecStartTimeList);
		}
		return _transExecStartTimeList;
	}
	
	/**
	 * 查询任务执行过的时间区间列表的记录数
	 * @param _dbConInfo DBConInfo 数据库连接信息
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sStartDate String 时间区间查询的起始日期
	 * @param _sEndDate String 时间区间查询的截止日期
	 * @return int 任务执行过的时间区间列表的记录数
	 * @throws CKMClientException
	 */
	public static int getTransExecDIListCount(DBConInfo _dbConInfo,
											  String _sDBName,
											  int _iID,
											  String _sCheckCode,  
											  String _sStartDate, 
											  String _sEndDate) throws CKMClientException
	{
		int _iRecordCount = 0;
		Connection _con = null;
		Statement _statement = null;
		ResultSet _resultSet = null;
		
		// The database name is quoted as an identifier, so a backtick in it cannot end the name
		// early.
		String _sCKMLogsTableName = quoteIdentifier(_sDBName) + ".ckm_logs";
		String _sFieldList = "count(*) RecordCount";
		String _sSql = getQueryTransExecDIListCountSql(_sCKMLogsTableName, _iID, _sCheckCode, 
													   _sFieldList, _sStartDate, _sEndDate);
    	
		try
		{
			_con = getConnection(_dbConInfo);
			_statement = _con.createStatement();
			_resultSet = _statement.executeQuery(_sSql);
			while(_resultSet.next())
			{
				_iRecordCount = _resultSet.getInt(1);
			}	
		}
		catch (CKMClientException e)
    	{
			throw new CKMClientException(-9999, "查询任务执行的次数，" + 
												 e.getErrorMessage());
    	}
		catch (SQLException e)
		{
			throw new CKMClientException(-9999, "查询任务执行的次数，" +
												"连接MySQL数据库获取信息出错。" + 
													 e.toString());
		}
		finally
		{
			closeConnection(_resultSet, _statement, _con);
		}
    	
		return _iRecordCount;
	}
		
	/**
	 * 查询任务执行过的时间区间列表
	 * @param _dbConInfo DBConInfo 数据库连接信息
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sStartDate String 时间区间查询的起始日期
	 * @param _sEndDate String 时间区间查询的截止日期
	 * @param _iPageNo int 分页返回的页码
	 * @param _iPageSize int 分页返回的每页的大小
	 * @return String[][] 所查询的任务执行过的时间区间列表
	 * @throws CKMClientException
	 */
	public static String[][] getTransExecDIList(DBConInfo _dbConInfo, 
												String _sDBName,
											 	int _iID, 
											 	String _sCheckCode, 
											 	String _sStartDate, 
											 	String _sEndDate,
											 	int _iPageNo, 
											 	int _iPageSize) throws CKMClientException 
	{
		String[][] _transExecDIList = null;
		Connection _con = null;
		Statement _statement = null;
		ResultSet _resultSet = null;
		// Page numbers start at 1, so page 1 reads from offset 0. One row more than the page size
		// is fetched: the start time of the next run becomes the approximate end of the last
		// interval on this page. For example, page 2 with size 10 gives "limit 10, 11".
		int _iStartIndex = (_iPageNo - 1) * _iPageSize;
		String _sCKMLogsTableName = quoteIdentifier(_sDBName) + ".ckm_logs";
		String _sFieldList = "LOGDATE, LOGTIME, LOGCONTENT";
		String _sSql = getQueryTransExecDIListSql(_sCKMLogsTableName, _iID, _sCheckCode,
												  _sFieldList, _sStartDate, _sEndDate,
												  _iStartIndex, _iPageSize + 1);
    	
		ArrayList<String[]> _arrayList = new ArrayList<String[]>();
		String[] _di = null;
		
		try
		{
			_con = getConnection(_dbConInfo);
			_statement = _con.createStatement();
			_resultSet = _statement.executeQuery(_sSql);
			while(_resultSet.next())
			{
				String _sDate = _resultSet.getString(1);
				String _sTime = _resultSet.getString(2);
				String _sContent = _resultSet.getString(3);
				String _sFullDateTime = _sDate + " " +_sTime;
				// Each start marker row closes the interval that is still open, using this row's
				// time as its approximate end, and then opens a new interval. Rows in the list are
				// ordered by LOGDATE, LOGTIME, so the intervals come out in time order.
				if(_sContent.equals("解析任务."))
				{
					if(_di != null)
					{
						_di[1] = _sFullDateTime;
						_arrayList.add(_di);
					}
					
					_di = new String[2];
					_di[0] = _sFullDateTime;	
				}
				else if(_sContent.equals("任务已停止."))
				{
					if(_di != null)
					{
						_di[1] = _sFullDateTime;
						_arrayList.add(_di);
						_di = null;
					}
				}
			}
			
			// The interval still open after the last row has no end, so its end stays null.
			// getRealExecEndTime returns null for it unchanged.
			if(_di != null)
			{
				_arrayList.add(_di);
			}
		}
		catch (CKMClientException e)
    	{
			throw new CKMClientException(-9999, "查询任务执行的时间区间列表，" + 
												 e.getErrorMessage());
    	}
		catch (SQLException e)
		{
			throw new CKMClientException(-9999, "查询任务执行的时间区间列表，" +
												"连接MySQL数据库获取信息出错。" + 
													    e.toString());
		}
		finally
		{
			closeConnection(_resultSet, _statement, _con);
		}

		int _iSize = _arrayList.size();
		// When the extra row was fetched, the list holds one interval more than the page size.
		// That last interval only served to close the one before it, so it is dropped here and
		// shows up again on the next page.
		if(_iSize > _iPageSize)
		{
			_arrayList.remove(_iSize - 1);		// 除去超出当前页面大小的最后一项
			_iSize --;
		}
		
		if(_iSize > 0)
		{
			_transExecDIList = new String[_iSize][2];
			_transExecDIList = (String[][]) _arrayList.toArray(_transExecDIList);
			
			// 修改任务执行过的时间区间列表中结束时间的值
			for(int i = 0; i < _transExecDIList.length; i ++)
			{
				// Each approximate end, taken from the next run's start, is replaced by the time
				// of the last log line before that start. An interval with a null end stays null.
				_transExecDIList[i][1] = getRealExecEndTime(_dbConInfo, _sDBName, _iID, _sCheckCode,
											    			_transExecDIList[i][0], _transExecDIList[i][1]);
			}
			return _transExecDIList;
		}
		else
		{
			return _transExecDIList;
		}
	}
	
	/**
	 * 由解析任务的大概执行结束时间查询解析任务执行一次的准确结束时间
	 * @param _dbConInfo DBConInfo 数据库连接信息
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sStartTime String 所查询任务的大概执行起始时间
	 * @param _sEndTime String 所查询任务的大概执行结束时间
	 * @return String 解析任务执行一次的准确结束时间
	 */
	private static String getRealExecEndTime(DBConInfo _dbConInfo, 
										     String _sDBName,
										     int _iID, 
										     String _sCheckCode, 
										     String _sStartTime, 
										     String _sEndTime) throws CKMClientException
	{
		// The last interval on a page can have no end, and the SQL builder splits the end string,
		// so null must return here before any query is built.
		if(_sEndTime == null)
		{
			return null;
		}
		
		String _sRealExecEndTime = _sEndTime;
		
		Connection _con = null;
		Statement _statement = null;
		ResultSet _resultSet = null;
		
		String _sCKMLogsTableName = quoteIdentifier(_sDBName) + ".ckm_logs";
		String _sFieldList = "LOGDATE, LOGTIME";
		String _sSql = getQueryRealExecEndTimeSql(_sCKMLogsTableName, _iID, _sCheckCode, 
												  _sFieldList, _sStartTime, _sEndTime);
		
		LoggerSLF4j.LoggerSLF4j.debug("\n查询任务执行一次的确切结束时间的检索表达式：" + _sSql);

		try
		{
			_con = getConnection(_dbConInfo);
			_statement = _con.createStatement();
			_resultSet = _statement.executeQuery(_sSql);
			
			// The window's end is inclusive and equals the next run's start, so the last row is
			// normally that next start marker. The row before it is the real last line of this
			// run. If only one row matches, previous() fails and the approximate end is kept.
			if(_resultSet.last())
			{
				if(_resultSet.previous())
				{
					String _sDate = _resultSet.getString(1);
					String _sTime = _resultSet.getString(2);
					_sRealExecEndTime = _sDate + " " +_sTime;
				}
			}
		}
		catch (CKMClientException e)
    	{
			throw new CKMClientException(-9999, "查询任务执行一次的确切结束时间，" + 
												 e.getErrorMessage());
    	}
		catch (SQLException e)
		{
			throw new CKMClientException(-9999, "查询任务执行一次的确切结束时间，" +
												"连接MySQL数据库获取信息出错。" + 
														e.toString());
		}
		finally
		{
			closeConnection(_resultSet, _statement, _con);
		}
		
		return _sRealExecEndTime;
	}
	
	/**
	 * 返回所给时间段中执行过任务的各个Hadoop服务器的主机名
	 * @param _dbConInfo DBConInfo 数据库连接信息
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sStartTime String 所查询任务的大概执行起始时间
	 * @param _sEndTime String 所查询任务的大概执行结束时间
	 * @return String[] 返回执行过解析任务的Hadoop系统的各个服务器的主机名
	 * @throws CKMClientException
	 */
	public static String[] getTransHadoopHostNameList(DBConInfo _dbConInfo, 
													  String _sDBName,
												      int _iID, 
												      String _sCheckCode, 
												      String _sStartTime, 
												      String _sEndTime) throws CKMClientException
	{
		String[] _hostNameList = null;
		Connection _con = null;
		Statement _statement = null;
		ResultSet _resultSet = null;
		
		// Host names come from the task rows of jobs submitted by this task inside the time
		// window. They are grouped, so each host appears once, in sorted order.
		String _sCKMHadoopTableName = quoteIdentifier(_sDBName) + ".ckm_hadoop";
		String _sHadoopJobTaskTableName = quoteIdentifier(_sDBName) + ".hadoopjob_task";
		String _sSql = getQueryTransHadoopHostNameListSql(_sCKMHadoopTableName, 
														  _sHadoopJobTaskTableName,
														  _iID, _sCheckCode, 
														  _sStartTime, _sEndTime);
    	
		ArrayList<String> _arrayList = new ArrayList<String>();
		
		try
		{
			_con = getConnection(_dbConInfo);
			_statement = _con.createStatement();
			_resultSet = _statement.executeQuery(_sSql);
			while(_resultSet.next())
			{
				String _sJobID = _resultSet.getString(1);
				_arrayList.add(_sJobID);
			}	
		}
		catch (CKMClientException e)
    	{
			throw new CKMClientException(-9999, "查询执行任务的CKM服务器列表，" + 
												 e.getErrorMessage());
    	}
		catch (SQLException e)
		{
			throw new CKMClientException(-9999, "查询执行任务的CKM服务器列表，" +
												"连接MySQL数据库获取信息出错。" + 
											         e.toString());
		}
		finally
		{
			closeConnection(_resultSet, _statement, _con);
		}
    	
		int _iSize = _arrayList.size();
		if(_iSize > 0)
		{
			_hostNameList = new String[_iSize];
			_hostNameList = (String[]) _arrayList.toArray(_hostNameList);
		}
		return _hostNameList;
	}
	
	/**
	 * 获取任务日志列表的记录数
	 * @param _dbConInfo DBConInfo 数据库连接信息
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sStartTime String 所查询任务的大概执行起始时间
	 * @param _sEndTime String 所查询任务的大概执行结束时间
	 * @param _sHostName String Hadoop系统的服务器主机名
	 * @return int 任务日志列表的记录数
	 * @throws CKMClientException
	 */
	public static int getTransLogListCount(DBConInfo _dbConInfo,
										   String _sDBName,
										   int _iID,
										   String _sCheckCode,  
										   String _sStartTime, 
										   String _sEndTime,
										   String _sHostName) throws CKMClientException
	{
		int _iRecordCount = 0;
		Connection _con = null;
		Statement _statement = null;
		ResultSet _resultSet = null;
		
		String _sCKMLogsTableName = quoteIdentifier(_sDBName) + ".ckm_logs";
		String _sHadoopJobTaskTableName = quoteIdentifier(_sDBName) + ".hadoopjob_task";
		String _sCkmHadoopTableName = quoteIdentifier(_sDBName) + ".ckm_hadoop";
		String _sFieldList = "count(*) RecordCount";
		String _sSql = getQueryTransLogSql(_sCKMLogsTableName, _sHadoopJobTaskTableName, 
										   _sCkmHadoopTableName, _iID, _sCheckCode, 
										   _sStartTime, _sEndTime, _sHostName,
										   _sFieldList, -1, -1);
		
		try
		{
			_con = getConnection(_dbConInfo);
			_statement = _con.createStatement();
			_resultSet = _statement.executeQuery(_sSql);
			while(_resultSet.next())
			{
				_iRecordCount = _resultSet.getInt(1);
			}	
		}
		catch (CKMClientException e)
    	{
			throw new CKMClientException(-9999, "查询执行任务的CKM服务器列表的记录数，" + 
												 e.getErrorMessage());
    	}
		catch (SQLException e)
		{
			throw new CKMClientException(-9999, "查询执行任务的CKM服务器列表的记录数，" +
												"连接MySQL数据库获取信息出错。" + 
											       e.toString());
		}
		finally
		{
			closeConnection(_resultSet, _statement, _con);
		}
    	
		return _iRecordCount;
	}
	
	/**
	 * 获取任务日志列表
	 * @param _dbConInfo DBConInfo 数据库连接信息
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sStartTime String 所查询任务的大概执行起始时间
	 * @param _sEndTime String 所查询任务的大概执行结束时间
	 * @param _sHostName String Hadoop系统的服务器主机名
	 * @param _iPageNo int 分页返回的页码
	 * @param _iPageSize int 分页返回的每页的大小
	 * @return TransLog[] 任务日志列表
	 * @throws CKMClientException
	 */
	public static TransLog[] getTransLogList(DBConInfo _dbConInfo,
											 String _sDBName,
											 int _iID, 
											 String _sCheckCode,
											 String _sStartTime, 
											 String _sEndTime,
											 String _sHostName,
											 int _iPageNo,
											 int _iPageSize) throws CKMClientException
	{
		TransLog[] _transLogList = null;
		Connection _con = null;
		Statement _statement = null;
		ResultSet _resultSet = null;
		int _iStartIndex = (_iPageNo - 1) * _iPageSize;
		
		String _sDBIdentifier = quoteIdentifier(_sDBName);
		String _sCKMLogsTableName = _sDBIdentifier + ".ckm_logs";
		String _sHadoopJobTaskTableName = _sDBIdentifier + ".hadoopjob_task";
		String _sCkmHadoopTableName = _sDBIdentifier + ".ckm_hadoop";
		
		// The columns are qualified with the table name because the join also brings in
		// hadoopjob_task, which has TRANSID and CHECKCODE columns of its own.
		String _sFieldList = _sDBIdentifier + ".ckm_logs.HOSTID HOSTID, " +
									 _sDBIdentifier + ".ckm_logs.LOGDATE LOGDATE, " +
									 _sDBIdentifier + ".ckm_logs.LOGTIME LOGTIME, " +
									 _sDBIdentifier + ".ckm_logs.LOGCONTENT LOGCONTENT, " +
									 _sDBIdentifier + ".ckm_logs.LOGTYPE LOGTYPE";
		String _sSql = getQueryTransLogSql(_sCKMLogsTableName, _sHadoopJobTaskTableName,
										   _sCkmHadoopTableName, _iID, _sCheckCode, 
										   _sStartTime, _sEndTime, _sHostName,
										   _sFieldList, _iStartIndex, _iPageSize);
    	
		ArrayList<TransLog> _arrayList = new ArrayList<TransLog>();
		
		try
		{
			_con = getConnection(_dbConInfo);
			_statement = _con.createStatement();
			_resultSet = _statement.executeQuery(_sSql);
			while(_resultSet.next())
			{
				String _sLogHostName = _resultSet.getString(1);
				String _sLogDate = _resultSet.getString(2);
				String _sLogTime = _resultSet.getString(3);
				String _sLogContent = _resultSet.getString(4);
				_resultSet.getString(5);
				
				String _sDate = _sLogDate + " " +_sLogTime;
				// The list does not carry a row id, so -1 is passed. The task id and check code
				// come from the arguments, not from the row.
				TransLog _tmp = new TransLog(-1, _sDate, _sLogContent, _iID,_sCheckCode);
				_tmp.setHostName(_sLogHostName);
				
				_arrayList.add(_tmp);
			}	
		}
		catch (CKMClientException e)
    	{
			throw new CKMClientException(-9999, "查询日志列表，" + e.getErrorMessage());
    	}
		catch (SQLException e)
		{
			throw new CKMClientException(-9999, "查询日志列表，" +
												"连接MySQL数据库获取信息出错。" + 
										                e.toString());
		}
		finally
		{
			closeConnection(_resultSet, _statement, _con);
		}
    	
		int _iSize = _arrayList.size();
		if(_iSize > 0)
		{
			_transLogList = new TransLog[_iSize];
			_transLogList = (TransLog[]) _arrayList.toArray(_transLogList);
		}
		return _transLogList;
	}
	
	/**
	 * 获取数据库连接
	 * @param _dbConInfo DBConInfo 数据库连接信息
	 * @return Connection 数据库的连接实例
	 * @throws CKMClientException
	 */
	private static Connection getConnection(DBConInfo _dbConInfo) throws CKMClientException
	{
		// Checks run in this order and the first missing field is reported. The password may be
		// empty but not null, while every other field must be non-empty.
		if(_dbConInfo == null)
		{
			throw new CKMClientException(-9999, "MySQL数据库连接信息不能为空。");
		}
		else if(_dbConInfo.getHost() == null || _dbConInfo.getHost().equals(""))
		{
			throw new CKMClientException(-9999, "MySQL数据库地址不能为空。");
		}
		else if(_dbConInfo.getPort() == null || _dbConInfo.getPort().equals(""))
		{
			throw new CKMClientException(-9999, "MySQL数据库端口不能为空。");
		}
		else if(_dbConInfo.getLsnSid() == null || _dbConInfo.getLsnSid().equals(""))
		{
			throw new CKMClientException(-9999, "MySQL数据库登入的数据库不能为空。");
		}
		else if(_dbConInfo.getUser() == null || _dbConInfo.getUser().equals(""))
		{
			throw new CKMClientException(-9999, "MySQL数据库用户名不能为空。");
		}
		else if(_dbConInfo.getPassword() == null)
		{
			throw new CKMClientException(-9999, "MySQL数据库口令不能为null。");
		}
		
		try
		{
			// Loads the MySQL driver class so that DriverManager can resolve the jdbc:mysql URL.
			Class.forName("com.mysql.jdbc.Driver");
		}
		catch (ClassNotFoundException e)
		{
			throw new CKMClientException(-9999, "连接MySQL数据库出错。" + e.toString());
		}
		
		String URL = "jdbc:mysql://" + _dbConInfo.getHost() +
					 ":" + _dbConInfo.getPort() +
					 "/" + _dbConInfo.getLsnSid();
		Connection _con = null;
		try 
		{
			_con = DriverManager.getConnection(URL,	_dbConInfo.getUser(),	_dbConInfo.getPassword());
		} 
		catch (SQLException e) 
		{
			throw new CKMClientException(-9999, "连接MySQL数据库获取信息出错。" + e.toString());
		}
		return _con;
	}
	
	/**
	 * 关闭和释放资源
	 * @param _resultSet ResultSet
	 * @param _statement Statement
	 * @param _con Connection
	 */
	private static void closeConnection(ResultSet _resultSet, 
										Statement _statement, 
										Connection _con)
	{
		// Resources are closed from the result set to the connection. Each close failure is only
		// logged, so the later closes still run and no exception leaves the finally blocks.
		if(_resultSet != null) 
		{
			try 
			{
				_resultSet.close();
			} 
			catch (SQLException e) 
			{
				LoggerSLF4j.LoggerSLF4j.error("\n关闭MySQL数据库连接的ResultSet失败，" + e.toString());
			}
		}
		if(_statement != null) 
		{
			try
			{
				_statement.close();
			} 
			catch (SQLException e) 
			{
				LoggerSLF4j.LoggerSLF4j.error("\n关闭MySQL数据库连接的Statement失败，" + e.toString());
			}
		}
		if(_con != null) 
		{
			try 
			{
				_con.close();
			} 
			catch (SQLException e) 
			{
				LoggerSLF4j.LoggerSLF4j.error("\n关闭MySQL数据库连接的Connection失败，" + e.toString());
			}
		}
	}
	
	/**
	 * 转义SQL字符串常量中的反斜杠和单引号，null原样返回
	 * @param _sValue String 待拼接进SQL语句的值
	 * @return String 转义后的值
	 */
	private static String escapeSqlValue(String _sValue)
	{
		if(_sValue == null)
		{
			return null;
		}
		// Backslashes are doubled first, so the backslash-free quote doubling that follows is not
		// escaped again. For example, a\b'c becomes a\\b''c. Null stays null and is concatenated
		// as the text "null".
		return _sValue.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * 将数据库名等标识符用反引号括起，并转义其中的反引号
	 * @param _sName String 标识符
	 * @return String 括起后的标识符
	 */
	private static String quoteIdentifier(String _sName)
	{
		// Backticks inside the name are doubled, so the name stays one identifier. A null name
		// becomes the identifier `null` because of String.valueOf.
		return "`" + String.valueOf(_sName).replace("`", "``") + "`";
	}
	
	/**
	 * 封装查询STA_LOGS任务执行过的起始时间列表和记录数所使用的SQL语句
	 * @param _sSTALogsTableName String STA_LOGS表的全名（即包含数据库名字的表名）
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sFieldList String 查询的字段信息（若要查询条数，用如：count(id)这样的表达形式）
	 * @param _iStartIndex int 起始索引，-1表示不分页
	 * @param _iPageSize int 每页大小
	 * @return String SQL语句（时间区间的起止时间以参数1、2传入，分页时起始索引和每页大小以参数3、4传入）
	 */
	private static String getQueryTransExecStartTimeListSql(String _sSTALogsTableName,
												 	  		int _iID,
												 	  		String _sCheckCode,
												 	  		String _sFieldList,
												 	  		int _iStartIndex,
												 	  		int _iPageSize)
	{
		StringBuffer _sb = new StringBuffer("");
		
		_sb.append("select " + _sFieldList + " from " + _sSTALogsTableName + " ");
		_sb.append("where TRANSID='" + _iID + "' and ");
		_sb.append("      CHECKCODE='" + escapeSqlValue(_sCheckCode) + "' ");
		// A null bound leaves that side of the time range open.
		_sb.append("  and STARTTIME>=ifnull(?, STARTTIME) and STARTTIME<=ifnull(?, STARTTIME) ");
		// Grouping by STARTTIME gives one row per distinct start time, in ascending order.
		_sb.append("group by STARTTIME order by STARTTIME ");
		if(_iStartIndex != -1)
		{
			_sb.append("limit ?, ? ");
		}
		
		return _sb.toString();
	}
	
	/**
	 * 封装查询CKM_LOGS中任务执行的时间区间列表和记录数所使用的SQL语句
	 * @param _sCKMLogsTableName String CKM_LOGS表的全名（即包含数据库名字的表名）
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sFieldList String 查询的字段信息（若要查询条数，用如：count(id)这样的表达形式）
	 * @param _sStartDate String 时间区间查询的起始日期
	 * @param _sEndDate String 时间区间查询的截止日期
	 * @return String SQL语句
	 */
	private static String getQueryTransExecDIListCountSql(String _sCKMLogsTableName,
												 	  	  int _iID,
												 	  	  String _sCheckCode,
												 	  	  String _sFieldList,
												 	      String _sStartDate,
												 	      String _sEndDate)
	{
		StringBuffer _sb = new StringBuffer("");
		
		_sb.append("select " + _sFieldList + " from " + _sCKMLogsTableName + " ");
		_sb.append("where TRANSID='" + _iID + "' and ");
		_sb.append("      CHECKCODE='" + escapeSqlValue(_sCheckCode) + "' and ");
		_sb.append("      (LOGCONTENT='解析任务.') ");
		// Each date bound is optional. With both bounds BETWEEN includes both days, with one bound
		// only that side is limited, and with neither all dates are matched.
		if(_sStartDate != null && _sEndDate != null)
		{
			_sb.append("  and LOGDATE between '" + escapeSqlValue(_sStartDate) + "' and '" + escapeSqlValue(_sEndDate) + "' ");
		}
		else if(_sStartDate != null)
		{
			_sb.append("  and LOGDATE>='" + escapeSqlValue(_sStartDate) + "' ");
		}
		else if(_sEndDate != null)
		{
			_sb.append("  and LOGDATE<='" + escapeSqlValue(_sEndDate) + "' ");
		}
		
		_sb.append("order by LOGDATE, LOGTIME ");
		
		return _sb.toString();
	}
	
	/**
	 * 封装查询CKM_LOGS中任务执行的时间区间列表和记录数所使用的SQL语句
	 * @param _sCKMLogsTableName String CKM_LOGS表的全名（即包含数据库名字的表名）
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sFieldList String 查询的字段信息（若要查询条数，用如：count(id)这样的表达形式）
	 * @param _sStartDate String 时间区间查询的起始日期
	 * @param _sEndDate String 时间区间查询的截止日期
	 * @param _iStartIndex int 用于限度结果集内容的起始索引
	 * @param _iPageSize int 用于限度记录条数大小的参数
	 * @return String SQL语句
	 */
	private static String getQueryTransExecDIListSql(String _sCKMLogsTableName,
											 	  	 int _iID,
											 	  	 String _sCheckCode,
											 	  	 String _sFieldList,
											 	     String _sStartDate,
											 	     String _sEndDate,
												 	 int _iStartIndex,
												 	 int _iPageSize)
	{
		StringBuffer _sb = new StringBuffer("");
		
		_sb.append("select " + _sFieldList + " from " + _sCKMLogsTableName + " ");
		_sb.append("where TRANSID='" + _iID + "' and ");
		_sb.append("      CHECKCODE='" + escapeSqlValue(_sCheckCode) + "' and ");
		_sb.append("      (LOGCONTENT='解析任务.') ");
		// This uses the same filter as getQueryTransExecDIListCountSql, so the count and the page
		// come from the same set of start markers.
		if(_sStartDate != null && _sEndDate != null)
		{
			_sb.append("  and LOGDATE between '" + escapeSqlValue(_sStartDate) + "' and '" + escapeSqlValue(_sEndDate) + "' ");
		}
		else if(_sStartDate != null)
		{
			_sb.append("  and LOGDATE>='" + escapeSqlValue(_sStartDate) + "' ");
		}
		else if(_sEndDate != null)
		{
			_sb.append("  and LOGDATE<='" + escapeSqlValue(_sEndDate) + "' ");
		}
		
		_sb.append("order by LOGDATE, LOGTIME ");
		
		// -1 is the marker for "no paging". The count and full-list callers pass -1 so that no
		// limit clause is added.
		if(_iStartIndex != -1)
		{
			_sb.append("limit " + _iStartIndex + ", " + _iPageSize + " ");
		}
		
		return _sb.toString();
	}
	
	/**
	 * 封装查询CKM_LOGS中任务执行一次的确切结束时间所使用的SQL语句
	 * @param _sCKMLogsTableName String CKM_LOGS表的全名（即包含数据库名字的表名）
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sFieldList String 查询的字段信息（若要查询条数，用如：count(id)这样的表达形式）
	 * @param _sStartTime String 所查询任务的大概执行起始时间
	 * @param _sEndTime String 所查询任务的大概执行结束时间
	 * @return String SQL语句
	 */
	private static String getQueryRealExecEndTimeSql(String _sCKMLogsTableName,
													 int _iID,
													 String _sCheckCode,
													 String _sFieldList,
												 	 String _sStartTime,
												 	 String _sEndTime)
	{
		StringBuffer _sb = new StringBuffer("");
		
		// Both times must have the form "date time" separated by one space. A value without a
		// space has no index 1, and the split throws ArrayIndexOutOfBoundsException.
		String[] _array1 =_sStartTime.split(" ");
		String[] _array2 =_sEndTime.split(" ");
		
		_sb.append("select " + _sFieldList + " from " + _sCKMLogsTableName + " ");
		_sb.append("where TRANSID='" + _iID + "' and ");
		_sb.append("      CHECKCODE='" + escapeSqlValue(_sCheckCode) + "' and ");
		// When both times fall on the same day, one LOGDATE plus a LOGTIME range is enough.
		// Otherwise the window is the first day from the start time onward, any whole days in
		// between, and the last day up to the end time. For example, 2011-11-01 14:37:23 to
		// 2011-11-03 09:00:00 gives day 01 from 14:37:23, day 02 in full, and day 03 up to
		// 09:00:00.
		if(_array1[0].equals(_array2[0]))
		{
			_sb.append("  LOGDATE='" + escapeSqlValue(_array1[0]) + "' and ");
			_sb.append("  LOGTIME>='" + escapeSqlValue(_array1[1]) + "' and ");
			_sb.append("  LOGTIME<='" + escapeSqlValue(_array2[1]) + "' ");
		}
		else
		{
			_sb.append("(");
			_sb.append("  (LOGDATE='" + escapeSqlValue(_array1[0]) + "' and LOGTIME>='" + escapeSqlValue(_array1[1]) + "') or ");
			_sb.append("  (LOGDATE>'" + escapeSqlValue(_array1[0]) + "' and LOGDATE<'" + escapeSqlValue(_array2[0]) + "') or ");
			_sb.append("  (LOGDATE='" + escapeSqlValue(_array2[0]) + "' and LOGTIME<='" + escapeSqlValue(_array2[1]) + "') ");
			_sb.append(")");
		}
		
		_sb.append("order by LOGDATE, LOGTIME ");
		
		return _sb.toString();
	}
	
	/**
	 * 封装查询在给定时间段内执行过任务的Hadoop服务器主机名列表所使用的SQL语句
	 * @param _sCKMHadoopTableName String CKM_HADOOP表的全名（即包含数据库名字的表名）
	 * @param _sHadoopJobTaskTableName String HADOOPJOB_TASK表的全名（即包含数据库名字的表名）
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sStartTime String 所查询任务的大概执行起始时间
	 * @param _sEndTime String 所查询任务的大概执行结束时间
	 * @return String SQL语句
	 */
	private static String getQueryTransHadoopHostNameListSql(String _sCKMHadoopTableName, 
															 String _sHadoopJobTaskTableName,
													         int _iID,
													         String _sCheckCode,
													         String _sStartTime,
													         String _sEndTime)
	{
		StringBuffer _sb = new StringBuffer("");
		
		_sb.append("select HOSTNAME from " + _sHadoopJobTaskTableName + " ");
		_sb.append("where JOBID in ( ");
		_sb.append("                 select JOBID from " + _sCKMHadoopTableName + " ");
		_sb.append("                 where TRANSID='" + _iID + "' and CHECKCODE='" + escapeSqlValue(_sCheckCode) + "' and ");
		_sb.append("                       SUBMITTIME between '" + escapeSqlValue(_sStartTime) + "' and '" + escapeSqlValue(_sEndTime) + "' ");
		_sb.append(") ");
		_sb.append("group by HOSTNAME ");
		_sb.append("order by HOSTNAME ");
		
		return _sb.toString();
	}
	
	/**
	 * 封装查询任务日志列表和记录数所使用的SQL语句
	 * @param _sCKMLogsTableName String CKM_LOGS表的全名（即包含数据库名字的表名）
	 * @param _sHadoopJobTaskTableName String HADOOPJOB_TASK表的全名（即包含数据库名字的表名）
	 * @param _sCkmHadoopTableName String CKM_HADOOP表的全名（即包含数据库名字的表名）
	 * @param _iID int 所查询的任务的ID值
	 * @param _sCheckCode String 所查询的任务的校验码
	 * @param _sStartTime String 所查询任务的大概执行起始时间
	 * @param _sEndTime String 所查询任务的大概执行结束时间
	 * @param _sHostName String Hadoop系统的服务器主机名
	 * @param _sFieldList String 查询的字段信息（若要查询条数，用如：count(id)这样的表达形式）
	 * @param _iStartIndex int 用于限度结果集内容的起始索引
	 * @param _iPageSize int 用于限度记录条数大小的参数
	 * @return String SQL语句
	 */
	private static String getQueryTransLogSql(String _sCKMLogsTableName,
											  String _sHadoopJobTaskTableName,
											  String _sCkmHadoopTableName,
											  int _iID,
											  String _sCheckCode,
											  String _sStartTime,
											  String _sEndTime,
											  String _sHostName,
											  String _sFieldList,
											  int _iStartIndex,
											  int _iPageSize)
	{
		StringBuffer _sb = new StringBuffer("");
		
		_sb.append("select " + _sFieldList + " from " + _sCKMLogsTableName + " ");
		_sb.append("inner join " + _sHadoopJobTaskTableName + " ");
		_sb.append("on ( ");
		_sb.append("     " + _sCKMLogsTableName + ".TRANSID = " + _sHadoopJobTaskTableName + ".TRANSID and ");
		_sb.append("     " + _sCKMLogsTableName + ".CHECKCODE = " + _sHadoopJobTaskTableName + ".CHECKCODE and ");
		// The host filter is optional. With null, logs from every host in the matching jobs are
		// included.
		if(_sHostName != null)
		{
			_sb.append(" " + _sHadoopJobTaskTableName + ".HOSTNAME = '" + escapeSqlValue(_sHostName) + "' and ");
		}
		_sb.append("     " + _sHadoopJobTaskTableName + ".JOBID in ( ");
		_sb.append("     \t\t\t\t\t\t\t\tselect JOBID from " + _sCkmHadoopTableName + " ");
		_sb.append("                                    where ( ");
		_sb.append("                                    \t\t" + _sCkmHadoopTableName + ".TRANSID='" + _iID + "' and ");
		_sb.append("                                            " + _sCkmHadoopTableName + ".CHECKCODE='" + escapeSqlValue(_sCheckCode) + "' and ");
		// BETWEEN is inclusive at both ends, so a job submitted exactly at the start or end time
		// is counted.
		_sb.append("                                            " + _sCkmHadoopTableName + ".SUBMITTIME between '" + escapeSqlValue(_sStartTime) + "' and '" + escapeSqlValue(_sEndTime) + "' ");
		_sb.append("                                           ) ");
		_sb.append("                                   ) ");
		_sb.append("    ) ");
		// Ordering by job, task, then date and time gives paging a fixed order, so consecutive
		// pages neither repeat nor skip rows, as long as the data does not change.
		_sb.append("order by " + _sHadoopJobTaskTableName + ".JOBID, ");
		_sb.append(_sHadoopJobTaskTableName + ".TASKID, ");
		_sb.append(_sCKMLogsTableName + ".LOGDATE, ");
		_sb.append(_sCKMLogsTableName + ".LOGTIME ");
		
		// As in the other builders, -1 means no limit. Only getTransLogList passes a real offset,
		// which is (page - 1) * size.
		if(_iStartIndex != -1)
		{
			_sb.append("limit " + _iStartIndex + ", " + _iPageSize + " ");
		}
		
		return _sb.toString();
	}
	
	/**
	 * A hand-run example of looking up the real end time of one run against a local database.
	 */
	public static void main(String args[]) {
		try {
			
			DBConInfo _dbConInfo = new DBConInfo("203.0.113.104", "3306", "test", "root", "<password>");
			int _iID = 14;
			String _sCheckCode = "1316765007";  
			
			String _sStartTime = "2011-09-20 00:00:00";
			String _sEndTime = "2011-09-27 00:00:00";
			String _sHostName = null;
			
			String _sTransExecRealEndTime = getRealExecEndTime(_dbConInfo,
					"test", _iID, _sCheckCode, "2011-11-01 14:37:23",
					"2011-11-01 14:48:20");
			System.out.println(_sTransExecRealEndTime);
			 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
