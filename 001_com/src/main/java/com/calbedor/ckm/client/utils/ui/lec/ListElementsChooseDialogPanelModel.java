/*
 * Implements a two-list chooser: a left list of unchosen strings and a right list of chosen ones,
 * both read and changed through the DefaultListModel and JList objects that the panel exposes.
 * Small wrappers read, add, insert and remove entries by index or by value. choose, remove,
 * chooseAll and removeAll move entries by taking them out of one model and inserting them into the
 * other, while up and down reorder the right list. customSort decides whether entries reaching the
 * right list are appended or placed at a sorted position; entries returning to the left are always
 * placed at a sorted position. sure and cancel hide the enclosing window, and getValue afterwards
 * returns the right list only if sure has set hasCancel to false.
 */
package com.calbedor.ckm.client.utils.ui.lec;

import com.calbedor.ckm.client.utils.STAStringUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * ListElementsChooseDialog中的主面板的Model
 */
public class ListElementsChooseDialogPanelModel {

	/**
	 * ListElementsChooseDialog中的主面板
	 */
	protected ListElementsChooseDialogPanel listElementsChooseDialogPanel;

	/**
	 * 标识是否取消选择
	 * <p>
	 * 默认为true
	 */
	private boolean hasCancel = true;

	/**
	 * 标识右侧列表框中的元素是否定制顺序
	 * <p>
	 * 为false时，左侧列表框中的元素添加到右侧列表框中时，右侧列表框中的元素按照升序排列
	 */
	private boolean customSort = true;


	/**
	 * Leaves the panel reference null, so setListElementsChooseDialogPanel must be called before
	 * any list or layout method, because every one of them dereferences that field.
	 */
	public ListElementsChooseDialogPanelModel() {
	}


	public ListElementsChooseDialogPanelModel(
			ListElementsChooseDialogPanel _panel) {

		listElementsChooseDialogPanel = _panel;
	}


	// 以下4组方法是对列表框进行操作时,所需调用的方法;
	// 下标无效时可能会抛出ArrayIndexOutOfBoundsException异常;
	// 所有添加到任一列表框中的元素被看作String
	// ================= 第1组方法 得到列表框中元素值======================
	/**
	 * 得到右侧列表框(被选择的元素列表框)的所有元素
	 *
	 * @return String[] 该列表框中的所有元素
	 */
	public String[] getJList_ChoosedElList() {

		// Copies each element's toString into a new array; an empty right list yields null rather
		// than a zero-length array, and getValue passes that null on to its caller.
		String[] _retValue = null;
		DefaultListModel _listModel_Choosed = listElementsChooseDialogPanel
				.getListModel_Choosed();
		int _iSize = _listModel_Choosed.getSize();
		if (_iSize > 0) {
			_retValue = new String[_iSize];
			for (int i = 0; i < _iSize; i++) {
				_retValue[i] = _listModel_Choosed.get(i).toString();
			}
			return _retValue;
		}
		return _retValue;
	}


	/**
	 * 得到右侧列表框(被选择的元素列表框)中当前选择项的下标
	 *
	 * @return int 右侧列表框中当前选择项的下标(如果当前为多项选择,则为第1项)
	 */
	public int getJList_ChoosedSelectedIndex() {

		JList _jList_Choosed = listElementsChooseDialogPanel.getJList_Choosed();
		// Swing reports -1 here when nothing is selected, and up and down test for that value
		// before moving anything.
		return _jList_Choosed.getSelectedIndex();
	}


	/**
	 * 得到右侧列表框(被选择的元素列表框)中多选项的索引列表
	 *
	 * @return int[] 多选项的索引列表
	 */
	public int[] getJList_ChoosedSelectedIndices() {

		JList _jList_Choosed = listElementsChooseDialogPanel.getJList_Choosed();
		// Swing returns these indices in increasing order, which choose and remove rely on when
		// they walk the array from its end.
		return _jList_Choosed.getSelectedIndices();
	}


