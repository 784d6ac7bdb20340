/*
 * Sample driver for a SOAP text-analysis client. main builds a client with genClient from host,
 * port, user and password, then makes one dictionary update call. Each test_ method takes such a
 * client, fills in request data (text, dictionary or model names, hold objects, TRS settings or
 * document arrays), calls one service operation and prints the result or the exception's stack
 * trace. The cluster test submits a job, polls its status, then deletes it. The time-graph test
 * builds its documents from a directory using getFileContent.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.appaise.AppraiseInfo;
import com.calbedor.ckm.soap.ABSHold;
import com.calbedor.ckm.soap.ABSResult;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.CluDocInfo;
import com.calbedor.ckm.soap.CluTimeGraph;
import com.calbedor.ckm.soap.CluTrsParam;
import com.calbedor.ckm.soap.CluTrsResult;
import com.calbedor.ckm.soap.RevHold;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.url.UrlLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TrsCkmSoapClientTest{
	
	public static void main(String[] args) {

		try
		{
			String _sHost = "127.0.0.1";
			String _sPort = "8000";
			String _sUser = "admin";
			String _sPassword = "YOUR_PASSWORD";
			
			TrsCkmSoapClientTest _testInstance = new TrsCkmSoapClientTest();
			TrsCkmSoapClient _client = null;
			_client = _testInstance.genClient(_sHost, _sPort, _sUser, _sPassword);
			// main makes only this call; none of the test_ methods is invoked from here, so each
			// one runs only when a caller passes it a client.
			_client.PyUpdateWord("demo", "但宁", 1, 0);
		}catch(Exception e)
		{
			// Any exception, including one raised while the client is built, is printed and main
			// then ends normally.
			e.printStackTrace();
		}
	}
	
	/**
	 * 提取文本主题词及摘要
	 * @param _client 客户端
	 */
	public void test_ABSText(TrsCkmSoapClient _client)
	{
		String _sContent = "太平洋航线。太平洋航线运量虽较10月略有下降，但大多数公司美西线舱位利用率仍能达到90％，并且预计年底前会出现货运小高峰。美国商务部公布，7至9月美国国内生产总值折合成年率增长4.9％，为2003年第三季度增长7.5％以来的最快单季增速，无疑会进一步增添市场信心。TSA成员已公布了2008至2009合约季的收入/成本恢复计划，具体为：西海岸港到港及门点货涨400美元/FEU；其他运输，包括多式联运及东海岸水路货物涨600美元/FEU；计划实施浮动燃油附加费；旺季附加费为400美元/FEU，于2008年6月1日起生效，直至10月31日，随后视市场状况再定。从10月份开始，船公司就陆续为常规的淡季运力调整做准备了。新世界联盟于12月初撤下其PS2线，周运力减少5000TEU，而现有的SAX线将由目前的5艘5500TEU型船增加到6艘，以加挂PS2撤线后的港口；PS2线预计明年3月份后恢复。";
		String _sDictName = "absdict11";
		ABSHold _absHold = new ABSHold(5, 10);
		try {
			// The content, the dictionary name and the hold are sent in one request; the word list
			// and the abstract are then read separately from the same result.
			ABSResult _result = _client.ABSText(_sContent, _sDictName, _absHold);
			System.out.println("主题词:" + _result.getwordlist());
			System.out.println("摘要:" + _result.getabs());
		} catch (CkmSoapException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取词干
	 * @param _client 客户端
	 */
	public void test_PLOGetWordStem(TrsCkmSoapClient _client)
	{
		String _sWord = "人格";
		short _nType = 1;
		int _iOption = 0;
		try {
			// The stem comes back as a plain String and is printed as-is; on CkmSoapException only
			// the stack trace is printed.
			String _restul = _client.PLOGetWordStem(_sWord, _nType, _iOption);
			System.out.println(_restul);
		} catch (CkmSoapException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 分类打分
	 * @param _client 客户端
	 */
	public void test_AppraiseParse(TrsCkmSoapClient _client)
	{
		String _sModelName = "demo";
		String _sContent = "本报编辑部方志远：专注石油 服务社团方志远金华石油有限公司 董事经理澳门潮州同乡会 副会长第四代柬埔寨华侨，著名爱国侨领方德明先生之子方志远，现任澳门归侨总会副会长、金华石油有限公司董事经理、华大石油有限公司副总经理、中国侨联委员。 1960年，方志远听从父亲的意见，决心回祖国去读书。十年文革，方父子深受其苦，在周恩来总理的照顾安排下，方德明于1971年转赴澳门经商，经营煤油和印刷生意。随后，方志远到父亲的公司协助工作，从基层做起。他逐步熟悉了印刷厂的整个运转流程，从切纸到印刷、装订，每个环节他都有了深入的了解，也造就了过硬的实际操作本领。 1980年前后，方志远开始跟着父亲，学习做生意的方方面面及社交、社团工作。多年来，他秉承父亲爱国爱澳爱乡的情怀，立足澳门，不断开拓事业，成就卓著，也成为享誉濠江的知名爱国归侨。如今，方志远将自己的大部分精力都投入到社团事务与公益事业上，作出了无私的奉献。钱立新：冻品大王 武术高手钱立新金记冻肉食品行 董事长广东省揭阳市政协 委员澳门潮州同乡会 副会长澳门潮汕总商会 常务副会长金记冻肉食品行董事长钱立新，澳门武术名家，精通蔡李佛拳、太极拳、长器械和推手等多门武术，蝉联澳门武术锦标赛1991至1994四届长器械冠军，并包揽1994年北京国际武术、太极拳邀请赛传统南拳、长器械、剑术三项冠军，现任澳门冻肉食品业商会副会长、澳门揭阳商会会长。钱立新在揭阳出生，1948年来到澳门，学习会计专业。1958年，开始创业，他把“武魂”融入了创业，始终坚韧地面对困难。他卖过豆制品、鸡蛋、烧腊食品，最后在冻肉食品行业立足，创立金记冻肉食品行。发展至现在，拥有5座共数万尺之冷冻仓库，销售冻肉有200多种，还有蔬菜、海鲜、肉丸、豆制品等等冷冻食品，在澳门冷冻食品行业里，占了60％多的市场份额。钱立新是揭阳市政协委员，一直为家乡发展献计献策。直接支助家乡的教育事业。2000年，钱先生和政协委员们一起捐助揭阳学院及五所小学。孙嘉文：万国视野 多元发展孙嘉文澳门万国控股集团 主席重庆市政协 委员广东省外商公会 副主席澳门潮汕商会 副会长澳门万国控股集团董事局主席孙嘉文，印度尼西亚归侨，祖籍潮州。上世纪80年代，孙嘉文留学日本，后赴美国普林斯顿大学攻读工商管理硕士，现为亚洲知识管理协会院士。学成归来后立足于澳门、香港及内地创业。他开创了内地居民出境游的先例，主要经营内地公民出境游、专线包机、旅游连锁等业务。他一手创建的澳门万国控股集团，以港澳为基地，广拓国内、亚太、欧美、澳洲市场，已经形成拥有50余家附属及联营公司的现代企业集团，经营涉及地产、矿业、金融、珠宝、会展、旅游、百货等十多个行业。孙嘉文在事业发展的同时，热心于社团和公益活动，担任包括澳门旅行社协会会长等50多个社会及行业协会要职。他一向重视服务大众，回馈社会，先后为办学、赈灾、学术研究等捐资逾千万元。赵子豪：精益求精 播火武学赵子豪中国澳门武术家协会 主席澳门武术总会 副理事长中国13 亿人口中，获得武术“八段”段位证书的人数，累计不超过70 人，而赵子豪是其中一人。赵子豪也是北京奥运火炬澳门站传递的火炬手，他祖籍潮州，出生于澳门。任澳门武术总会副主席，澳门陈式太极拳健身会会长，澳门鸿劲体育会创会会长，国际武联委员，亚武联委员。赵子豪广采博收，融会贯通，形成他自己的独特风格。他曾在澳门、亚洲和世界的武术赛事中多次摘金夺银。同时，赵子豪为武术在澳门的推广与发展全情投入、不遗余力。1973 年、1990 年相继创办了澳门鸿劲体育会、澳门陈式太极拳健身会，为多个政府部门、社团机构开办各种普及班、健身班，教习地点遍布全澳。作为澳门武术界的代表，赵子豪从2002 年起至今，连续三届获选澳门特别行政区体育委员会委员。在1994 年和2004年这十年间，赵子豪分别荣获时任澳门总督韦奇立和现任澳门特首何厚铧颁授体育功绩勋章，这是澳门武术界获得授勋的第一人。郑海涛：专注“汽车” 促进经贸郑海涛大通（亚洲）有限公司 董事长澳门德国商会 会长澳门潮汕总商会 常务副会长澳门潮洲同乡会 副会长重庆市政协 委员汕头市政协 常务委员大通（亚洲）有限公司董事长郑海涛，出生于澳门，祖籍揭阳。从小就对汽车很感兴趣的郑海涛，鉴于过硬的技术和灵活性，取得了意大利倍耐力汽车轮胎的港澳华南总代理权，同时也取得德国保时捷汽车澳门地区代理权。三年前，他取得珠海水湾酒吧街的管理权，引进各国的酒吧到珠海经营，打造了珠海的水湾酒吧街。郑海涛是澳门德国商会会长，该商会于2003年11月成立的，以宏扬、发展澳门德国两地经贸文化往来为宗旨，其会员主要以和德国有贸务往来的个人或公司为主要对象。郑海涛希望商会利用澳门的优势条件和政策，为澳门的企业家开拓德国市场，或德国的企业开拓澳门或内地市场，创造更好的条件。王友仁：做强童装 反哺社会王友仁 BH集团董事长 BH集团董事长王友仁，1970年从香港来到澳门，1972年，开始跟法国人做生意。发现同样的做工，贴的牌子不一样价钱就不一样，所以他觉得必须拥有自己的品牌，企业才能有大发展。1990年，王友仁在欧洲注册了自己的品牌，生产10岁以下的童装，春夏童装款色超过400种，秋冬童装款色超过480种。产品销往欧洲，在欧洲拥有超过180家的专卖店，其中法国最多，还有港澳、中东地区，现在开始打进美国、加拿大市场。受过澳门总督韦奇立颁发的“工商业功绩勋章”的王友仁，认为“做人还是比较低调好，踏踏实实把事情做好了就好。” 澳门弱智人士服务协会是他多年捐助的对象，王友仁担任该会会长，默默无闻，甚少人知晓。杨建国：与时俱进 光大彩瓷杨建国广通彩瓷厂有限公司 董事长广东省潮州市政协 委员澳门潮州同乡会 副会长广通彩瓷厂有限公司董事长杨建国，上个世纪80年代到澳门接手父亲创办的陶瓷厂。那个时候澳门拥有独具一色的彩瓷技术和工艺，在彩瓷行业中澳门彩瓷占有优势。正值大陆实行改革开放，杨建国把工厂移到珠海生产，生意日益红火，在澳门和珠海不断扩大规模，到亚洲金融风暴之前，公司发展到最高峰。亚洲金融风暴之后，随着一些陶瓷厂的倒闭，技术的流失，澳门的彩瓷业失去了原有的优势，杨建国的彩瓷厂也逐渐回落下来。随着政策的变化，原材料价格的上涨，人民币的升值，目前陶瓷品的利润空间很小。杨建国作了调整，产品一部分自己工厂生产，一部分让国内的陶瓷公司代为加工，主要以贴牌生产为主，产品出口欧洲、中东地区。黄永安：投身“健康” 开挖“农”矿黄永安 华人集团 执行董事澳门华人集团（国际）有限公司执行董事黄永安，曾留学美国，专攻经济专业，回到澳门后，接手父亲的手袋厂，以制作皮包、手袋、背包为主，根据欧盟的标准进行生产，生产基地分布在中国大陆和泰国，产品主要销往大陆、泰国、欧美市场。 11年前，黄永安第一次接触有机食品，当时见日本市场有需求，开始代理并引进有机番瓜。在国家环保局协助下，黄永安开始在黑龙江、山东、云南等省协助农民发展有机种植，并为作物申请日本、欧洲的有机食品认证。现时他以澳门作为管理中心，将内地的有机食品销往日本、欧洲及美国市场，当中以日本市场较大，约占六成，欧洲占三成。黄永安还是是澳门美国商会的法人秘书长，负责将近60个企业会员在澳门的相关法律事务。马俊峰：实力工程 心系粤澳马俊峰星华贸易有限公司副董事长兼总经理广东省政协委员澳门潮州同乡会副会长毕业于加拿大安大略大学土木工程硕士专业的马俊峰是澳门实力工程。曾经任职澳门永泰建筑置业有限公司，在建筑工程、杂货、粮油贸易等方面均有较大建树。作为广东省政协委员，马俊峰非常关注粤澳两地的发展，他曾经提出完善高速公路及沿途的硬件配套设施，更加方便“自驾游”。他还建议广东应未雨绸缪，筹建电子垃圾回收处理中心，既能达到环保利用，又能创造就业岗位，实现社会综合效应。他进一步建议由粤府牵头，联合环保部门、科技单位或高等院校，以及相关的产业实体组成有关研究筹建小组，就电子垃圾回收处理进行研究、规划，再编写计划报告书呈报有关方面审议。罗一平：地产傢俬 齐头并进罗一平澳门新创见地产家俬有限公司 董事长政协武汉市委员会 常委澳门地产发展商会 会长澳门潮州同乡会 副会长澳门新创见地产傢俬有限公司董事长罗一平，在企业稳步发展的同时，多次组织澳门地产商人到各地考察。作为澳门地产发展商会会长，罗一平带领的商会一直本着“团结合作、务实开拓、发展地产、促进繁荣”的宗旨，努力建造业界";

		try
		{
			// The result can be null, and the check below skips all printing in that case; an
			// empty array prints only the length line.
			AppraiseInfo[] infos = _client.AppraiseParse(_sModelName, _sContent,0, 1);
			if (infos != null)
			{
				System.out.print("infos.length="+infos.length+"\r\n");
				// Each element is printed as its index followed by the name, score, sentence and
				// confidence getters, separated by CRLF.
				for (int i = 0 ; i < infos.length; i++)
				{
					System.out.println(i +",\r\n" +"关系名称: "+ infos[i].getScatname()+"\r\n"
							+ "褒贬值："+infos[i].getIscore()+"\r\n"
							+ "句子："+infos[i].getSsens()+"\r\n"
							+ "置信度："+infos[i].getDvalue()+"\n");
					System.out.println("===============\r\n");
				}
			}
		} 
		catch (CkmSoapException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Unlike the other tests, this one has no catch block, so a CkmSoapException from either call
	 * propagates to the caller.
	 */
	public void test_IP2Location(TrsCkmSoapClient _client) throws CkmSoapException
	{
		UrlLocation result = null;
		result = _client.IP2Location("192.168.69.1",0);
		System.out.println(result.getLocation());
		_client.PLOGetWordStem("中国", (short)0, 0);
	}
	
	/**
	 * Although the method declares CkmSoapException, the catch of Exception below handles every
	 * failure, so nothing reaches the caller.
	 */
	public void test_URL2Location(TrsCkmSoapClient _client)throws CkmSoapException
	{
		try
		{
			UrlLocation result = null;
			result = _client.URL2Location("www.baidu.com",0);
			System.out.println(result.getLocation());
			
		}catch(Exception e)
		{
			e.printStackTrace();
		} 		
	}
	
	public void test_ABSListWord(TrsCkmSoapClient _client)
	{
		try
		{
			_client.ABSListWord("%", 20, 1,"absdict11",0);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void test_SimRetrieveByLang(TrsCkmSoapClient _client)
	{
		try
		{
			// The two hold values are passed to the constructor as given and then sent with the
			// model name, the two language codes and the query text.
			RevHold hold = new RevHold(256,0.01f);
			_client.SimRetrieveByLang("demo", "CN", "EN", hold, "中国");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	public void test_ClusterTrsFile(TrsCkmSoapClient _client)
	{
		
		try
		{
			CluTrsParam param = new CluTrsParam();
			// The job id is the current time in milliseconds, for example "1700000000000", so runs
			// started in different milliseconds use different ids.
			param.setcid( String.valueOf(System.currentTimeMillis()));
			param.settrsbasename("Demo2");
			param.settrsdoccolumn("正文");
			param.settrsserverhost("192.168.69.16");
			param.settrsserverport("7777");
			param.settrsusername("system");
			param.settrspassword("YOUR_PASSWORD");
			param.settrsrowidcolumn("标题");
			param.settrswherexpr("");
			param.settrssortexpr("版次");
			param.settrsmaxcount(20);
			
			// The same param object is reused for the query and delete calls below, so its cid
			// identifies one job across all three requests.
			CluTrsResult r = _client.ClusterTrsFile(param, 1, 0);	
			
			Thread.sleep(1000);
			int i=0;
			// 轮询直到聚类任务结束
			while (r != null && r.getstatus() > 0)
			{
				// Queries run one second apart. The loop ends once the status is zero or negative,
				// or once a query returns null.
				Thread.sleep(1000);
				r = _client.ClusterTrsQuery(param, 1, 0);
				System.out.println(i++);
			}
			// After a ten-second pause, the job is deleted whatever status the polling ended with.
			// The result already held in r is printed after the delete.
			Thread.sleep(10000);
			_client.ClusterTrsDel(param, 1, 0);
			// A negative final status is printed as a number. A status of zero prints nothing
			// here.
			if (r != null && r.getstatus() < 0)
			{
				System.out.println(r.getstatus());
			}
			
			// 聚类结果展现
			if (r != null && r.getxmlret() != null)
			{
				// The XML result is printed only when both the result object and its XML string
				// are non-null.
				System.out.println(r.getxmlret());
			}
			
		}catch(Exception e)
		{
			
			e.printStackTrace();
		}
		
		
	}
	
	public void test_ClusterTimeGraph(TrsCkmSoapClient _client)
	{
		try
		{
			String startDate = "2008.02.15";
			String endDate = "2008.02.25";
			File file = new File("E:\\TRS\\ckm server\\test\\2013-03-26\\timetext");
			// listFiles returns null when the path is not a directory or cannot be read, which
			// leads to the else branch below.
			File[] texts = file.listFiles();
			
			if(texts!=null)
			{
				// One document is created per directory entry, so the array length equals the
				// number of entries listed.
				CluDocInfo[] docinfo= new CluDocInfo[texts.length];
				
				for (int i=0;i<texts.length;i++)
				{
					docinfo[i] = new CluDocInfo();
					
					// Each file is read as GBK text by getFileContent, which returns its lines
					// joined with CRLF.
					docinfo[i].setcontent(getFileContent(texts[i].getAbsolutePath(),"GBK"));
					// The modification time is formatted in the UTC+8 zone, whatever the JVM
					// default time zone is. For example, a file modified 2008.02.15
					// 20:00 UTC is dated 2008.02.16.
					Date date = new Date(texts[i].lastModified());
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
					formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
					String modifydate = formatter.format(date);	
					System.out.println("modifydate: "+modifydate);
					// The document id is the array index as text, so the third file gets id "2".
					docinfo[i].setdocid(String.valueOf(i));
					docinfo[i].setdocdate(modifydate);
				}
				
				// The start and end dates use the same yyyy.MM.dd pattern as each document's date.
				// The numeric arguments are passed as given.
				CluTimeGraph timeGraph = _client.ClusterTimeGraph(docinfo,startDate,endDate,3, 800, 800,0,4096);
				
				timeGraph.getgroups();
				timeGraph.getnodes();
			}
			else
			{
				System.out.println("聚类素材目录下没有文档");
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 获取文件的内容
	 * @param _sFilePath 文件的路径
	 * @param _sEncoding 文件的编码
	 * @return 文件内容
	 * @throws Exception
	 */
	public String getFileContent(String _sFilePath, String _sEncoding) throws Exception {
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;
		
		String sContent = "";
		String sLine = null;
		
		// The reader chain is file stream, then a decoder for the given encoding, then line
		// buffering. An unsupported encoding name throws before any line is read.
		fInputStream = new FileInputStream(new File(_sFilePath));
		fInputStreamReader = new InputStreamReader(fInputStream, _sEncoding);
		fBufferedReader = new BufferedReader(fInputStreamReader);
		
		// Every line, including the last, gets "\r\n" appended, whatever its original line ending
		// was. For example, a file holding "a\nb" returns "a\r\nb\r\n", and an empty file returns
		// "".
		while ((sLine = fBufferedReader.readLine()) != null) {
			sContent += (sLine + "\r\n");
		}
		
		// The readers are closed from the outermost inward after the whole file has been read.
		fBufferedReader.close();
		fInputStreamReader.close();
		fInputStream.close();
	
		return sContent;
	}
	
	 /**
	   * 根据地址构造对象
	   */
	 public TrsCkmSoapClient genClient(String _sHost, String _sPort, String _sUser, String _sPassword) 
	 {
		 TrsCkmSoapClient _client = new TrsCkmSoapClient("http://"+_sHost+":"+_sPort,_sUser,_sPassword);
		 return _client;
	 }

}
