/*
 * Sample driver for release 5.0 calls on a TrsCkmSoapClient. Each test method builds fixed inputs
 * and makes one or a few SOAP calls, and most of them print fields of the returned objects to
 * standard output. main builds a client from host, port, user and password through genClient and
 * runs one chosen test with it. Every other test takes that client as a parameter except test111,
 * which builds its own. getFileContent is the shared text reader that testBug95 uses to load
 * documents from a directory under testFileRootPath, and the two stream-clustering tests follow a
 * start, poll, delete order against the server.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.ABS.ABSDictWord;
import com.calbedor.ckm.ABS.ABSListDictWordResult;
import com.calbedor.ckm.appaise.AppraiseInfoRule;
import com.calbedor.ckm.batch.BatchConfig;
import com.calbedor.ckm.batch.BatchResource;
import com.calbedor.ckm.batch.BatchText;
import com.calbedor.ckm.batch.ConfCheckBatchRes;
import com.calbedor.ckm.batch.ConfCheckBatchSor;
import com.calbedor.ckm.batch.DefinedResult;
import com.calbedor.ckm.batch.FilesBatchResult;
import com.calbedor.ckm.batch.InterFaceBatchResult;
import com.calbedor.ckm.batch.SingleBatchResult;
import com.calbedor.ckm.batch.SourceBatchResult;
import com.calbedor.ckm.infoext.InfoTextItem;
import com.calbedor.ckm.rulecat.RuleCATResultUrl;
import com.calbedor.ckm.rulecat.RuleCatUrl;
import com.calbedor.ckm.soap.ABSFiles;
import com.calbedor.ckm.soap.ABSHold;
import com.calbedor.ckm.soap.ABSResult;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.CluClsNode;
import com.calbedor.ckm.soap.CluDocInfo;
import com.calbedor.ckm.soap.CluGroupInfo;
import com.calbedor.ckm.soap.CluTimeGraph;
import com.calbedor.ckm.soap.CluTrsParam;
import com.calbedor.ckm.soap.CluTrsResult;
import com.calbedor.ckm.soap.RevDetail;
import com.calbedor.ckm.soap.RevHold;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * @Description  针对5.0版本各方法的测试
 */
public class Release5_0_test {
	
	/**
	 * Root directory for the file-based tests, written with Windows backslashes; testBug95 appends
	 * the timetext subdirectory with a backslash separator. The field is public, static and not
	 * final, so a caller can reassign it before running a test.
	 */
	public static String testFileRootPath = "E:\\Workspaces\\Eclipse_jee\\ckm_soap_java_api\\ckm_4.5\\release_5_0_test";
		
	/*******************
	 * 信息抽取测试
	 *******************/
	public void testBug93(TrsCkmSoapClient _client) throws CkmSoapException {
		
		InfoTextItem[] _result = _client.InfoExtText("中华人民共和国主席胡锦涛总理温家宝胡锦涛", 2, 0, 1, "person33");
		
			// Each returned item is printed as type, a colon, then word; a null result ends the
			// method without output.
			if (_result != null) {
				for (int i = 0; i < _result.length; i++) {
					System.out.println(_result[i].getType() + ":" + _result[i].getWord());
				}
			} else {
				return;
			}
	}
	