	/**
	 * 得到右侧列表框(被选择的元素列表框)中当前选择项
	 *
	 * @return String 右侧列表框(被选择的元素列表框)中当前选择项(如果当前为多项选择,则为第1项)
	 */
	public String getJList_ChoosedSelectedEl() {

		JList _jList_Choosed = listElementsChooseDialogPanel.getJList_Choosed();
		return _jList_Choosed.getSelectedValue().toString();
	}


	/**
	 * 得到右侧列表框(被选择的元素列表框)中的多选项列表
	 *
	 * @return String[] 右侧列表框(被选择的元素列表框)中的多选项列表
	 */
	public String[] getJList_ChoosedSelectedElList() {

		String[] _retValue = null;
		JList _jList_Choosed = listElementsChooseDialogPanel.getJList_Choosed();
		// When nothing is selected, this returns null instead of an empty array.
		Object[] _objList = _jList_Choosed.getSelectedValues();
		if (_objList != null && _objList.length > 0) {
			_retValue = new String[_objList.length];
			for (int i = 0; i < _objList.length; i++) {
				_retValue[i] = _objList[i].toString();
			}
			return _retValue;
		}
		return _retValue;
	}


	// ================== 第2组方法 操作列表框中元素值 ===========================================

	/**
	 * 得到右侧列表框(被选择的元素列表框)中指定下标处的元素值
	 *
	 * @param _iIndex
	 *                指定的下标
	 * @return String 右侧列表框(被选择的元素列表框)中指定下标处的元素值
	 */
	public String getJList_ChoosedEl(int _iIndex) {

		DefaultListModel _listModel_Choosed = listElementsChooseDialogPanel
				.getListModel_Choosed();
		return _listModel_Choosed.getElementAt(_iIndex).toString();
	}


	/**
	 * 得到右侧列表框(被选择的元素列表框)中的元素个数
	 *
	 * @return int 右侧列表框(被选择的元素列表框)中的元素个数
	 */
	public int getJList_ChoosedElCount() {

		DefaultListModel _listModel_Choosed = listElementsChooseDialogPanel
				.getListModel_Choosed();
		return _listModel_Choosed.getSize();
	}


	/**
	 * 设置右侧列表框(被选择的元素列表框)中当前选择项的下标
	 *
	 * @param _iIndex
	 *                指定选中项的索引值
	 */
	public void setJList_ChoosedSelectedIndex(int _iIndex) {

		JList _jList_Choosed = listElementsChooseDialogPanel.getJList_Choosed();
		_jList_Choosed.setSelectedIndex(_iIndex);
	}


	/**
	 * 为右侧列表框(被选择的元素列表框)添加新元素
	 * <p>
	 * 此方法相当于在列表框最后添加新元素
	 *
	 * @param value
	 *                String 新元素值
	 */
	public void addJList_ChoosedEl(String value) {

		// Null values are ignored, so the list model never holds a null entry added through this
		// method.
		if (value == null) {
			return;
		}
		DefaultListModel _listModel_Choosed = listElementsChooseDialogPanel
				.getListModel_Choosed();
		_listModel_Choosed.addElement(value);
	}


	/**
	 * 为右侧列表框(被选择的元素列表框)添加新元素
	 * <p>
	 * 此方法相当于在列表框最后添加新元素
	 *
	 * @param value
	 *                String[] 新元素值列表
	 */
	public void addJList_ChoosedEl(String[] value) {

		if (value == null || value.length == 0) {
			return;
		}
		// Each element goes through the single-value overload, so null entries are skipped one by
		// one and the list may grow by fewer than value.length.
		for (int i = 0; i < value.length; i++) {
			addJList_ChoosedEl(value[i]);
		}
	}


	/**
	 * 为右侧列表框(被选择的元素列表框)在指定位置处插入一个新元素
	 *
	 * @param value
	 *                String 新元素的值
	 * @param _iIndex
	 *                新元素在右侧列表框(被选择的元素列表框)中的下标位置
	 */
	public void insertJList_ChoosedEl(String value, int _iIndex) {

		if (value == null) {
			return;
		}
		DefaultListModel _listModel_Choosed = listElementsChooseDialogPanel
				.getListModel_Choosed();
		// _iIndex may run from 0 to the current size; a value equal to the size appends at the
		// end.
		_listModel_Choosed.insertElementAt(value, _iIndex);
	}


