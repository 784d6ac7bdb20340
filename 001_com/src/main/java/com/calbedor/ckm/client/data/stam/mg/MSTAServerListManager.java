/*
 * Keeps an in-memory list of STA server entries, placed in sort order as they are inserted, and
 * serves add, modify, delete, lookup, host listing, filtering and paging over it. The public
 * methods that read or change the list are synchronized and find entries by exact name. Each
 * insert position comes from a recursive multi-key search driven by the active sort conditions
 * ('+' or '-' followed by NAME or STATE). Changing the conditions rebuilds the list by reinserting
 * every entry. A page query first filters by host and state, then cuts one page and sets its
 * paging info on the returned entries.
 */
package com.calbedor.ckm.client.data.stam.mg;

import com.calbedor.ckm.client.config.stam.MSTAServerInfoListConfigManager;
import com.calbedor.ckm.client.data.sta.STAServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.PagingInfo;
import com.calbedor.ckm.client.utils.STAStringUtils;
import com.calbedor.ckm.client.utils.STAUtils;

import java.util.ArrayList;

public class MSTAServerListManager  {

	//可用的STA服务器信息排序字段列表
	private static final String allowedSortConditionList[] = { "+NAME", "+STATE", "-NAME", "-STATE" };
	//当前使用的STA服务器信息排序条件数组，例如+NAME;+STATE;-NAME;-STATE
	private String sortConditionList[] = { "+NAME" };
	//STA服务器信息列表
	private ArrayList<STAServerInfo> staServerInfoList = new ArrayList<STAServerInfo>();
	
	//加载STA服务器信息
	public synchronized void loadSTAServerInfo() {
		// Merges entries from the config manager into the current list without clearing it first;
		// a missing manager or a null array leaves the list untouched.
		STAServerInfo _staServerInfoList[] = null;
		
		//获取STA服务器信息列表
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////		
		MSTAServerInfoListConfigManager _configManager = MSTAServerInfoListConfigManager.getDefaultInstance_2();
		if( _configManager!=null ) {
			_staServerInfoList = _configManager.getSTAServerInfoList();
		}
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		if( _staServerInfoList==null ) {
			return;
		}
		
		int _iIndex = -1;
		for( int i=0; i<_staServerInfoList.length; i++ ) {
			//验证STA服务器信息是否正确，且在列表中唯一
			//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			_iIndex = -1;
			// Null entries, entries whose verify throws, and names already present are logged with
			// their 1-based position and skipped, so one bad entry does not stop the rest from
			// loading.
			if( _staServerInfoList[i]==null ) {
				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA服务器列表加载STA服务器信息失败，加载的第"+(i+1)+"个STA服务器信息为空。");
				continue;
			}
			
			try {
				_staServerInfoList[i].verify();
			} catch (CKMClientException e) {
				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA服务器列表加载STA服务器信息失败，加载的第"+(i+1)+"个STA服务器信息，"+e.getErrorMessage());
				continue;
			}
			
			// A valid new entry is then placed at the index returned by the insertion search over
			// the whole list. The end index is size-1, which is -1 for an empty list and yields
			// index 0.
			_iIndex = getSTAServerInfoIndex( _staServerInfoList[i].getName() );
			if( _iIndex!=-1 ) {
				LoggerSLF4j.LoggerSLF4j.error("\n监听的STA服务器列表加载STA服务器信息失败，加载的第"+(i+1)+"个STA服务器信息已存在于列表。");
				continue;
			}
			
			///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
			
			//排序插入获取STA服务器信息在STA服务器信息列表的插入位置
			_iIndex = MSTAServerListManager.this.sortSTAServerInfoListGetInsertIndex
				(_staServerInfoList[ i ], staServerInfoList, sortConditionList, 0, staServerInfoList.size()-1);
			//添加STA服务器信息
			staServerInfoList.add( _iIndex, _staServerInfoList[ i ] );
		}
	}
	
