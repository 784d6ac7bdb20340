/*
 * Builds the proofreading screen: a path row with load and proofread buttons, and a vertical split
 * with the text to check above and a table of found errors below. Button clicks go to the
 * proofreading manager from SystemUtils. The paired model reads the text area and fills the table
 * through the getters here.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.col;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * 功能展示--文本常识校对界面
 */
public class FunDisplayCOLInfoShowingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * 校对结果表格列名
	 */
	private static final String[] TableColumnNameList = {"序号", "错误词", "错误信息", "错误类型", "出现次数"};

	private JTextField jTF_Path;//文本路径
	private JButton jBut_Load;//装入文本
	private JTextArea jTA_Text;//校对文本
	private JButton jBut_COL;//校对
	private DefaultTableModel tableModel;//校对结果表格模型
	private JTable jTable_Result;//校对结果表格

	private FunDisplayCOLInfoShowingPanelModel model;

	public FunDisplayCOLInfoShowingPanel() {
		initElement();
		layoutPanel();
		model = new FunDisplayCOLInfoShowingPanelModel(this);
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
		jBut_COL = CreateElement.createJButton("校对", 70, 22, false);
		jBut_COL.addActionListener(this);
		// Zero initial rows; the model adds and clears rows at run time.
		tableModel = new DefaultTableModel(TableColumnNameList, 0);
		jTable_Result = new CustomTable(tableModel);
		// Caps the number column at 60 pixels so the wider text columns get the space.
		jTable_Result.getColumnModel().getColumn(0).setMaxWidth(60);
	}

	/**
	 * 布置主面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		int[] _gaps = {5, 5};
		JComponent[] _northComps = {CreateElement.createJLabel("文本路径：", 70, 22), jTF_Path, jBut_Load, jBut_COL};
		add(CreatePanel.createFlowLayoutPanel(_northComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);

		JScrollPane _textPane = new JScrollPane(jTA_Text);
		_textPane.setBorder(BorderFactory.createTitledBorder("校对文本"));
		JScrollPane _resultPane = new JScrollPane(jTable_Result);
		_resultPane.setBorder(BorderFactory.createTitledBorder("校对结果"));
		JSplitPane _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _textPane, _resultPane);
		// With weight 0.5, extra height from resizing is shared equally between the text and the
		// results.
		_splitPane.setResizeWeight(0.5);
		// Starts the text pane at 250 pixels high; later resizing follows the resize weight above.
		_splitPane.setDividerLocation(250);
		add(_splitPane, BorderLayout.CENTER);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		// Only the two buttons registered here reach this method; any other source is ignored.
		Object _obj = e.getSource();
		if (_obj == jBut_Load) {
			SystemUtils.getFdCOLInfoManager().loadText();
		} else if (_obj == jBut_COL) {
			SystemUtils.getFdCOLInfoManager().doCOL();
		}
	}

	/*----------Getter & Setter Section-----------*/
	public FunDisplayCOLInfoShowingPanelModel getModel() {
		return model;
	}

	public JTextField getJTF_Path() {
		return jTF_Path;
	}

	public JTextArea getJTA_Text() {
		return jTA_Text;
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}
}
