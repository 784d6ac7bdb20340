/*
 * Keeps two lists, local dictionaries and server dictionaries of type T, and mirrors them in the
 * panel's two tables so that index i in a list is row i in its table. Subclasses supply three
 * things for T: the name used as the server key, the row values and the validity check. Each
 * change first validates its input on the calling thread, then applies the list and table edits
 * together inside runOnEDT. Off the event dispatch thread those edits are queued, so the change is
 * not yet visible when the method returns. Replacing an entry removes the old row and appends the
 * new one at the end.
 */
package com.calbedor.ckm.client.ui.ckm.is.dmm.d;

import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.exp.CKMClientException;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * 词库维护面板模型（摘要、短语、PLO、拼音、分词词库共用）。<br>
 * 保存本地词库列表与服务器词库列表，并显示到面板的两个表格中。
 * 监视线程会在非事件分发线程中调用这些方法，表格的修改统一放到事件分发线程中执行。
 * @param <T> 服务器词库信息类型
 */
public abstract class DictMaintInfoShowingPanelModel<T> {

	/**
	 * 词库维护面板
	 */
	private DictMaintInfoShowingPanel dictMaintInfoShowingPanel;

	/**
	 * 显示的本地词库列表（与本地词库表格的行一一对应）
	 */
	private ArrayList<LocalDictInfo> localDictInfoList = new ArrayList<LocalDictInfo>();

	/**
	 * 显示的服务器词库列表（与服务器词库表格的行一一对应）
	 */
	private ArrayList<T> serverDictInfoList = new ArrayList<T>();

	/**
	 * The panel is held for its table models and tables. Its tables must start empty for the
	 * row-to-list pairing to hold.
	 */
	protected DictMaintInfoShowingPanelModel(DictMaintInfoShowingPanel _dictMaintInfoShowingPanel) {
		this.dictMaintInfoShowingPanel = _dictMaintInfoShowingPanel;
	}

	/**
	 * 服务器词库名称
	 */
	protected abstract String getServerDictName(T _serverDictInfo);

	/**
	 * 服务器词库在表格中显示的一行
	 */
	protected abstract Object[] getServerDictRow(T _serverDictInfo);

	/**
	 * 校验服务器词库信息
	 */
	protected abstract void verifyServerDictInfo(T _serverDictInfo) throws CKMClientException;

	/**
	 * 加载本地词库列表。<br>
	 * 卡片重新显示时调用：清空两个列表后显示给定的本地词库，服务器词库随后由
	 * addServerDictInfo/loadServerDictInfo 显示。
	 * @param _localDictInfoList 本地词库列表，可为null
	 * @throws CKMClientException 列表中有为空的本地词库
	 */
	public void loadLocalDictInfo(LocalDictInfo[] _localDictInfoList) throws CKMClientException {
		// Null entries are skipped and only recorded in _sError; the valid entries are still
		// shown. For example, [a, null, b] shows a and b and then throws.
		final ArrayList<LocalDictInfo> _list = new ArrayList<LocalDictInfo>();
		String _sError = null;
		if(_localDictInfoList != null){
			for(int i = 0; i < _localDictInfoList.length; i++){
				if(_localDictInfoList[i] == null){
					_sError = "加载本地词库显示失败：本地词库为空。";
					continue;
				}
				_list.add(_localDictInfoList[i]);
			}
		}
		// Clearing the server side too means a reload always starts from an empty server table,
		// which the server list loaders then refill.
		runOnEDT(new Runnable() {
			public void run() {
				localDictInfoList.clear();
				serverDictInfoList.clear();
				clearRows(dictMaintInfoShowingPanel.getLocalTableModel());
				clearRows(dictMaintInfoShowingPanel.getServerTableModel());
				for(int i = 0; i < _list.size(); i++){
					addLocalRow(_list.get(i));
				}
			}
		});
		// Thrown only after the redraw has been scheduled, so the caller gets the error while the
		// valid rows still appear.
		if(_sError != null){
			throw new CKMClientException(-9999, _sError);
		}
	}

