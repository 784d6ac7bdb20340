/*
 * Backs a two-part task log dialog that reads from MySQL: a run-info list of the task's execution
 * periods, and a task-log list with a host filter. Both are paged PAGE_SIZE rows at a time. Query
 * and paging methods store criteria and page number in fields, then start a worker and monitor
 * thread pair. The monitor calls a result method, which updates the page count and forwards rows
 * to TransLogDialogPanelMySQL on the Swing event thread.
 */
package com.calbedor.ckm.client.ui.dialog.sta.log.mysql;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.log.TransLog;
import com.calbedor.ckm.client.system.sta.thread.GetTransLogMonitorThreadMySQL;
import com.calbedor.ckm.client.system.sta.thread.GetTransLogThreadMySQL;
import com.calbedor.ckm.client.system.sta.thread.GetTransRunInfoMonitorThreadMySQL;
import com.calbedor.ckm.client.system.sta.thread.GetTransRunInfoThreadMySQL;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.ThirdServerInfo;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * 任务日志（MySQL日志库）对话框模型：分页查询任务的运行情况（每次执行的时间区间），
 * 以及某个时间段内执行任务的机器列表和任务日志
 */
public class TransLogDialogPanelModelMySQL {

	/** 每页的行数 */
	private static final int PAGE_SIZE = 20;

	/** 对话框面板 */
	private TransLogDialogPanelMySQL transLogDialogPanelMySQL = null;

	/** STA服务器连接信息 */
	private ServerConInfo staServerConInfo = null;

	/** 执行任务的CKM服务器信息 */
	private ThirdServerInfo thirdServerInfo = null;

	/** 任务ID */
	private int id = -1;

	/** 任务校验码 */
	private String checkCode = null;

	/** 任务日志所在MySQL数据库的连接信息（任务的HADOOP配置） */
	private DBConInfo transMysqlConInfo = null;

	/** 任务日志所在的数据库名 */
	private String transMysqlDBName = null;

	// 运行情况查询条件与分页
	private String runInfoStartDate = null;
	private String runInfoEndDate = null;
	/**
	 * 1-based current run-info page; a paging request for this page is ignored.
	 */
	private int runInfoPageNo = 1;
	/**
	 * Zero until a run-info result arrives, so goRunInfoPage rejects every page before then.
	 */
	private int runInfoPageCount = 0;
	/** 运行情况所在MySQL数据库的连接信息（由执行任务的CKM服务器获取） */
	private DBConInfo runInfoDBConInfo = null;
	/**
	 * Set from the first run-info result together with runInfoDBConInfo and reused when paging.
	 */
	private String runInfoDBName = null;

	// 任务日志查询条件与分页
	private String logStartTime = null;
	private String logEndTime = null;
	/**
	 * Null means all hosts; queryTransLog resets it to null.
	 */
	private String logHostName = null;
	private int logPageNo = 1;
	/**
	 * Zero until a task-log result arrives; it bounds goTransLogPage.
	 */
	private int logPageCount = 0;

	public TransLogDialogPanelModelMySQL() {
	}

	/**
	 * 查询某段日期内任务的运行情况（第1页，并计算总页数）
	 * @param _sStartDate 起始日期（yyyy-MM-dd），null表示不限
	 * @param _sEndDate 截止日期（yyyy-MM-dd），null表示不限
	 */
	public void queryRunInfo(String _sStartDate, String _sEndDate) {
		// A new search restarts at page 1 and asks the worker to compute the page count.
		runInfoStartDate = _sStartDate;
		runInfoEndDate = _sEndDate;
		runInfoPageNo = 1;
		startRunInfoThread(true);
	}

	/**
	 * 翻到运行情况的某一页
	 */
	public void goRunInfoPage(int _iPageNo) {
		// Paging needs a finished first query, since its result fills runInfoDBConInfo. The page
		// must lie in 1..runInfoPageCount and differ from the current one: with 5 pages on page 2,
		// requests for 0, 2 or 6 are ignored.
		if (runInfoDBConInfo == null || _iPageNo < 1 || _iPageNo > runInfoPageCount || _iPageNo == runInfoPageNo) {
			return;
		}
		runInfoPageNo = _iPageNo;
		// Paging skips the page-count calculation and keeps the stored count.
		startRunInfoThread(false);
	}

