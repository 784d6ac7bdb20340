/*
 * Shows an open-file dialog configured by title, selection mode, multi-selection, an optional
 * extension filter and a start directory. It returns the chosen paths as strings, or null when the
 * dialog is not approved or nothing is selected.
 */
package com.calbedor.ckm.client.utils.ui;

import com.calbedor.ckm.client.logger.LoggerSLF4j;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class FileChooserUtils {
	public static String[] openFileChooser(Component _parent, String _sTitle, String _sFilterDesc, String[] _filterExtensions, String _sCurrentDir, int _iFileSelectionMode, boolean _bMultiSelectionEnabled) {
		// create a file chooser
		JFileChooser jFileChooser = new JFileChooser();
		jFileChooser.setDialogTitle(_sTitle);
		jFileChooser.setFileSelectionMode(_iFileSelectionMode);
		jFileChooser.setMultiSelectionEnabled(_bMultiSelectionEnabled);
		
		// The filter is added only when every extension is non-blank; for example {"txt", " "}
		// adds none.
		if(checkFilterExtensions(_filterExtensions))
			jFileChooser.addChoosableFileFilter(createFileFilter(_sFilterDesc, _filterExtensions));

		setCurrentDirectory(jFileChooser, _sCurrentDir);

		// open chooser dialog
		int _iRetValue = jFileChooser.showOpenDialog(_parent);

		// 0 is JFileChooser.APPROVE_OPTION, so cancel or error returns null.
		if (_iRetValue != 0)
			return null;

		String[] _filePathList = null;

		// An empty multi-selection falls through and returns null. Single-selection mode returns a
		// one-element array, or null when no file is selected.
		if (_bMultiSelectionEnabled) {
			File[] _files = jFileChooser.getSelectedFiles();
			if (_files != null && _files.length > 0) {
				_filePathList = new String[_files.length];
				for (int i = 0; i < _files.length; i++)
					_filePathList[i] = _files[i].getPath();

				return _filePathList;
			}
		} else {
			File _file = jFileChooser.getSelectedFile();

			if (_file != null) {
				_filePathList = new String[1];
				_filePathList[0] = _file.getPath();
			}
		}

		return _filePathList;
	}

	/**
	 * Logs any failure from the filter constructor and returns null instead of throwing.
	 */
	private static FileNameExtensionFilter createFileFilter(String _sDesc, String[] _extensions) {
		FileNameExtensionFilter _fileNameExtensionFilter = null;
		try {
			_fileNameExtensionFilter = new FileNameExtensionFilter(_sDesc, _extensions);
		} catch (Exception e) {
			LoggerSLF4j.LoggerSLF4j.error("创建文件过滤器失败：" + e.toString());
		}

		return _fileNameExtensionFilter;
	}

	/**
	 * A null path or a path that is not a directory is ignored, and the chooser keeps its default
	 * start directory.
	 */
	private static void setCurrentDirectory(JFileChooser _jFileChooser, String _sCurrentDir) {
		if (_sCurrentDir == null)
			return;

		File _file = new File(_sCurrentDir);
		if (!_file.isDirectory())
			return;
		
		_jFileChooser.setCurrentDirectory(_file);
	}

	private static boolean checkFilterExtensions(String[] values) {
		if (values == null || values.length == 0) {
			return false;
		} else {
			for (int i = 0; i < values.length; i++) {
				if (values[i] == null || values[i].trim().equals(""))
					return false;
			}
			
			return true;
		}
	}

}
