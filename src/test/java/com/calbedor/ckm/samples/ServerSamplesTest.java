/*
 * Runs the sample programs Demo, CKMSearch and soaptrans.test against the server that
 * ClientFixture starts, passing the address and credentials through system properties that are set
 * before the class runs and cleared after it. run() captures each sample's System.out, and the
 * tests compare it with what the SOAP clients read directly from the same server. The dictionary
 * test adds a phrase before the sample runs and removes it afterwards, even when the sample fails.
 */
package com.calbedor.ckm.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.service.sta.GetSTAServerInfo;
import com.calbedor.ckm.soap.Demo;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soaptrans.Trans;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * 调用服务器的示例程序（soap/Demo、samples/CKMSearch、soaptrans/test）：地址、用户名、口令由系统属性
 * 指定，在替身服务器上运行
 */
public class ServerSamplesTest {

	/**
	 * These are all the properties any test here sets, so clearProperties removes each of them;
	 * sta.id and sta.check are set only in transTestModifiesTheGivenTask.
	 */
	private static final String[] PROPERTIES = { "ckm.url", "ckm.user", "ckm.password", "sta.url", "sta.user",
			"sta.password", "sta.id", "sta.check" };

	@BeforeClass
	public static void startServer() throws Exception {
		ClientFixture.start();
		// The ckm and sta properties get the same URL, because both services are reached on the
		// one port from ClientFixture.
		String _sUrl = "http://127.0.0.1:" + ClientFixture.port();
		System.setProperty("ckm.url", _sUrl);
		System.setProperty("ckm.user", ClientFixture.USER);
		System.setProperty("ckm.password", ClientFixture.PASSWORD);
		System.setProperty("sta.url", _sUrl);
		System.setProperty("sta.user", ClientFixture.USER);
		System.setProperty("sta.password", ClientFixture.PASSWORD);
	}

	@AfterClass
	public static void clearProperties() {
		for (String _s : PROPERTIES) {
			System.clearProperty(_s);
		}
	}

	@Test
	public void demoPrintsTheServerVersion() throws Exception {
		String _sOut = run(new Main() {
			public void run() throws Exception {
				Demo.main(new String[0]);
			}
		});
		// The expected text comes from a fresh GetVersion(1) call, so the test does not depend on
		// a fixed version string.
		assertTrue(_sOut, _sOut.contains(ckm().GetVersion(1)));
	}

	@Test
	public void ckmSearchPrintsThePhrasesOfTheDictionary() throws Exception {
		TrsCkmSoapClient _ckm = ckm();
		String[] _models = _ckm.getModelList(65536);
		for (String _sModel : _models) {
			// 内蒙古草原 is added to every model, so the sample finds it whichever dictionary it lists
			// or searches.
			_ckm.DyInsertWord(_sModel, "内蒙古草原", 0);
		}
		// the sample adds and deletes 内蒙古二 in dictionary "", the first one
		_ckm.DyInsertWord(_models[0], "内蒙古二", 0);
		String _sOut;
		try {
			_sOut = run(new Main() {
				public void run() throws Exception {
					CKMSearch.main(new String[0]);
				}
			});
		} finally {
			for (String _sModel : _models) {
				// This is done in finally, so the added phrase does not stay on the server when
				// the sample throws; 内蒙古二 is not removed here, because the sample deletes it
				// itself, as the final DGTotal of 0 checks.
				_ckm.DyDeleteWord(_sModel, "内蒙古草原", 0);
			}
		}
		// 相似短语（DyListWord）和相关短语（DySearch）各一次
		int _iLines = 0;
		// Splitting on \r?\n handles both line endings, and only lines equal to the whole phrase
		// are counted.
		for (String _sLine : _sOut.split("\r?\n")) {
			_iLines += _sLine.equals("内蒙古草原") ? 1 : 0;
		}
		assertEquals(_sOut, 2, _iLines);
		assertEquals(0, _ckm.DyListWord(_models[0], "内蒙古二", 20, 0, 0).getDGTotal());
	}

	@Test
	public void transTestModifiesTheGivenTask() throws Exception {
		TrsSoapTransClient _sta = new TrsSoapTransClient(System.getProperty("sta.url"), ClientFixture.USER,
				ClientFixture.PASSWORD);
		// This creates the task for the sample to modify; its id and check code reach the sample
		// only through sta.id and sta.check.
		Trans _trans = _sta.ParseTransTimeMsg(":定时:时刻=\"01:00\",周期=\"1天\";\n:数据来源:类型=\"TRS FILE\",地址=\"a.trs\";",
				"samples-test");
		System.setProperty("sta.id", String.valueOf(_trans.getId()));
		System.setProperty("sta.check", _trans.getCheckCode());
		run(new Main() {
			public void run() throws Exception {
				com.calbedor.ckm.soaptrans.test.main(new String[0]);
			}
		});
		String _sDefine = _sta.GetTransInfo(_trans.getId())[0].getDefine();
		assertTrue(_sDefine, _sDefine.contains("名称=\"plug_wenxin_analy\""));
		// the client still reads the server's task list (as when it opens the server)
		CTransInfo[] _tasks = GetSTAServerInfo.getCTransInfoList("127.0.0.1", String.valueOf(ClientFixture.port()),
				ClientFixture.USER, ClientFixture.PASSWORD, null);
		boolean _bListed = false;
		for (CTransInfo _task : _tasks) {
			// |= keeps the flag set once any task matches on both the id and its first plug.
			_bListed |= _task.getId() == _trans.getId() && "plug_wenxin_analy".equals(_task.getPlugs()[0]);
		}
		assertTrue(_bListed);
	}

	private static TrsCkmSoapClient ckm() {
		return new TrsCkmSoapClient(System.getProperty("ckm.url"), ClientFixture.USER, ClientFixture.PASSWORD);
	}

	private interface Main {
		void run() throws Exception;
	}

	/** 运行_main，返回它在System.out上的输出 */
	private static String run(Main _main) throws Exception {
		PrintStream _old = System.out;
		ByteArrayOutputStream _out = new ByteArrayOutputStream();
		// A UTF-8 PrintStream with autoflush on a buffer replaces System.out, so the sample's
		// Chinese output can be decoded back exactly.
		System.setOut(new PrintStream(_out, true, "UTF-8"));
		try {
			_main.run();
		} finally {
			// The real System.out is restored even when the sample throws; in that case the
			// exception propagates and nothing is echoed.
			System.setOut(_old);
		}
		String _s = _out.toString("UTF-8");
		// The captured text is also printed to the real output, so it still shows in the test log.
		_old.print(_s);
		return _s;
	}
}
