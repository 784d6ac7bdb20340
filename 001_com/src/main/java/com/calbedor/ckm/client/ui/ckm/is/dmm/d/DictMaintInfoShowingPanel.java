/*
 * Builds the shared two-part dictionary maintenance screen: a local table (name, path) with open,
 * delete, upload and maintain buttons sits above a server table whose columns the subclass
 * supplies, with download, maintain and an optional delete button. The constructor creates the
 * tables and buttons first and lays them out second, because the layout step reads those fields.
 * Every button reports to the panel itself, and actionPerformed maps the pressed button to one of
 * the hooks that subclasses implement. The getters expose the table models and tables so that a
 * separate panel model can fill and read the rows.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d;

import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * 词库维护面板（摘要、短语、PLO、拼音、分词词库共用的界面）。<br>
 * 上部为本地词库列表（打开、删除、上传、维护），下部为服务器词库列表（下载、维护、删除）。
 * 按钮的动作由子类交给各自的词库维护管理器。
 */
public abstract class DictMaintInfoShowingPanel extends JPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * 本地词库表格的列名
	 */
	private static final String[] LOCAL_TITLES = {"名称", "路径"};

	//本地词库表格
	private DefaultTableModel localTableModel;
	/**
	 * Each row is one local dictionary, in the same order as the list kept by the panel model, so
	 * a selected row index can be used directly as a list index.
	 */
	private CustomTable jTable_Local;
	//服务器词库表格
	private DefaultTableModel serverTableModel;
	private CustomTable jTable_Server;

	//本地词库操作按钮
	private JButton jBut_LOpen;
	private JButton jBut_LDel;
	private JButton jBut_LUpLoad;
	private JButton jBut_LMaint;
	//服务器词库操作按钮
	private JButton jBut_SDownLoad;
	private JButton jBut_SMaint;
	/**
	 * Stays null when the subclass passes false for server delete, so any code that touches it
	 * must expect null.
	 */
	private JButton jBut_SDel;

	/**
	 * 构造函数
	 * @param _sDictTypeName 词库类型名称（如“摘要”），用于列表标题
	 * @param _serverTitles 服务器词库表格的列名
	 * @param _bCanSDel 是否提供删除服务器词库的按钮
	 */
	protected DictMaintInfoShowingPanel(String _sDictTypeName, String[] _serverTitles, boolean _bCanSDel) {
		// The order matters: layoutPanel adds the buttons to containers, and if it ran before
		// initElement it would add null components.
		initElement(_serverTitles, _bCanSDel);
		layoutPanel(_sDictTypeName);
	}

	/**
	 * 初始化元素
	 */
	private void initElement(String[] _serverTitles, boolean _bCanSDel) {
		localTableModel = TableUtils.createTableModel(LOCAL_TITLES);
		jTable_Local = TableUtils.createCustomTable(localTableModel, JTable.AUTO_RESIZE_LAST_COLUMN,
				ListSelectionModel.SINGLE_SELECTION, 22, null);
		// Sets widths only for the two local columns; the server table has no explicit widths and
		// AUTO_RESIZE_ALL_COLUMNS spreads its columns across the available width.
		TableUtils.setTableColumnLength(jTable_Local, new int[][]{{160, -1, -1}, {400, -1, -1}});
		serverTableModel = TableUtils.createTableModel(_serverTitles);
		jTable_Server = TableUtils.createCustomTable(serverTableModel, JTable.AUTO_RESIZE_ALL_COLUMNS,
				ListSelectionModel.SINGLE_SELECTION, 22, null);

		jBut_LOpen = createButton("打开");
		jBut_LDel = createButton("删除");
		jBut_LUpLoad = createButton("上传");
		jBut_LMaint = createButton("维护");
		jBut_SDownLoad = createButton("下载");
		jBut_SMaint = createButton("维护");
		// With false, no delete button is created, nothing is shown for it, and sDel can never be
		// reached from this panel.
		if(_bCanSDel){
			jBut_SDel = createButton("删除");
		}
	}

	/**
	 * Every button reports to this panel. Turning focus off keeps the keyboard focus on the tables
	 * after a click.
	 */
	private JButton createButton(String _sText) {
		JButton _button = new JButton(_sText);
		_button.setFocusable(false);
		_button.addActionListener(this);
		return _button;
	}

	/**
	 * 布局面板
	 */
	private void layoutPanel(String _sDictTypeName) {
		JPanel _localButPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_localButPanel.add(jBut_LOpen);
		_localButPanel.add(jBut_LDel);
		_localButPanel.add(jBut_LUpLoad);
		_localButPanel.add(jBut_LMaint);
		JPanel _localPanel = new JPanel(new BorderLayout());
		_localPanel.setBorder(BorderFactory.createTitledBorder("本地" + _sDictTypeName + "词库"));
		_localPanel.add(new JScrollPane(jTable_Local), BorderLayout.CENTER);
		_localPanel.add(_localButPanel, BorderLayout.SOUTH);

		JPanel _serverButPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_serverButPanel.add(jBut_SDownLoad);
		_serverButPanel.add(jBut_SMaint);
		// Matches the optional creation in initElement.
		if(jBut_SDel != null){
			_serverButPanel.add(jBut_SDel);
		}
		JPanel _serverPanel = new JPanel(new BorderLayout());
		_serverPanel.setBorder(BorderFactory.createTitledBorder("服务器" + _sDictTypeName + "词库"));
		_serverPanel.add(new JScrollPane(jTable_Server), BorderLayout.CENTER);
		_serverPanel.add(_serverButPanel, BorderLayout.SOUTH);

		// Two rows of equal height: the local section gets the top half and the server section the
		// bottom half.
		setLayout(new GridLayout(2, 1, 0, 5));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(_localPanel);
		add(_serverPanel);
	}

	/**
	 * 按钮动作：交给词库维护管理器
	 */
	public void actionPerformed(ActionEvent e) {
		Object _source = e.getSource();
		if(_source == jBut_LOpen){
			lOpen();
		}else if(_source == jBut_LDel){
			lDel();
		}else if(_source == jBut_LUpLoad){
			lUpLoad();
		}else if(_source == jBut_LMaint){
			lMaint();
		}else if(_source == jBut_SDownLoad){
			sDownLoad();
		}else if(_source == jBut_SMaint){
			sMaint();
		}else if(_source != null && _source == jBut_SDel){
			sDel();
		}
	}

	/** 打开本地词库 */
	protected abstract void lOpen();
	/** 删除本地词库 */
	protected abstract void lDel();
	/** 上传本地词库 */
	protected abstract void lUpLoad();
	/** 维护本地词库 */
	protected abstract void lMaint();
	/** 下载服务器词库 */
	protected abstract void sDownLoad();
	/** 维护服务器词库 */
	protected abstract void sMaint();
	/** 删除服务器词库（只有提供删除按钮的子类才会被调用） */
	protected void sDel() {
	}

	/**
	 * The panel model uses this to add, remove and clear local rows. Writing to it from anywhere
	 * else would break the row-to-list pairing that the panel model keeps.
	 */
	public DefaultTableModel getLocalTableModel() {
		return localTableModel;
	}

	public JTable getJTable_Local() {
		return jTable_Local;
	}

	public DefaultTableModel getServerTableModel() {
		return serverTableModel;
	}

	public JTable getJTable_Server() {
		return jTable_Server;
	}
}
