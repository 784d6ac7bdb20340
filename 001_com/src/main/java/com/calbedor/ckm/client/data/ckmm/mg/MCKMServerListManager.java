/*
 * Keeps an in-memory list of CKM server entries with unique names, always ordered by a list of
 * sort conditions. Each condition is '+' or '-' followed by NAME or STATE. Entries come in through
 * loadCKMServerInfo, which reads from the server-list config manager, or through addCKMServerInfo.
 * Each entry is placed at the position computed by sortCKMServerInfoListGetInsertIndex rather than
 * appended and sorted later. sortCKMServerInfoList and refCKMServerInfoListSort rebuild the order
 * by inserting every entry, one at a time, into a fresh list. Readers can fetch one entry by name,
 * fetch all entries, list the distinct hosts, or filter by host and state and then take one page.
 */
package com.calbedor.ckm.client.data.ckmm.mg;

import com.calbedor.ckm.client.config.ckmm.MCKMServerInfoListConfigManager;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.PagingInfo;
import com.calbedor.ckm.client.utils.STAStringUtils;
import com.calbedor.ckm.client.utils.STAUtils;

import java.util.ArrayList;

public class MCKMServerListManager
{
    /**
     * The first condition is the primary key; each later condition only orders entries that tie on
     * all earlier ones. Only sortCKMServerInfoList replaces this field, and only with a non-empty
     * list of allowed conditions.
     */
    private String[]                sortConditionList          = new String[]{ "+NAME" };
    
    /**
     * Invariant: ordered by sortConditionList and holding no duplicate names, because every insert
     * goes to a computed index. modifyCKMServerInfo can break the order under a STATE condition;
     * refCKMServerInfoListSort restores it.
     */
    private ArrayList<CKMServerInfo> ckmServerInfoList          = new ArrayList<CKMServerInfo>();
    
    /**
     * Merges config entries into the current list without clearing it first, so calling it twice
     * logs every entry as already present the second time. A null manager or null array leaves the
     * list unchanged. Null entries, entries whose verify() throws, and names already listed are
     * logged and skipped.
     */
    synchronized public void loadCKMServerInfo()
    {
        CKMServerInfo[] _ckmServerInfoList = null;
        CKMServerInfo _ckmServerInfo = null;
        int _iIndex = -1;
        
        MCKMServerInfoListConfigManager _mckmSLConfigManager = MCKMServerInfoListConfigManager.getDefaultInstance_2();
        if ( _mckmSLConfigManager != null )
            _ckmServerInfoList = _mckmSLConfigManager.getCKMServerInfoList();

        if ( _ckmServerInfoList == null )
            return;

        for ( int i=0;i<_ckmServerInfoList.length;i++ )
        {
            _iIndex = -1;
            _ckmServerInfo = _ckmServerInfoList[i];

            if ( _ckmServerInfo == null )
            {
                LoggerSLF4j.LoggerSLF4j.error( "\n"+ "监听的CKM服务器列表加载CKM服务器信息失败，加载的第"
                                + (i+1) +"个CKM服务器信息为空。" );
                continue;
            }

            try
            {
                _ckmServerInfo.verify();
            }
            catch ( CKMClientException e )
            {
                LoggerSLF4j.LoggerSLF4j.error( "\n"+ "监听的CKM服务器列表加载CKM服务器信息失败，加载的第"
                                + (i+1) +"个CKM服务器信息，"+e.getErrorMessage() );
                continue;
            }

            _iIndex = getCKMServerInfoIndex( _ckmServerInfo.getName() );
            if ( _iIndex != -1 )
            {
                LoggerSLF4j.LoggerSLF4j.error( "\n"+ "监听的CKM服务器列表加载CKM服务器信息失败，加载的第"
                                + (i+1) +"个CKM服务器信息已存在于列表。" );
                continue;
            }

            // The end index is size()-1, so the whole list is searched; on an empty list this is
            // -1, the scan does nothing and the entry goes in at index 0.
            _iIndex = sortCKMServerInfoListGetInsertIndex( 
                        _ckmServerInfo, ckmServerInfoList,
                        sortConditionList, 0, ckmServerInfoList.size()-1 );
            ckmServerInfoList.add( _iIndex, _ckmServerInfo );
        }
    }

