/*
 * Static helpers that expand, collapse, select, add and remove DefaultMutableTreeNode nodes. The
 * view methods build a TreePath from node.getPath(), the array from the root down to the node, so
 * the node must belong to the tree the JTree is showing. The add and delete helpers go through
 * DefaultTreeModel, so listening views are told about the change.
 */
package com.calbedor.ckm.client.utils.ui.tree;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * 树节点管理器 <br/>
 *
 */
public class TreeNodeManager {

    /**
     * 展开树节点
     * 根据指定树节点，展开其所有的子节点
     * 
     * @param jTree
     * @param nodeNeedExpand
     */
    public static void expandNode(JTree jTree, DefaultMutableTreeNode nodeNeedExpand){
        // Breadth-first order yields the node itself, then its descendants level by level. Each
        // parent's path is therefore expanded before its children's paths. Expanding a leaf's path
        // has no effect in JTree.
        Enumeration _enumeration = nodeNeedExpand.breadthFirstEnumeration();
        DefaultMutableTreeNode _nodeTemp;
        while(_enumeration.hasMoreElements()){
            _nodeTemp = (DefaultMutableTreeNode)_enumeration.nextElement();
            // expandPath使树展开，接收的是TreePath型的参数
            jTree.expandPath(new TreePath(_nodeTemp.getPath()));
        }
    }
    
    public static void collapseNode(JTree jTree, DefaultMutableTreeNode nodeNeedExpand){
        // Only this one path is collapsed; unlike expandNode, descendants are not walked.
        jTree.collapsePath(new TreePath(nodeNeedExpand.getPath()));
    }
    
    /**
     * 选中树节点
     * 
     * @param _tree
     * @param _node
     */
    public static void selectNode(JTree _tree, DefaultMutableTreeNode _node){
        // This replaces the whole current selection with the single path to _node.
        _tree.setSelectionPath(new TreePath(_node.getPath()));
    }
    
    /**
     * 添加树节点
     * 
     * @param defaultTreeModel
     * @param parentNode
     * @param childNodeName
     * @return
     */
    public static DefaultMutableTreeNode addNode(DefaultTreeModel defaultTreeModel, DefaultMutableTreeNode parentNode,
            String childNodeName){
        if (parentNode != null){
            DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(childNodeName);
            // Index getChildCount() appends the child as the last one. A null parentNode skips all
            // of this and returns null.
            defaultTreeModel.insertNodeInto(childNode, parentNode, parentNode.getChildCount());
            
            childNode.setUserObject(childNodeName);
            return childNode;
        }
        return null;
    }
    
    /**
     * 删除节点及其子节点
     * 删除一个节点及其子节点，可知删除一个节点，所有它的子节点自动也删除了
     * 
     * @param defaultTreeModel
     * @param node
     */
    public static void delNode(DefaultTreeModel defaultTreeModel, DefaultMutableTreeNode node){
        if(node != null){
            // DefaultTreeModel throws IllegalArgumentException for a node without a parent, so the
            // root cannot be deleted this way.
            defaultTreeModel.removeNodeFromParent(node);
        }
    }
}
