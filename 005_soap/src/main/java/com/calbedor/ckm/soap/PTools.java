/*
 * Static helpers for splitting strings, making temporary directories, writing, copying and
 * deleting files, and formatting dates. File writes and copies first call createDir with false so
 * the target's parent directory exists. copyFile hands an open stream to copyStreamToFile, which
 * closes it. The Date overload of formatDate builds a GregorianCalendar and delegates to the
 * calendar overload. Errors surface differently: createFile and createTempPath throw, deleteFile
 * wraps them in TRSException, and copyFile prints them and returns false.
 */
package com.calbedor.ckm.soap;

import com.eprobiti.trs.TRSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;
import java.util.Vector;

/**
 * 通用工具封装类
 * 
 * 
 */
class PTools {

	/**
	 * splitString Purpose: 将一个字串以给定的分隔符分成一个数组. Parameter： _string :待处理的字串.
	 * _separator :分隔符. Return: 分割后的字符数组；输入参数为NULL 的情况下返回NULL. @Throws: 无.
	 */
	public static String[] splitString(String _string,
			String _separator) {
		Vector v = new Vector();

		if (_string == null || _separator == null)
			return null;

		// index1 marks where the next piece starts, and each match adds the text up to the
		// separator, so "a,b,,c" split on "," yields "a", "b", "" and then "c" from the tail step
		// below.
		int index1 = 0;
		for ( int index2 = _string.indexOf(_separator);
				index2 != -1;
				index2 = _string.indexOf(_separator, index1)) {

			v.add(_string.substring(index1, index2));
			index1 = index2 + _separator.length();
		}

		// index1 moves past every match, so it stays 0 only when no separator was found. An empty
		// tail is dropped, so "a," gives ["a"], while ",a" gives ["", "a"].
		if (index1 != 0) { // 有分隔符
			String str = _string.substring(index1);
			if (str != null && str.length() != 0) {
				v.add(_string.substring(index1));
			}
		}

		if (v.size() > 0) {
			String[] words = new String[v.size()];
			v.copyInto(words);
			return words;
		}

		// With no separator, the whole input comes back as a one-element array.
		String[] splitStr = new String[1];
		splitStr[0] = _string;

		return splitStr;
	}

	/**
	 * createTempPath Purpose: 创建临时目录. Parameter: _dirName: 临时目录前段名称. Return: 临时目录全路径
	 * Throws: 目录创建失败.
	 */
	public static synchronized String createTempPath(
			String _dirName) throws Exception {
		Random m_random = new Random();

		for (int i = 0; i < 50; i++) {
			int n = m_random.nextInt(10000);
			// Each attempt appends two random numbers from 0 to 9999 to the base; for example,
			// "tmp" with 42 and 7 gives "tmp/427". At most 50 attempts are made.
			String m_fileName = _dirName + "/" + String.valueOf(n);

			n = m_random.nextInt(10000);
			m_fileName += String.valueOf(n);

			File m_file = new File(m_fileName);
			// An existing path or a failed mkdirs moves on to the next attempt.
			if (!m_file.exists()) {
				if (m_file.mkdirs())
					return m_fileName;
				continue;
			}
		}

		throw new Exception("创建临时目录失败--" + _dirName);
	}

	/**
	 * createFile Purpose: 新建文件，并拷贝相应信息到此文件中 Parameter: _sPath : 需要新建的文件名称
	 * _sContent: 需要拷贝的内容 Return: 是否创建文件成功 Throws: 创建文件失败
	 */
	public static boolean createFile(String _sPath,
			String _sContent, String _sEncoding) throws Exception {
		FileOutputStream m_fos = null;
		OutputStreamWriter m_fs = null;

		try {
			// Parent directories are made first, and an existing file is overwritten; the method
			// returns true or throws, never false.
			createDir(false, _sPath);

			m_fos = new FileOutputStream(_sPath);
			m_fs = new OutputStreamWriter(m_fos, _sEncoding);
			m_fs.write(_sContent);
			m_fs.flush();

		} catch (Exception ex) {
			throw ex;
		} finally {
			// Both closes run in finally, also when writing throws.
			if (m_fs != null) {
				m_fs.close();
				m_fs = null;
			}
			if (m_fos != null) {
				m_fos.close();
				m_fos = null;
			}
		}
		return true;
	}