	/**
	 * 删除右侧列表框(被选择的元素列表框)中指定下标处的元素
	 *
	 * @param _iIndex
	 *                指定元素的下标
	 */
	public void removeJList_ChoosedEl(int _iIndex) {

		DefaultListModel _listModel_Choosed = listElementsChooseDialogPanel
				.getListModel_Choosed();
		_listModel_Choosed.removeElementAt(_iIndex);
	}


	/**
	 * 删除右侧列表框(被选择的元素列表框)中指定的元素
	 *
	 * @param value
	 *                String 指定的元素
	 */
	public void removeJList_ChoosedEl(String value) {

		DefaultListModel _listModel_Choosed = listElementsChooseDialogPanel
				.getListModel_Choosed();
		// Only the first element equal to value is removed, and nothing changes if no element
		// matches.
		_listModel_Choosed.removeElement(value);
	}


	/**
	 * 删除右侧列表框(被选择的元素列表框)中所有元素
	 */
	public void clearJList_ChoosedEl() {

		DefaultListModel _listModel_Choosed = listElementsChooseDialogPanel
				.getListModel_Choosed();
		_listModel_Choosed.clear();
	}


	// =============== 第3组方法 得到左侧列表框(未被选择的元素列表框)中的元素值
	// ====================================
	/**
	 * 得到左侧列表框(未被选择的元素列表框)中的所有元素值
	 *
	 * @return String[] 左侧列表框(未被选择的元素列表框)中的所有元素值
	 */
	public String[] getJList_UnChoosedElList() {

		String[] _retValue = null;
		DefaultListModel _listModel_UnChoosed = listElementsChooseDialogPanel
				.getListModel_UnChoosed();
		int _iSize = _listModel_UnChoosed.getSize();
		if (_iSize > 0) {
			_retValue = new String[_iSize];
			for (int i = 0; i < _iSize; i++) {
				_retValue[i] = _listModel_UnChoosed.get(i).toString();
			}
			return _retValue;
		}
		return _retValue;
	}


	/**
	 * 得到左侧列表框(未被选择的元素列表框)中的元素个数
	 *
	 * @return int 左侧列表框(未被选择的元素列表框)中的元素个数
	 */
	public int getJList_UnChoosedElCount() {

		DefaultListModel _listModel_UnChoosed = listElementsChooseDialogPanel
				.getListModel_UnChoosed();
		return _listModel_UnChoosed.getSize();
	}


	/**
	 * 设置左侧列表框(未被选择的元素列表框)中当前选择项的下标
	 *
	 * @param _iIndex
	 *                指定选中项的索引值
	 */
	public void setJList_UnChoosedSelectedIndex(int _iIndex) {

		JList _jList_UnChoosed = listElementsChooseDialogPanel
				.getJList_UnChoosed();
		_jList_UnChoosed.setSelectedIndex(_iIndex);
	}


	/**
	 * 得到左侧列表框(未被选择的元素列表框)中当前被选中项的下标
	 *
	 * @return 如果当前为多项选择,则只返回第1项被选中项的下标
	 */
	public int getJList_UnChoosedSelectedIndex() {

		JList _jList_UnChoosed = listElementsChooseDialogPanel
				.getJList_UnChoosed();
		return _jList_UnChoosed.getSelectedIndex();
	}


	/**
	 * 得到左侧列表框(未被选择的元素列表框)中多选项的索引列表
	 *
	 * @return int[] 多选项的索引列表
	 */
	public int[] getJList_UnChoosedSelectedIndices() {

		JList _jList_UnChoosed = listElementsChooseDialogPanel
				.getJList_UnChoosed();
		return _jList_UnChoosed.getSelectedIndices();
	}


	/**
	 * 得到左侧列表框(未被选择的元素列表框)中当前被选中项的值
	 *
	 * @return 如果当前为多项选择，则只返回第1项被选中项的值
	 */
	public String getJList_UnChoosedSelectedEl() {

		JList _jList_UnChoosed = listElementsChooseDialogPanel
				.getJList_UnChoosed();
		return _jList_UnChoosed.getSelectedValue().toString();
	}


