/*
 * Lets the clustering manager read and write the clustering panel without touching Swing directly.
 * Parameter getters parse the numeric fields on the caller's thread and return -1 when there is no
 * usable number. All writes, including rebuilding the result tree from CluClsInfo entries, are
 * sent through invoke to the event thread.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.clu;

import com.calbedor.ckm.client.utils.ui.GetElementValue;
import com.calbedor.ckm.soap.CluClsInfo;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * 功能展示--文本聚类界面模型
 */
public class FunDisplayCluInfoShowingPanelModel {

	private FunDisplayCluInfoShowingPanel fdCluInfoShowingPanel;

	public FunDisplayCluInfoShowingPanelModel(FunDisplayCluInfoShowingPanel _fdCluInfoShowingPanel) {
		this.fdCluInfoShowingPanel = _fdCluInfoShowingPanel;
	}

	/**
	 * 设置文本夹路径
	 */
	public void setJTF_PathValue(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdCluInfoShowingPanel.getJTF_Path().setText(value);
			}
		});
	}

	/**
	 * 获取类别内最小文档数，不是非负整数时返回-1
	 */
	public int getJTF_MinNumOfCatValue() {
		return getIntValue(fdCluInfoShowingPanel.getJTF_MinNumOfCat());
	}

	/**
	 * The value is written as plain decimal text, so a negative value shows up in the field as,
	 * for example, "-1".
	 */
	public void setJTF_MinNumOfCatValue(int value) {
		setIntValue(fdCluInfoShowingPanel.getJTF_MinNumOfCat(), value);
	}

	/**
	 * 获取最小类别数，不是非负整数时返回-1
	 */
	public int getJTF_MinCatValue() {
		return getIntValue(fdCluInfoShowingPanel.getJTF_MinCat());
	}

	public void setJTF_MinCatValue(int value) {
		setIntValue(fdCluInfoShowingPanel.getJTF_MinCat(), value);
	}

	/**
	 * 获取最大类别数，不是非负整数时返回-1
	 */
	public int getJTF_MaxCatValue() {
		return getIntValue(fdCluInfoShowingPanel.getJTF_MaxCat());
	}

	public void setJTF_MaxCatValue(int value) {
		setIntValue(fdCluInfoShowingPanel.getJTF_MaxCat(), value);
	}

	/**
	 * 显示聚类结果树，类别节点名称格式为"[文档数]主题"
	 */
	public void showCluResultTree(final CluClsInfo[] value) {
		invoke(new Runnable() {
			public void run() {
				DefaultMutableTreeNode _rootNode = fdCluInfoShowingPanel.getRootNode();
				// The old clusters are removed first, so a null or empty result leaves only the
				// root.
				_rootNode.removeAllChildren();
				if (value != null) {
					for (int i = 0; i < value.length; i++) {
						// Null entries are skipped, so the tree can have fewer nodes than the
						// array has entries.
						if (value[i] == null) {
							continue;
						}
						String[] _docList = value[i].getdoclist();
						// A missing document list counts as zero documents instead of failing.
						int _iDocNum = (_docList == null) ? 0 : _docList.length;
						// For example, a cluster with three documents and theme "economy" becomes
						// "[3]economy". The panel's double-click handler passes this same text
						// back to the manager.
						_rootNode.add(new DefaultMutableTreeNode("[" + _iDocNum + "]" + value[i].gettheme()));
					}
				}
				// The children were changed directly on the node rather than through the tree
				// model, so reload is needed or the tree keeps showing the old nodes.
				fdCluInfoShowingPanel.getTreeModel().reload();
				// Expands the root so the category nodes are visible without a click.
				fdCluInfoShowingPanel.getJTree_Result().expandPath(new TreePath(_rootNode.getPath()));
			}
		});
	}

	/**
	 * 清空聚类结果树
	 */
	public void clearCluResultTree() {
		invoke(new Runnable() {
			public void run() {
				fdCluInfoShowingPanel.getRootNode().removeAllChildren();
				// As above, reload makes the tree redraw after its children are removed directly.
				fdCluInfoShowingPanel.getTreeModel().reload();
			}
		});
	}

	private int getIntValue(JTextField _jTF) {
		// A null result, when there is no text, becomes -1 below.
		String _sValue = GetElementValue.getJTextFieldValue(_jTF, true, true);
		if (_sValue == null) {
			return -1;
		}
		try {
			return Integer.parseInt(_sValue);
		} catch (NumberFormatException e) {
			// For example, text such as "abc" or a number too large for int gives -1. Callers
			// cannot tell this apart from an empty field.
			return -1;
		}
	}

	private void setIntValue(final JTextField _jTF, final int value) {
		invoke(new Runnable() {
			public void run() {
				_jTF.setText(String.valueOf(value));
			}
		});
	}

	/**
	 * 监视线程从非事件线程调用时，界面修改放到事件线程中执行
	 */
	private void invoke(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
