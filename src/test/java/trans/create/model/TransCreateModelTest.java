/*
 * Checks the task-description generators. CluTransCreateModel and HotWordTransCreateModel run in
 * child JVMs, and their printed text must parse with TransParser and be accepted and stored by the
 * server at ClientFixture.port(). Test.main turns each input file in trans.dir into a file in its
 * wordgroup folder. createCluTrans must refuse forbidden values with TCMException codes.
 */
package trans.create.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.pt.TransParser;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soaptrans.Trans;
import com.calbedor.ckm.soaptrans.TrsSoapTransClient;

/**
 * 任务描述生成器（CluTransCreateModel、HotWordTransCreateModel、Test）：生成的任务描述被客户端的
 * 任务解析器接受，并能上传（ParseTransTimeMsg）、修改（ModTrans）到替身服务器
 */
public class TransCreateModelTest {

	/** Test.main处理的输入文件名 */
	private static final String[] NAMES = { "长春一汽-31-2011-06-07", "上海大众汽车-31-2011-05-27 12-09-11",
			"一汽丰田-31-2011-06-14 17-34-48", "一汽轿车", "英菲尼迪", "宝马", "一汽丰田" };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startServer() throws Exception {
		ClientFixture.start();
	}

	@Test
	public void cluAndHotWordMainsPrintTasksTheParserAndServerAccept() throws Exception {
		// These mains end with System.exit, so runMain starts them in another JVM; run here, they
		// would end the test run.
		String _sClu = runMain(CluTransCreateModel.class);
		String _sHotWord = runMain(HotWordTransCreateModel.class);

		CTransInfo _clu = parse(_sClu);
		assertEquals("plug_lclu", _clu.getPlugs()[0]);
		// 主任务1步 + 子任务2步 + 追加的子任务3步
		assertEquals(5, _clu.getChildCTransInfos().length);
		// The first child's first process entry carries plug_lclu as well.
		assertEquals("plug_lclu", _clu.getChildCTransInfos()[0].getProcessInfos()[0][0].getPlug());
		CTransInfo _hotWord = parse(_sHotWord);
		assertEquals("plug_hotword", _hotWord.getPlugs()[0]);
		assertEquals(2, _hotWord.getChildCTransInfos().length);

		TrsSoapTransClient _client = client();
		Trans _trans = _client.ParseTransTimeMsg(_sClu, "tcm-clu");
		// ModifyTrans returns 0 here, and the define read back must equal the hot-word text
		// exactly, so the server stores it unchanged.
		assertEquals(0, _client.ModifyTrans(_trans.getId(), "", _trans.getCheckCode(), _sHotWord));
		TransInfo[] _infos = _client.GetTransInfo(_trans.getId());
		assertEquals(_sHotWord, _infos[0].getDefine());
	}

	@Test
	public void testMainWritesWordGroupTasksFromTheInputFolder() throws Exception {
		File _dir = tmp.newFolder("运营部");
		// Test.main writes into the wordgroup subfolder, so that folder is created before it runs.
		new File(_dir, "wordgroup").mkdir();
		for (int i = 0; i < NAMES.length; i++) {
			// Each input holds two source and storage pairs split by :顺序执行:, and the file's index
			// i goes into both search conditions; for example, 宝马 at index 5 gets 品牌=5 and 车型=5.
			write(new File(_dir, NAMES[i] + ".txt"), ":数据来源:类型=\"TRS SERVER\",检索语句=\"品牌=" + i + "\";\n"
					+ ":数据存储:类型=\"TRS FILE\",地址=\"s_a" + i + ".trs\";\n:顺序执行:;\n"
					+ ":数据来源:类型=\"TRS SERVER\",检索语句=\"车型=" + i + "\";\n"
					+ ":数据存储:类型=\"TRS FILE\",地址=\"s_b" + i + ".trs\";\n");
		}
		System.setProperty("trans.dir", _dir.getPath());
		try {
			trans.create.model.Test.main(new String[0]);
		} finally {
			// The property is cleared even when the main throws, so it does not leak into later
			// tests.
			System.clearProperty("trans.dir");
		}

		for (int i = 0; i < NAMES.length; i++) {
			String _sText = new String(Files.readAllBytes(new File(_dir, "wordgroup/" + NAMES[i] + ".txt").toPath()),
					"UTF-8");
			CTransInfo _task = parse(_sText);
			// 第一个条件为主任务（3步），第二个为子任务（3步）
			assertEquals(5, _task.getChildCTransInfos().length);
			assertEquals("品牌=" + i, _task.getSourceInfo().getSearchCondition());
			// Child 2 holds the source of the second condition, 车型=i.
			assertEquals("车型=" + i, _task.getChildCTransInfos()[2].getSourceInfo().getSearchCondition());
			// The clear statement's tag is built from b plus the index, for example
			// TAG='b0_wordgroup' for the first file.
			assertTrue(_sText.contains("清除语句=\"TAG='b" + i + "_wordgroup'\""));
		}
		// 如客户端的上传任务：解析后的描述串交给服务端
		CTransInfo _task = parse(new String(Files.readAllBytes(new File(_dir, "wordgroup/宝马.txt").toPath()), "UTF-8"));
		// getDescValue(false) writes the parsed task back out as text; for 宝马 at index 5, the
		// stored define then contains a5_wordgroup+$TODAY+3+.
		Trans _trans = client().ParseTransTimeMsg(_task.getDescValue(false), "tcm-宝马");
		assertTrue(client().GetTransInfo(_trans.getId())[0].getDefine().contains("a5_wordgroup+$TODAY+3+"));
	}