	/**
	 * 增加试题
	 * 
	 */
	public void testBug94(TrsCkmSoapClient _client) throws CkmSoapException{
			// The paging metadata is printed before the words, so the page count, index, size and
			// total word count can be compared with the length of the list that follows.
			ABSListDictWordResult _result = _client.ABSListWord(null, 20, 0, "absdict_test",0);
			System.out.println(_result.getPagecount());
			System.out.println(_result.getPageindex());
			System.out.println(_result.getPagesize());
			System.out.println(_result.getWordcount());
			ABSDictWord[] _wordList = _result.getWordlist();
			// A null word list and an empty one both end the method, after the metadata has
			// already been printed.
			if(_wordList!=null&&_wordList.length>0){
				for(int i=0;i<_wordList.length;i++){
					System.out.println(_wordList[i].getWord());
				}
			}else{
				return;
			}
	}
	
	
	/**
	 * 聚类创建时间树的大文本版本
	 * @param _client
	 * @throws CkmSoapException
	 */
	public void testBug95(TrsCkmSoapClient _client) throws CkmSoapException, FileNotFoundException, UnsupportedEncodingException, IOException{
		String startDate = "2008.02.15";
		String endDate = "2008.02.25";
		
		// listFiles returns null when the path is missing or is not a directory, which leads to
		// the message in the else branch. An existing but empty directory gives an empty array,
		// and a zero-length document array is still sent to ClusterTimeGraph.
		File file = new File(testFileRootPath + "\\timetext");
		File[] texts = file.listFiles();
		if(texts!=null){
			CluDocInfo[] docinfo = new CluDocInfo[texts.length];
			for(int i=0;i<texts.length;i++){
				docinfo[i] = new CluDocInfo();
				// Each file is read whole as GBK text through getFileContent, so its lines reach
				// the server joined by CRLF.
				String tempText = getFileContent(texts[i].getAbsolutePath(),"GBK");
				docinfo[i].setcontent(tempText);
				
				// The modification time is formatted in the UTC+8 zone, whatever the JVM default
				// time zone is.
				Date date = new Date(texts[i].lastModified());
				// The pattern matches the dotted form of startDate and endDate, so document dates
				// and the requested range share one format. For example, a file modified at 20:00
				// UTC falls at 04:00 the next day in UTC+8, so the printed date is one day later
				// than the UTC date.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");  
				formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				String modifydate = formatter.format(date);
				
				System.out.println("modifydate: " + modifydate);
				
				// Document ids are the array indexes as strings, so they are unique within one
				// call and map back to texts[i].
				docinfo[i].setdocid(String.valueOf(i));
				docinfo[i].setdocdate(modifydate);
			}
			
			// Every document is sent with the date range in one call. The graph comes back as two
			// arrays, groups and nodes, and each is checked for null and emptiness before its time
			// descriptions or themes are printed.
			CluTimeGraph timeGraph = _client.ClusterTimeGraph(docinfo, startDate, endDate, 3, 800, 800, 0, 4096);
			
			CluGroupInfo[] groupInfo = timeGraph.getgroups();
			CluClsNode[] clsNode = timeGraph.getnodes();
			
			System.out.println("groupInfo:");
			if(groupInfo!=null&&groupInfo.length>0){
				for(int i=0;i<groupInfo.length;i++){
					System.out.println(groupInfo[i].gettimedesc());
				}
			}
			
			System.out.println("clsNode:");
			if(clsNode!=null&&clsNode.length>0){
				for(int i=0;i<clsNode.length;i++){
					System.out.println(clsNode[i].gettheme());
				}
			}
		}else{
			System.out.println("聚类素材目录下没有文档");
		}
	}
	
	
	/**
	 * 相似文档检索结果，添加文档个数证书设置
	 * @param _client
	 * @throws CkmSoapException
	 */
	public void testBug96(TrsCkmSoapClient _client) throws CkmSoapException{
		RevHold hold = new RevHold(256,0.01f);
		RevDetail[] rev = _client.SimRetrieveByLang("demo", "CN", "EN", hold, "中国");
		// Each hit is printed as its id and similarity value separated by a tab; a null or empty
		// result ends the method.
		if(rev!=null&&rev.length>0){
			for(int i=0;i<rev.length;i++){
				System.out.print(rev[i].getid());
				System.out.print("\t");
				System.out.println(rev[i].getsimv());
			}
		}else{
			return;
		}
	}
	
	
	/**
	 * FTS-TRS流动态聚类版本
	 * @param _client
	 * @throws CkmSoapException
	 * @throws InterruptedException
	 */
	public void testBug97(TrsCkmSoapClient _client) throws CkmSoapException, InterruptedException{
		int _iType = 2;
		CluTrsParam param = new CluTrsParam();
		// The current time in milliseconds becomes the task id, so each run gets a new one. The
		// same param object, and thus the same id, is reused for the query and delete calls below.
		param.setcid(String.valueOf(System.currentTimeMillis())); 
		//表名
		param.settrsbasename("demo2");
		//正文
		param.settrsdoccolumn("正文");
		//服务器地址
		param.settrsserverhost("192.168.69.16");
		//服务器端口
		param.settrsserverport("7777");
		//用户名
		param.settrsusername("system");
		//密码
		param.settrspassword("manager");
		//标题
		param.settrsrowidcolumn("标题");
		//where表达式
		param.settrswherexpr("");
		//排序字段
		param.settrssortexpr("版次");
		//最大聚类文档数
		param.settrsmaxcount(20);			
		// The status of the returned result decides what happens next: a positive value keeps the
		// polling loop going, and a negative value is printed after the loop.
		CluTrsResult _result = _client.ClusterTrsFile(param, _iType, 0);
		// Polls every 10 seconds while the status stays positive. The loop has no count limit, so
		// it ends only when the server returns null or a status of zero or below.
		while(_result!=null&&_result.getstatus()>0){
			Thread.sleep(10000);
			_result = _client.ClusterTrsQuery(param, _iType, 0);
		}
		// The task is deleted as soon as polling stops, whatever the final status; the result
		// already held locally is still read afterwards.
		_client.ClusterTrsDel(param, _iType, 0);
		if(_result!=null&&_result.getstatus()<0){
			System.out.println(_result.getstatus());
		}
		if(_result!=null&&_result.getxmlret()!=null){
			System.out.println(_result.getxmlret());
		}		
	}
	
	
	/**
	 * 获取文件内容函数
	 */
	public String getFileContent(String _sFilePath, String _sEncoding)
			throws FileNotFoundException, UnsupportedEncodingException,
			IOException {
		// Reads the whole file line by line in the given encoding and returns the lines
		// concatenated; an empty file yields the empty string.
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;
		String sContent = "";
		String sLine = null;
		try {

			// 创建文件输入流、流读取对象和缓冲流读取对象
			fInputStream = new FileInputStream(new File(_sFilePath));
			fInputStreamReader = new InputStreamReader(fInputStream,
					_sEncoding);
			fBufferedReader = new BufferedReader(fInputStreamReader);

			// 读取文档数据
			while ((sLine = fBufferedReader.readLine()) != null) {
				// readLine strips the terminator, whether LF, CR or CRLF, and CRLF is appended in
				// its place. For example, a file holding a, LF, b returns a, CRLF, b, CRLF, with a
				// trailing CRLF even when the file ended without one.
				sContent += sLine + "\r\n";
			}

		} catch (FileNotFoundException e) {
			// Each exception is rethrown unchanged, and the finally block closes the streams on
			// both the normal and the failing path.
			throw e;
		} catch (UnsupportedEncodingException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} finally {
			// 关闭流对象
			if (fBufferedReader != null) {
				// Closing the BufferedReader also closes the reader and stream it wraps, and the
				// later close calls on already-closed objects have no effect. An IOException from
				// close still propagates to the caller.
				fBufferedReader.close();
			}
			if (fInputStreamReader != null) {
				fInputStreamReader.close();
			}
			if (fInputStream != null) {
				fInputStream.close();
			}
		}

		return sContent;
	}
	
