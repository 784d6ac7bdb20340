/*
 * Builds the entity recognition screen: a path row with load and recognize buttons, the input
 * text, and a tabbed result area with one tab per entity type. Only one result list exists. The
 * model moves its scroll pane into whichever tab is selected instead of keeping one list per tab.
 * Button clicks and tab changes are handed to the recognition manager, and tab changes are skipped
 * while the model is selecting a tab itself.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.plo;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 功能展示--文本实体识别界面
 */
public class FunDisplayPLOInfoShowingPanel extends JPanel implements ActionListener, ChangeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * 实体识别结果标签名称：第一个标签显示全部结果，最后一个标签显示其他类型的结果
	 */
	public static String[] TabNameList = {"全部", "人名", "地名", "机构名", "时间", "电话", "EMAIL", "其他"};

	/**
	 * 与TabNameList对应的实体识别结果类型（见STAUtils.getPLOResultTypeName），“全部”、“其他”不对应具体类型，为-1
	 */
	public static int[] TabNameResultOptionList = {-1, 1001, 1002, 1003, 2001, 2009, 2003, -1};

	private JTextField jTF_Path;//文本路径
	private JButton jBut_Load;//装入文本
	private JTextArea jTA_Text;//实体识别文本
	private JButton jBut_PLO;//实体识别
	private JTabbedPane jTabbedPane_Result;//结果类型标签
	private JPanel[] tabPanelList;//各标签的面板
	private DefaultListModel listModel_Result;//实体识别结果列表模型
	/**
	 * A Swing component has only one parent, so this single list is shown in one tab at a time.
	 */
	private JList jList_Result;//实体识别结果列表（在各标签的面板间移动）
	private JScrollPane jSP_Result;//实体识别结果列表滚动面板

	private FunDisplayPLOInfoShowingPanelModel model;

	public FunDisplayPLOInfoShowingPanel() {
		initElement();
		layoutPanel();
		model = new FunDisplayPLOInfoShowingPanelModel(this);
		// Registered after the model exists because stateChanged calls model.isAdjusting. Adding
		// the first tab in initElement selects it and fires a change event, and with an earlier
		// listener that event would find the model still null.
		jTabbedPane_Result.addChangeListener(this);
	}

	/**
	 * 初始化内部元素
	 */
	private void initElement() {
		jTF_Path = CreateElement.createJTextField("", -1, 400, 22, false);
		jBut_Load = CreateElement.createJButton("装入文本", 90, 22, false);
		jBut_Load.addActionListener(this);
		jTA_Text = new JTextArea();
		jTA_Text.setLineWrap(true);
		jBut_PLO = CreateElement.createJButton("实体识别", 90, 22, false);
		jBut_PLO.addActionListener(this);
		listModel_Result = new DefaultListModel();
		jList_Result = new JList(listModel_Result);
		jSP_Result = new JScrollPane(jList_Result);
		jTabbedPane_Result = new JTabbedPane();
		// One empty BorderLayout panel per tab, used only as a holder for the shared list.
		tabPanelList = new JPanel[TabNameList.length];
		for (int i = 0; i < TabNameList.length; i++) {
			tabPanelList[i] = new JPanel(new BorderLayout());
			jTabbedPane_Result.addTab(TabNameList[i], tabPanelList[i]);
		}
		// The list starts in tab 0, which matches the model's initial last-selected index of 0.
		tabPanelList[0].add(jSP_Result, BorderLayout.CENTER);
	}

	/**
	 * 布置主面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		int[] _gaps = {5, 5};
		JComponent[] _northComps = {CreateElement.createJLabel("文本路径：", 70, 22), jTF_Path, jBut_Load, jBut_PLO};
		add(CreatePanel.createFlowLayoutPanel(_northComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);

		JScrollPane _textPane = new JScrollPane(jTA_Text);
		_textPane.setBorder(BorderFactory.createTitledBorder("实体识别文本"));
		JPanel _resultPanel = new JPanel(new BorderLayout());
		_resultPanel.setBorder(BorderFactory.createTitledBorder("实体识别结果"));
		_resultPanel.add(jTabbedPane_Result, BorderLayout.CENTER);

		JSplitPane _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _textPane, _resultPanel);
		_splitPane.setResizeWeight(0.5);
		// The divider starts 250 pixels down; the 0.5 weight then shares resize space equally.
		_splitPane.setDividerLocation(250);
		add(_splitPane, BorderLayout.CENTER);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		if (_obj == jBut_Load) {
			SystemUtils.getFdPLOInfoManager().loadText();
		} else if (_obj == jBut_PLO) {
			SystemUtils.getFdPLOInfoManager().doPLO();
		}
	}

	/* 标签切换事件：程序设置选中标签时不响应 */
	public void stateChanged(ChangeEvent e) {
		// True only while the model is selecting a tab itself, so the manager reacts to user
		// switches alone.
		if (model.isAdjusting()) {
			return;
		}
		SystemUtils.getFdPLOInfoManager().tabSelectionChanged();
	}

	/*----------Getter & Setter Section-----------*/
	public FunDisplayPLOInfoShowingPanelModel getModel() {
		return model;
	}

	public JTextField getJTF_Path() {
		return jTF_Path;
	}

	public JTextArea getJTA_Text() {
		return jTA_Text;
	}

	public JTabbedPane getJTabbedPane_Result() {
		return jTabbedPane_Result;
	}

	public JPanel[] getTabPanelList() {
		return tabPanelList;
	}

	public DefaultListModel getListModel_Result() {
		return listModel_Result;
	}

	public JScrollPane getJSP_Result() {
		return jSP_Result;
	}
}
