/*
 * Exercises a remote text-analysis service through one SOAP client class, with one sample method
 * per service call, and prints results to the console. Each sample builds a fresh client with
 * genClient from the same host, port, user and password. It then fills request objects or literal
 * text, calls the service, and prints any non-null result. Two samples start asynchronous jobs and
 * poll once a second until result XML appears, then send a delete call for the job. readFile
 * supplies file text to the samples that read from disk, getType_CN turns entity codes into
 * labels, and main runs a single sample.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.clu.GraphCluParam;
import com.calbedor.ckm.di.ABSThemeDI;
import com.calbedor.ckm.encorrect.CorrectResult;
import com.calbedor.ckm.soap.AbsTheme;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.CluClsInfo;
import com.calbedor.ckm.soap.CluDocInfo;
import com.calbedor.ckm.soap.CluParam;
import com.calbedor.ckm.soap.CluTrsResult;
import com.calbedor.ckm.soap.PLOResult;
import com.calbedor.ckm.soap.SegDictWord;
import com.calbedor.ckm.soap.SlotNode;
import com.calbedor.ckm.soap.SlotResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.tqa.TrsTqaParam;
import com.calbedor.ckm.tqa.TrsTqaResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Has no fields, so each sample method is independent and can be called in any order on one
 * instance; the only inputs they share are the four connection strings passed to every method.
 */
