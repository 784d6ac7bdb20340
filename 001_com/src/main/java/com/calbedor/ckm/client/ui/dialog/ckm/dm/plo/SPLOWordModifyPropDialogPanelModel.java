/*
 * Holds the editing state behind SPLOWordModifyPropDialogPanel and reaches the server through
 * pairs of worker and monitor threads. roleList mirrors the role table row for row, and
 * oldRoleList keeps the roles last loaded from or saved to the server. setDefault must run before
 * each showing. In modify mode queryWord then loads the word, and saveWord either sends the full
 * role list for a new word or computes added and deleted roles against oldRoleList. The result
 * methods set the done flag that showDialog returns, and the static helpers format roles for this
 * dialog and for DictMaintSPLOWordDialogPanelModel.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.dm.plo;

import com.calbedor.ckm.PLO.PLODictWord;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOAddWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOAddWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOModifyWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOModifyWordThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOQueryWordMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.DMPLOQueryWordThread;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.DictMaintSWordDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.STAConstants;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * PLO词条属性对话框模型。<br>
 * 角色列表的每一行为 {角色类别(handle), 次数(count), 角色标记(tag)}，与 DMPLOAddWordThread、
 * DMPLOModifyWordThread 的 int[][] 相同；角色权重为 {最小, 平均, 最大, 总权重}。
 */
public class SPLOWordModifyPropDialogPanelModel {

	/**
	 * 角色类别的值与名称（一一对应）
	 */
	private static final int[] ROLE_HANDLES = {
		STAConstants.PLODict_WordHandle_P_CN_Int, STAConstants.PLODict_WordHandle_P_FN_Int,
		STAConstants.PLODict_WordHandle_L_CN_Int, STAConstants.PLODict_WordHandle_L_FN_Int,
		STAConstants.PLODict_WordHandle_O_Int};
	/**
	 * Must stay index-aligned with ROLE_HANDLES. addRole turns the combo index into a handle, and
	 * getRoleName maps a handle back to a name by the same position.
	 */
	private static final String[] ROLE_HANDLE_NAMES = {
		STAConstants.PLODict_WordHandle_P_CN_String, STAConstants.PLODict_WordHandle_P_FN_String,
		STAConstants.PLODict_WordHandle_L_CN_String, STAConstants.PLODict_WordHandle_L_FN_String,
		STAConstants.PLODict_WordHandle_O_String};

	/**
	 * 对话框面板
	 */
	private SPLOWordModifyPropDialogPanel sPLOWordModifyPropDialogPanel;

	/**
	 * CKM服务器连接信息
	 */
	private ServerConInfo serverConInfo;

	/**
	 * 是否为修改已有词条
	 */
	private boolean modify;

	/**
	 * 当前的角色列表（与角色表格的行一一对应）
	 */
	private ArrayList<int[]> roleList = new ArrayList<int[]>();

	/**
	 * 修改前词条的角色列表
	 */
	private int[][] oldRoleList;

	/**
	 * 词条是否已添加或修改
	 */
	private boolean done;

	/**
	 * Only the panel is stored here. oldRoleList stays null and serverConInfo unset until
	 * setDefault runs, so setDefault must come before queryWord or saveWord.
	 */
	public SPLOWordModifyPropDialogPanelModel(SPLOWordModifyPropDialogPanel _sPLOWordModifyPropDialogPanel) {
		this.sPLOWordModifyPropDialogPanel = _sPLOWordModifyPropDialogPanel;
	}

