/*
 * Sorts a TransGroupInfo list in place by group name, using the same adjacent-swap insertion
 * scheme. Index 0 stays fixed: the loop starts at 1, and the recursion stops at 1.
 */
package com.calbedor.ckm.client.utils;

import com.calbedor.ckm.client.data.sta.transinfo.TransGroupInfo;

import java.util.ArrayList;

/**
 * 
 * <p> 
 * TransGroupInfo 列表按组名升序排序类，第一项（下标0）不参与排序
 * */
public class SortTransGroupInfo {
	/**
	 * 按组名升序排列
	 */
	public static void sortTransGroupInfo(ArrayList<TransGroupInfo> _transGroupInfoList){
		
		if(_transGroupInfoList == null){
			return;
		}
		
		int _iSize=_transGroupInfoList.size();
		// Lists of size 2 or fewer are left unchanged. For [x, c, a], a single swap gives [x, a,
		// c].
		for(int i = 1; i < _iSize-1; i++ ){
			sortTransGroupInfo(_transGroupInfoList, i);
		}
	
	}
	
	private static void sortTransGroupInfo(ArrayList<TransGroupInfo> _transGroupInfoList,  int _iIndex) {
		String _sGroupName1 = _transGroupInfoList.get(_iIndex).getGroupName();
		String _sGroupName2 = _transGroupInfoList.get(_iIndex + 1).getGroupName();
		if(STAStringUtils.compare(_sGroupName1, _sGroupName2) == 1 )  {
		//index对应的大于index+1对应的
			TransGroupInfo _temp = _transGroupInfoList.get(_iIndex);
			_transGroupInfoList.set(_iIndex, _transGroupInfoList.get(_iIndex+1));
			_transGroupInfoList.set(_iIndex+1, _temp);// 互换两者的值
			if(_iIndex != 1){
				sortTransGroupInfo(_transGroupInfoList,_iIndex-1);
			}
		}		
	}

}
