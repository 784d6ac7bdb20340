/*
 * Static helpers for file-system work: existence checks, creating and deleting files and folders,
 * reading a whole text file, overwriting or appending text, listing a folder's files by suffix,
 * and reading the field names of the first record in a TRS text file. Each method builds its own
 * File from a path string, and no state is shared between calls. getFileListInFolder leaves suffix
 * matching to FileSuffixFilter, and getTRSFileFieldList calls parseTRSField to pull each field
 * name out of a line.
 */
package com.calbedor.ckm.client.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileManager {
	
	/**
	 * Returns false both for directories and for paths that do not exist.
	 */
	public static boolean isFile(String _path) {
		File _file = new File(_path);
		return _file.isFile();
	}
	
	public static boolean isDir(String _path) {
		File _file = new File(_path);
		return _file.isDirectory();
	}
	
	/**
	 * 新建文件夹
	 * @param path
	 * @return 1：创建成功，0：目录已存在，-1：创建失败
	 */
	public static int newDirectory(String path) {
		/* ---- 校验目录是否存在，不存在则创建目录 ---- */
		File file = new File(path);
		// A regular file at this path is not a directory either, so mkdirs is tried, fails and the
		// method returns -1 rather than 0.
		if (!file.isDirectory()) {
			// mkdirs also creates any missing parent folders.
			if (file.mkdirs()) return 1;
			else return -1;
		} else return 0;
		/* ---- 目录新建完毕 ---- */
	}
	
	/**
	 * 新建文件
	 * @param path
	 * @return 1：创建成功，0：文件已存在，-1：创建失败
	 * @throws IOException
	 */
	public static int newFile(String path) throws IOException {
		/* ---- 校验文件是否存在，不存在则创建文件 ---- */
		File file = new File(path);
		// An existing directory at this path is not a file, so createNewFile is tried and returns
		// false, giving -1. A missing parent folder makes createNewFile throw IOException instead.
		if (!file.isFile()) {
			if (file.createNewFile()) return 1;
			else return -1;
		} else return 0;
		/* ---- 文件新建完毕 ---- */
	}
	
	/**
	 * 删除文件
	 * @param _sPath 文件路径
	 * @return
	 * @throws IOException 
	 */
	public static boolean delFile(String _sPath) throws IOException {
		// A null path is reported with the same message as a missing file.
		if (_sPath == null) throw new IOException("要删除的文件\"" + _sPath + "\"不存在！");
		
		File _file = new File(_sPath);
		if (!_file.isFile()) {
			throw new IOException("要删除的文件\"" + _sPath + "\"不存在！");
		}
		// Returns false if the delete is refused, and no exception is thrown in that case.
		return _file.delete();
	}
	
	/**
	 * 删除文件夹下所有文件/删除空文件夹
	 * @param _sPath 文件夹路径
	 * @throws IOException 
	 */
	public static boolean delDirectory(String _sPath) throws IOException {
		if (_sPath == null) throw new IOException("要删除的文件夹\"" + _sPath + "\"不存在！");
		
		/* ---- 校验文件夹路径正确性 ---- */
		File _file = new File(_sPath);
		if (!_file.isDirectory()) {
			throw new IOException("要删除的文件夹\"" + _sPath + "\"不存在！");
		}
		/* ---- 校验完毕 ---- */
		
		/* ---- 若为空文件夹，则直接删除 ---- */
		File[] _fileList = _file.listFiles();
		// listFiles gives null on an I/O error, and that case is handled like an empty folder by
		// trying a direct delete.
		if (_fileList == null || _fileList.length == 0) return _file.delete();
		/* ---- 删除完毕 ---- */
		
		/* ---- 若文件夹下存在文件/文件夹，递归删除 ---- */
		for (int i=0; i<_fileList.length; i++) {
			// Results of the child deletes are not checked. If anything is left inside, the final
			// delete of this folder returns false. Subfolders are handled by recursion, so the
			// call depth follows the depth of the tree.
			if (_fileList[i].isFile()) _fileList[i].delete();
			else delDirectory(_fileList[i].getAbsolutePath());
		}
		/* ---- 删除完毕 ---- */
		
		return _file.delete();
	}
	
	/**
	 * 读取文件内容
	 * 
	 * @param filePath 文件路径
	 * @return 文件内容
	 */
	public static String readFile(String filePath) throws IOException {
		/* ---- 判断文件是否存在 ---- */
		File file = new File(filePath);
		if (!file.isFile()) throw new IOException("文件\"" + filePath + "\"不存在！");
		/* ---- 判断完毕 ---- */

		/* ---- 读取文件内容 ---- */
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;
		// Every line gets a trailing "\n", including the last one. A two-line file "a", "b"
		// returns "a\nb\n" whatever its original line endings are, and an empty file returns "".
		StringBuffer stringBuffer = new StringBuffer();
		String sLine = null;

		try {
			fInputStream = new FileInputStream(file);
			// Decodes the bytes with the platform default charset.
			fInputStreamReader = new InputStreamReader(fInputStream);
			fBufferedReader = new BufferedReader(fInputStreamReader);

			while ((sLine = fBufferedReader.readLine()) != null) {
				stringBuffer.append(sLine);
				stringBuffer.append("\n");
			}
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			// Closing the BufferedReader also closes the streams it wraps, so the closes that
			// follow are repeats. Errors from close are ignored so they never replace the result
			// or the exception being thrown.
			if (fBufferedReader != null) {
				try {
					fBufferedReader.close();
				} catch (IOException e) {
				} finally {
					fBufferedReader = null;
				}
			}
			if (fInputStreamReader != null) {
				try {
					fInputStreamReader.close();
				} catch (IOException e) {
				} finally {
					fInputStreamReader = null;
				}
			}
			if (fInputStream != null) {
				try {
					fInputStream.close();
				} catch (IOException e) {
				} finally {
					fInputStream = null;
				}
			}
		}
		/* ---- 读取完毕 ---- */

		return stringBuffer.toString();
	}
	
	/**
	 * 输出内容到文件
	 * 
	 * @param filePath 文件路径
	 * @param content 内容
	 */
	public static void writeToFile(String filePath, String content) throws IOException {
		/* ---- 输出内容 ---- */
		File file = new File(filePath);
		FileWriter fileWriter = null;
		try {
			// FileWriter creates a missing file and truncates an existing one, and it uses the
			// default charset. The parent folder must already exist.
			fileWriter = new FileWriter(file);
			fileWriter.write(content);
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
				} finally {
					fileWriter = null;
				}
			}
		}
		/* ---- 输出完毕 ---- */
	}
	/**
	 * 追加内容到文件
	 * 
	 * @param filePath 文件路径
	 * @param content 内容
	 */
	public static void appendToFile(String filePath, String content) throws IOException {
		FileOutputStream fileOutputStream = null;
		OutputStreamWriter outputStreamWriter = null;
		BufferedWriter bufferedWriter = null;
		/* ---- 追加内容 ---- */
		try {  
            // The true flag opens the file for appending, so content goes after the existing
            // bytes. A missing file is created.
            fileOutputStream = new FileOutputStream(filePath, true); 
            outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(content);  
        } catch (Exception e) {  
            // Errors here are printed and not rethrown, so the method returns normally even when
            // nothing was written.
            e.printStackTrace();  
        } finally { 
        	// Closing the BufferedWriter flushes its buffer, and the appended text only reaches
        	// the file at that point.
        	if (bufferedWriter != null) {
				try {
					bufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					bufferedWriter = null;
				}
			}
        	if (outputStreamWriter != null) {
				try {
					outputStreamWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					outputStreamWriter = null;
				}
			}
            if(fileOutputStream!=null){  
                try {  
                    fileOutputStream.close();
                } catch (IOException e) {  
                    e.printStackTrace();  
                } finally {
                	fileOutputStream = null;
                }
            }  
        }  
		/* ---- 追加完毕 ---- */
	}
	
	/**
	 * 获取文件夹下得文件列表
	 * 
	 * @param _sFolderPath 文件夹路径
	 * @param _suffixList 允许的文件后缀列表
	 * @return 文件路径列表
	 * @throws IOException 
	 */
	public static String[] getFileListInFolder(String _sFolderPath, String[] _suffixList) throws IOException {
		String[] _filePathList = null;
		
		// Null and empty paths are rejected before the file system is touched.
		if (_sFolderPath == null || _sFolderPath.equals("")) {
			throw new IOException("获取文件夹下得文件列表，文件夹路径不能为空。");
		}
		
		File _file = new File(_sFolderPath);
		if (!_file.isDirectory()) {
			throw new IOException("获取文件夹下得文件列表，文件夹路径不合法或文件夹不存在。");
		}
		
		// Keeps only regular files whose suffix passes FileSuffixFilter, and a null or empty
		// suffix list keeps every file that has a suffix. The order is whatever listFiles gives
		// and is not sorted.
		File[] _fileList = _file.listFiles(new FileSuffixFilter(_suffixList));
		if (_fileList == null || _fileList.length <= 0) {
			// Returns null, not an empty array, when no file matches.
			return _filePathList;
		}
		
		_filePathList = new String[_fileList.length];
		for (int i=0; i<_fileList.length; i++) {
			_filePathList[i] = _fileList[i].getAbsolutePath();
		}
		
		return _filePathList;
	}
	
	/**
	 * 读取TRS文件字段列表
	 * 
	 * @param _filePath 文件路径
	 * @return 文件字段列表
	 * @throws IOException 
	 */
	public static String[] getTRSFileFieldList(String _filePath) throws IOException {
		if (_filePath == null || _filePath.equals("")) {
			throw new IOException("获取TRS文件的字段列表，文件路径为空。");
		}

		/* ---- 判断文件是否存在 ---- */
		File file = new File(_filePath);
		if (!file.isFile()) {
			throw new IOException("获取TRS文件的字段列表，文件\"" + _filePath + "\"不存在！");
		}
		/* ---- 判断完毕 ---- */
		
		/* ---- 读取文件内容，并分析TRS字段 ---- */
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;
		String[] _fieldList = null;
		ArrayList<String> _arrayList = new ArrayList<String>();
		boolean _bFirstLine = true;
		String sLine = null;
		
		try {
			fInputStream = new FileInputStream(file);
			fInputStreamReader = new InputStreamReader(fInputStream);
			fBufferedReader = new BufferedReader(fInputStreamReader);
			
			String _sFieldName = null, _sFieldNameTmp;
			// Blank lines are skipped and the first non-blank line must be <REC>. After that, each
			// "<name>=value" line adds its name. For example, the lines "<REC>", "<title>=Hi",
			// "more", "<body>=x", "<REC>", "<title>=y" give [title, body]. "more" has no "=" and
			// is skipped as a continuation, and the second <REC> ends the scan.
			while ((sLine = fBufferedReader.readLine()) != null) {
				sLine = sLine.trim();
				if (sLine.equals("")) continue;
				
				if (_bFirstLine) {
					if (!sLine.equals("<REC>")) {
						throw new IOException("获取TRS文件的字段列表，非法TRS格式，不是已\"<REC>\"作为第一行");
					}
					_bFirstLine = false;
					continue;
				}
				
				if (sLine.equals("<REC>")) {
					//已经获取到第一条记录的数据，后面记录不再处理
					_sFieldName = null;
					break;
				}

				int _iIndex = sLine.indexOf("=");
				if (_iIndex == -1) {
					// A line without "=" is an error only before the first field is found. After
					// that it counts as a continuation of the previous value.
					if (_sFieldName == null) {
						throw new IOException("获取TRS文件的字段列表，非法TRS格式，文件行格式：<字段名>=字段内容");
					}
					continue;
				}
				// Only the text before the first "=" is parsed, so a value may itself contain "=".
				_sFieldNameTmp = FileManager.parseTRSField(sLine.substring(0, _iIndex));
				if (_sFieldNameTmp != null) {
					_sFieldNameTmp = _sFieldNameTmp.trim();
					if (_sFieldNameTmp.equals("")) {
						_sFieldNameTmp = null;
					}
				}
				
				// A line such as "a=b", with no angle brackets, is an error before the first field
				// and is skipped after it.
				if (_sFieldNameTmp == null) {
					if (_sFieldName == null) {
						throw new IOException("获取TRS文件的字段列表，非法TRS格式，文件行格式：<字段名>=字段内容");
					} else {
						continue;
					}
				}
				
				// Duplicate names are kept, in file order.
				_arrayList.add(_sFieldNameTmp);
				_sFieldName = _sFieldNameTmp;
				
			}
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			if (fBufferedReader != null) {
				try {
					fBufferedReader.close();
				} catch (IOException e) {
				} finally {
					fBufferedReader = null;
				}
			}
			if (fInputStreamReader != null) {
				try {
					fInputStreamReader.close();
				} catch (IOException e) {
				} finally {
					fInputStreamReader = null;
				}
			}
			if (fInputStream != null) {
				try {
					fInputStream.close();
				} catch (IOException e) {
				} finally {
					fInputStream = null;
				}
			}
		}
		/* ---- 读取完毕 ---- */
		
		int _iSize = _arrayList.size();
		// Returns null when no field was found, for example for a file holding only <REC>.
		if (_iSize > 0) {
			_fieldList = new String[_iSize];
			_fieldList = (String[])_arrayList.toArray(_fieldList);
		}
		
		return _fieldList;
	}
	
	/**
	 * 解析TRS字段字符串
	 * 
	 * @param _sValue 待解析字符串<字段名>
	 * @return TRS字段
	 */
	public static String parseTRSField(String _sValue) {
		// The non-greedy pattern finds each bracketed group, and the loop keeps the last one. So
		// "<a><b>" gives "b", "<>" gives "", and text without brackets gives null.
		String _sTRSField = null, _sRegex = "<(.*?)>";
		Pattern _pattern = Pattern.compile(_sRegex);
		Matcher _matcher = _pattern.matcher(_sValue);
		while (_matcher.find()) {
			_sTRSField = _matcher.group(1);
		}
		
		return _sTRSField;
	}
	
	/**
	 * Manual check that prints the field names of a sample TRS file, one per line.
	 */
	public static void main(String[] args) {
		
		try {
			String[] _trsFieldList = FileManager.getTRSFileFieldList("C:\\Users\\demo\\Desktop\\trs.trs");
			if (_trsFieldList != null) {
				for (int i=0; i<_trsFieldList.length; i++) {
					System.out.println(_trsFieldList[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// System.exit in finally ends the JVM whether parsing succeeded or failed.
			System.exit(0);
		}
		
	}
	
}
