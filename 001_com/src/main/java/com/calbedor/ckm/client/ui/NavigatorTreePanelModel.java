/*
 * Builds and edits the navigation tree's DefaultTreeModel and turns tree selections into panel and
 * toolbar changes. Every node carries a NodeInfo with a display name, a card name, two integer
 * codes (ntst and sign) and a server flag. The constructor fills the fixed top level, and
 * addSTAServerNode or addCKMServerNode append one server node with its fixed child subtree. On a
 * selection change, nodeSelectionChanged walks up from the chosen node to the nearest
 * server-flagged ancestor to get the server name, then passes card name, ntst and that name to the
 * system manager and sign to the toolbar and menu manager. Deletion uses the same upward walk, so
 * selecting any descendant targets its whole server.
 */
package com.calbedor.ckm.client.ui;

import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.tree.TreeNodeManager;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * 导航树模型：树节点的添加、删除、选择，以及选中节点时切换信息显示面板和工具条
 */
public class NavigatorTreePanelModel {

	/**
	 * Back-reference to the owning panel, used only to reach its JTree for expanding, selecting
	 * and reading the selection.
	 */
	private NavigatorTreePanel navigatorTreePanel = null;

	/**
	 * Shared with the JTree; every insertion goes through it so the tree is notified of new nodes.
	 */
	private DefaultTreeModel treeModel = null;

	// 根节点
	private DefaultMutableTreeNode rootNode = null;
	// STA服务器列表节点
	private DefaultMutableTreeNode staServerListNode = null;
	// CKM服务器列表节点
	private DefaultMutableTreeNode ckmServerListNode = null;

	public NavigatorTreePanelModel(NavigatorTreePanel _navigatorTreePanel) {
		this.navigatorTreePanel = _navigatorTreePanel;
		initTreeModel();
	}

	/**
	 * 初始化树：STA服务器列表、CKM服务器列表以及三个监控节点
	 */
	private void initTreeModel() {
		// A null card name here and on the two list nodes maps to the default card in NodeInfo.
		rootNode = new DefaultMutableTreeNode(new NodeInfo("TRS CKM客户端", null, 0, 0, false));
		// treeModel must exist before the first addNode call, since addNode inserts through it.
		treeModel = new DefaultTreeModel(rootNode);
		// The two list nodes are kept in fields so server nodes can later be appended under them
		// and the lists expanded or selected.
		staServerListNode = addNode(rootNode, new NodeInfo("STA服务器", null, 0, 0, false));
		ckmServerListNode = addNode(rootNode, new NodeInfo("CKM服务器", null, 0, 0, false));
		// The three monitor nodes are not kept; their integer codes are only passed on when they
		// are selected.
		addNode(rootNode, new NodeInfo("STA任务监控", "staTransMonitor", 3, 8, false));
		addNode(rootNode, new NodeInfo("STA服务器监控", "staServerMonitor", 4, 7, false));
		addNode(rootNode, new NodeInfo("CKM服务器监控", "ckmServerMonitor", 5, 7, false));
	}

	private DefaultMutableTreeNode addNode(DefaultMutableTreeNode _parentNode, NodeInfo _nodeInfo) {
		DefaultMutableTreeNode _node = new DefaultMutableTreeNode(_nodeInfo);
		// Inserting at getChildCount appends, so siblings keep the order they were added in; going
		// through the model rather than the node fires the insert event the JTree needs.
		treeModel.insertNodeInto(_node, _parentNode, _parentNode.getChildCount());
		return _node;
	}

	/**
	 * 展开服务器列表节点
	 */
	void expandListNodes() {
		// Needs the panel's JTree, so this is called by the panel after the tree is created.
		navigatorTreePanel.getJTree().expandPath(new TreePath(staServerListNode.getPath()));
		navigatorTreePanel.getJTree().expandPath(new TreePath(ckmServerListNode.getPath()));
	}