	//对STA服务器信息列表排序，使用已设置的排序条件
	public synchronized void refSTAServerInfoListSort() {
		// Rebuilds the list by reinserting each entry into a new list under the current
		// conditions. This is needed because modifySTAServerInfo changes state in place without
		// moving the entry, which can leave a STATE-ordered list out of order.
		int _iTmp = 0;
		STAServerInfo _staServerInfo = null;
		
		int _iSize = staServerInfoList.size();
		ArrayList<STAServerInfo> _arrayList = new ArrayList<STAServerInfo>();
		if( _iSize==0 ) {
			return;
		}
		for( int i=0; i<_iSize; i++ ) {
			//获取STA服务器信息
			_staServerInfo = staServerInfoList.get( i );
			
			//排序插入获取STA服务器信息在STA服务器信息列表的插入位置
			_iTmp = sortSTAServerInfoListGetInsertIndex(_staServerInfo, _arrayList, sortConditionList, 0, _arrayList.size()-1);
			//添加STA服务器信息
			_arrayList.add( _iTmp, _staServerInfo );
		}	
		
		//将STA服务器信息列表指向新建的列表
		staServerInfoList = _arrayList;
	}
	
	//对STA服务器信息列表进行排序
	public synchronized void sortSTAServerInfoList( String _sSortConditionList ) { 
		// Takes the conditions as a ';'-separated string such as "-STATE;+NAME". A null string, or
		// one equal to the joined current conditions, returns at once.
		int _iTmp = 0;
		STAServerInfo _staServerInfo = null;
		String _sortConditionList[] = null;
		
		int _iSize = staServerInfoList.size();
		ArrayList<STAServerInfo> _arrayList = new ArrayList<STAServerInfo>();
				
		//如果新的排序条件与原来的排序条件相同则不需要重新排序
		if( _sSortConditionList==null || _sSortConditionList.equals(
				STAUtils.joinSortConditionList(sortConditionList)) ) {
			return;
		}
		
		//将排序条件字符串分割成字符串数组
		_sortConditionList = _sSortConditionList.split( ";" );
		//无有效的排序条件，直接返回
		_sortConditionList = treatSortConditionList( _sortConditionList );
		// treatSortConditionList drops empty and unknown entries and returns null when none
		// remain, in which case the old conditions stay. String.split drops trailing empty
		// strings, so "+STATE;+NAME;" gives two entries.
		if( _sortConditionList==null || _sortConditionList.length==0 ) {
			return;
		}
		
		//设置新的排序条件
		sortConditionList = _sortConditionList;
		
		//判断STA服务器信息列表是否有STA服务器信息，若没有则不需要执行排序
		if( _iSize==0 ) {
			// The new conditions are already stored at this point, so a later add into an empty
			// list uses them.
			return;
		}
		// An insertion sort into a new list. Entries tied on every key keep their earlier relative
		// order, because an equal entry is placed after the ones already there.
		for( int i=0; i<_iSize; i++ ) {
			//获取STA服务器信息
			_staServerInfo = staServerInfoList.get( i );
			
			//排序插入获取STA服务器信息在STA服务器信息列表的插入位置
			_iTmp = sortSTAServerInfoListGetInsertIndex(_staServerInfo, _arrayList, _sortConditionList, 0, _arrayList.size()-1);
			//添加STA服务器信息
			_arrayList.add( _iTmp, _staServerInfo );
		}
				
		//将STA服务器信息列表指向新建的列表
		staServerInfoList = _arrayList;
	}
	
