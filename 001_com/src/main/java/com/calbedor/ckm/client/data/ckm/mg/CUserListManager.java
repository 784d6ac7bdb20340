/*
 * Keeps an in-memory list of CUserInfo entries, each identified by its getUserName() value, and
 * every public method is synchronized on the manager. Entries are added by loadCUserInfo, which
 * logs and skips bad elements, or by addCUserInfo, which throws; both run verify() and refuse a
 * user name already present. modifyCUserInfo finds an entry by user name and copies the given
 * fields onto the stored object rather than replacing it. Every lookup goes through the private
 * linear search getCUserInfoIndex. The array getters return null when the list is empty.
 */
package com.calbedor.ckm.client.data.ckm.mg;

import com.calbedor.ckm.client.data.ckm.CUserInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.util.ArrayList;

/**CKM服务器用户列表管理类
 * 
 *
 */
public class CUserListManager {
	
	/**成员变量——CKM服务器用户信息列表
	 * 
	 */
	private ArrayList <CUserInfo> cUserInfoList;

	/**构造函数
	 * 
	 */
	public CUserListManager( ) {
		
		// Begins empty; the load and add methods are the only ways entries get in.
		cUserInfoList = new ArrayList <CUserInfo>();
		
	}
	
	/**加载CKM服务器用户信息
	 * 
	 * 
	 * @param _cUserInfoList CKM服务器用户信息列表
	 */
	public synchronized void loadCUserInfo( CUserInfo [ ] _cUserInfoList ){
		
		// Both null and zero-length input return at once with nothing logged.
		if ( _cUserInfoList == null || _cUserInfoList.length == 0 )
			return;
				
		for ( int i = 0; i < _cUserInfoList.length; i ++ ){
			
			// Null elements are logged and skipped, so loading carries on with the rest of the
			// array.
			if ( _cUserInfoList[ i ] == null ){
				
				LoggerSLF4j.LoggerSLF4j.error( "\n加载CKM服务器用户信息失败：CKM服务器用户信息为空。" );
				continue;
				
			}
			
			try{
				
				// Elements failing verify() are logged with error code and message, then skipped
				// before the duplicate check.
				_cUserInfoList[ i ].verify();
				
			}catch ( CKMClientException e ) {
				LoggerSLF4j.LoggerSLF4j.error( "\n加载CKM服务器用户信息失败：错误号："
						+ e.getCode() + "错误信息：" + e.getErrorMessage() );
				continue;
				
			}
			
			//判断名称重复
			int _iIndex = this.getCUserInfoIndex( _cUserInfoList[ i ].getUserName() );
			
			// Entries added earlier in this same call are also checked, so of two elements with
			// the user name "u" only the first is kept.
			if( _iIndex != -1 ){
				
				LoggerSLF4j.LoggerSLF4j.error( "\n加载CKM服务器用户信息失败：CKM服务器用户名称已存在。" );
				continue;
			}
			
			cUserInfoList.add( _cUserInfoList[ i ] );
		}
		
		return;
		
	}
	
	/**添加CKM服务器用户信息
	 * 
	 * 
	 * @param _cUserInfo CKM服务器用户信息
	 * 
	 * @throws CKMClientException
	 */
	public synchronized void addCUserInfo( CUserInfo _cUserInfo ) throws CKMClientException {
		
		// Every failure is thrown to the caller; null input and a duplicate user name use code
		// -9999.
		if ( _cUserInfo == null ) 
		
			throw new CKMClientException( -9999, "添加CKM服务器用户信息失败：CKM服务器用户信息为空。" );
		
		try{
			
			_cUserInfo.verify();
			
		}catch ( CKMClientException e ) {
			throw e;
		}
		
		//判断名称重复
		int _iIndex = this.getCUserInfoIndex( _cUserInfo.getUserName() );
		
		if( _iIndex != -1 ){
			
			throw new CKMClientException( -9999, "添加CKM服务器用户信息失败：CKM服务器用户名称已存在。" );
		}
		
		cUserInfoList.add( _cUserInfo );
			
	}
	
	/**修改CKM服务器用户信息
	 * 
	 * 
	 * @param _cUserInfo CKM服务器用户信息
	 * 
	 * @throws CKMClientException
	 */
	public synchronized void modifyCUserInfo( CUserInfo _cUserInfo ) throws CKMClientException {
		
		if ( _cUserInfo == null ) 
		
			throw new CKMClientException( -9999, "修改CKM服务器用户信息失败：CKM服务器用户信息为空。" );
		
		// verify() must pass before the lookup; its exception is rethrown unchanged.
		try{
			
			_cUserInfo.verify();
			
		}catch ( CKMClientException e ) {
			throw e;
		}
		
		//按用户名查找已有的用户信息
		int _iIndex = this.getCUserInfoIndex( _cUserInfo.getUserName() );
		
		// Modification needs an existing entry with the same user name; a missing name is an error
		// here, not an implicit add.
		if( _iIndex == -1 ){
			
			throw new CKMClientException( -9999, "修改CKM服务器用户信息失败：CKM服务器用户信息已不存在。" );
		}
		
		// The stored object is updated in place, so it keeps its list position and any reference a
		// caller got from getCUserInfo sees the new values.
		CUserInfo _tmp = cUserInfoList.get( _iIndex );
		
		// The name written here equals the lookup key, so the entry stays findable under the same
		// user name.
		_tmp.setUserName( _cUserInfo.getUserName() );
		_tmp.setPassword( _cUserInfo.getPassword() );
		_tmp.setUserRight( _cUserInfo.getUserRight() );
		_tmp.setUserRightDesc( _cUserInfo.getUserRightDesc() );
		_tmp.setAllowedIp( _cUserInfo.getAllowedIp() );
		_tmp.setComment( _cUserInfo.getComment() );
		_tmp.setPublicKey( _cUserInfo.getPublicKey() );
		// Only these eight values are copied; the argument object itself is never stored, so later
		// changes to it do not affect the list.
		_tmp.setCurrentUser( _cUserInfo.isCurrentUser() );
		
	}
	