	/**
	 * 流动态聚类测试
	 * @throws CkmSoapException 
	 */
	public void test111() throws CkmSoapException, InterruptedException{
		// Builds its own client from fixed settings instead of taking one as a parameter, so main
		// cannot redirect this test.
		TrsCkmSoapClient client = new TrsCkmSoapClient("http://127.0.0.1:8000", "admin", "trsadmin");
		CluTrsParam param = new CluTrsParam();
		param.setcid(String.valueOf(System.currentTimeMillis())); 
		//表名
		param.settrsbasename("demo2");
		//正文
		param.settrsdoccolumn("正文");
		//密码
		param.settrspassword("manager");
		//服务器地址
		param.settrsserverhost("192.168.69.16");
		//服务器端口
		param.settrsserverport("7777");
		//用户名
		param.settrsusername("system");
		//行标识字段
		param.settrsrowidcolumn("版次");
		//最大文档数
		param.settrsmaxcount(20);
		//群数量
		param.settrsmaxcls(2);
		//休眠时间
		Thread.sleep(10*1000);			
		//开始聚类
		client.ClusterTrsFile(param, 0);
		//查询聚类结果
		CluTrsResult rs = client.ClusterTrsQuery(param, 1, 0);
		//休眠时间
		Thread.sleep(10*1000);
		// flag becomes true once a query returns null or a result carrying XML. The limit of 1000
		// polls at 10 seconds each caps the wait at about 10,000 seconds, roughly 2.8 hours, on
		// top of the two earlier 10-second sleeps.
		boolean flag = false;
		for(int count=0;flag!=true&&count<1000;count++){
			Thread.sleep(10*1000);
			rs = client.ClusterTrsQuery(param, 1, 0);
			if(rs==null||rs.getxmlret()!=null){
				flag = true;			
			}
		}			
		rs.getxmlret();
		// Deletes the task with the same param, and so the same cid, that started it.
		client.ClusterTrsDel(param, 1, 0);
	}
	
