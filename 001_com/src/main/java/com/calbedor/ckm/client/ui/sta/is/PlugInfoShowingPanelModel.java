/*
 * Keeps a plugin list and the rows of the panel's table in step, with plugins told apart by
 * cusname. Add, remove and clear can be called from any thread: each checks its input on the
 * caller's thread, then makes its list and table changes in one runnable on the event dispatch
 * thread. The read and select-all methods access the table directly. The header checkbox state is
 * kept in the panel's CheckBoxTableHeaderInfo and repainted after each change.
 */
package com.calbedor.ckm.client.ui.sta.is;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.soap.StaAppInfo;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * 插件信息显示面板的Model；插件以插件名称（cusname）区分。
 * 刷新线程、上传线程在非事件分派线程中调用增删方法，界面修改排入事件队列执行。
 */
public class PlugInfoShowingPanelModel {

	protected PlugInfoShowingPanel plugInfoShowingPanel;

	// 与表格行一一对应的插件信息（只在事件分派线程中修改）
	private ArrayList<StaAppInfo> staAppInfoList = new ArrayList<StaAppInfo>();

	/**
	 * staAppInfoList entry i matches table row i. Both are changed together inside the same
	 * runnable, so they stay the same length.
	 */
	public PlugInfoShowingPanelModel(PlugInfoShowingPanel _panel) {
		plugInfoShowingPanel = _panel;
	}

	/**
	 * 添加插件显示；同名插件已在列表中时更新该行
	 * @param _staAppInfo	插件信息
	 * @throws CKMClientException 插件信息或插件名称为空时
	 */
	public void addPlugInfo(final StaAppInfo _staAppInfo) throws CKMClientException {
		// Validation runs before queuing, so a bad argument throws to the caller even though the
		// table change may happen later.
		checkStaAppInfo(_staAppInfo, "添加");
		runInEDT(new Runnable() {
			public void run() {
				DefaultTableModel _tableModel = plugInfoShowingPanel.getTableModel();
				int _iIndex = getStaAppInfoIndex(_staAppInfo.getCusname());
				if (_iIndex == -1) {
					staAppInfoList.add(_staAppInfo);
					// New rows start unchecked.
					_tableModel.addRow(createRowData(_staAppInfo, false));
				} else {
					// An existing row keeps its checkbox value; only its name and description are
					// replaced.
					staAppInfoList.set(_iIndex, _staAppInfo);
					_tableModel.setValueAt(_staAppInfo.getCusname(), _iIndex, 1);
					_tableModel.setValueAt(nvl(_staAppInfo.getAppdes()), _iIndex, 2);
				}
			}
		});
	}

	/**
	 * 删除插件显示（按插件名称）
	 * @param _staAppInfo	插件信息
	 * @throws CKMClientException 插件信息或插件名称为空时
	 */
	public void removePlugInfo(final StaAppInfo _staAppInfo) throws CKMClientException {
		checkStaAppInfo(_staAppInfo, "删除");
		runInEDT(new Runnable() {
			public void run() {
				int _iIndex = getStaAppInfoIndex(_staAppInfo.getCusname());
				if (_iIndex == -1)
					return;
				// Editing is stopped before the row is removed so that a pending editor value is
				// not written into a shifted row.
				stopEditing();
				staAppInfoList.remove(_iIndex);
				plugInfoShowingPanel.getTableModel().removeRow(_iIndex);
			}
		});
	}

	/**
	 * 获取选中行的插件信息
	 * @return 未选中时返回null
	 */
	public StaAppInfo getSelectedStaAppInfo() {
		int _iRow = plugInfoShowingPanel.getJTable_Plug().getSelectedRow();
		// The row is also checked against the list size, so a table row without a list entry
		// returns null.
		if (_iRow < 0 || _iRow >= staAppInfoList.size())
			return null;
		return staAppInfoList.get(_iRow);
	}

