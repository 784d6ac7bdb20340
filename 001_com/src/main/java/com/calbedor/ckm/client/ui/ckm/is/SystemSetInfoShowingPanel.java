/*
 * Presents two editable groups of three integer settings, each with its own submit button, stacked
 * at the top of the card. The panel is its own ActionListener: a button press calls
 * modifySystemParam or modifyIndexParam on the manager obtained from SystemUtils. Reading,
 * validating and filling the six fields is left to SystemSetInfoShowingPanelModel through the
 * getters. Both groups are built by createParamPanel, so each group's captions and fields must be
 * passed as arrays in matching order.
 */
package com.calbedor.ckm.client.ui.ckm.is;

import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * CKM服务器系统设置信息显示面板（卡片 systemSet）
 */
public class SystemSetInfoShowingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	// 系统参数：服务端口、最大连接数、日志保留天数
	private JTextField jTF_ServicePort;
	private JTextField jTF_MaxConnection;
	private JTextField jTF_LogKeepDays;
	private JButton jBut_ModifySystemParam;

	// 索引参数：相似性检索模板最大记录数、记录保留天数、索引间隔
	private JTextField jTF_SimMaxCount;
	private JTextField jTF_SimKeepDays;
	private JTextField jTF_SimInter;
	private JButton jBut_ModifyIndexParam;

	// 模型
	private SystemSetInfoShowingPanelModel model;

	public SystemSetInfoShowingPanel() {
		super();
		initElement();
		layoutPanel();
		// The model is created last and loads nothing, so all six fields start empty until it
		// fills them.
		model = new SystemSetInfoShowingPanelModel(this);
	}

	/**
	 * 初始化元素
	 */
	private void initElement() {
		// Twelve columns sets only the preferred width; it does not limit how many characters can
		// be typed.
		jTF_ServicePort = new JTextField(12);
		jTF_MaxConnection = new JTextField(12);
		jTF_LogKeepDays = new JTextField(12);
		jBut_ModifySystemParam = new JButton("修改系统参数");
		// Both buttons share this panel as listener, and actionPerformed tells them apart by
		// source.
		jBut_ModifySystemParam.addActionListener(this);

		jTF_SimMaxCount = new JTextField(12);
		jTF_SimKeepDays = new JTextField(12);
		jTF_SimInter = new JTextField(12);
		jBut_ModifyIndexParam = new JButton("修改索引参数");
		jBut_ModifyIndexParam.addActionListener(this);
	}

	/**
	 * 布局
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel _mainPanel = new JPanel();
		// Y_AXIS stacks the system group above the index group.
		_mainPanel.setLayout(new BoxLayout(_mainPanel, BoxLayout.Y_AXIS));
		_mainPanel.add(createParamPanel("系统参数",
				new String[] {"服务端口：", "最大连接数：", "日志保留天数："},
				new JTextField[] {jTF_ServicePort, jTF_MaxConnection, jTF_LogKeepDays},
				jBut_ModifySystemParam));
		_mainPanel.add(createParamPanel("索引参数",
				new String[] {"相似性检索模板最大记录数：", "相似性检索记录保留天数：", "相似性索引间隔："},
				new JTextField[] {jTF_SimMaxCount, jTF_SimKeepDays, jTF_SimInter},
				jBut_ModifyIndexParam));

		add(_mainPanel, BorderLayout.NORTH);
	}

	/**
	 * 创建参数面板
	 */
	private JPanel createParamPanel(String _sTitle, String[] _labelTextList, JTextField[] _fieldList, JButton _jButton) {
		JPanel _jPanel = new JPanel(new BorderLayout());
		_jPanel.setBorder(BorderFactory.createTitledBorder(_sTitle));

		JPanel _fieldPanel = new JPanel(new GridBagLayout());
		GridBagConstraints _gbc = new GridBagConstraints();
		_gbc.insets = new Insets(5, 10, 5, 10);
		_gbc.anchor = GridBagConstraints.WEST;
		// Loops over the captions, so _fieldList needs at least as many entries; row i holds
		// caption i and field i.
		for (int i = 0; i < _labelTextList.length; i++) {
			_gbc.gridx = 0;
			_gbc.gridy = i;
			_fieldPanel.add(new JLabel(_labelTextList[i]), _gbc);
			// No weightx or fill is set, so each field keeps its preferred width rather than
			// stretching.
			_gbc.gridx = 1;
			_fieldPanel.add(_fieldList[i], _gbc);
		}
		JPanel _westPanel = new JPanel(new BorderLayout());
		// Placing the grid at WEST of a nested BorderLayout keeps it left-aligned at natural width
		// instead of centred inside the titled border.
		_westPanel.add(_fieldPanel, BorderLayout.WEST);
		_jPanel.add(_westPanel, BorderLayout.CENTER);

		// A left-aligned FlowLayout puts the button below the fields at its own size.
		JPanel _butPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
		_butPanel.add(_jButton);
		_jPanel.add(_butPanel, BorderLayout.SOUTH);
		return _jPanel;
	}

	public void actionPerformed(ActionEvent e) {
		Object _obj = e.getSource();
		// Compares by identity; any other source is ignored.
		if (_obj == jBut_ModifySystemParam) {
			SystemUtils.getSystemSetInfoManager().modifySystemParam();
		} else if (_obj == jBut_ModifyIndexParam) {
			SystemUtils.getSystemSetInfoManager().modifyIndexParam();
		}
	}

	public SystemSetInfoShowingPanelModel getModel() {
		return model;
	}

	public JTextField getJTF_ServicePort() {
		return jTF_ServicePort;
	}

	public JTextField getJTF_MaxConnection() {
		return jTF_MaxConnection;
	}

	public JTextField getJTF_LogKeepDays() {
		return jTF_LogKeepDays;
	}

	public JTextField getJTF_SimMaxCount() {
		return jTF_SimMaxCount;
	}

	public JTextField getJTF_SimKeepDays() {
		return jTF_SimKeepDays;
	}

	public JTextField getJTF_SimInter() {
		return jTF_SimInter;
	}

	public JButton getJBut_ModifySystemParam() {
		return jBut_ModifySystemParam;
	}

	public JButton getJBut_ModifyIndexParam() {
		return jBut_ModifyIndexParam;
	}
}