    /**
     * Re-sorts with the current conditions, which is needed after modifyCKMServerInfo changes
     * states in place. A new entry is placed after all entries equal to it, so entries tying on
     * every condition keep their previous relative order. The field is swapped only once the new
     * list is complete.
     */
    synchronized public void refCKMServerInfoListSort()
    {
        int i = 0;
        CKMServerInfo _ckmServerInfo = null;
        int _iSize = ckmServerInfoList.size();
        int _iIndex = -1;
        ArrayList<CKMServerInfo> _arrayList = new ArrayList<CKMServerInfo>();

        if (_iSize == 0)
            return;

        for ( i=0;i<_iSize;i++ )
        {
            _ckmServerInfo = (CKMServerInfo)ckmServerInfoList.get(i);

            //首先获取当前CKM服务器信息在_arrayList中的排序位置
            _iIndex = sortCKMServerInfoListGetInsertIndex(
                        _ckmServerInfo, _arrayList, sortConditionList,
                        0, _arrayList.size()-1 );
            _arrayList.add( _iIndex, _ckmServerInfo );
        }

        ckmServerInfoList = _arrayList;
    }

    /**
     * Takes the new conditions as one ';'-separated string. For example, "+STATE;+NAME;" becomes
     * "+STATE" and "+NAME", because String.split drops the trailing empty piece. Null input, input
     * equal to the joined current conditions, or input with no allowed entry leaves both the
     * conditions and the list untouched.
     */
    synchronized public void sortCKMServerInfoList(String _sSortConditionList)
    {
        int _iSize = ckmServerInfoList.size();
        String[] _sortConditionList = null;
        CKMServerInfo _ckmServerInfo = null;
        ArrayList<CKMServerInfo> _arrayList = new ArrayList<CKMServerInfo>();
        int _iIndex = -1;

        //按照排序条件对监听CKM服务器列表进行排序
        if ( _sSortConditionList == null 
          || _sSortConditionList.equals(STAUtils.joinSortConditionList(sortConditionList)) )
            return;

        //排序条件处理
        _sortConditionList = _sSortConditionList.split(";");
        // Empty and unknown entries are dropped here, so "+STATE;+PORT" is reduced to just
        // "+STATE".
        _sortConditionList = treatSortConditionList( _sortConditionList );
        if ( _sortConditionList == null || _sortConditionList.length == 0 )
            return;

        //重置排序条件为新的排序条件
        sortConditionList = _sortConditionList;

        // The new conditions are already stored at this point, so they apply to later inserts even
        // when the list is empty now.
        if (_iSize == 0)
            return;

        for (int i=0;i<_iSize;i++)
        {
            _ckmServerInfo = (CKMServerInfo)ckmServerInfoList.get(i);

            //首先获取当前CKM服务器信息在_arrayList中的排序位置
            _iIndex = sortCKMServerInfoListGetInsertIndex(
                        _ckmServerInfo, _arrayList, _sortConditionList,
                        0, _arrayList.size()-1 );
            _arrayList.add( _iIndex, _ckmServerInfo );
        }

        ckmServerInfoList = _arrayList;
    }

