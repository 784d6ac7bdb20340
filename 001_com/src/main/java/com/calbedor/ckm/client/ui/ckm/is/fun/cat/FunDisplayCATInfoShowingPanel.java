/*
 * Lays out the text-classification demo screen. It has choosers for classification type and
 * template with a classify button, a path field with a load button, and a horizontal split between
 * a table of loaded texts and a read-only view of the selected text. All three listener roles
 * forward to the manager from SystemUtils.getFdCATInfoManager. The buttons load or classify, a new
 * type selection rebuilds the template list, and a table selection shows that text. Type-change
 * and selection events are dropped while the model reports isAdjusting.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.cat;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * 功能展示--文本分类界面
 */
public class FunDisplayCATInfoShowingPanel extends JPanel implements ActionListener, ItemListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * 分类文本表格列名
	 */
	private static final String[] TableColumnNameList = {"序号", "标题", "分类结果"};

	/**
	 * 分类类型（下拉框索引即分类类型：0 规则分类，1 自动分类）
	 */
	private static final String[] CATTypeList = {"规则分类", "自动分类"};

	private JComboBox jCB_CATType;//分类类型
	private JComboBox jCB_CATMod;//分类模板
	private JTextField jTF_Path;//文本路径
	private JButton jBut_Load;//装入文本
	private JButton jBut_CAT;//分类
	private DefaultTableModel tableModel;//分类文本表格模型
	private JTable jTable_Text;//分类文本表格
	private JTextArea jTA_Content;//文本内容

	private FunDisplayCATInfoShowingPanelModel model;

	public FunDisplayCATInfoShowingPanel() {
		initElement();
		layoutPanel();
		model = new FunDisplayCATInfoShowingPanelModel(this);
	}

	/**
	 * 初始化内部元素
	 */
	private void initElement() {
		jCB_CATType = CreateElement.createJComboBox(false, true, 100, 22);
		for (int i = 0; i < CATTypeList.length; i++) {
			jCB_CATType.addItem(CATTypeList[i]);
		}
		// The listener is added only after the items, so the automatic selection of the first
		// added item does not reach itemStateChanged. That method reads the model field, which is
		// still null at this point.
		jCB_CATType.addItemListener(this);
		jCB_CATMod = CreateElement.createJComboBox(false, true, 150, 22);
		jTF_Path = CreateElement.createJTextField("", -1, 300, 22, false);
		jBut_Load = CreateElement.createJButton("装入文本", 90, 22, false);
		jBut_Load.addActionListener(this);
		jBut_CAT = CreateElement.createJButton("分类", 70, 22, false);
		jBut_CAT.addActionListener(this);
		// The table model starts with zero rows and the three column names.
		tableModel = new DefaultTableModel(TableColumnNameList, 0);
		jTable_Text = new CustomTable(tableModel);
		// Caps the index column at 60 pixels.
		jTable_Text.getColumnModel().getColumn(0).setMaxWidth(60);
		jTable_Text.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Selection changes in this single-selection table reach valueChanged.
		jTable_Text.getSelectionModel().addListSelectionListener(this);
		jTA_Content = new JTextArea();
		jTA_Content.setLineWrap(true);
		jTA_Content.setEditable(false);
	}

	/**
	 * 布置主面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		int[] _gaps = {5, 5};
		JComponent[] _modComps = {
				CreateElement.createJLabel("分类类型：", 70, 22), jCB_CATType,
				CreateElement.createJLabel("分类模板：", 70, 22), jCB_CATMod, jBut_CAT};
		JComponent[] _pathComps = {CreateElement.createJLabel("文本路径：", 70, 22), jTF_Path, jBut_Load};
		JPanel _northPanel = new JPanel(new BorderLayout());
		_northPanel.add(CreatePanel.createFlowLayoutPanel(_modComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);
		_northPanel.add(CreatePanel.createFlowLayoutPanel(_pathComps, FlowLayout.LEFT, _gaps, null), BorderLayout.CENTER);
		add(_northPanel, BorderLayout.NORTH);

		JScrollPane _tablePane = new JScrollPane(jTable_Text);
		_tablePane.setBorder(BorderFactory.createTitledBorder("分类文本"));
		JScrollPane _contentPane = new JScrollPane(jTA_Content);
		_contentPane.setBorder(BorderFactory.createTitledBorder("文本内容"));
		JSplitPane _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _tablePane, _contentPane);
		_splitPane.setResizeWeight(0.5);
		// The table side starts 400 pixels wide, and extra width is split evenly between the two
		// sides.
		_splitPane.setDividerLocation(400);
		add(_splitPane, BorderLayout.CENTER);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		// Dispatches by source identity. Any other source is ignored.
		if (_obj == jBut_Load) {
			SystemUtils.getFdCATInfoManager().loadCatContent();
		} else if (_obj == jBut_CAT) {
			SystemUtils.getFdCATInfoManager().doCat();
		}
	}

	/* 分类类型改变：程序设置分类类型时不响应 */
	public void itemStateChanged(ItemEvent e) {
		// A combo-box change fires DESELECTED for the old item and SELECTED for the new one. Only
		// SELECTED passes, so modifyCatModList runs once per change.
		if (e.getStateChange() != ItemEvent.SELECTED || model.isAdjusting()) {
			return;
		}
		SystemUtils.getFdCATInfoManager().modifyCatModList();
	}

	/* 表格选中行改变 */
	public void valueChanged(ListSelectionEvent e) {
		// Events fired while a selection is still being dragged are skipped, so the text is shown
		// once the selection settles.
		if (e.getValueIsAdjusting() || model.isAdjusting()) {
			return;
		}
		SystemUtils.getFdCATInfoManager().showSelectedTextContent();
	}

	/*----------Getter & Setter Section-----------*/
	public FunDisplayCATInfoShowingPanelModel getModel() {
		return model;
	}

	public JComboBox getJCB_CATType() {
		return jCB_CATType;
	}

	public JComboBox getJCB_CATMod() {
		return jCB_CATMod;
	}

	public JTextField getJTF_Path() {
		return jTF_Path;
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	public JTable getJTable_Text() {
		return jTable_Text;
	}

	public JTextArea getJTA_Content() {
		return jTA_Content;
	}
}
