/*
 * Builds the form used both to add a PLO word and to edit an existing word's roles and weights,
 * and forwards its button clicks to SPLOWordModifyPropDialogPanelModel. The panel owns the widgets
 * and exposes them through getters, and the model reads and fills them. showDialog reuses one
 * static panel, sets the model up for add or modify mode, packs and centres the dialog, and in
 * modify mode starts the server query once the window opens. After the modal dialog closes it
 * returns the model's done flag, which the model's add and modify result methods set.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.plo;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.table.CustomTable;
import com.calbedor.ckm.client.utils.ui.table.TableUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * PLO词条属性对话框面板：添加词条（词条、角色、角色权重），或修改已有词条的角色与角色权重。<br>
 * 词条的每个角色由角色类别（handle）、角色标记（tag）与次数（count）组成；
 * 角色权重为最小、平均、最大权重与词条总权重四个值。
 */
public class SPLOWordModifyPropDialogPanel extends DialogPanel implements ActionListener {
	private static final long serialVersionUID = 1L;

	/**
	 * 静态实例
	 */
	private static SPLOWordModifyPropDialogPanel instance;

	/**
	 * 对话框模型
	 */
	private SPLOWordModifyPropDialogPanelModel model;

	//词条
	private JTextField jTF_Word;
	//角色输入
	private JComboBox jCB_RoleHandle;
	/**
	 * Tag entered as text. addRole accepts only integers within the short range.
	 */
	private JTextField jTF_RoleTag;
	/**
	 * Count entered as text. addRole only requires it to parse as an int.
	 */
	private JTextField jTF_RoleCount;
	private JButton jBut_AddRole;
	private JButton jBut_RemoveRole;
	//角色列表
	private DefaultTableModel tableModel_Role;
	/**
	 * Single-selection table whose rows line up with the model's roleList. Its selected row index
	 * is what removeRole receives.
	 */
	private CustomTable jTable_Role;
	//角色权重
	private JTextField jTF_MinValue;
	private JTextField jTF_AvgValue;
	private JTextField jTF_MaxValue;
	/**
	 * When saving, the four weight fields are parsed as floats in the order minimum, average,
	 * maximum, total.
	 */
	private JTextField jTF_TotalValue;
	//结果
	private JLabel jL_Result;

	/**
	 * layoutPanel adds the fields created in initElement, and adding a null component fails, so it
	 * runs after super.init.
	 */
	protected void init() {
		super.init();
		layoutPanel();
	}

	protected void initElement() {
		super.initElement();
		// jBut_Sure and jBut_Cancel are inherited from DialogPanel. This panel listens to them
		// itself so that actionPerformed can route save and cancel.
		jBut_Sure.addActionListener(this);
		jBut_Cancel.addActionListener(this);
		jTF_Word = new JTextField(20);
		// The entries are the model's handle names, in the same order as its handle values, so the
		// selected index picks the handle.
		jCB_RoleHandle = new JComboBox(SPLOWordModifyPropDialogPanelModel.getRoleHandleNames());
		jTF_RoleTag = new JTextField(4);
		jTF_RoleCount = new JTextField(6);
		jBut_AddRole = new JButton("加入角色");
		jBut_RemoveRole = new JButton("移除角色");
		jBut_AddRole.addActionListener(this);
		jBut_RemoveRole.addActionListener(this);
		// The column order is category, tag, count, matching how the model's addRoleRow fills each
		// row from a {handle, count, tag} entry.
		tableModel_Role = TableUtils.createTableModel(new String[]{"角色类别", "角色标记", "次数"});
		jTable_Role = TableUtils.createCustomTable(tableModel_Role, JTable.AUTO_RESIZE_ALL_COLUMNS,
				ListSelectionModel.SINGLE_SELECTION, 22, null);
		jTF_MinValue = new JTextField(8);
		jTF_AvgValue = new JTextField(8);
		jTF_MaxValue = new JTextField(8);
		jTF_TotalValue = new JTextField(8);
		jL_Result = new JLabel(" ");
	}