    /**
     * Returns the index at which the entry was inserted. It throws with code -9999 for a null
     * entry, for a verify() failure (with its message appended), or for a name already in the
     * list.
     */
    synchronized public int addCKMServerInfo(CKMServerInfo _ckmServerInfo) throws CKMClientException
    {
        int _iIndex = -1;

        if ( _ckmServerInfo == null )
            throw new CKMClientException( -9999, "监听的CKM服务器列表添加CKM服务器信息失败，"
                            + "添加的CKM服务器信息为空。" );

        try
        {
            _ckmServerInfo.verify();
        }
        catch ( CKMClientException e )
        {
            throw new CKMClientException( -9999,
                            "监听的CKM服务器列表添加CKM服务器信息失败，"+e.getErrorMessage() );
        }

        _iIndex = getCKMServerInfoIndex( _ckmServerInfo.getName() );
        if ( _iIndex != -1 )
            throw new CKMClientException( -9999, "监听的CKM服务器列表添加CKM服务器信息失败，"
                            +"添加的CKM服务器信息已存在于列表。" );

        _iIndex = sortCKMServerInfoListGetInsertIndex( _ckmServerInfo, ckmServerInfoList,
                        sortConditionList, 0, ckmServerInfoList.size()-1 );
        ckmServerInfoList.add( _iIndex, _ckmServerInfo );

        return _iIndex;
    }

    /**
     * Finds the stored entry by the argument's name and copies only getState, getConInfo and
     * getHConInfo onto it. The stored object stays in the list with its name unchanged, and the
     * argument itself is not kept. The entry is not moved, so under a STATE condition the order
     * can go stale until refCKMServerInfoListSort runs.
     */
    synchronized public int modifyCKMServerInfo(CKMServerInfo _ckmServerInfo) throws CKMClientException
    {
        CKMServerInfo _tmp = null;
        int _iIndex = -1;

        if ( _ckmServerInfo == null )
            throw new CKMClientException( -9999, "监听的CKM服务器列表修改CKM服务器信息失败，"
                            + "修改的CKM服务器信息为空。" );

        try
        {
            _ckmServerInfo.verify();
        }
        catch ( CKMClientException e )
        {
            throw new CKMClientException( -9999, "监听的CKM服务器列表修改CKM服务器信息失败，"
                            + e.getErrorMessage() );
        }

        _iIndex = getCKMServerInfoIndex( _ckmServerInfo.getName() );
        if ( _iIndex == -1 )
            throw new CKMClientException( -9999, "监听的CKM服务器列表修改CKM服务器信息失败，"
                            +"修改的CKM服务器信息已不存在于列表。" );

        _tmp = (CKMServerInfo)ckmServerInfoList.get( _iIndex );

        _tmp.setState( _ckmServerInfo.getState() );
        _tmp.setConInfo( _ckmServerInfo.getConInfo() );
        _tmp.setHConInfo( _ckmServerInfo.getHConInfo() );

        return _iIndex;
    }

    /**
     * Returns the index the entry held before removal; every entry after it shifts down by one.
     */
    synchronized public int delCKMServerInfo(String _sName) throws CKMClientException
    {
        int _iIndex = -1;

        if ( _sName == null || _sName.equals("") )
            throw new CKMClientException( -9999, "监听的CKM服务器列表删除CKM服务器信息失败，"
                            + "CKM服务器的名称为空。" );

        _iIndex = getCKMServerInfoIndex( _sName );
        if ( _iIndex == -1 )
            throw new CKMClientException( -9999, "监听的CKM服务器列表删除CKM服务器信息失败，"
                            +"CKM服务器信息已不存在于列表。" );

        ckmServerInfoList.remove( _iIndex );

        return _iIndex;
    }

    /**
     * Returns the stored object itself, so changes made through it alter the listed entry without
     * re-sorting.
     */
    synchronized public CKMServerInfo getCKMServerInfo(String _sName) throws CKMClientException
    {
        CKMServerInfo _tmp = null;
        int _iIndex = -1;

        if ( _sName == null || _sName.equals("") )
            throw new CKMClientException( -9999, "从监听的CKM服务器列表获取CKM服务器信息失败，"
                            + "CKM服务器的名称为空。" );

        _iIndex = getCKMServerInfoIndex( _sName );
        if ( _iIndex == -1 )
            throw new CKMClientException( -9999, "从监听的CKM服务器列表获取CKM服务器信息失败，"
                            +"CKM服务器信息已不存在于列表。" );

        _tmp = (CKMServerInfo)ckmServerInfoList.get( _iIndex );

        return _tmp;
    }