	/**
	 * 添加本地词库显示；路径相同的词库已显示时替换该行。
	 * @param _localDictInfo 本地词库
	 * @throws CKMClientException 本地词库为空或不合法
	 */
	public void addLocalDictInfo(final LocalDictInfo _localDictInfo) throws CKMClientException {
		if(_localDictInfo == null){
			throw new CKMClientException(-9999, "添加本地词库显示失败：本地词库为空。");
		}
		// Validation runs before anything is scheduled, so an invalid dictionary leaves both the
		// list and the table unchanged.
		_localDictInfo.verify();
		runOnEDT(new Runnable() {
			public void run() {
				// The lookup runs inside the queued task, so it sees every change queued earlier.
				// Matching is by path, so re-adding an existing path moves that row to the end
				// rather than duplicating it.
				int _iIndex = getLocalDictInfoIndex(_localDictInfo.getPath());
				if(_iIndex != -1){
					localDictInfoList.remove(_iIndex);
					dictMaintInfoShowingPanel.getLocalTableModel().removeRow(_iIndex);
				}
				addLocalRow(_localDictInfo);
			}
		});
	}

	/**
	 * 移除本地词库显示（按路径）。
	 * @param _localDictInfo 本地词库
	 * @throws CKMClientException 本地词库为空
	 */
	public void removeLocalDictInfo(final LocalDictInfo _localDictInfo) throws CKMClientException {
		// The path check matters because getLocalDictInfoIndex calls equals on the path and would
		// fail on null inside the queued task.
		if(_localDictInfo == null || _localDictInfo.getPath() == null){
			throw new CKMClientException(-9999, "移除本地词库显示失败：本地词库为空。");
		}
		runOnEDT(new Runnable() {
			public void run() {
				int _iIndex = getLocalDictInfoIndex(_localDictInfo.getPath());
				if(_iIndex != -1){
					localDictInfoList.remove(_iIndex);
					dictMaintInfoShowingPanel.getLocalTableModel().removeRow(_iIndex);
				}
			}
		});
	}

	/**
	 * 获取选中的本地词库
	 * @return 选中的本地词库，未选中时返回null
	 */
	public LocalDictInfo getSelectedLocalDictInfo() {
		// getSelectedRow returns -1 when nothing is selected. The bounds check also covers a
		// selection made before a queued clear or removal has caught up with the list.
		int _iRow = dictMaintInfoShowingPanel.getJTable_Local().getSelectedRow();
		if(_iRow < 0 || _iRow >= localDictInfoList.size()){
			return null;
		}
		return localDictInfoList.get(_iRow);
	}

	/**
	 * 添加服务器词库显示；同名的词库已显示时替换该行。
	 * @param _serverDictInfo 服务器词库
	 * @throws CKMClientException 服务器词库为空或不合法
	 */
	public void addServerDictInfo(final T _serverDictInfo) throws CKMClientException {
		if(_serverDictInfo == null){
			throw new CKMClientException(-9999, "添加服务器词库显示失败：服务器词库为空。");
		}
		// The subclass check runs on the calling thread, and its exception stops the add before
		// any edit is scheduled.
		verifyServerDictInfo(_serverDictInfo);
		runOnEDT(new Runnable() {
			public void run() {
				// The subclass name is the key: an entry with the same name is removed, and the
				// new one is appended at the end of both the list and the table.
				int _iIndex = getServerDictInfoIndex(getServerDictName(_serverDictInfo));
				if(_iIndex != -1){
					serverDictInfoList.remove(_iIndex);
					dictMaintInfoShowingPanel.getServerTableModel().removeRow(_iIndex);
				}
				serverDictInfoList.add(_serverDictInfo);
				dictMaintInfoShowingPanel.getServerTableModel().addRow(
						toVector(getServerDictRow(_serverDictInfo)));
			}
		});
	}

	/**
	 * 移除服务器词库显示（按名称）；没有该词库时不做任何事。
	 * @param _sDictName 服务器词库名称
	 * @throws CKMClientException 名称为空
	 */
	public void removeServerDictInfo(final String _sDictName) throws CKMClientException {
		// An empty name is rejected as well as null. A name not found inside the queued task is
		// silently ignored.
		if(_sDictName == null || _sDictName.equals("")){
			throw new CKMClientException(-9999, "移除服务器词库显示失败：词库名称为空。");
		}
		runOnEDT(new Runnable() {
			public void run() {
				int _iIndex = getServerDictInfoIndex(_sDictName);
				if(_iIndex != -1){
					serverDictInfoList.remove(_iIndex);
					dictMaintInfoShowingPanel.getServerTableModel().removeRow(_iIndex);
				}
			}
		});
	}