	/**
	 * 得到左侧列表框(未被选择的元素列表框)中的多选项列表
	 *
	 * @return String[] 多选项的值列表
	 */
	public String[] getJList_UnChoosedSelectedElList() {

		String[] _retValue = null;
		JList _jList_UnChoosed = listElementsChooseDialogPanel
				.getJList_UnChoosed();
		Object[] _objList = _jList_UnChoosed.getSelectedValues();
		if (_objList != null && _objList.length > 0) {
			_retValue = new String[_objList.length];
			for (int i = 0; i < _objList.length; i++) {
				_retValue[i] = _objList[i].toString();
			}
			return _retValue;
		}
		return _retValue;
	}


	/**
	 * 得到左侧列表框(未被选择的元素列表框)中指定下标处的元素值
	 * <p>
	 * 即ListModel中下标为<code>_iIndex</code>的元素值
	 *
	 * @param _iIndex
	 *                指定的下标
	 * @return String 左侧列表框(未被选择的元素列表框)中指定下标处的元素值
	 */
	public String getJList_UnChoosedEl(int _iIndex) {

		DefaultListModel _listModel_UnChoosed = listElementsChooseDialogPanel
				.getListModel_UnChoosed();
		return _listModel_UnChoosed.getElementAt(_iIndex).toString();
	}


	/**
	 * 为左侧列表框(未被选择的元素列表框)添加新元素
	 * <p>
	 * 此方法相当于在列表框最后添加新元素
	 *
	 * @param value
	 *                String 新元素值
	 */
	public void addJList_UnChoosedEl(String value) {

		if (value == null) {
			return;
		}
		DefaultListModel _listModel_UnChoosed = listElementsChooseDialogPanel
				.getListModel_UnChoosed();
		_listModel_UnChoosed.addElement(value);
	}


	/**
	 * 为左侧列表框(未被选择的元素列表框)添加新元素
	 * <p>
	 * 此方法相当于在列表框最后添加新元素
	 *
	 * @param value
	 *                新元素值列表
	 */
	public void addJList_UnChoosedEl(String[] value) {

		if (value == null || value.length == 0) {
			return;
		}
		for (int i = 0; i < value.length; i++) {
			addJList_UnChoosedEl(value[i]);
		}
	}


	/**
	 * 在指定位置处为左侧列表框(未被选择的元素列表框)插入一个新元素
	 *
	 * @param value
	 *                String 新元素值
	 * @param _iIndex
	 *                新元素在此列表框中的下标位置
	 */
	public void insertJList_UnChoosedEl(String value, int _iIndex) {

		if (value == null) {
			return;
		}
		DefaultListModel _listModel_UnChoosed = listElementsChooseDialogPanel
				.getListModel_UnChoosed();
		_listModel_UnChoosed.insertElementAt(value, _iIndex);
	}


	/**
	 * 删除左侧列表框(未被选择的元素列表框)中指定下标处的元素
	 *
	 * @param _iIndex
	 *                指定元素的下标
	 */
	public void removeJList_UnChoosedEl(int _iIndex) {

		DefaultListModel _listModel_UnChoosed = listElementsChooseDialogPanel
				.getListModel_UnChoosed();
		_listModel_UnChoosed.removeElementAt(_iIndex);
	}


	/**
	 * 删除左侧列表框(未被选择的元素列表框)中指定的元素
	 *
	 * @param value
	 *                String 指定的元素
	 */
	public void removeJList_UnChoosedEl(String value) {

		DefaultListModel _listModel_UnChoosed = listElementsChooseDialogPanel
				.getListModel_UnChoosed();
		_listModel_UnChoosed.removeElement(value);
	}


	/**
	 * 删除左侧列表框(未被选择的元素列表框)中所有元素
	 */
	public void clearJList_UnChoosedEl() {

		DefaultListModel _listModel_UnChoosed = listElementsChooseDialogPanel
				.getListModel_UnChoosed();
		_listModel_UnChoosed.clear();
	}