	//添加STA服务器信息，若已存在同名则添加失败
	public synchronized int addSTAServerInfo( STAServerInfo _staServerInfo ) throws CKMClientException {
		// Rejects null, invalid or duplicate-name entries with code -9999, carrying verify's
		// message into the new exception. Otherwise it inserts in sort order and returns the index
		// used.
		int _iIndex = -1;
		
		//判断添加的STA服务器信息是否为空
		if( _staServerInfo==null ) {
			throw new CKMClientException(-9999, "监听的STA服务器列表添加STA服务器信息失败，添加的STA服务器信息为空。");
		}
		
		//判断添加的STA服务器信息是否正确，且在列表中唯一
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		try {
			_staServerInfo.verify();
		} catch (CKMClientException e) {
			throw new CKMClientException(-9999, "监听的STA服务器列表添加STA服务器信息失败，" + e.getErrorMessage());
		}

		_iIndex = getSTAServerInfoIndex( _staServerInfo.getName() );
		if( _iIndex!=-1 ) {
			throw new CKMClientException(-9999, "监听的STA服务器列表添加STA服务器信息失败，添加的STA服务器信息已存在于列表。");
		}
		
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		//排序插入获取STA服务器信息在STA服务器信息列表的插入位置
		_iIndex = MSTAServerListManager.this.sortSTAServerInfoListGetInsertIndex
			(_staServerInfo, staServerInfoList, sortConditionList, 0, staServerInfoList.size()-1);
		//添加STA服务器信息
		staServerInfoList.add( _iIndex, _staServerInfo );
		
		return _iIndex;
	}
	
	//修改STA服务器信息，按STA服务器信息名称进行修改
	public synchronized int modifySTAServerInfo( STAServerInfo _staServerInfo ) throws CKMClientException {
		// Finds the stored entry by name and copies the state and both connection infos onto it,
		// keeping the stored object and its position. The returned index is that unchanged
		// position.
		int _iIndex = -1;
		
		//判断修改的STA服务器信息是否为空
		if( _staServerInfo==null ) {
			throw new CKMClientException(-9999, "监听的STA服务器列表修改STA服务器信息失败，修改的STA服务器信息为空。");
		}
		
		//判断修改的STA服务器信息是否正确，且存在于列表中
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		try {
			_staServerInfo.verify();
		} catch (CKMClientException e) {
			throw new CKMClientException(-9999, "监听的STA服务器列表修改STA服务器信息失败，" + e.getErrorMessage());
		}

		_iIndex = getSTAServerInfoIndex( _staServerInfo.getName() );
		if( _iIndex==-1 ) {
			throw new CKMClientException(-9999, "监听的STA服务器列表修改STA服务器信息失败，修改的STA服务器信息已不存在于列表。");
		}
				
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		//修改STA服务器列表中STA服务器的信息
		STAServerInfo _tmp = staServerInfoList.get( _iIndex );
		_tmp.setState( _staServerInfo.getState() );
		_tmp.setConInfo( _staServerInfo.getConInfo() );
		_tmp.setHConInfo( _staServerInfo.getHConInfo() );
		
		return _iIndex;
	}
	
	//删除STA服务器信息，按STA服务器信息名称进行删除
	public synchronized int delSTAServerInfo( String _sName ) throws CKMClientException {
		// Removes the entry with that exact name and returns the index it had. Null, empty or
		// unknown names throw with code -9999.
		int _iIndex = -1;
		
		//验证STA服务器名称是否为空
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		if( _sName==null || _sName.equals("") ) {
			throw new CKMClientException(-9999, "监听的STA服务器列表删除STA服务器信息失败，STA服务器的名称为空。");
		}

		_iIndex = getSTAServerInfoIndex( _sName );
		if( _iIndex==-1 ) {
			throw new CKMClientException(-9999, "监听的STA服务器列表删除STA服务器信息失败，STA服务器信息已不存在于列表。");
		}

		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		//删除STA服务器列表中该STA服务器
		staServerInfoList.remove( _iIndex );
		
		return _iIndex;
	}
	
	//获取STA服务器信息，按STA服务器信息名称进行获取
	public synchronized STAServerInfo getSTAServerInfo( String _sName ) throws CKMClientException {
		// Returns the stored object itself, so changes made through it change the list entry.
		int _iIndex = -1;
		
		//验证STA服务器名称是否为空
		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		if( _sName==null || _sName.equals("") ) {
			throw new CKMClientException(-9999, "从监听的STA服务器列表获取STA服务器信息失败，STA服务器的名称为空。");
		}

		_iIndex = getSTAServerInfoIndex( _sName );
		if( _iIndex==-1 ) {
			throw new CKMClientException(-9999, "从监听的STA服务器列表获取STA服务器信息失败，STA服务器信息已不存在于列表。");
		}

		///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		return staServerInfoList.get(_iIndex);
	}
	