	/**
	 * Trs Rule分类批量接口
	 * @param _client
	 * @throws CkmSoapException
	 */
	public void testRuleCATResultUrlBatch(TrsCkmSoapClient _client) throws CkmSoapException{
		String _sModelName_noise = "NOISE";
		String _sModelName_url = "URL";
		String _sModelName_app = "APP";
		// Three URLs, each paired with an integer flag, are classified in one call against three
		// model names: noise, URL and app.
		RuleCatUrl[] _list = new RuleCatUrl[3];
		
		_list[0] = new RuleCatUrl("video.sina.com.cn/movie/category/teleplay/index.html", 1);
		_list[1] = new RuleCatUrl("academy.fengniao.com/list_969.html", 0);
		_list[2] = new RuleCatUrl("http:///bao/uploaded/", 0);
		
		RuleCATResultUrl[] _retValue = _client.RuleCATClassifyUrlBatch(_sModelName_noise, _sModelName_url, _sModelName_app, _list);
		// Each result prints its URL result and its app result on separate lines; a null array
		// ends the method.
		if(_retValue!=null){
			for(int i=0;i<_retValue.length;i++){
				System.out.println(_retValue[i].getUrlRes());
				System.out.println(_retValue[i].getAppRes());
			}
		}else{
			return;
		}
	}
	
	/**
	 * 批处理接口
	 * @param _client
	 * @throws CkmSoapException
	 */
	public void testCkmInterfaceBatch(TrsCkmSoapClient _client) throws CkmSoapException{
		String _sInterfaceName = "Trs__ABSTextPath";
		
		BatchResource[] _resources = new BatchResource[1];
		_resources[0] = new BatchResource("absdict_zm");
		
		BatchText[] _texts = new BatchText[1];
		_texts[0] = new BatchText("Windows平台在windows命令行窗口下执行查看所有的端口占用情况","0");
		
		
		BatchConfig[] _confs = new BatchConfig[3];
		_confs[0] = new BatchConfig("0", 0);
		_confs[1] = new BatchConfig("0", 0);
		_confs[2] = new BatchConfig("0", 0);
		
		// The result is a four-level tree of files, sources, single results and defined results,
		// each level reached through getWordlist. The indexes i, j, k and m are printed with every
		// leaf so that its position in the tree can be traced.
		InterFaceBatchResult _retValue = _client.CkmInterfaceBatch(_sInterfaceName, _resources, _texts, _confs);
		if(_retValue!=null){
			FilesBatchResult[] _filesBatchResults = _retValue.getWordlist();
			if(_filesBatchResults!=null){
				for(int i=0;i<_filesBatchResults.length;i++){
					SourceBatchResult[] _sourceBatchResults = _filesBatchResults[i].getWordlist();
					if(_sourceBatchResults!=null){
						for(int j=0;j<_sourceBatchResults.length;j++){
							SingleBatchResult[] _singleBatchResults = _sourceBatchResults[j].getWordlist();
							if(_singleBatchResults!=null){
								for(int k=0;k<_singleBatchResults.length;k++){
									// A null single result is skipped without output, while a null
									// defined result is still printed, as null. with its indexes.
									if(_singleBatchResults[k]!=null){
										DefinedResult[] _definedResults = _singleBatchResults[k].getWordlist();
										for(int m=0;m<_definedResults.length;m++){
											if(_definedResults[m]!=null){
												System.out.print("i、" + i + ",j、" + j + ",k、" + k + ",m、" + m + ":");
												System.out.println(_definedResults[m].getStr());
											}else{
												System.out.print("i、" + i + ",j、" + j + ",k、" + k + ",m、" + m + ":");
												System.out.println("null.");
											}
										}
									}
								}
							}
						}
					}
				}
			}else{
				return;
			}
		}
	}
	
	
	/**
	 * ABS连词切词_MUL
	 * @param _client
	 */
	public void testABSText_Mul(TrsCkmSoapClient _client) throws CkmSoapException{
		// Both slots of the array stay null and are passed to ABSText_Mul as they are, together
		// with a default ABSHold.
		ABSFiles[] _files = new ABSFiles[2];				// 输入结构体
		
		ABSHold _IfRev = new ABSHold();
		_client.ABSText_Mul(_files, _IfRev);
	}
	
	
	/**
	 * 自动分类上传模型框架(新建) 
	 */
	public void testUploadModel(TrsCkmSoapClient _client) throws CkmSoapException{
		
		String _sModelName = "demo_zzw";
		int _iLibIndex = 0;
		
		String _sModelPath = "E:\\tmp\\demo_zzw";
		
		// The timing brackets only the upload call. The seconds figure uses integer division, so
		// 2500 ms prints as about 2 seconds.
		long _lBeg = System.currentTimeMillis();
		_client.CATUploadModel(_sModelName, _iLibIndex, _sModelPath);
		long _lEnd = System.currentTimeMillis();
		
		System.out.println("" + (_lEnd - _lBeg) + "毫秒，约" + ((_lEnd - _lBeg) / 1000) + "秒。");
	}
	