	/**
	 * 添加STA服务器节点及其子节点
	 * 
	 * @param _sSTAServerName STA服务器名称
	 */
	public void addSTAServerNode(String _sSTAServerName) {
		// The name is not checked for null or duplicates; a second call with the same name adds a
		// second server node. The server flag makes getServerNode stop here for all four children.
		DefaultMutableTreeNode _serverNode = addNode(staServerListNode,
				new NodeInfo(_sSTAServerName, "staServerInfo", 1, 0, true));
		addNode(_serverNode, new NodeInfo("任务信息", "transInfo", 1, 2, false));
		addNode(_serverNode, new NodeInfo("CKM服务器信息", "staCkmServerInfo", 1, 0, false));
		addNode(_serverNode, new NodeInfo("插件信息", "plugInfo", 1, 5, false));
		addNode(_serverNode, new NodeInfo("资源信息", "resourceInfo", 1, 0, false));
		// Expands the STA list so the new server is visible even if the user had collapsed it.
		navigatorTreePanel.getJTree().expandPath(new TreePath(staServerListNode.getPath()));
	}

	/**
	 * 添加CKM服务器节点及其子节点
	 * 
	 * @param _sCKMServerName CKM服务器名称
	 */
	public void addCKMServerNode(String _sCKMServerName) {
		// The CKM server gets a three-level subtree: function, dictionary and template group nodes
		// each hold their own leaves, and every node under it carries ntst 2.
		DefaultMutableTreeNode _serverNode = addNode(ckmServerListNode,
				new NodeInfo(_sCKMServerName, "ckmServerInfo", 2, 1, true));
		// 功能展示
		DefaultMutableTreeNode _funNode = addNode(_serverNode, new NodeInfo("功能展示", "funDisplay", 2, 0, false));
		addNode(_funNode, new NodeInfo("文本分类", "funDisplsyCAT", 2, 0, false));
		addNode(_funNode, new NodeInfo("文本聚类", "funDisplsyCLU", 2, 0, false));
		addNode(_funNode, new NodeInfo("自动摘要", "funDisplsyABS", 2, 0, false));
		addNode(_funNode, new NodeInfo("中文分词", "funDisplsySEG", 2, 0, false));
		addNode(_funNode, new NodeInfo("实体识别", "funDisplsyPLO", 2, 0, false));
		addNode(_funNode, new NodeInfo("常识校对", "funDisplsyCOL", 2, 0, false));
		addNode(_funNode, new NodeInfo("相似性检索", "funDisplsySIM", 2, 0, false));
		addNode(_funNode, new NodeInfo("拼音短语检索", "funDisplsyPYDY", 2, 0, false));
		// 词库维护
		DefaultMutableTreeNode _dictNode = addNode(_serverNode, new NodeInfo("词库维护", "dictMaint", 2, 0, false));
		addNode(_dictNode, new NodeInfo("分词词库", "dictMaintSEG", 2, 0, false));
		addNode(_dictNode, new NodeInfo("PLO词库", "dictMaintPLO", 2, 0, false));
		addNode(_dictNode, new NodeInfo("拼音词库", "dictMaintPY", 2, 0, false));
		addNode(_dictNode, new NodeInfo("短语词库", "dictMaintDY", 2, 0, false));
		addNode(_dictNode, new NodeInfo("摘要词库", "dictMaintABS", 2, 0, false));
		// 模板维护
		DefaultMutableTreeNode _modNode = addNode(_serverNode, new NodeInfo("模板维护", "modMaint", 2, 0, false));
		addNode(_modNode, new NodeInfo("相似性模板", "modMaintSIM", 2, 0, false));
		addNode(_modNode, new NodeInfo("分类模板", "modMaintCAT", 2, 0, false));
		// 用户管理、系统设置
		addNode(_serverNode, new NodeInfo("用户管理", "userManage", 2, 6, false));
		addNode(_serverNode, new NodeInfo("系统设置", "systemSet", 2, 0, false));
		navigatorTreePanel.getJTree().expandPath(new TreePath(ckmServerListNode.getPath()));
	}

	/**
	 * 删除选中的服务器节点（选中的是服务器的子节点时，删除其所属的服务器节点）
	 */
	public void delSelectedServerNode() {
		// Null when nothing is selected or the selection lies outside every server, such as a list
		// or monitor node; then nothing is deleted.
		DefaultMutableTreeNode _serverNode = getSelectedServerNode();
		if (_serverNode == null) {
			return;
		}
		// The server node, not the selected node, is passed, so choosing a dictionary leaf targets
		// its entire CKM server subtree.
		TreeNodeManager.delNode(treeModel, _serverNode);
	}