	/**
	 * 获取选中的服务器词库
	 * @return 选中的服务器词库，未选中时返回null
	 */
	public T getSelectedServerDictInfo() {
		int _iRow = dictMaintInfoShowingPanel.getJTable_Server().getSelectedRow();
		// The selected row is used as a list index, which is valid only while list order equals
		// table row order.
		if(_iRow < 0 || _iRow >= serverDictInfoList.size()){
			return null;
		}
		return serverDictInfoList.get(_iRow);
	}

	/**
	 * 用给定的列表替换服务器词库显示（短语、拼音词库有多个服务器词库）。
	 * @param _serverDictInfoList 服务器词库列表，可为null
	 * @throws CKMClientException 列表中有为空或不合法的服务器词库
	 */
	protected void loadServerDictInfoList(T[] _serverDictInfoList) throws CKMClientException {
		// Entries that are null or fail verifyServerDictInfo are skipped; only the last error seen
		// is kept and rethrown. For example, [a, bad1, b, bad2] shows a and b and throws bad2's
		// error.
		final ArrayList<T> _list = new ArrayList<T>();
		CKMClientException _exp = null;
		if(_serverDictInfoList != null){
			for(int i = 0; i < _serverDictInfoList.length; i++){
				if(_serverDictInfoList[i] == null){
					_exp = new CKMClientException(-9999, "加载服务器词库显示失败：服务器词库为空。");
					continue;
				}
				try {
					verifyServerDictInfo(_serverDictInfoList[i]);
				} catch (CKMClientException e) {
					_exp = e;
					continue;
				}
				_list.add(_serverDictInfoList[i]);
			}
		}
		runOnEDT(new Runnable() {
			public void run() {
				// Replaces only the server side; the local list and table are left as they are.
				serverDictInfoList.clear();
				clearRows(dictMaintInfoShowingPanel.getServerTableModel());
				for(int i = 0; i < _list.size(); i++){
					serverDictInfoList.add(_list.get(i));
					dictMaintInfoShowingPanel.getServerTableModel().addRow(
							toVector(getServerDictRow(_list.get(i))));
				}
			}
		});
		// As in loadLocalDictInfo, the error reaches the caller after the valid rows have been
		// scheduled for display.
		if(_exp != null){
			throw _exp;
		}
	}

	/**
	 * Adds to the list and to the table in one step so that their indexes stay paired. It must run
	 * on the event dispatch thread, which every caller ensures by calling it inside runOnEDT.
	 */
	private void addLocalRow(LocalDictInfo _localDictInfo) {
		localDictInfoList.add(_localDictInfo);
		dictMaintInfoShowingPanel.getLocalTableModel().addRow(
				toVector(new Object[]{_localDictInfo.getName(), _localDictInfo.getPath()}));
	}

	private int getLocalDictInfoIndex(String _sPath) {
		for(int i = 0; i < localDictInfoList.size(); i++){
			// Calls equals on _sPath, so the path passed in must be non-null. The first match
			// wins.
			if(_sPath.equals(localDictInfoList.get(i).getPath())){
				return i;
			}
		}
		return -1;
	}

	private int getServerDictInfoIndex(String _sDictName) {
		for(int i = 0; i < serverDictInfoList.size(); i++){
			// A null name never matches, so the result is -1 rather than an exception.
			if(_sDictName != null && _sDictName.equals(getServerDictName(serverDictInfoList.get(i)))){
				return i;
			}
		}
		return -1;
	}

	/**
	 * DefaultTableModel.addRow takes a Vector; the values keep their array order, which must match
	 * the column titles.
	 */
	private static Vector<Object> toVector(Object[] _row) {
		Vector<Object> _vector = new Vector<Object>();
		for(int i = 0; i < _row.length; i++){
			_vector.add(_row[i]);
		}
		return _vector;
	}

	private static void clearRows(DefaultTableModel _tableModel) {
		// Setting the row count to 0 drops every row in one step.
		_tableModel.setRowCount(0);
	}

	/**
	 * 在事件分发线程中执行（监视线程调用时排队执行，顺序不变）
	 */
	private static void runOnEDT(Runnable _runnable) {
		// On the event dispatch thread the task runs at once, so the change is visible as soon as
		// the call returns. From other threads invokeLater queues the tasks in call order.
		if(SwingUtilities.isEventDispatchThread()){
			_runnable.run();
		}else{
			SwingUtilities.invokeLater(_runnable);
		}
	}

	public DictMaintInfoShowingPanel getDictMaintInfoShowingPanel() {
		return dictMaintInfoShowingPanel;
	}
}