    /**
     * Returns null rather than an empty array when the list is empty. The array is new, but its
     * elements are the listed objects themselves.
     */
    synchronized public CKMServerInfo[] getCKMServerInfoList()
    {
        CKMServerInfo[] _ckmServerInfoListArray = null;
        int _iSize = ckmServerInfoList.size();

        if ( _iSize > 0 )
        {
            _ckmServerInfoListArray = new CKMServerInfo[_iSize];
            for ( int i=0;i<_iSize;i++ )
                _ckmServerInfoListArray[i] = (CKMServerInfo)ckmServerInfoList.get(i);

            return _ckmServerInfoListArray;
        }

        return _ckmServerInfoListArray;
    }

    /**
     * Filters first and then pages the filtered result, so page counts refer to matching entries
     * only. A null _sHost means any host, and -1 for _iOption means any state; the result is null
     * when nothing matches. Each returned entry gets this page's PagingInfo set on it, and these
     * are the same objects held in the list.
     */
    synchronized public CKMServerInfo[] getCKMServerInfoList(int _iPageNo, int _iPageSize,
            boolean _bPaging, String _sHost, int _iOption)
    {
        CKMServerInfo[] _ckmServerInfoList = filterCKMServerInfoList(_sHost, _iOption);
        _ckmServerInfoList = getCKMServerInfoList(_ckmServerInfoList, _iPageNo,
                _iPageSize, _bPaging);

        return _ckmServerInfoList;
    }

    /**
     * Returns the field array itself, without synchronization, so writing into it changes the
     * manager's conditions.
     */
    public String[] getSortConditionList()
    {
        return sortConditionList;
    }

    public String getSortConditionListString()
    {
        return STAUtils.joinSortConditionList( sortConditionList );
    }

    /**
     * Collects each distinct host from getHConInfo().getHost(), in the order given by
     * STAStringUtils.sort. Returns null when the list is empty.
     */
    synchronized public String[] classCKMServerHostList()
    {
        int i = 0;
        String[] _hostList = null;
        ArrayList<String> _arrayList = new ArrayList<String>();
        int _iSize = 0;

        _iSize = ckmServerInfoList.size();
        for ( i=0;i<_iSize;i++ )
        {
            String _sHost = ((CKMServerInfo)ckmServerInfoList.get(i)).getHConInfo().getHost();

            if ( _arrayList.contains( _sHost ) == false )
                _arrayList.add( _sHost );
        }

        _iSize = _arrayList.size();
        if ( _iSize > 0 )
        {
            _hostList = new String[_iSize];
            _hostList = (String[])(_arrayList.toArray( _hostList ));
            _hostList = STAStringUtils.sort( _hostList );
        }

        return _hostList;
    }

    /**
     * True when the field part of any condition (the text after its first character) equals
     * "STATE", as in "-STATE".
     */
    synchronized public boolean isSortConditionListContainState()
    {
        for ( int i=0;i<sortConditionList.length;i++ )
        {
            String _sSortField = sortConditionList[i].substring(1);
            if ( _sSortField.equals( "STATE" ) == true )
                return true;
        }

        return false;
    }

    /**
     * Linear search by exact name; -1 means absent, which callers use both for not-found errors
     * and for duplicate checks.
     */
    private int getCKMServerInfoIndex(String _sName)
    {
        CKMServerInfo _tmp = null;
        int _iSize = ckmServerInfoList.size();

        for ( int i=0;i<_iSize;i++ )
        {
            _tmp = (CKMServerInfo)ckmServerInfoList.get(i);
            if ( _tmp.getName().equals( _sName ) == true )
                return i;
        }

        return -1;
    }