	//获取STA服务器信息列表
	public synchronized STAServerInfo[] getSTAServerInfoList() {
		// Returns null rather than an empty array when the list is empty. Otherwise the array
		// holds the stored objects in the current order.
		STAServerInfo _staServerInfoListArray[] = null;
		int _iSize = staServerInfoList.size();
		
		if( _iSize>0 ) {
			//存在数据
			_staServerInfoListArray = new STAServerInfo[ _iSize ];
			for( int i=0; i<_iSize; i++ ) {
				_staServerInfoListArray[ i ] = staServerInfoList.get( i );
			}
		}
		
		return _staServerInfoListArray;
	}
	
	/**
	 * Filters by host (null means any) and by state (-1 means any), then cuts one page from the
	 * result. Returns null when nothing matches.
	 */
	public synchronized STAServerInfo[] getSTAServerInfoList( int _iPageNo, int _iPageSize, boolean _bPaging, String _sHost, int _iOption ) {
		STAServerInfo _staServerInfoList[] = null;

		_staServerInfoList = filterSTAServerInfoList( _sHost, _iOption );
		_staServerInfoList = getSTAServerInfoList( _staServerInfoList, _iPageNo, _iPageSize, _bPaging );
		
		return _staServerInfoList;
	}
	
	//获取STA排序条件字符串数组，例如+NAME;+STATE;-NAME;-STATE
	public String[] getSortConditionList() {
		// Returns the field array itself, so its elements can be changed by a caller without any
		// re-sort taking place.
		return sortConditionList;
	}

	//获取STA排序条件字符串，例如+NAME;+STATE;-NAME;-STATE
	public String getSortConditionListString() {
		return STAUtils.joinSortConditionList( sortConditionList );
	}
	
	//获取STA服务器列表含有的所有主机头信息
	public synchronized String[] classSTAServerHostList() {
		// Collects each distinct host from the entries' host connection info in list order, then
		// sorts them with STAStringUtils. Returns null when the list is empty.
		String _hostList[] = null;
		ArrayList<String> _arrayList = new ArrayList<String>();
		
		int _iSize = 0;
		_iSize = staServerInfoList.size();
		for( int i=0; i<_iSize; i++ ) {
			STAServerInfo _tmp = staServerInfoList.get( i );
			String _sHost = _tmp.getHConInfo().getHost();
			if( !_arrayList.contains(_sHost) ) {
				_arrayList.add( _sHost );
			}
		}
		
		_iSize = _arrayList.size();
		if( _iSize>0 ) {
			//存在数据
			_hostList = new String[ _iSize ];
			_hostList = _arrayList.toArray(_hostList);
			_hostList = STAStringUtils.sort( _hostList );
		}
		
		return _hostList;
	}
	
	//是否包含按状态进行排序
	public synchronized boolean isSortConditionListContainState() {
		// Checks the field name after the leading sign character, using a case-sensitive match on
		// STATE.
		String _sSortField = "";
		
		int i = 0;
		for( i=0; i<sortConditionList.length; i++ ) {
			_sSortField = sortConditionList[i].substring(1);
			if( _sSortField.equals("STATE") ) {
				return true;
			}
		}
		
		return false;
	}
	
	//获取STA服务器信息在STA服务器信息列表的序号
	private int getSTAServerInfoIndex( String _sName ) {
		// Linear scan by exact name that returns the first match or -1. Add and load refuse names
		// already present.
		int _iSize = staServerInfoList.size();
		STAServerInfo _tmp = null;
		
		for( int i=0; i<_iSize; i++ ) {
			_tmp = staServerInfoList.get( i );
			if( _tmp.getName().equals(_sName) ) {
				return i;
			}
		}
		
		return -1;
	}
	
