/*
 * Exposes the text classification panel's widgets as simple values. Getters read the combo boxes
 * and table directly on the caller's thread. Setters go through invoke, so each widget change
 * happens on the Swing event thread. While the type index is being set or the table rows are being
 * cleared, the adjusting flag is raised, and isAdjusting lets the panel tell these program-made
 * changes apart from user actions.
 */
package com.calbedor.ckm.client.ui.ckm.is.fun.cat;

import com.calbedor.ckm.client.utils.ui.GetElementValue;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * 功能展示--文本分类界面模型
 */
public class FunDisplayCATInfoShowingPanelModel {

	private FunDisplayCATInfoShowingPanel fdCATInfoShowingPanel;

	/**
	 * 程序正在修改界面，此时不响应分类类型、表格选中行的改变
	 */
	private boolean adjusting = false;

	public FunDisplayCATInfoShowingPanelModel(FunDisplayCATInfoShowingPanel _fdCATInfoShowingPanel) {
		this.fdCATInfoShowingPanel = _fdCATInfoShowingPanel;
	}

	/**
	 * 获取分类类型：0 规则分类，1 自动分类，-1 未选择
	 */
	public int getCATType() {
		return fdCATInfoShowingPanel.getJCB_CATType().getSelectedIndex();
	}

	/**
	 * 设置分类类型（不触发分类模板列表的重新加载）
	 */
	public void setCATType(final int value) {
		invoke(new Runnable() {
			public void run() {
				JComboBox _jCB = fdCATInfoShowingPanel.getJCB_CATType();
				adjusting = true;
				try {
					// An out-of-range value clears the selection instead of throwing. For example,
					// 5 with two items becomes -1.
					_jCB.setSelectedIndex(value >= 0 && value < _jCB.getItemCount() ? value : -1);
				} finally {
					adjusting = false;
				}
			}
		});
	}

	/**
	 * 添加分类模板名称
	 */
	public void addCATMod(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdCATInfoShowingPanel.getJCB_CATMod().addItem(value);
			}
		});
	}

	/**
	 * 清除所有分类模板名称
	 */
	public void removeCATModAll() {
		invoke(new Runnable() {
			public void run() {
				fdCATInfoShowingPanel.getJCB_CATMod().removeAllItems();
			}
		});
	}

	/**
	 * 获取选中的分类模板名称，没有选中时返回null
	 */
	public String getCATMod() {
		return GetElementValue.getJComboBoxValue(fdCATInfoShowingPanel.getJCB_CATMod(), true, true);
	}

	/**
	 * 选中指定的分类模板，为null时保持模板列表的默认选中项
	 */
	public void setCATMod(final String value) {
		// Returns before anything is queued, so a null value leaves the current selection
		// untouched.
		if (value == null) {
			return;
		}
		invoke(new Runnable() {
			public void run() {
				fdCATInfoShowingPanel.getJCB_CATMod().setSelectedItem(value);
			}
		});
	}

	/**
	 * 设置文本路径
	 */
	public void setPath(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdCATInfoShowingPanel.getJTF_Path().setText(value);
			}
		});
	}

	/**
	 * 添加一行分类文本：序号、标题、分类结果
	 */
	public void addTableValue(final Object[] value) {
		invoke(new Runnable() {
			public void run() {
				fdCATInfoShowingPanel.getTableModel().addRow(value);
			}
		});
	}

	/**
	 * 清空分类文本表格及文本内容
	 */
	public void clearTable() {
		invoke(new Runnable() {
			public void run() {
				adjusting = true;
				try {
					// Removing rows can fire selection events on the table, so the flag is held
					// only around this call. Clearing the text area afterwards is not guarded.
					fdCATInfoShowingPanel.getTableModel().setRowCount(0);
				} finally {
					adjusting = false;
				}
				fdCATInfoShowingPanel.getJTA_Content().setText("");
			}
		});
	}

	/**
	 * 清空分类文本表格中的分类结果列
	 */
	public void clearTableResult() {
		invoke(new Runnable() {
			public void run() {
				DefaultTableModel _tableModel = fdCATInfoShowingPanel.getTableModel();
				for (int i = 0; i < _tableModel.getRowCount(); i++) {
					// Column 2 is the result column. Row count, numbers and titles are kept, so
					// only the results disappear.
					_tableModel.setValueAt("", i, 2);
				}
			}
		});
	}

	/**
	 * 获取表格选中的行，没有选中时返回-1
	 */
	public int getTableSelectedRow() {
		int _iRow = fdCATInfoShowingPanel.getJTable_Text().getSelectedRow();
		if (_iRow == -1) {
			return -1;
		}
		// getSelectedRow gives a view index. The conversion maps it to the model row, so the right
		// row is used if the table is sorted or filtered.
		return fdCATInfoShowingPanel.getJTable_Text().convertRowIndexToModel(_iRow);
	}

	/**
	 * 设置文本内容
	 */
	public void setJTA_ContentValue(final String value) {
		invoke(new Runnable() {
			public void run() {
				fdCATInfoShowingPanel.getJTA_Content().setText(value);
				fdCATInfoShowingPanel.getJTA_Content().setCaretPosition(0);
			}
		});
	}

	public boolean isAdjusting() {
		return adjusting;
	}

	/**
	 * 从非事件线程调用时，界面修改放到事件线程中执行
	 */
	private void invoke(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