	// ==========第4组方法 对列表框增删改查时所需方法========================
	/**
	 * 在ListElementsChooseDialogPanel中增加UDButPanel面板
	 */
	public void addUDButPanel() {

		JPanel _mainPanel = listElementsChooseDialogPanel.getMainPanel();
		JPanel _udButPanel = listElementsChooseDialogPanel.getUDButPanel();
		_mainPanel.add(_udButPanel);
	}


	/**
	 * 在ListElementsChooseDialogPanel中删除UDButPanel面板(如果没有定制Sort)
	 */
	public void removeUDButPanel() {

		JPanel _mainPanel = listElementsChooseDialogPanel.getMainPanel();
		JPanel _udButPanel = listElementsChooseDialogPanel.getUDButPanel();
		_mainPanel.remove(_udButPanel);
	}


	/**
	 * 将左侧列表框(未被选择的元素列表框)中当前被选中项(仅有一项)或多项(按照索引值从大到小的顺序)添加到右侧列表框
	 * 中,并从左侧列表框中删除
	 */
	public void choose() {

		// 得到左侧列表框当前被选中项的索引列表
		int[] _indices = getJList_UnChoosedSelectedIndices();
		// With no selection on the left there is nothing to move, and the selection is not reset.
		if (_indices == null || _indices.length == 0) {
			return;
		}

		String _sValue; // 当前索引值的元素值
		int _iInsertIndex; // 当前左侧列表框中元素添加到右侧列表框中时插入位置的索引值
		// 将左侧列表框中当前所选项添加到右侧列表框中
		// 同时在右侧列表中采用升序排列,如果不排序,则默认添加到List的后边
		for (int i = _indices.length - 1; i >= 0; i--) {
			// Indices are handled from last to first, so each removal leaves the positions of the
			// selected items still to be moved unchanged; for a selection of [1, 3], index 3 is
			// taken first and index 1 still names the same element. With customSort on, appending
			// in this order puts the moved items on the right in the reverse of their left-hand
			// order.
			_sValue = getJList_UnChoosedEl(_indices[i]);
			removeJList_UnChoosedEl(_indices[i]);
			if (customSort) {
				addJList_ChoosedEl(_sValue);
			} else {
				// With customSort off, each item is inserted before the first right-hand element
				// that does not rank below it, which keeps an already sorted right list sorted.
				_iInsertIndex = getElementInsertIndex(listElementsChooseDialogPanel
						.getListModel_Choosed(), _sValue);
				insertJList_ChoosedEl(_sValue, _iInsertIndex);
			}
		}
		// 重新设置左侧列表框中当前选择项
		reSetJListSelection(listElementsChooseDialogPanel.getJList_UnChoosed(),
				listElementsChooseDialogPanel.getListModel_UnChoosed(),
				_indices);
	}


	/**
	 * 将右侧列表框中当前被选择项(仅有一项)或多项(按照索引值从大到小的顺序)添加到左侧列表框中,并从右侧列表框
	 * 中删除
	 */
	public void remove() {

		int[] _indices = getJList_ChoosedSelectedIndices();
		if (_indices == null || _indices.length == 0) {
			return;
		}

		String _sValue; // 当前索引值的元素值
		int _iInsertIndex; // 当前右侧列表框中的元素删除到左侧列表框中时插入位置的
		// 索引值
		for (int i = _indices.length - 1; i >= 0; i--) {
			_sValue = getJList_ChoosedEl(_indices[i]);
			removeJList_ChoosedEl(_indices[i]);
			// Returning items always take a sorted position in the left list, whatever customSort
			// says.
			_iInsertIndex = getElementInsertIndex(listElementsChooseDialogPanel
					.getListModel_UnChoosed(), _sValue);
			insertJList_UnChoosedEl(_sValue, _iInsertIndex);
		}
		// The original indices are passed so that the right list can again select an item near the
		// one that was removed.
		reSetJListSelection(listElementsChooseDialogPanel.getJList_Choosed(),
				listElementsChooseDialogPanel.getListModel_Choosed(), _indices);
	}