	//去掉为空或不被允许的排序条件,返回处理后的排序条件数组
	//排序条件类似于+NAME;+STATE;-NAME
	private String[] treatSortConditionList( String []_sortConditionList ) {
		// Keeps valid conditions in their given order, duplicates included, matched
		// case-insensitively against the four allowed ones. Returns null, not an empty array, when
		// none survive.
		String _treatedSortConditionList[] = null;
		ArrayList<String> _arrayList = new ArrayList<String>();
		
		int _iSize = 0;
		if( _sortConditionList==null || _sortConditionList.length==0 ) {
			return _treatedSortConditionList;
		}
		
		for( int i=0; i<_sortConditionList.length; i++ ) {
			//排序条件为空则跳过
			if( _sortConditionList[i]==null || _sortConditionList[i].equals("") ) {
				continue;
			}
			
			//如果该排序条件不被允许则跳过
			if( !isSortConditionAllowed(_sortConditionList[i]) ) {
				continue;
			}
			
			_arrayList.add( _sortConditionList[i] );
		}
		
		_iSize = _arrayList.size();
		if( _iSize>0 ) {
			//存在数据
			_treatedSortConditionList = new String[ _iSize ];
			_treatedSortConditionList = _arrayList.toArray(_treatedSortConditionList);
		}
		
		return _treatedSortConditionList;
	}
	
	//判断该排序条件是否存在于允许的排序条件之中
	private boolean isSortConditionAllowed( String _sSortCondition ) {
		if( _sSortCondition==null ) {
			return false;
		}
		
		for( int i=0; i<allowedSortConditionList.length; i++ ) {
			if( _sSortCondition.equalsIgnoreCase(allowedSortConditionList[i]) ) {
				return true;
			}
		}
		
		return false;
	}
	
