/*
 * Builds a sorted copy of a StaAppInfo array by insertion: each entry in turn is placed into a
 * growing ArrayList at the index getInsertIndex finds, then the list is copied out to a new array.
 * Option 1 sorts by Cusname, and option 2 by Appdes with Cusname breaking ties, ascending or
 * descending. The input array is never reordered.
 */
package com.calbedor.ckm.client.utils;

import com.calbedor.ckm.soap.StaAppInfo;

import java.util.ArrayList;

/**
 * 
 * <p> STA插件排序类，支持按中文名或者插件描述排序 
 * */
public class SortStaAppInfo {
	
	/**
	 * 按中文名（ Cusname ）或者插件描述（ Appdes ）排序 StaAppInfo 数组，得到新的 StaAppInfo 数组，
	 * 按升序或降序进行排列。无可用项时返回 null。
	 * <br>
	 * <b>详细信息：</b>
	 * 逐个取出数组中的StaAppInfo对象，找到插入下标，插入该对象
	 */
	public static StaAppInfo[] sortStaAppInfoList(StaAppInfo[] _staAppInfoList,int _iOption,boolean _bAscent,
			boolean IgnoreFieldMappingPlug)
	{
		StaAppInfo[] _newStaAppInfoList = null;
		ArrayList<StaAppInfo> _arrayList = new ArrayList<StaAppInfo>();
		// 逐个取出数组中的StaAppInfo对象，找到插入下标，插入该对象
		if( _staAppInfoList != null && _staAppInfoList.length > 0 )
		{
			for(int i = 0; i < _staAppInfoList.length; i++)
			{
				// 若忽略字段映射插件，则略过
				String _sCusname = _staAppInfoList[i].getCusname();
				// Entries whose Cusname is exactly plug_change_colname are dropped only when
				// IgnoreFieldMappingPlug is true; a null Cusname throws here before the flag is
				// checked.
				if( _sCusname.equals("plug_change_colname") && IgnoreFieldMappingPlug )
					continue;
				int _iInsertIndex = getInsertIndex(_arrayList,_staAppInfoList[i],_iOption,_bAscent);
				_arrayList.add(_iInsertIndex,_staAppInfoList[i]);	// 插入
			}
		}
		// ArrayList -> 新的StaAppInfo数组对象 _newStaAppInfoList
		int _iSize = _arrayList.size();
		if( _iSize > 0 )
		{
			_newStaAppInfoList = new StaAppInfo[_iSize];
			_newStaAppInfoList = _arrayList.toArray(_newStaAppInfoList);
		}
		return _newStaAppInfoList;
	}
	
	/**
	 * 返回新插入StaAppInfo对象的下标
	 */
	private static int getInsertIndex(ArrayList<StaAppInfo> _arrayList, StaAppInfo _staAppInfo,int _iOption,
			boolean _bAscent)
	{
		int _iInsertIndex = _arrayList.size(); // 插入下标，默认追加到末尾
		String _sCusname = _staAppInfo.getCusname();
		String _sAppDesc = _staAppInfo.getAppdes();
		// Scans from the front and stops at the first existing element the new one must come
		// before. Ties never stop the scan, so equal keys keep their input order. Any option other
		// than 1 or 2 keeps the default index, which appends entries in input order.
		for(int i = 0; i < _iInsertIndex; i++)
		{
			String _sCusnameTmp = _arrayList.get(i).getCusname();
			String _sAppDescTmp = _arrayList.get(i).getAppdes();
			int _iCusnameCompare = STAStringUtils.compare(_sCusname,_sCusnameTmp);
			int _iAppDescCompare = STAStringUtils.compare(_sAppDesc,_sAppDescTmp);
			if( _iOption == 1 )		// 按中文名排序
			{
				if( _bAscent )	// 升序
				{
					// Example: with list [A, C] and new entry B, comparing B with A is not
					// negative but comparing B with C is, so the index is 1 and the list becomes
					// [A, B, C].
					if( _iCusnameCompare < 0 )
					{
						_iInsertIndex = i;
						break;
					}
				}
				else		// 降序
				{
					// Descending inserts before the first smaller element; e.g. list [C, A] and new
					// B gives index 1.
					if( _iCusnameCompare > 0 )
					{
						_iInsertIndex = i;
						break;
					}
				}
			}
			else if ( _iOption == 2 )	// 按描述排序，描述相同时按中文名
			{
				if( _bAscent )	// 升序
				{
					if( _iAppDescCompare < 0 ||
							_iAppDescCompare == 0 && _iCusnameCompare < 0 )
					{
						_iInsertIndex = i;
						break;
					}
				}
				else		// 降序
				{
					if( _iAppDescCompare > 0 ||
							_iAppDescCompare == 0 && _iCusnameCompare > 0 )
					{
						_iInsertIndex = i;
						break;
					}
				}
			}
		}
		return _iInsertIndex;
	}

	public static void main(String[] args) {
		

	}

}