    /**
     * isSortConditionAllowed matches these case-insensitively, so "+name" passes and is stored in
     * that form.
     */
    private static final String[] allowedSortConditionList
                                                = new String[]{ "+NAME", "+STATE", "-NAME", "-STATE" };
    /**
     * Keeps the surviving entries in their given order. Returns null rather than an empty array
     * when the input is null or empty or every entry is rejected.
     */
    private String[] treatSortConditionList( String[] _sortConditionList )
    {
        String[] _treatedSortConditionList = null;
        ArrayList<String> _arrayList = new ArrayList<String>();
        int _iSize = 0;

        if ( _sortConditionList == null || _sortConditionList.length == 0 )
            return _treatedSortConditionList;

        for ( int i=0;i<_sortConditionList.length;i++ )
        {
            if ( _sortConditionList[i] == null || _sortConditionList[i].equals("") )
                continue;

            //过滤不允许的排序方式
            if ( isSortConditionAllowed( _sortConditionList[i] ) == false )
                continue;

            _arrayList.add( _sortConditionList[i] );
        }

        _iSize = _arrayList.size();
        if ( _iSize > 0 )
        {
            _treatedSortConditionList = new String[_iSize];
            _treatedSortConditionList =
                (String[])(_arrayList.toArray( _treatedSortConditionList ) );
        }

        return _treatedSortConditionList;
    }

    private boolean isSortConditionAllowed( String _sSortCondition )
    {
        if ( _sSortCondition == null )
            return false;

        for ( int i=0;i<allowedSortConditionList.length;i++ )
        {
            if ( _sSortCondition.equalsIgnoreCase( allowedSortConditionList[i] ) == true )
                return true;
        }

        return false;
    }

    /**
     * Finds where _ckmServerInfo belongs between _iBeginIndex and _iEndIndex inclusive, assuming
     * that range is already ordered by _sortConditionList. It scans forward and stops at the first
     * element that must come after the new one. A run of elements equal on the first condition is
     * remembered and then searched again with the remaining conditions.
     */
    private int sortCKMServerInfoListGetInsertIndex( 
                    CKMServerInfo _ckmServerInfo,
                    ArrayList<CKMServerInfo> _arrayList,
                    String[] _sortConditionList,
                    int _iBeginIndex,
                    int _iEndIndex
                    )
    {
        int i = 0;
        // The default applies when nothing in the range sorts after the new entry; for the empty
        // range 0..-1 it gives 0.
        int _iInsertIndex = _iEndIndex+1;
        String _sName = _ckmServerInfo.getName();
        int _iState = _ckmServerInfo.getState();

        int _iTmp = -1;
        // Any first character other than '+' means descending.
        boolean _bASC = _sortConditionList[0].startsWith("+") ? true : false;
        String _sSortField = _sortConditionList[0].substring(1);

        String[] _childSortCondition = null;
        int _iChildBeginIndex = -1;
        // The remaining conditions become the tie-breakers used by the recursive calls.
        if ( _sortConditionList.length > 1 )
        {
            _childSortCondition = new String[_sortConditionList.length-1];
            for ( i=1;i<_sortConditionList.length;i++ )
                _childSortCondition[i-1] = _sortConditionList[i];
        }

        for ( i=_iBeginIndex;i<=_iEndIndex;i++ )
        {
            int _iCompareValue = 0;

            if ( _sSortField.equalsIgnoreCase( "NAME" ) )
            {
                String _sTmpName = ((CKMServerInfo)_arrayList.get(i)).getName();

                // A positive value means the listed name sorts after the new one, in the order
                // STAStringUtils.compare gives.
                _iCompareValue = STAStringUtils.compare( _sTmpName, _sName );
            }
            else if ( _sSortField.equalsIgnoreCase( "STATE" ) )
            {
                int _iTmpState = ((CKMServerInfo)_arrayList.get(i)).getState();

                // Plain subtraction: a listed state of 1 against a new state of 0 gives 1, so the
                // listed entry sorts after under '+'.
                _iCompareValue = ( _iTmpState-_iState );
            }

            // The listed element belongs after the new one in the chosen direction. If an equal
            // run started earlier, the new entry belongs inside or right after that run, so the
            // run up to i-1 is searched with the tie-breakers. That call's default result is its
            // end plus one, which is i.
            if ( (_bASC && _iCompareValue > 0) || (_bASC == false && _iCompareValue < 0) )
            {
                //已找到插入位置
                if ( _iChildBeginIndex != -1 )
                {
                    //按子排序条件重新排
                    _iTmp = sortCKMServerInfoListGetInsertIndex( 
                                    _ckmServerInfo, _arrayList, _childSortCondition,
                                    _iChildBeginIndex, i-1 );
                }
                else
                    _iTmp = i;
            }
            else if ( _iCompareValue == 0 && _childSortCondition != null )
            {
                // Marks where a run of equal values starts, but only when tie-breakers exist.
                // Without tie-breakers, equal elements are simply passed, so the new entry lands
                // after all entries equal to it.
                if ( _iChildBeginIndex == -1 )
                    _iChildBeginIndex = i;

                // The equal run reaches the end of the range with no larger element after it, so
                // the tie-breakers decide the position within the run, falling back to i+1.
                if ( i == _iEndIndex )
                    //按子排序条件重新排
                    _iTmp = sortCKMServerInfoListGetInsertIndex( 
                                    _ckmServerInfo, _arrayList, _childSortCondition,
                                    _iChildBeginIndex, i );
            }

            // Example with "+STATE;+NAME" and the list A(0), C(0), D(1), inserting B(0). A and C
            // tie on state, so the run starts at 0. D's state 1 is greater, so the run 0..1 is
            // searched by name; A is smaller and C is larger, giving index 1.
            if ( _iTmp == -1 )
                continue;

            //已找到插入位置
            _iInsertIndex = _iTmp;

            break;
        }

        return _iInsertIndex;
    }