	/**删除CKM服务器用户信息
	 * 
	 * 
	 * @param _sName CKM服务器用户名称
	 * 
	 * @return 被删除项的索引号
	 * 
	 * @throws CKMClientException
	 */
	public synchronized int delCUserInfo( String _sName ) throws CKMClientException {
		
		if ( _sName == null || _sName.equals( "" ) ){
			
			throw new CKMClientException( -9999, "删除CKM服务器用户的名称不能为空。" );
		}
		
		int _iIndex = this.getCUserInfoIndex( _sName );
		
		if ( _iIndex == -1 ){
			
			throw new CKMClientException( -9999, "要删除的CKM服务器用户信息已不存在于列表。" + _sName );
			
		}
		
		// Entries after the removed one shift down by one; the returned index is the position it
		// held before removal.
		cUserInfoList.remove( _iIndex );
		
		return _iIndex;		
		
	}
	
	/**获取CKM服务器用户信息
	 * 
	 * 
	 * @param _sName CKM服务器用户名称
	 * 
	 * @return CKM服务器用户信息
	 * 
	 * @throws CKMClientException
	 */
	public synchronized CUserInfo getCUserInfo( String _sName ) throws CKMClientException {
		
		if ( _sName == null || _sName.equals( "" ) ){
			
			throw new CKMClientException( -9999, "获取CKM服务器用户的名称不能为空。" );
		}
		
		CUserInfo _cUserInfo = null;
		
		int _iIndex = this.getCUserInfoIndex( _sName );
		
		if ( _iIndex == -1 ){
			
			throw new CKMClientException( -9999, "要获取的CKM服务器用户信息已不存在于列表。" + _sName );
			
		}
		
		// Returns the stored object itself, so changes made by the caller apply to the listed
		// entry.
		_cUserInfo = cUserInfoList.get( _iIndex );		
		
		return _cUserInfo;		
		
	}
	
	/**获取CKM服务器用户信息列表
	 * 
	 * 
	 * @return CKM服务器用户信息列表
	 */
	public synchronized CUserInfo[ ] getAllCUserInfo(){
		
		// Stays null for an empty list, so callers must check for null instead of zero length.
		CUserInfo [ ] _cUserInfoListArray = ( CUserInfo [ ] ) null;
		
		int _iSize = cUserInfoList.size();
		
		if ( _iSize > 0 ){
			
			_cUserInfoListArray = new CUserInfo[ _iSize ];
			
			// Copies the references in list order into a new array, so adding or deleting later
			// does not change the returned array, but changes to its elements do show in the list.
			for( int i = 0 ; i < _iSize; i++ ){
				
				_cUserInfoListArray[ i ] = cUserInfoList.get( i );
			}
			
			return _cUserInfoListArray;
			
		}else		
			return _cUserInfoListArray;
		
	}
	
	/**获取CKM服务器用户名称列表
	 * 
	 * 
	 * @return CKM服务器用户名称列表
	 */
	public synchronized String[ ] getAllCUserNameList(){
		
		String [ ] _cUserNameList = ( String [ ] ) null;
		
		int _iSize = cUserInfoList.size();
		
		if ( _iSize > 0 ){
			
			_cUserNameList = new String[ _iSize ];
			
			for( int i = 0 ; i < _iSize; i++ ){
				
				// Names come out in the same order as getAllCUserInfo, index for index.
				_cUserNameList[ i ] = cUserInfoList.get( i ).getUserName();
			}
			
			return _cUserNameList;
			
		}else		
			return _cUserNameList;
		
	}
	
	/**获取CKM服务器用户信息的索引号
	 * 
	 * @param _sName 名称
	 * 
	 * @return 索引号。-1:不存在，其他为索引号
	 */
	private int getCUserInfoIndex( String _sName ){
		
		CUserInfo _tmp;
		
		int _iSize = cUserInfoList.size();

		// Compares each stored user name with _sName using equals and returns the first matching
		// index, or -1 if none matches.
		for ( int i = 0; i < _iSize; i ++ ){
			
			_tmp = cUserInfoList.get( i );
			
			if ( _tmp.getUserName().equals( _sName ) ) 		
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
	    
	    // main returns immediately and creates no manager.
	    return;		
	}
}