	/**
	 * 恢复缺省状态
	 * @param _serverConInfo CKM服务器连接信息
	 * @param _sWord 词条
	 * @param _bModify 是否为修改已有词条
	 */
	public void setDefault(ServerConInfo _serverConInfo, String _sWord, boolean _bModify) {
		this.serverConInfo = _serverConInfo;
		this.modify = _bModify;
		this.done = false;
		// With an empty old list, a modify save that follows no successful query treats every role
		// as added.
		this.oldRoleList = new int[0][];
		roleList.clear();
		sPLOWordModifyPropDialogPanel.getTableModel_Role().setRowCount(0);
		sPLOWordModifyPropDialogPanel.getJTF_Word().setText(_sWord == null ? "" : _sWord);
		// In modify mode the word is read-only, because the role changes are computed against the
		// roles queried for that word.
		sPLOWordModifyPropDialogPanel.getJTF_Word().setEditable(!_bModify);
		sPLOWordModifyPropDialogPanel.getJCB_RoleHandle().setSelectedIndex(0);
		// The next role defaults to tag 0 and count 1. All four weight fields start at
		// PLODict_Default_WordRoleLimit.
		sPLOWordModifyPropDialogPanel.getJTF_RoleTag().setText("0");
		sPLOWordModifyPropDialogPanel.getJTF_RoleCount().setText("1");
		String _sDefault = String.valueOf(STAConstants.PLODict_Default_WordRoleLimit);
		sPLOWordModifyPropDialogPanel.getJTF_MinValue().setText(_sDefault);
		sPLOWordModifyPropDialogPanel.getJTF_AvgValue().setText(_sDefault);
		sPLOWordModifyPropDialogPanel.getJTF_MaxValue().setText(_sDefault);
		sPLOWordModifyPropDialogPanel.getJTF_TotalValue().setText(_sDefault);
		sPLOWordModifyPropDialogPanel.getJL_Result().setText(" ");
		// 修改时，查询到词条之后才能保存
		sPLOWordModifyPropDialogPanel.getJBut_Sure().setEnabled(!_bModify);
	}

	/**
	 * 把输入的角色加入角色列表；类别与标记相同的角色已存在时替换其次数
	 */
	public void addRole() {
		// The combo box holds exactly the names from ROLE_HANDLE_NAMES, so its index maps straight
		// into ROLE_HANDLES.
		int _iHandle = ROLE_HANDLES[sPLOWordModifyPropDialogPanel.getJCB_RoleHandle().getSelectedIndex()];
		int _iTag;
		int _iCount;
		try {
			_iTag = Integer.parseInt(sPLOWordModifyPropDialogPanel.getJTF_RoleTag().getText().trim());
			_iCount = Integer.parseInt(sPLOWordModifyPropDialogPanel.getJTF_RoleCount().getText().trim());
		} catch (NumberFormatException e) {
			showMessage("角色标记与次数必须是整数");
			return;
		}
		// The tag must fit in a short: 40000 is rejected and -5 is accepted. The count gets no
		// range check beyond parsing as an int.
		if(_iTag < Short.MIN_VALUE || _iTag > Short.MAX_VALUE){
			showMessage("角色标记超出范围（" + Short.MIN_VALUE + "～" + Short.MAX_VALUE + "）");
			return;
		}
		// Handle and tag form the key. Re-adding a handle with tag 0 and count 5 removes the old
		// row and appends the new one, so that role moves to the bottom of the table.
		int _iIndex = getRoleIndex(_iHandle, _iTag);
		if(_iIndex != -1){
			roleList.remove(_iIndex);
			sPLOWordModifyPropDialogPanel.getTableModel_Role().removeRow(_iIndex);
		}
		addRoleRow(new int[]{_iHandle, _iCount, _iTag});
	}

	/**
	 * 移除角色列表中的一行
	 */
	public void removeRole(int _iRow) {
		// The -1 from a table with no selection falls into this check.
		if(_iRow < 0 || _iRow >= roleList.size()){
			showMessage("请选择要移除的角色");
			return;
		}
		roleList.remove(_iRow);
		sPLOWordModifyPropDialogPanel.getTableModel_Role().removeRow(_iRow);
	}