    /**
     * Keeps entries whose host equals _sHost, or every host if it is null, and whose state equals
     * _iOption unless that is -1. The list order is kept, and the result is null when nothing
     * matches.
     */
    private CKMServerInfo[] filterCKMServerInfoList(String _sHost, int _iOption)
    {
        int i = 0;
        CKMServerInfo[] _filteredCKMServerInfoList = null;
        ArrayList<CKMServerInfo> _arrayList = new ArrayList<CKMServerInfo>();
        CKMServerInfo _ckmServerInfo = null;
        int _iSize = ckmServerInfoList.size();

        for ( i=0;i<_iSize;i++ )
        {
            _ckmServerInfo = (CKMServerInfo)ckmServerInfoList.get( i );

            //过滤主机
            if ( _sHost != null 
                 && _sHost.equals(_ckmServerInfo.getHConInfo().getHost()) == false )
                continue;

            //过滤选项
            if ( _iOption != -1 )
            {
                if ( _iOption == _ckmServerInfo.getState() )
                    _arrayList.add( _ckmServerInfo );
            }
            else
                _arrayList.add( _ckmServerInfo );
        }

        _iSize = _arrayList.size();
        if ( _iSize > 0 )
        {
            _filteredCKMServerInfoList = new CKMServerInfo[_iSize];
            _filteredCKMServerInfoList = (CKMServerInfo[])(_arrayList.toArray(_filteredCKMServerInfoList));
        }

        return _filteredCKMServerInfoList;
    }

