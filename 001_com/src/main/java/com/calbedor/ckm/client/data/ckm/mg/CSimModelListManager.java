/*
 * Keeps an in-memory list of CSimModelInfo entries, each identified by its getName() value, and
 * every public method is synchronized on the manager. Entries come in through loadCSimModelInfo,
 * which logs and skips invalid, null or duplicate-name elements, or through addCSimModelInfo,
 * which throws for the same cases. Both run verify() before the name check. Retrieval and deletion
 * find entries with the private linear search getCSimModelInfoIndex. The two list methods build
 * new arrays of entries or names, and each returns null when nothing is stored.
 */
package com.calbedor.ckm.client.data.ckm.mg;

import com.calbedor.ckm.client.data.ckm.CSimModelInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.util.ArrayList;

/**相似性模板信息列表管理类
 * 
 *
 */
public class CSimModelListManager {
	
	/**成员变量——相似性模板信息列表
	 * 
	 */
	private ArrayList <CSimModelInfo> csimModelInfoList;

	/**构造函数
	 * 
	 */
	public CSimModelListManager( ) {
		
		this.csimModelInfoList = new ArrayList <CSimModelInfo>();
		
	}
	
	/**加载相似性模板信息
	 * 
	 * 
	 * @param _csimModelInfoList 相似性模板信息列表
	 */
	public synchronized void loadCSimModelInfo( CSimModelInfo [ ] _csimModelInfoList ){
		
		// A null array returns at once without logging; an empty array leaves the list unchanged.
		if ( _csimModelInfoList == null )
			return;
				
		for ( int i = 0; i < _csimModelInfoList.length; i ++ ){
			
			// Null elements are logged and skipped rather than ending the load, so the remaining
			// elements are still processed.
			if ( _csimModelInfoList[ i ] == null ){
				
				LoggerSLF4j.LoggerSLF4j.error( "\n加载相似性模板信息失败：相似性模板信息为空。" );
				continue;
				
			}
			
			try{
				
				// An element that fails verify() is logged with its error code and message, and
				// the name check is not reached.
				_csimModelInfoList[ i ].verify();
				
			}catch ( CKMClientException e ) {
				LoggerSLF4j.LoggerSLF4j.error( "\n加载相似性模板信息失败：错误号："
						+ e.getCode() + "错误信息：" + e.getErrorMessage() );
				continue;
				
			}
			
			//判断名称重复
			int _iIndex = this.getCSimModelInfoIndex( _csimModelInfoList[ i ].getName() );
			
			// Names added earlier in the same batch count too, so if two elements share a name,
			// only the first one is kept.
			if( _iIndex != -1 ){
				
				LoggerSLF4j.LoggerSLF4j.error( "\n加载相似性模板信息失败：相似性模板名称已存在。" );
				continue;
			}
			
			csimModelInfoList.add( _csimModelInfoList[ i ] );
		}
		
		return;
		
	}
	
	/**添加相似性模板信息
	 * 
	 * 
	 * @param _cSimModelInfo 相似性模板信息
	 * 
	 * @throws CKMClientException
	 */
	public synchronized void addCSimModelInfo( CSimModelInfo _cSimModelInfo ) throws CKMClientException {
		
		// Every failure reaches the caller as an exception; the null-entry and duplicate-name
		// cases use code -9999.
		if ( _cSimModelInfo == null ) 
		
			throw new CKMClientException( -9999, "添加相似性模板信息失败：相似性模板信息为空。" );
		
		try{
			
			_cSimModelInfo.verify();
			
		}catch ( CKMClientException e ) {
			// The exception from verify() is passed on unchanged, keeping its own code and
			// message.
			throw e;
		}
		
		//判断名称重复
		int _iIndex = this.getCSimModelInfoIndex( _cSimModelInfo.getName() );
		
		if( _iIndex != -1 ){
			
			throw new CKMClientException( -9999, "添加相似性模板信息失败：相似性模板名称已存在。" );
		}
		
		csimModelInfoList.add( _cSimModelInfo );
			
	}
	
