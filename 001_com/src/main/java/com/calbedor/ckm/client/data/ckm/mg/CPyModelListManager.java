/*
 * Keeps an in-memory list of CPyModelInfo entries, each identified by the value of its getName(),
 * and every public method is synchronized on the manager so all reads and changes happen under one
 * lock. Entries come in through loadCPyModelInfo, which logs and skips bad ones, or through
 * addCPyModelInfo, which throws instead; both run verify() and reject a name already in the list.
 * Lookup and removal go through the private linear search getCPyModelInfoIndex.
 * getCPyModelInfoList returns a new array that holds the same entry objects.
 */
package com.calbedor.ckm.client.data.ckm.mg;

import com.calbedor.ckm.client.data.ckm.CPyModelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.util.ArrayList;

/**拼音词典信息列表管理类
 * 
 *
 */
public class CPyModelListManager {
	
	/**成员变量——拼音词典信息列表
	 * 
	 */
	private ArrayList <CPyModelInfo> cpyModelInfoList;

	/**构造函数
	 * 
	 */
	public CPyModelListManager( ) {
		
		// Starts empty; entries are only added through the load and add methods below.
		this.cpyModelInfoList = new ArrayList <CPyModelInfo>();
		
	}
	
	/**加载拼音词典信息
	 * 
	 * 
	 * @param _cpyModelInfoList 拼音词典信息列表
	 */
	public synchronized void loadCPyModelInfo( CPyModelInfo [ ] _cpyModelInfoList ){
		
		// A null array is ignored silently, and an empty array just runs the loop zero times.
		if ( _cpyModelInfoList == null )
			return;
				
		for ( int i = 0; i < _cpyModelInfoList.length; i ++ ){
			
			// Each bad element is logged and skipped, so one faulty entry does not stop the rest
			// of the batch from loading.
			if ( _cpyModelInfoList[ i ] == null ){
				
				LoggerSLF4j.LoggerSLF4j.error( "\n加载拼音词典信息失败：拼音词典信息为空。" );
				continue;
				
			}
			
			try{
				
				// verify() runs before the name check, so an entry that fails it is logged with
				// its error code and message and never compared by name.
				_cpyModelInfoList[ i ].verify();
				
			}catch ( CKMClientException e ) {
				LoggerSLF4j.LoggerSLF4j.error( "\n加载拼音词典信息失败：错误号："
						+ e.getCode() + "错误信息：" + e.getErrorMessage() );
				continue;
				
			}
			
			//判断名称重复
			int _iIndex = this.getCPyModelInfoIndex( _cpyModelInfoList[ i ].getName() );
			
			// The search also sees entries added earlier in this same call, so for two elements
			// named "a" the first is added and the second is logged as a duplicate.
			if( _iIndex != -1 ){
				
				LoggerSLF4j.LoggerSLF4j.error( "\n加载拼音词典信息失败：拼音词典名称已存在。" );
				continue;
			}
			
			cpyModelInfoList.add( _cpyModelInfoList[ i ] );
		}
		
		return;
		
	}
	
	/**添加拼音词典信息
	 * 
	 * 
	 * @param _ckmServerInfo 拼音词典信息
	 * 
	 * @throws CKMClientException
	 */
	public synchronized void addCPyModelInfo( CPyModelInfo _ckmServerInfo ) throws CKMClientException {
		
		// Unlike loading, adding reports every failure to the caller; null and duplicate-name
		// failures both use code -9999.
		if ( _ckmServerInfo == null ) 
		
			throw new CKMClientException( -9999, "添加拼音词典信息失败：拼音词典信息为空。" );
		
		try{
			
			_ckmServerInfo.verify();
			
		}catch ( CKMClientException e ) {
			throw e;
		}
		
		//判断名称重复
		int _iIndex = this.getCPyModelInfoIndex( _ckmServerInfo.getName() );
		
		if( _iIndex != -1 ){
			
			throw new CKMClientException( -9999, "添加拼音词典信息失败：拼音词典名称已存在。" );
		}
		
		cpyModelInfoList.add( _ckmServerInfo );
		
		return;
			
	}
	