    /**
     * Cuts one page from the array. A page number below 1 becomes 1, a size outside 1..100 becomes
     * 25, and a page past the end becomes the last page.
     */
    private CKMServerInfo[] getCKMServerInfoList(CKMServerInfo[] _ckmServerInfoList,
            int _iPageNo, int _iPageSize, boolean _bPaging)
    {
        CKMServerInfo[] _retValue = null;
        PagingInfo _pagingInfo = null;

        int _iRecordCount = 0;
        int _iPageCount = 0;
        int _iStartIndex = 0;
        int _iEndIndex = 0;
        int _iNum = 0;

        if ( _ckmServerInfoList == null || _ckmServerInfoList.length == 0 )
            return _retValue;

        _iRecordCount = _ckmServerInfoList.length;

        if ( _iPageNo < 1 ) {
            _iPageNo = 1;
        }
        if ( _iPageSize < 1 || _iPageSize > 100 ) {
            _iPageSize = 25;
        }
        
        // Ceiling division: 9 records at size 4 give 2 full pages plus 1 for the remainder, so 3
        // pages.
        _iPageCount = (_iRecordCount/_iPageSize);
        if ((_iRecordCount % _iPageSize) > 0) {
        	_iPageCount++;
        }
        // Example: 9 records, page 2, size 22 give 1 page. Page 2 becomes page 1, the start is 0,
        // and the end of 21 is clamped to 8, so all 9 entries are returned.
        if(_iPageNo > _iPageCount){
        	_iPageNo = _iPageCount;
        }
        
        //设置分页对象
        if ( _bPaging == false )
        {
            //不启用分页特性
            _iPageNo = 1;
            // Without paging, the whole array becomes one page of its own length, and the page
            // arguments only serve the earlier clamping.
            _iPageCount = 1;
            _iPageSize = _iRecordCount;
        }
        // Every entry on this page shares this single PagingInfo instance.
        _pagingInfo = new PagingInfo( _iPageNo, _iPageSize, _iPageCount, _iRecordCount );

        _iStartIndex = (_iPageNo-1)*_iPageSize;
        _iEndIndex = _iPageNo*_iPageSize-1;
        // The last page can be short, so the end is clamped to the final record.
        if ( _iEndIndex > _iRecordCount-1 )
            _iEndIndex = _iRecordCount-1;

        _retValue = new CKMServerInfo[_iEndIndex-_iStartIndex+1];
        for ( int i=_iStartIndex;i<=_iEndIndex;i++ )
        {
            _retValue[_iNum] = _ckmServerInfoList[i];
            //设置分页对象
            _retValue[_iNum].setPagingInfo( _pagingInfo );
            _iNum++;
        }

        return _retValue;
    }

    /**
     * Demo that adds nine entries named host:port with states 0 or 1, sorts them by state and then
     * name, and prints page 2 of size 22. Because that clamps to page 1, all nine are printed,
     * with the state 0 entries first.
     */
    public static void main(String[] args)
    {
        try
        {
            MCKMServerListManager _mCKMServerListManager = new MCKMServerListManager();
            CKMServerInfo _ckmServerInfo = null;
            // The trailing ';' adds no empty condition, because String.split drops trailing empty
            // strings.
            String _sSortCondition = "+STATE;+NAME;";
            String[] _hostList = new String[]{ "127.0.0.1", "127.0.0.1",
                            "127.0.0.1", "127.0.0.1", "127.0.0.1",
                            "127.0.0.1", "127.0.0.1", "127.0.0.1",
                            "127.0.0.2" };
            String[] _portList = new String[]{ "8888", "8882",
                            "8880", "8883", "8884",
                            "8885", "8887", "8881",
                            "8886" };
            int[] _stateList = new int[]{ 0, 0,
                            1, 1, 1,
                            0, 0, 1,
                            1 };

            for ( int i=0;i<_hostList.length;i++ )
            {
                _ckmServerInfo = new CKMServerInfo();
                _ckmServerInfo.setName( _hostList[i]+":"+_portList[i] );
                _ckmServerInfo.setState( _stateList[i] );
                _ckmServerInfo.getHConInfo().setHost( _hostList[i] );
                // Any rejection by addCKMServerInfo jumps to the catch block and stops the
                // remaining adds.
                _mCKMServerListManager.addCKMServerInfo( _ckmServerInfo );
            }

            _mCKMServerListManager.sortCKMServerInfoList( _sSortCondition );

            CKMServerInfo[] _ckmServerInfoList = _mCKMServerListManager.getCKMServerInfoList(2, 22, true, null, -1);

            if ( _ckmServerInfoList != null )
            {
                for ( int i=0;i<_ckmServerInfoList.length;i++ )
                {
                    System.out.println(_ckmServerInfoList[i].getName()+" "+_ckmServerInfoList[i].getState());
                }
            }
        }
        catch ( Exception _e )
        {
            _e.printStackTrace();
        }
    }
}
