/*
 * Groups PLOResult items by type, in the order of a fixed type list, and keeps each group ordered
 * by Chinese collation of the word. Every item is inserted into one ArrayList. sortPLOResult
 * tracks where each group ends, and getInsertIndexByPinyinSort picks a position inside that group.
 */
package com.calbedor.ckm.client.utils;

import com.calbedor.ckm.soap.PLOResult;

import java.util.ArrayList;

public class SortPLOResult {
	
	/**
	 * 将结果按类型分组（按类型列表的顺序），组内按词的拼音排序
	 * @param _ploResultList 待排序的结果
	 * @return 排序后的结果，无结果时返回null
	 */	
	public static PLOResult[] sortPLOResult(PLOResult[] _ploResultList) {
		PLOResult[] _retValue = null;
		if (_ploResultList == null || _ploResultList.length == 0) return _retValue;
		
		// Items whose type is not in this list are skipped entirely.
		int[] _iPLOResultTypeList = {1001, 1002, 1003, 2006, 2008, 2007, 2009, 2004, 2002, 2003, 2001, 2005, 3000, 4001, 4002, 4003, 4004, 4005, 4006};
		// 每个类型分组的结束位置（不含）
		int[] _insertIndexs = new int[_iPLOResultTypeList.length];
		
		ArrayList<PLOResult> _arrayList = new ArrayList<PLOResult>();
		for (int i = 0; i < _ploResultList.length; i++) {
			int _iType = _ploResultList[i].gettype();
			String _sWord = _ploResultList[i].getword();
			
			for (int j = 0; j < _iPLOResultTypeList.length; j++) {
				if (_iType == _iPLOResultTypeList[j]) {
					int _iBeginIndex = 0;
					if (j != 0) {
						// Group j begins where group j-1 ends, because the groups sit back to back
						// in list order.
						_iBeginIndex = _insertIndexs[j-1];
					}
					int _iEndIndex = _insertIndexs[j] - 1;
					 
					int _iInsertIndex = getInsertIndexByPinyinSort(_iBeginIndex, _iEndIndex, _sWord, _arrayList);
					_arrayList.add(_iInsertIndex, _ploResultList[i]);
					
					// An insertion shifts this group's end and every later group's end by one. For
					// example, adding a 1002 item to ends {1,1,1,...} gives {1,2,2,...}.
					for (int k = j; k < _iPLOResultTypeList.length; k++) {
						_insertIndexs[k]++;
					}
					
					break;
				}
			}
		}
		
		int _iSize = _arrayList.size();
		if (_iSize > 0) {
			_retValue = _arrayList.toArray(new PLOResult[_iSize]);
		}
		
		// Returns null when no item had a listed type.
		return _retValue;	
	}

	private static int getInsertIndexByPinyinSort(int _iBeginIndex, int _iEndIndex, String _sWord,  ArrayList<PLOResult> _arrayList ) {
		// The default position is just past the group's last element.
		int _iInsertIndex = _iEndIndex+1;
		
		for (int i = _iBeginIndex; i <= _iEndIndex; i++) {
			String _sTmpWord = _arrayList.get(i).getword();
			// A result below 1 means the new word sorts before or equal to the existing one, so
			// equal words go ahead of those already placed.
			if (STAStringUtils.compare(_sWord, _sTmpWord) < 1) {
				_iInsertIndex = i;
				break;
			}
		}
		
		return _iInsertIndex;
	}
	
    /**
     * 测试用例
     * @param args
     */
    public static void main(String[] args) { 
    }
}
