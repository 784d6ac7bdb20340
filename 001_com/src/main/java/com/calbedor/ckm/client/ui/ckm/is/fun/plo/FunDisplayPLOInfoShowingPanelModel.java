/*
 * Lets the entity recognition manager update the tabbed result view. A single result list is moved
 * between tab panels, and tabLastSelectedIndex records which panel holds it now. A programmatic
 * tab switch raises adjusting so the panel's change listener skips it. The move and all other
 * writes run on the event thread through invoke.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.plo;

import com.calbedor.ckm.client.utils.ui.GetElementValue;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * 功能展示--文本实体识别界面模型
 */
public class FunDisplayPLOInfoShowingPanelModel {

	private FunDisplayPLOInfoShowingPanel fdPLOInfoShowingPanel;

	/**
	 * 结果列表所在标签的索引
	 */
	private int tabLastSelectedIndex = 0;

	/**
	 * 程序正在设置选中标签，此时不响应标签切换事件
	 */
	private boolean adjusting = false;

	public FunDisplayPLOInfoShowingPanelModel(FunDisplayPLOInfoShowingPanel _fdPLOInfoShowingPanel) {
		this.fdPLOInfoShowingPanel = _fdPLOInfoShowingPanel;
	}

	/**
	 * 设置文本路径
	 */
	public void setPath(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdPLOInfoShowingPanel.getJTF_Path().setText(value);
			}
		});
	}

	/**
	 * 获取实体识别文本，没有内容时返回null
	 */
	public String getText() {
		return GetElementValue.getJTextAreaValue(fdPLOInfoShowingPanel.getJTA_Text(), false, true);
	}

	/**
	 * 设置实体识别文本
	 */
	public void setText(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdPLOInfoShowingPanel.getJTA_Text().setText(value);
				fdPLOInfoShowingPanel.getJTA_Text().setCaretPosition(0);
			}
		});
	}

	/**
	 * 获取选中标签的索引
	 */
	public int getTabSelectedIndex() {
		return fdPLOInfoShowingPanel.getJTabbedPane_Result().getSelectedIndex();
	}

	/**
	 * 设置结果列表所在的标签：选中该标签并把结果列表移到该标签中
	 */
	public void setTabLastSelectedIndex(final int value) {
		invoke(new Runnable() {
			public void run() {
				// Out-of-range indexes do nothing, so neither the selection nor the list moves.
				if (value < 0 || value >= fdPLOInfoShowingPanel.getTabPanelList().length) {
					return;
				}
				// The flag is raised only when the selection really changes. It is true exactly
				// while this call runs.
				if (fdPLOInfoShowingPanel.getJTabbedPane_Result().getSelectedIndex() != value) {
					adjusting = true;
					try {
						fdPLOInfoShowingPanel.getJTabbedPane_Result().setSelectedIndex(value);
					} finally {
						adjusting = false;
					}
				}
				// Runs even when the tab was already selected. Removing and re-adding to the same
				// panel leaves the list where it was.
				moveJList(value);
			}
		});
	}

	/**
	 * 把结果列表从上次所在的标签移到当前选中的标签中
	 */
	public void moveJList() {
		invoke(new Runnable() {
			public void run() {
				// The selected index is read when the runnable runs on the event thread, not when
				// moveJList is called.
				moveJList(getTabSelectedIndex());
			}
		});
	}

	/**
	 * Must run on the event thread; both callers reach it only from inside invoke.
	 */
	private void moveJList(int _iIndex) {
		JPanel[] _tabPanelList = fdPLOInfoShowingPanel.getTabPanelList();
		if (_iIndex < 0 || _iIndex >= _tabPanelList.length) {
			return;
		}
		JPanel _oldPanel = _tabPanelList[tabLastSelectedIndex];
		// The removal and repaint clear the old tab, so it shows empty instead of a stale image of
		// the list.
		_oldPanel.remove(fdPLOInfoShowingPanel.getJSP_Result());
		_oldPanel.revalidate();
		_oldPanel.repaint();
		_tabPanelList[_iIndex].add(fdPLOInfoShowingPanel.getJSP_Result(), BorderLayout.CENTER);
		_tabPanelList[_iIndex].revalidate();
		_tabPanelList[_iIndex].repaint();
		// Updated last, so the next move removes the list from the panel that now holds it.
		tabLastSelectedIndex = _iIndex;
	}

	/**
	 * 设置实体识别结果列表
	 */
	public void setPLOResultList(final String[] value) {
		invoke(new Runnable() {
			public void run() {
				DefaultListModel _listModel = fdPLOInfoShowingPanel.getListModel_Result();
				// Cleared before the null check, so a null array leaves an empty list rather than
				// the old results.
				_listModel.clear();
				if (value == null) {
					return;
				}
				for (int i = 0; i < value.length; i++) {
					_listModel.addElement(value[i]);
				}
			}
		});
	}

	/**
	 * 清空实体识别结果列表
	 */
	public void clearPLOResultList() {
		invoke(new Runnable() {
			public void run() {
				fdPLOInfoShowingPanel.getListModel_Result().clear();
			}
		});
	}

	public boolean isAdjusting() {
		return adjusting;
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