	/**
	 * BatchRetrieveQueryStatus
	 */
	public void testBatchRetrieveQueryStatus(TrsCkmSoapClient _client) throws CkmSoapException{
		
		// Uses the same timing pattern as testUploadModel; the id string is passed as it stands,
		// and the return value is not kept.
		long _lBeg = System.currentTimeMillis();
		_client.BatchRetrieveQueryStatus("1388374510_5");
		long _lEnd = System.currentTimeMillis();
		
		System.out.println("" + (_lEnd - _lBeg) + "毫秒，约" + ((_lEnd - _lBeg) / 1000) + "秒。");
	}
	
	/**
	 * ABSText测试
	 * */
	public void testABSText(TrsCkmSoapClient _client)throws CkmSoapException{
		String _sText = "是小于，也就是当检测到ie版本小于9时引入html5.js文件。你那个lt ie是啥意思？改成lt IE9试试";
		ABSHold _absHold = new ABSHold();
		// The sample sentence is replaced by the empty string before the call, so ABSText receives
		// empty text.
		_sText = "";
		ABSResult _result = _client.ABSText(_sText, _absHold);
		System.out.println(_result.getabs());
	}
	
	/***
	 * 热词抽取批处理
	 * 方法名称：CkmInterfaceBatchHadoop 
	 */
	public void testCkmInterfaceBatchHadoop(TrsCkmSoapClient _client) throws CkmSoapException 
	{		
		// This and the following batch tests send empty or placeholder arguments and print
		// whatever string comes back.
		String _sRetValue = _client.CkmInterfaceBatchHadoop("", "", 0);
		System.out.println(_sRetValue);
	}
	
	/***
	 * 核心词抽取批处理
	 * 方法名称：CkmInterfaceBatchHadoopABSText() 
	 */
	public void testCkmInterfaceBatchHadoopABSText(TrsCkmSoapClient _client) throws CkmSoapException 
	{		
		ABSHold _absHold = new ABSHold();
		String _sRetValue = _client.CkmInterfaceBatchHadoopABSText("sdfsdfsdf", _absHold, 0);
		System.out.println(_sRetValue);
	}
	
	/***
	 * 文本整理批处理
	 * 方法名称：CkmInterfaceBatchHadoopCollationText() 
	 */
	public void testCkmInterfaceBatchHadoopCollationText(TrsCkmSoapClient _client) throws CkmSoapException 
	{		
		String sDir = "";
		String ModelName = "";
		int iOption = 0;
		String _sRetValue = _client.CkmInterfaceBatchHadoopCollationText(sDir, ModelName, iOption);
		System.out.println(_sRetValue);
	}
	
