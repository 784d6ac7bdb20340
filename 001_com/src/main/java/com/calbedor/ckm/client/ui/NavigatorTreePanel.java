/*
 * Hosts the navigation JTree in a scroll pane and forwards every selection change to a
 * NavigatorTreePanelModel, which owns the tree data and holds a back-reference to this panel.
 */
package com.calbedor.ckm.client.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeSelectionModel;

/**
 * 左侧导航树面板
 */
public class NavigatorTreePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private JTree jTree = null;

	private NavigatorTreePanelModel model = null;

	public NavigatorTreePanel() {
		super();
		init();
	}

	protected void init() {
		initElement();
		layoutPanel();
		addListener();
	}

	protected void initElement() {
		// The model can be built before the tree because its constructor only builds the
		// DefaultTreeModel and never touches the JTree.
		model = new NavigatorTreePanelModel(this);
		jTree = new JTree(model.getTreeModel());
		jTree.setRootVisible(false);
		jTree.setShowsRootHandles(true);
		// Single selection means the model's getSelectionPath always describes the one node the
		// user picked.
		jTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Must come after jTree is assigned, because the model reaches the tree through getJTree
		// to expand the two list nodes.
		model.expandListNodes();
	}

	protected void layoutPanel() {
		this.setLayout(new BorderLayout());
		JScrollPane _jScrollPane = new JScrollPane(jTree);
		this.setPreferredSize(new Dimension(220, 600));
		this.setMinimumSize(new Dimension(220, 100));
		this.add(_jScrollPane, BorderLayout.CENTER);
	}

	protected void addListener() {
		// 选中节点后切换显示面板及工具条
		jTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				model.nodeSelectionChanged();
			}
		});
	}

	public JTree getJTree() {
		return jTree;
	}

	public NavigatorTreePanelModel getModel() {
		return model;
	}
}
