/*
 * Classification template panel, built on its own rather than on the shared dictionary panel: a
 * local table (type, name, path) with open, delete, upload and maintain buttons sits above a
 * server table (type, name, creation time) with download, delete and view buttons. The constructor
 * creates the elements, lays them out and only then creates its model, so the model sees finished
 * tables. Each button press is forwarded to the classification template manager from SystemUtils.
 * Hiding the panel while it is shown tells the model to reset, which empties the lists until they
 * are loaded again.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.m.cat;

import com.calbedor.ckm.client.system.ckm.ModMaintCATManager;
import com.calbedor.ckm.client.utils.SystemUtils;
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
 * 模板维护-分类模板信息显示面板（卡片 modMaintCAT）：上方为本地分类模板列表，下方为服务器分类模板列表。
 */
public class ModMaintCATInfoShowingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	// 本地分类模板列表：类型、名称、路径
	private DefaultTableModel localTableModel;
	private CustomTable jTable_LocalModList;
	private JButton jBut_LOpen;
	private JButton jBut_LDel;
	private JButton jBut_LUpLoad;
	private JButton jBut_LMaint;

	// 服务器分类模板列表：类型、名称、创建时间
	private DefaultTableModel serverTableModel;
	private CustomTable jTable_ServerModList;
	private JButton jBut_SDownLoad;
	private JButton jBut_SDel;
	private JButton jBut_View;

	// 模型
	private ModMaintCATInfoShowingPanelModel model;

	public ModMaintCATInfoShowingPanel() {
		super();
		initElement();
		layoutPanel();
		// Created last, after the tables and table models it uses have been built.
		model = new ModMaintCATInfoShowingPanelModel(this);
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		localTableModel = TableUtils.createTableModel(new String[] {"类型", "名称", "路径"});
		jTable_LocalModList = TableUtils.createCustomTable(localTableModel, JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS,
				ListSelectionModel.SINGLE_SELECTION, 22, null);
		// Sets the widths of all three local columns. AUTO_RESIZE_SUBSEQUENT_COLUMNS makes a
		// column drag resize only the columns to its right.
		TableUtils.setTableColumnLength(jTable_LocalModList, new int[][] {{100, 60, 150}, {150, 60, -1}, {350, 60, -1}});
		jBut_LOpen = new JButton("打开");
		jBut_LDel = new JButton("删除");
		jBut_LUpLoad = new JButton("上传");
		jBut_LMaint = new JButton("维护");

		serverTableModel = TableUtils.createTableModel(new String[] {"类型", "名称", "创建时间"});
		jTable_ServerModList = TableUtils.createCustomTable(serverTableModel, JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS,
				ListSelectionModel.SINGLE_SELECTION, 22, null);
		TableUtils.setTableColumnLength(jTable_ServerModList, new int[][] {{100, 60, 150}, {250, 60, -1}, {200, 60, -1}});
		jBut_SDownLoad = new JButton("下载");
		jBut_SDel = new JButton("删除");
		jBut_View = new JButton("查看");

		// All seven buttons are wired here; a button missing from this array would do nothing when
		// clicked.
		JButton[] _butList = {jBut_LOpen, jBut_LDel, jBut_LUpLoad, jBut_LMaint, jBut_SDownLoad, jBut_SDel, jBut_View};
		for (int i = 0; i < _butList.length; i++) {
			_butList[i].addActionListener(this);
		}
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new GridLayout(2, 1, 0, 5));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// GridLayout gives the local and server sections equal halves of the height, in the order
		// they are added.
		add(createListPanel("本地分类模板", jTable_LocalModList, new JButton[] {jBut_LOpen, jBut_LDel, jBut_LUpLoad, jBut_LMaint}));
		add(createListPanel("服务器分类模板", jTable_ServerModList, new JButton[] {jBut_SDownLoad, jBut_SDel, jBut_View}));
	}

	private JPanel createListPanel(String _sTitle, JTable _jTable, JButton[] _butList) {
		JPanel _jPanel = new JPanel(new BorderLayout());
		_jPanel.setBorder(BorderFactory.createTitledBorder(_sTitle));
		_jPanel.add(new JScrollPane(_jTable), BorderLayout.CENTER);
		// Buttons are left-aligned with 5-pixel gaps.
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		for (int i = 0; i < _butList.length; i++) {
			_butPanel.add(_butList[i]);
		}
		_jPanel.add(_butPanel, BorderLayout.SOUTH);
		return _jPanel;
	}

	/**
	 * 卡片被隐藏时（切换节点或服务器时）清空列表，重新显示时由SystemManager重新加载。
	 */
	@Override
	public void setVisible(boolean _bVisible) {
		// Resets only on a change from visible to hidden, so repeated hide calls do not reset
		// again. The null check covers calls made before the constructor has assigned the model.
		if (!_bVisible && isVisible() && model != null) {
			model.setDefault();
		}
		// The reset runs before the panel is actually hidden.
		super.setVisible(_bVisible);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		// The manager is fetched on each event, so it only has to exist by the time a button is
		// clicked.
		ModMaintCATManager _manager = SystemUtils.getMmCATManager();
		if (_obj == jBut_LOpen) {
			_manager.lOpen();
		} else if (_obj == jBut_LDel) {
			_manager.lDel();
		} else if (_obj == jBut_LUpLoad) {
			_manager.lUpLoad();
		} else if (_obj == jBut_LMaint) {
			_manager.lMaint();
		} else if (_obj == jBut_SDownLoad) {
			_manager.sDownLoad();
		} else if (_obj == jBut_SDel) {
			_manager.sDel();
		} else if (_obj == jBut_View) {
			_manager.view();
		}
	}

	public ModMaintCATInfoShowingPanelModel getModel() {
		return model;
	}

	/**
	 * The model uses these getters to fill and clear the rows.
	 */
	public DefaultTableModel getLocalTableModel() {
		return localTableModel;
	}

	public CustomTable getJTable_LocalModList() {
		return jTable_LocalModList;
	}

	public DefaultTableModel getServerTableModel() {
		return serverTableModel;
	}

	public CustomTable getJTable_ServerModList() {
		return jTable_ServerModList;
	}
}
