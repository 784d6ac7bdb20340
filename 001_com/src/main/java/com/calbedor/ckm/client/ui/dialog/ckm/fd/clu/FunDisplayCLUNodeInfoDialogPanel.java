/*
 * Shows one cluster's theme and document ids and, when an id is selected, the text of that
 * document looked up in the cluster text set. showDialog fills the shared panel through setValue
 * and shows the dialog. After it closes, showDialog calls setValue(null, null), so the list, the
 * theme and the text set reference are emptied between uses. Selection changes flow from the JList
 * to valueChanged, which calls getDocContent.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.fd.clu;

import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.soap.CluClsInfo;
import com.calbedor.ckm.soap.CluDocInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 聚类类别信息对话框：显示类别的主题、文档列表及选中文档的内容
 */
public class FunDisplayCLUNodeInfoDialogPanel extends DialogPanel implements ActionListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * 所有对话框共用一个面板
	 */
	private static FunDisplayCLUNodeInfoDialogPanel instance;

	private JTextField jTF_Theme;//主题
	private DefaultListModel listModel_Doc;//文档列表模型
	private JList jList_Doc;//文档列表
	private JTextArea jTA_Content;//文档内容

	/**
	 * 聚类文本集，用于按文档标识查找文档内容
	 */
	private CluDocInfo[] cluDocInfoList;

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	/**
	 * 初始化内部元素
	 */
	@Override
	protected void initElement() {
		super.initElement();
		jBut_Sure.addActionListener(this);
		jTF_Theme = CreateElement.createJTextField("", -1, 500, 22, false);
		listModel_Doc = new DefaultListModel();
		jList_Doc = new JList(listModel_Doc);
		// Single selection means getSelectedValue in valueChanged covers the whole selection.
		jList_Doc.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList_Doc.addListSelectionListener(this);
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
		JComponent[] _themeComps = {CreateElement.createJLabel("主题：", 40, 22), jTF_Theme};
		add(CreatePanel.createFlowLayoutPanel(_themeComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);
		JScrollPane _docPane = new JScrollPane(jList_Doc);
		_docPane.setBorder(BorderFactory.createTitledBorder("文档"));
		JScrollPane _contentPane = new JScrollPane(jTA_Content);
		_contentPane.setBorder(BorderFactory.createTitledBorder("文档内容"));
		JSplitPane _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _docPane, _contentPane);
		// The document list starts 250 pixels wide, and the content area takes the rest.
		_splitPane.setDividerLocation(250);
		add(_splitPane, BorderLayout.CENTER);
		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(FlowLayout.CENTER, 5, 5);
		_butPanel.add(jBut_Sure);
		add(_butPanel, BorderLayout.SOUTH);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jBut_Sure) {
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	/* 选中文档时显示其内容 */
	public void valueChanged(ListSelectionEvent e) {
		// Skips the intermediate events fired while a selection is still changing, so the content
		// is looked up once per final selection.
		if (e.getValueIsAdjusting()) {
			return;
		}
		Object _selected = jList_Doc.getSelectedValue();
		// The list holds document ids as strings, so the selected value is itself the lookup key.
		// No selection, as after the list is cleared, gives empty text.
		jTA_Content.setText(_selected == null ? "" : getDocContent(_selected.toString()));
		jTA_Content.setCaretPosition(0);
	}

	/**
	 * 按文档标识查找文档内容
	 */
	private String getDocContent(String _sDocId) {
		// Linear search that gives empty text when no text set is loaded or when no entry has the
		// id. Null entries are skipped, and the first match wins.
		if (cluDocInfoList == null) {
			return "";
		}
		for (int i = 0; i < cluDocInfoList.length; i++) {
			if (cluDocInfoList[i] != null && _sDocId.equals(cluDocInfoList[i].getdocid())) {
				return cluDocInfoList[i].getcontent();
			}
		}
		return "";
	}

	/**
	 * 设置显示的类别信息
	 */
	private void setValue(CluDocInfo[] _cluDocInfoList, CluClsInfo _cluClsInfo) {
		cluDocInfoList = _cluDocInfoList;
		listModel_Doc.clear();
		jTA_Content.setText("");
		// The theme is shown even when the document list is null; a null info clears it.
		jTF_Theme.setText(_cluClsInfo == null ? "" : _cluClsInfo.gettheme());
		if (_cluClsInfo == null || _cluClsInfo.getdoclist() == null) {
			return;
		}
		String[] _docList = _cluClsInfo.getdoclist();
		// Ids are added in their given order, duplicates included.
		for (int i = 0; i < _docList.length; i++) {
			listModel_Doc.addElement(_docList[i]);
		}
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 对话框的标题
	 * @param modal 对话框是否为模态对话框
	 * @param _cluDocInfoList 聚类文本集
	 * @param _cluClsInfo 聚类类别信息
	 */
	public static void showDialog(Component component, String title, boolean modal,
			CluDocInfo[] _cluDocInfoList, CluClsInfo _cluClsInfo) {
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new FunDisplayCLUNodeInfoDialogPanel();
		}
		instance.setValue(_cluDocInfoList, _cluClsInfo);
		setDialogProperty(_dialog);
		// With a modal dialog this waits until the OK button hides the window or the user closes
		// it.
		_dialog.setVisible(true);
		_dialog.dispose();
		_dialog = null;
		// 对话框关闭后不再引用文本集
		instance.setValue(null, null);
	}

	/**
	 * 设置对话框属性
	 */
	private static void setDialogProperty(JDialog _dialog) {
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		int _iWidth = 700;
		int _iHeight = 450;
		_dialog.setSize(_iWidth, _iHeight);
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Fixed 700x450 size, centred on the screen: on 1920x1080 the dialog is placed at (610,
		// 315).
		_dialog.setLocation((_winSize.width - _iWidth) / 2, (_winSize.height - _iHeight) / 2);
	}
}
