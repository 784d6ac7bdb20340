/*
 * Checks SOAP library behaviour that needs no server: a folder packed with Dir2SFX and unpacked
 * again keeps its nested files, its raw bytes and its empty folders, and a call to a port where
 * nothing listens ends in CkmSoapException.
 */
package com.calbedor.ckm.soap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 不依赖服务器的 SOAP 库规则：模板目录打包/解包，服务器不可达时的异常
 */
public class SoapLibraryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void dir2SFXRoundTripKeepsSubFoldersAndBytes() throws Exception {
		File _src = tmp.newFolder("mod");
		write(new File(_src, "a.txt"), "一二三".getBytes("UTF-8"));
		// The bytes include 0 and 255, so the round trip must keep binary content and not only
		// text.
		write(new File(_src, "sub/deeper/b.bin"), new byte[] {0, 1, 2, (byte) 255});
		// An empty folder holds no file bytes, yet it must still come back as a folder.
		new File(_src, "empty").mkdirs();
		File _sfx = new File(tmp.getRoot(), "mod.sfx");
		File _dst = new File(tmp.getRoot(), "back");

		Dir2SFX _d = new Dir2SFX();
		_d.convDir2SFX(_src.getPath(), _sfx.getPath());
		_d.convSFX2Dir(_sfx.getPath(), _dst.getPath());

		assertArrayEquals("一二三".getBytes("UTF-8"), Files.readAllBytes(new File(_dst, "a.txt").toPath()));
		assertArrayEquals(new byte[] {0, 1, 2, (byte) 255},
				Files.readAllBytes(new File(_dst, "sub/deeper/b.bin").toPath()));
		assertEquals(true, new File(_dst, "empty").isDirectory());
	}

	@Test
	public void callToUnreachableServerEndsInCkmSoapException() throws Exception {
		int _iPort;
		// Binding to port 0 gets a free port from the system; closing the socket again leaves a
		// port where a connection is expected to be refused.
		ServerSocket _ss = new ServerSocket(0);
		_iPort = _ss.getLocalPort();
		_ss.close();
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://127.0.0.1:" + _iPort, "admin", "admin");
		try {
			_client.SimCreateModel("m1");
			fail("no exception");
		} catch (CkmSoapException e) {
			// expected
		}
	}

	private static void write(File _f, byte[] _data) throws IOException {
		// Parent folders are created first, so that nested paths such as sub/deeper/b.bin can be
		// written.
		_f.getParentFile().mkdirs();
		FileOutputStream _out = new FileOutputStream(_f);
		_out.write(_data);
		_out.close();
	}
}
