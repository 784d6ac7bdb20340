/*
 * Lets the user create or modify a sequential task in a wizard: a main task followed by sub-tasks,
 * each edited in its own TransPartsPanel. A step list on the left selects which form the
 * CardLayout on the right shows. partsPanelList, the list model and the card names are kept in
 * step by index, with index 0 always the main task. getTransText joins the forms' texts with
 * separators into one task text. showDialog reuses a single static panel, so it clears the old
 * steps and rebuilds them from the task being edited on every call.
 */
package com.calbedor.ckm.client.ui.sta.ct.gwsequ;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.ui.sta.ct.CreateTransDialogPanel;
import com.calbedor.ckm.client.ui.sta.ct.gw.TransPartsPanel;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.StaAppInfo;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 向导模式创建/修改顺序执行任务：主任务和依次执行的各子任务分别按部分填写
 */
public class CreateTransGWSequDialogPanel extends CreateTransDialogPanel implements ListSelectionListener {

	private static final long serialVersionUID = 1L;

	/** 所有对话框共用一个面板 */
	private static CreateTransGWSequDialogPanel instance;

	/** 步骤列表：主任务、子任务1、子任务2…… */
	private DefaultListModel listModel_Step;
	/**
	 * Row i of this list, card name String.valueOf(i) and partsPanelList.get(i) all refer to the
	 * same step; row 0 is the main task.
	 */
	private JList jList_Step;

	private JButton jBut_AddStep;
	private JButton jBut_DelStep;

	/** 各步骤的表单 */
	private JPanel cardPanel;
	private CardLayout cardLayout;

	/** 主任务（下标0）和各子任务的表单 */
	private ArrayList<TransPartsPanel> partsPanelList;

	/** 可用插件、资源 */
	private StaAppInfo[] staAppInfoList;
	/**
	 * staAppInfoList, resList and tabPlacement are read by addStep when it builds each
	 * TransPartsPanel, so they must be set before any step is added.
	 */
	private Resource[] resList;

	/** 选项卡位置 */
	private int tabPlacement;

