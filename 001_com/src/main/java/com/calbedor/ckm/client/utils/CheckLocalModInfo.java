/*
 * Validates a local template description before use. It rejects null, then calls the object's own
 * verify, then requires its path to be an existing directory. Every failure is logged and returns
 * false.
 */
package com.calbedor.ckm.client.utils;

import com.calbedor.ckm.client.data.ckm.LocalModInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.io.File;

public class CheckLocalModInfo
{
	public static boolean checkLocalModInfo( LocalModInfo _localModInfo,
			String _sType )
	{
		if ( _localModInfo == null )
		{
			LoggerSLF4j.LoggerSLF4j.error( "检查本地模板信息，模板信息错误：模板信息为空。" );
			return false;
		}
		
		String _sPath = null;
		
		try {
			_localModInfo.verify();
		} catch ( CKMClientException e) {
			LoggerSLF4j.LoggerSLF4j.error( "检查本地模板信息，模板信息错误。错误号："
							 + e.getCode()
							 + "，错误信息：" 
							 + e.getErrorMessage() );
			
			return false;
		}

		_sPath = _localModInfo.getPath();
		// isDirectory returns false for a nonexistent path and for a plain file alike, so one
		// message covers both.
		if ( !( new File( _sPath ).isDirectory() ) )
		{
			LoggerSLF4j.LoggerSLF4j
					.error( "检查本地模板信息，模板信息错误，模板路径不是一个文件夹或文件夹不存在。" );
			
			return false;
		}
		
		return true;
	}
}
