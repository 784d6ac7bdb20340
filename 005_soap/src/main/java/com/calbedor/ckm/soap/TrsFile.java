/*
 * Reads TRS-format text files one record at a time. OpenTRSFile opens a UTF-8 reader and requires
 * the first non-empty line to be a record marker; that line is consumed. Repeated GetNextRecord
 * calls on the same reader then fill a two-element array with each record's ID and content.
 * CloseTRSFile ends the read. SetID picks which field names count as ID and content. ListTrsFiles
 * and GetFileContent are independent helpers.
 */
package com.calbedor.ckm.soap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * 读取TRS格式文件
 */
public class TrsFile {

	private BufferedReader m_TrsFile;

	/**
	 * Matched against field names exactly, ignoring case.
	 */
	private String REC_ID = "名称";

	/**
	 * A field counts as content when its name occurs inside this string, e.g. "摘要;权利要求" selects
	 * both fields.
	 */
	private String REC_CONTENT = "摘要";

	/**
	 * 构造函数
	 */
	public TrsFile() {
		m_TrsFile = null;
	}

	public void SetID(String _sIDName, String _sContentName) {
		REC_ID = _sIDName;
		REC_CONTENT = _sContentName;
	}

	/**
	 * 打开文件
	 * 
	 * @param _sTrsFileName
	 *            文件名，not NULL
	 * @return
	 */
	public int OpenTRSFile(String _sTrsFileName) {
		String _sLine = null;
		try {
			FileInputStream fInputStream = null;
			InputStreamReader fInputStreamReader = null;
			BufferedReader fBufferedReader = null;
			fInputStream = new FileInputStream(new File(_sTrsFileName));
			fInputStreamReader = new InputStreamReader(fInputStream, "UTF-8");
			fBufferedReader = new BufferedReader(fInputStreamReader);
			m_TrsFile = fBufferedReader;
		} catch (Exception ex) {
			System.out.println("打开TRS文件出错," + "错误信息:" + ex.getMessage());
			// Codes: -211 open failure, -212 bad first line or read error, -213 no non-empty line.
			return -211;
		}
		try {
			while ((_sLine = m_TrsFile.readLine()) != null) {
				if (_sLine.length() == 0) {
					continue;
				}
				if (!_sLine.startsWith("<REC>") && !_sLine.startsWith("<rec>")
						&& !_sLine.startsWith("[RECORD: ")
						&& !_sLine.startsWith("[record: ")) {
					System.out.println("文件格式不正确！\t" + _sLine + _sLine.length());
					return -212;
				}
				return 0;
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			return -212;
		}
		System.out.println("文件为空！");
		return -213;
	}

	/**
	 * 取下一条记录
	 * 
	 * @param _objStringArray
	 *            二维数组, 用来返回记录ID及文件内容
	 * @return
	 */
	public int GetNextRecord(String[] _objStringArray) {
		String _sLine = null;
		String _sFieldName = null;
		// 0 means no content field seen yet, 1 means inside the content field, 2 means another
		// field started after it; only a record that has reached content ends at the next marker.
		int _bFlag = 0;
		int _nPos = 0;
		_objStringArray[1] = new String();
		_objStringArray[0] = new String();
		try {
			while ((_sLine = m_TrsFile.readLine()) != null) {
				// Empty lines and lines longer than 65536 characters are skipped.
				if (_sLine.length() == 0 || _sLine.length() > 65536) {
					continue;
				}
				// 已读到内容后遇到下一条记录的开始标记，当前记录结束
				if ((_sLine.startsWith("<REC>") || _sLine.startsWith("<rec>")
						|| _sLine.startsWith("[RECORD: ") || _sLine
						.startsWith("[record: "))
                                     && _bFlag >= 1)
                              
					return 0;

				// Field lines look like "<name>=value", e.g. "<名称>=abc" gives name "名称" and value
				// "abc".
				if (_sLine.charAt(0) == '<') {
					if (_bFlag == 1)
						_bFlag = 2;
					_nPos = _sLine.indexOf(">=");
					if (_nPos != -1) {
						_sFieldName = _sLine.substring(1, _nPos);
						if (_sFieldName.compareToIgnoreCase(REC_ID) == 0) {
							_objStringArray[0] = _sLine.substring(_nPos + 2);
						}
						if (REC_CONTENT.indexOf(_sFieldName) != -1) {
							_bFlag = 1;
							_objStringArray[1] = _objStringArray[1]
									.concat(_sLine.substring(_nPos + 2));
							_objStringArray[1] += "\n";
						}
					}
				} else {
					// Lines without a field tag are continuation text, kept only while inside the
					// content field.
					if (_bFlag == 1) {
						_objStringArray[1] = _objStringArray[1].concat(_sLine);
						_objStringArray[1] += "\n";
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return -101;

		}
        // At end of file, -101 with both slots empty signals no more records; otherwise the last
        // record is returned with 0.
        if (_objStringArray[0].length() == 0 && _objStringArray[1].length() == 0)
		  return  -101;
		return 0;

	}

	/**
	 * 关闭TRS文件
	 */
	public void CloseTRSFile() {
		try {
			m_TrsFile.close();
			System.out.println("关闭文件成功");
		} catch (Exception ex) {
			System.out.println("关闭文件失败");
		}
	}

	/**
	 * 枚举指定目录下的TRS文件
	 * 
	 * @param _sDirName
	 *            目录名，not NULL
	 * @param _sExtendName
	 *            文件扩展名
	 */
	public String[] ListTrsFiles(String _sDirName, String _sExtendName) {
		File m_File = new File(_sDirName);
		String[] m_StringList = m_File.list(new TrsFileNameFilter(_sExtendName));
		for (int i = 0; i < m_StringList.length; i++) {
			// Each name returned by the filter is prefixed with the directory and "/", so the
			// results can be passed straight to OpenTRSFile.
			m_StringList[i] = _sDirName + "/" + m_StringList[i];
		}
		return m_StringList;
	}

	/**
	 * 读取文件内容
	 */
	public static String GetFileContent(String _sFileName) {
		// Each line ends with "\r\n"; a path that is not a file yields "", and a read error yields
		// whatever was read before it.
		String szContent = "";
		String szLine;
		
		File fFile = new File(_sFileName);
		
		if (fFile.isFile())
		{
			try {
				BufferedReader in = new BufferedReader(new FileReader(fFile));
				while ((szLine = in.readLine()) != null) {
					szContent += szLine;
					szContent += "\r\n";
				}
				in.close();
			} catch (Exception ex) {
				System.err.println(ex.getMessage());
			}
		}
	
		return szContent;
	}
}
