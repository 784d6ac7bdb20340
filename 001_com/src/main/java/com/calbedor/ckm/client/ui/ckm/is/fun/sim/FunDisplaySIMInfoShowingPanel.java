/*
 * Builds the text similarity search screen: a path row with a load button, then the query text
 * area. Below a split divider, a parameter row (template list, result count, threshold) sits above
 * a three-column result table. Only the load and search buttons are wired to actionPerformed,
 * which forwards them to the manager from SystemUtils.getFdSIMInfoManager(). The template box and
 * number fields are read on demand through the getters, and the paired model fills the template
 * list and table.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.sim;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.doc.NumberDocument;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
import javax.swing.table.DefaultTableModel;

/**
 * 功能展示--文本相似性检索界面
 */
public class FunDisplaySIMInfoShowingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * 检索结果表格列名
	 */
	private static final String[] TableColumnNameList = {"序号", "记录标识", "相近值"};

	private JTextField jTF_Path;//文本路径
	private JButton jBut_Load;//装入文本
	private JTextArea jTA_Text;//检索文本
	private JComboBox jCB_SIMMod;//相似性检索模板
	private JTextField jTF_ResultNum;//结果个数
	private JTextField jTF_Limit;//阈值
	private JButton jBut_SIM;//检索
	private DefaultTableModel tableModel;//检索结果表格模型
	private JTable jTable_Result;//检索结果表格

	private FunDisplaySIMInfoShowingPanelModel model;

	public FunDisplaySIMInfoShowingPanel() {
		initElement();
		layoutPanel();
		model = new FunDisplaySIMInfoShowingPanelModel(this);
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
		jCB_SIMMod = CreateElement.createJComboBox(false, true, 150, 22);
		jTF_ResultNum = CreateElement.createJTextField(null, -1, 60, 22, true);
		// Setting a document replaces whatever text the field had, which is why the text "0" is
		// set only afterwards, through the new document.
		jTF_ResultNum.setDocument(new NumberDocument(jTF_ResultNum, 0, 99999, 5));
		jTF_ResultNum.setText("0");
		// Starts at 0.8. Unlike the result count it has no number document, so any text can be
		// typed; the model's getLimit turns non-numbers into -1.
		jTF_Limit = CreateElement.createJTextField("0.8", -1, 60, 22, true);
		jBut_SIM = CreateElement.createJButton("检索", 70, 22, false);
		jBut_SIM.addActionListener(this);
		// Starts with zero rows; rows are added and cleared only through the model.
		tableModel = new DefaultTableModel(TableColumnNameList, 0);
		jTable_Result = new CustomTable(tableModel);
		// Caps the first (sequence number) column at 60 pixels so the wider columns get the spare
		// space.
		jTable_Result.getColumnModel().getColumn(0).setMaxWidth(60);
	}

	/**
	 * 布置主面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		int[] _gaps = {5, 5};
		JComponent[] _northComps = {CreateElement.createJLabel("文本路径：", 70, 22), jTF_Path, jBut_Load};
		add(CreatePanel.createFlowLayoutPanel(_northComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);

		JScrollPane _textPane = new JScrollPane(jTA_Text);
		_textPane.setBorder(BorderFactory.createTitledBorder("检索文本"));

		JPanel _resultPanel = new JPanel(new BorderLayout());
		JComponent[] _paramComps = {
				CreateElement.createJLabel("检索模板：", 70, 22), jCB_SIMMod,
				CreateElement.createJLabel("结果个数：", 70, 22), jTF_ResultNum,
				CreateElement.createJLabel("阈值(0-1)：", 70, 22), jTF_Limit, jBut_SIM};
		_resultPanel.add(CreatePanel.createFlowLayoutPanel(_paramComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);
		JScrollPane _resultPane = new JScrollPane(jTable_Result);
		_resultPane.setBorder(BorderFactory.createTitledBorder("检索结果"));
		_resultPanel.add(_resultPane, BorderLayout.CENTER);

		JSplitPane _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _textPane, _resultPanel);
		_splitPane.setResizeWeight(0.5);
		_splitPane.setDividerLocation(250);
		add(_splitPane, BorderLayout.CENTER);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		// Only the two buttons are listened to; changing the template box or the number fields
		// triggers nothing until the search button is pressed.
		if (_obj == jBut_Load) {
			SystemUtils.getFdSIMInfoManager().loadText();
		} else if (_obj == jBut_SIM) {
			SystemUtils.getFdSIMInfoManager().doSIM();
		}
	}

	/*----------Getter & Setter Section-----------*/
	public FunDisplaySIMInfoShowingPanelModel getModel() {
		return model;
	}

	public JTextField getJTF_Path() {
		return jTF_Path;
	}

	public JTextArea getJTA_Text() {
		return jTA_Text;
	}

	public JComboBox getJCB_SIMMod() {
		return jCB_SIMMod;
	}

	public JTextField getJTF_ResultNum() {
		return jTF_ResultNum;
	}

	public JTextField getJTF_Limit() {
		return jTF_Limit;
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}
}
