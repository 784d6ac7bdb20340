/*
 * File filter, used by FileManager.getFileListInFolder, that accepts a regular file only if the
 * text after the last dot in its name exactly equals an entry in the allowed list. A null or empty
 * list accepts any file that has such a suffix.
 */
package com.calbedor.ckm.client.utils;

import java.io.File;
import java.io.FileFilter;

public class FileSuffixFilter implements FileFilter {

	private String[] allowedSuffixList;
	
	public FileSuffixFilter(String[] _allowedSuffixList) {
		allowedSuffixList = _allowedSuffixList;
	}
	
	@Override
	public boolean accept(File _file) {
		/* ---- 第一步：判断该文件是否存在  ---- */
		if (_file == null || !_file.isFile()) {
			return false;
		}
		/* ---- 判断完毕  ---- */
		
		/* ---- 第二步：判断该文件是否有后缀  ---- */
		String _sName = _file.getName();
		int _iIndex = _sName.lastIndexOf(".");
		// Rejects "README" and "notes.", while ".bashrc" passes with the suffix "bashrc".
		if (_iIndex == -1 || _iIndex == (_sName.length() - 1)) {
			return false;
		}
		/* ---- 判断完毕  ---- */
		
		/* ---- 第三步：判断该文件的后缀是否在允许的后缀列表内，未提供后缀列表则接受所有文件  ---- */
		if (allowedSuffixList == null || allowedSuffixList.length == 0) {
			return true;
		}
		
		String _sSuffix = _sName.substring(_iIndex + 1);
		for (int i=0; i<allowedSuffixList.length; i++) {
			// The match is case-sensitive, so "TXT" does not match "txt". For "a.tar.gz" only "gz"
			// is compared.
			if (_sSuffix.equals(allowedSuffixList[i])) {
				return true;
			}
		}
		/* ---- 判断完毕  ---- */
		
		return false;
	}

}
