/*
 * Builds the clustering screen: a folder path row, a row of three numeric parameters with cluster
 * and chart buttons, and a tree of clusters below. The panel holds no logic of its own. Button
 * clicks and double-clicks on category nodes are handed to the clustering manager from
 * SystemUtils. The paired model fills the tree through getRootNode and getTreeModel and reads the
 * parameter fields through the getters here.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.clu;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.doc.NumberDocument;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * 功能展示--文本聚类界面
 */
public class FunDisplayCluInfoShowingPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

	private JTextField jTF_Path;//文本夹路径
	private JButton jBut_Load;//装入文本
	private JTextField jTF_MinNumOfCat;//类别内最小文档数
	private JTextField jTF_MinCat;//最小类别数
	private JTextField jTF_MaxCat;//最大类别数
	private JButton jBut_CLU;//聚类
	private JButton jBut_Chart;//聚类图
	/**
	 * Root node of the result tree. The model adds one child under it per cluster.
	 */
	private DefaultMutableTreeNode rootNode;//聚类结果树根节点
	private DefaultTreeModel treeModel;//聚类结果树模型
	private JTree jTree_Result;//聚类结果树

	private FunDisplayCluInfoShowingPanelModel model;

	public FunDisplayCluInfoShowingPanel() {
		initElement();
		layoutPanel();
		// Created last because the model works through this panel's getters, which return null
		// until initElement has run.
		model = new FunDisplayCluInfoShowingPanelModel(this);
	}

	/**
	 * 初始化内部元素
	 */
	private void initElement() {
		jTF_Path = CreateElement.createJTextField("", -1, 400, 22, false);
		jBut_Load = CreateElement.createJButton("装入文本", 90, 22, false);
		jBut_Load.addActionListener(this);
		jTF_MinNumOfCat = createNumberField("5");
		jTF_MinCat = createNumberField("2");
		jTF_MaxCat = createNumberField("15");
		jBut_CLU = CreateElement.createJButton("聚类", 70, 22, false);
		jBut_CLU.addActionListener(this);
		jBut_Chart = CreateElement.createJButton("聚类图", 80, 22, false);
		jBut_Chart.addActionListener(this);
		rootNode = new DefaultMutableTreeNode("聚类结果");
		treeModel = new DefaultTreeModel(rootNode);
		jTree_Result = new JTree(treeModel);
		// 双击类别节点，显示该类别的主题和文档
		jTree_Result.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Anything other than a left-button double-click is ignored, so single clicks
				// still just select nodes.
				if (!SwingUtilities.isLeftMouseButton(e) || e.getClickCount() != 2) {
					return;
				}
				TreePath _path = jTree_Result.getPathForLocation(e.getX(), e.getY());
				// A path count of 2 means the root plus one child, which is a category node.
				// Clicks on the root (count 1) or on empty space (null path) are ignored.
				if (_path == null || _path.getPathCount() != 2) {
					return;
				}
				// Passes the node's display text, such as "[12]sports", which the model builds as
				// "[document count]theme".
				SystemUtils.getFdCLUInfoManager().showCluTreeNodeInfo(_path.getLastPathComponent().toString());
			}
		});
	}

	/**
	 * 创建只能输入非负整数的文本框
	 */
	private JTextField createNumberField(String _sValue) {
		JTextField _jTF = CreateElement.createJTextField(null, -1, 60, 22, true);
		// The document is installed before the text is set, so the default value passes through
		// the NumberDocument like typed input.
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
		JComponent[] _pathComps = {CreateElement.createJLabel("文本夹路径：", 80, 22), jTF_Path, jBut_Load};
		JComponent[] _paramComps = {
				CreateElement.createJLabel("类别内最小文档数：", 120, 22), jTF_MinNumOfCat,
				CreateElement.createJLabel("最小类别数：", 80, 22), jTF_MinCat,
				CreateElement.createJLabel("最大类别数：", 80, 22), jTF_MaxCat, jBut_CLU, jBut_Chart};
		JPanel _northPanel = new JPanel(new BorderLayout());
		_northPanel.add(CreatePanel.createFlowLayoutPanel(_pathComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);
		_northPanel.add(CreatePanel.createFlowLayoutPanel(_paramComps, FlowLayout.LEFT, _gaps, null), BorderLayout.CENTER);
		add(_northPanel, BorderLayout.NORTH);

		JScrollPane _treePane = new JScrollPane(jTree_Result);
		// The title tells the user that a double-click opens a category's details.
		_treePane.setBorder(BorderFactory.createTitledBorder("聚类结果（双击类别查看详细信息）"));
		add(_treePane, BorderLayout.CENTER);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		// Sources are compared by identity. Only the three buttons registered with this listener
		// trigger a manager call.
		Object _obj = e.getSource();
		if (_obj == jBut_Load) {
			SystemUtils.getFdCLUInfoManager().loadText();
		} else if (_obj == jBut_CLU) {
			SystemUtils.getFdCLUInfoManager().doCLU();
		} else if (_obj == jBut_Chart) {
			SystemUtils.getFdCLUInfoManager().cluChart();
		}
	}

	/*----------Getter & Setter Section-----------*/
	public FunDisplayCluInfoShowingPanelModel getModel() {
		return model;
	}

	public JTextField getJTF_Path() {
		return jTF_Path;
	}

	public JTextField getJTF_MinNumOfCat() {
		return jTF_MinNumOfCat;
	}

	public JTextField getJTF_MinCat() {
		return jTF_MinCat;
	}

	public JTextField getJTF_MaxCat() {
		return jTF_MaxCat;
	}

	public DefaultMutableTreeNode getRootNode() {
		return rootNode;
	}

	public DefaultTreeModel getTreeModel() {
		return treeModel;
	}

	public JTree getJTree_Result() {
		return jTree_Result;
	}
}