	private void startRunInfoThread(boolean _bCalculatePageCount) {
		// Run-info queries use the server-connection timeout, and the dialog's root window is
		// disabled while the request runs.
		ConnectionStatus _timeOut = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(transLogDialogPanelMySQL,
				"查询任务运行情况", false, "正在查询任务运行情况...", true, _timeOut);
		GetRootWindow.getRootWindow(transLogDialogPanelMySQL).setEnabled(false);
		// A first query passes runInfoDBConInfo and runInfoDBName as they stand, null after
		// setDefault; queryRunInfoResult stores the values later pages reuse.
		GetTransRunInfoThreadMySQL _thread = new GetTransRunInfoThreadMySQL(staServerConInfo, id, checkCode,
				runInfoStartDate, runInfoEndDate, runInfoDBConInfo, runInfoDBName,
				runInfoPageNo, PAGE_SIZE, _bCalculatePageCount, _timeOut);
		GetTransRunInfoMonitorThreadMySQL _monitorThread = new GetTransRunInfoMonitorThreadMySQL(
				_timeOut, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 查询某段时间内的任务日志：先查询执行任务的机器列表，再查询所有机器的日志第1页
	 * @param _sStartTime 起始时间（yyyy-MM-dd HH:mm:ss）
	 * @param _sEndTime 结束时间（yyyy-MM-dd HH:mm:ss）
	 */
	public void queryTransLog(String _sStartTime, String _sEndTime) {
		logStartTime = _sStartTime;
		logEndTime = _sEndTime;
		logHostName = null;
		logPageNo = 1;
		// A new time range asks for both the host list and the page count, with the host filter
		// cleared.
		startTransLogThread(true, true);
	}

	/**
	 * 查询某台机器（null表示所有机器）的任务日志第1页
	 */
	public void queryTransLogByHostName(String _sHostName) {
		// Works only after queryTransLog has set a time range; otherwise nothing happens.
		if (logStartTime == null || logEndTime == null) {
			return;
		}
		logHostName = _sHostName;
		logPageNo = 1;
		// Keeps the current host list and recomputes the page count for the chosen host.
		startTransLogThread(false, true);
	}

	/**
	 * 翻到任务日志的某一页
	 */
	public void goTransLogPage(int _iPageNo) {
		// Same bounds as run-info paging: with 3 pages on page 1, only 2 and 3 start a query.
		if (logStartTime == null || _iPageNo < 1 || _iPageNo > logPageCount || _iPageNo == logPageNo) {
			return;
		}
		logPageNo = _iPageNo;
		startTransLogThread(false, false);
	}

	private void startTransLogThread(boolean _bQueryHostNameList, boolean _bCalculatePageCount) {
		// Task-log queries use the database timeout, not the server-connection one.
		ConnectionStatus _timeOut = new ConnectionStatus(SystemUtils.getSystemParam().getConDBOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(transLogDialogPanelMySQL,
				"查询任务日志", false, "正在查询任务日志...", true, _timeOut);
		GetRootWindow.getRootWindow(transLogDialogPanelMySQL).setEnabled(false);
		// Reads the task MySQL connection info and database name set by the caller; no STA
		// connection info is passed.
		GetTransLogThreadMySQL _thread = new GetTransLogThreadMySQL(id, checkCode, transMysqlConInfo,
				transMysqlDBName, logStartTime, logEndTime, _bQueryHostNameList, logHostName,
				_bCalculatePageCount, logPageNo, PAGE_SIZE, _timeOut);
		GetTransLogMonitorThreadMySQL _monitorThread = new GetTransLogMonitorThreadMySQL(
				_timeOut, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 运行情况查询结果（由GetTransRunInfoMonitorThreadMySQL调用）
	 * @param _transExecDIList 每次执行的{开始时间, 结束时间}
	 * @param _iPageCount 总页数
	 * @param _sQueryTime 查询的时间
	 * @param _dbConInfo 运行情况所在的数据库连接信息
	 * @param _sDBName 数据库名
	 */
	public void queryRunInfoResult(String[][] _transExecDIList, int _iPageCount, String _sQueryTime,
			DBConInfo _dbConInfo, String _sDBName) {
		// Stores the page count and the database info needed by later pages before showing rows.
		runInfoPageCount = _iPageCount;
		runInfoDBConInfo = _dbConInfo;
		runInfoDBName = _sDBName;
		showRunInfo(_transExecDIList, _sQueryTime);
	}

	/**
	 * 运行情况翻页结果（由GetTransRunInfoMonitorThreadMySQL调用）
	 */
	public void pagingRunInfoResult(String[][] _transExecDIList) {
		// Page count and database info stay as the first query set them.
		showRunInfo(_transExecDIList, null);
	}

	private void showRunInfo(final String[][] _transExecDIList, final String _sQueryTime) {
		// Values are copied on the calling thread, so the posted runnable uses this result's page
		// numbers even if the fields change before it runs.
		final int _iPageNo = runInfoPageNo;
		final int _iPageCount = runInfoPageCount;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The second argument is the zero-based index of the page's first row: page 3 with
				// 20 rows per page gives 40.
				transLogDialogPanelMySQL.loadRunInfoList(_transExecDIList, (_iPageNo - 1) * PAGE_SIZE,
						_iPageNo, _iPageCount, _sQueryTime);
			}
		});
	}

	/**
	 * 任务日志查询结果，含机器列表（由GetTransLogMonitorThreadMySQL调用）
	 */
	public void queryTransLogResult(final String[] _hostNameList, TransLog[] _transLogList, int _iPageNo, int _iPageCount) {
		// The count is stored before posting. invokeLater runs in posting order, so the panel gets
		// the host list before the log rows posted by showTransLog.
		logPageCount = _iPageCount;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				transLogDialogPanelMySQL.loadHostNameList(_hostNameList);
			}
		});
		showTransLog(_transLogList, _iPageNo);
	}

	/**
	 * 某台机器的任务日志查询结果（由GetTransLogMonitorThreadMySQL调用）
	 */
	public void queryTransLogByHostNameResult(TransLog[] _transLogList, int _iPageNo, int _iPageCount) {
		// The host list is not reloaded; only the count and rows change.
		logPageCount = _iPageCount;
		showTransLog(_transLogList, _iPageNo);
	}

	/**
	 * 任务日志翻页结果（由GetTransLogMonitorThreadMySQL调用）
	 */
	public void pagingTransLogResult(TransLog[] _transLogList, int _iPageNo) {
		showTransLog(_transLogList, _iPageNo);
	}

	/**
	 * Converts each TransLog into {host name, date, message}; a null list is passed on as null.
	 */
	private void showTransLog(TransLog[] _transLogList, final int _iPageNo) {
		final String[][] _logList;
		if (_transLogList == null) {
			_logList = null;
		} else {
			_logList = new String[_transLogList.length][];
			for (int i = 0; i < _transLogList.length; i++) {
				_logList[i] = new String[] { _transLogList[i].getHostName(), _transLogList[i].getDate(),
						_transLogList[i].getMessage() };
			}
		}
		// The page number from the result replaces logPageNo, and the count read here is the one
		// the result methods just stored.
		logPageNo = _iPageNo;
		final int _iPageCount = logPageCount;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				transLogDialogPanelMySQL.loadTransLogList(_logList, (_iPageNo - 1) * PAGE_SIZE, _iPageNo, _iPageCount);
			}
		});
	}

	/**
	 * 恢复默认值（打开对话框时）
	 */
	public void setDefault() {
		// Clearing runInfoDBConInfo and logStartTime blocks both paging methods and host queries
		// until a new search. Task identifiers and database settings are kept.
		runInfoStartDate = null;
		runInfoEndDate = null;
		runInfoPageNo = 1;
		runInfoPageCount = 0;
		runInfoDBConInfo = null;
		runInfoDBName = null;
		logStartTime = null;
		logEndTime = null;
		logHostName = null;
		logPageNo = 1;
		logPageCount = 0;
	}

	public int getRunInfoPageNo() {
		return runInfoPageNo;
	}

	public int getRunInfoPageCount() {
		return runInfoPageCount;
	}

	public int getLogPageNo() {
		return logPageNo;
	}

	public int getLogPageCount() {
		return logPageCount;
	}

	public TransLogDialogPanelMySQL getTransLogDialogPanelMySQL() {
		return transLogDialogPanelMySQL;
	}

	public void setTransLogDialogPanelMySQL(TransLogDialogPanelMySQL value) {
		this.transLogDialogPanelMySQL = value;
	}

	public void setSTAServerConInfo(ServerConInfo value) {
		this.staServerConInfo = value;
	}

	public void setThirdServerInfo(ThirdServerInfo value) {
		this.thirdServerInfo = value;
	}

	public void setID(int value) {
		this.id = value;
	}

	public void setCheckCode(String value) {
		this.checkCode = value;
	}

	public void setTransMysqlConInfo(DBConInfo value) {
		this.transMysqlConInfo = value;
	}

	public void setTransMysqlDBName(String value) {
		this.transMysqlDBName = value;
	}
}