	/**
	 * 查询词条的角色与权重（DMPLOQueryWordThread），修改时对话框打开后调用
	 */
	public void queryWord() {
		// Reads the word field that setDefault filled. An empty word stops before any thread
		// starts.
		String _sWord = sPLOWordModifyPropDialogPanel.getJTF_Word().getText().trim();
		if(_sWord.equals("")){
			showMessage("请输入词条");
			return;
		}
		ConnectionStatus _conStatus = DictMaintSWordDialogPanelModel.createConStatus();
		JDialog _progBarDialog = DictMaintSWordDialogPanelModel.showProgBarDialog(sPLOWordModifyPropDialogPanel,
				"正在查询词条", "正在查询词条...", _conStatus);
		DMPLOQueryWordThread _thread = new DMPLOQueryWordThread(serverConInfo, _sWord, _conStatus);
		// This model goes in the last monitor slot and the word-list slot is null, the reverse of
		// DictMaintSPLOWordDialogPanelModel.queryWord.
		DMPLOQueryWordMonitorThread _monitorThread = new DMPLOQueryWordMonitorThread(_conStatus, _thread, _progBarDialog, null, this);
		_thread.start();
		_monitorThread.start();
	}

	/**
	 * 保存：添加词条（DMPLOAddWordThread）或修改词条（DMPLOModifyWordThread）。
	 * 成功后监视线程关闭本对话框。
	 */
	public void saveWord() {
		String _sWord = sPLOWordModifyPropDialogPanel.getJTF_Word().getText().trim();
		if(_sWord.equals("")){
			showMessage("请输入词条");
			return;
		}
		float[] _wordRoleLimitList = getWordRoleLimitList();
		if(_wordRoleLimitList == null){
			return;
		}
		// A snapshot of the current roles in table order, which is sent whole in both modes.
		int[][] _wordRoleList = roleList.toArray(new int[roleList.size()][]);
		ConnectionStatus _conStatus = DictMaintSWordDialogPanelModel.createConStatus();
		if(!modify){
			JDialog _progBarDialog = DictMaintSWordDialogPanelModel.showProgBarDialog(sPLOWordModifyPropDialogPanel,
					"正在添加词条", "正在添加词条...", _conStatus);
			DMPLOAddWordThread _thread = new DMPLOAddWordThread(serverConInfo, _sWord, _wordRoleList,
					_wordRoleLimitList, _conStatus);
			DMPLOAddWordMonitorThread _monitorThread = new DMPLOAddWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
			_thread.start();
			_monitorThread.start();
		}else{
			// 新增的角色：类别、标记与次数和修改前都不相同的角色（次数变化时重新添加）
			ArrayList<int[]> _addedList = new ArrayList<int[]>();
			// A role counts as added when no old role matches it on all three values. For example,
			// old {A, 3, 0} and new {A, 5, 0} share handle and tag but differ in count, so the new
			// entry is listed as added. Because getRoleIndex still finds A with tag 0, the old
			// entry is not listed as deleted.
			for(int i = 0; i < _wordRoleList.length; i++){
				boolean _bSame = false;
				for(int j = 0; j < oldRoleList.length; j++){
					if(_wordRoleList[i][0] == oldRoleList[j][0] && _wordRoleList[i][1] == oldRoleList[j][1]
							&& _wordRoleList[i][2] == oldRoleList[j][2]){
						_bSame = true;
						break;
					}
				}
				if(!_bSame){
					_addedList.add(_wordRoleList[i]);
				}
			}
			// 删除的角色：修改后没有相同类别与标记的角色
			ArrayList<int[]> _deledList = new ArrayList<int[]>();
			// Old roles whose handle and tag no longer appear in roleList are listed as deleted,
			// whatever their count.
			for(int j = 0; j < oldRoleList.length; j++){
				if(getRoleIndex(oldRoleList[j][0], oldRoleList[j][2]) == -1){
					_deledList.add(oldRoleList[j]);
				}
			}
			JDialog _progBarDialog = DictMaintSWordDialogPanelModel.showProgBarDialog(sPLOWordModifyPropDialogPanel,
					"正在修改词条", "正在修改词条...", _conStatus);
			// The thread gets the added, deleted and complete role lists, plus the four weights.
			DMPLOModifyWordThread _thread = new DMPLOModifyWordThread(serverConInfo, _sWord,
					_addedList.toArray(new int[_addedList.size()][]), _deledList.toArray(new int[_deledList.size()][]),
					_wordRoleList, _wordRoleLimitList, _conStatus);
			DMPLOModifyWordMonitorThread _monitorThread = new DMPLOModifyWordMonitorThread(_conStatus, _thread, _progBarDialog, this);
			_thread.start();
			_monitorThread.start();
		}
	}