	/**
	 * deleteFile Purpose :删除文件或文件夹. Parameter: FileOrDirName :待删除的文件/目录名.
	 * _isDeleteSelf :当_FileOrDirName表示文件夹时,此参数指明是否删除此文件夹本身.true表示删除,false表示
	 * 只清除其下的所有文件/文件夹.
	 */
	public static void deleteFile(String _FileOrDirName,
			boolean _isDeleteSelf) throws TRSException {
		try {
			File fFile = new File(_FileOrDirName);
			// A missing path is ignored, and File.delete results are not checked, so an entry that
			// cannot be deleted raises no error.
			if (fFile.exists() == true) {
				if (fFile.isDirectory() == false) // 是个文件
				{
					fFile.delete();
				} else // 是个目录
				{
					String[] strChildFileName = fFile.list();
					if (strChildFileName != null) {
						for (int i = 0; i < strChildFileName.length; i++) {
							// Children are always deleted with true, so the whole subtree goes;
							// _isDeleteSelf only decides whether the emptied top directory
							// remains.
							deleteFile(_FileOrDirName + File.separator
									+ strChildFileName[i], true /*
																 * 删除文件或子目錄
																 */);
						}
					}

					// 根据_isDeleteSelf的值，确定是否删除目录本身
					if (_isDeleteSelf)
						fFile.delete();
				}
			}
		} catch (Exception ex) {
			// Only the message is carried over; the original exception type and stack are dropped.
			throw new TRSException(ex.getMessage());
		}

		return;
	}

	/**
	 * createDir Purpose: 创建文件或目录. Parameter: _isDir :表示此参数_name指向为一个目录.true表示指向为目录,
	 * false表示_name指向为文件. Return: None Throws: None.
	 */
	@SuppressWarnings("unused")
	public static void createDir(boolean _isDir, String _name) {
		int m_idx = 0;
		File m_file = null;

		if (_isDir) {
			m_file = new File(_name);
			m_file.mkdirs();
		} else {
			// Backslashes become slashes and only the part before the last slash is created, so
			// "a\\b\\c.txt" makes "a/b"; a name with no slash creates nothing.
			_name = _name.replace('\\', '/');
			m_idx = _name.lastIndexOf('/');

			if (m_idx != -1) {
				_name = _name.substring(0, m_idx);
				m_file = new File(_name);
				m_file.mkdirs();
			}
		}
	}

	/**
	 * copyStreamToFile(),Copies All The Bytes From A File Stream To An Output File.
	 */
	private static void copyStreamToFile(InputStream _stream,
			String _outFileName) throws Exception {
		OutputStream _out = null;
		createDir(false, _outFileName);

		try{
			_out = new FileOutputStream(_outFileName);
	
			byte[] _buf = new byte[1024];
			int _len;
	
			// The loop stops when read returns 0 or -1.
			while ((_len = _stream.read(_buf)) > 0) {
				_out.write(_buf, 0, _len);
			}
		}catch (Exception e) { 
			System.out.println(e.getMessage());
			throw e;
		} finally {
			try {
				// The caller's input stream is closed here. Close errors are ignored, including
				// _out being null when the output file could not be opened.
				_stream.close();
			} catch (Exception e) {
				// ignore it
			}
			try {
				_out.close();
			} catch (Exception efinal) {
				// ignore it
			}
		}
	}

	/**
	 * copyFile Purpose: Copys All The Content From An Source File To A
	 * Dest.File. Parameter: _sSrcFileName :The Source File To Be Copied. Maybe
	 * This Source File Is HTML Or Picture Or Other. _sDstFileName :The Target
	 * File To Be Written. Return: False =Something Unexcepted Happens Throws:
	 * Exception.
	 */
	public static boolean copyFile(String _sSrcFileName,
			String _sDstFileName) throws Exception {
		boolean _bResult = false;
		FileInputStream _in = null;

		// Null names return false; every other failure is printed and also gives false rather than
		// an exception.
		if (_sSrcFileName == null || _sDstFileName == null)
			return false;

		try {
			_in = new FileInputStream(_sSrcFileName);
			copyStreamToFile(_in, _sDstFileName);
			_bResult = true;
		} catch (FileNotFoundException _exFileNotFound) {
			System.out.println("##PToolClass##copyFile##" + _sSrcFileName + "##"
					+ _exFileNotFound.getMessage());
		} catch (Exception _exDefault) {
			System.out.println("##PToolClass##copyFile##" + _sSrcFileName + "##"
					+ _sDstFileName + "##" + _exDefault.getMessage());
		} finally {
			try {
				if (_in != null)
					_in.close();
			} catch (Exception ex) {
				// ignore it
			}
		}
		return _bResult;
	}