	/**
	 * 将右侧列表框(被选择的元素列表框)中的当前正在选择的元素上移一个位置
	 */
	public void up() {

		// 得到右侧列表框当前被选择元素所在的索引值
		int _iIndex = getJList_ChoosedSelectedIndex();
		// Index 0 is already at the top; for example, with a selected index of 2, the entry moves
		// to index 1.
		if (_iIndex == -1 || _iIndex == 0) { // 无元素被选中,或者当前元素已经位于
			// 右侧列表框的第一个位置时不进行上移操作
			return;
		}
		// 把_iIndex处的元素由原来的位置上移一个位置
		String _sValue;
		_sValue = getJList_ChoosedEl(_iIndex);
		removeJList_ChoosedEl(_iIndex);
		// The list is one shorter after the removal, so inserting at _iIndex - 1 swaps the entry
		// with its predecessor: [a, b, c] with c selected becomes [a, c, b].
		insertJList_ChoosedEl(_sValue, _iIndex - 1);
		// The moved entry is selected again, so pressing up repeatedly keeps moving the same
		// entry.
		setJList_ChoosedSelectedIndex(_iIndex - 1);
	}


	/**
	 * 将右侧列表框(被选择的元素列表框)中的当前正在选择的元素下移一个位置
	 */
	public void down() {

		int _iCount = getJList_ChoosedElCount();
		int _iIndex = getJList_ChoosedSelectedIndex();
		// For an empty list, getSelectedIndex is -1, so the method returns before the count of
		// zero matters.
		if (_iIndex == -1 || _iIndex == _iCount - 1) { // 无元素被选中,或者当前元素已经位于
			// 右侧列表框的最下一个位置时不
			// 进行下移操作
			return;
		}
		// 把_iIndex处的元素由原来的位置下移一个位置
		String _sValue;
		_sValue = getJList_ChoosedEl(_iIndex);
		removeJList_ChoosedEl(_iIndex);
		// After the removal, _iIndex + 1 falls just past the former successor: [a, b, c] with a
		// selected becomes [b, a, c].
		insertJList_ChoosedEl(_sValue, _iIndex + 1);
		setJList_ChoosedSelectedIndex(_iIndex + 1);
	}


	/**
	 * 将左侧列表框(未被选择的元素列表框)中的元素全部添加到右侧列表框中
	 */
	public void chooseAll() {

		int _iCount = getJList_UnChoosedElCount();
		if (_iCount == 0) { // 左侧列表框中无元素
			return;
		}
		String _sValue; // 当前索引值的元素值
		int _iInsertIndex; // 当前左侧列表框中的元素添加到右侧列表框中时插入位置的
		// 索引值
		// 将左侧列表框中所有元素添加到右侧列表框中
		// 同时在右侧列表中采用升序排列,如果不排序,则默认添加到List的后边
		for (int i = _iCount - 1; i >= 0; i--) {
			// Walking from the last index means each removal never shifts an index still to be
			// read; with customSort on, a left list [a, b, c] is appended to the right as c, b, a.
			_sValue = getJList_UnChoosedEl(i);
			removeJList_UnChoosedEl(i);
			if (customSort) {
				addJList_ChoosedEl(_sValue);
			} else {
				_iInsertIndex = getElementInsertIndex(listElementsChooseDialogPanel
						.getListModel_Choosed(), _sValue);
				insertJList_ChoosedEl(_sValue, _iInsertIndex);
			}
		}
	}


	/**
	 * 将右侧列表框中的元素全部删除到左侧列表框中
	 */
	public void removeAll() {

		int _iCount = getJList_ChoosedElCount();
		if (_iCount == 0) { // 右侧列表框中无元素
			return;
		}
		String _sValue; // 当前索引值的元素值
		int _iInsertIndex; // 当前右侧列表框中的元素删除到左侧列表框中时插入位
		// 置的索引值
		for (int i = _iCount - 1; i >= 0; i--) {
			// Each entry is removed from the right and inserted at a sorted position on the left,
			// so the left list stays sorted if it already was.
			_sValue = getJList_ChoosedEl(i);
			removeJList_ChoosedEl(i);
			_iInsertIndex = getElementInsertIndex(listElementsChooseDialogPanel
					.getListModel_UnChoosed(), _sValue);
			insertJList_UnChoosedEl(_sValue, _iInsertIndex);
		}
	}


