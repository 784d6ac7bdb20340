/*
 * Validates a local dictionary description before use. It rejects null, then has the object verify
 * itself, then requires its path to name an existing directory. Each failure is logged with its
 * reason and returns false.
 */
package com.calbedor.ckm.client.utils;

import com.calbedor.ckm.client.data.ckm.LocalDictInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.io.File;

public class CheckLocalDictInfo
{
	public static boolean checkLocalDictInfo( LocalDictInfo _localDictInfo,
			String _sType )
	{
		if ( _localDictInfo == null )
		{
			LoggerSLF4j.LoggerSLF4j.error( "检查本地词库信息，词库信息错误：词库信息为空。" );
			return false;
		}
		
		String _sPath = null;
		
		try {
			_localDictInfo.verify();
		} catch ( CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error( "检查本地词库信息，词库信息错误。错误号："
							 + e.getCode()
							 + "，错误信息：" 
							 + e.getErrorMessage() );
			
			return false;
		}

		// The path is read only after verify succeeds.
		_sPath = _localDictInfo.getPath();
		// isDirectory is false both for a missing path and for a regular file, so both cases share
		// one error.
		if ( !( new File( _sPath ).isDirectory() ) )
		{
			LoggerSLF4j.LoggerSLF4j
					.error( "检查本地词库信息，词库信息错误，词库路径不是一个文件夹或文件夹不存在。" );
			
			return false;
		}
		
		return true;
	}
}
