/*
 * Queries one day of the log of a single task. The task is identified by the ID and check code set
 * on this model, plus the CKM server info that runs it. queryLog passes these with the STA
 * connection info to a worker thread. The monitor thread then calls queryLogResult, which converts
 * TransLog entries into {date, message} rows for showLogResult.
 */
package com.calbedor.ckm.client.ui.dialog.sta.log;

import com.calbedor.ckm.client.data.sta.log.TransLog;
import com.calbedor.ckm.client.system.sta.thread.GetTransLogMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.GetTransLogThread;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.ThirdServerInfo;

import javax.swing.JDialog;

/**
 * 任务日志对话框模型
 */
public class TransLogDialogPanelModel extends LogDialogPanelModel {

	/** 执行任务的CKM服务器信息 */
	private ThirdServerInfo thirdServerInfo = null;

	/** 任务ID */
	private int id = -1;

	/** 任务校验码 */
	private String checkCode = null;

	public TransLogDialogPanelModel() {
	}

	/**
	 * 查询任务某一天的日志
	 */
	@Override
	public void queryLog(int _iDateInstance) {
		// Same pattern as the STA log query: one ConnectionStatus with the server-connection
		// timeout is shared by the progress dialog, the worker and the monitor.
		ConnectionStatus _timeOut = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(logDialogPanel,
				"查询任务日志", false, "正在查询任务日志...", true, _timeOut);
		// 锁定日志对话框，由监视线程恢复
		GetRootWindow.getRootWindow(logDialogPanel).setEnabled(false);
		// Task identifiers must be set before the query. Their values are read when the thread is
		// built, so a later setID or setCheckCode does not change a running query. id is -1 until
		// setID is called.
		GetTransLogThread _thread = new GetTransLogThread(staServerConInfo, thirdServerInfo,
				id, checkCode, _iDateInstance, _timeOut);
		GetTransLogMonitorThread _monitorThread = new GetTransLogMonitorThread(_timeOut, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 查询结果（由GetTransLogMonitorThread调用）
	 * @param _transLogList 日志列表，失败时为null
	 * @param _iDateInstance 距离今天的天数
	 */
	public void queryLogResult(TransLog[] _transLogList, int _iDateInstance) {
		String[][] _logList = null;
		// Null input is passed on as null and shown as zero entries.
		if (_transLogList != null) {
			_logList = new String[_transLogList.length][];
			for (int i = 0; i < _transLogList.length; i++) {
				TransLog _log = _transLogList[i];
				// A null entry becomes an empty row so numbering stays aligned with the list.
				if (_log == null) {
					_logList[i] = new String[] { "", "" };
				} else {
					_logList[i] = new String[] { _log.getDate(),
							getShowMessage(_log.getMsgPrefix(), _log.getMessage(), _log.getMsgSuffix()) };
				}
			}
		}
		showLogResult(_logList, _iDateInstance);
	}

	public ThirdServerInfo getThirdServerInfo() {
		return thirdServerInfo;
	}

	public void setThirdServerInfo(ThirdServerInfo value) {
		this.thirdServerInfo = value;
	}

	public int getID() {
		return id;
	}

	public void setID(int value) {
		this.id = value;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String value) {
		this.checkCode = value;
	}
}