	/***
	 * 信息抽取批处理
	 * 方法名称：CkmInterfaceBatchHadoopInfoExtText() 
	 */
	public void CkmInterfaceBatchHadoopInfoExtText(TrsCkmSoapClient _client) throws CkmSoapException 
	{		
		String sDir = "";
		int iExtType = 1;
		int iFilterTag = 1; 
		String ModelName = "";
		int iOption = 0;
		String _sRetValue = _client.CkmInterfaceBatchHadoopInfoExtText(sDir, iExtType, iFilterTag, ModelName, iOption);
		System.out.println(_sRetValue);
	}
	
	/**
	 * 分类人工处理
	 * 方法名称：CkmInterfaceBatchHadoopRuleCATClassifyText() 
	 */
	public void testCkmInterfaceBatchHadoopRuleCATClassifyText(TrsCkmSoapClient _client) throws CkmSoapException 
	{		
		String sDir = "";
		String ModelName = "";
		int iOption = 0;
		String _sRetValue = _client.CkmInterfaceBatchHadoopRuleCATClassifyText(sDir, ModelName, iOption);
		System.out.println(_sRetValue);
	}
	
	/**
	 * 自动分类批处理（朴素贝叶斯分类）
	 * 方法名称：CkmInterfaceBatchHadoopCATClassifyText() 
	 */
	public void testCkmInterfaceBatchHadoopCATClassifyText(TrsCkmSoapClient _client) throws CkmSoapException 
	{		
		String sDir = "";
		String ModelName = "";
		int iOption = 0;
		String _sRetValue = _client.CkmInterfaceBatchHadoopCATClassifyText(sDir, ModelName, iOption);
		System.out.println(_sRetValue);
	}
	
	/**
	 * 规则分类接口
	 * 调用方法：
	RuleCATClassifyKDXF   规则分类结果 输入分类模型，输出分类结果
	 参数说明
	 CatModName：分类模型名称
	 AppraiseModName：评价模型名称
	 title： 文档标题
	 content： 文档内容
	 * */
	public void testRuleCATClassifyKDXF(TrsCkmSoapClient _client) throws CkmSoapException 
	{
		String CatModName = "",AppraiseModName = "",title = "",content = "";
		// All four arguments are empty strings. println writes a null return as the text null.
		String _sRetValue = _client.RuleCATClassifyKDXF(CatModName, AppraiseModName, title, content);
		System.out.println(_sRetValue);
	}
	
	
	/***
	 * 批处理进度
	 * 方法名称：CkmInterfaceBatchHadoopProgress() 
	 * 参数：（String strConf, String where, int iOption）
	 * conf：配置信息
	 * where:查询进度的where条件
	 */
	public void testCkmInterfaceBatchHadoopProgress(TrsCkmSoapClient _client) throws CkmSoapException 
	{		
		// Connection and table settings are packed into one comma-separated string. The where
		// argument filters on time_stemp, a name that also appears in that string.
		String conf ="trsserver,203.0.113.126,7777,system,manager,hadoop_test,time_stemp,CONTENT,RESULT";
		String timeStemp ="time_stemp='2014.01.02'";
		int iOption = 0;
		String _sRetValue = _client.CkmInterfaceBatchHadoopProgress(conf, timeStemp, iOption);
		System.out.println(_sRetValue);
	}
	
	/***
	 * 机密判别接口
	 * 方法名称：ConfidentialCheckBatch() 
	 * 参数：（int nCheckLines, ConfCheckBatchSor[] sor）
	 * nCheckLines 抽查行数
	 */
	public void testConfidentialCheckBatch(TrsCkmSoapClient _client) throws CkmSoapException 
	{	
		int nCheckLines = 0;
		ConfCheckBatchSor[] sor = new ConfCheckBatchSor[1];
		sor[0] =new ConfCheckBatchSor("strText");
		// Each result prints its match count, result string and rules on one line, separated by
		// spaces; a null array prints nothing.
		ConfCheckBatchRes[] _retValue =  _client.ConfidentialCheckBatch(nCheckLines, sor);
	  if(_retValue!=null){
		  for(int i=0;i<_retValue.length;i++){
			  System.out.println(_retValue[i].getmatchcount() +" "+ _retValue[i].getStrRes()+" "+ _retValue[i].getStrRules());
		  }
	  }
	}
	
