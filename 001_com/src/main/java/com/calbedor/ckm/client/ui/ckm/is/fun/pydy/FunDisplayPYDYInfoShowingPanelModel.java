/*
 * Passes the search manager's reads and writes to the pinyin and phrase search panel. Reads come
 * straight from the widgets on the caller's thread, and writes run on the event thread through
 * invoke. Selecting a radio button through setType fires the panel's item listener, which asks the
 * manager to reload the word libraries.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.pydy;

import com.calbedor.ckm.client.utils.ui.GetElementValue;

import javax.swing.SwingUtilities;

/**
 * 功能展示--拼音短语检索界面模型
 */
public class FunDisplayPYDYInfoShowingPanelModel {

	private FunDisplayPYDYInfoShowingPanel fdPYDYInfoShowingPanel;

	public FunDisplayPYDYInfoShowingPanelModel(FunDisplayPYDYInfoShowingPanel _fdPYDYInfoShowingPanel) {
		this.fdPYDYInfoShowingPanel = _fdPYDYInfoShowingPanel;
	}

	/**
	 * 获取检索类型：0 拼音检索，1 短语检索，-1 未选择
	 */
	public int getType() {
		// Returns -1 only when neither button is selected; once the user or code selects one, the
		// group keeps one selected.
		if (fdPYDYInfoShowingPanel.getJRB_PY().isSelected()) {
			return 0;
		} else if (fdPYDYInfoShowingPanel.getJRB_DY().isSelected()) {
			return 1;
		}
		return -1;
	}

	/**
	 * 设置检索类型：0 拼音检索，1 短语检索；类型改变时单选项的监听器重新加载词库列表
	 */
	public void setType(final int value) {
		invoke(new Runnable() {
			public void run() {
				// Values other than 0 and 1 are ignored. Selecting the button that is already on
				// fires no item event, so no reload happens.
				if (value == 0) {
					fdPYDYInfoShowingPanel.getJRB_PY().setSelected(true);
				} else if (value == 1) {
					fdPYDYInfoShowingPanel.getJRB_DY().setSelected(true);
				}
			}
		});
	}

	/**
	 * 获取短语检索类型，未选择时返回-1
	 */
	public int getDyType() {
		return fdPYDYInfoShowingPanel.getJCB_DyType().getSelectedIndex();
	}

	public void setDyType(final int value) {
		invoke(new Runnable() {
			public void run() {
				// An out-of-range index leaves the current selection as it is, rather than
				// clearing it.
				if (value >= 0 && value < fdPYDYInfoShowingPanel.getJCB_DyType().getItemCount()) {
					fdPYDYInfoShowingPanel.getJCB_DyType().setSelectedIndex(value);
				}
			}
		});
	}

	/**
	 * 设置短语检索类型下拉框是否可用
	 */
	public void setJCB_DyTypeEnabled(final boolean value) {
		invoke(new Runnable() {
			public void run() {
				fdPYDYInfoShowingPanel.getJCB_DyType().setEnabled(value);
			}
		});
	}

	/**
	 * 添加词库名称
	 */
	public void addMod(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdPYDYInfoShowingPanel.getJCB_Mod().addItem(value);
			}
		});
	}

	/**
	 * 清除所有词库名称
	 */
	public void removeModAll() {
		invoke(new Runnable() {
			public void run() {
				fdPYDYInfoShowingPanel.getJCB_Mod().removeAllItems();
			}
		});
	}

	/**
	 * 获取选中的词库名称，没有选中时返回null
	 */
	public String getMod() {
		return GetElementValue.getJComboBoxValue(fdPYDYInfoShowingPanel.getJCB_Mod(), true, true);
	}

	/**
	 * 选中指定的词库，为null时保持词库列表的默认选中项
	 */
	public void setMod(final String value) {
		if (value == null) {
			return;
		}
		invoke(new Runnable() {
			public void run() {
				fdPYDYInfoShowingPanel.getJCB_Mod().setSelectedItem(value);
			}
		});
	}

	/**
	 * 获取检索词，没有输入时返回null
	 */
	public String getWord() {
		// The helper's null result is passed on unchanged, so callers must check for null before
		// searching.
		return GetElementValue.getJTextFieldValue(fdPYDYInfoShowingPanel.getJTF_Word(), true, true);
	}

	public void setWord(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdPYDYInfoShowingPanel.getJTF_Word().setText(value);
			}
		});
	}

	/**
	 * 添加一行检索结果：序号、检索结果
	 */
	public void addTableValue(final Object[] value) {
		invoke(new Runnable() {
			public void run() {
				fdPYDYInfoShowingPanel.getTableModel().addRow(value);
			}
		});
	}

	/**
	 * 清空检索结果表格
	 */
	public void clearTable() {
		invoke(new Runnable() {
			public void run() {
				// Removes every result row but keeps the two columns.
				fdPYDYInfoShowingPanel.getTableModel().setRowCount(0);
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
