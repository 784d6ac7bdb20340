/*
 * Keeps the CKM server table and a parallel list of CThirdServerInfo objects aligned, using the
 * host as the key, so this class keeps at most one row per host. Adding inserts a row or
 * overwrites the row of a known host, modifying only overwrites, and removing drops the row. Each
 * of these validates on the caller's thread and applies its change on the event dispatch thread.
 * getSelectedCKMServerInfo relies on this alignment to turn the selected row into the server shown
 * in it.
 */
package com.calbedor.ckm.client.ui.sta.is;

import com.calbedor.ckm.client.data.sta.ckm.CThirdServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * STA服务器使用的CKM服务器信息显示面板的Model；CKM服务器以地址区分（与STACKMServerListManager一致）。
 * 刷新线程、监视线程在非事件分派线程中调用增删改方法，界面修改排入事件队列执行。
 */
public class STACKMServerInfoShowingPanelModel {

	protected STACKMServerInfoShowingPanel staCKMServerInfoShowingPanel;

	// 与表格行一一对应的CKM服务器信息（只在事件分派线程中修改）
	private ArrayList<CThirdServerInfo> ckmServerInfoList = new ArrayList<CThirdServerInfo>();

	public STACKMServerInfoShowingPanelModel(STACKMServerInfoShowingPanel _panel) {
		staCKMServerInfoShowingPanel = _panel;
	}

	/**
	 * 添加CKM服务器显示；相同地址的服务器已在列表中时更新该行
	 * @param _cthirdServerInfo	CKM服务器信息
	 * @throws CKMClientException 服务器信息或地址为空时
	 */
	public void addCKMServerInfo(final CThirdServerInfo _cthirdServerInfo) throws CKMClientException {
		checkCKMServerInfo(_cthirdServerInfo, "添加");
		runInEDT(new Runnable() {
			public void run() {
				// The lookup happens when the task runs, so two queued adds for one host give one
				// row, with the second overwriting the first.
				int _iIndex = getCKMServerInfoIndex(_cthirdServerInfo.getHost());
				if (_iIndex == -1) {
					ckmServerInfoList.add(_cthirdServerInfo);
					staCKMServerInfoShowingPanel.getTableModel().addRow(createRowData(_cthirdServerInfo));
				} else {
					setRowData(_iIndex, _cthirdServerInfo);
				}
			}
		});
	}

	/**
	 * 修改CKM服务器显示（按地址查找）
	 * @param _cthirdServerInfo	修改后的CKM服务器信息
	 * @throws CKMClientException 服务器信息或地址为空时
	 */
	public void modifyCKMServerInfoShow(final CThirdServerInfo _cthirdServerInfo) throws CKMClientException {
		checkCKMServerInfo(_cthirdServerInfo, "修改");
		runInEDT(new Runnable() {
			public void run() {
				int _iIndex = getCKMServerInfoIndex(_cthirdServerInfo.getHost());
				// An unknown host is ignored here, whereas addCKMServerInfo would append it.
				if (_iIndex != -1)
					setRowData(_iIndex, _cthirdServerInfo);
			}
		});
	}

	/**
	 * 删除CKM服务器显示（按地址查找）
	 * @param _cthirdServerInfo	CKM服务器信息
	 * @throws CKMClientException 服务器信息或地址为空时
	 */
	public void removeCKMServerInfo(final CThirdServerInfo _cthirdServerInfo) throws CKMClientException {
		checkCKMServerInfo(_cthirdServerInfo, "删除");
		runInEDT(new Runnable() {
			public void run() {
				int _iIndex = getCKMServerInfoIndex(_cthirdServerInfo.getHost());
				if (_iIndex == -1)
					return;
				ckmServerInfoList.remove(_iIndex);
				staCKMServerInfoShowingPanel.getTableModel().removeRow(_iIndex);
			}
		});
	}

	/**
	 * 获取选中的CKM服务器信息
	 * @return 未选中时返回null
	 */
	public CThirdServerInfo getSelectedCKMServerInfo() {
		int _iRow = staCKMServerInfoShowingPanel.getJTable_CKMServer().getSelectedRow();
		// Covers no selection (-1) and a row past the end of the list; the selection is read on
		// the caller's thread without switching to the event dispatch thread.
		if (_iRow < 0 || _iRow >= ckmServerInfoList.size())
			return null;
		return ckmServerInfoList.get(_iRow);
	}

	/**
	 * 清空CKM服务器列表
	 */
	public void setDefault() {
		runInEDT(new Runnable() {
			public void run() {
				ckmServerInfoList.clear();
				staCKMServerInfoShowingPanel.getTableModel().setRowCount(0);
			}
		});
	}

	private void checkCKMServerInfo(CThirdServerInfo _cthirdServerInfo, String _sOperation) throws CKMClientException {
		if (_cthirdServerInfo == null)
			throw new CKMClientException(-9999, _sOperation + "显示的CKM服务器信息不能为空。");
		if (_cthirdServerInfo.getHost() == null || _cthirdServerInfo.getHost().equals(""))
			throw new CKMClientException(-9999, _sOperation + "显示的CKM服务器地址不能为空。");
	}

	private int getCKMServerInfoIndex(String _sHost) {
		for (int i = 0; i < ckmServerInfoList.size(); i++) {
			if (_sHost.equals(ckmServerInfoList.get(i).getHost()))
				return i;
		}
		return -1;
	}

	private void setRowData(int _iIndex, CThirdServerInfo _cthirdServerInfo) {
		// The list entry is replaced first so that the stored object and the row describe the same
		// server.
		ckmServerInfoList.set(_iIndex, _cthirdServerInfo);
		DefaultTableModel _tableModel = staCKMServerInfoShowingPanel.getTableModel();
		Vector<Object> _rowData = createRowData(_cthirdServerInfo);
		// Cells are written one at a time, so the row keeps its position instead of being removed
		// and re-added.
		for (int i = 0; i < _rowData.size(); i++) {
			_tableModel.setValueAt(_rowData.get(i), _iIndex, i);
		}
	}

	private Vector<Object> createRowData(CThirdServerInfo _cthirdServerInfo) {
		Vector<Object> _rowData = new Vector<Object>();
		_rowData.add(_cthirdServerInfo.getHost());
		// A null port or user shows as an empty cell; the host is never null here because
		// checkCKMServerInfo rejected it.
		_rowData.add(nvl(_cthirdServerInfo.getPort()));
		_rowData.add(nvl(_cthirdServerInfo.getUser()));
		// 状态：1 可以连接，0 无法连接（刷新线程用GetServerVersion验证）
		_rowData.add(_cthirdServerInfo.getState() == 1 ? "正常" : "无法连接");
		return _rowData;
	}

	private static String nvl(String _sValue) {
		return _sValue == null ? "" : _sValue;
	}

	private void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread())
			_runnable.run();
		else
			SwingUtilities.invokeLater(_runnable);
	}
}