	/**删除相似性模板信息
	 * 
	 * 
	 * @param _sName 相似性模板名称
	 * 
	 * @return 被删除项的索引号
	 * 
	 * @throws CKMClientException
	 */
	public synchronized int delCSimModelInfo( String _sName ) throws CKMClientException {
		
		// Null or empty names are refused before any search.
		if ( _sName == null || _sName.equals( "" ) ){
			
			throw new CKMClientException( -9999, "删除相似性模板的名称不能为空。" );
		}
		
		int _iIndex = this.getCSimModelInfoIndex( _sName );
		
		if ( _iIndex == -1 ){
			
			throw new CKMClientException( -9999, "要删除的相似性模板信息已不存在于列表。" + _sName );
			
		}
		
		// Removal shifts the following entries down by one; the returned value is the index the
		// entry had before it was removed.
		csimModelInfoList.remove( _iIndex );
		
		return _iIndex;		
		
	}
	
	/**获取相似性模板信息
	 * 
	 * 
	 * @param _sName 相似性模板名称
	 * 
	 * @return 相似性模板信息
	 * 
	 * @throws CKMClientException
	 */
	public synchronized CSimModelInfo getCSimModelInfo( String _sName ) throws CKMClientException {
		
		if ( _sName == null || _sName.equals( "" ) ){
			
			throw new CKMClientException( -9999, "获取相似性模板的名称不能为空。" );
		}
		
		CSimModelInfo _csimModelInfo = null;
		
		int _iIndex = this.getCSimModelInfoIndex( _sName );
		
		if ( _iIndex == -1 ){
			
			throw new CKMClientException( -9999, "要获取的相似性模板信息已不存在于列表。" + _sName );
			
		}
		
		// The stored entry is returned as is, not a copy, so changes the caller makes to it show
		// up in the list.
		_csimModelInfo = csimModelInfoList.get( _iIndex );		
		
		return _csimModelInfo;		
		
	}
	
	/**获取相似性模板信息列表
	 * 
	 * 
	 * @return 相似性模板信息列表
	 */
	public synchronized CSimModelInfo[ ] getCSimModelInfoList(){
		
		// Stays null when the list is empty, so callers get null instead of an empty array.
		CSimModelInfo [ ] _csimModelInfoListArray = ( CSimModelInfo [ ] ) null;
		
		ArrayList <CSimModelInfo> _arrayList = new ArrayList <CSimModelInfo> ();
		
		int _iSize = csimModelInfoList.size();
		
		for ( int i = 0; i < _iSize; i ++ ){
			
			_arrayList.add( csimModelInfoList.get( i ) );
			
		}
		
		_iSize = _arrayList.size();
		
		if ( _iSize > 0 ){
			
			_csimModelInfoListArray = new CSimModelInfo[ _iSize ];
			
			// The target array is presized to the list's size, so toArray fills it in place and
			// returns it.
			_csimModelInfoListArray = _arrayList.toArray( _csimModelInfoListArray );
			
		}
		
		return _csimModelInfoListArray;
		
	}
	
	/**获取相似性模板名称列表
	 * 
	 * @return 相似性模板名称列表
	 */
	public synchronized String[ ] getCSimModelNameList(){
		
		String [ ] _cSimModelNameListArray = ( String [ ] ) null;
		
		ArrayList <String> _arrayList = new ArrayList <String> ();
		
		int _iSize = csimModelInfoList.size();
		
		for ( int i = 0; i < _iSize; i ++ ){
			
			// Names are read in list order, which is insertion order minus any deleted entries, so
			// position i of the result matches position i of getCSimModelInfoList.
			_arrayList.add( csimModelInfoList.get( i ).getName() );
			
		}
		
		_iSize = _arrayList.size();
		
		// With no entries the result stays null.
		if ( _iSize > 0 ){
			
			_cSimModelNameListArray = new String[ _iSize ];
			
			_cSimModelNameListArray = _arrayList.toArray( _cSimModelNameListArray );
			
		}
		
		return _cSimModelNameListArray;
		
	}

	/**获取相似性模板信息的索引号
	 * 
	 * @param _sName 名称
	 * 
	 * @return 索引号。-1:不存在，其他为索引号
	 */
	private int getCSimModelInfoIndex( String _sName ){
		
		CSimModelInfo _tmp;
		
		int _iSize = csimModelInfoList.size();

		// Uses equals on each stored name and stops at the first match, returning its index;
		// otherwise returns -1.
		for ( int i = 0; i < _iSize; i ++ ){
			
			_tmp = csimModelInfoList.get( i );
			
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
		
	    
	    // main returns immediately and touches no manager state.
	    return;
		
	}
}
