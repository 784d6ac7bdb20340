/*
 * Builds the similarity-template card: a titled, single-selection table of server templates with
 * new, maintain and delete buttons below it. The panel lays out the widgets and forwards clicks to
 * the manager. Its paired model fills the table through getServerTableModel and
 * getJTable_ServerModList.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.m.sim;

import com.calbedor.ckm.client.system.ckm.ModMaintSIMManager;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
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
 * 模板维护-相似性模板信息显示面板（卡片 modMaintSIM）：服务器相似性模板列表。
 */
public class ModMaintSIMInfoShowingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	// 服务器相似性模板列表：名称、记录数、创建时间
	private DefaultTableModel serverTableModel;
	private CustomTable jTable_ServerModList;
	private JButton jBut_SNew;
	private JButton jBut_SMaint;
	private JButton jBut_SDel;

	// 模型
	private ModMaintSIMInfoShowingPanelModel model;

	public ModMaintSIMInfoShowingPanel() {
		super();
		initElement();
		layoutPanel();
		// The model is created last, after the table and its table model exist, because the
		// model's refresh and selection code reads them through the getters.
		model = new ModMaintSIMInfoShowingPanelModel(this);
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		serverTableModel = TableUtils.createTableModel(new String[] {"名称", "记录数", "创建时间"});
		jTable_ServerModList = TableUtils.createCustomTable(serverTableModel, JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS,
				ListSelectionModel.SINGLE_SELECTION, 22, null);
		TableUtils.setTableColumnLength(jTable_ServerModList, new int[][] {{250, 60, -1}, {100, 60, 200}, {200, 60, -1}});
		jBut_SNew = new JButton("新建");
		jBut_SMaint = new JButton("维护");
		jBut_SDel = new JButton("删除");
		jBut_SNew.addActionListener(this);
		jBut_SMaint.addActionListener(this);
		jBut_SDel.addActionListener(this);
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel _listPanel = new JPanel(new BorderLayout());
		_listPanel.setBorder(BorderFactory.createTitledBorder("服务器相似性模板"));
		_listPanel.add(new JScrollPane(jTable_ServerModList), BorderLayout.CENTER);
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_butPanel.add(jBut_SNew);
		_butPanel.add(jBut_SMaint);
		_butPanel.add(jBut_SDel);
		_listPanel.add(_butPanel, BorderLayout.SOUTH);
		add(_listPanel, BorderLayout.CENTER);
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		// The manager is fetched on each click, and the source is compared by identity. Each of
		// the three buttons maps to exactly one manager call, and any other source does nothing.
		ModMaintSIMManager _manager = SystemUtils.getMmSIMManager();
		if (_obj == jBut_SNew) {
			_manager.sNew();
		} else if (_obj == jBut_SMaint) {
			_manager.sMaint();
		} else if (_obj == jBut_SDel) {
			_manager.sDel();
		}
	}

	public ModMaintSIMInfoShowingPanelModel getModel() {
		return model;
	}

	public DefaultTableModel getServerTableModel() {
		return serverTableModel;
	}

	public CustomTable getJTable_ServerModList() {
		return jTable_ServerModList;
	}
}
