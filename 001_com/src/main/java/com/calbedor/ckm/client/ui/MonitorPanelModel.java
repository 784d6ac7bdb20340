/*
 * Base for the host-group combo box and the sort label shared by the monitor panels; subclasses
 * supply the widgets, and every UI change goes through runInEDT. While the model itself adds,
 * removes or selects items, it sets adjusting. isAdjusting exposes this flag so that selection
 * listeners can ignore those programmatic events.
 */
package com.calbedor.ckm.client.ui;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * 监控面板模型基类：分组下拉框与排序信息（CKM服务器、STA服务器、STA任务监控面板共用）。
 */
public abstract class MonitorPanelModel {

	/** 为true时表示程序正在设置下拉框，不响应选择事件 */
	private boolean adjusting = false;

	/** 分组下拉框 */
	protected abstract JComboBox getJCB_HostList();

	/** 排序信息标签 */
	protected abstract JLabel getJLabel_SortInfo();

	/** 设置面板信息中的当前分组 */
	protected abstract void setPanelInfoGroupName(String _sGroupName);

	/**
	 * 添加分组（已存在的不重复添加）
	 */
	public void addJCB_HostListItem(final String _sItem) {
		if (_sItem == null) {
			return;
		}
		runInEDT(new Runnable() {
			public void run() {
				JComboBox _jCB = getJCB_HostList();
				// The duplicate check runs on the event thread, so it sees the items that are
				// present when the add actually happens.
				if (indexOf(_jCB, _sItem) != -1) {
					return;
				}
				// Adding to an empty combo box selects the new item and fires events, which is why
				// the flag is set around the add.
				adjusting = true;
				try {
					_jCB.addItem(_sItem);
				} finally {
					adjusting = false;
				}
			}
		});
	}

	/**
	 * 添加分组列表（已存在的不重复添加）；null不做处理
	 */
	public void addJCB_HostListItem(String[] _itemList) {
		if (_itemList == null) {
			return;
		}
		for (int i = 0; i < _itemList.length; i++) {
			addJCB_HostListItem(_itemList[i]);
		}
	}

	/**
	 * 移除所有分组
	 */
	public void removeJCB_HostListItemAll() {
		runInEDT(new Runnable() {
			public void run() {
				adjusting = true;
				try {
					getJCB_HostList().removeAllItems();
				} finally {
					adjusting = false;
				}
			}
		});
	}

	/**
	 * 获取选中的分组
	 */
	public String getJCB_HostListSelectedItem() {
		// Reads the selection directly on the calling thread, so a selection still queued by
		// invokeLater is not yet visible here.
		Object _item = getJCB_HostList().getSelectedItem();
		return (_item == null) ? null : _item.toString();
	}

	/**
	 * 选中分组；分组已不存在时（如其主机的服务器或任务都已删除）选中第一项，并以之作为当前分组
	 */
	public void setJCB_HostListSelectedItem(final String _sItem) {
		runInEDT(new Runnable() {
			public void run() {
				JComboBox _jCB = getJCB_HostList();
				int _iIndex = (_sItem == null) ? -1 : indexOf(_jCB, _sItem);
				if (_iIndex == -1) {
					if (_jCB.getItemCount() == 0) {
						return;
					}
					_iIndex = 0;
					// When the requested group is missing, the first item becomes the current
					// group in the panel info before it is selected.
					setPanelInfoGroupName(_jCB.getItemAt(0).toString());
				}
				adjusting = true;
				try {
					_jCB.setSelectedIndex(_iIndex);
				} finally {
					adjusting = false;
				}
			}
		});
	}

	/**
	 * 设置排序信息
	 */
	public void setJLabel_SortInfoValue(final String _sValue) {
		runInEDT(new Runnable() {
			public void run() {
				getJLabel_SortInfo().setText(_sValue == null ? "" : _sValue);
			}
		});
	}

	public boolean isAdjusting() {
		return adjusting;
	}

	private static int indexOf(JComboBox _jCB, String _sItem) {
		for (int i = 0; i < _jCB.getItemCount(); i++) {
			if (_sItem.equals(_jCB.getItemAt(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 在事件调度线程中执行界面操作
	 */
	private static void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}
}