	//获取该STA服务器信息在已排序的STA服务器信息列表中的插入位置
	private int sortSTAServerInfoListGetInsertIndex(
			STAServerInfo _staServerInfo, ArrayList<STAServerInfo> _arrayList, String[] _sortConditionList, int _iBeginIndex, int _iEndIndex ) {		
		// Searches the range [_iBeginIndex, _iEndIndex] of a list already sorted under these
		// conditions, comparing on the first condition only; the default result is just past the
		// range. The first entry that should follow the new one ends the search and its index is
		// used. If a run of entries equal on this key came before it, that run is instead searched
		// recursively with the remaining conditions. A run that reaches the end of the range is
		// searched the same way.
		int _iInsertIndex = _iEndIndex+1;
		int _iTmp = -1;
		
		//插入数据
		String _sName = _staServerInfo.getName();
		int _iState = _staServerInfo.getState();
		
		boolean _bASC = false;
		int _iCompareValue = 0;
		String _sTmpName = "";
		int _iTmpState = 0;
		
		//取得当前排序条件
		String _sSortCondition = _sortConditionList[ 0 ];
		_bASC = _sSortCondition.startsWith("+");
		String _sSortField = _sSortCondition.substring(1);
		
		String _childSortCondition[] = null;
		int _iChildBeginIndex = -1;
		
		if( _sortConditionList.length>1 ) {
			// These are the remaining conditions used to break ties in the recursion; the array is
			// null when this is the last key.
			_childSortCondition = new String[ _sortConditionList.length-1 ];
			for( int i=1; i<_sortConditionList.length; i++ ) {
				_childSortCondition[ i-1 ] = _sortConditionList[ i ];
			}
		}
		
		int i = 0;
		for( i=_iBeginIndex; i<=_iEndIndex; i++ ) {
			//计算该STA服务器信息与插入的STA服务器信息比较值
			_iCompareValue = 0;
			if( _sSortField.equalsIgnoreCase("NAME") ) {
				_sTmpName = _arrayList.get( i ).getName();
				_iCompareValue = STAStringUtils.compare( _sTmpName, _sName );
			} else if( _sSortField.equalsIgnoreCase("STATE") ) {
				_iTmpState = _arrayList.get( i ).getState();
				// STATE compares by subtraction. Example with +STATE over states [0,0,1,1]:
				// inserting state 0 stops at index 2 (1-0>0), while inserting state 1 meets only
				// smaller or equal values and gets end+1 = 4, after the existing 1s.
				_iCompareValue = _iTmpState - _iState;
			}

			if( (_bASC && _iCompareValue>0) || (!_bASC && _iCompareValue<0) ) {	//当前值应排在插入值之后
				// Example with -STATE;+NAME over states [1,1,0], inserting state 1: indices 0 and
				// 1 are equal and open a run, then index 2 gives 0-1<0, so +NAME decides the
				// position within [0,1]. That recursion returns at most 2.
				if( _iChildBeginIndex!=-1 ) {
					//存在相等的区间，按子排序条件在该区间内确定位置
					_iTmp = sortSTAServerInfoListGetInsertIndex(_staServerInfo, _arrayList, _childSortCondition, _iChildBeginIndex, i-1);
				} else {
					//该STA服务器信息插入该位置
					_iTmp = i;
				}
			} else if( _iCompareValue==0 ) {							//当前=插入值
				if( _childSortCondition!=null ) {
					//存在子排序条件
					if( _iChildBeginIndex==-1 ) {
						_iChildBeginIndex = i;
					}
					
					if( i==_iEndIndex ) {		//如果是最后一次
						//按子排序条件在相等的区间内确定位置
						_iTmp = sortSTAServerInfoListGetInsertIndex(_staServerInfo, _arrayList, _childSortCondition, _iChildBeginIndex, i);
					}
				}
			}
			// _iTmp stays -1 until a position is settled, so otherwise the loop runs to the end of
			// the range and the default end+1 applies.
			if( _iTmp!=-1 ) {
				_iInsertIndex = _iTmp;
				break;
			}
		}
		
		return _iInsertIndex;
	}
	
	//对STA服务器信息列表进行过滤
	private STAServerInfo[] filterSTAServerInfoList( String _sHost, int _iOption ) {
		// When a host is given, it must equal the entry's host connection host exactly; the state
		// must equal _iOption unless _iOption is -1. Keeps list order and returns null when
		// nothing passes.
		STAServerInfo _filteredSTAServerInfoList[] = null;
		ArrayList<STAServerInfo> _arrayList = new ArrayList<STAServerInfo>();
		int _iSize = staServerInfoList.size();
		STAServerInfo _staServerInfo = null;
		
		for( int i=0; i<_iSize; i++ ) {
			_staServerInfo = staServerInfoList.get( i );
			
			//合适的主机头信息
			if( _sHost!=null && !_sHost.equals(_staServerInfo.getHConInfo().getHost()) ) {
				continue;
			}
			
			//合适的状态
			if( _iOption==-1 ) {
				_arrayList.add( _staServerInfo );
			} else {
				if( _iOption==_staServerInfo.getState() ) {
					_arrayList.add( _staServerInfo );
				}
			}
		}
		
		_iSize = _arrayList.size();
		if( _iSize>0 ) {
			//存在数据
			_filteredSTAServerInfoList = new STAServerInfo[ _iSize ];
			_filteredSTAServerInfoList = _arrayList.toArray(_filteredSTAServerInfoList);
		}
		
		return _filteredSTAServerInfoList;
	}
	
