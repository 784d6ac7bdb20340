/*
 * Lets the search manager read the similarity screen's inputs and write its path, text, template
 * list and result table from any thread. Writes go through invoke, which runs them straight away
 * on the event thread and otherwise queues them with SwingUtilities.invokeLater. Calls from one
 * background thread therefore apply in the order made, for example removeSIMModAll followed by a
 * series of addSIMMod calls. Reads go directly to the components, and blank or unparsable numbers
 * come back as -1.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.sim;

import com.calbedor.ckm.client.utils.ui.GetElementValue;

import javax.swing.SwingUtilities;

/**
 * 功能展示--文本相似性检索界面模型
 */
public class FunDisplaySIMInfoShowingPanelModel {

	private FunDisplaySIMInfoShowingPanel fdSIMInfoShowingPanel;

	public FunDisplaySIMInfoShowingPanelModel(FunDisplaySIMInfoShowingPanel _fdSIMInfoShowingPanel) {
		this.fdSIMInfoShowingPanel = _fdSIMInfoShowingPanel;
	}

	/**
	 * 设置文本路径
	 */
	public void setPath(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdSIMInfoShowingPanel.getJTF_Path().setText(value);
			}
		});
	}

	/**
	 * 获取检索文本，没有内容时返回null
	 */
	public String getText() {
		return GetElementValue.getJTextAreaValue(fdSIMInfoShowingPanel.getJTA_Text(), false, true);
	}

	/**
	 * 设置检索文本
	 */
	public void setText(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdSIMInfoShowingPanel.getJTA_Text().setText(value);
				fdSIMInfoShowingPanel.getJTA_Text().setCaretPosition(0);
			}
		});
	}

	/**
	 * 添加相似性检索模板名称
	 */
	public void addSIMMod(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdSIMInfoShowingPanel.getJCB_SIMMod().addItem(value);
			}
		});
	}

	/**
	 * 清除所有相似性检索模板名称
	 */
	public void removeSIMModAll() {
		invoke(new Runnable() {
			public void run() {
				fdSIMInfoShowingPanel.getJCB_SIMMod().removeAllItems();
			}
		});
	}

	/**
	 * 获取选中的相似性检索模板名称，没有选中时返回null
	 */
	public String getSIMMod() {
		return GetElementValue.getJComboBoxValue(fdSIMInfoShowingPanel.getJCB_SIMMod(), true, true);
	}

	/**
	 * 选中指定的相似性检索模板，为null时保持模板列表的默认选中项
	 */
	public void setSelectedSIMMod(final String value) {
		// Returning early means a null never reaches setSelectedItem, which would clear the
		// current selection.
		if (value == null) {
			return;
		}
		invoke(new Runnable() {
			public void run() {
				fdSIMInfoShowingPanel.getJCB_SIMMod().setSelectedItem(value);
			}
		});
	}

	/**
	 * 获取结果个数，不是非负整数时返回-1
	 */
	public int getResultNum() {
		String _sValue = GetElementValue.getJTextFieldValue(fdSIMInfoShowingPanel.getJTF_ResultNum(), true, true);
		if (_sValue == null) {
			return -1;
		}
		try {
			// For example "25" gives 25 and "abc" gives -1.
			return Integer.parseInt(_sValue);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public void setResultNum(final int value) {
		invoke(new Runnable() {
			public void run() {
				fdSIMInfoShowingPanel.getJTF_ResultNum().setText(String.valueOf(value));
			}
		});
	}

	/**
	 * 获取阈值，不是数字时返回-1
	 */
	public float getLimit() {
		String _sValue = GetElementValue.getJTextFieldValue(fdSIMInfoShowingPanel.getJTF_Limit(), true, true);
		if (_sValue == null) {
			return -1;
		}
		try {
			// For example the default "0.8" gives 0.8f and "x" gives -1.
			return Float.parseFloat(_sValue);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public void setLimit(final float value) {
		invoke(new Runnable() {
			public void run() {
				fdSIMInfoShowingPanel.getJTF_Limit().setText(String.valueOf(value));
			}
		});
	}

	/**
	 * 添加一行检索结果：序号、记录标识、相近值
	 */
	public void addTableValue(final Object[] value) {
		// Off the event thread the array is only read when the queued task runs, so the caller
		// should not change it after this call.
		invoke(new Runnable() {
			public void run() {
				fdSIMInfoShowingPanel.getTableModel().addRow(value);
			}
		});
	}

	/**
	 * 清空检索结果表格
	 */
	public void clearTable() {
		invoke(new Runnable() {
			public void run() {
				// Setting the row count to zero drops every row while keeping the three columns.
				fdSIMInfoShowingPanel.getTableModel().setRowCount(0);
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
