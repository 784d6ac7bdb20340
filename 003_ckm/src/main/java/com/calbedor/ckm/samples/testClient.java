/*
 * Runs a set of manual checks against a SOAP text-analysis service through a shared
 * TrsCkmSoapClient, where each test method builds sample input, calls one group of service
 * operations and prints the replies to standard output. The client and a default model name sit in
 * two fields set by the two-argument constructor, and every test that uses m_trsCKMClient depends
 * on that constructor having run. Input is either hard-coded text or whole files loaded into
 * strings line by line through getFileContent, getFolderContent or getText. Two batch tests poll
 * the service every two seconds until a result is ready, and testCompare parses the returned XML
 * with ParXML.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.relation.RelationGraphResult;
import com.calbedor.ckm.relation.RelationInitPara;
import com.calbedor.ckm.relation.RelationTriple;
import com.calbedor.ckm.soap.ABSHold;
import com.calbedor.ckm.soap.ABSResult;
import com.calbedor.ckm.soap.CATRevDetail;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.CluClsInfo;
import com.calbedor.ckm.soap.CluDocInfo;
import com.calbedor.ckm.soap.CluParam;
import com.calbedor.ckm.soap.CluTrsParam;
import com.calbedor.ckm.soap.CollKeyWord;
import com.calbedor.ckm.soap.CollListKeyWordResult;
import com.calbedor.ckm.soap.ContrastWord;
import com.calbedor.ckm.soap.LocalBatchCATResult;
import com.calbedor.ckm.soap.MultiThread;
import com.calbedor.ckm.soap.RevDetail;
import com.calbedor.ckm.soap.RevHold;
import com.calbedor.ckm.soap.RuleCATField;
import com.calbedor.ckm.soap.RuleSegment;
import com.calbedor.ckm.soap.SegDictWord;
import com.calbedor.ckm.soap.SimMD5Result;
import com.calbedor.ckm.soap.SlotResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soap.TrsFile;
import com.calbedor.ckm.soap.UserInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class testClient {
	/**
	 * Default model name; collTestCase, filterTestCase and ruianTestCase read it, while most other
	 * tests pass "demo" or another name literally.
	 */
	private String m_trsModelName = "demo";
	/**
	 * Stays null when the no-argument constructor is used, so any test that calls m_trsCKMClient
	 * then fails with a NullPointerException on its first service call.
	 */
	private TrsCkmSoapClient m_trsCKMClient = null;

	public testClient() {

	}

	public testClient(TrsCkmSoapClient _client, String _name) {
		m_trsCKMClient = _client;
		m_trsModelName = _name;
	}

	/**
	 * 写入文件
	 */
	public static void write(String path, String content) {
		// Starts empty and only has content appended, so the file always ends up holding exactly
		// the given content.
		String fileContent = new String();
		try {
			File f = new File(path);
			if (f.exists()) {
				System.out.println("文件存在");
			} else {
				System.out.println("文件不存在，正在创建...");
				// A missing file is created first; an existing file is overwritten, because the
				// FileWriter below is opened without append mode.
				boolean isSuccess = f.createNewFile();// 创建文件
				if (isSuccess) {
					System.out.println("文件创建成功！");
				} else {
					System.out.println("文件创建失败！");
				}
			}
			BufferedReader input = new BufferedReader(new FileReader(f));
			System.out.println("文件内容：" + fileContent);
			input.close();
			fileContent += content;
			/* 写出TXT文件 */
			BufferedWriter output = new BufferedWriter(new FileWriter(f));
			output.write(fileContent);
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exceptions from opening or reading propagate to the caller. An empty file gives "".
	 */
	public static String getFileContent(String _sFilePath, String _sEncoding)
			throws Exception {
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;
		String sContent = "";
		String sLine = null;
		fInputStream = new FileInputStream(new File(_sFilePath));
		fInputStreamReader = new InputStreamReader(fInputStream, _sEncoding);
		fBufferedReader = new BufferedReader(fInputStreamReader);
		while ((sLine = fBufferedReader.readLine()) != null) {
			// Every line gets "\r\n" appended, including the last one, so a file of "a\nb" comes
			// back as "a\r\nb\r\n" whatever line endings it had.
			sContent += sLine + "\r\n";
		}
		fBufferedReader.close();
		fInputStreamReader.close();
		fInputStream.close();
		return sContent;
	}

	/**
	 * Echoes each line to standard output while collecting it, and returns "" when the file does
	 * not exist because the variable was initialised to an empty string.
	 */
	protected String getText(String file) {
		String getText = new String();
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			StringBuffer sb = new StringBuffer();
			try {
				while ((getText = br.readLine()) != null) {
					sb.append(getText);
					System.out.println(getText);
					sb.append("\r\n");
				}
				getText = sb.toString();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			System.out.println(e);
		}
		return getText;
	}

	/**
	 * Returns null when path does not exist, is not a directory, or yields no readable regular
	 * files; otherwise the array holds one GBK-decoded string per file listed directly under path.
	 */
	public String[] getFolderContent(String path) {
		String[] bea = null;
		ArrayList list = new ArrayList();
		File file = new File(path);
		if (!file.exists()) {
			return bea;
		} else if (!file.isDirectory()) {
			return bea;
		}
		String[] tempList = file.list();
		File temp = null;
		String name = "";
		for (int i = 0; i < tempList.length; i++) {
			// Avoids a doubled separator: "G:\\test" plus "a.txt" becomes "G:\\test\\a.txt", and
			// "G:\\test\\" plus "a.txt" gives the same result.
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
				name = path + tempList[i];
			} else {
				temp = new File(path + File.separator + tempList[i]);
				name = path + File.separator + tempList[i];
			}
			if (temp.isFile()) {
				try {
					// A file that fails to read is printed and skipped, so the array can be
					// shorter than the directory listing.
					String content = this.getFileContent(name, "GBK");
					list.add(content);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (temp.isDirectory()) {
				this.getFolderContent(name);
			}
		}
		if (list.size() > 0) {
			bea = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				bea[i] = list.get(i).toString();
			}
			return bea;
		}
		return bea;
	}

	public void collTestCase() throws Exception {
		System.out.println("44");
		m_trsCKMClient.CollationAddKeyWord(null, "中国", 2, null, 0);
		m_trsCKMClient.CollationDelKeyWord(null, "中国", 2, null, 0);
		// The first page is fetched only to learn the page and word counts; the loop below fetches
		// every page again, including page 0, at 1000 words per page.
		CollListKeyWordResult _CollTotalResult = m_trsCKMClient
				.CollationListKeyWord(m_trsModelName, null, 1000, 0);
		if (_CollTotalResult == null) {
			System.out.println("555");
		}
		if (_CollTotalResult != null) {
			System.out.println("44");
			System.out.println("总分页数:" + _CollTotalResult.getpagecount());
			System.out.println("总记录数:" + _CollTotalResult.getwordcount());
			// Pages are numbered from 0, so a page count of 3 requests pages 0, 1 and 2.
			for (int page = 0; page < _CollTotalResult.getpagecount(); page++) {
				CollListKeyWordResult _CollListResult = m_trsCKMClient
						.CollationListKeyWord(m_trsModelName, null, 1000, page);
				if (_CollListResult != null) {
					CollKeyWord[] _CollKeyWords = _CollListResult.getwordlist();
					for (int j = 0; j < _CollKeyWords.length; j++) {
						System.out.println(_CollKeyWords[j].geterrword()
								+ ":" + _CollKeyWords[j].getcolword());
					}
				}
			}
		}
		System.out.println("44");
	}

	public void segTestCase() throws Exception {
		m_trsCKMClient.SegText("中国人", 0);
		// A return value of 1 is read as "word already in the dictionary". Otherwise the word is
		// added, checked again and deleted once the check passes, so the dictionary ends as it
		// started.
		if (m_trsCKMClient.SegQueryDictWord("中国人民") == 1)
			System.out.println("库中已经存在词条");
		else {
			m_trsCKMClient.SegAddDictWord("中国人民");
			if (m_trsCKMClient.SegQueryDictWord("中国人民") == 1) {
				System.out.println("添加成功");
				m_trsCKMClient.SegDelDictWord("中国人民");
			}
		}

	}

	public void absTestCase() throws Exception {
		// Every file in the folder is read as GBK and sent in one batch call; nothing is sent when
		// the folder is missing or empty.
		String[] textList = getFolderContent("G:\\test");
		if (textList != null && textList.length > 0) {
			ABSResult result[] = m_trsCKMClient.BatchABSText(textList,
					new ABSHold(10, 50, 200));
			if (result != null && result.length > 0) {
				for (int i = 0; i < result.length; i++) {
					System.out.println(result[i].getabs());
					System.out.println(result[i].getwordlist());
				}
			}
		}
	}

	public void ploTestCase() throws Exception {
		SegDictWord[] segResult = m_trsCKMClient.PLOSegText("奥巴马是猪头");
		if (segResult != null) {
			for (int i = 0; i < segResult.length; i++) {
				System.out.println(segResult[i].getword());
				System.out.println(segResult[i].getcate());
			}
		}
		int ret = m_trsCKMClient.PLOAddWord("赵立新", 24);
		// A non-negative return from PLOAddWord is taken as success.
		if (ret >= 0) {
			System.out.println("添加成功");
		}
		ret = m_trsCKMClient.PLOAddWord("奥巴马", 27);
	}

	public void GovTestCase() throws Exception {
		// The HTML file is read as GBK and passed with mode 1; the reply is an XML string.
		String xmlResult = m_trsCKMClient.GovInfoExtra(getFileContent(
				"G:/BF08130.html", "gbk"), 1);
		if (xmlResult != null) {
			System.out.println(xmlResult);
		}

	}

	public void simTestCase() throws Exception {
		RevHold _SimRevHold = new RevHold(0, 0.8f);
		long time2 = 0;
		long time = 0;
		long time1 = System.currentTimeMillis();// 开始计时
		System.out.println("time1=" + time1);
		// Only this one call is timed, so the elapsed time covers the file read and the retrieval
		// together.
		m_trsCKMClient.SimRetrieveByText("simmod5000w",
				_SimRevHold, getFileContent("G:/errtext.txt", "GBK"));
		time2 = System.currentTimeMillis();
		System.out.println("time1" + time2);
		time = time2 - time1;
		System.out.println("time = " + time);
		long ms = time2 - time1;// 耗时（毫秒）
		System.out.println(ms);
		// Splits the milliseconds into hours, minutes and seconds: 3,725,000 ms gives h = 1, m =
		// 125,000 / 60,000 = 2 and s = 3725 - 3600 - 120 = 5.
		long h = ms / 1000 / 60 / 60;
		long m = (ms - h * 60 * 60 * 1000) / 1000 / 60;
		long s = (ms / 1000) - h * 60 * 60 - m * 60;
		System.out.println(h + "时" + m + "分" + s + "秒");
	}

	public void catTestCase() throws Exception {
		// The two fields are labelled title and body; the same field set is classified once
		// normally and once through the debug variant with flag 1.
		RuleCATField[] _RuleFields = new RuleCATField[2];
		_RuleFields[0] = new RuleCATField("nba林志强", "标题");
		_RuleFields[1] = new RuleCATField("中国姚明入选美国NAB五佳球", "正文");
		String sResult = m_trsCKMClient.RuleCATSenValue("测试", _RuleFields);
		if (sResult != null) {
			System.out.println(sResult);
		}
		RuleSegment result = m_trsCKMClient.RuleCATSenValueDebug("测试",
				_RuleFields, 1);
		if (result != null) {
			System.out.println(result.getCatResult());
			System.out.println(result.getResultInfo());
		}
		// A negative result from RuleJudge means the rule expression failed the syntax check.
		int m_errno = m_trsCKMClient.RuleJudge("++法轮功");
		if (m_errno < 0) {
			System.out.println("规则有语法错误");
		}
	}

	public void filterTestCase() throws Exception {
		System.out.println(m_trsCKMClient.FilterCATClassifyText(m_trsModelName,
				"法轮功"));
	}

	public void papertest() throws Exception {
		String content = getFileContent("G:\\2.txt", "GBK");
		SlotResult result = m_trsCKMClient.paperInfoxtra("demo", content);
		if (result != null) {
			// The null check on getExtraResult() is part of the loop condition, so a result
			// without extraction entries prints only the raw text.
			for (int i = 0; (result.getExtraResult() != null)
					&& i < result.getExtraResult().length; i++) {
				System.out.println(result.getExtraResult()[i].getinfotypeName());
				System.out.println(result.getExtraResult()[i].getLex());
				System.out.println(result.getExtraResult()[i].getslotName());
				System.out.println(result.getExtraResult()[i].getcolumnPos());
			}
			System.out.println(result.getRawText());
		}
	}

	public void clusTestCase(String _sTRSFileName, String _sTRSIDName,
			String _sTRSContentName) throws Exception {
		// OpenTRSFile must come before SetID, which names the ID and content fields that
		// GetNextRecord then fills into the two-slot buffer.
		TrsFile m_trsFile = new TrsFile();
		String[] trsContent = new String[2];
		CluDocInfo[] clusDocList = new CluDocInfo[100];
		int k;
		int docRet;
		// Clustering thresholds: document similarity 0.2, cluster similarity 0.3, minimum 5, and
		// between 2 and 10 clusters.
		CluParam clusParam = new CluParam();
		clusParam.setdocsimv(0.2f);
		clusParam.setclusimv(0.3f);
		clusParam.setminnum(5);
		clusParam.setmaxcls(10);
		clusParam.setmincls(2);
		m_trsFile.OpenTRSFile(_sTRSFileName);
		m_trsFile.SetID(_sTRSIDName, _sTRSContentName);
		k = 0;
		while (true) {
			// The record is stored before docRet is checked, so the entry read when GetNextRecord
			// returns a negative value is still added. Reading stops after at most 100 entries.
			docRet = m_trsFile.GetNextRecord(trsContent);
			clusDocList[k] = new CluDocInfo();
			// Document IDs are the zero-based positions in the list, "0", "1" and so on.
			clusDocList[k].setdocid(String.valueOf(k));
			clusDocList[k].setcontent(trsContent[1]);
			k++;
			System.out.println(k);
			if ((k >= 100) || (docRet < 0)) {
				break;
			}
		}
		// The array is passed at its full length of 100, so slots from k onward stay null when
		// fewer records were read.
		CluClsInfo[] clusResult = m_trsCKMClient.ClusterDocList(clusDocList,
				clusParam, 0);
		if (clusResult != null) {
			for (int j = 0; j < clusResult.length; j++) {
				System.out.println(clusResult[j].gettheme());
			}
		}
	}

	/*
	 * TRS文件
	 */

	public void clusTRSCase() throws Exception {
		// Cluster documents straight from a remote database, whose connection, column names and a
		// 100-record cap all travel in CluTrsParam rather than in a document list.
		CluTrsParam cp = new CluTrsParam();
		cp.setcid("1234569");
		cp.settrsserverhost("203.0.113.59");
		cp.settrsserverport("8888");
		cp.settrsusername("system");
		cp.settrspassword("YOUR_PASSWORD");
		cp.settrsbasename("demo2");
		cp.settrsdoccolumn("正文");
		cp.settrstitlecolumn("标题");
		cp.settrsrowidcolumn("标题");
		cp.settrsmaxcount(100);
		m_trsCKMClient.ClusterTrsFile(cp, 0);

	}

	public void dypyTestCase() throws Exception {
		int m_errno = 0;
		String[] zhuyin = new String[1];
		zhuyin[0] = new String("kai");
		// Sets the reading of a single character and then inserts a whole word with its pinyin;
		// each call's status code is printed.
		m_errno = m_trsCKMClient.PyUpdateZhuyin("demo", "彩", zhuyin, 0);
		System.out.println(m_errno);

		String[] pinyin = new String[1];
		pinyin[0] = new String("liwenkai");
		m_errno = m_trsCKMClient.PyInsertWord("demo", "李文彩", pinyin, 1);
		System.out.println(m_errno);

		// The same search is run twice in a row and both result lists are printed.
		String[] result = m_trsCKMClient.PySearch("李文彩");
		if (result != null) {
			for (int i = 0; i < result.length; i++) {
				System.out.println(result[i]);
			}
		}
		result = m_trsCKMClient.PySearch("李文彩");
		if (result != null) {
			for (int i = 0; i < result.length; i++) {
				System.out.println(result[i]);
			}
		}
	}

	public void ruianTestCase() throws Exception {
		File filedir = new File("C:\\doc");
		File[] files = filedir.listFiles();
		// The try covers the whole loop, so the first failing file ends the scan and the exception
		// is printed rather than thrown.
		try {
			for (int i = 0; i < files.length; i++) {
				if (!files[i].isDirectory()) {
					String _CatFilePath = files[i].getPath();
					String _CatContent = getFileContent(_CatFilePath, "GBK");
					CATRevDetail[] _CatResult = m_trsCKMClient.CATClassifyText(
							m_trsModelName, _CatContent);
					String _CatString = "";
					if (_CatResult != null) {
						for (int j = 0; j < _CatResult.length; j++) {
							// Each category name gets a leading comma, so two categories A and B
							// print as ",A,B".
							_CatString += "," + _CatResult[j].getCATName();
						}
					}
					System.out.println(_CatFilePath + ":" + _CatString);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void updownTestCase() throws Exception {
		// Three independent model operations run in order: download "demo" to g:\, drop model
		// "555", then list the models of type 16.
		m_trsCKMClient.RuleCATDownloadModel("demo", 16, "g:\\");

		m_trsCKMClient.RuleCATDropModel("555");

		String[] modlist = m_trsCKMClient.getModelList(16);
		if (modlist != null) {
			for (int i = 0; i < modlist.length; i++) {
				System.out.println("模板名称：" + modlist[i]);
			}
		}
	}

	public void MD5SimTestCase() throws Exception {
		// Runs in sequence: create model "888", build a digest from the text, index that text
		// under "ID", then retrieve by the same text and print each matching document's ID and
		// similarity.
		RevHold _SimRevHold = new RevHold(5, 0f);
		m_trsCKMClient.SimCreateModel("888");
		SimMD5Result _md5ret = m_trsCKMClient.SimMD5GenerateTheme("热烈祝贺TRS荣膺2007中国十大创新软件企业称号");
		System.out.println(_md5ret.getdigest());
		_md5ret = m_trsCKMClient.SimMD5UpdateIndex("888", "ID",
				"热烈祝贺TRS荣膺2007中国十大创新软件企业称号");
		System.out.println(_md5ret.getdigest());
		_md5ret = m_trsCKMClient.SimMD5RetrieveByText("888", _SimRevHold,
				"热烈祝贺TRS荣膺2007中国十大创新软件企业称号");
		System.out.println(_md5ret.getdigest());
		RevDetail[] _SimRevDetail = _md5ret.getdoclist();
		if (_SimRevDetail != null) {
			for (int i = 0; i < _SimRevDetail.length; i++) {
				System.out.println("文章ID=" + _SimRevDetail[i].getid()
						+ ", 相似度=" + _SimRevDetail[i].getsimv());
			}
		}
	}

	public void contrastTestCase() throws Exception {
		// Each entry pairs two values with an option code and 0f; the reply prints both values,
		// the option and the comparison result per entry.
		ContrastWord[] _src = new ContrastWord[12];
		_src[0] = new ContrastWord("李文彩", "李雯晨", 1, 0f);
		_src[1] = new ContrastWord("女", "女", 2, 0f);
		_src[2] = new ContrastWord("汉族", "朝鲜族", 3, 0f);
		_src[3] = new ContrastWord("已婚", "未婚", 4, 0f);
		_src[4] = new ContrastWord("16-Jan-87", "1977-7-12", 5, 0f);
		_src[5] = new ContrastWord("大学", "高中", 61, 0f);
		_src[6] = new ContrastWord("大学", "大学", 62, 0f);
		_src[7] = new ContrastWord("东城区示例路100弄1号101室",
				"上海市东城区示例路100弄1号101室", 71, 0f);
		_src[8] = new ContrastWord("东城区示例路100弄1号101室",
				"上海市东城区样本路200弄2号1808室", 72, 0f);
		_src[9] = new ContrastWord("交通银行上海分行徐汇支行", "交行上海分行", 81, 0f);
		_src[10] = new ContrastWord("交通银行上海分行徐汇支行", "交通银行上海分行监察室", 82,
				0f);
		_src[11] = new ContrastWord("上海市西城区测试路300弄3号2201室",
				"上海市西城区测试路300弄3号2201室", 9, 0f);
		ContrastWord[] _dst = m_trsCKMClient.Contrast(_src, 0);
		if (_dst != null) {
			for (int i = 0; i < _dst.length; i++) {
				System.out.println(_dst[i].getcself() + "," + _dst[i].getcpoll()
						+ "," + _dst[i].getcoption() + ","
						+ _dst[i].getcresult());
			}
		}
	}

	public void testRelation() throws Exception {
		// The first five triples tie one person to attributes; the last five link account numbers
		// with labelled transfers.
		RelationTriple[] tSet = new RelationTriple[10];
		tSet[0] = new RelationTriple("张大千", "450815189912314110", "身份证号");
		tSet[1] = new RelationTriple("张大千", "四川省内江县城郊安良里象鼻嘴堘湾",
				"地址");
		tSet[2] = new RelationTriple("张大千", "4508151", "电话");
		tSet[3] = new RelationTriple("张大千", "川A-12345", "车牌号");
		tSet[4] = new RelationTriple("张大千", "189912314110.jpg", "照片");

		tSet[5] = new RelationTriple("330676235012210000000573", "635901040004278",
				"还款4000000RMB");
		tSet[6] = new RelationTriple("635901040004278",
				"635901040004278", "退投资4000000RMB");
		tSet[7] = new RelationTriple("635901040004255", "635901040004278",
				"还款4000000RMB");
		tSet[8] = new RelationTriple("19635901040004200", "635901040004255",
				"货款1000000RMB");
		tSet[9] = new RelationTriple("635901040004210999", "635901040004255",
				"借款1000000RMB");
		RelationInitPara param = new RelationInitPara();
		RelationGraphResult result = m_trsCKMClient.initLayoutOfTripleSet(tSet,
				1, 500, 800, param);// 最先调用此函数进行关系分析的节点布局
		// The edge count and vertex count are printed again on every pass of this loop.
		if (result.getGraph().getEdgeLst().length > 0) {
			for (int i = 0; i < result.getGraph().getEdgeLst().length; i++) {
				System.out.println(result.getGraph().getEdgeLst()[i].getFontName());
				System.out.println(result.getGraph().getEdgeLst()[i].getDirection());
				System.out.println(result.getGraph().getEdgeLst()[i].getForecolor());
				System.out.println(result.getGraph().getEdgeLst()[i].getRelation());
				System.out.println(result.getGraph().getEdgeLst()[i].getLen());
				System.out.println(result.getGraph().getEdgeLst().length);
				System.out.println(result.getGraph().getVertexSize());
			}
			System.out.println("4444");
		}
		// Passes the graph from the first layout back in along with the same triples and
		// parameters.
		result = m_trsCKMClient.initLayoutOfTripleSetEx(result.getGraph(),
				tSet, 1, 500, 800, param, 0);// 之后调用此函数进行关系分析的节点布局

	}

	public void UserAdmintest() throws Exception {
		UserInfo user = new UserInfo();
		// The returned user information is not printed or checked, so this only shows whether the
		// call completes without an exception.
		user = m_trsCKMClient.GetUserInfo("admin");
		
	}

	public void ruianTest() throws Exception {

		// Any effect comes from the MultiThread constructor, since the instance is not kept.
		new MultiThread();
		
	}

	public void queryPyty() {

		// PySearch
		String[] relationLst = null;
		try {
			// Uses its own client instead of m_trsCKMClient, so it runs even after the no-argument
			// constructor; service exceptions and all others are both printed, not thrown.
			TrsCkmSoapClient m_trsCkmClient = new TrsCkmSoapClient(
					"http://203.0.113.134:8200", "admin", "YOUR_PASSWORD");
			relationLst = m_trsCkmClient.PySearch("sss", "demo");

			for (int i = 0; i < relationLst.length; i++) {
				System.out.println(relationLst[i]);
			}

		} catch (CkmSoapException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void testLocalBatchCat_local() throws Exception {
		String taskId = m_trsCKMClient.LocalBatchRuleCat("demo",
				"/home/ckmuser/ckm20080725/bin/temp1");
		if (taskId != null) {
			System.out.println(taskId);

			int i = 0;
			// Tracing the loop: if the first two calls return null and the third returns a stream,
			// 0 and 1 are printed and about four seconds pass before reading starts.
			InputStream inputbuffer = m_trsCKMClient.getResult(taskId);
			// 轮询直到结果就绪
			while (true) {
				if (inputbuffer == null) {
					Thread.sleep(2000);
					System.out.println(i);
					i++;
				} else
					break;
				inputbuffer = m_trsCKMClient.getResult(taskId);

			}
			BufferedReader bufferReader = new BufferedReader(
					new InputStreamReader(inputbuffer));
			StringBuffer content = new StringBuffer();
			String line = "";
			// Lines are joined without separators, so the printed content loses its line breaks.
			while ((line = bufferReader.readLine()) != null) {
				content.append(line);

			}
			System.out.println(content.toString());
			// The stored result is deleted only after it has been read fully.
			int ret = m_trsCKMClient.deleteResult(taskId);
			System.out.println(ret);
		}
	}

	public void LocalBatchCat_Soap() throws Exception {
		String taskId = m_trsCKMClient.LocalBatchRuleCat("patent_wg",
				"/home/ckmuser/CKM_SOAP_V4.5/data/TEMP/wg_trs1249445435453.xml");
		if (taskId != null) {

			LocalBatchCATResult result = m_trsCKMClient
					.LocalBatchCatQuery(taskId);
			// Polling continues only while a result exists, has no XML yet and has status 1; a
			// null reply, a different status or available XML ends the wait.
			while (result != null && result.getXmlret() == null
					&& result.getStatus() == 1) {
				Thread.sleep(2000);
				result = m_trsCKMClient.LocalBatchCatQuery(taskId);
			}

			if (result != null) {
				System.out.println(result.getXmlret());
				System.out.println(result.getStatus());
			}

		}
	}

	public void testCompare() throws Exception {
		String[] sec_s = new String[3];
		sec_s[0] = "hp毛泽东语录,长征是宣言书，xyzkp";
		sec_s[1] = "毛主席语录；长征是宣传队。";
		sec_s[2] = "毛主席语录？ab长征是播种h机";
		String w_s = "A长征是播种机，xyzkp";

		String result = m_trsCKMClient.Compare_Sec(sec_s, w_s);
		if (result != null) {
			System.out.println(result);

			// ParXML returns null on any parse failure, which this check turns into printing
			// nothing beyond the raw reply.
			Document doc = ParXML(result);
			if (doc != null) {
				NodeList n1 = doc.getElementsByTagName("com_result");
				System.out.println(n1.getLength());
				for (int i = 0; i < n1.getLength(); i++) {
					// getOwnerDocument returns the whole parsed document, so each outer pass
					// prints every op element in the response; with two com_result elements, each
					// op value is printed twice.
					Document n2 = n1.item(i).getOwnerDocument();
					NodeList n3 = n2.getElementsByTagName("op");
					for (int j = 0; j < n3.getLength(); j++) {
						System.out.println(n2.getElementsByTagName("op")
								.item(j).getFirstChild().getNodeValue());
					}
				}
			}
		} else {
			System.out.println("22222");
		}
	}

	// 词干化
	public void wordStemTest() throws Exception {
		// The same type code 2 and flag 0 are used for the stem, prototype and same-stem lookups.
		short nType = 2;
		String result = m_trsCKMClient.PLOGetWordStem("computer", nType, 0);
		if (result != null) {
			System.out.println(result);
		}

		result = m_trsCKMClient.PLOGetWordPrototype("compute", nType, 0);
		if (result != null) {
			System.out.println(result);
		}

		result = m_trsCKMClient.PLOGetWordSameStem("compute", nType, 0);
		if (result != null) {
			System.out.println(result);
		}
	}

	/**
	 * Returns null when the factory rejects a feature or the content is not well-formed, printing
	 * the stack trace instead of throwing.
	 */
	public Document ParXML(String content) {
		Document result = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// 禁止加载外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This feature is specific to Xerces-based parsers; one that does not support it
			// throws ParserConfigurationException here, and that also leads to a null result.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// Entity references are kept as nodes in the tree instead of being replaced by their
			// text.
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The string is parsed as characters, so the encoding declared in the XML header does
			// not affect non-ASCII text.
			InputSource buffer = new InputSource(new StringReader(content));

			result = builder.parse(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