	/**
	 * 确定
	 */
	public void sure() {

		// Cleared before the window is hidden, so that getValue, read after the dialog goes away,
		// returns the chosen entries; cancel leaves this flag untouched.
		hasCancel = false;
		// 得到包含当前面板的窗口,并隐藏
		GetRootWindow.getRootWindow(listElementsChooseDialogPanel)
				.setVisible(false);
	}


	/**
	 * 取消
	 */
	public void cancel() {

		// 得到包含当前面板的窗口,并隐藏
		GetRootWindow.getRootWindow(listElementsChooseDialogPanel)
				.setVisible(false);
	}


	/**
	 * 得到结果
	 *
	 * @return 如果点击取消,返回null
	 */
	public String[] getValue() {

		String[] _retValue = null;
		// Returns null after cancel when the flag is still true, and also after sure when the
		// right list is empty, because getJList_ChoosedElList returns null when there are no
		// elements.
		if (!hasCancel) {
			_retValue = getJList_ChoosedElList();
		}
		return _retValue;
	}


	/**
	 * 根据对话框的高度，设置操作按钮面板的上边界空距，以完成操作按钮面板的居中对齐
	 *
	 * @param _iDialogHeight
	 *                int 对话框的高度
	 */
	public void setListOPButPanelBorder(int _iDialogHeight) {

		JPanel _crButPanel = listElementsChooseDialogPanel.getCRButPanel(); // 得到中间按钮面板
		JPanel _udButPanel = listElementsChooseDialogPanel.getUDButPanel(); // 得到上下按钮面板
		JPanel _rButPanel = listElementsChooseDialogPanel.getRButPanel(); // 得到RButPanel面板
		JPanel _dButPanel = listElementsChooseDialogPanel.getDButPanel(); // 得到DButPanel面板

		// 中间和上下按钮面板的上边界空距
		int _iMarginTop1 = (int) ((_iDialogHeight - 16 * 2 - 64 * 2) / 2);
		// RButPanel和DButPanel面板的上边界空距
		int _iMarginTop2 = 0;
		// Worked example: a height of 400 gives (400 - 32 - 128) / 2 = 120; since 120 - 22 = 98 >
		// 70, the second margin is (98 - 70) * 2 / 3 = 18 and the first becomes 102. A height of
		// 300 gives 70, which fails the test, so the margins stay 70 and 0.
		if (_iMarginTop1 - 22 > 70) { // 设置按钮面板对齐
			_iMarginTop2 = (int) ((_iMarginTop1 - 22 - 70) * 2 / 3);
			_iMarginTop1 = _iMarginTop1 - _iMarginTop2;
		}

		// Only the top inset is set; the other three edges keep zero padding.
		Border _crButPanelBorder = BorderFactory.createEmptyBorder(
				_iMarginTop1, 0, 0, 0);
		Border _udButPanelBorder = BorderFactory.createEmptyBorder(
				_iMarginTop1, 0, 0, 0);
		Border _rButPanelBorder = BorderFactory.createEmptyBorder(_iMarginTop2,
				0, 0, 0);
		Border _dButPanelBorder = BorderFactory.createEmptyBorder(_iMarginTop2,
				0, 0, 0);
		_crButPanel.setBorder(_crButPanelBorder); // 中间按钮面板
		_udButPanel.setBorder(_udButPanelBorder); // 上下按钮面板
		_rButPanel.setBorder(_rButPanelBorder); // RButPanel面板
		_dButPanel.setBorder(_dButPanelBorder); // DButPanel面板
	}


	/**
	 * 设置两个主列表框的Preferred宽度
	 *
	 * @param _iDialogWidth
	 * @param _bCustomSort
	 */
	public void setListPreferredSize(int _iDialogWidth, boolean _bCustomSort) {

		JList _jList_Choosed = listElementsChooseDialogPanel.getJList_Choosed();
		JList _jList_UnChoosed = listElementsChooseDialogPanel
				.getJList_UnChoosed();
		// Example: a dialog width of 500 gives 400, reduced to 360 when _bCustomSort is true, so
		// each list gets 180; an odd sum loses one pixel to integer division.
		int _iListWidthSum = _iDialogWidth - 100; // 左右两个列表宽度之和
		if (_bCustomSort) {
			_iListWidthSum = _iListWidthSum - 40;
		}

		// A preferred height of 0 leaves the height to the layout manager and the container, and
		// only the width is requested.
		_jList_Choosed.setPreferredSize(new Dimension((int) (_iListWidthSum / 2),
				0));
		_jList_UnChoosed.setPreferredSize(new Dimension(
				(int) (_iListWidthSum / 2), 0));
	}