	/**
	 * formatDate Purpose: 格式化Calendar类型的日期的字段. Parameter: cal :要转化的GregorianCalendar
	 * format :日期格式 Return: String Throws: None
	 */
	public static String formatDate(GregorianCalendar cal, String format)
			throws Exception {
		try {
			int intTmp;
			String year = null;
			String month = null;
			String day = null;
			String hour = null;
			String min = null;
			String second = null;
			StringBuffer originally;
			int begin = 0;
			int end = 0;

			intTmp = cal.get(Calendar.YEAR);
			year = String.valueOf(intTmp);

			// Calendar months start at 0, so the value is incremented before padding; month field
			// 2 becomes "03".
			intTmp = cal.get(Calendar.MONTH);

			if (++intTmp < 10) {
				if (intTmp == 0)
					intTmp = 1;
				month = "0" + String.valueOf(intTmp);
			} else
				month = String.valueOf(intTmp);

			intTmp = cal.get(Calendar.DATE);

			if (intTmp < 10) {
				if (intTmp == 0)
					intTmp = 1;
				day = "0" + String.valueOf(intTmp);
			} else
				day = String.valueOf(intTmp);

			// HOUR_OF_DAY runs 0 to 23, so 9 becomes "09" and 21 stays "21".
			intTmp = cal.get(Calendar.HOUR_OF_DAY);

			if (intTmp < 10)
				hour = "0" + String.valueOf(intTmp);
			else
				hour = String.valueOf(intTmp);

			intTmp = cal.get(Calendar.MINUTE);

			if (intTmp < 10)
				min = "0" + String.valueOf(intTmp);
			else
				min = String.valueOf(intTmp);

			intTmp = cal.get(Calendar.SECOND);

			if (intTmp < 10)
				second = "0" + String.valueOf(intTmp);
			else
				second = String.valueOf(intTmp);

			originally = new StringBuffer(format);

			// ----------------------YYYY-------------------------
			begin = format.indexOf("YYYY");
			// YYYY takes the full year. If YYYY is absent, YY takes the last two digits of a
			// four-digit year.
			if (begin != -1)
				end = begin + 4;
			else {
				begin = format.indexOf("YY");
				if (begin != -1)
					end = begin + 2;

				if (year.length() == 4)
					year = year.substring(2, 4);
			}
			if (begin != -1)
				originally.replace(begin, end, year);

			// ---------------------MM--------------------------
			format = originally.toString();
			// Tokens are case-sensitive, only the first occurrence of each is replaced, and each
			// search runs on the already substituted text. Upper-case MM and DD are month and day,
			// lower-case hh, mm and ss are time parts, so "MM-DD hh:mm:ss" with month field 2, day
			// 5 and 9:07:03 gives "03-05 09:07:03".
			begin = format.indexOf("MM");
			if (begin != -1) {
				end = begin + 2;
				originally = new StringBuffer(format);
				originally.replace(begin, end, month);
			}

			// ---------------------DD--------------------------
			format = originally.toString();
			begin = format.indexOf("DD");
			if (begin != -1) {
				end = begin + 2;
				originally = new StringBuffer(format);
				originally.replace(begin, end, day);
			}

			// ---------------------HH--------------------------
			format = originally.toString();
			begin = format.indexOf("hh");
			if (begin != -1) {
				end = begin + 2;
				originally = new StringBuffer(format);
				originally.replace(begin, end, hour);
			}

			// ---------------------MI--------------------------
			format = originally.toString();
			begin = format.indexOf("mm");
			if (begin != -1) {
				end = begin + 2;
				originally = new StringBuffer(format);
				originally.replace(begin, end, min);
			}

			// ---------------------SS--------------------------
			format = originally.toString();
			begin = format.indexOf("ss");
			if (begin != -1) {
				end = begin + 2;
				originally = new StringBuffer(format);
				originally.replace(begin, end, second);
			}

			String formatDate = originally.toString();

			return formatDate;
		} catch (Exception e) {
			// By now format may hold partly substituted text, and only the cause's message is
			// kept.
			throw new Exception("XXX#格式化日期字段为'" + format + "'格式时出错"
					+ e.getMessage());
		}
	}

	/**
	 * formatDate Purpose: 格式化Date类型的日期的字段. Parameter: date: 要转化的date format:日期格式
	 * Return: String Throws: None
	 */
	public static String formatDate(Date date, String format)
			throws Exception {
		GregorianCalendar cal = new GregorianCalendar();

		try {
			// A null date makes setTime throw, and the exception is rewrapped with only its
			// message.
			cal.setTime(date);
			return formatDate(cal, format);
		} catch (Exception e) {
			throw new Exception("XXX#格式化日期格式时出现异常" + e.getMessage());
		}
	}
}
