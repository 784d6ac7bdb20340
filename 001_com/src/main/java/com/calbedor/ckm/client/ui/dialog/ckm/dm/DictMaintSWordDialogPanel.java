/*
 * Base panel for server dictionary maintenance: a word field with subclass-defined operation
 * buttons, a result label, and a paged table of server entries. Button clicks go to the subclass's
 * doOp or queryPage, which fetch data asynchronously. The model then calls setPageInfo,
 * removeWordRow and setResultValue to update the view. Paging state (pageNo, pageCount,
 * pageRowCount, totalCount) changes only through setDefault, setPageInfo and removeWordRow, and
 * refreshPageElement derives the enabled state of the previous and next buttons from it.
 * setDialogProperty wires a dialog so that the first page is requested when it opens.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm;

import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * 服务器词库维护对话框面板（词条/短语组维护共用的界面）。<br>
 * 上部为词条输入框与操作按钮（添加、删除、查询等），中部为操作结果，
 * 下部为服务器词库的分页词条列表。对话框打开时显示第一页。
 */
public abstract class DictMaintSWordDialogPanel extends DialogPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * 每页显示的词条数
	 */
	public static final int PAGE_SIZE = 20;

	//词条输入框
	private JTextField jTF_Word;
	//操作按钮
	private JButton[] jBut_Ops;
	//操作结果
	private JLabel jL_Result;
	//词条列表
	private DefaultTableModel tableModel;
	private CustomTable jTable_Word;
	//分页
	private JLabel jL_Page;
	private JButton jBut_PrePage;
	private JButton jBut_NextPage;
	private JButton jBut_RefPage;
	//当前页号（从0开始）与总页数（未知时为-1）
	private int pageNo;
	private int pageCount;
	//当前页的行数
	private int pageRowCount;
	//词条总数（未知时为-1）
	private int totalCount;

	/**
	 * 输入框前的标签
	 */
	protected abstract String getWordLabel();

	/**
	 * 操作按钮的名称，按下第i个按钮时调用doOp(i)
	 */
	protected abstract String[] getOpNames();

	/**
	 * 词条列表的列名
	 */
	protected abstract String[] getTableTitles();

	/**
	 * 执行第i个操作
	 */
	protected abstract void doOp(int _iIndex);

	/**
	 * 获取指定页的词条列表
	 */
	protected abstract void queryPage(int _iPageNo);

	/**
	 * 双击列表中的一行（缺省：把该行的词条放入输入框）
	 */
	protected void rowDoubleClicked(String _sWord) {
		setWordValue(_sWord);
	}

	protected void init() {
		super.init();
		layoutPanel();
	}

	protected void initElement() {
		super.initElement();
		jBut_Cancel.setText("关闭");
		jBut_Cancel.addActionListener(this);

		jTF_Word = new JTextField(24);
		String[] _opNames = getOpNames();
		jBut_Ops = new JButton[_opNames.length];
		for(int i = 0; i < _opNames.length; i++){
			jBut_Ops[i] = new JButton(_opNames[i]);
			jBut_Ops[i].setFocusable(false);
			jBut_Ops[i].addActionListener(this);
		}
		jL_Result = new JLabel(" ");

		tableModel = TableUtils.createTableModel(getTableTitles());
		jTable_Word = TableUtils.createCustomTable(tableModel, JTable.AUTO_RESIZE_ALL_COLUMNS,
				ListSelectionModel.SINGLE_SELECTION, 22, null);
		// Selecting a row copies its first-column word into the input field, so an operation can
		// act on it without retyping. Intermediate adjusting events, such as those during a drag,
		// are skipped.
		jTable_Word.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if(!e.getValueIsAdjusting()){
					String _sWord = getSelectedRowWord();
					if(_sWord != null){
						jTF_Word.setText(_sWord);
					}
				}
			}
		});
		jTable_Word.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double click goes through rowDoubleClicked, so subclasses can replace the
				// default of filling the input field.
				if(e.getClickCount() == 2){
					String _sWord = getSelectedRowWord();
					if(_sWord != null){
						rowDoubleClicked(_sWord);
					}
				}
			}
		});

		jL_Page = new JLabel(" ");
		jBut_PrePage = new JButton("上一页");
		jBut_NextPage = new JButton("下一页");
		jBut_RefPage = new JButton("刷新");
		jBut_PrePage.addActionListener(this);
		jBut_NextPage.addActionListener(this);
		jBut_RefPage.addActionListener(this);
		// A pageCount of -1 marks the total as unknown until setPageInfo receives one.
		pageCount = -1;
	}

	private void layoutPanel() {
		JPanel _wordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_wordPanel.add(new JLabel(getWordLabel()));
		_wordPanel.add(jTF_Word);
		for(int i = 0; i < jBut_Ops.length; i++){
			_wordPanel.add(jBut_Ops[i]);
		}
		JPanel _resultPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_resultPanel.add(jL_Result);
		JPanel _topPanel = new JPanel(new BorderLayout());
		_topPanel.add(_wordPanel, BorderLayout.NORTH);
		_topPanel.add(_resultPanel, BorderLayout.SOUTH);

		JPanel _pagePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
		_pagePanel.add(jL_Page);
		_pagePanel.add(jBut_PrePage);
		_pagePanel.add(jBut_NextPage);
		_pagePanel.add(jBut_RefPage);
		JScrollPane _scrollPane = new JScrollPane(jTable_Word);
		_scrollPane.setPreferredSize(new Dimension(560, 300));
		JPanel _listPanel = new JPanel(new BorderLayout());
		_listPanel.setBorder(BorderFactory.createTitledBorder("服务器词库"));
		_listPanel.add(_scrollPane, BorderLayout.CENTER);
		_listPanel.add(_pagePanel, BorderLayout.SOUTH);

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_butPanel.add(jBut_Cancel);

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(_topPanel, BorderLayout.NORTH);
		add(_listPanel, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		Object _source = e.getSource();
		if(_source == jBut_Cancel){
			Window _window = GetRootWindow.getRootWindow(this);
			if(_window != null){
				_window.setVisible(false);
			}
		}else if(_source == jBut_PrePage){
			// pageNo is not advanced in this handler; it changes only when the fetched page is
			// reported through setPageInfo.
			if(pageNo > 0){
				queryPage(pageNo - 1);
			}
		}else if(_source == jBut_NextPage){
			queryPage(pageNo + 1);
		}else if(_source == jBut_RefPage){
			queryPage(pageNo);
		}else{
			// Operation buttons map by array index to doOp, matching the order of getOpNames.
			for(int i = 0; i < jBut_Ops.length; i++){
				if(_source == jBut_Ops[i]){
					doOp(i);
					return;
				}
			}
		}
	}

	/**
	 * 对话框重新打开时恢复缺省状态
	 */
	public void setDefault() {
		jTF_Word.setText("");
		jL_Result.setText(" ");
		// The table stays empty until a page is fetched; setDialogProperty requests page 0 when
		// the dialog opens.
		tableModel.setRowCount(0);
		pageNo = 0;
		pageCount = -1;
		pageRowCount = 0;
		refreshPageElement();
	}

	/**
	 * 设置当前页的信息并刷新分页按钮
	 * @param _iPageNo 页号（从0开始）
	 * @param _iTotalCount 词条总数，未知时为-1
	 * @param _iRowCount 当前页的行数
	 */
	public void setPageInfo(int _iPageNo, int _iTotalCount, int _iRowCount) {
		pageNo = _iPageNo;
		pageRowCount = _iRowCount;
		totalCount = _iTotalCount;
		if(_iTotalCount >= 0){
			// Ceiling division: 45 entries give (45+19)/20 = 3 pages, 40 give 2, and 0 give 0, so
			// page 1 of 0 pages disables next.
			pageCount = (_iTotalCount + PAGE_SIZE - 1) / PAGE_SIZE;
			jL_Page.setText("第 " + (pageNo + 1) + " 页，共 " + pageCount + " 页（共 " + _iTotalCount + " 条）");
		}else{
			pageCount = -1;
			jL_Page.setText("第 " + (pageNo + 1) + " 页");
		}
		refreshPageElement();
	}

	private void refreshPageElement() {
		jBut_PrePage.setEnabled(pageNo > 0);
		if(pageCount >= 0){
			// With a known count, next is enabled while a later page exists: page index 1 of 3
			// pages enables it, page index 2 does not.
			jBut_NextPage.setEnabled(pageNo + 1 < pageCount);
		}else{
			// Without a count, a full page of 20 rows means more may follow; a shorter page
			// disables next.
			jBut_NextPage.setEnabled(pageRowCount >= PAGE_SIZE);
		}
	}

	/**
	 * 选中行第一列的词条
	 */
	private String getSelectedRowWord() {
		int _iRow = jTable_Word.getSelectedRow();
		// Returns null when nothing is selected (-1) or when the index is beyond the model's rows.
		if(_iRow < 0 || _iRow >= tableModel.getRowCount()){
			return null;
		}
		Object _value = tableModel.getValueAt(_iRow, 0);
		return _value == null ? null : _value.toString();
	}

	/**
	 * 删除第一列为指定词条的行，并更新词条总数
	 */
	public void removeWordRow(String _sWord) {
		int _iRemoved = 0;
		// Iterates from the end so that removing a row does not shift rows not yet visited. Every
		// matching row is removed, not just the first.
		for(int i = tableModel.getRowCount() - 1; i >= 0; i--){
			if(_sWord != null && _sWord.equals(tableModel.getValueAt(i, 0))){
				tableModel.removeRow(i);
				_iRemoved++;
			}
		}
		if(_iRemoved > 0){
			// Adjusts the counts by the number removed: a total of 45 with one removal becomes 44,
			// which is still 3 pages. An unknown total stays -1, and in that case a page of 20
			// dropping to 19 disables next.
			setPageInfo(pageNo, totalCount >= 0 ? totalCount - _iRemoved : -1, pageRowCount - _iRemoved);
		}
	}

	/**
	 * 输入框中的词条（去掉首尾空格）
	 */
	public String getWordValue() {
		// Input of only spaces yields an empty string, which getInputWord in the model treats as
		// no input.
		return jTF_Word.getText().trim();
	}

	public void setWordValue(String _sWord) {
		jTF_Word.setText(_sWord);
	}

	public void setResultValue(String _sResult) {
		// Null or empty text is shown as a single space, the same as the label's initial text.
		jL_Result.setText(_sResult == null || _sResult.equals("") ? " " : _sResult);
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	public int getPageNo() {
		return pageNo;
	}

	/**
	 * 设置对话框属性：布局、居中，打开时显示第一页
	 */
	protected static void setDialogProperty(JDialog _dialog, final DictMaintSWordDialogPanel _panel) {
		_dialog.setLayout(new BorderLayout());
		_dialog.add(_panel, BorderLayout.CENTER);
		_dialog.pack();
		Toolkit _toolkit = _dialog.getToolkit();
		Dimension _winSize = _toolkit.getScreenSize();
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		_dialog.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				// Each dialog gets its own listener, and window-opened is delivered only the first
				// time a window is made visible. So every call that builds a new dialog starts
				// from page 0.
				_panel.queryPage(0);
			}
		});
	}
}
