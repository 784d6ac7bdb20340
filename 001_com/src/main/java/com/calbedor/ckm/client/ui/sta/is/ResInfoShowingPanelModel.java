/*
 * Keeps the resource table and a parallel list of Resource objects in step, using name plus type
 * as the key. Validation runs on the caller's thread, so a bad resource throws CKMClientException
 * at once. List and table changes run on the event dispatch thread, directly if already there and
 * queued otherwise. This keeps index i of resourceList naming row i of the table.
 */
package com.calbedor.ckm.client.ui.sta.is;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.soap.Resource;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * 资源信息显示面板的Model；资源以资源名称和资源类型区分。
 * 刷新线程在非事件分派线程中调用增删方法，界面修改排入事件队列执行。
 */
public class ResInfoShowingPanelModel {

	protected ResInfoShowingPanel resInfoShowingPanel;

	// 与表格行一一对应的资源（只在事件分派线程中修改）
	private ArrayList<Resource> resourceList = new ArrayList<Resource>();

	public ResInfoShowingPanelModel(ResInfoShowingPanel _panel) {
		resInfoShowingPanel = _panel;
	}

	/**
	 * 添加资源显示；相同名称和类型的资源已在列表中时不重复添加
	 * @param _resource	资源
	 * @throws CKMClientException 资源、资源名称或资源类型为空时
	 */
	public void addResource(final Resource _resource) throws CKMClientException {
		checkResource(_resource, "添加");
		runInEDT(new Runnable() {
			public void run() {
				// The duplicate check runs when the task runs, not before queueing, so two queued
				// adds with the same name and type still produce one row.
				if (getResourceIndex(_resource.getName(), _resource.getType()) != -1)
					return;
				resourceList.add(_resource);
				Vector<Object> _rowData = new Vector<Object>();
				_rowData.add(_resource.getName());
				_rowData.add(_resource.getType());
				// A type without a configured description gets an empty cell.
				_rowData.add(ResTDMapping.getResTypeDesc(_resource.getType()));
				resInfoShowingPanel.getTableModel().addRow(_rowData);
			}
		});
	}

	/**
	 * 删除资源显示（按资源名称和类型）
	 * @param _resource	资源
	 * @throws CKMClientException 资源、资源名称或资源类型为空时
	 */
	public void removeResource(final Resource _resource) throws CKMClientException {
		checkResource(_resource, "删除");
		runInEDT(new Runnable() {
			public void run() {
				int _iIndex = getResourceIndex(_resource.getName(), _resource.getType());
				if (_iIndex == -1)
					return;
				// The list entry and the table row are removed at the same index so the two stay
				// aligned.
				resourceList.remove(_iIndex);
				resInfoShowingPanel.getTableModel().removeRow(_iIndex);
			}
		});
	}

	/**
	 * 清空资源列表
	 */
	public void setDefault() {
		runInEDT(new Runnable() {
			public void run() {
				resourceList.clear();
				resInfoShowingPanel.getTableModel().setRowCount(0);
			}
		});
	}

	private void checkResource(Resource _resource, String _sOperation) throws CKMClientException {
		if (_resource == null)
			throw new CKMClientException(-9999, _sOperation + "显示的资源不能为空。");
		if (_resource.getName() == null || _resource.getName().equals("")
				|| _resource.getType() == null || _resource.getType().equals(""))
			throw new CKMClientException(-9999, _sOperation + "显示的资源名称和资源类型不能为空。");
	}

	private int getResourceIndex(String _sName, String _sType) {
		for (int i = 0; i < resourceList.size(); i++) {
			Resource _tmp = resourceList.get(i);
			// Name and type are non-null here because checkResource ran first; for example, with
			// entries (a,X) and (a,Y), looking up (a,Y) returns 1.
			if (_sName.equals(_tmp.getName()) && _sType.equals(_tmp.getType()))
				return i;
		}
		return -1;
	}

	private void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread())
			_runnable.run();
		else
			SwingUtilities.invokeLater(_runnable);
	}
}