	/**
	 * 获取勾选的插件信息
	 * @return 没有勾选时返回null
	 */
	public StaAppInfo[] getCBSelectedStaAppInfos() {
		// A pending checkbox edit is committed first so it is counted. When nothing is ticked the
		// result is null, not an empty array.
		stopEditing();
		DefaultTableModel _tableModel = plugInfoShowingPanel.getTableModel();
		ArrayList<StaAppInfo> _list = new ArrayList<StaAppInfo>();
		for (int i = 0; i < _tableModel.getRowCount() && i < staAppInfoList.size(); i++) {
			if (Boolean.TRUE.equals(_tableModel.getValueAt(i, 0)))
				_list.add(staAppInfoList.get(i));
		}
		if (_list.size() == 0)
			return null;
		return _list.toArray(new StaAppInfo[_list.size()]);
	}

	/**
	 * 全选或全不选
	 * @param _bSelected
	 */
	public void setAllCBSelected(boolean _bSelected) {
		// This runs directly rather than through runInEDT; the header click listener calls it on
		// the event dispatch thread.
		stopEditing();
		DefaultTableModel _tableModel = plugInfoShowingPanel.getTableModel();
		for (int i = 0; i < _tableModel.getRowCount(); i++) {
			_tableModel.setValueAt(Boolean.valueOf(_bSelected), i, 0);
		}
		plugInfoShowingPanel.getCbHeaderInfo().setIsSelect(_bSelected);
		plugInfoShowingPanel.getJTable_Plug().getTableHeader().repaint();
	}

	/**
	 * 清空插件列表
	 */
	public void setDefault() {
		runInEDT(new Runnable() {
			public void run() {
				stopEditing();
				staAppInfoList.clear();
				// setRowCount(0) removes every row, and the header checkbox is reset so it does
				// not stay ticked over an empty table.
				plugInfoShowingPanel.getTableModel().setRowCount(0);
				plugInfoShowingPanel.getCbHeaderInfo().setIsSelect(false);
				plugInfoShowingPanel.getJTable_Plug().getTableHeader().repaint();
			}
		});
	}

	private void checkStaAppInfo(StaAppInfo _staAppInfo, String _sOperation) throws CKMClientException {
		if (_staAppInfo == null)
			throw new CKMClientException(-9999, _sOperation + "显示的插件信息不能为空。");
		// A null or empty name is rejected with code -9999. The operation word (添加 or 删除) prefixes
		// the message.
		if (_staAppInfo.getCusname() == null || _staAppInfo.getCusname().equals(""))
			throw new CKMClientException(-9999, _sOperation + "显示的插件名称不能为空。");
	}

	private int getStaAppInfoIndex(String _sCusname) {
		for (int i = 0; i < staAppInfoList.size(); i++) {
			// _sCusname is non-null because every caller passed checkStaAppInfo first. The first
			// match wins.
			if (_sCusname.equals(staAppInfoList.get(i).getCusname()))
				return i;
		}
		return -1;
	}

	private Vector<Object> createRowData(StaAppInfo _staAppInfo, boolean _bSelected) {
		Vector<Object> _rowData = new Vector<Object>();
		_rowData.add(Boolean.valueOf(_bSelected));
		_rowData.add(_staAppInfo.getCusname());
		// A null description is shown as an empty string.
		_rowData.add(nvl(_staAppInfo.getAppdes()));
		return _rowData;
	}

	private void stopEditing() {
		if (plugInfoShowingPanel.getJTable_Plug().isEditing())
			plugInfoShowingPanel.getJTable_Plug().getCellEditor().stopCellEditing();
	}

	private static String nvl(String _sValue) {
		return _sValue == null ? "" : _sValue;
	}

	private void runInEDT(Runnable _runnable) {
		// On the event dispatch thread the runnable runs at once, so the change is visible on
		// return. From any other thread it is queued, and the caller returns before the table
		// changes.
		if (SwingUtilities.isEventDispatchThread())
			_runnable.run();
		else
			SwingUtilities.invokeLater(_runnable);
	}
}
