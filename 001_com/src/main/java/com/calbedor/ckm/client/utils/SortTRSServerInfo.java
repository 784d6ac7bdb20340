/*
 * Sorts server-side lists in ascending order: name strings through STAStringUtils.sort, and
 * FieldAttrInfo arrays and String[][] rows in place by insertion. Each public loop walks adjacent
 * pairs, and the private helper swaps an out-of-order pair and recursively carries the moved item
 * back toward index 0 until it sits in order.
 */
package com.calbedor.ckm.client.utils;

import com.calbedor.ckm.client.ui.sta.ct.gw.ss.FieldAttrInfo;

/**
 * 
 * <p> 服务端信息排序类，包括 
 * 表/视图名、字段、来源标记等的升序排序
 * */

public class SortTRSServerInfo {
	
	/**
	 * 升序排列
	 */
	public static String[] sortTVNameList(String[] _tvNameList)
	{
		// 1. 升序排列 _tvNameList 中各字符串表项
		_tvNameList = STAStringUtils.sort(_tvNameList);
		
		// 2. 返回
		return _tvNameList;
	}
	
	/**
	 * 按字段名升序排列，数组为空时返回 null
	 */
	public static FieldAttrInfo[] sortFieldAttrInfoList(FieldAttrInfo[] _fieldAttrInfoList){
		
		if(_fieldAttrInfoList == null|| _fieldAttrInfoList.length == 0 ){
			return null;
		}
		
		// Example with names [b, c, a]: at i=0, b and c stay; at i=1 they swap to [b, a, c], and
		// the helper recurses at 0 to give [a, b, c]. The same array object is returned.
		for(int i = 0; i < _fieldAttrInfoList.length-1; i++ ){
			sortFieldAttrInfoList(_fieldAttrInfoList, i);
		}

		return _fieldAttrInfoList;
	}
	

	private static void sortFieldAttrInfoList(FieldAttrInfo[] _fieldAttrInfoList, int _iIndex) {
		String _sFieldName1 = _fieldAttrInfoList[_iIndex].getName();
		String _sFieldName2 = _fieldAttrInfoList[_iIndex + 1].getName();
		// A swap happens only when compare returns exactly 1, and the recursion can go as deep as
		// the array length.
		if(STAStringUtils.compare(_sFieldName1, _sFieldName2) == 1 ) {
		//index对应的大于index+1对应的
			FieldAttrInfo _temp = _fieldAttrInfoList[_iIndex];
			_fieldAttrInfoList[_iIndex] = _fieldAttrInfoList[_iIndex+1];
			_fieldAttrInfoList[_iIndex+1] = _temp;// 互换两者的值
			
			if(_iIndex != 0){
				sortFieldAttrInfoList(_fieldAttrInfoList,_iIndex-1);
			}
		}		
	}
	
	/**
	 * 按每项第一个元素升序排列
	 */
	public static String[][] sortSourceMarkInfoList(String[][] _sourceMarkInfoList){
		
		if(_sourceMarkInfoList == null|| _sourceMarkInfoList.length == 0 ){
			// Unlike the FieldAttrInfo version, null or empty input is returned as given rather
			// than as null.
			return _sourceMarkInfoList;
		}
		
		for(int i = 0; i < _sourceMarkInfoList.length-1; i++ ){
			sortSourceMarkInfoList(_sourceMarkInfoList, i);
		}

		return _sourceMarkInfoList;
	}

	private static void sortSourceMarkInfoList(String[][] _sourceMarkInfoList, int _iIndex) {
		String _sFieldName1 = _sourceMarkInfoList[_iIndex][0];
		String _sFieldName2 = _sourceMarkInfoList[_iIndex + 1][0];		
		if(STAStringUtils.compare(_sFieldName1, _sFieldName2) == 1 ) {
			//index对应的大于index+1对应的
				String[] _temp = _sourceMarkInfoList[_iIndex];
				_sourceMarkInfoList[_iIndex] = _sourceMarkInfoList[_iIndex+1];
				_sourceMarkInfoList[_iIndex+1] = _temp;// 互换两者的值					
				if(_iIndex != 0){
					sortSourceMarkInfoList(_sourceMarkInfoList,_iIndex-1);
				}
		       }		
	}
}