	/**
	 * 添加词条结果（成功时监视线程关闭本对话框）
	 * @param _sWord 词条
	 * @param _iRetValue 返回值
	 */
	public void addPLODictWordResult(String _sWord, int _iRetValue) {
		done = true;
	}

	/**
	 * 修改词条结果（成功时监视线程关闭本对话框）
	 * @param _sWord 词条
	 * @param _wordRoleList 词条修改后的角色列表
	 */
	public void modifyPLODictWordResult(String _sWord, int[][] _wordRoleList) {
		done = true;
		// The saved roles become the baseline for the next diff. A null list becomes an empty one.
		oldRoleList = _wordRoleList == null ? new int[0][] : _wordRoleList;
	}

	/**
	 * 查询词条结果：显示词条的角色与权重
	 * @param _sWord 词条
	 * @param _bWordExist 是否存在
	 * @param _iRetValue 查询返回值
	 * @param _ploDictWord 词条信息
	 */
	public void queryPLODictWordResult(final String _sWord, final boolean _bWordExist, final int _iRetValue,
			final PLODictWord _ploDictWord) {
		// Widget updates are wrapped in runOnEDT rather than made directly on the calling thread.
		DictMaintSWordDialogPanelModel.runOnEDT(new Runnable() {
			public void run() {
				// A missing word, or a missing details object, leaves OK disabled, so nothing can
				// be saved for it in modify mode.
				if(!_bWordExist || _ploDictWord == null){
					sPLOWordModifyPropDialogPanel.getJL_Result().setText("词条 " + _sWord + " 不存在（返回值："
							+ _iRetValue + "），不能修改。");
					return;
				}
				int[][] _wordRoleList = getWordRoleList(_ploDictWord);
				// The queried roles become both the baseline for saveWord's diff and the table
				// contents, replacing anything already listed.
				oldRoleList = _wordRoleList;
				roleList.clear();
				sPLOWordModifyPropDialogPanel.getTableModel_Role().setRowCount(0);
				for(int i = 0; i < _wordRoleList.length; i++){
					addRoleRow(_wordRoleList[i]);
				}
				sPLOWordModifyPropDialogPanel.getJTF_MinValue().setText(String.valueOf(_ploDictWord.getminvalue()));
				sPLOWordModifyPropDialogPanel.getJTF_AvgValue().setText(String.valueOf(_ploDictWord.getavgvalue()));
				sPLOWordModifyPropDialogPanel.getJTF_MaxValue().setText(String.valueOf(_ploDictWord.getmaxvalue()));
				sPLOWordModifyPropDialogPanel.getJTF_TotalValue().setText(String.valueOf(_ploDictWord.gettotalvalue()));
				sPLOWordModifyPropDialogPanel.getJL_Result().setText("词条 " + _sWord + " 存在（返回值：" + _iRetValue + "）。");
				// In modify mode, saving is enabled only here, after a query returns details.
				sPLOWordModifyPropDialogPanel.getJBut_Sure().setEnabled(true);
			}
		});
	}

	public boolean isDone() {
		return done;
	}

	/**
	 * 读取四个角色权重，格式错误时提示并返回null
	 */
	private float[] getWordRoleLimitList() {
		// Parsed in the order min, avg, max, total. One bad field, such as "1,5", fails the whole
		// read and returns null, and saveWord then stops silently after this message.
		try {
			return new float[]{
				Float.parseFloat(sPLOWordModifyPropDialogPanel.getJTF_MinValue().getText().trim()),
				Float.parseFloat(sPLOWordModifyPropDialogPanel.getJTF_AvgValue().getText().trim()),
				Float.parseFloat(sPLOWordModifyPropDialogPanel.getJTF_MaxValue().getText().trim()),
				Float.parseFloat(sPLOWordModifyPropDialogPanel.getJTF_TotalValue().getText().trim())};
		} catch (NumberFormatException e) {
			showMessage("角色权重必须是数字");
			return null;
		}
	}

