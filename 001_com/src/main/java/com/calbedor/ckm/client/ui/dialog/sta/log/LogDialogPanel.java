/*
 * Swing panel for browsing one day of logs. A combo box offers today back to 30 days ago, and the
 * query button passes the selected index to the bound LogDialogPanelModel. loadLogList fills a
 * read-only three-column table and a count label. showDialog reuses one static instance for every
 * dialog, rebinding it to the given model and clearing it each time.
 */
package com.calbedor.ckm.client.ui.dialog.sta.log;

import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * 日志对话框：选择日期（今天、昨天、……），查询并显示这一天的STA服务器日志或任务日志
 */
public class LogDialogPanel extends DialogPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 所有对话框共用一个面板 */
	private static LogDialogPanel instance;

	/** 可选择的最大天数 */
	private static final int MAX_DATE_INSTANCE = 30;

	/** 日期选择（下标即距离今天的天数） */
	private JComboBox jCB_Date;

	/** 查询按钮 */
	private JButton jBut_Query;

	/** 结果信息 */
	private JLabel jL_Result;

	/** 日志表格 */
	private JTable jTable_Log;

	/**
	 * Backs jTable_Log; rows are added only in loadLogList and removed in clearLogList.
	 */
	private DefaultTableModel tableModel;

	/** 模型 */
	private LogDialogPanelModel model;

	public LogDialogPanel() {
	}

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		jBut_Cancel.setText("关闭");
		jBut_Cancel.addActionListener(this);
		jCB_Date = new JComboBox();
		// The bound is inclusive, so there are 31 items and an item's index equals its day offset:
		// index 0 is today, index 30 is 30 days ago.
		for (int i = 0; i <= MAX_DATE_INSTANCE; i++) {
			jCB_Date.addItem(getDateInstanceName(i));
		}
		jBut_Query = new JButton("查询");
		jBut_Query.addActionListener(this);
		jL_Result = new JLabel(" ");
		// isCellEditable returns false, so no cell can be edited.
		tableModel = new DefaultTableModel(new Object[] { "序号", "时间", "日志信息" }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		jTable_Log = new JTable(tableModel);
		jTable_Log.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		// The first column is capped at 80 pixels; with AUTO_RESIZE_LAST_COLUMN, width changes go
		// to the message column.
		jTable_Log.getColumnModel().getColumn(0).setPreferredWidth(50);
		jTable_Log.getColumnModel().getColumn(0).setMaxWidth(80);
		jTable_Log.getColumnModel().getColumn(1).setPreferredWidth(150);
		jTable_Log.getColumnModel().getColumn(2).setPreferredWidth(500);
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel _queryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_queryPanel.add(new JLabel("日期："));
		_queryPanel.add(jCB_Date);
		_queryPanel.add(jBut_Query);
		_queryPanel.add(jL_Result);
		JScrollPane _scrollPane = new JScrollPane(jTable_Log);
		_scrollPane.setPreferredSize(new Dimension(720, 420));
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Cancel);
		add(_queryPanel, BorderLayout.NORTH);
		add(_scrollPane, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	/**
	 * 日期选项的显示名称
	 */
	private static String getDateInstanceName(int _iDateInstance) {
		// Offsets 0, 1 and 2 have their own words; any other offset is shown as the number plus a
		// suffix, so 5 gives 5天前.
		if (_iDateInstance == 0) {
			return "今天";
		} else if (_iDateInstance == 1) {
			return "昨天";
		} else if (_iDateInstance == 2) {
			return "前天";
		}
		return _iDateInstance + "天前";
	}

	public void actionPerformed(ActionEvent e) {
		Object _source = e.getSource();
		// Closing disposes the whole root window; the shared panel instance survives for the next
		// dialog.
		if (_source == jBut_Cancel) {
			Window _window = GetRootWindow.getRootWindow(this);
			if (_window != null) {
				_window.dispose();
			}
		} else if (_source == jBut_Query) {
			// Without a bound model the query button does nothing.
			if (model != null) {
				model.queryLog(jCB_Date.getSelectedIndex());
			}
		}
	}

	/**
	 * 显示日志列表
	 * @param _logList 每行为{时间, 日志信息}，为null表示没有日志
	 * @param _iDateInstance 距离今天的天数
	 */
	public void loadLogList(String[][] _logList, int _iDateInstance) {
		// Old rows are removed first so one day's result never mixes with the previous query's
		// rows.
		clearLogList();
		int _iCount = 0;
		if (_logList != null) {
			for (int i = 0; i < _logList.length; i++) {
				// Column 0 is a 1-based sequence number. Each row supplies its time at index 0 and
				// its message at index 1.
				tableModel.addRow(new Object[] { Integer.valueOf(i + 1), _logList[i][0], _logList[i][1] });
			}
			// A null list counts as zero, so the label still names the day with a count of 0.
			_iCount = _logList.length;
		}
		// For example, offset 1 with 12 rows gives 昨天的日志：共12条.
		jL_Result.setText(getDateInstanceName(_iDateInstance) + "的日志：共" + _iCount + "条");
	}

	/**
	 * 清空日志列表
	 */
	public void clearLogList() {
		tableModel.setRowCount(0);
		jL_Result.setText(" ");
	}

	public LogDialogPanelModel getModel() {
		return model;
	}

	public void setModel(LogDialogPanelModel value) {
		this.model = value;
	}

	/**
	 * 显示日志对话框
	 * @param component 属主
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _model STA服务器日志或任务日志的模型
	 */
	public static void showDialog(Component component, String title, boolean modal, LogDialogPanelModel _model) {
		JDialog _dialog = createDialog(component, title, modal);
		// The single instance is created on first use and then reused. Adding it to the new dialog
		// takes it away from any earlier parent, as Swing allows a component only one container.
		if (instance == null) {
			instance = new LogDialogPanel();
		}
		instance.setModel(_model);
		if (_model != null) {
			_model.setLogDialogPanel(instance);
		}
		// Each opening resets to today and empties the table, so no earlier result is shown.
		instance.jCB_Date.setSelectedIndex(0);
		instance.clearLogList();

		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		// Centres the packed dialog on the screen; for example, a 1920-pixel screen and a
		// 740-pixel dialog give x = 590.
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		_dialog.setVisible(true);
		// For a modal dialog setVisible blocks until the dialog closes, so this dispose runs
		// afterwards. A non-modal dialog relies on DISPOSE_ON_CLOSE or the close button.
		if (modal) {
			_dialog.dispose();
		}
	}
}
