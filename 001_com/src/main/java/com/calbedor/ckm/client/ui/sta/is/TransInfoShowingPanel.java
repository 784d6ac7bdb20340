/*
 * Builds the task view: a task group combo box with add, modify and delete buttons on top, and
 * below it a vertical split. The upper part of the split holds the task list table, and the lower
 * part holds three tabs for the STA server log, the task log and the task description. The panel
 * builds components and forwards events. Group buttons go to the manager from
 * SystemUtils.getTransGroupInfoManager(). Combo selection, tab changes and task selection go to
 * TransInfoShowingPanelModel, which decides what to reload and which refresh threads run. The TAB_
 * constants must match the order in which tabs are added, because the model compares
 * getSelectedIndex() with them.
 */
package com.calbedor.ckm.client.ui.sta.is;

import com.calbedor.ckm.client.ui.sta.is.tis.STAServerLogTablePanel;
import com.calbedor.ckm.client.ui.sta.is.tis.TransDescShowPanel;
import com.calbedor.ckm.client.ui.sta.is.tis.TransListTablePanel;
import com.calbedor.ckm.client.ui.sta.is.tis.TransLogTablePanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 任务信息显示面板（卡片transInfo）：
 * 上方为任务组下拉框及添加、修改、删除任务组按钮；中间为任务列表；
 * 下方为页签：0 STA服务器日志，1 任务日志，2 任务描述。
 */
public class TransInfoShowingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/** 页签：STA服务器日志 */
	public static final int TAB_STASERVERLOG = 0;
	/** 页签：任务日志 */
	public static final int TAB_TRANSLOG = 1;
	/** 页签：任务描述 */
	public static final int TAB_TRANSDESC = 2;

	private JComboBox jCB_TransGroup;			// 任务组
	private JButton jBut_AddTransGroup;			// 添加任务组
	private JButton jBut_ModifyTransGroup;		// 修改任务组
	private JButton jBut_DelTransGroup;			// 删除任务组

	private TransListTablePanel transListTablePanel;
	private JTabbedPane jTabbedPane;
	private STAServerLogTablePanel staServerLogTablePanel;
	private TransLogTablePanel transLogTablePanel;
	private TransDescShowPanel transDescShowPanel;

	private TransInfoShowingPanelModel model;

	/**
	 * 构造函数
	 */
	public TransInfoShowingPanel() {
		super();
		model = new TransInfoShowingPanelModel(this);
		initElement();
		layoutPanel();
		// Listeners are attached only after the tabs and combo exist. Because of this, the change
		// event JTabbedPane fires when the first tab is added never reaches the model while the
		// panel is still being built.
		addListener();
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		jCB_TransGroup = CreateElement.createJComboBox(false, true, 200, 22);
		jBut_AddTransGroup = CreateElement.createJButton("添加任务组", 110, 22, false);
		jBut_ModifyTransGroup = CreateElement.createJButton("修改任务组", 110, 22, false);
		jBut_DelTransGroup = CreateElement.createJButton("删除任务组", 110, 22, false);

		transListTablePanel = new TransListTablePanel();
		staServerLogTablePanel = new STAServerLogTablePanel();
		transLogTablePanel = new TransLogTablePanel();
		transDescShowPanel = new TransDescShowPanel();

		jTabbedPane = new JTabbedPane();
		// 页签顺序与TAB_*常量一致
		jTabbedPane.addTab("STA服务器日志", staServerLogTablePanel);
		jTabbedPane.addTab("任务日志", transLogTablePanel);
		jTabbedPane.addTab("任务描述", transDescShowPanel);
	}

	/**
	 * 布局面板
	 */
	private void layoutPanel() {
		JPanel _groupPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		_groupPanel.add(CreateElement.createJLabel("任务组：", 60, 22));
		_groupPanel.add(jCB_TransGroup);
		_groupPanel.add(jBut_AddTransGroup);
		_groupPanel.add(jBut_ModifyTransGroup);
		_groupPanel.add(jBut_DelTransGroup);

		JSplitPane _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, transListTablePanel, jTabbedPane);
		// When the split pane grows or shrinks, 60% of the change goes to the task list and 40% to
		// the tabs.
		_splitPane.setResizeWeight(0.6);
		_splitPane.setOneTouchExpandable(true);
		_splitPane.setBorder(null);

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(_groupPanel, BorderLayout.NORTH);
		add(_splitPane, BorderLayout.CENTER);
	}

	/**
	 * 添加监听：任务组选择、页签切换、任务选择
	 */
	private void addListener() {
		jBut_AddTransGroup.addActionListener(this);
		jBut_ModifyTransGroup.addActionListener(this);
		jBut_DelTransGroup.addActionListener(this);

		jCB_TransGroup.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// An item event fires for both the deselected item and the newly selected one;
				// only SELECTED is forwarded, so one choice causes one reload.
				if (e.getStateChange() == ItemEvent.SELECTED)
					model.transGroupComboSelected();
			}
		});
		jTabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Fires on every tab change, including changes made by code; the model returns
				// early unless the task card is showing.
				model.tabbedPaneSelectionChanged();
			}
		});
		transListTablePanel.getJTable_Trans().getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						// Skips the intermediate events of a drag or key sequence, so the model
						// reloads the selected task once the selection settles.
						if (!e.getValueIsAdjusting())
							model.transSelectionChanged();
					}
				});
	}

	/**
	 * 任务组按钮事件
	 */
	public void actionPerformed(ActionEvent e) {
		Object _source = e.getSource();
		// Sources are compared by reference; an event from any other component does nothing.
		if (_source == jBut_AddTransGroup) {
			SystemUtils.getTransGroupInfoManager().addTransGroup();
		} else if (_source == jBut_ModifyTransGroup) {
			SystemUtils.getTransGroupInfoManager().modifyTransGroup();
		} else if (_source == jBut_DelTransGroup) {
			SystemUtils.getTransGroupInfoManager().delTransGroup();
		}
	}

	/**
	 * 卡片被隐藏时（切换卡片、断开服务器时显示默认卡片）清空显示，再次显示时由SystemManager重新填充
	 */
	public void setVisible(boolean _bVisible) {
		// isVisible() is read before super.setVisible updates it, so only a shown-to-hidden change
		// resets the view.
		if (!_bVisible && isVisible())
			model.setDefault();
		super.setVisible(_bVisible);
	}

	public TransInfoShowingPanelModel getModel() {
		return model;
	}

	/**
	 * The model fills, selects and reads this combo, using transGroupAdjusting to tell its own
	 * changes from the user's.
	 */
	public JComboBox getJCB_TransGroup() {
		return jCB_TransGroup;
	}

	public JTabbedPane getJTabbedPane() {
		return jTabbedPane;
	}

	public TransListTablePanel getTransListTablePanel() {
		return transListTablePanel;
	}

	public STAServerLogTablePanel getSTAServerLogTablePanel() {
		return staServerLogTablePanel;
	}

	public TransLogTablePanel getTransLogTablePanel() {
		return transLogTablePanel;
	}

	public TransDescShowPanel getTransDescShowPanel() {
		return transDescShowPanel;
	}
}