	@Test
	public void generatorRefusesWhatTheTaskSyntaxForbids() throws Exception {
		CluTransCreateModel _model = new CluTransCreateModel();
		SourceInfo _source = _model.createCluTransSourceInfo("127.0.0.1", "8888", "system", "", "t",
				new String[] { "IR_SID", "IR_CONTENT" }, "a=1");
		StorageInfo _storage = _model.createCluTransStorageInfo("127.0.0.1", "3306", "db", "root", "", "t", "");
		// Each call changes one value from the base of 00:00, 30分 and option 0: 24:00 gives -17,
		// 30秒 gives -19, 0天 gives -20, and option 2 gives -9999.
		assertCode(-17, _model, _source, _storage, "24:00", "30分", 0);
		assertCode(-19, _model, _source, _storage, "00:00", "30秒", 0);
		assertCode(-20, _model, _source, _storage, "00:00", "0天", 0);
		assertCode(-9999, _model, _source, _storage, "00:00", "30分", 2);
		// With IR_CONTENT as the only field and valid timing, the generator still refuses with
		// -9999.
		_source.setField(new String[] { "IR_CONTENT" });
		assertCode(-9999, _model, _source, _storage, "00:00", "30分", 0);
	}

	private static void assertCode(int _iCode, CluTransCreateModel _model, SourceInfo _source, StorageInfo _storage,
			String _sTime, String _sPeriod, int _iOption) {
		try {
			_model.createCluTrans(_source, _storage, "tag", null, 3, _sTime, _sPeriod, false, _iOption);
			// fail throws an AssertionError rather than a TCMException, so the catch below does
			// not swallow it when a value is accepted.
			fail("accepted " + _sTime + " " + _sPeriod + " " + _iOption);
		} catch (TCMException e) {
			assertEquals(_iCode, e.getCode());
		}
	}

	private static TrsSoapTransClient client() {
		return new TrsSoapTransClient("http://127.0.0.1:" + ClientFixture.port(), ClientFixture.USER,
				ClientFixture.PASSWORD);
	}

	private static CTransInfo parse(String _sText) throws Exception {
		TransParser _parser = new TransParser();
		_parser.parseTrans(_sText);
		return _parser.getTransInfo();
	}

	/** 在另一个JVM中运行main（它以System.exit结束），返回其输出 */
	private static String runMain(Class<?> _class) throws Exception {
		// The child runs on the same java binary and class path, with file.encoding set to UTF-8
		// so its output decodes as UTF-8; its stderr goes straight to the test's stderr.
		Process _p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), _class.getName())
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		ByteArrayOutputStream _out = new ByteArrayOutputStream();
		InputStream _in = _p.getInputStream();
		byte[] _buf = new byte[4096];
		// The output is read up to end of stream before waitFor, so the child cannot block on a
		// full pipe.
		for (int _iRead; (_iRead = _in.read(_buf)) > 0;) {
			_out.write(_buf, 0, _iRead);
		}
		// Exit code 0 is required, so a main that fails fails the test even if it printed
		// something.
		assertEquals(0, _p.waitFor());
		return new String(_out.toByteArray(), "UTF-8");
	}

	private static void write(File _f, String _sText) throws Exception {
		Files.write(_f.toPath(), _sText.getBytes("UTF-8"));
	}
}
