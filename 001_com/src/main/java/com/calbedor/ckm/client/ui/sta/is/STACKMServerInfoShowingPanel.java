/*
 * Shows the CKM servers of an STA server in a four-column, single-selection table under a row of
 * add, modify and delete buttons. Button clicks are handed to the manager from
 * SystemUtils.getStaCKMSIManager(). The rows are written by STACKMServerInfoShowingPanelModel,
 * which also maps the selected row back to a server object. Hiding the shown panel clears the rows
 * through that model.
 */
package com.calbedor.ckm.client.ui.sta.is;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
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
 * STA服务器使用的CKM服务器信息显示面板（卡片staCkmServerInfo）：
 * CKM服务器列表（地址、端口、用户、状态），及添加、修改、删除CKM服务器的按钮
 */
public class STACKMServerInfoShowingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	// 表格列标题
	private static final String[] columnTitles = new String[] {"地址", "端口", "用户", "状态"};

	private DefaultTableModel tableModel;
	private CustomTable jTable_CKMServer;

	private JButton jBut_Add;				// 添加CKM服务器
	private JButton jBut_Modify;			// 修改CKM服务器
	private JButton jBut_Del;				// 删除CKM服务器

	private STACKMServerInfoShowingPanelModel model;

	/**
	 * 构造函数
	 */
	public STACKMServerInfoShowingPanel() {
		super();
		model = new STACKMServerInfoShowingPanelModel(this);
		initElement();
		layoutPanel();
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		tableModel = TableUtils.createTableModel(columnTitles);
		jTable_CKMServer = TableUtils.createCustomTable(tableModel, JTable.AUTO_RESIZE_LAST_COLUMN,
				ListSelectionModel.SINGLE_SELECTION, 22, null);
		// One width triple per column, matching the four titles in order.
		TableUtils.setTableColumnLength(jTable_CKMServer, new int[][] {{200, 80, -1}, {100, 60, -1}, {150, 60, -1}, {100, 60, -1}});

		jBut_Add = CreateElement.createJButton("添加CKM服务器", 130, 24, false);
		jBut_Modify = CreateElement.createJButton("修改CKM服务器", 130, 24, false);
		jBut_Del = CreateElement.createJButton("删除CKM服务器", 130, 24, false);
		// This panel is the single listener for all three buttons; actionPerformed tells them
		// apart by the event source.
		jBut_Add.addActionListener(this);
		jBut_Modify.addActionListener(this);
		jBut_Del.addActionListener(this);
	}

	/**
	 * 布局面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_butPanel.add(jBut_Add);
		_butPanel.add(jBut_Modify);
		_butPanel.add(jBut_Del);

		JScrollPane _scrollPane = new JScrollPane(jTable_CKMServer);
		_scrollPane.setBorder(BorderFactory.createTitledBorder("CKM服务器列表"));

		add(_butPanel, BorderLayout.NORTH);
		add(_scrollPane, BorderLayout.CENTER);
	}

	/**
	 * 按钮事件：调用STA服务器的CKM服务器信息管理
	 */
	public void actionPerformed(ActionEvent e) {
		Object _source = e.getSource();
		// Sources are compared by reference, and an event from any other component is ignored.
		if (_source == jBut_Add) {
			SystemUtils.getStaCKMSIManager().addCKMServerInfo();
		} else if (_source == jBut_Modify) {
			SystemUtils.getStaCKMSIManager().modifyCKMServerInfo();
		} else if (_source == jBut_Del) {
			SystemUtils.getStaCKMSIManager().delCKMServerInfo();
		}
	}

	/**
	 * 卡片被隐藏时（切换卡片、断开服务器时显示默认卡片）清空显示，再次显示时由SystemManager重新填充
	 */
	public void setVisible(boolean _bVisible) {
		// isVisible() is read before super.setVisible updates it, so only a shown-to-hidden change
		// clears the table.
		if (!_bVisible && isVisible())
			model.setDefault();
		super.setVisible(_bVisible);
	}

	public STACKMServerInfoShowingPanelModel getModel() {
		return model;
	}

	/**
	 * Rows are aligned by index with the model's server list; changing them elsewhere would make
	 * getSelectedCKMServerInfo return a different server than the one shown.
	 */
	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	/**
	 * The model reads this table's selected row index and maps it to its own list.
	 */
	public CustomTable getJTable_CKMServer() {
		return jTable_CKMServer;
	}
}
