/*
 * Reads a text file made of records, where each record starts with a line that is exactly "<REC>"
 * once trimmed. getFieldList collects field names from the lines of the first record only, and
 * getFieldRecordCount counts every "<REC>" line in the file. Both methods reject a null path or a
 * path that is not a regular file. Both decode with the given charset, or the platform default
 * when it is null or empty. Both close the reader chain in finally and log close failures instead
 * of throwing them. Every failure surfaces as CKMClientException with code -9999.
 */
package com.calbedor.ckm.client.utils;

import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class TRSFileUtils {
	/**
	 * Returns the field names of the first record in file order, and throws when that record
	 * yields none.
	 */
	public static String[] getFieldList(String _sTRSFilePath,String _sFileCharset) throws CKMClientException
	{
		String[] _fieldList=null;
		File _file=null;
		ArrayList<String> _arrayList=new ArrayList<String>();
		String _sLine=null;
		
		if(_sTRSFilePath==null)
		{
			throw new CKMClientException(-9999,"获取TRS文件字段列表失败，TRS文件路径为空。");
		}

		_file=new File(_sTRSFilePath);
		if(!_file.isFile())
		{
			throw new CKMClientException(-9999,"获取TRS文件字段列表失败，TRS文件不存在："+_sTRSFilePath+"。");
		}
		
		FileInputStream _fileInputStream=null;
		InputStreamReader _fileInputStreamReader=null;
		BufferedReader _fileBufferedReader=null;
		
		try
		{
			_fileInputStream=new FileInputStream(_file);
			
			if(_sFileCharset==null||_sFileCharset.equals(""))
			{
				_fileInputStreamReader=new InputStreamReader(_fileInputStream);
			}
			else
			{
				_fileInputStreamReader=new InputStreamReader(_fileInputStream,_sFileCharset);
			}
			
			_fileBufferedReader=new BufferedReader(_fileInputStreamReader);
			
			// Counts "<REC>" lines seen so far; lines are parsed as fields only while exactly one
			// has been seen.
			int _iRECTagCount=0;
			int _index;
			
			while((_sLine=_fileBufferedReader.readLine())!=null)
			{
				_sLine=_sLine.trim();
				
				if(_sLine.length()==0)
				{
					continue;
				}
				else if(_sLine.equals("<REC>"))
				{
					_iRECTagCount=_iRECTagCount+1;
					// The second tag ends the first record, so the rest of the file is never read.
					if(_iRECTagCount==2)
					{
						break;
					}
				}
				else if(_iRECTagCount==1)	
				{
					// Takes the text between the first character and the first ">"; for example
					// "<TITLE>=abc" gives index 6 and the name "TITLE". Lines with no ">", or with
					// ">" at position 0 or 1, are skipped. Lines before the first "<REC>" are
					// ignored.
					_index=_sLine.indexOf(">");
					if(_index!=-1&&_index>1)
					{
						_arrayList.add(_sLine.substring(1,_index));
					}					
				}
			}
		}
		catch(IOException e)
		{
			throw new CKMClientException(-9999,"获取TRS文件字段列表失败，读取文件信息出错："+e.toString());
		}
		finally
		{
			if(_fileBufferedReader!=null)
			{
				try
				{
					_fileBufferedReader.close();
				}
				catch(IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n获取TRS文件字段列表，关闭FileBufferedReader出错："+e.toString());
				}
			}
			
			if(_fileInputStreamReader!=null)
			{
				try
				{
					_fileInputStreamReader.close();
				}
				catch(IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n获取TRS文件字段列表，关闭FileInputStreamReader出错："+e.toString());
				}
			}
			
			if(_fileInputStream!=null)
			{
				try
				{
					_fileInputStream.close();
				}
				catch(IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n获取TRS文件字段列表，关闭FileInputStream出错："+e.toString());
				}
			}
		}
		
		// An empty list covers both a file with no "<REC>" line and a first record with no field
		// lines, and both cases throw.
		int _iSize=_arrayList.size();
		if(_iSize>0)
		{
			_fieldList=new String[_iSize];
			_fieldList=_arrayList.toArray(_fieldList);
			return _fieldList;
		}
		throw new CKMClientException(-9999,"获取TRS文件字段列表失败，这不是一个TRS文件，或TRS文件内容为空。");
	}
	
	/**
	 * Counts trimmed lines equal to "<REC>" across the whole file; a file with none returns 0
	 * rather than throwing.
	 */
	public static long getFieldRecordCount(String _sTRSFilePath,String _sFileCharset) throws CKMClientException
	{
		long _lRECTagCount=0;
		File _file=null;
		
		if(_sTRSFilePath==null)
		{
			throw new CKMClientException(-9999,"获取TRS文件记录数失败，TRS文件路径为空。");
		}

		_file=new File(_sTRSFilePath);
		if(!_file.isFile())
		{
			throw new CKMClientException(-9999,"获取TRS文件记录数失败，TRS文件不存在："+_sTRSFilePath+"。");
		}
		
		FileInputStream _fileInputStream=null;
		InputStreamReader _fileInputStreamReader=null;
		BufferedReader _fileBufferedReader=null;
		
		try
		{
			_fileInputStream=new FileInputStream(_file);
			
			if(_sFileCharset==null||_sFileCharset.equals(""))
			{
				_fileInputStreamReader=new InputStreamReader(_fileInputStream);
			}
			else
			{
				_fileInputStreamReader=new InputStreamReader(_fileInputStream,_sFileCharset);
			}
			
			_fileBufferedReader=new BufferedReader(_fileInputStreamReader);
			
			String _sLine=null;
			
			while((_sLine=_fileBufferedReader.readLine())!=null)
			{
				_sLine=_sLine.trim();
				
				if(_sLine.equals("<REC>"))
				{
					_lRECTagCount=_lRECTagCount+1;
				}
			}
			
			return _lRECTagCount;
		}
		catch(IOException e)
		{
			throw new CKMClientException(-9999,"获取TRS文件字段列表失败，读取文件信息出错："+e.toString());
		}
		finally
		{
			if(_fileBufferedReader!=null)
			{
				try
				{
					_fileBufferedReader.close();
				}
				catch(IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n获取TRS文件字段列表，关闭FileBufferedReader出错："+e.toString());
				}
			}
			
			if(_fileInputStreamReader!=null)
			{
				try
				{
					_fileInputStreamReader.close();
				}
				catch(IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n获取TRS文件字段列表，关闭FileInputStreamReader出错："+e.toString());
				}
			}
			
			if(_fileInputStream!=null)
			{
				try
				{
					_fileInputStream.close();
				}
				catch(IOException e)
				{
					LoggerSLF4j.LoggerSLF4j.error("\n获取TRS文件字段列表，关闭FileInputStream出错："+e.toString());
				}
			}
		}
	}
	
	/**
	 * Prints the record count for a fixed local path, and on failure prints the client error
	 * message before the stack trace.
	 */
	public static void main(String[] args)
	{
		try
		{
			String _sTRSFilePath="E:\\TEMP\\1.txt";
			System.out.println(TRSFileUtils.getFieldRecordCount(_sTRSFilePath,null));
		}
		catch(Exception e)
		{
			if( e instanceof CKMClientException)
			{
				System.out.println(((CKMClientException)e).getErrorMessage());
			}
			
			e.printStackTrace();
		}
	}
}