public class TestDI {
	/**
	 * ＜智能联想＞功能接口：根据用户输入“命令词”，返回与“命令词”最相关的关键词列表。
	 * 
	 * @throws CkmSoapException
	 */
	public void test_GetWordTips(String _sHost, String _sPort, String _sUser,
			String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);
		// The result array may be null or empty, and both cases print nothing.
		String[] result = _client.GetWordTips("hu", "qk_keywords_cn", 16);
		if (result != null && result.length > 0) {
			for (int i = 0; i < result.length; i++) {
				System.out.println(result[i]);
			}
		}
	}

	/**
	 * ＜错别字校正＞功能接口：根据用户短语，返回结果.
	 * 
	 * @throws CkmSoapException
	 */
	public void test_CorrectEnWord(String _sHost, String _sPort, String _sUser,
			String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);
		// Each returned entry carries a word and an error type, printed on one line separated by a
		// tab and a label.
		CorrectResult[] _result = _client.CorrectEnWord("appel", 1);
		if (_result != null && _result.length > 0) {
			for (int i = 0; i < _result.length; i++) {
				System.out.println(_result[i].getWord() + "\t错误类型："
						+ _result[i].getType());
			}
		}
	}
	/**
	 * ＜图聚类＞功能接口
	 * 
	 * @throws CkmSoapException
	 */
	public void test_GraphClu(String _sHost, String _sPort, String _sUser,
			String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);

		// 调用高级图聚类接口
		GraphCluParam param = new GraphCluParam();
		// 自定义编号，异步接口区分客户端标识
		param.setCid("12322");
		// 设置hybase数据库服务器的ip
		param.setTrsserverhost("192.168.47.16");
		// 设置hybase数据库服务器的端口
		param.setTrsserverport("8888");
		// 设置hybase数据库服务器的用户名
		param.setTrsusername("system");
		// 设置hybase数据库服器的密码
		param.setTrspassword("YOUR_PASSWORD");
		// 设置hybase数据库服器的名字
		param.setTrsbasename("xhs_entity_property_extra");
		// 设置hybase数据库服器的行编号栏位
		param.setTrsrowidcolumn("ID");
		// 设置hybase数据库服器的第一个聚类栏位
		param.setSingle1name("IR_Feature");
		// 设置hybase数据库服器的第二个聚类栏位
		param.setSingle2name("IR_Entity");

		// 设置hybase数据库服器的数据查询语句
		param.setTrswherexpr("IR_EVENTID=0544DDF5A.00000169.6784 and IR_FEATURE_TAG=1 and IR_ENTITY_TAG=1 - ir_content=记者");
		// 设置hybase数据库服器的排序表达式
		param.setTrssortexpr("");
		//设置查询最大条数
		param.setMaxcount(1000);
		//设置产生的最大聚类簇数
		param.setMaxcls(100);
		//设置产生的最小聚类簇数
		param.setMincls(5);
		//设置簇规模大小下限
		param.setMinnumofclu(5);

		// The database type is sent along with the connection fields above. The same param object
		// is passed unchanged to the start, query and delete calls below, so all three carry the
		// same Cid and connection fields.
		param.setDbtype("hybase");
		// The option value 0 is passed to all three graph clustering calls.
		int _iOption = 0;

		// 接口调用
		CluTrsResult r = _client.GraphClu(param, _iOption);

		//接口调用----获取结果
		int i = 0;
		// Polls until XML arrives. A non-null result without XML is treated as not finished, so
		// the loop sleeps one second and asks again, and a null result ends the loop.
		while (r != null && r.getxmlret() == null) {
			try {
				// An interrupt is only printed and the loop carries on, so the wait ends only when
				// the server returns XML or a null result.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			r = _client.GraphCluQuery(param, _iOption);
			// Prints the poll count starting at 0, so three waits show 0, 1 and 2.
			System.out.println(i++);
		}

		//接口调用，删除结果
		_client.GraphCluDel(param, _iOption);

		//显示异步聚类结果
		if (r.getstatus() < 0) {
			// A negative status is printed as a raw number before any XML.
			System.out.println(r.getstatus());
		}

		if (r != null && r.getxmlret() != null) {
			System.out.println(r.getxmlret());
		}

	}

	/**
	 * ＜本地批量分类＞功能接口：从指定文本进行分类，拿到结果样本信息，包括分类号、可信度等.
	 * 
	 * @throws CkmSoapException
	 */
	public void test_LocalBatchCatDIType(String _sHost, String _sPort,
			String _sUser, String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);
		// 分类模型
		int _iType = 1;
		// 待分类的文本内容
		String _sContent = "一种细小棒料送料机   技术领域  本实用新型涉及一种机械自动化领域，特别是涉及一种细小棒料送料机。  背景技术  电子产业是现代化工业中自动化程度比较高的一个工业，其在电子元气件的安装上大量的采用了机械手或自动机器来替代人工安装，但是普通的电子元气件都是小块状，一些特殊的元件是棒料状，这对于普通的机械手或是自动机器是无法直接取料安装的，需要一定的辅助机构或机器才能完成。  发明内容  本实用新型主要解决的技术问题是提供一种细小棒料送料机，能够给电子产业中的自动化设备提供棒料类元气件的辅助装料功能，替代人工去取放料，大大提高自动化程度和生产效率。  为解决上述技术问题，本实用新型采用的一个技术方案是：提供一种细小棒料送料机，该细小棒料送料机包括机架、三维传料机构、自动装料摆臂机械手、辅助走料装置和自动上料机构，所述焊接的框架式机架下方设有辅助走料装置和自动上料机构，辅助走料装置和自动上料机构成左右并排安装并固定于机架的右侧，机架的上方设有安装有三维传料机构，机架的上方靠三维传料机构的左侧设有自动装料摆臂机械手，机架的上方靠三维传料机构的右侧设有自动上料机构的左右传料手。  本实用新型的有益效果是：本实用新型一种细小棒料送料机，能够给电子产业中的自动化设备提供棒料类元气件的辅助装料功能，替代人工去取放料，大大提高自动化程度和生产效率。  附图说明  图1是本实用新型一种细小棒料送料机的一较佳实施例的结构示意图；  图2是本实用新型一种细小棒料送料机的俯视图。  具体实施方式  下面结合附图对本实用新型较佳实施例进行详细阐述，以使实用新型的优点和特征能更易于被本领域技术人员理解，从而对本实用新型的保护范围做出更为清楚明确的界定。  请参阅图1和图2，本实用新型实施例包括：  一种细小棒料送料机，该细小棒料送料机包括机架1、三维传料机构2、自动装料摆臂机械手3、辅助走料装置4和自动上料机构5，所述焊接的框架式机架1下方设有辅助走料装置4和自动上料机构5，辅助走料装置4和自动上料机构5成左右并排安装并固定于机架1的右侧，机架1的上方安装有三维传料机构2，机架1的上方靠三维传料机构2的左侧设有自动装料摆臂机械手3，机架1的上方靠三维传料机构2的右侧设有自动上料机构5的左右传料手51。  本实用新型一种细小棒料送料机，能够给电子产业中的自动化设备提供棒料类元气件的辅助装料功能，替代人工去取放料，大大提高自动化程度和生产效率。  以上所述仅为本实用新型的实施例，并非因此限制本实用新型的专利范围，凡是利用本实用新型说明书及附图内容所作的等效结构或等效流程变换，或直接或间接运用在其他相关的技术领域，均同理包括在本实用新型的专利保护范围内。";
	}

	/**
	 * ＜抽取摘要＞功能接口：从指定文本中抽取摘要信息.
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @throws CkmSoapException
	 * @throws IOException
	 */
	public void test_GetAbsThemeList(String _sHost, String _sPort,
			String _sUser, String _sPassword) throws CkmSoapException,
			IOException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);
		// 获取文本内容
		String _sContent = "CBA-消极比赛领罚单!浙江主帅停赛5场 浙江处罚主教练，欧冠签率:阿森纳恐遇拜仁 小组赛“七宗最”:谁气死C罗，切尔西0价抛售托雷斯！米兰退货 曝穆帅正说服梅西加盟，亚冠抽签:恒大遇西悉尼 鲁能碰全北 国安资格赛打泰国";
		// 从文件读取内容
		_sContent = readFile("E:\\CN1698584A\\CN1698584A.txt",
				"UTF-8");
		// 执行操作
		AbsTheme[] _result = _client.GetAbsThemeList(_sContent, 100);
		// 输出结果到控制台
		if (_result != null && _result.length > 0) {
			// Word and value are joined with no separator between them.
			for (int i = 0; i < _result.length; i++) {
				System.out.println(_result[i].getWord() + _result[i].getValue());
			}
		}
	}

	/**
	 * ＜本地文本分词＞功能接口：从内容上传的文本中进行分词，返回分词结果列表.
	 * 
	 * @throws CkmSoapException
	 */
	public void test_SegText(String _sHost, String _sPort, String _sUser,
			String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);

		// The second argument 0 is the segmentation option. Each entry is printed as word, tab,
		// category.
		SegDictWord[] _result = _client.SegText("CBA-消极比赛领罚单!浙江主帅停赛5场 浙江处罚主教练，欧冠签率:阿森纳恐遇拜仁 小组赛“七宗最”:谁气死C罗，切尔西0价抛售托雷斯！米兰退货 曝穆帅正说服梅西加盟，亚冠抽签:恒大遇西悉尼 鲁能碰全北 国安资格赛打泰国",0);
		if (_result != null && _result.length > 0) {
			for (int i = 0; i < _result.length; i++) {
				System.out.println(_result[i].getword() + "\t"
						+ _result[i].getcate());
			}
		}
	}

	/**
	 * ＜动态字典检索＞功能接口：从动态字典中检索词汇.
	 * 
	 * @throws CkmSoapException
	 */
	public void test_DySearch(String _sHost, String _sPort, String _sUser,
			String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);

		String[] result = null;
		// The model name selects the dictionary searched. A null result prints nothing, and an
		// empty array also prints nothing because the loop does not run.
		String _sModelName = "patent_dict_plo_plo_cn_20";
		result = _client.DySearch("王小明", _sModelName, 0);
		if (result != null) {
			for (int i = 0; i < result.length; i++) {
				System.out.println(result[i]);
			}
		}
	}

	/**
	 * ＜Logo检索＞功能接口：根据文本检索 logo.
	 * 
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @throws CkmSoapException
	 */
	public void test_CKM_LOGO(String _sHost, String _sPort, String _sUser,
			String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);

		String result = null;
		String text = "logo";
		String expr = "";
		int maxnum = 100;
		int option = 0;
		// Sends an empty expression and option 0 with a limit of 100. The service returns one
		// string, which is printed as is.
		result = _client.LogoSearch(text, expr, maxnum, option);
		if (result != null) {
			System.out.println(result);
		}

	}
	
	/**
	 * ＜拼音模糊检索词＞功能接口：根据用户输入，返回对应结果。
	 */
	public void test_PySearch(String _sHost, String _sPort, String _sUser,
			String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);

		String[] result = null;
		String _sModelName = "patent_dict_plo_plo_cn_20";
		// Uses the same DySearch call and model as test_DySearch, so both samples print the same
		// output for the same server state.
		result = _client.DySearch("王小明", _sModelName, 0);
		if (result != null) {
			for (int i = 0; i < result.length; i++) {
				System.out.println(result[i]);
			}
		}
	}
	
	/**
	 * ＜实体信息抽取＞功能接口：从指定文本进行实体语义信息抽取，拿到实体结果样本信息，包括实体内容、实体类型、实体在文本中的位置等。
	 * 
	 * @throws CkmSoapException
	 */
	public void test_PLOText(String _sHost, String _sPort, String _sUser,
			String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);

		// 设置抽取参数
		// option: 实体抽取选项
		int option = 1;
		// 调用实体抽取方法
		PLOResult[] _aPLOResult = _client.PLOText("CBA-消极比赛领罚单!浙江主帅停赛5场 浙江处罚主教练，欧冠签率:阿森纳恐遇拜仁 小组赛“七宗最”:谁气死C罗，切尔西0价抛售托雷斯！米兰退货 曝穆帅正说服梅西加盟，亚冠抽签:恒大遇西悉尼 鲁能碰全北 国安资格赛打泰国",option);
		// Each entity is printed as five labelled lines followed by a blank line. The type appears
		// both as its numeric code and as the label from getType_CN.
		if (_aPLOResult != null) {
			// 将结果输出到控制台
			for (int i = 0; i < _aPLOResult.length; i++) {
				System.out.print("扩展信息（扩展选项，没有实际意义）：");
				System.out.println(_aPLOResult[i].getextra());
				System.out.print("实体串在文本中的起始位置：");
				System.out.println(_aPLOResult[i].getpos());
				System.out.print("实体串的类型（数值码）：");
				System.out.println(_aPLOResult[i].gettype());
				System.out.print("实体串的类型（中文名称）：");
				System.out.println(getType_CN(_aPLOResult[i].gettype()));
				System.out.print("实体串的内容：");
				System.out.println(_aPLOResult[i].getword());
				System.out.println();
			}
		} else {
			// Only a null array reaches this branch; an empty array prints nothing at all.
			System.out.println("实体抽取结果为null！");
		}
	}

	/**
	 * ＜扩展切词＞功能接口：对文本进行抽取，输出原文及各槽位名称.
	 */
	public void test_paperInfoxtra(String _sHost, String _sPort, String _sUser,
			String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);
		// Sends a fixed name and a text string. On a non-null result the raw text is echoed first,
		// then each slot node's name, one per line; a null slot array prints only the text.
		SlotResult result = _client.paperInfoxtra("fenleihao",
				"法国香水有毒 A01B8/00 中华人名共和国随碟附送当");
		if (result != null) {
			System.out.println("paperInfoxtra:");
			System.out.println(result.getRawText());
			SlotNode[] _extraResult = result.getExtraResult();
			if (_extraResult != null) {
				for (int i = 0; i < _extraResult.length; i++) {
					System.out.println(_extraResult[i].getslotName());
				}
			}
		}
	}

	/**
	 * ＜聚类计算（DocInfo格式）＞功能接口：对文档列表的预处理后的内容进行聚类计算，返回簇列表结果.
	 * 
	 * @throws IOException
	 * 
	 * @throws CkmSoapException
	 */
	public void test_ClusterDocList(String _sHost, String _sPort,
			String _sUser, String _sPassword) throws CkmSoapException,
			IOException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);

		String _sDirPath = "E:\\Workspaces\\Eclipse_jee\\ckm client\\ckm client\\test\\ckm\\clu";
		CluDocInfo[] clusDocList = null;
		CluParam clusParam = new CluParam();
		// Two similarity thresholds and three count limits are set before any documents are
		// gathered, and they travel unchanged to ClusterDocList.
		clusParam.setdocsimv((float) 0.2);
		clusParam.setclusimv((float) 0.3);
		clusParam.setminnum(5);
		clusParam.setmaxcls(10);
		clusParam.setmincls(2);
		ArrayList _temp = new ArrayList();
		File _dir = new File(_sDirPath);
		File[] _files = _dir.listFiles();
		// Each regular file becomes one document, with its file name as the id and its GBK-decoded
		// text as the content, both trimmed. Directories are skipped, and files whose trimmed name
		// or content is empty are dropped. For example, a folder of four files with one blank file
		// yields three documents.
		for (int i = 0; i < _files.length; i++) {
			if (!_files[i].isDirectory()) {
				String _sName = _files[i].getName();
				String _sContent = readFile(_files[i].getAbsolutePath(), "GBK");
				_sName = _sName.trim();
				_sContent = _sContent.trim();
				if (!_sName.equals("") && !_sContent.equals("")) {
					_temp.add(new CluDocInfo(_sName, _sContent, ""));
				}
			}
		}
		if (_temp.size() > 0) {
			// Copies the untyped list into a typed array with one cast per element. The order
			// follows listFiles, which does not promise any sort order.
			clusDocList = new CluDocInfo[_temp.size()];
			for (int i = 0; i < _temp.size(); i++) {
				clusDocList[i] = (CluDocInfo) _temp.get(i);
			}
		}
		// 这里仅做输出分析
		for (int i = 0; i < clusDocList.length; i++) {
			System.out.println(clusDocList[i].getdocid());
			System.out.println(clusDocList[i].getcontent());
		}
		// 执行操作
		CluClsInfo[] clusResult = _client.ClusterDocList(clusDocList, clusParam, 0);
		// 输出结果到控制台
		if (clusResult != null) {
			// Only each cluster's theme is printed.
			for (int j = 0; j < clusResult.length; j++) {
				System.out.println(clusResult[j].gettheme());
			}
		}
	}

	/**
	 * ＜关联规则＞功能接口：对 tqatask 参数设置进行异步计算.
	 * 
	 * @throws CkmSoapException
	 * @throws IOException
	 */
	public void test_TqaTaskQuery(String _sHost, String _sPort, String _sUser,
			String _sPassword) throws CkmSoapException, IOException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);

		// The task param carries the database connection, table name, query expression, two column
		// names, and the support and confidence thresholds. The same object is reused for the
		// start, query and delete calls.
		TrsTqaParam param = new TrsTqaParam();
		param.setCid("12311");
		param.setIp("192.168.47.16");
		param.setPort(7777);
		param.setUsername("system");
		param.setPassword("YOUR_PASSWORD");
		param.setTablename("方剂信息表");
		param.setExpr("%");
		param.setPrecode("precode");
		param.setHerbname("herbname");
		param.setMinsupport(0.005f);
		param.setMinconfidence(0.5f);
		param.setSource_width(1);
		// TqaTask starts the job and TqaTaskQuery polls it with the same param. The loop mirrors
		// the graph clustering one and ends when XML arrives or the server returns null.
		TrsTqaResult r = _client.TqaTask(param);

		int i = 0;
		while (r != null && r.getXmlret() == null) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			r = _client.TqaTaskQuery(param);
			System.out.println(i++);
		}

		// 删除关联规则建库任务
		_client.TqaTrsDel(param);
		// A negative status is printed as a raw number before any XML.
		if (r.getStatus() < 0) {
			System.out.println(r.getStatus());
		}
		if (r != null && r.getXmlret() != null) {
			System.out.println(r.getXmlret());
		}
	}

	/**
	 * ＜多文件抽取摘要＞功能接口.
	 * 
	 * @throws CkmSoapException
	 */
	public void test_GetThemeList_Mul_DI(String _sHost, String _sPort,
			String _sUser, String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);

		// 获取内容
		ABSThemeDI[] _files = new ABSThemeDI[3];
		// The three inputs share the same column name, a weight of 0.5 and type 1, and differ only
		// in their content and in ids 0 to 2.
		_files[0] = new ABSThemeDI();
		_files[0].setColname("title");
		_files[0].setContent("我爱中华人民共和国");
		_files[0].setDvalue(0.5);
		_files[0].setId(0);
		_files[0].setType(1);
		_files[1] = new ABSThemeDI();
		_files[1].setColname("title");
		_files[1].setContent("我爱中华人民共和国，我爱北京天安门");
		_files[1].setDvalue(0.5);
		_files[1].setId(1);
		_files[1].setType(1);
		_files[2] = new ABSThemeDI();
		_files[2].setColname("title");
		_files[2].setContent("中华民族万岁");
		_files[2].setDvalue(0.5);
		_files[2].setId(2);
		_files[2].setType(1);

		// Asks for 3 results from the 3 inputs. Each returned word and value is printed with a tab
		// between them.
		int _iNum = 3; // 抽取num个摘要

		// 执行操作
		AbsTheme[] _result = _client.GetThemeList_Mul_DI(_files, _iNum);

		// 输出结果到控制台
		if (_result != null && _result.length > 0) {
			for (int i = 0; i < _result.length; i++) {
				System.out.println(_result[i].getWord() + "\t"
						+ _result[i].getValue());
			}
		}
	}

	/**
	 * ＜多文件抽取摘要＞功能接口（指定词典）.
	 * 
	 * @throws CkmSoapException
	 */
	public void test_GetThemeListMulDIPath(String _sHost, String _sPort,
			String _sUser, String _sPassword) throws CkmSoapException {
		// 实例化一个＜智能科技管家＞客户端调用对象
		TrsCkmSoapClient _client = genClient(_sHost, _sPort, _sUser, _sPassword);

		// 获取内容
		ABSThemeDI[] _files = new ABSThemeDI[3];
		// Uses the same three inputs as test_GetThemeList_Mul_DI; the call differs only by the
		// added dictionary name.
		_files[0] = new ABSThemeDI();
		_files[0].setColname("title");
		_files[0].setContent("我爱中华人民共和国");
		_files[0].setDvalue(0.5);
		_files[0].setId(0);
		_files[0].setType(1);
		_files[1] = new ABSThemeDI();
		_files[1].setColname("title");
		_files[1].setContent("我爱中华人民共和国，我爱北京天安门");
		_files[1].setDvalue(0.5);
		_files[1].setId(1);
		_files[1].setType(1);
		_files[2] = new ABSThemeDI();
		_files[2].setColname("title");
		_files[2].setContent("中华民族万岁");
		_files[2].setDvalue(0.5);
		_files[2].setId(2);
		_files[2].setType(1);

		int _iNum = 3; // 抽取num个摘要
		String _sDictName = "absdict";
		// 执行操作
		AbsTheme[] _result = _client.GetThemeListMulDIPath(_files, _iNum,
				_sDictName);

		// 输出结果到控制台
		if (_result != null && _result.length > 0) {
			for (int i = 0; i < _result.length; i++) {
				System.out.println(_result[i].getWord() + "\t"
						+ _result[i].getValue());
			}
		}
	}

	/**
	 * 返回一个客户端实例
	 */
	private TrsCkmSoapClient genClient(String _sHost, String _sPort,
			String _sUser, String _sPassword) {
		return new TrsCkmSoapClient("http://" + _sHost + ":" + _sPort, _sUser,
				_sPassword);
	}
	/**
	 * Maps entity type codes to display labels by exact match. The codes fall into groups starting
	 * at 1001, 2001, 3000 and 4001, and any unlisted code, such as 1004 or a negative number, gets
	 * the fallback label.
	 */
	private String getType_CN(int nType) {
		if (nType == 1001) {
			return "人名";
		} else if (nType == 1002) {
			return "地名";
		} else if (nType == 1003) {
			return "机构名";
		} else if (nType == 2001) {
			return "时间";
		} else if (nType == 2002) {
			return "MSN";
		} else if (nType == 2003) {
			return "EMail";
		} else if (nType == 2004) {
			return "QQ";
		} else if (nType == 2005) {
			return "车牌号";
		} else if (nType == 2006) {
			return "护照";
		} else if (nType == 2007) {
			return "银行卡号";
		} else if (nType == 2008) {
			return "身份证号";
		} else if (nType == 2009) {
			return "电话号码";
		} else if (nType == 3000) {
			return "案件";
		} else if (nType == 4001) {
			return "房屋面积";
		} else if (nType == 4002) {
			return "房屋价格";
		} else if (nType == 4003) {
			return "房屋户型";
		} else if (nType == 4004) {
			return "房屋类型";
		} else if (nType == 4005) {
			return "出租方式";
		} else if (nType == 4006) {
			return "房屋位置";
		} else {
			return "其它";
		}
	}
	private static String readFile(String filePath, String _sCharset)
			throws IOException {
		File file = new File(filePath);
		// A missing path and a directory both fail here with an IOException naming the path,
		// before any stream is opened.
		if (!file.isFile()) {
			throw new IOException("文件\"" + filePath + "\"不存在！");
		}

		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;
		StringBuffer stringBuffer = new StringBuffer();
		String sLine = null;

		try {
			fInputStream = new FileInputStream(file);
			fInputStreamReader = new InputStreamReader(fInputStream, _sCharset);
			fBufferedReader = new BufferedReader(fInputStreamReader);
			// readLine strips each line ending and the loop appends "\n", so "a\r\nb" becomes
			// "a\nb\n". Line endings are unified, a final newline is added even when the file
			// lacks one, and an empty file yields "".
			while ((sLine = fBufferedReader.readLine()) != null) {
				stringBuffer.append(sLine);
				stringBuffer.append("\n");
			}
		} catch (IOException ioe) {
			throw ioe;
		} finally {
			// Closes the readers from outermost to innermost and swallows any close failure, so an
			// exception thrown while reading is the one that propagates.
			if (fBufferedReader != null) {
				try {
					fBufferedReader.close();
					fBufferedReader = null;
				} catch (IOException e) {
					fBufferedReader = null;
				} finally {
					fBufferedReader = null;
				}
			}
			if (fInputStreamReader != null) {
				try {
					fInputStreamReader.close();
					fInputStreamReader = null;
				} catch (IOException e) {
					fInputStreamReader = null;
				} finally {
					fInputStreamReader = null;
				}
			}
			if (fInputStream != null) {
				try {
					fInputStream.close();
					fInputStream = null;
				} catch (IOException e) {
					fInputStream = null;
				} finally {
					fInputStream = null;
				}
			}
		}

		return stringBuffer.toString();
	}
	/**
	 * Runs only the multi-document theme sample. Any exception, including service or I/O failures,
	 * is printed and main returns normally.
	 */
	public static void main(String[] args) {
		try {
			 // 服务器IP地址
			String _sHost = "192.168.47.17";
			// 服务器端口
			String _sPort = "8000";
			// 用户名
			String _sUser = "admin";
			// 密码
			String _sPassword = "YOUR_PASSWORD";

			// 实例化
			TestDI _testDI = new TestDI();

			// 测试＜多文件摘要计算＞功能接口：
			_testDI.test_GetThemeList_Mul_DI(_sHost, _sPort, _sUser, _sPassword);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