	/**
	 * 在具有多选项的JList中移除了元素后，要重新设置JList的当前选择项
	 *
	 * @param _jList
	 * @param _listModel
	 * @param _selectedIndices
	 */
	private void reSetJListSelection(JList _jList,
			DefaultListModel _listModel, int[] _selectedIndices) {

		// Nothing is selected when the list has emptied or no indices were given.
		int _iCount = _listModel.getSize();
		if (_iCount == 0 || _selectedIndices == null
				|| _selectedIndices.length == 0) {
			return;
		}
		// After a multi-item move, the first remaining entry is selected.
		if (_selectedIndices.length > 1) { // 如果是多项选择,则让其选择列表中的第一个元素
			_jList.setSelectedIndex(0);
		} else {
			// 如果_selectedIndices[0]==_iCount，表示移除的是最后一个元素
			// 此时应该选择第_iCount-1个位置处的那个元素
			if (_selectedIndices[0] == _iCount) {
				// A single selected index equal to the new size means the last entry was moved;
				// for example, with 5 entries and index 4 selected, 4 remain, so index 3 is
				// selected.
				_jList.setSelectedIndex(_iCount - 1);
			} else
				// 设置为原来的选择项
				_jList.setSelectedIndex(_selectedIndices[0]);
		}
	}


	/**
	 * 返回一个元素在_listModel中的插入位置，以进行元素在列表间的排序
	 *
	 * @param _listModel
	 * @param _sValue
	 * @return int
	 */
	private int getElementInsertIndex(DefaultListModel _listModel,
			String _sValue) {

		// Counts the elements from the front that STAStringUtils.compare ranks below _sValue
		// (result above 0) and stops at the first that is not. For [a, c, e] and d, it returns 2;
		// for an empty model, it returns 0.
		int _iInsertIndex = 0;
		String _sTemp;
		int _iSize = _listModel.getSize();
		// 计算元素在_listModel中的插入位置，以进行排序
		for (int i = 0; i < _iSize; i++) {
			_sTemp = _listModel.getElementAt(i).toString();
			// An element that compares equal stops the scan, so a duplicate goes in front of its
			// existing twin.
			if (STAStringUtils.compare(_sValue, _sTemp) > 0)
				_iInsertIndex++;
			else
				break;
		}
		return _iInsertIndex;
	}


	public ListElementsChooseDialogPanel getListElementsChooseDialogPanel() {
		return listElementsChooseDialogPanel;
	}


	public void setListElementsChooseDialogPanel(
			ListElementsChooseDialogPanel value) {
		listElementsChooseDialogPanel = value;
	}


	public boolean isHasCancel() {
		return hasCancel;
	}


	public void setHasCancel(boolean value) {
		hasCancel = value;
	}


	public boolean isCustomSort() {
		return customSort;
	}


	public void setCustomSort(boolean value) {
		customSort = value;
	}


	/**
	 * 恢复ListElementsChooseDialog为默认模型
	 * <ul>
	 * <li>右侧列表内容清空</li>
	 * <li>左侧列表内容清空</li>
	 * <li>如果之前未定制排序，则恢复为定制排序，并重新加入UDButPanel面板</li>
	 * <li>设置<code>hasCancel=true</code></li>
	 * </ul>
	 */
	public void setDefault() {
		// The old value is kept because the up/down button panel has to be re-added only if it was
		// removed while custom sorting was off.
		boolean _bOldCustomSort = customSort;
		setHasCancel(true);
		setCustomSort(true);
		if (!_bOldCustomSort) {
			addUDButPanel();
		}
		// Both lists are cleared after the flags are reset, so the next use starts with empty
		// lists.
		clearJList_ChoosedEl();
		clearJList_UnChoosedEl();
	}
}
