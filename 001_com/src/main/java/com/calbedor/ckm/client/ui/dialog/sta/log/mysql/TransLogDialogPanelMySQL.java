/*
 * Shows a task's run history in the upper table and its log lines in the lower table, both read
 * through TransLogDialogPanelModelMySQL and split into pages. Every button and host-box event ends
 * in actionPerformed, which checks the typed dates and then calls the model's query or paging
 * methods. The public load methods are how results come back in: they refill a table and its page
 * label. Selecting a run copies its start and end into the log time fields, so that run's log can
 * then be queried. showDialog reuses one static panel, links it to the model both ways and resets
 * both before the dialog opens.
 */
package com.calbedor.ckm.client.ui.dialog.sta.log.mysql;

import com.calbedor.ckm.client.utils.STADateUtils;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * 任务日志（MySQL日志库）对话框：上部按日期查询任务的运行情况，下部按时间段与机器分页查询任务日志
 */
public class TransLogDialogPanelMySQL extends DialogPanel implements ActionListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;

	/** 所有对话框共用一个面板 */
	private static TransLogDialogPanelMySQL instance;

	/** 机器下拉框中表示所有机器的选项 */
	private static final String ALL_HOSTS = "所有机器";

	// 运行情况
	private JTextField jTF_StartDate;
	private JTextField jTF_EndDate;
	private JButton jBut_QueryRunInfo;
	private DefaultTableModel runInfoTableModel;
	private JTable jTable_RunInfo;
	/**
	 * Each table has four paging buttons, in the order first, previous, next, last; getPageNo and
	 * setPageInfo pick them by that position.
	 */
	private JButton[] runInfoPageButs;
	private JLabel jL_RunInfoPage;

	// 任务日志
	private JTextField jTF_StartTime;
	private JTextField jTF_EndTime;
	private JButton jBut_QueryLog;
	/**
	 * The host box holds only the all-hosts item and stays disabled until loadHostNameList fills
	 * and enables it; setDefault returns it to that state.
	 */
	private JComboBox jCB_Host;
	private DefaultTableModel logTableModel;
	private JTable jTable_Log;
	private JButton[] logPageButs;
	private JLabel jL_LogPage;

	/** 正在填充机器下拉框，不响应选择事件 */
	private boolean loadingHostList;

	/** 模型 */
	private TransLogDialogPanelModelMySQL model;

	public TransLogDialogPanelMySQL() {
	}

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		// jBut_Cancel comes from DialogPanel and is relabelled as a close button; the panel
		// listens to its own buttons and the host box, so all events arrive in actionPerformed.
		jBut_Cancel.setText("关闭");
		jBut_Cancel.addActionListener(this);

		jTF_StartDate = new JTextField(10);
		jTF_EndDate = new JTextField(10);
		jBut_QueryRunInfo = new JButton("查询运行情况");
		jBut_QueryRunInfo.addActionListener(this);
		runInfoTableModel = createTableModel(new Object[] { "序号", "开始时间", "结束时间" });
		jTable_RunInfo = new JTable(runInfoTableModel);
		jTable_RunInfo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Row selection drives valueChanged; single selection keeps that to one run at a time.
		jTable_RunInfo.getSelectionModel().addListSelectionListener(this);
		jTable_RunInfo.getColumnModel().getColumn(0).setMaxWidth(60);
		runInfoPageButs = createPageButtons();
		jL_RunInfoPage = new JLabel(" ");

		jTF_StartTime = new JTextField(15);
		jTF_EndTime = new JTextField(15);
		jBut_QueryLog = new JButton("查询日志");
		jBut_QueryLog.addActionListener(this);
		jCB_Host = new JComboBox();
		jCB_Host.addItem(ALL_HOSTS);
		jCB_Host.setEnabled(false);
		jCB_Host.addActionListener(this);
		logTableModel = createTableModel(new Object[] { "序号", "机器", "时间", "日志信息" });
		jTable_Log = new JTable(logTableModel);
		jTable_Log.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		jTable_Log.getColumnModel().getColumn(0).setMaxWidth(60);
		jTable_Log.getColumnModel().getColumn(1).setPreferredWidth(100);
		jTable_Log.getColumnModel().getColumn(2).setPreferredWidth(140);
		jTable_Log.getColumnModel().getColumn(3).setPreferredWidth(400);
		logPageButs = createPageButtons();
		jL_LogPage = new JLabel(" ");
	}

	private DefaultTableModel createTableModel(Object[] _columnNames) {
		// Both tables are read-only views; rows change only through setRowCount and addRow in the
		// load methods.
		return new DefaultTableModel(_columnNames, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
	}

	/** 首页、上一页、下一页、末页 */
	private JButton[] createPageButtons() {
		String[] _names = { "首页", "上一页", "下一页", "末页" };
		JButton[] _buts = new JButton[_names.length];
		for (int i = 0; i < _names.length; i++) {
			_buts[i] = new JButton(_names[i]);
			_buts[i].addActionListener(this);
			// Buttons start disabled and are switched on by setPageInfo once a page count is
			// known.
			_buts[i].setEnabled(false);
		}
		return _buts;
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel _runInfoPanel = new JPanel(new BorderLayout());
		_runInfoPanel.setBorder(BorderFactory.createTitledBorder("任务运行情况"));
		JPanel _runInfoQueryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_runInfoQueryPanel.add(new JLabel("起始日期："));
		_runInfoQueryPanel.add(jTF_StartDate);
		_runInfoQueryPanel.add(new JLabel("截止日期："));
		_runInfoQueryPanel.add(jTF_EndDate);
		_runInfoQueryPanel.add(jBut_QueryRunInfo);
		_runInfoQueryPanel.add(new JLabel("（yyyy-MM-dd，可为空；选中一次执行可查询其日志）"));
		JScrollPane _runInfoScrollPane = new JScrollPane(jTable_RunInfo);
		_runInfoScrollPane.setPreferredSize(new Dimension(760, 150));
		_runInfoPanel.add(_runInfoQueryPanel, BorderLayout.NORTH);
		_runInfoPanel.add(_runInfoScrollPane, BorderLayout.CENTER);
		_runInfoPanel.add(createPagePanel(runInfoPageButs, jL_RunInfoPage), BorderLayout.SOUTH);

		JPanel _logPanel = new JPanel(new BorderLayout());
		_logPanel.setBorder(BorderFactory.createTitledBorder("任务日志"));
		JPanel _logQueryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_logQueryPanel.add(new JLabel("起始时间："));
		_logQueryPanel.add(jTF_StartTime);
		_logQueryPanel.add(new JLabel("结束时间："));
		_logQueryPanel.add(jTF_EndTime);
		_logQueryPanel.add(jBut_QueryLog);
		_logQueryPanel.add(new JLabel("机器："));
		_logQueryPanel.add(jCB_Host);
		JScrollPane _logScrollPane = new JScrollPane(jTable_Log);
		_logScrollPane.setPreferredSize(new Dimension(760, 260));
		_logPanel.add(_logQueryPanel, BorderLayout.NORTH);
		_logPanel.add(_logScrollPane, BorderLayout.CENTER);
		_logPanel.add(createPagePanel(logPageButs, jL_LogPage), BorderLayout.SOUTH);

		JPanel _centerPanel = new JPanel(new BorderLayout());
		_centerPanel.add(_runInfoPanel, BorderLayout.NORTH);
		_centerPanel.add(_logPanel, BorderLayout.CENTER);

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Cancel);
		add(_centerPanel, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	private JPanel createPagePanel(JButton[] _buts, JLabel _label) {
		JPanel _panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
		_panel.add(_label);
		// A one-row grid gives the four paging buttons equal widths.
		JPanel _butPanel = new JPanel(new GridLayout(1, _buts.length, 5, 0));
		for (int i = 0; i < _buts.length; i++) {
			_butPanel.add(_buts[i]);
		}
		_panel.add(_butPanel);
		return _panel;
	}

	public void actionPerformed(ActionEvent e) {
		Object _source = e.getSource();
		// Close is handled before the model check, so the dialog can be closed without a model; it
		// only hides the window, and showDialog disposes it once setVisible returns.
		if (_source == jBut_Cancel) {
			Window _window = GetRootWindow.getRootWindow(this);
			if (_window != null) {
				_window.setVisible(false);
			}
			return;
		}
		if (model == null) {
			return;
		}
		if (_source == jBut_QueryRunInfo) {
			queryRunInfo();
		} else if (_source == jBut_QueryLog) {
			queryTransLog();
		} else if (_source == jCB_Host) {
			// Rebuilding the box fires ActionEvents that are not user choices, so they are skipped
			// while loadingHostList is set; the all-hosts item or no selection is sent to the
			// model as null rather than as a host name.
			if (!loadingHostList) {
				Object _host = jCB_Host.getSelectedItem();
				model.queryTransLogByHostName(_host == null || ALL_HOSTS.equals(_host) ? null : _host.toString());
			}
		} else {
			// Paging buttons of both tables land here; a result of 0 or less is ignored. Example:
			// run-info page 3 of 5 and "next" gives 4; a log button gives -1 here and is then
			// matched by the log group.
			int _iRunInfoPage = getPageNo(_source, runInfoPageButs, model.getRunInfoPageNo(), model.getRunInfoPageCount());
			if (_iRunInfoPage > 0) {
				model.goRunInfoPage(_iRunInfoPage);
				return;
			}
			int _iLogPage = getPageNo(_source, logPageButs, model.getLogPageNo(), model.getLogPageCount());
			if (_iLogPage > 0) {
				model.goTransLogPage(_iLogPage);
			}
		}
	}

	/**
	 * 翻页按钮对应的页码，不是这一组翻页按钮时返回-1
	 */
	private int getPageNo(Object _source, JButton[] _buts, int _iPageNo, int _iPageCount) {
		// Targets are computed from the model's page number and count without bounds checks.
		// Example: on page 2, previous gives 1 and next gives 3; last gives the page count, which
		// is 0 when there are no pages.
		if (_source == _buts[0]) {
			return 1;
		} else if (_source == _buts[1]) {
			return _iPageNo - 1;
		} else if (_source == _buts[2]) {
			return _iPageNo + 1;
		} else if (_source == _buts[3]) {
			return _iPageCount;
		}
		return -1;
	}

	private void queryRunInfo() {
		String _sStartDate = jTF_StartDate.getText().trim();
		String _sEndDate = jTF_EndDate.getText().trim();
		// Both dates are optional here: an empty field passes checkDate and is sent to the model
		// as null rather than as empty text.
		if (!checkDate(_sStartDate, false) || !checkDate(_sEndDate, false)) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this), "日期格式应为yyyy-MM-dd，例如2011-09-20。",
					"查询任务运行情况", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		model.queryRunInfo(_sStartDate.equals("") ? null : _sStartDate, _sEndDate.equals("") ? null : _sEndDate);
	}

	private void queryTransLog() {
		String _sStartTime = jTF_StartTime.getText().trim();
		String _sEndTime = jTF_EndTime.getText().trim();
		// Unlike the run-info query, both times are required; an empty field passes checkDate and
		// is then caught by the explicit empty checks.
		if (!checkDate(_sStartTime, true) || !checkDate(_sEndTime, true) || _sStartTime.equals("") || _sEndTime.equals("")) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(this),
					"起始时间和结束时间不能为空，格式应为yyyy-MM-dd HH:mm:ss，例如2011-09-20 08:30:00。",
					"查询任务日志", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		model.queryTransLog(_sStartTime, _sEndTime);
	}

	/**
	 * 检查日期（或日期时间）格式，空串合法
	 */
	private boolean checkDate(String _sValue, boolean _bWithTime) {
		// Empty text counts as valid so that each caller decides whether the field is required.
		if (_sValue.equals("")) {
			return true;
		}
		try {
			if (_bWithTime) {
				// The text is parsed, formatted back and must match exactly, so text the formatter
				// accepts but would print differently is rejected; a ParseException also means
				// invalid.
				return STADateUtils.sdf_yMdHms_2.format(STADateUtils.sdf_yMdHms_2.parse(_sValue)).equals(_sValue);
			}
			return STADateUtils.sdf_yMd_2.format(STADateUtils.sdf_yMd_2.parse(_sValue)).equals(_sValue);
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * 选中一次执行时，把它的时间区间填入任务日志的查询条件
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Events fired while the selection is still changing are ignored, so the fields are filled
		// once per selection.
		if (e.getValueIsAdjusting()) {
			return;
		}
		int _iRow = jTable_RunInfo.getSelectedRow();
		// -1 when nothing is selected, for example after setRowCount(0) removes the selected row;
		// the time fields then keep their text.
		if (_iRow < 0) {
			return;
		}
		Object _start = runInfoTableModel.getValueAt(_iRow, 1);
		Object _end = runInfoTableModel.getValueAt(_iRow, 2);
		// This only fills the log time fields; the user still has to press the query button to run
		// queryTransLog.
		jTF_StartTime.setText(_start == null ? "" : _start.toString());
		// 仍在执行（没有结束时间）时取当前时间
		if (_end == null || _end.toString().equals("")) {
			jTF_EndTime.setText(STADateUtils.sdf_yMdHms_2.format(new Date()));
		} else {
			jTF_EndTime.setText(_end.toString());
		}
	}

	/**
	 * 显示运行情况列表
	 * @param _transExecDIList 每次执行的{开始时间, 结束时间}，null表示没有
	 * @param _iStartIndex 第一行的序号减1
	 * @param _iPageNo 页码
	 * @param _iPageCount 总页数
	 * @param _sQueryTime 查询时间，翻页时为null
	 */
	public void loadRunInfoList(String[][] _transExecDIList, int _iStartIndex, int _iPageNo, int _iPageCount, String _sQueryTime) {
		// Row numbers continue across pages: with _iStartIndex 20 the rows are numbered 21, 22 and
		// so on. Each inner array needs at least two entries, start and end.
		runInfoTableModel.setRowCount(0);
		if (_transExecDIList != null) {
			for (int i = 0; i < _transExecDIList.length; i++) {
				runInfoTableModel.addRow(new Object[] { Integer.valueOf(_iStartIndex + i + 1),
						_transExecDIList[i][0], _transExecDIList[i][1] });
			}
		}
		// A null query time, as when paging, leaves the label without the query-time prefix.
		setPageInfo(runInfoPageButs, jL_RunInfoPage, _iPageNo, _iPageCount,
				_sQueryTime == null ? null : "查询时间：" + _sQueryTime);
	}

	/**
	 * 显示执行任务的机器列表
	 */
	public void loadHostNameList(String[] _hostNameList) {
		// The flag makes actionPerformed ignore the box's own events while it is rebuilt. The box
		// always ends on the all-hosts item and is enabled, even for a null or empty list.
		loadingHostList = true;
		jCB_Host.removeAllItems();
		jCB_Host.addItem(ALL_HOSTS);
		if (_hostNameList != null) {
			for (int i = 0; i < _hostNameList.length; i++) {
				jCB_Host.addItem(_hostNameList[i]);
			}
		}
		jCB_Host.setSelectedIndex(0);
		jCB_Host.setEnabled(true);
		loadingHostList = false;
	}

	/**
	 * 显示任务日志列表
	 * @param _logList 每行为{机器, 时间, 日志信息}，null表示没有
	 */
	public void loadTransLogList(String[][] _logList, int _iStartIndex, int _iPageNo, int _iPageCount) {
		// Numbering works as in the run list: row n shows _iStartIndex + n + 1. Each inner array
		// needs three entries: host, time, message.
		logTableModel.setRowCount(0);
		if (_logList != null) {
			for (int i = 0; i < _logList.length; i++) {
				logTableModel.addRow(new Object[] { Integer.valueOf(_iStartIndex + i + 1),
						_logList[i][0], _logList[i][1], _logList[i][2] });
			}
		}
		setPageInfo(logPageButs, jL_LogPage, _iPageNo, _iPageCount, null);
	}

	private void setPageInfo(JButton[] _buts, JLabel _label, int _iPageNo, int _iPageCount, String _sPrefix) {
		// With no pages the label shows 0 instead of the page number. Example: page 1 of 0 prints
		// 第0/0页 and turns all four buttons off; page 3 of 5 turns all on; page 5 of 5 turns off
		// next and last.
		int _iShowPageNo = _iPageCount == 0 ? 0 : _iPageNo;
		_label.setText((_sPrefix == null ? "" : _sPrefix + "　") + "第" + _iShowPageNo + "/" + _iPageCount + "页");
		_buts[0].setEnabled(_iPageNo > 1);
		_buts[1].setEnabled(_iPageNo > 1);
		_buts[2].setEnabled(_iPageNo < _iPageCount);
		_buts[3].setEnabled(_iPageNo < _iPageCount);
	}

	/**
	 * 恢复默认显示：运行情况查询最近7天
	 */
	private void setDefault() {
		// The run dates default to the last seven days: the end is today and the start is seven
		// days earlier, both in the date-only format.
		Calendar _calendar = Calendar.getInstance();
		jTF_EndDate.setText(STADateUtils.sdf_yMd_2.format(_calendar.getTime()));
		_calendar.add(Calendar.DAY_OF_MONTH, -7);
		jTF_StartDate.setText(STADateUtils.sdf_yMd_2.format(_calendar.getTime()));
		jTF_StartTime.setText("");
		jTF_EndTime.setText("");
		runInfoTableModel.setRowCount(0);
		logTableModel.setRowCount(0);
		// The host box is rebuilt under the flag so its events never reach the model, and is then
		// disabled until hosts are loaded again.
		loadingHostList = true;
		jCB_Host.removeAllItems();
		jCB_Host.addItem(ALL_HOSTS);
		jCB_Host.setEnabled(false);
		loadingHostList = false;
		setPageInfo(runInfoPageButs, jL_RunInfoPage, 1, 0, null);
		setPageInfo(logPageButs, jL_LogPage, 1, 0, null);
	}

	public TransLogDialogPanelModelMySQL getModel() {
		return model;
	}

	public void setModel(TransLogDialogPanelModelMySQL value) {
		this.model = value;
	}

	/**
	 * 显示任务日志（MySQL）对话框
	 */
	public static void showDialog(Component component, String title, boolean modal, TransLogDialogPanelModelMySQL _model) {
		// A new JDialog is built on each call, but the shared panel is reused; adding it to the
		// new dialog removes it from any earlier parent.
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new TransLogDialogPanelMySQL();
		}
		instance.setModel(_model);
		if (_model != null) {
			// The model is linked back to the panel and reset first, then the panel resets its own
			// fields, so both start from defaults.
			_model.setTransLogDialogPanelMySQL(instance);
			_model.setDefault();
		}
		instance.setDefault();

		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the packed dialog on the screen: a 1280-wide screen and an 800-wide dialog give
		// x = 240.
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setVisible(true);
		// For a modal dialog setVisible(true) blocks until closeDialog hides it; dispose then
		// frees the window, while the panel stays for the next call.
		_dialog.dispose();
	}
}
