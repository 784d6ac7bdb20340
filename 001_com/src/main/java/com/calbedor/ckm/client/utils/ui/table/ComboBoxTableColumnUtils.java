/*
 * Extracts the selected choice from the Object[] format used by ComboBoxTableColumn, whose last
 * element holds the selected index. Every failure logs an error and returns null: a null input, a
 * non-array, fewer than two elements, a null or non-integer last element, or an index out of
 * range.
 */
package com.calbedor.ckm.client.utils.ui.table;

import com.calbedor.ckm.client.logger.LoggerSLF4j;

public class ComboBoxTableColumnUtils {

	/**
	 * 从ComboBox的columnEditer中获得选中的Item的值
	 */
	public static Object getComboBoxTableColumnCellSelectedValue(Object _obj){
		
		Object[] _selectedObj = null;
		Object[] _objList = null;
		int _iLen = 0;
		Object _index = null;
		String _sIndex = null;
		int _iIndex = -1;
		
		if(_obj == null){
			LoggerSLF4j.LoggerSLF4j.error("\n获取ComboBox表格列的单元格选中的值失败，Object为空。");
			return _selectedObj;
		}
		try{
		_objList = (Object[])_obj;
		}catch(Exception e){
			LoggerSLF4j.LoggerSLF4j.error("\n获取ComboBox表格列的单元格选中的值失败，将Object转换成Object[]失败：" + e.toString());
			return _selectedObj;
		}
		_iLen = _objList.length;
		if(_iLen<=1){
			LoggerSLF4j.LoggerSLF4j.error("\n获取ComboBox表格列的单元格选中的值失败，Object[]的长度小于1。");
			return _selectedObj;
		}
		//Object[]的最后一个值
		_index = (Object)_objList[_objList.length - 1];
		if(_index == null){
			LoggerSLF4j.LoggerSLF4j.error("\n获取ComboBox表格列的单元格选中的值失败，Object[]的最后一个值为空。");
			return _selectedObj;
		}
		// The index is parsed from its text, so either an Integer or a String such as "1" works;
		// for {"a","b","1"} the result is "b".
		_sIndex = _index.toString();
		try{
			_iIndex = Integer.parseInt(_sIndex);
		}catch(Exception e){
			LoggerSLF4j.LoggerSLF4j.error("\n获取ComboBox表格列的单元格选中的值失败，Object[]的最后一个值不是整数：" + e.toString());
			return _selectedObj;
		}
		// The range excludes the last slot, so the index element itself is never returned.
		if(_iIndex >= 0 && _iIndex < (_objList.length - 1)) return _objList[_iIndex];
		else{
			LoggerSLF4j.LoggerSLF4j.error("\n获取ComboBox表格列的单元格选中的值失败，Object[]的最后一个值不是[0-Object[].length-1)之间的一个整数。");
			return _selectedObj;
		}
	}
}