	/**
	 * Keeps roleList and the table aligned: the list gets the {handle, count, tag} entry and the
	 * table gets name, tag, count, so table row i always describes roleList.get(i).
	 */
	private void addRoleRow(int[] _role) {
		roleList.add(_role);
		Vector<Object> _row = new Vector<Object>();
		_row.add(getRoleName(_role[0]));
		_row.add(Integer.valueOf(_role[2]));
		_row.add(Integer.valueOf(_role[1]));
		sPLOWordModifyPropDialogPanel.getTableModel_Role().addRow(_row);
	}

	/**
	 * Linear search on handle and tag only, ignoring count. Returns the first match, or -1.
	 */
	private int getRoleIndex(int _iHandle, int _iTag) {
		for(int i = 0; i < roleList.size(); i++){
			if(roleList.get(i)[0] == _iHandle && roleList.get(i)[2] == _iTag){
				return i;
			}
		}
		return -1;
	}

	private void showMessage(String _sMsg) {
		// The message text is also used as the dialog title.
		JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(sPLOWordModifyPropDialogPanel), _sMsg, _sMsg,
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * 词条的角色列表：每行 {handle, count, tag}
	 */
	static int[][] getWordRoleList(PLODictWord _ploDictWord) {
		int[] _handles = _ploDictWord.gethandle();
		int[] _counts = _ploDictWord.getcount();
		int[] _tags = _ploDictWord.gettag();
		// The row count follows the handle array, and a null handle array gives no rows. A missing
		// or shorter count or tag array gives 0 for the absent slots: with 3 handles and 2 counts,
		// the third row gets count 0.
		int _iSize = _handles == null ? 0 : _handles.length;
		int[][] _wordRoleList = new int[_iSize][];
		for(int i = 0; i < _iSize; i++){
			int _iCount = (_counts != null && i < _counts.length) ? _counts[i] : 0;
			int _iTag = (_tags != null && i < _tags.length) ? _tags[i] : 0;
			_wordRoleList[i] = new int[]{_handles[i], _iCount, _iTag};
		}
		return _wordRoleList;
	}

	/**
	 * 角色类别名称（未知的类别显示为十六进制值）
	 */
	static String getRoleName(int _iHandle) {
		for(int i = 0; i < ROLE_HANDLES.length; i++){
			if(ROLE_HANDLES[i] == _iHandle){
				return ROLE_HANDLE_NAMES[i];
			}
		}
		// An unknown handle such as 255 is shown as 0xff.
		return "0x" + Integer.toHexString(_iHandle);
	}

	/**
	 * 角色类别名称列表（供角色类别下拉框使用）
	 */
	static String[] getRoleHandleNames() {
		// Returns a copy, so callers can't change the shared name array.
		return ROLE_HANDLE_NAMES.clone();
	}

	/**
	 * 词条角色的文字说明，如“中国人名/0(3)，机构名/1(1)”（类别/标记(次数)）
	 */
	static String getRolesText(PLODictWord _ploDictWord) {
		// Entries are joined with a full-width comma and nothing trails the last one. A word with
		// no roles gives an empty string.
		int[][] _wordRoleList = getWordRoleList(_ploDictWord);
		StringBuffer _buffer = new StringBuffer();
		for(int i = 0; i < _wordRoleList.length; i++){
			if(i > 0){
				_buffer.append("，");
			}
			_buffer.append(getRoleName(_wordRoleList[i][0])).append("/").append(_wordRoleList[i][2])
				.append("(").append(_wordRoleList[i][1]).append(")");
		}
		return _buffer.toString();
	}
}
