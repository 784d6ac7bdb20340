/*
 * Queries one day of the STA server's own log. queryLog shows a progress dialog, disables the log
 * dialog and starts a worker and a monitor thread that share a timeout. The monitor calls
 * queryLogResult, which turns STAServerLog entries into {date, message} rows and passes them to
 * showLogResult.
 */
package com.calbedor.ckm.client.ui.dialog.sta.log;

import com.calbedor.ckm.client.data.sta.log.STAServerLog;
import com.calbedor.ckm.client.system.sta.thread.GetSTAServerLogMonitorThread;
import com.calbedor.ckm.client.system.sta.thread.GetSTAServerLogThread;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;

import javax.swing.JDialog;

/**
 * STA服务器日志对话框模型
 */
public class STALogDialogPanelModel extends LogDialogPanelModel {

	public STALogDialogPanelModel() {
	}

	/**
	 * 查询STA服务器某一天的日志
	 */
	@Override
	public void queryLog(int _iDateInstance) {
		// Uses the server-connection timeout; the object is shared by the progress dialog, the
		// worker and the monitor.
		ConnectionStatus _timeOut = new ConnectionStatus(SystemUtils.getSystemParam().getConServerOutTime());
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog(logDialogPanel,
				"查询STA服务器日志", false, "正在查询STA服务器日志...", true, _timeOut);
		// 锁定日志对话框，由监视线程恢复
		GetRootWindow.getRootWindow(logDialogPanel).setEnabled(false);
		// The worker gets the STA connection info set on the base class and the day offset chosen
		// in the combo box.
		GetSTAServerLogThread _thread = new GetSTAServerLogThread(staServerConInfo, _iDateInstance, _timeOut);
		GetSTAServerLogMonitorThread _monitorThread = new GetSTAServerLogMonitorThread(_timeOut, _thread, _progBarDialog, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 查询结果（由GetSTAServerLogMonitorThread调用）
	 * @param _staServerLogList 日志列表，失败时为null
	 * @param _iDateInstance 距离今天的天数
	 */
	public void queryLogResult(STAServerLog[] _staServerLogList, int _iDateInstance) {
		String[][] _logList = null;
		// A null input stays null, which the panel shows as zero entries; otherwise one row is
		// built per entry, in the same order.
		if (_staServerLogList != null) {
			_logList = new String[_staServerLogList.length][];
			for (int i = 0; i < _staServerLogList.length; i++) {
				STAServerLog _log = _staServerLogList[i];
				// 无法解析的日志行为null
				if (_log == null) {
					// A null entry keeps its slot as an empty row, so row numbers and the count
					// still match the returned list.
					_logList[i] = new String[] { "", "" };
				} else {
					_logList[i] = new String[] { _log.getDate(),
							getShowMessage(_log.getMsgPrefix(), _log.getMessage(), _log.getMsgSuffix()) };
				}
			}
		}
		showLogResult(_logList, _iDateInstance);
	}
}