	/**
	 * 选中STA服务器列表节点
	 */
	public void selectSTAServerListNode() {
		TreeNodeManager.selectNode(navigatorTreePanel.getJTree(), staServerListNode);
	}

	/**
	 * 选中CKM服务器列表节点
	 */
	public void selectCKMServerListNode() {
		TreeNodeManager.selectNode(navigatorTreePanel.getJTree(), ckmServerListNode);
	}

	/**
	 * 选中节点发生变化：显示对应的卡片，并设置工具条及菜单
	 */
	void nodeSelectionChanged() {
		// A null path arrives when the selection is cleared; returning early leaves the current
		// panel and toolbar unchanged.
		TreePath _treePath = navigatorTreePanel.getJTree().getSelectionPath();
		if (_treePath == null) {
			return;
		}
		DefaultMutableTreeNode _node = (DefaultMutableTreeNode) _treePath.getLastPathComponent();
		NodeInfo _nodeInfo = (NodeInfo) _node.getUserObject();
		String _sServerName = null;
		// For nodes outside any server, such as the list or monitor nodes, the server name stays
		// null.
		DefaultMutableTreeNode _serverNode = getServerNode(_node);
		if (_serverNode != null) {
			_sServerName = ((NodeInfo) _serverNode.getUserObject()).getName();
		}
		// Selecting the plugInfo child of an STA server named s1 passes card plugInfo, ntst 1 and
		// name s1 here, then sign 5 to the toolbar and menu manager.
		SystemUtils.getSystemManager().setShowingPanel(_nodeInfo.getCardName(), _nodeInfo.getNtst(), _sServerName);
		SystemUtils.getClient().getMbAndTBManager().showToolButAndMakeMenuEnabled(_nodeInfo.getSign());
	}

	/**
	 * 获取选中节点所属的服务器节点
	 */
	private DefaultMutableTreeNode getSelectedServerNode() {
		TreePath _treePath = navigatorTreePanel.getJTree().getSelectionPath();
		if (_treePath == null) {
			return null;
		}
		return getServerNode((DefaultMutableTreeNode) _treePath.getLastPathComponent());
	}

	/**
	 * 获取节点自身或其上层的服务器节点，没有时返回null
	 */
	private DefaultMutableTreeNode getServerNode(DefaultMutableTreeNode _node) {
		// A server node matches on the first step; otherwise the walk climbs until the root's null
		// parent ends it and null is returned.
		while (_node != null) {
			// Relies on every node's user object being a NodeInfo, which holds while nodes are
			// only created by initTreeModel and addNode.
			if (((NodeInfo) _node.getUserObject()).isServerNode()) {
				return _node;
			}
			_node = (DefaultMutableTreeNode) _node.getParent();
		}
		return null;
	}

	DefaultTreeModel getTreeModel() {
		return treeModel;
	}

	/**
	 * 树节点信息：显示名称、卡片名称、节点类型、工具条标识
	 */
	private static class NodeInfo {
		private String name;
		/**
		 * Never null after construction, because a null argument maps to
		 * InfoShowingPanelModel.DEFAULT_CARD_NAME.
		 */
		private String cardName;
		/**
		 * ntst and sign are stored as given and only read back by nodeSelectionChanged.
		 */
		private int ntst;
		private int sign;
		/**
		 * True only for the server nodes made by addSTAServerNode and addCKMServerNode.
		 */
		private boolean serverNode;

		NodeInfo(String _sName, String _sCardName, int _iNTST, int _iSign, boolean _bServerNode) {
			this.name = _sName;
			// 没有卡片的节点（根节点、服务器列表节点）显示默认卡片
			this.cardName = (_sCardName == null) ? InfoShowingPanelModel.DEFAULT_CARD_NAME : _sCardName;
			this.ntst = _iNTST;
			this.sign = _iSign;
			this.serverNode = _bServerNode;
		}

		String getName() {
			return name;
		}

		String getCardName() {
			return cardName;
		}

		int getNtst() {
			return ntst;
		}

		int getSign() {
			return sign;
		}

		boolean isServerNode() {
			return serverNode;
		}

		/**
		 * JTree's default renderer shows the user object's toString, so this is the label on
		 * screen.
		 */
		public String toString() {
			return name;
		}
	}
}