	private void layoutPanel() {
		JPanel _wordPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_wordPanel.add(new JLabel("词条："));
		_wordPanel.add(jTF_Word);

		JPanel _roleInputPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		_roleInputPanel.add(new JLabel("角色类别："));
		_roleInputPanel.add(jCB_RoleHandle);
		_roleInputPanel.add(new JLabel("角色标记："));
		_roleInputPanel.add(jTF_RoleTag);
		_roleInputPanel.add(new JLabel("次数："));
		_roleInputPanel.add(jTF_RoleCount);
		_roleInputPanel.add(jBut_AddRole);
		_roleInputPanel.add(jBut_RemoveRole);
		JScrollPane _scrollPane = new JScrollPane(jTable_Role);
		_scrollPane.setPreferredSize(new Dimension(520, 150));
		JPanel _rolePanel = new JPanel(new BorderLayout());
		_rolePanel.setBorder(BorderFactory.createTitledBorder("词条角色"));
		_rolePanel.add(_roleInputPanel, BorderLayout.NORTH);
		_rolePanel.add(_scrollPane, BorderLayout.CENTER);

		// A 2 by 4 grid holds four label and field pairs, two pairs per row.
		JPanel _valuePanel = new JPanel(new GridLayout(2, 4, 5, 2));
		_valuePanel.setBorder(BorderFactory.createTitledBorder("角色权重"));
		_valuePanel.add(new JLabel("最小权重："));
		_valuePanel.add(jTF_MinValue);
		_valuePanel.add(new JLabel("平均权重："));
		_valuePanel.add(jTF_AvgValue);
		_valuePanel.add(new JLabel("最大权重："));
		_valuePanel.add(jTF_MaxValue);
		_valuePanel.add(new JLabel("总权重："));
		_valuePanel.add(jTF_TotalValue);

		JPanel _centerPanel = new JPanel(new BorderLayout());
		_centerPanel.add(_rolePanel, BorderLayout.CENTER);
		_centerPanel.add(_valuePanel, BorderLayout.SOUTH);

		JPanel _butPanel = new JPanel(new BorderLayout());
		JPanel _sureCancelPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		_sureCancelPanel.add(jBut_Sure);
		_sureCancelPanel.add(jBut_Cancel);
		_butPanel.add(jL_Result, BorderLayout.CENTER);
		_butPanel.add(_sureCancelPanel, BorderLayout.EAST);

		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(_wordPanel, BorderLayout.NORTH);
		add(_centerPanel, BorderLayout.CENTER);
		add(_butPanel, BorderLayout.SOUTH);
	}

	/**
	 * Cancel only hides the root window. For a modal dialog this lets the waiting showDialog
	 * continue and return the done flag unchanged.
	 */
	public void actionPerformed(ActionEvent e) {
		Object _source = e.getSource();
		if(_source == jBut_AddRole){
			getModel().addRole();
		}else if(_source == jBut_RemoveRole){
			// With nothing selected, getSelectedRow gives -1, which removeRole rejects with a
			// message.
			getModel().removeRole(jTable_Role.getSelectedRow());
		}else if(_source == jBut_Sure){
			getModel().saveWord();
		}else if(_source == jBut_Cancel){
			Window _window = GetRootWindow.getRootWindow(this);
			if(_window != null){
				_window.setVisible(false);
			}
		}
	}

	/**
	 * Created on first use, so the model's state lives as long as the shared panel.
	 */
	public SPLOWordModifyPropDialogPanelModel getModel() {
		if(model == null){
			model = new SPLOWordModifyPropDialogPanelModel(this);
		}
		return model;
	}

	public JTextField getJTF_Word() {
		return jTF_Word;
	}

	public JComboBox getJCB_RoleHandle() {
		return jCB_RoleHandle;
	}

	public JTextField getJTF_RoleTag() {
		return jTF_RoleTag;
	}

	public JTextField getJTF_RoleCount() {
		return jTF_RoleCount;
	}

	public DefaultTableModel getTableModel_Role() {
		return tableModel_Role;
	}

	public JTextField getJTF_MinValue() {
		return jTF_MinValue;
	}

	public JTextField getJTF_AvgValue() {
		return jTF_AvgValue;
	}

	public JTextField getJTF_MaxValue() {
		return jTF_MaxValue;
	}

	public JTextField getJTF_TotalValue() {
		return jTF_TotalValue;
	}

	public JLabel getJL_Result() {
		return jL_Result;
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 标题
	 * @param modal 是否为模态对话框
	 * @param _serverConInfo CKM服务器连接信息
	 * @param _sWord 词条（添加时可为空）
	 * @param _bModify true：修改已有词条的属性（打开时先查询词条）；false：添加词条
	 * @return 词条是否已添加或修改
	 */
	public static boolean showDialog(Component component, String title, boolean modal, ServerConInfo _serverConInfo,
			String _sWord, final boolean _bModify) {
		// Each call creates a new dialog but shares the panel and its model, so setDefault runs
		// first to replace the previous word, roles, weights and done flag.
		JDialog _dialog = createDialog(component, title, modal);
		if(instance == null){
			instance = new SPLOWordModifyPropDialogPanel();
		}
		instance.getModel().setDefault(_serverConInfo, _sWord, _bModify);
		// The panel fills the centre, and pack sizes the dialog to the preferred sizes, including
		// the 520 by 150 role table.
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		_dialog.pack();
		Toolkit _toolkit = _dialog.getToolkit();
		Dimension _winSize = _toolkit.getScreenSize();
		// Centres on screen. For example, a 600 by 400 dialog on a 1920 by 1080 screen is placed
		// at (660, 340).
		_dialog.setLocation((_winSize.width - _dialog.getWidth()) / 2,
				(_winSize.height - _dialog.getHeight()) / 2);
		_dialog.setResizable(false);
		// _bModify is final so the listener can read it. In modify mode the word is queried once
		// the window opens, and OK stays disabled until a result enables it.
		_dialog.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				if(_bModify){
					instance.getModel().queryWord();
				}
			}
		});
		_dialog.setVisible(true);
		// With modal true, setVisible returns only after the dialog is hidden. dispose then frees
		// this dialog, while the panel stays for the next call.
		_dialog.dispose();
		// Reports whether an add or modify result arrived during this showing, since setDefault
		// cleared the flag beforehand.
		return instance.getModel().isDone();
	}
}
