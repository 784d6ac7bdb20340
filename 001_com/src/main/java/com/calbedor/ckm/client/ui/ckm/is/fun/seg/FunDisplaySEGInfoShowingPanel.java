/*
 * Builds the word segmentation screen. A path row with a load button sits on top, then an editable
 * text area. Below a split divider are the segment button, the part-of-speech checkbox and the
 * description button, over a read-only result area. Every button and the checkbox report to
 * actionPerformed, which hands the action to the manager returned by
 * SystemUtils.getFdSEGInfoManager(), so the panel holds no logic of its own. The paired model
 * writes back to the components through the getters at the bottom.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.seg;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 功能展示--文本分词界面
 */
public class FunDisplaySEGInfoShowingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JTextField jTF_Path;//文本路径
	private JButton jBut_Load;//装入文本
	private JTextArea jTA_Text;//分词文本
	private JCheckBox jCB_ShowWordCate;//显示词性
	private JButton jBut_SEG;//分词
	private JButton jBut_WordCateDesc;//词性说明
	private JTextArea jTA_Result;//分词结果

	private FunDisplaySEGInfoShowingPanelModel model;

	/**
	 * Order matters: the components must exist before layoutPanel adds them. The model is built
	 * last because its methods reach the components through this panel's getters.
	 */
	public FunDisplaySEGInfoShowingPanel() {
		initElement();
		layoutPanel();
		model = new FunDisplaySEGInfoShowingPanelModel(this);
	}

	/**
	 * 初始化内部元素
	 */
	private void initElement() {
		jTF_Path = CreateElement.createJTextField("", -1, 400, 22, false);
		jBut_Load = CreateElement.createJButton("装入文本", 90, 22, false);
		jBut_Load.addActionListener(this);
		jTA_Text = new JTextArea();
		// Line wrap keeps long unbroken text within the visible width instead of forcing a
		// horizontal scroll.
		jTA_Text.setLineWrap(true);
		// 只响应用户点击，程序设置选中状态时不触发
		jCB_ShowWordCate = CreateElement.createJCheckBox("显示词性", 90, 22, true, false);
		jCB_ShowWordCate.addActionListener(this);
		jBut_SEG = CreateElement.createJButton("分词", 70, 22, false);
		jBut_SEG.addActionListener(this);
		jBut_WordCateDesc = CreateElement.createJButton("词性说明", 90, 22, false);
		jBut_WordCateDesc.addActionListener(this);
		jTA_Result = new JTextArea();
		jTA_Result.setLineWrap(true);
		// Results are only written by code, so the user cannot edit them.
		jTA_Result.setEditable(false);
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
		_textPane.setBorder(BorderFactory.createTitledBorder("分词文本"));

		JPanel _resultPanel = new JPanel(new BorderLayout());
		JComponent[] _opComps = {jBut_SEG, jCB_ShowWordCate, jBut_WordCateDesc};
		_resultPanel.add(CreatePanel.createFlowLayoutPanel(_opComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);
		JScrollPane _resultPane = new JScrollPane(jTA_Result);
		_resultPane.setBorder(BorderFactory.createTitledBorder("分词结果"));
		_resultPanel.add(_resultPane, BorderLayout.CENTER);

		JSplitPane _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _textPane, _resultPanel);
		// A weight of 0.5 shares any resize evenly between the two halves, while the divider
		// starts 250 pixels from the top.
		_splitPane.setResizeWeight(0.5);
		_splitPane.setDividerLocation(250);
		add(_splitPane, BorderLayout.CENTER);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		// Sources are compared by identity, so only the four registered controls do anything; any
		// other source falls through with no effect.
		Object _obj = e.getSource();
		if (_obj == jBut_Load) {
			SystemUtils.getFdSEGInfoManager().loadText();
		} else if (_obj == jBut_SEG) {
			SystemUtils.getFdSEGInfoManager().doSEG();
		} else if (_obj == jCB_ShowWordCate) {
			SystemUtils.getFdSEGInfoManager().showWordCateSelectionChanged();
		} else if (_obj == jBut_WordCateDesc) {
			SystemUtils.getFdSEGInfoManager().showWordCateDesc();
		}
	}

	/*----------Getter & Setter Section-----------*/
	public FunDisplaySEGInfoShowingPanelModel getModel() {
		// Null only while the constructor is still running, since the model is assigned as its
		// last step.
		return model;
	}

	public JTextField getJTF_Path() {
		return jTF_Path;
	}

	public JTextArea getJTA_Text() {
		return jTA_Text;
	}

	public JCheckBox getJCB_ShowWordCate() {
		return jCB_ShowWordCate;
	}

	public JTextArea getJTA_Result() {
		return jTA_Result;
	}
}
