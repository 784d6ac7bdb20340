/*
 * Packs a directory tree into a single zip file and unpacks such a file back into a directory,
 * using java.util.zip. Packing walks the tree recursively and writes one entry per file and per
 * subdirectory, with paths relative to the root. Unpacking resolves each entry against the target
 * directory and rejects any entry that would land outside it. Both directions stream through a
 * shared 8 KB copy loop.
 */
package com.calbedor.ckm.soap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 把一个目录（含子目录）打包成一个文件（zip格式），以及把这样的文件解包到目录。
 * 用于模板的上传和下载。
 */
public class Dir2SFX {

	public Dir2SFX() {
	}

	/**
	 * 把目录打包成一个文件
	 *
	 * @param _sDir 要打包的目录
	 * @param _sSFXFile 生成的打包文件
	 */
	public void convDir2SFX(String _sDir, String _sSFXFile) throws IOException {
		File _dir = new File(_sDir);
		if (!_dir.isDirectory()) {
			throw new IOException("目录不存在：" + _sDir);
		}
		// Closed in finally so the zip's central directory is written even on a normal return. If
		// addDir throws partway, the partly written file stays on disk.
		ZipOutputStream _zos = new ZipOutputStream(new FileOutputStream(_sSFXFile));
		try {
			addDir(_zos, _dir, "");
		} finally {
			_zos.close();
		}
	}

	/**
	 * 把打包文件解包到目录，目录不存在时创建
	 *
	 * @param _sSFXFile 打包文件
	 * @param _sDir 解包到的目录
	 */
	public void convSFX2Dir(String _sSFXFile, String _sDir) throws IOException {
		File _dir = new File(_sDir);
		if (!_dir.isDirectory() && !_dir.mkdirs()) {
			throw new IOException("无法创建目录：" + _sDir);
		}
		// The trailing separator stops a sibling such as /data/out2 from passing a prefix test
		// meant for /data/out.
		String _sDirPath = _dir.getCanonicalPath() + File.separator;
		ZipInputStream _zis = new ZipInputStream(new FileInputStream(_sSFXFile));
		try {
			ZipEntry _entry;
			while ((_entry = _zis.getNextEntry()) != null) {
				File _file = new File(_dir, _entry.getName());
				// 不允许解包到目录之外
				if (!_file.getCanonicalPath().startsWith(_sDirPath)) {
					throw new IOException("打包文件中的路径不合法：" + _entry.getName());
				}
				if (_entry.isDirectory()) {
					_file.mkdirs();
				} else {
					// Creates parent folders that no directory entry has made yet, since some zip
					// files list only file entries.
					_file.getParentFile().mkdirs();
					OutputStream _os = new FileOutputStream(_file);
					try {
						// Reading from the ZipInputStream returns -1 at the end of the current
						// entry, so this copies one entry only.
						copy(_zis, _os);
					} finally {
						_os.close();
					}
				}
				_zis.closeEntry();
			}
		} finally {
			_zis.close();
		}
	}

	//把目录下的文件和子目录加入打包文件，_sPrefix为目录在包中的相对路径
	private void addDir(ZipOutputStream _zos, File _dir, String _sPrefix) throws IOException {
		File[] _files = _dir.listFiles();
		if (_files == null) {
			throw new IOException("无法读取目录：" + _dir.getPath());
		}
		for (int i = 0; i < _files.length; i++) {
			String _sName = _sPrefix + _files[i].getName();
			if (_files[i].isDirectory()) {
				// The trailing slash marks a directory entry, which keeps empty directories in the
				// archive. For example, a root holding sub/a.txt yields the entries sub/ and then
				// sub/a.txt.
				_zos.putNextEntry(new ZipEntry(_sName + "/"));
				_zos.closeEntry();
				addDir(_zos, _files[i], _sName + "/");
			} else {
				_zos.putNextEntry(new ZipEntry(_sName));
				InputStream _is = new FileInputStream(_files[i]);
				try {
					copy(_is, _zos);
				} finally {
					_is.close();
				}
				_zos.closeEntry();
			}
		}
	}

	/**
	 * Copies until end of stream and closes neither stream; the callers close them.
	 */
	private void copy(InputStream _is, OutputStream _os) throws IOException {
		byte[] _buf = new byte[8192];
		int _iLen;
		while ((_iLen = _is.read(_buf)) != -1) {
			_os.write(_buf, 0, _iLen);
		}
	}
}