	public CreateTransGWSequDialogPanel() {
	}

	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	@Override
	protected void initElement() {
		super.initElement();
		listModel_Step = new DefaultListModel();
		jList_Step = new JList(listModel_Step);
		jList_Step.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList_Step.addListSelectionListener(this);
		jBut_AddStep = new JButton("添加子任务");
		jBut_AddStep.addActionListener(this);
		jBut_DelStep = new JButton("删除子任务");
		jBut_DelStep.addActionListener(this);
		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		partsPanelList = new ArrayList<TransPartsPanel>();
		// Default only; showDialog overwrites it before it builds any step.
		tabPlacement = JTabbedPane.TOP;
	}

	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel _stepPanel = new JPanel(new BorderLayout(0, 5));
		_stepPanel.setBorder(BorderFactory.createTitledBorder("执行顺序"));
		JScrollPane _scrollPane = new JScrollPane(jList_Step);
		_scrollPane.setPreferredSize(new Dimension(130, 300));
		_stepPanel.add(_scrollPane, BorderLayout.CENTER);
		JPanel _butPanel = new JPanel(new GridLayout(2, 1, 0, 5));
		_butPanel.add(jBut_AddStep);
		_butPanel.add(jBut_DelStep);
		_stepPanel.add(_butPanel, BorderLayout.SOUTH);
		cardPanel.setPreferredSize(new Dimension(760, 440));
		JPanel _centerPanel = new JPanel(new BorderLayout(5, 0));
		_centerPanel.add(_stepPanel, BorderLayout.WEST);
		_centerPanel.add(cardPanel, BorderLayout.CENTER);
		add(createNamePanel(), BorderLayout.NORTH);
		add(_centerPanel, BorderLayout.CENTER);
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jBut_AddStep) {
			addStep(null);
			// The new step is last, so selecting index size-1 fires valueChanged, which shows its
			// card and enables the delete button.
			jList_Step.setSelectedIndex(partsPanelList.size() - 1);
		} else if (e.getSource() == jBut_DelStep) {
			delSelectedStep();
		} else {
			super.actionPerformed(e);
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		int _iIndex = jList_Step.getSelectedIndex();
		if (_iIndex >= 0) {
			cardLayout.show(cardPanel, String.valueOf(_iIndex));
		}
		// Delete is disabled for the main task (index 0) and when nothing is selected (-1), for
		// example while the list is being cleared and rebuilt.
		jBut_DelStep.setEnabled(_iIndex > 0);
	}

	/**
	 * 添加一个步骤（第一个为主任务，其余为子任务）
	 */
	private void addStep(CTransInfo _ctransInfo) {
		// The first step added becomes the main task and every later one a child. For example,
		// adding a third step makes the size 3, so its card is named "2" and its label is 子任务2.
		boolean _bChild = !partsPanelList.isEmpty();
		TransPartsPanel _partsPanel = new TransPartsPanel(_bChild, tabPlacement);
		_partsPanel.setStaAppInfoListAndResList(staAppInfoList, resList);
		_partsPanel.setDefault();
		// If loading fails the message is shown, but the panel is still added below, so the step
		// numbering stays in line with the task's children.
		try {
			_partsPanel.setCTransInfo(_ctransInfo);
		} catch (TransInfoException e) {
			showMessage("读取任务信息失败，错误号：" + e.getCode() + "，错误信息：" + e.getErrorMessage());
		}
		partsPanelList.add(_partsPanel);
		cardPanel.add(_partsPanel, String.valueOf(partsPanelList.size() - 1));
		listModel_Step.addElement(_bChild ? "子任务" + (partsPanelList.size() - 1) : "主任务");
	}

	/**
	 * 删除选中的子任务
	 */
	private void delSelectedStep() {
		int _iIndex = jList_Step.getSelectedIndex();
		if (_iIndex <= 0) {
			return;
		}
		partsPanelList.remove(_iIndex);
		// 重建卡片和列表，使名称与序号一致
		cardPanel.removeAll();
		listModel_Step.clear();
		for (int i = 0; i < partsPanelList.size(); i++) {
			cardPanel.add(partsPanelList.get(i), String.valueOf(i));
			listModel_Step.addElement(i == 0 ? "主任务" : "子任务" + i);
		}
		cardPanel.revalidate();
		// Index 0 is never removed, so _iIndex - 1 is always a valid step.
		jList_Step.setSelectedIndex(_iIndex - 1);
	}

	/**
	 * 清空所有步骤
	 */
	private void clearSteps() {
		partsPanelList.clear();
		cardPanel.removeAll();
		listModel_Step.clear();
	}

	@Override
	protected String getTransText() throws TransInfoException {
		StringBuffer _sb = new StringBuffer("");
		// Index 0 always exists here because showDialog adds a main step and delSelectedStep never
		// removes index 0.
		_sb.append(partsPanelList.get(0).getTransText());
		// Remote sync tasks are read from the task being modified and appended unchanged after the
		// main text. This is skipped when oldCTransInfo is null.
		if (oldCTransInfo != null) {
			// 保留主任务的远程同步任务（向导中不修改）
			CTransInfo[] _remoteList = oldCTransInfo.getRemoteSynCTransInfoList();
			if (_remoteList != null) {
				for (int i = 0; i < _remoteList.length; i++) {
					_sb.append("\n:远程同步任务:;\n\n");
					_sb.append(_remoteList[i].getDescValue(false));
				}
			}
		}
		// Each child follows its own separator in list order. For example, with two children the
		// text is: main text, separator plus child 1, separator plus child 2.
		for (int i = 1; i < partsPanelList.size(); i++) {
			_sb.append("\n:顺序执行:;\n\n");
			_sb.append(partsPanelList.get(i).getTransText());
		}
		return _sb.toString();
	}

	@Override
	protected void checkCTransInfo(CTransInfo _ctransInfo) throws TransInfoException {
		// A parsed task with a null or empty child array is rejected with code -9999.
		if (_ctransInfo.getChildCTransInfos() == null || _ctransInfo.getChildCTransInfos().length == 0) {
			throw new TransInfoException(-9999, "顺序执行任务至少要有一个子任务，请添加子任务。");
		}
	}

	/**
	 * 显示向导模式创建/修改顺序执行任务对话框
	 * @param component 属主
	 * @param title 标题
	 * @param modal 是否模态
	 * @param _bModifyTrans true：修改任务；false：创建任务
	 * @param _ctransInfo 修改的任务，创建时为null
	 * @param _staAppInfoList 可用插件列表
	 * @param _resList 可用资源列表
	 * @param _iTabPlacement 各部分选项卡的位置（JTabbedPane.TOP、LEFT等）
	 */
	public static void showDialog(Component component, String title, boolean modal, boolean _bModifyTrans,
			CTransInfo _ctransInfo, StaAppInfo[] _staAppInfoList, Resource[] _resList, int _iTabPlacement) {
		JDialog _dialog = createDialog(component, title, modal);
		// Created on the first call. Later calls reuse the same panel and components, so all
		// per-dialog state is reset below.
		if (instance == null) {
			instance = new CreateTransGWSequDialogPanel();
		}
		instance.setTransMode(_bModifyTrans, _ctransInfo);
		// These must be assigned before addStep runs, because each new TransPartsPanel receives
		// the plugin list, resource list and tab placement.
		instance.staAppInfoList = _staAppInfoList;
		instance.resList = _resList;
		instance.tabPlacement = _iTabPlacement;
		// Without clearing, the steps from the previous dialog would remain and the card names
		// would no longer match the list indexes.
		instance.clearSteps();
		CTransInfo _old = instance.oldCTransInfo;
		instance.addStep(_old);
		// The main step is built from the old task, or from null when creating. Its children then
		// follow in their stored order.
		CTransInfo[] _children = _old == null ? null : _old.getChildCTransInfos();
		if (_children != null && _children.length > 0) {
			for (int i = 0; i < _children.length; i++) {
				instance.addStep(_children[i]);
			}
		} else {
			// A task without children starts with one empty sub-task, because checkCTransInfo
			// requires at least one.
			instance.addStep(null);
		}
		// Selecting the main task shows its card and leaves delete disabled.
		instance.jList_Step.setSelectedIndex(0);
		showInDialog(_dialog, instance);
	}
}