	//对STA服务器信息列表进行分页处理
	private STAServerInfo[] getSTAServerInfoList
		( STAServerInfo[] _staServerInfoList, int _iPageNo, int _iPageSize, boolean _bPaging ) {
		// A page size outside 1..100 becomes 25, and the page number is clamped to 1..pageCount,
		// where pageCount rounds up. Example: 45 records, size 20, page 3 gives pageCount 3 and
		// indices 40..59, cut to 40..44, so five entries are returned.
		STAServerInfo _retValue[] = null;
		PagingInfo _pagingInfo = null;
		
		int _iRecordCount = 0;
		int _iPageCount = 0;
		int _iStartIndex = 0;
		int _iEndIndex = 0;
		int _iNum = 0;
		
		//判断分页信息是否合法
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		if( _staServerInfoList==null || _staServerInfoList.length==0 ) {
			return _retValue;
		}
		
		_iRecordCount = _staServerInfoList.length;
		if( _iPageNo<1 ) {
			_iPageNo = 1;
		}
		
		if( _iPageSize<1 || _iPageSize>100 ) {
			_iPageSize = 25;
		}
		
		_iPageCount = _iRecordCount / _iPageSize;
		if( _iRecordCount%_iPageSize > 0 ) {
			_iPageCount++;
		}
		
		if( _iPageNo>_iPageCount ) {
			_iPageNo = _iPageCount;
		}
		
		//不分页显示时，所有记录都在第一页
		if( !_bPaging ) {
			_iPageNo = 1;
			_iPageCount = 1;
			_iPageSize = _iRecordCount;
		}
		
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		_pagingInfo = new PagingInfo( _iPageNo, _iPageSize, _iPageCount, _iRecordCount );
		
		//开始记录位置
		_iStartIndex = (_iPageNo-1) * _iPageSize;
		
		//结束记录位置
		_iEndIndex = _iPageNo * _iPageSize - 1;
		//若结束记录位置大于总记录数则把结束记录位置置成总记录数-1
		if( _iEndIndex>_iRecordCount-1 ) {
			_iEndIndex = _iRecordCount-1;
		}
		
		_retValue = new STAServerInfo[ _iEndIndex-_iStartIndex+1 ];
		//取记录
		for( int i=_iStartIndex; i<=_iEndIndex; i++ ) {
			_retValue[_iNum] = _staServerInfoList[i];
			// The same PagingInfo is set on the stored objects themselves, so each entry keeps the
			// info of the most recent page query that returned it.
			_retValue[_iNum].setPagingInfo( _pagingInfo );
			_iNum++;
		}

		return _retValue;
	}
	
	/**
	 * Demo that adds nine entries, sorts them by state then name, and asks for page 2 at size 22.
	 * Nine records make one page, so the page number clamps to 1 and all nine are printed.
	 */
	public static void main( String args[] ) {
		try {
			MSTAServerListManager _mSTAServerListManager = new MSTAServerListManager();
			
			STAServerInfo _staServerInfo = null;
			
			String _sSortCondition = "+STATE;+NAME;";
			String _hostList[]			= {"127.0.0.1", "127.0.0.1", "127.0.0.1", "127.0.0.1", "127.0.0.1", "127.0.0.1", "127.0.0.1", "127.0.0.1", "127.0.0.2"};
			String _portList[]			= { "8888", "8882", "8880", "8883", "8884", "8885", "8887", "8881", "8886" };
			int	_stateList[]	= { 0, 0, 1, 1, 1, 0, 0, 1, 1 };
			
			for( int i=0; i<_hostList.length; i++ ) {
				_staServerInfo = new STAServerInfo();
				_staServerInfo.setName( _hostList[i]+":"+_portList[i] );
				_staServerInfo.setState( _stateList[i] );
				_staServerInfo.getHConInfo().setHost( _hostList[i] );
				_mSTAServerListManager.addSTAServerInfo( _staServerInfo );
			}
			
			_mSTAServerListManager.sortSTAServerInfoList( _sSortCondition );
			
			STAServerInfo _staServerInfoList[] = _mSTAServerListManager.getSTAServerInfoList( 2, 22, true, null, -1 );
			if( _staServerInfoList!=null ) {
				for( int i=0; i<_staServerInfoList.length; i++ ) {
					System.out.println( _staServerInfoList[i].getName()+" "+_staServerInfoList[i].getState() );
				}
			}
			
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}
	
}
