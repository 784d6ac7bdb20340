/*
 * Lays out the text-abstract demo screen. A path field with a load button sits on top, and the
 * source text fills the upper half of a vertical split. Below it are three numeric parameter
 * fields, the abstract button, and a keyword list beside a result area. The panel itself only
 * builds and exposes widgets. Clicks go to the manager from SystemUtils.getFdABSInfoManager, and
 * values are read and written through FunDisplayAbsInfoShowingPanelModel, which reaches the
 * widgets through this class's getters.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.abs;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.doc.NumberDocument;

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
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 功能展示--文本摘要界面
 */
public class FunDisplayAbsInfoShowingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JTextField jTF_Path;//文本路径
	private JButton jBut_Load;//装入文本
	private JTextArea jTA_Content;//摘要文本
	private JTextField jTF_KeyWordNum;//关键词个数
	private JTextField jTF_AbsPercent;//摘要百分比
	private JTextField jTF_AbsLen;//摘要长度
	private JButton jBut_ABS;//摘要
	private DefaultListModel listModel_KeyWord;//关键词列表模型
	private JList jList_KeyWord;//关键词列表
	private JTextArea jTA_ABS;//摘要结果

	private FunDisplayAbsInfoShowingPanelModel model;

	public FunDisplayAbsInfoShowingPanel() {
		initElement();
		layoutPanel();
		// The model is built after the widgets because it reaches them through the getters.
		model = new FunDisplayAbsInfoShowingPanelModel(this);
	}

	/**
	 * 初始化内部元素
	 */
	private void initElement() {
		jTF_Path = CreateElement.createJTextField("", -1, 400, 22, false);
		jBut_Load = CreateElement.createJButton("装入文本", 90, 22, false);
		jBut_Load.addActionListener(this);
		jTA_Content = new JTextArea();
		jTA_Content.setLineWrap(true);
		// Starting values for the keyword count, the abstract percentage and the abstract length.
		jTF_KeyWordNum = createNumberField("5");
		jTF_AbsPercent = createNumberField("10");
		jTF_AbsLen = createNumberField("200");
		jBut_ABS = CreateElement.createJButton("摘要", 70, 22, false);
		jBut_ABS.addActionListener(this);
		// The keyword JList is backed by a DefaultListModel, so the model class can replace its
		// items through getListModel_KeyWord without touching the JList.
		listModel_KeyWord = new DefaultListModel();
		jList_KeyWord = new JList(listModel_KeyWord);
		jTA_ABS = new JTextArea();
		jTA_ABS.setLineWrap(true);
		jTA_ABS.setEditable(false);
	}

	/**
	 * 创建只能输入非负整数的文本框
	 */
	private JTextField createNumberField(String _sValue) {
		JTextField _jTF = CreateElement.createJTextField(null, -1, 60, 22, true);
		// The document is installed before the text is set, because setDocument replaces the
		// field's content and would discard any text set earlier.
		_jTF.setDocument(new NumberDocument(_jTF, 0, 99999, 5));
		_jTF.setText(_sValue);
		return _jTF;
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

		JScrollPane _contentPane = new JScrollPane(jTA_Content);
		_contentPane.setBorder(BorderFactory.createTitledBorder("文本内容"));

		JPanel _resultPanel = new JPanel(new BorderLayout());
		JComponent[] _paramComps = {
				CreateElement.createJLabel("关键词个数：", 80, 22), jTF_KeyWordNum,
				CreateElement.createJLabel("摘要百分比：", 80, 22), jTF_AbsPercent,
				CreateElement.createJLabel("摘要长度：", 70, 22), jTF_AbsLen, jBut_ABS};
		_resultPanel.add(CreatePanel.createFlowLayoutPanel(_paramComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);
		JScrollPane _keyWordPane = new JScrollPane(jList_KeyWord);
		_keyWordPane.setBorder(BorderFactory.createTitledBorder("关键词"));
		JScrollPane _absPane = new JScrollPane(jTA_ABS);
		_absPane.setBorder(BorderFactory.createTitledBorder("摘要"));
		JSplitPane _resultSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _keyWordPane, _absPane);
		// The keyword list starts 180 pixels wide, and the rest of the width goes to the abstract.
		_resultSplitPane.setDividerLocation(180);
		_resultPanel.add(_resultSplitPane, BorderLayout.CENTER);

		JSplitPane _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _contentPane, _resultPanel);
		// A resize weight of 0.5 gives extra height equally to the text pane and the result area.
		// The divider starts 250 pixels from the top.
		_splitPane.setResizeWeight(0.5);
		_splitPane.setDividerLocation(250);
		add(_splitPane, BorderLayout.CENTER);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		// Dispatches by source identity and fetches the manager on each click. Any other source is
		// ignored.
		if (_obj == jBut_Load) {
			SystemUtils.getFdABSInfoManager().loadText();
		} else if (_obj == jBut_ABS) {
			SystemUtils.getFdABSInfoManager().doABS();
		}
	}

	/*----------Getter & Setter Section-----------*/
	public FunDisplayAbsInfoShowingPanelModel getModel() {
		return model;
	}

	public JTextField getJTF_Path() {
		return jTF_Path;
	}

	public JTextArea getJTA_Content() {
		return jTA_Content;
	}

	public JTextField getJTF_KeyWordNum() {
		return jTF_KeyWordNum;
	}

	public JTextField getJTF_AbsPercent() {
		return jTF_AbsPercent;
	}

	public JTextField getJTF_AbsLen() {
		return jTF_AbsLen;
	}

	public DefaultListModel getListModel_KeyWord() {
		return listModel_KeyWord;
	}

	public JTextArea getJTA_ABS() {
		return jTA_ABS;
	}
}