	/***
	 * 报刊审校专利日志
	 * 方法名称：BatchGenPatentReportCheckLog() 
	 * 参数：（ String days）
	 */
	public void testBatchGenPatentReportCheckLog(TrsCkmSoapClient _client) throws CkmSoapException 
	{	
		// days is null, so the client receives null instead of a day count.
		String days = null;
		
		String _sRetValue = _client.BatchGenPatentReportCheckLog(days);
		System.out.println(_sRetValue);
	}
	
	
	/*******************
	 * @方法名称：关系聚类资源提取                                
	 * @参数说明：_sCKMBasicInfo     数据源的标识串
	 *******************/
	public void testRelationExtra(TrsCkmSoapClient _client) throws CkmSoapException {
		String _sCKMBasicInfo = "demo2";		//数据源的标识串
		String _sCKMTableInfo = "AAA";		//表名
		int _sOption = 0;
		// The return value of RelationExtra is not read, so only a thrown CkmSoapException shows a
		// failure.
		_client.RelationExtra(_sCKMBasicInfo, _sCKMTableInfo, _sOption);
	}

	/*******************
	 * @方法名称：基于规则的信息评价
	 * @param _sModelName  情感模型的模型路径
	 * @param _sRuleModelName  规则模型的模型路径
	 * @param _sText  要处理的文档内容串
	 * @param _sTitle  要处理的文档标题串
	 * @param _sTag  要处理的文档标签串
	 * @param _iOption  0-代表对主体成分进行分析 1-代表对主体和副体成分一起分析
	 * @param _sUrl  文档URL
	 * @param _sUrlModelName  元数据模型的模型路径
	 *******************/
	public void testAppraiseParseRule(TrsCkmSoapClient _client) throws CkmSoapException {
		String _sModelName = "bb_huawei";
		String _sRuleModelName = "rule_huawei";
		String _sText = "mate7屏幕效果好，分辨率高、细腻、色彩鲜艳，触摸灵敏。";

		String _sTitle = "";
		String _sTag = "";
		String _sUrl = "www.huawei.com/aaaaa/aaaa";
		int _iOption = 1;
		String _sUrlModelName = "rule_huawei_url";
		
		// The call passes null for title and tag and the literal 1 for the option, so the locals
		// _sTitle, _sTag and _iOption do not reach it.
		AppraiseInfoRule[] _result = _client.AppraiseParseRule(_sModelName, _sRuleModelName,_sText, null, null, 1,_sUrl,_sUrlModelName);
		if (_result != null) {
			for (int i = 0; i < _result.length; i++) {
				// Each rule result prints its theme, subtheme, emotion, Dvalue and Ssens fields,
				// separated by tabs.
				System.out.println(_result[i].getTheme() + "\t" + _result[i].getSubtheme() + "\t" + _result[i].getEmotion() + "\t" + _result[i].getDvalue() + "\t" + _result[i].getSsens());
			}
		} else {
			return;
		}
	}
	
	/**
	 * 根据参数建立连接
	 * @param _sHost
	 * @param _sPort
	 * @param _sUser
	 * @param _sPassword
	 * @return
	 */
	public TrsCkmSoapClient genClient(String _sHost,String _sPort,String _sUser,String _sPassword){
		// The base URL is built from the http scheme, the host, a colon and the port, with no
		// path; user and password go to the constructor as they are.
		TrsCkmSoapClient _client = new TrsCkmSoapClient(
				"http://" + _sHost + ":" + _sPort,_sUser, _sPassword);
		return _client;
	}
	
	/**
	 * 测试主函数入口
	 */
	public static void main(String[] args) {
		try {
			String _sHost = "192.168.69.17";
			String _sPort = "8032";
			String _sUser = "admin";
			String _sPassword = "trsadmin";
			
			// These assignments replace the first host value, so the client connects to the second
			// host; the port is set to the same value again.
			_sHost = "192.168.47.17";
			_sPort = "8032";
			
			Release5_0_test _instance = new Release5_0_test();
			TrsCkmSoapClient _client = null;
			_client = _instance.genClient(_sHost,_sPort, _sUser, _sPassword);
			
			// Only testAppraiseParseRule runs. To run another test, change this call, passing the
			// same client.
			_instance.testAppraiseParseRule(_client);
		} catch (CkmSoapException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