	/**删除拼音词典信息
	 * 
	 * 
	 * @param _sName 拼音词典名称
	 * 
	 * @return 被删除项的索引号
	 * 
	 * @throws CKMClientException
	 */
	public synchronized int delCPyModelInfo( String _sName ) throws CKMClientException {
		
		// Null or empty names are rejected before the search runs.
		if ( _sName == null || _sName.equals( "" ) ){
			
			throw new CKMClientException( -9999, "删除拼音词典的名称不能为空。" );
		}
		
		int _iIndex = this.getCPyModelInfoIndex( _sName );
		
		if ( _iIndex == -1 ){
			
			throw new CKMClientException( -9999, "要删除的拼音词典信息已不存在于列表。" + _sName );
			
		}
		
		// Later entries shift down by one, so the returned index is the position the entry had
		// before removal; deleting the second of three returns 1, and the third entry moves to 1.
		cpyModelInfoList.remove( _iIndex );
		
		return _iIndex;		
		
	}
	
	/**获取拼音词典信息
	 * 
	 * 
	 * @param _sName 拼音词典名称
	 * 
	 * @return 拼音词典信息
	 * 
	 * @throws CKMClientException
	 */
	public synchronized CPyModelInfo getCPyModelInfo( String _sName ) throws CKMClientException {
		
		if ( _sName == null || _sName.equals( "" ) ){
			
			throw new CKMClientException( -9999, "获取拼音词典的名称不能为空。" );
		}
		
		CPyModelInfo _cpyModelInfo = null;
		
		int _iIndex = this.getCPyModelInfoIndex( _sName );
		
		if ( _iIndex == -1 ){
			
			throw new CKMClientException( -9999, "要获取的拼音词典信息已不存在于列表。" + _sName );
			
		}
		
		// The stored object itself is returned, so any change the caller makes to it also changes
		// the entry held in the list.
		_cpyModelInfo = cpyModelInfoList.get( _iIndex );		
		
		return _cpyModelInfo;		
		
	}
	
	/**获取拼音词典信息列表
	 * 
	 * 
	 * @return 拼音词典信息列表
	 */
	public synchronized CPyModelInfo[ ] getCPyModelInfoList(){
		
		// An empty list yields null, not a zero-length array, so callers must check for null.
		CPyModelInfo [ ] _cpyModelInfoListArray = ( CPyModelInfo [ ] ) null;
		
		ArrayList <CPyModelInfo> _arrayList = new ArrayList <CPyModelInfo> ();
		
		int _iSize = cpyModelInfoList.size();
		
		for ( int i = 0; i < _iSize; i ++ ){
			
			_arrayList.add( cpyModelInfoList.get( i ) );
			
		}
		
		_iSize = _arrayList.size();
		
		if ( _iSize > 0 ){
			
			_cpyModelInfoListArray = new CPyModelInfo[ _iSize ];
			
			// The array already has the list's size, so toArray fills it and returns that same
			// array.
			_cpyModelInfoListArray = _arrayList.toArray( _cpyModelInfoListArray );
			
		}
		
		return _cpyModelInfoListArray;
		
	}
	
	/**获取拼音词典信息的索引号
	 * 
	 * @param _sName 名称
	 * 
	 * @return 索引号。-1:不存在，其他为索引号
	 */
	private int getCPyModelInfoIndex( String _sName ){
		
		CPyModelInfo _tmp;
		
		int _iSize = cpyModelInfoList.size();

		// Compares each stored name with _sName using equals and returns the first matching
		// position, or -1; the cost grows with the list size.
		for ( int i = 0; i < _iSize; i ++ ){
			
			_tmp = cpyModelInfoList.get( i );
			
			if ( _tmp.getName().equals( _sName ) ) 		
				return i;				
		}
		
		return -1;		
	}
	
	/**主函数
	 * 
	 * 
	 * @param args
	 */
	public static void main( String[] args ) {
	    
	    return;
		
	}
}
